/*
 * Stores one historical and one real-time report row for the task report-task, reads each back
 * through the class's ResultSet constructor, and purges it by date. select queries a table by task
 * id on a pooled connection, which each test releases at its end. The XML strings contain
 * non-ASCII characters, so any lossy encoding on the way in or out fails the equality checks.
 */
package com.syrerio.xtela.core.objectmodel.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.xtela.core.TestDatabase;
import com.syrerio.xtela.core.objectmodel.kernel.DBConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Historical and real-time report data stored and read.
 */
public class ReportingDataJobTest {

	@BeforeClass
	public static void install() throws Exception {
		TestDatabase.install();
	}

	/**
	 * The table name is concatenated into the SQL while the task id is bound as a parameter;
	 * callers pass only the two fixed table names.
	 */
	private static ResultSet select(Connection c, String table) throws Exception {
		PreparedStatement ps = c.prepareStatement("SELECT * FROM " + table + " WHERE TASKID = ?");
		ps.setString(1, "report-task");
		return ps.executeQuery();
	}

	@Test
	public void historicalDataStoredReadAndPurged() throws Exception {
		HistoricalReportingData h = new HistoricalReportingData();
		h.setEndpointID("ep-report");
		h.setTaskID("report-task");
		// A date 1000 ms after the epoch makes the purge boundary easy to test.
		h.setReportDate(new Date(1000));
		h.setXMLDocument("<report>Z\u00fcrich</report>");
		h.setReportType("daily");
		h.persist();

		Connection c = DBConnectionPool.getConnection();
		ResultSet rs = select(c, "HISTORICALREPORTDATA");
		assertTrue(rs.next());
		HistoricalReportingData read = new HistoricalReportingData(rs);
		rs.close();
		assertEquals("ep-report", read.getEndpointID());
		assertEquals(1000, read.getReportDate().getTime());
		assertEquals("<report>Z\u00fcrich</report>", read.getXMLDocument());
		assertEquals("daily", read.getReportType());

		// deleteBeforeDate is strictly before and returns a row count: a cutoff of 1000 keeps the
		// row dated 1000, and 1001 removes it.
		assertEquals(0, HistoricalReportingData.deleteBeforeDate(new Date(1000)));
		assertEquals(1, HistoricalReportingData.deleteBeforeDate(new Date(1001)));
		rs = select(c, "HISTORICALREPORTDATA");
		assertFalse(rs.next());
		rs.close();
		DBConnectionPool.releaseConnection(c);
	}

	@Test
	public void realTimeDataStoredReadAndPurged() throws Exception {
		RealTimeReportingData r = new RealTimeReportingData();
		r.setSequenceNumber(7);
		r.setEndpointID("ep-report");
		r.setTaskID("report-task");
		r.setReportDate(new Date(5000));
		r.setStatus("OK");
		r.setXMLDocument("<rt>caf\u00e9</rt>");
		r.setHistoryCount(3);
		r.persist();

		Connection c = DBConnectionPool.getConnection();
		ResultSet rs = select(c, "REALTIMEREPORTDATA");
		assertTrue(rs.next());
		RealTimeReportingData read = new RealTimeReportingData(rs);
		rs.close();
		assertEquals(7, read.getSequenceNumber());
		assertEquals(5000, read.getReportDate().getTime());
		assertEquals("OK", read.getStatus());
		assertEquals("<rt>caf\u00e9</rt>", read.getXMLDocument());
		assertEquals(3, read.getHistoryCount());

		// A cutoff of 6000 removes the row dated 5000.
		assertEquals(1, RealTimeReportingData.deleteBeforeDate(new Date(6000)));
		DBConnectionPool.releaseConnection(c);
	}
}
