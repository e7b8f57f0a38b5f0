/*
 * Upgrades a 1.6 database to 1.7 once, using the presence of a marker row in TASK to decide
 * whether the upgrade already ran. When no marker is found, patch runs Oracle8 or DB2 schema
 * scripts in a fixed order, copies the saved priority rows into EventPriorityList objects through
 * migrateEventPriorityList, drops the temporary table, releases the connection and then updates
 * every endpoint's heartbeat bit and feature mask. The released flag makes sure dbRelease runs
 * exactly once on both the success and the error paths. Rollback does nothing.
 */
package com.syrerio.xtela.core.patch.wsm;

import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.kernel.DBConnectionPool;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.scripts.generic.popCoreDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.generic.popQueriesCSDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.generic.popaclsCSDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.generic.popeventsCSDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.oracle8.WSMPatchPostDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.oracle8.WSMPatchPrepDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.oracle8.alterCoreDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.oracle8.createCoreDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.oracle8.createWCMDBIC;
import com.syrerio.xtela.core.objectmodel.scripts.oracle8.createWSMDBIC;
import com.syrerio.xtela.core.patch.PatchComponent;
import com.syrerio.xtela.core.patch.PatchException;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * 
 * DatabasePatch for patching WSM 1.6 to 1.7.
 * 
 *
 *  @see com.syrerio.xtela.core.patch.PatchComponent
 */
public class DatabasePatch extends DBManager implements PatchComponent {

/**
 * patch  - fix up the datababase to the 1.7 scheme.  Construct the repository scheme and 
 * migrate 1.6 data.
 * 
 * @throws PatchException
 */
	public void patch() throws PatchException
	{
		// Set to true wherever dbRelease has already run, so the catch block releases the
		// connection only when nothing else has.
		boolean released = false;
		try
		{
			String dbType = DBConnectionPool.getDBInterp();
			ResourceBundle rb = ResourceBundle.getBundle("dbconfig");
			boolean patchNotDetected = true;
			this.dbConnect();
			Statement Stmt = m_conn.createStatement();
			// Any row with UUID '10' counts as proof of an earlier upgrade and skips the whole
			// migration; the row's contents are not read.
			String queryString = "SELECT * FROM TASK WHERE UUID = '10'";
			ResultSet rset = Stmt.executeQuery(queryString);
		
			if(rset.next())
				patchNotDetected= false;
			rset.close();
			Stmt.close();
			
			if(patchNotDetected)
			{
				System.out.println("A previous database upgrade was not detected.");
				System.out.println("Database upgrade beginning.");
			
				// Oracle8 order: preparation, then the core, WSM and WCM schemas, then the generic
				// population scripts, then the 1.6 data import, and finally alterCoreDBIC to turn
				// integrity constraints back on once all data is in place.
				if(dbType.equals("Oracle8")) {
					// Oracle
					System.out.println("Oracle database.");
					WSMPatchPrepDBIC wppp = new WSMPatchPrepDBIC();
					System.out.println("Patch Preparation");
					wppp.install(m_conn, rb);
					createCoreDBIC ccdb = new createCoreDBIC();
					System.out.println("Install 1.7 Schema");
					ccdb.install(m_conn, rb);
					createWSMDBIC cwsmdb = new createWSMDBIC();
					cwsmdb.install(m_conn, rb);
					createWCMDBIC cwcmdb = new createWCMDBIC();
					cwcmdb.install(m_conn, rb);
					popQueriesCSDBIC pqcs = new popQueriesCSDBIC();
					pqcs.install(m_conn, rb);
					
					popCoreDBIC pcdb = new popCoreDBIC();
					pcdb.install(m_conn, rb);
					popaclsCSDBIC pacs = new popaclsCSDBIC();
					pacs.install(m_conn,rb);
					popeventsCSDBIC pecs = new popeventsCSDBIC();
					pecs.install(m_conn,rb);
			
					WSMPatchPostDBIC wppd = new WSMPatchPostDBIC();
					System.out.println("Import in 1.6 Data.");
					wppd.install(m_conn, rb);

					alterCoreDBIC acdb = new alterCoreDBIC();
					System.out.println("Turn on Integrity Constraints.");
					acdb.install(m_conn, rb);					
						
				}
				else 
					if(dbType.equals("DB2"))
					{
						// DB2
						System.out.println("DB2 Database");
						com.syrerio.xtela.core.objectmodel.scripts.db2.WSMPatchPrepDBIC wppp = new com.syrerio.xtela.core.objectmodel.scripts.db2.WSMPatchPrepDBIC();
						System.out.println("Patch Preparation.");
						wppp.install(m_conn, rb);
						com.syrerio.xtela.core.objectmodel.scripts.db2.createCoreDBIC ccdb = new com.syrerio.xtela.core.objectmodel.scripts.db2.createCoreDBIC();
						System.out.println("Install 1.7 Schema.");
						ccdb.install(m_conn, rb);
						com.syrerio.xtela.core.objectmodel.scripts.db2.createWSMDBIC cwsmdb = new com.syrerio.xtela.core.objectmodel.scripts.db2.createWSMDBIC();
						cwsmdb.install(m_conn, rb);
						com.syrerio.xtela.core.objectmodel.scripts.db2.createWCMDBIC cwcmdb = new com.syrerio.xtela.core.objectmodel.scripts.db2.createWCMDBIC();
						cwcmdb.install(m_conn, rb);
						popQueriesCSDBIC pqcs = new popQueriesCSDBIC();
						pqcs.install(m_conn, rb);
						popCoreDBIC pcdb = new popCoreDBIC();
						pcdb.install(m_conn, rb);
						popaclsCSDBIC pacs = new popaclsCSDBIC();
						pacs.install(m_conn,rb);
						popeventsCSDBIC pecs = new popeventsCSDBIC();
						pecs.install(m_conn,rb);						
						com.syrerio.xtela.core.objectmodel.scripts.db2.WSMPatchPostDBIC wppd = new com.syrerio.xtela.core.objectmodel.scripts.db2.WSMPatchPostDBIC();
						System.out.println("Import in 1.6 Data.");
						wppd.install(m_conn, rb);
					    com.syrerio.xtela.core.objectmodel.scripts.db2.alterCoreDBIC acdb = new com.syrerio.xtela.core.objectmodel.scripts.db2.alterCoreDBIC();						
						System.out.println("Turn on Integrity Constraints.");
						acdb.install(m_conn, rb);					 						
					}
					else
						throw new PatchException(null,"Don't recognize DB type: " + dbType);
					// Despite the indentation, this code and everything down to the completion
					// message run after either the Oracle8 or the DB2 branch, but only when no
					// earlier upgrade was detected.
					System.out.println("Migrate Priority Data.");
					Statement S = m_conn.createStatement();
					// TEMPEVENTPRIORITYLIST must exist by this point, or executeQuery throws and
					// the upgrade fails. The table is dropped only after every row has been
					// migrated.
					ResultSet rs = S.executeQuery("SELECT * FROM TEMPEVENTPRIORITYLIST");
					migrateEventPriorityList(rs);
					rs.close();
					S.executeUpdate("DROP TABLE TEMPEVENTPRIORITYLIST");
					S.close();
					
					// The connection is released before the endpoint loop. Setting released means
					// a failure during the endpoint updates does not release it a second time.
					this.dbRelease();
					released = true;
					
					System.out.println("Set Features for Migrated Endpoints.");
			
					// Get all of the endpoints and set the heartbeat missing bit on each.
					Enumeration e = EndPoint.getEndPoints();
					while(e.hasMoreElements())
					{
						// Each endpoint is persisted and synced twice, once after the heartbeat
						// bit is set and again after the feature change.
						EndPoint ep = (EndPoint) e.nextElement();
						ep.setHeartbeatMissingBit(true);
						ep.persist();
						ep.sync();
						
						// Clear feature bit 0x1000.
						ep.setFeatures(ep.getFeatures()& (0x1000 ^ 0xFFFFFFFF));
						// The mask 0x1000 ^ 0xFFFFFFFF equals 0xFFFFEFFF, so features 0x1003
						// become 0x0003, and every bit other than 0x1000 is kept.
						ep.persist() ;
						ep.sync() ;
					}			
										
					System.out.println("Database upgrade completed.");
			}
			else {
				// The skip path also leaves priority data and endpoints untouched.
				System.out.println("A previous database upgrade was detected.");
				System.out.println("Database upgrade skipped.");				
				this.dbRelease();	
				released = true;
			}
		}
		catch(Exception e)
		{
			// The stack trace is printed here because the PatchException thrown next carries only
			// the cause and a generic message.
			e.printStackTrace();
			if(!released)
				this.dbRelease();
			throw(new PatchException(e, "Error patching database for 1.7"));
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

	/**
	 * Turns each row of the given result set into a new persisted EventPriorityList, copying the
	 * listed integer columns by name. The caller owns rs and closes it. An empty result set
	 * persists nothing, and a SQL NULL column reads as 0 through getInt. Any failure is wrapped in
	 * a PatchException.
	 */
	public static void migrateEventPriorityList(ResultSet rs) throws PatchException
	{
		int i=0;
		
		try 
		{
			while(rs.next())
			{
				// The counter is incremented before use, so IDs start at "1": the first row read
				// gets "1" and the third gets "3". The query has no ORDER BY, so which source row
				// gets which ID follows the database's return order.
				i++;
				EventPriorityList epl = new EventPriorityList();
				epl.setEpl_ID(String.valueOf(i));
				epl.setENDPOINT_UNINSTALLED(rs.getInt("ENDPOINT_UNINSTALLED"));
				epl.setHEARTBEATMISSING(rs.getInt("HEARTBEATMISSING"));
				epl.setAUTHORIZATIONFAILURE(rs.getInt("AUTHORIZATIONFAILURE"));
				epl.setAUTHSERVICESUCCESS(rs.getInt("AUTHSERVICESUCCESS"));
				epl.setAUTHSERVICEFAILURE(rs.getInt("AUTHSERVICEFAILURE"));
				epl.setSERVERAUTHFAILED(rs.getInt("SERVERAUTHFAILED"));
				epl.setMAILSERVICEFAILED(rs.getInt("MAILSERVICEFAILED"));
				epl.setSNMPSERVICEFAILED(rs.getInt("SNMPSERVICEFAILED"));
				epl.setTECSERVICEFAILED(rs.getInt("TECSERVICEFAILED"));
				epl.setEXECSERVICEFAILED(rs.getInt("EXECSERVICEFAILED"));
				epl.setENDPOINT_INSTALLATION(rs.getInt("ENDPOINT_INSTALLATION"));
				epl.setEXECSTATUSFAILED(rs.getInt("EXECSTATUSFAILED"));
				epl.setEXECFAILED(rs.getInt("EXECFAILED"));
				epl.setUNKNOWN_ENDPOINT(rs.getInt("UNKNOWN_ENDPOINT"));
				epl.setTECEVENTLOSTDATA(rs.getInt("TECEVENTLOSTDATA"));
				epl.setTPMTASKEVENT(rs.getInt("TPMTASKEVENT"));
				epl.setTPMRTTVIOLATION(rs.getInt("TPMRTTVIOLATION"));
				epl.setTPMRTTRECOVERY(rs.getInt("TPMRTTRECOVERY"));
				epl.setTPMSTVIOLATION(rs.getInt("TPMSTVIOLATION"));
				epl.setTPMSTRECOVERY(rs.getInt("TPMSTRECOVERY"));
				epl.setTPMRCVIOLATION(rs.getInt("TPMRCVIOLATION"));
				epl.setTPMRCRECOVERY(rs.getInt("TPMRCRECOVERY"));
				epl.setTPMSSVVIOLATION(rs.getInt("TPMSSVVIOLATION"));
				epl.setTPMSSVRECOVERY(rs.getInt("TPMSSVRECOVERY"));
				epl.setTPMSSAVIOLATION(rs.getInt("TPMSSAVIOLATION"));
				epl.setTPMSSARECOVERY(rs.getInt("TPMSSARECOVERY"));
				epl.setTPMURLVIOLATION(rs.getInt("TPMURLVIOLATION"));
				epl.setTPMURLRECOVERY(rs.getInt("TPMURLRECOVERY"));
				epl.setQOSTASKEVENT(rs.getInt("QOSTASKEVENT"));
				epl.setQOSRTTVIOLATION(rs.getInt("QOSRTTVIOLATION"));
				epl.setQOSRTTRECOVERY(rs.getInt("QOSRTTRECOVERY"));
				epl.setQOSSTVIOLATION(rs.getInt("QOSSTVIOLATION"));
				epl.setQOSSTRECOVERY(rs.getInt("QOSSTRECOVERY"));
				epl.setQOSPDTVIOLATION(rs.getInt("QOSPDTVIOLATION"));
				epl.setQOSPDTRECOVERY(rs.getInt("QOSPDTRECOVERY"));
				epl.setSITASKEVENT(rs.getInt("SITASKEVENT"));
				epl.setSIAPSVIOLATION(rs.getInt("SIAPSVIOLATION"));
				epl.setSIRCVIOLATION(rs.getInt("SIRCVIOLATION"));
				epl.setSISSVVIOLATION(rs.getInt("SISSVVIOLATION"));
				epl.setSISSAVIOLATION(rs.getInt("SISSAVIOLATION"));
				epl.setCSWATASKEVENT(rs.getInt("CSWATASKEVENT"));

				epl.persist();			
			}
		}
		catch(Exception e)
		{
			throw new PatchException(e,"Could not migrate event priority list data.");
		}
	}
	
}
