package com.syrerio.xtela.core.objectmodel.common;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

/**
 * Each declared field other than m_epl_ID is an int, one per event name, and equals treats
 * m_epl_ID as the only unique field. The comparison below takes an EventPriorityList and a flag,
 * so it overloads rather than overrides Object.equals. HashMap, HashSet, List.contains and similar
 * library code call equals(Object), so they never use this comparison.
 */
public class EventPriorityList implements PersistentObject, Cloneable
{
	/**
	 * This is the only field equals can skip, and it is read only when ignoreUniqueFields is
	 * false. Being a String, it can be null until assigned, which changes how that comparison
	 * behaves (see the condition below).
	 */
	private String 					m_epl_ID;
	/**
	 * Unassigned int fields start at 0, so a new list has every priority at 0. Two fresh lists
	 * with equal IDs therefore compare equal on all of these fields.
	 */
	private int 					m_ENDPOINT_UNINSTALLED;
	private int 					m_HEARTBEATMISSING;
	private int 					m_AUTHORIZATIONFAILURE;
	private int 					m_AUTHSERVICESUCCESS;
	private int 					m_AUTHSERVICEFAILURE;
	private int 					m_SERVERAUTHFAILED;
	private int 					m_MAILSERVICEFAILED;
	private int 					m_SNMPSERVICEFAILED;
	private int 					m_TECSERVICEFAILED;
	private int 					m_EXECSERVICEFAILED;
	private int 					m_ENDPOINT_INSTALLATION;
	private int 					m_EXECSTATUSFAILED;
	private int 					m_EXECFAILED;
	private int 					m_UNKNOWN_ENDPOINT;
	private int 					m_TECEVENTLOSTDATA;
	private int 					m_EXEC_COMPLETE;
	private int 					m_GENERIC_EVENT;
	private int 					m_TESMSERVICEFAILED;
	private int 					m_EVENT_SUBSYSTEM_EXCEPTION;
	private int 					m_AUTOUPDATE_STARTED;
	private int 					m_AUTOUPDATE_COMPLETE;
	private int 					m_AUTOUPDATE_FAILED;
	private int 					m_HEARTBEATRECOVERY;
	private int 					m_TPMTASKEVENT;
	private int 					m_TPMRTTVIOLATION;
	private int 					m_TPMRTTRECOVERY;
	private int 					m_TPMSTVIOLATION;
	private int 					m_TPMSTRECOVERY;
	private int				 		m_TPMRCVIOLATION;
	private int 					m_TPMRCRECOVERY;
	private int 					m_TPMSSVVIOLATION;
	private int 					m_TPMSSVRECOVERY;
	private int 					m_TPMSSAVIOLATION;
	private int 					m_TPMSSARECOVERY;
	private int 					m_TPMURLVIOLATION;
	private int 					m_TPMURLRECOVERY;
	private int 					m_QOSTASKEVENT;
	private int 					m_QOSRTTVIOLATION;
	private int 					m_QOSRTTRECOVERY;
	private int 					m_QOSSTVIOLATION;
	private int 					m_QOSSTRECOVERY;
	private int 					m_QOSPDTVIOLATION;
	private int 					m_QOSPDTRECOVERY;
	private int 					m_SITASKEVENT;
	private int 					m_SIAPSVIOLATION;
	private int 					m_SIRCVIOLATION;
	private int 					m_SISSVVIOLATION;
	private int 					m_SISSAVIOLATION;
	private int 					m_CSWATASKEVENT;
	private int 					m_WCMTASKEVENT;
	private int						m_EP_FMES_EXIST;
	private int						m_EP_FMES_EXIST_RECOVERY;
	private int						m_EP_FMES_NOT_EXIST;
	private int						m_EP_FMES_NOT_EXIST_RECOVERY;
	private int						m_EP_FC_STATUS_CHANGED;
	private int						m_EP_FS_UPPERVIOLATION;
	private int						m_EP_FS_RECOVERY;
	private int						m_EP_PMU_UPPERVIOLATION;
	private int						m_EP_PMU_RECOVERY;
	private int						m_EP_NTHR_UPPERVIOLATION;
	private int						m_EP_NTHR_RECOVERY;
	private int						m_EP_PPCPU_UPPERVIOLATION;
	private int						m_EP_PPCPU_RECOVERY;
	private int						m_EP_PPM_UPPERVIOLATION;
	private int						m_EP_PPM_RECOVERY;
	private int						m_EP_SCPU_UPPERVIOLATION;
	private int						m_EP_SCPU_RECOVERY;
	private int						m_EP_UCPU_UPPERVIOLATION;
	private int						m_EP_UCPU_RECOVERY;
	private int						m_EP_TCPU_UPPERVIOLATION;
	private int						m_EP_TCPU_RECOVERY;
	private int						m_EP_EL_WINEVENT_GENERATED;
	private int						m_EP_SS_NOT_RUNNING;
	private int						m_EP_SS_NOT_RUNNING_RECOVERY;
	private int						m_EP_SS_RUNNING;
	private int						m_EP_SS_RUNNING_RECOVERY;
	private int						m_EP_PFSU_UPPERVIOLATION;
	private int						m_EP_PFSU_RECOVERY;
	private int						m_EP_MFSU_UPPERVIOLATION;
	private int						m_EP_MFSU_RECOVERY;
	private int						m_EP_IFSF_LOWERVIOLATION;
	private int						m_EP_IFSF_RECOVERY;
	private int						m_EP_PIFSF_LOWERVIOLATION;
	private int						m_EP_PIFSF_RECOVERY;
	private int						m_EP_PDU_UPPERVIOLATION;
	private int						m_EP_PDU_RECOVERY;
	private int						m_EP_KDU_UPPERVIOLATION;
	private int						m_EP_KDU_RECOVERY;
	private int						m_WS_AP_WSA_NOT_AVAILABLE;
	private int						m_WS_AP_WSA_AVAILABLE;
	private int						m_WS_AP_RPS_UPPERVIOLATION;
	private int						m_WS_AP_RPS_RECOVERY;
	private int						m_WS_AP_KBS_UPPERVIOLATION;
	private int						m_WS_AP_KBS_RECOVERY;

	/**
	 * This method is used to compare 2 object of the class EventPriorityList.
	 * @param EventPriorityListObj object to compare
	 * @param ignoreUniqueFields if true, the ID is not compared
	 * @return boolean if the objects are equal or not.
	 */
	public boolean equals(EventPriorityList EventPriorityListObj, boolean ignoreUniqueFields)
	{
		if((ignoreUniqueFields || EventPriorityListObj.m_epl_ID.equals(m_epl_ID))
		&& EventPriorityListObj.m_ENDPOINT_UNINSTALLED == m_ENDPOINT_UNINSTALLED
		&& EventPriorityListObj.m_HEARTBEATMISSING == m_HEARTBEATMISSING
		&& EventPriorityListObj.m_AUTHORIZATIONFAILURE == m_AUTHORIZATIONFAILURE
		&& EventPriorityListObj.m_AUTHSERVICESUCCESS == m_AUTHSERVICESUCCESS
		&& EventPriorityListObj.m_AUTHSERVICEFAILURE == m_AUTHSERVICEFAILURE
		&& EventPriorityListObj.m_SERVERAUTHFAILED == m_SERVERAUTHFAILED
		&& EventPriorityListObj.m_MAILSERVICEFAILED == m_MAILSERVICEFAILED
		&& EventPriorityListObj.m_SNMPSERVICEFAILED == m_SNMPSERVICEFAILED
		&& EventPriorityListObj.m_TECSERVICEFAILED == m_TECSERVICEFAILED
		&& EventPriorityListObj.m_EXECSERVICEFAILED == m_EXECSERVICEFAILED
		&& EventPriorityListObj.m_ENDPOINT_INSTALLATION == m_ENDPOINT_INSTALLATION
		&& EventPriorityListObj.m_EXECSTATUSFAILED == m_EXECSTATUSFAILED
		&& EventPriorityListObj.m_EXECFAILED == m_EXECFAILED
		&& EventPriorityListObj.m_UNKNOWN_ENDPOINT == m_UNKNOWN_ENDPOINT
		&& EventPriorityListObj.m_TECEVENTLOSTDATA == m_TECEVENTLOSTDATA
		&& EventPriorityListObj.m_EXEC_COMPLETE == m_EXEC_COMPLETE
		&& EventPriorityListObj.m_GENERIC_EVENT == m_GENERIC_EVENT
		&& EventPriorityListObj.m_TESMSERVICEFAILED == m_TESMSERVICEFAILED
		&& EventPriorityListObj.m_EVENT_SUBSYSTEM_EXCEPTION == m_EVENT_SUBSYSTEM_EXCEPTION
		&& EventPriorityListObj.m_AUTOUPDATE_STARTED == m_AUTOUPDATE_STARTED
		&& EventPriorityListObj.m_AUTOUPDATE_COMPLETE == m_AUTOUPDATE_COMPLETE
		&& EventPriorityListObj.m_AUTOUPDATE_FAILED == m_AUTOUPDATE_FAILED
		&& EventPriorityListObj.m_HEARTBEATRECOVERY == m_HEARTBEATRECOVERY
		&& EventPriorityListObj.m_TPMTASKEVENT == m_TPMTASKEVENT
		&& EventPriorityListObj.m_TPMRTTVIOLATION == m_TPMRTTVIOLATION
		&& EventPriorityListObj.m_TPMRTTRECOVERY == m_TPMRTTRECOVERY
		&& EventPriorityListObj.m_TPMSTVIOLATION == m_TPMSTVIOLATION
		&& EventPriorityListObj.m_TPMSTRECOVERY == m_TPMSTRECOVERY
		&& EventPriorityListObj.m_TPMRCVIOLATION == m_TPMRCVIOLATION
		&& EventPriorityListObj.m_TPMRCRECOVERY == m_TPMRCRECOVERY
		&& EventPriorityListObj.m_TPMSSVVIOLATION == m_TPMSSVVIOLATION
		&& EventPriorityListObj.m_TPMSSVRECOVERY == m_TPMSSVRECOVERY
		&& EventPriorityListObj.m_TPMSSAVIOLATION == m_TPMSSAVIOLATION
		&& EventPriorityListObj.m_TPMSSARECOVERY == m_TPMSSARECOVERY
		&& EventPriorityListObj.m_TPMURLVIOLATION == m_TPMURLVIOLATION
		&& EventPriorityListObj.m_TPMURLRECOVERY == m_TPMURLRECOVERY
		&& EventPriorityListObj.m_QOSTASKEVENT == m_QOSTASKEVENT
		&& EventPriorityListObj.m_QOSRTTVIOLATION == m_QOSRTTVIOLATION
		&& EventPriorityListObj.m_QOSRTTRECOVERY == m_QOSRTTRECOVERY
		&& EventPriorityListObj.m_QOSSTVIOLATION == m_QOSSTVIOLATION
		&& EventPriorityListObj.m_QOSSTRECOVERY == m_QOSSTRECOVERY
		&& EventPriorityListObj.m_QOSPDTVIOLATION == m_QOSPDTVIOLATION
		&& EventPriorityListObj.m_QOSPDTRECOVERY == m_QOSPDTRECOVERY
		&& EventPriorityListObj.m_SITASKEVENT == m_SITASKEVENT
		&& EventPriorityListObj.m_SIAPSVIOLATION == m_SIAPSVIOLATION
		&& EventPriorityListObj.m_SIRCVIOLATION == m_SIRCVIOLATION
		&& EventPriorityListObj.m_SISSVVIOLATION == m_SISSVVIOLATION
		&& EventPriorityListObj.m_SISSAVIOLATION == m_SISSAVIOLATION
		&& EventPriorityListObj.m_CSWATASKEVENT == m_CSWATASKEVENT
		&& EventPriorityListObj.m_WCMTASKEVENT == m_WCMTASKEVENT
		&& EventPriorityListObj.m_EP_FMES_EXIST == m_EP_FMES_EXIST
		&& EventPriorityListObj.m_EP_FMES_EXIST_RECOVERY == m_EP_FMES_EXIST_RECOVERY
		&& EventPriorityListObj.m_EP_FMES_NOT_EXIST == m_EP_FMES_NOT_EXIST
		&& EventPriorityListObj.m_EP_FMES_NOT_EXIST_RECOVERY == m_EP_FMES_NOT_EXIST_RECOVERY
		&& EventPriorityListObj.m_EP_FC_STATUS_CHANGED == m_EP_FC_STATUS_CHANGED
		&& EventPriorityListObj.m_EP_FS_UPPERVIOLATION == m_EP_FS_UPPERVIOLATION
		&& EventPriorityListObj.m_EP_FS_RECOVERY == m_EP_FS_RECOVERY
		&& EventPriorityListObj.m_EP_PMU_UPPERVIOLATION == m_EP_PMU_UPPERVIOLATION
		&& EventPriorityListObj.m_EP_PMU_RECOVERY == m_EP_PMU_RECOVERY
		&& EventPriorityListObj.m_EP_NTHR_UPPERVIOLATION == m_EP_NTHR_UPPERVIOLATION
		&& EventPriorityListObj.m_EP_NTHR_RECOVERY == m_EP_NTHR_RECOVERY
		&& EventPriorityListObj.m_EP_PPCPU_UPPERVIOLATION == m_EP_PPCPU_UPPERVIOLATION
		&& EventPriorityListObj.m_EP_PPCPU_RECOVERY == m_EP_PPCPU_RECOVERY
		&& EventPriorityListObj.m_EP_PPM_UPPERVIOLATION == m_EP_PPM_UPPERVIOLATION
		&& EventPriorityListObj.m_EP_PPM_RECOVERY == m_EP_PPM_RECOVERY
		&& EventPriorityListObj.m_EP_SCPU_UPPERVIOLATION == m_EP_SCPU_UPPERVIOLATION
		&& EventPriorityListObj.m_EP_SCPU_RECOVERY == m_EP_SCPU_RECOVERY
		&& EventPriorityListObj.m_EP_UCPU_UPPERVIOLATION == m_EP_UCPU_UPPERVIOLATION
		&& EventPriorityListObj.m_EP_UCPU_RECOVERY == m_EP_UCPU_RECOVERY
		&& EventPriorityListObj.m_EP_TCPU_UPPERVIOLATION == m_EP_TCPU_UPPERVIOLATION
		&& EventPriorityListObj.m_EP_TCPU_RECOVERY == m_EP_TCPU_RECOVERY
		&& EventPriorityListObj.m_EP_EL_WINEVENT_GENERATED == m_EP_EL_WINEVENT_GENERATED
		&& EventPriorityListObj.m_EP_SS_NOT_RUNNING == m_EP_SS_NOT_RUNNING
		&& EventPriorityListObj.m_EP_SS_NOT_RUNNING_RECOVERY == m_EP_SS_NOT_RUNNING_RECOVERY
		&& EventPriorityListObj.m_EP_SS_RUNNING == m_EP_SS_RUNNING
		&& EventPriorityListObj.m_EP_SS_RUNNING_RECOVERY == m_EP_SS_RUNNING_RECOVERY
		&& EventPriorityListObj.m_EP_PFSU_UPPERVIOLATION == m_EP_PFSU_UPPERVIOLATION
		&& EventPriorityListObj.m_EP_PFSU_RECOVERY == m_EP_PFSU_RECOVERY
		&& EventPriorityListObj.m_EP_MFSU_UPPERVIOLATION == m_EP_MFSU_UPPERVIOLATION
		&& EventPriorityListObj.m_EP_MFSU_RECOVERY == m_EP_MFSU_RECOVERY
		&& EventPriorityListObj.m_EP_IFSF_LOWERVIOLATION == m_EP_IFSF_LOWERVIOLATION
		&& EventPriorityListObj.m_EP_IFSF_RECOVERY == m_EP_IFSF_RECOVERY
		&& EventPriorityListObj.m_EP_PIFSF_LOWERVIOLATION == m_EP_PIFSF_LOWERVIOLATION
		&& EventPriorityListObj.m_EP_PIFSF_RECOVERY == m_EP_PIFSF_RECOVERY
		&& EventPriorityListObj.m_EP_PDU_UPPERVIOLATION == m_EP_PDU_UPPERVIOLATION
		&& EventPriorityListObj.m_EP_PDU_RECOVERY == m_EP_PDU_RECOVERY
		&& EventPriorityListObj.m_EP_KDU_UPPERVIOLATION == m_EP_KDU_UPPERVIOLATION
		&& EventPriorityListObj.m_EP_KDU_RECOVERY == m_EP_KDU_RECOVERY
		&& EventPriorityListObj.m_WS_AP_WSA_NOT_AVAILABLE == m_WS_AP_WSA_NOT_AVAILABLE
		&& EventPriorityListObj.m_WS_AP_WSA_AVAILABLE == m_WS_AP_WSA_AVAILABLE
		&& EventPriorityListObj.m_WS_AP_RPS_UPPERVIOLATION == m_WS_AP_RPS_UPPERVIOLATION
		&& EventPriorityListObj.m_WS_AP_RPS_RECOVERY == m_WS_AP_RPS_RECOVERY
		&& EventPriorityListObj.m_WS_AP_KBS_UPPERVIOLATION == m_WS_AP_KBS_UPPERVIOLATION
		&& EventPriorityListObj.m_WS_AP_KBS_RECOVERY == m_WS_AP_KBS_RECOVERY
		&& EventPriorityListObj.m_WS_IIS_WSA_NOT_AVAILABLE == m_WS_IIS_WSA_NOT_AVAILABLE
		&& EventPriorityListObj.m_WS_IIS_WSA_AVAILABLE == m_WS_IIS_WSA_AVAILABLE
		&& EventPriorityListObj.m_WS_IIS_PCH_UPPERVIOLATION == m_WS_IIS_PCH_UPPERVIOLATION
		&& EventPriorityListObj.m_WS_IIS_PCH_RECOVERY == m_WS_IIS_PCH_RECOVERY
		&& EventPriorityListObj.m_WS_IIS_RPS_UPPERVIOLATION == m_WS_IIS_RPS_UPPERVIOLATION
		&& EventPriorityListObj.m_WS_IIS_RPS_RECOVERY == m_WS_IIS_RPS_RECOVERY
		&& EventPriorityListObj.m_WS_IIS_KBSS_UPPERVIOLATION == m_WS_IIS_KBSS_UPPERVIOLATION
		&& EventPriorityListObj.m_WS_IIS_KBSS_RECOVERY == m_WS_IIS_KBSS_RECOVERY
		&& EventPriorityListObj.m_WS_IIS_KBRS_UPPERVIOLATION == m_WS_IIS_KBRS_UPPERVIOLATION
		&& EventPriorityListObj.m_WS_IIS_KBRS_RECOVERY == m_WS_IIS_KBRS_RECOVERY
		&& EventPriorityListObj.m_WS_IIS_CAC_UPPERVIOLATION == m_WS_IIS_CAC_UPPERVIOLATION
		&& EventPriorityListObj.m_WS_IIS_CAC_RECOVERY == m_WS_IIS_CAC_RECOVERY
		&& EventPriorityListObj.m_WS_IIS_EPS_UPPERVIOLATION == m_WS_IIS_EPS_UPPERVIOLATION
		&& EventPriorityListObj.m_WS_IIS_EPS_RECOVERY == m_WS_IIS_EPS_RECOVERY
		&& EventPriorityListObj.m_WS_IIS_MA_UPPERVIOLATION == m_WS_IIS_MA_UPPERVIOLATION
		&& EventPriorityListObj.m_WS_IIS_MA_RECOVERY == m_WS_IIS_MA_RECOVERY
		&& EventPriorityListObj.m_WS_IIS_RET_UPPERVIOLATION == m_WS_IIS_RET_UPPERVIOLATION
		&& EventPriorityListObj.m_WS_IIS_RET_RECOVERY == m_WS_IIS_RET_RECOVERY
		&& EventPriorityListObj.m_WS_IIS_RWT_UPPERVIOLATION == m_WS_IIS_RWT_UPPERVIOLATION
		&& EventPriorityListObj.m_WS_IIS_RWT_RECOVERY == m_WS_IIS_RWT_RECOVERY
		&& EventPriorityListObj.m_WS_IIS_RE_UPPERVIOLATION == m_WS_IIS_RE_UPPERVIOLATION
		&& EventPriorityListObj.m_WS_IIS_RE_RECOVERY == m_WS_IIS_RE_RECOVERY
		&& EventPriorityListObj.m_WS_IIS_RQ_UPPERVIOLATION == m_WS_IIS_RQ_UPPERVIOLATION
		&& EventPriorityListObj.m_WS_IIS_RQ_RECOVERY == m_WS_IIS_RQ_RECOVERY
		&& EventPriorityListObj.m_WS_IIS_CS_UPPERVIOLATION == m_WS_IIS_CS_UPPERVIOLATION
		&& EventPriorityListObj.m_WS_IIS_CS_RECOVERY == m_WS_IIS_CS_RECOVERY
		&& EventPriorityListObj.m_WS_IIS_TP_UPPERVIOLATION == m_WS_IIS_TP_UPPERVIOLATION
		&& EventPriorityListObj.m_WS_IIS_TP_RECOVERY == m_WS_IIS_TP_RECOVERY
		&& EventPriorityListObj.m_WS_IIS_TPS_UPPERVIOLATION == m_WS_IIS_TPS_UPPERVIOLATION
		&& EventPriorityListObj.m_WS_IIS_TPS_RECOVERY == m_WS_IIS_TPS_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_ADSS_NOT_AVAILABLE == m_WAS_WS_ADSS_NOT_AVAILABLE
		&& EventPriorityListObj.m_WAS_WS_ADSS_NOT_AVAILABLE_RECOVERY == m_WAS_WS_ADSS_NOT_AVAILABLE_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_ADSS_AVAILABLE == m_WAS_WS_ADSS_AVAILABLE
		&& EventPriorityListObj.m_WAS_WS_ADSS_AVAILABLE_RECOVERY == m_WAS_WS_ADSS_AVAILABLE_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_APSS_NOT_AVAILABLE == m_WAS_WS_APSS_NOT_AVAILABLE
		&& EventPriorityListObj.m_WAS_WS_APSS_NOT_AVAILABLE_RECOVERY == m_WAS_WS_APSS_NOT_AVAILABLE_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_APSS_AVAILABLE == m_WAS_WS_APSS_AVAILABLE
		&& EventPriorityListObj.m_WAS_WS_APSS_AVAILABLE_RECOVERY == m_WAS_WS_APSS_AVAILABLE_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_DBCC_UPPERVIOLATION == m_WAS_WS_DBCC_UPPERVIOLATION
		&& EventPriorityListObj.m_WAS_WS_DBCC_RECOVERY == m_WAS_WS_DBCC_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_DBCPM_UPPERVIOLATION == m_WAS_WS_DBCPM_UPPERVIOLATION
		&& EventPriorityListObj.m_WAS_WS_DBCPM_RECOVERY == m_WAS_WS_DBCPM_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_DBCWT_UPPERVIOLATION == m_WAS_WS_DBCWT_UPPERVIOLATION
		&& EventPriorityListObj.m_WAS_WS_DBCWT_RECOVERY == m_WAS_WS_DBCWT_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_DBCTN_UPPERVIOLATION == m_WAS_WS_DBCTN_UPPERVIOLATION
		&& EventPriorityListObj.m_WAS_WS_DBCTN_RECOVERY == m_WAS_WS_DBCTN_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_EJBMC_UPPERVIOLATION == m_WAS_WS_EJBMC_UPPERVIOLATION
		&& EventPriorityListObj.m_WAS_WS_EJBMC_RECOVERY == m_WAS_WS_EJBMC_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_EJBMRT_UPPERVIOLATION == m_WAS_WS_EJBMRT_UPPERVIOLATION
		&& EventPriorityListObj.m_WAS_WS_EJBMRT_RECOVERY == m_WAS_WS_EJBMRT_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_EJBAN_UPPERVIOLATION == m_WAS_WS_EJBAN_UPPERVIOLATION
		&& EventPriorityListObj.m_WAS_WS_EJBAN_RECOVERY == m_WAS_WS_EJBAN_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_JVMPU_UPPERVIOLATION == m_WAS_WS_JVMPU_UPPERVIOLATION
		&& EventPriorityListObj.m_WAS_WS_JVMPU_RECOVERY == m_WAS_WS_JVMPU_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_SRVLL_UPPERVIOLATION == m_WAS_WS_SRVLL_UPPERVIOLATION
		&& EventPriorityListObj.m_WAS_WS_SRVLL_RECOVERY == m_WAS_WS_SRVLL_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_SRVLR_UPPERVIOLATION == m_WAS_WS_SRVLR_UPPERVIOLATION
		&& EventPriorityListObj.m_WAS_WS_SRVLR_RECOVERY == m_WAS_WS_SRVLR_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_SRVLRT_UPPERVIOLATION == m_WAS_WS_SRVLRT_UPPERVIOLATION
		&& EventPriorityListObj.m_WAS_WS_SRVLRT_RECOVERY == m_WAS_WS_SRVLRT_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_SRVLEAS_UPPERVIOLATION == m_WAS_WS_SRVLEAS_UPPERVIOLATION
		&& EventPriorityListObj.m_WAS_WS_SRVLEAS_RECOVERY == m_WAS_WS_SRVLEAS_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_SRVLEIS_UPPERVIOLATION == m_WAS_WS_SRVLEIS_UPPERVIOLATION
		&& EventPriorityListObj.m_WAS_WS_SRVLEIS_RECOVERY == m_WAS_WS_SRVLEIS_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_ORBTC_UPPERVIOLATION == m_WAS_WS_ORBTC_UPPERVIOLATION
		&& EventPriorityListObj.m_WAS_WS_ORBTC_RECOVERY == m_WAS_WS_ORBTC_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_ORBTAA_UPPERVIOLATION == m_WAS_WS_ORBTAA_UPPERVIOLATION
		&& EventPriorityListObj.m_WAS_WS_ORBTAA_RECOVERY == m_WAS_WS_ORBTAA_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_ORBTAN_UPPERVIOLATION == m_WAS_WS_ORBTAN_UPPERVIOLATION
		&& EventPriorityListObj.m_WAS_WS_ORBTAN_RECOVERY == m_WAS_WS_ORBTAN_RECOVERY
		&& EventPriorityListObj.m_WAS_WS_ORBTPM_UPPERVIOLATION == m_WAS_WS_ORBTPM_UPPERVIOLATION
		&& EventPriorityListObj.m_WAS_WS_ORBTPM_RECOVERY == m_WAS_WS_ORBTPM_RECOVERY
		&& EventPriorityListObj.m_WCMTASKSTARTEXCEPTION == m_WCMTASKSTARTEXCEPTION
		&& EventPriorityListObj.m_WCMTASKSTARTFAILURE == m_WCMTASKSTARTFAILURE
		&& EventPriorityListObj.m_WCMTASKSTARTSUCCESS == m_WCMTASKSTARTSUCCESS
		&& EventPriorityListObj.m_WCMTASKEXECEXCEPTION == m_WCMTASKEXECEXCEPTION
		&& EventPriorityListObj.m_WCMTASKEXECFAILED == m_WCMTASKEXECFAILED
		&& EventPriorityListObj.m_WCMTASKSTOPCOMPLETE == m_WCMTASKSTOPCOMPLETE
		&& EventPriorityListObj.m_WCMTASKABORTED == m_WCMTASKABORTED
		&& EventPriorityListObj.m_WCMREPORTTASKEVENT == m_WCMREPORTTASKEVENT
		&& EventPriorityListObj.m_EVENT_LIST_1.equals(m_EVENT_LIST_1))
		{
			return true;
		}
		else
		{
			// Any single differing value, or a differing ID when IDs are compared, leads here, and
			// the result does not say which field differed.
			return false;
		}
	}
}
