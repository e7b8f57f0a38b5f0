/*
 * Holds one row of the historical report table in memory: endpoint and task ids, a report date, an
 * XML document and a report type. An object is built empty or read from an open ResultSet by load,
 * which maps columns by position and turns SQL NULL strings into empty strings. persist hands the
 * object to the HistoricalReportingData_DBManager singleton for insertion. The static
 * deleteBeforeDate forwards a cutoff date to that same manager, so both paths share its connection
 * handling and locking.
 */
package com.syrerio.xtela.core.objectmodel.report;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/*
 * This class is the representation of the HISTORICALREPORTDATA table.
 */

public class HistoricalReportingData
{
   protected String                           endpointID;
   protected String                           taskID;
   /**
    * This is the only field that starts as null. persist and getFormatValues both call getTime on
    * it, so it must be set before either is used.
    */
   protected Date                             reportDate;
   protected String                           xmlDocument;
   protected String                           reportType;

   public HistoricalReportingData()
   {
      super();

      endpointID   = "";
      taskID       = "";
      reportDate   = null;
      xmlDocument  = "";
      reportType   = "";
   }

   /**
    * The no-argument defaults are not applied here; every field comes from load, so the cursor
    * must already sit on the row to read.
    */
   public HistoricalReportingData(ResultSet rs) throws SQLException
   {
      load(rs); // ResultSet rs must be open and positioned properly
   }

   public String getEndpointID()
   {
      return endpointID;
   }
   public void setEndpointID(String endpointID)
   {
      this.endpointID = endpointID;
   }
   public String getTaskID()
   {
      return taskID;
   }
   public void setTaskID(String taskID)
   {
      this.taskID = taskID;
   }
   public Date getReportDate()
   {
      return reportDate;
   }
   public void setReportDate(Date reportDate)
   {
      this.reportDate = reportDate;
   }
   public String getXMLDocument()
   {
      return xmlDocument;
   }
   public void setXMLDocument(String xmlDocument)
   {
      this.xmlDocument = xmlDocument;
   }
   public String getReportType()
   {
      return reportType;
   }
   public void setReportType(String reportType)
   {
      this.reportType = reportType;
   }
   public void persist()
      throws DBPersistException
   {
      HistoricalReportingData_DBManager.instance().insertEntry(this);
   }
   /**
    * Reads five columns by position, 1 through 5, in the order endpoint, task, date, document,
    * type, and returns 5, the index of the last column read. The query that produced rs must
    * select the columns in this order.
    */
   public int load(ResultSet rs) throws SQLException
   {
      int idx = 0;

      String endpointID_raw = null;
      idx++;
      endpointID_raw = rs.getString(idx);
      endpointID = ((null != endpointID_raw) ? endpointID_raw : "");

      String taskID_raw = null;
      idx++;
      taskID_raw = rs.getString(idx);
      taskID = ((null != taskID_raw) ? taskID_raw : "");

      idx++;
      // The date is stored as epoch milliseconds. JDBC getLong returns 0 for SQL NULL, so a null
      // column gives the epoch start rather than a null date.
      reportDate = new Date(rs.getLong(idx));

      String xmlDocument_raw = null;
      idx++;
      xmlDocument_raw = rs.getString(idx);
      xmlDocument = ((null != xmlDocument_raw) ? xmlDocument_raw : "");

      String reportType_raw = null;
      idx++;
      reportType_raw = rs.getString(idx);
      reportType = ((null != reportType_raw) ? reportType_raw : "");

      return idx;
   }
   /**
    * Returns ten entries that alternate field name and typed value, the same layout the managers
    * pass to DBManager.buildVals.
    */
   public Object [] getFormatValues()
   {
      Object [] values =
      {
         "endpointID",     PDVarChar.toValue(endpointID),
         "taskID",         PDVarChar.toValue(taskID),
         "reportDate",     PDInt64.toValue(reportDate.getTime()),
         "xmlDocument",    PDVarChar.toValue(xmlDocument),
         "reportType",     PDVarChar.toValue(reportType),
      };

      return values;
   }
   public static int deleteBeforeDate(Date startDate)
      throws DBDeleteException
   {
      return HistoricalReportingData_DBManager.instance().deleteBeforeReportDate(startDate);
   }
   public void display()
   {
      System.out.println("endpointID = " + endpointID);
      System.out.println("taskID = " + taskID);
      System.out.println("reportDate = " + reportDate);
      System.out.println("xmlDocument = " + xmlDocument);
      System.out.println("reportType = " + reportType);
   }
}
