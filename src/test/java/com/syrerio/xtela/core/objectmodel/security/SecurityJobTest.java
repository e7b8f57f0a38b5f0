/*
 * Covers the security objects on the installed database. A certificate is stored, read, changed
 * and deleted by its generated id. A user-defined role is mapped to the admin principal as both
 * user and group, then deleted. Every read goes through a fresh object and sync, or through
 * ROLEFactory, so the checks reflect stored rows.
 */
package com.syrerio.xtela.core.objectmodel.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.xtela.core.TestDatabase;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;
import com.syrerio.xtela.core.security.Role;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Certificates and roles.
 */
public class SecurityJobTest {

	@BeforeClass
	public static void install() throws Exception {
		TestDatabase.install();
	}

	@Test
	public void certificatePersistedSyncedDeleted() throws Exception {
		CERTIFICATE cert = new CERTIFICATE("srv.east", "FOREIGN_PUBLIC", "CA east", "key-1", "2030-01-31 12:00:00");
		cert.persist();
		int id = cert.getCertificateid();
		// persist fills in a generated id, which is positive once the row is stored.
		assertTrue(id > 0);

		CERTIFICATE read = new CERTIFICATE(id);
		read.sync();
		assertEquals("key-1", read.getContents());
		read.setContents("key-2");
		read.persist();
		CERTIFICATE again = new CERTIFICATE(id);
		again.sync();
		assertEquals("key-2", again.getContents());

		again.delete();
		try {
			new CERTIFICATE(id).sync();
			fail("deleted certificate read");
		} catch (DBNoSuchElementException expected) {
		}
	}

	/**
	 * A deleted role also leaves the roles of its principals, which stay readable.
	 */
	@Test
	public void roleMadeAndDeleted() throws Exception {
		String msId = MgmtServer.getLocalmgmtsrvID();
		ROLE role = new ROLE(msId, "tester", "test role", ROLE.USERDEFINED);
		role.persist();
		// The role number is read through the Role type; a user-defined role gets 100 or more.
		int value = ((Role) role).getRole();
		assertTrue(value >= 100);
		assertEquals("tester", ROLEFactory.createROLE(value, msId).getRolename());
		// Role 4 is seeded with the name admin.
		assertEquals("admin", ROLEFactory.createROLE(4, msId).getRolename());

		ROLE_DBManager.instance().persistPrincipalRoleMap(value, msId, "admin", msId, "USER");
		ROLE_DBManager.instance().persistPrincipalRoleMap(value, msId, "admin", msId, "GROUP");
		// The admin user holds 22 roles from the seed, so mapping this role makes 23; the group
		// mapping is counted separately.
		assertEquals(23, ROLEFactory.getROLEs("admin", msId, "USER").size());
		ROLE_DBManager.instance().deletePrincipalRoleMap(value, msId, "admin", msId, "USER");
		assertEquals(22, ROLEFactory.getROLEs("admin", msId, "USER").size());
		assertEquals(1, ROLEFactory.getROLEs("admin", msId, "GROUP").size());

		// Deleting the role removes its group mapping. The user count stays 22 because that
		// mapping was already deleted.
		ROLEFactory.createROLE(value, msId).delete();
		assertEquals(0, ROLEFactory.getROLEs("admin", msId, "GROUP").size());
		assertEquals(22, ROLEFactory.getROLEs("admin", msId, "USER").size());
		try {
			ROLEFactory.createROLE(value, msId);
			fail("deleted role read");
		} catch (DBNoSuchElementException expected) {
		}
	}
}
