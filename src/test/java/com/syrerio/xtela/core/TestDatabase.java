package com.syrerio.xtela.core;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstaller;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Enumeration;
import java.util.ListResourceBundle;

/**
 * Installs a fresh Derby database once per test run under the test home (system property
 * xtela.testhome), through the install runner, with the shipped install settings but for the
 * database location and the base directory.
 */
public class TestDatabase {

	private static boolean installed = false;

	static {
		// the install's password must then reach Derby through the dbconfig bundle
		System.setProperty("derby.connection.requireAuthentication", "true");
		System.setProperty("derby.authentication.provider", "BUILTIN");
		System.setProperty("derby.user.xtela", "xtela");
	}

	public static String home() {
		return System.getProperty("xtela.testhome", "target/test-home");
	}

	public static ResourceBundle settings() throws Exception {
		final Properties p = new Properties();
		FileInputStream in = new FileInputStream("home/install.properties");
		p.load(in);
		in.close();
		p.setProperty("BASEDIR", home());
		p.setProperty("DBURL", "jdbc:derby:" + home() + "/db;create=true");
		return new ListResourceBundle() {
			protected Object[][] getContents() {
				Object[][] c = new Object[p.size()][];
				Enumeration e = p.propertyNames();
				for (int i = 0; e.hasMoreElements(); i++) {
					String k = (String) e.nextElement();
					c[i] = new Object[] { k, p.getProperty(k) };
				}
				return c;
			}
		};
	}

	public static synchronized void install() throws Exception {
		if (installed)
			return;
		File home = new File(home());
		delete(new File(home, "db"));
		// the folders of the shipped home
		String[] dirs = { "lib/properties", "STI", "QoSM", "WSI", "scripts", "scriptlogs" };
		for (int i = 0; i < dirs.length; i++)
			new File(home, dirs[i]).mkdirs();
		DBInstaller.run(settings(), false);
		installed = true;
	}

	public static void delete(File f) {
		File[] children = f.listFiles();
		for (int i = 0; children != null && i < children.length; i++)
			delete(children[i]);
		f.delete();
	}
}
