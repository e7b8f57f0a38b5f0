/*
 * Reads, stores, changes and removes IISMonitoringTaskConstraints records through one shared
 * instance obtained from instance(). Each operation looks up a named query under the
 * IISMONITORCONSTRAINTS prefix in PDQueryDictionary. It fills the query with values via buildVals
 * and the inherited dbxlator, then runs it on the inherited connection m_conn. Every method calls
 * dbConnect() first and dbRelease() in its finally block. Any SQLException becomes a domain
 * exception after setExceptionStatus() and a trace entry.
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
  * IISMonitoringTaskConstraints objects.
  *
  *</p>
  *
*/
public class IISMonitoringTaskConstraints_DBManager extends DBManager {

	// ---------------------------------------------
	// -  class attributes ...
	// ---------------------------------------------
	static IISMonitoringTaskConstraints_DBManager m_singleton_ref          = null;
	// ---------------------------------------------
	// -  private class attributes ...
	// ---------------------------------------------
	private static TraceService fgTraceService = null;
	// -------------------------------------------------
	// - class initialization ...
	// -------------------------------------------------
	static {
		// Runs once when the class is loaded, so the trace service exists before any method can
		// log a failure.
		fgTraceService = DBManagerTraceService.getTraceService("IISMonitoringTaskConstraintsn_DBManager");
	}
	// --------------------------------------------
	// -  constructors  ...
	// --------------------------------------------
	protected IISMonitoringTaskConstraints_DBManager() {
	}
	// --------------------------------------------
	// -  singleton access and persistence methods ...
	// --------------------------------------------
	public static synchronized IISMonitoringTaskConstraints_DBManager instance() {
		// Creates the single instance on the first call; because the method is static
		// synchronized, two threads cannot each build one.
		if( null == m_singleton_ref ) {
			m_singleton_ref = new IISMonitoringTaskConstraints_DBManager();
		}
		return m_singleton_ref;
	}

	/**
	 * Instance methods are synchronized on the shared instance, so only one operation of this
	 * manager uses m_conn at a time.
	 */
	public synchronized ResultSet readEntry( String i_uuid ) throws DBSyncException {
		ResultSet rs = null;
		Statement stmt = null;
		// Called outside the try, so if connecting throws, the finally block and its dbRelease()
		// are not reached.
		dbConnect();
		try {
			stmt = m_conn.createStatement();
			// The bind values are a name/value pair: the query's UUID parameter and the id
			// converted by PDVarChar.toValue.
			Object [] bvs = { "UUID", PDVarChar.toValue( i_uuid ) };
			PDQuery q = PDQueryDictionary.locateByName( "IISMONITORCONSTRAINTS.readEntry" );
			// The finally block runs after the ResultPackage is built, so dbRelease() happens
			// before the caller reads any rows.
			rs = stmt.executeQuery( q.format( dbxlator, buildVals( bvs ) ));
			// the statement is handed over with the result set and closed with it
			return new ResultPackage(rs,stmt);
		}
		catch ( SQLException e ) {
			// The status is set before logging and rethrowing; the DBSyncException carries only
			// the message text, not the original exception.
			setExceptionStatus();
			fgTraceService.log( 2, 2, "readEntry: " + e.getMessage() );
			throw new DBSyncException( e.getMessage() );
		}
		finally {
		    dbRelease();
		}
	}	

	public synchronized void insertEntry( IISMonitoringTaskConstraints a_obj ) throws DBPersistException {
		dbConnect();
		try {
			Statement stmt = m_conn.createStatement();
			PDQuery q =PDQueryDictionary.locateByName( "IISMONITORCONSTRAINTS.insertEntry" );
			// The object supplies every value for the query itself; updateEntry uses the same
			// array with a different named query.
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

	public synchronized void updateEntry( IISMonitoringTaskConstraints a_obj ) throws DBPersistException {
		dbConnect();
		try {
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName( "IISMONITORCONSTRAINTS.updateEntry" );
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
	 * Binds the id the same way as readEntry, so a record read by a UUID is removed by passing
	 * that same UUID.
	 */
	public synchronized void deleteEntry( String i_uuid ) throws DBDeleteException {
		dbConnect();
		try {
			Statement stmt = m_conn.createStatement();
			Object [] bvs = { "UUID", PDVarChar.toValue( i_uuid ) };
			PDQuery q = PDQueryDictionary.locateByName( "IISMONITORCONSTRAINTS.deleteEntry" );
			stmt.executeUpdate( q.format( dbxlator, buildVals( bvs ) ) );
			stmt.close();
		}
		catch ( SQLException e ) {
			setExceptionStatus();
			fgTraceService.log( 2, 2, "deleteEntry: " + e.getMessage() );
			// A failed delete is reported as DBDeleteException, distinct from the
			// DBPersistException used by insert and update.
			throw new DBDeleteException( e.getMessage() );
		}
		finally {
			dbRelease();
		}
	}
}
