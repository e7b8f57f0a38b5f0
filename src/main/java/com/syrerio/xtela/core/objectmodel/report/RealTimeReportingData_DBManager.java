/*
 * Inserts and purges rows of the REALTIMEREPORTDATA table through a single lazily created manager.
 * insertEntry binds all seven entity fields into a parameterized INSERT, and
 * deleteBeforeReportDate runs a named dictionary query formatted with a millisecond cutoff. Both
 * methods call dbConnect first, use the inherited m_conn, and call dbRelease in finally. An
 * SQLException sets the exception status, is logged through the class trace service, and is
 * rethrown as the kernel persist or delete exception.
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
  * RealTimeReportingData table manager
  */
public class RealTimeReportingData_DBManager extends DBManager 
{

   /**
     * Constructor
     */
   protected RealTimeReportingData_DBManager()
   {
      super();
   }
   static RealTimeReportingData_DBManager m_singleton_ref = null;


   /**
     * Get the class singleton reference
     */
   public synchronized static RealTimeReportingData_DBManager instance()
   {
      if( null == m_singleton_ref )
         m_singleton_ref = new RealTimeReportingData_DBManager();

      return m_singleton_ref;
   }

  /**
  * Insert a new entry in the db
  * 
  */
  public synchronized void insertEntry(RealTimeReportingData realTimeEntry)  throws DBPersistException
  {
    dbConnect();
    try
    {
      PreparedStatement ps = m_conn.prepareStatement( "INSERT INTO REALTIMEREPORTDATA (SEQUENCENUMBER, ENDPOINTID, TASKID, REPORTDATE, STATUS, XMLDOCUMENT, HISTORYCOUNT) VALUES (?, ?, ?, ?, ?, ?, ?)" );
      // Parameter order matches the column list above: 1 sequence, 2 endpoint, 3 task, 4 date, 5
      // status, 6 document, 7 history count.
      ps.setLong(1, realTimeEntry.getSequenceNumber());
      ps.setString(2, realTimeEntry.getEndpointID());
      ps.setString(3, realTimeEntry.getTaskID());
      // The entity's report date must be non-null here.
      ps.setLong(4, realTimeEntry.getReportDate().getTime());
      ps.setString(5, realTimeEntry.getStatus());
      // The document is bound as characters; the stream length is the string length.
      String xmlDocument = realTimeEntry.getXMLDocument();
      ps.setCharacterStream(6, new StringReader(xmlDocument), xmlDocument.length());
      ps.setInt(7, realTimeEntry.getHistoryCount());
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
      dbRelease();
    }
  }
  /**
   * Set once, in the static block below, when the class initializes; both methods log their SQL
   * errors through it.
   */
  private static TraceService fgTraceService = null;
  static
  {
    fgTraceService = DBManagerTraceService.getTraceService("RealTimeReportingData_DBManager");
  }
  /**
   *  Delete all the entries in the table that have a report date before the given date
   */
  public synchronized int deleteBeforeReportDate(Date date) throws DBDeleteException
  {
    int nbrRecordsDeleted = 0;
    dbConnect();
    try
    {
      Statement sm = m_conn.createStatement();
      PDQuery query = PDQueryDictionary.locateByName("REALTIMEREPORTDATA.deleteBeforeReportDate");
      Object [] values = { "reportDate",PDInt64.toValue(date.getTime()) };
      // The count of affected rows returned by executeUpdate becomes this method's return value.
      nbrRecordsDeleted = sm.executeUpdate( query.format(DBManager.dbxlator, DBManager.buildVals(values)));
      sm.close();
    }
    catch(SQLException sqlEx)
    {
      setExceptionStatus();
      fgTraceService.log(2, 2, "deleteBeforeReportDate: " + sqlEx.getMessage());
      throw new DBDeleteException(sqlEx.getMessage());
    }
    finally{
      dbRelease();
    }
    return nbrRecordsDeleted;
  }
}
