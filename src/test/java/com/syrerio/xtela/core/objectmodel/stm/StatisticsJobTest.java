package com.syrerio.xtela.core.objectmodel.stm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.xtela.core.TestDatabase;
import com.syrerio.xtela.core.objectmodel.crawler.CrawlerStatistics;
import com.syrerio.xtela.core.objectmodel.eaa.EAAStatistics;
import com.syrerio.xtela.core.objectmodel.eaa.EAAStatistics_DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;

import java.sql.ResultSet;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Issue 3, job 4: STM, EAA and crawler statistics persisted and read back; a record id stored
 * twice fails.
 */
public class StatisticsJobTest {

	@BeforeClass
	public static void install() throws Exception {
		TestDatabase.install();
	}

	private static void persistTwice(Object stats) throws Exception {
		try {
			if (stats instanceof StmStatistics)
				((StmStatistics) stats).persist();
			else if (stats instanceof EAAStatistics)
				((EAAStatistics) stats).persist();
			else
				((CrawlerStatistics) stats).persist();
			fail("duplicate record id stored");
		} catch (DBPersistException expected) {
		}
	}

	@Test
	public void stmStatistics() throws Exception {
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
		persistTwice(read);
	}

	@Test
	public void eaaStatistics() throws Exception {
		EAAStatistics eaa = new EAAStatistics("eaa-1", "21", "10.0.0.2", "ann", "none",
			"2026-12-17 08:31:00", "POST", "/cart", "HTTP/1.0", 200, 1024, "10.0.0.9", 55L, 20L,
			15L, 9000L);
		eaa.persist();
		ResultSet rset = EAAStatistics_DBManager.instance().readEAAStatistics("eaa-1");
		assertTrue(rset.next());
		assertEquals("/cart", rset.getString(8));
		assertEquals(9000L, rset.getLong(16));
		rset.close();
		persistTwice(eaa);
	}

	@Test
	public void crawlerStatistics() throws Exception {
		CrawlerStatistics crawler = new CrawlerStatistics("crawl-1", "22", "10.0.0.3", "", "",
			"2026-12-17 08:32:00", "GET", "/a.html", "HTTP/1.1", 404, 0, "/index.html", 80, 4096L,
			"", "copyright");
		crawler.persist();
		CrawlerStatistics read = new CrawlerStatistics("crawl-1");
		read.sync();
		assertEquals(404, read.getStatusCode());
		assertEquals(4096L, read.getAggregateSize());
		assertArrayEquals(new String[] { "copyright" }, read.getStringNotFound());
		persistTwice(read);
	}
}
