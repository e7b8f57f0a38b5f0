/*
 * Reads, inserts, updates and date-purges EAA request statistics rows through named queries looked
 * up in PDQueryDictionary. The data methods share one sequence: call dbConnect before touching the
 * inherited m_conn, create a Statement, format the named PDQuery with dbxlator and (where the
 * query takes parameters) the values from buildVals, run the SQL, then call dbRelease in a finally
 * block so release happens on success and on failure alike. One lazily created instance is handed
 * out by instance() and localinstance(), and each public instance method is synchronized on it, so
 * calls through that instance run one at a time. An SQLException is turned into a kernel DB
 * exception after setExceptionStatus, and most paths also write a trace log entry.
 */
package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteKey;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;
import com.syrerio.xtela.core.util.Assert;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

public class EAAStatistics_DBManager extends DBManager {

  /**
   * Holds the one instance returned by localinstance(); it stays null until the first call.
   */
  static EAAStatistics_DBManager m_local_ref = null;
  static EAAStatistics_DBManager m_singleton_ref = null;
  /**
   * Trace channel named after this class, assigned once in the static initializer so it is ready
   * before any instance method can log.
   */
  private static TraceService fgTraceService = null;

  static {
    fgTraceService =
      DBManagerTraceService.getTraceService("EAAStatistics_DBManager");
  }

  /**
   * Delegates to localinstance(), so both entry points return the same object.
   */
  public static synchronized EAAStatistics_DBManager instance() {

    return localinstance();

  }

  /**
   * Returns the shared local instance, creating it on first use.
   */
  public static synchronized EAAStatistics_DBManager localinstance() {

    // The check and the assignment run under the class lock of this static synchronized method, so
    // two threads arriving together cannot each build an instance.
    if ( m_local_ref == null)
      m_local_ref = new EAAStatistics_DBManager();

    return m_local_ref;
  }


  /**
   * Looks up one statistics row by its record id and hands back the open result set without
   * reading it.
   */
  public synchronized ResultSet readEAAStatistics(String p_recordID)
    throws DBSyncException {

    // Must come before m_conn.createStatement(); the matching dbRelease sits in the finally block
    // below.
    dbConnect();

    ResultPackage ret_rset;
    try {
      Statement stmt = m_conn.createStatement();
      PDQuery q = PDQueryDictionary.locateByName("EAASTATISTICS.read");
      // Flat array of name then value pairs; the record id is converted with PDVarChar.toValue
      // before buildVals turns the array into the values the query is formatted with.
      Object[] bvs =
        {"recordID", PDVarChar.toValue(p_recordID) };

      ResultSet rset =
        stmt.executeQuery(
          q.format( dbxlator, buildVals(bvs) ));
      // The statement is not closed here but wrapped with its result set, because closing a JDBC
      // Statement also closes the ResultSet it produced and the caller still has to read the rows.
      ret_rset = new ResultPackage(rset, stmt);

    } catch (SQLException e) {

      // Records the failure on the manager before the exception leaves, so the state is set even
      // though the SQL message is only logged and not carried in the thrown DBSyncException.
      setExceptionStatus();
      fgTraceService.log(2,
        2,
        "readEAAStatistics: " + e.getMessage());
      throw new DBSyncException();
    } finally {

      /* release the database connection
       */
      dbRelease();
    }

    // Only reached when the try block completed, so ret_rset is always assigned here.
    return ret_rset;
  }


  /**
   * Inserts one statistics row and returns the row count from executeUpdate, for example 1 when a
   * single row is written.
   */
  public synchronized int persistEAAStatistics(
     String p_recordID,
     String p_taskInfoID,
     String p_requestIP,
     String p_userName,
     String p_userAuth,
     String p_dateStamp,
     String p_method,
     String p_URI,
     String p_protocolVersion,
     int p_statusCode,
     int p_contentLength,
     String p_serverIp,
     long p_roundTripTime,
     long p_serviceTime,
     long p_pageRenderTime,
     long p_timeOnPage)
    throws DBPersistException {

    dbConnect();

    int ret;
    try {
      Statement stmt = m_conn.createStatement();
      PDQuery q = PDQueryDictionary.locateByName("EAASTATISTICS.persist");
      // The dateStamp string goes through PDDateTime.toValue, the int fields through PDInt32 and
      // the four timing fields through PDInt64, so each value is converted to the column's kind
      // before formatting.
      Object[] bvs =
        {
          "recordID", PDVarChar.toValue(p_recordID),
          "taskInfoID", PDVarChar.toValue(p_taskInfoID),
          "requestIP", PDVarChar.toValue(p_requestIP),
          "userName", PDVarChar.toValue(p_userName),
          "userAuth", PDVarChar.toValue(p_userAuth),
          "dateStamp", PDDateTime.toValue(p_dateStamp),
          "method", PDVarChar.toValue(p_method),
          "URI", PDVarChar.toValue(p_URI),
          "protocolVersion", PDVarChar.toValue(p_protocolVersion),
          "statusCode", PDInt32.toValue(p_statusCode),
          "contentLength", PDInt32.toValue(p_contentLength),
          "serverIp", PDVarChar.toValue(p_serverIp),
          "roundTripTime", PDInt64.toValue(p_roundTripTime),
          "serviceTime", PDInt64.toValue(p_serviceTime),
          "pageRenderTime", PDInt64.toValue(p_pageRenderTime),
          "timeOnPage", PDInt64.toValue(p_timeOnPage)
        };

      // The formatted query text is sent as a plain statement; ret stays unassigned on failure,
      // which the catch covers by always throwing.
      ret = stmt.executeUpdate(
        q.format( dbxlator, buildVals(bvs) ));
      // Closed here because an update yields no result set that the caller needs.
      stmt.close();
    } catch (SQLException e) {
      setExceptionStatus();
      fgTraceService.log(2,
        2,
        "persistEAAStatistics: " + e.getMessage());
      // The SQL detail is kept only in the trace log; the thrown DBPersistException carries no
      // message.
      throw new DBPersistException();
    } finally {
      /* release the database connection
       */
      dbRelease();
    }

    return ret;
  }


  /**
   * Same binding as persistEAAStatistics but runs the named update query; the returned count is 0
   * when the statement matched no row.
   */
  public synchronized int updateEAAStatistics(
     String p_recordID,
     String p_taskInfoID,
     String p_requestIP,
     String p_userName,
     String p_userAuth,
     String p_dateStamp,
     String p_method,
     String p_URI,
     String p_protocolVersion,
     int p_statusCode,
     int p_contentLength,
     String p_serverIp,
     long p_roundTripTime,
     long p_serviceTime,
     long p_pageRenderTime,
     long p_timeOnPage)
    throws DBPersistException {

    dbConnect();

    int ret;
    try {
      Statement stmt = m_conn.createStatement();
      PDQuery q = PDQueryDictionary.locateByName("EAASTATISTICS.update");

      Object[] bvs =
         {
          "recordID", PDVarChar.toValue(p_recordID),
          "taskInfoID", PDVarChar.toValue(p_taskInfoID),
          "requestIP", PDVarChar.toValue(p_requestIP),
          "userName", PDVarChar.toValue(p_userName),
          "userAuth", PDVarChar.toValue(p_userAuth),
          "dateStamp", PDDateTime.toValue(p_dateStamp),
          "method", PDVarChar.toValue(p_method),
          "URI", PDVarChar.toValue(p_URI),
          "protocolVersion", PDVarChar.toValue(p_protocolVersion),
          "statusCode", PDInt32.toValue(p_statusCode),
          "contentLength", PDInt32.toValue(p_contentLength),
          "serverIp", PDVarChar.toValue(p_serverIp),
          "roundTripTime", PDInt64.toValue(p_roundTripTime),
          "serviceTime", PDInt64.toValue(p_serviceTime),
          "pageRenderTime", PDInt64.toValue(p_pageRenderTime),
          "timeOnPage", PDInt64.toValue(p_timeOnPage)
        };

      // The record id is bound like every other field, so the named update query decides which
      // columns act as the key.
      ret =  stmt.executeUpdate(
        q.format( dbxlator, buildVals(bvs) ));
      stmt.close();

    } catch (SQLException e) {
      setExceptionStatus();
      fgTraceService.log(2,
        2,
        "updateEAAStatistics: " + e.getMessage());
      throw new DBPersistException();
    } finally {
      /* release the database connection
       */
      dbRelease();
    }

    return ret;
  }


  public synchronized void deleteEAAStatistics(String p_recordID)
    throws DBDeleteException {
  }


  /**
   * Builds a delete key with a single "recordID" element typed DBDeleteKey.STRING.
   */
  private DBDeleteKey makeKey(String p_recordID)
  {
    DBDeleteKey dbKey = new DBDeleteKey();
    dbKey.addElement ("recordID", p_recordID, DBDeleteKey.STRING);

		return (dbKey);
  }

  public synchronized int bulkDeleteEntriesByDate(String p_dateStamp)
        throws DBDeleteException, DBSyncException {

		return 0;
  }

  /**
   * Runs the countEntries query, which takes no bound values (format receives null), and returns
   * the open result set for the caller to read.
   */
  public synchronized ResultSet countEntries() throws com.syrerio.xtela.core.objectmodel.kernel.DBSyncException {
      dbConnect();

      ResultPackage ret_rset;
      try {
          Statement stmt = m_conn.createStatement();
          PDQuery q = PDQueryDictionary.locateByName("EAASTATISTICS.countEntries");
          // Fails through Assert when createStatement gives back null, before the query is
          // formatted.
          Assert.assert_((stmt != null), "No Database statement");
          ResultSet rset = stmt.executeQuery(
          q.format( dbxlator, null));
          ret_rset = new ResultPackage(rset, stmt);

      } catch (SQLException e) {
          setExceptionStatus();
          // Unlike the other read path, this one logs nothing and puts the SQLException text into
          // the thrown DBSyncException.
          throw new DBSyncException( e.toString() + ":" + e.getMessage());
      } finally {
          dbRelease();
      }
      return ret_rset;
  }

    /**
     * Deletes the statistics rows that the deleteBeforeDate query selects for the given date and
     * returns how many rows executeUpdate reported.
     */
    public synchronized int deleteBeforeDate(Date date) throws DBDeleteException {
        // Starts at 0 and is only replaced by the executeUpdate count, so the method returns 0
        // when nothing matched.
        int numDeleted = 0;
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("EAASTATISTICS.deleteBeforeDate");
            // Here PDDateTime.toValue receives a java.util.Date, whereas the persist and update
            // paths pass it a String.
            Object[] bvs =
            {
                "dateStamp", PDDateTime.toValue(date)
            };
            numDeleted = stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            stmt.close();
        }
        catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(
	      2,
	      2,
	      "deleteBeforeDate: " + sqle.getMessage());
            // Carries the SQL message into the DBDeleteException, so callers see the cause without
            // reading the trace log.
            throw new DBDeleteException(sqle.getMessage());
        }
        finally {
            dbRelease();
        }
        return numDeleted;
    }
}
