package com.syrerio.xtela.core.objectmodel.common;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

// Holds a priority for each event type. Setting a priority marks the object
// as out of sync with the database.
public class EventPriorityList implements PersistentObject,Cloneable
{
	
	/**
	 * Identifier of this list. It is stored as given, including null, and setting it does not
	 * affect the sync flag.
	 */
	private String m_epl_ID;
	/**
	 * One priority per event type. Setters take any int with no range check, so zero, negative and
	 * very large values are stored as given. A field that is never assigned reads as the int
	 * default 0.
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
	private int m_EP_FMES_EXIST;
	private int m_EP_FMES_EXIST_RECOVERY;
	private int m_EP_FMES_NOT_EXIST;
	private int m_EP_FMES_NOT_EXIST_RECOVERY;
	private int m_EP_FC_STATUS_CHANGED;
	private int m_EP_FS_UPPERVIOLATION;
	private int m_EP_FS_RECOVERY;
	/**
	 * Every priority setter clears this flag, even when the new value equals the old one. A caller
	 * that writes back unchanged values still leaves the object marked as out of sync. None of the
	 * accessors here set the flag back to true.
	 */
	private boolean m_insync_withdb;
	
	
	/**
	 * Returns the epl_ID.
	 * @return String
	 */
	public String getEpl_ID() {
		return m_epl_ID;
	}
	
	/**
	 * Sets the epl_ID.
	 * @param epl_ID The epl_ID to set
	 */
	public void setEpl_ID(String epl_ID) {
		// Unlike the priority setters, this leaves m_insync_withdb untouched. Changing only the ID
		// does not by itself mark the object as out of sync.
		this.m_epl_ID = epl_ID;
	}
	
	/**
	 * Returns the ENDPOINT_UNINSTALLED.
	 * @return int
	 */
	public int getENDPOINT_UNINSTALLED() {
		
		return m_ENDPOINT_UNINSTALLED;
	}
	
	/**
	 * Sets the ENDPOINT_UNINSTALLED.
	 * @param ENDPOINT_UNINSTALLED The ENDPOINT_UNINSTALLED to set
	 */
	public void setENDPOINT_UNINSTALLED(int ENDPOINT_UNINSTALLED) {
		// The value write and the flag clear are two separate steps with no locking. A thread
		// reading without synchronization may see one of them without the other.
		this.m_ENDPOINT_UNINSTALLED = ENDPOINT_UNINSTALLED;
		// Clearing the flag after the write is what lets this object be recognised as differing
		// from the database. Any new priority field needs a setter that does the same, or changes
		// to it would not be seen as unsaved.
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the HEARTBEATMISSING.
	 * @return int
	 */
	public int getHEARTBEATMISSING() {
		
		return m_HEARTBEATMISSING;
	}
	
	/**
	 * Sets the HEARTBEATMISSING.
	 * @param HEARTBEATMISSING The HEARTBEATMISSING to set
	 */
	public void setHEARTBEATMISSING(int HEARTBEATMISSING) {
		this.m_HEARTBEATMISSING = HEARTBEATMISSING;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the AUTHORIZATIONFAILURE.
	 * @return int
	 */
	public int getAUTHORIZATIONFAILURE() {
		
		return m_AUTHORIZATIONFAILURE;
	}
	
	/**
	 * Sets the AUTHORIZATIONFAILURE.
	 * @param AUTHORIZATIONFAILURE The AUTHORIZATIONFAILURE to set
	 */
	public void setAUTHORIZATIONFAILURE(int AUTHORIZATIONFAILURE) {
		this.m_AUTHORIZATIONFAILURE = AUTHORIZATIONFAILURE;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the AUTHSERVICESUCCESS.
	 * @return int
	 */
	public int getAUTHSERVICESUCCESS() {
		
		return m_AUTHSERVICESUCCESS;
	}
	
	/**
	 * Sets the AUTHSERVICESUCCESS.
	 * @param AUTHSERVICESUCCESS The AUTHSERVICESUCCESS to set
	 */
	public void setAUTHSERVICESUCCESS(int AUTHSERVICESUCCESS) {
		this.m_AUTHSERVICESUCCESS = AUTHSERVICESUCCESS;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the AUTHSERVICEFAILURE.
	 * @return int
	 */
	public int getAUTHSERVICEFAILURE() {
		
		return m_AUTHSERVICEFAILURE;
	}
	
	/**
	 * Sets the AUTHSERVICEFAILURE.
	 * @param AUTHSERVICEFAILURE The AUTHSERVICEFAILURE to set
	 */
	public void setAUTHSERVICEFAILURE(int AUTHSERVICEFAILURE) {
		this.m_AUTHSERVICEFAILURE = AUTHSERVICEFAILURE;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the SERVERAUTHFAILED.
	 * @return int
	 */
	public int getSERVERAUTHFAILED() {
		
		return m_SERVERAUTHFAILED;
	}
	
	/**
	 * Sets the SERVERAUTHFAILED.
	 * @param SERVERAUTHFAILED The SERVERAUTHFAILED to set
	 */
	public void setSERVERAUTHFAILED(int SERVERAUTHFAILED) {
		this.m_SERVERAUTHFAILED = SERVERAUTHFAILED;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the MAILSERVICEFAILED.
	 * @return int
	 */
	public int getMAILSERVICEFAILED() {
		
		return m_MAILSERVICEFAILED;
	}
	
	/**
	 * Sets the MAILSERVICEFAILED.
	 * @param MAILSERVICEFAILED The MAILSERVICEFAILED to set
	 */
	public void setMAILSERVICEFAILED(int MAILSERVICEFAILED) {
		this.m_MAILSERVICEFAILED = MAILSERVICEFAILED;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the SNMPSERVICEFAILED.
	 * @return int
	 */
	public int getSNMPSERVICEFAILED() {
		
		return m_SNMPSERVICEFAILED;
	}
	
	/**
	 * Sets the SNMPSERVICEFAILED.
	 * @param SNMPSERVICEFAILED The SNMPSERVICEFAILED to set
	 */
	public void setSNMPSERVICEFAILED(int SNMPSERVICEFAILED) {
		this.m_SNMPSERVICEFAILED = SNMPSERVICEFAILED;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the TECSERVICEFAILED.
	 * @return int
	 */
	public int getTECSERVICEFAILED() {
		
		return m_TECSERVICEFAILED;
	}
	
	/**
	 * Sets the TECSERVICEFAILED.
	 * @param TECSERVICEFAILED The TECSERVICEFAILED to set
	 */
	public void setTECSERVICEFAILED(int TECSERVICEFAILED) {
		this.m_TECSERVICEFAILED = TECSERVICEFAILED;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the EXECSERVICEFAILED.
	 * @return int
	 */
	public int getEXECSERVICEFAILED() {
		
		return m_EXECSERVICEFAILED;
	}
	
	/**
	 * Sets the EXECSERVICEFAILED.
	 * @param EXECSERVICEFAILED The EXECSERVICEFAILED to set
	 */
	public void setEXECSERVICEFAILED(int EXECSERVICEFAILED) {
		this.m_EXECSERVICEFAILED = EXECSERVICEFAILED;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the ENDPOINT_INSTALLATION.
	 * @return int
	 */
	public int getENDPOINT_INSTALLATION() {
		
		return m_ENDPOINT_INSTALLATION;
	}
	
	/**
	 * Sets the ENDPOINT_INSTALLATION.
	 * @param ENDPOINT_INSTALLATION The ENDPOINT_INSTALLATION to set
	 */
	public void setENDPOINT_INSTALLATION(int ENDPOINT_INSTALLATION) {
		this.m_ENDPOINT_INSTALLATION = ENDPOINT_INSTALLATION;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the EXECSTATUSFAILED.
	 * @return int
	 */
	public int getEXECSTATUSFAILED() {
		
		return m_EXECSTATUSFAILED;
	}
	
	/**
	 * Sets the EXECSTATUSFAILED.
	 * @param EXECSTATUSFAILED The EXECSTATUSFAILED to set
	 */
	public void setEXECSTATUSFAILED(int EXECSTATUSFAILED) {
		this.m_EXECSTATUSFAILED = EXECSTATUSFAILED;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the EXECFAILED.
	 * @return int
	 */
	public int getEXECFAILED() {
		
		return m_EXECFAILED;
	}
	
	/**
	 * Sets the EXECFAILED.
	 * @param EXECFAILED The EXECFAILED to set
	 */
	public void setEXECFAILED(int EXECFAILED) {
		this.m_EXECFAILED = EXECFAILED;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the UNKNOWN_ENDPOINT.
	 * @return int
	 */
	public int getUNKNOWN_ENDPOINT() {
		
		return m_UNKNOWN_ENDPOINT;
	}
	
	/**
	 * Sets the UNKNOWN_ENDPOINT.
	 * @param UNKNOWN_ENDPOINT The UNKNOWN_ENDPOINT to set
	 */
	public void setUNKNOWN_ENDPOINT(int UNKNOWN_ENDPOINT) {
		this.m_UNKNOWN_ENDPOINT = UNKNOWN_ENDPOINT;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the TECEVENTLOSTDATA.
	 * @return int
	 */
	public int getTECEVENTLOSTDATA() {
		
		return m_TECEVENTLOSTDATA;
	}
	
	/**
	 * Sets the TECEVENTLOSTDATA.
	 * @param TECEVENTLOSTDATA The TECEVENTLOSTDATA to set
	 */
	public void setTECEVENTLOSTDATA(int TECEVENTLOSTDATA) {
		this.m_TECEVENTLOSTDATA = TECEVENTLOSTDATA;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the EXEC_COMPLETE.
	 * @return int
	 */
	public int getEXEC_COMPLETE() {
		
		return m_EXEC_COMPLETE;
	}
	
	/**
	 * Sets the EXEC_COMPLETE.
	 * @param EXEC_COMPLETE The EXEC_COMPLETE to set
	 */
	public void setEXEC_COMPLETE(int EXEC_COMPLETE) {
		this.m_EXEC_COMPLETE = EXEC_COMPLETE;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the GENERIC_EVENT.
	 * @return int
	 */
	public int getGENERIC_EVENT() {
		
		return m_GENERIC_EVENT;
	}
	
	/**
	 * Sets the GENERIC_EVENT.
	 * @param GENERIC_EVENT The GENERIC_EVENT to set
	 */
	public void setGENERIC_EVENT(int GENERIC_EVENT) {
		this.m_GENERIC_EVENT = GENERIC_EVENT;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the stored value unchanged. No lookup or default substitution happens here, so an
	 * unset priority reads as 0.
	 */
	public int getTESMSERVICEFAILED() {
		
		return m_TESMSERVICEFAILED;
	}
	
	/**
	 * Sets the TESMSERVICEFAILED.
	 * @param TESMSERVICEFAILED The TESMSERVICEFAILED to set
	 */
	public void setTESMSERVICEFAILED(int TESMSERVICEFAILED) {
		this.m_TESMSERVICEFAILED = TESMSERVICEFAILED;
		m_insync_withdb = false;
	}

	public int getEVENT_SUBSYSTEM_EXCEPTION() {
		
		return m_EVENT_SUBSYSTEM_EXCEPTION;
	}
	
	/**
	 * Sets the EVENT_SUBSYSTEM_EXCEPTION.
	 * @param EVENT_SUBSYSTEM_EXCEPTION The EVENT_SUBSYSTEM_EXCEPTION to set
	 */
	public void setEVENT_SUBSYSTEM_EXCEPTION(int EVENT_SUBSYSTEM_EXCEPTION) {
		this.m_EVENT_SUBSYSTEM_EXCEPTION = EVENT_SUBSYSTEM_EXCEPTION;
		m_insync_withdb = false;
	}	
	/**
	 * Same contract as the getters above: a plain read of the field, with no effect on the sync
	 * flag.
	 */
	public int getAUTOUPDATE_STARTED() {
		
		return m_AUTOUPDATE_STARTED;
	}
	
	/**
	 * Sets the AUTOUPDATE_STARTED.
	 * @param AUTOUPDATE_STARTED The AUTOUPDATE_STARTED to set
	 */
	public void setAUTOUPDATE_STARTED(int AUTOUPDATE_STARTED) {
		this.m_AUTOUPDATE_STARTED = AUTOUPDATE_STARTED;
		m_insync_withdb = false;
	}	
	
	/**
	 * Reading never changes the sync flag; only the setters do.
	 */
	public int getAUTOUPDATE_COMPLETE() {
		
		return m_AUTOUPDATE_COMPLETE;
	}
	
	/**
	 * Sets the AUTOUPDATE_COMPLETE.
	 * @param AUTOUPDATE_COMPLETE The AUTOUPDATE_COMPLETE to set
	 */
	public void setAUTOUPDATE_COMPLETE(int AUTOUPDATE_COMPLETE) {
		this.m_AUTOUPDATE_COMPLETE = AUTOUPDATE_COMPLETE;
		m_insync_withdb = false;
	}
	
	public int getAUTOUPDATE_FAILED() {
		
		return m_AUTOUPDATE_FAILED;
	}
	
	/**
	 * Sets the AUTOUPDATE_FAILED.
	 * @param AUTOUPDATE_FAILED The AUTOUPDATE_FAILED to set
	 */
	public void setAUTOUPDATE_FAILED(int AUTOUPDATE_FAILED) {
		this.m_AUTOUPDATE_FAILED = AUTOUPDATE_FAILED;
		m_insync_withdb = false;
	}
	
	public int getHEARTBEATRECOVERY() {
		
		return m_HEARTBEATRECOVERY;
	}
	
	/**
	 * From here on the setters carry no doc comment but keep the same rule: assign the field, then
	 * clear the sync flag.
	 */
	public void setHEARTBEATRECOVERY(int HEARTBEATRECOVERY) {
		this.m_HEARTBEATRECOVERY = HEARTBEATRECOVERY;
		m_insync_withdb = false;
	}

	/**
	 * This getter and setter pair follows the same pattern as every other priority: the read has
	 * no side effect, and the write clears the flag.
	 */
	public int getTPMTASKEVENT() {
		
		return m_TPMTASKEVENT;
	}
	
	public void setTPMTASKEVENT(int TPMTASKEVENT) {
		this.m_TPMTASKEVENT = TPMTASKEVENT;
		m_insync_withdb = false;
	}

	public int getTPMRTTVIOLATION() {
		
		return m_TPMRTTVIOLATION;
	}
	
	public void setTPMRTTVIOLATION(int TPMRTTVIOLATION) {
		this.m_TPMRTTVIOLATION = TPMRTTVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getTPMRTTRECOVERY() {
		
		return m_TPMRTTRECOVERY;
	}
	
	public void setTPMRTTRECOVERY(int TPMRTTRECOVERY) {
		this.m_TPMRTTRECOVERY = TPMRTTRECOVERY;
		m_insync_withdb = false;
	}
	
	public int getTPMSTVIOLATION() {
		
		return m_TPMSTVIOLATION;
	}
	
	public void setTPMSTVIOLATION(int TPMSTVIOLATION) {
		this.m_TPMSTVIOLATION = TPMSTVIOLATION;
		m_insync_withdb = false;
	}
	
	
	public int getTPMSTRECOVERY() {
		
		return m_TPMSTRECOVERY;
	}
	
	public void setTPMSTRECOVERY(int TPMSTRECOVERY) {
		this.m_TPMSTRECOVERY = TPMSTRECOVERY;
		m_insync_withdb = false;
	}
	
	public int getTPMRCVIOLATION() {
		
		return m_TPMRCVIOLATION;
	}
	
	public void setTPMRCVIOLATION(int TPMRCVIOLATION) {
		this.m_TPMRCVIOLATION = TPMRCVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getTPMRCRECOVERY() {
		
		return m_TPMRCRECOVERY;
	}
	
	public void setTPMRCRECOVERY(int TPMRCRECOVERY) {
		this.m_TPMRCRECOVERY = TPMRCRECOVERY;
		m_insync_withdb = false;
	}
	
	public int getTPMSSVVIOLATION() {
		
		return m_TPMSSVVIOLATION;
	}
	
	public void setTPMSSVVIOLATION(int TPMSSVVIOLATION) {
		this.m_TPMSSVVIOLATION = TPMSSVVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getTPMSSVRECOVERY() {
		
		return m_TPMSSVRECOVERY;
	}
	
	public void setTPMSSVRECOVERY(int TPMSSVRECOVERY) {
		this.m_TPMSSVRECOVERY = TPMSSVRECOVERY;
		m_insync_withdb = false;
	}

	public int getTPMSSAVIOLATION() {
		
		return m_TPMSSAVIOLATION;
	}
	
	public void setTPMSSAVIOLATION(int TPMSSAVIOLATION) {
		this.m_TPMSSAVIOLATION = TPMSSAVIOLATION;
		m_insync_withdb = false;
	}

	public int getTPMSSARECOVERY() {
		
		return m_TPMSSARECOVERY;
	}
	
	public void setTPMSSARECOVERY(int TPMSSARECOVERY) {
		this.m_TPMSSARECOVERY = TPMSSARECOVERY;
		m_insync_withdb = false;
	}

	public int getTPMURLVIOLATION() {
		
		return m_TPMURLVIOLATION;
	}
	
	public void setTPMURLVIOLATION(int TPMURLVIOLATION) {
		this.m_TPMURLVIOLATION = TPMURLVIOLATION;
		m_insync_withdb = false;
	}

	public int getTPMURLRECOVERY() {
		
		return m_TPMURLRECOVERY;
	}
	
	public void setTPMURLRECOVERY(int TPMURLRECOVERY) {
		this.m_TPMURLRECOVERY = TPMURLRECOVERY;
		m_insync_withdb = false;
	}

	public int getQOSTASKEVENT() {
		
		return m_QOSTASKEVENT;
	}
	
	public void setQOSTASKEVENT(int QOSTASKEVENT) {
		this.m_QOSTASKEVENT = QOSTASKEVENT;
		m_insync_withdb = false;
	}

	public int getQOSRTTVIOLATION() {
		
		return m_QOSRTTVIOLATION;
	}
	
	public void setQOSRTTVIOLATION(int QOSRTTVIOLATION) {
		this.m_QOSRTTVIOLATION = QOSRTTVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getQOSRTTRECOVERY() {
		
		return m_QOSRTTRECOVERY;
	}
	
	public void setQOSRTTRECOVERY(int QOSRTTRECOVERY) {
		this.m_QOSRTTRECOVERY = QOSRTTRECOVERY;
		m_insync_withdb = false;
	}

	public int getQOSSTVIOLATION() {
		
		return m_QOSSTVIOLATION;
	}
	
	public void setQOSSTVIOLATION(int QOSSTVIOLATION) {
		this.m_QOSSTVIOLATION = QOSSTVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getQOSSTRECOVERY() {
		
		return m_QOSSTRECOVERY;
	}
	
	public void setQOSSTRECOVERY(int QOSSTRECOVERY) {
		this.m_QOSSTRECOVERY = QOSSTRECOVERY;
		m_insync_withdb = false;
	}

	public int getQOSPDTVIOLATION() {
		
		return m_QOSPDTVIOLATION;
	}
	
	public void setQOSPDTVIOLATION(int QOSPDTVIOLATION) {
		this.m_QOSPDTVIOLATION = QOSPDTVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getQOSPDTRECOVERY() {
		
		return m_QOSPDTRECOVERY;
	}
	
	public void setQOSPDTRECOVERY(int QOSPDTRECOVERY) {
		this.m_QOSPDTRECOVERY = QOSPDTRECOVERY;
		m_insync_withdb = false;
	}
	
	public int getSITASKEVENT() {
		
		return m_SITASKEVENT;
	}
	
	public void setSITASKEVENT(int SITASKEVENT) {
		this.m_SITASKEVENT = SITASKEVENT;
		m_insync_withdb = false;
	}
	
	public int getSIAPSVIOLATION() {
		
		return m_SIAPSVIOLATION;
	}
	
	public void setSIAPSVIOLATION(int SIAPSVIOLATION) {
		this.m_SIAPSVIOLATION = SIAPSVIOLATION;
		m_insync_withdb = false;
	}

	public int getSIRCVIOLATION() {
		
		return m_SIRCVIOLATION;
	}
	
	public void setSIRCVIOLATION(int SIRCVIOLATION) {
		this.m_SIRCVIOLATION = SIRCVIOLATION;
		m_insync_withdb = false;
	}
	
	
	public int getSISSVVIOLATION() {
		
		return m_SISSVVIOLATION;
	}
	
	public void setSISSVVIOLATION(int SISSVVIOLATION) {
		this.m_SISSVVIOLATION = SISSVVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getSISSAVIOLATION() {
		
		return m_SISSAVIOLATION;
	}
	
	public void setSISSAVIOLATION(int SISSAVIOLATION) {
		this.m_SISSAVIOLATION = SISSAVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getCSWATASKEVENT() {
		
		return m_CSWATASKEVENT;
	}
	
	public void setCSWATASKEVENT(int CSWATASKEVENT) {
		this.m_CSWATASKEVENT = CSWATASKEVENT;
		m_insync_withdb = false;
	}

	public int getWCMTASKEVENT() {
		
		return m_WCMTASKEVENT;
	}
	
	public void setWCMTASKEVENT(int WCMTASKEVENT) {
		this.m_WCMTASKEVENT = WCMTASKEVENT;
		m_insync_withdb = false;
	}
	
	public int getEP_FMES_EXIST() 
	{
		return m_EP_FMES_EXIST;
	}
	/**
	 * The parameter is spelled ep_FMES_EXIST rather than matching the field. Renaming it to the
	 * field's own name without adding this. would make the assignment write to the parameter and
	 * leave the field unchanged.
	 */
	public void setEP_FMES_EXIST(int ep_FMES_EXIST) 
	{
		 // This group assigns without this. because the parameter name differs from the field
		 // name. The write still reaches the field, and the flag is cleared afterwards as
		 // elsewhere.
		 m_EP_FMES_EXIST = ep_FMES_EXIST;
		 m_insync_withdb = false;
	}
	public int getEP_FMES_EXIST_RECOVERY() 
	{
		return m_EP_FMES_EXIST_RECOVERY;
	}
	public void setEP_FMES_EXIST_RECOVERY(int ep_FMES_EXIST_RECOVERY) 
	{
		 m_EP_FMES_EXIST_RECOVERY = ep_FMES_EXIST_RECOVERY;
		 m_insync_withdb = false;
	}
	public int getEP_FMES_NOT_EXIST() 
	{
		return m_EP_FMES_NOT_EXIST;
	}
	
	public void setEP_FMES_NOT_EXIST(int ep_FMES_NOT_EXIST) 
	{
		 m_EP_FMES_NOT_EXIST = ep_FMES_NOT_EXIST;
		 m_insync_withdb = false;
	}
	public int getEP_FMES_NOT_EXIST_RECOVERY() 
	{
		return m_EP_FMES_NOT_EXIST_RECOVERY;
	}
	
	public void setEP_FMES_NOT_EXIST_RECOVERY(int ep_FMES_NOT_EXIST_RECOVERY) 
	{
		 m_EP_FMES_NOT_EXIST_RECOVERY = ep_FMES_NOT_EXIST_RECOVERY;
		 m_insync_withdb = false;
	}
	public int getEP_FC_STATUS_CHANGED() 
	{
		return m_EP_FC_STATUS_CHANGED;
	}
	public void setEP_FC_STATUS_CHANGED(int ep_FC_STATUS_CHANGED) 
	{
		 m_EP_FC_STATUS_CHANGED = ep_FC_STATUS_CHANGED;
		 m_insync_withdb = false;
	}
	
	public int getEP_FS_UPPERVIOLATION()
	{
		return m_EP_FS_UPPERVIOLATION;
	}
	/**
	 * The parameter drops only the m_ prefix, so this. here is not needed to reach the field. The
	 * flag is still cleared after the write.
	 */
	public void setEP_FS_UPPERVIOLATION(int EP_FS_UPPERVIOLATION)
	{
		this.m_EP_FS_UPPERVIOLATION = EP_FS_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getEP_FS_RECOVERY()
	{
		return m_EP_FS_RECOVERY;
	}
	
}
