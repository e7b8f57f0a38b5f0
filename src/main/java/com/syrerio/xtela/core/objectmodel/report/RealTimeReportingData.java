/*
 * Holds one row of the real-time report table in memory: a sequence number, endpoint and task ids,
 * a report date, a status string, an XML document and a history count. An object is built with
 * defaults or read positionally from a ResultSet by load, which turns SQL NULL strings into empty
 * strings. persist sends the object to the RealTimeReportingData_DBManager singleton for
 * insertion. The static deleteBeforeDate forwards a cutoff date to that same manager.
 */
package com.syrerio.xtela.core.objectmodel.report;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/*
 * This class is the representation of the REALTIMEREPORTDATA table.
 */

public class RealTimeReportingData
{
   protected long                             sequenceNumber;
   protected String                           endpointID;
   protected String                           taskID;
   protected Date                             reportDate;
   protected String                           status;
   protected String                           xmlDocument;
   protected int                              historyCount;

   public RealTimeReportingData()
   {
      super();

      // Defaults to -1 until it is set or loaded. persist writes whatever value is held, so -1 is
      // inserted if the number was never set.
      sequenceNumber = -1;
      endpointID     = "";
      taskID         = "";
      // Left null. persist and getFormatValues call getTime on it, so it must be set first.
      reportDate     = null;
      status         = "";
      xmlDocument    = "";
      historyCount   = 0;
   }

   /**
    * The defaults above are not applied here; load fills every field, so rs must sit on the row to
    * read.
    */
   public RealTimeReportingData(ResultSet rs) throws SQLException
   {
      load(rs); // ResultSet rs must be open and positioned properly
   }

   public long getSequenceNumber()
   {
      return sequenceNumber;
   }
   public void setSequenceNumber(long sequenceNumber)
   {
      this.sequenceNumber = sequenceNumber;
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
   public String getStatus()
   {
      return status;
   }
   public void setStatus(String status)
   {
      this.status = status;
   }
   public String getXMLDocument()
   {
      return xmlDocument;
   }
   public void setXMLDocument(String xmlDocument)
   {
      this.xmlDocument = xmlDocument;
   }
   public int getHistoryCount()
   {
      return historyCount;
   }
   public void setHistoryCount(int historyCount)
   {
      this.historyCount = historyCount;
   }
   public void persist()
      throws DBPersistException
   {
      RealTimeReportingData_DBManager.instance().insertEntry(this);
   }
   /**
    * Reads seven columns by position using pre-increment, so idx runs 1 through 7 in the order
    * sequence, endpoint, task, date, status, document, history count, and 7 is returned. The
    * producing query must select the columns in that order.
    */
   public int load(ResultSet rs) throws SQLException
   {
      int idx = 0;

      // JDBC getLong and getInt return 0 for SQL NULL. A null sequence number, date or history
      // count therefore becomes 0, and a null date becomes the epoch start.
      sequenceNumber = rs.getLong(++idx);

      String endpointID_raw = null;
      endpointID_raw = rs.getString(++idx);
      endpointID = ((null != endpointID_raw) ? endpointID_raw : "");

      String taskID_raw = null;
      taskID_raw = rs.getString(++idx);
      taskID = ((null != taskID_raw) ? taskID_raw : "");

      reportDate = new Date(rs.getLong(++idx));

      String status_raw = null;
      status_raw = rs.getString(++idx);
      status = ((null != status_raw) ? status_raw : "");

      String xmlDocument_raw = null;
      xmlDocument_raw = rs.getString(++idx);
      xmlDocument = ((null != xmlDocument_raw) ? xmlDocument_raw : "");

      historyCount = rs.getInt(++idx);

      return idx;
   }
   /**
    * Returns fourteen entries that alternate field name and typed value, the layout the managers
    * hand to DBManager.buildVals.
    */
   public Object [] getFormatValues()
   {
      Object [] values =
      {
         "sequenceNumber", PDInt64.toValue(sequenceNumber),
         "endpointID",     PDVarChar.toValue(endpointID),
         "taskID",         PDVarChar.toValue(taskID),
         "reportDate",     PDInt64.toValue(reportDate.getTime()),
         "status",         PDVarChar.toValue(status),
         "xmlDocument",    PDVarChar.toValue(xmlDocument),
         "historyCount",   PDInt32.toValue(historyCount),
      };

      return values;
   }
   public static int deleteBeforeDate(Date date)
      throws DBDeleteException
   {
       return RealTimeReportingData_DBManager.instance().deleteBeforeReportDate( date );
   }
   public void display()
   {
      System.out.println("sequenceNumber = " + sequenceNumber);
      System.out.println("endpointID = " + endpointID);
      System.out.println("taskID = " + taskID);
      System.out.println("reportDate = " + reportDate);
      System.out.println("status = " + status);
      System.out.println("xmlDocument = " + xmlDocument);
      System.out.println("historyCount = " + historyCount);
   }
}
