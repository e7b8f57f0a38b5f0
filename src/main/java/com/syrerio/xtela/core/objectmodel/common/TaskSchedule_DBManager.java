/*
 * Runs the CRUD statements for stored task schedules over JDBC through a lazily created shared
 * instance. Each method calls dbConnect, looks up a named TASKSCHEDULE query, formats it with
 * converted name/value pairs, executes it, and releases the connection in finally. A schedule
 * carries a name and description, start and end date-times, an inner unit type and count, a time
 * zone, a schedule type, start and end times, and one integer flag for each weekday, all passed as
 * separate arguments. SQL failures are logged and rethrown as DBSyncException, DBPersistException
 * or DBDeleteException. The read methods return the open result set together with its statement.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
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
 * Manager for JDBC persistence and CRUD functions for task schedules.
 */
public class TaskSchedule_DBManager extends DBManager {
    static TaskSchedule_DBManager m_local_ref = null;
    static TaskSchedule_DBManager m_singleton_ref = null;
    private static TraceService fgTraceService = null;

    static {
        fgTraceService = DBManagerTraceService.getTraceService("HTTPTran_DBManager");
    }

    /**
     * Returns a reference to the TaskSchedule_DBManager object.
     * @return A reference to the singleton TaskSchedule_DBManager
     * object.
     */

    public static synchronized TaskSchedule_DBManager instance() {
        // Delegates to localinstance, so both accessors return one shared object.
        return(localinstance());
    }
    /**
     * Returns a reference to the local TaskSchedule_DBManager object.
     * @return a reference to the local singleton TaskSchedule_DBManager
     * object.
     */

    public static synchronized TaskSchedule_DBManager localinstance() {
        // The check and the creation both run under the class lock, so concurrent first calls
        // still produce a single instance.
        if (m_local_ref == null) {
            m_local_ref = new TaskSchedule_DBManager();
        }
        return(m_local_ref);
    }

    public synchronized ResultSet readTaskSchedule(String p_scheduleID) throws DBSyncException {
        ResultSet rset = null;
        Statement stmt = null;
        ResultPackage ret_rset = null;

        dbConnect();
        try {
            stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASKSCHEDULE.read");
            // The single pair binds the given ID to the query's scheduleID name.
            Object[] bvs = { "scheduleID",  PDVarChar.toValue(p_scheduleID)};
            rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
            // The statement stays open and goes to the caller along with the result set as the
            // return value.
            ret_rset = new ResultPackage(rset, stmt);
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "readTaskSchedule: " + e.getMessage());
            // The caller sees only DBSyncException, and the SQL message is kept in the log alone.
            throw(new DBSyncException());
        } finally {
            dbRelease();
        }
        return ret_rset;
    }

    /**
     * Stores a new task schedule; an empty ID gets the next sequence value.
     * @return the schedule ID
     */
    
    public synchronized String persistTaskSchedule(
			String p_scheduleID, 
			String p_name, 
			String p_descr, 
			int p_startNow, 
			int p_runForever, 
			String p_startDateTime, 
			String p_endDateTime, 
			String p_innerUnitType, // stored as VARCHAR
			int p_numInnerUnits, 
			String p_timeZone, 
			String p_schedType, 
			String p_startTime, 
			String p_endTime, 
			int p_runSun, 
			int p_runMon, 
			int p_runTue, 
			int p_runWed, 
			int p_runThu, 
			int p_runFri, 
			int p_runSat) throws DBPersistException
	{
			Statement stmt = null;

			dbConnect();
			try {
				// equalsIgnoreCase with "" is true only for the empty string, so this is an
				// emptiness test. A null ID throws NullPointerException, which is not caught here,
				// while finally still releases the connection. An empty ID is replaced by the next
				// "scheduleID" sequence value, and that value is what the method returns.
				if (p_scheduleID.equalsIgnoreCase("")) {
					p_scheduleID =
						Sequence_DBManager.localinstance().nextValStr("scheduleID");
				}
				stmt = m_conn.createStatement();
				PDQuery q = PDQueryDictionary.locateByName("TASKSCHEDULE.persist");
				// Each name is followed by its converted value. The integer flags and counts go
				// through PDInt32, the two date-time fields go through PDDateTime, and startTime
				// and endTime stay VARCHAR strings.
				Object[] bvs = {
					"scheduleID",
					PDVarChar.toValue(p_scheduleID),
					"name",
					PDVarChar.toValue(p_name),
					"descr",
					PDVarChar.toValue(p_descr),
					"startNow",
					PDInt32.toValue(p_startNow),
					"runForever",
					PDInt32.toValue(p_runForever),
					"startDateTime",
					PDDateTime.toValue(p_startDateTime),
					"endDateTime",
					PDDateTime.toValue(p_endDateTime),
					"innerUnitType",
					PDVarChar.toValue(p_innerUnitType),
					"numInnerUnits",
					PDInt32.toValue(p_numInnerUnits),
					"timeZone",
					PDVarChar.toValue(p_timeZone),
					"schedType",
					PDVarChar.toValue(p_schedType),
					"startTime",
					PDVarChar.toValue(p_startTime),
					"endTime",
					PDVarChar.toValue(p_endTime),
					"runSun",
					PDInt32.toValue(p_runSun),
					"runMon",
					PDInt32.toValue(p_runMon),
					"runTue",
					PDInt32.toValue(p_runTue),
					"runWed",
					PDInt32.toValue(p_runWed),
					"runThu",
					PDInt32.toValue(p_runThu),
					"runFri",
					PDInt32.toValue(p_runFri),
					"runSat",
					PDInt32.toValue(p_runSat)};
				stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
				// The statement is closed here only when the update succeeds, since the write
				// returns nothing that needs it.
				stmt.close();

			} catch (SQLException e) {
				setExceptionStatus();
				fgTraceService.log(2, 2, "persistTaskSchedule: " + e.getMessage());
				throw(new DBPersistException());
			} finally {
				dbRelease();
			}
			// Returns either the given ID or the generated one, so on success callers learn the
			// stored key.
			return p_scheduleID;
		}

	/**
	 * Updates an existing task schedule.
	 * @return int
	 */
	public synchronized int updateTaskSchedule(
		String p_scheduleID, 
		String p_name, 
		String p_descr, 
		int p_startNow, 
		int p_runForever, 
		String p_startDateTime, 
		String p_endDateTime, 
		String p_innerUnitType, 
		int p_numInnerUnits, 
		String p_timeZone, 
		String p_schedType, 
		String p_startTime, 
		String p_endTime, 
		int p_runSun, 
		int p_runMon, 
		int p_runTue, 
		int p_runWed, 
		int p_runThu, 
		int p_runFri, 
		int p_runSat) throws DBPersistException
	{
			Statement stmt = null;
			int ret;
			dbConnect();
			try {
				stmt = m_conn.createStatement();
				PDQuery q = PDQueryDictionary.locateByName("TASKSCHEDULE.update");
				// Uses the same names and converters as the persist array. No ID is generated
				// here, so an empty ID is passed through unchanged.
				Object[] bvs = {
					"scheduleID",
					PDVarChar.toValue(p_scheduleID),
					"name",
					PDVarChar.toValue(p_name),
					"descr",
					PDVarChar.toValue(p_descr),
					"startNow",
					PDInt32.toValue(p_startNow),
					"runForever",
					PDInt32.toValue(p_runForever),
					"startDateTime",
					PDDateTime.toValue(p_startDateTime),
					"endDateTime",
					PDDateTime.toValue(p_endDateTime),
					"innerUnitType",
					PDVarChar.toValue(p_innerUnitType),
					"numInnerUnits",
					PDInt32.toValue(p_numInnerUnits),
					"timeZone",
					PDVarChar.toValue(p_timeZone),
					"schedType",
					PDVarChar.toValue(p_schedType),
					"startTime",
					PDVarChar.toValue(p_startTime),
					"endTime",
					PDVarChar.toValue(p_endTime),
					"runSun",
					PDInt32.toValue(p_runSun),
					"runMon",
					PDInt32.toValue(p_runMon),
					"runTue",
					PDInt32.toValue(p_runTue),
					"runWed",
					PDInt32.toValue(p_runWed),
					"runThu",
					PDInt32.toValue(p_runThu),
					"runFri",
					PDInt32.toValue(p_runFri),
					"runSat",
					PDInt32.toValue(p_runSat)};
				// This is the row count from executeUpdate, and 0 means the statement changed no
				// row.
				ret = stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
				stmt.close();
			} catch (SQLException e) {
				setExceptionStatus();
				fgTraceService.log(2, 2, "updateTaskSchedule: " + e.getMessage());
				throw(new DBPersistException());
			} finally {
				dbRelease();
			}
			return ret;
		}

    public synchronized void deleteTaskSchedule(String scheduleID) throws DBDeleteException {
        Statement stmt = null;
        dbConnect();
        try {
            stmt = m_conn.createStatement();
            // Uses the query named deleteEntry, and the catch below passes the SQL message into
            // DBDeleteException, unlike the sync and persist failures.
            PDQuery q = PDQueryDictionary.locateByName("TASKSCHEDULE.deleteEntry");
			Object[] bvs = { "scheduleID",  PDVarChar.toValue(scheduleID)};
            stmt.executeUpdate(q.format(dbxlator,buildVals(bvs)));
            stmt.close();
        } catch (SQLException sqle) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "deleteTaskSchedule: " + sqle.getMessage());
            throw(new DBDeleteException(sqle.getMessage()));
        } finally {
            dbRelease();
        }
    }

    public synchronized ResultSet readAllTaskSchedules() throws DBSyncException {
        ResultSet rset = null;
        ResultPackage ret_rset = null;
        Statement stmt = null;
        dbConnect();
        try {
            stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("TASKSCHEDULE.readAll");
            // Passes null where the other methods pass buildVals output, so no values are supplied
            // for formatting.
            rset = stmt.executeQuery(q.format(dbxlator, null));
            ret_rset = new ResultPackage(rset, stmt);
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2, "readAllTaskSchedules: " + e.getMessage());
            throw(new DBSyncException());
        } finally {
            dbRelease();
        }
        return ret_rset;
    }
}
