/*
 * Hands each event it is notified of to TECForwardService, which formats it and queues it under
 * the TESM action type. The short notify loads the endpoint so that its name can serve as the
 * event source, then passes on to the long one. The long one is synchronized, so events from
 * several threads reach the single TECForwardService one at a time.
 */
package com.syrerio.xtela.core.framework.event;

import com.syrerio.xtela.core.framework.tec.TECForwardService;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.mc.EventIdToName;
import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.util.Assert;

import java.io.IOException;
import java.util.Date;

/**
 * Singleton event handler for TESM actions: as EventTec, it formats each event it receives and
 * queues it in TECForwardService's TESM buffer.
 */
public class EventTesm implements EventHandler {

	private static EventTesm fInstance = null;

	/**
	 * Shared by every call, since the class has only one instance.
	 */
	private TECForwardService tecforwd = new TECForwardService();

	public static synchronized EventTesm instance() {
		if (fInstance == null)
			fInstance = new EventTesm();
		return fInstance;
	}

	private EventTesm() {
	}

	public void notify(String eventID, int priority, String endpointID, Date eventTime, RBMsg annotation) throws IOException {
		EndPoint ep = new EndPoint(endpointID);
		try {
			ep.sync();
		} catch (DBSyncException e) {
			Assert.assert_(false, "DBSyncException from ep EndPoint");
		} catch (DBNoSuchElementException e) {
			Assert.assert_(false, "DBNoSuchElementException from ep EndPoint");
		}
		// The name is read after sync(), so it comes from the synced endpoint. Unlike EventLog,
		// the parts this form lacks are passed as null, not as empty strings.
		notify(eventID, priority, endpointID, ep.getName(), eventTime, null, null, annotation, null, null);
	}

	public synchronized void notify(String eventID, int priority, String endpointID, String eventSource, Date eventTime,
			String recordID, String constraintID, RBMsg annotation, String taskID, String eventRecord) throws IOException {
		// Action.TESM selects the buffer, and the family is derived from the event ID rather than
		// passed in.
		tecforwd.formatAndQueueEvents(eventID, priority, endpointID, eventSource, eventTime, recordID, constraintID,
				annotation, taskID, eventRecord, new EventIdToName().getEventFamily(eventID), Action.TESM);
	}
}
