/*
 * Reads, stores, changes and removes IISMonitoringTaskParameters records through one shared
 * instance returned by instance(). Every operation fetches a named query with the
 * IISMONITORPARAMETERS prefix from PDQueryDictionary. It formats the query with the inherited
 * dbxlator and the values prepared by buildVals, and executes it on m_conn. dbConnect() opens each
 * method and dbRelease() closes it in a finally block. SQL failures are recorded with
 * setExceptionStatus(), traced, and rethrown as DBSyncException, DBPersistException or
 * DBDeleteException.
 */
package com.syrerio.xtela.core.objectmodel.wcm.iis;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
  *
  *
  * <p><b>Description</b></p>
  *<p>
  *  This class is responsible for the physical storage of
  * IISMonitoringTaskParameters objects.
  *
  *</p>
  *
*/
public class IISMonitoringTaskParameters_DBManager extends DBManager {

	// ---------------------------------------------
	// -  class attributes ...
	// ---------------------------------------------
	static IISMonitoringTaskParameters_DBManager m_singleton_ref          = null;
	// ---------------------------------------------
	// -  private class attributes ...
	// ---------------------------------------------
	private static TraceService fgTraceService = null;
	// -------------------------------------------------
	// - class initialization ...
	// -------------------------------------------------
	static {
		// Static initialization sets up the trace service once per class load, before any instance
		// method runs.
		fgTraceService = DBManagerTraceService.getTraceService("IISMonitoringTaskParametersn_DBManager");
	}
	// --------------------------------------------
	// -  constructors  ...
	// --------------------------------------------
	protected IISMonitoringTaskParameters_DBManager() {
	}
	// --------------------------------------------
	// -  singleton access and persistence methods ...
	// --------------------------------------------
	public static synchronized IISMonitoringTaskParameters_DBManager instance() {
		// Lazy creation: the first caller builds the instance and later callers get the same
		// object; static synchronized keeps this to one instance.
		if( null == m_singleton_ref ) {
			m_singleton_ref = new IISMonitoringTaskParameters_DBManager();
		}
		return m_singleton_ref;
	}

	/**
	 * Synchronization on the shared instance serializes reads and writes of this manager on the
	 * one inherited connection.
	 */
	public synchronized ResultSet readEntry( String i_uuid ) throws DBSyncException {
		ResultSet rs = null;
		Statement stmt = null;
		// Outside the try block, so a failure here skips dbRelease().
		dbConnect();
		try {
			stmt = m_conn.createStatement();
			// Two-element pair: the parameter name UUID followed by the id wrapped by
			// PDVarChar.toValue.
			Object [] bvs = { "UUID", PDVarChar.toValue( i_uuid ) };
			PDQuery q = PDQueryDictionary.locateByName( "IISMONITORPARAMETERS.readEntry" );
			// Returning from inside try still runs finally, so the connection is released while
			// the returned rows are still unread.
			rs = stmt.executeQuery( q.format( dbxlator, buildVals( bvs ) ));
			// the statement is handed over with the result set and closed with it
			return new ResultPackage(rs,stmt);
		}
		catch ( SQLException e ) {
			// Marks the failure status first, then logs and wraps only the message in
			// DBSyncException.
			setExceptionStatus();
			fgTraceService.log( 2, 2, "readEntry: " + e.getMessage() );
			throw new DBSyncException( e.getMessage() );
		}
		finally {
		    dbRelease();
		}
	}	

	public synchronized void insertEntry( IISMonitoringTaskParameters a_obj ) throws DBPersistException {
		dbConnect();
		try {
			Statement stmt = m_conn.createStatement();
			PDQuery q =PDQueryDictionary.locateByName( "IISMONITORPARAMETERS.insertEntry" );
			// Values come from the object rather than from separate arguments, so insert and
			// update share one way of gathering them.
			Object[] argv = a_obj.getFormatValues();
			stmt.executeUpdate( q.format( dbxlator, buildVals( argv ) ) );
			stmt.close();
		}
		catch ( SQLException e ) {
			setExceptionStatus();
			fgTraceService.log( 2, 2, "insertEntry: " + e.getMessage() );
			throw new DBPersistException( e.getMessage() );
		}
		finally {
		  dbRelease();
		}  
	}

	public synchronized void updateEntry( IISMonitoringTaskParameters a_obj ) throws DBPersistException {
		dbConnect();
		try {
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName( "IISMONITORPARAMETERS.updateEntry" );
			Object[] argv = a_obj.getFormatValues();
			stmt.executeUpdate( q.format( dbxlator, buildVals( argv ) ) );
			stmt.close();
		}
		catch ( SQLException e ) {
			setExceptionStatus();
			fgTraceService.log( 2, 2, "updateEntry: " + e.getMessage() );
			throw new DBPersistException( e.getMessage() );
		}
		finally {
			dbRelease();
		}
	}

	/**
	 * Removes by UUID using the same bind pair as readEntry.
	 */
	public synchronized void deleteEntry( String i_uuid ) throws DBDeleteException {
		dbConnect();
		try {
			Statement stmt = m_conn.createStatement();
			Object [] bvs = { "UUID", PDVarChar.toValue( i_uuid ) };
			PDQuery q = PDQueryDictionary.locateByName( "IISMONITORPARAMETERS.deleteEntry" );
			stmt.executeUpdate( q.format( dbxlator, buildVals( bvs ) ) );
			stmt.close();
		}
		catch ( SQLException e ) {
			setExceptionStatus();
			fgTraceService.log( 2, 2, "deleteEntry: " + e.getMessage() );
			// Delete failures surface as DBDeleteException, while insert and update failures
			// surface as DBPersistException.
			throw new DBDeleteException( e.getMessage() );
		}
		finally {
			dbRelease();
		}
	}
}
