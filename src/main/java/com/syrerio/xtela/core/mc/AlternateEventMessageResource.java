/*
 * Supplies the default display text of the event families and of single events, one public static
 * String per key. getContents builds the bundle's key and value table by reflection from the
 * public String fields of the runtime class. Adding a field is therefore all it takes to add a
 * key. A subclass for another locale overrides a text by declaring a field of the same name.
 */
package com.syrerio.xtela.core.mc;

import java.lang.reflect.Field;
import java.util.ListResourceBundle;
import java.util.Vector;

/**
 * Display names of the events and event families, as public static fields named after the
 * internal event name (see EventIdToName) or the family name (see EventFamily). EventMail reads
 * the fields by reflection; as a bundle, the keys are the field names. A locale's subclass must
 * declare every field it translates.
 */
public class AlternateEventMessageResource extends ListResourceBundle {

	/**
	 * These eight names match the constant names of EventFamily, so a name returned by
	 * getEventFamilyNameFromID works directly as a key. Family 0x4 gives "ec_EVENT_PERFORMANCE",
	 * shown as "Performance". Any number not listed gives "ec_EVENT_UNKNOWN", shown as "Unknown".
	 */
	public static String ec_EVENT_UNKNOWN = "Unknown";
	public static String ec_EVENT_FAILURE = "Failure";
	public static String ec_EVENT_PERFORMANCE = "Performance";
	public static String ec_EVENT_STATE_CHANGE = "State change";
	public static String ec_EVENT_WARNING = "Warning";
	public static String ec_EVENT_HEALTH = "Health";
	public static String ec_EVENT_SFTPLC_ACTIVITY = "Activity";
	public static String ec_EVENT_TASK_FILE_STATUS = "Task file status";

	/**
	 * From here on each field is an event's name, and its value is that event's text. The field
	 * name, not the text, is the key: changing a value alters only what is shown, while renaming a
	 * field changes the key every lookup must use.
	 */
	public static String ENDPOINT_UNINSTALLED = "Endpoint uninstalled";
	public static String HEARTBEATMISSING = "Endpoint heartbeat missing";
	public static String AUTHORIZATIONFAILURE = "Authorization failure";
	public static String AUTHSERVICESUCCESS = "Authentication service success";
	public static String AUTHSERVICEFAILURE = "Authentication service failure";
	public static String SERVERAUTHFAILED = "Server authentication failed";
	public static String MAILSERVICEFAILED = "Mail service failed";
	public static String SNMPSERVICEFAILED = "SNMP service failed";
	public static String TECSERVICEFAILED = "TEC service failed";
	public static String EXECSERVICEFAILED = "Exec service failed";
	public static String ENDPOINT_INSTALLATION = "Endpoint installed";
	public static String EXECSTATUSFAILED = "Exec action returned an error";
	public static String EXECFAILED = "Exec action failed to start";
	public static String UNKNOWN_ENDPOINT = "Unknown endpoint";
	public static String TECEVENTLOSTDATA = "TEC event lost data";
	public static String EXEC_COMPLETE = "Exec action complete";
	public static String GENERIC_EVENT = "Generic event";
	public static String TESMSERVICEFAILED = "TESM service failed";
	public static String EVENT_SUBSYSTEM_EXCEPTION = "Event subsystem exception";
	public static String AUTOUPDATE_STARTED = "Auto update started";
	public static String AUTOUPDATE_COMPLETE = "Auto update complete";
	public static String AUTOUPDATE_FAILED = "Auto update failed";
	public static String HEARTBEATRECOVERY = "Endpoint heartbeat recovered";
	/**
	 * Like the QoS and SI groups below, this group starts with a task event and goes on to
	 * violation and recovery pairs. Its texts read "STI" while the fields read TPM, which has no
	 * effect on lookups since only the field name is the key.
	 */
	public static String TPMTASKEVENT = "STI task event";
	public static String TPMRTTVIOLATION = "STI RTT violation";
	public static String TPMRTTRECOVERY = "STI RTT recovery";
	public static String TPMSTVIOLATION = "STI ST violation";
	public static String TPMSTRECOVERY = "STI ST recovery";
	public static String TPMRCVIOLATION = "STI RC violation";
	public static String TPMRCRECOVERY = "STI RC recovery";
	public static String TPMSSVVIOLATION = "STI SSV violation";
	public static String TPMSSVRECOVERY = "STI SSV recovery";
	public static String TPMSSAVIOLATION = "STI SSA violation";
	public static String TPMSSARECOVERY = "STI SSA recovery";
	public static String TPMURLVIOLATION = "STI URL violation";
	public static String TPMURLRECOVERY = "STI URL recovery";
	/**
	 * A task event, then violation and recovery pairs whose names differ only in their last word.
	 */
	public static String QOSTASKEVENT = "QoS task event";
	public static String QOSRTTVIOLATION = "QoS RTT violation";
	public static String QOSRTTRECOVERY = "QoS RTT recovery";
	public static String QOSSTVIOLATION = "QoS ST violation";
	public static String QOSSTRECOVERY = "QoS ST recovery";
	public static String QOSPDTVIOLATION = "QoS PDT violation";
	public static String QOSPDTRECOVERY = "QoS PDT recovery";
	/**
	 * This group has violation events but no recovery events.
	 */
	public static String SITASKEVENT = "SI task event";
	public static String SIAPSVIOLATION = "SI APS violation";
	public static String SIRCVIOLATION = "SI RC violation";
	public static String SISSVVIOLATION = "SI SSV violation";
	public static String SISSAVIOLATION = "SI SSA violation";
	public static String CSWATASKEVENT = "CSWA task event";
	public static String WCMTASKEVENT = "WCM task event";
	/**
	 * The endpoint fields mix two pair forms. For the existence and running states, the recovery
	 * key is the event's name with _RECOVERY appended. For the threshold events, such as
	 * EP_FS_UPPERVIOLATION and EP_FS_RECOVERY, the recovery key drops the violation word. A pair
	 * therefore cannot be matched by one suffix rule.
	 */
	public static String EP_FMES_EXIST = "Endpoint FMES exists";
	public static String EP_FMES_EXIST_RECOVERY = "Endpoint FMES exists recovery";
	public static String EP_FMES_NOT_EXIST = "Endpoint FMES does not exist";
	public static String EP_FMES_NOT_EXIST_RECOVERY = "Endpoint FMES does not exist recovery";
	/**
	 * A single event with no recovery field, as is EP_EL_WINEVENT_GENERATED below.
	 */
	public static String EP_FC_STATUS_CHANGED = "Endpoint FC status changed";
	public static String EP_FS_UPPERVIOLATION = "Endpoint FS upper threshold violation";
	public static String EP_FS_RECOVERY = "Endpoint FS recovery";
	public static String EP_PMU_UPPERVIOLATION = "Endpoint PMU upper threshold violation";
	public static String EP_PMU_RECOVERY = "Endpoint PMU recovery";
	public static String EP_NTHR_UPPERVIOLATION = "Endpoint NTHR upper threshold violation";
	public static String EP_NTHR_RECOVERY = "Endpoint NTHR recovery";
	public static String EP_PPCPU_UPPERVIOLATION = "Endpoint PPCPU upper threshold violation";
	public static String EP_PPCPU_RECOVERY = "Endpoint PPCPU recovery";
	public static String EP_PPM_UPPERVIOLATION = "Endpoint PPM upper threshold violation";
	public static String EP_PPM_RECOVERY = "Endpoint PPM recovery";
	public static String EP_SCPU_UPPERVIOLATION = "Endpoint SCPU upper threshold violation";
	public static String EP_SCPU_RECOVERY = "Endpoint SCPU recovery";
	public static String EP_UCPU_UPPERVIOLATION = "Endpoint UCPU upper threshold violation";
	public static String EP_UCPU_RECOVERY = "Endpoint UCPU recovery";
	public static String EP_TCPU_UPPERVIOLATION = "Endpoint TCPU upper threshold violation";
	public static String EP_TCPU_RECOVERY = "Endpoint TCPU recovery";
	public static String EP_EL_WINEVENT_GENERATED = "Endpoint EL WINEVENT GENERATED";
	public static String EP_SS_NOT_RUNNING = "Endpoint SS NOT RUNNING";
	public static String EP_SS_NOT_RUNNING_RECOVERY = "Endpoint SS NOT RUNNING recovery";
	public static String EP_SS_RUNNING = "Endpoint SS RUNNING";
	public static String EP_SS_RUNNING_RECOVERY = "Endpoint SS RUNNING recovery";
	public static String EP_PFSU_UPPERVIOLATION = "Endpoint PFSU upper threshold violation";
	public static String EP_PFSU_RECOVERY = "Endpoint PFSU recovery";
	public static String EP_MFSU_UPPERVIOLATION = "Endpoint MFSU upper threshold violation";
	public static String EP_MFSU_RECOVERY = "Endpoint MFSU recovery";
	/**
	 * Unlike the other threshold events of this group, these two are lower threshold violations.
	 */
	public static String EP_IFSF_LOWERVIOLATION = "Endpoint IFSF lower threshold violation";
	public static String EP_IFSF_RECOVERY = "Endpoint IFSF recovery";
	public static String EP_PIFSF_LOWERVIOLATION = "Endpoint PIFSF lower threshold violation";
	public static String EP_PIFSF_RECOVERY = "Endpoint PIFSF recovery";
	public static String EP_PDU_UPPERVIOLATION = "Endpoint PDU upper threshold violation";
	public static String EP_PDU_RECOVERY = "Endpoint PDU recovery";
	public static String EP_KDU_UPPERVIOLATION = "Endpoint KDU upper threshold violation";
	public static String EP_KDU_RECOVERY = "Endpoint KDU recovery";
	/**
	 * For AP and IIS, availability comes as a NOT_AVAILABLE and AVAILABLE pair with no recovery
	 * field, and thresholds as UPPERVIOLATION and RECOVERY pairs.
	 */
	public static String WS_AP_WSA_NOT_AVAILABLE = "AP WSA not available";
	public static String WS_AP_WSA_AVAILABLE = "AP WSA available";
	public static String WS_AP_RPS_UPPERVIOLATION = "AP RPS upper threshold violation";
	public static String WS_AP_RPS_RECOVERY = "AP RPS recovery";
	public static String WS_AP_KBS_UPPERVIOLATION = "AP KBS upper threshold violation";
	public static String WS_AP_KBS_RECOVERY = "AP KBS recovery";
	public static String WS_IIS_WSA_NOT_AVAILABLE = "IIS WSA not available";
	public static String WS_IIS_WSA_AVAILABLE = "IIS WSA available";
	public static String WS_IIS_PCH_UPPERVIOLATION = "IIS PCH upper threshold violation";
	public static String WS_IIS_PCH_RECOVERY = "IIS PCH recovery";
	public static String WS_IIS_RPS_UPPERVIOLATION = "IIS RPS upper threshold violation";
	public static String WS_IIS_RPS_RECOVERY = "IIS RPS recovery";
	public static String WS_IIS_KBSS_UPPERVIOLATION = "IIS KBSS upper threshold violation";
	public static String WS_IIS_KBSS_RECOVERY = "IIS KBSS recovery";
	public static String WS_IIS_KBRS_UPPERVIOLATION = "IIS KBRS upper threshold violation";
	public static String WS_IIS_KBRS_RECOVERY = "IIS KBRS recovery";
	public static String WS_IIS_CAC_UPPERVIOLATION = "IIS CAC upper threshold violation";
	public static String WS_IIS_CAC_RECOVERY = "IIS CAC recovery";
	public static String WS_IIS_EPS_UPPERVIOLATION = "IIS EPS upper threshold violation";
	public static String WS_IIS_EPS_RECOVERY = "IIS EPS recovery";
	public static String WS_IIS_MA_UPPERVIOLATION = "IIS MA upper threshold violation";
	public static String WS_IIS_MA_RECOVERY = "IIS MA recovery";
	public static String WS_IIS_RET_UPPERVIOLATION = "IIS RET upper threshold violation";
	public static String WS_IIS_RET_RECOVERY = "IIS RET recovery";
	public static String WS_IIS_RWT_UPPERVIOLATION = "IIS RWT upper threshold violation";
	public static String WS_IIS_RWT_RECOVERY = "IIS RWT recovery";
	public static String WS_IIS_RE_UPPERVIOLATION = "IIS RE upper threshold violation";
	public static String WS_IIS_RE_RECOVERY = "IIS RE recovery";
	public static String WS_IIS_RQ_UPPERVIOLATION = "IIS RQ upper threshold violation";
	public static String WS_IIS_RQ_RECOVERY = "IIS RQ recovery";
	public static String WS_IIS_CS_UPPERVIOLATION = "IIS CS upper threshold violation";
	public static String WS_IIS_CS_RECOVERY = "IIS CS recovery";
	public static String WS_IIS_TP_UPPERVIOLATION = "IIS TP upper threshold violation";
	public static String WS_IIS_TP_RECOVERY = "IIS TP recovery";
	public static String WS_IIS_TPS_UPPERVIOLATION = "IIS TPS upper threshold violation";
	public static String WS_IIS_TPS_RECOVERY = "IIS TPS recovery";
	/**
	 * Unlike the AP and IIS availability events, each availability event here has its own recovery
	 * event, named by appending _RECOVERY.
	 */
	public static String WAS_WS_ADSS_NOT_AVAILABLE = "WAS ADSS not available";
	public static String WAS_WS_ADSS_NOT_AVAILABLE_RECOVERY = "WAS ADSS not available recovery";
	public static String WAS_WS_ADSS_AVAILABLE = "WAS ADSS available";
	public static String WAS_WS_ADSS_AVAILABLE_RECOVERY = "WAS ADSS available recovery";
	public static String WAS_WS_APSS_NOT_AVAILABLE = "WAS APSS not available";
	public static String WAS_WS_APSS_NOT_AVAILABLE_RECOVERY = "WAS APSS not available recovery";
	public static String WAS_WS_APSS_AVAILABLE = "WAS APSS available";
	public static String WAS_WS_APSS_AVAILABLE_RECOVERY = "WAS APSS available recovery";
	/**
	 * Threshold events from here on use the UPPERVIOLATION and RECOVERY form.
	 */
	public static String WAS_WS_DBCC_UPPERVIOLATION = "WAS DBCC upper threshold violation";
	public static String WAS_WS_DBCC_RECOVERY = "WAS DBCC recovery";
	public static String WAS_WS_DBCPM_UPPERVIOLATION = "WAS DBCPM upper threshold violation";
	public static String WAS_WS_DBCPM_RECOVERY = "WAS DBCPM recovery";
	public static String WAS_WS_DBCWT_UPPERVIOLATION = "WAS DBCWT upper threshold violation";
	public static String WAS_WS_DBCWT_RECOVERY = "WAS DBCWT recovery";
	public static String WAS_WS_DBCTN_UPPERVIOLATION = "WAS DBCTN upper threshold violation";
	public static String WAS_WS_DBCTN_RECOVERY = "WAS DBCTN recovery";
	public static String WAS_WS_EJBMC_UPPERVIOLATION = "WAS EJBMC upper threshold violation";
	public static String WAS_WS_EJBMC_RECOVERY = "WAS EJBMC recovery";
	public static String WAS_WS_EJBMRT_UPPERVIOLATION = "WAS EJBMRT upper threshold violation";
	public static String WAS_WS_EJBMRT_RECOVERY = "WAS EJBMRT recovery";
	public static String WAS_WS_EJBAN_UPPERVIOLATION = "WAS EJBAN upper threshold violation";
	public static String WAS_WS_EJBAN_RECOVERY = "WAS EJBAN recovery";
	public static String WAS_WS_JVMPU_UPPERVIOLATION = "WAS JVMPU upper threshold violation";
	public static String WAS_WS_JVMPU_RECOVERY = "WAS JVMPU recovery";
	public static String WAS_WS_SRVLL_UPPERVIOLATION = "WAS SRVLL upper threshold violation";
	public static String WAS_WS_SRVLL_RECOVERY = "WAS SRVLL recovery";
	public static String WAS_WS_SRVLR_UPPERVIOLATION = "WAS SRVLR upper threshold violation";
	public static String WAS_WS_SRVLR_RECOVERY = "WAS SRVLR recovery";
	public static String WAS_WS_SRVLRT_UPPERVIOLATION = "WAS SRVLRT upper threshold violation";
	public static String WAS_WS_SRVLRT_RECOVERY = "WAS SRVLRT recovery";
	public static String WAS_WS_SRVLEAS_UPPERVIOLATION = "WAS SRVLEAS upper threshold violation";
	public static String WAS_WS_SRVLEAS_RECOVERY = "WAS SRVLEAS recovery";
	public static String WAS_WS_SRVLEIS_UPPERVIOLATION = "WAS SRVLEIS upper threshold violation";
	public static String WAS_WS_SRVLEIS_RECOVERY = "WAS SRVLEIS recovery";
	public static String WAS_WS_ORBTC_UPPERVIOLATION = "WAS ORBTC upper threshold violation";
	public static String WAS_WS_ORBTC_RECOVERY = "WAS ORBTC recovery";
	public static String WAS_WS_ORBTAA_UPPERVIOLATION = "WAS ORBTAA upper threshold violation";
	public static String WAS_WS_ORBTAA_RECOVERY = "WAS ORBTAA recovery";
	public static String WAS_WS_ORBTAN_UPPERVIOLATION = "WAS ORBTAN upper threshold violation";
	public static String WAS_WS_ORBTAN_RECOVERY = "WAS ORBTAN recovery";
	public static String WAS_WS_ORBTPM_UPPERVIOLATION = "WAS ORBTPM upper threshold violation";
	public static String WAS_WS_ORBTPM_RECOVERY = "WAS ORBTPM recovery";
	/**
	 * Task life-cycle events, one field each with no recovery counterpart. WCMTASKEVENT above is a
	 * separate key.
	 */
	public static String WCMTASKSTARTEXCEPTION = "WCM task start exception";
	public static String WCMTASKSTARTFAILURE = "WCM task start failure";
	public static String WCMTASKSTARTSUCCESS = "WCM task start success";
	public static String WCMTASKEXECEXCEPTION = "WCM task execution exception";
	public static String WCMTASKEXECFAILED = "WCM task execution failed";
	public static String WCMTASKSTOPCOMPLETE = "WCM task stop complete";
	public static String WCMTASKABORTED = "WCM task aborted";
	/**
	 * A key added after this field needs no other change, since getContents finds fields by
	 * reflection.
	 */
	public static String WCMREPORTTASKEVENT = "WCM report task event";

	/**
	 * ListResourceBundle calls this to load its table and keeps the table from that call. A later
	 * assignment to these public, non-final fields reaches code that reads the fields directly,
	 * but not lookups through a bundle already loaded.
	 */
	protected Object[][] getContents() {
		// getFields returns the public fields of the runtime class and of its superclasses, so a
		// locale subclass's table holds this class's keys too, next to the fields it declares
		// itself.
		Field[] fields = getClass().getFields();
		Vector contents = new Vector();
		// A single try covers the whole loop: an IllegalAccessException or NoSuchFieldException
		// ends the scan, and the entries gathered before it are still returned.
		try {
			for (int i = 0; i < fields.length; i++) {
				// Only String fields become entries. The value is fetched through getField by name
				// rather than from fields[i], and getField finds the most derived declaration. So
				// when a subclass redeclares a field, the entry carries the subclass's text.
				if (fields[i].getType() == String.class)
					contents.addElement(new Object[] { fields[i].getName(), getClass().getField(fields[i].getName()).get(null) });
			}
		} catch (IllegalAccessException e) {
		} catch (NoSuchFieldException e) {
		}
		// Each row is the two-element key and value array built above, the form ListResourceBundle
		// expects. With no String fields the table is empty.
		Object[][] result = new Object[contents.size()][];
		contents.copyInto(result);
		return result;
	}
}
