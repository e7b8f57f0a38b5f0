/*
 * Keeps the members of a group principal as rows of the resource collection whose ID is the
 * group's identity. addMember and removeMember each check membership first through isMember, which
 * scans those rows, and then insert or delete a single row.
 */
package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.ResourceCollectionMap;
import com.syrerio.xtela.core.objectmodel.resources.ResourceCollectionMap_DBManager;

import java.security.Principal;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A group principal. Its members are the RSRCCOLLECTIONMAP rows of its collection: the
 * member's identity, its resourcetype and, as resource data, its full name.
 */
public class PrincipalGroup extends PrincipalNative implements Group {

	public PrincipalGroup(String name, String defaultDomain) {
		super(name, defaultDomain);
	}

	public boolean addMember(Principal user) throws DBSyncException, DBNoSuchElementException {
		// A PrincipalNative is rebuilt from the name, so any Principal implementation can be
		// passed in.
		PrincipalNative member = new PrincipalNative(user.getName(), null);
		member.resolve();
		if (isMember(member))
			return false;
		ResourceCollectionMap entry = new ResourceCollectionMap();
		entry.setCollectionID(getIdentity());
		entry.setResourceID(member.getIdentity());
		entry.setResourceType(member.getResourceType());
		entry.setAttribute("");
		entry.setResourceData(member.getName());
		try {
			ResourceCollectionMap_DBManager.instance().insertEntry(entry);
		} catch (DBPersistException e) {
			throw new DBSyncException(e.toString());
		}
		return true;
	}

	public boolean removeMember(Principal user) throws DBSyncException, DBNoSuchElementException {
		PrincipalNative member = new PrincipalNative(user.getName(), null);
		// No resolve() call comes before this check, unlike in addMember.
		if (!isMember(member))
			return false;
		try {
			ResourceCollectionMap_DBManager.instance().deleteEntry(getIdentity(), member.getIdentity());
		} catch (DBDeleteException e) {
			throw new DBSyncException(e.toString());
		}
		return true;
	}

	private boolean isMember(PrincipalNative member) throws DBSyncException {
		boolean found = false;
		ResultSet rset = ResourceCollectionMap_DBManager.instance().findByCollectionID(getIdentity());
		try {
			while (!found && rset.next())
				found = member.getIdentity().equals(rset.getString(2));
			rset.close();
		} catch (SQLException e) {
			throw new DBSyncException(e.getMessage());
		}
		return found;
	}
}
