/*
 * Holds the exit status of one run of an EXEC action and inserts it through Event_DBManager. It
 * can be built whole. It can also be built from the action, instance and time alone, with the
 * status code and event filled in by the setters before persist is called.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;

import java.util.Date;

/**
 * A row of ACTIONEXECSTATUS: the exit status of one run of an EXEC action.
 */
public class ActionExecStatus {

	private int m_action_ID;
	private String m_instance_name;
	private Date m_status_time;
	private int m_status_code;
	private String m_event_ID;
	private int m_event_priority;

	public ActionExecStatus(int action_ID, String instance_name, Date status_time, int status_code, String event_ID, int event_priority) {
		m_action_ID = action_ID;
		m_instance_name = instance_name;
		m_status_time = status_time;
		m_status_code = status_code;
		m_event_ID = event_ID;
		m_event_priority = event_priority;
	}

	/**
	 * Leaves the status code and priority at 0 and the event ID at null until their setters are
	 * called.
	 */
	public ActionExecStatus(int action_ID, String instance_name, Date status_time) {
		m_action_ID = action_ID;
		m_instance_name = instance_name;
		m_status_time = status_time;
	}

	public void setStatus_code(int status_code) {
		m_status_code = status_code;
	}

	public void setEvent_ID(String event_ID) {
		m_event_ID = event_ID;
	}

	public void setEvent_priority(int event_priority) {
		m_event_priority = event_priority;
	}

	/**
	 * Inserts the row.
	 */
	public void persist() throws DBPersistException {
		// The six values are written as they stand, so an unset field reaches the database as 0 or
		// null. Nothing here checks whether this run was already stored.
		Event_DBManager.instance().persistActionExecStatus(m_action_ID, m_instance_name, m_status_time, m_status_code, m_event_ID, m_event_priority);
	}
}
