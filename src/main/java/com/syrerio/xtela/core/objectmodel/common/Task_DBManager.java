/*
 * Task_DBManager is a singleton, created on first use, that reads and writes task rows in the TASK
 * table and the per-endpoint rows in the TASKMAP table. Most operations look up a named query in
 * PDQueryDictionary, fill it with name/value pairs through buildVals and format it with dbxlator,
 * while the TASKMAP write paths use inline prepared SQL. Each database method runs its SQL between
 * dbConnect and a dbRelease placed in a finally block. Each caught SQLException sets the exception
 * status, is logged, and is rethrown as a DB exception. Query methods return the open result set
 * wrapped with its statement in a ResultPackage, and the state-update methods roll endpoint states
 * up into the task's own state.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence_DBManager;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Task Database connection and access
 *
 */
public class Task_DBManager
        extends DBManager {
    // The singleton class reference.
    static Task_DBManager m_singleton_ref = null;
    /**
     * Trace channel shared by every method of the class; each SQL failure is logged through it
     * before the matching DB exception is thrown.
     */
    private static TraceService fgTraceService = null;

    // Static initializer block.
    static {
        // Set once when the class loads, so it is ready before instance() builds the singleton or
        // any query has an error to log.
        fgTraceService = DBManagerTraceService.getTraceService("Task_DBManager");
    }

    /**
     * Singleton method that creates the instance on first call
     */

    public static synchronized Task_DBManager instance() {
        // Creation is lazy and guarded by the class lock of this static synchronized method, so
        // concurrent first calls still produce one instance; every later call returns the same
        // reference.
        if (m_singleton_ref == null) {
            m_singleton_ref = new Task_DBManager();
        }
        return m_singleton_ref;
    }

    /**
     * Method to read a Task based on the UUID.
     *
     * @return ResultSet  containing the Task information.
     */
    public synchronized ResultSet readTask(String uuid)
            throws DBSyncException {
        // dbConnect runs before the try, so if it throws, the finally block is never reached; once
        // it returns, dbRelease in the finally block runs whether the query succeeds or fails.
        dbConnect();
        ResultSet rset;
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASK.read");
            // bvs is a flat array of alternating placeholder names and values; here the single
            // pair fills UUID in the TASK.read query text.
            Object[] bvs = {"UUID", PDVarChar.toValue(uuid)};
            rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
            // The statement is not closed here; it is wrapped with the result set in a
            // ResultPackage so the caller receives both and reads rows after this method has
            // returned.
            rset = new ResultPackage(rset, stmt);
        } catch (SQLException sqle) {
            // On SQL failure the status is flagged, the message is logged and then rethrown as
            // DBSyncException; dbRelease in the finally block still runs on this path.
            setExceptionStatus();
            fgTraceService.log(2, 2, "readTask: " + sqle.getMessage());
            throw new DBSyncException(sqle.getMessage());
        } finally {
            // Runs on both the success and failure paths; for readers this happens before the
            // caller starts iterating the returned rows.
            dbRelease();
        }
        return rset;
    }

    /**
     * Method to read all Tasks
     *
     * @return ResultSet containing all Task information.
     */
    public synchronized ResultSet readAllTasks()
            throws DBSyncException {
        dbConnect();
        ResultSet rset;
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASK.readAll");
            // TASK.readAll takes no parameters, so null is passed in place of the built value map.
            rset = stmt.executeQuery(q.format(dbxlator, null));
            rset = new ResultPackage(rset, stmt);
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "readAllTasks: " + sqle.getMessage());
            throw new DBSyncException(sqle.getMessage());
        } finally {
            dbRelease();
        }
        return rset;
    }

    /**
     * Method to read all Tasks of a specific type.
     *
     * @return ResultSet  containing all Tasks from a type.
     */

    public synchronized ResultSet readAllTasksOfType(String type)
            throws DBSyncException {
        dbConnect();
        ResultSet rset;
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASK.readAllOfType");
            // Same read pattern as readTask; only the named query and its single type binding
            // differ.
            Object[] bvs = {"type", PDVarChar.toValue(type)};
            rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
            rset = new ResultPackage(rset, stmt);
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "readAllTask of a type: " + type + "  " + sqle.getMessage());
            throw new DBSyncException(sqle.getMessage());
        } finally {
            dbRelease();
        }
        return rset;
    }

    /**
     * Method to read all Tasks by endpointID
     *
     * @return ResultSet  containing all Tasks on an EndPoint.
     */
    public synchronized ResultSet readAllTasksOnEndPoint(String endpointID)
            throws DBSyncException {
        dbConnect();
        ResultSet rset;
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASK.findByEndpointID");
            // One endpointID pair is bound; which task rows match is decided by the
            // TASK.findByEndpointID query itself.
            Object[] bvs = {"endpointID", PDVarChar.toValue(endpointID)};
            rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
            rset = new ResultPackage(rset, stmt);
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "readAllTasks on endpointID: " + endpointID + "  " + sqle.getMessage());
            throw new DBSyncException(sqle.getMessage());
        } finally {
            dbRelease();
        }
        return rset;
    }

    /**
     * Method to read all Tasks by endpointID based on TaskMap
     *
     * @return ResultSet  containing Tasks running on an EndPoint are set to be IN_PROGRESS
     */
    public synchronized ResultSet readAllTasksOnEndPointBasedOnTaskMapStates(String endpointID)
            throws DBSyncException {
        dbConnect();
        ResultSet rset;
        try {
            Statement stmt = m_conn.createStatement();
            // Differs from readAllTasksOnEndPoint only in the named query; which rows come back is
            // defined by that query, not by this method.
            PDQuery q = PDQueryDictionary.locateByName("TASK.findByEndpointIDinProgress");
            Object[] bvs = {"endpointID", PDVarChar.toValue(endpointID)};
            rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
            rset = new ResultPackage(rset, stmt);
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "readAllTasks on endpointID: " + endpointID + "  " + sqle.getMessage());
            throw new DBSyncException(sqle.getMessage());
        } finally {
            dbRelease();
        }
        return rset;
    }

    /**
     * Method to read all Tasks by endpointID and of a specific type.
     *
     * @return ResultSet containing all Tasks on an EndPoint of a type.
     */
    public synchronized ResultSet readAllTasksOnEndPointOfType(String endpointID, String type)
            throws DBSyncException {
        dbConnect();
        ResultSet rset;

        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASK.findByEndpointIDAndType");
            // Two pairs are bound, endpointID and type, so the query filters on both at once.
            Object bvs[] = {
                "endpointID", PDVarChar.toValue(endpointID),
                "type", PDVarChar.toValue(type)
            };
            rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
            rset = new ResultPackage(rset, stmt);
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "readAllTasks on endpointID: " + endpointID + "  " + e.getMessage());
            // Unlike the other readers, the exception is thrown without the SQL message, which
            // appears only in the trace log.
            throw new DBSyncException();
        } finally {
            dbRelease();
        }
        return rset;
    }

    /**
     * Method to read all Tasks of a specific state.
     *
     * @return ResultSet  containing all Task information in a certain state.
     */
    public synchronized ResultSet readAllTasksOfState(String state)
            throws DBSyncException {
        dbConnect();
        ResultSet rset;
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASK.readAllOfState");
            // A single state pair is bound; as with the other readers, the caller owns the
            // returned ResultPackage.
            Object[] bvs = {"state", PDVarChar.toValue(state)};
            rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
            rset = new ResultPackage(rset, stmt);
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "readAllTasks of state: " + state + " : " + sqle.getMessage());
            throw new DBSyncException(sqle.getMessage());
        } finally {
            dbRelease();
        }
        return rset;
    }

    /**
     * Method to read all tasks of a specific state and type
     *
     * @return ResultSet containing all Tasks from a type and of a certain state.
     */
    public synchronized ResultSet readAllTasksOfStateOfType(String state, String type)
            throws DBSyncException {
        dbConnect();
        ResultSet rset;
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASK.readAllOfStateOfType");
            // State and type are both bound; on failure the log line reports only the state.
            Object[] bvs = {"state", PDVarChar.toValue(state), "type", PDVarChar.toValue(type)};
            rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
            rset = new ResultPackage(rset, stmt);
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "readAllTasks of state: " + state + " : " + sqle.getMessage());
            throw new DBSyncException(sqle.getMessage());
        } finally {
            dbRelease();
        }
        return rset;
    }

    /**
     * Method to persist a Task
     *
     * @return String UUID of the persisted Task
     */
    public synchronized String persistTask(String p_UUID, String p_name, String p_type, String p_description, String p_creator,
                                           long p_creationTimestamp, String p_taskConstraintsID, String p_taskParametersID, String p_taskScheduleID,
                                           String p_endPointID, String p_state, String p_priorityListID, String p_reportType)
            throws DBPersistException {
        // p_UUID must not be null, because the empty check below calls a method on it and a null
        // would throw NullPointerException inside the try.
        dbConnect();
        try {
            // An empty UUID means a new id is drawn from the taskid sequence while this method
            // still holds the connection and the instance lock.
            if (p_UUID.equalsIgnoreCase("")) {
                // Assign a new UUID for this task.
                p_UUID = Sequence_DBManager.localinstance().nextValStr("taskid");
            }
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASK.persist");
            // The thirteen pairs mirror the parameters one for one; creationTimestamp is the only
            // value converted with PDInt64, all others go through PDVarChar.
            Object bvs[] = {
                "UUID", PDVarChar.toValue(p_UUID),
                "name", PDVarChar.toValue(p_name),
                "type", PDVarChar.toValue(p_type),
                "description", PDVarChar.toValue(p_description),
                "creator", PDVarChar.toValue(p_creator),
                "creationTimestamp", PDInt64.toValue(p_creationTimestamp),
                "taskConstraintsID", PDVarChar.toValue(p_taskConstraintsID),
                "taskParametersID", PDVarChar.toValue(p_taskParametersID),
                "taskScheduleID", PDVarChar.toValue(p_taskScheduleID),
                "endPointID", PDVarChar.toValue(p_endPointID),
                "state", PDVarChar.toValue(p_state),
                "priorityListID", PDVarChar.toValue(p_priorityListID),
                "reportType", PDVarChar.toValue(p_reportType)
            };
            stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            // An insert returns no rows, so the statement is closed here instead of being wrapped
            // for the caller.
            stmt.close();
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "persistTask: " + sqle.getMessage());
            throw new DBPersistException(sqle.getMessage());
        } finally {
            dbRelease();
        }
        // Returns the id actually stored: passing "" gives back the next taskid sequence value,
        // while a non-empty id comes back unchanged.
        return p_UUID;
    }

    /**
     * Method to update a Task in the DB
     *
     * @return int number of rows updated.
     */
    public synchronized int updateTask(String p_UUID, String p_name, String p_type, String p_description, String p_creator,
                                       long p_creationTimestamp, String p_taskConstraintsID, String p_taskParametersID, String p_taskScheduleID,
                                       String p_endPointID, String p_state, String p_priorityListID, String p_reportType)
            throws DBPersistException {
        // Binds the same thirteen pairs as persistTask but runs TASK.update and never generates a
        // UUID, so an empty UUID is sent as is.
        dbConnect();
        int ret;
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASK.update");
            Object bvs[] = {
                "UUID", PDVarChar.toValue(p_UUID),
                "name", PDVarChar.toValue(p_name),
                "type", PDVarChar.toValue(p_type),
                "description", PDVarChar.toValue(p_description),
                "creator", PDVarChar.toValue(p_creator),
                "creationTimestamp", PDInt64.toValue(p_creationTimestamp),
                "taskConstraintsID", PDVarChar.toValue(p_taskConstraintsID),
                "taskParametersID", PDVarChar.toValue(p_taskParametersID),
                "taskScheduleID", PDVarChar.toValue(p_taskScheduleID),
                "endPointID", PDVarChar.toValue(p_endPointID),
                "state", PDVarChar.toValue(p_state),
                "priorityListID", PDVarChar.toValue(p_priorityListID),
                "reportType", PDVarChar.toValue(p_reportType)
            };
            // ret is the row count reported by executeUpdate; zero means the query matched no row,
            // which lets callers detect an update that changed nothing.
            ret = stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            stmt.close();
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "updateTask: " + sqle.getMessage());
            throw new DBPersistException(sqle.getMessage());
        } finally {
            dbRelease();
        }
        return ret;
    }

    /**
     * Method to delete an entry (Task based on UUID) in the DB
     */
    public synchronized void deleteEntry(String uuid)
            throws DBDeleteException {
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASK.deleteEntry");
            Object bvs[] = {
                "UUID", PDVarChar.toValue(uuid)
            };
            // Only the UUID is bound and the row count is discarded, so deleting an id that has no
            // row returns normally.
            stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            stmt.close();
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "updateTask: " + sqle.getMessage());
            throw new DBDeleteException(sqle.getMessage());
        } finally {
            dbRelease();
        }
    }

    //-----------------------
    // TaskMap table APIs
    //-----------------------
    public synchronized String[] readAllTaskIdsOnEndPoint(String endpointID)
            throws DBSyncException {
        // Collects the task ids listed in TASKMAP for one endpoint; because the first column of
        // each row is copied into a Vector, the result set and statement can be closed before
        // returning, unlike the ResultSet readers.
        Vector vec = new Vector();
        dbConnect();

        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASKMAP.findTaskIDByEndpointID");
            Object bvs[] = {
                "endpointID", PDVarChar.toValue(endpointID)
            };
            ResultSet rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
            // Rows are taken in the order the query returns them, and duplicate ids are kept.
            while (rset.next()) {
                vec.addElement(rset.getString(1));
            }
            rset.close();
            stmt.close();
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "readAllTasks on endpointID: " + endpointID + "  " + sqle.getMessage());
            throw new DBSyncException(sqle.getMessage());
        } finally {
            dbRelease();
        }
        // Copies the Vector into a String array of the same size; with no matching rows the result
        // is a zero-length array, never null.
        String strArray[] = new String[vec.size()];
        for (int j = 0; j < strArray.length; j++)
            strArray[j] = (String) vec.elementAt(j);

        return strArray;
    }

    /**
     * Same wrapped-ResultSet pattern as the TASK readers, but the query comes from the TASKMAP set
     * and filters by endpointID and type.
     */
    public synchronized ResultSet findTasksByEndpointIDAndType(String endpointID, String type)
            throws DBSyncException {
        ResultSet rset = null;
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASKMAP.findTasksByEndpointIDAndType");
            Object bvs[] = {
                "endpointID", PDVarChar.toValue(endpointID),
                "type", PDVarChar.toValue(type)
            };
            rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
            rset = new ResultPackage(rset, stmt);
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "findTasksByEndpointIDAndType on endpointID: " + endpointID + "  " + sqle.getMessage());
            throw new DBSyncException(sqle.getMessage());
        } finally {
            dbRelease();
        }
        return rset;
    }

    /**
     * Returns the TASKMAP rows for one task through TASKMAP.findEndpointsByTaskID, the same query
     * and binding that findEndpointsByTaskID uses.
     */
    public synchronized ResultSet findAllEndpointsByTaskID(String taskID)
            throws DBSyncException {
        ResultSet rset = null;
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASKMAP.findEndpointsByTaskID");
            Object bvs[] = {
                "taskID", PDVarChar.toValue(taskID)
            };
            rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
            rset = new ResultPackage(rset, stmt);
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "findEndpointsByTaskID on taskid: " + taskID + "  " + sqle.getMessage());
            throw new DBSyncException(sqle.getMessage());
        } finally {
            dbRelease();
        }
        return rset;
    }


    /**
     * Writes one TASK row and then one TASKMAP row per endpoint under a single dbConnect/dbRelease
     * pair. p_endPointID needs at least one entry, because any length other than more than one
     * reads element 0.
     */
    public synchronized String persistMultiTask(String p_UUID, String p_name, String p_type, String p_description, String p_creator,
                                                long p_creationTimestamp, String p_taskConstraintsID, String p_taskParametersID, String p_taskScheduleID,
                                                String[] p_endPointID, String p_state, String p_priorityListID, String p_reportType)
            throws DBPersistException {
        dbConnect();

        try {
            // A task on several endpoints is stored with endpoint "0"; the endpoints go to the taskmap.
            String endpointID;
            // For {"e1","e2"} the TASK row gets "0"; for {"e1"} it gets "e1".
            if (p_endPointID.length > 1) endpointID = "0";
            else endpointID = p_endPointID[0];

            // As in persistTask, an empty UUID draws the next taskid value; the resulting p_UUID
            // is used for the TASK row and for every TASKMAP row.
            if (p_UUID.equalsIgnoreCase("")) {
                // Assign a new UUID for this task.
                p_UUID = Sequence_DBManager.localinstance().nextValStr("taskid");
            }

            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASK.persist");
            Object bvs[] = {
                "UUID", PDVarChar.toValue(p_UUID),
                "name", PDVarChar.toValue(p_name),
                "type", PDVarChar.toValue(p_type),
                "description", PDVarChar.toValue(p_description),
                "creator", PDVarChar.toValue(p_creator),
                "creationTimestamp", PDInt64.toValue(p_creationTimestamp),
                "taskConstraintsID", PDVarChar.toValue(p_taskConstraintsID),
                "taskParametersID", PDVarChar.toValue(p_taskParametersID),
                "taskScheduleID", PDVarChar.toValue(p_taskScheduleID),
                "endPointID", PDVarChar.toValue(endpointID),
                "state", PDVarChar.toValue(p_state),
                "priorityListID", PDVarChar.toValue(p_priorityListID),
                "reportType", PDVarChar.toValue(p_reportType)
            };
            stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            stmt.close();

            // insert into taskmap
            PreparedStatement insert = m_conn.prepareStatement("INSERT INTO TASKMAP VALUES(?, ?, 'COMMITTED')");
            // The one prepared INSERT is rebound on each pass, giving a row of (task UUID,
            // endpoint, 'COMMITTED') for each array element, duplicates included; {"e1","e2"}
            // gives two rows.
            for (int j = 0; j < p_endPointID.length; j++) {
                insert.setString(1, p_UUID);
                insert.setString(2, p_endPointID[j]);
                insert.executeUpdate();
            }
            insert.close();
        } catch (SQLException e) {
            e.printStackTrace();
            setExceptionStatus();
            fgTraceService.log(2, 2, "persistMultiTask: " + e.getMessage());
            // The SQL message reaches only the printed stack trace and the log; DBPersistException
            // is raised without it.
            throw new DBPersistException();
        } finally {
            dbRelease();
        }

        return p_UUID;
    }

    /**
     * Rewrites a multi-endpoint task: it updates the TASK row, then replaces the task's TASKMAP
     * rows by deleting them all and inserting one per endpoint, so endpoints left out of the array
     * drop out of the map.
     */
    public synchronized String updateMultiTask(String p_UUID, String p_name, String p_type, String p_description, String p_creator,
                                               long p_creationTimestamp, String p_taskConstraintsID, String p_taskParametersID, String p_taskScheduleID,
                                               String[] p_endPointID, String p_state, String p_priorityListID, String p_reportType)
            throws DBPersistException {
        dbConnect();

        try {
            // The endpoint is "0" for any length other than one, including an empty array, which
            // this method accepts; the task then ends with no TASKMAP rows.
            String endpointID = "0";
            if (p_endPointID.length == 1) endpointID = p_endPointID[0];

            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASK.update");
            Object bvs[] = {
                "UUID", PDVarChar.toValue(p_UUID),
                "name", PDVarChar.toValue(p_name),
                "type", PDVarChar.toValue(p_type),
                "description", PDVarChar.toValue(p_description),
                "creator", PDVarChar.toValue(p_creator),
                "creationTimestamp", PDInt64.toValue(p_creationTimestamp),
                "taskConstraintsID", PDVarChar.toValue(p_taskConstraintsID),
                "taskParametersID", PDVarChar.toValue(p_taskParametersID),
                "taskScheduleID", PDVarChar.toValue(p_taskScheduleID),
                "endPointID", PDVarChar.toValue(endpointID),
                "state", PDVarChar.toValue(p_state),
                "priorityListID", PDVarChar.toValue(p_priorityListID),
                "reportType", PDVarChar.toValue(p_reportType)
            };
            stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            stmt.close();

            // The delete must come before the inserts; otherwise rows for endpoints still in the
            // array would be inserted a second time.
            PreparedStatement update = m_conn.prepareStatement("delete from taskmap where taskid = ?");
            update.setString(1, p_UUID);
            update.executeUpdate();
            update.close();

            // The new rows take p_state as their state, whereas persistMultiTask always writes
            // 'COMMITTED'.
            update = m_conn.prepareStatement("insert into taskmap values(?, ?, ?)");
            for (int j = 0; j < p_endPointID.length; j++) {
                update.setString(1, p_UUID);
                update.setString(2, p_endPointID[j]);
                update.setString(3, p_state);
                update.executeUpdate();
            }
            update.close();
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "updateMultiTask: " + e.getMessage());
            throw new DBPersistException();
        } finally {
            dbRelease();
        }
        return p_UUID;
    }


    /**
     * Sets one endpoint's state for a task, then recomputes the task's own state from all of its
     * TASKMAP rows; returns taskID unchanged.
     */
    public synchronized String updateTaskMap(String taskID, String endpointID, String state)
            throws DBPersistException {
        dbConnect();

        try {
            // Rows already COMPLETED or INCOMPLETE keep their state, so a late update does not
            // move a finished endpoint back into an active state.
            PreparedStatement stmt = m_conn.prepareStatement("update taskmap set state = ? where taskid = ? AND endpointID = ? AND state != 'COMPLETED' AND state != 'INCOMPLETE'");
            stmt.setString(1, state);
            stmt.setString(2, taskID);
            stmt.setString(3, endpointID);
            stmt.executeUpdate();
            stmt.close();

            // The read runs after the update on the same connection, so it sees the endpoint state
            // just written.
            PreparedStatement query = m_conn.prepareStatement("select state from taskmap where taskid = ?");
            query.setString(1, taskID);
            ResultSet rset = query.executeQuery();
            boolean hasCommitted = false;
            boolean hasIncomplete = false;
            while (rset.next()) {
                String currState = rset.getString(1);
                // An endpoint in COMMITTED, OFFLINE, RUNNING or READY still counts as pending; the
                // loop stops at the first one, since a single pending endpoint is enough to leave
                // the task state as it is.
                if (currState.equals(Task.COMMITTED) ||
                        currState.equals(Task.OFFLINE) ||
                        currState.equals(Task.RUNNING) ||
                        currState.equals(Task.READY)) {
                    hasCommitted = true;
                    break;
                } else if (currState.equals(Task.INCOMPLETE)) {
                    hasIncomplete = true;
                }
            }

            // Once no endpoint is still pending, the task itself is finished.
            if (!hasCommitted) {
                String update;
                // Example: endpoint states {COMPLETED, INCOMPLETE} make the task INCOMPLETE,
                // {COMPLETED, COMPLETED} make it COMPLETED, and {COMPLETED, RUNNING} break early
                // and skip the task update. A task with no TASKMAP rows, or only rows in other
                // states, is also marked COMPLETED.
                if (!hasIncomplete) {
                    update = "update task set state = '" + Task.COMPLETED + "' where uuid = ?";
                } else {
                    update = "update task set state = '" + Task.INCOMPLETE + "' where uuid = ?";
                }
                PreparedStatement taskUpdate = m_conn.prepareStatement(update);
                taskUpdate.setString(1, taskID);
                taskUpdate.executeUpdate();
                taskUpdate.close();
            }

            rset.close();
            query.close();
        } catch (SQLException e) {
            e.printStackTrace();
            setExceptionStatus();
            fgTraceService.log(2, 2, "updateTaskMap: " + e.getMessage()); //$NON-NLS-1$
            throw new DBPersistException();
        } finally {
            dbRelease();
        }

        return taskID;
    }


    /**
     * Applies a state to every TASKMAP row of one endpoint, then reruns the pending/complete
     * roll-up for each task on that endpoint; returns endpointID unchanged.
     */
    public synchronized String updateTaskMapByEndpointID(String endpointID, String state)
            throws DBPersistException, DBSyncException {
        // Task ids are gathered first by a method that does its own dbConnect and dbRelease, so
        // this call comes before this method's dbConnect; the nested synchronized call re-enters
        // the instance lock already held. A DBSyncException from it passes straight out.
        String[] taskIdsOnEndpoint = readAllTaskIdsOnEndPoint(endpointID);

        dbConnect();

        try {
            // As in updateTaskMap, rows already INCOMPLETE or COMPLETED keep their state.
            PreparedStatement stmt = m_conn.prepareStatement("update taskmap set state = ? where endpointID = ? AND state != 'INCOMPLETE' AND state != 'COMPLETED'");
            stmt.setString(1, state);
            stmt.setString(2, endpointID);
            stmt.executeUpdate();
            stmt.close();

            // One prepared query is reused for every task and rebound with each id, and each
            // result set is closed before the next execution.
            PreparedStatement query = m_conn.prepareStatement("select state from taskmap where taskid = ?");
            // With no task ids on the endpoint the loop does nothing, and only the bulk update
            // above takes effect.
            for (int j = 0; j < taskIdsOnEndpoint.length; j++) {
                String taskID = taskIdsOnEndpoint[j];
                query.setString(1, taskID);
                ResultSet rset = query.executeQuery();

                boolean hasCommitted = false;
                boolean hasIncomplete = false;
                while (rset.next()) {
                    String currState = rset.getString(1);
                    if (currState.equals(Task.COMMITTED) ||
                            currState.equals(Task.OFFLINE) ||
                            currState.equals(Task.RUNNING) ||
                            currState.equals(Task.READY)) {
                        hasCommitted = true;
                        break;
                    } else if (currState.equals(Task.INCOMPLETE)) {
                        hasIncomplete = true;
                    }
                }
                rset.close();

                // Same roll-up rule as updateTaskMap, applied per task: a task whose rows are
                // {INCOMPLETE, COMPLETED} becomes INCOMPLETE, while one that still has a READY row
                // on another endpoint keeps its state.
                if (!hasCommitted) {
                    String update;
                    if (!hasIncomplete) {
                        update = "update task set state = '" + Task.COMPLETED + "' where uuid = ?";
                    } else {
                        update = "update task set state = '" + Task.INCOMPLETE + "' where uuid = ?";
                    }
                    PreparedStatement taskUpdate = m_conn.prepareStatement(update);
                    taskUpdate.setString(1, taskID);
                    taskUpdate.executeUpdate();
                    taskUpdate.close();
                }
            }

            query.close();
        } catch (SQLException e) {
            e.printStackTrace();
            setExceptionStatus();
            fgTraceService.log(2, 2, "updateTaskMap: " + e.getMessage()); //$NON-NLS-1$
            throw new DBPersistException();
        } finally {
            dbRelease();
        }

        return endpointID;
    }


    /**
     * Returns the same rows as findAllEndpointsByTaskID: identical named query, binding and
     * ResultPackage wrapping.
     */
    public synchronized ResultSet findEndpointsByTaskID(String taskID)
            throws DBSyncException {
        ResultSet rset = null;
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASKMAP.findEndpointsByTaskID");
            Object bvs[] = {
                "taskID", PDVarChar.toValue(taskID)
            };
            rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
            rset = new ResultPackage(rset, stmt);
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "findEndpointsByTaskID on taskid: " + taskID + "  " + sqle.getMessage());
            throw new DBSyncException(sqle.getMessage());
        } finally {
            dbRelease();
        }
        return rset;
    }

    /**
     * Removes the task's TASKMAP rows through TASKMAP.deleteByTaskID; the row count is discarded,
     * so a task with no map rows returns normally.
     */
    public void deleteTaskMapByTaskID(String taskID)
            throws DBDeleteException {
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASKMAP.deleteByTaskID");
            Object bvs[] = {
                "taskID", PDVarChar.toValue(taskID)
            };
            stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            stmt.close();
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "deleteTaskMapByTaskID: " + sqle.getMessage()); //$NON-NLS-1$
            throw new DBDeleteException(sqle.getMessage());
        } finally {
            dbRelease();
        }
    }

    /**
     * The query is bound only to endpointID, so it is not limited to one task; TASK rows and their
     * stored state are not touched by this method.
     */
    public void deleteTaskMapByEndpointID(String endpointID)
            throws DBDeleteException {
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASKMAP.deleteByEndpointID");
            Object bvs[] = {
                "endpointID", PDVarChar.toValue(endpointID)
            };
            stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
            stmt.close();
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "deleteTaskMapByEndpointkID: " + sqle.getMessage()); //$NON-NLS-1$
            throw new DBDeleteException(sqle.getMessage());
        } finally {
            dbRelease();
        }
    }
}
