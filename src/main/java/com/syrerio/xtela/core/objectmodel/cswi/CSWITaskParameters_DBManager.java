/*
 * Reads, inserts, updates and deletes rows of the CSWITASKPARAMETERS table through one lazily
 * created shared manager. Each database method follows the same steps: dbConnect, look up a named
 * query in PDQueryDictionary, turn name/value pairs into bind values with buildVals, format the
 * query with dbxlator, and run it on a new Statement from m_conn. dbRelease then runs in a finally
 * block. An SQLException sets the exception status, is logged, and is rethrown as the DB exception
 * type of that operation. Every method is synchronized on the instance, so calls through the
 * shared manager run one at a time.
 */
package com.syrerio.xtela.core.objectmodel.cswi;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence_DBManager;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/******************************************************
* CSWITaskParameters_DBManager  .. manages the persistance of the a CSWITaskParameters database table via JDBC.
*******************************************************/
public class CSWITaskParameters_DBManager extends DBManager {

	/**
	 * Holds the single instance that localinstance creates on its first call and returns from then
	 * on.
	 */
	static CSWITaskParameters_DBManager m_local_ref = null;
	static CSWITaskParameters_DBManager m_singleton_ref = null;
	
	private static TraceService fgTraceService = null;

	// Class initializer
	static {

		// The trace service is fetched once, when the class loads, and every catch block below
		// logs through it.
		fgTraceService = DBManagerTraceService.getTraceService("HTTPTran_DBManager");

	}



    /**************************************************
    *  retrieves the singleton reference to 
    *  the local class
    */
    public static synchronized CSWITaskParameters_DBManager instance() {
        // Delegates to localinstance, so both accessors hand out the same object.
        return localinstance();
    }

    public static synchronized CSWITaskParameters_DBManager localinstance() {
        // The static synchronized modifier makes this check-and-create atomic, so concurrent first
        // calls still produce only one instance.
        if (m_local_ref == null) {
            m_local_ref = new CSWITaskParameters_DBManager();
        }
        return m_local_ref;
    }    


	/**************************************************
	*  reads an object from a database
	*/
	public synchronized  ResultSet readCSWITaskParameters(String p_UUID) throws DBSyncException {
		// Must run before m_conn is used to create the statement below.
		dbConnect();
		ResultPackage ret_rset;
		try {
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName("CSWITASKPARAMETERS.read");
			// Bind values alternate between a placeholder name and its value converted by
			// PDVarChar.
			Object[] bvs = { "UUID", PDVarChar.toValue( p_UUID ) };
			ResultSet rset = stmt.executeQuery( q.format(dbxlator,buildVals( bvs ) ) );
			// The statement stays open and is packaged with its result set, because under JDBC
			// closing a Statement also closes its ResultSet.
			ret_rset = new ResultPackage(rset,stmt);
		} catch (SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2,2,"readCSWITaskParameters: "+e.getMessage());
			throw new DBSyncException();
		} finally {
			// The finally block runs on success and on failure, so each dbConnect above is matched
			// by this dbRelease.
			dbRelease();
		}
		return ret_rset;
	}

	/**************************************************
	*  persisting an object to a database
	*/
	public synchronized  String persistCSWITaskParameters(String p_UUID, String p_logFileDescriptor, String p_serverHostname, String p_serverIpaddress, String p_serverHardwarePlatform, String p_serverOperatingSystem, String p_webserverSoftware, String p_uriLogFile, String p_svrClusterDomainName, String p_logicalServerCluster, String p_username, String p_password, String p_locale) throws DBPersistException {
		dbConnect();
		try {
			// assign a new uuid as long as the uuid isn't
			// initialized yet ...
			if (p_UUID.equals("") ){
				// An empty UUID is replaced by the next value of the "CSWITaskParametersid"
				// sequence. A null p_UUID fails at equals with a NullPointerException, which the
				// SQLException handler does not catch.
				p_UUID = Sequence_DBManager.localinstance().nextValStr("CSWITaskParametersid");
			}
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName("CSWITASKPARAMETERS.persist");
			// Thirteen name/value pairs, one for each parameter, in the same order that
			// updateCSWITaskParameters uses.
			Object[] bvs = { "UUID", PDVarChar.toValue( p_UUID ) , "logFileDescriptor", PDVarChar.toValue( p_logFileDescriptor ) , "serverHostname", PDVarChar.toValue( p_serverHostname ) , "serverIpaddress", PDVarChar.toValue( p_serverIpaddress ) , "serverHardwarePlatform", PDVarChar.toValue( p_serverHardwarePlatform ) , "serverOperatingSystem", PDVarChar.toValue( p_serverOperatingSystem ) , "webserverSoftware", PDVarChar.toValue( p_webserverSoftware ) , "uriLogFile", PDVarChar.toValue( p_uriLogFile ) , "svrClusterDomainName", PDVarChar.toValue( p_svrClusterDomainName ) , "logicalServerCluster", PDVarChar.toValue( p_logicalServerCluster ) , "username", PDVarChar.toValue( p_username ) , "password", PDVarChar.toValue( p_password ) , "locale", PDVarChar.toValue( p_locale ) };
			stmt.executeUpdate( q.format(dbxlator,buildVals( bvs ) ) );
			// Closed here because nothing is returned from the statement, unlike in the read
			// methods.
			stmt.close();
		} catch (SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2,2,"persistCSWITaskParameters: "+e.getMessage());
			throw new DBPersistException();
		} finally {
			dbRelease();
		}
		// Returns the key that was written: the caller's UUID, or the new sequence value when the
		// caller passed "".
		return(p_UUID);
	}

	public synchronized  int updateCSWITaskParameters(String p_UUID, String p_logFileDescriptor, String p_serverHostname, String p_serverIpaddress, String p_serverHardwarePlatform, String p_serverOperatingSystem, String p_webserverSoftware, String p_uriLogFile, String p_svrClusterDomainName, String p_logicalServerCluster, String p_username, String p_password, String p_locale) throws DBPersistException {
		dbConnect();
		int ret;
		try {

			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName("CSWITASKPARAMETERS.update");
			Object[] bvs = { "UUID", PDVarChar.toValue( p_UUID ) , "logFileDescriptor", PDVarChar.toValue( p_logFileDescriptor ) , "serverHostname", PDVarChar.toValue( p_serverHostname ) , "serverIpaddress", PDVarChar.toValue( p_serverIpaddress ) , "serverHardwarePlatform", PDVarChar.toValue( p_serverHardwarePlatform ) , "serverOperatingSystem", PDVarChar.toValue( p_serverOperatingSystem ) , "webserverSoftware", PDVarChar.toValue( p_webserverSoftware ) , "uriLogFile", PDVarChar.toValue( p_uriLogFile ) , "svrClusterDomainName", PDVarChar.toValue( p_svrClusterDomainName ) , "logicalServerCluster", PDVarChar.toValue( p_logicalServerCluster ) , "username", PDVarChar.toValue( p_username ) , "password", PDVarChar.toValue( p_password ) , "locale", PDVarChar.toValue( p_locale ) };
			// executeUpdate returns the number of rows changed, so a result of 0 means the update
			// query matched no row.
			ret = stmt.executeUpdate( q.format(dbxlator,buildVals( bvs ) ) );
			stmt.close();
		} catch (SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2,2,"updateCSWITaskParameters: "+e.getMessage());
			throw new DBPersistException();
		} finally {
			dbRelease();
		}

                return(ret);
	}

	/**************************************************
	* Does nothing.
	*/
	public synchronized  void deleteCSWITaskParameters(String p_UUID) throws DBDeleteException {

	}


	/**************************************************
	*  reads all objects from a database
	*/
	public synchronized  ResultSet readAllTaskParameters() throws DBSyncException {
		dbConnect();
		ResultPackage ret_rset;
		try {
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName("CSWITASKPARAMETERS.readAll");
			// The readAll query takes no bind values, so null is passed to format in place of
			// buildVals output.
			ResultSet rset = stmt.executeQuery( q.format(dbxlator,null));
			// As in readCSWITaskParameters, the caller receives both the result set and its
			// statement.
			ret_rset = new ResultPackage(rset,stmt);
		} catch (SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2,2,"readAllCswiTaskParameters: "+e.getMessage());
			throw new DBSyncException();
		} finally {
			dbRelease();
		}
		return ret_rset;
	}


	/**
	 *Removes a single entry from the
	 *CSWITASKPARAMETERS table
	 */
	public synchronized void deleteEntry(String uuid) throws DBDeleteException {

		dbConnect();
		try {
			/* Lookup Statement  */
			Statement stmt = m_conn.createStatement();

			/* Create the query to delete the data */
			PDQuery q = PDQueryDictionary.locateByName("CSWITASKPARAMETERS.deleteEntry");
			// The single UUID placeholder selects which row the deleteEntry query removes.
			Object[] bvs = { "UUID", PDVarChar.toValue(uuid) };

			/* Execute the SQL */
			stmt.executeUpdate( q.format(dbxlator,buildVals( bvs ) ) );
			stmt.close();

		} catch (SQLException sqle) {
			setExceptionStatus();
			fgTraceService.log(2,2,"deleteEntry: "+sqle.getMessage());
			// Unlike the other catch blocks, this one passes the SQL message on inside the thrown
			// exception.
			throw new DBDeleteException(sqle.getMessage());
		} finally {
			dbRelease();
		}
 	}
}
