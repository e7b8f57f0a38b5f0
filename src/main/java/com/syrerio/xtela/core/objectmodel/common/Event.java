package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * An event of the EVENT table, and the lookups of the actions configured for events.
 */
public class Event {

	private String m_event_ID;
	private String m_event_rbname;
	private String m_event_rbkey;

	public Event(String event_ID) {
		m_event_ID = event_ID;
	}

	/**
	 * @return every event (Event), not yet synced
	 */
	public static Enumeration getAllEvents() throws DBSyncException, DBNoSuchElementException {
		Vector events = new Vector();
		ResultSet rset = Event_DBManager.instance().readAllEvents();
		try {
			while (rset.next())
				events.addElement(new Event(rset.getString(1)));
			rset.close();
		} catch (SQLException e) {
			closeQuietly(rset);
			throw new DBSyncException(e.getMessage());
		}
		return events.elements();
	}

	/**
	 * @return the EventActions of the actions of a type (Action.LOG, ...)
	 */
	public static Enumeration getAllEventActionsOfType(String action_type) throws DBSyncException, DBNoSuchElementException {
		Vector eas = new Vector();
		ResultSet rset = Event_DBManager.instance().readAllEventActionsOfType(action_type);
		try {
			while (rset.next())
				eas.addElement(new EventAction(rset.getString(1), rset.getInt(2), rset.getInt(3)));
			rset.close();
		} catch (SQLException e) {
			closeQuietly(rset);
			throw new DBSyncException(e.getMessage());
		}
		return eas.elements();
	}

	/**
	 * @return the action ids (Integer) configured for an event at a priority
	 */
	public static Enumeration getAllActionIDsForEvent(String event_ID, int priority) throws DBSyncException, DBNoSuchElementException {
		Vector ids = new Vector();
		ResultSet rset = Event_DBManager.instance().readAllEventActionsForEvent(event_ID, priority);
		try {
			while (rset.next())
				ids.addElement(new Integer(rset.getInt(3)));
			rset.close();
		} catch (SQLException e) {
			closeQuietly(rset);
			throw new DBSyncException(e.getMessage());
		}
		return ids.elements();
	}

	/**
	 * @return the e-mail addresses (String) of the actions of an event at a priority
	 */
	public static Vector getAllActionSMTPAddressesForEvent(String event_ID, int priority) throws DBSyncException, DBNoSuchElementException {
		Vector addresses = new Vector();
		ResultSet rset = Event_DBManager.instance().readAllActionSMTPAddressesForEvent(event_ID, priority);
		try {
			while (rset.next())
				addresses.addElement(rset.getString(1));
			rset.close();
		} catch (SQLException e) {
			closeQuietly(rset);
			throw new DBSyncException(e.getMessage());
		}
		return addresses;
	}

	/**
	 * @return the ActionExecData of the actions of an event at a priority
	 */
	public static Vector getAllActionExecDataForEvent(String event_ID, int priority) throws DBSyncException, DBNoSuchElementException {
		Vector aeds = new Vector();
		ResultSet rset = Event_DBManager.instance().readAllActionExecDataForEvent(event_ID, priority);
		try {
			while (rset.next())
				aeds.addElement(new ActionExecData(rset.getInt(1), rset.getString(2), rset.getString(3), rset.getString(4), rset.getString(5)));
			rset.close();
		} catch (SQLException e) {
			closeQuietly(rset);
			throw new DBSyncException(e.getMessage());
		}
		return aeds;
	}

	/**
	 * Reads the event's row.
	 * @exception DBNoSuchElementException when there is no event of this id
	 */
	public boolean sync() throws DBSyncException, DBNoSuchElementException {
		ResultSet rset = Event_DBManager.instance().readEvent(m_event_ID);
		try {
			if (!rset.next()) {
				rset.close();
				throw new DBNoSuchElementException(m_event_ID);
			}
			m_event_ID = rset.getString(1);
			m_event_rbname = rset.getString(2);
			m_event_rbkey = rset.getString(3);
			rset.close();
		} catch (SQLException e) {
			closeQuietly(rset);
			throw new DBSyncException(e.getMessage());
		}
		return true;
	}

	public String getEvent_ID() {
		return m_event_ID;
	}

	private static void closeQuietly(ResultSet rset) {
		try {
			rset.close();
		} catch (SQLException ignored) {
		}
	}
}
