package com.syrerio.xtela.core.framework.event;

import com.syrerio.xtela.core.framework.tec.TECForwardService;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.common.Event;
import com.syrerio.xtela.core.objectmodel.common.EventAction;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.util.Assert;
import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Singleton event handler that forwards events to a Tivoli TEC server.
 * Every call to instance() returns a reference to the same object.
 */
public class EventTec implements EventHandler
{
  /**
   * Reference to a single instance of EventTec in the system.
   */
  private static volatile EventTec fInstance = null;

  /**
   * Object used to synchronize creation of the single instance.
   */
  private static Integer fLock = new Integer(0);

  /**
   * Indicates the handler is not subscribed to TEC events.
   */
  public static final int INACTIVE = -1;  

  /**
   * Indicates the handler is subscribed to TEC events.
   */
  public static final int ACTIVE = 1;   
   
  /**
   * State of this instance (valid states are ACTIVE
   * and INACTIVE).
   */
  private int fState;
  
  /**
   * The TECForwardService class object for formatting TEC event data.
   */
  private TECForwardService tecforwd = null;

  /**
   * Resource bundle that holds tracing settings for this object.
   */
  private static ResourceBundle fgTraceResources = null;

  /**
   * The {@link com.syrerio.xtela.core.util.TraceService TraceService}
   * instance that this object uses to log tracing data.
   */
  private static TraceService fgTraceService = null;

  static
  {
    String tsClassName;
    String tsSwitches;
    boolean tsTimestamp;

    // getBundle throws MissingResourceException if the "event" bundle is absent. Nothing here
    // catches it, so class initialization fails and EventTec cannot be used. Only the individual
    // keys below have fallbacks.
    fgTraceResources = ResourceBundle.getBundle("event");

    // The trace.service property tells us which TraceService to create and load.
    try
    {
      // If the key is missing, the default trace service class named below is loaded.
      tsClassName = fgTraceResources.getString("trace.service");
    }
    catch (MissingResourceException x)
    {
      tsClassName = "com.syrerio.xtela.core.util.DefaultTraceService";
    }

    // The trace.switches property sets the trace switches; defaults to "1-7.0".
    try
    {
      tsSwitches = fgTraceResources.getString("trace.switches");
    }
    catch (MissingResourceException x)
    {
      tsSwitches = 1 + "-" + 7 + ".0";
    }

    // The trace.timestamp property indicates whether a timestamp is to be
    // written with each trace message.
    try
    {
      String answer = fgTraceResources.getString("trace.timestamp");
      // Boolean.valueOf gives true only for "true" in any letter case. Any other value turns
      // timestamps off.
      tsTimestamp = (Boolean.valueOf(answer)).booleanValue();
    }
    catch (MissingResourceException x)
    {
      tsTimestamp = false;
    }

    // Load the TraceService and set its switches and timestamp properties.
    fgTraceService = Trace.loadService(tsClassName);
    // Switches and timestamp are set once here, before any instance exists. All later log calls
    // from any instance share this configuration.
    fgTraceService.setSwitches(tsSwitches);
    fgTraceService.setTimestamp (tsTimestamp);

    // Set the trace class name for use in each instance's
    // log calls.
    fgTraceService.setClass("EventTec");
  }
        
  /**
   * Return the single instance of EventTec, creating it on first use.
   *
   * @return The EventTec instance.
   */
  public static EventTec instance()
  {
    // instance() relies on the static block above having already loaded fgTraceService.
    fgTraceService.log(1,
                       1,
                       "Entering instance()");

    if (fInstance == null)
    {
      // fLock is a static object held only as a monitor for instance creation. Its Integer value
      // is never read.
      synchronized (fLock)
      {
        // This is checked again under the lock so that two threads that both saw null at the outer
        // test still create only one EventTec.
        if (fInstance == null)
        
          fInstance = new EventTec();
      }    
    }
    Assert.assert_(fInstance != null, "Null EventTec instance");

    fgTraceService.log(1,
                       1,
                       "Exiting instance()");
    
    return fInstance;
  }

  /**
   * Build and intialize an instance of an EventTec object.
   */
  private EventTec()
  {
    // A new handler starts INACTIVE and subscribes to nothing until start() is called.
    fgTraceService.log(1,
                       1,
                       "Entering CTOR()");

    /**
     * Initialize state to INACTIVE.
     */
    fState = INACTIVE;

    /**
     * Allocate an instance of TECForwardService.
     */
    tecforwd = new TECForwardService();

    fgTraceService.log(3,
                       1,
                       "EventTec instance created.");
      
    fgTraceService.log(1,
                       1,
                       "Exiting CTOR()");
  }

  /**
   * Subscribe to all TEC event actions with the event dispatcher
   * and set the state to ACTIVE.
   */
  public synchronized void start()
  {
    fgTraceService.log(1,
                       1,
                       "Entering start()");

    // start() is idempotent. When already ACTIVE it does not subscribe a second time and only
    // checks the state.
    if (fState == INACTIVE)
    {
      // Acquire a reference to the event dispatcher.
      EventDispatcherService dispatcher = new EventDispatcherService();
      Assert.assert_(dispatcher != null, "Null EventDispatcherService instance");

      Enumeration eventactions = null;

      //  TEC processing is performed only for the EventActions associated with
      // each Event.
      //  It is possible for an event object to be associated to multiple
      // Actions.
      //  This service performs the following:
      //
      //  1: Fetch all EventActions of type Action.TEC from the database.
      //  2: Subscribe to each of them.
      //
      try 
      {
        // Only EventActions of type Action.TEC are fetched. One Event may appear several times if
        // it has several TEC actions.
        eventactions = Event.getAllEventActionsOfType(Action.TEC);
      }
      catch (DBSyncException e) 
      {
         fgTraceService.log(8,
                            1,
                            "DBSyncException during start():  " + e);
         Assert.assert_(false, "DBSyncException from Database");
      }
      catch (DBNoSuchElementException e) 
      {
        fgTraceService.log(8,
                           1,
                           "DBNoSuchElementException during start():  " + e);
        Assert.assert_(false, "DBNoSuchElementException from Database");
      }
  
      while (eventactions.hasMoreElements())
      {
        EventAction curEvnAct = (EventAction) (eventactions.nextElement());
        // The event ID and priority together identify the subscription, and stop() repeats the
        // same pair.
        String eventid = curEvnAct.getEvent_ID();
        int eventpriority = curEvnAct.getEvent_priority();

        fgTraceService.log(8,
                           1,
                           "Subscribing to event " + eventid + " at priority "  + eventpriority);

        try
        {
          /**
           *  Subscribe to this event with the event dispatcher.
           */
          dispatcher.subscribe(eventid, eventpriority, this, true);
        }
        catch (java.io.IOException x)
        {
           fgTraceService.log(8,
                              1,
                              "IOException during start():  " + x);
           Assert.assert_(false, "java.io.IOException from dispatcher");
        }
      }
      
      // Set state to ACTIVE.
      fState = ACTIVE;
    }

    // Assert that the event forwarding service is started
    Assert.assert_(fState == ACTIVE, "EventTec state not ACTIVE");

    fgTraceService.log(1,
                       1,
                       "Exiting start()");
  }
  
  
  /**
  * Stop the processing of events destined for the Tivoli TEC server.
   */
  public synchronized void stop()
  {
    fgTraceService.log(1,
                       1,
                       "Entering stop()");
      
    // stop() is idempotent. When already INACTIVE nothing is unsubscribed.
    if (fState == ACTIVE)
    {
      // Acquire a reference to the event dispatcher.
      EventDispatcherService dispatcher = new EventDispatcherService();
      Assert.assert_(dispatcher != null, "Null EventDispatcherService instance");

      Enumeration eventactions = null;

      //  TEC processing is performed only for the EventActions associated 
      // with each Event.
      //  It is possible for an event object to be associated to multiple 
      // Actions.
      //  This service performs the following:
      //
      //  1: Fetch all EventActions of type Action.TEC from the database.
      //  2: Unsubscribe from each of them.
      //
      try 
      {
        // The TEC EventActions are read again from the database rather than taken from what
        // start() subscribed. If that set changed in between, the pairs unsubscribed here are the
        // current ones, not the original ones.
        eventactions = Event.getAllEventActionsOfType(Action.TEC);
      }
      catch (DBSyncException e) 
      {
        fgTraceService.log(8,
                           1,
                           "DBSyncException during stop():  " + e);
        Assert.assert_(false, "DBSyncException from Database");
      }
      catch (DBNoSuchElementException e) 
      {
        fgTraceService.log(8,
                           1,
                           "DBNoSuchElementException during stop():  " + e);
        Assert.assert_(false, "DBNoSuchElementException from Database");
      }
    
      while (eventactions.hasMoreElements())
      {
        EventAction curEvnAct = (EventAction) (eventactions.nextElement());

        String eventid = curEvnAct.getEvent_ID();
        int eventpriority = curEvnAct.getEvent_priority();

          fgTraceService.log(8,
                             1,
                             "Unsubscribing from event " + eventid + " at priority "  + eventpriority);

        try
	{
          // Each unsubscribe uses the same event ID and priority pair that start() passed to
          // subscribe.
          dispatcher.unsubscribe(eventid, eventpriority, this);
        }
        catch (java.io.IOException x)
        {
          fgTraceService.log(8,
                             1,
                             "IOException during stop():  " + x);
          Assert.assert_(false, "java.io.IOException from dispatcher");
        }
      }
  
      // The state becomes INACTIVE only after every EventAction has had an unsubscribe attempt.
      fState = INACTIVE;
    }

    // Assert that the event forwarding service is stopped.
    Assert.assert_(fState == INACTIVE, "EventTec state not INACTIVE");
      
    fgTraceService.log(1,
                       1,
                       "Exiting stop()");
  }
  

  /**
   * This method returns the name of the endpoint in string form.
   *
   * @param endpointID				An endpoint id to resolve.
   * @return A string containing the endpoint's name.
   */
  private String getEndPointName(String endpointID)
  {
    fgTraceService.log(1,
                       1,
                       "Entering getEndPointName(String)");
                       
    fgTraceService.log(4,
                       1,
                       "getEndPointName() parameters:");

    fgTraceService.log(4,
                       1,
                       "  endpointID:    " + endpointID);

    fgTraceService.log(4,
                       1,
                       "");

    // The EndPoint is created from its ID only. sync() must run before getName(), because the name
    // comes from the database.
    EndPoint ep = new EndPoint(endpointID);

    try
    {
      ep.sync();
    }
    catch (DBSyncException e)
    {
      fgTraceService.log(8,
                         1,
                         "DBSyncException during getEndPointName():  " + e);
      Assert.assert_(false, "DBSyncException from ep EndPoint");
    }
    catch (DBNoSuchElementException e)
    {
      fgTraceService.log(8,
                         1,
                         "DBNoSuchElementException during getEndPointName():  " + e);
      Assert.assert_(false, "DBNoSuchElementException from ep EndPoint");
    }

    fgTraceService.log(1,
                       1,
                       "Exiting getEndPointName(String)");
                       
    return ep.getName();
  }
  
  /**
   * This method determines the Event family based on the eventID.
   *
   * @param eventID  The event identifier. The family is parsed as hex from
   *                 substring(2,4) if the ID is longer than 7 characters,
   *                 otherwise from substring(2,3).
   * @return	Event family
   */
  private int getEventFamily(String eventID)
  {
    fgTraceService.log(1,
                       1,
                       "Entering getEventFamily(String)");
                       
    fgTraceService.log(4,
                       1,
                       "getEventFamily() parameters:");
      
    fgTraceService.log(4,
                       1,
                       "  eventID:  " + eventID);
                       
    fgTraceService.log(4,
                       1,
                       "");
                       
    if (eventID.length() > 7)
    {
      fgTraceService.log(1,
                         1,
                         "Exiting getEventFamily(String)");
      // Two hex digits are read when the ID is longer than 7 characters. For example, "EV1F2345"
      // gives "1F", which is family 31. A character outside 0-9/A-F makes Integer.valueOf throw
      // NumberFormatException.
      return Integer.valueOf(eventID.substring(2,4), 16).intValue();
    }
    else
    {
      fgTraceService.log(1,
                         1,
                         "Exiting getEventFamily(String)");
                         
      // IDs of 7 characters or fewer use only the single hex digit at index 2. For example,
      // "EV3abcd" gives "3", which is family 3. An ID shorter than 3 characters makes substring
      // throw StringIndexOutOfBoundsException.
      return Integer.valueOf(eventID.substring(2,3), 16).intValue();
    }
  }
  
  /**
   * This method forwards an event to the TEC server.  For this
   * variant, the event source is the endpoint's name and the other
   * fields not specified are null.
    *
   * @param eventID  The unique identifier of this event.
   * @param priority One of the priority levels listed for submit.
   * @param endpointID A string containing the endpoint id that
   *				represents the source endpoint.
   * @param eventTime  The time this event occurred.
   * @param annotation An object containing the message to save with
   *                   this event.
   * @exception	java.io.IOException	If we get an I/O error during
   *					transmit of the event.
   */
  public void notify(String eventID,
                     int priority,
                     String endpointID,
                     Date eventTime,
                     RBMsg annotation) throws IOException
  {
    fgTraceService.log(1,
                       1,
                       "Entering notify(String, int, String, Date, RBMsg)");
                       
    fgTraceService.log(4,
                       1,
                       "notify(5) parameters:");

    fgTraceService.log(4,
                       1,
                       "  eventID:     " + eventID);

    fgTraceService.log(4,
                       1,
                       "  priority:    " + priority);
      
    fgTraceService.log(4,
                       1,
                       "  endpointID:  " + endpointID);
      
    fgTraceService.log(4,
                       1,
                       "  eventTime:   " + eventTime);
                       
    if (annotation != null)
    {
      // The display text is traced in Locale.US whatever the caller's locale.
      fgTraceService.log(4,
                         1,
                         "  annotation:  "
                         + "RB(" + annotation.getFile() + ":" + annotation.getKey() + "):  "
                         + annotation.getDisplayString(Locale.US));
    } 
    else
    {
      fgTraceService.log(4,
                         1,
                         "  annotation:  " + annotation);
    }
                       
    // The endpoint name is resolved from the database on every call, before the ten-argument
    // variant runs and before its lock is taken.
    fgTraceService.log(4,
                       1,
                       "");

    //  Null = recordID, constraintID, taskID and eventRecord.
      
    notify(eventID,
           priority,
           endpointID,
           getEndPointName(endpointID),	// Resolve the object name.
           eventTime,
           null,
           null,
           annotation,
           null,
           null);
      
    fgTraceService.log(1,
                       1,
                       "Exiting notify(String, int, String, Date, RBMsg)");
  }
  
   
   /**
    *  This method formats an event and queues it for forwarding
    * to the TEC server.
    *
    * @param eventID  The unique identifier of this event.
    * @param priority One of the priority levels listed for submit.
    * @param endpointID A string containing the endpoint id that
    *				represents the source endpoint.
    * @param eventSource
    *              This field indicates the managed object source of the
    *              event.
    * @param eventTime  The time this event occurred.
    * @param recordID	A unique identifier for model=specific use.
    * @param constraintID
    *              An unique identifier for model-specific use.
    * @param annotation An object containing the message to save with
    *                   this event.
    * @param taskID    A unique identifier for model-specific use.
    * @param eventRecord
    *              An open string for model-specific use.
    * @exception	java.io.IOException	If we get an I/O error during
    *					transmit of the event.
    */
  public void notify(String eventID, int priority, String endpointID, String eventSource, 
                     Date eventTime, String recordID, String constraintID, RBMsg annotation, 
                     String taskID, String eventRecord)
       throws IOException
  { 

    fgTraceService.log(1,
                       1,
                       "Entering notify(String, int, String, String, Date, String, String, RBMsg, String, String)");
                       
    fgTraceService.log(4,
                       1,
                       "notify(10) parameters:");
                       
    fgTraceService.log(4,
                       1,
                       "  eventID:       " + eventID);

    fgTraceService.log(4,
                       1,
                       "  priority:      " + priority);
      
    fgTraceService.log(4,
                       1,
                       "  endpointID:    " + endpointID);
      
    fgTraceService.log(4,
                       1,
                       "  eventSource:   " + eventSource);
                       
    fgTraceService.log(4,
                       1,
                       "  eventTime:     " + eventTime);
     
    fgTraceService.log(4,
                       1,
                       "  recordID:      " + recordID);
     
    fgTraceService.log(4,
                       1,
                       "  constraintID:  " + constraintID);
     
    if (annotation != null)
    {
      // The traced text is always in Locale.US.
      fgTraceService.log(4,
                         1,
                         "  annotation:    "
                         + "RB(" + annotation.getFile() + ":" + annotation.getKey() + "):  "
                         + annotation.getDisplayString(Locale.US));
    }
     
    else
    {
      fgTraceService.log(4,
                         1,
                         "  annotation:    " + annotation);
    }
     
    fgTraceService.log(4,
                       1,
                       "  taskID:        " + taskID);
     
    fgTraceService.log(4,
                       1,
                       "  eventRecord:   " + eventRecord);
     
    fgTraceService.log(4,
                       1,
                       "");

    // This locks the same monitor as the synchronized start() and stop(). Queuing to tecforwd is
    // serialized with other notify calls and with subscribe/unsubscribe. Parameter tracing stays
    // outside the lock so it does not lengthen the critical section.
    synchronized (this)
    {
      fgTraceService.log(8,
                         1,
                         "BEFORE call to tecforwd.formatAndQueueEvents().");
         
      // getEventFamily runs as an argument before formatAndQueueEvents starts. A malformed eventID
      // therefore throws before anything is queued, and no partial event is formatted.
      tecforwd.formatAndQueueEvents(eventID, 
                                    priority, 
                                    endpointID, 
                                    eventSource, 
                                    eventTime, 
                                    recordID, 
                                    constraintID, 
                                    annotation, 
                                    taskID, 
                                    eventRecord, 
                                    getEventFamily(eventID),
                                    Action.TEC);

      fgTraceService.log(8,
                         1,
                         "AFTER call to tecforwd.formatAndQueueEvents().");
    }

    fgTraceService.log(1,
                       1,
                       "Exiting notify(String, int, String, String, Date, String, String, RBMsg, String, String)");
  }
      
  /**
   * Get this handler's current state.
   *
   * @return The state (ACTIVE or INACTIVE).
   */
  public int getState()
  {
    // The state is read without taking the lock, so it can change as soon as this returns.
    return fState;
  }

  /**
   * Test driver that starts and stops the handler.
   *
   * @param args An array of command-line argument Strings.
   */
  public static void main(String[] args)
  {
    // Create the event dispatcher.
    new EventDispatcherService();

    // Start and stop the handler.
    EventTec tec = EventTec.instance();
    // start() then stop() subscribes and unsubscribes each TEC EventAction found in the database,
    // leaving the handler INACTIVE.
    tec.start();
    tec.stop();
  }  
}
