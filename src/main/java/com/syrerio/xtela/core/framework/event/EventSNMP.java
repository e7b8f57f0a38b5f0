/*
 * Forwards events to an SNMP manager as traps. A single shared handler, made by instance(),
 * subscribes through the event dispatcher to every event whose stored event action is of the SNMP
 * type, and stop() removes those subscriptions again. Each notification that arrives becomes a
 * localized message, cut to a fixed length and sent as one variable binding of a trap to the host
 * and port read once from the snmp resource bundle. The state field, guarded by the synchronized
 * start and stop, keeps subscription from happening twice. The trap path holds the instance lock,
 * so one event's initialize, send and terminate steps in the SNMP library never overlap another's,
 * and all tracing goes to one static trace service configured from the event bundle when the class
 * loads.
 */
package com.syrerio.xtela.core.framework.event;

import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.common.Event;
import com.syrerio.xtela.core.objectmodel.common.EventAction;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.util.Assert;
import com.syrerio.xtela.core.util.CrossSiteServlet;
import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.TimeTicks;
import ibm.nways.jdm.snmp.SnmpTrap;
import ibm.nways.jdm.snmp.SnmpTrapSession;
import ibm.nways.jdm.snmp.SnmpV1API;

import java.io.IOException;
import java.io.Serializable;
import java.net.InetAddress;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
  This class handles forwarding an event to an SNMP manager as a trap.

  It subscribes to every event that has an SNMP event action and sends
  a trap for each notification it receives.
   */
public class EventSNMP implements EventHandler {
    /**
     * Volatile so that a thread which sees a non-null reference on the unlocked check in
     * instance() also sees the fully constructed object; it is written only under fLock.
     */
    private static volatile EventSNMP fInstance = null;
    /**
     * Monitor for the locked second check in instance(); its value plays no part.
     */
    private static Integer fLock = new Integer(0);

    /**
     * Values of fState: a new instance starts INACTIVE, start() moves it to ACTIVE and stop()
     * moves it back.
     */
    public static final int INACTIVE = -1;
    public static final int ACTIVE = 1;

    /**
     * Bundle looked up by event ID to build the per-event part of the trap text.
     */
    public static final String EVENT_MESSAGE_RESOURCE = "com.syrerio.xtela.core.mc.EventMessageResource";
    /**
     * Bundle whose trapContent entry frames the trap text around the event message, endpoint name,
     * event time and annotation.
     */
    public static final String EVENT_HANDLER_MESSAGES = "com.syrerio.xtela.core.framework.event.EventHandlerMessages";

    /**
     * Singleton pattern with double lock.
     */

    public static EventSNMP instance() {
        fgTraceService.log(1, 1, "Entering instance().");
        // The first check, without the lock, avoids synchronizing on every call once the instance
        // exists; the second check, under the lock, stops two threads that both saw null from
        // making two instances.
        if (fInstance == null) {
            synchronized (fLock) {
                if (fInstance == null) {
                    fInstance = new EventSNMP();
                }
            }
        }
        Assert.assert_(fInstance != null, "Null EventSNMP instance");
        fgTraceService.log(1, 1, "Exiting instance().");
        return fInstance;
    }

    private Hashtable fLogTypes;
    /**
     * Holds INACTIVE or ACTIVE and is written only by start() and stop() under the instance lock.
     */
    private int fState;

    /**
     * Constructor.  Private because this is a singleton class.
     */
    private EventSNMP() {
        fgTraceService.log(1, 1, "Entering CTOR().");
        fLogTypes = new Hashtable();
        fState = INACTIVE;
        fgTraceService.log(3, 1, "EventSNMP instance created.");
        fgTraceService.log(1, 1, "Exiting CTOR().");
    }

    /**
     * Subscribes this handler to every event that has an SNMP event action.
     */
    public synchronized void start() {
        fgTraceService.log(1, 1, "Entering start().");
        // Only an INACTIVE handler subscribes, so a second start() leaves the existing
        // subscriptions as they are instead of adding duplicates.
        if (fState == INACTIVE) {
            EventDispatcherService dispatcher = new EventDispatcherService();
            Assert.assert_(dispatcher != null, "Null EventDispatcherService instance");

            // set up definitions of EventAction objects
            Enumeration eventactions = null;
            try {
                // get list of all EventAction objects with the given action type in the EventAction DB
                eventactions = Event.getAllEventActionsOfType(Action.SNMP);
            } catch (DBSyncException e) {
                fgTraceService.log(8, 1, "DBSyncException during start():  " + e);
                Assert.assert_(false, "DBSyncException from Database");
            } catch (DBNoSuchElementException e) {
                fgTraceService.log(8, 1, "DBNoSuchElementException during start():  " + e);
                Assert.assert_(false, "DBNoSuchElementException from Database");
            }

            // Each SNMP event action gives one subscription with its own event ID and priority, so
            // the same event stored at two priorities is subscribed twice.
            while (eventactions.hasMoreElements()) {
                EventAction curEvnAct = (EventAction) eventactions.nextElement();
                String eventid = curEvnAct.getEvent_ID();
                int eventpriority = curEvnAct.getEvent_priority();
                fgTraceService.log(8, 1, "Subscribing to event " + eventid + " at priority " + eventpriority);

                try {
                    dispatcher.subscribe(eventid, eventpriority, this, true);
                } catch (IOException x) {
                    fgTraceService.log(8, 1, "IOException during start():  " + x);
                    Assert.assert_(false, "java.io.IOException from dispatcher");
                }
            }

            // Marks the handler active so that a later stop() knows there are subscriptions to
            // remove.
            fState = ACTIVE;
        }

        Assert.assert_(fState == ACTIVE, "EventSNMP state not ACTIVE");
        fgTraceService.log(1, 1, "Exiting start().");
    }

    /**
     * Unsubscribes this handler from every event that has an SNMP event action.
     */
    public synchronized void stop() {
        fgTraceService.log(1, 1, "Entering stop().");
        // Only an ACTIVE handler unsubscribes; calling stop() on an inactive one just logs and
        // returns.
        if (fState == ACTIVE) {
            EventDispatcherService dispatcher = new EventDispatcherService();
            Assert.assert_(dispatcher != null, "Null EventDispatcherService instance");

            // set up definitions of EventAction objects
            Enumeration eventactions = null;
            try {
                // get list of all EventAction objects with the given action type in the EventAction DB
                eventactions = Event.getAllEventActionsOfType(Action.SNMP);
            } catch (DBSyncException e) {
                fgTraceService.log(8, 1, "DBSyncException during stop():  " + e);
                Assert.assert_(false, "DBSyncException from Database");
            } catch (DBNoSuchElementException e) {
                fgTraceService.log(8, 1, "DBNoSuchElementException during stop():  " + e);
                Assert.assert_(false, "DBNoSuchElementException from Database");
            }

            // The actions are read again from the database rather than remembered from start(), so
            // the pairs removed are the ones stored now, each with the same event ID and priority
            // a subscribe would use.
            while (eventactions.hasMoreElements()) {
                EventAction curEvnAct = (EventAction) eventactions.nextElement();
                String eventid = curEvnAct.getEvent_ID();
                int eventpriority = curEvnAct.getEvent_priority();
                fgTraceService.log(8, 1, "Unsubscribing from event " + eventid + " at priority " + eventpriority);

                try {
                    dispatcher.unsubscribe(eventid, eventpriority, this);
                } catch (IOException x) {
                    fgTraceService.log(8, 1, "IOException during stop():  " + x);
                    Assert.assert_(false, "java.io.IOException from dispatcher");
                }
            }


            // Back to INACTIVE so that a later start() subscribes again.
            fState = INACTIVE;
        }

        Assert.assert_(fState == INACTIVE, "EventSNMP state not INACTIVE");
        fgTraceService.log(1, 1, "Exiting stop().");
    }


    /* This section writes the actual trap.                             */
    /* SNMP Properties are taken from the snmp.properties file.         */
    /********************************************************************/
    private static volatile Properties m_props = null;
    /**
     * Event bundle, read once in the static block for the trace settings.
     */
    private static ResourceBundle fgTraceResources = null;
    /**
     * Assigned by the static block at the end of the class; static initializers run in text order,
     * so this null runs first and the block's value then stays, while moving the block above this
     * line would leave the field null.
     */
    private static TraceService fgTraceService = null;
    /**
     * Turns on the SNMP library's trace to standard output around each trap; only
     * setSNMPProperties() sets it.
     */
    private static boolean isV1APILogEnabled = false;
    /**
     * Loads the trap destination once: the first call reads ServerLocation and ServerPort from the
     * snmp bundle and caches them in m_props, and later calls return at once. Without the bundle
     * both values stay empty; without only ServerPort the host is kept and the port is empty, and
     * in both cases the log flag stays false.
     */
    private final void setSNMPProperties() {
        fgTraceService.log(1, 1, "Entering setSNMPProperties().");
        if (m_props != null) {
            fgTraceService.log(1, 1, "Exiting setSNMPProperties().");
            return;
        }
        String snmpHost = "";
        String snmpPort = "";

        ResourceBundle snmpResources = null;
        try {
            snmpResources = ResourceBundle.getBundle( "snmp" );
            snmpHost = snmpResources.getString( "ServerLocation" );
            snmpPort = snmpResources.getString( "ServerPort" );
        } catch( MissingResourceException x ){
            fgTraceService.log(8, 1, "Cannot open snmp.properties file.");
            snmpResources = null;
        }

        // get enable log flag
        try {
            if ( snmpResources != null ) {
                String str = snmpResources.getString( "snmp.V1APILogEnabled" );
                // The flag is set only for true or yes in any letter case; any other value, or a
                // missing key, leaves it false.
                if ( str.equalsIgnoreCase("true") || str.equalsIgnoreCase("yes") )
                    isV1APILogEnabled = true;
            }
        } catch( MissingResourceException x ){
            isV1APILogEnabled = false;
        }

        // The Properties is filled before it is assigned to the volatile m_props, so a concurrent
        // caller never sees it half-filled; two first callers may each build one, and the later
        // assignment wins with the same values.
        Properties props = new Properties();
        props.put("ServerLocation", snmpHost);
        props.put("ServerPort",     snmpPort);
        m_props = props;

        fgTraceService.log(1, 1, "Exiting setSNMPProperties().");
    }

    /**
     * Loads the endpoint record with the given ID from the database through sync() and returns its
     * stored name for the trap text.
     */
    private String getEndPointName(String endpointID) {
        fgTraceService.log(1, 1, "Entering getEndPointName(String)");
        fgTraceService.log(4, 1, "getEndPointName() parameters:");
        fgTraceService.log(4, 1, "  endpointID:    " + endpointID);
        fgTraceService.log(4, 1, "");

        EndPoint ep = new EndPoint(endpointID);
        try {
            ep.sync();
        } catch (DBSyncException e1) {
            Assert.assert_(false, "DBSyncException from ep EndPoint");
        } catch (DBNoSuchElementException e1) {
            Assert.assert_(false, "DBNoSuchElementException from ep EndPoint");
        }

        fgTraceService.log(1, 1, "Exitting getEndPointName(String)");
        return ep.getName();
    }

    /**
     * Dispatcher callback: it traces every argument, then sends the trap using only the event ID,
     * priority, endpoint ID, time and annotation; the source, record, constraint, task and
     * event-record values go only to the trace.
     */
    public void notify(String eventID, int priority, String endpointID,
                       String eventSource, Date eventTime, String recordID,
                       String constraintID, RBMsg annotation,
                       String taskID, String eventRecord) throws IOException {
        fgTraceService.log(1, 1, "Entering notify(String, int, String, String, Date, String, String, RBMsg, String, String).");
        fgTraceService.log(4, 1, "notify(10) parameters:");
        fgTraceService.log(4, 1, "  eventID:       " + eventID);
        fgTraceService.log(4, 1, "  priority:      " + priority);
        fgTraceService.log(4, 1, "  endpointID:    " + endpointID);
        fgTraceService.log(4, 1, "  eventSource:   " + eventSource);
        fgTraceService.log(4, 1, "  eventTime:     " + eventTime);
        fgTraceService.log(4, 1, "  recordID:      " + recordID);
        fgTraceService.log(4, 1, "  constraintID:  " + constraintID);
        // A non-null annotation is traced as its bundle file, key and US English text.
        if (annotation != null) {
            fgTraceService.log(4, 1, "  annotation:    RB(" +
                               annotation.getFile() +
                               ":" + annotation.getKey() +
                               "):  " + annotation.getDisplayString(Locale.US));
        } else {
            fgTraceService.log(4, 1, "  annotation:    " + annotation);
        }
        fgTraceService.log(4, 1, "  taskID:        " + taskID);
        fgTraceService.log(4, 1, "  eventRecord:   " + eventRecord);
        fgTraceService.log(4, 1, "");

        notify(eventID, priority, endpointID, eventTime, annotation);
        fgTraceService.log(1, 1, "Exiting notify(String, int, String, String, Date, String, String, RBMsg, String, String).");
    }

    /**
     * Longest trap text sent, in characters; for example, a 300-character message is cut to its
     * first 233.
     */
    private static final int  SNMP_STRING_LIMIT=233;
    /**
     * Builds and sends one trap per call; any Throwable raised once the properties are loaded is
     * caught and logged, so the caller gets no exception from the send.
     */
    public void notify(String eventID,            int priority,  String endpointID,
                       Date eventTime, RBMsg annotation    ) throws IOException {
        fgTraceService.log(1, 1, "Entering notify(String, int, String, Date, RBMsg).");
        Integer portInt     = null;
        String  hostStr     = null;
        String  msgContents = null;
        String  preMessage  = null;
        Event   tempEvent   = null;

        RBMsg preMessageRBMsg  = null;
        RBMsg msgContentsRBMsg = null;

        fgTraceService.log(4, 1, "notify(5) parameters:");
        fgTraceService.log(4, 1, "  eventID:       " + eventID);
        fgTraceService.log(4, 1, "  priority:      " + priority);
        fgTraceService.log(4, 1, "  endpointID:    " + endpointID);
        fgTraceService.log(4, 1, "  eventTime:     " + eventTime);
        if (annotation != null) {
            fgTraceService.log(4, 1, "  annotation:  RB(" +
                            annotation.getFile() +
                            ":" + annotation.getKey() +
                            "):  " + annotation.getDisplayString(Locale.US));
        } else {
            fgTraceService.log(4, 1, "  annotation:  " + annotation);
        }
        fgTraceService.log(4, 1, "");

        // check setup
        setSNMPProperties();

        try {

            // The whole SNMP library cycle, from initialize to terminate, runs under the instance
            // lock, so concurrent notifications take turns instead of one terminating the library
            // while another is sending.
            synchronized(this) {
                SnmpV1API.initialize(-1);
                // start log
                if ( isV1APILogEnabled)
                    SnmpV1API.startTrace(System.out);
                // TODO: find best properties properties file to store server info
                // port
                if (m_props.getProperty("ServerPort") != null && m_props.getProperty("ServerPort").length() > 0 ) {
                    // A value that is not a number makes the Integer constructor throw
                    // NumberFormatException; the outer catch logs it and no trap is sent.
                    portInt = new Integer( m_props.getProperty("ServerPort") );
                } else {
                    // An empty port, as left when snmp.properties lacks it, falls back to 162, the
                    // standard SNMP trap port.
                    portInt = new Integer(162);
                }
                // server location
                if (m_props.getProperty("ServerLocation") != null ) {
                    hostStr = new String( m_props.getProperty("ServerLocation") );
                } else {
                    hostStr = new String("127.0.0.1");
                }

                // One session is opened per trap, to the configured host and port.
                SnmpTrapSession session = SnmpTrapSession.open(hostStr, portInt);
                // Null out pointers to Integer and String objects now that
                // we're finished with them.
                portInt = null;
                hostStr = null;

                // Build the localized trap message; failures are printed and
                // the trap is still attempted.
                try {
                    new Date(System.currentTimeMillis());
                    // Message for the event itself, looked up by event ID
                    preMessageRBMsg = new RBMsg(eventID,
                                                EVENT_MESSAGE_RESOURCE,
                                                annotation);

                    // Arguments for the trapContent pattern, in order: event message, endpoint
                    // name, event time, annotation; their positions have to match the pattern's
                    // placeholders.
                    Serializable[] arguments = { preMessageRBMsg,
                                               getEndPointName(endpointID),
                                               eventTime,
                                               annotation};

                    msgContentsRBMsg =
                        new RBMsg("trapContent",
                                  EVENT_HANDLER_MESSAGES,
                                  arguments);

                    // Rendered in the locale from CrossSiteServlet.getOriginalLocale(), not
                    // Locale.US as in the trace.
                    msgContents =
                        msgContentsRBMsg.getDisplayString( CrossSiteServlet.getOriginalLocale() );

                    // check for message length
                    if ( msgContents.length() > SNMP_STRING_LIMIT ){
                        msgContents = msgContents.substring(0, SNMP_STRING_LIMIT );
                    }
                } catch (Throwable x) {
                    x.printStackTrace();
                }

                fgTraceService.log(8, 1, "Created message content.");

                // set up the SNMP trap pdu
                SnmpTrap theTrap = new SnmpTrap();

                // The enterprise OID, community and trap numbers are fixed here and not read from
                // the properties; the agent address is the local host's IP, and an
                // UnknownHostException from getLocalHost goes to the outer catch.
                theTrap.enterprise = new OID("1.3.6.1.4.1.1598.1.2");
                theTrap.communityString = new OctetString("public", true);
                theTrap.agentAddr = new IPAddress(InetAddress.getLocalHost().getHostAddress());
                theTrap.genericTrap = 6;
                theTrap.specificTrap = 1;
                // Every trap carries the same fixed 8976 ticks, unrelated to eventTime, which
                // travels only inside the message text.
                theTrap.timeStamp = new TimeTicks((long) 8976);

                // Add the message text as the trap's variable binding
                theTrap.addVarBind("1.3.6.1.4.1.1598.1.2.1.1",
                                   new OctetString( msgContents , true));
                // Dereference string.
                msgContents = null;

                fgTraceService.log(8, 1, "Sending...");
                // Shutdown errors after the send are caught on their own, so they are logged
                // without reaching the outer catch.
                session.send(theTrap);
                fgTraceService.log(8, 1, "Done.");
                // Shutdown...
                try {
                    // stop log
                    if ( isV1APILogEnabled)
                        SnmpV1API.stopTrace();
                    // Traps are terminated before the library itself, and the next notification
                    // initializes the library again.
                    SnmpV1API.terminateTraps();
                    SnmpV1API.terminate();
                }
                catch (Throwable e) {
                    fgTraceService.log(8, 1, "SNMP Send Error:  " + e.toString());
                }
            }

        }
        catch (Throwable e) {
            fgTraceService.log(8, 1, "SNMP Send Error:  " + e.toString());
        }
        fgTraceService.log(1, 1, "Exiting notify(String, int, String, Date, RBMsg).");
    }

    /**
     * Read without the lock; returns INACTIVE or ACTIVE as last set by start() or stop().
     */
    public int getState() {
        return fState;
    }

    static {
        /* Create trace service */
        fgTraceResources = ResourceBundle.getBundle("event");

        /***** Set up trace service *****/
        String traceClass;
        // The event bundle fetched just above has no catch, so without it the class fails to
        // initialize; each trace key below falls back to a default when absent.
        try {
            traceClass = fgTraceResources.getString("trace.service");
        }
        catch (MissingResourceException x) {
            traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
        }

        // Set default switches
        String traceSwitches;
        try {
            traceSwitches = fgTraceResources.getString("trace.switches");
        }
        catch (MissingResourceException x) {
            // The default switches are built from pieces: 1, then -, then 7, then .0 give the
            // string 1-7.0.
            traceSwitches = new StringBuffer().append(new Integer(1))
            .append("-").append(new Integer(7))
            .append(".0").toString();
        }

        boolean timestampTrace;
        try {
            String timestamp = fgTraceResources.getString("trace.timestamp");
            // Boolean.valueOf gives true only for true in any letter case; any other text turns
            // timestamps off.
            timestampTrace = Boolean.valueOf(timestamp).booleanValue();
        }
        catch (MissingResourceException x) {
            // Timestamps off by default.
            timestampTrace = false;
        }

        // Load the trace service, apply the settings and enable tracing
        // for this class.
        fgTraceService = Trace.loadService(traceClass);
        fgTraceService.setSwitches(traceSwitches);
        fgTraceService.setTimestamp(timestampTrace);
        // Tags every trace line from this class; instance() and the constructor log through this
        // service, and class initialization sets it up before either can run.
        fgTraceService.setClass("EventSNMP");

    }

    /**
     * Runs a subscribe and unsubscribe round trip: start() subscribes to every SNMP event action
     * in the database and stop() removes the subscriptions for the actions stored at that time.
     */
    public static void main(String args[]) {
        EventDispatcherService dispatcher = new EventDispatcherService();

        EventSNMP snmp = EventSNMP.instance();
        snmp.start();
        snmp.stop();
    }
}
