/*
 * Routes events by ID to handlers held in one static EventRegistry that every instance shares.
 * Providers are registered per event ID, handlers subscribe at a priority from 10 to 60, and the
 * notify overloads look up the matching handlers and call each in turn. Class initialization sets
 * up the shared trace service from the "event" resource bundle, creates the registry and registers
 * the IDs returned by Event.getAllEvents, so both exist before any constructor or method runs. On
 * bad input, and on most delivery failures, a method builds an annotated message and notifies
 * event "0x2001b" through sendEventSubsystemExceptionEvent before throwing or returning. The
 * three-argument notify fills in an endpoint and time and calls the five-argument form, and the
 * ten-argument form can derive a missing priority from a task's priority list by reflection.
 */
package com.syrerio.xtela.core.framework.event;

import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.mc.EventIdToName;
import com.syrerio.xtela.core.objectmodel.common.Event;
import com.syrerio.xtela.core.objectmodel.common.EventPriorityList;
import com.syrerio.xtela.core.objectmodel.crawler.CrawlerStatistics;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.stm.StmStatistics;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.util.Assert;
import com.syrerio.xtela.core.util.AssertionException;
import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class EventDispatcherService implements EventDispatcher {
	/**
	 * Store paths that the no-argument constructor passes on; an instance keeps whichever paths it
	 * was given in fRegistrationStore and fSubscriberStore.
	 */
	private static final String defaultRegistrationStore = "/tmp/.dispatcher.reg";
	private static final String defaultSubscriberStore = "/tmp/.dispatcher.sub";

	private static ResourceBundle fgTraceResources = null;
	private static TraceService fgTraceService = null;
    /**
     * One registry for the whole class: every instance subscribes, registers and looks up handlers
     * in this same object, so a change made through one instance is seen by all of them.
     */
    private static EventRegistry fgRegistry = null;

    private String fRegistrationStore;
    private String fSubscriberStore;

    /**
     * Resource bundle name passed with every msg_ key when exception messages are built in
     * sendEventSubsystemExceptionEvent.
     */
    public static final String FRAMEWORK_MESSAGES = "com.syrerio.xtela.core.mc.FrameworkMessages";

	static {
        // Set up the trace service.
        fgTraceResources = ResourceBundle.getBundle("event");
        // If the "event" bundle itself cannot be found, getBundle above throws
        // MissingResourceException, which is not caught here and fails class initialization; only
        // a missing key falls back to a default.
        String traceClass = null;
        try {
            traceClass = fgTraceResources.getString("trace.service");  // unlocalized
        } catch (MissingResourceException x) {
            traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
        }

        String traceSwitches = null;
        try {
            traceSwitches = fgTraceResources.getString("trace.switches");  // unlocalized
        } catch (MissingResourceException x) {
            // With no trace.switches key, the switches default to the string "1-7.0", assembled
            // here from its parts.
            traceSwitches = new StringBuffer().append(new Integer(1))
                .append("-").append(new Integer(7)).append(".")
                .append("0").toString();
        }

        boolean timestampTrace = false;
        try {
            String timestamp = fgTraceResources.getString("trace.timestamp");  // unlocalized
            // Boolean.valueOf yields true only for "true" in any letter case; any other text
            // leaves timestamps off.
            timestampTrace = Boolean.valueOf(timestamp).booleanValue();
        } catch (MissingResourceException x) {
            timestampTrace = false;
        }

        // The trace service is configured before the registry is built, because the constructor
        // and registerPredefinedEvents both log through fgTraceService.
        fgTraceService = Trace.loadService(traceClass);
        fgTraceService.setSwitches(traceSwitches);
        fgTraceService.setTimestamp(timestampTrace);
        fgTraceService.setClass("EventDispatcherService");  // unlocalized

        try {
              // The registry must exist before registerPredefinedEvents runs, since that method
              // constructs an instance and calls register, and both use fgRegistry.
              fgRegistry = new EventRegistry();
              registerPredefinedEvents();

        } catch (EventDispatcherException e) {
            // A failure to read the event list is only printed, so the class still loads, with a
            // registry that holds no predefined registrations.
            e.printStackTrace();
        }


	}

	/* Default no argument constructor */
	public EventDispatcherService(){
		// Delegates to the two-argument constructor with the default store paths.
		this(defaultRegistrationStore, defaultSubscriberStore);
	}
	
	/**
	 * Constructs an EventDispatcherService with the given registration and subscriber store names
	 *
	 **/
	public EventDispatcherService(String registrationStore, String subscriberStore) {
		// The constructor only records the store names and makes sure a registry exists; the trace
		// service and registry are static and shared.
		fgTraceService.log(1, 1, "Entering CTOR(String,String)"); //unlocalized
        fRegistrationStore=registrationStore;
        fSubscriberStore=subscriberStore;

        // Normally the static initializer has set fgRegistry before any constructor runs, so this
        // creation path is taken only when it is still null.
        if (fgRegistry == null) {
            synchronized(this) {
                if (fgRegistry == null) {
                    fgRegistry = new EventRegistry();
                }
            }
        }
        Assert.assert_(fgRegistry != null, "Null EventRegistry");  // unlocalized

		fgTraceService.log(3, 1, "EventDispatcherService instance created."); //unlocalized
		fgTraceService.log(1, 1, "Exiting CTOR(String,String)");
	}

	/**
	 * Subscribes to a given event ID
	 *
	 * @param eventID Specifies the event to subscribe to
	 * @param handler Specifies the handler to call
	 **/
	public void subscribe(String eventID, int priority, EventHandler handler, boolean defer) throws IOException, RemoteException {
        Object messageArgs[] = null;


        fgTraceService.log(1, 1, "Entering subscribe(String, int, EventHandler, boolean)"); // unlocalized

		fgTraceService.log(4, 1, "subscribe() parameters:");  // unlocalized
		fgTraceService.log(4, 1, "  eventID:     " + eventID);  // unlocalized
		fgTraceService.log(4, 1, "  priority:    " + priority);  // unlocalized
		fgTraceService.log(4, 1, "  handler:     " + handler);  // unlocalized
		fgTraceService.log(4, 1, "  defer:       " + defer);  // unlocalized
		fgTraceService.log(4, 1, "");  // unlocalized

        // Validation runs in two stages: this combined check reports the call as a subsystem
        // exception event, and the checks below then throw with the first specific reason.
        // Priorities must lie in 10..60 inclusive.
        if (eventID == null || eventID.length() == 0 || priority < 10 || priority > 60 || handler == null || fgRegistry == null) {
            Hashtable parameterList = new Hashtable();

            fgTraceService.log(2, 1, "Throwing EventDispatcherException");  // unlocalized
            // Hashtable rejects null values, so a null argument is left out and its position in
            // the report message receives null instead; each argument goes under its position, "1"
            // to "4".
            if (eventID != null) {
                parameterList.put("1", eventID);
            }
            // Priority and defer are primitives, so they are boxed to be stored in the Hashtable.
            parameterList.put("2", new Integer(priority));
            if (handler != null) {
                parameterList.put("3", handler);
            }
            parameterList.put("4", new Boolean(defer));
            // msg_92 makes sendEventSubsystemExceptionEvent use its four-value parameter message,
            // matching the four positions filled here.
            this.sendEventSubsystemExceptionEvent("throw", FRAMEWORK_MESSAGES, "msg_83", "msg_92", parameterList, null);
        }

        // Check order decides which reason is thrown when several apply: for eventID "x", priority
        // 5 and a null handler, the priority check fires first.
        if (eventID == null || eventID.length() == 0) {
            throw new EventDispatcherException("Can't subscribe with a null eventID!"); // unlocalized
        }
        if (priority < 10) {
            throw new EventDispatcherException("Can't subscribe with an invalid priority!"); // unlocalized
        }
        if (priority > 60) {
            throw new EventDispatcherException("Can't subscribe with an invalid priority!"); // unlocalized
        }
        if (handler == null) {
            throw new EventDispatcherException("Can't subscribe with a null handler!"); // unlocalized
        }
        if (fgRegistry == null) {
            throw new EventDispatcherException("Can't subscribe with a null registry!"); // unlocalized
        }

        // The three values fill the {0}, {1} and {2} placeholders of the trace text by position.
        messageArgs = new Object[] { handler, eventID, new Integer(priority) };
        fgTraceService.log(6, 1, "Subscribing handler, {0}, to event ID `{1}`, at priority {2} in the registry.", messageArgs);  // unlocalized

        fgTraceService.log(9, 1, "EventRegistry BEFORE subscription:"); // unlocalized
        // dumpRegistry is called before and after the change whatever the trace switches are;
        // whether it produces output is up to the registry.
        fgRegistry.dumpRegistry();
        // The defer flag is passed to the registry unchanged; its effect is decided there.
        fgRegistry.subscribe(eventID, priority, handler, defer);
        fgTraceService.log(9, 1, "EventRegistry AFTER subscription:"); // unlocalized
        fgRegistry.dumpRegistry();
        fgTraceService.log(1, 1, "Exiting subscribe(String, int, EventHandler, boolean)");  // unlocalized
	}

	/**
	 * UnSubscribe to given event
	 *
	 * @param eventID Specifies event that a handler is unsubscribd to
	 * @param handler Specifies the event handler
	 */
	public void unsubscribe(String eventID, int priority, EventHandler handler) throws IOException, RemoteException {
        Object messageArgs[] = null;

        fgTraceService.log(1, 1, "Entering unsubscribe(String, int, EventHandler)"); // unlocalized

		fgTraceService.log(4, 1, "unsubscribe() parameters:");  // unlocalized
		fgTraceService.log(4, 1, "  eventID:     " + eventID);  // unlocalized
		fgTraceService.log(4, 1, "  priority:    " + priority);  // unlocalized
		fgTraceService.log(4, 1, "  handler:     " + handler);  // unlocalized
		fgTraceService.log(4, 1, "");  // unlocalized

        // Same two-stage validation as subscribe, with three positions that match the three-value
        // parameter message chosen by msg_93.
        if (eventID == null || eventID.length() == 0 || priority < 10 || priority > 60 || handler == null || fgRegistry == null) {
            Hashtable parameterList = new Hashtable();

            fgTraceService.log(2, 1, "Throwing EventDispatcherException");  // unlocalized
            if (eventID != null) {
                parameterList.put("1", eventID);
            }
            parameterList.put("2", new Integer(priority));
            if (handler != null) {
                parameterList.put("3", handler);
            }
            this.sendEventSubsystemExceptionEvent("throw", FRAMEWORK_MESSAGES, "msg_83", "msg_93", parameterList, null);
        }

        if (eventID == null || eventID.length() == 0) {
            throw new EventDispatcherException("Can't unsubscribe with a null eventID!"); // unlocalized
        }
        if (priority < 10) {
            throw new EventDispatcherException("Can't unsubscribe with an invalid priority!"); // unlocalized
        }
        if (priority > 60) {
            throw new EventDispatcherException("Can't unsubscribe with an invalid priority!"); // unlocalized
        }
        if (handler == null) {
            throw new EventDispatcherException("Can't unsubscribe with a null handler!"); // unlocalized
        }
        if (fgRegistry == null) {
            throw new EventDispatcherException("Can't unsubscribe with a null registry!"); // unlocalized
        }

        messageArgs = new Object[] { handler, eventID, new Integer(priority) };
        fgTraceService.log(6, 1, "Unsubscribing handler, {0}, from event ID `{1}`, at priority {2} in the registry.", messageArgs);  // unlocalized

        fgTraceService.log(9, 1, "EventRegistry BEFORE un-subscription:"); // unlocalized
        fgRegistry.dumpRegistry();
        fgRegistry.unsubscribe(eventID, priority, handler);
        fgTraceService.log(9, 1, "EventRegistry AFTER un-subscription:"); // unlocalized
        fgRegistry.dumpRegistry();
        fgTraceService.log(1, 1, "Exiting unsubscribe(String, int, EventHandler)");  // unlocalized
	}

	/**
	 * Registers a provider of the given event ID in the registry
	 *
	 * @param eventID Specifies event
	 */
	private static void register(String eventID) throws IOException, RemoteException {
        Object messageArgs[] = null;

        fgTraceService.log(1, 1, "Entering register(String)"); // unlocalized

		fgTraceService.log(4, 1, "register() parameters:");  // unlocalized
		fgTraceService.log(4, 1, "  eventID:  " + eventID);  // unlocalized
		fgTraceService.log(4, 1, "");  // unlocalized

        // Being static, register has no instance of its own, so it creates a fresh one only to
        // send the exception event.
        if (eventID == null || eventID.length() == 0 || fgRegistry == null) {
            Hashtable parameterList = new Hashtable();

            fgTraceService.log(2, 1, "Throwing EventDispatcherException");  // unlocalized
            if (eventID != null) {
                parameterList.put("1", eventID);
            }
            (new EventDispatcherService()).sendEventSubsystemExceptionEvent("throw", FRAMEWORK_MESSAGES, "msg_83", "msg_94", parameterList, null);
        }

        if (eventID == null || eventID.length() == 0) {
            throw new EventDispatcherException("Can't register a null eventID!"); // unlocalized
        }
        if (fgRegistry == null) {
            throw new EventDispatcherException("Can't register with a null registry!"); // unlocalized
        }

        messageArgs = new Object[] { eventID };
        fgTraceService.log(5, 1, "Registering a provider of {0} events", messageArgs);  // unlocalized

        fgTraceService.log(9, 1, "EventRegistry BEFORE registration:"); // unlocalized
        fgRegistry.dumpRegistry();
        // registerPredefinedEvents calls this once for each non-null event ID it reads at class
        // load.
        fgRegistry.register(eventID);
        fgTraceService.log(9, 1, "EventRegistry AFTER registration:"); // unlocalized
        fgRegistry.dumpRegistry();
        fgTraceService.log(1, 1, "Exiting register"); // unlocalized
	}

	/**
	 * Unregisters a provider of the given event ID from the registry
	 *
	 * @param eventID Specifies event
	 */
	public void unregister(String eventID) throws IOException, RemoteException {
        Object messageArgs[] = null;

        fgTraceService.log(1, 1, "Entering unregister(String)"); // unlocalized

		fgTraceService.log(4, 1, "unregister() parameters:");  // unlocalized
		fgTraceService.log(4, 1, "  eventID:  " + eventID);  // unlocalized
		fgTraceService.log(4, 1, "");  // unlocalized

        if (eventID == null || eventID.length() == 0 || fgRegistry == null) {
            Hashtable parameterList = new Hashtable();

            fgTraceService.log(2, 1, "Throwing EventDispatcherException");  // unlocalized
            if (eventID != null) {
                parameterList.put("1", eventID);
            }
            // msg_95 selects the one-value parameter message, the same one register uses, built
            // from position "1".
            this.sendEventSubsystemExceptionEvent("throw", FRAMEWORK_MESSAGES, "msg_83", "msg_95", parameterList, null);
        }

        if (eventID == null || eventID.length() == 0) {
            throw new EventDispatcherException("Can't unregister a null eventID!"); // unlocalized
        }
        if (fgRegistry == null) {
            throw new EventDispatcherException("Can't unregister with a null registry!"); // unlocalized
        }

        messageArgs = new Object[] { eventID };
        fgTraceService.log(5, 1, "Unregistering a provider of {0} events", messageArgs);  // unlocalized

        fgTraceService.log(9, 1, "EventRegistry BEFORE un-registration:"); // unlocalized
        fgRegistry.dumpRegistry();
        fgRegistry.unregister(eventID);
        fgTraceService.log(9, 1, "EventRegistry AFTER un-registration:"); // unlocalized
        fgRegistry.dumpRegistry();
        fgTraceService.log(1, 1, "Exiting unregister"); // unlocalized
	}

	/**
	 * Generates an event based on eventID
	 *
	 * @param eventID Specifies event
	 * @param annotation Specifies auxilary information about the event
	 **/
	public void notify(String eventID, int priority, RBMsg annotation) throws IOException, RemoteException {
        fgTraceService.log(1, 1, "Entering notify(String, int, RBMsg)"); // unlocalized

		fgTraceService.log(4, 1, "notify(3) parameters:");  // unlocalized
		fgTraceService.log(4, 1, "  eventID:   " + eventID);  // unlocalized
		fgTraceService.log(4, 1, "  priority:    " + priority);  // unlocalized
        // The text is rendered in Locale.US for the trace whatever the default locale.
        if (annotation != null) {
    		fgTraceService.log(4, 1, "  annotation:  RB(" + annotation.getFile() + ":" + annotation.getKey() + "):  " + annotation.getDisplayString(Locale.US));  // unlocalized
        }
        else {
    		fgTraceService.log(4, 1, "  annotation:  " + annotation);  // unlocalized
        }
		fgTraceService.log(4, 1, "");  // unlocalized

        // A false condition is expected to raise AssertionException; the catch then rechecks the
        // same conditions to report the call and throw the matching EventDispatcherException. If
        // no assertion fails, control simply continues past the block.
        try {
            Assert.assert_(eventID != null && eventID.length() != 0, ""); // unlocalized
            Assert.assert_(priority >= 10, ""); // unlocalized
            Assert.assert_(priority <= 60, ""); // unlocalized
            Assert.assert_(fgRegistry != null, ""); // unlocalized

            fgTraceService.log(4, 1, "No parameter assert() fired !!");  // unlocalized
        }
        catch (AssertionException e) {
            if (eventID == null || eventID.length() == 0 || priority < 10 || priority > 60 || fgRegistry == null) {
                Hashtable parameterList = new Hashtable();

                fgTraceService.log(2, 1, "Throwing EventDispatcherException");  // unlocalized
                if (eventID != null) {
                    parameterList.put("1", eventID);
                }
                parameterList.put("2", new Integer(priority));
                if (annotation != null) {
                    parameterList.put("3", annotation);
                }
                // msg_89 makes sendEventSubsystemExceptionEvent use its three-value parameter
                // message for these positions.
                this.sendEventSubsystemExceptionEvent("throw", FRAMEWORK_MESSAGES, "msg_83", "msg_89", parameterList, null);
            }

            if (eventID == null || eventID.length() == 0) {
                throw new EventDispatcherException("Can't notify with a null eventID!"); // unlocalized
            }
            if (priority < 10) {
                throw new EventDispatcherException("Can't notify with an invalid priority!"); // unlocalized
            }
            if (priority > 60) {
                throw new EventDispatcherException("Can't notify with an invalid priority!"); // unlocalized
            }
            if (fgRegistry == null) {
                throw new EventDispatcherException("Can't notify with a null registry!"); // unlocalized
            }
        }

        fgTraceService.log(7, 1, "All required parameter values present."); // unlocalized

        // The current time and endpoint "0" supply the two values the five-argument form requires,
        // so every call through this overload uses endpoint "0".
        Date eventTime = new Date(System.currentTimeMillis());
        fgTraceService.log(7, 1, "Created eventTime value."); // unlocalized

        String endpointID = "0";
        fgTraceService.log(7, 1, "Created endpointID value."); // unlocalized

        fgTraceService.log(7, 1, "BEFORE calling of notify(5)."); // unlocalized
        // notify(5) validates again, adding the endpoint and time checks, before any handler is
        // called.
        notify(eventID, priority, endpointID, eventTime, annotation);
        fgTraceService.log(7, 1, "AFTER calling of notify(5)."); // unlocalized

        fgTraceService.log(1, 1, "Exiting notify(String, int, RBMsg)"); // unlocalized
	}

	/**
	 * Generates an event based on eventID
	 *
	 * @param eventID Specifies event
	 * @param endpointID Specifies unique endpoint identifier
	 * @param eventTime Specifies the (endpoint-relative) time that the event was generated
	 * @param annotation Specifies auxilary information about the event
	 **/
	public void notify(String eventID, int priority, String endpointID, Date eventTime, RBMsg annotation) throws IOException, RemoteException {
        // Calls every handler registered for eventID at this priority or below, in the order the
        // registry returns them.
        Object messageArgs[] = null;
        // Built before validation so the same positional list, keys "1" to "5", serves both the
        // validation report and any delivery failure report below.
        Hashtable parameterList = new Hashtable();

        fgTraceService.log(1, 1, "Entering notify(String, int, String, Date, RBMsg)"); // unlocalized

		fgTraceService.log(4, 1, "notify(5) parameters:");  // unlocalized
		fgTraceService.log(4, 1, "  eventID:     " + eventID);  // unlocalized
		fgTraceService.log(4, 1, "  priority:    " + priority);  // unlocalized
		fgTraceService.log(4, 1, "  endpointID:  " + endpointID);  // unlocalized
		fgTraceService.log(4, 1, "  eventTime:   " + eventTime);  // unlocalized
        if (annotation != null) {
    		fgTraceService.log(4, 1, "  annotation:  RB(" + annotation.getFile() + ":" + annotation.getKey() + "):  " + annotation.getDisplayString(Locale.US));  // unlocalized
        }
        else {
    		fgTraceService.log(4, 1, "  annotation:  " + annotation);  // unlocalized
        }
		fgTraceService.log(4, 1, "");  // unlocalized


        if (eventID != null) {
            parameterList.put("1", eventID);
        }
        parameterList.put("2", new Integer(priority));
        if (endpointID != null) {
            parameterList.put("3", endpointID);
        }
        if (eventTime != null) {
            parameterList.put("4", eventTime);
        }
        if (annotation != null) {
            parameterList.put("5", annotation);
        }
        try {
            Assert.assert_(eventID != null && eventID.length() != 0, ""); // unlocalized
            Assert.assert_(priority >= 10, ""); // unlocalized
            Assert.assert_(priority <= 60, ""); // unlocalized
            Assert.assert_(endpointID != null && endpointID.length() != 0, ""); // unlocalized
            Assert.assert_(eventTime != null, ""); // unlocalized
            Assert.assert_(fgRegistry != null, ""); // unlocalized

            fgTraceService.log(4, 1, "No parameter assert() fired !!");  // unlocalized
        }
        catch (AssertionException e) {
            if (eventID == null || eventID.length() == 0 || priority < 10 || priority > 60 || endpointID == null || endpointID.length() == 0 || eventTime == null || fgRegistry == null) {
                fgTraceService.log(2, 1, "Throwing EventDispatcherException");  // unlocalized
                // msg_90 selects the five-value parameter message for the positions filled above.
                this.sendEventSubsystemExceptionEvent("throw", FRAMEWORK_MESSAGES, "msg_83", "msg_90", parameterList, null);
            }

            if (eventID == null || eventID.length() == 0) {
                throw new EventDispatcherException("Can't notify with a null eventID!"); // unlocalized
            }
            if (priority < 10) {
                throw new EventDispatcherException("Can't notify with an invalid priority!"); // unlocalized
            }
            if (priority > 60) {
                throw new EventDispatcherException("Can't notify with an invalid priority!"); // unlocalized
            }
            if (endpointID == null || endpointID.length() == 0) {
                throw new EventDispatcherException("Can't notify with a null endpointID!"); // unlocalized
            }
            if (eventTime == null) {
                throw new EventDispatcherException("Can't notify with a null eventTime!"); // unlocalized
            }
            if (fgRegistry == null) {
                throw new EventDispatcherException("Can't notify with a null registry!"); // unlocalized
            }
        }

        fgTraceService.log(7, 1, "All required parameter values present."); // unlocalized

        EventHandler h = null;
        // The loop sits inside the try, so EventNotRegistered or IOException from the lookup or
        // from any handler stops delivery to the handlers not yet called. The error is reported as
        // a "caught" subsystem exception (unless the event is that exception event itself) and not
        // rethrown, so the caller returns normally.
        try {
            // getHandlers receives the caller's priority unchanged, and each handler gets the same
            // five values.
            Enumeration e = fgRegistry.getHandlers(eventID, priority);
            while(e.hasMoreElements()) {
                h = (EventHandler)e.nextElement();
                messageArgs = new Object[] { h };
                fgTraceService.log(7, 1, "BEFORE notify() call to event handler, {0}.", messageArgs);  // unlocalized
                // A handler exception other than IOException or EventNotRegistered is not caught
                // here and leaves notify(5) directly; RemoteException is an IOException, so it is
                // caught.
                h.notify(eventID, priority, endpointID, eventTime, annotation);
                fgTraceService.log(7, 1, "AFTER notify() call to event handler, {0}.", messageArgs);  // unlocalized
            }
        } catch(EventNotRegistered x) {
            // Without this guard, a failed delivery of the exception event would send another
            // exception event through this same path, and so on.
            if (!"0x2001b".equals(eventID)) {
                this.sendEventSubsystemExceptionEvent("caught", FRAMEWORK_MESSAGES, "msg_83", "msg_90", parameterList, null);
            }
            x.printStackTrace();
        } catch(IOException x) {
            if (!"0x2001b".equals(eventID)) {
                this.sendEventSubsystemExceptionEvent("caught", FRAMEWORK_MESSAGES, "msg_83", "msg_90", parameterList, null);
            }
            x.printStackTrace();
        }
        fgTraceService.log(1, 1, "Exiting notify(String, int, String, Date, RBMsg)"); // unlocalized
	}

    /**
     * Ten-field form: unlike the shorter overloads it also requires a taskID, and it accepts
     * priority 0 as a request to look the priority up rather than as an error. Null eventSource,
     * recordID, constraintID and eventRecord are replaced by empty strings before the handlers are
     * called.
     */
    public void notify(String eventID, int priority, String endpointID, String eventSource, Date eventTime, String recordID,
                        String constraintID, RBMsg annotation, String taskID, String eventRecord) throws IOException, RemoteException {
        StmStatistics stmStatistics = null;
        CrawlerStatistics crawlerStatistics = null;
        Object messageArgs[] = null;
        Hashtable parameterList = new Hashtable();

        fgTraceService.log(1, 1, "Entering notify(String, int, String, String, java.util.Date, String, String, RBMsg, String, String)"); // unlocalized

        fgTraceService.log(4, 1, "notify(10) parameters:");  // unlocalized
		fgTraceService.log(4, 1, "  eventID:       " + eventID);  // unlocalized
		fgTraceService.log(4, 1, "  priority:      " + priority);  // unlocalized
		fgTraceService.log(4, 1, "  endpointID:    " + endpointID);  // unlocalized
		fgTraceService.log(4, 1, "  eventSource:   " + eventSource);  // unlocalized
		fgTraceService.log(4, 1, "  eventTime:     " + eventTime);  // unlocalized
		fgTraceService.log(4, 1, "  recordID:      " + recordID);  // unlocalized
		fgTraceService.log(4, 1, "  constraintID:  " + constraintID);  // unlocalized
        if (annotation != null) {
    		fgTraceService.log(4, 1, "  annotation:  RB(" + annotation.getFile() + ":" + annotation.getKey() + "):  " + annotation.getDisplayString(Locale.US));  // unlocalized
        }
        else {
    		fgTraceService.log(4, 1, "  annotation:  " + annotation);  // unlocalized
        }
		fgTraceService.log(4, 1, "  taskID:        " + taskID);  // unlocalized
		fgTraceService.log(4, 1, "  eventRecord:   " + eventRecord);  // unlocalized
		fgTraceService.log(4, 1, "");  // unlocalized

        // Keys "1" to "10" follow argument order; msg_91 makes sendEventSubsystemExceptionEvent
        // read all ten positions.
        if (eventID != null) {
            parameterList.put("1", eventID);
        }
        parameterList.put("2", new Integer(priority));
        if (endpointID != null) {
            parameterList.put("3", endpointID);
        }
        if (eventSource != null) {
            parameterList.put("4", eventSource);
        }
        if (eventTime != null) {
            parameterList.put("5", eventTime);
        }
        if (recordID != null) {
            parameterList.put("6", recordID);
        }
        if (constraintID != null) {
            parameterList.put("7", constraintID);
        }
        if (annotation != null) {
            parameterList.put("8", annotation);
        }
        if (taskID != null) {
            parameterList.put("9", taskID);
        }
        if (eventRecord != null) {
            parameterList.put("10", eventRecord);
        }
        try
        {
            Assert.assert_(eventID != null && eventID.length() != 0, ""); // unlocalized
            // Priority 0 passes both range checks; any other value must lie in 10..60. For example
            // 0, 10 and 60 pass, while 5 and 61 fail.
            Assert.assert_(priority >= 10 || priority == 0, ""); // unlocalized
            Assert.assert_(priority <= 60 || priority == 0, ""); // unlocalized
            Assert.assert_(endpointID != null && endpointID.length() != 0, ""); // unlocalized
            Assert.assert_(eventTime != null, ""); // unlocalized
            Assert.assert_(taskID != null && taskID.length() != 0, ""); // unlocalized
            Assert.assert_(fgRegistry != null, ""); // unlocalized

            fgTraceService.log(4, 1, "No parameter assert() fired !!");  // unlocalized
        }
        catch (AssertionException e) {
            if (eventID == null || eventID.length() == 0 || priority < 10 || priority > 60 || endpointID == null || endpointID.length() == 0 || eventTime == null || taskID == null || taskID.length() == 0 || fgRegistry == null) {
                fgTraceService.log(2, 1, "Throwing EventDispatcherException");  // unlocalized
                this.sendEventSubsystemExceptionEvent("throw", FRAMEWORK_MESSAGES, "msg_83", "msg_91", parameterList, null);
            }

            if (eventID == null || eventID.length() == 0) {
                throw new EventDispatcherException("Can't notify with a null eventID!"); // unlocalized
            }
            if (priority < 10 && priority != 0) {
                throw new EventDispatcherException("Can't notify with an invalid priority!"); // unlocalized
            }
            if (priority > 60) {
                throw new EventDispatcherException("Can't notify with an invalid priority!"); // unlocalized
            }
            if (endpointID == null || endpointID.length() == 0) {
                throw new EventDispatcherException("Can't notify with a null endpointID!"); // unlocalized
            }
            if (eventTime == null) {
                throw new EventDispatcherException("Can't notify with a null eventTime!"); // unlocalized
            }
            if (taskID == null || taskID.length() == 0) {
                throw new EventDispatcherException("Can't notify with a null taskID!"); // unlocalized
            }
            if (fgRegistry == null) {
                throw new EventDispatcherException("Can't notify with a null registry!"); // unlocalized
            }
        }

        fgTraceService.log(7, 1, "All required parameter values present."); // unlocalized

        // Handlers receive empty strings rather than null for these four optional fields.
        if (eventSource == null) { eventSource = ""; }
        if (recordID == null) { recordID = ""; }
        if (constraintID == null) { constraintID = ""; }
        if (eventRecord == null) { eventRecord = ""; }

        // With priority 0, a priority is derived from the event and task before the handlers are
        // looked up, so getHandlers never receives 0 on this path.
        if (priority == 0) {
            fgTraceService.log(7, 1, "Priority zero specified.");  // unlocalized
            // The last four hex digits of the event ID; zero marks a task event, which must carry a priority.
            int eventNumber = Integer.valueOf((eventID.substring(eventID.length() - 4)), 16).intValue();
            // For "0x20010" the last four characters "0010" parse as hex 16, so the default branch
            // calls getPriority; for "0x20000" they parse as 0 and the call is rejected. Non-hex
            // final characters make Integer.valueOf throw NumberFormatException out of this
            // method.
            switch (eventNumber) {
                case 0:
                    if (priority == 0) {
                        fgTraceService.log(2, 1, "Throwing EventDipatcherException");  // unlocalized
                        this.sendEventSubsystemExceptionEvent("throw", FRAMEWORK_MESSAGES, "msg_83", "msg_91", parameterList, null);
                        throw new EventDispatcherException("Task event has zero priority!"); // unlocalized
                    }
                    break;
                default:
                    // An IOException from getPriority is not caught here, so the call ends before
                    // any handler runs.
                    priority = getPriority(eventID, taskID);
                    break;
            }
        }

        EventHandler h = null;
        try {
            // Delivery works as in notify(5), but there is no "0x2001b" guard; in this class
            // exception events are sent through notify(3).
            Enumeration e = fgRegistry.getHandlers(eventID, priority);
            while(e.hasMoreElements()) {
                h = (EventHandler)e.nextElement();
                messageArgs = new Object[] { h };
                fgTraceService.log(7, 1, "BEFORE notify() call to event handler, {0}.", messageArgs);  // unlocalized
                h.notify(eventID, priority, endpointID, eventSource, eventTime, recordID, constraintID, annotation, taskID, eventRecord);
                fgTraceService.log(7, 1, "AFTER notify() call to event handler, {0}.", messageArgs);  // unlocalized
            }
        } catch(EventNotRegistered x) {
            this.sendEventSubsystemExceptionEvent("caught", FRAMEWORK_MESSAGES, "msg_83", "msg_91", parameterList, null);
            x.printStackTrace();
        } catch(IOException x) {
            this.sendEventSubsystemExceptionEvent("caught", FRAMEWORK_MESSAGES, "msg_83", "msg_91", parameterList, null);
            x.printStackTrace();
        }

        fgTraceService.log(1, 1, "Exiting notify(String, int, String, String, java.util.Date, String, String, RBMsg, String, String)"); // unlocalized
    }

    /**
     * Finds the default priority of an event within a task: it loads the task, takes its priority
     * list ID, and calls a no-argument getter on EventPriorityList named "get" plus the event's
     * name from EventIdToName. Each failure is reported as a caught subsystem exception event with
     * the extra key msg_86 and then rethrown as IOException.
     */
    private int getPriority(String eventID, String taskID) throws IOException, RemoteException {
        Hashtable parameterList = new Hashtable();

        fgTraceService.log(1, 1, "Entering getPriority(String, String)"); // unlocalized

		fgTraceService.log(4, 1, "getPriority() parameters:");  // unlocalized
		fgTraceService.log(4, 1, "  eventID:  " + eventID);  // unlocalized
		fgTraceService.log(4, 1, "  taskID:   " + taskID);  // unlocalized
		fgTraceService.log(4, 1, "");  // unlocalized

        int priority = 0;
        Task task = null;
        Class theClass = null;
        Method method = null;
        EventIdToName eitn = new EventIdToName();
        if (eventID != null) {
            parameterList.put("1", eventID);
        }
        if (taskID != null) {
            parameterList.put("2", taskID);
        }

        // task.sync() is called before getPriorityListID is read; both database exceptions it can
        // throw are reported and turned into IOException.
        task = new Task(taskID);

        try {
            task.sync();
        } catch (com.syrerio.xtela.core.objectmodel.kernel.DBSyncException e) {
            fgTraceService.log(2, 1, "Throwing IOException");  // unlocalized
            e.printStackTrace();
            // msg_82 and msg_81 tell the two sync failures apart in the report; msg_96 selects the
            // two-value parameter message built from eventID and taskID.
            this.sendEventSubsystemExceptionEvent("caught", FRAMEWORK_MESSAGES, "msg_82", "msg_96", parameterList, "msg_86");
            throw new IOException("Can't read required database table."); //unlocalized
        } catch (com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException e) {
            fgTraceService.log(2, 1, "Throwing IOException");  // unlocalized
            e.printStackTrace();
            this.sendEventSubsystemExceptionEvent("caught", FRAMEWORK_MESSAGES, "msg_81", "msg_96", parameterList, "msg_86");
            throw new IOException("Can't read required database table record."); //unlocalized
        }
        String eventPriorityListID = task.getPriorityListID();

        fgTraceService.log(7, 1, "New eventPriorityListID:  " + eventPriorityListID);  // unlocalized

        EventPriorityList eventPriorityList = new EventPriorityList(eventPriorityListID);
        String eventName = eitn.getEventName(eventID);
        // An event name N selects the method getN, which must be public and take no arguments.
        String methodName = "get" + eventName;

        try {
            theClass = Class.forName("com.syrerio.xtela.core.objectmodel.common.EventPriorityList");
        } catch (ClassNotFoundException e) {
            fgTraceService.log(2, 1, "Throwing IOException");  // unlocalized
            e.printStackTrace();
            this.sendEventSubsystemExceptionEvent("caught", FRAMEWORK_MESSAGES, "msg_80", "msg_96", parameterList, "msg_86");
            throw new IOException("Can't create required class."); // unlocalized
        }

        try {
            // A null parameter-type array is treated as an empty one, so only a no-argument method
            // matches.
            method = theClass.getMethod(methodName, null);
        } catch (NoSuchMethodException e) {
            fgTraceService.log(2, 1, "Throwing IOException");  // unlocalized
            e.printStackTrace();
            this.sendEventSubsystemExceptionEvent("caught", FRAMEWORK_MESSAGES, "msg_87", "msg_96", parameterList, "msg_86");
            throw new IOException("Can't find required method."); // unlocalized
        }

        try {
            // The getter must return an Integer; a different type, a null result or an exception
            // inside the getter all land in the Throwable catch and become IOException.
            priority = ((Integer)method.invoke(eventPriorityList, null)).intValue();
            Object messageArgs[] = new Object[] { new Integer(priority) };
            fgTraceService.log(7, 1, "The new (default) priority is {0}.", messageArgs);  // unlocalized
        } catch (Throwable e) {
            fgTraceService.log(2, 1, "Throwing IOException");  // unlocalized
            e.printStackTrace();
            this.sendEventSubsystemExceptionEvent("caught", FRAMEWORK_MESSAGES, "msg_88", "msg_96", parameterList, "msg_86");
            throw new IOException("Unable to access required method."); // unlocalized
        }

        fgTraceService.log(1, 1, "Exiting getPriority(String, String)"); // unlocalized

        return priority;
    }

    /**
     * Reads the hex digits after the first two characters: two digits for IDs longer than seven
     * characters, otherwise one. "0x2001b" has length 7, so "2" gives family 2, while "0x1A00001"
     * gives 0x1A, which is 26. A null eventID throws NullPointerException at the length check.
     */
    private int getEventFamily(String eventID) {
        fgTraceService.log(1, 1, "Entering getEventFamily(String)"); // unlocalized

		fgTraceService.log(4, 1, "getEventFamily() parameter(s):");  // unlocalized
        fgTraceService.log(4, 1, "  eventID:  " + eventID);  // unlocalized

        if (eventID.length() > 7) {
            fgTraceService.log(1, 1, "Exiting getEventFamily(String)"); // unlocalized
            return Integer.valueOf((eventID.substring(2, 4)), 16).intValue();
        }
        else {
            fgTraceService.log(1, 1, "Exiting getEventFamily(String)"); // unlocalized
            return Integer.valueOf((eventID.substring(2, 3)), 16).intValue();
        }
    }

    /* Registers all events in the DB */
    private static void registerPredefinedEvents()
        throws EventDispatcherException
    {
        // Runs from the static initializer once fgTraceService and fgRegistry are set; it fails as
        // a whole only when the event list itself cannot be read.
        fgTraceService.log(1, 1, "Entering registerPredefinedEvents()"); // unlocalized

        // An instance is needed only to send exception events from this static context.
        EventDispatcherService eds = new EventDispatcherService();
        Enumeration ee = null;
        try {
            ee = Event.getAllEvents();
        }
        catch(DBSyncException x) {
            // The thrown message falls back to the exception's toString when it has no message
            // text.
            String xmsg = x.getMessage();
            if (xmsg != null) {
                xmsg = new StringBuffer().append("Error reading events: ").append(xmsg).toString(); // unlocalized
            }
            else {
                xmsg = new StringBuffer().append("Error reading events: ").append(x.toString()).toString(); // unlocalized
            }
            fgTraceService.log(2, 1, "Throwing EventDispatcherException");  // unlocalized
            try {
                // With null parameters and msg_97, which has no parameter message, the parameters
                // part of the annotation is null; a failure to send is printed and does not
                // replace the EventDispatcherException thrown next.
                eds.sendEventSubsystemExceptionEvent("caught", FRAMEWORK_MESSAGES, "msg_82", "msg_97", null, "msg_83");
            } catch (IOException e) {
                e.printStackTrace();
            }
            throw new EventDispatcherException(xmsg);
        }
        catch(DBNoSuchElementException x) {
            String xmsg = x.getMessage();
            if (xmsg != null) {
                xmsg = new StringBuffer().append("Error reading events: ").append(xmsg).toString(); // unlocalized
            }
            else {
                xmsg = new StringBuffer().append("Error reading events: ").append(x.toString()).toString(); // unlocalized
            }
            fgTraceService.log(2, 1, "Throwing EventDispatcherException");  // unlocalized
            try {
                eds.sendEventSubsystemExceptionEvent("caught", FRAMEWORK_MESSAGES, "msg_81", "msg_97", null, "msg_83");
            } catch (IOException e) {
                e.printStackTrace();
            }
            throw new EventDispatcherException(xmsg);
        }

        // Each event's failures are caught inside the loop and only traced, so one bad entry does
        // not stop the remaining IDs from being registered.
        while (ee.hasMoreElements()) {
            Event e = (Event) ee.nextElement();
            String message = "";
            String event_ID = "";
            try {
                if (e != null) {
                    // An exception from sync or getEvent_ID lands in the catch below with event_ID
                    // still empty.
                    e.sync();
                    event_ID = e.getEvent_ID();
                    if (event_ID != null) {
                        register(event_ID);
                    } else {
                        message = new StringBuffer().append(message)
                            .append("EventID in getAllEvents is null!") // unlocalized
                            .toString(); // unlocalized
                        fgTraceService.log(5, 1, message);  // unlocalized
                    }
                } else {
                    message = new StringBuffer().append(message)
                        .append("Event object in getAllEvents is null!") // unlocalized
                        .toString(); // unlocalized
                    fgTraceService.log(5, 1, message);  // unlocalized
                }
            }
            catch(Exception x) {
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                x.printStackTrace(pw);
                // The trace line names the ID, empty if the failure came before it was read,
                // followed by the full stack trace text.
                message = new StringBuffer().append("EventID:").append(event_ID).append(" ").append(sw.toString()).toString(); // unlocalized
                fgTraceService.log(5, 1, message);  // unlocalized
            }
        }
        fgTraceService.log(1, 1, "Exiting registerPredefinedEvents()"); // unlocalized
    }


    /* Creates and sends an EVENT_SUBSYSTEM_EXCEPTION event */
    private void sendEventSubsystemExceptionEvent(String typeFlag, String resourceBundle, String exceptionKey, String methodKey, Hashtable parametersList, String throwExceptionKey)
            throws IOException
    {
        // Builds a four-part annotation and notifies event "0x2001b" at priority 30 through a
        // fresh instance. The parts are the exceptionKey message, the methodKey message, a
        // parameter message chosen by methodKey, and, for "caught" reports that carry a
        // throwExceptionKey, that key's message; each part is rendered in Locale.US.
        String compositeKey = null;
        Date statusTime = null;
        EventDispatcherService eds = new EventDispatcherService();
        RBMsg parametersRBMsg = null;
        RBMsg throwExceptionRBMsg = null;
        RBMsg methodRBMsg = new RBMsg(methodKey, resourceBundle);
        RBMsg exceptionRBMsg = new RBMsg(exceptionKey, resourceBundle);

        fgTraceService.log(1, 1, "Entering sendEventSubsystemExceptionEvent()"); // unlocalized

		fgTraceService.log(4, 1, "sendEventSubsystemExceptionEvent() parameters:");  // unlocalized
		fgTraceService.log(4, 1, "  typeFlag:           " + typeFlag);  // unlocalized
		fgTraceService.log(4, 1, "  resourceBundle:     " + resourceBundle);  // unlocalized
		fgTraceService.log(4, 1, "  exceptionKey:       " + exceptionKey);  // unlocalized
		fgTraceService.log(4, 1, "  methodKey:          " + methodKey);  // unlocalized
		fgTraceService.log(4, 1, "  parametersList:     " + parametersList);  // unlocalized
		fgTraceService.log(4, 1, "  throwExceptionKey:  " + throwExceptionKey);  // unlocalized
		fgTraceService.log(4, 1, "");  // unlocalized

        fgTraceService.log(7, 1, "Creating EVENT_SUBSYSTEM_EXCEPTION event."); // unlocalized
        // registerPredefinedEvents passes null; an empty table makes every positional value null.
        if (parametersList == null) {
            parametersList = new Hashtable();
        }
        parametersList.size();
        // Each value present must be Serializable or the cast throws ClassCastException; a missing
        // key gives a null slot.
        Serializable one = (Serializable) parametersList.get("1");
        Serializable two = (Serializable) parametersList.get("2");
        Serializable three = (Serializable) parametersList.get("3");
        Serializable four = (Serializable) parametersList.get("4");
        Serializable five = (Serializable) parametersList.get("5");
        Serializable six = (Serializable) parametersList.get("6");
        Serializable seven = (Serializable) parametersList.get("7");
        Serializable eight = (Serializable) parametersList.get("8");
        Serializable nine = (Serializable) parametersList.get("9");
        Serializable ten = (Serializable) parametersList.get("10");
        // Argument arrays of every size are built up front, and the methodKey checks below choose
        // one.
        Serializable twoArgs[] = new Serializable[] { one, two };
        Serializable threeArgs[] = new Serializable[] { one, two, three };
        Serializable fourArgs[] = new Serializable[] { one, two, three, four };
        Serializable fiveArgs[] = new Serializable[] { one, two, three, four, five };
        Serializable tenArgs[] = new Serializable[] { one, two, three, four, five, six, seven, eight, nine, ten };

        // Each methodKey maps to the parameter message for its sender: msg_89 three values from
        // notify(3), msg_90 five from notify(5), msg_91 ten from notify(10), msg_92 four from
        // subscribe, msg_93 three from unsubscribe, msg_94 and msg_95 one from register and
        // unregister, msg_96 two from getPriority. Any other key, such as msg_97, leaves
        // parametersRBMsg null.
        if (methodKey.equals("msg_89")) {
            parametersRBMsg = new RBMsg("msg_102", resourceBundle, threeArgs); // unlocalized
        }
        if (methodKey.equals("msg_90")) {
            parametersRBMsg = new RBMsg("msg_103", resourceBundle, fiveArgs); // unlocalized
        }
        if (methodKey.equals("msg_91")) {
            parametersRBMsg = new RBMsg("msg_104", resourceBundle, tenArgs); // unlocalized
        }
        if (methodKey.equals("msg_92")) {
            parametersRBMsg = new RBMsg("msg_101", resourceBundle, fourArgs); // unlocalized
        }
        if (methodKey.equals("msg_93")) {
            parametersRBMsg = new RBMsg("msg_100", resourceBundle, threeArgs); // unlocalized
        }
        if (methodKey.equals("msg_94")) {
            parametersRBMsg = new RBMsg("msg_98", resourceBundle, one); // unlocalized
        }
        if (methodKey.equals("msg_95")) {
            parametersRBMsg = new RBMsg("msg_98", resourceBundle, one); // unlocalized
        }
        if (methodKey.equals("msg_96")) {
            parametersRBMsg = new RBMsg("msg_99", resourceBundle, twoArgs); // unlocalized
        }

        // "throw" reports use msg_105 whatever throwExceptionKey holds; "caught" reports use
        // msg_107 with a throwExceptionKey and msg_106 without, and only then is the extra message
        // built.
        compositeKey = "msg_105"; // unlocalized
        if (typeFlag.equals("caught")) { // unlocalized
            if (throwExceptionKey != null) {
                compositeKey = "msg_107"; // unlocalized
            }
            else {
                compositeKey = "msg_106"; // unlocalized
            }
            if (throwExceptionKey != null) {
                throwExceptionRBMsg = new RBMsg(throwExceptionKey, resourceBundle);
            }
        }

        // A null slot is passed for any part that was not built, for example the fourth part of
        // every "throw" report.
        Serializable compositeArgs[] = new Serializable[] { (exceptionRBMsg == null) ? null : exceptionRBMsg.getDisplayString(Locale.US), (methodRBMsg == null) ? null : methodRBMsg.getDisplayString(Locale.US), (parametersRBMsg == null) ? null : parametersRBMsg.getDisplayString(Locale.US), (throwExceptionRBMsg == null) ? null : throwExceptionRBMsg.getDisplayString(Locale.US) };
        RBMsg annotation = new RBMsg(compositeKey, resourceBundle, compositeArgs);
        try {
            fgTraceService.log(7, 1, "BEFORE call to notify(3) for EVENT_SUBSYSTEM_EXCEPTION event."); // unlocalized
            // Priority 30 lies within 10..60 and the fixed ID is non-empty, so this call passes
            // validation; a delivery failure of this event is not reported again by notify(5).
            eds.notify("0x2001b", 30, annotation);
            fgTraceService.log(7, 1, "AFTER call to notify(3) for EVENT_SUBSYSTEM_EXCEPTION event."); // unlocalized
        }
        catch (IOException x) {
            // An IOException from delivery, RemoteException included, is traced and printed but
            // not passed on, so reporting an error does not itself throw IOException to the
            // caller.
            fgTraceService.log(7, 1, "IOException during sendEventSubsystemExceptionEvent(String):  " + x); // unlocalized
            x.printStackTrace();
        }
        fgTraceService.log(1, 1, "Exiting sendEventSubsystemExceptionEvent()"); // unlocalized
    }
}
