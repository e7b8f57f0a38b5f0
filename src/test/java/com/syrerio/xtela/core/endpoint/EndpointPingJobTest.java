/*
 * Runs the endpoint heartbeat end to end on the installed test database. It stores an endpoint
 * with heartbeat-missing checking on, gives it a committed task 10, and records two events through
 * a dispatcher subscription. Pings sent every third of the registry's timeout must keep the task
 * committed. Once pings stop, the test waits for the first event and for the task to turn OFFLINE,
 * and then one more ping must raise the second event.
 */
package com.syrerio.xtela.core.endpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.xtela.core.TestDatabase;
import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.framework.event.EventHandler;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint_DBManager;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;
import com.syrerio.xtela.core.objectmodel.resources.TaskStatus;
import com.syrerio.xtela.core.objectmodel.resources.TaskStatus_DBManager;
import com.syrerio.xtela.core.task.Task;

import java.sql.ResultSet;
import java.util.Date;
import java.util.Vector;

import org.junit.Test;

/**
 * The endpoint heartbeat, with the short timeout of the test endpointping bundle.
 */
public class EndpointPingJobTest {

	/**
	 * Returns the third column of the row for the task and endpoint pair, or null when no row
	 * exists; the result set is closed before returning.
	 */
	static String state(String taskID, String endpointID) throws Exception {
		ResultSet rset = TaskStatus_DBManager.instance().readEntry(taskID, endpointID);
		String state = rset.next() ? rset.getString(3) : null;
		rset.close();
		return state;
	}

	@Test
	public void pingsKeepAnEndpointOnlineTimeoutMarksItOfflineAndAPingRecoversIt() throws Exception {
		TestDatabase.install();
		final Vector events = new Vector();
		// Both notify overloads end in the short one, so each event is stored as "eventID
		// endpointID" whichever form the dispatcher calls.
		EventHandler recorder = new EventHandler() {
			public void notify(String id, int priority, String ep, Date time, RBMsg annotation) {
				events.addElement(id + " " + ep);
			}
			public void notify(String id, int priority, String ep, String source, Date time, String record,
					String constraint, RBMsg annotation, String task, String eventRecord) {
				notify(id, priority, ep, time, annotation);
			}
		};
		String ep = EndPoint_DBManager.instance().persistEndPoint("", "ep-heartbeat", "test endpoint", "xtela.local",
			"127.0.0.1", "admin", MgmtServer.getLocalmgmtsrvID(), "hash", 0, "admin", 0L, 0x21, "", "INSTALLED", "+0000", "1.7");
		EndPoint endpoint = new EndPoint(ep);
		endpoint.sync();
		// Heartbeat-missing checking is switched on and persisted before the ping service starts,
		// because the offline assertions below depend on it.
		endpoint.setHeartbeatMissingBit(true);
		endpoint.persist();
		TaskStatus_DBManager.instance().insertEntry(new TaskStatus("10", ep, Task.COMMITTED));
		EventDispatcherService eds = new EventDispatcherService();
		eds.subscribe("0x2000a", 10, recorder, true);
		eds.subscribe("0x2001f", 10, recorder, true);

		EndpointPingService.start();
		eds.notify("0x20013", 20, ep, new Date(), new RBMsg("msg_65", "com.syrerio.xtela.core.mc.FrameworkMessages", "ep-heartbeat"));
		EndpointPingService service = new EndpointPingService();
		long timeout = EndpointRegistry.getInstance().getTimeoutInterval();
		assertTrue("src/test/resources/endpointping.properties is not on the class path", timeout < 10000);
		// The interval scales with the configured timeout. With a timeout of 3000 ms, the loop
		// pings every 1000 ms nine times and spans three timeouts, so no gap between pings reaches
		// the timeout.
		for (long t = 0; t < 3 * timeout; t += timeout / 3) {
			service.doEndpointPing(ep);
			Thread.sleep(timeout / 3);
		}
		assertEquals(Task.COMMITTED, state("10", ep));
		assertTrue(events.toString(), !events.contains("0x2000a " + ep));

		// Polls up to 50 times at 100 ms, five seconds in all, for the event that follows the
		// missed pings.
		for (int i = 0; i < 50 && !events.contains("0x2000a " + ep); i++)
			Thread.sleep(100);
		assertTrue(events.toString(), events.contains("0x2000a " + ep));
		assertEquals(Task.OFFLINE, state("10", ep));
		// A single ping after the offline state must raise the second event, which is checked at
		// once with no wait.
		service.doEndpointPing(ep);
		assertTrue(events.toString(), events.contains("0x2001f " + ep));
	}
}
