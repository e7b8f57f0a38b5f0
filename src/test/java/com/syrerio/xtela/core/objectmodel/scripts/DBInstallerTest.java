/*
 * Runs DBInstaller against a second Derby database under the test home: an install, a second
 * install that must fail, then an uninstall. The settings bundle overrides the base directory, the
 * URL with create=true and the local domain name, and takes everything else from the test
 * settings. One connection opened after the install stays open to count tables both before and
 * after the uninstall.
 */
package com.syrerio.xtela.core.objectmodel.scripts;

import static org.junit.Assert.*;

import com.syrerio.xtela.core.TestDatabase;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.ResourceBundle;

import org.junit.Test;

public class DBInstallerTest {

	/**
	 * Returns the first column of the first row; it is used only for count(*) queries, which
	 * return one row.
	 */
	private static int count(Connection c, String sql) throws SQLException {
		ResultSet rs = c.createStatement().executeQuery(sql);
		rs.next();
		int n = rs.getInt(1);
		rs.close();
		return n;
	}

	/** Install, a second install, uninstall: on a database of its own beside the test database. */
	@Test
	public void installReinstallUninstall() throws Exception {
		final String home = TestDatabase.home() + "/other";
		new File(home, "lib/properties").mkdirs();
		final ResourceBundle base = TestDatabase.settings();
		// The instance initialiser sets the parent, so keys not overridden come from the test
		// settings.
		ResourceBundle settings = new java.util.ListResourceBundle() {
			protected Object[][] getContents() {
				// The domain name contains a quote that the installer must escape; it is matched
				// below with the quote doubled.
				return new Object[][] { { "BASEDIR", home }, { "DBURL", "jdbc:derby:" + home + "/db;create=true" },
					{ "LOC_DOMAIN", "Joe's site" } };
			}
			{ setParent(base); }
		};
		DBInstaller.run(settings, false);
		Connection c = DriverManager.getConnection("jdbc:derby:" + home + "/db", "xtela", "xtela");
		// 49 user tables and at least 288 QDATA rows mark a complete install.
		assertEquals(49, count(c, "select count(*) from sys.systables where tabletype = 'T'"));
		assertTrue(count(c, "select count(*) from QDATA") >= 288);
		assertEquals(1, count(c, "select count(*) from TASKMAP where TASKID = '10'"));
		assertEquals(1, count(c, "select count(*) from MGMTSERVER where ADMINDOMAIN_NAME = 'Joe''s site'"));
		assertTrue(new File(home, "lib/properties/dbconfig.properties").exists());
		try {
			// Running the install again over the existing tables fails with the already-exists
			// error instead of overwriting them.
			DBInstaller.run(settings, false);
			fail("a second install must stop");
		} catch (SQLException e) {
			assertTrue(e.getMessage(), e.getMessage().indexOf("already exists") >= 0);
		}
		// Passing true runs the uninstall, which leaves no user tables.
		DBInstaller.run(settings, true);
		assertEquals(0, count(c, "select count(*) from sys.systables where tabletype = 'T'"));
		c.close();
	}
}
