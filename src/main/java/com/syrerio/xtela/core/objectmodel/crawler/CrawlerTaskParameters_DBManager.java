/*
 * Data-access singleton for crawler task parameter rows keyed by UUID: the root URL, site and
 * proxy credentials, realm and domain lists, user exclusions and four integer limits. Each
 * database method follows the same steps: dbConnect, a Statement, a named CRAWLERTASKPARAMETERS
 * template from PDQueryDictionary filled with values converted by PDVarChar or PDInt32, execution,
 * then dbRelease in a finally block. read and readAll return a ResultPackage that keeps the
 * statement open with its rows, persist returns the given UUID, update returns the affected row
 * count, and deleteEntry removes rows by UUID. Public instance methods are synchronized, so work
 * on the shared instance's connection is serialized.
 */
package com.syrerio.xtela.core.objectmodel.crawler;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class CrawlerTaskParameters_DBManager extends DBManager {
    /**
     * Shared instance, created lazily by localinstance.
     */
    static CrawlerTaskParameters_DBManager m_local_ref = null;
    static CrawlerTaskParameters_DBManager m_singleton_ref = null;
    /**
     * Trace channel assigned in the static block at class load and used by every catch block
     * below.
     */
    private static com.syrerio.xtela.core.util.TraceService fgTraceService = null;
    static {
        fgTraceService = DBManagerTraceService.getTraceService("HTTPTran_DBManager");
    }

    /**
     * Returns whatever localinstance returns, so there is one manager per class.
     */
    public static synchronized CrawlerTaskParameters_DBManager instance() {
        return CrawlerTaskParameters_DBManager.localinstance();
    }

    /**
     * Because the method is static synchronized, concurrent first calls cannot both see null and
     * build two managers.
     */
    public static synchronized CrawlerTaskParameters_DBManager localinstance() {
        if (m_local_ref == null) {
            m_local_ref = new CrawlerTaskParameters_DBManager();
        }
        return m_local_ref;
    }

    /*******************************************************
     ** read
     *******************************************************/

    public synchronized ResultSet readCrawlerTaskParameters(String uuid)
            throws DBSyncException {
        // Runs before the try, so an exception thrown here bypasses the dbRelease in the finally
        // block.
        dbConnect();
        try {
            Statement statement = m_conn.createStatement();
            PDQuery query = PDQueryDictionary.locateByName("CRAWLERTASKPARAMETERS.read");
            // One name/value pair, so buildVals receives a two-element array.
            Object[] values = {"UUID", PDVarChar.toValue(uuid)};

            ResultSet resultSet = statement.executeQuery(query.format(DBManager.dbxlator,DBManager.buildVals(values)));
            // The statement is handed over with the result set instead of being closed, since
            // under JDBC closing it would close the rows the caller is about to read; dbRelease
            // still runs in the finally block before return completes.
            return new ResultPackage(resultSet, statement);

        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "readCrawlerTaskParameters: " + e.getMessage());
            // The message is logged but not carried in the exception.
            throw new DBSyncException();
        } finally {
            dbRelease();
        }
    }


        /*******************************************************
         ** persist
         *******************************************************/

        public synchronized String persistCrawlerTaskParameters(String uuid,
                                                                String rootURL,
                                                                String userName,
                                                                String password,
                                                                String proxyUserName,
                                                                String proxyPassword,
                                                                String realmList,
                                                                String domainList,
                                                                String userExclusions,
                                                                int nodeDepthLimit,
                                                                int nodeLimit,
                                                                int timeLimit,
                                                                int eventThrottle)
            throws DBPersistException {

        dbConnect();
        try {
            Statement statement = m_conn.createStatement();
            PDQuery query = PDQueryDictionary.locateByName("CRAWLERTASKPARAMETERS.persist");
            // Thirteen pairs, 26 elements, in name-then-value order. The four limits go through
            // PDInt32; every string, including the password fields, goes through PDVarChar and is
            // written into the SQL text by format.
            Object[] values = {
                "UUID", PDVarChar.toValue(uuid),
                "rootURL", PDVarChar.toValue(rootURL),
                "userName", PDVarChar.toValue(userName),
                "password", PDVarChar.toValue(password),
                "proxyUserName", PDVarChar.toValue(proxyUserName),
                "proxyPassword", PDVarChar.toValue(proxyPassword),
                "realmList", PDVarChar.toValue(realmList),
                "domainList", PDVarChar.toValue(domainList),
                "userExclusions", PDVarChar.toValue(userExclusions),
                "nodeDepthLimit", PDInt32.toValue(nodeDepthLimit),
                "nodeLimit", PDInt32.toValue(nodeLimit),
                "timeLimit", PDInt32.toValue(timeLimit),
                "eventThrottle", PDInt32.toValue(eventThrottle)
                             };

            // The update count is ignored; the method signals success by returning normally.
            statement.executeUpdate(query.format(DBManager.dbxlator,DBManager.buildVals(values)));
            // Closed only after executeUpdate succeeds; an SQLException skips this line and goes
            // straight to the catch block.
            statement.close();
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2,
                    "persistCrawlerTaskParameters: " +
                    e.getMessage());
            throw new DBPersistException();
        } finally {
            dbRelease();
        }
        // The caller's uuid comes back as the key of the stored row.
        return uuid;
    }

        /*******************************************************
         ** update
         *******************************************************/

        public synchronized int updateCrawlerTaskParameters(String uuid,
                                                            String rootURL,
                                                            String userName,
                                                            String password,
                                                            String proxyUserName,
                                                            String proxyPassword,
                                                            String realmList,
                                                            String domainList,
                                                            String userExclusions,
                                                            int nodeDepthLimit,
                                                            int nodeLimit,
                                                            int timeLimit,
                                                            int eventThrottle)
            throws DBPersistException {
        // Returned only after executeUpdate succeeds, because the catch block always throws.
        int nRows = 0;
        dbConnect();
        try {
            Statement statement = m_conn.createStatement();
            PDQuery query = PDQueryDictionary.locateByName("CRAWLERTASKPARAMETERS.update");
            // Same thirteen pairs in the same order as persistCrawlerTaskParameters; the two
            // arrays differ only in which template formats them, so a new column belongs in both.
            Object[] values = {"UUID", PDVarChar.toValue(uuid),
                    "rootURL", PDVarChar.toValue(rootURL),
                    "userName", PDVarChar.toValue(userName),
                    "password", PDVarChar.toValue(password),
                    "proxyUserName", PDVarChar.toValue(proxyUserName),
                    "proxyPassword", PDVarChar.toValue(proxyPassword),
                    "realmList", PDVarChar.toValue(realmList),
                    "domainList", PDVarChar.toValue(domainList),
                    "userExclusions", PDVarChar.toValue(userExclusions),
                    "nodeDepthLimit", PDInt32.toValue(nodeDepthLimit),
                    "nodeLimit", PDInt32.toValue(nodeLimit),
                    "timeLimit", PDInt32.toValue(timeLimit),
                    "eventThrottle", PDInt32.toValue(eventThrottle)
            };
            // Returns the count reported by executeUpdate for the update template.
            nRows = statement.executeUpdate(query.format(DBManager.dbxlator,DBManager.buildVals(values)));
            statement.close();
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2,
                               "updateCrawlerTaskParameters: " +
                               e.getMessage());
            throw new DBPersistException();
        } finally {
            dbRelease();
        }
        return nRows;
    }

    public synchronized void deleteCrawlerTaskParameters(String uuid) throws DBDeleteException {
    }

    /*******************************************************
     ** readAll
     *******************************************************/

    public synchronized ResultSet readAllTaskParameters() throws DBSyncException {
        dbConnect();
        try {
            Statement statement = m_conn.createStatement();
            // Looked up and formatted inline with null values because the readAll template has no
            // parameters; the result is wrapped with its statement like read.
            ResultSet resultSet = statement.executeQuery(PDQueryDictionary.locateByName("CRAWLERTASKPARAMETERS.readAll").format(DBManager.dbxlator,null));
            return new ResultPackage(resultSet, statement);

        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2,
                    "readAllCrawlerTaskParameters: " +
                                        e.getMessage());
            // As in read, the SQL message reaches only the trace.
            throw new DBSyncException();
        } finally {
            dbRelease();
        }
    }

    /**
     * Removes rows for one UUID and returns nothing, so callers cannot tell how many rows, if any,
     * were deleted.
     */
    public synchronized void deleteEntry(String uuid) throws DBDeleteException {
        dbConnect();
        try {
            Statement statement = m_conn.createStatement();
            PDQuery query = PDQueryDictionary.locateByName("CRAWLERTASKPARAMETERS.deleteEntry");
            Object[] values = {"UUID", PDVarChar.toValue(uuid)};
            statement.executeUpdate(query.format(DBManager.dbxlator,DBManager.buildVals(values)));
            statement.close();
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "deleteEntry: " + e.getMessage());
            // Passes the SQL message into DBDeleteException, unlike the read and persist paths,
            // which throw exceptions without it.
            throw new DBDeleteException(e.getMessage());
        } finally {
            dbRelease();
        }
    }

}
