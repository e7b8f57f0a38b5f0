package com.syrerio.xtela.core.objectmodel.common;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

/*
 * Getters and setters for the priority fields of the WS_IIS and WAS_WS event groups.
 * Each setter marks the object as out of sync with the database.
 */
public class EventPriorityList  implements PersistentObject,Cloneable {

	// Priorities to WS_IIS
	private int m_WS_IIS_KBRS_RECOVERY;
	/**
	 * All priority fields are plain ints that default to 0, so a getter returns 0 for any priority
	 * that was never set or loaded. No field has a range check, and negative or large values are
	 * stored as given.
	 */
	private int m_WS_IIS_CAC_UPPERVIOLATION;
	private int m_WS_IIS_CAC_RECOVERY;
	private int m_WS_IIS_EPS_UPPERVIOLATION;
	private int m_WS_IIS_EPS_RECOVERY;
	private int m_WS_IIS_MA_UPPERVIOLATION;
	private int m_WS_IIS_MA_RECOVERY;
	private int m_WS_IIS_RET_UPPERVIOLATION;
	private int m_WS_IIS_RET_RECOVERY;
	private int m_WS_IIS_RWT_UPPERVIOLATION;
	private int m_WS_IIS_RWT_RECOVERY;
	private int m_WS_IIS_RE_UPPERVIOLATION;
	private int m_WS_IIS_RE_RECOVERY;
	private int m_WS_IIS_RQ_UPPERVIOLATION;
	private int m_WS_IIS_RQ_RECOVERY;
	private int m_WS_IIS_CS_UPPERVIOLATION;
	private int m_WS_IIS_CS_RECOVERY;
	private int m_WS_IIS_TP_UPPERVIOLATION;
	private int m_WS_IIS_TP_RECOVERY;
	private int m_WS_IIS_TPS_UPPERVIOLATION;
	private int m_WS_IIS_TPS_RECOVERY;
	
	// Priorities to WAS_WS
	private int m_WAS_WS_ADSS_NOT_AVAILABLE;
	/**
	 * The WAS_WS fields come in pairs of an event and its recovery. Each member of a pair is
	 * stored and changed on its own, and no rule ties the two together.
	 */
	private int m_WAS_WS_ADSS_NOT_AVAILABLE_RECOVERY;
	private int m_WAS_WS_ADSS_AVAILABLE;
	private int m_WAS_WS_ADSS_AVAILABLE_RECOVERY;
	private int m_WAS_WS_APSS_NOT_AVAILABLE;
	private int m_WAS_WS_APSS_NOT_AVAILABLE_RECOVERY;
	private int m_WAS_WS_APSS_AVAILABLE;
	private int m_WAS_WS_APSS_AVAILABLE_RECOVERY;
	private int m_WAS_WS_DBCC_UPPERVIOLATION;
	private int m_WAS_WS_DBCC_RECOVERY;
	private int m_WAS_WS_DBCPM_UPPERVIOLATION;
	private int m_WAS_WS_DBCPM_RECOVERY;
	private int m_WAS_WS_DBCWT_UPPERVIOLATION;
	private int m_WAS_WS_DBCWT_RECOVERY;
	private int m_WAS_WS_DBCTN_UPPERVIOLATION;
	private int m_WAS_WS_DBCTN_RECOVERY;
	private int m_WAS_WS_EJBMC_UPPERVIOLATION;
	private int m_WAS_WS_EJBMC_RECOVERY;
	private int m_WAS_WS_EJBMRT_UPPERVIOLATION;
	private int m_WAS_WS_EJBMRT_RECOVERY;

	/**
	 * Starts false by Java default, so a freshly built object counts as out of sync with the
	 * database before any setter runs. Every setter in this class clears it, and none of the code
	 * here sets it back to true, so that has to happen wherever the object is loaded or saved.
	 */
	private boolean m_insync_withdb; /* persistence */

	/*
	 * ===== WS_IIS group ===========
	 */
	
	public int getWS_IIS_KBRS_RECOVERY() {
		// Returns the stored value directly, which is 0 if neither a setter nor a load has filled
		// it.
		return m_WS_IIS_KBRS_RECOVERY;
	}

	/**
	 * Sets the WS_IIS_KBRS_RECOVERY.
	 * @param WS_IIS_KBRS_RECOVERY  The WS_IIS_KBRS_RECOVERY to set
	 */
	public void setWS_IIS_KBRS_RECOVERY(int WS_IIS_KBRS_RECOVERY) {
		this.m_WS_IIS_KBRS_RECOVERY = WS_IIS_KBRS_RECOVERY;
		// The flag is cleared even when the new value equals the old one, so calling
		// setWS_IIS_KBRS_RECOVERY(5) twice in a row still marks the object as needing a write. A
		// new setter added here should clear the flag the same way, or its change may not be
		// written back.
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_CAC_UPPERVIOLATION() {
		return m_WS_IIS_CAC_UPPERVIOLATION;
	}

	/**
	 * Sets the WS_IIS_CAC_UPPERVIOLATION.
	 * @param WS_IIS_CAC_UPPERVIOLATION  The WS_IIS_CAC_UPPERVIOLATION to set
	 */
	public void setWS_IIS_CAC_UPPERVIOLATION(int WS_IIS_CAC_UPPERVIOLATION) {
		this.m_WS_IIS_CAC_UPPERVIOLATION = WS_IIS_CAC_UPPERVIOLATION;
		// Changing the upper-violation priority leaves the matching WS_IIS_CAC_RECOVERY untouched,
		// so callers that want both changed must set both.
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_CAC_RECOVERY() {
		return m_WS_IIS_CAC_RECOVERY;
	}

	/**
	 * Sets the WS_IIS_CAC_RECOVERY.
	 * @param WS_IIS_CAC_RECOVERY  The WS_IIS_CAC_RECOVERY to set
	 */
	public void setWS_IIS_CAC_RECOVERY(int WS_IIS_CAC_RECOVERY) {
		this.m_WS_IIS_CAC_RECOVERY = WS_IIS_CAC_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_EPS_UPPERVIOLATION() {
		return m_WS_IIS_EPS_UPPERVIOLATION;
	}

	/**
	 * Sets the WS_IIS_EPS_UPPERVIOLATION. 
	 * @param WS_IIS_EPS_UPPERVIOLATION  The WS_IIS_EPS_UPPERVIOLATION to set
	 */
	public void setWS_IIS_EPS_UPPERVIOLATION(int WS_IIS_EPS_UPPERVIOLATION) {
		this.m_WS_IIS_EPS_UPPERVIOLATION = WS_IIS_EPS_UPPERVIOLATION;
		// Like every setter here, this accepts any int, including negatives and 0, and stores it
		// unchanged.
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_EPS_RECOVERY() {
		return m_WS_IIS_EPS_RECOVERY;
	}

	/**
	 * Sets the WS_IIS_EPS_RECOVERY.
	 * @param WS_IIS_EPS_RECOVERY  The WS_IIS_EPS_RECOVERY to set
	 */
	public void setWS_IIS_EPS_RECOVERY(int WS_IIS_EPS_RECOVERY) {
		this.m_WS_IIS_EPS_RECOVERY = WS_IIS_EPS_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_MA_UPPERVIOLATION() {
		return m_WS_IIS_MA_UPPERVIOLATION;
	}

	/**
	 * Sets the WS_IIS_MA_UPPERVIOLATION.
	 * @param WS_IIS_MA_UPPERVIOLATION  The WS_IIS_MA_UPPERVIOLATION to set
	 */
	public void setWS_IIS_MA_UPPERVIOLATION(int WS_IIS_MA_UPPERVIOLATION) {
		this.m_WS_IIS_MA_UPPERVIOLATION = WS_IIS_MA_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_MA_RECOVERY() {
		return m_WS_IIS_MA_RECOVERY;
	}

	/**
	 * Sets the WS_IIS_MA_RECOVERY.
	 * @param WS_IIS_MA_RECOVERY  The WS_IIS_MA_RECOVERY to set
	 */
	public void setWS_IIS_MA_RECOVERY(int WS_IIS_MA_RECOVERY) {
		this.m_WS_IIS_MA_RECOVERY = WS_IIS_MA_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_RET_UPPERVIOLATION() {
		return m_WS_IIS_RET_UPPERVIOLATION;
	}

	/**
	 * Sets the WS_IIS_RET_UPPERVIOLATION.
	 * @param WS_IIS_RET_UPPERVIOLATION  The WS_IIS_RET_UPPERVIOLATION to set
	 */
	public void setWS_IIS_RET_UPPERVIOLATION(int WS_IIS_RET_UPPERVIOLATION) {
		this.m_WS_IIS_RET_UPPERVIOLATION = WS_IIS_RET_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_RET_RECOVERY() {
		return m_WS_IIS_RET_RECOVERY;
	}

	/**
	 * Sets the WS_IIS_RET_RECOVERY.
	 * @param WS_IIS_RET_RECOVERY  The WS_IIS_RET_RECOVERY to set
	 */
	public void setWS_IIS_RET_RECOVERY(int WS_IIS_RET_RECOVERY) {
		this.m_WS_IIS_RET_RECOVERY = WS_IIS_RET_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_RWT_UPPERVIOLATION() {
		return m_WS_IIS_RWT_UPPERVIOLATION;
	}

	/**
	 * Sets the WS_IIS_RWT_UPPERVIOLATION.
	 * @param WS_IIS_RWT_UPPERVIOLATION  The WS_IIS_RWT_UPPERVIOLATION to set
	 */
	public void setWS_IIS_RWT_UPPERVIOLATION(int WS_IIS_RWT_UPPERVIOLATION) {
		this.m_WS_IIS_RWT_UPPERVIOLATION = WS_IIS_RWT_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_RWT_RECOVERY() {
		return m_WS_IIS_RWT_RECOVERY;
	}

	/**
	 * Sets the WS_IIS_RWT_RECOVERY.
	 * @param WS_IIS_RWT_RECOVERY  The WS_IIS_RWT_RECOVERY to set
	 */
	public void setWS_IIS_RWT_RECOVERY(int WS_IIS_RWT_RECOVERY) {
		this.m_WS_IIS_RWT_RECOVERY = WS_IIS_RWT_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_RE_UPPERVIOLATION() {
		return m_WS_IIS_RE_UPPERVIOLATION;
	}

	/**
	 * Sets the WS_IIS_RE_UPPERVIOLATION.
	 * @param WS_IIS_RE_UPPERVIOLATION  The WS_IIS_RE_UPPERVIOLATION to set
	 */
	public void setWS_IIS_RE_UPPERVIOLATION(int WS_IIS_RE_UPPERVIOLATION) {
		this.m_WS_IIS_RE_UPPERVIOLATION = WS_IIS_RE_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_RE_RECOVERY() {
		return m_WS_IIS_RE_RECOVERY;
	}

	/**
	 * Sets the WS_IIS_RE_RECOVERY.
	 * @param WS_IIS_RE_RECOVERY  The WS_IIS_RE_RECOVERY to set
	 */
	public void setWS_IIS_RE_RECOVERY(int WS_IIS_RE_RECOVERY) {
		this.m_WS_IIS_RE_RECOVERY = WS_IIS_RE_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_RQ_UPPERVIOLATION() {
		return m_WS_IIS_RQ_UPPERVIOLATION;
	}

	/**
	 * Sets the WS_IIS_RQ_UPPERVIOLATION.
	 * @param WS_IIS_RQ_UPPERVIOLATION  The WS_IIS_RQ_UPPERVIOLATION to set
	 */
	public void setWS_IIS_RQ_UPPERVIOLATION(int WS_IIS_RQ_UPPERVIOLATION) {
		this.m_WS_IIS_RQ_UPPERVIOLATION = WS_IIS_RQ_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_RQ_RECOVERY() {
		return m_WS_IIS_RQ_RECOVERY;
	}

	/**
	 * Sets the WS_IIS_RQ_RECOVERY.
	 * @param WS_IIS_RQ_RECOVERY  The WS_IIS_RQ_RECOVERY to set
	 */
	public void setWS_IIS_RQ_RECOVERY(int WS_IIS_RQ_RECOVERY) {
		this.m_WS_IIS_RQ_RECOVERY = WS_IIS_RQ_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_CS_UPPERVIOLATION() {
		return m_WS_IIS_CS_UPPERVIOLATION;
	}

	/**
	 * Sets the WS_IIS_CS_UPPERVIOLATION.
	 * @param WS_IIS_CS_UPPERVIOLATION  The WS_IIS_CS_UPPERVIOLATION to set
	 */
	public void setWS_IIS_CS_UPPERVIOLATION(int WS_IIS_CS_UPPERVIOLATION) {
		this.m_WS_IIS_CS_UPPERVIOLATION = WS_IIS_CS_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_CS_RECOVERY() {
		return m_WS_IIS_CS_RECOVERY;
	}

	/**
	 * Sets the WS_IIS_CS_RECOVERY.
	 * @param WS_IIS_CS_RECOVERY  The WS_IIS_CS_RECOVERY to set
	 */
	public void setWS_IIS_CS_RECOVERY(int WS_IIS_CS_RECOVERY) {
		this.m_WS_IIS_CS_RECOVERY = WS_IIS_CS_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_TP_UPPERVIOLATION() {
		return m_WS_IIS_TP_UPPERVIOLATION;
	}

	/**
	 * Sets the WS_IIS_TP_UPPERVIOLATION.
	 * @param WS_IIS_TP_UPPERVIOLATION  The WS_IIS_TP_UPPERVIOLATION to set
	 */
	public void setWS_IIS_TP_UPPERVIOLATION(int WS_IIS_TP_UPPERVIOLATION) {
		this.m_WS_IIS_TP_UPPERVIOLATION = WS_IIS_TP_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_TP_RECOVERY() {
		return m_WS_IIS_TP_RECOVERY;
	}

	/**
	 * Sets the WS_IIS_TP_RECOVERY.
	 * @param WS_IIS_TP_RECOVERY  The WS_IIS_TP_RECOVERY to set
	 */
	public void setWS_IIS_TP_RECOVERY(int WS_IIS_TP_RECOVERY) {
		this.m_WS_IIS_TP_RECOVERY = WS_IIS_TP_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_TPS_UPPERVIOLATION() {
		return m_WS_IIS_TPS_UPPERVIOLATION;
	}

	/**
	 * Sets the WS_IIS_TPS_UPPERVIOLATION.
	 * @param WS_IIS_TPS_UPPERVIOLATION  The WS_IIS_TPS_UPPERVIOLATION to set
	 */
	public void setWS_IIS_TPS_UPPERVIOLATION(int WS_IIS_TPS_UPPERVIOLATION) {
		this.m_WS_IIS_TPS_UPPERVIOLATION = WS_IIS_TPS_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_TPS_RECOVERY() {
		return m_WS_IIS_TPS_RECOVERY;
	}

	/**
	 * Sets the WS_IIS_TPS_RECOVERY.
	 * @param WS_IIS_TPS_RECOVERY  The WS_IIS_TPS_RECOVERY to set
	 */
	public void setWS_IIS_TPS_RECOVERY(int WS_IIS_TPS_RECOVERY) {
		this.m_WS_IIS_TPS_RECOVERY = WS_IIS_TPS_RECOVERY;
		m_insync_withdb = false;
	}
	
	/*
	 * ===== WAS_WS group ===========
	 */
	
	public int getWAS_WS_ADSS_NOT_AVAILABLE() {
		return m_WAS_WS_ADSS_NOT_AVAILABLE;
	}

	/**
	 * Sets the WAS_WS_ADSS_NOT_AVAILABLE.
	 * @param WAS_WS_ADSS_NOT_AVAILABLE  The WAS_WS_ADSS_NOT_AVAILABLE to set
	 */
	public void setWAS_WS_ADSS_NOT_AVAILABLE(int WAS_WS_ADSS_NOT_AVAILABLE) {
		this.m_WAS_WS_ADSS_NOT_AVAILABLE = WAS_WS_ADSS_NOT_AVAILABLE;
		// Same rule as the WS_IIS setters: the flag drops to false on every call, whatever the
		// value.
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_ADSS_NOT_AVAILABLE_RECOVERY() {
		return m_WAS_WS_ADSS_NOT_AVAILABLE_RECOVERY;
	}

	/**
	 * Sets the WAS_WS_ADSS_NOT_AVAILABLE_RECOVERY.
	 * @param WAS_WS_ADSS_NOT_AVAILABLE_RECOVERY  The WAS_WS_ADSS_NOT_AVAILABLE_RECOVERY to set
	 */
	public void setWAS_WS_ADSS_NOT_AVAILABLE_RECOVERY(int WAS_WS_ADSS_NOT_AVAILABLE_RECOVERY) {
		this.m_WAS_WS_ADSS_NOT_AVAILABLE_RECOVERY = WAS_WS_ADSS_NOT_AVAILABLE_RECOVERY;
		// The NOT_AVAILABLE and NOT_AVAILABLE_RECOVERY priorities are independent, and setting one
		// does not adjust the other.
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_ADSS_AVAILABLE() {
		return m_WAS_WS_ADSS_AVAILABLE;
	}

	/**
	 * Sets the WAS_WS_ADSS_AVAILABLE.
	 * @param WAS_WS_ADSS_AVAILABLE  The WAS_WS_ADSS_AVAILABLE to set
	 */
	public void setWAS_WS_ADSS_AVAILABLE(int WAS_WS_ADSS_AVAILABLE) {
		this.m_WAS_WS_ADSS_AVAILABLE = WAS_WS_ADSS_AVAILABLE;
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_ADSS_AVAILABLE_RECOVERY() {
		return m_WAS_WS_ADSS_AVAILABLE_RECOVERY;
	}

	/**
	 * Sets the WAS_WS_ADSS_AVAILABLE_RECOVERY.
	 * @param WAS_WS_ADSS_AVAILABLE_RECOVERY  The WAS_WS_ADSS_AVAILABLE_RECOVERY to set
	 */
	public void setWAS_WS_ADSS_AVAILABLE_RECOVERY(int WAS_WS_ADSS_AVAILABLE_RECOVERY) {
		this.m_WAS_WS_ADSS_AVAILABLE_RECOVERY = WAS_WS_ADSS_AVAILABLE_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_APSS_NOT_AVAILABLE() {
		return m_WAS_WS_APSS_NOT_AVAILABLE;
	}

	/**
	 * Sets the WAS_WS_APSS_NOT_AVAILABLE. 
	 * @param WAS_WS_APSS_NOT_AVAILABLE  The WAS_WS_APSS_NOT_AVAILABLE to set
	 */
	public void setWAS_WS_APSS_NOT_AVAILABLE(int WAS_WS_APSS_NOT_AVAILABLE) {
		this.m_WAS_WS_APSS_NOT_AVAILABLE = WAS_WS_APSS_NOT_AVAILABLE;
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_APSS_NOT_AVAILABLE_RECOVERY() {
		return m_WAS_WS_APSS_NOT_AVAILABLE_RECOVERY;
	}

	/**
	 * Sets the WAS_WS_APSS_NOT_AVAILABLE_RECOVERY.
	 * @param WAS_WS_APSS_NOT_AVAILABLE_RECOVERY  The WAS_WS_APSS_NOT_AVAILABLE_RECOVERY to set
	 */
	public void setWAS_WS_APSS_NOT_AVAILABLE_RECOVERY(int WAS_WS_APSS_NOT_AVAILABLE_RECOVERY) {
		this.m_WAS_WS_APSS_NOT_AVAILABLE_RECOVERY = WAS_WS_APSS_NOT_AVAILABLE_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_APSS_AVAILABLE() {
		return m_WAS_WS_APSS_AVAILABLE;
	}

	/**
	 * Sets the WAS_WS_APSS_AVAILABLE.
	 * @param WAS_WS_APSS_AVAILABLE  The WAS_WS_APSS_AVAILABLE to set
	 */
	public void setWAS_WS_APSS_AVAILABLE(int WAS_WS_APSS_AVAILABLE) {
		this.m_WAS_WS_APSS_AVAILABLE = WAS_WS_APSS_AVAILABLE;
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_APSS_AVAILABLE_RECOVERY() {
		return m_WAS_WS_APSS_AVAILABLE_RECOVERY;
	}

	/**
	 * Sets the WAS_WS_APSS_AVAILABLE_RECOVERY.
	 * @param WAS_WS_APSS_AVAILABLE_RECOVERY  The WAS_WS_APSS_AVAILABLE_RECOVERY to set
	 */
	public void setWAS_WS_APSS_AVAILABLE_RECOVERY(int WAS_WS_APSS_AVAILABLE_RECOVERY) {
		this.m_WAS_WS_APSS_AVAILABLE_RECOVERY = WAS_WS_APSS_AVAILABLE_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_DBCC_UPPERVIOLATION() {
		return m_WAS_WS_DBCC_UPPERVIOLATION;
	}

	/**
	 * Sets the WAS_WS_DBCC_UPPERVIOLATION.
	 * @param WAS_WS_DBCC_UPPERVIOLATION  The WAS_WS_DBCC_UPPERVIOLATION to set
	 */
	public void setWAS_WS_DBCC_UPPERVIOLATION(int WAS_WS_DBCC_UPPERVIOLATION) {
		this.m_WAS_WS_DBCC_UPPERVIOLATION = WAS_WS_DBCC_UPPERVIOLATION;
		// Only this field and the sync flag change here, and the other DBCC priority keeps its
		// value.
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_DBCC_RECOVERY() {
		return m_WAS_WS_DBCC_RECOVERY;
	}

	/**
	 * Sets the WAS_WS_DBCC_RECOVERY.
	 * @param WAS_WS_DBCC_RECOVERY  The WAS_WS_DBCC_RECOVERY to set
	 */
	public void setWAS_WS_DBCC_RECOVERY(int WAS_WS_DBCC_RECOVERY) {
		this.m_WAS_WS_DBCC_RECOVERY = WAS_WS_DBCC_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_DBCPM_UPPERVIOLATION() {
		return m_WAS_WS_DBCPM_UPPERVIOLATION;
	}

	/**
	 * Sets the WAS_WS_DBCPM_UPPERVIOLATION.
	 * @param WAS_WS_DBCPM_UPPERVIOLATION  The WAS_WS_DBCPM_UPPERVIOLATION to set
	 */
	public void setWAS_WS_DBCPM_UPPERVIOLATION(int WAS_WS_DBCPM_UPPERVIOLATION) {
		this.m_WAS_WS_DBCPM_UPPERVIOLATION = WAS_WS_DBCPM_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_DBCPM_RECOVERY() {
		return m_WAS_WS_DBCPM_RECOVERY;
	}

	/**
	 * Sets the WAS_WS_DBCPM_RECOVERY.
	 * @param WAS_WS_DBCPM_RECOVERY  The WAS_WS_DBCPM_RECOVERY to set
	 */
	public void setWAS_WS_DBCPM_RECOVERY(int WAS_WS_DBCPM_RECOVERY) {
		this.m_WAS_WS_DBCPM_RECOVERY = WAS_WS_DBCPM_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_DBCWT_UPPERVIOLATION() {
		return m_WAS_WS_DBCWT_UPPERVIOLATION;
	}

	/**
	 * Sets the WAS_WS_DBCWT_UPPERVIOLATION.
	 * @param WAS_WS_DBCWT_UPPERVIOLATION  The WAS_WS_DBCWT_UPPERVIOLATION to set
	 */
	public void setWAS_WS_DBCWT_UPPERVIOLATION(int WAS_WS_DBCWT_UPPERVIOLATION) {
		this.m_WAS_WS_DBCWT_UPPERVIOLATION = WAS_WS_DBCWT_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_DBCWT_RECOVERY() {
		return m_WAS_WS_DBCWT_RECOVERY;
	}

	/**
	 * Sets the WAS_WS_DBCWT_RECOVERY.
	 * @param WAS_WS_DBCWT_RECOVERY  The WAS_WS_DBCWT_RECOVERY to set
	 */
	public void setWAS_WS_DBCWT_RECOVERY(int WAS_WS_DBCWT_RECOVERY) {
		this.m_WAS_WS_DBCWT_RECOVERY = WAS_WS_DBCWT_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_DBCTN_UPPERVIOLATION() {
		return m_WAS_WS_DBCTN_UPPERVIOLATION;
	}

	/**
	 * Sets the WAS_WS_DBCTN_UPPERVIOLATION.
	 * @param WAS_WS_DBCTN_UPPERVIOLATION  The WAS_WS_DBCTN_UPPERVIOLATION to set
	 */
	public void setWAS_WS_DBCTN_UPPERVIOLATION(int WAS_WS_DBCTN_UPPERVIOLATION) {
		this.m_WAS_WS_DBCTN_UPPERVIOLATION = WAS_WS_DBCTN_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_DBCTN_RECOVERY() {
		return m_WAS_WS_DBCTN_RECOVERY;
	}

	/**
	 * Sets the WAS_WS_DBCTN_RECOVERY.
	 * @param WAS_WS_DBCTN_RECOVERY  The WAS_WS_DBCTN_RECOVERY to set
	 */
	public void setWAS_WS_DBCTN_RECOVERY(int WAS_WS_DBCTN_RECOVERY) {
		this.m_WAS_WS_DBCTN_RECOVERY = WAS_WS_DBCTN_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_EJBMC_UPPERVIOLATION() {
		return m_WAS_WS_EJBMC_UPPERVIOLATION;
	}

	/**
	 * Sets the WAS_WS_EJBMC_UPPERVIOLATION.
	 * @param WAS_WS_EJBMC_UPPERVIOLATION  The WAS_WS_EJBMC_UPPERVIOLATION to set
	 */
	public void setWAS_WS_EJBMC_UPPERVIOLATION(int WAS_WS_EJBMC_UPPERVIOLATION) {
		this.m_WAS_WS_EJBMC_UPPERVIOLATION = WAS_WS_EJBMC_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_EJBMC_RECOVERY() {
		return m_WAS_WS_EJBMC_RECOVERY;
	}

	/**
	 * Sets the WAS_WS_EJBMC_RECOVERY.
	 * @param WAS_WS_EJBMC_RECOVERY  The WAS_WS_EJBMC_RECOVERY to set
	 */
	public void setWAS_WS_EJBMC_RECOVERY(int WAS_WS_EJBMC_RECOVERY) {
		this.m_WAS_WS_EJBMC_RECOVERY = WAS_WS_EJBMC_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_EJBMRT_UPPERVIOLATION() {
		return m_WAS_WS_EJBMRT_UPPERVIOLATION;
	}

	/**
	 * Sets the WAS_WS_EJBMRT_UPPERVIOLATION.
	 * @param WAS_WS_EJBMRT_UPPERVIOLATION  The WAS_WS_EJBMRT_UPPERVIOLATION to set
	 */
	public void setWAS_WS_EJBMRT_UPPERVIOLATION(int WAS_WS_EJBMRT_UPPERVIOLATION) {
		this.m_WAS_WS_EJBMRT_UPPERVIOLATION = WAS_WS_EJBMRT_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWAS_WS_EJBMRT_RECOVERY() {
		return m_WAS_WS_EJBMRT_RECOVERY;
	}

	/**
	 * Sets the WAS_WS_EJBMRT_RECOVERY.
	 * @param WAS_WS_EJBMRT_RECOVERY  The WAS_WS_EJBMRT_RECOVERY to set
	 */
	public void setWAS_WS_EJBMRT_RECOVERY(int WAS_WS_EJBMRT_RECOVERY) {
		this.m_WAS_WS_EJBMRT_RECOVERY = WAS_WS_EJBMRT_RECOVERY;
		m_insync_withdb = false;
	}
	
}
