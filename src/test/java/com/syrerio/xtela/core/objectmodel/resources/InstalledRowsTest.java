package com.syrerio.xtela.core.objectmodel.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.xtela.core.TestDatabase;

import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Issue 2, job 4: the installed endpoint 0 and user admin, read through the managers.
 */
public class InstalledRowsTest {

	@BeforeClass
	public static void install() throws Exception {
		TestDatabase.install();
	}

	@Test
	public void readsEndpointZeroAndUserAdmin() throws Exception {
		ResultSet ep = EndPoint_DBManager.instance().readEndPoint("0");
		assertTrue(ep.next());
		assertEquals("0", ep.getString(1));
		assertEquals("RESERVED", ep.getString(14));
		String msId = ep.getString(7);
		ep.close();

		ResultSet user = User_DBManager.instance().readUser("admin", msId);
		assertTrue(user.next());
		assertEquals("admin", user.getString(3));
		user.close();
	}
}
