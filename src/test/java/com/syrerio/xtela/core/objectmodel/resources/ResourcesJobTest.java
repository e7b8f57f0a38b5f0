/*
 * Checks the resource objects on the installed database. It covers the local management server and
 * its reserved endpoint, an endpoint stored through EndPoint_DBManager with its feature bits, and
 * a virtual host that lists only installed endpoints. newEndPoint returns the stored endpoint's
 * UUID and is shared with TaskStatusJobTest.
 */
package com.syrerio.xtela.core.objectmodel.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.xtela.core.TestDatabase;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The management server, endpoints and virtual hosts.
 */
public class ResourcesJobTest {

	@BeforeClass
	public static void install() throws Exception {
		TestDatabase.install();
	}

	/**
	 * Stores a new endpoint as PrincipalFactory.createEndpoint does.
	 */
	static String newEndPoint(String name, String state) throws Exception {
		// Only the name and state vary; each endpoint belongs to the local management server and
		// starts with feature bits 0x21.
		return EndPoint_DBManager.instance().persistEndPoint("", name, "test endpoint", "xtela.local",
			"127.0.0.1", "admin", MgmtServer.getLocalmgmtsrvID(), "hash", 0, "admin", 0L, 0x21, "",
			state, "+0000", "1.7");
	}

	@Test
	public void localServerAndItsEndpoint() throws Exception {
		MgmtServer m = MgmtServer.getLocalMgmtServer();
		// The seeded server's URL is fixed, and looking it up by domain name must give the same
		// id.
		assertEquals("localhost:8080/servlet", m.getMgmtsrv_url());
		assertEquals(m.getMgmtsrvID(), MgmtServer.getMgmtServer("xtela.local").getMgmtsrvID());
		// The server's own endpoint shares the server's UUID and is seeded RESERVED.
		EndPoint ep = EndPoint.getEndPointByUUID(m.getMgmtsrvID());
		assertEquals("localhost", ep.getName());
		assertEquals("RESERVED", ep.getState());
		try {
			new EndPoint("no such endpoint").sync();
			fail("unknown endpoint read");
		} catch (DBNoSuchElementException expected) {
		}
	}

	@Test
	public void endpointPersistedSyncedAndItsFeaturesChanged() throws Exception {
		String uuid = newEndPoint("ep-features", "INSTALLED");
		EndPoint read = new EndPoint(uuid);
		read.sync();
		assertEquals("ep-features", read.getName());
		// A new endpoint starts with heartbeat-missing checking off.
		assertFalse(read.isHeartbeatMissingEnabled());
		read.setHeartbeatMissingBit(true);
		// Clearing bit 0x20 from the 0x21 given at creation leaves 0x01, which is checked in the
		// low byte after re-reading.
		read.setFeatures(read.getFeatures() & ~0x20);
		read.persist();

		EndPoint again = EndPoint.getEndPointByUUID(uuid);
		assertTrue(again.isHeartbeatMissingEnabled());
		assertEquals(0x01, again.getFeatures() & 0xff);
	}

	@Test
	public void virtualHostListsItsInstalledEndpoints() throws Exception {
		EndPoint installed = EndPoint.getEndPointByUUID(newEndPoint("ep-vhost", "INSTALLED"));
		EndPoint reserved = EndPoint.getEndPointByUUID(newEndPoint("ep-reserved", "RESERVED"));
		VirtualHost vhost = new VirtualHost();
		vhost.setName("vhost-test");
		vhost.persist();

		VirtualHost found = VirtualHost.findByName("vhost-test");
		// Both endpoints are added, but getEndpoints returns only the INSTALLED one.
		found.addEndpoint(installed, VirtualHost.APACHE_PRIMARY);
		found.addEndpoint(reserved, VirtualHost.APACHE);
		Vector endpoints = found.getEndpoints();
		assertEquals(1, endpoints.size());
		assertEquals(installed.getUUID(), ((EndPoint) endpoints.elementAt(0)).getUUID());
		// Exactly one endpoint counts for APACHE and none for IIS.
		assertEquals(1, found.getEndpointsOfType(VirtualHost.APACHE).size());
		assertEquals(0, found.getEndpointsOfType(VirtualHost.IIS).size());

		// Removing the installed endpoint empties the list, since the reserved one was never
		// listed.
		found.removeEndpoint(installed);
		assertEquals(0, found.getEndpoints().size());
	}
}
