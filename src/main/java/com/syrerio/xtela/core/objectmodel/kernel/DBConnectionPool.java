/*
 * Hands out JDBC connections from a shared free list, opening new ones with the driver, URL, user
 * and password from the dbconfig bundle until dbmaxconn are open. Callers pair getConnection with
 * releaseConnection, or with purgeConnection for a connection they will not reuse, so the open
 * count stays right. The state is static and the methods that change it are synchronized on the
 * class.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

import com.syrerio.xtela.core.security.ClientCrypto;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The database connections of the management server, set up from the "dbconfig" bundle
 * that the install writes.
 */
public class DBConnectionPool {

	private static final char SENTINEL = '\u0015';

	private static ResourceBundle fgConfig = null;

	private static String fgMgmtSrvURL = null;

	private static Vector fgFree = new Vector();

	/**
	 * Counts connections opened and not yet purged, whether lent out or idle; it rises only in
	 * getConnection and falls when a closed idle one is dropped or one is purged.
	 */
	private static int fgOpen = 0;

	private static synchronized ResourceBundle config() {
		if (fgConfig == null)
			fgConfig = ResourceBundle.getBundle("dbconfig");
		return fgConfig;
	}

	/**
	 * Values are trimmed; a missing key yields the default, so for example dbmaxconn falls back to
	 * 20.
	 */
	private static String get(String key, String def) {
		try {
			return config().getString(key).trim();
		} catch (MissingResourceException e) {
			return def;
		}
	}

	public static String getDBInterp() {
		return get("dbinterp", "DB2");
	}

	public static boolean isMgmtSrvLocal() {
		return Boolean.valueOf(get("dbmgmtsrvlocal", "true")).booleanValue();
	}

	public static synchronized String getMgmtSrvURL() {
		if (fgMgmtSrvURL == null)
			fgMgmtSrvURL = get("dbmgmtsrvurl", null);
		return fgMgmtSrvURL;
	}

	public static synchronized void setMgmtSrvURL(String url) {
		fgMgmtSrvURL = url;
	}

	/**
	 * A free connection of the pool, or a new one while fewer than dbmaxconn are open.
	 */
	public static synchronized Connection getConnection() throws SQLException, ClassNotFoundException, DBNoConnectionsException {
		// Idle connections are taken from the end of the list; any found closed are dropped and
		// uncounted before opening a new one is considered.
		while (!fgFree.isEmpty()) {
			Connection conn = (Connection) fgFree.remove(fgFree.size() - 1);
			if (!conn.isClosed())
				return conn;
			fgOpen--;
		}
		if (fgOpen >= Integer.parseInt(get("dbmaxconn", "20")))
			throw new DBNoConnectionsException("All " + fgOpen + " connections are in use");
		Class.forName(get("dbdriver", null));
		String trace = get("dbmgmttracejdbc", null);
		if (trace != null && DriverManager.getLogWriter() == null) {
			try {
				DriverManager.setLogWriter(new PrintWriter(new FileWriter(trace, true), true));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The count rises only after the driver returns a connection, so a failed open leaves it
		// unchanged.
		Connection conn = DriverManager.getConnection(get("dburl", null), get("dbuserid", null), password());
		fgOpen++;
		return conn;
	}

	private static String password() {
		// not trimmed: the sentinel is a control character
		String pw = config().getString("dbpasswd");
		if (pw != null && pw.length() > 0 && pw.charAt(0) == SENTINEL) {
			try {
				pw = new ClientCrypto("49bmhw").decrypt(pw.substring(1));
			} catch (IOException e) {
				throw new IllegalStateException("Cannot decrypt dbpasswd: " + e.getMessage());
			}
		}
		return pw;
	}

	public static synchronized void releaseConnection(Connection conn) {
		// Up to dbminconn (default 5) idle connections are kept; with 5 already idle, the next one
		// released is closed and uncounted instead.
		if (fgFree.size() < Integer.parseInt(get("dbminconn", "5")))
			fgFree.addElement(conn);
		else
			purgeConnection(conn);
	}

	public static synchronized void purgeConnection(Connection conn) {
		fgOpen--;
		try {
			conn.close();
		} catch (SQLException e) {
		}
	}
}
