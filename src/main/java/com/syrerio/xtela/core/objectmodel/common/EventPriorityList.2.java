package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.mc.EventIdToName;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;

/**
 * Holds one priority per event name, read and written through reflection-matched setters. The
 * no-arg constructor always yields an unsaved instance with a blank ID, seeded from the priorities
 * stored in row "0".
 */
public class EventPriorityList 
	implements PersistentObject, Cloneable {

	private String m_epl_ID;
	
	/**
	 * Left true only on the copy cached by the constructor. A no-arg instance ends with it false.
	 */
	private boolean m_insync_withdb;
	private boolean m_exists_indb;
	private EventPriorityList_DBManager m_EventPriorityList_DBManager;
	
	/**
	 * Raw ':' separated priority list read from column 2 of the row. Token order must match the
	 * enumeration order of EventIdToName keys.
	 */
	private String m_EVENT_LIST_1;

	/**
	 * Constructor to inialise object from persistent store.
	 * Either loads the default row (row 0) into local attributes and caches a copy,
	 * or copies the priorities of the cached instance.
	 * Exceptions are reported if db queries go wrong.
	 */
	public EventPriorityList() {
		 
		int i = 0, j, start = 0, index = 0, priority = 0;
		ResultSet rset = null;
		
		String eventID = null;
		String eventName = null;
	
		EventIdToName eitn = null;
		EventPriorityList epl = null;
		
		String eventNameField = null;
		Method[] m;
		Object[] o;

		m_epl_ID = "";
		// Looks up the cache by the blank ID assigned just above. The database is read only when
		// that lookup finds nothing.
		if (EventPriorityListFactory.getCacheReference(m_epl_ID) == null) {
			try {
				rset = EventPriorityList_DBManager.instance().readEventPriorityList("0");
				try {
					if (rset.next()) {
						m_epl_ID = rset.getString(1);
						m_EVENT_LIST_1 = rset.getString(2);
						// Both columns are read before closing, so the result set is not needed by
						// the decode loop.
						rset.close();

						// Decode ':' separated priority event list into priority attributes
						eitn = new EventIdToName();
						i = 0;
						start = 0;
						for (Enumeration e = eitn.keys() ; e.hasMoreElements() ;) {
							
							// Tokens pair with keys by position. For "3:1:2" and keys A, B, C:
							// index 1 gives A=3 and start 2. Index 3 gives B=1 and start 4. Then
							// indexOf returns -1, so substring(4) gives C=2 and the loop stops.
							index = m_EVENT_LIST_1.indexOf((int)':', start);
							if (index > 0) {
								// A non-numeric token throws NumberFormatException. None of the
								// catch blocks here handle it, so it leaves the constructor.
								priority = new Integer(m_EVENT_LIST_1.substring(start, index)).intValue();
							} else {
								priority = new Integer(m_EVENT_LIST_1.substring(start)).intValue();
							}

							eventID = (String)e.nextElement();
							eventName = eitn.getEventName(eventID);
							//  build field name of event priority
							eventNameField = "m_" + eventName;
							
							// Only public methods are returned, so a setter must be public to
							// receive its priority.
							m = this.getClass().getMethods();
							for (j = 0; j < m.length; j++) {
								// Every public method with this exact name is invoked. The name is
								// "set" followed by the event name unchanged.
								if (m[j].getName().equals("set" + eventName)) {
									o = new Object[1];
									o[0] = new Integer(priority);
									try {
										// pass the priority to the matching setter
										m[j].invoke(this, o);
									} catch (IllegalAccessException iae) {
										// A failed setter call is only logged. Decoding continues
										// with the next event.
										iae.printStackTrace();
									} catch (InvocationTargetException ite) {
										ite.printStackTrace();
									}
								}
							}
							
							i = i + 1;
							if (index > 0) {
								start = index + 1;
							} else {
								// When the last token is used up, any remaining keys get no setter
								// call and keep their current values. Tokens beyond the number of
								// keys are never read.
								break;
							}
						} 
						
						// The ID and flags are set before cloning so that the cached copy carries
						// the row's ID and shows as stored and in sync.
						m_exists_indb = true;
						m_insync_withdb = true;
						m_EventPriorityList_DBManager = EventPriorityList_DBManager.instance();
						
						try {
							epl = (EventPriorityList)this.clone();
						} catch (CloneNotSupportedException cns) {
							cns.printStackTrace();
						}
						
						// If cloning failed, epl is still null at this point.
						EventPriorityListFactory.cacheReference(epl);
						
						// After caching, this instance is reset to a blank, unstored state. Only
						// the cached copy keeps the row's identity.
						m_epl_ID = "";
						m_exists_indb = false;
						m_insync_withdb = false;
						
					} else {
						throw new DBNoSuchElementException();
					}
				} catch (SQLException sql) {
					throw new DBSyncException();
				}
			} catch (DBSyncException e) {
				// Read errors are only logged. The constructor still returns, and nothing is
				// cached, so the next no-arg construction tries the read again.
				System.err.println("DBSyncExecption during read of EventPriorityList table, row 0");
				e.printStackTrace();
			} catch (DBNoSuchElementException e) {
				System.err.println("DBNoSuchElementExecption during read of EventPriorityList table, row 0");
				e.printStackTrace();
			}
		} else {
			
			EventPriorityList epl2 = null;
			try {
				// Fetches the instance registered under the blank ID. Its priorities are then
				// copied one by one.
				epl2 = EventPriorityListFactory.createEventPriorityList(m_epl_ID);
			} catch (DBSyncException e) {
				System.err.println("DBSyncExecption during object creation.");
				e.printStackTrace();
			} catch (DBNoSuchElementException e) {
				System.err.println("DBNoSuchElementExecption during object creation.");
				e.printStackTrace();
			}
			
			// This list has to name every event priority by hand. An event added to the setters
			// but not here is not copied on this path, while the database path finds setters by
			// name.
			setENDPOINT_UNINSTALLED(epl2.getENDPOINT_UNINSTALLED());
			setHEARTBEATMISSING(epl2.getHEARTBEATMISSING());
			setAUTHORIZATIONFAILURE(epl2.getAUTHORIZATIONFAILURE());
			setAUTHSERVICESUCCESS(epl2.getAUTHSERVICESUCCESS());
			setAUTHSERVICEFAILURE(epl2.getAUTHSERVICEFAILURE());
			setSERVERAUTHFAILED(epl2.getSERVERAUTHFAILED());
			setMAILSERVICEFAILED(epl2.getMAILSERVICEFAILED());
			setSNMPSERVICEFAILED(epl2.getSNMPSERVICEFAILED());
			setTECSERVICEFAILED(epl2.getTECSERVICEFAILED());
			setEXECSERVICEFAILED(epl2.getEXECSERVICEFAILED());
			setENDPOINT_INSTALLATION(epl2.getENDPOINT_INSTALLATION());
			setEXECSTATUSFAILED(epl2.getEXECSTATUSFAILED());
			setEXECFAILED(epl2.getEXECFAILED());
			setUNKNOWN_ENDPOINT(epl2.getUNKNOWN_ENDPOINT());
			setTECEVENTLOSTDATA(epl2.getTECEVENTLOSTDATA());
			setEXEC_COMPLETE(epl2.getEXEC_COMPLETE());
			setGENERIC_EVENT(epl2.getGENERIC_EVENT());
			setTESMSERVICEFAILED(epl2.getTESMSERVICEFAILED());
			setEVENT_SUBSYSTEM_EXCEPTION(epl2.getEVENT_SUBSYSTEM_EXCEPTION());
			setAUTOUPDATE_STARTED(epl2.getAUTOUPDATE_STARTED());
			setAUTOUPDATE_COMPLETE(epl2.getAUTOUPDATE_COMPLETE());
			setAUTOUPDATE_FAILED(epl2.getAUTOUPDATE_FAILED());
			setHEARTBEATRECOVERY(epl2.getHEARTBEATRECOVERY());
			setTPMTASKEVENT(epl2.getTPMTASKEVENT());
			setTPMRTTVIOLATION(epl2.getTPMRTTVIOLATION());
			setTPMRTTRECOVERY(epl2.getTPMRTTRECOVERY());
			setTPMSTVIOLATION(epl2.getTPMSTVIOLATION());
			setTPMSTRECOVERY(epl2.getTPMSTRECOVERY());
			setTPMRCVIOLATION(epl2.getTPMRCVIOLATION());
			setTPMRCRECOVERY(epl2.getTPMRCRECOVERY());
			setTPMSSVVIOLATION(epl2.getTPMSSVVIOLATION());
			setTPMSSVRECOVERY(epl2.getTPMSSVRECOVERY());
			setTPMSSAVIOLATION(epl2.getTPMSSAVIOLATION());
			setTPMSSARECOVERY(epl2.getTPMSSARECOVERY());
			setTPMURLVIOLATION(epl2.getTPMURLVIOLATION());
			setTPMURLRECOVERY(epl2.getTPMURLRECOVERY());
			setQOSTASKEVENT(epl2.getQOSTASKEVENT());
			setQOSRTTVIOLATION(epl2.getQOSRTTVIOLATION());
			setQOSRTTRECOVERY(epl2.getQOSRTTRECOVERY());
			setQOSSTVIOLATION(epl2.getQOSSTVIOLATION());
			setQOSSTRECOVERY(epl2.getQOSSTRECOVERY());
			setQOSPDTVIOLATION(epl2.getQOSPDTVIOLATION());
			setQOSPDTRECOVERY(epl2.getQOSPDTRECOVERY());
			setSITASKEVENT(epl2.getSITASKEVENT());
			setSIAPSVIOLATION(epl2.getSIAPSVIOLATION());
			setSIRCVIOLATION(epl2.getSIRCVIOLATION());
			setSISSVVIOLATION(epl2.getSISSVVIOLATION());
			setSISSAVIOLATION(epl2.getSISSAVIOLATION());
			setCSWATASKEVENT(epl2.getCSWATASKEVENT());
			setWCMTASKEVENT(epl2.getWCMTASKEVENT());
			setEP_FMES_EXIST(epl2.getEP_FMES_EXIST());
			setEP_FMES_EXIST_RECOVERY(epl2.getEP_FMES_EXIST_RECOVERY());
			setEP_FMES_NOT_EXIST(epl2.getEP_FMES_NOT_EXIST());
			setEP_FMES_NOT_EXIST_RECOVERY(epl2.getEP_FMES_NOT_EXIST_RECOVERY());
			setEP_FC_STATUS_CHANGED(epl2.getEP_FC_STATUS_CHANGED());
			setEP_FS_UPPERVIOLATION(epl2.getEP_FS_UPPERVIOLATION());
			setEP_FS_RECOVERY(epl2.getEP_FS_RECOVERY());
			setEP_PMU_UPPERVIOLATION(epl2.getEP_PMU_UPPERVIOLATION());
			setEP_PMU_RECOVERY(epl2.getEP_PMU_RECOVERY());
			setEP_NTHR_UPPERVIOLATION(epl2.getEP_NTHR_UPPERVIOLATION());
			setEP_NTHR_RECOVERY(epl2.getEP_NTHR_RECOVERY());
			setEP_PPCPU_UPPERVIOLATION(epl2.getEP_PPCPU_UPPERVIOLATION());
			setEP_PPCPU_RECOVERY(epl2.getEP_PPCPU_RECOVERY());
			setEP_PPM_UPPERVIOLATION(epl2.getEP_PPM_UPPERVIOLATION());
			setEP_PPM_RECOVERY(epl2.getEP_PPM_RECOVERY());
			setEP_SCPU_UPPERVIOLATION(epl2.getEP_SCPU_UPPERVIOLATION());
			setEP_SCPU_RECOVERY(epl2.getEP_SCPU_RECOVERY());
			setEP_UCPU_UPPERVIOLATION(epl2.getEP_UCPU_UPPERVIOLATION());
			setEP_UCPU_RECOVERY(epl2.getEP_UCPU_RECOVERY());
			setEP_TCPU_UPPERVIOLATION(epl2.getEP_TCPU_UPPERVIOLATION());
			setEP_TCPU_RECOVERY(epl2.getEP_TCPU_RECOVERY());
			setEP_EL_WINEVENT_GENERATED(epl2.getEP_EL_WINEVENT_GENERATED());
			setEP_SS_NOT_RUNNING(epl2.getEP_SS_NOT_RUNNING());
			setEP_SS_NOT_RUNNING_RECOVERY(epl2.getEP_SS_NOT_RUNNING_RECOVERY());
			setEP_SS_RUNNING(epl2.getEP_SS_RUNNING());
			setEP_SS_RUNNING_RECOVERY(epl2.getEP_SS_RUNNING_RECOVERY());
			setEP_PFSU_UPPERVIOLATION(epl2.getEP_PFSU_UPPERVIOLATION());
			setEP_PFSU_RECOVERY(epl2.getEP_PFSU_RECOVERY());
			setEP_MFSU_UPPERVIOLATION(epl2.getEP_MFSU_UPPERVIOLATION());
			setEP_MFSU_RECOVERY(epl2.getEP_MFSU_RECOVERY());
			setEP_IFSF_LOWERVIOLATION(epl2.getEP_IFSF_LOWERVIOLATION());
			setEP_IFSF_RECOVERY(epl2.getEP_IFSF_RECOVERY());
			setEP_PIFSF_LOWERVIOLATION(epl2.getEP_PIFSF_LOWERVIOLATION());
			setEP_PIFSF_RECOVERY(epl2.getEP_PIFSF_RECOVERY());
			setEP_PDU_UPPERVIOLATION(epl2.getEP_PDU_UPPERVIOLATION());
			setEP_PDU_RECOVERY(epl2.getEP_PDU_RECOVERY());
			setEP_KDU_UPPERVIOLATION(epl2.getEP_KDU_UPPERVIOLATION());
			setEP_KDU_RECOVERY(epl2.getEP_KDU_RECOVERY());
			setWS_AP_WSA_NOT_AVAILABLE(epl2.getWS_AP_WSA_NOT_AVAILABLE());
			setWS_AP_WSA_AVAILABLE(epl2.getWS_AP_WSA_AVAILABLE());
			setWS_AP_RPS_UPPERVIOLATION(epl2.getWS_AP_RPS_UPPERVIOLATION());
			setWS_AP_RPS_RECOVERY(epl2.getWS_AP_RPS_RECOVERY());
			setWS_AP_KBS_UPPERVIOLATION(epl2.getWS_AP_KBS_UPPERVIOLATION());
			setWS_AP_KBS_RECOVERY(epl2.getWS_AP_KBS_RECOVERY());
			setWS_IIS_WSA_NOT_AVAILABLE(epl2.getWS_IIS_WSA_NOT_AVAILABLE());
			setWS_IIS_WSA_AVAILABLE(epl2.getWS_IIS_WSA_AVAILABLE());
			setWS_IIS_PCH_UPPERVIOLATION(epl2.getWS_IIS_PCH_UPPERVIOLATION());
			setWS_IIS_PCH_RECOVERY(epl2.getWS_IIS_PCH_RECOVERY());
			setWS_IIS_RPS_UPPERVIOLATION(epl2.getWS_IIS_RPS_UPPERVIOLATION());
			setWS_IIS_RPS_RECOVERY(epl2.getWS_IIS_RPS_RECOVERY());
			setWS_IIS_KBSS_UPPERVIOLATION(epl2.getWS_IIS_KBSS_UPPERVIOLATION());
			setWS_IIS_KBSS_RECOVERY(epl2.getWS_IIS_KBSS_RECOVERY());
			setWS_IIS_KBRS_UPPERVIOLATION(epl2.getWS_IIS_KBRS_UPPERVIOLATION());
			setWS_IIS_KBRS_RECOVERY(epl2.getWS_IIS_KBRS_RECOVERY());
			setWS_IIS_CAC_UPPERVIOLATION(epl2.getWS_IIS_CAC_UPPERVIOLATION());
			setWS_IIS_CAC_RECOVERY(epl2.getWS_IIS_CAC_RECOVERY());
			setWS_IIS_EPS_UPPERVIOLATION(epl2.getWS_IIS_EPS_UPPERVIOLATION());
			setWS_IIS_EPS_RECOVERY(epl2.getWS_IIS_EPS_RECOVERY());
			setWS_IIS_MA_UPPERVIOLATION(epl2.getWS_IIS_MA_UPPERVIOLATION());
			setWS_IIS_MA_RECOVERY(epl2.getWS_IIS_MA_RECOVERY());
			setWS_IIS_RET_UPPERVIOLATION(epl2.getWS_IIS_RET_UPPERVIOLATION());
			setWS_IIS_RET_RECOVERY(epl2.getWS_IIS_RET_RECOVERY());
			setWS_IIS_RWT_UPPERVIOLATION(epl2.getWS_IIS_RWT_UPPERVIOLATION());
			setWS_IIS_RWT_RECOVERY(epl2.getWS_IIS_RWT_RECOVERY());
			setWS_IIS_RE_UPPERVIOLATION(epl2.getWS_IIS_RE_UPPERVIOLATION());
			setWS_IIS_RE_RECOVERY(epl2.getWS_IIS_RE_RECOVERY());
			setWS_IIS_RQ_UPPERVIOLATION(epl2.getWS_IIS_RQ_UPPERVIOLATION());
			setWS_IIS_RQ_RECOVERY(epl2.getWS_IIS_RQ_RECOVERY());
			setWS_IIS_CS_UPPERVIOLATION(epl2.getWS_IIS_CS_UPPERVIOLATION());
			setWS_IIS_CS_RECOVERY(epl2.getWS_IIS_CS_RECOVERY());
			setWS_IIS_TP_UPPERVIOLATION(epl2.getWS_IIS_TP_UPPERVIOLATION());
			setWS_IIS_TP_RECOVERY(epl2.getWS_IIS_TP_RECOVERY());
			setWS_IIS_TPS_UPPERVIOLATION(epl2.getWS_IIS_TPS_UPPERVIOLATION());
			setWS_IIS_TPS_RECOVERY(epl2.getWS_IIS_TPS_RECOVERY());
			setWAS_WS_ADSS_NOT_AVAILABLE(epl2.getWAS_WS_ADSS_NOT_AVAILABLE());
			setWAS_WS_ADSS_NOT_AVAILABLE_RECOVERY(epl2.getWAS_WS_ADSS_NOT_AVAILABLE_RECOVERY());
			setWAS_WS_ADSS_AVAILABLE(epl2.getWAS_WS_ADSS_AVAILABLE());
			setWAS_WS_ADSS_AVAILABLE_RECOVERY(epl2.getWAS_WS_ADSS_AVAILABLE_RECOVERY());
			setWAS_WS_APSS_NOT_AVAILABLE(epl2.getWAS_WS_APSS_NOT_AVAILABLE());
			setWAS_WS_APSS_NOT_AVAILABLE_RECOVERY(epl2.getWAS_WS_APSS_NOT_AVAILABLE_RECOVERY());
			setWAS_WS_APSS_AVAILABLE(epl2.getWAS_WS_APSS_AVAILABLE());
			setWAS_WS_APSS_AVAILABLE_RECOVERY(epl2.getWAS_WS_APSS_AVAILABLE_RECOVERY());
			setWAS_WS_DBCC_UPPERVIOLATION(epl2.getWAS_WS_DBCC_UPPERVIOLATION());
			setWAS_WS_DBCC_RECOVERY(epl2.getWAS_WS_DBCC_RECOVERY());
			setWAS_WS_DBCPM_UPPERVIOLATION(epl2.getWAS_WS_DBCPM_UPPERVIOLATION());
			setWAS_WS_DBCPM_RECOVERY(epl2.getWAS_WS_DBCPM_RECOVERY());
			setWAS_WS_DBCWT_UPPERVIOLATION(epl2.getWAS_WS_DBCWT_UPPERVIOLATION());
			setWAS_WS_DBCWT_RECOVERY(epl2.getWAS_WS_DBCWT_RECOVERY());
			setWAS_WS_DBCTN_UPPERVIOLATION(epl2.getWAS_WS_DBCTN_UPPERVIOLATION());
			setWAS_WS_DBCTN_RECOVERY(epl2.getWAS_WS_DBCTN_RECOVERY());
			setWAS_WS_EJBMC_UPPERVIOLATION(epl2.getWAS_WS_EJBMC_UPPERVIOLATION());
			setWAS_WS_EJBMC_RECOVERY(epl2.getWAS_WS_EJBMC_RECOVERY());
			setWAS_WS_EJBMRT_UPPERVIOLATION(epl2.getWAS_WS_EJBMRT_UPPERVIOLATION());
			setWAS_WS_EJBMRT_RECOVERY(epl2.getWAS_WS_EJBMRT_RECOVERY());
			setWAS_WS_EJBAN_UPPERVIOLATION(epl2.getWAS_WS_EJBAN_UPPERVIOLATION());
			setWAS_WS_EJBAN_RECOVERY(epl2.getWAS_WS_EJBAN_RECOVERY());
			setWAS_WS_JVMPU_UPPERVIOLATION(epl2.getWAS_WS_JVMPU_UPPERVIOLATION());
			setWAS_WS_JVMPU_RECOVERY(epl2.getWAS_WS_JVMPU_RECOVERY());
			setWAS_WS_SRVLL_UPPERVIOLATION(epl2.getWAS_WS_SRVLL_UPPERVIOLATION());
			setWAS_WS_SRVLL_RECOVERY(epl2.getWAS_WS_SRVLL_RECOVERY());
			setWAS_WS_SRVLR_UPPERVIOLATION(epl2.getWAS_WS_SRVLR_UPPERVIOLATION());
			setWAS_WS_SRVLR_RECOVERY(epl2.getWAS_WS_SRVLR_RECOVERY());
			setWAS_WS_SRVLRT_UPPERVIOLATION(epl2.getWAS_WS_SRVLRT_UPPERVIOLATION());
			setWAS_WS_SRVLRT_RECOVERY(epl2.getWAS_WS_SRVLRT_RECOVERY());
			setWAS_WS_SRVLEAS_UPPERVIOLATION(epl2.getWAS_WS_SRVLEAS_UPPERVIOLATION());
			setWAS_WS_SRVLEAS_RECOVERY(epl2.getWAS_WS_SRVLEAS_RECOVERY());
			setWAS_WS_SRVLEIS_UPPERVIOLATION(epl2.getWAS_WS_SRVLEIS_UPPERVIOLATION());
			setWAS_WS_SRVLEIS_RECOVERY(epl2.getWAS_WS_SRVLEIS_RECOVERY());
			setWAS_WS_ORBTC_UPPERVIOLATION(epl2.getWAS_WS_ORBTC_UPPERVIOLATION());
			setWAS_WS_ORBTC_RECOVERY(epl2.getWAS_WS_ORBTC_RECOVERY());
			setWAS_WS_ORBTAA_UPPERVIOLATION(epl2.getWAS_WS_ORBTAA_UPPERVIOLATION());
			setWAS_WS_ORBTAA_RECOVERY(epl2.getWAS_WS_ORBTAA_RECOVERY());
			setWAS_WS_ORBTAN_UPPERVIOLATION(epl2.getWAS_WS_ORBTAN_UPPERVIOLATION());
			setWAS_WS_ORBTAN_RECOVERY(epl2.getWAS_WS_ORBTAN_RECOVERY());
			setWAS_WS_ORBTPM_UPPERVIOLATION(epl2.getWAS_WS_ORBTPM_UPPERVIOLATION());
			setWAS_WS_ORBTPM_RECOVERY(epl2.getWAS_WS_ORBTPM_RECOVERY());
			setWCMTASKSTARTEXCEPTION(epl2.getWCMTASKSTARTEXCEPTION());
			setWCMTASKSTARTFAILURE(epl2.getWCMTASKSTARTFAILURE());
			setWCMTASKSTARTSUCCESS(epl2.getWCMTASKSTARTSUCCESS());
			setWCMTASKEXECEXCEPTION(epl2.getWCMTASKEXECEXCEPTION());
			setWCMTASKEXECFAILED(epl2.getWCMTASKEXECFAILED());
			setWCMTASKSTOPCOMPLETE(epl2.getWCMTASKSTOPCOMPLETE());
			setWCMTASKABORTED(epl2.getWCMTASKABORTED());
			setWCMREPORTTASKEVENT(epl2.getWCMREPORTTASKEVENT());
		}
		
		// Both paths end here. The ID is blank, the flags are false, and the manager is assigned
		// even when the read failed.
		m_epl_ID = "";
		m_insync_withdb = false;
		m_exists_indb = false;
		m_EventPriorityList_DBManager = EventPriorityList_DBManager.instance();
	}

}
