/*
 * Holds the thresholds of one IIS monitoring task, all fixed at construction, and hands them to
 * the IISMONITORCONSTRAINTS insert and update as placeholder names paired with converted values.
 * The fields mix two strings, ten ints and five longs, and each type has its own converter.
 */
package com.syrerio.xtela.core.objectmodel.wcm.iis;

import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;

/**
 * The thresholds of an IIS monitoring task: one IISMONITORCONSTRAINTS row,
 * written through IISMonitoringTaskConstraints_DBManager.
 */
public class IISMonitoringTaskConstraints {

	/**
	 * The two strings, UUID and webServerStatus, are converted with PDVarChar.
	 */
	private String m_UUID;
	private String m_webServerStatus;
	/**
	 * Int fields are converted with PDInt32 and long fields with PDInt64, so changing a field's
	 * type also means changing its converter in getFormatValues.
	 */
	private int m_percentageCacheHits;
	private long m_requestsPerSec;
	private long m_bytesSentPerSec;
	private long m_bytesRecvPerSec;
	private int m_anonymousConnections;
	private long m_errorsPerSecASP;
	private int m_memoryAllocatedASP;
	private int m_requestExecutionTimeASP;
	private int m_requestWaitTimeASP;
	private int m_requestsExecutingASP;
	private int m_requestsQueuedASP;
	private int m_currentSessionsASP;
	private int m_transactionsPendingASP;
	private long m_transactionsPerSecASP;
	/**
	 * Normalization comes last here, in the constructor and in the array.
	 */
	private int m_normalization;

	/**
	 * The values in the column order of IISMONITORCONSTRAINTS.
	 */
	public IISMonitoringTaskConstraints(String UUID, String webServerStatus, int percentageCacheHits,
		long requestsPerSec, long bytesSentPerSec, long bytesRecvPerSec, int anonymousConnections,
		long errorsPerSecASP, int memoryAllocatedASP, int requestExecutionTimeASP,
		int requestWaitTimeASP, int requestsExecutingASP, int requestsQueuedASP, int currentSessionsASP,
		int transactionsPendingASP, long transactionsPerSecASP, int normalization) {
		// An int argument given where a long parameter is expected widens without error, so a
		// misordered call can compile and store values in the wrong columns. The order must match
		// the table columns.
		m_UUID = UUID;
		m_webServerStatus = webServerStatus;
		m_percentageCacheHits = percentageCacheHits;
		m_requestsPerSec = requestsPerSec;
		m_bytesSentPerSec = bytesSentPerSec;
		m_bytesRecvPerSec = bytesRecvPerSec;
		m_anonymousConnections = anonymousConnections;
		m_errorsPerSecASP = errorsPerSecASP;
		m_memoryAllocatedASP = memoryAllocatedASP;
		m_requestExecutionTimeASP = requestExecutionTimeASP;
		m_requestWaitTimeASP = requestWaitTimeASP;
		m_requestsExecutingASP = requestsExecutingASP;
		m_requestsQueuedASP = requestsQueuedASP;
		m_currentSessionsASP = currentSessionsASP;
		m_transactionsPendingASP = transactionsPendingASP;
		m_transactionsPerSecASP = transactionsPerSecASP;
		m_normalization = normalization;
	}

	/**
	 * @return the placeholder names and values of IISMONITORCONSTRAINTS.insertEntry
	 *  and updateEntry.
	 */
	public Object[] getFormatValues() {
		// Holds 34 entries for the 17 fields: for example, index 0 is UUID with its value at index
		// 1, and index 32 is normalization with its value at index 33.
		return new Object[] {
			"UUID", PDVarChar.toValue(m_UUID),
			"webServerStatus", PDVarChar.toValue(m_webServerStatus),
			"percentageCacheHits", PDInt32.toValue(m_percentageCacheHits),
			"requestsPerSec", PDInt64.toValue(m_requestsPerSec),
			"bytesSentPerSec", PDInt64.toValue(m_bytesSentPerSec),
			"bytesRecvPerSec", PDInt64.toValue(m_bytesRecvPerSec),
			"anonymousConnections", PDInt32.toValue(m_anonymousConnections),
			"errorsPerSecASP", PDInt64.toValue(m_errorsPerSecASP),
			"memoryAllocatedASP", PDInt32.toValue(m_memoryAllocatedASP),
			"requestExecutionTimeASP", PDInt32.toValue(m_requestExecutionTimeASP),
			"requestWaitTimeASP", PDInt32.toValue(m_requestWaitTimeASP),
			"requestsExecutingASP", PDInt32.toValue(m_requestsExecutingASP),
			"requestsQueuedASP", PDInt32.toValue(m_requestsQueuedASP),
			"currentSessionsASP", PDInt32.toValue(m_currentSessionsASP),
			"transactionsPendingASP", PDInt32.toValue(m_transactionsPendingASP),
			"transactionsPerSecASP", PDInt64.toValue(m_transactionsPerSecASP),
			"normalization", PDInt32.toValue(m_normalization) };
	}
}
