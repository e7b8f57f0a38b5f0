/*
 * Runs the CRUD statements for stored event priority lists over JDBC, with one synchronized method
 * per operation on a lazily created shared instance. Each method opens the inherited connection
 * with dbConnect, looks up a named query in PDQueryDictionary, fills it with name/value pairs
 * built by buildVals, executes it, and calls dbRelease in finally on both success and failure. An
 * SQLException sets the exception status, is logged, and is rethrown as a DB-layer exception. The
 * read methods return the open result set together with its statement for the caller to consume.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence_DBManager;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 
 * Manager for JDBC persistence and CRUD functions for
 * an EventPriorityList object.
 *
 * @see DBManager
 */
public class EventPriorityList_DBManager extends DBManager {
    static EventPriorityList_DBManager m_local_ref = null;
    static EventPriorityList_DBManager m_singleton_ref = null;
    private static TraceService fgTraceService = null;

    static {
        fgTraceService = DBManagerTraceService.getTraceService("HTTPTran_DBManager");
    }

    /**
     * Returns a reference to the EventPriorityList_DBManager object.
     * @return A reference to the singleton EventPriorityList_DBManager
     * object.
     */

    public static synchronized EventPriorityList_DBManager instance() {
        // Delegates to localinstance, so both accessors return the same object.
        return(localinstance());
    }
    /**
     * Returns a reference to the local EventPriorityList_DBManager object.
     * @return a reference to the local singleton EventPriorityList_DBManager
     * object.
     */

    public static synchronized EventPriorityList_DBManager localinstance() {
        // The instance is created lazily on the first call, and because this static method is
        // synchronized, two threads cannot create two instances.
        if (m_local_ref == null) {
            m_local_ref = new EventPriorityList_DBManager();
        }
        return(m_local_ref);
    }

    /**
     * Reads the event priority list with the given ID.
     * @return java.sql.ResultSet
     * @param p_epl_ID java.lang.String
     */
    public synchronized ResultSet readEventPriorityList(String p_epl_ID) throws DBSyncException {
        ResultSet rset = null;
        ResultPackage ret_rset = null;
        Statement stmt = null;

        dbConnect();

        try
        {
            stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("EVENTPRIORITYLIST.read");
            // Bind values alternate a name and its converted value, so the ID fills the query's
            // epl_ID placeholder.
            Object[] bvs = {"epl_ID", PDVarChar.toValue(p_epl_ID)};

            // q.format writes the values into the SQL text itself using dbxlator, and the
            // resulting string runs as a plain Statement.
            rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
            // The statement is not closed here; it is handed over with the result set, which the
            // caller receives as the return value.
            ret_rset = new ResultPackage(rset, stmt);
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "readEventPriorityList: "+e.getMessage());
            // The SQL message goes only to the log, and the thrown DBSyncException carries none of
            // it.
            throw(new DBSyncException());
        } finally {
            dbRelease();
        }
        return ret_rset;
    }

    /**
     * Stores a new event priority list; an empty ID gets the next sequence value.
     * @return String
     * @param p_epl_ID java.lang.String
     * @param p_EVENT_LIST_1 java.lang.String
     */
    public synchronized String persistEventPriorityList(
            String p_epl_ID,
            String p_EVENT_LIST_1) throws DBPersistException {
        Statement stmt = null;

        dbConnect();
        try
        {
            // A null ID throws NullPointerException here, which the catch does not handle,
            // although finally still runs dbRelease. An empty ID is replaced by the next sequence
            // value, and whichever ID is used is returned, so callers learn the generated key.
            if(p_epl_ID.equals(""))
                p_epl_ID = Sequence_DBManager.localinstance().nextValStr("epl_ID"); // Gets the next ID from the sequence
            stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("EVENTPRIORITYLIST.persist");
            Object[] bvs = {"epl_ID", PDVarChar.toValue(p_epl_ID),
                            "EVENT_LIST_1",  PDVarChar.toValue(p_EVENT_LIST_1)};
            stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            // Unlike the reads, the writes close their statement because nothing is returned from
            // it.
            stmt.close();

        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "persistEventPriorityList: "+e.getMessage());
            throw(new DBPersistException());
        } finally {
            dbRelease();
        }
        return p_epl_ID;
    }

    public synchronized int updateEventPriorityList(String p_epl_ID, String p_EVENT_LIST_1) throws DBPersistException {
        Statement stmt = null;
        int ret;

        dbConnect();
        try {
            stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("EVENTPRIORITYLIST.update");
            Object[] bvs = {"epl_ID", PDVarChar.toValue(p_epl_ID),
                            "EVENT_LIST_1",  PDVarChar.toValue(p_EVENT_LIST_1)};
            // executeUpdate returns the affected row count, so 0 means the update changed no row.
            ret = stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            stmt.close();

        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "updateEventPriorityList: "+e.getMessage());
            throw(new DBPersistException());
        } finally {
            dbRelease();
        }
        return ret;
    }

    public synchronized void deleteEventPriorityList(String p_epl_ID) throws DBDeleteException {
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("EVENTPRIORITYLIST.delete");
            Object[] bvs = {"epl_ID", PDVarChar.toValue(p_epl_ID)};
            stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            stmt.close();
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "deleteEventPriorityList: "+e.getMessage());
            // Unlike the other catches, this one passes the SQL message on inside the exception.
            throw(new DBDeleteException(e.getMessage()));
        } finally {
            dbRelease();
        }
    }

    /**
     * Reads all event priority lists.
     * @return java.sql.ResultSet
     */
    public synchronized ResultSet readAllEventPriorityListData() throws DBSyncException {

        ResultSet rset = null;
        ResultPackage ret_rset = null;
        Statement stmt = null;

        dbConnect();

        try
        {
            stmt = m_conn.createStatement();

            PDQuery q = PDQueryDictionary.locateByName("EVENTPRIORITYLIST.readAll");
            // The readAll query takes no bind values, so an empty array is passed to buildVals.
            Object[] bvs = {};

            rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
            ret_rset = new ResultPackage(rset, stmt);
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "readEventPriorityList: "+e.getMessage());
            throw(new DBSyncException());
        } finally {
            dbRelease();
        }
        return ret_rset;
    }
}
