/*
 * Exercises the database patch runners against Derby databases. The upgrade test builds a database
 * from an SQL script, writes a dbconfig.properties naming it, and runs PatchRunner twice in a
 * separate JVM. It checks the rewritten rows after the first run and that the second run skips,
 * shutting the database down between steps so only one JVM holds it at a time. The other tests run
 * the fixpack patch twice on the installed test database and check that the other database patch
 * refuses both patch and rollback there.
 */
package com.syrerio.xtela.core.patch;

import static org.junit.Assert.*;

import com.syrerio.xtela.core.TestDatabase;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.Test;

public class PatchTest {

	/**
	 * Returns the first column of the first row as a string, or null when the query yields no
	 * rows. The statement is closed only after the value is read, because closing a statement also
	 * closes its result set.
	 */
	private static String one(Connection c, String sql) throws SQLException {
		Statement s = c.createStatement();
		ResultSet rs = s.executeQuery(sql);
		String v = rs.next() ? rs.getString(1) : null;
		s.close();
		return v;
	}

	/** Runs the patch runner in a JVM of its own whose dbconfig names the database at url. */
	private static String runPatch(File props, String cls) throws Exception {
		// The props directory is placed on the child's class path so the runner can find
		// dbconfig.properties there. Error output is merged into standard output so the captured
		// text holds every message.
		Process p = new ProcessBuilder("java", "-cp", props + File.pathSeparator + System.getProperty("java.class.path"),
				"com.syrerio.xtela.core.patch.PatchRunner", cls).redirectErrorStream(true).start();
		InputStream in = p.getInputStream();
		// All output is read before waiting for exit so the child cannot block on a full pipe. A
		// nonzero exit code fails the test and shows the output as the message.
		String out = new String(in.readAllBytes());
		assertEquals(out, 0, p.waitFor());
		return out;
	}

	@Test
	public void upgradesA16DatabaseOnce() throws Exception {
		File home = new File(TestDatabase.home(), "patch16");
		File props = new File(home, "props");
		props.mkdirs();
		// The database directory is deleted first so every run starts from the plain script rather
		// than from an already upgraded database.
		TestDatabase.delete(new File(home, "db"));
		String url = "jdbc:derby:" + home + "/db";
		Connection c = DriverManager.getConnection(url + ";create=true", "xtela", "xtela");
		BufferedReader r = new BufferedReader(new FileReader("src/test/resources/wsm16.sql"));
		Statement s = c.createStatement();
		// Lines starting with -- are skipped, and the last character of every other line is
		// dropped before execution. Each statement line must therefore end in exactly one
		// terminator character with nothing after it.
		for (String line; (line = r.readLine()) != null;)
			if (!line.startsWith("--"))
				s.execute(line.substring(0, line.length() - 1));
		r.close();
		c.close();
		// The database must be closed here because the patch runner opens the same files from
		// another JVM.
		shutdown(url);
		FileWriter w = new FileWriter(new File(props, "dbconfig.properties"));
		w.write("dbinterp=DB2\ndbdriver=org.apache.derby.jdbc.EmbeddedDriver\ndburl=" + url
				+ "\ndbuserid=xtela\ndbpasswd=xtela\ndbminconn=1\ndbmaxconn=20\ndbmgmtsrvlocal=true\n");
		w.close();

		// The first run must report a completed upgrade; the queries below then read rows the
		// patch added or rewrote.
		assertTrue(runPatch(props, "com.syrerio.xtela.core.patch.wsm.DatabasePatch").indexOf("Database upgrade completed.") >= 0);
		c = DriverManager.getConnection(url, "xtela", "xtela");
		assertEquals("2", one(c, "select count(*) from EVENTPRIORITYLIST where EPL_ID in ('1', '2')"));
		assertTrue(one(c, "select EVENT_LIST_1 from EVENTPRIORITYLIST where EPL_ID = '2'").startsWith("60:60:"));
		// 0x1003 loses 0x1000 and gains the heartbeat bit 0x100
		assertEquals("259", one(c, "select FEATURES from ENDPOINT where UUID = '201'"));
		assertEquals("jdoe", one(c, "select USERNAME from USERTABLE where USERID = '101'"));
		assertEquals("TIMS Endpoint", one(c, "select DESCRIPTION from ENDPOINT where UUID = '2DFDC1C3E'"));
		assertEquals("1", one(c, "select count(*) from TASKMAP where TASKID = '10'"));
		c.close();
		shutdown(url);

		// A second run must detect the upgraded database and skip it, leaving the priority lists
		// at three rows and the features value unchanged.
		assertTrue(runPatch(props, "com.syrerio.xtela.core.patch.wsm.DatabasePatch").indexOf("Database upgrade skipped.") >= 0);
		c = DriverManager.getConnection(url, "xtela", "xtela");
		assertEquals("3", one(c, "select count(*) from EVENTPRIORITYLIST"));
		assertEquals("259", one(c, "select FEATURES from ENDPOINT where UUID = '201'"));
		c.close();
		shutdown(url);
	}

	/**
	 * Derby reports a successful shutdown by throwing SQLException, so the exception is swallowed
	 * here.
	 */
	private static void shutdown(String url) {
		try {
			DriverManager.getConnection(url + ";shutdown=true", "xtela", "xtela");
		} catch (SQLException e) {
		}
	}

	@Test
	public void fixpackRewritesOneQueryAndCanRunAgain() throws Exception {
		TestDatabase.install();
		// Running the fixpack twice shows that a second run neither fails nor alters the already
		// rewritten query.
		new com.syrerio.xtela.core.patch.wsm.FixpackPatch().patch();
		new com.syrerio.xtela.core.patch.wsm.FixpackPatch().patch();
		Connection c = DriverManager.getConnection("jdbc:derby:" + TestDatabase.home() + "/db", "xtela", "xtela");
		assertTrue(one(c, "select QBODY from QDATA where QNAME = 'STMTRANSCONSTRAINTS.readByConstraintID'").endsWith("ORDER BY transIndex"));
		assertEquals("1.7", one(c, "select QVERSION from QDATA where QNAME = 'STMTRANSCONSTRAINTS.readByConstraintID'"));
		c.close();
	}

	@Test
	public void wcmPatchNeedsOracle() throws Exception {
		TestDatabase.install();
		// Each call is expected to throw PatchException on this database rather than change it.
		try {
			new com.syrerio.xtela.core.patch.wcm.DatabasePatch().patch();
			fail("patch on DB2");
		} catch (PatchException e) {
		}
		try {
			new com.syrerio.xtela.core.patch.wcm.DatabasePatch().rollback();
			fail("rollback on DB2");
		} catch (PatchException e) {
		}
	}
}
