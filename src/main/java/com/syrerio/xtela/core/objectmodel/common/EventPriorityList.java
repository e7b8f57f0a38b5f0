/*
 * Keeps one integer priority per event in a database-backed object and converts between those int
 * fields and a single colon-separated text column. The constructors, sync and
 * getAllEventPriorityListData split that text into tokens and pair the n-th token with the n-th
 * key of a new EventIdToName. Each key is turned into an event name, and the public setter named
 * "set" plus that name is called by reflection. persist walks the same keys, calls the matching
 * getters and joins their values back into the text before writing it through
 * EventPriorityList_DBManager. Two flags, m_exists_indb and m_insync_withdb, decide whether
 * persist inserts, updates or does nothing, and every priority setter clears the second one.
 * EventPriorityListFactory holds cached instances: both constructors copy priorities from a cached
 * instance when one is present, the no-arg constructor caches a clone of itself after loading row
 * "0", and persist and delete add and remove cache entries.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.mc.EventIdToName;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds one int per named event plus the string ID in m_epl_ID. Being Cloneable lets Object.clone
 * copy it field by field. The int values in a copy are independent, and both objects point at the
 * same ID string, which cannot change because String is immutable.
 *
 * Holds one priority per event name, read and written through reflection-matched setters. The
 * no-arg constructor always yields an unsaved instance with a blank ID, seeded from the priorities
 * stored in row "0".
 *
 * A persistent event priority list identified by its EPL_ID. It holds one priority per event type,
 * filled either from the database row or from a cached instance with the same id.
 *
 * This is a persistent set of integer priorities, one per event name known to EventIdToName. It is
 * stored as a single colon-separated string in m_EVENT_LIST_1. m_insync_withdb and m_exists_indb
 * track whether memory matches the database and whether a row exists.
 *
 * Each declared field other than m_epl_ID is an int, one per event name, and equals treats
 * m_epl_ID as the only unique field. The comparison below takes an EventPriorityList and a flag,
 * so it overloads rather than overrides Object.equals. HashMap, HashSet, List.contains and similar
 * library code call equals(Object), so they never use this comparison.
 *
 * Holds a priority for each event type. Setting a priority marks the object
 * as out of sync with the database.
 *
 * Getters and setters for the priority fields of the WS_IIS and WAS_WS event groups.
 * Each setter marks the object as out of sync with the database.
 *
 * Covers cloning, loading all stored priority lists from the database, and
 * reading and writing per-event priorities through reflective accessor calls.
 */
public class EventPriorityList implements PersistentObject, Cloneable {
    /**
     * Stays null until assigned. DBG_println still works then, because string concatenation turns
     * null into the text "null".
     *
     * Identifier of this list. It is stored as given, including null, and setting it does not
     * affect the sync flag.
     *
     * This is the only field equals can skip, and it is read only when ignoreUniqueFields is
     * false. Being a String, it can be null until assigned, which changes how that comparison
     * behaves (see the condition below).
     *
     * The unique ID of this event priority list
     */
    private String m_epl_ID;
    /**
     * Java sets every int field to 0 at construction, so a new list reports 0 for each event until
     * values are set. In this class a stored 0 looks the same as an entry that was never set.
     *
     * One priority per event type. Setters take any int with no range check, so zero, negative and
     * very large values are stored as given. A field that is never assigned reads as the int
     * default 0.
     *
     * Unassigned int fields start at 0, so a new list has every priority at 0. Two fresh lists
     * with equal IDs therefore compare equal on all of these fields.
     */
    private int m_ENDPOINT_UNINSTALLED;
    /**
     * Each priority field below is written only through its setter (called directly, by the copy
     * branches of the constructors or by reflection) or by clone. It is read through its getter,
     * by equals and by DBG_println. A new priority field is therefore copied, compared and printed
     * only where it is added by hand to those lists.
     */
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
     * Some of the EP_ setters spell their parameters in lower case, which does not matter: the
     * reflective lookups compare only method names, exactly and case included, against "set" or
     * "get" plus the event name.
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
    /**
     * The same exact-name rule applies from here on. For example, an event name
     * WS_AP_WSA_NOT_AVAILABLE would reach this field only through setWS_AP_WSA_NOT_AVAILABLE and
     * getWS_AP_WSA_NOT_AVAILABLE.
     */
    private int m_WS_AP_WSA_NOT_AVAILABLE;
    private int m_WS_AP_WSA_AVAILABLE;
    private int m_WS_AP_RPS_UPPERVIOLATION;
    private int m_WS_AP_RPS_RECOVERY;
    private int m_WS_AP_KBS_UPPERVIOLATION;
    private int m_WS_AP_KBS_RECOVERY;
    private int m_WS_IIS_WSA_NOT_AVAILABLE;
    private int m_WS_IIS_WSA_AVAILABLE;
    private int m_WS_IIS_PCH_UPPERVIOLATION;
    private int m_WS_IIS_PCH_RECOVERY;
    private int m_WS_IIS_RPS_UPPERVIOLATION;
    private int m_WS_IIS_RPS_RECOVERY;
    private int m_WS_IIS_KBSS_UPPERVIOLATION;
    private int m_WS_IIS_KBSS_RECOVERY;
    private int m_WS_IIS_KBRS_UPPERVIOLATION;
	// Priorities to WS_IIS
	private int m_WS_IIS_KBRS_RECOVERY;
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
	 * Each _RECOVERY field is a separate priority with its own token in the stored text. Nothing
	 * in this class links a violation or availability field to its recovery counterpart.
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
   private int m_WAS_WS_EJBAN_UPPERVIOLATION;
   private int m_WAS_WS_EJBAN_RECOVERY;
   private int m_WAS_WS_JVMPU_UPPERVIOLATION;
   private int m_WAS_WS_JVMPU_RECOVERY;
   private int m_WAS_WS_SRVLL_UPPERVIOLATION;
   private int m_WAS_WS_SRVLL_RECOVERY;
   private int m_WAS_WS_SRVLR_UPPERVIOLATION;
   private int m_WAS_WS_SRVLR_RECOVERY;
   private int m_WAS_WS_SRVLRT_UPPERVIOLATION;
   private int m_WAS_WS_SRVLRT_RECOVERY;
   private int m_WAS_WS_SRVLEAS_UPPERVIOLATION;
   private int m_WAS_WS_SRVLEAS_RECOVERY;
   private int m_WAS_WS_SRVLEIS_UPPERVIOLATION;
   private int m_WAS_WS_SRVLEIS_RECOVERY;
   private int m_WAS_WS_ORBTC_UPPERVIOLATION;
   private int m_WAS_WS_ORBTC_RECOVERY;
   private int m_WAS_WS_ORBTAA_UPPERVIOLATION;
   private int m_WAS_WS_ORBTAA_RECOVERY;
   private int m_WAS_WS_ORBTAN_UPPERVIOLATION;
   private int m_WAS_WS_ORBTAN_RECOVERY;
   private int m_WAS_WS_ORBTPM_UPPERVIOLATION;
   private int m_WAS_WS_ORBTPM_RECOVERY;
   /**
    * Suppose EventIdToName never yields the name of a priority that still has a field, getter and
    * setter. Then the colon list never carries that priority: persist writes no token for it, the
    * parsers never set it, and it keeps whatever was set in memory or copied.
    */
   private int m_WCMTASKSTARTEXCEPTION;
   private int m_WCMTASKSTARTFAILURE;
   private int m_WCMTASKSTARTSUCCESS;
   private int m_WCMTASKEXECEXCEPTION;
   private int m_WCMTASKEXECFAILED;
   private int m_WCMTASKSTOPCOMPLETE;
   private int m_WCMTASKABORTED;
   private int m_WCMREPORTTASKEVENT;

  /**
   * indicates whether this object is synced with the database tables
   *
   * Every priority setter clears this flag, even when the new value equals the old one. A caller
   * that writes back unchanged values still leaves the object marked as out of sync. sync(),
   * persist() and the String constructor set it back to true. The no-arg constructor leaves it
   * false; only the copy it caches keeps it true.
   */
  private boolean m_insync_withdb;

  /** indicates whether this object is present in the database */
  private boolean m_exists_indb;

  /** A reference to the database manager for EventPriorityList */
  private EventPriorityList_DBManager m_EventPriorityList_DBManager = null;

  /**
   * The raw ':' separated priority list exactly as read from the second column of the row. It
   * stays null when the values were copied from the cache.
   *
   * Raw ':' separated priority list read from column 2 of the row. Token order must match the
   * enumeration order of EventIdToName keys.
   *
   * This is the stored form of all priorities. It is rebuilt by persist() and parsed by sync().
   */
  private String m_EVENT_LIST_1 = null;

	/**
	 * Constructor to inialise object from persistent store.
	 * Either loads the default row (row 0) into local attributes and caches a copy,
	 * or copies the priorities of the cached instance.
	 * Exceptions are reported if db queries go wrong.
	 */
	public EventPriorityList() {
		 
		// i counts the tokens consumed; start and index bound the current token inside
		// m_EVENT_LIST_1; priority holds the parsed value handed to the setter.
		int i = 0, j, start = 0, index = 0, priority = 0;
		ResultSet rset = null;
		
		String eventID = null;
		String eventName = null;
	
		EventIdToName eitn = null;
		EventPriorityList epl = null;
		
		String eventNameField = null;
		Method[] m;
		Object[] o;

		// The cache is asked for an entry under the blank ID. A null answer sends this constructor
		// down the database path that reads row "0"; any other answer sends it to the copy path
		// further down.
		m_epl_ID = "";
		if (EventPriorityListFactory.getCacheReference(m_epl_ID) == null) {
			try {
				// The row key "0" is fixed and does not depend on m_epl_ID, so every no-arg
				// instance built on this path starts from the same stored row.
				rset = EventPriorityList_DBManager.instance().readEventPriorityList("0");
				try {
					// Only the first row of the result is used. An empty result leads to the
					// DBNoSuchElementException thrown further down, which is caught and printed
					// and leaves every priority at its int default 0.
					if (rset.next()) {
						// m_epl_ID briefly holds the stored row's ID so that the clone made after
						// parsing carries that ID into the cache; it is blanked again right after
						// the clone is cached.
						m_epl_ID = rset.getString(1);
						// Column 2 is the colon-separated priority text that the loop below
						// splits, one token per EventIdToName key.
						m_EVENT_LIST_1 = rset.getString(2);
						// The result set is closed as soon as both columns are read. The finally
						// block closes it again, which JDBC defines as a no-op on an already
						// closed ResultSet.
						rset.close();

						// Decode ':' separated priority event list into priority attributes
						eitn = new EventIdToName();
						// Parsing restarts at offset 0 with no tokens consumed.
						i = 0;
						start = 0;
						// One token is consumed per EventIdToName key, in the enumeration order of
						// keys(). persist writes tokens in that same order, so reading and writing
						// agree only while both enumerate the keys identically.
						for (Enumeration e = eitn.keys() ; e.hasMoreElements() ;) {
							
							// index is the absolute position of the next ':' at or after start, or
							// -1 when the current token is the last one in the text.
							index = m_EVENT_LIST_1.indexOf(':', start);
							if (index > 0) {
								// Worked example with text "3:1:5": start 0 finds ':' at 1, so
								// substring(0,1) gives 3. start becomes 2 and the ':' at 3 gives
								// 1. start 4 finds none, so the else branch takes substring(4),
								// which is 5, and the loop stops.
								priority = new Integer(m_EVENT_LIST_1.substring(start, index)).intValue();
							} else {
								// The last token runs to the end of the text. new Integer throws
								// NumberFormatException for anything that is not a decimal int; no
								// catch here handles it, so it propagates out of the constructor
								// after the finally block closes the result set.
								priority = new Integer(m_EVENT_LIST_1.substring(start)).intValue();
							}

							// The key is taken only after its token is parsed, so the n-th token
							// pairs with the n-th key.
							eventID = (String)e.nextElement();
							// The event name derived from the key forms the setter name here and,
							// in persist, the getter name.
							eventName = eitn.getEventName(eventID);
							//  build field name of event priority
							eventNameField = "m_" + eventName;
							
							// getMethods returns the public methods of this class and its
							// supertypes and is fetched again for every key. The match below is on
							// the exact name only, not on parameter types.
							m = this.getClass().getMethods();
							for (j = 0; j < m.length; j++) {
								// When no method is named "set" plus the event name, the token is
								// consumed without effect and no error is reported. When several
								// methods share that name, the loop does not stop at the first
								// match and invokes each of them.
								if (m[j].getName().equals("set" + eventName)) {
									o = new Object[1];
									// The value is boxed because invoke takes objects;
									// Method.invoke unwraps the Integer for the setter's int
									// parameter.
									o[0] = new Integer(priority);
									try {
										// pass the priority to the matching setter
										m[j].invoke(this, o);
									} catch (IllegalAccessException iae) {
										// An access failure is printed and the search goes on; the
										// field keeps its previous value.
										iae.printStackTrace();
									} catch (InvocationTargetException ite) {
										// InvocationTargetException wraps whatever the setter
										// itself threw. It is printed, and parsing continues with
										// the next key.
										ite.printStackTrace();
									}
								}
							}
							
							i = i + 1;
							// A found ':' moves start just past it; no ':' means the token just
							// handled was the last. With fewer tokens than keys the remaining
							// fields keep 0. With more tokens than keys the loop ends when the
							// keys run out, and the extra tokens are ignored.
							if (index > 0) {
								start = index + 1;
							} else {
								break;
							}
						} 
						
						// The flags are set only after the loop because each reflective setter
						// call above cleared m_insync_withdb. The clone taken next must read as a
						// stored, in-sync row.
						m_exists_indb = true;
						m_insync_withdb = true;
						// The manager is bound before cloning so that the cached copy can sync,
						// persist and delete on its own.
						m_EventPriorityList_DBManager = EventPriorityList_DBManager.instance();
						
						try {
							// Object.clone copies fields one by one. The cached copy therefore
							// shares this object's m_EVENT_LIST_1 string and manager reference,
							// while its int priorities are separate values.
							epl = (EventPriorityList)this.clone();
						} catch (CloneNotSupportedException cns) {
							cns.printStackTrace();
						}
						
						// The cache receives the clone, not this object, so later changes to this
						// instance do not alter the cached values.
						EventPriorityListFactory.cacheReference(epl);
						
						// This instance then becomes an unsaved template. It has a blank ID, no
						// row and an out-of-sync flag, but keeps the parsed priorities and the raw
						// text of row "0".
						m_epl_ID = "";
						m_exists_indb = false;
						m_insync_withdb = false;
						
					} else {
						// Raised when row "0" is missing. The outer catch prints it, and the
						// constructor still returns normally.
						throw new DBNoSuchElementException();
					}
				} catch (SQLException sql) {
					// JDBC errors are turned into DBSyncException so that the outer catch handles
					// both failure kinds in the same way.
					throw new DBSyncException();
				} finally {
					try {
						// This close runs on every path once the result set was obtained,
						// including the exception paths above.
						rset.close();
					} catch (SQLException ce) {
						ce.printStackTrace();
					}
				}
			} catch (DBSyncException e) {
				// Failures are only printed. A caller then gets an object whose priorities are
				// still 0 and cannot tell this from stored zeros.
				System.err.println("DBSyncExecption during read of EventPriorityList table, row 0");
				e.printStackTrace();
			} catch (DBNoSuchElementException e) {
				System.err.println("DBNoSuchElementExecption during read of EventPriorityList table, row 0");
				e.printStackTrace();
			}
		} else {
			
			// Copy path: a cached entry exists, so the instance the factory returns for the blank
			// ID supplies the values, and row "0" is not read again. Errors from the factory are
			// only printed.
			EventPriorityList epl2 = null;
			try {
				epl2 = EventPriorityListFactory.createEventPriorityList(m_epl_ID);
			} catch (DBSyncException e) {
				System.err.println("DBSyncExecption during object creation.");
				e.printStackTrace();
			} catch (DBNoSuchElementException e) {
				System.err.println("DBNoSuchElementExecption during object creation.");
				e.printStackTrace();
			}
			
			// Every priority is copied through its setter. m_EVENT_LIST_1 is not copied and stays
			// null on this path, so equals tells this instance apart from one loaded from the
			// database even when all priorities match.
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
			// The copies follow the declaration order of the fields. The order itself has no
			// effect, because each setter writes a separate field.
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
			// The WCM task values are copied last. m_epl_ID, the flags and the raw text are not
			// part of this copy; the lines after the branch set the ID and flags.
			setWCMTASKSTARTEXCEPTION(epl2.getWCMTASKSTARTEXCEPTION());
			setWCMTASKSTARTFAILURE(epl2.getWCMTASKSTARTFAILURE());
			setWCMTASKSTARTSUCCESS(epl2.getWCMTASKSTARTSUCCESS());
			setWCMTASKEXECEXCEPTION(epl2.getWCMTASKEXECEXCEPTION());
			setWCMTASKEXECFAILED(epl2.getWCMTASKEXECFAILED());
			setWCMTASKSTOPCOMPLETE(epl2.getWCMTASKSTOPCOMPLETE());
			setWCMTASKABORTED(epl2.getWCMTASKABORTED());
			setWCMREPORTTASKEVENT(epl2.getWCMREPORTTASKEVENT());
		}
		
		// Both paths end here with an unsaved object under a blank ID. A later persist therefore
		// takes the insert branch, and the manager's return value becomes the real ID.
		m_epl_ID = "";
		m_insync_withdb = false;
		m_exists_indb = false;
		// The manager is bound on both paths so that persist, sync and delete can reach the
		// database.
		m_EventPriorityList_DBManager = EventPriorityList_DBManager.instance();
	}


  /**
   * The standard constructor for the EventPriorityList object.
   * This constructor gets passed the EPL_ID for the desired
   * EventPriorityList from the values used in the DB.  Errors while
   * reading the database are printed to standard error.
   */
  public EventPriorityList(String epl_ID)
  {
    // The requested ID is used for the cache lookup and for the read. When a row is found, the
    // row's own ID column replaces it.
    m_epl_ID = epl_ID;

    //mark this object as already present in the DB.
    m_exists_indb = true;
    // The flag stays false until the row has been parsed or the cached values copied; both success
    // paths set it to true.
    m_insync_withdb = false;

    // See if there is a cached reference for this object:
    if (EventPriorityListFactory.getCacheReference(m_epl_ID) == null)
    {
      // Not in cache use DB manager to bind object to an actual value
      // from the DB.
      try
      {
        // The row is read through the manager's shared instance rather than the field, because the
        // field is bound only at the end of the constructor.
        ResultSet rs = EventPriorityList_DBManager.instance().
                       readEventPriorityList(m_epl_ID);
        try
        {
          // An empty result raises DBNoSuchElementException, which is caught below and printed.
          // The object then keeps the requested ID, zero priorities and m_insync_withdb false.
          if (!rs.next())
            throw new DBNoSuchElementException();

          m_epl_ID = rs.getString(1);
          // Column 2 holds the colon-separated priorities in EventIdToName key order.
          m_EVENT_LIST_1 = rs.getString(2);

          // The result set is closed as soon as both columns are read. The finally block closes it
          // again, which is a no-op on a closed ResultSet.
          rs.close();

          // The event list is a ':' separated list of priorities, one per
          // event id, in the order of the EventIdToName keys.
          EventIdToName map = new EventIdToName();
          // delim marks the next ':' and offset the start of the current token, both as absolute
          // positions in m_EVENT_LIST_1; strpValue is the parsed priority.
          int delim = 0;
          int offset = 0;
          int strpValue = 0;
          Enumeration mapVal = map.keys();
          while (mapVal.hasMoreElements())
          {
            // The splitting matches the no-arg constructor. With text "10:20", the first pass
            // reads 10 from substring(0,2). The second pass finds no ':' after offset 3 and reads
            // 20 from substring(3).
            delim = m_EVENT_LIST_1.indexOf(':', offset);
            if (delim > 0)
              strpValue = (new Integer(m_EVENT_LIST_1.substring(offset, delim))).intValue();
            else
              strpValue = (new Integer(m_EVENT_LIST_1.substring(offset))).intValue();
            // look up the event name for the id and pass the priority
            // to the matching setter.
            String key = (String)mapVal.nextElement();
            // The event name chooses which setter receives strpValue.
            String value = map.getEventName(key);
            String setVar = new String("m_" + value);
            // Public methods are fetched again for each key, and the setter is picked by exact
            // name only; a key with no matching setter is skipped silently.
            Method methodList[] = this.getClass().getMethods();
            for(int l = 0; l < methodList.length; l++) {
              if (methodList[l].getName().equals("set" + value)) {
                Object arglist[] = new Object[1];
                // The value is boxed for invoke, which unwraps it again for the setter's int
                // parameter.
                arglist[0] = new Integer(strpValue);
                try
                {
                  // Each setter call clears m_insync_withdb, which is why the flag is set back to
                  // true once after the loop.
                  methodList[l].invoke(this, arglist);
                }
                catch(IllegalAccessException iae)
                {
                  // An access failure is printed only; the field keeps its prior value, and
                  // parsing continues with the next key.
                  iae.printStackTrace();
                }
                catch(InvocationTargetException ite)
                {
                  // This wraps an exception thrown inside the setter; it is printed and otherwise
                  // ignored.
                  ite.printStackTrace();
                }
              }
            }

          // A missing ':' means the last token has been handled, so the loop stops even if keys
          // remain; the fields for those keys keep 0.
          if (delim <= 0)
			break;

          // Skip past the ':' to the first character of the next token.
          offset=delim + 1;				  
          }

          // Reached only when parsing finishes without an exception. m_exists_indb already holds
          // the true set at the start and is not changed here.
          m_insync_withdb = true;
        }
        catch (SQLException e)
        {
          // JDBC failures become DBSyncException, which is caught just below along with
          // DBNoSuchElementException.
          throw new DBSyncException();
        }
        finally
        {
          try
          {
            // Runs whether the read succeeded or not, once rs was obtained.
            rs.close();
          }
          catch (SQLException ce)
          {
            ce.printStackTrace();
          }
        }
      }
      catch (DBSyncException e)
      {
        // Errors are printed, not rethrown, so construction completes normally on these paths.
        // Callers who need to know can check get_insync_withdb, which stays false here.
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
        // The cached path asks the factory for the instance with this ID and copies its
        // priorities. Its raw text is not copied, so m_EVENT_LIST_1 stays null here.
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

      // Each copy goes through a setter and so clears m_insync_withdb; the flag is restored to
      // true after the last copy. A priority missing from this list would stay 0 in the new
      // instance.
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

      // Set after all copies because the setters above cleared it; m_exists_indb keeps the true
      // set at the start.
      m_insync_withdb = true;
    }
    //bind the DB manager to the cache object.
    m_EventPriorityList_DBManager = EventPriorityList_DBManager.instance();
  }

	/**
	 * Returns the epl_ID.
	 * @return String
	 */
	public String getEpl_ID() {
		// The ID is blank for instances built by the no-arg constructor until persist stores the
		// ID returned by the manager's insert.
		return m_epl_ID;
	}
	
	/**
	 * Sets the epl_ID.
	 * @param epl_ID The epl_ID to set
	 */
	public void setEpl_ID(String epl_ID) {
		// The flags are left alone. On an object already in the database, a later persist updates
		// the row under the new ID and sync reads that ID; the row under the old ID is not touched
		// here.
		this.m_epl_ID = epl_ID;
	}
	
	/**
	 * Returns the ENDPOINT_UNINSTALLED.
	 * @return int
	 */
	public int getENDPOINT_UNINSTALLED() {
		
		// persist and getDefaultPriority locate getters by the name "get" plus the event name.
		// Renaming this method would drop this value from the stored text without any error.
		return m_ENDPOINT_UNINSTALLED;
	}
	
	/**
	 * Sets the ENDPOINT_UNINSTALLED.
	 * @param ENDPOINT_UNINSTALLED The ENDPOINT_UNINSTALLED to set
	 */
	public void setENDPOINT_UNINSTALLED(int ENDPOINT_UNINSTALLED) {
		// A call here makes the next persist rebuild and write the whole colon list, not just this
		// one token.
		this.m_ENDPOINT_UNINSTALLED = ENDPOINT_UNINSTALLED;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the HEARTBEATMISSING.
	 * @return int
	 */
	public int getHEARTBEATMISSING() {
		
		// Returns the in-memory value even while m_insync_withdb is false; reading never reloads
		// from the database.
		return m_HEARTBEATMISSING;
	}
	
	/**
	 * Sets the HEARTBEATMISSING.
	 * @param HEARTBEATMISSING The HEARTBEATMISSING to set
	 */
	public void setHEARTBEATMISSING(int HEARTBEATMISSING) {
		// Setters run both for direct calls and for each token during parsing. Any extra work
		// added to a setter therefore also runs once per matching token on every load.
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
		// Storing the value does not rebuild m_EVENT_LIST_1; getEVENT_LIST_1 keeps returning the
		// old text until persist runs.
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
		// persist writes this value with Integer.toString. A value such as -2 therefore appears as
		// "-2" in the list, and new Integer parses it back as -2 on the next load.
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
		// Setters never touch m_exists_indb, so a loaded object that is edited stays on persist's
		// update path.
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
		// The parsers reach this setter only if EventIdToName yields exactly the name
		// MAILSERVICEFAILED for some key; otherwise this value is never loaded from the text.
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
		// The int parameter lets Method.invoke accept the Integer the parsers pass. A parameter
		// type an int cannot be converted to would make invoke throw IllegalArgumentException,
		// which none of the reflective callers catch.
		this.m_SNMPSERVICEFAILED = SNMPSERVICEFAILED;
		m_insync_withdb = false;
	}
	
	/**
	 * Returns the TECSERVICEFAILED.
	 * @return int
	 */
	public int getTECSERVICEFAILED() {
		
		// persist casts the result of invoking this getter to Integer, so a return type other than
		// int would make that cast fail at run time.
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
		// setDefaultPriority reaches this method for any event ID whose name is EXECSERVICEFAILED,
		// because it uses the same name rule as the parsers.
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
		// A value set here survives sync only if the stored text carries a token for this event,
		// because sync overwrites only the fields its tokens reach.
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
		// After delete, a value set here is still kept in memory, and the insert that the next
		// persist performs writes it.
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
	 * Like the other getters, this public no-argument method is what persist and
	 * getDefaultPriority look up for its event name. Making it non-public would hide it from
	 * getMethods, and the value would no longer be stored.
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

	/**
	 * An underscore in the event name must also appear in the method name, because the lookup
	 * builds "get" plus the name with no change of case or separators.
	 */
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
	 * A second public method with this same name would also be invoked by the parsers, because
	 * their loops call every method whose name matches.
	 */
	public void setHEARTBEATRECOVERY(int HEARTBEATRECOVERY) {
		this.m_HEARTBEATRECOVERY = HEARTBEATRECOVERY;
		m_insync_withdb = false;
	}

	/**
	 * The field name plays no part in the reflective lookups, which use only method names. The
	 * field could be renamed freely, but the method names must stay.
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
	
	/**
	 * The no-arg constructor's database path runs this setter on the instance it then clones, so a
	 * value loaded here also lands in the cached copy.
	 */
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

	/**
	 * Getters have no side effects, so persist can call them all while rebuilding the text without
	 * disturbing m_insync_withdb.
	 */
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
	
	/**
	 * In both constructors' copy branches, the value passed here comes from the getter of the same
	 * name on the cached instance.
	 */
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
	
	/**
	 * Same contract as the other priority getters: public, no arguments, int result, found by
	 * name.
	 */
	public int getEP_FMES_EXIST() 
	{
		return m_EP_FMES_EXIST;
	}
	/**
	 * The parameter name differs from the field name, so the assignment needs no this. prefix;
	 * only the method name matters to the reflective callers.
	 */
	public void setEP_FMES_EXIST(int ep_FMES_EXIST) 
	{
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
	 * The opening brace on the next line is only layout; the method body is the same one-field
	 * write plus flag reset as in the other setters.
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
	
	public void setEP_FS_RECOVERY(int EP_FS_RECOVERY) {
		this.m_EP_FS_RECOVERY = EP_FS_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getEP_PMU_UPPERVIOLATION() {
		return m_EP_PMU_UPPERVIOLATION;
	}
	
	public void setEP_PMU_UPPERVIOLATION(int EP_PMU_UPPERVIOLATION) {
		this.m_EP_PMU_UPPERVIOLATION = EP_PMU_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getEP_PMU_RECOVERY() {
		return m_EP_PMU_RECOVERY;
	}
	
	public void setEP_PMU_RECOVERY(int EP_PMU_RECOVERY) {
		this.m_EP_PMU_RECOVERY = EP_PMU_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getEP_NTHR_UPPERVIOLATION() {
		return m_EP_NTHR_UPPERVIOLATION;
	}
	
	public void setEP_NTHR_UPPERVIOLATION(int EP_NTHR_UPPERVIOLATION) {
		this.m_EP_NTHR_UPPERVIOLATION = EP_NTHR_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getEP_NTHR_RECOVERY() {
		return m_EP_NTHR_RECOVERY;
	}
	
	public void setEP_NTHR_RECOVERY(int EP_NTHR_RECOVERY) {
		this.m_EP_NTHR_RECOVERY = EP_NTHR_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getEP_PPCPU_UPPERVIOLATION() {
		return m_EP_PPCPU_UPPERVIOLATION;
	}
	
	public void setEP_PPCPU_UPPERVIOLATION(int EP_PPCPU_UPPERVIOLATION) {
		this.m_EP_PPCPU_UPPERVIOLATION = EP_PPCPU_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getEP_PPCPU_RECOVERY() {
		return m_EP_PPCPU_RECOVERY;
	}
	
	public void setEP_PPCPU_RECOVERY(int EP_PPCPU_RECOVERY) {
		this.m_EP_PPCPU_RECOVERY = EP_PPCPU_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getEP_PPM_UPPERVIOLATION() {
		return m_EP_PPM_UPPERVIOLATION;
	}
	
	public void setEP_PPM_UPPERVIOLATION(int EP_PPM_UPPERVIOLATION) {
		this.m_EP_PPM_UPPERVIOLATION = EP_PPM_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getEP_PPM_RECOVERY() {
		return m_EP_PPM_RECOVERY;
	}
	
	public void setEP_PPM_RECOVERY(int EP_PPM_RECOVERY) {
		this.m_EP_PPM_RECOVERY = EP_PPM_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getEP_SCPU_UPPERVIOLATION() {
		return m_EP_SCPU_UPPERVIOLATION;
	}
	
	public void setEP_SCPU_UPPERVIOLATION(int EP_SCPU_UPPERVIOLATION) {
		this.m_EP_SCPU_UPPERVIOLATION = EP_SCPU_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getEP_SCPU_RECOVERY() {
		return m_EP_SCPU_RECOVERY;
	}
	
	public void setEP_SCPU_RECOVERY(int EP_SCPU_RECOVERY) {
		this.m_EP_SCPU_RECOVERY = EP_SCPU_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getEP_UCPU_UPPERVIOLATION() {
		return m_EP_UCPU_UPPERVIOLATION;
	}
	
	public void setEP_UCPU_UPPERVIOLATION(int EP_UCPU_UPPERVIOLATION) {
		this.m_EP_UCPU_UPPERVIOLATION = EP_UCPU_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getEP_UCPU_RECOVERY() {
		return m_EP_UCPU_RECOVERY;
	}
	
	public void setEP_UCPU_RECOVERY(int EP_UCPU_RECOVERY) {
		this.m_EP_UCPU_RECOVERY = EP_UCPU_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getEP_TCPU_UPPERVIOLATION() {
		return m_EP_TCPU_UPPERVIOLATION;
	}
	
	public void setEP_TCPU_UPPERVIOLATION(int EP_TCPU_UPPERVIOLATION) {
		this.m_EP_TCPU_UPPERVIOLATION = EP_TCPU_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getEP_TCPU_RECOVERY() {
		return m_EP_TCPU_RECOVERY;
	}
	
	public void setEP_TCPU_RECOVERY(int EP_TCPU_RECOVERY) {
		this.m_EP_TCPU_RECOVERY = EP_TCPU_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getEP_EL_WINEVENT_GENERATED() {
		return m_EP_EL_WINEVENT_GENERATED;
	}
	
	public void setEP_EL_WINEVENT_GENERATED(int EP_EL_WINEVENT_GENERATED) {
		this.m_EP_EL_WINEVENT_GENERATED = EP_EL_WINEVENT_GENERATED;
		m_insync_withdb = false;
	}
	
	public int getEP_SS_NOT_RUNNING() {
		return m_EP_SS_NOT_RUNNING;
	}
	
	public void setEP_SS_NOT_RUNNING(int EP_SS_NOT_RUNNING) {
		this.m_EP_SS_NOT_RUNNING = EP_SS_NOT_RUNNING;
		m_insync_withdb = false;
	}
	
	public int getEP_SS_NOT_RUNNING_RECOVERY() {
		return m_EP_SS_NOT_RUNNING_RECOVERY;
	}
	
	public void setEP_SS_NOT_RUNNING_RECOVERY(int EP_SS_NOT_RUNNING_RECOVERY) {
		this.m_EP_SS_NOT_RUNNING_RECOVERY = EP_SS_NOT_RUNNING_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getEP_SS_RUNNING() {
		return m_EP_SS_RUNNING;
	}
	
	public void setEP_SS_RUNNING(int EP_SS_RUNNING) {
		this.m_EP_SS_RUNNING = EP_SS_RUNNING;
		m_insync_withdb = false;
	}
	
	public int getEP_SS_RUNNING_RECOVERY() {
		return m_EP_SS_RUNNING_RECOVERY;
	}
	
	public void setEP_SS_RUNNING_RECOVERY(int EP_SS_RUNNING_RECOVERY) {
		this.m_EP_SS_RUNNING_RECOVERY = EP_SS_RUNNING_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getEP_PFSU_UPPERVIOLATION() {
		return m_EP_PFSU_UPPERVIOLATION;
	}
	
	public void setEP_PFSU_UPPERVIOLATION(int EP_PFSU_UPPERVIOLATION) {
		this.m_EP_PFSU_UPPERVIOLATION = EP_PFSU_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getEP_PFSU_RECOVERY() {
		return m_EP_PFSU_RECOVERY;
	}
	
	public void setEP_PFSU_RECOVERY(int EP_PFSU_RECOVERY) {
		this.m_EP_PFSU_RECOVERY = EP_PFSU_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getEP_MFSU_UPPERVIOLATION() {
		return m_EP_MFSU_UPPERVIOLATION;
	}
	
	public void setEP_MFSU_UPPERVIOLATION(int EP_MFSU_UPPERVIOLATION) {
		this.m_EP_MFSU_UPPERVIOLATION = EP_MFSU_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getEP_MFSU_RECOVERY() {
		return m_EP_MFSU_RECOVERY;
	}
	
	public void setEP_MFSU_RECOVERY(int EP_MFSU_RECOVERY) {
		this.m_EP_MFSU_RECOVERY = EP_MFSU_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getEP_IFSF_LOWERVIOLATION() {
		return m_EP_IFSF_LOWERVIOLATION;
	}
	
	public void setEP_IFSF_LOWERVIOLATION(int EP_IFSF_LOWERVIOLATION) {
		this.m_EP_IFSF_LOWERVIOLATION = EP_IFSF_LOWERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getEP_IFSF_RECOVERY() {
		return m_EP_IFSF_RECOVERY;
	}
	
	public void setEP_IFSF_RECOVERY(int EP_IFSF_RECOVERY) {
		this.m_EP_IFSF_RECOVERY = EP_IFSF_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getEP_PIFSF_LOWERVIOLATION() {
		return m_EP_PIFSF_LOWERVIOLATION;
	}
	
	public void setEP_PIFSF_LOWERVIOLATION(int EP_PIFSF_LOWERVIOLATION) {
		this.m_EP_PIFSF_LOWERVIOLATION = EP_PIFSF_LOWERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getEP_PIFSF_RECOVERY() {
		return m_EP_PIFSF_RECOVERY;
	}
	
	public void setEP_PIFSF_RECOVERY(int EP_PIFSF_RECOVERY) {
		this.m_EP_PIFSF_RECOVERY = EP_PIFSF_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getEP_PDU_UPPERVIOLATION() {
		return m_EP_PDU_UPPERVIOLATION;
	}
	
	public void setEP_PDU_UPPERVIOLATION(int EP_PDU_UPPERVIOLATION) {
		this.m_EP_PDU_UPPERVIOLATION = EP_PDU_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getEP_PDU_RECOVERY() {
		return m_EP_PDU_RECOVERY;
	}
	
	public void setEP_PDU_RECOVERY(int EP_PDU_RECOVERY) {
		this.m_EP_PDU_RECOVERY = EP_PDU_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getEP_KDU_UPPERVIOLATION() {
		return m_EP_KDU_UPPERVIOLATION;
	}
	
	public void setEP_KDU_UPPERVIOLATION(int EP_KDU_UPPERVIOLATION) {
		this.m_EP_KDU_UPPERVIOLATION = EP_KDU_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getEP_KDU_RECOVERY() {
		return m_EP_KDU_RECOVERY;
	}
	
	public void setEP_KDU_RECOVERY(int EP_KDU_RECOVERY) {
		this.m_EP_KDU_RECOVERY = EP_KDU_RECOVERY;
		m_insync_withdb = false;
	}
	
	/**
	 * WS_AP values are stored as separate tokens like any other event. Grouping by name prefix has
	 * no meaning to the load or store code.
	 */
	public int getWS_AP_WSA_NOT_AVAILABLE() {
		return m_WS_AP_WSA_NOT_AVAILABLE;
	}
	
	public void setWS_AP_WSA_NOT_AVAILABLE(int WS_AP_WSA_NOT_AVAILABLE) {
		this.m_WS_AP_WSA_NOT_AVAILABLE = WS_AP_WSA_NOT_AVAILABLE;
		m_insync_withdb = false;
	}
	
	public int getWS_AP_WSA_AVAILABLE() {
		return m_WS_AP_WSA_AVAILABLE;
	}
	
	public void setWS_AP_WSA_AVAILABLE(int WS_AP_WSA_AVAILABLE) {
		this.m_WS_AP_WSA_AVAILABLE = WS_AP_WSA_AVAILABLE;
		m_insync_withdb = false;
	}
	
	public int getWS_AP_RPS_UPPERVIOLATION() {
		return m_WS_AP_RPS_UPPERVIOLATION;
	}
	
	public void setWS_AP_RPS_UPPERVIOLATION(int WS_AP_RPS_UPPERVIOLATION) {
		this.m_WS_AP_RPS_UPPERVIOLATION = WS_AP_RPS_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWS_AP_RPS_RECOVERY() {
		return m_WS_AP_RPS_RECOVERY;
	}
	
	public void setWS_AP_RPS_RECOVERY(int WS_AP_RPS_RECOVERY) {
		this.m_WS_AP_RPS_RECOVERY = WS_AP_RPS_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWS_AP_KBS_UPPERVIOLATION() {
		return m_WS_AP_KBS_UPPERVIOLATION;
	}
	
	public void setWS_AP_KBS_UPPERVIOLATION(int WS_AP_KBS_UPPERVIOLATION) {
		this.m_WS_AP_KBS_UPPERVIOLATION = WS_AP_KBS_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWS_AP_KBS_RECOVERY() {
		return m_WS_AP_KBS_RECOVERY;
	}
	
	public void setWS_AP_KBS_RECOVERY(int WS_AP_KBS_RECOVERY) {
		this.m_WS_AP_KBS_RECOVERY = WS_AP_KBS_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_WSA_NOT_AVAILABLE() {
		return m_WS_IIS_WSA_NOT_AVAILABLE;
	}
	
	public void setWS_IIS_WSA_NOT_AVAILABLE(int WS_IIS_WSA_NOT_AVAILABLE) {
		this.m_WS_IIS_WSA_NOT_AVAILABLE = WS_IIS_WSA_NOT_AVAILABLE;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_WSA_AVAILABLE() {
		return m_WS_IIS_WSA_AVAILABLE;
	}
	
	public void setWS_IIS_WSA_AVAILABLE(int WS_IIS_WSA_AVAILABLE) {
		this.m_WS_IIS_WSA_AVAILABLE = WS_IIS_WSA_AVAILABLE;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_PCH_UPPERVIOLATION() {
		return m_WS_IIS_PCH_UPPERVIOLATION;
	}
	
	public void setWS_IIS_PCH_UPPERVIOLATION(int WS_IIS_PCH_UPPERVIOLATION) {
		this.m_WS_IIS_PCH_UPPERVIOLATION = WS_IIS_PCH_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_PCH_RECOVERY() {
		return m_WS_IIS_PCH_RECOVERY;
	}
	
	public void setWS_IIS_PCH_RECOVERY(int WS_IIS_PCH_RECOVERY) {
		this.m_WS_IIS_PCH_RECOVERY = WS_IIS_PCH_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_RPS_UPPERVIOLATION() {
		return m_WS_IIS_RPS_UPPERVIOLATION;
	}
	
	public void setWS_IIS_RPS_UPPERVIOLATION(int WS_IIS_RPS_UPPERVIOLATION) {
		this.m_WS_IIS_RPS_UPPERVIOLATION = WS_IIS_RPS_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_RPS_RECOVERY() {
		return m_WS_IIS_RPS_RECOVERY;
	}
	
	public void setWS_IIS_RPS_RECOVERY(int WS_IIS_RPS_RECOVERY) {
		this.m_WS_IIS_RPS_RECOVERY = WS_IIS_RPS_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_KBSS_UPPERVIOLATION() {
		return m_WS_IIS_KBSS_UPPERVIOLATION;
	}
	
	public void setWS_IIS_KBSS_UPPERVIOLATION(int WS_IIS_KBSS_UPPERVIOLATION) {
		this.m_WS_IIS_KBSS_UPPERVIOLATION = WS_IIS_KBSS_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_KBSS_RECOVERY() {
		return m_WS_IIS_KBSS_RECOVERY;
	}
	
	public void setWS_IIS_KBSS_RECOVERY(int WS_IIS_KBSS_RECOVERY) {
		this.m_WS_IIS_KBSS_RECOVERY = WS_IIS_KBSS_RECOVERY;
		m_insync_withdb = false;
	}
	
	public int getWS_IIS_KBRS_UPPERVIOLATION() {
		return m_WS_IIS_KBRS_UPPERVIOLATION;
	}
	
	public void setWS_IIS_KBRS_UPPERVIOLATION(int WS_IIS_KBRS_UPPERVIOLATION) {
		this.m_WS_IIS_KBRS_UPPERVIOLATION = WS_IIS_KBRS_UPPERVIOLATION;
		m_insync_withdb = false;
	}
	

	/*
	 * ===== WS_IIS group ===========
	 */
	
	public int getWS_IIS_KBRS_RECOVERY() {
		// The group header above is a plain block comment. Membership in a group has no effect on
		// loading or storing, which depend only on EventIdToName's names and these method names.
		return m_WS_IIS_KBRS_RECOVERY;
	}

	/**
	 * Sets the WS_IIS_KBRS_RECOVERY.
	 * @param WS_IIS_KBRS_RECOVERY  The WS_IIS_KBRS_RECOVERY to set
	 */
	public void setWS_IIS_KBRS_RECOVERY(int WS_IIS_KBRS_RECOVERY) {
		this.m_WS_IIS_KBRS_RECOVERY = WS_IIS_KBRS_RECOVERY;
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
		// Nothing links an availability field to its recovery counterpart, so each must be set,
		// stored and compared on its own.
		return m_WAS_WS_ADSS_NOT_AVAILABLE;
	}

	/**
	 * Sets the WAS_WS_ADSS_NOT_AVAILABLE.
	 * @param WAS_WS_ADSS_NOT_AVAILABLE  The WAS_WS_ADSS_NOT_AVAILABLE to set
	 */
	public void setWAS_WS_ADSS_NOT_AVAILABLE(int WAS_WS_ADSS_NOT_AVAILABLE) {
		this.m_WAS_WS_ADSS_NOT_AVAILABLE = WAS_WS_ADSS_NOT_AVAILABLE;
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
	


   public int getWAS_WS_EJBAN_UPPERVIOLATION()
   {
      return m_WAS_WS_EJBAN_UPPERVIOLATION;
   }

   public void setWAS_WS_EJBAN_UPPERVIOLATION(int WAS_WS_EJBAN_UPPERVIOLATION)
   {
      // This setter and its neighbours assign without this.; the parameter name has no m_ prefix,
      // so it does not shadow the field.
      m_WAS_WS_EJBAN_UPPERVIOLATION = WAS_WS_EJBAN_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_EJBAN_RECOVERY()
   {
      return m_WAS_WS_EJBAN_RECOVERY;
   }

   public void setWAS_WS_EJBAN_RECOVERY(int WAS_WS_EJBAN_RECOVERY)
   {
      m_WAS_WS_EJBAN_RECOVERY = WAS_WS_EJBAN_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_JVMPU_UPPERVIOLATION()
   {
      return m_WAS_WS_JVMPU_UPPERVIOLATION;
   }

   public void setWAS_WS_JVMPU_UPPERVIOLATION(int WAS_WS_JVMPU_UPPERVIOLATION)
   {
      m_WAS_WS_JVMPU_UPPERVIOLATION = WAS_WS_JVMPU_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_JVMPU_RECOVERY()
   {
      return m_WAS_WS_JVMPU_RECOVERY;
   }

   public void setWAS_WS_JVMPU_RECOVERY(int WAS_WS_JVMPU_RECOVERY)
   {
      m_WAS_WS_JVMPU_RECOVERY = WAS_WS_JVMPU_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLL_UPPERVIOLATION()
   {
      return m_WAS_WS_SRVLL_UPPERVIOLATION;
   }

   public void setWAS_WS_SRVLL_UPPERVIOLATION(int WAS_WS_SRVLL_UPPERVIOLATION)
   {
      m_WAS_WS_SRVLL_UPPERVIOLATION = WAS_WS_SRVLL_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLL_RECOVERY()
   {
      return m_WAS_WS_SRVLL_RECOVERY;
   }

   public void setWAS_WS_SRVLL_RECOVERY(int WAS_WS_SRVLL_RECOVERY)
   {
      m_WAS_WS_SRVLL_RECOVERY = WAS_WS_SRVLL_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLR_UPPERVIOLATION()
   {
      return m_WAS_WS_SRVLR_UPPERVIOLATION;
   }

   public void setWAS_WS_SRVLR_UPPERVIOLATION(int WAS_WS_SRVLR_UPPERVIOLATION)
   {
      m_WAS_WS_SRVLR_UPPERVIOLATION = WAS_WS_SRVLR_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLR_RECOVERY()
   {
      return m_WAS_WS_SRVLR_RECOVERY;
   }

   public void setWAS_WS_SRVLR_RECOVERY(int WAS_WS_SRVLR_RECOVERY)
   {
      m_WAS_WS_SRVLR_RECOVERY = WAS_WS_SRVLR_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLRT_UPPERVIOLATION()
   {
      return m_WAS_WS_SRVLRT_UPPERVIOLATION;
   }

   public void setWAS_WS_SRVLRT_UPPERVIOLATION(int WAS_WS_SRVLRT_UPPERVIOLATION)
   {
      m_WAS_WS_SRVLRT_UPPERVIOLATION = WAS_WS_SRVLRT_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLRT_RECOVERY()
   {
      return m_WAS_WS_SRVLRT_RECOVERY;
   }

   public void setWAS_WS_SRVLRT_RECOVERY(int WAS_WS_SRVLRT_RECOVERY)
   {
      m_WAS_WS_SRVLRT_RECOVERY = WAS_WS_SRVLRT_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLEAS_UPPERVIOLATION()
   {
      return m_WAS_WS_SRVLEAS_UPPERVIOLATION;
   }

   public void setWAS_WS_SRVLEAS_UPPERVIOLATION(int WAS_WS_SRVLEAS_UPPERVIOLATION)
   {
      m_WAS_WS_SRVLEAS_UPPERVIOLATION = WAS_WS_SRVLEAS_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLEAS_RECOVERY()
   {
      return m_WAS_WS_SRVLEAS_RECOVERY;
   }

   public void setWAS_WS_SRVLEAS_RECOVERY(int WAS_WS_SRVLEAS_RECOVERY)
   {
      m_WAS_WS_SRVLEAS_RECOVERY = WAS_WS_SRVLEAS_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLEIS_UPPERVIOLATION()
   {
      return m_WAS_WS_SRVLEIS_UPPERVIOLATION;
   }

   public void setWAS_WS_SRVLEIS_UPPERVIOLATION(int WAS_WS_SRVLEIS_UPPERVIOLATION)
   {
      m_WAS_WS_SRVLEIS_UPPERVIOLATION = WAS_WS_SRVLEIS_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLEIS_RECOVERY()
   {
      return m_WAS_WS_SRVLEIS_RECOVERY;
   }

   public void setWAS_WS_SRVLEIS_RECOVERY(int WAS_WS_SRVLEIS_RECOVERY)
   {
      m_WAS_WS_SRVLEIS_RECOVERY = WAS_WS_SRVLEIS_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_ORBTC_UPPERVIOLATION()
   {
      return m_WAS_WS_ORBTC_UPPERVIOLATION;
   }

   public void setWAS_WS_ORBTC_UPPERVIOLATION(int WAS_WS_ORBTC_UPPERVIOLATION)
   {
      m_WAS_WS_ORBTC_UPPERVIOLATION = WAS_WS_ORBTC_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_ORBTC_RECOVERY()
   {
      return m_WAS_WS_ORBTC_RECOVERY;
   }

   public void setWAS_WS_ORBTC_RECOVERY(int WAS_WS_ORBTC_RECOVERY)
   {
      m_WAS_WS_ORBTC_RECOVERY = WAS_WS_ORBTC_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_ORBTAA_UPPERVIOLATION()
   {
      return m_WAS_WS_ORBTAA_UPPERVIOLATION;
   }

   public void setWAS_WS_ORBTAA_UPPERVIOLATION(int WAS_WS_ORBTAA_UPPERVIOLATION)
   {
      m_WAS_WS_ORBTAA_UPPERVIOLATION = WAS_WS_ORBTAA_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_ORBTAA_RECOVERY()
   {
      return m_WAS_WS_ORBTAA_RECOVERY;
   }

   public void setWAS_WS_ORBTAA_RECOVERY(int WAS_WS_ORBTAA_RECOVERY)
   {
      m_WAS_WS_ORBTAA_RECOVERY = WAS_WS_ORBTAA_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_ORBTAN_UPPERVIOLATION()
   {
      return m_WAS_WS_ORBTAN_UPPERVIOLATION;
   }

   public void setWAS_WS_ORBTAN_UPPERVIOLATION(int WAS_WS_ORBTAN_UPPERVIOLATION)
   {
      m_WAS_WS_ORBTAN_UPPERVIOLATION = WAS_WS_ORBTAN_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_ORBTAN_RECOVERY()
   {
      return m_WAS_WS_ORBTAN_RECOVERY;
   }

   public void setWAS_WS_ORBTAN_RECOVERY(int WAS_WS_ORBTAN_RECOVERY)
   {
      m_WAS_WS_ORBTAN_RECOVERY = WAS_WS_ORBTAN_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_ORBTPM_UPPERVIOLATION()
   {
      return m_WAS_WS_ORBTPM_UPPERVIOLATION;
   }

   public void setWAS_WS_ORBTPM_UPPERVIOLATION(int WAS_WS_ORBTPM_UPPERVIOLATION)
   {
      m_WAS_WS_ORBTPM_UPPERVIOLATION = WAS_WS_ORBTPM_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_ORBTPM_RECOVERY()
   {
      return m_WAS_WS_ORBTPM_RECOVERY;
   }

   public void setWAS_WS_ORBTPM_RECOVERY(int WAS_WS_ORBTPM_RECOVERY)
   {
      m_WAS_WS_ORBTPM_RECOVERY = WAS_WS_ORBTPM_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWCMTASKSTARTEXCEPTION()
   {
      return m_WCMTASKSTARTEXCEPTION;
   }

   public void setWCMTASKSTARTEXCEPTION(int WCMTASKSTARTEXCEPTION)
   {
      // The WCM task setters follow the same pattern, and a value set here is written only if
      // EventIdToName yields the matching name.
      m_WCMTASKSTARTEXCEPTION = WCMTASKSTARTEXCEPTION;
      m_insync_withdb = false;
   }

   public int getWCMTASKSTARTFAILURE()
   {
      return m_WCMTASKSTARTFAILURE;
   }

   public void setWCMTASKSTARTFAILURE(int WCMTASKSTARTFAILURE)
   {
      m_WCMTASKSTARTFAILURE = WCMTASKSTARTFAILURE;
      m_insync_withdb = false;
   }

   public int getWCMTASKSTARTSUCCESS()
   {
      return m_WCMTASKSTARTSUCCESS;
   }

   public void setWCMTASKSTARTSUCCESS(int WCMTASKSTARTSUCCESS)
   {
      m_WCMTASKSTARTSUCCESS = WCMTASKSTARTSUCCESS;
      m_insync_withdb = false;
   }

   public int getWCMTASKEXECEXCEPTION()
   {
      return m_WCMTASKEXECEXCEPTION;
   }

   public void setWCMTASKEXECEXCEPTION(int WCMTASKEXECEXCEPTION)
   {
      m_WCMTASKEXECEXCEPTION = WCMTASKEXECEXCEPTION;
      m_insync_withdb = false;
   }

   public int getWCMTASKEXECFAILED()
   {
      return m_WCMTASKEXECFAILED;
   }

   public void setWCMTASKEXECFAILED(int WCMTASKEXECFAILED)
   {
      m_WCMTASKEXECFAILED = WCMTASKEXECFAILED;
      m_insync_withdb = false;
   }

   public int getWCMTASKSTOPCOMPLETE()
   {
      return m_WCMTASKSTOPCOMPLETE;
   }

   public void setWCMTASKSTOPCOMPLETE(int WCMTASKSTOPCOMPLETE)
   {
      m_WCMTASKSTOPCOMPLETE = WCMTASKSTOPCOMPLETE;
      m_insync_withdb = false;
   }

   public int getWCMTASKABORTED()
   {
      return m_WCMTASKABORTED;
   }

   public void setWCMTASKABORTED(int WCMTASKABORTED)
   {
      m_WCMTASKABORTED = WCMTASKABORTED;
      m_insync_withdb = false;
   }

   public int getWCMREPORTTASKEVENT()
   {
      return m_WCMREPORTTASKEVENT;
   }

   public void setWCMREPORTTASKEVENT(int WCMREPORTTASKEVENT)
   {
      m_WCMREPORTTASKEVENT = WCMREPORTTASKEVENT;
      m_insync_withdb = false;
   }

   /**
    * Returns the raw text as last read or written, not a view of the current ints. After a setter
    * call it still shows the old values until persist rebuilds it, and it is null for objects
    * filled through a cache path until sync or persist runs.
    */
   public String getEVENT_LIST_1() 
   {
      return m_EVENT_LIST_1;
   }

   /**
    * Changes only the text, not any priority. persist discards it by rebuilding from the getters,
    * and sync replaces it from the row; clearing m_insync_withdb does make the next persist run.
    */
   public void setEVENT_LIST_1(String EVENT_LIST_1)
   {
      m_EVENT_LIST_1 = EVENT_LIST_1;
      m_insync_withdb = false;
   }

   public boolean get_exists_indb()
   {
      return m_exists_indb;
   }

   /**
    * This flag decides persist's branch: true sends it to update, false to insert under a new ID.
    * getAllEventPriorityListData sets it to true for each object it loads.
    */
   public void set_exists_indb(boolean flag)
   {
      m_exists_indb = flag;
      return;
   }

   public boolean get_insync_withdb()
   {
      return m_insync_withdb;
   }

   /**
    * Setting this to true makes persist return at once without writing, even if priorities changed
    * in memory.
    */
   public void set_insync_withdb(boolean flag)
   {
      m_insync_withdb = flag;
      return;
   }

   /**
    * Reloads this object from its row: reads by the current ID, replaces the ID and raw text from
    * the row, and sets each priority the text carries through the reflective setters. Unlike the
    * constructors it passes failures to the caller, and it returns true on every normal exit.
    */
   public boolean sync() throws DBSyncException, DBNoSuchElementException
   {
      int i,start,index,priority;
      ResultSet rset=null;
      String eventID = null;
      String eventName = null;
      EventIdToName eitn = null;
      EventPriorityList epl = null;
      String eventNameField = null;
      try
      {
         // Uses the manager held in the field, which both constructors bind before returning.
         rset = m_EventPriorityList_DBManager.readEventPriorityList(m_epl_ID);
         // A missing row raises DBNoSuchElementException to the caller and leaves the ID, the
         // priorities and the flags unchanged.
         if (rset.next()) 
         {
            m_epl_ID = rset.getString(1);
            // The raw text is replaced before parsing, so getEVENT_LIST_1 afterwards returns
            // exactly the stored text, even for instances that held null from a cache path.
            m_EVENT_LIST_1 = rset.getString(2);
            // A fresh EventIdToName is built for each sync; its key order fixes which token goes
            // to which priority.
            eitn = new EventIdToName();
            i=0;
            start = 0; 
            for (Enumeration e = eitn.keys();e.hasMoreElements(); )
            {

               // Get the position of 	: 
               index = m_EVENT_LIST_1.indexOf (':',start); 
               // Worked example with "4:0": the ':' at 1 gives 4 from substring(0,1). Then start 2
               // finds no ':', 0 is read from substring(2), and the loop ends.
               if (index > 0) 
               {
                  priority = (new Integer(m_EVENT_LIST_1.substring(start, index))).intValue();
               }
               else 
                  priority = (new Integer(m_EVENT_LIST_1.substring(start))).intValue();
               // The key is consumed after its token, keeping token n paired with key n.
               eventID = (String)e.nextElement();
               eventName = eitn.getEventName(eventID);
               eventNameField = "m_"+ eventName;
               // Public methods are scanned for the exact name "set" plus the event name; no match
               // drops the token quietly.
               Method m[] = getClass().getMethods();
               for (int j = 0;j<m.length; j++)
               {
                  if (m[j].getName().equals ("set"+eventName))
                  {
                     Object o[] = new Object[1];
                     o[0] = new Integer (priority);
                     try
                     {
                        // Each setter call clears m_insync_withdb; the flag is restored once,
                        // after the loop.
                        m[j].invoke(this, o);
                     }
                     catch (IllegalAccessException iae)
                     {
                        // Reflection errors are printed and the loop goes on, so sync can still
                        // return true with some priorities not updated.
                        iae.printStackTrace();
                     }
                     catch(InvocationTargetException ite)
                     {
                        ite.printStackTrace();
                     } 
                  }
               }
               i++;
               // Stops after the token that has no following ':'. Unlike a constructor, fields
               // whose keys come later keep their current in-memory values rather than 0.
               if (!(index>0)) break;
               start = index + 1;
            }
         }
         else
         {
            throw new DBNoSuchElementException();
         }
      }
      catch(SQLException e)
      {
         // JDBC errors reach the caller as DBSyncException.
         throw new DBSyncException();
      }
      finally 
      {
         try 
         {
            // rset is null only if the read itself threw; otherwise it is closed on every path.
            if(rset!= null)
               rset.close();
         }
         catch (SQLException e) 
         {
            // A failing close is reported as DBSyncException. In Java this replaces any exception
            // already leaving the try block, such as DBNoSuchElementException.
            throw new DBSyncException();
         }
      }
      // Update flags
      m_exists_indb=true;
      // Flags are set only on the normal path. A found row makes m_exists_indb true, so the next
      // persist updates rather than inserts, and the clearing done by the setter calls is undone.
      m_insync_withdb=true;

      return true;
   }

   /**
    * Writes the in-memory priorities. It does nothing while m_insync_withdb is true; otherwise it
    * rebuilds m_EVENT_LIST_1 from the getters and then updates the existing row or inserts a new
    * one, depending on m_exists_indb.
    */
   public  void  persist() throws DBPersistException
   {
      int i;
      String eventID = null;
      String priority = null;
      String eventName = null;
      EventIdToName eitn = null;
      String eventNameField = null;
      // Check If db is in sync with in-memory object
      if(m_insync_withdb) return;

      // A new EventIdToName supplies the key order, which must match the order the parsers use so
      // that each token lands back in the same field.
      eitn = new EventIdToName();
      i =0;
      // The text is rebuilt from scratch, discarding whatever setEVENT_LIST_1 or the last read
      // stored there.
      m_EVENT_LIST_1 = "";
      for (Enumeration e = eitn.keys();e.hasMoreElements(); )
      {

         // Keys are visited in enumeration order, and each yields at most one token in the output.
         eventID = (String)e.nextElement();
         eventName = eitn.getEventName(eventID);
         eventNameField = "m_"+ eventName;
         // The getter is found among the public methods by the exact name "get" plus the event
         // name.
         Method m[] = getClass().getMethods();
         for (int j = 0;j<m.length; j++)
         {
            if (m[j].getName().equals ("get"+eventName))
            {  
               try 
               {  
                  // invoke boxes the int result into an Integer, and its toString gives the
                  // decimal text; for example, 12 becomes "12".
                  priority = ((Integer)m[j].invoke(this, null)).toString();
               }
               catch (IllegalAccessException iae)  
               {
                  iae.printStackTrace();
               }
               catch(InvocationTargetException ite)
               {
                  ite.printStackTrace();
               }
            }
         }   
         // The first token is written bare and later ones are prefixed with ':'. With priorities
         // 3, 1 and 5 the text grows from "" to "3", "3:1" and "3:1:5". A later token is appended
         // only while the text built so far is at most 1021 characters long.
         if (m_EVENT_LIST_1.length() == 0)
            m_EVENT_LIST_1 = m_EVENT_LIST_1 + priority; 
         else if (m_EVENT_LIST_1.length() <= 1021)
            m_EVENT_LIST_1 = m_EVENT_LIST_1 +":"+ priority; 
         i++;
      }
      // An existing row is updated under the current ID, and the cache is not touched on this
      // path.
      if (m_exists_indb)
         m_EventPriorityList_DBManager.updateEventPriorityList(m_epl_ID, m_EVENT_LIST_1);
      else { 
         // A new row gets its ID from the manager, which replaces the current one, for instance
         // the blank ID of a no-arg instance.
         m_epl_ID = m_EventPriorityList_DBManager.persistEventPriorityList(m_epl_ID, m_EVENT_LIST_1);
         // Marks the row as present so that the next persist updates instead of inserting again.
         m_exists_indb=true;  
         EventPriorityListFactory.instance();
         // The object itself, not a clone, is handed to the cache once it has its new ID.
         EventPriorityListFactory.cacheReference(this);
      } 

      // Update flag
      m_insync_withdb=true;
   }
   /**
    * Removes the row for the current ID and takes the object out of the cache. The in-memory
    * priorities remain, and because both flags end up false, a later persist would insert a fresh
    * row under an ID returned by the manager.
    */
   public  void  delete() throws DBDeleteException
   {
      // If the manager throws DBDeleteException, it propagates before the lines below, so the
      // flags and the cache entry stay as they were.
      m_EventPriorityList_DBManager.deleteEventPriorityList(m_epl_ID);
      m_exists_indb=false;
      m_insync_withdb=false;
      EventPriorityListFactory.instance();
      EventPriorityListFactory.removeReference(this);
   }

   /**
    * Compares with IDs included, so two lists with the same priorities but different IDs are
    * unequal.
    */
   public boolean equals(EventPriorityList EventPriorityListObj) {
      return equals( EventPriorityListObj, false );
   }



	/**
	 * This method is used to compare 2 object of the class EventPriorityList.
	 * @param EventPriorityListObj object to compare
	 * @param ignoreUniqueFields if true, the ID is not compared
	 * @return boolean if the objects are equal or not.
	 */
	public boolean equals(EventPriorityList EventPriorityListObj, boolean ignoreUniqueFields)
	{
		// The conditions short-circuit left to right and stop at the first difference. The raw
		// text is compared too, null-safely: a list copied through a cache path keeps null there,
		// so it differs from one loaded with text "3:1" even when every priority matches.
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
		&& (EventPriorityListObj.m_EVENT_LIST_1 == null ? m_EVENT_LIST_1 == null : EventPriorityListObj.m_EVENT_LIST_1.equals(m_EVENT_LIST_1)))
		{
			return true;
		}
		else
		{
			return false;
		}
	}


    //============================================================================================
    // Helper Methods
    //============================================================================================

    /**
     * method to clone <code>this<code> object
     *
     * @return cloned object of <code>this<code>
     * @exception CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        // Shallow field-by-field copy; the no-arg constructor uses it to put a snapshot of the row
        // "0" data into the cache.
        return super.clone();
    }

    
    
    /**
     * Builds one object per stored row and fills its priorities from the row's text the same way
     * the constructors do. Each object is marked stored and in sync, and the objects are returned
     * in the order the rows arrive; an empty table gives an empty enumeration.
     */
    public static java.util.Enumeration getAllEventPriorityListData()
    throws DBSyncException, DBNoSuchElementException {
		int i = 0;
		int start = 0;
		int index = 0;
		int priority = 0;
		
		ResultSet rset = null;
		
		String eventID = null;
		String eventName = null;
		String eventNameField = null;
		
		EventIdToName eitn = null;
		EventPriorityList epl = null;
		Vector epl_vect = new Vector();
				
		try {
		   // All rows are read in one query through the manager's shared instance.
		   rset = EventPriorityList_DBManager.instance().readAllEventPriorityListData();
		   
			while ( rset.next() ) {
				// create new eventpriority object and init fields
				epl = EventPriorityListFactory.createEventPriorityListNoSync( rset.getString(1) );
				// The raw text is written straight into the private field, which code in the same
				// class may do. No setter runs, so the sync flag is untouched at this point.
				epl.m_EVENT_LIST_1 = rset.getString(2);
				
				// split m_EVENT_LIST_1 string to get event priorities
				// and retrieve the event name from event id
				eitn = new EventIdToName();
				// Token counting and position restart for each row.
				i = 0;
				start = 0;
				// A new EventIdToName per row supplies the key order that pairs tokens with
				// priorities.
				java.util.Enumeration e = eitn.keys();
				while( e.hasMoreElements() ) {
					// Splitting reads from epl's text. With "2:8", the first pass reads 2 and the
					// second reads 8 and stops. A non-numeric token throws NumberFormatException
					// out of this method after the finally block closes the result set.
					index = epl.m_EVENT_LIST_1.indexOf(':', start);
					if ( index > 0 )
						priority = (new Integer(epl.m_EVENT_LIST_1.substring(start, index))).intValue();
					else 
						priority = (new Integer(epl.m_EVENT_LIST_1.substring(start))).intValue();
					eventID = (String)e.nextElement();
					eventName = eitn.getEventName(eventID);
					eventNameField = new StringBuffer().append("m_").append(eventName).toString();

					// init the event priority field
					java.lang.reflect.Method[] m = epl.getClass().getMethods();
				
					// Setters are looked up on epl's class and invoked on epl. Each call clears
					// epl's m_insync_withdb, which is set back once the row is done.
					for (int j = 0; j < m.length; j++) {
						if (m[j].getName().equals(new StringBuffer().append("set").append(eventName).toString())) {
							Object o[] = new Object[1];
							o[0] = new Integer(priority);						
							try {
								m[j].invoke(epl, o);
							} catch (java.lang.IllegalAccessException iae) {
								// Reflection failures are printed, and the row's object is still
								// added.
								iae.printStackTrace();
							} catch (java.lang.reflect.InvocationTargetException ite) {
								ite.printStackTrace();
							}
						}							
					}

					i++;
					// No further ':' ends this row's parse; later keys keep the values the
					// factory's object already had.
					if ( index > 0 )
						start = index + 1;
					else 
						break;						
				}		
				
				// set db/sync flags and add to vector
				epl.set_exists_indb(true);
				// Both flags are set after parsing because the setter calls cleared the sync flag,
				// so each returned object reads as stored and current.
				epl.set_insync_withdb(true);
				
				// Objects are collected in the order the result set delivers rows.
				epl_vect.addElement(epl);
			}
		} catch( java.sql.SQLException e ) {
			// An SQL error aborts the whole read, and objects already built are dropped along with
			// the local Vector.
			throw new DBSyncException();
		} finally {
		   try {
		       if ( rset != null ) rset.close();
		   } catch (java.sql.SQLException e ) {
		       // A failing close replaces any other exception in flight with DBSyncException.
		       throw new DBSyncException();
		   }
		}
		
		// The Enumeration is backed by the local Vector, which no other code holds.
		return epl_vect.elements();					
	}


    /**
     * Reads one priority by event ID: the ID is turned into an event name, and the public getter
     * named "get" plus that name is called by reflection. When nothing matches, the initial 0 is
     * returned, so an unknown ID looks the same as a stored 0.
     */
    public int getDefaultPriority(String eventID) {
 		int priority = 0;
		String eventName = null;
		String eventNameField = null;
		EventIdToName eitn = new EventIdToName();
		
		// If getEventName returns null, StringBuffer.append writes the text "null", giving the
		// name "getnull", which no method here has, so 0 is returned.
		eventName = eitn.getEventName(eventID);
		eventNameField = new StringBuffer().append("m_").append(eventName).toString();
		// The method list is fetched on every call, and each call scans all public methods,
		// including those inherited from Object.
		java.lang.reflect.Method[] m = this.getClass().getMethods();
		
		for (int j = 0; j < m.length; j++) {
			if (m[j].getName().equals(new StringBuffer().append("get").append(eventName).toString())) {
				try {
					// invoke with a null argument array calls the no-argument getter; the boxed
					// Integer result is unwrapped to int.
					priority = ((Integer)m[j].invoke(this, null)).intValue();
				} catch (java.lang.IllegalAccessException iae) {
					// A reflection failure is printed, and the method returns 0.
					iae.printStackTrace();
				} catch (java.lang.reflect.InvocationTargetException ite) {
					ite.printStackTrace();
				}
			}							
		} 		
        return priority;
    }
    
    /**
     * Writes one priority by event ID through the reflective setter; an ID whose name matches no
     * setter changes nothing and reports nothing. A successful match clears m_insync_withdb, so a
     * following persist rewrites the row.
     */
    public void setDefaultPriority(String eventID, int priority) {
		String eventName = null;
		String eventNameField = null;
		EventIdToName eitn = new EventIdToName();
		
		eventName = eitn.getEventName(eventID);
		eventNameField = new StringBuffer().append("m_").append(eventName).toString();
		java.lang.reflect.Method[] m = this.getClass().getMethods();
		
		for (int j = 0; j < m.length; j++) {
			// Exact name match on "set" plus the event name, as in the parsers.
			if (m[j].getName().equals(new StringBuffer().append("set").append(eventName).toString())) {
				Object o[] = new Object[1];
				// Boxed for invoke and unwrapped for the setter's int parameter.
				o[0] = new Integer(priority);						
				try {
					m[j].invoke(this, o);
				} catch (java.lang.IllegalAccessException iae) {
					// Failures are printed only, so the caller cannot tell whether the value was
					// stored.
					iae.printStackTrace();
				} catch (java.lang.reflect.InvocationTargetException ite) {
					ite.printStackTrace();
				}
			}							
		}        
    }


    /**
     * Prints the entire structure to Standard output
     */
    public void DBG_println() {
        // Writes each field, labelled by its name without the m_ prefix, one per line to standard
        // output in declaration order; the two flags and the manager are not printed.
        System.out.println("[EventPriorityList]");
        System.out.println("epl_ID: " + m_epl_ID);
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
        // The raw text comes last with an extra newline, leaving a blank line after each dump; it
        // prints "null" for instances filled through a cache path.
        System.out.println("EVENT_LIST_1: " + m_EVENT_LIST_1 + "\n");
    }
}
