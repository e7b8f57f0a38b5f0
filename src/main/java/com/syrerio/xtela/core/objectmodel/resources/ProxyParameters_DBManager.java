/*
 * Reads and writes the PROXYPARAMETERS rows through one shared instance obtained from instance(),
 * with each row keyed by an endpoint_id and domain pair. Every method runs the same steps: take
 * the connection with dbConnect, look up a named query in PDQueryDictionary, fill it with
 * name/value pairs through buildVals and dbxlator, run it, and call dbRelease in finally. Reads
 * return the rows wrapped together with their Statement in a ResultPackage. Writes close their
 * statement. A SQLException is logged and rethrown as the DB exception type that method declares.
 */
package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ProxyParameters_DBManager extends DBManager
{
   /**
    * Trace channel named after this class; each catch block writes its SQL error message here,
    * prefixed with the method or query name.
    */
   private static TraceService fgTraceService;

   static
   {  fgTraceService = null;
      fgTraceService = DBManagerTraceService.getTraceService("ProxyParameters_DBManager"); }

   /**
    * Created lazily by instance(); every caller within one class loader then shares the one object
    * and its inherited connection state.
    */
   static ProxyParameters_DBManager m_singleton_ref = null;

   protected  ProxyParameters_DBManager()
   {  super(); }

   /**
    * Synchronized on the class so two first callers cannot both see null and build two managers.
    */
   public static synchronized ProxyParameters_DBManager instance()
   {  if (null == m_singleton_ref)
         m_singleton_ref = new ProxyParameters_DBManager();

      return m_singleton_ref;  }

   /**
    * Returns the rows for one (endpoint_id, domain) key. Instance methods are synchronized on the
    * singleton, so calls never interleave on the shared m_conn.
    */
   public synchronized ResultSet readEntry(String sPK1, String sPK2)
   throws DBSyncException
   {
      Statement stmt = null;
      ResultSet rset = null;

      // Connect is outside the try, so a failure here skips the catch and the dbRelease in
      // finally.
      dbConnect();

      try
      {
         stmt = m_conn.createStatement();

         PDQuery q = PDQueryDictionary.locateByName("PROXYPARAMETERS.readEntry");
         // Bind values are a flat array of name/value pairs: here four elements, two pairs, with
         // sPK1 bound to endpoint_id and sPK2 to domain.
         Object[] bvs = new Object[]{"endpoint_id", PDVarChar.toValue(sPK1), "domain", PDVarChar.toValue(sPK2)};
         rset = stmt.executeQuery( q.format(dbxlator, buildVals(bvs)) );

         // The statement is not closed here. It travels inside the ResultPackage with the rows,
         // because closing it would also close the result set the caller is about to read.
         rset = new ResultPackage(rset, stmt);
      }
      catch (SQLException sqle)
      {  setExceptionStatus();
         // Only the message is carried into the new exception; the SQLException itself is not
         // attached as its cause.
         fgTraceService.log(2, 2, "readEntry: " + sqle.getMessage());
         throw new DBSyncException( sqle.getMessage() ); }
      finally
      {  dbRelease(); }

      return rset;
   }

   /**
    * Persists a new row. The column values come entirely from entry.getFormatValues() in whatever
    * order the insert query expects.
    */
   public synchronized void insertEntry(ProxyParameters entry)
   throws DBPersistException
   {
      Statement stmt = null;

      dbConnect();

      try
      {
         stmt = m_conn.createStatement();

         PDQuery q = PDQueryDictionary.locateByName("PROXYPARAMETERS.insertEntry");
         Object[] bvs = entry.getFormatValues();
         stmt.executeUpdate( q.format(dbxlator, buildVals(bvs)) );

         // Close only runs on success; the connection is handed back by dbRelease in either case.
         stmt.close();
      }
      catch (SQLException sqle)
      {  setExceptionStatus();
         fgTraceService.log(2, 2, "insertEntry: " + sqle.getMessage());
         throw new DBPersistException( sqle.getMessage() ); }
      finally
      {  dbRelease(); }
   }

   /**
    * Same flow as insertEntry with the same value array. Which of those values act as the key is
    * decided by the stored update query.
    */
   public synchronized void updateEntry(ProxyParameters entry)
   throws DBPersistException
   {
      Statement stmt = null;

      dbConnect();

      try
      {
         stmt = m_conn.createStatement();

         PDQuery q = PDQueryDictionary.locateByName("PROXYPARAMETERS.updateEntry");
         Object[] bvs = entry.getFormatValues();
         stmt.executeUpdate( q.format(dbxlator, buildVals(bvs)) );

         stmt.close();
      }
      catch (SQLException sqle)
      {  setExceptionStatus();
         fgTraceService.log(2, 2, "updateEntry: " + sqle.getMessage());
         throw new DBPersistException( sqle.getMessage() ); }
      finally
      {  dbRelease(); }
   }

   /**
    * Removes the row for one (endpoint_id, domain) pair. The pair is bound the same way as in
    * readEntry.
    */
   public synchronized void deleteEntry(String sPK1, String sPK2)
   throws DBDeleteException
   {
      Statement stmt = null;

      dbConnect();

      try
      {
         stmt = m_conn.createStatement();

         PDQuery q = PDQueryDictionary.locateByName("PROXYPARAMETERS.deleteEntry");
         Object[] bvs = new Object[]{"endpoint_id", PDVarChar.toValue(sPK1), "domain", PDVarChar.toValue(sPK2)};
         stmt.executeUpdate( q.format(dbxlator, buildVals(bvs)) );

         stmt.close();
      }
      catch (SQLException sqle)
      {  setExceptionStatus();
         fgTraceService.log(2, 2, "deleteEntry: " + sqle.getMessage());
         throw new DBDeleteException( sqle.getMessage() ); }
      finally
      {  dbRelease(); }
   }

   /**
    * Binds only endpoint_id, so the query can match every domain stored for that endpoint.
    */
   public synchronized void deleteAllForEndpointID(String sPK1)
   throws DBDeleteException
   {
      Statement stmt = null;

      dbConnect();

      try
      {
         stmt = m_conn.createStatement();

         PDQuery q = PDQueryDictionary.locateByName("PROXYPARAMETERS.deleteAllForEndpointID");
         Object[] bvs = new Object[]{"endpoint_id", PDVarChar.toValue(sPK1)};
         stmt.executeUpdate( q.format(dbxlator, buildVals(bvs)) );

         stmt.close();
      }
      catch (SQLException sqle)
      {  setExceptionStatus();
         fgTraceService.log(2, 2, "deleteAllForEndpointID: " + sqle.getMessage());
         throw new DBDeleteException( sqle.getMessage() ); }
      finally
      {  dbRelease(); }
   }

   public synchronized ResultSet findAllProxyParameters()
   throws DBSyncException
   {
      Statement stmt = null;
      ResultSet rset = null;

      dbConnect();

      try
      {
         stmt = m_conn.createStatement();

         PDQuery q = PDQueryDictionary.locateByName("PROXYPARAMETERS.readAll");
         // This query takes no bind values, so null is passed to format in place of a buildVals
         // result.
         rset = stmt.executeQuery( q.format(dbxlator, null) );

         rset = new ResultPackage(rset, stmt);
      }
      catch (SQLException sqle)
      {  setExceptionStatus();
         fgTraceService.log(2, 2, "readAll: " + sqle.getMessage());
         throw new DBSyncException( sqle.getMessage() ); }
      finally
      {  dbRelease(); }

      return rset;
   }

   /**
    * Like findAllProxyParameters but narrowed to one endpoint_id. The caller reads and closes the
    * returned ResultPackage.
    */
   public synchronized ResultSet findAllProxyParametersForEndpointID(String sPK1)
   throws DBSyncException
   {
      Statement stmt = null;
      ResultSet rset = null;

      dbConnect();

      try
      {
         stmt = m_conn.createStatement();

         PDQuery q = PDQueryDictionary.locateByName("PROXYPARAMETERS.readAllForEndpointID");
         Object[] bvs = new Object[]{"endpoint_id", PDVarChar.toValue(sPK1)};
         rset = stmt.executeQuery( q.format(dbxlator, buildVals(bvs)) );

         rset = new ResultPackage(rset, stmt);
      }
      catch (SQLException sqle)
      {  setExceptionStatus();
         fgTraceService.log(2, 2, "readAllForEndpointID: " + sqle.getMessage());
         throw new DBSyncException( sqle.getMessage() ); }
      finally
      {  dbRelease(); }

      return rset;
   }
}
