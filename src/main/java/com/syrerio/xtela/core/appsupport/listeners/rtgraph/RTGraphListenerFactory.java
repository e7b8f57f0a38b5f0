package com.syrerio.xtela.core.appsupport.listeners.rtgraph;

import java.beans.PropertyChangeListener;
import java.util.HashMap;

/*************************************************************************
 *
 * Class RTGraphListenerFactory
 * 
 * Every new STI and QoS has to have only one instance for each endpoint it operates on.
 * This Factory will create and manage all valid relationships in existence at a time.
 * Each memeber of the pools separete data and each create unique collectors.
 *
 *************************************************************************/
public class RTGraphListenerFactory
{

   /************************************************************************
    * A lookup table containing the STI listeners for all endpoints currently managed.
    ************************************************************************/
   private HashMap stiEndpoints;
   
   /************************************************************************
    * A lookup table containing the QoS listeners for all endpoints currently managed.
    ************************************************************************/	 
   private HashMap qosEndpoints;
   
   /************************************************************************
    * A static reference to the only instance of this class.
    ************************************************************************/
   private static RTGraphListenerFactory instance = null;

   /*************************************************************************
    * Constructor
    *
    * Does nothing but instantiate the instance.
    *************************************************************************/
   private RTGraphListenerFactory ()
   {
      // Both tables are keyed by endpoint id. They are separate, so one endpoint can hold one STI
      // listener and one QoS listener at the same time.
      stiEndpoints = new HashMap();
      qosEndpoints = new HashMap();
   }
   
   /**************************************************************************
    * Method getSTIGraphListener
    *
    * Returns the STI listener for an endpoint, if the listener does not yet exist
    * for the endpoint it creates one.
    *
    * @param  endpointId - The endpoint for which the STI listener is requested.
    *************************************************************************/
   public PropertyChangeListener getSTIGraphListener(String endpointId)
   {
      // A listener is built only on the first request for an endpoint id, and later calls return
      // that same object. Building one queries the database for the endpoint name, so the first
      // call can be slow.
      if(!stiEndpoints.containsKey(endpointId)) {
      stiEndpoints.put(endpointId, new STIGraphListener(endpointId));
      }
      return (STIGraphListener) stiEndpoints.get(endpointId);
   }
  
   
   /**************************************************************************
    * Method getQoSGraphListener
    *
    * Returns the QoS listener for an endpoint, if the listener does not yet exist
    * for the endpoint it creates one.
    *
    * @param  endpointId - The endpoint for which the QoS listener is requested.
    *************************************************************************/
   public PropertyChangeListener getQoSGraphListener(String endpointId)
   {
      // The same create-once rule applies as for STI listeners, but in the QoS table. A
      // QoSGraphListener never comes back from the STI table.
      if(! qosEndpoints.containsKey(endpointId)) {
      qosEndpoints.put(endpointId, new QoSGraphListener(endpointId));
      }
      return (QoSGraphListener) qosEndpoints.get(endpointId);
   }
   
   
   /************************************************************************
    * Method getInstance
    * Utility method to return the static instance of this class.
    *
    * @return   the static instance
    ************************************************************************/
   public static synchronized RTGraphListenerFactory getInstance()
   {
      // The class lock makes concurrent first callers share one instance. The two lookup tables
      // are created only inside the private constructor.
      if(instance == null)
         instance = new RTGraphListenerFactory();
      
      return instance;
   }

}
