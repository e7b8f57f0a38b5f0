/*
 * Drives TaskStatus_DBManager through insert, update and all three delete forms for one task and
 * endpoint, reading the state back after each step. Each delete is followed by a fresh insert, so
 * the next delete form has a row to remove.
 */
package com.syrerio.xtela.core.objectmodel.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.xtela.core.TestDatabase;

import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Task states in TASKMAP inserted, updated and deleted.
 */
public class TaskStatusJobTest {

	@BeforeClass
	public static void install() throws Exception {
		TestDatabase.install();
	}

	/**
	 * Returns null when no row exists, which is how each delete is confirmed.
	 */
	private static String state(String taskID, String endpointID) throws Exception {
		ResultSet rset = TaskStatus_DBManager.instance().readEntry(taskID, endpointID);
		String state = rset.next() ? rset.getString(3) : null;
		rset.close();
		return state;
	}

	@Test
	public void taskStatesInsertedUpdatedDeleted() throws Exception {
		TaskStatus_DBManager mgr = TaskStatus_DBManager.instance();
		String ep = ResourcesJobTest.newEndPoint("ep-taskstatus", "INSTALLED");

		mgr.insertEntry(new TaskStatus("0", ep, "COMMITTED"));
		assertEquals("COMMITTED", state("0", ep));
		mgr.updateEntry(new TaskStatus("0", ep, "COMPLETED"));
		assertEquals("COMPLETED", state("0", ep));
		mgr.deleteEntry("0", ep);
		assertEquals(null, state("0", ep));

		mgr.insertEntry(new TaskStatus("0", ep, "COMMITTED"));
		mgr.deleteAllForEndpointID(ep);
		assertEquals(null, state("0", ep));

		mgr.insertEntry(new TaskStatus("0", ep, "COMMITTED"));
		mgr.deleteAllForTaskID("0");
		assertEquals(null, state("0", ep));
		// deleteAllForTaskID("0") removes only task 0; the seeded row for task 1 on endpoint 0
		// stays COMMITTED.
		assertEquals("COMMITTED", state("1", "0"));
	}
}
