package com.syrerio.xtela.core.objectmodel.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

/**
 * A certificate: one CERTIFICATE row, read and written through CERTIFICATE_DBManager.
 * The expiry date is kept as text in the form YYYY-MM-DD HH:MM:SS.
 */
public class CERTIFICATE {

	private int m_certificateid;
	private String m_certificatename;
	private String m_certificatetype;
	private String m_issuer;
	private String m_contents;
	private String m_expiry_date;

	private boolean m_exists_indb = false;

	/**
	 * A new certificate; persist() takes its id from the sequence "certificateid".
	 */
	public CERTIFICATE(String certificatename, String certificatetype, String issuer,
		String contents, String expiry_date) {
		m_certificatename = certificatename;
		m_certificatetype = certificatetype;
		m_issuer = issuer;
		m_contents = contents;
		m_expiry_date = expiry_date;
	}

	/**
	 * A stored certificate; sync() reads the rest.
	 */
	public CERTIFICATE(int certificateid) {
		m_certificateid = certificateid;
		m_exists_indb = true;
	}

	/**
	 * Reads the row of this id.
	 * @exception DBNoSuchElementException when there is no such row
	 */
	public boolean sync() throws DBSyncException, DBNoSuchElementException {
		ResultSet rset = CERTIFICATE_DBManager.instance().readCERTIFICATE(m_certificateid);
		try {
			boolean found = rset.next();
			if (found) {
				m_certificatename = rset.getString(2);
				m_certificatetype = rset.getString(3);
				m_issuer = rset.getString(4);
				m_contents = rset.getString(5);
				Timestamp expiry = rset.getTimestamp(6);
				m_expiry_date = (expiry == null) ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(expiry);
			}
			rset.close();
			if (!found)
				throw new DBNoSuchElementException("No CERTIFICATE " + m_certificateid);
		} catch (SQLException e) {
			try {
				rset.close();
			} catch (SQLException ignored) {
			}
			throw new DBSyncException(e.getMessage());
		}
		return true;
	}

	/**
	 * Inserts a new certificate, else updates its row.
	 */
	public void persist() throws DBPersistException {
		if (m_exists_indb) {
			CERTIFICATE_DBManager.instance().updateCERTIFICATE(m_certificateid, m_certificatename,
				m_certificatetype, m_issuer, m_contents, m_expiry_date);
		} else {
			m_certificateid = CERTIFICATE_DBManager.instance().persistCERTIFICATE(0, m_certificatename,
				m_certificatetype, m_issuer, m_contents, m_expiry_date);
			m_exists_indb = true;
		}
	}

	public void delete() throws DBDeleteException {
		CERTIFICATE_DBManager.instance().deleteCERTIFICATE(m_certificateid);
		m_exists_indb = false;
	}

	public int getCertificateid() {
		return m_certificateid;
	}

	public String getContents() {
		return m_contents;
	}

	public void setCertificatename(String certificatename) {
		m_certificatename = certificatename;
	}

	public void setIssuer(String issuer) {
		m_issuer = issuer;
	}

	public void setContents(String contents) {
		m_contents = contents;
	}

	public void setExpiry_date(String expiry_date) {
		m_expiry_date = expiry_date;
	}
}
