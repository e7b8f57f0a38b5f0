package com.syrerio.xtela.core.objectmodel.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.security.Role;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A role of a management server: one ROLE row, read and written through ROLE_DBManager.
 * The install seeds the PREDEFINED roles; the AuthService makes USERDEFINED ones.
 */
public class ROLE implements Role {

	public static final int USERDEFINED = 0;
	public static final int PREDEFINED = 1;

	private int m_roleID;
	private String m_mgmtsrvID;
	private String m_rolename;
	private String m_description;
	private int m_role_type;

	/**
	 * A new role with a given value.
	 */
	public ROLE(int roleID, String mgmtsrvID, String rolename, String description, int role_type) {
		m_roleID = roleID;
		m_mgmtsrvID = mgmtsrvID;
		m_rolename = rolename;
		m_description = description;
		m_role_type = role_type;
	}

	/**
	 * A new role; persist() takes its value from the sequence "roleid".
	 */
	public ROLE(String mgmtsrvID, String rolename, String description, int role_type) {
		this(0, mgmtsrvID, rolename, description, role_type);
	}

	/**
	 * A stored role; sync() reads the rest.
	 */
	ROLE(int roleID, String mgmtsrvID) {
		m_roleID = roleID;
		m_mgmtsrvID = mgmtsrvID;
	}

	/**
	 * Reads the row of this value and server.
	 * @exception DBNoSuchElementException when there is no such row
	 */
	public boolean sync() throws DBSyncException, DBNoSuchElementException {
		ResultSet rset = ROLE_DBManager.instance().readROLE(m_roleID, m_mgmtsrvID);
		try {
			boolean found = rset.next();
			if (found) {
				m_rolename = rset.getString(3);
				m_description = rset.getString(4);
				m_role_type = rset.getInt(5);
			}
			rset.close();
			if (!found)
				throw new DBNoSuchElementException("No ROLE " + m_roleID + " of " + m_mgmtsrvID);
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
	 * Inserts the role; a value of 0 takes the next one of the sequence "roleid".
	 */
	public void persist() throws DBPersistException {
		m_roleID = ROLE_DBManager.instance().persistROLE(m_roleID, m_mgmtsrvID, m_rolename, m_description, m_role_type);
	}

	/**
	 * Removes the role, then its mappings to principals, which would otherwise name a role that
	 * no longer exists.
	 */
	public void delete() throws DBDeleteException {
		ROLE_DBManager.instance().deleteROLE(m_roleID, m_mgmtsrvID);
		ROLE_DBManager.instance().deletePrincipalRoleMapByRoleID(m_roleID);
	}

	public int getRole() {
		return m_roleID;
	}

	public String getRolename() {
		return m_rolename;
	}
}
