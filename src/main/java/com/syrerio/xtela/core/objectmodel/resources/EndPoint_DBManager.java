/*
 * Reads, inserts, updates and deletes endpoint rows through one lazily created shared instance.
 * Most methods fetch a named query from PDQueryDictionary, fill it with values converted by the
 * PD* helpers, render it with dbxlator and run it on m_conn between dbConnect() and dbRelease().
 * readEndPoints differs: it builds a parameterized IN query itself. Reads return a ResultPackage
 * that keeps the Statement with its ResultSet, so the caller consumes the rows after the method
 * returns. Every instance method is synchronized, and every SQLException is logged, recorded with
 * setExceptionStatus() and turned into a DB*Exception.
 */
package com.syrerio.xtela.core.objectmodel.resources;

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
import com.syrerio.xtela.core.objectmodel.kernel.Sequence_DBManager;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Extends DBManager, from which dbConnect, dbRelease, m_conn, dbxlator, buildVals and
 * setExceptionStatus are inherited; every query method here relies on them.
 */
public class EndPoint_DBManager extends DBManager{

   /**
    * Holds the one instance that localinstance() creates on its first call; nothing in this class
    * resets it.
    */
   static EndPoint_DBManager m_local_ref= null;

  static EndPoint_DBManager m_singleton_ref = null;
  private static TraceService fgTraceService = null;

 static {
    // Trace channel named after this class, set once when the class loads; every failure path logs
    // through it with the same two leading arguments.
    fgTraceService = DBManagerTraceService.getTraceService("EndPoint_DBManager");
  }

  /**
   * Static method used to return a reference to this class (singleton pattern).
   * @return the new or existing instance of this class
   */
  public static synchronized EndPoint_DBManager instance() {
     // Delegates to localinstance(), so both accessors return the same object.
     return (localinstance());     
  }
  public static synchronized EndPoint_DBManager localinstance() {
    // The static synchronized modifier guards this check, so concurrent first calls still build
    // only one instance.
    if( m_local_ref == null) {
       m_local_ref = new EndPoint_DBManager();
     }
     return (m_local_ref);    

  }
  /**
   * Retrieve endpoint data from the sql database using the EndPoint's uuid
   *
   * @param   p_UUID   - uniquely identifies the endpoint
   * @return  ResultSet - the database query results
   * @throws  DBSyncException - if the db operation fails
   */
  public synchronized ResultSet readEndPoint(String p_UUID)
    throws DBSyncException {
    Statement stmt;
    ResultSet rset;
    ResultPackage ret_rset = null;
    PDQuery q = null;
    Object[] bvs;
    String xlated;
    // The dbRelease() in the finally block pairs with this call on both the returning and the
    // throwing paths.
    dbConnect();
    try {
      stmt = m_conn.createStatement();
      q = PDQueryDictionary.locateByName("ENDPOINT.read");
      bvs = new Object[] {
        "UUID", PDVarChar.toValue(p_UUID) };
      // dbxlator renders the query text with the values substituted, and the result is run as
      // plain SQL on the fresh Statement.
      xlated = q.format(dbxlator, buildVals(bvs));
      rset = stmt.executeQuery(xlated);
      // The Statement is not closed here, because closing it would also close rset; it travels
      // with the rows inside the ResultPackage.
      ret_rset = new ResultPackage(rset, stmt);
    } catch (SQLException sqle) {
      // Records the failure on the manager before rethrowing. The SQL message reaches only the
      // trace log, not the thrown DBSyncException.
      setExceptionStatus();
      fgTraceService.log(2, 2, "readEndPoint: " + sqle.getMessage()); 
      throw new DBSyncException();
    } finally {
      dbRelease();
    }
    return ret_rset;

  }
  /**
   * Retrieve endpoints data from the sql database using the EndPoint's uuid
   *
   * @param   endpoints  a list of endpoint uuid identifiers (strings)
   * @return  ResultSet - the database query results
   * @throws  DBSyncException - if the db operation fails
   */
  public synchronized ResultSet readEndPoints(String[] endpoints)
    throws DBSyncException {
     
      // A null array returns null before any connection is taken. An empty array, by contrast,
      // still runs a query.
      if (null == endpoints) {
          return null;
      }
      
      // one bind placeholder per endpoint uuid
      StringBuffer ids = new StringBuffer();
      // Builds one placeholder per uuid, so three uuids give "?, ?, ?" and the IN list always
      // matches the number of setString calls below.
      for (int j = 0; j < endpoints.length; j++) {
          if (ids.length() > 0) {
              ids.append(", ");
          }
          ids.append("?");
      }
      
    // An empty list matches no rows.
    if (ids.length() == 0) {
        // SQL has no empty IN list, so a typed null keeps the statement valid; uuid compared with
        // null is never true.
        ids.append("cast(null as varchar(1))");
    }
    PreparedStatement stmt;
    ResultSet rset;
    ResultPackage ret_rset = null;
    dbConnect();
    try {
        // Only the generated placeholders or the null literal are concatenated into the SQL; the
        // uuids themselves go through bind parameters.
        stmt = m_conn.prepareStatement("select * from endpoint where uuid in (" + ids.toString() + ")");
        for (int j = 0; j < endpoints.length; j++) {
            // JDBC parameter indexes are 1-based, so element j binds to index j + 1.
            stmt.setString(j + 1, endpoints[j]);
        }
        rset = stmt.executeQuery();
        ret_rset = new ResultPackage(rset, stmt);
    } catch (SQLException sqle) {
      setExceptionStatus();
      fgTraceService.log(2, 2, "readEndPoints: " + sqle.getMessage()); 
      throw new DBSyncException();
    } finally {
      dbRelease();
    }
    return ret_rset;

  }
  /**
   * Retrieves all the endpoints in the DB
   *
   * @return  ResultSet
   * @throws  DBSyncException - if the db operation fails
   */
  public synchronized ResultSet readAllEndPoints()
    throws DBSyncException {
    Statement stmt;
    ResultSet rset;
    ResultPackage ret_rset = null;
    String xlated;
    PDQuery q;
    dbConnect();
    try {
      stmt = m_conn.createStatement();
      q = PDQueryDictionary.locateByName("ENDPOINT.readAll");
      // The readAll query takes no values, so null is passed instead of a built value set.
      xlated = q.format(dbxlator, null);
      rset = stmt.executeQuery(xlated);
      ret_rset = new ResultPackage(rset, stmt);
    } catch (SQLException e) {
      setExceptionStatus();
      fgTraceService.log(2, 2, "readAllEndPoints: " + e.getMessage());
      throw new DBSyncException();
    } finally {
      dbRelease();
    }
    return ret_rset;

  }

  /**
   * Persist the data for this EndPoint into the database.
   *
   * @return the uuid for the EndPoint.
   * @throws DBPersistException if a persistence problem occurrs. 
   */
  public synchronized String persistEndPoint(
    String p_UUID,
    String p_name,
    String p_description,
    String p_adminDomainName,
    String p_ipaddress,
    String p_owner_userID,
    String p_owner_mgmtsrvID,
    String p_password,
    int p_certificateID,
    String p_creator,
    long p_creationTimestamp,
    int p_features,
    String p_appData, String stateStr, String gmtOffset, String version)
    throws DBPersistException {
      
      Statement stmt;
      PDQuery q;
      Object[] bvs;
      
    dbConnect();
    try {
      //get the seqno for the endpointid when none is given
      if (p_UUID.equalsIgnoreCase("")) {
        // An empty UUID draws the next value of the "endpointid" sequence, inside the try after
        // dbConnect(). That generated id is both inserted and returned.
        p_UUID =Sequence_DBManager.localinstance().nextValStr("endpointid");
      }
        stmt = m_conn.createStatement();
        q = PDQueryDictionary.locateByName("ENDPOINT.persist");
        // Names and converted values alternate here: certificateID and features go through
        // PDInt32, creationTimestamp through PDInt64, and the rest through PDVarChar.
        bvs =
            new Object[] {
                "UUID",
                PDVarChar.toValue(p_UUID),
                "name",
                PDVarChar.toValue(p_name),
                "description",
                PDVarChar.toValue(p_description),
                "adminDomainName",
                PDVarChar.toValue(p_adminDomainName),
                "ipaddress",
                PDVarChar.toValue(p_ipaddress),
                "owner_userID",
                PDVarChar.toValue(p_owner_userID),
                "owner_mgmtsrvID",
                PDVarChar.toValue(p_owner_mgmtsrvID),
                "password",
                PDVarChar.toValue(p_password),
                "certificateID",
                PDInt32.toValue(p_certificateID),
                "creator",
                PDVarChar.toValue(p_creator),
                "creationTimestamp",
                PDInt64.toValue(p_creationTimestamp),
                "features",
                PDInt32.toValue(p_features),
                "appData",
                PDVarChar.toValue(p_appData), "state",
                PDVarChar.toValue(stateStr),
                "gmtoffset",
                PDVarChar.toValue(gmtOffset), "version", PDVarChar.toValue(version)
            };
        // The insert's affected-row count is ignored; success is signalled only by returning the
        // UUID.
        stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
        stmt.close();
      } catch (SQLException e) {
         setExceptionStatus();
         fgTraceService.log(2, 2, "persistEndPoint: " + e.getMessage());
         throw new DBPersistException();
      } finally {
         dbRelease();
      }
      // Returns the caller's UUID unchanged or the generated one, so callers learn the key of a
      // new row.
      return p_UUID;
    } //persistEndPoint

    /**
     * Shorter form for callers without time-zone or version data. It passes "" for both gmtOffset
     * and version, and still generates a UUID when p_UUID is empty.
     */
    public synchronized String persistEndPoint(
         String p_UUID,
         String p_name,
         String p_description,
         String p_adminDomainName,
         String p_ipaddress,
         String p_owner_userID,
         String p_owner_mgmtsrvID,
         String p_password,
         int p_certificateID,
         String p_creator,
         long p_creationTimestamp,
         int p_features,
         String p_appData, String stateStr)
         throws DBPersistException {

        return persistEndPoint(p_UUID, p_name, p_description, p_adminDomainName, p_ipaddress, p_owner_userID, p_owner_mgmtsrvID,
                               p_password, p_certificateID, p_creator, p_creationTimestamp, p_features, p_appData, stateStr, "", "");
    } //persistEndPoint

    /**
     * Takes the same values as persistEndPoint but runs ENDPOINT.update, and uses p_UUID as given
     * with no sequence fallback. It returns executeUpdate's affected-row count, so 0 means the
     * statement changed nothing.
     */
    public synchronized int updateEndPoint(
      String p_UUID,
      String p_name,
      String p_description,
      String p_adminDomainName,
      String p_ipaddress,
      String p_owner_userID,
      String p_owner_mgmtsrvID,
      String p_password,
      int p_certificateID,
      String p_creator,
      long p_creationTimestamp,
      int p_features,
      String p_appData, String stateStr, String gmtOffset, String version)
      throws DBPersistException
   {
      int ret;
      Statement stmt;
      PDQuery q;
      Object[] bvs;
      dbConnect();
      try {
        stmt = m_conn.createStatement();
        q = PDQueryDictionary.locateByName("ENDPOINT.update");
        bvs =
          new Object[] {
            "UUID",
            PDVarChar.toValue(p_UUID),
            "name",
            PDVarChar.toValue(p_name),
            "description",
            PDVarChar.toValue(p_description),
            "adminDomainName",
            PDVarChar.toValue(p_adminDomainName),
            "ipaddress",
            PDVarChar.toValue(p_ipaddress),
            "owner_userID",
            PDVarChar.toValue(p_owner_userID),
            "owner_mgmtsrvID",
            PDVarChar.toValue(p_owner_mgmtsrvID),
            "password",
            PDVarChar.toValue(p_password),
            "certificateID",
            PDInt32.toValue(p_certificateID),
            "creator",
            PDVarChar.toValue(p_creator),
            "creationTimestamp",
            PDInt64.toValue(p_creationTimestamp),
            "features",
            PDInt32.toValue(p_features),
            "appData",
            PDVarChar.toValue(p_appData), "state", PDVarChar.toValue(stateStr),
            "gmtoffset", PDVarChar.toValue(gmtOffset), "version", PDVarChar.toValue(version)
          };
        
        ret = stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
        stmt.close();
      } catch (SQLException e) {
        setExceptionStatus();
        fgTraceService.log(2, 2, "updateEndPoint: " +e.getMessage());
        throw new DBPersistException();
      } finally {
        dbRelease();
      }
      return ret;
    } //updateEndPoint

    public synchronized int updateEndPoint(
         String p_UUID,
         String p_name,
         String p_description,
         String p_adminDomainName,
         String p_ipaddress,
         String p_owner_userID,
         String p_owner_mgmtsrvID,
         String p_password,
         int p_certificateID,
         String p_creator,
         long p_creationTimestamp,
         int p_features,
         String p_appData, String stateStr)
         throws DBPersistException {
        // Passes "" for gmtOffset and version to the full updateEndPoint.
        return updateEndPoint(p_UUID, p_name, p_description, p_adminDomainName, p_ipaddress, p_owner_userID, p_owner_mgmtsrvID,
                              p_password, p_certificateID, p_creator, p_creationTimestamp, p_features, p_appData, stateStr, "", "");
    }
    /**
     * Deletes an endpoint entry
     * @param uuid the uuid (primary key) for the DB row entry
     */
  public synchronized void deleteEndPoint(String uuid) throws DBDeleteException {
      Statement stmt;
      PDQuery q;
      Object[] bvs;
      dbConnect();
      try {
          stmt = m_conn.createStatement();
          q = PDQueryDictionary.locateByName("ENDPOINT.deleteEntry");
          // The key here is lowercase "uuid", unlike the "UUID" key used by the read, persist and
          // update queries.
          bvs = new Object[] {"uuid", PDVarChar.toValue(uuid) };
          stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
          stmt.close();
      } catch (SQLException sqle) {
          setExceptionStatus();
          fgTraceService.log(2, 2, "deleteEntry: " + sqle.getMessage()); 
          // Unlike the other methods, this one carries the SQL message into the thrown
          // DBDeleteException.
          throw new DBDeleteException(sqle.getMessage());
      } finally {
          dbRelease();
      }
  }
}
