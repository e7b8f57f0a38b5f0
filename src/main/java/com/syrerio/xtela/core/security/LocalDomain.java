package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.appsupport.util.LogFileServer;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer_DBManager;
import com.syrerio.xtela.core.util.TraceService;

import java.io.File;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The domain of the local management server, as its MGMTSERVER row (local_foreign_flag LOCAL)
 * holds it, with the server's base directory (BASEDIR of the "server" bundle), the directories
 * of its applications under it, the servlets registered with it and the keeper of the
 * applications' log files.
 */
public class LocalDomain {

	/** The application directories under the base directory. */
	private static final String[] APP_ACRONYMS = { "STI", "QoSM", "WSI" };

	private static LocalDomain m_instance = null;

	private static LogFileServer m_logServer = null;

	private static TraceService traceService = SecurityTraceService.getTraceService("LocalDomain");

	private String m_domain;
	private String m_id;
	private String m_url;
	private long m_credsLifetime;
	private String m_basedir;
	private Hashtable m_servlets = new Hashtable();

	private LocalDomain() throws DBSyncException, DBNoSuchElementException {
		ResultSet rset = MgmtServer_DBManager.instance().readLocalMgmtServer();
		try {
			boolean found = rset.next();
			if (found) {
				m_id = rset.getString(1);
				m_domain = rset.getString(2);
				m_url = rset.getString(5);
				m_credsLifetime = rset.getLong(6);
			}
			rset.close();
			if (!found)
				throw new DBNoSuchElementException("No local MgmtServer");
		} catch (SQLException e) {
			try {
				rset.close();
			} catch (SQLException ignored) {
			}
			throw new DBSyncException(e.getMessage());
		}
		m_basedir = ResourceBundle.getBundle("server").getString("BASEDIR");
	}

	/**
	 * @return the local domain, or null while it cannot be read from the database
	 */
	public static synchronized LocalDomain instance() {
		if (m_instance == null) {
			try {
				m_instance = new LocalDomain();
			} catch (Exception e) {
				traceService.log(2, 1, "Cannot read the local domain: " + e);
			}
		}
		return m_instance;
	}

	/**
	 * @return the one keeper of the applications' log files
	 */
	public static synchronized LogFileServer logInstance() {
		if (m_logServer == null)
			m_logServer = new LogFileServer();
		return m_logServer;
	}

	public static synchronized boolean isConstructed() {
		return m_instance != null;
	}

	/**
	 * @return the name of the domain
	 */
	public String toString() {
		return m_domain;
	}

	/**
	 * @return the id of the local management server
	 */
	public String getId() {
		return m_id;
	}

	/**
	 * @return the URL of the local management server (host:port/servlet)
	 */
	public String getUrl() {
		return m_url;
	}

	/**
	 * @return the lifetime of new credentials in milliseconds
	 */
	public long credentialsLifetime() {
		return m_credsLifetime;
	}

	public String getManagementServerFilePathString() {
		return m_basedir;
	}

	public Enumeration getAppAcronyms() {
		Vector v = new Vector();
		for (int i = 0; i < APP_ACRONYMS.length; i++)
			v.addElement(APP_ACRONYMS[i]);
		return v.elements();
	}

	public String getAppDirString(String acronym) {
		return m_basedir + File.separator + acronym;
	}

	public synchronized void registerServlet(String name, Class servletClass)
		throws ServletAlreadyRegisteredException {
		if (m_servlets.containsKey(name))
			throw new ServletAlreadyRegisteredException(name);
		m_servlets.put(name, servletClass);
	}
}
