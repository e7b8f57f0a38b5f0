/*
 * Stores one event-log row and its annotation message parameters through Event_DBManager, and
 * offers static queries, deletes and counts over the event log. Each instance keeps two flags: one
 * says whether the row exists in the database, the other whether the fields still match it. Every
 * setter clears the sync flag. sync() reloads the row by m_logID and sets both flags. persist()
 * inserts or updates depending on the exists flag, then writes the annotation RBMsg parameters as
 * EventMsgParams rows keyed by log ID, nesting level and index. createAnnotationRBMsg rebuilds an
 * RBMsg from those rows. The static readers fetch a ResultSet from the manager and turn it into
 * GenericEventlog or TWXMTaskEvent objects.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.framework.event.TWXMTaskEvent;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/** This class provides access to the database layer for an Event log entry
*/
public class GenericEventlog implements PersistentObject, EventCollectionIF
{
/** Method will dump out object values
*/
public void DBG_println()
 {
  System.out.println();
  System.out.println("[GenericEventlog]");
  System.out.println("  logID:             " + m_logID);
  System.out.println("  recordID:          " + m_recordID);
  System.out.println("  event_ID:          " + m_event_ID);
  System.out.println("  facilityID:        " + m_facilityID);
  System.out.println("  priority:          " + m_priority);
  System.out.println("  event_time_stamp:  " + m_event_time_stamp);
  // Prints the stored milliseconds a second time, rendered by Date.toString in the default time
  // zone.
  System.out.println("  event_time_stamp:  " + new Date(m_event_time_stamp));
  System.out.println("  endpointID:        " + m_endpointID);
  System.out.println("  annotation:        " + m_annotation);
  System.out.println("  eventsource:       " + m_eventsource);
  System.out.println("  constaintID:       " + m_constaintID);
  System.out.println("  annotationrbname:  " + m_annotation_rbname);
  System.out.println("  annotationrbkey:   " + m_annotation_rbkey);
  System.out.println("  annotationRBMsg:   " + m_annotationRBMsg);
  // The message's key, file and parameters are dumped only when an RBMsg is attached; a null
  // parameter array prints just the heading.
  if (m_annotationRBMsg != null)
   {
    // dump RBMsg
    String key = m_annotationRBMsg.getKey();  
    String file = m_annotationRBMsg.getFile();
    Serializable parms[] = m_annotationRBMsg.getParmeters();
    System.out.println("annotationRBMsg.key:   " + key);
    System.out.println("annotationRBMsg.file:  " + file);
    System.out.println("annotationRBMsg.parms:");
    if (parms != null)
     {
      for (int i = 0; i<parms.length; i++)
       {
        System.out.println ( "  parms[" + i + "]:  " + parms[i] );
       }
     }
   }
  // getAnnotation may query the database and cache m_annotationRBMsg when it is still null, so
  // this debug dump can change object state.
  System.out.println("  annotation(en_US):  " + this.getAnnotation(java.util.Locale.US));
  System.out.println("  taskID:            " + m_taskID);
  System.out.println("  eventRecord:       " + m_eventRecord);
  System.out.println();
  System.out.flush();
 }

/** Class ctor.  Creates an empty GenericEventlog object. 
*/
public GenericEventlog() {
   // Every other field keeps its Java default, so the strings are null rather than empty. With
   // both flags false, persist() takes the insert branch.
   m_insync_withdb = false;
   m_exists_indb = false;
   m_Event_DBManager = Event_DBManager.instance();
}

/** Class ctor.  Uses field values passed in to create. 
*/
public GenericEventlog(
    int logID,
    String recordID, 
    String event_ID, 
    int facilityID, 
    int priority, 
    Date event_time_stamp, 
    String endpointID, 
    RBMsg annotation, 
    String eventsource, 
    String constaintID,
    String rbName,
    String rbKey,
    String taskID,
    String eventRecord
    ) {
  m_logID = logID;
  m_recordID = recordID; 
  m_event_ID = event_ID; 
  m_facilityID = facilityID;
  m_priority = priority;
  // Only the epoch milliseconds are kept; a null Date throws NullPointerException here.
  m_event_time_stamp = event_time_stamp.getTime(); 
  m_endpointID = endpointID;
  // The display text for this form comes from the RBMsg, so the plain annotation column is left
  // empty.
  m_annotation = "";
  m_annotationRBMsg = annotation;
  m_eventsource = eventsource;
  m_constaintID = constaintID;
  m_annotation_rbname = rbName;
  m_annotation_rbkey = rbKey;
  m_taskID = taskID;
  m_eventRecord = eventRecord;
  // Null makes getRBMsgParams read the parameter rows from the database on its first call.
  m_rbmsgparams = null;
  m_insync_withdb = false;
  // As a new object it is inserted by persist(), and the id returned by persistGenericEventlog
  // replaces the logID given here.
  m_exists_indb = false;
  m_Event_DBManager = Event_DBManager.instance();
}

/** Constructor
*/
public GenericEventlog(
    int logID,
    String recordID, 
    String event_ID, 
    int facilityID, 
    int priority, 
    String event_time_stamp, 
    String endpointID, 
    String annotation, 
    String eventsource, 
    String constaintID
    ) {
  // getDateInstance parses only the default-locale date style. A failure is rethrown as
  // InvalidParameterException, which is unchecked, so callers get no checked exception.
  java.text.DateFormat df = java.text.DateFormat.getDateInstance();
  try 
   { this.m_event_time_stamp = df.parse(event_time_stamp).getTime(); }
  catch (java.text.ParseException e)
   { throw new java.security.InvalidParameterException("Timestamp invalid format"); }
  m_logID = logID;
  m_recordID = recordID; 
  m_event_ID = event_ID; 
  m_facilityID = facilityID;
  m_priority = priority;
  m_endpointID = endpointID;
  m_annotation = annotation;
  m_eventsource = eventsource;
  m_constaintID = constaintID;
  m_annotationRBMsg = null;
  // With an empty bundle name, the length check in createAnnotationRBMsg builds no RBMsg, and
  // getAnnotation(Locale) falls back to the bare event-ID message.
  m_annotation_rbname = "";
  m_annotation_rbkey = "";
  m_taskID = "";
  m_eventRecord = "";
  m_rbmsgparams = null;
  m_insync_withdb = false;
  m_exists_indb = false;
  m_Event_DBManager = Event_DBManager.instance();
}

/** Class ctor
*/
public GenericEventlog(
    String recordID, 
    String event_ID, 
    int facilityID, 
    int priority, 
    Date event_time_stamp, 
    String endpointID, 
    RBMsg annotation, 
    String eventsource, 
    String constaintID,
    String rbName,
    String rbKey,
    String taskID,
    String eventRecord
    ) {
  // Zero is only a placeholder until persist() assigns the id returned by the manager.
  m_logID = 0;
  m_recordID = recordID; 
  m_event_ID = event_ID; 
  m_facilityID = facilityID;
  m_priority = priority;
  m_event_time_stamp = event_time_stamp.getTime(); 
  m_endpointID = endpointID;
  m_annotation = "";
  m_annotationRBMsg = annotation;
  m_eventsource = eventsource;
  m_constaintID = constaintID;
  m_annotation_rbname = rbName;
  m_annotation_rbkey = rbKey;
  m_taskID = taskID;
  m_eventRecord = eventRecord;
  m_rbmsgparams = null;
  m_insync_withdb = false;
  m_exists_indb = false;
  m_Event_DBManager = Event_DBManager.instance();
}

public GenericEventlog(
    String recordID, 
    String event_ID, 
    int facilityID, 
    int priority, 
    String event_time_stamp, 
    String endpointID, 
    String annotation, 
    String eventsource, 
    String constaintID
    ) {
  // Text shorter than 19 characters is rejected before parsing. DateFormat.parse may stop before
  // the end of the text, so content after the date part need not affect the stored value.
  if (event_time_stamp.length() < 19)
     throw new java.security.InvalidParameterException("Timestamp invalid format");
  java.text.DateFormat df = java.text.DateFormat.getDateInstance();
  try 
   { this.m_event_time_stamp = df.parse(event_time_stamp).getTime(); }
  catch (java.text.ParseException e)
   { throw new java.security.InvalidParameterException("Timestamp invalid format"); }
  m_logID = 0;
  m_recordID = recordID; 
  m_event_ID = event_ID; 
  m_facilityID = facilityID;
  m_priority = priority;
  m_endpointID = endpointID;
  m_annotation = annotation;
  m_eventsource = eventsource;
  m_constaintID = constaintID;
  m_annotation_rbname = "";
  m_annotation_rbkey = "";
  m_taskID = "";
  m_eventRecord = "";
  m_rbmsgparams = null;
  m_insync_withdb = false;
  m_exists_indb = false;
  m_Event_DBManager = Event_DBManager.instance();
}

/** Class ctor.  Uses field values passed in to create. 
*/
public GenericEventlog(int logID) {
  // Builds a handle for an existing row: exists is true and in-sync is false. Call sync() to load
  // the fields. persist() before sync() would take the update branch and write these blank values
  // over the row.
  m_logID = logID;
  m_recordID = ""; 
  m_event_ID = ""; 
  m_facilityID = 0;
  m_priority = 0;
  m_event_time_stamp = 0; 
  m_endpointID = "";
  m_annotation = "";
  m_eventsource = "";
  m_constaintID = "";
  m_annotation_rbname = "";
  m_annotation_rbkey = "";
  m_taskID = "";
  m_eventRecord = "";
  m_rbmsgparams = null;
  m_insync_withdb = false;
  m_exists_indb = true;
  m_Event_DBManager = Event_DBManager.instance();
}

/** This method returns the idl attribute logID
*/
public int getLogID () {
  return m_logID;
}

/** This method returns the idl attribute recordID
*/
public String getRecordID () {
  return m_recordID;
}

/** This method sets the idl attribute recordID
*/
public void setRecordID (String recordID) {
  m_recordID = recordID;
  // Clearing the flag is what makes the next persist() write. Every setter below does the same.
  m_insync_withdb = false;
}

/** This method returns the idl attribute event_ID
*/
public String getEvent_ID () {
  return m_event_ID;
}

/** This method sets the idl attribute event_ID
*/
public void setEvent_ID (String event_ID) {
  m_event_ID = event_ID;
  m_insync_withdb = false;
}

/** This method returns the idl attribute facilityID
*/
public int getFacilityID () {
  return m_facilityID;
}

/** This method sets the idl attribute facilityID
*/
public void setFacilityID (int facilityID) {
  m_facilityID = facilityID;
  m_insync_withdb = false;
}

/** This method returns the idl attribute priority
*/
public int getPriority () {
  return m_priority;
}

/** This method sets the idl attribute priority
*/
public void setPriority (int priority) {
  m_priority = priority;
  m_insync_withdb = false;
}

/** This method returns the time stamp for the event as a String
*/
public String getEvent_time_stamp () {
  // Formats both date and time in the default locale. The String setter and constructors parse
  // with the date-only style, so this output is not the format they read.
  return java.text.DateFormat.getDateTimeInstance().format(new Date(m_event_time_stamp));
}

/** This method returns the time stamp for the event as a java.util.Date
*/
public Date getEvent_time_stamp_Date () {
  // A fresh Date on each call, so a caller changing it cannot alter the stored milliseconds.
  return new Date(m_event_time_stamp);
}

/** This method returns the time stamp for the event as a long
*/
public long getEvent_time_stamp_long () {
  return m_event_time_stamp;
}

/** This method sets the idl attribute event_time_stamp
*/
public void setEvent_time_stamp (String event_time_stamp) {
  // Same date-only parse as the String constructors. A ParseException becomes the unchecked
  // InvalidParameterException and leaves the flag unchanged.
  java.text.DateFormat df = java.text.DateFormat.getDateInstance();
  try 
   { this.m_event_time_stamp = df.parse(event_time_stamp).getTime(); }
  catch (java.text.ParseException e)
   { throw new java.security.InvalidParameterException("Timestamp invalid format"); }
  m_insync_withdb = false;
}

/** This method sets the idl attribute event_time_stamp
*/
public void setEvent_time_stamp (Date event_time_stamp) {
  m_event_time_stamp = event_time_stamp.getTime();
  m_insync_withdb = false;
}

/** This method sets the idl attribute event_time_stamp
*/
public void setEvent_time_stamp (long event_time_stamp) {
  m_event_time_stamp = event_time_stamp;
  m_insync_withdb = false;
}

/** This method returns the idl attribute endpointID
*/
public String getEndpointID () {
  return m_endpointID;
}

/** This method sets the idl attribute endpointID
*/
public void setEndpointID (String endpointID) {
  m_endpointID = endpointID;
  m_insync_withdb = false;
}

public String getAnnotation () {
  // Returns the raw annotation column. Objects built from an RBMsg hold "" here until sync() reads
  // the column.
  return m_annotation;
}

/** This method returns the language specific annotation text
*/
public String getAnnotation (java.util.Locale locale) {
  // Builds the level-1 message from EventMsgParams rows on first use and caches it. A sync or
  // missing-row error yields "" instead of an exception.
  if (m_annotationRBMsg == null)
     try { m_annotationRBMsg = this.createAnnotationRBMsg(m_logID, 1, m_annotation_rbname, m_annotation_rbkey); }
     catch (DBSyncException dse) { return ""; }
     catch (DBNoSuchElementException dnsee) { return ""; }
  // Still null when no bundle name is stored. The event ID is then rendered from
  // EVENT_MESSAGE_RESOURCE with an empty RBMsg as its argument.
  if (m_annotationRBMsg == null)
     return (new RBMsg(m_event_ID, EVENT_MESSAGE_RESOURCE, new RBMsg("")) ).getDisplayString(locale);
  // The event ID is the key into EVENT_MESSAGE_RESOURCE, and the annotation RBMsg is passed as its
  // argument, so the locale applies to both.
  return (new RBMsg(m_event_ID, EVENT_MESSAGE_RESOURCE, m_annotationRBMsg) ).getDisplayString(locale);
}

/** This method sets the idl attribute annotation
*/
public void setAnnotation (String annotation) {
  m_annotation = annotation;
  m_insync_withdb = false;
}

/** This method returns the idl attribute eventsource
*/
public String getEventsource () {
  return m_eventsource;
}

/** This method sets the idl attribute eventsource
*/
public void setEventsource (String eventsource) {
  m_eventsource = eventsource;
  m_insync_withdb = false;
}

/** This method returns the idl attribute constaintID
*/
public String getConstaintID () {
  return m_constaintID;
}

/** This method sets the idl attribute constaintID
*/
public void setConstaintID (String constaintID) {
  m_constaintID = constaintID;
  m_insync_withdb = false;
}

/** This method returns the idl attribute annotation_rbname
*/
public String getAnnotationRBName () {
  return m_annotation_rbname;
}

/** This method sets the idl attribute annotation_rbname
*/
public void setAnnotationRBName (String rbname) {
  m_annotation_rbname = rbname;
  m_insync_withdb = false;
}

/** This method returns the idl attribute annotation_rbkey
*/
public String getAnnotationRBKey () {
  return m_annotation_rbkey;
}

/** This method sets the idl attribute annotation_rbkey
*/
public void setAnnotationRBKey (String rbkey) {
  m_annotation_rbkey = rbkey;
  m_insync_withdb = false;
}

/** This method returns the idl attribute taskID
*/
public String getTaskID () {
  return m_taskID;
}

/** This method sets the idl attribute taskID
*/
public void setTaskID (String taskID) {
  m_taskID = taskID;
  m_insync_withdb = false;
}

/** This method returns the idl attribute eventRecord
*/
public String getEventRecord () {
  return m_eventRecord;
}

/** This method sets the idl attribute eventRecord
*/
public void setEventRecord (String eventRecord) {
  m_eventRecord = eventRecord;
  m_insync_withdb = false;
}

/**
 * These package-level flag accessors let translateGenericEventlogs mark loaded rows as existing
 * and clean.
 */
boolean get_exists_indb() { return m_exists_indb; }

void set_exists_indb(boolean b) { m_exists_indb = b; }

boolean get_insync_withdb() { return this.m_insync_withdb; }

void set_insync_withdb(boolean b) { this.m_insync_withdb = b; }

/** Returns the EventMsgParams record(s) for this log record; they are
 *  read from the DB on first use.
 */
public Vector getRBMsgParams() {
  // Reads the level-1 parameter rows on first use. A DBSyncException is swallowed, so this returns
  // null and the next call tries again.
  if (m_rbmsgparams == null)
    try
     { m_rbmsgparams = EventMsgParams.getRBMsgsForLogID( m_logID, 1 ); }
    catch (DBSyncException dse)
     { }
  return m_rbmsgparams;
}

/** Method to synchronize this object with the DB
*/
public boolean sync() throws DBSyncException, DBNoSuchElementException {
  ResultSet rset = null;
  try 
   { 
    // m_logID must already name a row. The manager returns the columns in the fixed order read
    // below.
    rset = this.m_Event_DBManager.readGenericEventlog(this.m_logID);
    // An empty result means no row has this id, reported as DBNoSuchElementException.
    if (rset.next() == false)
       throw new DBNoSuchElementException();
    m_logID = rset.getInt(1); 
    // nullCheck turns SQL NULLs into "", so after sync() no string field is null.
    m_recordID = this.nullCheck(rset.getString(2)); 
    m_event_ID = this.nullCheck(rset.getString(3)); 
    m_facilityID = rset.getInt(4); 
    m_priority = rset.getInt(5); 
    m_event_time_stamp = rset.getLong(6); 
    m_endpointID = this.nullCheck(rset.getString(7)); 
    m_annotation = this.nullCheck(rset.getString(8)); 
    m_eventsource = this.nullCheck(rset.getString(9)); 
    m_constaintID = this.nullCheck(rset.getString(10)); 
    m_annotation_rbname = this.nullCheck(rset.getString(11)); 
    m_annotation_rbkey = this.nullCheck(rset.getString(12)); 
    m_taskID = this.nullCheck(rset.getString(13)); 
    m_eventRecord = this.nullCheck(rset.getString(14)); 
    // Rebuilds the annotation message from its stored parameter rows. Its exceptions propagate,
    // and the flags below are then left unchanged.
    m_annotationRBMsg = this.createAnnotationRBMsg(m_logID, 1, m_annotation_rbname, m_annotation_rbkey);
    m_rbmsgparams = EventMsgParams.getRBMsgsForLogID( m_logID );
   }
  catch (SQLException e)
   { throw new DBSyncException(); }
  finally
   {
    // The result set is closed whether or not reading succeeded. An SQLException from close
    // becomes DBSyncException.
    try
     { 
      if (rset != null) 
         rset.close(); 
     }
    catch (SQLException e) 
     { throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException(); }
   }
  // Both flags are set only after every column and the parameters were read.
  m_exists_indb = true;
  m_insync_withdb = true;
  return true;
}

static String nullCheck(String in_str)
{
 // Returns a new empty string for null, otherwise the same reference.
 if (in_str == null)
    return (new String(""));
 return in_str;
}

/** Method to update the DB with changes from this object
*/
public void persist() throws DBPersistException {
  // A clean object skips both the row write and the parameter write.
  if (m_insync_withdb) return; // don't need to update; already in synch
  if (m_exists_indb)
   { // this record has been persisted before, DOUPDATE
    this.m_Event_DBManager.updateGenericEventlog(
        this.m_logID,
        this.m_recordID,
        this.m_event_ID,
        this.m_facilityID,
        this.m_priority,
        this.m_event_time_stamp,
        this.m_endpointID,
        this.m_annotation,
        this.m_eventsource,
        this.m_constaintID,
        this.m_annotation_rbname,
        this.m_annotation_rbkey,
        this.m_taskID,
        this.m_eventRecord
        );
   }
  else
   { // this is a new record, DOINSERT
    // The manager returns the row's id, and the parameter rows below are keyed by it, so the order
    // of these steps matters.
    this.m_logID = this.m_Event_DBManager.persistGenericEventlog(
        this.m_logID,
        this.m_recordID,
        this.m_event_ID,
        this.m_facilityID,
        this.m_priority,
        this.m_event_time_stamp,
        this.m_endpointID,
        this.m_annotation,
        this.m_eventsource,
        this.m_constaintID,
        this.m_annotation_rbname,
        this.m_annotation_rbkey,
        this.m_taskID,
        this.m_eventRecord
        );
    m_exists_indb = true; // this record is no longer new
   }
  // persist EventMsgParams record(s)
  if (m_annotationRBMsg != null)
   { // persist EventMsgParams record(s) if the annotation has RBMsg
     // parameters that need to be persisted
    try {
         // Top-level parameters go in at level 1, the level createAnnotationRBMsg and
         // getRBMsgParams read back.
         this.persistEventMsgParams(this.m_logID, 1, m_annotationRBMsg);
        }
    catch (DBPersistException dpe)
     {
      // Both flags are cleared, so the next persist() takes the insert branch again even though
      // the row itself was written.
      m_exists_indb = false;
      m_insync_withdb = false;
      // The inner stack trace is captured as text and appended to the new exception's message.
      java.io.StringWriter sw = new java.io.StringWriter();
      java.io.PrintWriter pw = new java.io.PrintWriter(sw);
      dpe.printStackTrace(pw);
      throw new DBPersistException
            ( "Persist of related EventMsgParams record(s) failed. Details:" +
              dpe.getMessage() + "\n" + sw.toString() );
     }
   }
  // Reached only when the row write and any parameter writes completed.
  m_insync_withdb = true; // this record is no longer dirty
}

/** Dates are written as milliseconds, everything else via toString()
*/
private String writeObjectString(Object o)
 {
  // Dates are stored as epoch milliseconds so createAnnotationRBMsg can rebuild them with
  // Long.parseLong; new Date(1000) is stored as "1000".
  if (o instanceof Date)
   {
    return new Long(((Date) o).getTime()).toString(); 
   }

  // Nulls never get here, because persistEventMsgParams handles them before calling.
  return o.toString();
 }


/**
 * Writes one EventMsgParams row per parameter, keyed by logID, level and array index, recursing
 * for a nested RBMsg. It returns 0 whenever it does not throw.
 */
private int persistEventMsgParams(int logID, int levelID, RBMsg rbm) throws DBPersistException {
  int type = EventMsgParams.DATA_TYPE_UNKNOWN;
  EventMsgParams emp = null;
  RBMsg parameterRBMsg = null;
  String parameterRBKey = null;
  String parameterRBName = null;

  // Caps nesting: levels 1 through 99 are written, and a message nested deep enough to reach level
  // 100 fails.
  if (levelID >= 100)
   {
    // recursion control
    throw new DBPersistException("Exceeded levelID depth for RBMsg params");
   }

  Serializable[] parms = rbm.getParmeters();
  // A message without parameters writes no rows.
  if (parms == null)
     return 0;
  
  // Nested rows are keyed only by logID and level, so a second nested RBMsg in the same array
  // would write into the same level+1 rows.
  boolean encounteredRBMsgparam = false;  // to prevent more than one nested rbmsg
  for (int i=0; i<parms.length; i++)
   {
    if (parms[i] == null)
     {
      // NULL param, stored as the string "null"
      type = EventMsgParams.DATA_TYPE_NULL;
      // The value "null" is only a marker; the NULL type code is what makes createAnnotationRBMsg
      // restore a real null.
      emp = new EventMsgParams(logID,levelID,i,type,"","","null");
     }
    else
     {
      type = EventMsgParams.DATA_TYPE_UNKNOWN;
      // Types are matched by exact class name, so a subclass of any listed type stays
      // DATA_TYPE_UNKNOWN and comes back as a null slot.
      if( parms[i].getClass().getName().equals("com.syrerio.xtela.core.i18n.RBMsg") )
       {
        // nested RBMsg: persist its parameters one level deeper and
        // record its key and resource bundle name
        type = EventMsgParams.DATA_TYPE_RBMSG;
        if (encounteredRBMsgparam)
           // we have already encountered a rbmsg in this level of recursion
           throw new DBPersistException("Can't persist more than one nested RBMsgParam per RBMsg");
        parameterRBMsg = (RBMsg) parms[i];
        // The nested parameters are written before this level's row, one level deeper, under the
        // same logID.
        this.persistEventMsgParams(logID, levelID + 1, parameterRBMsg);
        encounteredRBMsgparam = true;
        parameterRBKey  = parameterRBMsg.getKey();
        parameterRBName = parameterRBMsg.getFile();
       }
      // These checks are independent, but the exact names are distinct, so at most one of them
      // matches.
      if( parms[i].getClass().getName().equals("java.lang.Integer") )
        type = EventMsgParams.DATA_TYPE_INT;
      if( parms[i].getClass().getName().equals("java.lang.Long") )
        type = EventMsgParams.DATA_TYPE_LONG;
      if( parms[i].getClass().getName().equals("java.lang.Short") )
        type = EventMsgParams.DATA_TYPE_SHORT;
      if( parms[i].getClass().getName().equals("java.lang.Byte") )
        type = EventMsgParams.DATA_TYPE_BYTE;
      if( parms[i].getClass().getName().equals("java.lang.Float") )
        type = EventMsgParams.DATA_TYPE_FLOAT;
      if( parms[i].getClass().getName().equals("java.lang.Double") )
        type = EventMsgParams.DATA_TYPE_DOUBLE;
      if( parms[i].getClass().getName().equals("java.lang.Character") )
        type = EventMsgParams.DATA_TYPE_CHAR;
      if( parms[i].getClass().getName().equals("java.lang.Boolean") )
        type = EventMsgParams.DATA_TYPE_BOOLEAN;
      if( parms[i].getClass().getName().equals("java.lang.String") )
        type = EventMsgParams.DATA_TYPE_STRING;
      if( parms[i].getClass().getName().equals("java.util.Date") )
        type = EventMsgParams.DATA_TYPE_DATE;
      // Bundle name and key are recorded only for a nested RBMsg. The value column always holds
      // writeObjectString of the parameter.
      emp = new EventMsgParams(logID,levelID,i,type,(type==EventMsgParams.DATA_TYPE_RBMSG ? parameterRBName:""),(type==EventMsgParams.DATA_TYPE_RBMSG ? parameterRBKey:""),this.writeObjectString(parms[i]));
     }
    // persist the parameter record
    try
     { emp.persist(); }
    catch (DBPersistException dbpe)
     { // flag the failure with a placeholder string record
       // On failure a STRING row is stored in the same slot with the text "{ec:" + type code + ":"
       // + PARAMETER_PERSIST_ERROR + "}". If this write also fails, its exception leaves the
       // method.
       emp = new EventMsgParams(logID,levelID,i,EventMsgParams.DATA_TYPE_STRING,"","","{ec:" + type + ":" + EventMsgParams.PARAMETER_PERSIST_ERROR + "}");
       emp.persist(); // this could fail as well
     }
   }
  return 0; // success
 }


/** Method to remove this object from the DB
*/
public void delete() throws DBDeleteException {
  // Removes the row by id only.
  this.m_Event_DBManager.deleteGenericEventlog(this.m_logID);
  // m_insync_withdb is left as it was, so persist() right after delete() on a clean object writes
  // nothing.
  m_exists_indb = false; // is gone from permanent store
}

public static int deleteByDate (String beforeDate) throws DBDeleteException
 {
  long beforeDateLong = 0;
  // Unlike the constructors, this parses the default-locale date-and-time style; a failure becomes
  // InvalidParameterException.
  java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance();
  try 
   { beforeDateLong = df.parse(beforeDate).getTime(); } 
  catch (java.text.ParseException e)
   { throw new java.security.InvalidParameterException("Timestamp invalid format"); }
  return GenericEventlog.deleteByDate(beforeDateLong);
 }

public static int deleteByDate(int eventType, Date before) throws DBDeleteException
 {
  return GenericEventlog.deleteByDate(before.getTime());
 }

public static int deleteByDate(long beforeDateLong) throws DBDeleteException
 {
  // Returns the count reported by the manager for rows older than the given milliseconds.
  return com.syrerio.xtela.core.objectmodel.common.Event_DBManager.instance().deleteGenericEventlogEntries(beforeDateLong);
 }

public static int deleteEventidByDate(int eventType, String beforeDate) throws DBDeleteException
 {
  long beforeDateLong = 0;
  java.text.DateFormat df = java.text.DateFormat.getDateTimeInstance();
  try 
   { beforeDateLong = df.parse(beforeDate).getTime(); } 
  catch (java.text.ParseException e)
   { throw new java.security.InvalidParameterException("Timestamp invalid format"); }
  return GenericEventlog.deleteEventidByDate(eventType,beforeDateLong);
 }

public static int deleteEventidByDate(int eventType, Date before) throws DBDeleteException
 {
  return GenericEventlog.deleteEventidByDate(eventType, before.getTime());
 }

public static int deleteEventidByDate(int eventType, long beforeDateLong) throws DBDeleteException
 {
  // The event type becomes a prefix pattern ending in "%" that the manager matches against event
  // IDs.
  String eventTypeMatch="0x0%";
  /**
   *    ec_EVENT_UNKNOWN          = 0x0,
   *    ec_EVENT_FAILURE          = 0x2,
   *    ec_EVENT_PERFORMANCE      = 0x4,
   *    ec_EVENT_STATE_CHANGE     = 0x8,
   *    ec_EVENT_WARNING          = 0x10,
   *    ec_EVENT_HEALTH           = 0x12,
   *    ec_EVENT_SFTPLC_ACTIVITY  = 0x14,
   *    ec_EVENT_TASK_FILE_STATUS = 0x18
   */
  switch (eventType) 
   {
    // The decimal case labels are the listed hex codes: for example 16 is 0x10 and gives "0x10%".
    // Any unlisted value, such as 3, falls to "0x0%".
    case 2     : eventTypeMatch = "0x2%";
                 break;
    case 4     : eventTypeMatch = "0x4%";
                 break;
    case 8     : eventTypeMatch = "0x8%";
                 break;
    case 16    : eventTypeMatch = "0x10%";
                 break;
    case 18    : eventTypeMatch = "0x12%";
                 break;
    case 20    : eventTypeMatch = "0x14%";
                 break;
    case 24    : eventTypeMatch = "0x18%";
                 break;
    default    : eventTypeMatch = "0x0%";
                 break;
   }
  return com.syrerio.xtela.core.objectmodel.common.Event_DBManager.instance().deleteGenericEventlogEventidByDateEntries(eventTypeMatch,beforeDateLong);
 }

public static java.util.Vector getAllGenericEventlogs()
    throws DBSyncException, DBNoSuchElementException
 {
  // Passes 0 as the record limit; the manager decides what a limit of 0 means.
  return GenericEventlog.getAllGenericEventlogs(0);
 }

public static java.util.Vector getAllGenericEventlogs(int recordLimit)
    throws DBSyncException, DBNoSuchElementException
 {
  java.util.Vector log_vect = null;
  ResultSet rset = null;
  rset = Event_DBManager.instance().readAllGenericEventlogs(recordLimit);
  // translateGenericEventlogs already closes the set. Closing a closed ResultSet is a no-op in
  // JDBC, so this second close is harmless.
  log_vect = translateGenericEventlogs(rset);
  try
   {
    if (rset != null)
       rset.close();
   }
  catch (SQLException e) 
   { throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException(); }
  return log_vect;
 }

public static java.util.Vector getAllLatestGenericEventlogs()
    throws DBSyncException, DBNoSuchElementException
 {
  return GenericEventlog.getAllLatestGenericEventlogs(0);
 }

public static java.util.Vector getAllLatestGenericEventlogs(int recordLimit)
    throws DBSyncException, DBNoSuchElementException
 {
  // The empty vector is replaced by the translator's result on the next lines.
  java.util.Vector log_vect = new java.util.Vector();
  ResultSet rset = null;
  rset = Event_DBManager.instance().readAllLatestGenericEventlogs(recordLimit);
  log_vect = translateGenericEventlogs(rset);
  try
   {
    if (rset != null)
       rset.close();
   }
  catch (SQLException e) 
   { throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException(); }
  return log_vect;
 }

public static java.util.Vector getAllLatestGenericEventlogs(int recordLimit, String facility_id)
    throws DBSyncException, DBNoSuchElementException
 {
  String str_facility_id = "";
  // A decimal facility string becomes a hex prefix pattern: "26" gives "0x1a%%%%". Non-numeric
  // text throws NumberFormatException, and null sends "".
  if (facility_id != null)
     str_facility_id = "0x" + Integer.toHexString(Integer.parseInt(facility_id)) + "%%%%";
  java.util.Vector log_vect = new java.util.Vector();
  ResultSet rset = null;
  rset = Event_DBManager.instance().readAllLatestGenericEventlogs(str_facility_id,recordLimit);
  log_vect = translateGenericEventlogs(rset);
  try
   {
    if (rset != null)
       rset.close();
   }
  catch (SQLException e) 
   { throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException(); }
  return log_vect;
 }

public static java.util.Vector getAllLatestGenericEventlogs(String facility_id)
    throws DBSyncException, DBNoSuchElementException
 {
  return GenericEventlog.getAllLatestGenericEventlogs(0,facility_id);
 }

public static java.util.Vector getAllGenericEventlogs(
         String event_id, 
         Integer facility_id, 
         String start_date, 
         String end_date)
    throws DBSyncException, DBNoSuchElementException
 {
  return GenericEventlog.getAllGenericEventlogs(event_id, facility_id, start_date, end_date, 0);
 }
 
public static java.util.Vector getAllGenericEventlogs(
         String event_id, 
         Integer facility_id, 
         String start_date, 
         String end_date,
         int recordLimit)
    throws DBSyncException, DBNoSuchElementException
 {
  // A null end date becomes a far-future literal, so only the start bounds the range. start_date
  // is passed on unchanged, even when null.
  if (end_date == null)
     end_date = new String("2999-12-31 00:15:00");
  java.util.Vector log_vect = new java.util.Vector();
  ResultSet rset = null;
  String str_facility_id=null;
  // This query gets the facility as a plain decimal string, not the hex pattern used by the
  // latest-entry readers.
  if (facility_id != null)
     str_facility_id=facility_id.toString();
  rset = Event_DBManager.instance().readAllGenericEventlogs(event_id, str_facility_id, start_date, end_date, recordLimit);
  log_vect = translateGenericEventlogs(rset);
  try
   {
    if (rset != null)
       rset.close();
   }
  catch (SQLException e) 
   { throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException(); }
  return log_vect;
 }

public static java.util.Vector getAllGenericEventlogs(
             String event_id, 
             Integer facility_id, 
             int logID, 
             int recordLimit)
    throws DBSyncException, DBNoSuchElementException
 {
  java.util.Vector log_vect = new java.util.Vector();
  ResultSet rset = null;
  String str_facility_id=null;
  if (facility_id != null)
     str_facility_id=facility_id.toString();
  rset = Event_DBManager.instance().readAllGenericEventlogs(event_id, str_facility_id, logID, recordLimit);
  log_vect = translateGenericEventlogs(rset);
  try
   {
    if (rset != null)
       rset.close();
   }
  catch (SQLException e) 
   { throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException(); }
  return log_vect;
 }

public static GenericEventlog getLatestEntry()
    throws DBSyncException, DBNoSuchElementException
 {
  ResultSet rset = null;
  java.util.Vector log_vect = null;
  GenericEventlog log = null;

  rset = Event_DBManager.instance().readLatestGenericEventlog();
  // All rows are translated, though only the first is returned.
  log_vect = translateGenericEventlogs(rset);
  try
   {
    if (rset != null)
       rset.close();
   }
  catch (SQLException e) 
   { throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException(); }

  // An empty result throws DBNoSuchElementException.
  if (log_vect.isEmpty())
     throw new DBNoSuchElementException();
  // The manager's row order decides which entry counts as latest.
  return (GenericEventlog)(log_vect.elementAt(0));
 }

/** Translates a result set of GenericEventlog rows into a vector of
 *  GenericEventlog objects; the result set is closed afterwards.
 */
public static java.util.Vector translateGenericEventlogs(ResultSet rset) 
    throws DBSyncException, DBNoSuchElementException
 {
  // Each row becomes a clean, existing GenericEventlog. The ResultSet is consumed and closed here
  // on every path.
  java.util.Vector v = new java.util.Vector();
  GenericEventlog log = null;
  int logID = 0;
  String recordID = ""; 
  String eventID = ""; 
  int facilityID = 0;
  int priority = 0;
  long timeStamp = 0; 
  String endpointID = "";
  String annotation = "";
  String eventSource = "";
  String constraintID = "";
  String annotationRBName = "";
  String annotationRBKey = "";
  String taskID = "";
  String eventRecord = "";
  RBMsg rbm = null;

  try 
   {
    while (rset.next())
     {
      // Columns are read in the same 1-to-14 order as sync().
      logID = rset.getInt(1);
      recordID = nullCheck(rset.getString(2));
      eventID = nullCheck(rset.getString(3));
      facilityID = rset.getInt(4);
      priority = rset.getInt(5);
      timeStamp = rset.getLong(6);
      endpointID = nullCheck(rset.getString(7));
      annotation = nullCheck(rset.getString(8));
      eventSource = nullCheck(rset.getString(9));
      constraintID = nullCheck(rset.getString(10));
      annotationRBName = nullCheck(rset.getString(11));
      annotationRBKey = nullCheck(rset.getString(12));
      taskID = nullCheck(rset.getString(13));
      eventRecord = nullCheck(rset.getString(14));
      // This runs its own EventMsgParams query for each row whose bundle name is non-empty, so
      // large result sets cost one extra query per such row. Its exceptions propagate.
      rbm = createAnnotationRBMsg(logID, 1, annotationRBName, annotationRBKey);
      // this is the return value
      log = new GenericEventlog
            ( logID, recordID, eventID, facilityID, priority, new Date(timeStamp), 
              endpointID, rbm, eventSource, constraintID, 
              annotationRBName, annotationRBKey, taskID, eventRecord);
      // Left null so getRBMsgParams reads the parameter rows only when asked.
      log.m_rbmsgparams = null;
      
      // Marked existing and clean, so persist() does nothing until a setter changes a field.
      log.set_exists_indb(true);
      log.set_insync_withdb(true);
      v.addElement(log);
     }
   } 
  catch (SQLException e)
   { throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException(); }
  finally
   {
    try
     {
      if (rset != null)
         rset.close();
     }
    catch (SQLException e)
     { throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException(); }
   }
  return v;
 }

/**  Method that translates a result set from a TWxM event retrieval into a vector of 
 *   TWXMTaskEvents.
 */
public static java.util.Vector translateTWxMEvents(ResultSet rset) 
    throws DBSyncException
 {
  // Produces TWXMTaskEvent objects rather than GenericEventlog objects, with the annotation
  // already rendered to text. The ResultSet is closed on every path.
  java.util.Vector v = new java.util.Vector();
  int logID = 0;
  String recordID = ""; 
  String eventID = ""; 
  int facilityID = 0;
  int priority = 0;
  long timeStamp = 0; 
  String endpointID = "";
  String annotation = "";
  String eventSource = "";
  String constraintID = "";
  String annotationRBName = "";
  String annotationRBKey = "";
  String taskID = "";
  String eventRecord = "";
  TWXMTaskEvent wxmtevt;

  try 
   {
    while (rset.next())
     {
      logID = rset.getInt(1);
      recordID = nullCheck(rset.getString(2));
      eventID = nullCheck(rset.getString(3));
      facilityID = rset.getInt(4);
      priority = rset.getInt(5);
      timeStamp = rset.getLong(6);
      endpointID = nullCheck(rset.getString(7));
      // Column 8, the stored annotation text, is not read. The annotation is rebuilt from the
      // parameter rows instead.
      eventSource = nullCheck(rset.getString(9));
      constraintID = nullCheck(rset.getString(10));
      annotationRBName = nullCheck(rset.getString(11));
      annotationRBKey = nullCheck(rset.getString(12));
      taskID = nullCheck(rset.getString(13));
      eventRecord = nullCheck(rset.getString(14));
      
      // create annotation string
      RBMsg rbm = null;
      // A missing parameter row yields the fallback text, but a DBSyncException still aborts the
      // whole translation.
      try { rbm = createAnnotationRBMsg(logID, 1, annotationRBName, annotationRBKey); } catch (DBNoSuchElementException dnse) { }
      // Same fallback as getAnnotation(Locale), but always rendered in US English.
      if (rbm == null)
         annotation = (new RBMsg(eventID, EVENT_MESSAGE_RESOURCE, new RBMsg("")) ).getDisplayString(java.util.Locale.US);
      else
         annotation = (new RBMsg(eventID, EVENT_MESSAGE_RESOURCE, rbm) ).getDisplayString(java.util.Locale.US);
      
      // this is the return value
      wxmtevt = new TWXMTaskEvent(eventSource);
      wxmtevt.setLogID(logID);
      wxmtevt.setRecordID(recordID);
      wxmtevt.setEventID(eventID);
      wxmtevt.setFacilityID(facilityID);
      wxmtevt.setPriority(priority);
      wxmtevt.setEventTimeStamp(timeStamp);
      wxmtevt.setEndpointID(endpointID);
      wxmtevt.setConstraintID(constraintID);
      wxmtevt.setRenderedENAnnotation(annotation);
      wxmtevt.setTaskID(taskID);
      wxmtevt.setEventRecord(eventRecord);
      v.addElement(wxmtevt);
     }
   } 
  catch (SQLException e)
   { throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException(); }
  finally
   {
    try
     {
      if (rset != null)
         rset.close();
     }
    catch (SQLException e)
     { throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException(); }
   }
  return v;
 }

/**
 * Rebuilds the RBMsg stored at this logID and level from its EventMsgParams rows, recursing one
 * level deeper for each nested RBMsg. It returns null when the bundle name is null or empty.
 */
static RBMsg createAnnotationRBMsg
 (int logID, int levelID, String annotationRBName, String annotationRBKey)
  throws DBSyncException, DBNoSuchElementException
 {  
  int templateParameterCount=0;
  RBMsg rbm = null;
  java.util.Vector v_emp = null;
  java.util.Vector v_params = new java.util.Vector();

  // Count the unquoted parameter placeholders in the message template
  try {
       // Counts each '{' not directly preceded by a single quote. "Disk {0} at '{1}'" counts 1,
       // and "{0} and {0}" counts 2 because repeats are not merged.
       int index = -1, startIndex = 0;
       if (annotationRBName != null && annotationRBKey != null)
        {
         // The template is looked up in Locale.US only to count placeholders; rendering later uses
         // the caller's locale.
         String template  = ResourceBundle.getBundle(annotationRBName, Locale.US).getString(annotationRBKey);
         while((index = template.indexOf('{', startIndex)) > -1)
          {
           if (index > 0)
              { if (template.charAt(index-1) != '\'')
                   templateParameterCount++; }
           else
              templateParameterCount++;  // every { at start of template
           startIndex = index + 1;
          }
     }
   }
  catch (MissingResourceException mre)
   { }

  // With no bundle name no rows are read and null is returned, which callers treat as the plain
  // event-ID message.
  if (annotationRBName != null && annotationRBName.length() > 0)
   {
    // Annotation is RBMsg based
    v_emp = EventMsgParams.getEventMsgParamsForLogID(logID,levelID);
    // The array is sized by the row count, so each row's stored index must be below that count.
    Serializable[] params = new Serializable[v_emp.size()];
    for (int i=0; i<v_emp.size(); i++)
     {
      EventMsgParams emp = (EventMsgParams) v_emp.elementAt(i);
      switch ((int) emp.getTypeCode())
       {
        case EventMsgParams.DATA_TYPE_NULL:  /* null */       params[(int) emp.getIndex()] = null;
                                   break;
        // A nested message is rebuilt from level+1 rows, using the bundle name and key stored on
        // this row.
        case EventMsgParams.DATA_TYPE_RBMSG:   /* RBMsg */      params[(int) emp.getIndex()] = createAnnotationRBMsg(logID,levelID+1,emp.getRBName(),emp.getRBKey());
                                   break;
        // Numeric values are parsed back from their stored strings, and malformed text throws
        // NumberFormatException.
        case EventMsgParams.DATA_TYPE_INT:  /* Integer */    params[(int) emp.getIndex()] = new Integer(emp.getParams());
                                   break;
        case EventMsgParams.DATA_TYPE_LONG:  /* Long */       params[(int) emp.getIndex()] = new Long(emp.getParams());
                                   break;
        case EventMsgParams.DATA_TYPE_SHORT:  /* Short */      params[(int) emp.getIndex()] = new Short(emp.getParams());
                                   break;
        case EventMsgParams.DATA_TYPE_BYTE:  /* Byte */       params[(int) emp.getIndex()] = new Byte(emp.getParams());
                                   break;
        case EventMsgParams.DATA_TYPE_FLOAT:  /* Float */      params[(int) emp.getIndex()] = new Float(emp.getParams());
                                   break;
        case EventMsgParams.DATA_TYPE_DOUBLE:  /* Double */     params[(int) emp.getIndex()] = new Double(emp.getParams());
                                   break;
        // Only the first character is kept, and an empty value throws
        // StringIndexOutOfBoundsException.
        case EventMsgParams.DATA_TYPE_CHAR:  /* Character */  params[(int) emp.getIndex()] = new Character(emp.getParams().charAt(0));
                                   break;
        // Boolean(String) is true only for "true" in any letter case; any other text gives false.
        case EventMsgParams.DATA_TYPE_BOOLEAN:  /* Boolean */    params[(int) emp.getIndex()] = new Boolean(emp.getParams());
                                   break;
        case EventMsgParams.DATA_TYPE_STRING:  /* String */     params[(int) emp.getIndex()] = emp.getParams();
                                   break;
        // Dates come back from the millisecond string written by writeObjectString.
        case EventMsgParams.DATA_TYPE_DATE:  /* Date */       params[(int) emp.getIndex()] = new Date(Long.parseLong(emp.getParams()));
                                   break;
        // An unknown type code leaves its slot null.
        default:                   break;
       }
     }

           // Pads any missing arguments. With 3 counted placeholders and 1 row, the result is [p0,
           // "{ec:-2:…}", "{ec:-2:…}"], using MISSING_PARAMETER_ERROR.
           if (templateParameterCount > v_emp.size())
            { // Poorly formatted RBMessage, Missing parameter to fill string
              Serializable[] newParams = new Serializable[templateParameterCount]; 
              for (int i=0; i<v_emp.size(); i++)
               {
                newParams[i] = params[i];
               }
              for (int i=v_emp.size(); i<templateParameterCount; i++)
               {
                newParams[i] = "{ec:-2:" + EventMsgParams.MISSING_PARAMETER_ERROR + "}";
               }
              rbm = new RBMsg(annotationRBKey, annotationRBName, newParams);
            }

           if (templateParameterCount < v_emp.size())
            { // RBMessage created with more parameters than required to display
              rbm = new RBMsg(annotationRBKey, annotationRBName, params);
            }

           // As many or more stored rows than counted placeholders use the stored parameters
           // unchanged.
           if (templateParameterCount == v_emp.size())
            { // Correct number of parms to fill message string
              rbm = new RBMsg(annotationRBKey, annotationRBName, params);
            }
    }

  // Null also results when a bundle name is present but the checks above create no message.
  return rbm;
 }


/** Method to return a count of all rows in the GenericEventlog table
 */
public static int countEntries() throws DBSyncException {
  int rowCount = 0;
  ResultSet rset = null;
  try
   {
    rset = Event_DBManager.instance().countGenericEventlogEntries();
    // With no result row the count stays 0.
    if (rset.next())
       rowCount = rset.getInt(1);
   }
  catch (SQLException sqlFailure)
   {
    // Unlike most methods here, the SQL error text is kept in the exception message.
    throw new DBSyncException(sqlFailure.toString() + ":" + sqlFailure.getMessage());
   }
  finally
   {
    try
     {
      if (rset != null)
         rset.close();
     }
    catch (SQLException sqlFailure)
     { throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException(); }
   }
  return rowCount;
 }

/** Method to return a count of all rows in the GenericEventlog table for a given event type and older than a given date
 */
public static int countEventidByDate(int eventType, String beforeDate) throws DBSyncException {
  int rowCount = 0;
  ResultSet rset = null;
  String eventTypeMatch="0x0%";
  /**
   *    ec_EVENT_UNKNOWN          = 0x0,
   *    ec_EVENT_FAILURE          = 0x2,
   *    ec_EVENT_PERFORMANCE      = 0x4,
   *    ec_EVENT_STATE_CHANGE     = 0x8,
   *    ec_EVENT_WARNING          = 0x10
   *    ec_EVENT_HEALTH           = 0x12,
   */
  switch (eventType) 
   {
    case 2     : eventTypeMatch = "0x2%";
                 break;
    case 4     : eventTypeMatch = "0x4%";
                 break;
    case 8     : eventTypeMatch = "0x8%";
                 break;
    case 16    : eventTypeMatch = "0x10%";
                 break;
    case 18    : eventTypeMatch = "0x12%";
                 break;
    default    : eventTypeMatch = "0x0%";
                 break;
   }
  // Get the date
  long beforeDateLong = 0;
  // Parses the date-only style, while deleteEventidByDate(int, String) parses date and time.
  java.text.DateFormat df = java.text.DateFormat.getDateInstance();
  try 
   { beforeDateLong = df.parse(beforeDate).getTime(); } 
  catch (java.text.ParseException e)
   { throw new java.security.InvalidParameterException("Timestamp invalid format"); }
  // get the count
  try
   {
    rset = Event_DBManager.instance().countGenericEventlogEventidByDate(eventTypeMatch, beforeDateLong);
    if (rset.next())
       rowCount = rset.getInt(1);
   }
  catch (SQLException sqlFailure)
   {
    throw new DBSyncException(sqlFailure.toString() + ":" + sqlFailure.getMessage());
   }
  finally
   {
    try
     {
      if (rset != null)
         rset.close();
     }
    catch (SQLException sqlFailure)
     { throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException(); }
   }
  return rowCount;
 }



// implementations of EventCollectionIF methods
public int getTWxMEventCount()
    throws DBSyncException, RemoteException
 {
  // Counts every row in the table; the event filters used elsewhere do not apply.
  return GenericEventlog.countEntries();
 }


public java.util.Vector getAllTWxMEvents(
         String event_id, 
         Integer facility_id, 
         Date start_date, 
         Date end_date,
         int recordLimit)
    throws DBSyncException, RemoteException
 {
  java.util.Vector log_vect = new java.util.Vector();
  ResultSet rset = null;
  String str_facility_id=null;
  if (facility_id != null)
     str_facility_id=facility_id.toString();
  // A null start becomes 0 and a null end becomes Long.MAX_VALUE, so a missing bound leaves that
  // side open.
  long start = start_date != null ? start_date.getTime() : 0;
  long end =  end_date != null ? end_date.getTime() : Long.MAX_VALUE;
  rset = Event_DBManager.instance().readAllGenericEventlogs(
                         event_id, str_facility_id, start,
                         end, recordLimit);
  // The rows come back as TWXMTaskEvent objects with annotations rendered in US English.
  log_vect = GenericEventlog.translateTWxMEvents(rset);
  try
   {
    if (rset != null)
       rset.close();
   }
  catch (SQLException e) 
   { throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException(); }
  return log_vect;
 }


public java.util.Vector getAllTWxMEvents(
            String event_id, 
            Integer facility_id, 
            int logID, 
            int recordLimit)
    throws DBSyncException, RemoteException
 {
  java.util.Vector log_vect = new java.util.Vector();
  ResultSet rset = null;
  String str_facility_id=null;
  if (facility_id != null)
     str_facility_id=facility_id.toString();
  // Reads by logID and limit instead of a date range; the manager decides how logID bounds the
  // rows.
  rset = Event_DBManager.instance().readAllGenericEventlogs(
                         event_id, str_facility_id, logID, recordLimit);
  log_vect = GenericEventlog.translateTWxMEvents(rset);
  try
   {
    if (rset != null)
       rset.close();
   }
  catch (SQLException e) 
   { throw new com.syrerio.xtela.core.objectmodel.kernel.DBSyncException(); }
  return log_vect;
 }


// persisted field values
private int m_logID;
private String m_recordID; 
private String m_event_ID; 
private int m_facilityID;
private int m_priority;
/**
 * Epoch milliseconds; all the String and Date setters convert to this value.
 */
private long m_event_time_stamp; 
private String m_endpointID;
/**
 * The plain annotation column, distinct from the RBMsg-based message below.
 */
private String m_annotation;
private String m_eventsource;
private String m_constaintID;
private String m_annotation_rbname;
private String m_annotation_rbkey;
/**
 * Not a column itself: persist() stores it as EventMsgParams rows, and it is cached after the
 * first rebuild.
 */
private RBMsg m_annotationRBMsg;
private String m_taskID;
private String m_eventRecord;
/**
 * Transient, so it is not serialized; after deserialization it is null and reloaded on demand.
 */
private transient Vector m_rbmsgparams;

// object state indication flags
private boolean m_insync_withdb;
/**
 * exists picks insert or update in persist(), and in-sync says whether persist() has anything to
 * write.
 */
private boolean m_exists_indb;

// JDBC layer
private Event_DBManager m_Event_DBManager;

// Resource bundle in which event desc strings are stored
private final static String EVENT_MESSAGE_RESOURCE =
 "com.syrerio.xtela.core.mc.EventMessageResource";

}
