/*
 * Feeds each parsed STM statistic record for one endpoint into two graph collectors held in the
 * shared RTGraphStatPool: a per-record collector and an averaging collector registered with the
 * extra "__AVE__" key. The constructor resolves the endpoint's display name once. propertyChange
 * then fetches or registers both collectors for the record's task ID, fills in task and endpoint
 * names while they are still missing, and appends the record's timing and error state to each. A
 * failed task lookup is logged and does not stop the record from being appended.
 */
package com.syrerio.xtela.core.appsupport.listeners.rtgraph;

import com.ibm.logging.Gate;
import com.ibm.logging.Logger;
import com.ibm.logging.MessageLogger;
import com.syrerio.xtela.core.appsupport.logging.LoggerFactory;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.RTGraphStatPool;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.sti.STIAverageStatisticCollector;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.sti.STIStatisticCollector;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.stm.StmStatistics;
import com.syrerio.xtela.core.task.ConstrainedTask;
import com.syrerio.xtela.core.task.Task;
import com.syrerio.xtela.core.task.TaskFactory;
import com.syrerio.xtela.core.util.DateUtility;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/*****************************************************************************
 *
 * STIGraphListener
 *
 * Acts as a listener to the STM Statistics source to update the graph engine
 * with fleshly parsed statistical information, fed the log data through
 * <Code>propertyChange</Code>.
 *
 *****************************************************************************/
public class STIGraphListener implements PropertyChangeListener
{

   /*************************************************************************
    * The identifier of the endpoint this STI is processing.
    *************************************************************************/
   private String endpointId;
   
   /*************************************************************************
    * The name of the endpoint this STI is processing.
    *************************************************************************/
   private String endpointName;
   
   /*************************************************************************
    * The instance of the statistics reference pool used by all collectors.
    *************************************************************************/
   private RTGraphStatPool statPool;
   
   /*************************************************************************
    * The Log file name for this subsystem
    *************************************************************************/
   public static final String LOGGING_COMPONENT = "wsmreport";

   /*************************************************************************
    * An instance of a logger used to log any output for this object.
    ************************************************************************/
   private MessageLogger logger;


   /**************************************************************************
    * STIGraphListener
    *
    * Constructor
    *
    * @param      endpointId - the endpoint the listener is operating against
    **************************************************************************/
   public STIGraphListener(String endpointId)
   {
      this.endpointId = endpointId;
      statPool = RTGraphStatPool.getInstance();
      // The logger is obtained before the name lookup so that the catch block below can report a
      // failed lookup.
      logger = LoggerFactory.getLogger(LOGGING_COMPONENT);
      
      try
      {
         // Loads the endpoint record to read its name. Any exception falls back to the raw ID as
         // the display name.
         EndPoint ep = new EndPoint(endpointId);
         ep.sync();
         endpointName = ep.getName();
      } catch(Exception e) {
         // Messages are only written when the logger's gate reports that logging is enabled.
         if(((Gate) (Object) logger).isLogging)  {
            ((Logger) logger).message(4L, this, "STIGraphListener(String) <ctor>", "Could not get endpoint name from frameworks.");
            ((Logger) logger).exception(4L, this, "STIGraphListener(String) <ctor>", e);
         }
         endpointName = endpointId;
      }
   }
   
   

   /**************************************************************************
    * propertyChange
    *
    * Called when a new STM statistic record is parsed. It puts all relevant
    * information of the single record into the Statistics Reference Pool.
    *
    * @param pce the event that has occur
   **************************************************************************/
   public void propertyChange(PropertyChangeEvent pce)
   {
      // Events with any other property name are ignored.
      if(pce.getPropertyName().equals("STMStats")) {
         StmStatistics stm = (StmStatistics)pce.getNewValue();
         /* Only do a WSM task check on STMTask statistics */
         if( (stm.getURI().equals("-")) ||
             (stm.getURI().equals(" ")) ||
             (stm.getURI().equals(""))) {
            // Reached only for records whose URI is "-", a single space or empty. Both calls pass
            // the endpoint, the task ID and the collector class name. The second call adds
            // "__AVE__", so the averaging collector for a task is kept apart from its per-record
            // collector.
            STIStatisticCollector stat = (STIStatisticCollector) statPool.registerCollector(endpointId, stm.getTaskInfoID(), "com.syrerio.xtela.core.appsupport.wsm.rtgraph.sti.STIStatisticCollector");
            STIAverageStatisticCollector stiAverage = (STIAverageStatisticCollector) statPool.registerCollector(endpointId, stm.getTaskInfoID(), "__AVE__", "com.syrerio.xtela.core.appsupport.wsm.rtgraph.sti.STIAverageStatisticCollector");
            // The task is looked up when either collector still lacks a name, and both collectors
            // get the same name and description. If the factory returns null, the names stay unset
            // and the lookup is tried again on the next record.
            if(!stat.isTaskNameSet() || !stiAverage.isTaskNameSet()) {
               try {
                  Task task = (ConstrainedTask)TaskFactory.createAbstractTask(stm.getTaskInfoID(), "STMTASK");
                  if(task != null) {
                     task.sync();
                     stat.setTaskName(task.getName());
                     stiAverage.setTaskName(task.getName());
                     stat.setTaskDescription(task.getDescription());
                     stiAverage.setTaskDescription(task.getDescription());
                  }
               } catch(DBSyncException dbse) { 
                  // Sync and lookup failures are only logged at level 4. The record is still
                  // appended below, without task names.
                  if(((Gate) (Object) logger).isLogging)  {
                     ((Logger) logger).message(4L, this, "propertyChange(PropertyChangeEvent)", "Could not sync state with frameworks OM.");
                     ((Logger) logger).exception(4L, this, "propertyChange(PropertyChangeEvent)", dbse);
                  }
               } catch(DBNoSuchElementException dbnsee) { 
                  if(((Gate) (Object) logger).isLogging)  {
                     ((Logger) logger).message(4L, this, "propertyChange(PropertyChangeEvent)", "Task ID not present in frameworks OM.");
                     ((Logger) logger).exception(4L, this, "propertyChange(PropertyChangeEvent)", dbnsee);
                  }
               }
            }
            // Each collector gets its endpoint name once, from the name resolved in the
            // constructor.
            if(!stat.isEndpointNameSet())
               stat.setEndpointName(endpointName);
            if(!stiAverage.isEndpointNameSet())
                stiAverage.setEndpointName(endpointName);
            long roundTripTime = stm.getRoundTripTime();
            // A status code other than 1 marks the record as an error.
            boolean error = (stm.getStatusCode()!=1);
            // For an error record with no positive round trip time, 1000 ms is used for the
            // per-record collector. For example, status 2 with a round trip of 0 appends 1000,
            // while status 2 with 350 appends 350.
            if(error) {
              if(roundTripTime <= 0)
                 roundTripTime = 1000; // 1000 miliseconds
            }
            stat.appendStatisticalData(
                DateUtility.stringToTimestamp(stm.getDateStamp()),
                stm.getServiceTime(),
                roundTripTime,
		error
            );
            // The averaging collector receives the round trip time straight from the record, so in
            // the example above it gets 0 rather than 1000. Both appends convert the same date
            // stamp.
            stiAverage.appendStatisticalData(
                DateUtility.stringToTimestamp(stm.getDateStamp()),
                stm.getServiceTime(),
                stm.getRoundTripTime(),
                (stm.getStatusCode()!=1)
            );
	 }
      }
   }

} //STIGraphListener
