/*
 * Runs a background watchdog that wakes once per detector interval and asks the registry for
 * endpoints whose heartbeat deadline has passed. For each one, it stores the 0 offline marker,
 * marks the endpoint's tasks offline through Task_DBManager, and, if the endpoint's
 * heartbeat-missing flag is set, dispatches event type 0x2000a. The first getInstance call creates
 * the single instance and starts its thread, which loops forever. Since the stored deadline
 * becomes 0, later scans skip the endpoint until a ping resets it through incEndpointTimeout.
 */
package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.common.Task_DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.util.TraceService;

import java.util.Date;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;


public class EndpointTimeoutDetector implements Runnable
{
  private static final String FRAMEWORK_MESSAGES = "com.syrerio.xtela.core.mc.FrameworkMessages";

  /**
   * 60000 ms, used only when the properties bundle or its key is missing.
   */
  public final static long DEFAULT_TIMEOUTDETECTOR_INTERVAL = 60000;

  private static TraceService traceService = EndpointPingTraceService.getTraceService("EndpointTimeoutDetector");

  private long timeoutDetectorInterval;

  /**
   * Time of the last wake-up; the next wake-up is this value plus the interval.
   */
  private long lastDetectTime;

  EventDispatcherService dispatcher;

  private static EndpointTimeoutDetector theTimeoutDetector = null;

  /**
   * The thread is started inside the synchronized block, so only one detector thread is ever
   * started.
   */
  public static synchronized EndpointTimeoutDetector getInstance()
  {
    if (theTimeoutDetector == null)
    {
      theTimeoutDetector = new EndpointTimeoutDetector();

      traceService.log(4,1,"Constructed new EndpointTimeoutDetector ");
      new Thread(theTimeoutDetector).start();
      traceService.log(4,1,"Started new TimeoutDetector Thread");

    }
    return theTimeoutDetector;
  }


  private EndpointTimeoutDetector()
  {
    try
    {
      dispatcher = new EventDispatcherService();
      traceService.log(4,1,"Instantiated EventDispatcherService in EndpointTimeoutDetector");

      ResourceBundle endpointBundle = ResourceBundle.getBundle("endpointping");
      String timeoutDetectorIntervalStr = endpointBundle.getString("timeoutdetector.interval");
      // A value that does not parse throws NumberFormatException, which this constructor does not
      // catch, so getInstance fails and no thread starts.
      Long timeoutDetectorIntervalLong = new Long(timeoutDetectorIntervalStr);

      timeoutDetectorInterval = timeoutDetectorIntervalLong.longValue();

      lastDetectTime = new Date().getTime();
    }
    catch(MissingResourceException missing)
    {
      traceService.log(2,2,"File endpointping.properties missing " + missing.getMessage());
      traceService.log(2,2,"Using default timeout detector interval");
      // lastDetectTime stays 0 on this path, so the first target time lies in the past and the
      // first scan runs at once, without sleeping.
      timeoutDetectorInterval = DEFAULT_TIMEOUTDETECTOR_INTERVAL;
    }
  }

  public void run()
  {
    while (true)
    {
      waitForNextTime();

      try
      {
        EndpointRegistry registry = null;
        // Takes the registry monitor and then the hashtable monitor, so neither the synchronized
        // mutators nor the hashtable readers run while timed-out entries are rewritten.
        synchronized(registry = EndpointRegistry.getInstance())
        {
          synchronized (registry.getRegistryHash())
          {
            // The enumeration is backed by its own Vector, so rewriting table entries inside the
            // loop does not disturb it.
            Enumeration timedOutEndpoints = registry.findTimedoutEndpoints();
            traceService.log(4,1,"Iterating through timed out endpoints");

            String endpointID;

            while (timedOutEndpoints.hasMoreElements())
            {
              endpointID = (String) timedOutEndpoints.nextElement();

              // mark the endpoint offline so it is reported only once
              registry.getRegistryHash().remove(endpointID);
              // Storing 0 keeps this endpoint out of later timeout scans and makes
              // getEndpointStatus report OFFLINE.
              registry.getRegistryHash().put(endpointID, new Long("0"));

              traceService.log(4, 1, "Timeout field set to 0 for the timed out endpoint " + endpointID);

              Date eventTime = new Date(System.currentTimeMillis());
              Task_DBManager.instance().updateTaskMapByEndpointID(endpointID, Task.OFFLINE);

              EndPoint endpoint = EndPoint.getEndPointByUUID(endpointID);
              endpoint.sync();
              if(endpoint.isHeartbeatMissingEnabled())
              {
                String endpointName = endpoint.getName();
                RBMsg annotation = new RBMsg("msg_65",FRAMEWORK_MESSAGES,endpointName);
                dispatcher.notify("0x2000a",10,endpointID,eventTime,annotation);
              }
              traceService.log(3,3,"Endpoint timeout detected for endpoint " + endpointID);
            }
          }
        }
      }
      catch(DBSyncException se)
      {
        traceService.log(2,2,"DBSyncException in EndpointTimeoutDetector.run");
      }
      catch(DBNoSuchElementException nse)
      {
        traceService.log(2,2,"DBNoSuchElementException in EndpointTimeoutDetector.run");
      }
      catch (Exception e)
      {
        // An exception ends only the current pass. Endpoints not yet reached keep their old
        // deadlines and are found again on the next pass, which runs after the next interval.
        e.printStackTrace();
        traceService.log(2,2,"Exception in EndpointTimeoutDetector:run");
      }
    }
  }

  /**
   * Sleeps until lastDetectTime plus the interval and then records the wake-up time. For example,
   * a last wake-up at 1,000,000, an interval of 60,000 and a current time of 1,030,000 give a
   * 30,000 ms sleep. An interrupt skips the update, so the next call aims at the same target time.
   */
  private void waitForNextTime()
  {
    try
    {
      Date timeNow = new Date();
      Date nextTime = new Date(getNextTime());

      if (nextTime.after(timeNow))
      {
        long sleepTime = nextTime.getTime() - timeNow.getTime();
        traceService.log(4,1,"Sleeping for " + sleepTime + " next time to detect a timeout");

        Thread.sleep(sleepTime);
      }
      lastDetectTime = new Date().getTime();
    }
    catch (InterruptedException ie)
    {
      ie.printStackTrace();
      traceService.log(2,2,"InterruptedException in EndpointTimeoutDetector::waitForNextTime");
    }
  }

  private long getNextTime()
  {
    return new Date(timeoutDetectorInterval + lastDetectTime).getTime();
  }

}
