package com.syrerio.xtela.core.objectmodel.common;

/**
 * A row of EVENTACTION: the action to take when an event arrives at a priority.
 */
public class EventAction {

	private String m_event_ID;
	private int m_event_priority;
	private int m_action_ID;

	public EventAction(String event_ID, int event_priority, int action_ID) {
		m_event_ID = event_ID;
		m_event_priority = event_priority;
		m_action_ID = action_ID;
	}

	public String getEvent_ID() {
		return m_event_ID;
	}

	public int getEvent_priority() {
		return m_event_priority;
	}
}
