/*
 * Holds the settings of one Apache monitoring task, all fixed at construction, and hands them to
 * the APACHEMONITORPARAMETERS insert and update as placeholder names paired with converted values.
 */
package com.syrerio.xtela.core.objectmodel.wcm.apache;

import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;

/**
 * The settings of an Apache monitoring task: one APACHEMONITORPARAMETERS row,
 * written through ApacheMonitoringTaskParameters_DBManager.
 */
public class ApacheMonitoringTaskParameters {

	/**
	 * The three text fields are converted with PDVarChar.
	 */
	private String m_UUID;
	private String m_webSite;
	private String m_availabilityURL;
	/**
	 * The nine rate fields are longs and are converted with PDInt64.
	 */
	private long m_webServerStatusRate;
	private long m_hitCountRate;
	private long m_failedPagesRate;
	private long m_successfulLoginCountRate;
	private long m_failedLoginRate;
	private long m_failedConnectionRate;
	private long m_serverFailureRate;
	private long m_requestPerSecRate;
	private long m_kBytesPerSecRate;

	/**
	 * The values in the column order of APACHEMONITORPARAMETERS.
	 */
	public ApacheMonitoringTaskParameters(String UUID, String webSite, String availabilityURL,
		long webServerStatusRate, long hitCountRate, long failedPagesRate, long successfulLoginCountRate,
		long failedLoginRate, long failedConnectionRate, long serverFailureRate, long requestPerSecRate,
		long kBytesPerSecRate) {
		// Three strings are followed by nine longs of the same type, so two swapped rate arguments
		// still compile; callers must keep the column order to avoid storing a value in the wrong
		// column.
		m_UUID = UUID;
		m_webSite = webSite;
		m_availabilityURL = availabilityURL;
		m_webServerStatusRate = webServerStatusRate;
		m_hitCountRate = hitCountRate;
		m_failedPagesRate = failedPagesRate;
		m_successfulLoginCountRate = successfulLoginCountRate;
		m_failedLoginRate = failedLoginRate;
		m_failedConnectionRate = failedConnectionRate;
		m_serverFailureRate = serverFailureRate;
		m_requestPerSecRate = requestPerSecRate;
		m_kBytesPerSecRate = kBytesPerSecRate;
	}

	/**
	 * @return the placeholder names and values of APACHEMONITORPARAMETERS.insertEntry
	 *  and updateEntry.
	 */
	public Object[] getFormatValues() {
		// Holds 24 entries for the 12 fields: each name is at an even index and its value at the
		// odd index after it. A new field needs both a name and a value here, in column order.
		return new Object[] {
			"UUID", PDVarChar.toValue(m_UUID),
			"webSite", PDVarChar.toValue(m_webSite),
			"availabilityURL", PDVarChar.toValue(m_availabilityURL),
			"webServerStatusRate", PDInt64.toValue(m_webServerStatusRate),
			"hitCountRate", PDInt64.toValue(m_hitCountRate),
			"failedPagesRate", PDInt64.toValue(m_failedPagesRate),
			"successfulLoginCountRate", PDInt64.toValue(m_successfulLoginCountRate),
			"failedLoginRate", PDInt64.toValue(m_failedLoginRate),
			"failedConnectionRate", PDInt64.toValue(m_failedConnectionRate),
			"serverFailureRate", PDInt64.toValue(m_serverFailureRate),
			"requestPerSecRate", PDInt64.toValue(m_requestPerSecRate),
			"kBytesPerSecRate", PDInt64.toValue(m_kBytesPerSecRate) };
	}
}
