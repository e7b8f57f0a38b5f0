/*
 * Reads database settings from a properties file, loads each install or uninstall step by class
 * name as a DBInstallComp, orders the steps by level and runs them on one JDBC connection. main
 * loads the file and takes uninstall from the second argument. run opens the connection, asks
 * components for the ordered steps and calls install on each in turn.
 */
package com.syrerio.xtela.core.objectmodel.scripts;

import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Installs or uninstalls the database from an install settings file:
 * DBInstaller settings.properties [uninstall]
 */
public class DBInstaller {

	/**
	 * Package prefix that every step class name is appended to.
	 */
	private static final String PREFIX = "com.syrerio.xtela.core.objectmodel.scripts.";

	/**
	 * Names that start with generic. load from the shared package; the others load from a
	 * subpackage chosen by database type.
	 */
	private static final String[] INSTALL = {
		"createCoreDBIC", "createWSMDBIC", "createWCMDBIC", "alterCoreDBIC",
		"generic.popQueriesCSDBIC", "generic.popCoreDBIC", "generic.popWSMDBIC", "generic.popaclsCSDBIC",
		"generic.popMgmtServDBIC", "generic.popeventsCSDBIC" };

	private static final String[] UNINSTALL = {
		"generic.dropWCMDBIC", "generic.dropWSMDBIC", "generic.dropCoreDBIC" };

	/**
	 * The components of the install or uninstall for the database type, in ascending level.
	 */
	public static Vector components(String dbInterp, boolean uninstall) throws Exception {
		String[] names = uninstall ? UNINSTALL : INSTALL;
		// Only the exact value Oracle8 selects oracle8.; any other value selects db2. For example,
		// createCoreDBIC becomes the prefix plus oracle8.createCoreDBIC, while generic.popCoreDBIC
		// stays the same for every database type.
		String dir = dbInterp.equals("Oracle8") ? "oracle8." : "db2.";
		Vector comps = new Vector();
		for (int i = 0; i < names.length; i++) {
			String cls = PREFIX + (names[i].startsWith("generic.") ? "" : dir) + names[i];
			DBInstallComp comp = (DBInstallComp) Class.forName(cls).newInstance();
			// Insertion sort that walks back past steps of a higher level only, so steps of equal
			// level keep their list order. For example, levels 2, 1, 1 end up as 1, 1, 2, with the
			// two 1s in their original order.
			int at = comps.size();
			while (at > 0 && ((DBInstallComp) comps.elementAt(at - 1)).level > comp.level)
				at--;
			comps.insertElementAt(comp, at);
		}
		return comps;
	}

	/**
	 * Runs the components on the database that the settings name; the first error stops the run.
	 */
	public static void run(ResourceBundle settings, boolean uninstall) throws Exception {
		// Loads the driver class by name so that DriverManager can find it for the URL.
		Class.forName(settings.getString("DBDRIVER"));
		Connection conn = DriverManager.getConnection(settings.getString("DBURL"),
				settings.getString("DBUSER"), settings.getString("DBPASSWD"));
		try {
			Vector comps = components(settings.getString("DBINTERP"), uninstall);
			for (int i = 0; i < comps.size(); i++) {
				DBInstallComp comp = (DBInstallComp) comps.elementAt(i);
				System.out.println(comp.name + " (" + comp.level + "): " + comp.install(conn, settings));
			}
		} finally {
			// Closes the connection in finally, so it is released even when a step fails.
			conn.close();
		}
	}

	public static void main(String[] args) throws Exception {
		FileInputStream in = new FileInputStream(args[0]);
		ResourceBundle settings = new PropertyResourceBundle(in);
		in.close();
		try {
			// Uninstall runs only when the second argument is exactly uninstall.
			run(settings, args.length > 1 && args[1].equals("uninstall"));
		} catch (SQLException e) {
			// Only SQLException is caught here; class-loading and file errors leave main as
			// exceptions.
			System.out.println("Install stopped: " + e.getMessage());
			System.exit(1);
		}
	}
}
