/*
 * Reads, inserts and deletes RESOURCECOLLECTION rows, keyed by collectionID, through a single
 * lazily built instance. Every method connects with dbConnect, formats a query from
 * PDQueryDictionary with buildVals and dbxlator, runs it, and always calls dbRelease in finally.
 * Finders return a ResultPackage that keeps the statement together with its rows, while writes
 * close the statement themselves. SQL errors are logged under this class's trace name and rethrown
 * as the method's declared DB exception.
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

public class ResourceCollection_DBManager extends DBManager
{
   private static TraceService fgTraceService;

   static  {
      fgTraceService = null;
      fgTraceService = DBManagerTraceService.getTraceService("ResourceCollection_DBManager");
   }

   /**
    * Shared instance created on the first call to instance().
    */
   static ResourceCollection_DBManager m_singleton_ref = null;

   protected  ResourceCollection_DBManager()
   {  super(); }

   public static synchronized ResourceCollection_DBManager instance()
   {  if (null == m_singleton_ref)
         m_singleton_ref = new ResourceCollection_DBManager();

      return m_singleton_ref;  }

   /**
    * Fetches the collection row for one collectionID. The caller must read and close the returned
    * ResultPackage, since its statement is left open.
    */
   public synchronized ResultSet readEntry(String collectionID) throws DBSyncException
   {
      ResultSet rset = null;

      dbConnect();

      try
      {
         Statement stmt = m_conn.createStatement();
         PDQuery q = PDQueryDictionary.locateByName("RESOURCECOLLECTION.readEntry");
         Object[] bvs = new Object[]{"collectionID", PDVarChar.toValue(collectionID)};
         rset = stmt.executeQuery( q.format(dbxlator, buildVals(bvs)) );
         // The statement is kept inside the wrapper and not closed here, so the result set stays
         // readable.
         rset = new ResultPackage(rset, stmt);
      }
      catch (SQLException sqle)
      {  setExceptionStatus();
         fgTraceService.log(2, 2, "readEntry: " + sqle.getMessage());
         throw new DBSyncException( sqle.getMessage() ); }
      finally
      {  dbRelease(); }

      return rset;
   }

   /**
    * Values come from entry.getFormatValues(). Close runs only on success, while dbRelease runs on
    * both paths.
    */
   public synchronized void insertEntry(ResourceCollection entry) throws DBPersistException
   {
      dbConnect();

      try
      {
         Statement stmt = m_conn.createStatement();
         PDQuery q = PDQueryDictionary.locateByName("RESOURCECOLLECTION.insertEntry");
         Object[] bvs = entry.getFormatValues();
         stmt.executeUpdate( q.format(dbxlator, buildVals(bvs)) );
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
    * Deletes by collectionID alone and does not touch RSRCCOLLECTIONMAP rows; those are removed
    * separately through ResourceCollectionMap_DBManager.
    */
   public synchronized void deleteEntry(String collectionID) throws DBDeleteException
   {
      dbConnect();

      try
      {
         Statement stmt = m_conn.createStatement();
         PDQuery q = PDQueryDictionary.locateByName("RESOURCECOLLECTION.deleteEntry");
         Object[] bvs = new Object[]{"collectionID", PDVarChar.toValue(collectionID)};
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
    * Returns all collections of one type. An empty match still yields a ResultPackage, just with
    * no rows.
    */
   public synchronized ResultSet findByCollectionType(String collectionType) throws DBSyncException
   {
      ResultSet rset = null;

      dbConnect();

      try
      {
         Statement stmt = m_conn.createStatement();
         PDQuery q = PDQueryDictionary.locateByName("RESOURCECOLLECTION.findByCollectionType");
         Object[] bvs = new Object[]{"collectionType", PDVarChar.toValue(collectionType)};
         rset = stmt.executeQuery( q.format(dbxlator, buildVals(bvs)) );
         rset = new ResultPackage(rset, stmt);
      }
      catch (SQLException sqle)
      {  setExceptionStatus();
         fgTraceService.log(2, 2, "findByCollectionType: " + sqle.getMessage());
         throw new DBSyncException( sqle.getMessage() ); }
      finally
      {  dbRelease(); }

      return rset;
   }

   /**
    * Looks collections up by name, bound as the single pair "name" and value. Rows come back the
    * same way as in findByCollectionType.
    */
   public synchronized ResultSet findByName(String name) throws DBSyncException
   {
      ResultSet rset = null;

      dbConnect();

      try
      {
         Statement stmt = m_conn.createStatement();
         PDQuery q = PDQueryDictionary.locateByName("RESOURCECOLLECTION.findByName");
         Object[] bvs = new Object[]{"name", PDVarChar.toValue(name)};
         rset = stmt.executeQuery( q.format(dbxlator, buildVals(bvs)) );
         rset = new ResultPackage(rset, stmt);
      }
      catch (SQLException sqle)
      {  setExceptionStatus();
         fgTraceService.log(2, 2, "findByName: " + sqle.getMessage());
         throw new DBSyncException( sqle.getMessage() ); }
      finally
      {  dbRelease(); }

      return rset;
   }
}
