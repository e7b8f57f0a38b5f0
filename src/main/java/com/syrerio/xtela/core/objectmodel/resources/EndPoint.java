package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.security.ROLEFactory;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An endpoint: one ENDPOINT row, read and written through EndPoint_DBManager.
 * The low byte of the features holds the products (0x01 wsi, 0x02 qos, 0x04 sti, 0x08 wsa,
 * 0x20 wcm), bits 16-23 the operating system; the heartbeat-missing switch is a bit of its own.
 */
public class EndPoint implements PrincipalResource {

	/**
	 * The features bit that enables the heartbeat-missing and recovery events.
	 */
	private static final int HEARTBEAT_MISSING = 0x100;

	private String m_UUID;
	private String m_name;
	private String m_description;
	private String m_adminDomainName;
	private String m_ipaddress;
	private String m_owner_userID;
	private String m_owner_mgmtsrvID;
	private String m_password;
	private int m_certificateID;
	private String m_creator;
	private long m_creationTimestamp;
	private int m_features;
	private String m_appData;
	private String m_state;
	private String m_gmtoffset;
	private String m_version;

	/**
	 * An endpoint known by its uuid; sync() reads the rest.
	 */
	public EndPoint(String uuid) {
		m_UUID = uuid;
	}

	/**
	 * @return the endpoint with this uuid, read from the database.
	 */
	public static EndPoint getEndPointByUUID(String uuid)
		throws DBSyncException, DBNoSuchElementException {
		EndPoint ep = new EndPoint(uuid);
		ep.sync();
		return ep;
	}

	/**
	 * @return the INSTALLED endpoints (EndPoint objects); empty when there are none.
	 */
	public static Enumeration getEndPoints() throws DBSyncException, DBNoSuchElementException {
		Vector endpoints = new Vector();
		ResultSet rset = EndPoint_DBManager.instance().readAllEndPoints();
		try {
			while (rset.next()) {
				EndPoint ep = new EndPoint(rset.getString(1));
				ep.read(rset);
				endpoints.addElement(ep);
			}
			rset.close();
		} catch (SQLException e) {
			try {
				rset.close();
			} catch (SQLException ignored) {
			}
			throw new DBSyncException(e.getMessage());
		}
		return endpoints.elements();
	}

	/**
	 * Reads the row of this uuid.
	 * @exception DBNoSuchElementException when there is no such row
	 */
	public boolean sync() throws DBSyncException, DBNoSuchElementException {
		ResultSet rset = EndPoint_DBManager.instance().readEndPoint(m_UUID);
		try {
			boolean found = rset.next();
			if (found)
				read(rset);
			rset.close();
			if (!found)
				throw new DBNoSuchElementException("No EndPoint " + m_UUID);
		} catch (SQLException e) {
			throw new DBSyncException(e.getMessage());
		}
		return true;
	}

	/**
	 * Writes the fields back to the row of this uuid.
	 */
	public void persist() throws DBPersistException {
		EndPoint_DBManager.instance().updateEndPoint(m_UUID, m_name, m_description,
			m_adminDomainName, m_ipaddress, m_owner_userID, m_owner_mgmtsrvID, m_password,
			m_certificateID, m_creator, m_creationTimestamp, m_features, m_appData,
			m_state, m_gmtoffset, m_version);
	}

	/**
	 * Takes the columns of ENDPOINT.read from the current row.
	 */
	private void read(ResultSet rset) throws SQLException {
		m_UUID = rset.getString(1);
		m_name = rset.getString(2);
		m_description = rset.getString(3);
		m_adminDomainName = rset.getString(4);
		m_ipaddress = rset.getString(5);
		m_owner_userID = rset.getString(6);
		m_owner_mgmtsrvID = rset.getString(7);
		m_password = rset.getString(8);
		m_certificateID = rset.getInt(9);
		m_creator = rset.getString(10);
		m_creationTimestamp = rset.getLong(11);
		m_features = rset.getInt(12);
		m_appData = rset.getString(13);
		m_state = rset.getString(14);
		m_gmtoffset = rset.getString(15);
		m_version = rset.getString(16);
	}

	public String getUUID() {
		return m_UUID;
	}

	public String getName() {
		return m_name;
	}

	public String getState() {
		return m_state;
	}

	public String getPassword() {
		return m_password;
	}

	public int getFeatures() {
		return m_features;
	}

	public void setFeatures(int features) {
		m_features = features;
	}

	public String getVersion() {
		return m_version;
	}

	public void setVersion(String version) {
		m_version = version;
	}

	public boolean isHeartbeatMissingEnabled() {
		return (m_features & HEARTBEAT_MISSING) != 0;
	}

	public void setHeartbeatMissingBit(boolean enabled) {
		if (enabled)
			m_features |= HEARTBEAT_MISSING;
		else
			m_features &= ~HEARTBEAT_MISSING;
	}

	/**
	 * @return the roles mapped to this endpoint under the management server of its domain.
	 */
	public Vector getRoleVec() throws DBSyncException, DBNoSuchElementException {
		return ROLEFactory.getROLEs(m_UUID, MgmtServer.getMgmtServer(m_adminDomainName).getMgmtsrvID(),
			Resource.ENDPOINT);
	}
}
