/*
 * Writes and purges rows of the HISTORICALREPORTDATA table through one shared manager instance.
 * insertEntry binds an entity's fields into a parameterized INSERT, while deleteBeforeReportDate
 * formats a named query from the query dictionary with a cutoff value. Both methods call dbConnect
 * first, use the inherited m_conn, and call dbRelease afterwards. On SQLException each method sets
 * the exception status, logs the message, and rethrows it wrapped in the kernel exception type.
 */
package com.syrerio.xtela.core.objectmodel.report;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.util.TraceService;

import java.io.StringReader;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

/** 
  * HistoricalReportingData table manager
  */
public class HistoricalReportingData_DBManager extends DBManager {

   /**
     * Constructor
     */
   protected HistoricalReportingData_DBManager()
   {
      super();
   }
   /**
    * Created lazily by instance; it stays null until the first call.
    */
   static HistoricalReportingData_DBManager m_singleton_ref = null;


   /**
     * Get the class singleton reference
     */
   public synchronized static HistoricalReportingData_DBManager instance()
   {
      if( null == m_singleton_ref )
         m_singleton_ref = new HistoricalReportingData_DBManager();

      return m_singleton_ref;
   }

   /**
   * Insert a new entry in the db
   * 
   */
   public synchronized void insertEntry(HistoricalReportingData historicalEntry) throws DBPersistException
   {
      dbConnect();
      try
      {
         PreparedStatement ps = m_conn.prepareStatement( "INSERT INTO HISTORICALREPORTDATA (ENDPOINTID, TASKID, REPORTDATE, XMLDOCUMENT, REPORTTYPE) VALUES (?, ?, ?, ?, ?)" );
         ps.setString(1, historicalEntry.getEndpointID());
         ps.setString(2, historicalEntry.getTaskID());
         // Requires a non-null report date. The date is stored as epoch milliseconds, matching how
         // load reads it back with getLong.
         ps.setLong(3, historicalEntry.getReportDate().getTime());
         // The document is bound as characters; the stream length is the string length.
         String xmlDocument = historicalEntry.getXMLDocument();
         ps.setCharacterStream(4, new StringReader(xmlDocument), xmlDocument.length());
         ps.setString(5, historicalEntry.getReportType());

         ps.execute();
         ps.close();
      }
      catch(SQLException sqlEx)
      {
         setExceptionStatus();
         fgTraceService.log(2, 2, "insertEntry: " + sqlEx.getMessage());
         throw new DBPersistException(sqlEx.getMessage());
      }
      finally
      {
         // Runs on both success and failure, so dbRelease is paired with dbConnect on every path.
         dbRelease();
      }
   }
   private static TraceService fgTraceService = null;
   static
   {
      fgTraceService = DBManagerTraceService.getTraceService("HistoricalReportingData_DBManager");
   }
   
   /**
    *  Delete all the entries in the table that have a report date before startDate
    */
   public synchronized int deleteBeforeReportDate(Date startDate) throws DBDeleteException
   {
      int nbrRecordsDeleted = 0;
      dbConnect();
      try
      {
         Statement sm = m_conn.createStatement();
         PDQuery query = PDQueryDictionary.locateByName("HISTORICALREPORTDATA.deleteBeforeReportDate");
         Object[] values = {"reportDate", PDInt64.toValue(startDate.getTime())};
         // The cutoff is passed as epoch milliseconds under the name reportDate, which the named
         // query's format step substitutes. The result is the JDBC update count, the number of
         // rows removed.
         nbrRecordsDeleted = sm.executeUpdate( query.format(DBManager.dbxlator, DBManager.buildVals(values)));
         sm.close();
      } 
      catch (SQLException sqlEx)
      {
         setExceptionStatus();
         fgTraceService.log(2, 2, "deleteBeforeReportDate: " + sqlEx.getMessage());
         throw new DBDeleteException(sqlEx.getMessage());
      }
      finally
      {
         dbRelease();
      }
      return nbrRecordsDeleted;
   }
}
