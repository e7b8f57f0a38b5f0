package com.syrerio.xtela.core.appsupport.listeners.rtgraph;

import com.syrerio.xtela.core.appsupport.wsm.rtgraph.RTGraphStatPool;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.qos.QoSStatisticCollector;
import com.syrerio.xtela.core.objectmodel.eaa.EAAStatistics;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.ConstrainedTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskFactory;
import com.syrerio.xtela.core.util.DateUtility;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/***********************************************************************

 Name:          QoSGraphListener
 Description:   A listener to forward relevant information to the
		appropriate QoSStatPool collectors
		
**********************************************************************/
public class QoSGraphListener implements PropertyChangeListener
{

   /******************************************************************************
    * The identifier of the endpoint this listener is processing.
    ******************************************************************************/
   private String endpointId;
   
   /******************************************************************************
    * The name of the endpoint this listener is processing.
    ******************************************************************************/
   private String endpointName;
   
   /******************************************************************************
    * The instance of the statistics reference pool used by all collectors.
    ******************************************************************************/
   private RTGraphStatPool statPool;
   
   
   /*************************************************************************
    * Constructor
    *
    * @param     endpointId - the endpoint the listener is operating against
    *************************************************************************/ 
   public QoSGraphListener(String endpointId)
   {
      // Any failure building or syncing the EndPoint is swallowed and the endpoint id is used as
      // the display name instead, so the listener can still be created when the database lookup
      // fails.
      this.endpointId = endpointId;
      statPool = RTGraphStatPool.getInstance();
      try
      {
         EndPoint ep = new EndPoint(endpointId);
         ep.sync();
         endpointName = ep.getName();
      } catch(Exception e)
      { endpointName = endpointId; /* Cannot look up endpoint name from database */ }
   }
   
   
   /**************************************************************************
    * Method propertyChange
    *
    * Called when a new EAA statistic record is parsed. It puts all relevant
    * information of the single record into the Statistics Reference Pool.
    *
    * @param     PropertyChangeEvent - the event that has occur
   **************************************************************************/
   public void propertyChange(PropertyChangeEvent pce)
   {
      // Events with any other property name are ignored. The new value must be an EAAStatistics,
      // otherwise the cast throws ClassCastException to the event source.
      if(pce.getPropertyName().equals("EAAStats")) {
         EAAStatistics eaa = (EAAStatistics)pce.getNewValue();
         // The collector is keyed by endpoint id and task id. The class name passed here must
         // match the cast type.
         QoSStatisticCollector stat = (QoSStatisticCollector) statPool.registerCollector(endpointId, eaa.getTaskInfoID(), "com.syrerio.xtela.core.appsupport.wsm.rtgraph.qos.QoSStatisticCollector");
         // The task is looked up only while the collector has no task name. If the task is null or
         // a lookup exception is swallowed, the name stays unset and the lookup is retried on the
         // next record.
         if(!stat.isTaskNameSet()) {
            try {
               Task task = (ConstrainedTask)TaskFactory.createAbstractTask(eaa.getTaskInfoID(), "EAATASK");
               if(task != null) {
                  task.sync();
                  stat.setTaskName(task.getName());
                  stat.setTaskDescription(task.getDescription());
               }
            } catch(DBSyncException dbse) { /* Shouldn't happen */ }
            catch(DBNoSuchElementException dbnsee) { /* Shouldn't happen */ }
         }
         // The name resolved once in the constructor is copied into each collector that lacks one.
         if(!stat.isEndpointNameSet())
            stat.setEndpointName(endpointName);
         // If the date stamp cannot be converted or the append throws, only this record is
         // dropped. Later records still reach the collector.
         try {
         stat.appendStatisticalData(
             DateUtility.stringToTimestamp(eaa.getDateStamp()),
             eaa.getServiceTime(),
             eaa.getRoundTripTime(),
             eaa.getPageRenderTime()
		 );
                }
         catch(Exception e) { /* error, invalid timestamp */ }
      }
   }
}
