package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.objectmodel.common.Task_DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * A row of the TASK table: a task of one type, run on an endpoint under a schedule, with the
 * event priority list that rates the events it raises.
 */
public class Task {

	// task types, the values of the TYPE column
	public static final String STMTASK = "STMTASK";
	public static final String EAATASK = "EAATASK";
	public static final String CRAWLERTASK = "CRAWLERTASK";
	public static final String CSWITASK = "CSWITASK";
	public static final String IISMANAGETASK = "IISMANAGETASK";
	public static final String REPORTTASK = "REPORTTASK";

	// states of a task and of its TASKMAP rows
	public static final String COMMITTED = "COMMITTED";
	public static final String READY = "READY";
	public static final String RUNNING = "RUNNING";
	public static final String OFFLINE = "OFFLINE";
	public static final String COMPLETED = "COMPLETED";
	public static final String INCOMPLETE = "INCOMPLETE";

	protected String m_UUID = "";
	protected String m_name = "";
	protected String m_type = "";
	protected String m_description = "";
	protected String m_creator = "";
	protected long m_creationTimestamp;
	protected String m_taskConstraintsID = "";
	protected String m_taskParametersID = "";
	protected String m_taskScheduleID = "";
	protected String m_endPointID = "";
	protected String m_state = "";
	protected String m_priorityListID = "";
	protected String m_reportType = "";

	/** true once the row was read or written */
	protected boolean m_exists_indb;

	/**
	 * A new task, not yet stored: persist() takes its id from the "taskid" sequence.
	 */
	public Task() {
	}

	/**
	 * The stored task of this id; sync() reads it.
	 */
	public Task(String id) {
		m_UUID = id;
	}

	/**
	 * @return the committed tasks (Task) of a type
	 */
	public static Enumeration getTasks(String type) throws DBSyncException, DBNoSuchElementException {
		return tasksOf(Task_DBManager.instance().readAllTasksOfType(type));
	}

	/**
	 * @return the committed tasks (Task) of a type on an endpoint
	 */
	public static Enumeration getTasks(EndPoint ep, String type) throws DBSyncException, DBNoSuchElementException {
		return tasksOf(Task_DBManager.instance().readAllTasksOnEndPointOfType(ep.getUUID(), type));
	}

	private static Enumeration tasksOf(ResultSet rset) throws DBSyncException {
		Vector tasks = new Vector();
		try {
			while (rset.next()) {
				Task t = TaskFactory.createAbstractTask(rset.getString(1), rset.getString(3));
				t.load(rset);
				tasks.addElement(t);
			}
			rset.close();
		} catch (SQLException e) {
			closeQuietly(rset);
			throw new DBSyncException(e.getMessage());
		}
		return tasks.elements();
	}

	private static void closeQuietly(ResultSet rset) {
		try {
			rset.close();
		} catch (SQLException e) {
		}
	}

	/**
	 * Reads the columns of TASK.read from the current row.
	 */
	protected void load(ResultSet rset) throws SQLException {
		m_UUID = rset.getString(1);
		m_name = rset.getString(2);
		m_type = rset.getString(3);
		m_description = rset.getString(4);
		m_creator = rset.getString(5);
		m_creationTimestamp = rset.getLong(6);
		m_taskConstraintsID = rset.getString(7);
		m_taskParametersID = rset.getString(8);
		m_taskScheduleID = rset.getString(9);
		m_endPointID = rset.getString(10);
		m_state = rset.getString(11);
		m_priorityListID = rset.getString(12);
		m_reportType = rset.getString(13);
		m_exists_indb = true;
	}

	/**
	 * Reads the task's row.
	 * @exception DBNoSuchElementException when there is no task of this id
	 */
	public boolean sync() throws DBSyncException, DBNoSuchElementException {
		ResultSet rset = Task_DBManager.instance().readTask(m_UUID);
		try {
			if (!rset.next()) {
				rset.close();
				throw new DBNoSuchElementException(m_UUID);
			}
			load(rset);
			rset.close();
		} catch (SQLException e) {
			closeQuietly(rset);
			throw new DBSyncException(e.getMessage());
		}
		return true;
	}

	/**
	 * Updates the stored row, or inserts a new one.
	 */
	public void persist() throws DBPersistException {
		if (m_exists_indb) {
			Task_DBManager.instance().updateTask(m_UUID, m_name, m_type, m_description, m_creator,
				m_creationTimestamp, m_taskConstraintsID, m_taskParametersID, m_taskScheduleID,
				m_endPointID, m_state, m_priorityListID, m_reportType);
		} else {
			m_UUID = Task_DBManager.instance().persistTask(m_UUID, m_name, m_type, m_description, m_creator,
				m_creationTimestamp, m_taskConstraintsID, m_taskParametersID, m_taskScheduleID,
				m_endPointID, m_state, m_priorityListID, m_reportType);
			m_exists_indb = true;
		}
	}

	public String getName() {
		return m_name;
	}

	public String getDescription() {
		return m_description;
	}

	public String getEndPointID() {
		return m_endPointID;
	}

	public void setEndPointID(String endPointID) {
		m_endPointID = endPointID;
	}

	public void setEndPoint(EndPoint ep) {
		m_endPointID = ep.getUUID();
	}

	public String getPriorityListID() {
		return m_priorityListID;
	}
}
