/*
 * Stores one statistics record in the installed test database, reads it back under the same record
 * id, and checks that a second store under that id is refused with DBPersistException.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.syrerio.xtela.core.TestDatabase;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Statistics persisted and read back; a record id stored twice fails. (The
 * uploads of UploadJobsTest store each kind.)
 */
public class StatisticsJobTest {

	/**
	 * Runs once before the test so the tables the record is stored in already exist.
	 */
	@BeforeClass
	public static void install() throws Exception {
		TestDatabase.install();
	}

	@Test
	public void stmStatistics() throws Exception {
		// The found list is given as one comma-separated string and the not-found list as an empty
		// string; the assertions below expect the first to read back as a two-element array and
		// the second as an empty array.
		StmStatistics stm = new StmStatistics("stm-1", "20", "10.0.0.1", "joe", "basic",
			"2026-12-17 08:30:00", "GET", "/index.html", "HTTP/1.1", 200, 512, "s1", 40L, 30L,
			"welcome,logout", "");
		stm.persist();
		StmStatistics read = new StmStatistics("stm-1");
		read.sync();
		assertEquals("2026-12-17 08:30:00", read.getDateStamp());
		assertEquals(40L, read.getRoundTripTime());
		assertArrayEquals(new String[] { "welcome", "logout" }, read.getStringFound());
		assertEquals(0, read.getStringNotFound().length);
		// The read-back object carries the same record id as the stored one, so persisting it must
		// throw rather than add a second row.
		try {
			read.persist();
			fail("duplicate record id stored");
		} catch (DBPersistException expected) {
		}
	}
}
