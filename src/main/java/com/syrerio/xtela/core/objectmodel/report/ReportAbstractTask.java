package com.syrerio.xtela.core.objectmodel.report;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.task.Task;

import java.util.Enumeration;

/**
 * This class is the parent of all report tasks, which means tasks deriving from this class do generate reports
 *
 */

public class ReportAbstractTask extends Task
{
   /**
    * m_type is set after super(), so it replaces any type the Task constructor assigned.
    */
   public ReportAbstractTask()
   {
      super();
      m_type = Task.REPORTTASK;
   }

   /**
    * Same as the default constructor: the id goes to Task, then the type is forced to REPORTTASK.
    */
   public ReportAbstractTask(String id)
   {
      super(id);
      m_type = Task.REPORTTASK;
   }

   /**
    * Passes Task.REPORTTASK so only report tasks are requested.
    */
   public static Enumeration getTasks()
      throws DBSyncException,
      DBNoSuchElementException
   {
      return Task.getTasks( Task.REPORTTASK );
   }

   /**
    * Limits the lookup to report tasks tied to the given endpoint.
    */
   public static Enumeration getTasks(EndPoint ep)
      throws DBSyncException,
      DBNoSuchElementException
   {
      return Task.getTasks( ep, Task.REPORTTASK );
   }

}
