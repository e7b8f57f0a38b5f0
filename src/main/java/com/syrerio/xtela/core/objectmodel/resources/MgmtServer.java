package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.security.ROLEFactory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * A management server: one MGMTSERVER row, read and written through MgmtServer_DBManager.
 * The install stores the local server with the flag LOCAL; servers of other domains are FOREIGN.
 */
public class MgmtServer implements PrincipalResource {

	public static final int LOCAL = 0;
	public static final int FOREIGN = 1;

	/**
	 * The mgmtsrvID that PRINCIPALROLEMAP holds for the roles of a management server.
	 */
	private static final String ROLEMAP_MGMTSRVID = "NONE";

	private String m_mgmtsrvID;
	private String m_admindomain_name;
	private String m_descr;
	private int m_local_foreign_flag;
	private String m_mgmtsrv_url;
	private long m_creds_lifetime;
	private String m_default_protocol;
	private String m_password;
	private int m_certificateID;

	/**
	 * A management server known by its id; sync() reads the rest.
	 */
	public MgmtServer(String mgmtsrvID) {
		m_mgmtsrvID = mgmtsrvID;
	}

	/**
	 * @return the server of this installation (local_foreign_flag LOCAL).
	 */
	public static MgmtServer getLocalMgmtServer() throws DBSyncException, DBNoSuchElementException {
		return first(MgmtServer_DBManager.instance().readLocalMgmtServer(), "local");
	}

	/**
	 * @return the first server of the domain.
	 */
	public static MgmtServer getMgmtServer(String domain) throws DBSyncException, DBNoSuchElementException {
		return first(MgmtServer_DBManager.instance().readMgmtServerforDomain(domain), domain);
	}

	public static String getLocalmgmtsrvID() throws DBSyncException, DBNoSuchElementException {
		return getLocalMgmtServer().getMgmtsrvID();
	}

	private static MgmtServer first(ResultSet rset, String what) throws DBSyncException, DBNoSuchElementException {
		MgmtServer m = new MgmtServer(null);
		try {
			boolean found = rset.next();
			if (found)
				m.read(rset);
			rset.close();
			if (!found)
				throw new DBNoSuchElementException("No MgmtServer " + what);
		} catch (SQLException e) {
			try {
				rset.close();
			} catch (SQLException ignored) {
			}
			throw new DBSyncException(e.getMessage());
		}
		return m;
	}

	/**
	 * Reads the row of this id.
	 * @exception DBNoSuchElementException when there is no such row
	 */
	public boolean sync() throws DBSyncException, DBNoSuchElementException {
		MgmtServer m = first(MgmtServer_DBManager.instance().readMgmtServer(m_mgmtsrvID), m_mgmtsrvID);
		m_admindomain_name = m.m_admindomain_name;
		m_descr = m.m_descr;
		m_local_foreign_flag = m.m_local_foreign_flag;
		m_mgmtsrv_url = m.m_mgmtsrv_url;
		m_creds_lifetime = m.m_creds_lifetime;
		m_default_protocol = m.m_default_protocol;
		m_password = m.m_password;
		m_certificateID = m.m_certificateID;
		return true;
	}

	/**
	 * Writes the fields back to the row of this id.
	 */
	public void persist() throws DBPersistException {
		MgmtServer_DBManager.instance().updateMgmtServer(m_mgmtsrvID, m_admindomain_name,
			m_descr, m_local_foreign_flag, m_mgmtsrv_url, m_creds_lifetime,
			m_default_protocol, m_password, m_certificateID);
	}

	/**
	 * Takes the columns of MGMTSERVER.read from the current row.
	 */
	private void read(ResultSet rset) throws SQLException {
		m_mgmtsrvID = rset.getString(1);
		m_admindomain_name = rset.getString(2);
		m_descr = rset.getString(3);
		m_local_foreign_flag = rset.getInt(4);
		m_mgmtsrv_url = rset.getString(5);
		m_creds_lifetime = rset.getLong(6);
		m_default_protocol = rset.getString(7);
		m_password = rset.getString(8);
		m_certificateID = rset.getInt(9);
	}

	public String getMgmtsrvID() {
		return m_mgmtsrvID;
	}

	public String getMgmtsrv_url() {
		return m_mgmtsrv_url;
	}

	public String getDefault_protocol() {
		return m_default_protocol;
	}

	public String getPassword() {
		return m_password;
	}

	public int getCertificateID() {
		return m_certificateID;
	}

	public void setCertificateID(int certificateID) {
		m_certificateID = certificateID;
	}

	/**
	 * @return the roles mapped to this server (resourcetype MGMTSERVER, mgmtsrvID NONE, as
	 *  the install seeds them).
	 */
	public Vector getRoleVec() throws DBSyncException, DBNoSuchElementException {
		return ROLEFactory.getROLEs(m_mgmtsrvID, ROLEMAP_MGMTSRVID, Resource.MGMTSERVER);
	}
}
