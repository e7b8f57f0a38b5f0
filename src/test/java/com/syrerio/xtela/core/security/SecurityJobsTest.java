/*
 * Drives AuthService against an installed test database to create, update and delete users,
 * endpoints, groups, management servers and roles. It then checks Credentials and Authorization
 * built from those principals. A recording EventHandler, subscribed once in class setup, appends
 * each posted event as its id and message key to a shared vector and keeps the last message. Each
 * test starts with the vector cleared and asserts the events its calls posted. All tests share one
 * database, so every test uses principal names of its own.
 */
package com.syrerio.xtela.core.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.xtela.core.TestDatabase;
import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.framework.event.EventHandler;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;
import com.syrerio.xtela.core.objectmodel.resources.User_DBManager;
import com.syrerio.xtela.core.objectmodel.resources.VirtualHost;
import com.syrerio.xtela.core.objectmodel.security.ROLEFactory;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Base64;
import java.util.Date;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Auth service, Credentials and Authorization on an installed database,
 * with the events they post.
 */
public class SecurityJobsTest {

	static final String DOMAIN = "xtela.local";
	/**
	 * Role set every newly created user receives, in the order RoleSet prints it.
	 */
	static final String ALL_USER_ROLES = "3,4,12,13,14,15,16,17,18,19,20,21,22,23";

	/**
	 * Filled by the recorder with strings of the form id, space, message key. It is static because
	 * the handler is registered once for the whole class.
	 */
	static Vector events = new Vector();
	/**
	 * Last message seen, so a test can inspect the parameters of a failure event.
	 */
	static RBMsg last;

	AuthService as = new AuthService("admin");

	@BeforeClass
	public static void install() throws Exception {
		TestDatabase.install();
		// The longer notify form forwards to the shorter one, so both kinds of posting land in the
		// same vector.
		EventHandler recorder = new EventHandler() {
			public void notify(String id, int prio, String ep, Date t, RBMsg msg) {
				events.addElement(id + " " + msg.getKey());
				last = msg;
			}
			public void notify(String id, int prio, String ep, String src, Date t, String rec,
					String c, RBMsg msg, String task, String record) {
				notify(id, prio, ep, t, msg);
			}
		};
		// Subscribes the recorder to each listed event id at priorities 20, 30, 40, 50 and 60. An
		// event is therefore recorded at any of those levels.
		String[] ids = { "0x2000b", "0x2000c", "0x2000d", "0x20013", "0x20009" };
		for (int i = 0; i < ids.length; i++)
			for (int prio = 20; prio <= 60; prio += 10)
				new EventDispatcherService().subscribe(ids[i], prio, recorder, false);
	}

	/**
	 * Runs before each test so posted() only sees events of the current test.
	 */
	@Before
	public void clearEvents() {
		events.removeAllElements();
	}

	/**
	 * Fails with the whole vector in the message when the event is missing.
	 */
	static void posted(String event) {
		assertTrue(event + " in " + events, events.contains(event));
	}

	static PrincipalBase principal(String name) {
		return (PrincipalBase) PrincipalFactory.loadPrincipal(name);
	}

	/**
	 * Expected stored form of a password, computed with the same one-way hash the service applies.
	 */
	static String hash(String pw) {
		return new IntCrypto().oneWayHash(pw);
	}

	/** A request that carries only a Basic Authorization header. */
	static HttpServletRequest basic(final String user, final String password) {
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
			new Class[] { HttpServletRequest.class }, new InvocationHandler() {
				public Object invoke(Object p, Method m, Object[] a) {
					if (m.getName().equals("getHeader"))
						return "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes());
					// Every method other than getHeader returns this string, so the proxy only
					// serves methods that return a String.
					return "127.0.0.1";
				}
			});
	}

	@Test
	public void users() throws Exception {
		as.createUser("u1", "User One", "first", "pw1");
		posted("0x2000c msg_19");
		// A new user gets every user role.
		assertEquals(ALL_USER_ROLES, principal("u1").getRoleSet().toString());
		try {
			as.createUser("u1", "User One", "again", "pw1");
			fail();
		} catch (AuthAlreadyExistsException e) {
			posted("0x2000d msg_20");
			// The duplicate create must fail, and the failure event's second parameter carries the
			// DBPersistException text from the store.
			assertTrue(last.getDisplayString(null), ((String) last.getParmeters()[1]).indexOf("DBPersistException") >= 0);
		}
		as.updateUser("u1", "User 1", "second", "pw2");
		posted("0x2000c msg_21");
		// Updating replaces the password, so the stored hash becomes that of pw2.
		assertEquals(hash("pw2"), principal("u1").getPassword());
		as.setRolesForPrincipal("u1", "3,4");
		as.addRolesForPrincipal("u1", "12");
		as.dropRolesFromPrincipal("u1", "3");
		// Set leaves roles 3 and 4, add appends 12, and drop removes 3, which leaves 4,12.
		assertEquals("4,12", principal("u1").getRoleSet().toString());
		as.setPassword("u1", "pw3");
		posted("0x2000c msg_48");
		assertEquals(hash("pw3"), principal("u1").getPassword());
		as.defineMgmtServer("ms9@user.domain", "Foreign", MgmtServer.FOREIGN, "host9:8080/servlet", 3600000, "http", "mspw");
		// A user with the same id is stored under a foreign management server so the delete below
		// can be shown to remove only the local user.
		User_DBManager.instance().persistUser("u1", "ms9", "User One", "of another server", "", 0, "GMT");
		as.deletePrincipal("u1");
		posted("0x2000c msg_37");
		assertTrue(User_DBManager.instance().readUser("u1", "ms9").next());
		try {
			PrincipalFactory.loadUser("u1");
			fail();
		} catch (DBNoSuchElementException e) {
		}
		try {
			// After deletion the local user no longer exists, so setting its password fails and
			// posts the failure event.
			as.setPassword("u1", "pw4");
			fail();
		} catch (AuthException e) {
			posted("0x2000d msg_49");
		}
	}

	@Test
	public void endpoints() throws Exception {
		as.createAPRecorderEndpoint("ep1", "Recorder", "d", "127.0.0.1", "admin", "eppw", 0);
		posted("0x20013 msg_23");
		as.createUtilityEndpoint("ep2", "Utility", "d", "127.0.0.1", "admin", "eppw", 0);
		as.createAPEndpoint("ep3", "AP", "d", "127.0.0.1", "admin", "eppw", 0);
		as.createAPCollectorEndpoint("ep4", "Collector", "d", "127.0.0.1", "admin", "eppw", 0x20);
		// Each endpoint kind gets role 2 plus roles of its own; the collector endpoint, created
		// with 0x20 instead of 0, also shows 11.
		assertEquals("2,7", principal("ep1").getRoleSet().toString());
		assertEquals("2,10", principal("ep2").getRoleSet().toString());
		assertEquals("2,8", principal("ep3").getRoleSet().toString());
		assertEquals("2,9,11", principal("ep4").getRoleSet().toString());
		assertEquals(3, ((PrincipalNative) principal("ep1")).getType());
		assertEquals(hash("eppw"), principal("ep1").getPassword());
		String[] licensed = { "AP", "Collector", "WCM" };
		// The eight-argument forms of the three licensed endpoint kinds must each fail with the
		// license IOException, because the license service holds no valid key.
		for (int i = 0; i < licensed.length; i++) {
			try {
				if (i == 0)
					as.createAPEndpoint("ep5", "x", "d", "127.0.0.1", "admin", "pw", 0, "");
				else if (i == 1)
					as.createAPCollectorEndpoint("ep5", "x", "d", "127.0.0.1", "admin", "pw", 0, "");
				else
					as.createWCMEndpoint("ep5", "x", "d", "127.0.0.1", "admin", "pw", 0, "");
				fail(licensed[i]);
			} catch (IOException e) {
				assertEquals("AuthService: LicenseService does not have valid key.", e.getMessage());
			}
		}
		// After the update the name has changed, while the stored password hash is still that of
		// eppw.
		as.updateEndPoint("ep1", "Recorder 2", "d2", "127.0.0.2", "admin", DOMAIN, "", 0);
		posted("0x2000c msg_25");
		assertEquals("Recorder 2", EndPoint.getEndPointByUUID("ep1").getName());
		assertEquals(hash("eppw"), principal("ep1").getPassword());
		as.addEndpointToVirtualHost("ep1", "vhost1", VirtualHost.APACHE, "conf");
		Vector eps = VirtualHost.findByName("vhost1").getEndpoints();
		assertEquals("ep1", ((EndPoint) eps.elementAt(0)).getUUID());
		as.deletePrincipal("ep2");
		posted("0x20009 msg_36");
		// Deleting the endpoint still leaves a loadable principal, whose type now reads 0.
		assertEquals(0, ((PrincipalNative) principal("ep2")).getType());
	}

	@Test
	public void groups() throws Exception {
		as.createGroup("g1", "Group", "d");
		posted("0x2000c msg_27");
		as.addPrincipalToGroup("g1", "admin");
		posted("0x2000c msg_29");
		// A second add of the same member fails with AuthException and posts its own failure
		// event; a second remove below does the same.
		try {
			as.addPrincipalToGroup("g1", "admin");
			fail();
		} catch (AuthException e) {
			posted("0x2000d msg_30");
		}
		as.removePrincipalFromGroup("g1", "admin");
		posted("0x2000c msg_32");
		try {
			as.removePrincipalFromGroup("g1", "admin");
			fail();
		} catch (AuthException e) {
			posted("0x2000d msg_33");
		}
	}

	@Test
	public void mgmtServersAndRoles() throws Exception {
		as.defineMgmtServer("ms2@other.domain", "Foreign", MgmtServer.FOREIGN, "otherhost:8080/servlet",
			3600000, "http", "mspw");
		posted("0x2000c msg_40");
		// A foreign management server is registered as a principal under its full id.
		assertEquals(4, ((PrincipalNative) PrincipalFactory.loadMgmtServer("ms2@other.domain")).getType());
		as.updateMgmtServer("ms2@other.domain", "Foreign 2", MgmtServer.FOREIGN, "otherhost:9090/servlet",
			3600000, "https", "mspw2");
		posted("0x2000c msg_43");
		// The server is found by its domain alone, and the update replaced its URL and password.
		assertEquals("otherhost:9090/servlet", MgmtServer.getMgmtServer("other.domain").getMgmtsrv_url());
		assertEquals(hash("mspw2"), principal("ms2@other.domain").getPassword());
		as.defineRole(50, "foreignrole", "d", "other.domain");
		// A role defined for the foreign domain is read back through the server's name part,
		// before the role and the server are cleared.
		assertEquals("foreignrole", ROLEFactory.createROLE(50, "ms2").getRolename());
		as.clearRole(50, "other.domain");
		posted("0x2000c msg_63");
		as.clearMgmtServer("ms2@other.domain");
		posted("0x2000c msg_46");

		as.createRole(60, "localrole", "d");
		posted("0x2000c msg_56");
		String msId = MgmtServer.getLocalmgmtsrvID();
		assertEquals("localrole", ROLEFactory.createROLE(60, msId).getRolename());
		// Without an explicit value, createRole returns the value it assigned, and that value
		// finds the new role.
		int value = as.createRole("localrole2", "d");
		assertEquals("localrole2", ROLEFactory.createROLE(value, msId).getRolename());
		as.deleteRole(60);
		posted("0x2000c msg_61");
		// After deleteRole the role can no longer be read and throws DBNoSuchElementException.
		try {
			ROLEFactory.createROLE(60, msId);
			fail();
		} catch (DBNoSuchElementException e) {
		}
	}

	@Test
	public void credentials() throws Exception {
		as.createUser("u5", "User Five", "d", "pw5");
		long before = System.currentTimeMillis();
		// The credentials string is the principal, an at sign and the domain, then a space and the
		// encrypted part.
		String encrypted = new AuthService("u5").getCredentials();
		assertTrue(encrypted.startsWith("u5@" + DOMAIN + " "));
		Credentials c = new Credentials(encrypted, null);
		assertEquals("u5@" + DOMAIN, c.getPrincipal().toString());
		assertEquals(DOMAIN, c.getDomain());
		assertEquals(ALL_USER_ROLES, c.getRoleSet().toString());
		long expiry = c.getExpiration().getTime();
		// The expiry must lie 14400000 ms, four hours, after issue, bounded by the clock read
		// before the call and after it.
		assertTrue(expiry >= before + 14400000 && expiry <= System.currentTimeMillis() + 14400000);
		assertFalse(c.hasExpired());
	}

	@Test
	public void authorization() throws Exception {
		as.createUser("u6", "User Six", "d", "pw6");
		as.createUser("u7", "User Seven", "d", "pw7");
		// u7 keeps only role 3, which does not permit createUser.
		as.setRolesForPrincipal("u7", "3");
		assertTrue(new Authorization(basic("u6", "pw6")).isAuth("Auth", "createUser"));
		// Events from user creation and the first check are cleared so the assertions below match
		// only the refusals.
		events.removeAllElements();
		assertFalse(new Authorization(basic("u7", "pw7")).isAuth("Auth", "createUser"));
		posted("0x2000b msg_12");
		assertFalse(new Authorization(basic("u6", "wrong")).isAuth("Auth", "createUser"));
		posted("0x2000b msg_04");
	}
}
