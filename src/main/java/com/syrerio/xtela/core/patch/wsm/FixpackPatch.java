/*
 * Applies the 1.7 fixpack by rewriting the body and version of one stored query row in QDATA.
 * Nested finally blocks close the statement and then release the connection. Rollback does
 * nothing.
 */
package com.syrerio.xtela.core.patch.wsm;

import com.syrerio.xtela.core.objectmodel.kernel.DBConnectionPool;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.patch.PatchComponent;
import com.syrerio.xtela.core.patch.PatchException;

import java.sql.Statement;
import java.util.ResourceBundle;

/**
 * 
 * FixpackPatch for WSM 1.7 fixpack.
 * 
 * 
 * 
 *  @see com.syrerio.xtela.core.patch.PatchComponent
 *
 */
public class FixpackPatch extends DBManager implements PatchComponent {



/**
 * patch  - fix up the database to the 1.7 Fixpack.  
 * 
 * @throws PatchException
 */
	public void patch() throws PatchException
	{
		try
		{
			DBConnectionPool.getDBInterp();
			ResourceBundle.getBundle("dbconfig");

			this.dbConnect();
			// The inner finally closes the statement and the outer one releases the connection,
			// even when the update throws.
			try
			{
			Statement stmt = m_conn.createStatement();
			try
			{
			// Only the row named STMTRANSCONSTRAINTS.readByConstraintID is changed. If that row is
			// absent, zero rows update and no error is raised. The values are constants, so
			// running the patch again leaves the same result.
			stmt.executeUpdate("UPDATE QDATA SET QVERSION = '1.7', QBODY = 'SELECT UUID, StmTaskConstrId, searchStringAffirmList, searchStringViolateList, responseCodeList, serviceTimeConstraint, roundTripTimeConstraint, transIndex FROM STMTRANSCONSTRAINTS WHERE StmTaskConstrId = ?<StmTaskConstrId ORDER BY transIndex' WHERE QNAME = 'STMTRANSCONSTRAINTS.readByConstraintID'");
			}
			finally
			{
				stmt.close();
			}
			}
			finally
			{
				this.dbRelease();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			throw(new PatchException(e, "Error patching database for 1.7 Fixpack"));
		}			
		
		return;
	}
	
	
/**
 * rollback - not supported; does nothing.
 * 
 * @throws PatchException
 */
	public void rollback() throws PatchException
	{
	}
	
}
