package com.syrerio.xtela.core.objectmodel.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

/**
 This class is a convenience object to execute SQL statements 
 relative to the ACL and ACLEntry tables. 
 Post conditions for all read* methods: the caller MUST call the returned ResultSet's close() method. 
 */
public class ACL_DBManager extends DBManager
{


   

    /**
     * Created lazily by localinstance(); instance() and localinstance() both hand out this one
     * object.
     */
    static ACL_DBManager m_local_ref=null;
    static ACL_DBManager m_singleton_ref=null;
    
    private static TraceService fgTraceService=null;
    
    static {
        // Set once when the class loads, so every method can log through it without a null check.
        fgTraceService = DBManagerTraceService.getTraceService( "ACL_DBManager" );
    }
    
    /** This method calls the ACLFactory to sync/flush cached acls. 
        @param aclname.
    */
    public void syncCachedACL( String aclname ) {
        // Cache flushing is best effort. DBSyncException and DBNoSuchElementException are
        // swallowed, so a failed or unknown ACL never fails the database write that triggered the
        // flush.
        try {
            fgTraceService.log( 1, 3, "Calling ACLFactory.syncACL for [" + aclname + "]");
            ACLFactory.syncACL( aclname );
        } catch (DBSyncException e) {
        } catch(DBNoSuchElementException ns) {}
    }
    
    /** This method calls the ACLEntryFactory to sync/flush cached acls. 
        @param aclname.
    */
    public void syncCachedACLEntry( String aclname, String elementname ) {
        // Flushes the entry first, then its ACL. Both calls share one try, so if the entry sync
        // throws, the ACL sync is skipped and the exception is swallowed.
        try {
            fgTraceService.log( 1, 3, "Calling ACLEntryFactory.syncACLEntry for [" + aclname + ", " +elementname + "]");
            ACLEntryFactory.syncACLEntry( aclname, elementname );
            syncCachedACL( aclname );
        } catch (DBSyncException e) {
        } catch(DBNoSuchElementException ns) {}
    }
    
    public static synchronized ACL_DBManager instance()
    {

        // This returns the same object as localinstance(). No other instance is created.
        return localinstance();

    }


    public static synchronized ACL_DBManager localinstance()
    {
        // The static synchronized method holds the class lock, so concurrent first calls still
        // create only one manager.
        if (m_local_ref==null)
        {
            m_local_ref = new ACL_DBManager();
        }

        return m_local_ref;
    }
    /**
    Get a specific ACL.
     @return The result set containing the entry.
     @exception com.syrerio.xtela.core.objectmodel.kernel.DBSyncException thrown when the operation fails.
    */
    public synchronized ResultSet readACL(
        String p_aclname)
        throws com.syrerio.xtela.core.objectmodel.kernel.DBSyncException
    {
        // dbConnect stays outside the try, so a failed connect never reaches the dbRelease in
        // finally.
        dbConnect();
        try
        {
            PDQuery q = PDQueryDictionary.locateByName("ACL.read");
            // The statement is not closed here. It goes into the ResultPackage with rset, and
            // closing is left to the caller as the class contract requires.
            Statement stmt = m_conn.createStatement();
            ResultSet rset = stmt.executeQuery( q.format( dbxlator, buildaclNameVal( p_aclname ) ) );
            return new ResultPackage (rset,stmt);
        }
        catch (SQLException e)
        {
            // Records the failure status before converting the error. The SQLException itself is
            // not carried into the DBSyncException.
            setExceptionStatus();
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException();
        }
        finally
        {
            // finally runs before the caller gets the result set, so every row is read after
            // dbRelease.
            dbRelease();
        }
    }

    /**
    Read all the acls.
    @param filter selects the query: ACL.ALL, ACL.DBMGR or any other value
    @return The result set containing all of the acls.
    @exception com.syrerio.xtela.core.objectmodel.kernel.DBSyncException
    */
    public synchronized ResultSet readAllACLs(int filter)
        throws com.syrerio.xtela.core.objectmodel.kernel.DBSyncException
    {
        dbConnect();
        try
        {

            Statement stmt = m_conn.createStatement();
            PDQuery q;

            // ACL.ALL selects the "nodbmgr" query and ACL.DBMGR selects the "dbmgr" one. Any other
            // filter value falls back to the plain readAll query.
            if(filter==ACL.ALL)
                q = PDQueryDictionary.locateByName("ACL.readAll.nodbmgr");
            else if(filter==ACL.DBMGR)
                q = PDQueryDictionary.locateByName("ACL.readAll.dbmgr");
            else
                q = PDQueryDictionary.locateByName("ACL.readAll");

            // An empty value array is passed because these queries bind nothing.
            ResultSet rset = stmt.executeQuery(q.format(dbxlator, buildVals(new Object[0])));
            return new ResultPackage(rset,stmt);
        }
        catch (SQLException e)
        {
            setExceptionStatus();
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException();
        }
        finally
        {
            dbRelease();
        }
    }

    /**
    Create an ACL for the DB
    This method will fail if the entry already exists, making it impossible to
    update any values through it.

    @param  p_aclname The unique name of this ACL
    @return int - number of rows affected - should be 1.
    @exception com.syrerio.xtela.core.objectmodel.kernel.DBPersistException
    */
    public synchronized int  persistACL(
        String p_aclname,
        String p_servicename)
        throws com.syrerio.xtela.core.objectmodel.kernel.DBPersistException
    {

        dbConnect();
        try
        {
            PDQuery q = PDQueryDictionary.locateByName("ACL.persist");

            Statement stmt = m_conn.createStatement();

            // Returns the row count from executeUpdate as is. This method does no cache sync,
            // unlike updateACL.
            int ret = stmt.executeUpdate(q.format(dbxlator,buildACLVals(p_aclname, p_servicename)));
            // The statement is closed here because nothing returned depends on it. If
            // executeUpdate throws, this line is not reached.
            stmt.close();
            return ret;
        }
        catch (SQLException e)
        {
            setExceptionStatus();
            e.printStackTrace();
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBPersistException();
        }
        finally
        {
            dbRelease();
        }
    }

    /**
    Update an ACL for the DB
    This method will fail if the entry does not exist.

    @param  p_aclname The unique name of this ACL
    @return int - number of rows affected - should be 1.
    @exception com.syrerio.xtela.core.objectmodel.kernel.DBPersistException
    */
    public synchronized int  updateACL(
        String p_aclname,
        String p_servicename)
        throws com.syrerio.xtela.core.objectmodel.kernel.DBPersistException
    {

        dbConnect();
        int ret;
        try
        {
            PDQuery q = PDQueryDictionary.locateByName("ACL.update");

            Statement stmt = m_conn.createStatement();

            ret = stmt.executeUpdate(q.format(dbxlator,buildACLVals(p_aclname, p_servicename)));
            stmt.close();
        }
        catch (SQLException e)
        {
            setExceptionStatus();
            e.printStackTrace();
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBPersistException();
        }
        finally
        {
            dbRelease();
        }
        
        // Runs only after a successful update and after dbRelease. The cached ACL is flushed even
        // when 0 rows matched.
        syncCachedACL( p_aclname );
        return ret;
    }
    
    /** Delete a specific ACL.
        @return void
        @param - aclname name of the ACL
        @throws com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException 
    */
    public synchronized void deleteACL(String aclName) throws com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException
    {

        dbConnect();

        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q =  PDQueryDictionary.locateByName("ACL.deleteEntry");
            // Name and value alternate for buildVals. The key is spelled "aclName" here but
            // "aclname" in the private builders, and each spelling goes with its own query.
            Object[] bvs = { "aclName", PDVarChar.toValue(aclName)};
  
            // The row count is ignored, so deleting a missing ACL is not an error. No cache sync
            // is done on delete.
            stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            stmt.close();

        }
        catch (SQLException sqle)
        {
            setExceptionStatus();
            // The SQL message is logged and also passed into the DBDeleteException.
            fgTraceService.log(2, 2, "deleteACLEntry: "+sqle.getMessage());
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException(sqle.getMessage());
        }
        finally
        {
          dbRelease();
        }
    }




    /**
    Get a specific ACLEntry.
     @return The result set containing the entry.
     @exception com.syrerio.xtela.core.objectmodel.kernel.DBSyncException thrown when the operation fails.
    */
    public synchronized ResultSet readACLEntry(
        String p_aclname,
        String p_elementname)
        throws com.syrerio.xtela.core.objectmodel.kernel.DBSyncException
    {
        dbConnect();
        try
        {
            PDQuery q = PDQueryDictionary.locateByName("ACLENTRY.read");
            Statement stmt = m_conn.createStatement();
            // Binds both names through the same builder used by readAllPermissionRoleMaps.
            ResultSet rset = stmt.executeQuery( q.format( dbxlator, buildACLEleNameVals( p_aclname, p_elementname ) ) );
            return new ResultPackage (rset,stmt);
        }
        catch (SQLException e)
        {
            setExceptionStatus();
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException();
        }
        finally
        {
            dbRelease();
        }
    }

    /**
    Get all ACLEntries for the specified ACL.
     @param aclname the name of the ACL
     @return The result set containing the entries.
     @exception com.syrerio.xtela.core.objectmodel.kernel.DBSyncException thrown when the operation fails.
    */
    public synchronized ResultSet readAllACL_Entries(String aclname) throws com.syrerio.xtela.core.objectmodel.kernel.DBSyncException
    {

        dbConnect();

        try{

            PDQuery q = PDQueryDictionary.locateByName("ACLENTRY.readAll");
            Statement stmt = m_conn.createStatement();

            // Binds only the ACL name, so every entry under that ACL is returned.
            ResultSet rset = stmt.executeQuery( q.format( dbxlator, buildaclNameVal( aclname ) ) );
            return new ResultPackage (rset,stmt);
        }
        catch (SQLException e)
        {
            setExceptionStatus();
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException();
        }
        finally
        {
            dbRelease();
        }
    }

    /**
    Create an ACLEntry for the DB
    This method will fail if the entry already exists, making it impossible to
    update any values through it.

    Requirements for parameters (i.e. the callers responsibility to check for the following):
    <ul>
    <li> elementname must reference an existing entity
    </ul>

    @param  p_aclname The name of the existing ACL to which this Entry belongs
    @param  p_elementname The fully qualified name of the entity or service this entry refers to.
    @param  p_unauthenticated If this ACL applies to unauthenticated (e.g. nonAAA users) then this will be set to 1 else 0 (for false)
    @return int - number of rows affected - should be 1.
    @exception com.syrerio.xtela.core.objectmodel.kernel.DBPersistException
    */
    public synchronized int  persistACLEntry(
        String p_aclname,
        String p_elementname,
        int   p_unauthenticated
        )
        throws com.syrerio.xtela.core.objectmodel.kernel.DBPersistException
    {

        dbConnect();
        int ret;
        try
        {
            PDQuery q = PDQueryDictionary.locateByName("ACLENTRY.persist");

            Statement stmt = m_conn.createStatement();

            // p_unauthenticated is bound as a 32-bit integer. The documented 1/0 values are not
            // enforced, so any int reaches the row.
            ret = stmt.executeUpdate(q.format(dbxlator,buildACLEntry(p_aclname, p_elementname,p_unauthenticated)));

            stmt.close();
        }
        catch (SQLException e)
        {
            setExceptionStatus();
            e.printStackTrace();
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBPersistException();
        }
        finally
        {
            dbRelease();
        }
        
        // Flushes the whole ACL rather than the single entry, because a new entry changes the
        // ACL's set of entries.
        syncCachedACL( p_aclname );
        return ret;
    }

    /**
    Update an ACLEntry for the DB
    This method will fail if the entry does not exist.

    Requirements for parameters (i.e. the callers responsibility to check for the following):
    <ul>
    <li> elementname must reference an existing entity
    </ul>

    @param  p_aclname The name of the existing ACL to which this Entry belongs
    @param  p_elementname The fully qualified name of the entity or service this entry refers to.
    @param  p_unauthenticated If this ACL applies to unauthenticated (e.g. nonAAA users) then this will be set to 1 else 0 (for false)
    @return int - number of rows affected - should be 1.
    @exception com.syrerio.xtela.core.objectmodel.kernel.DBPersistException
    */
    public synchronized int  updateACLEntry(
        String p_aclname,
        String p_elementname,
        int p_unauthenticated
        )
        throws com.syrerio.xtela.core.objectmodel.kernel.DBPersistException
    {

        dbConnect();
        int ret;
        try
        {
            PDQuery q = PDQueryDictionary.locateByName("ACLENTRY.update");
            Statement stmt = m_conn.createStatement();
            ret =   stmt.executeUpdate(q.format(dbxlator,buildACLEntry(p_aclname, p_elementname, p_unauthenticated)));
            stmt.close();
        }
        catch (SQLException e)
        {
            setExceptionStatus();
            e.printStackTrace();
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBPersistException();
        }
        finally
        {
            dbRelease();
        }
        
        // Flushes the entry and then its ACL, and only after a successful update.
        syncCachedACLEntry( p_aclname, p_elementname );
        return ret;
    }




    /** Delete a specific ACLEntry.

        @return void
        @param - aclname name of the ACL
        @param - elementname just what it says.
        @throws com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException 
    */
    public synchronized void deleteACLEntry(String aclname, String elementname) throws com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException
    {

        dbConnect();

        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q =  PDQueryDictionary.locateByName("ACLENTRY.deleteEntry");
            // Two name/value pairs. Java allows the trailing comma in the initializer.
            Object[] bvs = { "aclName", PDVarChar.toValue(aclname),
                             "elementName", PDVarChar.toValue(elementname), };

            // No cache sync and no row count, so a missing entry deletes silently.
            stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            stmt.close();

        }
        catch (SQLException sqle)
        {
            setExceptionStatus();
            fgTraceService.log(2, 2, "deleteACLEntry: "+sqle.getMessage());
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException(sqle.getMessage());
        }
        finally
        {
          dbRelease();
        }
    }


    /** Delete all ACLEntry objects for a specific ACL.

        @return void
        @param - aclname name of the ACL
        @throws com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException 
    */
    public synchronized void deleteACLEntryByACLName(String aclName) throws com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException
    {

        dbConnect();

        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q =  PDQueryDictionary.locateByName("ACLENTRY.deleteByACLName");
            Object[] bvs = { "aclName", PDVarChar.toValue(aclName)};

            // Removes every entry of the ACL in one statement. Role maps for those entries are
            // removed only by the separate PERMISSIONROLEMAP delete methods.
            stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            stmt.close();

        }
        catch (SQLException sqle)
        {
            setExceptionStatus();
            fgTraceService.log(2, 2, "deleteACLEntry: "+sqle.getMessage());
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException(sqle.getMessage());
        }
        finally
        {
          dbRelease();
        }
    }

    /** 
    Get a specific PermissionRoleMap.
    @return The result set containing the entry.
    @exception com.syrerio.xtela.core.objectmodel.kernel.DBSyncException thrown when the operation fails.
    */
    public synchronized ResultSet readPermissionRoleMap(
        String p_aclname,
        String p_elementname,
        int    p_roleid,
        String p_mgmtsrvid)
        throws com.syrerio.xtela.core.objectmodel.kernel.DBSyncException
    {
        dbConnect();
        try
        {
            PDQuery q = PDQueryDictionary.locateByName("PERMISSIONROLEMAP.read");
            Statement stmt = m_conn.createStatement();
            // All four values are bound. The roleID and mgmtsrvID keys are mixed case, unlike
            // aclname and elementname.
            ResultSet rset = stmt.executeQuery( q.format( dbxlator, buildPermissionRoleMap( p_aclname, p_elementname, p_roleid, p_mgmtsrvid) ) );
            return new ResultPackage (rset,stmt);
        }
        catch (SQLException e)
        {
            setExceptionStatus();
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException();
        }
        finally
        {
            dbRelease();
        }
    }

    /** 
    Get all PermissionRoleMaps for the specified ACLEntry.
     @param aclname the name of the ACL
     @param elementname the fully qualified name of the entity or service this entry refers to.                        
     @return The result set containing the entries.
     @exception com.syrerio.xtela.core.objectmodel.kernel.DBSyncException thrown when the operation fails.
    */
    public synchronized ResultSet readAllPermissionRoleMaps(String p_aclname, String p_elementname) throws com.syrerio.xtela.core.objectmodel.kernel.DBSyncException
    {

        dbConnect();

        try{

            PDQuery q = PDQueryDictionary.locateByName("PERMISSIONROLEMAP.readAll");
            Statement stmt = m_conn.createStatement();

            ResultSet rset = stmt.executeQuery( q.format( dbxlator, buildACLEleNameVals( p_aclname, p_elementname ) ) );
            return new ResultPackage (rset,stmt);
        }
        catch (SQLException e)
        {
            setExceptionStatus();
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException();
        }
        finally
        {
            dbRelease();
        }
    }

    /**                                                         
    Create a PermissionRoleMap for the DB                              
    This method will fail if the entry already exists, making it impossible to
    update any values through it.

    Requirements for parameters (i.e. the callers responsibility to check for the following):
    <ul>
    <li> elementname must reference an existing entity
    </ul>

     @param aclname the name of the ACL
     @param elementname the fully qualified name of the entity or service this entry refers to.
     @param roleID identifies the pertinent role                                                                     
     @param mgmtsrvID identifies the mgmt server the rule applies to                                                 
    @return int - number of rows affected - should be 1.
    @exception com.syrerio.xtela.core.objectmodel.kernel.DBPersistException
    */
    public synchronized int  persistPermissionRoleMap(
        String p_aclname,
        String p_elementname,
        int p_roleid,
        String p_mgmtsrvid)
        throws com.syrerio.xtela.core.objectmodel.kernel.DBPersistException
    {

        dbConnect();
        int ret;
        try
        {
            PDQuery q = PDQueryDictionary.locateByName("PERMISSIONROLEMAP.persist");

            Statement stmt = m_conn.createStatement();

            // Returns the row count from executeUpdate. The owning entry is flushed afterwards.
            ret = stmt.executeUpdate(q.format(dbxlator,buildPermissionRoleMap( p_aclname, p_elementname, p_roleid, p_mgmtsrvid) ));

            stmt.close();
        }
        catch (SQLException e)
        {
            setExceptionStatus();
            e.printStackTrace();
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBPersistException();
        }
        finally
        {
            dbRelease();
        }
        
        // The flush runs after dbRelease and only on success. It also flushes the ACL through
        // syncCachedACLEntry.
        syncCachedACLEntry( p_aclname, p_elementname );
        return ret;
    }

    /**
    Update a PermissionRoleMap for the DB
    This method will fail if the entry does not exist.

    Requirements for parameters (i.e. the callers responsibility to check for the following):
    <ul>
    <li> elementname must reference an existing entity
    </ul>

     @param aclname the name of the ACL
     @param elementname the fully qualified name of the entity or service this entry refers to.
     @param roleID identifies the pertinent role
     @param mgmtsrvID identifies the mgmt server the rule applies to
    @return int - number of rows affected - should be 1.
    @exception com.syrerio.xtela.core.objectmodel.kernel.DBPersistException
    */
    public synchronized int  updatePermissionRoleMap(
        String p_aclname,
        String p_elementname,
        int p_roleid,
        String p_mgmtsrvid)
        throws com.syrerio.xtela.core.objectmodel.kernel.DBPersistException
    {

        dbConnect();
        int ret;
        try
        {
            PDQuery q = PDQueryDictionary.locateByName("PERMISSIONROLEMAP.update");
            Statement stmt = m_conn.createStatement();
            ret =   stmt.executeUpdate(q.format(dbxlator,buildPermissionRoleMap(p_aclname,p_elementname,p_roleid,p_mgmtsrvid)));
            stmt.close();
        }
        catch (SQLException e)
        {
            setExceptionStatus();
            e.printStackTrace();
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBPersistException();
        }
        finally
        {
            dbRelease();
        }
        
        syncCachedACLEntry( p_aclname, p_elementname );
        return ret;
    }
    
    /** Delete a specific PermissionRoleMap.

    @return void
    @param aclname the name of the ACL
    @param elementname the fully qualified name of the entity or service this entry refers to.
    @param roleID identifies the pertinent role
    @throws com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException
    */
    public synchronized void deletePermissionRoleMap(String aclName, String elementName, int roleID)
                                                                               throws com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException
    {

        dbConnect();

        try {
            Statement stmt = m_conn.createStatement();

            PDQuery q =  PDQueryDictionary.locateByName("PERMISSIONROLEMAP.deleteEntry");
            // Three name/value pairs. roleID is bound as a 32-bit integer. mgmtsrvID is not part
            // of the match.
            Object[] bvs = { "aclName", PDVarChar.toValue(aclName),
                            "elementName", PDVarChar.toValue(elementName),
                            "roleID", PDInt32.toValue(roleID) };

            // This delete does no cache sync, unlike deleteAllACLEntryPermissionRoleMaps.
            stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            stmt.close();

        }
        catch (SQLException sqle)
        {
            setExceptionStatus();
            fgTraceService.log(2, 2, "deletePermissionRoleMap: "+sqle.getMessage());
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException(sqle.getMessage());
        }
        finally
        {
            dbRelease();
        }
    }

    /** Delete all PermissionRoleMap object for a particular ACL.  

        @return void
        @param aclname the name of the ACL

        @throws com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException 
    */
    public synchronized void deletePermissionRoleMapByACLName(String aclName) 
                                   throws com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException    
    {

        dbConnect();

        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q =  PDQueryDictionary.locateByName("PERMISSIONROLEMAP.deleteByACLName");
            Object[] bvs = { "aclName", PDVarChar.toValue(aclName)};
            stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            stmt.close();

        }
        catch (SQLException sqle)
        {
            setExceptionStatus();
            fgTraceService.log(2, 2, "deletePermissionRoleMapByACLName: "+sqle.getMessage());
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException(sqle.getMessage());
        }
        finally
        {
          dbRelease();
        }
    }

    /** Delete all PermissionRoleMap object for a particular role.

        @return void
        @param roleID identifies the pertinent role 

        @throws com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException 
    */
    public synchronized void deletePermissionRoleMapByRoleID(int roleID) 
                                   throws com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException    
    {

        dbConnect();

        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q =  PDQueryDictionary.locateByName("PERMISSIONROLEMAP.deleteByRoleID");
            // Matches on the role alone, so the maps for that role are removed across every ACL
            // and element.
            Object[] bvs = { "roleID", PDInt32.toValue(roleID)};
            stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            stmt.close();

        }
        catch (SQLException sqle)
        {
            setExceptionStatus();
            fgTraceService.log(2, 2, "deletePermissionRoleMapByRoleID: "+sqle.getMessage());
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException(sqle.getMessage());
        }
        finally
        {
          dbRelease();
        }
    }


    /** Delete all PermissionRoleMap records associated with one particular aclName/elementName combo.

    @return void
    @param p_aclname the name of the ACL
    @param p_elementname the fully qualified name of the entity or service this entry refers to.
    @throws com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException
    */
    public synchronized void deleteAllACLEntryPermissionRoleMaps(
                                        String p_aclname,
                                        String p_elementname         )
                              throws com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException
    {

        dbConnect();
        try
        {
            PDQuery q = PDQueryDictionary.locateByName("PERMISSIONROLEMAP.deleteAll");
            Statement stmt = m_conn.createStatement();

            // The row count is ignored, so an entry with no maps is not an error.
            stmt.executeUpdate(q.format(dbxlator,buildACLEleNameVals(p_aclname,p_elementname)));
            stmt.close();
        }
        catch (SQLException e)
        {
            setExceptionStatus();
            e.printStackTrace();
            throw new com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException();
        }
        finally
        {
            dbRelease();
        }
        
        // Reached only when the delete succeeded. The cached entry and ACL are flushed so readers
        // stop seeing the removed maps.
        syncCachedACLEntry( p_aclname, p_elementname );
    }




private java.util.Hashtable buildaclNameVal(String aclname)
{
    // A single key; the capacity of 1 is only an initial size hint.
    java.util.Hashtable vals = new java.util.Hashtable(1);
    vals.put("aclname", PDVarChar.toValue(aclname));
    
    return vals;
}

private java.util.Hashtable buildDBMgrVal(String DBMgrname)
{
    java.util.Hashtable vals = new java.util.Hashtable(1);
    vals.put("dbmgrname", PDVarChar.toValue(DBMgrname));
    
    return vals;
}

private java.util.Hashtable buildACLVals(String aclname, String servicename)
{

    java.util.Hashtable vals = new java.util.Hashtable(2);
    vals.put("aclname", PDVarChar.toValue(aclname) );
    vals.put("servicename", PDVarChar.toValue(servicename));
    return vals;
}

private java.util.Hashtable buildACLEleNameVals(String aclname, String elementname)
{

    java.util.Hashtable vals = new java.util.Hashtable(2);
    // Shared by the read, readAll and deleteAll queries for entries and permission role maps.
    vals.put("aclname", PDVarChar.toValue(aclname));
    vals.put("elementname", PDVarChar.toValue(elementname));
    return vals;
}


private java.util.Hashtable buildACLEntry(
        String  aclname,
        String  elementname,
        int    unauthenticated
        )
{

    // Three keys go in; Hashtable grows past its initial capacity as needed.
    java.util.Hashtable vals = new java.util.Hashtable(2);
    
    vals.put("aclname", PDVarChar.toValue(aclname));
    vals.put("elementname", PDVarChar.toValue(elementname));
    vals.put("unauthenticated",PDInt32.toValue(unauthenticated));

    return vals;
}

private java.util.Hashtable buildPermissionRoleMap(
        String aclname,
        String elementname,
        int    roleid,
        String mgmtsrvid)
{
    // The four keys must match what the PERMISSIONROLEMAP read, persist and update queries take.
    java.util.Hashtable vals = new java.util.Hashtable(2);
    
    vals.put("aclname", PDVarChar.toValue(aclname));
    vals.put("elementname", PDVarChar.toValue(elementname));
    vals.put("roleID", PDInt32.toValue(roleid));
    vals.put("mgmtsrvID", PDVarChar.toValue(mgmtsrvid));

    return vals;
}

}
