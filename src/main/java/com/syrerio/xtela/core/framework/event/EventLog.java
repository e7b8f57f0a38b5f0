/*
 * Writes each event it is notified of to the database as one event log record. start() subscribes
 * the one shared instance to every event ID and priority pair found in the LOG event actions.
 * Events then arrive through notify. The short form fills the fields it lacks with empty strings
 * and passes on to the long form, which builds a GenericEventlog and persists it.
 */
package com.syrerio.xtela.core.framework.event;

import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.mc.EventIdToName;
import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.common.Event;
import com.syrerio.xtela.core.objectmodel.common.EventAction;
import com.syrerio.xtela.core.objectmodel.common.GenericEventlog;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.util.Assert;
import com.syrerio.xtela.core.util.BundleTraceService;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;

/**
 * Event handler for LOG actions: each event it receives is stored as a GENERICEVENTLOG row, with
 * the parameters of its annotation as EVENTMSGPARAMS rows.
 */
public class EventLog implements EventHandler {

	/**
	 * Written to only when a record fails to persist.
	 */
	private static TraceService fgTraceService = BundleTraceService.getTraceService("event", "EventLog");

	private static EventLog fInstance = null;

	/**
	 * Set only after the subscriptions are made, so a second start() returns at once instead of
	 * subscribing again.
	 */
	private boolean fStarted = false;

	/**
	 * The instance is created on the first call; synchronized, so concurrent first calls still
	 * make just one.
	 */
	public static synchronized EventLog instance() {
		if (fInstance == null)
			fInstance = new EventLog();
		return fInstance;
	}

	private EventLog() {
	}

	/**
	 * Subscribes this handler to every event ID and priority pair of the LOG event actions.
	 */
	public synchronized void start() throws IOException {
		if (fStarted)
			return;
		EventDispatcherService dispatcher = new EventDispatcherService();
		Enumeration eventactions = null;
		try {
			eventactions = Event.getAllEventActionsOfType(Action.LOG);
		} catch (DBSyncException e) {
			Assert.assert_(false, "DBSyncException from Database");
		} catch (DBNoSuchElementException e) {
			Assert.assert_(false, "DBNoSuchElementException from Database");
		}
		// One subscription per LOG event action, with that action's event ID and priority.
		while (eventactions.hasMoreElements()) {
			EventAction ea = (EventAction) eventactions.nextElement();
			dispatcher.subscribe(ea.getEvent_ID(), ea.getEvent_priority(), this, true);
		}
		fStarted = true;
	}

	public void notify(String eventID, int priority, String endpointID, Date eventTime, RBMsg annotation) throws IOException {
		// The parts this form lacks become empty strings. The stored record then holds "" rather
		// than null in eventSource, recordID, constraintID, taskID and eventRecord.
		notify(eventID, priority, endpointID, "", eventTime, "", "", annotation, "", "");
	}

	public void notify(String eventID, int priority, String endpointID, String eventSource, Date eventTime, String recordID,
			String constraintID, RBMsg annotation, String taskID, String eventRecord) throws IOException {
		// With no annotation, both the bundle name and the key are stored as empty strings.
		String rbName = (annotation == null) ? "" : annotation.getFile();
		String rbKey = (annotation == null) ? "" : annotation.getKey();
		// The family is worked out from the event ID by EventIdToName, so callers never pass it.
		GenericEventlog log = new GenericEventlog(recordID, eventID, new EventIdToName().getEventFamily(eventID), priority,
				eventTime, endpointID, annotation, eventSource, constraintID, rbName, rbKey, taskID, eventRecord);
		// A failure is traced only: reporting it as an event would come back to this handler.
		try {
			log.persist();
		} catch (DBPersistException e) {
			fgTraceService.log(2, 1, "Event " + eventID + " not logged: " + e.getMessage()); // unlocalized
		}
	}
}
