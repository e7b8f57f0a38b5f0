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
 * A persistent event priority list identified by its EPL_ID. It holds one priority per event type,
 * filled either from the database row or from a cached instance with the same id.
 */
public class EventPriorityList
  implements PersistentObject, Cloneable {

  /**
   * The standard constructor for the EventPriorityList object.
   * This constructor gets passed the EPL_ID for the desired
   * EventPriorityList from the values used in the DB.  Errors while
   * reading the database are printed to standard error.
   */
  public EventPriorityList(String epl_ID)
  {
    // Must be set first, because the cache lookup and the database read below both use it.
    m_epl_ID = epl_ID;

    //mark this object as already present in the DB.
    m_exists_indb = true;
    // Stays false until either the database read or the cache copy finishes.
    m_insync_withdb = false;

    // See if there is a cached reference for this object:
    if (EventPriorityListFactory.getCacheReference(m_epl_ID) == null)
    {
      // Not in cache use DB manager to bind object to an actual value
      // from the DB.
      try
      {
        ResultSet rs = EventPriorityList_DBManager.instance().
                       readEventPriorityList(m_epl_ID);
        try
        {
          // No row for this id is reported as DBNoSuchElementException. It is caught below and
          // only printed, so the caller still gets an object whose priorities were never read.
          if (!rs.next())
            throw new DBNoSuchElementException();

          // Replaces the id passed in with the value stored in the row.
          m_epl_ID = rs.getString(1);
          m_EVENT_LIST_1 = rs.getString(2);

          // All needed columns have already been copied out, so the result set is closed before
          // the list is parsed.
          rs.close();

          // The event list is a ':' separated list of priorities, one per
          // event id, in the order of the EventIdToName keys.
          EventIdToName map = new EventIdToName();
          int delim = 0;
          int offset = 0;
          int strpValue = 0;
          // Positions in the stored string are matched to event ids only by enumeration order, so
          // the order of EventIdToName's keys must match the order in which the list was written.
          Enumeration mapVal = map.keys();
          while (mapVal.hasMoreElements())
          {
            // Worked example: for "3:1:2" the first id gets 3, offset moves to 2, the second gets
            // 1, offset moves to 4, then "2" has no following ':' so the rest of the string is
            // parsed and the loop ends at the check below. An empty or non-numeric entry throws
            // NumberFormatException, which none of the catches here handle, so it leaves the
            // constructor.
            delim = m_EVENT_LIST_1.indexOf(':', offset);
            if (delim > 0)
              strpValue = (new Integer(m_EVENT_LIST_1.substring(offset, delim))).intValue();
            else
              strpValue = (new Integer(m_EVENT_LIST_1.substring(offset))).intValue();
            // look up the event name for the id and pass the priority
            // to the matching setter.
            String key = (String)mapVal.nextElement();
            String value = map.getEventName(key);
            String setVar = new String("m_" + value);
            // getMethods returns public methods only, including inherited ones. It is re-read for
            // every event id.
            Method methodList[] = this.getClass().getMethods();
            for(int l = 0; l < methodList.length; l++) {
              // A priority reaches a field only if a public method named "set" plus the event name
              // exists. An event name with no such setter has its entry consumed but silently
              // dropped. The setter must take a single parameter that accepts the boxed Integer
              // built below.
              if (methodList[l].getName().equals("set" + value)) {
                Object arglist[] = new Object[1];
                // Method.invoke unwraps this Integer when the setter's parameter is an int.
                arglist[0] = new Integer(strpValue);
                try
                {
                  // A failure inside one setter is printed and the loop goes on with the next
                  // event, so the object can end up partly filled.
                  methodList[l].invoke(this, arglist);
                }
                catch(IllegalAccessException iae)
                {
                  iae.printStackTrace();
                }
                catch(InvocationTargetException ite)
                {
                  ite.printStackTrace();
                }
              }
            }

          // indexOf returns -1 once no ':' follows, so the entry just parsed was the last one and
          // parsing stops. With fewer entries than event ids, the remaining priorities keep their
          // prior values. Entries beyond the last event id are ignored because the key enumeration
          // runs out first.
          if (delim <= 0)
			break;

          offset=delim + 1;				  
          }

          // Reached only when the row was read and the whole list parsed without an exception.
          // Every failure path above leaves m_insync_withdb false.
          m_insync_withdb = true;
        }
        catch (SQLException e)
        {
          // SQL errors are converted to DBSyncException, which the outer catch turns into a
          // printed message instead of a thrown exception.
          throw new DBSyncException();
        }
      }
      catch (DBSyncException e)
      {
        // The constructor never rethrows. Callers can tell a failed read only because
        // m_insync_withdb stays false.
        System.err.println("DBSyncExecption during read of EventPriorityList table.");
        e.printStackTrace();
      }
      catch (DBNoSuchElementException e)
      {
        System.err.println("DBNoSuchElementExecption during read of EventPriorityList table.");
        e.printStackTrace();
      }
    } // if (EventPriorityListFactory...)
    else
    {
      //if the object is in cache, copy the priorities of the cached instance.
      EventPriorityList Temp = null;
      try
      {
        // Lookup goes through the factory, which holds the cached instance for this id.
        Temp = EventPriorityListFactory.createEventPriorityList(m_epl_ID);
      }
      catch (DBSyncException e)
      {
        System.err.println("DBSyncExecption during object creation.");
        e.printStackTrace();
      }
      catch (DBNoSuchElementException e)
      {
        System.err.println("DBNoSuchElementExecption during object creation.");
        e.printStackTrace();
      }

      // The cached branch copies each priority by name instead of by reflection. A new event type
      // needs a setter/getter pair for the database branch and also a line in this list, or copies
      // taken from the cache will keep its default.
      setENDPOINT_UNINSTALLED(Temp.getENDPOINT_UNINSTALLED());
      setHEARTBEATMISSING(Temp.getHEARTBEATMISSING());
      setAUTHORIZATIONFAILURE(Temp.getAUTHORIZATIONFAILURE());
      setAUTHSERVICESUCCESS(Temp.getAUTHSERVICESUCCESS());
      setAUTHSERVICEFAILURE(Temp.getAUTHSERVICEFAILURE());
      setSERVERAUTHFAILED(Temp.getSERVERAUTHFAILED());
      setMAILSERVICEFAILED(Temp.getMAILSERVICEFAILED());
      setSNMPSERVICEFAILED(Temp.getSNMPSERVICEFAILED());
      setTECSERVICEFAILED(Temp.getTECSERVICEFAILED());
      setEXECSERVICEFAILED(Temp.getEXECSERVICEFAILED());
      setENDPOINT_INSTALLATION(Temp.getENDPOINT_INSTALLATION());
      setEXECSTATUSFAILED(Temp.getEXECSTATUSFAILED());
      setEXECFAILED(Temp.getEXECFAILED());
      setUNKNOWN_ENDPOINT(Temp.getUNKNOWN_ENDPOINT());
      setTECEVENTLOSTDATA(Temp.getTECEVENTLOSTDATA());
      setEXEC_COMPLETE(Temp.getEXEC_COMPLETE());
      setGENERIC_EVENT(Temp.getGENERIC_EVENT());
      setTESMSERVICEFAILED(Temp.getTESMSERVICEFAILED());
      setEVENT_SUBSYSTEM_EXCEPTION(Temp.getEVENT_SUBSYSTEM_EXCEPTION());
      setAUTOUPDATE_STARTED(Temp.getAUTOUPDATE_STARTED());
      setAUTOUPDATE_COMPLETE(Temp.getAUTOUPDATE_COMPLETE());
      setAUTOUPDATE_FAILED(Temp.getAUTOUPDATE_FAILED());
      setHEARTBEATRECOVERY(Temp.getHEARTBEATRECOVERY());
      setTPMTASKEVENT(Temp.getTPMTASKEVENT());
      setTPMRTTVIOLATION(Temp.getTPMRTTVIOLATION());
      setTPMRTTRECOVERY(Temp.getTPMRTTRECOVERY());
      setTPMSTVIOLATION(Temp.getTPMSTVIOLATION());
      setTPMSTRECOVERY(Temp.getTPMSTRECOVERY());
      setTPMRCVIOLATION(Temp.getTPMRCVIOLATION());
      setTPMRCRECOVERY(Temp.getTPMRCRECOVERY());
      setTPMSSVVIOLATION(Temp.getTPMSSVVIOLATION());
      setTPMSSVRECOVERY(Temp.getTPMSSVRECOVERY());
      setTPMSSAVIOLATION(Temp.getTPMSSAVIOLATION());
      setTPMSSARECOVERY(Temp.getTPMSSARECOVERY());
      setTPMURLVIOLATION(Temp.getTPMURLVIOLATION());
      setTPMURLRECOVERY(Temp.getTPMURLRECOVERY());
      setQOSTASKEVENT(Temp.getQOSTASKEVENT());
      setQOSRTTVIOLATION(Temp.getQOSRTTVIOLATION());
      setQOSRTTRECOVERY(Temp.getQOSRTTRECOVERY());
      setQOSSTVIOLATION(Temp.getQOSSTVIOLATION());
      setQOSSTRECOVERY(Temp.getQOSSTRECOVERY());
      setQOSPDTVIOLATION(Temp.getQOSPDTVIOLATION());
      setQOSPDTRECOVERY(Temp.getQOSPDTRECOVERY());
      setSITASKEVENT(Temp.getSITASKEVENT());
      setSIAPSVIOLATION(Temp.getSIAPSVIOLATION());
      setSIRCVIOLATION(Temp.getSIRCVIOLATION());
      setSISSVVIOLATION(Temp.getSISSVVIOLATION());
      setSISSAVIOLATION(Temp.getSISSAVIOLATION());
      setCSWATASKEVENT(Temp.getCSWATASKEVENT());
      setWCMTASKEVENT(Temp.getWCMTASKEVENT());
	  setEP_FMES_EXIST(Temp.getEP_FMES_EXIST());
      setEP_FMES_EXIST_RECOVERY(Temp.getEP_FMES_EXIST_RECOVERY());
	  setEP_FMES_NOT_EXIST(Temp.getEP_FMES_NOT_EXIST());
      setEP_FMES_NOT_EXIST_RECOVERY(Temp.getEP_FMES_NOT_EXIST_RECOVERY());
	  setEP_FC_STATUS_CHANGED(Temp.getEP_FC_STATUS_CHANGED());
	  setEP_FS_UPPERVIOLATION(Temp.getEP_FS_UPPERVIOLATION());
	  setEP_FS_RECOVERY(Temp.getEP_FS_RECOVERY());
	  setEP_PMU_UPPERVIOLATION(Temp.getEP_PMU_UPPERVIOLATION());
	  setEP_PMU_RECOVERY(Temp.getEP_PMU_RECOVERY());
	  setEP_NTHR_UPPERVIOLATION(Temp.getEP_NTHR_UPPERVIOLATION());
	  setEP_NTHR_RECOVERY(Temp.getEP_NTHR_RECOVERY());
	  setEP_PPCPU_UPPERVIOLATION(Temp.getEP_PPCPU_UPPERVIOLATION());
	  setEP_PPCPU_RECOVERY(Temp.getEP_PPCPU_RECOVERY());
	  setEP_PPM_UPPERVIOLATION(Temp.getEP_PPM_UPPERVIOLATION());
	  setEP_PPM_RECOVERY(Temp.getEP_PPM_RECOVERY());
	  setEP_SCPU_UPPERVIOLATION(Temp.getEP_SCPU_UPPERVIOLATION());
	  setEP_SCPU_RECOVERY(Temp.getEP_SCPU_RECOVERY());
	  setEP_UCPU_UPPERVIOLATION(Temp.getEP_UCPU_UPPERVIOLATION());
	  setEP_UCPU_RECOVERY(Temp.getEP_UCPU_RECOVERY());
	  setEP_TCPU_UPPERVIOLATION(Temp.getEP_TCPU_UPPERVIOLATION());
	  setEP_TCPU_RECOVERY(Temp.getEP_TCPU_RECOVERY());
	  setEP_EL_WINEVENT_GENERATED(Temp.getEP_EL_WINEVENT_GENERATED());
	  setEP_SS_NOT_RUNNING(Temp.getEP_SS_NOT_RUNNING());
      setEP_SS_NOT_RUNNING_RECOVERY(Temp.getEP_SS_NOT_RUNNING_RECOVERY());
	  setEP_SS_RUNNING(Temp.getEP_SS_RUNNING());
      setEP_SS_RUNNING_RECOVERY(Temp.getEP_SS_RUNNING_RECOVERY());
	  setEP_PFSU_UPPERVIOLATION(Temp.getEP_PFSU_UPPERVIOLATION());
	  setEP_PFSU_RECOVERY(Temp.getEP_PFSU_RECOVERY());
	  setEP_MFSU_UPPERVIOLATION(Temp.getEP_MFSU_UPPERVIOLATION());
	  setEP_MFSU_RECOVERY(Temp.getEP_MFSU_RECOVERY());
	  setEP_IFSF_LOWERVIOLATION(Temp.getEP_IFSF_LOWERVIOLATION());
	  setEP_IFSF_RECOVERY(Temp.getEP_IFSF_RECOVERY());
	  setEP_PIFSF_LOWERVIOLATION(Temp.getEP_PIFSF_LOWERVIOLATION());
	  setEP_PIFSF_RECOVERY(Temp.getEP_PIFSF_RECOVERY());
	  setEP_PDU_UPPERVIOLATION(Temp.getEP_PDU_UPPERVIOLATION());
	  setEP_PDU_RECOVERY(Temp.getEP_PDU_RECOVERY());
	  setEP_KDU_UPPERVIOLATION(Temp.getEP_KDU_UPPERVIOLATION());
	  setEP_KDU_RECOVERY(Temp.getEP_KDU_RECOVERY());
      setWS_AP_WSA_NOT_AVAILABLE(Temp.getWS_AP_WSA_NOT_AVAILABLE());
      setWS_AP_WSA_AVAILABLE(Temp.getWS_AP_WSA_AVAILABLE());
      setWS_AP_RPS_UPPERVIOLATION(Temp.getWS_AP_RPS_UPPERVIOLATION());
      setWS_AP_RPS_RECOVERY(Temp.getWS_AP_RPS_RECOVERY());
      setWS_AP_KBS_UPPERVIOLATION(Temp.getWS_AP_KBS_UPPERVIOLATION());
      setWS_AP_KBS_RECOVERY(Temp.getWS_AP_KBS_RECOVERY());
	  setWS_IIS_WSA_NOT_AVAILABLE(Temp.getWS_IIS_WSA_NOT_AVAILABLE());
	  setWS_IIS_WSA_AVAILABLE(Temp.getWS_IIS_WSA_AVAILABLE());
      setWS_IIS_PCH_UPPERVIOLATION(Temp.getWS_IIS_PCH_UPPERVIOLATION());
      setWS_IIS_PCH_RECOVERY(Temp.getWS_IIS_PCH_RECOVERY());
	  setWS_IIS_RPS_UPPERVIOLATION(Temp.getWS_IIS_RPS_UPPERVIOLATION());
      setWS_IIS_RPS_RECOVERY(Temp.getWS_IIS_RPS_RECOVERY());
      setWS_IIS_KBSS_UPPERVIOLATION(Temp.getWS_IIS_KBSS_UPPERVIOLATION());
      setWS_IIS_KBSS_RECOVERY(Temp.getWS_IIS_KBSS_RECOVERY());
      setWS_IIS_KBRS_UPPERVIOLATION(Temp.getWS_IIS_KBRS_UPPERVIOLATION());
      setWS_IIS_KBRS_RECOVERY(Temp.getWS_IIS_KBRS_RECOVERY());
      setWS_IIS_CAC_UPPERVIOLATION(Temp.getWS_IIS_CAC_UPPERVIOLATION());
      setWS_IIS_CAC_RECOVERY(Temp.getWS_IIS_CAC_RECOVERY());
      setWS_IIS_EPS_UPPERVIOLATION(Temp.getWS_IIS_EPS_UPPERVIOLATION());
      setWS_IIS_EPS_RECOVERY(Temp.getWS_IIS_EPS_RECOVERY());
      setWS_IIS_MA_UPPERVIOLATION(Temp.getWS_IIS_MA_UPPERVIOLATION());
      setWS_IIS_MA_RECOVERY(Temp.getWS_IIS_MA_RECOVERY());
      setWS_IIS_RET_UPPERVIOLATION(Temp.getWS_IIS_RET_UPPERVIOLATION());
      setWS_IIS_RET_RECOVERY(Temp.getWS_IIS_RET_RECOVERY());
      setWS_IIS_RWT_UPPERVIOLATION(Temp.getWS_IIS_RWT_UPPERVIOLATION());
      setWS_IIS_RWT_RECOVERY(Temp.getWS_IIS_RWT_RECOVERY());
      setWS_IIS_RE_UPPERVIOLATION(Temp.getWS_IIS_RE_UPPERVIOLATION());
      setWS_IIS_RE_RECOVERY(Temp.getWS_IIS_RE_RECOVERY());
      setWS_IIS_RQ_UPPERVIOLATION(Temp.getWS_IIS_RQ_UPPERVIOLATION());
      setWS_IIS_RQ_RECOVERY(Temp.getWS_IIS_RQ_RECOVERY());
      setWS_IIS_CS_UPPERVIOLATION(Temp.getWS_IIS_CS_UPPERVIOLATION());
      setWS_IIS_CS_RECOVERY(Temp.getWS_IIS_CS_RECOVERY());
      setWS_IIS_TP_UPPERVIOLATION(Temp.getWS_IIS_TP_UPPERVIOLATION());
      setWS_IIS_TP_RECOVERY(Temp.getWS_IIS_TP_RECOVERY());
      setWS_IIS_TPS_UPPERVIOLATION(Temp.getWS_IIS_TPS_UPPERVIOLATION());
      setWS_IIS_TPS_RECOVERY(Temp.getWS_IIS_TPS_RECOVERY());
      setWAS_WS_ADSS_NOT_AVAILABLE(Temp.getWAS_WS_ADSS_NOT_AVAILABLE());
      setWAS_WS_ADSS_NOT_AVAILABLE_RECOVERY(Temp.getWAS_WS_ADSS_NOT_AVAILABLE_RECOVERY());
      setWAS_WS_ADSS_AVAILABLE(Temp.getWAS_WS_ADSS_AVAILABLE());
      setWAS_WS_ADSS_AVAILABLE_RECOVERY(Temp.getWAS_WS_ADSS_AVAILABLE_RECOVERY());
      setWAS_WS_APSS_NOT_AVAILABLE(Temp.getWAS_WS_APSS_NOT_AVAILABLE());
      setWAS_WS_APSS_NOT_AVAILABLE_RECOVERY(Temp.getWAS_WS_APSS_NOT_AVAILABLE_RECOVERY());
      setWAS_WS_APSS_AVAILABLE(Temp.getWAS_WS_APSS_AVAILABLE());
      setWAS_WS_APSS_AVAILABLE_RECOVERY(Temp.getWAS_WS_APSS_AVAILABLE_RECOVERY());
      setWAS_WS_DBCC_UPPERVIOLATION(Temp.getWAS_WS_DBCC_UPPERVIOLATION());
      setWAS_WS_DBCC_RECOVERY(Temp.getWAS_WS_DBCC_RECOVERY());
      setWAS_WS_DBCPM_UPPERVIOLATION(Temp.getWAS_WS_DBCPM_UPPERVIOLATION());
      setWAS_WS_DBCPM_RECOVERY(Temp.getWAS_WS_DBCPM_RECOVERY());
      setWAS_WS_DBCWT_UPPERVIOLATION(Temp.getWAS_WS_DBCWT_UPPERVIOLATION());
      setWAS_WS_DBCWT_RECOVERY(Temp.getWAS_WS_DBCWT_RECOVERY());
      setWAS_WS_DBCTN_UPPERVIOLATION(Temp.getWAS_WS_DBCTN_UPPERVIOLATION());
      setWAS_WS_DBCTN_RECOVERY(Temp.getWAS_WS_DBCTN_RECOVERY());
      setWAS_WS_EJBMC_UPPERVIOLATION(Temp.getWAS_WS_EJBMC_UPPERVIOLATION());
      setWAS_WS_EJBMC_RECOVERY(Temp.getWAS_WS_EJBMC_RECOVERY());
      setWAS_WS_EJBMRT_UPPERVIOLATION(Temp.getWAS_WS_EJBMRT_UPPERVIOLATION());
      setWAS_WS_EJBMRT_RECOVERY(Temp.getWAS_WS_EJBMRT_RECOVERY());
      setWAS_WS_EJBAN_UPPERVIOLATION(Temp.getWAS_WS_EJBAN_UPPERVIOLATION());
      setWAS_WS_EJBAN_RECOVERY(Temp.getWAS_WS_EJBAN_RECOVERY());
      setWAS_WS_JVMPU_UPPERVIOLATION(Temp.getWAS_WS_JVMPU_UPPERVIOLATION());
      setWAS_WS_JVMPU_RECOVERY(Temp.getWAS_WS_JVMPU_RECOVERY());
      setWAS_WS_SRVLL_UPPERVIOLATION(Temp.getWAS_WS_SRVLL_UPPERVIOLATION());
      setWAS_WS_SRVLL_RECOVERY(Temp.getWAS_WS_SRVLL_RECOVERY());
      setWAS_WS_SRVLR_UPPERVIOLATION(Temp.getWAS_WS_SRVLR_UPPERVIOLATION());
      setWAS_WS_SRVLR_RECOVERY(Temp.getWAS_WS_SRVLR_RECOVERY());
      setWAS_WS_SRVLRT_UPPERVIOLATION(Temp.getWAS_WS_SRVLRT_UPPERVIOLATION());
      setWAS_WS_SRVLRT_RECOVERY(Temp.getWAS_WS_SRVLRT_RECOVERY());
      setWAS_WS_SRVLEAS_UPPERVIOLATION(Temp.getWAS_WS_SRVLEAS_UPPERVIOLATION());
      setWAS_WS_SRVLEAS_RECOVERY(Temp.getWAS_WS_SRVLEAS_RECOVERY());
      setWAS_WS_SRVLEIS_UPPERVIOLATION(Temp.getWAS_WS_SRVLEIS_UPPERVIOLATION());
      setWAS_WS_SRVLEIS_RECOVERY(Temp.getWAS_WS_SRVLEIS_RECOVERY());
      setWAS_WS_ORBTC_UPPERVIOLATION(Temp.getWAS_WS_ORBTC_UPPERVIOLATION());
      setWAS_WS_ORBTC_RECOVERY(Temp.getWAS_WS_ORBTC_RECOVERY());
      setWAS_WS_ORBTAA_UPPERVIOLATION(Temp.getWAS_WS_ORBTAA_UPPERVIOLATION());
      setWAS_WS_ORBTAA_RECOVERY(Temp.getWAS_WS_ORBTAA_RECOVERY());
      setWAS_WS_ORBTAN_UPPERVIOLATION(Temp.getWAS_WS_ORBTAN_UPPERVIOLATION());
      setWAS_WS_ORBTAN_RECOVERY(Temp.getWAS_WS_ORBTAN_RECOVERY());
      setWAS_WS_ORBTPM_UPPERVIOLATION(Temp.getWAS_WS_ORBTPM_UPPERVIOLATION());
      setWAS_WS_ORBTPM_RECOVERY(Temp.getWAS_WS_ORBTPM_RECOVERY());

      setWCMTASKSTARTEXCEPTION(Temp.getWCMTASKSTARTEXCEPTION());
      setWCMTASKSTARTFAILURE(Temp.getWCMTASKSTARTFAILURE());
      setWCMTASKSTARTSUCCESS(Temp.getWCMTASKSTARTSUCCESS());
      setWCMTASKEXECEXCEPTION(Temp.getWCMTASKEXECEXCEPTION());
      setWCMTASKEXECFAILED(Temp.getWCMTASKEXECFAILED());
      setWCMTASKSTOPCOMPLETE(Temp.getWCMTASKSTOPCOMPLETE());
	  setWCMTASKABORTED(Temp.getWCMTASKABORTED());
	  setWCMREPORTTASKEVENT(Temp.getWCMREPORTTASKEVENT());

      // Set only after every priority has been copied from the cached instance.
      m_insync_withdb = true;
    }
    //bind the DB manager to the cache object.
    m_EventPriorityList_DBManager = EventPriorityList_DBManager.instance();
  }

  /** indicates whether this object is synced with the database tables */
  private boolean m_insync_withdb;

  /** indicates whether this object is present in the database */
  private boolean m_exists_indb;

  /** A reference to the database manager for EventPriorityList */
  private EventPriorityList_DBManager m_EventPriorityList_DBManager = null;

  /** The unique ID of this event priority list */
  private String m_epl_ID = null;

  /**
   * The raw ':' separated priority list exactly as read from the second column of the row. It
   * stays null when the values were copied from the cache.
   */
  private String m_EVENT_LIST_1 = null;

}
