/*
 * Upgrades the database for 1.7 by running a fixed series of Oracle8 install scripts on the
 * inherited m_conn connection, then marking every endpoint as missing its heartbeat; rollback
 * drops the WSM lookup schema with a single script. Both methods read the interpreter type and the
 * dbconfig bundle, call dbConnect before any script runs and release the connection in a finally
 * block. Every failure, including an unsupported database type, surfaces as a PatchException.
 */
package com.syrerio.xtela.core.patch.wcm;

import com.syrerio.xtela.core.objectmodel.kernel.DBConnectionPool;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.scripts.generic.dropWSMDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.generic.popQueriesCSDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.generic.popWSMDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.oracle8.WCMPatchPostDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.oracle8.WCMPatchPrepDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.oracle8.createWSMDBIC;
import com.syrerio.xtela.core.patch.PatchComponent;
import com.syrerio.xtela.core.patch.PatchException;

import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * 
 * DatabasePatch for WCM 1.7.
 * 
 *  @see com.syrerio.xtela.core.patch.PatchComponent
 *
 */
public class DatabasePatch extends DBManager implements PatchComponent {



/**
 * patch  - fix up the database to the 1.7 scheme.  Construct the repository WSM lookup schema.
 * 
 * @throws PatchException
 */
	public void patch() throws PatchException
	{
		try
		{
			String dbType = DBConnectionPool.getDBInterp();
			ResourceBundle rb = ResourceBundle.getBundle("dbconfig");

			this.dbConnect();
			
			try {
			// Only "Oracle8" is handled. Any other type throws a PatchException, which the outer
			// catch wraps again under the general patch message after the finally block has
			// released the connection. A null type fails on equals and is wrapped the same way.
			if(dbType.equals("Oracle8")) {
				{
					WCMPatchPrepDBIC wcmpp = new WCMPatchPrepDBIC();
					wcmpp.install(m_conn, rb);
					popQueriesCSDBIC pqcs = new popQueriesCSDBIC();
					pqcs.install(m_conn, rb);
					createWSMDBIC cwsmdb = new createWSMDBIC();
					popWSMDBIC pwsmdb = new popWSMDBIC();
					// The WSM schema is created before it is populated. All scripts share one
					// connection and bundle, so an exception from any install stops the scripts
					// after it.
					cwsmdb.install(m_conn, rb);
					pwsmdb.install(m_conn, rb);
					WCMPatchPostDBIC wpp = new WCMPatchPostDBIC();
					wpp.install(m_conn, rb);
				}
			} else 
				throw new PatchException(null,"Unsupported DB type: " + dbType);
				
			} finally {
				// The connection is released before the endpoint loop, so the endpoint updates
				// below do not go through m_conn.
				this.dbRelease();
			}

			// Get all of the endpoints and set the heartbeat missing bit on each.
			Enumeration e = EndPoint.getEndPoints();
			// An exception on one endpoint ends the loop, so endpoints after it keep their old
			// heartbeat bit; the exception is wrapped by the catch below.
			while(e.hasMoreElements())
			{
				EndPoint ep = (EndPoint) e.nextElement();
				ep.setHeartbeatMissingBit(true);
				ep.persist();
				ep.sync();
			}
		}
		catch(Exception e)
		{
			throw(new PatchException(e, "Error patching database for 1.7"));
		}			
		
		return;
	}
	
	
/**
 * rollback - roll back from the 1.7 scheme by dropping the WSM lookup schema.
 * 
 * @throws PatchException
 */
	public void rollback() throws PatchException
	{
		try
		{
			String dbType = DBConnectionPool.getDBInterp();
			ResourceBundle rb = ResourceBundle.getBundle("dbconfig");

			this.dbConnect();
			
			try {
			// Rollback only drops the WSM lookup schema; it reverses neither the other patch
			// scripts nor the heartbeat bits set on endpoints.
			if (dbType.equals("Oracle8")) {
				dropWSMDBIC ddb = new dropWSMDBIC();
				ddb.install(m_conn, rb);				
			}
			else
				throw new PatchException(null,"Unsupported DB type: " + dbType);

			} finally {
				this.dbRelease();
			}
		}
		catch(Exception e)
		{
			throw(new PatchException(e, "Error rolling back database from 1.7"));
		}	
		
		return;

	}
	
}
