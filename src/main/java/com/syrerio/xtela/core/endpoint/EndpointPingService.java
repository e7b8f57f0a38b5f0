/*
 * Accepts endpoint heartbeats. doEndpointPing moves the caller's deadline forward in the registry,
 * and first runs start if the service has not started yet. start wires up the shared handler, the
 * registry and a new dispatcher, subscribes the handler to the install and uninstall event types,
 * and then gets the timeout detector, whose first creation launches its background thread. The
 * static fields are shared by every instance and only start assigns them; stop unsubscribes
 * through the dispatcher that start created.
 */
package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.rmi.RemoteException;

public class EndpointPingService implements EndpointPing
{
  /**
   * A non-null value serves as the "service started" flag that doEndpointPing checks.
   */
  static EndpointTimeoutDetector timeoutDetector;

  static EndpointEventHandler endpointEventHandler;

  static EndpointRegistry endpointRegistry;

  static EventDispatcherService eventDispatcherService;

  private static TraceService traceService = EndpointPingTraceService.getTraceService("EndpointPingService");


  /**
   * Static synchronized, so it holds the same class monitor that doEndpointPing takes before
   * checking timeoutDetector; two first pings cannot both run the start sequence.
   */
  public static synchronized void start() throws IOException
  {
    try
    {
      endpointEventHandler = EndpointEventHandler.getInstance();
      endpointRegistry = EndpointRegistry.getInstance();
      eventDispatcherService = new EventDispatcherService();

      eventDispatcherService.subscribe("0x20013",10,endpointEventHandler,true);
      traceService.log(4,1,"Subscribed to ENDPOINT_INSTALLATION events");

      eventDispatcherService.subscribe("0x20009",10,endpointEventHandler,true);
      traceService.log(4,1,"Subscribed to ENDPOINT_UNINSTALLED events");

      timeoutDetector = EndpointTimeoutDetector.getInstance();
      traceService.log(4,1,"Heartbeat Mechanism Initialized");

    }
    catch(DBNoSuchElementException dbnse)
    {
      // Database errors while building the registry are logged and swallowed; timeoutDetector is
      // assigned last, so it stays null and the next ping calls start again.
      traceService.log(2,2,"Exception in EndpointPingService.start");
      dbnse.printStackTrace();
    }
    catch(DBSyncException dbse)
    {
      traceService.log(2,2,"Exception in EndpointPingService.start");
      dbse.printStackTrace();
    }
    catch(IOException e)
    {
      traceService.log(2,2,"Exception in EndpointPingService.start");
      e.printStackTrace();
      // I/O errors, unlike the database ones, are rethrown to the caller after logging.
      throw e;
    }
  }

  public static void stop() throws IOException
  {
    try
    {
      traceService.log(1,1,"Inside EndpointPingService:stop()");
      eventDispatcherService.unsubscribe("0x20013", 10, endpointEventHandler);
      traceService.log(4,1,"Unsubscribed from ENDPOINT_INSTALLATION events");

      eventDispatcherService.unsubscribe("0x20009", 10, endpointEventHandler);
      traceService.log(4,1,"Unsubscribed from ENDPOINT_UNINSTALLED events");
    }
    catch(IOException ioe)
    {
      traceService.log(2,2,"IOException in EndpointPingService.stop");
      throw ioe;
    }
  }

  public void doEndpointPing(String uuid) throws IOException,RemoteException
  {
    try
    {
    traceService.log(1,1,"Inside EndpointPingService:doEndpointPing()");
      synchronized(EndpointPingService.class)
      {
        if(timeoutDetector == null)
        {
          // start holds the same class monitor this block already owns, so the call re-enters the
          // lock and does not deadlock.
          start();
          traceService.log(4,1,"Ensuring that the service is started before ping requests come in");
        }
      }

      // Locks the registry, the same monitor incEndpointTimeout synchronizes on.
      synchronized(endpointRegistry)
      {
        traceService.log(4,1,"Invoking EndpointRegistry.incEndpointTimeout");
        endpointRegistry.incEndpointTimeout(uuid);
      }

    }
    catch (IOException ioe)
    {
      traceService.log(2,2,"IOException in EndpointPingService.doEndpointPing");
      throw ioe;
    }
  }
}
