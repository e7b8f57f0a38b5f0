/*
 * Keeps the shared EndpointRegistry in step with endpoint lifecycle events delivered by the event
 * dispatcher. An installation event adds the endpoint's UUID with a fresh deadline, and an
 * uninstall event removes it. The five-argument notify forwards to the ten-argument one, and any
 * other event type is ignored. One handler instance is created lazily and shared.
 */
package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.framework.event.EventHandler;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.util.TraceService;

import java.util.Date;


public class EndpointEventHandler implements EventHandler
{
	private static TraceService traceService = EndpointPingTraceService.getTraceService("EndpointEventHandler");
	private static EndpointEventHandler theHandler = null;

	/**
	 * Synchronized on the class so that concurrent first callers all get the same handler, which
	 * is the one EndpointPingService subscribes and unsubscribes.
	 */
	public static synchronized EndpointEventHandler getInstance()
	{
		if (theHandler == null)
		{
			traceService.log(4,1,"Constructing new EndpointEventHandler");
			theHandler = new EndpointEventHandler();
		}

		return theHandler;
	}


	private EndpointEventHandler()
	{
		traceService.log(4,1,"EndpointEventHandler constructor invoked");
	}

	public void notify(
		String eventType,
		int priority,
		String eventSource,
		Date eventTime,
		RBMsg annotation)
	{
		traceService.log(4,1,"Invoking EndpointEventHandler.notify(5)");
		// The event source is passed as both endpoint ID and source ID, because the registry is
		// keyed on that string.
		notify(eventType,priority,eventSource,eventSource,eventTime,null,null,annotation,null,null);
	}

	public void notify (String eventType,
                                                     int priority,
                                                     String endpointID,
						     String eventSourceID,
						     Date eventTime,
						     String recordID,
						     String constraintLabel,
						     RBMsg annotation,
						     String context,
						     String eventRecord)
	  {
        traceService.log(4,1,"Invoking EndpointEventHandler.notify(10)");
        EndpointRegistry theRegistry = null;
        try
	    {
            // endpoint installation event
            if (eventType.equals("0x20013"))
            {
	      // Locks the registry object, and addEndpoint is synchronized on that same monitor, so
	      // the inner call re-enters the lock rather than blocking.
	      synchronized(theRegistry = EndpointRegistry.getInstance())
              {
                traceService.log(4,1,"Invoking registry.addEndpoint");
                theRegistry.addEndpoint(endpointID);
              }
              traceService.log(3,3, "Endpoint " + endpointID + " added to EndPointRegistry");
            }

            // endpoint uninstalled event
            if (eventType.equals("0x20009"))
            {
	      synchronized(theRegistry = EndpointRegistry.getInstance())
              {
                traceService.log(4,1,"Invoking registry.deleteEndpoint");
                theRegistry.deleteEndpoint(endpointID);
              }
              traceService.log(3,3, "Endpoint " + endpointID + " deleted from EndpointRegistry");
            }
	    }
        catch(Exception e)
        {
            // A null eventType or a registry whose creation throws ends up here; the error is
            // logged and not passed back to the dispatcher.
            traceService.log(2,2,"Exception in EndpointEventHandler.notify(10)");
        }
	  }
}
