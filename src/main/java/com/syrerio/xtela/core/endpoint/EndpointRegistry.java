/*
 * Tracks each endpoint's heartbeat deadline, in epoch milliseconds, in a hashtable keyed by UUID
 * string. The single instance is seeded from EndPoint.getEndPoints. addEndpoint and deleteEndpoint
 * follow install and uninstall events, incEndpointTimeout moves a deadline forward on each ping,
 * and findTimedoutEndpoints lists entries whose deadline has passed. A stored value of 0 marks an
 * endpoint as offline, and a ping on such an entry sends a recovery event before its deadline is
 * reset. The mutators synchronize on the registry object, while the readers lock only the
 * hashtable.
 */
package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.util.TraceService;

import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;


public class EndpointRegistry
{
  private static final String FRAMEWORK_MESSAGES = "com.syrerio.xtela.core.mc.FrameworkMessages";

  /**
   * 600000 ms, i.e. ten minutes.
   */
  public static final long DEFAULT_TIMEOUT  = 600000;

  private static TraceService traceService = EndpointPingTraceService.getTraceService("EndpointRegistry");

  /**
   * Set from the "timeout" key of the endpointping bundle in the constructor; stays at
   * DEFAULT_TIMEOUT when the bundle or key is missing or the value does not parse.
   */
  private long timeoutInterval = DEFAULT_TIMEOUT;

  public static final String OFFLINE = "OFFLINE";

  public static final String ONLINE = "ONLINE";

  public static final String WARNING = "WARNING";

  public static final String INDETERMINATE = "INDETERMINATE";

  /**
   * Maps UUID strings to Long deadlines, where 0 marks an endpoint as offline. Its own monitor is
   * the one findTimedoutEndpoints, getEndpointStatus and the detector lock on.
   */
  private Hashtable registryHash;

  private static EndpointRegistry theRegistry = null;
  /**
   * Used by incEndpointTimeout to send the recovery event.
   */
  EventDispatcherService dispatcher;

  /**
   * Synchronized so concurrent first calls build and seed only one registry.
   */
  public static synchronized EndpointRegistry getInstance() throws DBNoSuchElementException, DBSyncException
  {
    if(theRegistry == null)
      theRegistry = new EndpointRegistry();

    return theRegistry;
  }


  private EndpointRegistry() throws DBNoSuchElementException, DBSyncException
  {
    try
    {
      dispatcher = new EventDispatcherService();
      ResourceBundle endpointBundle = ResourceBundle.getBundle("endpointping");

      String timeoutStr = endpointBundle.getString("timeout");
      // The value is trimmed before parsing, so " 300000 " gives a five-minute window.
      timeoutInterval = Long.parseLong(timeoutStr.trim());
    }
    catch(MissingResourceException missing)
    {
      traceService.log(2,2,"File endpointping.properties missing " + missing.getMessage());
      traceService.log(2,2,"Using defaults for timeout");
    }
    catch(NumberFormatException nfe)
    {
      traceService.log(2,2,"File endpointping.properties timeout interval malformed " + nfe.getMessage());
      traceService.log(2,2,"Using defaults for timeout");
    }

    // Created after the configuration step, so a missing or malformed properties file still leaves
    // a usable table.
    registryHash = new Hashtable();

    try
    {
      synchronized(registryHash)
      {
        Enumeration endpointEnum = EndPoint.getEndPoints();
        while (endpointEnum.hasMoreElements())
        {
          EndPoint current = (EndPoint) endpointEnum.nextElement();
          // Each seeded endpoint gets now plus timeoutInterval; with the default and a clock
          // reading of 1,000,000 ms, the stored deadline is 1,600,000.
          long timeValNow = new Date().getTime();
          registryHash.put(current.getUUID(),new Long(timeoutInterval + timeValNow));
        }
      }
      traceService.log(4,1,"Initialized endpoints into the registry");
    }
    catch(DBNoSuchElementException nse)
    {
      traceService.log(2,2,"DBNoSuchElementException in EndpointRegistry " + nse.getMessage());
    }
    catch(DBSyncException se)
    {
      traceService.log(2,2,"DBSyncException in EndpointRegistry " + se.getMessage());
    }
    catch(Exception e)
    {
      // A failure partway through the enumeration keeps the endpoints already stored, and the
      // registry is still created.
      traceService.log(2,2,"Exception in EndpointRegistry " + e.getMessage());
    }
  }

  /**
   * Re-adding a known UUID overwrites its deadline, including a 0 offline marker, and sends no
   * recovery event.
   */
  public synchronized void  addEndpoint(String uuid)
  {
    try
    {
      long timeNow = new Date().getTime();
      long timeInsert = timeNow + getTimeoutInterval();

      registryHash.put(uuid, new Long(timeInsert));

      traceService.log(3,3,"Endpoint " + uuid + " added to EndpointRegistry");
    }
    catch(MissingResourceException missing)
    {
      traceService.log(2,2,"File endpointping.properties missing " + missing.getMessage());
    }
    catch(Exception e)
    {
      traceService.log(2,2,"Exception in EndpointRegistry.addEndpoint " + e.getMessage());
    }
  }

  public synchronized void  deleteEndpoint(String uuid)
  {
    try
    {
      // Removing a UUID that is not present changes nothing.
      registryHash.remove(uuid);
      traceService.log(3,3,"Endpoint " + uuid + " removed from EndpointRegistry");
    }
    catch(Exception e)
    {
      traceService.log(2,2,"Exception in EndpointRegistry.deleteEndpoint " + e.getMessage());
    }
  }

  /**
   * Pings for UUIDs not in the table are ignored, so an endpoint must be seeded or installed
   * before its heartbeats count.
   */
  public synchronized void incEndpointTimeout(String uuid)
  {
    try
    {
      traceService.log(4,1,"Checking if hash contains UUID" + uuid);
      if (registryHash.containsKey(uuid))
      {
        traceService.log(4,1, "incEndpointTimeout for endpoint " + uuid);

        Long timeReadLong = (Long) registryHash.get(uuid);
        traceService.log(4,1, "registryHash.get returned " + timeReadLong.toString());
        long timeRead = timeReadLong.longValue();

        // a stored timeout of 0 marks an endpoint that was reported as timed out
        if(timeRead == 0)
        {
          traceService.log(4,1,"EP Recovered. Time read was 0 for endpoint " + uuid);
          // Reloads the endpoint so that the heartbeat-missing flag checked next is current; event
          // type 0x2001f is sent only when that flag is set.
          EndPoint endpoint = EndPoint.getEndPointByUUID(uuid);
          endpoint.sync();
          if(endpoint.isHeartbeatMissingEnabled())
          {
            String endpointName = endpoint.getName();
            RBMsg annotation = new RBMsg("msg_65",FRAMEWORK_MESSAGES,endpointName);
            Date eventTime = new Date(System.currentTimeMillis());
            dispatcher.notify("0x2001f",10,uuid,eventTime,annotation);
          }

          traceService.log(3,3,"Endpoint heartbeat recovery detected for endpoint " + uuid);

        }

        long timeNow = new Date().getTime();

        // Remove then put acts as a replace; a ping at 2,000,000 ms with the default interval
        // stores 2,600,000.
        registryHash.remove(uuid);

        long timeout = getTimeoutInterval();
        Long nextTime = new Long(timeNow + timeout);
        traceService.log(4,1, "Updating timeout for endpoint " + uuid + " to " + new Date(nextTime.longValue()));

        registryHash.put(uuid,nextTime);
        traceService.log(4,1, "Inserted into hash  key = " + uuid + "  value = " + nextTime.longValue());

        traceService.log(3,1,"Updated endpoint " + uuid + " timeout in registry");
      }
    }
    catch(MissingResourceException missing)
    {
      traceService.log(2,2,"File endpointping.properties missing " + missing.getMessage());
    }
    catch(Exception e)
    {
      traceService.log(2,2,"Exception in EndpointRegistry.incEndpointTimeout " + e.getMessage());
      e.printStackTrace();
    }
  }

  /**
   * Locks only the hashtable, and the detector holds both the registry and the hashtable monitors
   * when it calls this. The result enumerates a separate Vector, so later table changes do not
   * affect it; any exception makes the method return null.
   */
  public Enumeration findTimedoutEndpoints()
  {
    try
    {
      Vector result = new Vector();

      long timeNow = new Date().getTime();

      synchronized(registryHash)
      {
        Enumeration keysList = registryHash.keys();

        while (keysList.hasMoreElements())
        {
          String currentKey = (String) keysList.nextElement();
          Long currentEPTimeoutLong = (Long) registryHash.get(currentKey);
          long currentEPTimeout = currentEPTimeoutLong.longValue();

          // endpoints already marked offline (timeout 0) are not reported again
          if (!currentKey.equals("0") && currentEPTimeout != 0 && timeNow >= currentEPTimeout)
          {
            // At time 1,700,000, an entry with deadline 1,600,000 is listed, while entries stored
            // as 0 and the key "0" are skipped.
            result.addElement(currentKey);
          }
        }
      }
      return result.elements();
    }
    catch(Exception e)
    {
      traceService.log(2,2,"Exception in EndpointRegistry.findTimedoutEndpoints " + e.getMessage());
      return null;
    }
  }

  /**
   * Returns the live table, not a copy; the detector changes it directly while holding its lock.
   */
  public synchronized Hashtable getRegistryHash()
  {
    return registryHash;
  }

  /**
   * Iterates the table without taking either lock.
   */
  public void printRegistryHash()
  {
    Enumeration keysList = registryHash.keys();

    System.out.println("Contents of Endpoint Registry");
    System.out.println("--------------------------------------");
    while (keysList.hasMoreElements())
    {
      String nextKey = (String) keysList.nextElement();

      System.out.println("Endpoint " + nextKey);
      Long timeoutLong = (Long) registryHash.get(nextKey);
      long timeout = timeoutLong.longValue();
      System.out.println("Timeout stored " + new Date(timeout));
      System.out.println("--------------------------------------");
    }
  }

  public long getTimeoutInterval()
  {
    return timeoutInterval;
  }

  /**
   * Reads the detector interval from the bundle on every call. A deadline of 0 gives OFFLINE.
   * Otherwise the result is WARNING once the clock is within one detector interval of the
   * deadline, and ONLINE before that. For example, with a deadline of 1,600,000 and an interval of
   * 60,000, the cutoff is 1,540,000, so 1,550,000 gives WARNING and 1,500,000 gives ONLINE.
   */
  public String getEndpointStatus(String uuid)
  {
    try
    {
      ResourceBundle endpointBundle = ResourceBundle.getBundle("endpointping");
      String timeoutDetStr = endpointBundle.getString("timeoutdetector.interval");
      long timeoutDetLong = Long.parseLong(timeoutDetStr.trim());

      long timeNow = new Date().getTime();

      synchronized(registryHash)
      {
        Long endpointTimeoutLong = (Long) registryHash.get(uuid);
        long endpointTimeout = endpointTimeoutLong.longValue();
        long warningCutoff = endpointTimeout - timeoutDetLong;

        if (endpointTimeout == 0)
          return OFFLINE;
        else
          if (timeNow >= warningCutoff)
          {
            return WARNING;
          }
          else
            if (timeNow < warningCutoff)
            {
              return ONLINE;
            }
      }
    }
    catch(Exception e)
    {
      // An unknown UUID (null unboxed), a missing bundle or key, or a number that does not parse
      // all land here, and the method returns INDETERMINATE.
      traceService.log(2,2,"Exception in EndpointRegistry.getEndpointStatus " + e.getMessage());
    }
    return INDETERMINATE;
  }


}
