/*
 * Holds one measured request. It is built either with all its values, for persist to insert, or
 * with only its record id, for sync to fill from the STMSTATISTICS row. The found and not-found
 * lists are kept as arrays and converted with StringtoStringArray whenever they are built, read or
 * stored. The GMT offset is touched only by its setter and getter.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.util.StringtoStringArray;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * One request measured by an STM task: a STMSTATISTICS row. The found and not-found strings are
 * lists, stored joined by StringtoStringArray; the date stamp has the form YYYY-MM-DD HH:MM:SS.
 * The GMT offset of the endpoint travels with the record but is not stored.
 */
public class StmStatistics {

	/**
	 * The record id is the key that both sync and persist use.
	 */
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
	private String m_sid;
	private long m_roundTripTime;
	private long m_serviceTime;
	private String[] m_stringFound;
	private String[] m_stringNotFound;
	/**
	 * No constructor or sync sets this field, so it stays null until setGMTOffset is called.
	 */
	private String m_GMTOffset;

	/**
	 * A stored record; sync() reads the rest.
	 */
	public StmStatistics(String recordID) {
		// All other fields stay null or zero until sync succeeds.
		m_recordID = recordID;
	}

	/**
	 * A record in the column order of StmStatistics_DBManager.persistStmStatistics.
	 */
	public StmStatistics(String recordID, String taskInfoID, String requestIP, String userName,
		String userAuth, String dateStamp, String method, String URI, String protocolVersion,
		int statusCode, int contentLength, String sid, long roundTripTime, long serviceTime,
		String stringFound, String stringNotFound) {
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
		m_sid = sid;
		m_roundTripTime = roundTripTime;
		m_serviceTime = serviceTime;
		// Splits the joined strings into arrays here; persist joins them again.
		m_stringFound = StringtoStringArray.stringtoStringArray(stringFound);
		m_stringNotFound = StringtoStringArray.stringtoStringArray(stringNotFound);
	}

	/**
	 * Reads the row of this record id.
	 * @exception DBNoSuchElementException when there is no such row
	 */
	public boolean sync() throws DBSyncException, DBNoSuchElementException {
		// Column 1 is not read, because the record id is already known; columns 2 to 16 fill the
		// other fields.
		ResultSet rset = StmStatistics_DBManager.instance().readStmStatistics(m_recordID);
		try {
			// Only the first row is read.
			boolean found = rset.next();
			if (found) {
				m_taskInfoID = rset.getString(2);
				m_requestIP = rset.getString(3);
				m_userName = rset.getString(4);
				m_userAuth = rset.getString(5);
				Timestamp dateStamp = rset.getTimestamp(6);
				// A null column stays null instead of reaching the formatter. The text is
				// formatted in the default time zone of the JVM.
				m_dateStamp = (dateStamp == null) ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dateStamp);
				m_method = rset.getString(7);
				m_URI = rset.getString(8);
				m_protocolVersion = rset.getString(9);
				m_statusCode = rset.getInt(10);
				m_contentLength = rset.getInt(11);
				m_sid = rset.getString(12);
				m_roundTripTime = rset.getLong(13);
				m_serviceTime = rset.getLong(14);
				m_stringFound = StringtoStringArray.stringtoStringArray(rset.getString(15));
				m_stringNotFound = StringtoStringArray.stringtoStringArray(rset.getString(16));
			}
			// Closes the result set before the not-found throw, so the not-found case leaves
			// nothing open.
			rset.close();
			if (!found)
				throw new DBNoSuchElementException("No StmStatistics " + m_recordID);
		} catch (SQLException e) {
			// A failure during this close is ignored, so the caller sees the first SQL error,
			// wrapped in DBSyncException.
			try {
				rset.close();
			} catch (SQLException ignored) {
			}
			throw new DBSyncException(e.getMessage());
		}
		// Always returns true; every failure is reported by an exception instead.
		return true;
	}

	/**
	 * Inserts the record; a record id that is stored already fails.
	 */
	public void persist() throws DBPersistException {
		// Arguments must follow the column order of persistStmStatistics. Both lists are joined
		// back into single strings, and the GMT offset is not passed.
		StmStatistics_DBManager.instance().persistStmStatistics(m_recordID, m_taskInfoID,
			m_requestIP, m_userName, m_userAuth, m_dateStamp, m_method, m_URI, m_protocolVersion,
			m_statusCode, m_contentLength, m_sid, m_roundTripTime, m_serviceTime,
			StringtoStringArray.stringArraytoString(m_stringFound),
			StringtoStringArray.stringArraytoString(m_stringNotFound));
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

	public String getSid() {
		return m_sid;
	}

	public long getRoundTripTime() {
		return m_roundTripTime;
	}

	public long getServiceTime() {
		return m_serviceTime;
	}

	/**
	 * Returns the array field itself, so a caller that changes an element changes this record.
	 */
	public String[] getStringFound() {
		return m_stringFound;
	}

	public String[] getStringNotFound() {
		return m_stringNotFound;
	}

	public String getGMTOffset() {
		return m_GMTOffset;
	}

	public void setGMTOffset(String GMTOffset) {
		m_GMTOffset = GMTOffset;
	}
}
