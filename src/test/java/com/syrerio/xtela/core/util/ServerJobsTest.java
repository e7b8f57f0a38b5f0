/*
 * Starts the test server once and checks its jobs from outside: log lines from the startup
 * pollers, servlet answers over HTTP, and remote calls made through TestServer.trmi under named
 * principals. A recording EventHandler subscribed in class setup collects events of one id posted
 * at priority 40, so tests can check that refused logins and calls were reported. The event vector
 * is shared and never cleared, so such an assertion only shows the event was posted at some time
 * during the run.
 */
package com.syrerio.xtela.core.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.syrerio.xtela.core.TestServer;
import com.syrerio.xtela.core.autoupdate.AutoUpdate;
import com.syrerio.xtela.core.autoupdate.AutoUpdateData;
import com.syrerio.xtela.core.autoupdate.AutoUpdateService;
import com.syrerio.xtela.core.endpoint.PostTECEvent;
import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.framework.event.EventHandler;
import com.syrerio.xtela.core.framework.tec.TECForwardService;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.util.ex.LocalizedText;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InvalidClassException;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.security.AccessControlException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.util.jar.JarInputStream;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NoPermissionException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs of the server start, each through the running host.
 */
public class ServerJobsTest {

	/**
	 * Id of the local management server, read after start. The ping headers and the poller log
	 * line name it.
	 */
	static String msId;
	static final Vector events = new Vector();

	@BeforeClass
	public static void startServer() throws Exception {
		TestServer.start();
		msId = MgmtServer.getLocalMgmtServer().getMgmtsrvID();
		EventHandler recorder = new EventHandler() {
			public void notify(String id, int priority, String ep, Date time, RBMsg msg) {
				// The message is cast to LocalizedText to reach its key.
				events.addElement(id + " " + ((LocalizedText)msg).getKey());
			}
			public void notify(String id, int priority, String ep, String source, Date time, String record,
					String constraint, RBMsg msg, String task, String eventRecord) {
				notify(id, priority, ep, time, msg);
			}
		};
		new EventDispatcherService().subscribe("0x2000b", 40, recorder, false);
	}

	@Test
	public void startPollsTheReportTaskAndStaysUnlicensed() throws Exception {
		// The first wait checks the server came up unlicensed; the second allows a full poll
		// interval plus a margin.
		assertTrue(TestServer.awaitLog("STATUS: disabled", 20));
		// the poller reports every 60 s
		assertTrue(TestServer.awaitLog("endpoint " + msId + " has 1 task(s): 10", 70));
	}

	@Test
	public void pingAnswersVersionDomainAndId() throws Exception {
		String[] servlets = { "CrossSiteServlet", "PingServlet" };
		for (int i = 0; i < servlets.length; i++) {
			// Both servlets answer without credentials and identify the server through the same
			// three headers.
			HttpURLConnection c = TestServer.open("/servlet/" + servlets[i], null, null);
			assertEquals(200, c.getResponseCode());
			assertEquals("1.7", c.getHeaderField("X-Internet-mgmtserverversion"));
			assertEquals("xtela.local", c.getHeaderField("X-Internet-mgmtserverdomain"));
			assertEquals(msId, c.getHeaderField("X-Internet-mgmtserverid"));
		}
	}

	@Test
	public void realmRefusesWrongPasswordAndUnknownUser() throws Exception {
		// Looking up a name returns the interface names of the bound object. A wrong password and
		// an unknown user each get status 401 and post different refusal events.
		assertArrayEquals(new String[] { "com.syrerio.xtela.core.version.Version" },
			(Object[])TestServer.trmi("admin", "admin", "context", "lookup", new Object[] { "Version" }));
		assertEquals(Integer.valueOf(401), TestServer.trmi("admin", "wrong", "context", "lookup", new Object[] { "Version" }));
		assertTrue(events.contains("0x2000b msg_04"));
		assertEquals(Integer.valueOf(401), TestServer.trmi("nobody", "x", "context", "lookup", new Object[] { "Version" }));
		assertTrue(events.contains("0x2000b msg_05"));
	}

	@Test
	public void trmiInvokesPermittedMethodsAndRefusesOthers() throws Exception {
		// Call arguments are an array whose first element lists the parameter type names, followed
		// by the values themselves.
		assertEquals("1.7", TestServer.trmi("admin", "admin", "Version", "getDisplayString",
			new Object[] { new String[] { "int" }, Integer.valueOf(0) }));
		assertEquals(null, TestServer.trmi("admin", "admin", "Auth", "createUser", new Object[] {
			new String[] { "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String" },
			"trmiuser", "TRMI User", "created over TRMI", "secret" }));
		Object denied = TestServer.trmi("install", "install", "Auth", "createUser", new Object[] {
			new String[] { "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String" },
			"other", "Other", "refused", "secret" });
		// install can log in but may not call createUser. The refusal comes back as the call's
		// result, an AccessControlException, rather than being thrown.
		assertTrue(denied instanceof AccessControlException);
		assertTrue(events.contains("0x2000b msg_12"));
	}

	@Test
	public void trmiBindsAnObjectForItsBinderAlone() throws Exception {
		Vector list = new Vector();
		list.addElement("one");
		assertEquals(null, TestServer.trmi("admin", "admin", "context", "bind", new Object[] { "boundList", list }));
		assertTrue(Arrays.asList((String[])TestServer.trmi("admin", "admin", "context", "lookup",
			new Object[] { "boundList" })).contains("java.util.List"));
		assertEquals(Integer.valueOf(1), TestServer.trmi("admin", "admin", "boundList", "size", new Object[] { new String[0] }));
		// A bound object is visible only to the principal that bound it, so another principal gets
		// NoPermissionException.
		assertTrue(TestServer.trmi("install", "install", "context", "lookup", new Object[] { "boundList" })
			instanceof NoPermissionException);
		// A File cannot be bound; the call yields InvalidClassException.
		assertTrue(TestServer.trmi("admin", "admin", "context", "bind", new Object[] { "boundFile", new File("x") })
			instanceof InvalidClassException);
	}

	@Test
	public void versionServletAndServiceAnswerTheVersion() throws Exception {
		HttpURLConnection c = TestServer.open("/servlet/VersionServlet", null, null);
		c.setRequestMethod("POST");
		assertEquals(200, c.getResponseCode());
		// The servlet answers a POST with the version as an int inside WMI XML.
		assertEquals("<WMI><RESULT><int value=\"5888\"/></RESULT></WMI>", new String(TestServer.body(c), "UTF-8").trim());
		String[] getters = { "getMajorVersion", "getMinorVersion", "getRevisionVersion", "getBuild", "getSecType" };
		Object[] expected = { Integer.valueOf(1), Integer.valueOf(7), Integer.valueOf(0), "1.7.0", Integer.valueOf(0) };
		// Each Version getter is called with the same dummy int argument, and the results are
		// compared in order.
		for (int i = 0; i < getters.length; i++)
			assertEquals(expected[i], TestServer.trmi("admin", "admin", "Version", getters[i],
				new Object[] { new String[] { "int" }, Integer.valueOf(0) }));
	}

	@Test
	public void fileTransferServesFilesInsideTheBaseOnly() throws Exception {
		File dir = new File(LocalDomain.instance().getManagementServerFilePathString(), "QoSM");
		dir.mkdirs();
		File report = new File(dir, "test-report.html");
		File link = new File(dir, "test-link");
		Files.write(report.toPath(), "<p>report</p>".getBytes("UTF-8"));
		// The link points outside the base directory, so following it must be refused even though
		// it sits inside the served folder.
		Files.createSymbolicLink(link.toPath(), new File("/etc").toPath());
		try {
			HttpURLConnection c = TestServer.open("/servlet/FileTransferServlet/QoSM/test-report.html", "admin", "admin");
			assertEquals(200, c.getResponseCode());
			assertEquals("text/html", c.getContentType());
			assertEquals("<p>report</p>", new String(TestServer.body(c), "UTF-8"));
			assertEquals(403, TestServer.open("/servlet/FileTransferServlet/QoSM/test-link/passwd", "admin", "admin").getResponseCode());
			assertEquals(403, TestServer.open("/servlet/FileTransferServlet/etc/passwd", "admin", "admin").getResponseCode());
			assertEquals(401, TestServer.open("/servlet/FileTransferServlet/QoSM/test-report.html", null, null).getResponseCode());
		} finally {
			// The report and the link are removed even when an assertion fails, so a later run can
			// create the link again.
			report.delete();
			link.delete();
		}
	}

	@Test
	public void identAnswersAuthenticatedUsersOnly() throws Exception {
		HttpURLConnection c = TestServer.open("/servlet/IdentServlet", "admin", "admin");
		assertEquals(200, c.getResponseCode());
		// The check requires indexOf greater than 0, so the text must appear after the start of
		// the body.
		assertTrue(new String(TestServer.body(c), "UTF-8").indexOf("User Authenticated") > 0);
		assertEquals(401, TestServer.open("/servlet/IdentServlet", null, null).getResponseCode());
	}

	@Test
	public void autoUpdateSendsTheListedFilesToAnEndpoint() throws Exception {
		File update = new File(LocalDomain.instance().getManagementServerFilePathString(), "update/endpoint.properties");
		// The update list is copied from the home directory when it is not yet in the server's
		// file area.
		if (!update.exists()) {
			update.getParentFile().mkdirs();
			Files.copy(new File("home/update/endpoint.properties").toPath(), update.toPath());
		}
		String[] types = { "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String",
			"java.lang.String", "java.lang.String", "int" };
		assertEquals(null, TestServer.trmi("admin", "admin", "Auth", "createUtilityEndpoint", new Object[] { types,
			"upd1", "upd1", "auto-update endpoint", "127.0.0.1", "admin", "eppass", Integer.valueOf(0x40000) }));
		EndPoint ep = new EndPoint("upd1");
		ep.sync();
		// The endpoint is set to version 1.7 so that an update is available for it.
		ep.setVersion("1.7");
		ep.persist();

		assertEquals(Boolean.TRUE, TestServer.trmi("upd1", "eppass", "AutoUpdate", "isUpdateAvailable", new Object[] { new String[0] }));
		AutoUpdateData data = (AutoUpdateData)TestServer.trmi("upd1", "eppass", "AutoUpdate", "getUpdate", new Object[] { new String[0] });
		// The digest shipped with the jar must be the SHA-1 of its bytes, and its first entry must
		// be the listed file.
		assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(data.getJar()), data.getDigest());
		JarInputStream jar = new JarInputStream(new ByteArrayInputStream(data.getJar()));
		assertEquals("update/endpoint.properties", jar.getNextJarEntry().getName());
		// as after a server restart between the update and its confirmation
		AutoUpdateService.UPDATE_VERSION = "unknown";
		assertEquals(null, TestServer.trmi("upd1", "eppass", "AutoUpdate", "udpateSuccessful",
			new Object[] { new String[] { "boolean" }, Boolean.TRUE }));
		ep.sync();
		// Even with UPDATE_VERSION reset, confirming success records 1.7.1 as the endpoint's
		// version.
		assertEquals("1.7.1", ep.getVersion());
	}

	@Test
	public void jndiLookupGivesAProxyCarryingThePrincipal() throws Exception {
		Hashtable env = new Hashtable();
		// Only the principal is given in the environment, and calls on the looked-up proxy are
		// made as that principal.
		env.put(Context.SECURITY_PRINCIPAL, msId);
		AutoUpdate au = (AutoUpdate)new InitialContext(env).lookup("AutoUpdate");
		assertNotNull(au);
		// the management server's own endpoint is at the installed version 1.7, not the update's
		assertEquals(true, au.isUpdateAvailable());
		// Called once first so that the comparison below sees only the event posted next.
		new TECForwardService().getEvents(Action.TEC);
		((PostTECEvent)new InitialContext(env).lookup("ForwardTECEvent")).postTECEvent("Raw;END\n ", Action.TEC);
		assertEquals("Raw;END\n ", new TECForwardService().getEvents(Action.TEC));
	}
}
