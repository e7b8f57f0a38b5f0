/*
 * Holds the values of one IIS monitoring task and turns them into name/value pairs. The
 * constructor takes every value by position and stores it. Nothing else in the class assigns the
 * fields, so an instance keeps what it was built with. getFormatValues reads each field and wraps
 * it by its Java type: the three strings through PDVarChar and the thirty-one longs through
 * PDInt64, each paired with a literal name string.
 */
package com.syrerio.xtela.core.objectmodel.wcm.iis;

import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;

/**
 * The settings of an IIS monitoring task: one IISMONITORPARAMETERS row,
 * written through IISMonitoringTaskParameters_DBManager.
 */
public class IISMonitoringTaskParameters {

	/**
	 * Identifier of the row, sent under the name "UUID" as the first pair of the array.
	 */
	private String m_UUID;
	/**
	 * The website and availability URL are the only other strings; like UUID they go through
	 * PDVarChar.toValue and fill indexes 2 to 5 of the array.
	 */
	private String m_webSite;
	private String m_availabilityURL;
	/**
	 * From here to the end every field is a long, and each reaches getFormatValues through
	 * PDInt64.toValue; if a field's type changes, the wrapper there has to be picked to match.
	 */
	private long m_webServerStatusRate;
	private long m_hitCountRate;
	private long m_failedPagesRate;
	private long m_percentageCacheHitsRate;
	private long m_successfulLoginCountRate;
	private long m_failedLoginRate;
	private long m_failedConnectionRate;
	private long m_serverFailureRate;
	private long m_requestsPerSecRate;
	private long m_bytesSentPerSecRate;
	private long m_bytesRecvPerSecRate;
	private long m_anonymousConnectionsRate;
	/**
	 * The ASP group starts here and runs to the last field; its members carry the ASPRate suffix
	 * in both the field and the pair name.
	 */
	private long m_errorsPerSecASPRate;
	private long m_memoryAllocatedASPRate;
	private long m_requestExecutionTimeASPRate;
	private long m_requestWaitTimeASPRate;
	private long m_requestsDisconnectedASPRate;
	private long m_requestsExecutingASPRate;
	private long m_requestsFailedASPRate;
	private long m_requestsNotAuthorizedASPRate;
	private long m_requestsNotFoundASPRate;
	private long m_requestsQueuedASPRate;
	private long m_requestsSucceededASPRate;
	private long m_requestsTimedOutASPRate;
	private long m_totalRequestsASPRate;
	private long m_currentSessionsASPRate;
	private long m_totalTransactionsASPRate;
	private long m_transactionsAbortedASPRate;
	private long m_transactionsCommittedASPRate;
	private long m_transactionsPendingASPRate;
	private long m_transactionsPerSecASPRate;

	/**
	 * The values in the column order of IISMONITORPARAMETERS.
	 */
	public IISMonitoringTaskParameters(String UUID, String webSite, String availabilityURL,
		long webServerStatusRate, long hitCountRate, long failedPagesRate, long percentageCacheHitsRate,
		long successfulLoginCountRate, long failedLoginRate, long failedConnectionRate,
		long serverFailureRate, long requestsPerSecRate, long bytesSentPerSecRate,
		long bytesRecvPerSecRate, long anonymousConnectionsRate, long errorsPerSecASPRate,
		long memoryAllocatedASPRate, long requestExecutionTimeASPRate, long requestWaitTimeASPRate,
		long requestsDisconnectedASPRate, long requestsExecutingASPRate, long requestsFailedASPRate,
		long requestsNotAuthorizedASPRate, long requestsNotFoundASPRate, long requestsQueuedASPRate,
		long requestsSucceededASPRate, long requestsTimedOutASPRate, long totalRequestsASPRate,
		long currentSessionsASPRate, long totalTransactionsASPRate, long transactionsAbortedASPRate,
		long transactionsCommittedASPRate, long transactionsPendingASPRate,
		long transactionsPerSecASPRate) {
		// Arguments are stored in order with no checks, so a null string or a zero or negative
		// long is kept as given. Thirty-one parameters share the type long, so swapping two of
		// them compiles and silently sends each value under the other's name.
		m_UUID = UUID;
		m_webSite = webSite;
		m_availabilityURL = availabilityURL;
		m_webServerStatusRate = webServerStatusRate;
		m_hitCountRate = hitCountRate;
		m_failedPagesRate = failedPagesRate;
		m_percentageCacheHitsRate = percentageCacheHitsRate;
		m_successfulLoginCountRate = successfulLoginCountRate;
		m_failedLoginRate = failedLoginRate;
		m_failedConnectionRate = failedConnectionRate;
		m_serverFailureRate = serverFailureRate;
		m_requestsPerSecRate = requestsPerSecRate;
		m_bytesSentPerSecRate = bytesSentPerSecRate;
		m_bytesRecvPerSecRate = bytesRecvPerSecRate;
		m_anonymousConnectionsRate = anonymousConnectionsRate;
		m_errorsPerSecASPRate = errorsPerSecASPRate;
		m_memoryAllocatedASPRate = memoryAllocatedASPRate;
		m_requestExecutionTimeASPRate = requestExecutionTimeASPRate;
		m_requestWaitTimeASPRate = requestWaitTimeASPRate;
		m_requestsDisconnectedASPRate = requestsDisconnectedASPRate;
		m_requestsExecutingASPRate = requestsExecutingASPRate;
		m_requestsFailedASPRate = requestsFailedASPRate;
		m_requestsNotAuthorizedASPRate = requestsNotAuthorizedASPRate;
		m_requestsNotFoundASPRate = requestsNotFoundASPRate;
		m_requestsQueuedASPRate = requestsQueuedASPRate;
		m_requestsSucceededASPRate = requestsSucceededASPRate;
		m_requestsTimedOutASPRate = requestsTimedOutASPRate;
		m_totalRequestsASPRate = totalRequestsASPRate;
		m_currentSessionsASPRate = currentSessionsASPRate;
		m_totalTransactionsASPRate = totalTransactionsASPRate;
		m_transactionsAbortedASPRate = transactionsAbortedASPRate;
		m_transactionsCommittedASPRate = transactionsCommittedASPRate;
		m_transactionsPendingASPRate = transactionsPendingASPRate;
		// Last assignment; getFormatValues only reads the fields, so every value it returns was
		// fixed here.
		m_transactionsPerSecASPRate = transactionsPerSecASPRate;
	}

	/**
	 * @return the placeholder names and values of IISMONITORPARAMETERS.insertEntry
	 *  and updateEntry.
	 */
	public Object[] getFormatValues() {
		// Builds a fresh 68-element array on each call. Even indexes hold the name strings and odd
		// indexes hold the wrapped value of the name just before, so "UUID" sits at 0 with its
		// value at 1 and "transactionsPerSecASPRate" sits at 66 with its value at 67. The names
		// are spelled out rather than taken from the fields, so renaming a field leaves its name
		// string unchanged. The pairs keep the constructor's order.
		return new Object[] {
			"UUID", PDVarChar.toValue(m_UUID),
			"webSite", PDVarChar.toValue(m_webSite),
			"availabilityURL", PDVarChar.toValue(m_availabilityURL),
			"webServerStatusRate", PDInt64.toValue(m_webServerStatusRate),
			"hitCountRate", PDInt64.toValue(m_hitCountRate),
			"failedPagesRate", PDInt64.toValue(m_failedPagesRate),
			"percentageCacheHitsRate", PDInt64.toValue(m_percentageCacheHitsRate),
			"successfulLoginCountRate", PDInt64.toValue(m_successfulLoginCountRate),
			"failedLoginRate", PDInt64.toValue(m_failedLoginRate),
			"failedConnectionRate", PDInt64.toValue(m_failedConnectionRate),
			"serverFailureRate", PDInt64.toValue(m_serverFailureRate),
			"requestsPerSecRate", PDInt64.toValue(m_requestsPerSecRate),
			"bytesSentPerSecRate", PDInt64.toValue(m_bytesSentPerSecRate),
			"bytesRecvPerSecRate", PDInt64.toValue(m_bytesRecvPerSecRate),
			"anonymousConnectionsRate", PDInt64.toValue(m_anonymousConnectionsRate),
			"errorsPerSecASPRate", PDInt64.toValue(m_errorsPerSecASPRate),
			"memoryAllocatedASPRate", PDInt64.toValue(m_memoryAllocatedASPRate),
			"requestExecutionTimeASPRate", PDInt64.toValue(m_requestExecutionTimeASPRate),
			"requestWaitTimeASPRate", PDInt64.toValue(m_requestWaitTimeASPRate),
			"requestsDisconnectedASPRate", PDInt64.toValue(m_requestsDisconnectedASPRate),
			"requestsExecutingASPRate", PDInt64.toValue(m_requestsExecutingASPRate),
			"requestsFailedASPRate", PDInt64.toValue(m_requestsFailedASPRate),
			"requestsNotAuthorizedASPRate", PDInt64.toValue(m_requestsNotAuthorizedASPRate),
			"requestsNotFoundASPRate", PDInt64.toValue(m_requestsNotFoundASPRate),
			"requestsQueuedASPRate", PDInt64.toValue(m_requestsQueuedASPRate),
			"requestsSucceededASPRate", PDInt64.toValue(m_requestsSucceededASPRate),
			"requestsTimedOutASPRate", PDInt64.toValue(m_requestsTimedOutASPRate),
			"totalRequestsASPRate", PDInt64.toValue(m_totalRequestsASPRate),
			"currentSessionsASPRate", PDInt64.toValue(m_currentSessionsASPRate),
			"totalTransactionsASPRate", PDInt64.toValue(m_totalTransactionsASPRate),
			"transactionsAbortedASPRate", PDInt64.toValue(m_transactionsAbortedASPRate),
			"transactionsCommittedASPRate", PDInt64.toValue(m_transactionsCommittedASPRate),
			"transactionsPendingASPRate", PDInt64.toValue(m_transactionsPendingASPRate),
			"transactionsPerSecASPRate", PDInt64.toValue(m_transactionsPerSecASPRate) };
	}
}
