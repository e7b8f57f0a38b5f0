/*
 * Reads, stores, changes and removes ManageTaskParameters records through one instance shared by
 * all callers via instance(). Each method resolves a named query with the MANAGEPARAMETERS prefix
 * from PDQueryDictionary. It formats the query through dbxlator and buildVals and runs it on the
 * inherited connection m_conn. Work is bracketed by dbConnect() and a dbRelease() in finally. A
 * SQLException sets the exception status, is traced with its message, and is rethrown as the
 * method's own exception type.
 */
package com.syrerio.xtela.core.objectmodel.wcm.manage;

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
  * ManageTaskParameters objects.
  *</p>
  *
*/
public class ManageTaskParameters_DBManager extends DBManager {

	// ---------------------------------------------
	// -  class attributes ...
	// ---------------------------------------------
	static ManageTaskParameters_DBManager m_singleton_ref = null;
	// ---------------------------------------------
	// -  private class attributes ...
	// ---------------------------------------------
	private static TraceService fgTraceService = null;
	// -------------------------------------------------
	// - class initialization ...
	// -------------------------------------------------
	static {
		// Assigned during class loading, so logging is available from the first call onward.
		fgTraceService = DBManagerTraceService.getTraceService("ManageTaskParameters_DBManager");
	}
	// --------------------------------------------
	// -  constructors  ...
	// --------------------------------------------
	protected ManageTaskParameters_DBManager() {
	}
	// --------------------------------------------
	// -  singleton access and persistence methods ...
	// --------------------------------------------
	public static synchronized ManageTaskParameters_DBManager instance() {
		// Builds the instance on first use only; because the method is static synchronized,
		// concurrent first calls still yield one object.
		if( null == m_singleton_ref ) {
			m_singleton_ref = new ManageTaskParameters_DBManager();
		}
		return m_singleton_ref;
	}

	/**
	 * All instance methods lock the shared instance, so two threads never run queries of this
	 * manager on m_conn together.
	 */
	public synchronized ResultSet readEntry( String i_uuid ) throws DBSyncException {
		ResultSet rs = null;
		Statement stmt = null;
		// Connecting happens before the try, so an exception thrown here bypasses dbRelease().
		dbConnect();
		try {
			stmt = m_conn.createStatement();
			// The id is bound as a name/value pair under the parameter name UUID after conversion
			// by PDVarChar.toValue.
			Object [] bvs = { "UUID", PDVarChar.toValue( i_uuid ) };
			PDQuery q = PDQueryDictionary.locateByName( "MANAGEPARAMETERS.readEntry" );
			// The statement stays open inside the ResultPackage, but the finally block still
			// releases the connection before the caller iterates.
			rs = stmt.executeQuery( q.format( dbxlator, buildVals( bvs ) ));
			// the statement is handed over with the result set and closed with it
			return new ResultPackage(rs,stmt);
		}
		catch ( SQLException e ) {
			setExceptionStatus();
			fgTraceService.log( 2, 2, "readEntry: " + e.getMessage() );
			throw new DBSyncException( e.getMessage() );
		}
		finally {
		    dbRelease();
		}
	}	

	public synchronized void insertEntry( ManageTaskParameters  a_obj ) throws DBPersistException {
		dbConnect();
		try {
			Statement stmt = m_conn.createStatement();
			PDQuery q =PDQueryDictionary.locateByName( "MANAGEPARAMETERS.insertEntry" );
			// The object provides the full value array, and updateEntry reuses this same source
			// with its own named query.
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

	public synchronized void updateEntry( ManageTaskParameters  a_obj ) throws DBPersistException {
		dbConnect();
		try {
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName( "MANAGEPARAMETERS.updateEntry" );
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
	 * Deletes by UUID, bound the same way as in readEntry, and reports failure as
	 * DBDeleteException rather than DBPersistException.
	 */
	public synchronized void deleteEntry( String i_uuid ) throws DBDeleteException {
		dbConnect();
		try {
			Statement stmt = m_conn.createStatement();
			Object [] bvs = { "UUID", PDVarChar.toValue( i_uuid ) };
			PDQuery q = PDQueryDictionary.locateByName( "MANAGEPARAMETERS.deleteEntry" );
			stmt.executeUpdate( q.format( dbxlator, buildVals( bvs ) ) );
			stmt.close();
		}
		catch ( SQLException e ) {
			// Status is set before the trace entry, and the rethrown exception keeps only the
			// message of the SQLException.
			setExceptionStatus();
			fgTraceService.log( 2, 2, "deleteEntry: " + e.getMessage() );
			throw new DBDeleteException( e.getMessage() );
		}
		finally {
			dbRelease();
		}
	}
}
