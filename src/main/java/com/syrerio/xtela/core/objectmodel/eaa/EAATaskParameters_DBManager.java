/*
 * Stores and loads per-task filter settings keyed by a UUID: directory, address, MIME type and URI
 * filter strings, a page size range, a request throttle and two int flags, all through named
 * EAATASKPARAMETERS queries from PDQueryDictionary. Every data method follows the same order:
 * dbConnect, create a Statement on m_conn, format the named query with dbxlator and either
 * buildVals output or null, execute it, then dbRelease in a finally block. Reads hand the caller a
 * ResultPackage holding the still-open Statement and its result set, while writes close the
 * Statement after executeUpdate. A single instance is shared through instance() and
 * localinstance(), and its public methods are synchronized on that instance.
 */
package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Used for EAA task parameters eg. Directory filters, max page size filter,
 * etc.
 */
public class EAATaskParameters_DBManager extends DBManager {

    /**
     * The lazily created shared instance, null until localinstance() first runs.
     */
    static EAATaskParameters_DBManager m_local_ref = null;
    static EAATaskParameters_DBManager m_singleton_ref = null;
    /**
     * Trace channel named after this class, set up in the static initializer before any method can
     * log.
     */
    private static TraceService fgTraceService = null;

    static {
        fgTraceService =
            DBManagerTraceService.getTraceService(
                "EAATaskParameters_DBManager");
    }

    /**
     * Returns the same shared object as localinstance().
     */
    public static synchronized EAATaskParameters_DBManager instance() {

        return localinstance();

    }

    /**
     * Returns the shared local instance, creating it on first use.
     */
    public static synchronized EAATaskParameters_DBManager localinstance() {

        // The whole check runs under the class lock of the static synchronized method, so only one
        // instance is ever created.
        if (m_local_ref == null) {
            m_local_ref = new EAATaskParameters_DBManager();
        }

        return m_local_ref;
    }

    /**
     * Returns the parameter row for one UUID as an open result set; the caller reads and closes
     * it.
     */
    public synchronized ResultSet readEAATaskParameters(String uuid)
        throws DBSyncException {

        dbConnect();

        try {
            Statement statement = m_conn.createStatement();
            PDQuery query =
                PDQueryDictionary.locateByName("EAATASKPARAMETERS.read");
            Object[] bvs =
                {
                    "UUID",
                    PDVarChar.toValue(uuid)
                };

            // The return happens inside try, but the finally block still calls dbRelease before
            // control reaches the caller.
            return new ResultPackage(
                statement.executeQuery(query.format(dbxlator, buildVals(bvs))),
                statement);
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(
                2, 2,
                "readEAATaskParameters: " + e.getMessage());
            // The thrown DBSyncException carries no message; the SQL text is only in the trace
            // log.
            throw new DBSyncException();
        } finally {
            dbRelease();
        }
    }

    /**
     * Inserts one parameter row and returns the uuid argument unchanged; the executeUpdate count
     * is dropped.
     */
    public synchronized String
        persistEAATaskParameters(
            String uuid,
            String directoryFilters,
            long minPageSizeFilter,
            long maxPageSizeFilter,
            String inetAddrFilters,
            String mimeTypeFilters,
            String uriFilters,
            int requestThrottle,
            int andRelationship,
            int serviceTimeOnly)
            throws DBPersistException {

        dbConnect();

        try {
            Statement statement = m_conn.createStatement();
            PDQuery query = PDQueryDictionary
                .locateByName("EAATASKPARAMETERS.persist");
            // The key strings, not the Java parameter names, are paired with each value, so
            // mimeTypeFilters is bound under "MIMETypeFilters", uriFilters under "URIFilters" and
            // andRelationship under "ANDRelationship". Filter strings go through PDVarChar, the
            // page sizes through PDInt64 and the throttle and flags through PDInt32.
            Object[] bvs =
                {
                    "UUID",
                    PDVarChar.toValue(uuid),
                    "directoryFilters",
                    PDVarChar.toValue(directoryFilters),
                    "minPageSizeFilter",
                    PDInt64.toValue(minPageSizeFilter),
                    "maxPageSizeFilter",
                    PDInt64.toValue(maxPageSizeFilter),
                    "inetAddrFilters",
                    PDVarChar.toValue(inetAddrFilters),
                    "MIMETypeFilters",
                    PDVarChar.toValue(mimeTypeFilters),
                    "URIFilters",
                    PDVarChar.toValue(uriFilters),
                    "requestThrottle",
                    PDInt32.toValue(requestThrottle),
                    "ANDRelationship",
                    PDInt32.toValue(andRelationship),
                    "serviceTimeOnly",
                    PDInt32.toValue(serviceTimeOnly)
                };

            statement.executeUpdate(query.format(dbxlator, buildVals(bvs)));
            statement.close();
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(
                2, 2,
                "persistEAATaskParameters: " + e.getMessage());
            // This path passes the SQL message into DBPersistException, while
            // updateEAATaskParameters does not.
            throw new DBPersistException(e.getMessage());
        } finally {
            dbRelease();
        }
        return uuid;
    }

    /**
     * Rewrites all filter settings for a UUID and returns how many rows executeUpdate reported, 0
     * when no row matched.
     */
    public synchronized int
        updateEAATaskParameters(
            String uuid,
            String directoryFilters,
            long minPageSizeFilter,
            long maxPageSizeFilter,
            String inetAddrFilters,
            String mimeTypeFilters,
            String uriFilters,
            int requestThrottle,
            int andRelationship,
            int serviceTimeOnly)
            throws DBPersistException {

        dbConnect();

        try {
            Statement statement = m_conn.createStatement();
            PDQuery query = PDQueryDictionary
                .locateByName("EAATASKPARAMETERS.update");
            // Same pairs and key spellings as persistEAATaskParameters; both calls must bind the
            // same names because each named query is formatted from this array.
            Object[] bvs =
                {
                    "UUID",
                    PDVarChar.toValue(uuid),
                    "directoryFilters",
                    PDVarChar.toValue(directoryFilters),
                    "minPageSizeFilter",
                    PDInt64.toValue(minPageSizeFilter),
                    "maxPageSizeFilter",
                    PDInt64.toValue(maxPageSizeFilter),
                    "inetAddrFilters",
                    PDVarChar.toValue(inetAddrFilters),
                    "MIMETypeFilters",
                    PDVarChar.toValue(mimeTypeFilters),
                    "URIFilters",
                    PDVarChar.toValue(uriFilters),
                    "requestThrottle",
                    PDInt32.toValue(requestThrottle),
                    "ANDRelationship",
                    PDInt32.toValue(andRelationship),
                    "serviceTimeOnly",
                    PDInt32.toValue(serviceTimeOnly)
                };

            int rows =
                statement.executeUpdate(query.format(dbxlator, buildVals(bvs)));
            statement.close();

            // Returned from inside try after the statement is closed; dbRelease in finally still
            // runs before the caller gets the count.
            return rows;
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(
                    2, 2,
                    "updateEAATaskParameters: " + e.getMessage());
            // The SQL message is only in the trace log; the exception itself is built empty.
            throw new DBPersistException();
        } finally {
            dbRelease();
        }
    }

    public synchronized void deleteEAATaskParameters(String uuid)
        throws com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException {
    }

    /**
     * Runs the readAll query with no bound values and returns every parameter row as an open
     * result set.
     */
    public synchronized ResultSet readAllTaskParameters()
        throws DBSyncException {
        dbConnect();
        try {
            Statement statement = m_conn.createStatement();
            return new ResultPackage(
                statement.executeQuery(
                    PDQueryDictionary.locateByName(
                        "EAATASKPARAMETERS.readAll").format(dbxlator, null)),
                statement);
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(
                2, 2,
		"readAllEaaTaskParameters: " + sqle.getMessage());
            // Raised after the failure is recorded and logged; no SQL text travels with it.
            throw new DBSyncException();
        } finally {
            dbRelease();
        }
    }

    /**
     * Deletes the parameter row for a UUID through the deleteEntry query without reporting the row
     * count, so an unknown UUID finishes without error.
     */
    public synchronized void deleteEntry(String uuid)
        throws DBDeleteException {
        dbConnect();
        try {
            Statement statement = m_conn.createStatement();
            PDQuery query = PDQueryDictionary
                .locateByName("EAATASKPARAMETERS.deleteEntry");
            Object[] bvs =
                {
                    "UUID",
                    PDVarChar.toValue(uuid)
                };
            statement.executeUpdate(query.format(dbxlator, buildVals(bvs)));
            statement.close();
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(
                2, 2,
                "deleteEntry: " + sqle.getMessage());
            // Carries the SQL message so callers can see why the delete failed.
            throw new DBDeleteException(sqle.getMessage());
        } finally {
            dbRelease();
        }
    }
}
