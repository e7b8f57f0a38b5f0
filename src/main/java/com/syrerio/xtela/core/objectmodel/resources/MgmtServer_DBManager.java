/*
 * Gives callers lazily created shared access to management-server rows: reads by id, by domain,
 * for the local server or all at once, plus insert and update. Each query method fetches a named
 * query from PDQueryDictionary and renders it through dbxlator with converted values. Those values
 * come either from the private Hashtable builders at the end or from the inherited buildVals. The
 * SQL runs on m_conn between dbConnect() and dbRelease(). Reads hand back a ResultPackage pairing
 * the open Statement with its ResultSet, and writes return executeUpdate's row count.
 * SQLExceptions are recorded with setExceptionStatus() and rethrown as DBSyncException or
 * DBPersistException.
 */
package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBConnectionPool;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

public class MgmtServer_DBManager extends DBManager{

  /**
   * Single instance created lazily by localinstance(); instance() returns this same object.
   */
  static MgmtServer_DBManager m_local_ref= null;
  static MgmtServer_DBManager m_singleton_ref = null;
  private static TraceService fgTraceService = null;

  static {
    // Trace channel named for this class, set once at class load; only readDBInterp writes to it.
    fgTraceService = DBManagerTraceService.getTraceService("MgmtServer_DBManager");
  }

  /**
   * Static method used to return a reference to this class (singleton pattern).
   * @return the new or existing instance of this class
   */ 
  public static synchronized MgmtServer_DBManager instance() {
    return (localinstance());
  }


  /**
   * Opens no connection. Any exception from getDBInterp is printed and swallowed, so the caller
   * gets null and the trace line logs that null.
   */
  public synchronized String readDBInterp() {
      String dbinterp = null;
      try {
          dbinterp = DBConnectionPool.getDBInterp();
      } catch (Exception e) {
          e.printStackTrace();
      }
      fgTraceService.log(1, 2, " *** dbinterp: " + dbinterp);
      return dbinterp;
  }

  public static synchronized MgmtServer_DBManager localinstance() {
     // The static synchronized modifier makes concurrent first calls still create only one
     // instance.
     if( m_local_ref == null) {
        m_local_ref = new MgmtServer_DBManager();
     }
     return (m_local_ref);
  }

  public synchronized ResultSet readMgmtServer(String p_mgmtsrvID) throws DBSyncException {

     ResultSet rset;
     ResultPackage ret_rset = null;
     Statement stmt;
     PDQuery q;

     dbConnect();
     try {
        q = PDQueryDictionary.locateByName("MGMTSERVER.read");
        stmt = m_conn.createStatement();

        // The single mgmtsrvID value comes from buildMgmtSrvID, a one-entry table, rather than
        // from a name/value array.
        rset = stmt.executeQuery(q.format(dbxlator, buildMgmtSrvID(p_mgmtsrvID)));

        // The Statement stays open inside the ResultPackage, because closing it would close rset.
        ret_rset = new ResultPackage(rset,stmt);

     } catch( SQLException e) {
         // No trace is written here; the failure shows only through setExceptionStatus() and the
         // DBSyncException.
         setExceptionStatus();
         throw new DBSyncException();
     } finally {
        dbRelease();
     }

     return ret_rset;

  }

  public synchronized ResultSet readAllMgmtServers() throws DBSyncException {

    ResultSet rset;
     ResultPackage ret_rset = null;
     Statement stmt;
     PDQuery q;

    dbConnect();
    try {
       q = PDQueryDictionary.locateByName("MGMTSERVER.readAll");
       stmt = m_conn.createStatement();

       // An empty Object[] selects the array form of buildVals, not the nine-argument private
       // overload, giving a query with no values.
       rset = stmt.executeQuery(q.format(dbxlator, buildVals(new Object[0])));

       ret_rset = new ResultPackage(rset,stmt);

    } catch (SQLException e) {
        setExceptionStatus();
        throw new DBSyncException();
    } finally {
       dbRelease();
    }
    return ret_rset;

 }

  /**
   * Inserts one row from the nine values laid out by the private buildVals and returns
   * executeUpdate's affected-row count. The id is used as given; no sequence is drawn here.
   */
  public synchronized int persistMgmtServer(
     String p_mgmtsrvID,
     String p_admindomain_name,
     String p_descr,
     int p_local_foreign_flag,
     String p_mgmtsrv_url,
     long p_creds_lifetime,
     String p_default_protocol,
     String p_password,
     int p_certificateID
  ) throws DBPersistException
     {

     int ret;
     PDQuery q;
     Statement stmt;

     dbConnect();
     try {
        q = PDQueryDictionary.locateByName("MGMTSERVER.persist");
        stmt = m_conn.createStatement();
        ret = stmt.executeUpdate(q.format(dbxlator,
              buildVals(
                  p_mgmtsrvID,
                  p_admindomain_name,
                  p_descr,
                  p_local_foreign_flag,
                  p_mgmtsrv_url,
                  p_creds_lifetime,
                  p_default_protocol,
                  p_password,
                  p_certificateID
              )));
        stmt.close();
        } catch( SQLException e) {
          setExceptionStatus();
          // The failure goes to standard error through printStackTrace, not to the trace service,
          // before DBPersistException is thrown.
          e.printStackTrace();
          throw new DBPersistException();
        } finally {
          dbRelease();
        }

        return ret;

     }  //persistMgmtServer


  /**
   * Builds the same value table as persistMgmtServer and differs only in the named query
   * MGMTSERVER.update, so renaming a key in buildVals affects both queries.
   */
  public synchronized int updateMgmtServer(
     String p_mgmtsrvID,
     String p_admindomain_name,
     String p_descr,
     int p_local_foreign_flag,
     String p_mgmtsrv_url,
     long p_creds_lifetime,
     String p_default_protocol,
     String p_password,
     int p_certificateID
  ) throws DBPersistException
  {
        int ret;
        PDQuery q;
        Statement stmt;
        dbConnect();
        try {
           q = PDQueryDictionary.locateByName("MGMTSERVER.update");
           stmt = m_conn.createStatement();
           ret = stmt.executeUpdate(q.format(dbxlator,
                 buildVals(
                     p_mgmtsrvID,
                     p_admindomain_name,
                     p_descr,
                     p_local_foreign_flag,
                     p_mgmtsrv_url,
                     p_creds_lifetime,
                     p_default_protocol,
                     p_password,
                     p_certificateID
                     )));
           stmt.close();
           } catch( SQLException e) {
             setExceptionStatus();
             e.printStackTrace();
             throw new DBPersistException();
           } finally {
             dbRelease();
           }

           return ret;

     }  // updateMgmtServer

     // intentionally does nothing
     public synchronized void deleteMgmtServer(String p_mgmtsrvID) throws DBDeleteException {
     }

     public synchronized ResultSet readLocalMgmtServer() throws DBSyncException {

      ResultSet rset;
        ResultPackage ret_rset = null;
        Statement stmt;
        PDQuery q;
        Object[] bvs;

       dbConnect();
       try {
          q = PDQueryDictionary.locateByName("MGMTSERVER.readLocal");
          stmt = m_conn.createStatement();
          bvs = new Object[] {
                 "local_foreign_flag", PDInt32.toValue(MgmtServer.LOCAL) };

          rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));

          ret_rset = new ResultPackage(rset,stmt);

       } catch (SQLException e) {
           setExceptionStatus();
           throw new DBSyncException();
       } finally {
          dbRelease();
       }
       return ret_rset;

    }

    // given the Domain name, return a ResultSet
    // containing all MgmtServer objects within the domain
    public synchronized ResultSet readMgmtServerforDomain(String p_admindomain_name) throws DBSyncException {

      ResultSet rset;
        ResultPackage ret_rset = null;
        Statement stmt;
        PDQuery q;

       dbConnect();
       try {
          q = PDQueryDictionary.locateByName("MGMTSERVER.readforDomain");
          stmt = m_conn.createStatement();

          // The domain goes in under "admindomain_name", the same key buildVals uses when rows are
          // persisted.
          rset = stmt.executeQuery(q.format(dbxlator, buildDomainName(p_admindomain_name)));

          ret_rset = new ResultPackage(rset,stmt);

       } catch (SQLException e) {
           setExceptionStatus();
           throw new DBSyncException();
       } finally {
          dbRelease();
       }
       return ret_rset;

    }

    // given the MgmtSrvID, return a ResultSet with its domain name
    public synchronized ResultSet readDomainName(String p_mgmtsrvid) throws DBSyncException {

      ResultSet rset;
        ResultPackage ret_rset = null;
        Statement stmt;
        PDQuery q;

       dbConnect();
       try {
          q = PDQueryDictionary.locateByName("MGMTSERVER.readDomainName");
          stmt = m_conn.createStatement();

          // Reuses buildMgmtSrvID to look up by id like readMgmtServer, but selects through
          // MGMTSERVER.readDomainName.
          rset = stmt.executeQuery(q.format(dbxlator, buildMgmtSrvID(p_mgmtsrvid)));

          ret_rset = new ResultPackage(rset,stmt);

       } catch (SQLException e) {
           setExceptionStatus();
           throw new DBSyncException();
       } finally {
          dbRelease();
       }
       return ret_rset;

    }

    /**
     * One-entry table keyed "mgmtsrvID"; the capacity 1 only sizes the initial table.
     */
    private Hashtable buildMgmtSrvID(String mgmtsrvID) {

         Hashtable vals = new Hashtable(1);

         vals.put("mgmtsrvID", PDVarChar.toValue(mgmtsrvID));

        return vals;

     }

    /**
     * Private overload of buildVals that takes typed fields: strings go through PDVarChar, the
     * flag and certificateID through PDInt32, and creds_lifetime through PDInt64. Hashtable.put
     * throws NullPointerException for a null value, so every converted value must be non-null.
     */
    private Hashtable buildVals(
            String mgmtsrvID,
            String admindomain_name,
            String descr,
            int local_foreign_flag,
            String mgmtsrv_url,
            long creds_lifetime,
            String default_protocol,
            String password,
            int certificateID
        ) {

         Hashtable vals = new Hashtable(9);

         vals.put("mgmtsrvID", PDVarChar.toValue(mgmtsrvID));
         vals.put("admindomain_name", PDVarChar.toValue(admindomain_name));
         vals.put("descr", PDVarChar.toValue(descr));
         vals.put("local_foreign_flag", PDInt32.toValue(local_foreign_flag));
         vals.put("mgmtsrv_url", PDVarChar.toValue(mgmtsrv_url));
         vals.put("creds_lifetime", PDInt64.toValue(creds_lifetime));
         vals.put("default_protocol", PDVarChar.toValue(default_protocol));
         vals.put("password", PDVarChar.toValue(password));
         vals.put("certificateID", PDInt32.toValue(certificateID));

        return vals;

     }


     /**
      * One-entry table for the domain filter, using the same key buildVals uses for the domain.
      */
     private Hashtable buildDomainName(String domain_name) {

         Hashtable vals = new Hashtable(1);

         vals.put("admindomain_name", PDVarChar.toValue(domain_name));

        return vals;

    }
}
