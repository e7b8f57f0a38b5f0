package com.syrerio.xtela.core.objectmodel.wcm.apache;

import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;

/**
 * The thresholds of an Apache monitoring task: one APACHEMONITORCONSTRAINTS row,
 * written through ApacheMonitoringTaskConstraints_DBManager.
 */
public class ApacheMonitoringTaskConstraints {

	private String m_UUID;
	private String m_webServerStatus;
	private long m_requestsPerSec;
	private long m_kBytesPerSec;
	private int m_normalization;

	/**
	 * The values in the column order of APACHEMONITORCONSTRAINTS.
	 */
	public ApacheMonitoringTaskConstraints(String UUID, String webServerStatus, long requestsPerSec,
		long kBytesPerSec, int normalization) {
		m_UUID = UUID;
		m_webServerStatus = webServerStatus;
		m_requestsPerSec = requestsPerSec;
		m_kBytesPerSec = kBytesPerSec;
		m_normalization = normalization;
	}

	/**
	 * @return the placeholder names and values of APACHEMONITORCONSTRAINTS.insertEntry
	 *  and updateEntry.
	 */
	public Object[] getFormatValues() {
		return new Object[] {
			"UUID", PDVarChar.toValue(m_UUID),
			"webServerStatus", PDVarChar.toValue(m_webServerStatus),
			"requestsPerSec", PDInt64.toValue(m_requestsPerSec),
			"kBytesPerSec", PDInt64.toValue(m_kBytesPerSec),
			"normalization", PDInt32.toValue(m_normalization) };
	}
}
