package com.syrerio.xtela.core.framework.event;

import com.syrerio.xtela.core.util.BundleTraceService;
import com.syrerio.xtela.core.util.TraceService;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The registered event IDs and, per event ID, the handlers subscribed at a priority. A handler
 * subscribed at a priority receives the events of that ID sent at this priority or above, once
 * each however many of its subscriptions match.
 */
public class EventRegistry {

	private static TraceService fgTraceService = BundleTraceService.getTraceService("event", "EventRegistry");

	private Hashtable fRegistered = new Hashtable();

	/** event ID to a Vector of subscriptions, each an Object[] { Integer priority, EventHandler } */
	private Hashtable fSubscriptions = new Hashtable();

	public synchronized void register(String eventID) {
		fRegistered.put(eventID, eventID);
	}

	public synchronized void unregister(String eventID) {
		fRegistered.remove(eventID);
	}

	public synchronized void subscribe(String eventID, int priority, EventHandler handler, boolean defer) {
		Vector subs = (Vector) fSubscriptions.get(eventID);
		if (subs == null) {
			subs = new Vector();
			fSubscriptions.put(eventID, subs);
		}
		if (find(subs, priority, handler) < 0)
			subs.addElement(new Object[] { new Integer(priority), handler });
	}

	public synchronized void unsubscribe(String eventID, int priority, EventHandler handler) {
		Vector subs = (Vector) fSubscriptions.get(eventID);
		int i = (subs == null) ? -1 : find(subs, priority, handler);
		if (i >= 0)
			subs.removeElementAt(i);
	}

	/**
	 * The handlers to call for an event of this ID sent at this priority.
	 */
	public synchronized Enumeration getHandlers(String eventID, int priority) throws EventNotRegistered {
		if (!fRegistered.containsKey(eventID))
			throw new EventNotRegistered(eventID);
		Vector handlers = new Vector();
		Vector subs = (Vector) fSubscriptions.get(eventID);
		for (int i = 0; subs != null && i < subs.size(); i++) {
			Object[] sub = (Object[]) subs.elementAt(i);
			if (((Integer) sub[0]).intValue() <= priority && !handlers.contains(sub[1]))
				handlers.addElement(sub[1]);
		}
		return handlers.elements();
	}

	public synchronized void dumpRegistry() {
		fgTraceService.log(9, 1, "Registered events: " + fRegistered.size()); // unlocalized
		Enumeration e = fSubscriptions.keys();
		while (e.hasMoreElements()) {
			String eventID = (String) e.nextElement();
			Vector subs = (Vector) fSubscriptions.get(eventID);
			for (int i = 0; i < subs.size(); i++) {
				Object[] sub = (Object[]) subs.elementAt(i);
				fgTraceService.log(9, 1, "  " + eventID + " @" + sub[0] + ": " + sub[1]); // unlocalized
			}
		}
	}

	private static int find(Vector subs, int priority, EventHandler handler) {
		for (int i = 0; i < subs.size(); i++) {
			Object[] sub = (Object[]) subs.elementAt(i);
			if (((Integer) sub[0]).intValue() == priority && sub[1] == handler)
				return i;
		}
		return -1;
	}
}
