/*
 * Data-access singleton for crawler statistics rows. The database methods share one pattern: take
 * the connection with dbConnect, create a Statement, look up a named SQL template in
 * PDQueryDictionary, fill it with name/value pairs converted by the PD* types, execute it, and
 * hand the connection back with dbRelease in a finally block. Reads and counts return a
 * ResultPackage that carries the result set together with its statement, while writes return the
 * executeUpdate count. Every public instance method is synchronized, so calls on the one shared
 * instance run one at a time over the inherited m_conn. SQL failures mark the manager with
 * setExceptionStatus and are rethrown as the kernel's DB exceptions.
 */
package com.syrerio.xtela.core.objectmodel.crawler;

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

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

public class CrawlerStatistics_DBManager extends DBManager {
    /**
     * Lazily created shared instance, assigned only inside localinstance.
     */
    static CrawlerStatistics_DBManager m_local_ref = null;
    static CrawlerStatistics_DBManager m_singleton_ref = null;
    /**
     * Trace channel set once in the static block below and written to from the catch blocks.
     */
    private static com.syrerio.xtela.core.util.TraceService fgTraceService = null;
    static {
        fgTraceService = DBManagerTraceService.getTraceService("CrawlerStatistics_DBManager");
    }

    /**
     * Delegates to localinstance, so both factory methods hand out the same object.
     */
    public static synchronized CrawlerStatistics_DBManager instance() {
        return CrawlerStatistics_DBManager.localinstance();
    }

    public static synchronized CrawlerStatistics_DBManager localinstance() {
        // Because the method is static synchronized, the null check and the construction run under
        // the class lock, so two threads arriving first together still create only one manager.
        if (m_local_ref == null) {
            m_local_ref = new CrawlerStatistics_DBManager();
        }
        return m_local_ref;
    }

    public synchronized ResultSet readCrawlerStatistics(String p_recordID)
            throws DBSyncException {
        ResultPackage ret_rset = null;
        // Called before the try, so if it throws, the matching dbRelease in the finally block is
        // not reached.
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName(
                    "CRAWLERSTATISTICS.read");
            // Bind values are a flat array of alternating column name and converted value; here a
            // single pair, length 2, which buildVals turns into the form format expects.
            Object[] bvs = {
                               "recordID", PDVarChar.toValue(p_recordID)
            };
            // format writes the values into the SQL text itself, using dbxlator, and the text runs
            // through a plain Statement rather than a prepared one.
            ResultSet rset = stmt.executeQuery(q.format(DBManager.dbxlator,DBManager.buildVals(bvs)));
            // The statement is not closed here, because under JDBC closing a Statement also closes
            // its ResultSet; both go into the ResultPackage, which is itself a ResultSet since it
            // is returned as one.
            ret_rset = new ResultPackage(rset, stmt);
        } catch (SQLException e) {
            // Marks the inherited DBManager state before tracing; the SQL error text survives only
            // in the trace, because the DBSyncException thrown below carries no message.
            setExceptionStatus();
            fgTraceService.log(2, 2,
                               "readCrawlerStatistics: " +
                               e.getMessage());
            throw new DBSyncException();
        } finally {
            dbRelease();
        }
        return ret_rset;
    }

    /**
     * Writes one statistics record from sixteen fields and returns the row count reported by
     * executeUpdate.
     */
    public synchronized int persistCrawlerStatistics(String p_recordID,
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
            String p_referringURL,
            int p_requestPort,
            long p_aggregateSize,
            String p_stringFound,
            String p_stringNotFound)
            throws DBPersistException {
        int ret;
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName(
                    "CRAWLERSTATISTICS.persist");
            // Sixteen pairs give 32 elements; each name must be followed directly by its value, so
            // dropping or reordering one element shifts every later pair. dateStamp arrives as a
            // string and goes through PDDateTime, the int fields through PDInt32 and aggregateSize
            // through PDInt64.
            Object[] bvs = {
                               "recordID", PDVarChar.toValue(p_recordID), "taskInfoID", PDVarChar.toValue(p_taskInfoID), "requestIP", PDVarChar.toValue(p_requestIP), "userName", PDVarChar.toValue(p_userName), "userAuth", PDVarChar.toValue(p_userAuth), "dateStamp", PDDateTime.toValue(p_dateStamp), "method", PDVarChar.toValue(p_method), "URI", PDVarChar.toValue(p_URI), "protocolVersion", PDVarChar.toValue(p_protocolVersion), "statusCode", PDInt32.toValue(p_statusCode), "contentLength", PDInt32.toValue(p_contentLength), "referringURL", PDVarChar.toValue(p_referringURL), "requestPort", PDInt32.toValue(p_requestPort), "aggregateSize", PDInt64.toValue(p_aggregateSize), "stringFound", PDVarChar.toValue(p_stringFound), "stringNotFound", PDVarChar.toValue(p_stringNotFound)
            };
            // ret is certain to be assigned on return, since the catch block always throws.
            ret = stmt.executeUpdate(q.format(DBManager.dbxlator,DBManager.buildVals(bvs)));
            // Closed here because no result set outlives an update.
            stmt.close();
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2,
                               "persistCrawlerStatistics: " +
                               e.getMessage());
            throw new DBPersistException();
        } finally {
            dbRelease();
        }
        return ret;
    }

    /**
     * Mirrors persistCrawlerStatistics field for field and differs only in the template name and
     * the trace label, so a column added to one pair array must be added to the other as well.
     */
    public synchronized int updateCrawlerStatistics(String p_recordID,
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
            String p_referringURL,
            int p_requestPort,
            long p_aggregateSize,
            String p_stringFound,
            String p_stringNotFound)
            throws DBPersistException {
        int ret;
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName(
                    "CRAWLERSTATISTICS.update");
            Object[] bvs = {
                               "recordID", PDVarChar.toValue(p_recordID), "taskInfoID", PDVarChar.toValue(p_taskInfoID), "requestIP", PDVarChar.toValue(p_requestIP), "userName", PDVarChar.toValue(p_userName), "userAuth", PDVarChar.toValue(p_userAuth), "dateStamp", PDDateTime.toValue(p_dateStamp), "method", PDVarChar.toValue(p_method), "URI", PDVarChar.toValue(p_URI), "protocolVersion", PDVarChar.toValue(p_protocolVersion), "statusCode", PDInt32.toValue(p_statusCode), "contentLength", PDInt32.toValue(p_contentLength), "referringURL", PDVarChar.toValue(p_referringURL), "requestPort", PDInt32.toValue(p_requestPort), "aggregateSize", PDInt64.toValue(p_aggregateSize), "stringFound", PDVarChar.toValue(p_stringFound), "stringNotFound", PDVarChar.toValue(p_stringNotFound)
            };
            ret = stmt.executeUpdate(q.format(DBManager.dbxlator,DBManager.buildVals(bvs)));
            stmt.close();
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2,
                               "updateCrawlerStatistics: " +
                               e.getMessage());
            throw new DBPersistException();
        } finally {
            dbRelease();
        }
        return ret;
    }

    public synchronized void deleteCrawlerStatistics(String p_recordID)
            throws DBDeleteException {
    }

    private DBDeleteKey makeKey(String p_recordID) {
        DBDeleteKey dbKey = new DBDeleteKey();
        dbKey.addElement("recordID", p_recordID, dbKey.STRING);
        return dbKey;
    }

    public synchronized int bulkDeleteEntriesByDate(String p_dateStamp)
            throws DBDeleteException, DBSyncException {
        return 0;
    }

    /**
     * Returns the number of entries in the database
     */
    public synchronized ResultSet countEntries() throws DBSyncException {
        // Stays null only if an exception is thrown, and in that case it is never returned.
        ResultPackage ret_rset = null;
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("CRAWLERSTATISTICS.countEntries");
            // Checked after createStatement, so a null statement fails here before any query text
            // is formatted.
            Assert.assert_(stmt != null, "No Database statement");
            // null is passed in place of built values because the count template takes no
            // parameters.
            ResultSet rset = stmt.executeQuery(q.format(DBManager.dbxlator,null));
            ret_rset = new ResultPackage(rset, stmt);
        } catch (SQLException e) {
            setExceptionStatus();
            // Unlike the other methods in this class, this path does not trace the failure;
            // instead it puts the SQL error text into the exception.
            throw new DBSyncException(e.toString() + ":" + e.getMessage());
        } finally {
            dbRelease();
        }
        return ret_rset;
    }

    /**
     * Delete entries from the CrawlerStatistics table before the given
     * date.
     *
     * @param date The earliest date to keep records for.
     * @return The number of rows deleted
     */
    public synchronized int deleteBeforeDate(Date date)
            throws DBDeleteException {
        // Returned only after a successful executeUpdate, so a result of 0 means no row matched,
        // never a failure.
        int numDeleted = 0;
        dbConnect();
        try {
            // Prepare the query to execute
            Statement stmt = m_conn.createStatement();
            // The Date overload of PDDateTime.toValue is used here, while the persist and update
            // methods pass the date stamp as a string.
            PDQuery q      = PDQueryDictionary.locateByName("CRAWLERSTATISTICS.deleteBeforeDate");
            // Set up query with proper date.
            Object[] bvs   = { "dateStamp", PDDateTime.toValue(date) };

            // Execute the query
            numDeleted = stmt.executeUpdate(q.format(DBManager.dbxlator,DBManager.buildVals(bvs)));
            stmt.close();
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(2,2,"deleteBeforeDate: " + sqle.getMessage());
            // The SQL message is carried into the DBDeleteException as well as being logged.
            throw new DBDeleteException(sqle.getMessage());
        } finally {
            dbRelease();
        }
        return numDeleted;
    }
}
