/*
 * Holds one EAA page-view measurement, built from all its values at once and stored with persist()
 * through EAAStatistics_DBManager; no read-back method exists. Every field except the GMT offset
 * is set only by the constructor, and persist() passes them in the constructor's own order. The
 * GMT offset is set only by its setter and never reaches the table.
 */
package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;

/**
 * One page view measured by an EAA task: an EAASTATISTICS row. The date stamp has the form
 * YYYY-MM-DD HH:MM:SS. The GMT offset of the endpoint travels with the record but is not stored.
 */
public class EAAStatistics {

	private String m_recordID;
	private String m_taskInfoID;
	private String m_requestIP;
	private String m_userName;
	private String m_userAuth;
	private String m_dateStamp;
	private String m_method;
	private String m_URI;
	private String m_protocolVersion;
	private int m_statusCode;
	private int m_contentLength;
	private String m_serverIp;
	/**
	 * The four timing values go to the table unchanged as longs; no unit conversion or sign check
	 * is done here.
	 */
	private long m_roundTripTime;
	private long m_serviceTime;
	private long m_pageRenderTime;
	private long m_timeOnPage;
	/**
	 * Memory-only: null until setGMTOffset is called, and left out of persist().
	 */
	private String m_GMTOffset;

	/**
	 * A record in the column order of EAAStatistics_DBManager.persistEAAStatistics.
	 */
	public EAAStatistics(String recordID, String taskInfoID, String requestIP, String userName,
		String userAuth, String dateStamp, String method, String URI, String protocolVersion,
		int statusCode, int contentLength, String serverIp, long roundTripTime, long serviceTime,
		long pageRenderTime, long timeOnPage) {
		// Values are stored as given, with no check for null or range.
		m_recordID = recordID;
		m_taskInfoID = taskInfoID;
		m_requestIP = requestIP;
		m_userName = userName;
		m_userAuth = userAuth;
		m_dateStamp = dateStamp;
		m_method = method;
		m_URI = URI;
		m_protocolVersion = protocolVersion;
		m_statusCode = statusCode;
		m_contentLength = contentLength;
		m_serverIp = serverIp;
		m_roundTripTime = roundTripTime;
		m_serviceTime = serviceTime;
		m_pageRenderTime = pageRenderTime;
		m_timeOnPage = timeOnPage;
	}

	/**
	 * Inserts the record; a record id that is stored already fails.
	 */
	public void persist() throws DBPersistException {
		// One insert call per invocation; a DBPersistException from the manager passes straight to
		// the caller, and the object's fields stay unchanged whether the insert succeeds or fails.
		EAAStatistics_DBManager.instance().persistEAAStatistics(m_recordID, m_taskInfoID,
			m_requestIP, m_userName, m_userAuth, m_dateStamp, m_method, m_URI, m_protocolVersion,
			m_statusCode, m_contentLength, m_serverIp, m_roundTripTime, m_serviceTime,
			m_pageRenderTime, m_timeOnPage);
	}

	public String getRecordID() {
		return m_recordID;
	}

	public String getTaskInfoID() {
		return m_taskInfoID;
	}

	public String getRequestIP() {
		return m_requestIP;
	}

	public String getUserName() {
		return m_userName;
	}

	public String getUserAuth() {
		return m_userAuth;
	}

	public String getDateStamp() {
		return m_dateStamp;
	}

	public String getMethod() {
		return m_method;
	}

	public String getURI() {
		return m_URI;
	}

	public String getProtocolVersion() {
		return m_protocolVersion;
	}

	public int getStatusCode() {
		return m_statusCode;
	}

	public int getContentLength() {
		return m_contentLength;
	}

	public String getServerIp() {
		return m_serverIp;
	}

	public long getRoundTripTime() {
		return m_roundTripTime;
	}

	public long getServiceTime() {
		return m_serviceTime;
	}

	public long getPageRenderTime() {
		return m_pageRenderTime;
	}

	public long getTimeOnPage() {
		return m_timeOnPage;
	}

	public String getGMTOffset() {
		return m_GMTOffset;
	}

	/**
	 * Setting the offset changes nothing that persist() writes.
	 */
	public void setGMTOffset(String GMTOffset) {
		m_GMTOffset = GMTOffset;
	}
}
