/*
 * Turns principal names into PrincipalNative or PrincipalGroup objects and stores, loads and
 * rewrites the user, endpoint, group and management-server rows behind them. The user, endpoint
 * and management-server create methods reject any public key, then every create method persists a
 * row through the matching DB manager and ends in load, which checks that the name now reports the
 * expected type. Each update method loads the principal first, so a name of the wrong type fails
 * before any write, and then calls a Row helper that reads the current row with readRow and writes
 * it back with only the non-null arguments replaced.
 */
package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint_DBManager;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer_DBManager;
import com.syrerio.xtela.core.objectmodel.resources.ResourceCollection;
import com.syrerio.xtela.core.objectmodel.resources.User_DBManager;

import java.io.IOException;
import java.security.KeyException;
import java.security.Principal;
import java.security.PublicKey;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Loads, creates and updates the principals of this server (see PrincipalNative). Names are
 * "identity@domain"; without a domain they belong to the local domain. No public key is stored
 * for a principal: every principal is created with certificate 0.
 */
public class PrincipalFactory {

	/**
	 * Time zone written for every new user; the next constant is the state written for every new
	 * endpoint.
	 */
	private static final String NEW_USER_TIMEZONE = "GMT";
	private static final String NEW_ENDPOINT_STATE = "INSTALLED";

	/**
	 * @return the principal of this name; what it denotes is looked up when it is used
	 */
	public static Principal loadPrincipal(String name) {
		return new PrincipalNative(name, null);
	}

	public static Principal loadUser(String name) throws DBSyncException, DBNoSuchElementException {
		return load(new PrincipalNative(name, null), PrincipalNative.USER);
	}

	public static Principal loadEndPoint(String name) throws DBSyncException, DBNoSuchElementException {
		return load(new PrincipalNative(name, null), PrincipalNative.ENDPOINT);
	}

	public static Principal loadGroup(String name) throws DBSyncException, DBNoSuchElementException {
		return load(new PrincipalGroup(name, null), PrincipalNative.GROUP);
	}

	public static Principal loadMgmtServer(String name) throws DBSyncException, DBNoSuchElementException {
		return load(new PrincipalNative(name, null), PrincipalNative.MGMTSERVER);
	}

	/**
	 * @exception DBNoSuchElementException when the name denotes no principal of this type
	 */
	private static PrincipalNative load(PrincipalNative p, int type)
		throws DBSyncException, DBNoSuchElementException {
		// When the type differs, resolve() runs before the exception is thrown, so any exception
		// it raises reaches the caller first; a matching type returns the same object unchanged.
		if (p.getType() != type) {
			p.resolve();
			throw new DBNoSuchElementException(p.getName() + " is of another type");
		}
		return p;
	}

	public static Principal createUser(String identity, String username, String descr,
		String passwordHash, PublicKey publicKey)
		throws DBSyncException, DBNoSuchElementException, DBPersistException, KeyException, IOException {
		// Checked first, so a non-null key fails the call before any row is written.
		checkNoKey(publicKey);
		PrincipalNative p = new PrincipalNative(identity, null);
		// The row is keyed by the identity and the msId the principal reports; 0 fills the
		// certificate column.
		User_DBManager.instance().persistUser(p.getIdentity(), p.getMsId(), username, descr,
			passwordHash, 0, NEW_USER_TIMEZONE);
		return load(p, PrincipalNative.USER);
	}

	/**
	 * Stores a new endpoint, INSTALLED, owned by a principal of the owner domain.
	 */
	public static Principal createEndpoint(String identity, String name, String descr,
		String ipaddress, String ownerIdentity, String ownerDomain, String passwordHash,
		PublicKey publicKey, String creator, int features, String appData)
		throws DBSyncException, DBNoSuchElementException, DBPersistException, KeyException, IOException {
		checkNoKey(publicKey);
		PrincipalNative p = new PrincipalNative(identity, null);
		// The owner is stored by the id of its domain's management server, while the endpoint's
		// own domain is stored as p.getDomain(); the creation time is the current clock in
		// milliseconds.
		String ownerMsId = MgmtServer.getMgmtServer(ownerDomain).getMgmtsrvID();
		EndPoint_DBManager.instance().persistEndPoint(p.getIdentity(), name, descr, p.getDomain(),
			ipaddress, ownerIdentity, ownerMsId, passwordHash, 0, creator,
			System.currentTimeMillis(), features, appData, NEW_ENDPOINT_STATE);
		return load(p, PrincipalNative.ENDPOINT);
	}

	public static Principal createGroup(String identity, final String groupname, final String descr)
		throws DBSyncException, DBNoSuchElementException, DBPersistException {
		PrincipalGroup p = new PrincipalGroup(identity, null);
		// Called only for its effect, with the result dropped; if it throws, nothing has been
		// persisted yet.
		p.getMsId();
		// An anonymous subclass whose initializer block sets the inherited fields; the parameters
		// are final so that block can read them. The collection id is the group identity, which
		// PrincipalGroup uses as the collectionID of its member rows.
		ResourceCollection rc = new ResourceCollection(p.getIdentity()) {
			{
				name = groupname;
				description = descr;
				collectionType = PrincipalNative.GROUP_TYPE;
			}
		};
		rc.persist();
		return load(p, PrincipalNative.GROUP);
	}

	/**
	 * Stores a management server; its identity is "serverId@domain".
	 */
	public static Principal defineMgmtServer(String identity, String descr, int localForeign,
		String url, long credsLifetime, String protocol, String passwordHash, PublicKey publicKey)
		throws DBSyncException, DBNoSuchElementException, DBPersistException, KeyException, IOException {
		checkNoKey(publicKey);
		PrincipalNative p = new PrincipalNative(identity, null);
		// For the identity "ms1@dom", "ms1" is stored as the server id and "dom" as the domain.
		MgmtServer_DBManager.instance().persistMgmtServer(p.getIdentity(), p.getDomain(), descr,
			localForeign, url, credsLifetime, protocol, passwordHash, 0);
		return load(p, PrincipalNative.MGMTSERVER);
	}

	public static void updateUser(String identity, String username, String descr)
		throws DBSyncException, DBNoSuchElementException, DBPersistException, PrincipalException {
		PrincipalNative p = (PrincipalNative) loadUser(identity);
		// The null password keeps the stored one. Example: updateUser("u1", null, "Lab") keeps the
		// stored username, sets the description to Lab and copies the last two columns back
		// unchanged.
		updateUserRow(p.getIdentity(), p.getMsId(), username, descr, null);
	}

	public static void updateEndPoint(String identity, String name, String descr, String ipaddress,
		String ownerIdentity, String ownerDomain, int features, String appData)
		throws DBSyncException, DBNoSuchElementException, DBPersistException, PrincipalException {
		PrincipalNative p = (PrincipalNative) loadEndPoint(identity);
		String ownerMsId = MgmtServer.getMgmtServer(ownerDomain).getMgmtsrvID();
		// features is boxed and never null here, so it always overwrites the stored value, whereas
		// a null name, descr, ipaddress, ownerIdentity or appData keeps the stored one.
		updateEndPointRow(p.getIdentity(), name, descr, ipaddress, ownerIdentity, ownerMsId, null,
			new Integer(features), appData);
	}

	public static void updateMgmtServer(String identity, String descr, int localForeign,
		String url, long credsLifetime, String protocol)
		throws DBSyncException, DBNoSuchElementException, DBPersistException, PrincipalException {
		PrincipalNative p = (PrincipalNative) loadMgmtServer(identity);
		// localForeign and credsLifetime are boxed from primitives, so they are always written;
		// only a null descr, url or protocol keeps the stored value.
		updateMgmtServerRow(p.getIdentity(), descr, new Integer(localForeign), url,
			new Long(credsLifetime), protocol, null);
	}

	private static void checkNoKey(PublicKey publicKey) throws KeyException {
		if (publicKey != null)
			throw new KeyException("No public key can be stored for a principal");
	}

	/**
	 * Rewrites an ENDPOINT row; the columns given as null keep their value.
	 */
	static void updateEndPointRow(String uuid, String name, String descr, String ipaddress,
		String ownerUserID, String ownerMsId, String password, Integer features, String appData)
		throws DBSyncException, DBNoSuchElementException, DBPersistException {
		// Columns are read by position: 1, 2, 4 to 7, 11 and 12 can be replaced, while 3, 8, 9, 10
		// and 13 to 15 are copied back unchanged; column 0 is ignored in favour of uuid.
		Object[] r = readRow(EndPoint_DBManager.instance().readEndPoint(uuid), 16, "EndPoint " + uuid);
		// Numeric columns are cast to Number because getObject returns whatever numeric class the
		// JDBC driver picks, such as Integer, Long or BigDecimal.
		EndPoint_DBManager.instance().updateEndPoint(uuid,
			name != null ? name : (String) r[1],
			descr != null ? descr : (String) r[2],
			(String) r[3],
			ipaddress != null ? ipaddress : (String) r[4],
			ownerUserID != null ? ownerUserID : (String) r[5],
			ownerMsId != null ? ownerMsId : (String) r[6],
			password != null ? password : (String) r[7],
			((Number) r[8]).intValue(), (String) r[9], ((Number) r[10]).longValue(),
			features != null ? features.intValue() : ((Number) r[11]).intValue(),
			appData != null ? appData : (String) r[12],
			(String) r[13], (String) r[14], (String) r[15]);
	}

	/**
	 * Rewrites a MGMTSERVER row; the columns given as null keep their value.
	 */
	static void updateMgmtServerRow(String msId, String descr, Integer localForeign, String url,
		Long credsLifetime, String protocol, String password)
		throws DBSyncException, DBNoSuchElementException, DBPersistException {
		// Of the nine columns, 1 and 8 are always copied back, and 2 to 7 are replaced wherever
		// the matching argument is non-null.
		Object[] r = readRow(MgmtServer_DBManager.instance().readMgmtServer(msId), 9, "MgmtServer " + msId);
		MgmtServer_DBManager.instance().updateMgmtServer(msId, (String) r[1],
			descr != null ? descr : (String) r[2],
			localForeign != null ? localForeign.intValue() : ((Number) r[3]).intValue(),
			url != null ? url : (String) r[4],
			credsLifetime != null ? credsLifetime.longValue() : ((Number) r[5]).longValue(),
			protocol != null ? protocol : (String) r[6],
			password != null ? password : (String) r[7],
			((Number) r[8]).intValue());
	}

	/**
	 * Rewrites a USERTABLE row; the columns given as null keep their value.
	 */
	static void updateUserRow(String userID, String msId, String username, String descr, String password)
		throws DBSyncException, DBNoSuchElementException, DBPersistException {
		// The row is found by userID and msId together; columns 5 and 6 are always copied back,
		// and 2 to 4 are replaced when their argument is non-null.
		Object[] r = readRow(User_DBManager.instance().readUser(userID, msId), 7, "user " + userID);
		User_DBManager.instance().updateUser(userID, msId,
			username != null ? username : (String) r[2],
			descr != null ? descr : (String) r[3],
			password != null ? password : (String) r[4],
			((Number) r[5]).intValue(), (String) r[6]);
	}

	/**
	 * @return the columns of the first row, which is closed
	 * @exception DBNoSuchElementException when there is none
	 */
	static Object[] readRow(ResultSet rset, int columns, String what)
		throws DBSyncException, DBNoSuchElementException {
		Object[] row = null;
		try {
			// Only the first row is read and any further rows are ignored. Asking for more columns
			// than the result has raises SQLException, reported as DBSyncException.
			if (rset.next()) {
				row = new Object[columns];
				for (int i = 0; i < columns; i++)
					row[i] = rset.getObject(i + 1);
			}
			rset.close();
		} catch (SQLException e) {
			// Closing is tried again on the error path, and a failure there is ignored so the
			// first error's message is the one reported.
			try {
				rset.close();
			} catch (SQLException ignored) {
			}
			throw new DBSyncException(e.getMessage());
		}
		// An empty result leaves row null, which becomes the not-found exception naming what.
		if (row == null)
			throw new DBNoSuchElementException("No " + what);
		return row;
	}
}
