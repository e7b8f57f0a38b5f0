package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

/**
 * Holds one int per named event plus the string ID in m_epl_ID. Being Cloneable lets Object.clone
 * copy it field by field. The int values in a copy are independent, and both objects point at the
 * same ID string, which cannot change because String is immutable.
 */
public class EventPriorityList implements PersistentObject, Cloneable {
    /**
     * Stays null until assigned. DBG_println still works then, because string concatenation turns
     * null into the text "null".
     */
    private String m_epl_ID;
    /**
     * Java sets every int field to 0 at construction, so a new list reports 0 for each event until
     * values are set. In this class a stored 0 looks the same as an entry that was never set.
     */
    private int m_ENDPOINT_UNINSTALLED;
    private int m_HEARTBEATMISSING;
    private int m_AUTHORIZATIONFAILURE;
    private int m_AUTHSERVICESUCCESS;
    private int m_AUTHSERVICEFAILURE;
    private int m_SERVERAUTHFAILED;
    private int m_MAILSERVICEFAILED;
    private int m_SNMPSERVICEFAILED;
    private int m_TECSERVICEFAILED;
    private int m_EXECSERVICEFAILED;
    private int m_ENDPOINT_INSTALLATION;
    private int m_EXECSTATUSFAILED;
    private int m_EXECFAILED;
    private int m_UNKNOWN_ENDPOINT;
    private int m_TECEVENTLOSTDATA;
    private int m_EXEC_COMPLETE;
    private int m_GENERIC_EVENT;
    private int m_TESMSERVICEFAILED;
    private int m_EVENT_SUBSYSTEM_EXCEPTION;
    private int m_AUTOUPDATE_STARTED;
    private int m_AUTOUPDATE_COMPLETE;
    private int m_AUTOUPDATE_FAILED;
    private int m_HEARTBEATRECOVERY;
    private int m_TPMTASKEVENT;
    private int m_TPMRTTVIOLATION;
    private int m_TPMRTTRECOVERY;
    private int m_TPMSTVIOLATION;
    private int m_TPMSTRECOVERY;
    private int m_TPMRCVIOLATION;
    private int m_TPMRCRECOVERY;
    private int m_TPMSSVVIOLATION;
    private int m_TPMSSVRECOVERY;
    private int m_TPMSSAVIOLATION;
    private int m_TPMSSARECOVERY;
    private int m_TPMURLVIOLATION;
    private int m_TPMURLRECOVERY;
    private int m_QOSTASKEVENT;
    private int m_QOSRTTVIOLATION;
    private int m_QOSRTTRECOVERY;
    private int m_QOSSTVIOLATION;
    private int m_QOSSTRECOVERY;
    private int m_QOSPDTVIOLATION;
    private int m_QOSPDTRECOVERY;
    private int m_SITASKEVENT;
    private int m_SIAPSVIOLATION;
    private int m_SIRCVIOLATION;
    private int m_SISSVVIOLATION;
    private int m_SISSAVIOLATION;
    private int m_CSWATASKEVENT;
    private int m_WCMTASKEVENT;
    /**
     * Most entries from here on come in pairs of an event and its RECOVERY entry. Each half of a
     * pair is its own field, so a recovery may hold a different value from the event it follows.
     */
    private int m_EP_FMES_EXIST;
    private int m_EP_FMES_EXIST_RECOVERY;
    private int m_EP_FMES_NOT_EXIST;
    private int m_EP_FMES_NOT_EXIST_RECOVERY;
    private int m_EP_FC_STATUS_CHANGED;
    private int m_EP_FS_UPPERVIOLATION;
    private int m_EP_FS_RECOVERY;
    private int m_EP_PMU_UPPERVIOLATION;
    private int m_EP_PMU_RECOVERY;
    private int m_EP_NTHR_UPPERVIOLATION;
    private int m_EP_NTHR_RECOVERY;
    private int m_EP_PPCPU_UPPERVIOLATION;
    private int m_EP_PPCPU_RECOVERY;
    private int m_EP_PPM_UPPERVIOLATION;
    private int m_EP_PPM_RECOVERY;
    private int m_EP_SCPU_UPPERVIOLATION;
    private int m_EP_SCPU_RECOVERY;
    private int m_EP_UCPU_UPPERVIOLATION;
    private int m_EP_UCPU_RECOVERY;
    private int m_EP_TCPU_UPPERVIOLATION;
    private int m_EP_TCPU_RECOVERY;
    private int m_EP_EL_WINEVENT_GENERATED;
    private int m_EP_SS_NOT_RUNNING;
    private int m_EP_SS_NOT_RUNNING_RECOVERY;
    private int m_EP_SS_RUNNING;
    private int m_EP_SS_RUNNING_RECOVERY;
    private int m_EP_PFSU_UPPERVIOLATION;
    private int m_EP_PFSU_RECOVERY;
    private int m_EP_MFSU_UPPERVIOLATION;
    private int m_EP_MFSU_RECOVERY;
    private int m_EP_IFSF_LOWERVIOLATION;
    private int m_EP_IFSF_RECOVERY;
    private int m_EP_PIFSF_LOWERVIOLATION;
    private int m_EP_PIFSF_RECOVERY;
    private int m_EP_PDU_UPPERVIOLATION;
    private int m_EP_PDU_RECOVERY;
    private int m_EP_KDU_UPPERVIOLATION;
    private int m_EP_KDU_RECOVERY;
    private int m_WS_AP_WSA_NOT_AVAILABLE;
    private int m_WS_AP_WSA_AVAILABLE;
    private int m_WS_AP_RPS_UPPERVIOLATION;
    private int m_WS_AP_RPS_RECOVERY;
    private int m_WS_AP_KBS_UPPERVIOLATION;
    private int m_WS_AP_KBS_RECOVERY;

    /**
     * Prints the entire structure to Standard output
     */
    public void DBG_println() {
        // The bracketed class name marks where one dump starts. Each following label is the field
        // name without its "m_" prefix, so any line of the dump can be matched to its field by
        // name.
        System.out.println("[EventPriorityList]");
        System.out.println("epl_ID: " + m_epl_ID);
        // Lines are printed in the same order as the fields are declared. A new field should get
        // its line at the matching place, with the same label style, so the dump keeps that order.
        System.out.println("ENDPOINT_UNINSTALLED: " + m_ENDPOINT_UNINSTALLED);
        System.out.println("HEARTBEATMISSING: " + m_HEARTBEATMISSING);
        System.out.println("AUTHORIZATIONFAILURE: " + m_AUTHORIZATIONFAILURE);
        System.out.println("AUTHSERVICESUCCESS: " + m_AUTHSERVICESUCCESS);
        System.out.println("AUTHSERVICEFAILURE: " + m_AUTHSERVICEFAILURE);
        System.out.println("SERVERAUTHFAILED: " + m_SERVERAUTHFAILED);
        System.out.println("MAILSERVICEFAILED: " + m_MAILSERVICEFAILED);
        System.out.println("SNMPSERVICEFAILED: " + m_SNMPSERVICEFAILED);
        System.out.println("TECSERVICEFAILED: " + m_TECSERVICEFAILED);
        System.out.println("EXECSERVICEFAILED: " + m_EXECSERVICEFAILED);
        System.out.println("ENDPOINT_INSTALLATION: " + m_ENDPOINT_INSTALLATION);
        System.out.println("EXECSTATUSFAILED: " + m_EXECSTATUSFAILED);
        System.out.println("EXECFAILED: " + m_EXECFAILED);
        System.out.println("UNKNOWN_ENDPOINT: " + m_UNKNOWN_ENDPOINT);
        System.out.println("TECEVENTLOSTDATA: " + m_TECEVENTLOSTDATA);
        System.out.println("EXEC_COMPLETE: " + m_EXEC_COMPLETE);
        System.out.println("GENERIC_EVENT: " + m_GENERIC_EVENT);
        System.out.println("TESMSERVICEFAILED: " + m_TESMSERVICEFAILED);
        System.out.println("EVENT_SUBSYSTEM_EXCEPTION: " + m_EVENT_SUBSYSTEM_EXCEPTION);
        System.out.println("AUTOUPDATE_STARTED: " + m_AUTOUPDATE_STARTED);
        System.out.println("AUTOUPDATE_COMPLETE: " + m_AUTOUPDATE_COMPLETE);
        System.out.println("AUTOUPDATE_FAILED: " + m_AUTOUPDATE_FAILED);
        System.out.println("HEARTBEATRECOVERY: " + m_HEARTBEATRECOVERY);
        System.out.println("TPMTASKEVENT: " + m_TPMTASKEVENT);
        System.out.println("TPMRTTVIOLATION: " + m_TPMRTTVIOLATION);
        System.out.println("TPMRTTRECOVERY: " + m_TPMRTTRECOVERY);
        System.out.println("TPMSTVIOLATION: " + m_TPMSTVIOLATION);
        System.out.println("TPMSTRECOVERY: " + m_TPMSTRECOVERY);
        System.out.println("TPMRCVIOLATION: " + m_TPMRCVIOLATION);
        System.out.println("TPMRCRECOVERY: " + m_TPMRCRECOVERY);
        System.out.println("TPMSSVVIOLATION: " + m_TPMSSVVIOLATION);
        System.out.println("TPMSSVRECOVERY: " + m_TPMSSVRECOVERY);
        System.out.println("TPMSSAVIOLATION: " + m_TPMSSAVIOLATION);
        System.out.println("TPMSSARECOVERY: " + m_TPMSSARECOVERY);
        System.out.println("TPMURLVIOLATION: " + m_TPMURLVIOLATION);
        System.out.println("TPMURLRECOVERY: " + m_TPMURLRECOVERY);
        System.out.println("QOSTASKEVENT: " + m_QOSTASKEVENT);
        System.out.println("QOSRTTVIOLATION: " + m_QOSRTTVIOLATION);
        System.out.println("QOSRTTRECOVERY: " + m_QOSRTTRECOVERY);
        System.out.println("QOSSTVIOLATION: " + m_QOSSTVIOLATION);
        System.out.println("QOSSTRECOVERY: " + m_QOSSTRECOVERY);
        System.out.println("QOSPDTVIOLATION: " + m_QOSPDTVIOLATION);
        System.out.println("QOSPDTRECOVERY: " + m_QOSPDTRECOVERY);
        System.out.println("SITASKEVENT: " + m_SITASKEVENT);
        System.out.println("SIAPSVIOLATION: " + m_SIAPSVIOLATION);
        System.out.println("SIRCVIOLATION: " + m_SIRCVIOLATION);
        System.out.println("SISSVVIOLATION: " + m_SISSVVIOLATION);
        System.out.println("SISSAVIOLATION: " + m_SISSAVIOLATION);
        System.out.println("CSWATASKEVENT: " + m_CSWATASKEVENT);
        System.out.println("WCMTASKEVENT: " + m_WCMTASKEVENT);
        System.out.println("EP_FMES_EXIST: " + m_EP_FMES_EXIST);
        System.out.println("EP_FMES_EXIST_RECOVERY: " + m_EP_FMES_EXIST_RECOVERY);
        System.out.println("EP_FMES_NOT_EXIST: " + m_EP_FMES_NOT_EXIST);
        System.out.println("EP_FMES_NOT_EXIST_RECOVERY: " + m_EP_FMES_NOT_EXIST_RECOVERY);
        System.out.println("EP_FC_STATUS_CHANGED: " + m_EP_FC_STATUS_CHANGED);
        System.out.println("EP_FS_UPPERVIOLATION: " + m_EP_FS_UPPERVIOLATION);
        System.out.println("EP_FS_RECOVERY: " + m_EP_FS_RECOVERY);
        System.out.println("EP_PMU_UPPERVIOLATION: " + m_EP_PMU_UPPERVIOLATION);
        System.out.println("EP_PMU_RECOVERY: " + m_EP_PMU_RECOVERY);
        System.out.println("EP_NTHR_UPPERVIOLATION: " + m_EP_NTHR_UPPERVIOLATION);
        System.out.println("EP_NTHR_RECOVERY: " + m_EP_NTHR_RECOVERY);
        System.out.println("EP_PPCPU_UPPERVIOLATION: " + m_EP_PPCPU_UPPERVIOLATION);
        System.out.println("EP_PPCPU_RECOVERY: " + m_EP_PPCPU_RECOVERY);
        System.out.println("EP_PPM_UPPERVIOLATION: " + m_EP_PPM_UPPERVIOLATION);
        System.out.println("EP_PPM_RECOVERY: " + m_EP_PPM_RECOVERY);
        System.out.println("EP_SCPU_UPPERVIOLATION: " + m_EP_SCPU_UPPERVIOLATION);
        System.out.println("EP_SCPU_RECOVERY: " + m_EP_SCPU_RECOVERY);
        System.out.println("EP_UCPU_UPPERVIOLATION: " + m_EP_UCPU_UPPERVIOLATION);
        System.out.println("EP_UCPU_RECOVERY: " + m_EP_UCPU_RECOVERY);
        System.out.println("EP_TCPU_UPPERVIOLATION: " + m_EP_TCPU_UPPERVIOLATION);
        System.out.println("EP_TCPU_RECOVERY: " + m_EP_TCPU_RECOVERY);
        System.out.println("EP_EL_WINEVENT_GENERATED: " + m_EP_EL_WINEVENT_GENERATED);
        System.out.println("EP_SS_NOT_RUNNING: " + m_EP_SS_NOT_RUNNING);
        System.out.println("EP_SS_NOT_RUNNING_RECOVERY: " + m_EP_SS_NOT_RUNNING_RECOVERY);
        System.out.println("EP_SS_RUNNING: " + m_EP_SS_RUNNING);
        System.out.println("EP_SS_RUNNING_RECOVERY: " + m_EP_SS_RUNNING_RECOVERY);
        System.out.println("EP_PFSU_UPPERVIOLATION: " + m_EP_PFSU_UPPERVIOLATION);
        System.out.println("EP_PFSU_RECOVERY: " + m_EP_PFSU_RECOVERY);
        System.out.println("EP_MFSU_UPPERVIOLATION: " + m_EP_MFSU_UPPERVIOLATION);
        System.out.println("EP_MFSU_RECOVERY: " + m_EP_MFSU_RECOVERY);
        System.out.println("EP_IFSF_LOWERVIOLATION: " + m_EP_IFSF_LOWERVIOLATION);
        System.out.println("EP_IFSF_RECOVERY: " + m_EP_IFSF_RECOVERY);
        System.out.println("EP_PIFSF_LOWERVIOLATION: " + m_EP_PIFSF_LOWERVIOLATION);
        System.out.println("EP_PIFSF_RECOVERY: " + m_EP_PIFSF_RECOVERY);
        System.out.println("EP_PDU_UPPERVIOLATION: " + m_EP_PDU_UPPERVIOLATION);
        System.out.println("EP_PDU_RECOVERY: " + m_EP_PDU_RECOVERY);
        System.out.println("EP_KDU_UPPERVIOLATION: " + m_EP_KDU_UPPERVIOLATION);
        System.out.println("EP_KDU_RECOVERY: " + m_EP_KDU_RECOVERY);
        System.out.println("WS_AP_WSA_NOT_AVAILABLE: " + m_WS_AP_WSA_NOT_AVAILABLE);
        System.out.println("WS_AP_WSA_AVAILABLE: " + m_WS_AP_WSA_AVAILABLE);
        System.out.println("WS_AP_RPS_UPPERVIOLATION: " + m_WS_AP_RPS_UPPERVIOLATION);
        System.out.println("WS_AP_RPS_RECOVERY: " + m_WS_AP_RPS_RECOVERY);
        System.out.println("WS_AP_KBS_UPPERVIOLATION: " + m_WS_AP_KBS_UPPERVIOLATION);
        System.out.println("WS_AP_KBS_RECOVERY: " + m_WS_AP_KBS_RECOVERY);
        System.out.println("WS_IIS_WSA_NOT_AVAILABLE: " + m_WS_IIS_WSA_NOT_AVAILABLE);
        System.out.println("WS_IIS_WSA_AVAILABLE: " + m_WS_IIS_WSA_AVAILABLE);
        System.out.println("WS_IIS_PCH_UPPERVIOLATION: " + m_WS_IIS_PCH_UPPERVIOLATION);
        System.out.println("WS_IIS_PCH_RECOVERY: " + m_WS_IIS_PCH_RECOVERY);
        System.out.println("WS_IIS_RPS_UPPERVIOLATION: " + m_WS_IIS_RPS_UPPERVIOLATION);
        System.out.println("WS_IIS_RPS_RECOVERY: " + m_WS_IIS_RPS_RECOVERY);
        System.out.println("WS_IIS_KBSS_UPPERVIOLATION: " + m_WS_IIS_KBSS_UPPERVIOLATION);
        System.out.println("WS_IIS_KBSS_RECOVERY: " + m_WS_IIS_KBSS_RECOVERY);
        System.out.println("WS_IIS_KBRS_UPPERVIOLATION: " + m_WS_IIS_KBRS_UPPERVIOLATION);
        System.out.println("WS_IIS_KBRS_RECOVERY: " + m_WS_IIS_KBRS_RECOVERY);
        System.out.println("WS_IIS_CAC_UPPERVIOLATION: " + m_WS_IIS_CAC_UPPERVIOLATION);
        System.out.println("WS_IIS_CAC_RECOVERY: " + m_WS_IIS_CAC_RECOVERY);
        System.out.println("WS_IIS_EPS_UPPERVIOLATION: " + m_WS_IIS_EPS_UPPERVIOLATION);
        System.out.println("WS_IIS_EPS_RECOVERY: " + m_WS_IIS_EPS_RECOVERY);
        System.out.println("WS_IIS_MA_UPPERVIOLATION: " + m_WS_IIS_MA_UPPERVIOLATION);
        System.out.println("WS_IIS_MA_RECOVERY: " + m_WS_IIS_MA_RECOVERY);
        System.out.println("WS_IIS_RET_UPPERVIOLATION: " + m_WS_IIS_RET_UPPERVIOLATION);
        System.out.println("WS_IIS_RET_RECOVERY: " + m_WS_IIS_RET_RECOVERY);
        System.out.println("WS_IIS_RWT_UPPERVIOLATION: " + m_WS_IIS_RWT_UPPERVIOLATION);
        System.out.println("WS_IIS_RWT_RECOVERY: " + m_WS_IIS_RWT_RECOVERY);
        System.out.println("WS_IIS_RE_UPPERVIOLATION: " + m_WS_IIS_RE_UPPERVIOLATION);
        System.out.println("WS_IIS_RE_RECOVERY: " + m_WS_IIS_RE_RECOVERY);
        System.out.println("WS_IIS_RQ_UPPERVIOLATION: " + m_WS_IIS_RQ_UPPERVIOLATION);
        System.out.println("WS_IIS_RQ_RECOVERY: " + m_WS_IIS_RQ_RECOVERY);
        System.out.println("WS_IIS_CS_UPPERVIOLATION: " + m_WS_IIS_CS_UPPERVIOLATION);
        System.out.println("WS_IIS_CS_RECOVERY: " + m_WS_IIS_CS_RECOVERY);
        System.out.println("WS_IIS_TP_UPPERVIOLATION: " + m_WS_IIS_TP_UPPERVIOLATION);
        System.out.println("WS_IIS_TP_RECOVERY: " + m_WS_IIS_TP_RECOVERY);
        System.out.println("WS_IIS_TPS_UPPERVIOLATION: " + m_WS_IIS_TPS_UPPERVIOLATION);
        System.out.println("WS_IIS_TPS_RECOVERY: " + m_WS_IIS_TPS_RECOVERY);
        System.out.println("WAS_WS_ADSS_NOT_AVAILABLE: " + m_WAS_WS_ADSS_NOT_AVAILABLE);
        // The label and the value are split across two source lines only for width. The output is
        // still a single line.
        System.out.println("WAS_WS_ADSS_NOT_AVAILABLE_RECOVERY: "
                + m_WAS_WS_ADSS_NOT_AVAILABLE_RECOVERY);
        System.out.println("WAS_WS_ADSS_AVAILABLE: " + m_WAS_WS_ADSS_AVAILABLE);
        System.out.println("WAS_WS_ADSS_AVAILABLE_RECOVERY: " + m_WAS_WS_ADSS_AVAILABLE_RECOVERY);
        System.out.println("WAS_WS_APSS_NOT_AVAILABLE: " + m_WAS_WS_APSS_NOT_AVAILABLE);
        System.out.println("WAS_WS_APSS_NOT_AVAILABLE_RECOVERY: "
                + m_WAS_WS_APSS_NOT_AVAILABLE_RECOVERY);
        System.out.println("WAS_WS_APSS_AVAILABLE: " + m_WAS_WS_APSS_AVAILABLE);
        System.out.println("WAS_WS_APSS_AVAILABLE_RECOVERY: " + m_WAS_WS_APSS_AVAILABLE_RECOVERY);
        System.out.println("WAS_WS_DBCC_UPPERVIOLATION: " + m_WAS_WS_DBCC_UPPERVIOLATION);
        System.out.println("WAS_WS_DBCC_RECOVERY: " + m_WAS_WS_DBCC_RECOVERY);
        System.out.println("WAS_WS_DBCPM_UPPERVIOLATION: " + m_WAS_WS_DBCPM_UPPERVIOLATION);
        System.out.println("WAS_WS_DBCPM_RECOVERY: " + m_WAS_WS_DBCPM_RECOVERY);
        System.out.println("WAS_WS_DBCWT_UPPERVIOLATION: " + m_WAS_WS_DBCWT_UPPERVIOLATION);
        System.out.println("WAS_WS_DBCWT_RECOVERY: " + m_WAS_WS_DBCWT_RECOVERY);
        System.out.println("WAS_WS_DBCTN_UPPERVIOLATION: " + m_WAS_WS_DBCTN_UPPERVIOLATION);
        System.out.println("WAS_WS_DBCTN_RECOVERY: " + m_WAS_WS_DBCTN_RECOVERY);
        System.out.println("WAS_WS_EJBMC_UPPERVIOLATION: " + m_WAS_WS_EJBMC_UPPERVIOLATION);
        System.out.println("WAS_WS_EJBMC_RECOVERY: " + m_WAS_WS_EJBMC_RECOVERY);
        System.out.println("WAS_WS_EJBMRT_UPPERVIOLATION: " + m_WAS_WS_EJBMRT_UPPERVIOLATION);
        System.out.println("WAS_WS_EJBMRT_RECOVERY: " + m_WAS_WS_EJBMRT_RECOVERY);
        System.out.println("WAS_WS_EJBAN_UPPERVIOLATION: " + m_WAS_WS_EJBAN_UPPERVIOLATION);
        System.out.println("WAS_WS_EJBAN_RECOVERY: " + m_WAS_WS_EJBAN_RECOVERY);
        System.out.println("WAS_WS_JVMPU_UPPERVIOLATION: " + m_WAS_WS_JVMPU_UPPERVIOLATION);
        System.out.println("WAS_WS_JVMPU_RECOVERY: " + m_WAS_WS_JVMPU_RECOVERY);
        System.out.println("WAS_WS_SRVLL_UPPERVIOLATION: " + m_WAS_WS_SRVLL_UPPERVIOLATION);
        System.out.println("WAS_WS_SRVLL_RECOVERY: " + m_WAS_WS_SRVLL_RECOVERY);
        System.out.println("WAS_WS_SRVLR_UPPERVIOLATION: " + m_WAS_WS_SRVLR_UPPERVIOLATION);
        System.out.println("WAS_WS_SRVLR_RECOVERY: " + m_WAS_WS_SRVLR_RECOVERY);
        System.out.println("WAS_WS_SRVLRT_UPPERVIOLATION: " + m_WAS_WS_SRVLRT_UPPERVIOLATION);
        System.out.println("WAS_WS_SRVLRT_RECOVERY: " + m_WAS_WS_SRVLRT_RECOVERY);
        System.out.println("WAS_WS_SRVLEAS_UPPERVIOLATION: " + m_WAS_WS_SRVLEAS_UPPERVIOLATION);
        System.out.println("WAS_WS_SRVLEAS_RECOVERY: " + m_WAS_WS_SRVLEAS_RECOVERY);
        System.out.println("WAS_WS_SRVLEIS_UPPERVIOLATION: " + m_WAS_WS_SRVLEIS_UPPERVIOLATION);
        System.out.println("WAS_WS_SRVLEIS_RECOVERY: " + m_WAS_WS_SRVLEIS_RECOVERY);
        System.out.println("WAS_WS_ORBTC_UPPERVIOLATION: " + m_WAS_WS_ORBTC_UPPERVIOLATION);
        System.out.println("WAS_WS_ORBTC_RECOVERY: " + m_WAS_WS_ORBTC_RECOVERY);
        System.out.println("WAS_WS_ORBTAA_UPPERVIOLATION: " + m_WAS_WS_ORBTAA_UPPERVIOLATION);
        System.out.println("WAS_WS_ORBTAA_RECOVERY: " + m_WAS_WS_ORBTAA_RECOVERY);
        System.out.println("WAS_WS_ORBTAN_UPPERVIOLATION: " + m_WAS_WS_ORBTAN_UPPERVIOLATION);
        System.out.println("WAS_WS_ORBTAN_RECOVERY: " + m_WAS_WS_ORBTAN_RECOVERY);
        System.out.println("WAS_WS_ORBTPM_UPPERVIOLATION: " + m_WAS_WS_ORBTPM_UPPERVIOLATION);
        System.out.println("WAS_WS_ORBTPM_RECOVERY: " + m_WAS_WS_ORBTPM_RECOVERY);
        System.out.println("WCMTASKSTARTEXCEPTION: " + m_WCMTASKSTARTEXCEPTION);
        System.out.println("WCMTASKSTARTFAILURE: " + m_WCMTASKSTARTFAILURE);
        System.out.println("WCMTASKSTARTSUCCESS: " + m_WCMTASKSTARTSUCCESS);
        System.out.println("WCMTASKEXECEXCEPTION: " + m_WCMTASKEXECEXCEPTION);
        System.out.println("WCMTASKEXECFAILED: " + m_WCMTASKEXECFAILED);
        System.out.println("WCMTASKSTOPCOMPLETE: " + m_WCMTASKSTOPCOMPLETE);
        System.out.println("WCMTASKABORTED: " + m_WCMTASKABORTED);
        System.out.println("WCMREPORTTASKEVENT: " + m_WCMREPORTTASKEVENT);
        // The trailing "\n" adds to println's own line end, so each dump ends with a blank line
        // and consecutive dumps stay apart in the output.
        System.out.println("EVENT_LIST_1: " + m_EVENT_LIST_1 + "\n");
    }
}
