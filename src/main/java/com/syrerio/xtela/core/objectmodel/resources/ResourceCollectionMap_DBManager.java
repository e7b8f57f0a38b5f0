/*
 * Keeps the RSRCCOLLECTIONMAP rows that tie resources to collections, with a single shared
 * instance from instance(). Each method takes the inherited connection with dbConnect and fetches
 * a named query from PDQueryDictionary. It fills that query with name/value pairs through
 * buildVals and dbxlator and always releases in finally. Reads hand back a ResultPackage holding
 * both rows and statement. Writes close their statement, and deleteByCollectionID also reports how
 * many rows went. Each SQLException is logged here and rethrown as DBSyncException,
 * DBPersistException or DBDeleteException.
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

public class ResourceCollectionMap_DBManager extends DBManager
{
   private static TraceService fgTraceService;

   static  {
      fgTraceService = null;
      fgTraceService = DBManagerTraceService.getTraceService("ResourceCollectionMap_DBManager");
   }

   /**
    * Lazily filled by instance() and then reused by every caller.
    */
   static ResourceCollectionMap_DBManager m_singleton_ref = null;

   protected  ResourceCollectionMap_DBManager()
   {  super(); }

   public static synchronized ResourceCollectionMap_DBManager instance()
   {  if (null == m_singleton_ref)
         m_singleton_ref = new ResourceCollectionMap_DBManager();

      return m_singleton_ref;  }

   /**
    * Column values and their order come from entry.getFormatValues(). A failing insert becomes
    * DBPersistException carrying only the SQL message.
    */
   public synchronized void insertEntry(ResourceCollectionMap entry) throws DBPersistException
   {
      Statement stmt = null;

      dbConnect();

      try
      {
         stmt = m_conn.createStatement();

         PDQuery q = PDQueryDictionary.locateByName("RSRCCOLLECTIONMAP.insertEntry");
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
    * The statement stays open inside the returned ResultPackage so the caller can still iterate
    * the rows; closing it here would invalidate them.
    */
   public synchronized ResultSet findByCollectionID(String collectionID) throws DBSyncException {
      ResultSet rset = null;

      dbConnect();

      try
      {
         Statement stmt = m_conn.createStatement();
         PDQuery q = PDQueryDictionary.locateByName("RSRCCOLLECTIONMAP.findByCollectionID");
         Object[] bvs = new Object[]{"collectionID", PDVarChar.toValue(collectionID)};
         rset = stmt.executeQuery( q.format(dbxlator, buildVals(bvs)) );
         rset = new ResultPackage(rset, stmt);
      }
      catch (SQLException sqle)
      {  setExceptionStatus();
         fgTraceService.log(2, 2, "findByCollectionID: " + sqle.getMessage());
         throw new DBSyncException( sqle.getMessage() ); }
      finally
      {  dbRelease(); }

      return rset;
   }

   /**
    * Matches a collection plus attributes beginning with the given text.
    */
   public synchronized ResultSet findByCollectionIDAndAttribute(String collectionID, String attribute) throws DBSyncException {
      ResultSet rset = null;

      dbConnect();

      try
      {
         Statement stmt = m_conn.createStatement();
         PDQuery q = PDQueryDictionary.locateByName("RSRCCOLLECTIONMAP.findByCollectionIDAndAttribute");
         // The "%" is appended before binding, so "size" is sent as "size%". If the stored query
         // compares with LIKE, that acts as a prefix match.
         Object[] bvs = new Object[]{"collectionID", PDVarChar.toValue(collectionID),
                                     "attribute",    PDVarChar.toValue(attribute + "%")};
         rset = stmt.executeQuery( q.format(dbxlator, buildVals(bvs)) );
         rset = new ResultPackage(rset, stmt);
      }
      catch (SQLException sqle)
      {  setExceptionStatus();
         fgTraceService.log(2, 2, "findByCollectionIDAndAttribute: " + sqle.getMessage());
         throw new DBSyncException( sqle.getMessage() ); }
      finally
      {  dbRelease(); }

      return rset;
   }

   /**
    * Deletes a single mapping identified by both collectionID and resourceID; either value alone
    * does not select the row.
    */
   public synchronized void deleteEntry(String collectionID, String resourceID) throws DBDeleteException
   {
      dbConnect();

      try
      {
         Statement stmt = m_conn.createStatement();
         PDQuery q = PDQueryDictionary.locateByName("RSRCCOLLECTIONMAP.deleteEntry");
         Object[] bvs = new Object[]{"collectionID", PDVarChar.toValue(collectionID),
                                     "resourceID",   PDVarChar.toValue(resourceID)};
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
    * Removes every mapping of one collection and returns the count reported by executeUpdate, e.g.
    * 3 when three resources were linked and 0 when none were.
    */
   public synchronized int deleteByCollectionID(String collectionID) throws DBDeleteException
   {
      // A SQLException throws before the return, so callers only ever see the count from
      // executeUpdate.
      int numAffected = -1;

      dbConnect();

      try
      {
         Statement stmt = m_conn.createStatement();
         PDQuery q = PDQueryDictionary.locateByName("RSRCCOLLECTIONMAP.deleteByCollectionID");
         Object[] bvs = new Object[]{"collectionID", PDVarChar.toValue(collectionID)};
         numAffected = stmt.executeUpdate( q.format(dbxlator, buildVals(bvs)) );

         stmt.close();
      }
      catch (SQLException sqle)
      {  setExceptionStatus();
         fgTraceService.log(2, 2, "deleteByCollectionID: " + sqle.getMessage());
         throw new DBDeleteException( sqle.getMessage() ); }
      finally
      {  dbRelease(); }

      return numAffected;
   }

   /**
    * Looks up mappings by resource ID and collection name rather than collection ID. The join or
    * subquery that resolves the name lives in the stored query.
    */
   public synchronized ResultSet findByResourceIDAndCollectionName(String resourceID, String collectionName) throws DBSyncException {
      ResultSet rset = null;

      dbConnect();

      try
      {
         Statement stmt = m_conn.createStatement();
         PDQuery q = PDQueryDictionary.locateByName("RSRCCOLLECTIONMAP.findByResourceIDAndCollectionName");
         Object[] bvs = new Object[]{"resourceID", PDVarChar.toValue(resourceID),
                                     "collectionName", PDVarChar.toValue(collectionName)};
         rset = stmt.executeQuery( q.format(dbxlator, buildVals(bvs)) );
         rset = new ResultPackage(rset, stmt);
      }
      catch (SQLException sqle)
      {  setExceptionStatus();
         fgTraceService.log(2, 2, "findByResourceIDAndCollectionName: " + sqle.getMessage());
         throw new DBSyncException( sqle.getMessage() ); }
      finally
      {  dbRelease(); }

      return rset;
   }
}
