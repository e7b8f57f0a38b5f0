package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.security.ACL_DBManager;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * An ACL stored in the tables ACL, ACLENTRY and PERMISSIONROLEMAP. An element of the ACL admits
 * every caller when its entry is marked unauthenticated; else it admits unexpired credentials
 * that hold a role mapped to the element. The role "any" admits all credentials.
 */
public class AclImpl implements AclAuth {

	private static final int ANY_ROLE = 1;

	private String acl;

	/**
	 * @exception DBNoSuchElementException when there is no ACL of this name
	 */
	public AclImpl(String acl) throws DBSyncException, DBNoSuchElementException {
		this.acl = acl;
		ResultSet rset = ACL_DBManager.instance().readACL(acl);
		boolean found;
		try {
			found = rset.next();
			rset.close();
		} catch (SQLException e) {
			throw new DBSyncException(e.getMessage());
		}
		if (!found)
			throw new DBNoSuchElementException("No ACL " + acl);
	}

	/**
	 * @return false also for an element that the ACL does not hold
	 */
	public boolean isAuth(Credentials credentials, String element)
		throws DBSyncException, DBNoSuchElementException {
		boolean auth = false;
		try {
			ResultSet rset = ACL_DBManager.instance().readACLEntry(acl, element);
			boolean found = rset.next();
			boolean unauthenticated = found && rset.getInt(3) == 1;
			rset.close();
			if (!found)
				return false;
			if (unauthenticated)
				return true;
			if (credentials == null || credentials.hasExpired())
				return false;
			RoleSet roles = credentials.getRoleSet();
			rset = ACL_DBManager.instance().readAllPermissionRoleMaps(acl, element);
			while (!auth && rset.next()) {
				int role = rset.getInt(3);
				auth = (role == ANY_ROLE) || roles.hasRole(role);
			}
			rset.close();
		} catch (SQLException e) {
			throw new DBSyncException(e.getMessage());
		}
		return auth;
	}
}
