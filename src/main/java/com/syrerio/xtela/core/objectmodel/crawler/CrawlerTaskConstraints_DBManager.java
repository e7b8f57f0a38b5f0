/*
 * Data-access singleton for crawler task constraint rows keyed by a UUID string. Each database
 * method takes the connection with dbConnect, builds its SQL from a named CRAWLERTASKCONSTRAINTS
 * template in PDQueryDictionary and the converted values, runs it on a plain Statement and
 * releases the connection in a finally block. read and readAll return a ResultPackage that still
 * holds its open statement. persist returns the UUID it was given, update returns the row count,
 * and deleteEntry removes rows by UUID. Public instance methods are synchronized on the shared
 * instance, so they never overlap on the inherited connection.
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

public class CrawlerTaskConstraints_DBManager extends DBManager {
    /**
     * Shared instance created on first use by localinstance.
     */
    static CrawlerTaskConstraints_DBManager m_local_ref     = null;
    static CrawlerTaskConstraints_DBManager m_singleton_ref = null;
    /**
     * Trace channel loaded once in the static block and used only by the catch blocks, where the
     * method name at the start of each message tells the callers apart.
     */
    private static com.syrerio.xtela.core.util.TraceService fgTraceService = null;
    static {
        fgTraceService = DBManagerTraceService.getTraceService("HTTPTran_DBManager");
    }

    /**
     * Same object as localinstance returns.
     */
    public static synchronized CrawlerTaskConstraints_DBManager instance() {
        return CrawlerTaskConstraints_DBManager.localinstance();
    }

    /**
     * The class lock from static synchronized makes the null check and the construction one step,
     * so at most one manager is built.
     */
    public static synchronized CrawlerTaskConstraints_DBManager localinstance() {
        if (m_local_ref == null) {
            m_local_ref = new CrawlerTaskConstraints_DBManager();
        }
        return m_local_ref;
    }


    /*******************************************************
     ** read
     *******************************************************/

    public synchronized ResultSet readCrawlerTaskConstraints(String uuid)
            throws DBSyncException {
        // A failure here happens outside the try, so dbRelease is skipped for it.
        dbConnect();
        try {
            Statement statement = m_conn.createStatement();
            PDQuery query = PDQueryDictionary.locateByName("CRAWLERTASKCONSTRAINTS.read");
            Object[] values = {"UUID", PDVarChar.toValue(uuid)};

            ResultSet resultSet = statement.executeQuery(query.format(DBManager.dbxlator,DBManager.buildVals(values)));
            // Returning from inside the try still runs dbRelease in the finally block before the
            // caller receives the package; the statement stays open inside it, because closing it
            // would close the result set under JDBC.
            return new ResultPackage(resultSet, statement);

        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2,
                               "readCrawlerTaskConstraints: " +
                               e.getMessage());
            // The SQL error text reaches only the trace; the thrown exception carries no message.
            throw new DBSyncException();
        } finally {
            dbRelease();
        }
    }


    /*******************************************************
     ** persist
     *******************************************************/

    public synchronized String persistCrawlerTaskConstraints(String uuid,
            int minPageSize,
            int maxPageSize,
            String verificationList,
            String constraintList,
            String responseCodeList)
            throws DBPersistException {

        dbConnect();
        try {
            Statement statement = m_conn.createStatement();
            PDQuery query = PDQueryDictionary.locateByName("CRAWLERTASKCONSTRAINTS.persist");
            // Six name/value pairs, twelve elements: the page sizes go through PDInt32 and the
            // three list strings through PDVarChar exactly as given.
            Object[] values = {
                                  "UUID", PDVarChar.toValue(uuid),
                                  "minPageSize", PDInt32.toValue(minPageSize),
                                  "maxPageSize", PDInt32.toValue(maxPageSize),
                                  "verificationList", PDVarChar.toValue(verificationList),
                                  "constraintList", PDVarChar.toValue(constraintList),
                                  "responseCodeList", PDVarChar.toValue(responseCodeList)
            };

            // The row count is discarded, so callers learn of failure only through
            // DBPersistException.
            statement.executeUpdate(query.format(DBManager.dbxlator,DBManager.buildVals(values)));
            statement.close();
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2,
                               "persistCrawlerTaskConstraints: " +
                               e.getMessage());
            throw new DBPersistException();
        } finally {
            dbRelease();
        }
        // Hands back the uuid argument unchanged, so a caller that passes null gets null back.
        return uuid;
    }


    /*******************************************************
     ** update
     *******************************************************/

    public synchronized int updateCrawlerTaskConstraints(String uuid, int minPageSize, int maxPageSize, String verificationList, String constraintList,String responseCodeList) throws DBPersistException {
        // Stays 0 only when an exception is thrown, and in that case it is never returned.
        int nRows = 0;
        dbConnect();
        try {
            Statement statement = m_conn.createStatement();
            PDQuery query = PDQueryDictionary.locateByName("CRAWLERTASKCONSTRAINTS.update");
            // Must stay in step with the persist array: same six pairs, same order, with only the
            // template name differing.
            Object[] values = {"UUID", PDVarChar.toValue(uuid), "minPageSize", PDInt32.toValue(minPageSize), "maxPageSize", PDInt32.toValue(maxPageSize), "verificationList", PDVarChar.toValue(verificationList), "constraintList", PDVarChar.toValue(constraintList), "responseCodeList", PDVarChar.toValue(responseCodeList)};

            nRows = statement.executeUpdate(query.format(DBManager.dbxlator,DBManager.buildVals(values)));
            statement.close();
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2,
                               "updateCrawlerTaskConstraints: " +
                               e.getMessage());
            throw new DBPersistException();
        } finally {
            dbRelease();
        }
        return nRows;
    }

        public synchronized void deleteCrawlerTaskConstraints(String uuid)
                throws DBDeleteException {
        }

    /*******************************************************
     ** readAll
     *******************************************************/

    public synchronized ResultSet readAllTaskConstraints() throws DBSyncException {
        dbConnect();
        try {
            Statement statement = m_conn.createStatement();
            // The template is looked up and formatted in one expression, with null values because
            // readAll takes no parameters.
            ResultSet resultSet = statement.executeQuery(PDQueryDictionary.locateByName("CRAWLERTASKCONSTRAINTS.readAll").format(DBManager.dbxlator,null));
            return new ResultPackage(resultSet, statement);

        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "readAllCrawlerTaskConstraints: " + e.getMessage());
            throw new DBSyncException();
        } finally {
            dbRelease();
        }
    }

    /**
     * Deletes by UUID and ignores the executeUpdate count, so a UUID that matches no row completes
     * without error.
     */
    public synchronized void deleteEntry(String uuid) throws DBDeleteException {
        dbConnect();
        try {
            Statement statement = m_conn.createStatement();
            PDQuery query = PDQueryDictionary.locateByName("CRAWLERTASKCONSTRAINTS.deleteEntry");
            Object[] values = {"UUID", PDVarChar.toValue(uuid)};
            statement.executeUpdate(query.format(DBManager.dbxlator,DBManager.buildVals(values)));
            statement.close();
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "deleteEntry: " + e.getMessage());
            // Unlike the read and persist paths, the SQL message goes into the exception as well
            // as the trace.
            throw new DBDeleteException(e.getMessage());
        } finally {
            dbRelease();
        }
    }

}
