/*
 * Exercises the event handlers end to end. startHandlers initialises the servlet without a
 * licence, then starts the dispatcher and the log, mail, SNMP, TEC and exec handlers by hand. Each
 * test stores an event action, raises an event through EventDispatcherService.notify, and checks
 * what reaches a local receiver: the event log table, a sink SMTP server, a UDP socket, the TEC
 * queue or a script's output file. Recorder subscriptions catch follow-up events such as failures
 * and completions. The handler singletons are shared by every test, so the last test restarts the
 * ones it stops.
 */
package com.syrerio.xtela.core.framework.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.xtela.core.TestDatabase;
import com.syrerio.xtela.core.framework.tec.TECForwardService;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.common.Event;
import com.syrerio.xtela.core.objectmodel.common.EventAction;
import com.syrerio.xtela.core.objectmodel.common.Event_DBManager;
import com.syrerio.xtela.core.objectmodel.common.GenericEventlog;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.util.CrossSiteServlet;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.snmp4j.PDUv1;
import org.snmp4j.asn1.BER;
import org.snmp4j.asn1.BERInputStream;

/**
 * The event handlers started as CrossSiteServlet.initbody starts
 * them, behind the server's licence check, on the installed database; the event actions of a test
 * are added through Event_DBManager, which subscribes their handler.
 */
public class EventJobsTest {

	/**
	 * Resource bundle that every annotation in these tests names for its message key.
	 */
	static final String FRAMEWORK_MESSAGES = "com.syrerio.xtela.core.mc.FrameworkMessages";

	/** Keeps "eventID@priority endpointID" of each event it is handed. */
	static class Recorder implements EventHandler {
		/**
		 * Filled from whatever thread the dispatcher notifies on. Vector's methods are
		 * synchronized, and its toString gives the bracketed form that the assertions compare.
		 */
		Vector events = new Vector();
		public void notify(String id, int priority, String ep, Date time, RBMsg annotation) {
			events.addElement(id + "@" + priority + " " + ep);
		}
		public void notify(String id, int priority, String ep, String source, Date time, String record, String constraint,
				RBMsg annotation, String task, String eventRecord) {
			notify(id, priority, ep, time, annotation);
		}
	}

	@BeforeClass
	public static void startHandlers() throws Exception {
		// The database must exist before init and the handlers run.
		TestDatabase.install();
		// the servlet's init keeps the original locale and time zone, then finds no licence
		new CrossSiteServlet().init(new ServletConfig() {
			// Every lookup returns null or an empty enumeration, so init works from defaults
			// alone.
			public String getInitParameter(String name) { return null; }
			public Enumeration getInitParameterNames() { return new Vector().elements(); }
			public ServletContext getServletContext() { return null; }
			public String getServletName() { return "CrossSiteServlet"; }
		});
		// then what initbody does behind the licence check
		new EventDispatcherService();
		// The singletons started here stay running for the whole class.
		EventLog.instance().start();
		EventMail.instance().start();
		EventSNMP.instance().start();
		EventTec.instance().start();
		EventExec.instance().start();
	}

	/** Later tests in this JVM run as the unlicensed server does: no event is logged. */
	@AfterClass
	public static void stopLogging() throws Exception {
		// Walks every stored LOG event action and drops the log handler's subscription for that
		// action's event and priority.
		for (Enumeration e = Event.getAllEventActionsOfType(Action.LOG); e.hasMoreElements(); ) {
			EventAction ea = (EventAction) e.nextElement();
			new EventDispatcherService().unsubscribe(ea.getEvent_ID(), ea.getEvent_priority(), EventLog.instance());
		}
	}

	/**
	 * Stores an action named from its type and event ID, then binds it to the event at the given
	 * priority. Returns the new action's id so that callers can add addresses or exec data to it.
	 */
	static int newAction(String type, String eventID, int priority) throws Exception {
		int action = Event_DBManager.instance().persistAction(0, type, type + " " + eventID, "");
		Event_DBManager.instance().persistEventAction(eventID, priority, action);
		return action;
	}

	static RBMsg annotation(String text) {
		return new RBMsg("msg_65", FRAMEWORK_MESSAGES, text);
	}

	@Test
	public void dispatchReachesEachHandlerSubscribedAtOrBelowThePriorityOnce() throws Exception {
		EventDispatcherService eds = new EventDispatcherService();
		Event_DBManager.instance().persistEventAction("0x20016", 20, 101); // LOG at 20 besides the seeded 10
		Recorder below = new Recorder(), above = new Recorder(), failures = new Recorder();
		// An event raised at 30 must reach the handler subscribed at 30 but not the one at 40.
		eds.subscribe("0x20016", 30, below, true);
		eds.subscribe("0x20016", 40, above, true);
		eds.subscribe("0x2001b", 10, failures, true);
		eds.notify("0x20016", 30, annotation("dispatch test"));
		// The extra action is removed straight after dispatch, so later tests see only the seeded
		// one. The single log row asserted next shows that the two LOG actions wrote the event
		// once, not twice.
		Event_DBManager.instance().deleteEventAction("0x20016", 20, 101);
		assertEquals(1, GenericEventlog.getAllGenericEventlogs("0x20016", null, 0, 0).size());
		// The recorded endpoint is "0" because the three-argument notify gives no endpoint.
		assertEquals("[0x20016@30 0]", below.events.toString());
		assertEquals(0, above.events.size());

		eds.notify("0x2ffff", 30, annotation("unregistered")); // reported, not thrown
		// The unknown event comes back as its own failure event at the original priority 30, which
		// the failures recorder catches.
		assertEquals("[0x2001b@30 0]", failures.events.toString());
		Vector logged = GenericEventlog.getAllGenericEventlogs("0x2001b", null, 0, 0);
		// Re-reads the newest failure log row by id through sync, so the full annotation naming
		// the catching notify call is available.
		GenericEventlog log = new GenericEventlog(((GenericEventlog) logged.lastElement()).getLogID());
		log.sync();
		assertTrue(log.getAnnotation(Locale.US), log.getAnnotation(Locale.US).indexOf("caught in notify(") > 0);
		// Unlike an unknown event, priority 70 is thrown to the caller.
		try {
			eds.notify("0x20016", 70, annotation("out of range"));
			fail("priority 70 accepted");
		} catch (EventDispatcherException expected) {
		}
		// The rejected call added one more failure event and reached no subscriber of the event
		// itself.
		assertEquals(2, failures.events.size());
		assertEquals(1, below.events.size());
	}

	@Test
	public void eventLoggedWithItsParametersAndReadBackRendered() throws Exception {
		// Three kinds of parameter, a string, an integer and a nested message, are each rendered
		// into the annotation that is read back below.
		Serializable[] parms = { "ops", new Integer(42), new RBMsg("msg_65", FRAMEWORK_MESSAGES, "nested") };
		// The long notify form carries source, record, constraint, task and event record, each
		// read back from its own getter.
		new EventDispatcherService().notify("0x2000e", 20, "0", "source-2", new Date(), "record-2", "constraint-2",
			new RBMsg("msg_31", FRAMEWORK_MESSAGES, parms), "task-2", "event record 2");
		Vector logs = GenericEventlog.getAllGenericEventlogs("0x2000e", null, 0, 0);
		GenericEventlog log = new GenericEventlog(((GenericEventlog) logs.lastElement()).getLogID());
		log.sync();
		assertEquals(20, log.getPriority());
		assertEquals(2, log.getFacilityID());
		assertEquals("source-2 record-2 constraint-2 task-2 event record 2", log.getEventsource() + " " + log.getRecordID()
			+ " " + log.getConstaintID() + " " + log.getTaskID() + " " + log.getEventRecord());
		// The expected text is msg_31 in US English, filled with ops, 42 and the rendered nested
		// message.
		assertEquals("Server authentication failed: Group ops: principal 42 could not be added: Source: nested",
			log.getAnnotation(Locale.US));
	}

	/** An SMTP server on 127.0.0.1:25 that keeps what its clients send. */
	static class SmtpSink extends Thread {
		/**
		 * Bound in the field initialiser, so the constructor fails with IOException when the port
		 * is already taken.
		 */
		ServerSocket server = new ServerSocket(25, 1, InetAddress.getByName("127.0.0.1"));
		StringBuffer dialogue = new StringBuffer();

		SmtpSink() throws IOException {
			start();
		}

		/**
		 * Serves one connection at a time until await closes the socket. Closing makes accept
		 * throw; the catch swallows the exception, and the loop condition then ends the thread.
		 */
		public void run() {
			while (!server.isClosed())
				try (Socket s = server.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
					OutputStream out = s.getOutputStream();
					out.write("220 sink\r\n".getBytes());
					boolean data = false;
					// Replies as a minimal SMTP server: 354 after DATA, nothing for message lines,
					// 250 queued on the lone dot that ends the message, 221 for QUIT and 250 ok
					// for anything else. data stays true from the DATA line up to that dot.
					for (String line; (line = in.readLine()) != null; ) {
						// Each line and its newline are appended under one lock, so dialogue() on
						// the test thread never sees half a line.
						synchronized (dialogue) { dialogue.append(line).append('\n'); }
						String reply = data ? (line.equals(".") ? "250 queued" : null)
							: line.startsWith("DATA") ? "354 go" : line.startsWith("QUIT") ? "221 bye" : "250 ok";
						data = data ? !line.equals(".") : line.startsWith("DATA");
						if (reply != null)
							out.write((reply + "\r\n").getBytes());
					}
				} catch (IOException e) {
				}
		}

		/** Waits for the given number of mails, then stops. */
		String await(int mails) throws Exception {
			// With limit -1, splitting on QUIT lines gives one piece more than the number of
			// finished mails: two mails give three pieces. The wait therefore ends once the count
			// exceeds mails, or after 150 tries of 100 ms, which is 15 seconds.
			for (int i = 0; i < 150 && dialogue().split("\nQUIT\n", -1).length <= mails; i++)
				Thread.sleep(100);
			// Closing ends run's accept loop, so the sink serves no further clients.
			server.close();
			return dialogue();
		}

		String dialogue() {
			synchronized (dialogue) { return dialogue.toString(); }
		}
	}

	@Test
	public void mailActionSendsTheRenderedEventToItsAddressesOneMailALocale() throws Exception {
		SmtpSink sink = new SmtpSink();
		int action = newAction(Action.MAIL, "0x20010", 20);
		// Two addresses with different locales; one mail per locale is expected, each with a
		// single recipient.
		Event_DBManager.instance().persistActionSMTPAddress(action, "ops@localhost", "en_US");
		Event_DBManager.instance().persistActionSMTPAddress(action, "ops-de@localhost", "de");
		// Raised at 30, at or above the action's priority of 20, so the mail action applies.
		new EventDispatcherService().notify("0x20010", 30, annotation("mail test"));
		String mail = sink.await(2);
		// Without the -1 limit the empty piece after the last QUIT is dropped, so two mails give
		// exactly two pieces.
		String[] mails = mail.split("\nQUIT\n");
		assertEquals(mail, 2, mails.length);
		for (int i = 0; i < 2; i++)
			assertEquals(mail, 1, mails[i].split("RCPT TO:", -1).length - 1);
		assertTrue(mail, mail.indexOf("RCPT TO:<ops@localhost>") >= 0 && mail.indexOf("RCPT TO:<ops-de@localhost>") >= 0);
		// The subject prefixes the rendered event text, and the body repeats the annotation after
		// Details.
		assertTrue(mail, mail.indexOf("Subject: Event: SNMP service failed: Source: mail test") >= 0);
		assertTrue(mail, mail.indexOf("\nDetails: Source: mail test") >= 0);
	}

	@Test
	public void snmpActionSendsAV1TrapWithTheEventText() throws Exception {
		// The socket is bound before the action exists, so the UDP trap cannot arrive before
		// anyone listens; receive gives up after ten seconds.
		DatagramSocket manager = new DatagramSocket(1162, InetAddress.getByName("127.0.0.1"));
		manager.setSoTimeout(10000);
		newAction(Action.SNMP, "0x2001a", 10);
		new EventDispatcherService().notify("0x2001a", 20, annotation("snmp test"));
		DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
		manager.receive(packet);
		manager.close();
		// Decodes the packet by hand in order: the outer sequence header, the version, the
		// community, then the trap PDU.
		BERInputStream in = new BERInputStream(ByteBuffer.wrap(packet.getData(), 0, packet.getLength()));
		BER.MutableByte type = new BER.MutableByte();
		BER.decodeHeader(in, type);
		assertEquals(0, BER.decodeInteger(in, type)); // SNMPv1
		assertEquals("public", new String(BER.decodeString(in, type)));
		PDUv1 trap = new PDUv1();
		trap.decodeBER(in);
		assertEquals("1.3.6.1.4.1.1598.1.2", trap.getEnterprise().toString());
		// Generic trap 6 is the SNMPv1 enterprise-specific type, so the enterprise OID asserted
		// above identifies the trap.
		assertEquals(6, trap.getGenericTrap());
		assertEquals("1.3.6.1.4.1.1598.1.2.1.1", trap.get(0).getOid().toString());
		// The variable's value starts with the rendered event text and then names the endpoint.
		assertTrue(trap.get(0).toValueString(), trap.get(0).toValueString().startsWith("TESM service failed: Source: snmp test; endpoint "));
	}

	@Test
	public void tecActionQueuesTheFormattedEventForTheConsole() throws Exception {
		TECForwardService tec = new TECForwardService();
		// Draining the queue first keeps events queued by earlier tests out of the comparison.
		tec.getEvents(Action.TEC);
		newAction(Action.TEC, "0x20011", 10);
		new EventDispatcherService().notify("0x20011", 50, annotation("tec test"));
		String events = tec.getEvents(Action.TEC);
		// The queued record is a class name followed by semicolon-separated key=value pairs,
		// ending in END, a newline and a space.
		assertTrue(events, events.startsWith("WSM-IMS-TEC-Service-Failed;"));
		assertTrue(events, events.indexOf(";severity=CRITICAL;") > 0);
		assertTrue(events, events.indexOf(";msg='Source: tec test';") > 0);
		assertTrue(events, events.endsWith("END\n "));
		// Reading empties the queue, and an empty queue reads back as the string "null".
		assertEquals("null", tec.getEvents(Action.TEC));
		// postTECEvent queues the text exactly as given, with no formatting.
		tec.postTECEvent("Raw;msg='posted';END\n ", Action.TEC);
		assertEquals("Raw;msg='posted';END\n ", tec.getEvents(Action.TEC));
	}

	@Test
	public void tecNamesTheTaskOfACswaTaskEventAndReportsLostData() throws Exception {
		TECForwardService tec = new TECForwardService();
		tec.getEvents(Action.TEC);
		Recorder lost = new Recorder();
		new EventDispatcherService().subscribe("0x20017", 10, lost, true);
		// For both keys, taskName must come from the message's single parameter, "task 0" and
		// "task 1".
		String[] keys = { "ENDPOINT_DBCONFIG_MISSING", "TASK_BEGIN" };
		// Goes straight to the formatter with facility 0x12 and null optional fields, so the
		// dispatcher is not involved.
		for (int i = 0; i < keys.length; i++)
			tec.formatAndQueueEvents("0x120000", 30, "0", "", new Date(), null, null,
				new RBMsg(keys[i], "com.syrerio.cswa.CswaLogMessages", "task " + i), null, null, 0x12, Action.TEC);
		String events = tec.getEvents(Action.TEC);
		assertTrue(events, events.indexOf(";taskName='task 0';") > 0 && events.indexOf(";taskName='task 1';") > 0);
		// A message with one parameter loses nothing, so no lost-data event has been raised.
		assertEquals(0, lost.events.size());
		// Giving TASK_BEGIN two parameters instead of one makes the formatter raise 0x20017 at the
		// same priority 30.
		tec.formatAndQueueEvents("0x120000", 30, "0", "", new Date(), null, null,
			new RBMsg("TASK_BEGIN", "com.syrerio.cswa.CswaLogMessages", new Serializable[] { "a", "b" }), null, null, 0x12, Action.TEC);
		assertEquals("[0x20017@30 0]", lost.events.toString());
	}

	@Test
	public void execActionRunsTheScriptLogsItsOutputAndRecordsTheExit() throws Exception {
		// Scripts and their logs live under the management server's file path.
		File base = new File(LocalDomain.instance().getManagementServerFilePathString());
		File script = new File(base, "scripts/evtest.sh");
		// The script echoes its first and third arguments; the expected output shows these are the
		// eventID and endpointID pairs.
		Files.write(script.toPath(), "#!/bin/sh\necho \"$1 $3\"\n".getBytes());
		script.setExecutable(true);
		Recorder complete = new Recorder();
		new EventDispatcherService().subscribe("0x20018", 10, complete, true);
		int action = newAction(Action.EXEC, "0x20012", 20);
		// The stored paths name another directory and a logs/ prefix, yet the script is found in
		// scripts/ and its output in scriptlogs/evtest.out: the handler uses only the file names.
		Event_DBManager.instance().persistActionExecData(action, "exectest", "/elsewhere/evtest.sh", "logs/evtest.out", "evtest.err");
		File out = new File(base, "scriptlogs/evtest.out");
		// Output from an earlier run is removed, so the wait below sees only this run's output.
		out.delete();
		new EventDispatcherService().notify("0x20012", 20, annotation("exec test"));
		// Waits up to ten seconds for both the completion event and non-empty output, since the
		// script runs apart from notify.
		for (int i = 0; i < 100 && (complete.events.size() == 0 || out.length() == 0); i++)
			Thread.sleep(100);
		script.delete();
		assertEquals("[0x20018@20 0]", complete.events.toString());
		assertEquals("eventID=\"0x20012\" endpointID=\"0\"\n", new String(Files.readAllBytes(out.toPath())));
		// The status row holds the action id in column 1 and the script's exit code, 0, in column
		// 4.
		ResultSet rset = Event_DBManager.instance().readAllActionExecStatusForEvent("0x20012", 20);
		assertTrue(rset.next());
		assertEquals(action, rset.getInt(1));
		assertEquals(0, rset.getInt(4));
		rset.close();
	}

	@Test
	public void handlerMainsStartAndStopAgainstTheDatabase() throws Exception {
		EventMail.instance().stop();
		EventSNMP.instance().stop();
		EventTec.instance().stop();
		EventExec.instance().stop();
		// Each main leaves its handler INACTIVE, as the next assertions show.
		EventMail.main(new String[0]);
		EventSNMP.main(new String[0]);
		EventTec.main(new String[0]);
		EventExec.main(new String[0]);
		assertEquals(EventMail.INACTIVE, EventMail.instance().getState());
		assertEquals(EventSNMP.INACTIVE, EventSNMP.instance().getState());
		assertEquals(EventTec.INACTIVE, EventTec.instance().getState());
		assertEquals(EventExec.INACTIVE, EventExec.instance().getState());
		// Restarted so that later tests in this JVM still find running handlers.
		EventMail.instance().start();
		EventSNMP.instance().start();
		EventTec.instance().start();
		EventExec.instance().start();
	}
}
