package com.syrerio.xtela.core.objectmodel.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Makes ROLE objects from the stored rows.
 */
public class ROLEFactory {

	/**
	 * @return the stored role of this value and server
	 * @exception DBNoSuchElementException when there is none
	 */
	public static ROLE createROLE(int roleID, String mgmtsrvID) throws DBSyncException, DBNoSuchElementException {
		ROLE r = new ROLE(roleID, mgmtsrvID);
		r.sync();
		return r;
	}

	/**
	 * @return the roles (ROLE) that PRINCIPALROLEMAP maps to a resource.
	 */
	public static Vector getROLEs(String resourceID, String mgmtsrvID, String resourcetype)
		throws DBSyncException, DBNoSuchElementException {
		Vector roles = new Vector();
		ResultSet rset = ROLE_DBManager.instance().readAllRolesForPrincipalResource(resourceID, mgmtsrvID, resourcetype);
		try {
			while (rset.next())
				roles.addElement(new ROLE(rset.getInt(1), rset.getString(2)));
			rset.close();
		} catch (SQLException e) {
			try {
				rset.close();
			} catch (SQLException ignored) {
			}
			throw new DBSyncException(e.getMessage());
		}
		for (int i = 0; i < roles.size(); i++)
			((ROLE) roles.elementAt(i)).sync();
		return roles;
	}
}
