/*
 * Data access for role records and principal-to-role mappings, kept behind one shared manager
 * instance. Each data method is synchronized: it calls dbConnect(), looks up a named query in
 * PDQueryDictionary, builds a Hashtable of named bind values, formats the query text through
 * dbxlator and runs it on a plain Statement, then calls dbRelease() in finally. Read methods hand
 * back the ResultSet wrapped with its Statement in a ResultPackage, and write methods close their
 * Statement themselves. Any SQLException calls setExceptionStatus() and is rethrown as
 * DBSyncException for reads, DBPersistException for writes or DBDeleteException for deletes.
 */
package com.syrerio.xtela.core.objectmodel.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence_DBManager;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

/**<p>ROLE_DBManager insulates the ROLE class from JDBC calls.</p>
 * 
 */
public class ROLE_DBManager extends DBManager {

	/**
	 * Holds the lazily created instance that both instance() and localinstance() return.
	 */
	static ROLE_DBManager m_local_ref = null;
	static ROLE_DBManager m_singleton_ref = null;
	private static TraceService fgTraceService = null;
	static {
		// Trace channel for this class. Three of the delete methods use it to log SQL failure
		// messages.
		fgTraceService = DBManagerTraceService.getTraceService("ROLE_DBManager");
	}
	/**<p>instance() returns the single static instance of ROLE_DBManager</p>
	 * 
	 */
	public static synchronized ROLE_DBManager instance() {
		// Delegates so that both entry points share the same instance. Both methods lock the class
		// monitor, and the lock is reentrant, so the nested call cannot block.
		return localinstance();
	}
    
    /**<p>localinstance() lazily allocates the shared instance of ROLE_DBManager.</p>
     * 
     */
    public static synchronized ROLE_DBManager localinstance()
    {
    	// The static synchronized lock ensures that concurrent first calls create only one
    	// instance.
    	if (m_local_ref == null)
    	{
    		m_local_ref = new ROLE_DBManager();
    	}
    	return m_local_ref;
    }

    /**<p>readROLE() returns a virtual ResultSet for a specified primary key value.</p>
     * @param p_roleid role id
     * @param p_mgmtsrvid management server id
     * @exception DBSyncException - thrown if synchronization capability fails
     */
	public synchronized ResultSet readROLE(int p_roleid, String p_mgmtsrvid) throws DBSyncException {
		// dbConnect() is called before the try, so the dbRelease() in finally only pairs with a
		// connect call that has returned.
		dbConnect();
		ResultPackage ret_rset;
		try {
			PDQuery q = PDQueryDictionary.locateByName("ROLE.read");
			// Bind names and values alternate in this array: name, value, name, value. buildVals
			// turns them into the named values that the query's placeholders are filled from.
			Object[] bvs = {"mgmtsrvID", PDVarChar.toValue(p_mgmtsrvid), "roleID", PDInt32.toValue(p_roleid)};
			Statement stmt = m_conn.createStatement();
			ResultSet rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			// The Statement is left open and travels with the result set. Closing a JDBC Statement
			// also closes its ResultSet, so closing it here would leave the caller nothing to
			// read.
			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			// The exception status is recorded before rethrowing. The new DBSyncException carries
			// neither the SQL message nor the cause.
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			// Runs on both the success path and the failure path, so the connection is released
			// whether or not the query throws.
			dbRelease();
		}	
		return ret_rset;
	}
	
   /**<p>persistROLE() writes the role table key and object characteristics.</p>
    * A role id of 0 is replaced by the next value of the "roleid" sequence.
    * @exception DBPersistException - thrown if persistence capability fails
    */
    public synchronized int persistROLE(int p_roleid, String p_mgmtsrvid, String p_rolename, String p_description, int p_role_type) throws DBPersistException {
        dbConnect();
        try {
			// A role id of 0 asks for a new id. For example, persistROLE(0, ...) with the "roleid"
			// sequence yielding 17 writes roleID 17 and returns 17, while persistROLE(5, ...)
			// writes and returns 5 unchanged.
			int nextid=p_roleid;
			if ((nextid) == 0)
				nextid = (int)Sequence_DBManager.localinstance().nextval("roleid");
            PDQuery q = PDQueryDictionary.locateByName("ROLE.persist");
            Statement stmt = m_conn.createStatement();
            // The bind set is built from nextid, not p_roleid, so a newly drawn sequence value is
            // the one that is stored.
            Hashtable vals = buildROLEVals(nextid, p_mgmtsrvid, p_rolename, p_description, p_role_type);
			// The update count is ignored. Unlike updateROLE, this method returns the role id,
			// which lets callers learn an id drawn from the sequence.
			stmt.executeUpdate(q.format(dbxlator, vals));
			stmt.close();
			return nextid;
        }
        catch(SQLException e) {
        	setExceptionStatus();
        	// The stack trace goes to standard error because the thrown exception carries no
        	// message from the SQLException.
        	e.printStackTrace();
            throw new DBPersistException();
        }
        finally {
        	dbRelease();
        }
    }

   /**<p>updateROLE() updates the role table with the key and object characteristics.</p>
    * @exception DBPersistException - thrown if update capability fails
    */
    public synchronized int updateROLE(int p_roleid, String p_mgmtsrvid, String p_rolename, String p_description, int p_role_type) throws DBPersistException {
        dbConnect();
        try {
            PDQuery q = PDQueryDictionary.locateByName("ROLE.update");
            Statement stmt = m_conn.createStatement();
            Hashtable vals = buildROLEVals(p_roleid, p_mgmtsrvid, p_rolename, p_description, p_role_type);
			// Returns the JDBC row count, so 0 means no role row matched the given key.
			int ret = stmt.executeUpdate(q.format(dbxlator, vals));
			stmt.close();
			return ret;
        }
        catch(SQLException e) {
        	setExceptionStatus();
        	e.printStackTrace();
            throw new DBPersistException();
        }
        finally {
        	dbRelease();
        }
    }
    
    /**<p>deleteROLE() deletes a ROLE that corresponds to a specified primary key value.</p>
     * @param roleID role id
     * @exception DBDeleteException - thrown if delete capability fails
     */
    public synchronized void deleteROLE(int roleID, String p_mgmtsrvid) throws DBDeleteException
    {
        dbConnect();
        try
        {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("ROLE.deleteEntry");
            // Only roleID is bound for this delete, so the server id argument plays no part in
            // choosing the rows.
            Object[] bvs = {"roleID", PDInt32.toValue(roleID)};
            stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            stmt.close();
        }
		catch(SQLException sqle) 
        {
			setExceptionStatus();
			// The SQL message is both logged and passed into the thrown exception, so callers of
			// the delete methods get the database's reason, unlike callers of the persist methods.
			fgTraceService.log(2, 2, "deleteROLE: "+sqle.getMessage());
            throw new DBDeleteException(sqle.getMessage());
        }
        finally
        {
        	dbRelease();
        }
    }

    /**<p>readPrincipalRoleMap() returns a PRINCIPALROLEMAP record with the passed parameters</p>
     * @exception DBSyncException - thrown if synchronization capability fails
     */
    public synchronized ResultSet readPrincipalRoleMap(int p_roleid, String p_rolemgmtsrvid, 
		String p_resourceid, String p_mgmtsrvid, String p_resourcetype) throws DBSyncException {
        dbConnect();
        ResultPackage ret_rset;
        try {
            PDQuery q = PDQueryDictionary.locateByName("PRINCIPALROLEMAP.read");
            Statement stmt = m_conn.createStatement();
            // All five mapping fields are bound. The same builder feeds read, persist, update and
            // delete, so each named query decides which of these keys it actually uses.
            Hashtable bindvals = buildPrincipalRoleMapVals(p_roleid, p_rolemgmtsrvid, p_resourceid, p_mgmtsrvid, p_resourcetype);
			ResultSet rset = stmt.executeQuery(q.format(dbxlator, bindvals));
			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}	
		return ret_rset;
    }

    /**<p>persistPrincipalRoleMap() writes a PRINCIPALROLEMAP record.</p>
     * @exception DBPersistException - thrown if DB persist() fails
     */
    public synchronized int persistPrincipalRoleMap(int p_roleid, String p_rolemgmtsrvid, 
		String p_resourceid, String p_mgmtsrvid, String p_resourcetype) throws DBPersistException
    {
        dbConnect();
        try
        {
            PDQuery q = PDQueryDictionary.locateByName("PRINCIPALROLEMAP.persist");
            Statement stmt = m_conn.createStatement();
            Hashtable vals = buildPrincipalRoleMapVals(p_roleid, p_rolemgmtsrvid, p_resourceid, p_mgmtsrvid, p_resourcetype);
			// Returns the row count of the insert rather than any generated key, because mapping
			// rows have no sequence-drawn id here.
			int ret = stmt.executeUpdate(q.format(dbxlator, vals));
			stmt.close();
			return ret;
        }
		catch(SQLException e) 
        {
			setExceptionStatus();
			e.printStackTrace();
            throw new DBPersistException();
        }
        finally
        {
        	dbRelease();
        }
    }

    /**<p>updatePrincipalRoleMap() updates the PRINCIPALROLEMAP table with the key and object characteristics.</p>
    * @exception DBPersistException - thrown if update capability fails
    */
    public synchronized int updatePrincipalRoleMap(int p_roleid, String p_rolemgmtsrvid, 
		String p_resourceid, String p_mgmtsrvid, String p_resourcetype) throws DBPersistException {
        dbConnect();
        try {
            PDQuery q = PDQueryDictionary.locateByName("PRINCIPALROLEMAP.update");
            Statement stmt = m_conn.createStatement();
            Hashtable vals = buildPrincipalRoleMapVals(p_roleid, p_rolemgmtsrvid, p_resourceid, p_mgmtsrvid, p_resourcetype);
			// Returns the number of mapping rows changed, where 0 means none matched.
			int ret = stmt.executeUpdate(q.format(dbxlator, vals));
			stmt.close();
			return ret;
        }
        catch(SQLException e) {
        	setExceptionStatus();
        	e.printStackTrace();
            throw new DBPersistException();
        }
        finally {
        	dbRelease();
        }
    }

    /**<p>deletePrincipalRoleMap() deletes a PRINCIPALROLEMAP record.</p>
     * @exception DBDeleteException - thrown if delete capability fails
     */
    public synchronized void deletePrincipalRoleMap(int roleID, String p_rolemgmtsrvid, 
		String resourceID, String p_mgmtsrvid, String p_resourcetype) throws DBDeleteException
    {
        dbConnect();
        try
        {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("PRINCIPALROLEMAP.delete");
            // The bind set is built inline with the same five keys as the other mapping
            // operations.
            stmt.executeUpdate(q.format(dbxlator, buildPrincipalRoleMapVals(roleID, p_rolemgmtsrvid, resourceID, p_mgmtsrvid, p_resourcetype)));
            stmt.close();
        }
		catch(SQLException sqle) 
        {
			setExceptionStatus();
			fgTraceService.log(2, 2, "deletePrincipalRoleMap: "+sqle.getMessage());
            throw new DBDeleteException(sqle.getMessage());
        }
        finally
        {
        	dbRelease();
        }
    }

    /**<p>deletePrincipalRoleMapByRoleID() deletes all PRINCIPALROLEMAP records with
     * the passed roleid.</p>
     * @exception DBDeleteException - thrown if delete capability fails
     */
    public synchronized void deletePrincipalRoleMapByRoleID(int roleID) 
		throws DBDeleteException{
        dbConnect();
        try{
            Statement stmt = m_conn.createStatement();
            // Only roleID is bound, so the query can remove mappings across every resource and
            // server for that role.
            PDQuery q = PDQueryDictionary.locateByName("PRINCIPALROLEMAP.deleteByRoleID");
            Object[] bvs = {"roleID", PDInt32.toValue(roleID)};
            stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            stmt.close();
        }
		catch(SQLException sqle){
			setExceptionStatus();
			fgTraceService.log(2, 2,
				"deletePrincipalRoleMapByRoleID: " + sqle.getMessage());
            throw new DBDeleteException(sqle.getMessage());
        }
        finally{
        	dbRelease();
        }
    }

    /**<p>deleteAllPrincipalRoleMapsforResource() deletes all PRINCIPALROLEMAP records for the 
     * input resource id, management server id and resource type</p>
     * @exception DBDeleteException - thrown if delete capability fails
     */
    public synchronized void deleteAllPrincipalRoleMapsforResource(
		String p_resourceid, String p_mgmtsrvid, String p_resourcetype) throws DBDeleteException {

		dbConnect();
        try {
            PDQuery q = PDQueryDictionary.locateByName("PRINCIPALROLEMAP.deleteAll");
            Statement stmt = m_conn.createStatement();
            // Binds the three resource keys and no role, so the query can target every mapping
            // attached to one resource.
            Hashtable vals = buildResourceVals(p_resourceid, p_mgmtsrvid, p_resourcetype);
			stmt.executeUpdate(q.format(dbxlator, vals));
			stmt.close();
        }
        catch(SQLException e) {
        	setExceptionStatus();
        	e.printStackTrace();
            // Unlike the other delete paths, the failure message is printed rather than logged,
            // and the DBDeleteException is thrown without a message.
            throw new DBDeleteException();
        }
        finally {
        	dbRelease();
        }
    }

    /**<p/>readAllPrincipalRoleMaps() returns a ResultSet of all PRINCIPALROLEMAP records for a given roleid. 
	 */
    public synchronized ResultSet readAllPrincipalRoleMaps(int p_roleid) throws DBSyncException {
        dbConnect();
        ResultPackage ret_rset;
        try {
            PDQuery q = PDQueryDictionary.locateByName("PRINCIPALROLEMAP.readAllMaps");
            Statement stmt = m_conn.createStatement();
            // A single roleID binding selects the mappings for that role only.
            Hashtable roleid_val = buildRoleIDVal(p_roleid);
			ResultSet rset = stmt.executeQuery(q.format(dbxlator, roleid_val));
			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}
		return ret_rset;
    }

    /**<p>readAllRolesForPrincipalResource() returns a ResultSet of the roles
	 * for the passed resource id, management server id and resource type.</p>
     */
    public synchronized ResultSet readAllRolesForPrincipalResource(
		String p_resourceid, String p_mgmtsrvid, String p_resourcetype) throws DBSyncException {
        dbConnect();
        ResultPackage ret_rset;
        try {
            // Uses the same three resource keys as deleteAllPrincipalRoleMapsforResource, so the
            // two methods address the same set of mappings.
            PDQuery q = PDQueryDictionary.locateByName("PRINCIPALROLEMAP.readAllRoles");
            Statement stmt = m_conn.createStatement();
            Hashtable resource_vals = buildResourceVals(p_resourceid, p_mgmtsrvid, p_resourcetype);
			ResultSet rset = stmt.executeQuery(q.format(dbxlator, resource_vals));
			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}
		return ret_rset;
    }
    
    /**<p>readAllPredefinedRoles() returns a ResultSet of all predefined roles</p>
	 */
    public synchronized ResultSet readAllPredefinedRoles(String p_mgmtsrvid) throws DBSyncException {
        dbConnect();
        ResultPackage ret_rset;
        try {
            PDQuery q = PDQueryDictionary.locateByName("ROLE.readAllPredefined");
            Statement stmt = m_conn.createStatement();
            // ROLE.PREDEFINED is bound as role_type together with the server id, so the named
            // query can filter roles by type as well as by server.
            Hashtable srvrole_vals = buildSrvRoleVal(p_mgmtsrvid, ROLE.PREDEFINED);
			ResultSet rset = stmt.executeQuery(q.format(dbxlator, srvrole_vals));
			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}
		return ret_rset;
	}
	
    /**<p>readAllRoles() returns a ResultSet of all roles for
	 * the passed management server id</p>
	 */
    public synchronized ResultSet readAllRoles(String p_mgmtsrvid) throws DBSyncException {
        dbConnect();
        ResultPackage ret_rset;
        try {
            PDQuery q = PDQueryDictionary.locateByName("ROLE.readAll");
            Statement stmt = m_conn.createStatement();
            // Binds only mgmtsrvID, so role type does not narrow this read.
            Hashtable mgmtsrvid_val = buildMgmtsrvIDVal(p_mgmtsrvid);
			ResultSet rset = stmt.executeQuery(q.format(dbxlator, mgmtsrvid_val));
			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}
		return ret_rset;
	}

	/**
	 * The keys must match the placeholder names in the ROLE.persist and ROLE.update queries.
	 * Renaming a key here without changing the query would leave that placeholder unfilled.
	 */
	private Hashtable buildROLEVals(int roleid, String mgmtsrvid, String rolename, 
		String description, int role_type) {
        // The initial capacity matches the five entries put below.
        Hashtable vals = new Hashtable(5);
        vals.put("roleID", PDInt32.toValue(roleid));
        vals.put("mgmtsrvID", PDVarChar.toValue(mgmtsrvid));
        vals.put("rolename", PDVarChar.toValue(rolename));
        vals.put("description", PDVarChar.toValue(description));
		vals.put("role_type", PDInt32.toValue(role_type));
        return vals;
	}

    /**
     * The role's server id and the resource's server id are kept under separate keys,
     * rolemgmtsrvID and mgmtsrvID, so a mapping can link a role and a resource that carry
     * different server ids.
     */
    private Hashtable buildPrincipalRoleMapVals(int roleid, String rolemgmtsrvid, 
		String resourceid, String mgmtsrvid, String resourcetype){
        Hashtable vals = new Hashtable(5);
        vals.put("roleID", PDInt32.toValue(roleid));
        vals.put("rolemgmtsrvID", PDVarChar.toValue(rolemgmtsrvid));
        vals.put("resourceID", PDVarChar.toValue(resourceid));
        vals.put("mgmtsrvID", PDVarChar.toValue(mgmtsrvid));
        vals.put("resourcetype", PDVarChar.toValue(resourcetype));
        return vals;
    }

    /**
     * Builds the subset of mapping keys that identifies a resource: id, server id and type.
     */
    private Hashtable buildResourceVals(String resourceid, String mgmtsrvid, String resourcetype) {
        Hashtable vals = new Hashtable(3);
        vals.put("resourceID", PDVarChar.toValue(resourceid));
        vals.put("mgmtsrvID", PDVarChar.toValue(mgmtsrvid));
        vals.put("resourcetype", PDVarChar.toValue(resourcetype));
        return vals;
    }

	/**
	 * Builds a one-entry bind set keyed roleID for the readAllMaps query.
	 */
	private Hashtable buildRoleIDVal(int roleid) {
        Hashtable vals = new Hashtable(1);
        vals.put("roleID", PDInt32.toValue(roleid));
        return vals;
    }

	/**
	 * Builds a one-entry bind set keyed mgmtsrvID for the ROLE.readAll query.
	 */
	private Hashtable buildMgmtsrvIDVal(String mgmtsrvid) {
        Hashtable vals = new Hashtable(1);
        vals.put("mgmtsrvID", PDVarChar.toValue(mgmtsrvid));
        return vals;
    }

	/**
	 * Builds a two-entry bind set. The Hashtable grows past its initial capacity of 1 on the
	 * second put, so the capacity does not limit how many entries it holds.
	 */
	private Hashtable buildSrvRoleVal(String mgmtsrvid, int role_type) {
        Hashtable vals = new Hashtable(1);
        vals.put("mgmtsrvID", PDVarChar.toValue(mgmtsrvid));
        vals.put("role_type", PDInt32.toValue(role_type));
        return vals;
    }
	
}
