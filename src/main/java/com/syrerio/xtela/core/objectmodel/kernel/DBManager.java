package com.syrerio.xtela.core.objectmodel.kernel;

import com.syrerio.xtela.core.util.Assert;
import com.syrerio.xtela.core.util.TraceService;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

public class DBManager {

	private static final String _id = "@(#)50 1.22 99/09/07 18:28:03";

        /** used to specify unlimited rows for select operations */
    public static final int UNLIMITED_ROWS = 0;

        /**
         *  transaction options follow ...
         */
        /** nothing special */
    protected static final int OPT_NOOPTIONS= 0;
        /** turns off autocommit */
    protected static final int OPT_NOAUTOCOMMIT = 1;
        /** used to indicate that a connection does not own the connection */
    protected static final int OPT_SHARED_CONNECTION = 0x1000;


    /** a connection to the database */
    protected Connection m_conn;

    /**
       an indicator that something happened to the connection that
       required it to be recycled.
    */
    protected int m_exceptionStatus = 0;

    /**
       used to indicate that the connection is in use and how deeply nested.
       If is 0, then the connection is not held.
    */
    protected int m_conn_nestedCount = 0;

    /**
       used to indicate options to perform on the connection.
       Examples might include autocommit, etc.
    */
    protected int m_conn_Options = OPT_NOOPTIONS;

    /** The supported database and translator */
    protected static DBTranslator dbxlator = null;


	/**
	 *
	 * Trace related members
	 *
	 */

		/**
	 * Defines the TraceService.
	 */
	private static TraceService fgTraceService = null;
	static {
		fgTraceService = DBManagerTraceService.getTraceService("DBManager");
	}

	/**
	 * Setup the DBTranslator to be used when the management server is local.
     */
    protected DBManager() {
        if (isMgmtSrvLocal()) {
	    synchronized (fgTraceService) {
			if (dbxlator == null) {
				dbxlator = DBTranslator.getTranslator(DBConnectionPool.getDBInterp());
		   	}
		}
	}
    }


	/**
	 *
	 * The methods used to set and reset the exception status.
	 * May be freqently called by subclass
	 *
	 */

    /**
	 * Sets the exception status.
     *
     */
    protected void setExceptionStatus() {
        m_exceptionStatus = 1;
    }

    /**
	 * Unsets the exception status.
     */
    protected void unsetExceptionStatus() {
        m_exceptionStatus = 0;
    }

	/**
	 *
	 * The methods used to set, get, and release the connection.
	 *
	 */

	/**
	 * Used if a specific connection is required.
	 * Note the connection must be in sync with the current
	 * coarse-grained object.
     * Complete control is assumed.
	 *
	 * @param conn a JDBC connection
     */
    protected void useConnection(Connection conn) {
        if (m_conn == null) {
            m_conn = conn;
            m_conn_nestedCount = 1;
            m_conn_Options = OPT_SHARED_CONNECTION;
        }
    }

	/**
	 * Static utility
	 * Drop the package name prefix
	 *
	 * @param name Name to be pruned
	 */
    static String pruneName(String name) {
        if (name.indexOf(".") == -1) {
            return name;
        } else {
            int lastPeriod = name.lastIndexOf(".");
            return name.substring(lastPeriod+1);
        }
    }

	/**
	 *
	 * Method to create the proxy
	 * proxyname The name of the DBManager object type
	 */

    protected static DBManager createProxy(String proxyname, String server_url) throws MalformedURLException {
        Class proxyclass;
        Class[] parameters;
        Constructor[] constructors;
        DBManager proxyinstance = null;

        try {
            String packagename="com.syrerio.xtela.core.objectmodel.";

	        proxyclass = Class.forName(packagename+proxyname);
        } catch (ClassNotFoundException e) {
            return null;
        }

        constructors = proxyclass.getDeclaredConstructors();
        Object[] constrargs;

        for (int i = 0; i < constructors.length; i++) {
            parameters = constructors[i].getParameterTypes();
            if (parameters.length == 1) {
                if (pruneName(parameters[0].getName()).compareTo("String") == 0) {
                    constrargs = new Object[1];
                    constrargs[0] = server_url;
                    try {
                        proxyinstance = (DBManager)(constructors[i].newInstance(constrargs));
                    } catch (InstantiationException e) {
                        return null;
                    } catch (IllegalAccessException e) {
                        return null;
                    } catch (IllegalArgumentException e) {
                        return null;
                    } catch (InvocationTargetException e) {
                        Throwable x = e.getTargetException();
                        x.printStackTrace();
                        return null;
                    }
                }
            }
        }

        return proxyinstance;
    }

    /**
	 *
	 * Static method to quote a string for the database.
	 * For example, substitute ' with ''.
	 * Other quoting can be added if required.
	 *
	 */
    public static String quoteStr(String value) {
        if (value == null)
            return "";

        if (value.indexOf("'") == -1)
            return value;

        String quotedString = new String();

        for (int i = 0; i < value.length(); i++) {
            char c= value.charAt(i);
            quotedString = quotedString + c;
            if (c == '\'')
                quotedString = quotedString + c;
        }

        return quotedString;
    }


    /**
	 *
	 * Static method to quote a string for the database.
	 * For example, substitute ' with ''.
	 * Other quoting can be added if required.
	 * String is truncated to limit, after quoting.
     *
     */
    public static String quoteStr(String value, int limit) {
        String quotedStr = quoteStr(value);
        if (quotedStr.length() > limit) {
            String cut = quotedStr.substring(0, limit);
            int n = 0;
            while (n < cut.length() && cut.charAt(cut.length() - 1 - n) == '\'')
                n++;
            if (n % 2 != 0)
                cut = cut.substring(0, cut.length() - 1);
            return cut;
        }
        return quotedStr;
    }

	/**
	 * Static utility to return the management server locality.
	 *
     */
    public static boolean isMgmtSrvLocal() {
        return DBConnectionPool.isMgmtSrvLocal();
    }

    public static String getMgmtSrvURL() { return DBConnectionPool.getMgmtSrvURL(); }

    public static void setMgmtSrvURL(String mgmtsrvurl) { DBConnectionPool.setMgmtSrvURL(mgmtsrvurl); }

    /**
	 * Used to get a database connection.
     */
    public int dbConnect() {
	    fgTraceService.log(2, 3, "entering dbConnect");
        try {
            if (m_conn == null) {
                m_conn = DBConnectionPool.getConnection();
                m_conn_nestedCount = 0;
            }
            m_conn_nestedCount++;
        } catch (SQLException e) {
            e.printStackTrace();
            return 0;
        } catch (ClassNotFoundException e) {
	    	e.printStackTrace();
            return 0;
        } catch (DBNoConnectionsException e) {
            e.printStackTrace();
            return 0;
        }
	    fgTraceService.log(2, 3, "exiting dbConnect, N: " + m_conn_nestedCount);

		return 1;
     }

     /**
      *
      * Used to get a database connection and set transaction options.
      * Most rare cases will NOT use this routine.
      */
    public int dbConnect(int tranOptions) throws SQLException {
        boolean isTopLevel;

	    fgTraceService.log(2, 3, "entering dbConnect w/ options");
        isTopLevel = (m_conn == null);
        int rc = dbConnect();
        if (rc != 0 && tranOptions != OPT_NOOPTIONS && isTopLevel) {
            try {
                setTranOptions(tranOptions);
            } catch (SQLException e) {
                setExceptionStatus();
                dbRelease();
                throw e;
            }
        }

	    fgTraceService.log(2, 3, "exiting dbConnect w/ options");
        return rc;
     }


    /**
     * Used to set transaction options on a connection.
     * This is a private routine and only to be called until
     * after the nestedCount has been incremented the first time.
     * Uncommon cases should incur the additional overhead of this
     * extra function call.
     *
     */
    private void setTranOptions(int tranOptions) throws SQLException {

        m_conn_Options = tranOptions;
        if ((m_conn_Options & OPT_NOAUTOCOMMIT) != 0) {
	    	fgTraceService.log(14, 2, "turn off autocommit" );
            m_conn.setAutoCommit(false);
        }
    }


    /**
     * Used to undo transaction options on a connection.
     * This is a private routine and only to be called
     * after the nestedCount has been decremented the a 0.
     * This routine should not be called frequently.
     *
     */
    private void undoTranOptions() {
        Assert.assert_(m_conn != null, "No Connection");
        Assert.assert_(m_conn_nestedCount == 0, "Should be top level only");
        if ((m_conn_Options & OPT_SHARED_CONNECTION) != 0) {
            return;
        }
        try {
            if ((m_conn_Options & OPT_NOAUTOCOMMIT) != 0) {
		    	fgTraceService.log(14, 2, "turn on autocommit" );
                m_conn.setAutoCommit(true);
            }
         } catch (SQLException e) {
	      fgTraceService.log(3, 3, "SQLException occurred in undoTranOptions [AUTOCOMMIT]");
	      setExceptionStatus();
         }
         /* if other options are added, they must undo themself here */
         m_conn_Options = OPT_NOOPTIONS;
    }

    /**
	 * Used to release a database connection.
     */
    public void dbRelease() {

   	fgTraceService.log(1, 2, "entering dbRelease");
        m_conn_nestedCount--;

        if ((m_conn_Options & OPT_SHARED_CONNECTION) != 0) {
            return;
        }

        if (m_conn != null) {
            if (m_conn_nestedCount == 0) {
                if (m_exceptionStatus == 1) {
                    //Still need to punt this connection.
                    DBConnectionPool.purgeConnection(m_conn);
                    m_conn = null;
                    m_conn_Options = OPT_NOOPTIONS;
                    unsetExceptionStatus();
                }
                else {
		    	fgTraceService.log(14, 2, "releasing top level connection" );
                    undoTranOptions();
                    if (m_exceptionStatus == 1) {
                        DBConnectionPool.purgeConnection(m_conn);
                        unsetExceptionStatus();
                    } else
                        DBConnectionPool.releaseConnection(m_conn);
                    m_conn = null;
                }
            }
        }
    	fgTraceService.log(1, 2, "exiting dbRelease");
    }

    /**
	 * Execute select statement. Note that all rows are returned.
	 *
	 * @param sqlstr select sql statement
	 * @return ResultSet the resultset from the statement.
     */
    public ResultSet execQuery(String sqlstr) throws DBSyncException {
        return execQuery(sqlstr, UNLIMITED_ROWS);
    }


    /**
	 * Execute select statement. If the row count is > 0, then
	 * the query will end at that value.
	 *
	 * @param sqlstr select sql statement
	 * @param rowLimit the maximum number of rows returned.
	 * @exception DBSyncException database is out of sync with object
	 * @return ResultSet the resultset from the statement.
     */
    public ResultSet execQuery(String sqlstr, int rowLimit) throws DBSyncException {
	ResultSet  rset;
	ResultPackage ret_rset = null;
        Statement stmt;

		// Need to get a connection when the method is called
		if (dbConnect() == 0)
			throw new DBSyncException();

	fgTraceService.log(1, 3, sqlstr);
        try {
            stmt = m_conn.createStatement();

            if (rowLimit > 0)
                stmt.setMaxRows(rowLimit);
            rset = stmt.executeQuery(sqlstr);

	    	// Need to hold on to the Statement.

			ret_rset= new ResultPackage(rset, stmt);

        } catch (SQLException e) {
            setExceptionStatus();

	    	e.printStackTrace();
            throw new DBSyncException();
        } finally {
            dbRelease();
        }
        return ret_rset;
    }

    /**
	 * Utility to build DB facts, so a constructor is not
	 * required.
     *
     */

    protected static Hashtable buildVals(Object[] valPairs) {
        Hashtable retTable = null;

        if (valPairs != null && valPairs.length != 0) {
            if ((valPairs.length % 2) != 0) {
                throw new IllegalArgumentException("An even number of entries is required");
            }
            retTable = new Hashtable(valPairs.length/2);
            for (int i = 0; i < valPairs.length; i+=2) {
                retTable.put(valPairs[i], valPairs[i+1]);
            }
        } else
            return new Hashtable();

        return retTable;
    }
}
