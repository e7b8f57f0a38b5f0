package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint_DBManager;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer_DBManager;
import com.syrerio.xtela.core.objectmodel.resources.PrincipalResource;
import com.syrerio.xtela.core.objectmodel.resources.Resource;
import com.syrerio.xtela.core.objectmodel.resources.ResourceCollectionMap_DBManager;
import com.syrerio.xtela.core.objectmodel.resources.ResourceCollection_DBManager;
import com.syrerio.xtela.core.objectmodel.resources.User_DBManager;
import com.syrerio.xtela.core.objectmodel.security.ROLEFactory;
import com.syrerio.xtela.core.objectmodel.security.ROLE_DBManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * A principal stored in this server's database: a user (USERTABLE, under the management server
 * of its domain), a group (a RESOURCECOLLECTION of type GROUP), an endpoint (ENDPOINT, by uuid)
 * or a management server (MGMTSERVER; its identity is the server id). Which of them a name
 * denotes is looked up on first use. Its roles are the PRINCIPALROLEMAP rows of the principal.
 */
public class PrincipalNative extends PrincipalBase {

	static final int UNKNOWN = 0;
	static final int USER = 1;
	static final int GROUP = 2;
	static final int ENDPOINT = 3;
	static final int MGMTSERVER = 4;

	static final String GROUP_TYPE = "GROUP";

	/** The resourcetype of each type in PRINCIPALROLEMAP and RSRCCOLLECTIONMAP. */
	private static final String[] RESOURCE_TYPES = { null, "USER", "COLLECTION", Resource.ENDPOINT, "MGMTSERVER" };

	/** The mgmtsrvID that PRINCIPALROLEMAP holds for the roles of a management server. */
	private static final String MGMTSERVER_ROLEMAP_ID = "NONE";

	private int type = UNKNOWN;

	/** The id of the management server of the principal's domain. */
	private String msId = null;

	public PrincipalNative(String name, String defaultDomain) {
		super(name, defaultDomain);
	}

	/**
	 * @return 1 user, 2 group, 3 endpoint, 4 management server; 0 when the name denotes no
	 *  stored principal or the database cannot be read
	 */
	public int getType() {
		try {
			resolve();
		} catch (DBSyncException e) {
		} catch (DBNoSuchElementException e) {
		}
		return type;
	}

	/**
	 * @return the stored side of the principal: the EndPoint of an endpoint, the MgmtServer of a
	 *  management server, the user's row for a user
	 */
	public Object getResource() throws PrincipalException {
		try {
			resolve();
			switch (type) {
			case ENDPOINT:
				return EndPoint.getEndPointByUUID(getIdentity());
			case MGMTSERVER:
				MgmtServer m = new MgmtServer(getIdentity());
				m.sync();
				return m;
			case USER:
				return new UserResource(getIdentity(), msId, (String) PrincipalFactory.readRow(
					User_DBManager.instance().readUser(getIdentity(), msId), 7, "user " + getName())[4]);
			default:
				throw new PrincipalException(getName() + " has no resource");
			}
		} catch (DBSyncException e) {
			throw new PrincipalException(e.toString());
		} catch (DBNoSuchElementException e) {
			throw new PrincipalException(e.toString());
		}
	}

	public String getPassword() throws PrincipalException {
		PrincipalResource r = (PrincipalResource) getResource();
		return r.getPassword();
	}

	public void setPassword(String hash) throws PrincipalException {
		try {
			resolve();
			switch (type) {
			case USER:
				PrincipalFactory.updateUserRow(getIdentity(), msId, null, null, hash);
				break;
			case ENDPOINT:
				PrincipalFactory.updateEndPointRow(getIdentity(), null, null, null, null, null, hash, null, null);
				break;
			case MGMTSERVER:
				PrincipalFactory.updateMgmtServerRow(getIdentity(), null, null, null, null, null, hash);
				break;
			default:
				throw new PrincipalException(getName() + " has no password");
			}
		} catch (DBSyncException e) {
			throw new PrincipalException(e.toString());
		} catch (DBNoSuchElementException e) {
			throw new PrincipalException(e.toString());
		} catch (DBPersistException e) {
			throw new PrincipalException(e.toString());
		}
	}

	public RoleSet getRoleSet() throws PrincipalException {
		RoleSet rs = new RoleSet();
		try {
			resolve();
			ResultSet rset = ROLE_DBManager.instance().readAllRolesForPrincipalResource(
				getIdentity(), roleMapMsId(), getResourceType());
			while (rset.next())
				rs.addRole(rset.getInt(1));
			rset.close();
		} catch (SQLException e) {
			throw new PrincipalException(e.toString());
		} catch (DBSyncException e) {
			throw new PrincipalException(e.toString());
		} catch (DBNoSuchElementException e) {
			throw new PrincipalException(e.toString());
		}
		return rs;
	}

	public void setRoleSet(RoleSet roleSet) throws PrincipalException {
		try {
			resolve();
			ROLE_DBManager rm = ROLE_DBManager.instance();
			rm.deleteAllPrincipalRoleMapsforResource(getIdentity(), roleMapMsId(), getResourceType());
			Vector roles = roleSet.getRoles();
			for (int i = 0; i < roles.size(); i++)
				rm.persistPrincipalRoleMap(((Integer) roles.elementAt(i)).intValue(), msId,
					getIdentity(), roleMapMsId(), getResourceType());
		} catch (DBSyncException e) {
			throw new PrincipalException(e.toString());
		} catch (DBNoSuchElementException e) {
			throw new PrincipalException(e.toString());
		} catch (DBDeleteException e) {
			throw new PrincipalException(e.toString());
		} catch (DBPersistException e) {
			throw new PrincipalException(e.toString());
		}
	}

	/**
	 * Removes the principal's roles and its row; the row of a management server stays, as
	 * MgmtServer_DBManager deletes none.
	 */
	public void delete() throws DBDeleteException {
		try {
			resolve();
		} catch (DBSyncException e) {
			throw new DBDeleteException(e.toString());
		} catch (DBNoSuchElementException e) {
			throw new DBDeleteException(e.toString());
		}
		ROLE_DBManager.instance().deleteAllPrincipalRoleMapsforResource(getIdentity(), roleMapMsId(), getResourceType());
		switch (type) {
		case USER:
			User_DBManager.instance().deleteUser(getIdentity(), msId);
			break;
		case ENDPOINT:
			EndPoint_DBManager.instance().deleteEndPoint(getIdentity());
			break;
		case MGMTSERVER:
			MgmtServer_DBManager.instance().deleteMgmtServer(getIdentity());
			break;
		case GROUP:
			ResourceCollectionMap_DBManager.instance().deleteByCollectionID(getIdentity());
			ResourceCollection_DBManager.instance().deleteEntry(getIdentity());
			break;
		}
	}

	/**
	 * @return the id of the management server of the principal's domain
	 */
	String getMsId() throws DBSyncException, DBNoSuchElementException {
		if (msId == null)
			msId = MgmtServer.getMgmtServer(getDomain()).getMgmtsrvID();
		return msId;
	}

	/**
	 * Finds what the name denotes: the domain's management server, an endpoint of the domain,
	 * a user of the domain's server or a group, in this order.
	 * @exception DBNoSuchElementException when it denotes none of them
	 */
	void resolve() throws DBSyncException, DBNoSuchElementException {
		if (type != UNKNOWN)
			return;
		String id = getIdentity();
		getMsId();
		try {
			if (id.equals(msId)) {
				type = MGMTSERVER;
				return;
			}
			ResultSet rset = EndPoint_DBManager.instance().readEndPoint(id);
			boolean found = rset.next() && getDomain().equals(rset.getString(4));
			rset.close();
			if (found) {
				type = ENDPOINT;
				return;
			}
			rset = User_DBManager.instance().readUser(id, msId);
			found = rset.next();
			rset.close();
			if (found) {
				type = USER;
				return;
			}
			rset = ResourceCollection_DBManager.instance().readEntry(id);
			found = rset.next() && GROUP_TYPE.equals(rset.getString(4));
			rset.close();
			if (found) {
				type = GROUP;
				return;
			}
		} catch (SQLException e) {
			throw new DBSyncException(e.getMessage());
		}
		throw new DBNoSuchElementException("No principal " + getName());
	}

	/**
	 * @return the resourcetype of the principal in PRINCIPALROLEMAP and RSRCCOLLECTIONMAP
	 */
	String getResourceType() {
		return RESOURCE_TYPES[type];
	}

	private String roleMapMsId() {
		return (type == MGMTSERVER) ? MGMTSERVER_ROLEMAP_ID : msId;
	}

	/**
	 * The stored side of a user: its password hash and the roles mapped to it.
	 */
	static class UserResource implements PrincipalResource {

		private String userID;
		private String mgmtsrvID;
		private String password;

		UserResource(String userID, String mgmtsrvID, String password) {
			this.userID = userID;
			this.mgmtsrvID = mgmtsrvID;
			this.password = password;
		}

		public String getPassword() {
			return password;
		}

		public Vector getRoleVec() throws DBSyncException, DBNoSuchElementException {
			return ROLEFactory.getROLEs(userID, mgmtsrvID, RESOURCE_TYPES[USER]);
		}
	}
}
