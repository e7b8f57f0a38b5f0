/*
 * Buffers a copy of every STMStats record it receives in a Vector. On done(), it hands the whole
 * buffer to the local log file server under the "STI" application type. The task ID used for that
 * write comes from the first record received. All records must be delivered before done() is
 * called; records arriving afterwards only stay in the buffer.
 */
package com.syrerio.xtela.core.appsupport.listeners.stmlisteners;

import com.syrerio.xtela.core.appsupport.listeners.interfaces.NotifyDone;
import com.syrerio.xtela.core.appsupport.util.LogFileServer;
import com.syrerio.xtela.core.objectmodel.stm.StmStatistics;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.util.StringtoStringArray;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Vector;

/*********************************************************************************
* Class Name: STMLogCreator 
**********************************************************************************
* Description
 * Listens for new STMStats and collects the log details. When the parser is done,
 <br>   # call done(); to write the collected data to the log file server.
 *
 **********************************************************************************/
public class STMLogCreator implements PropertyChangeListener, NotifyDone
{     
   /**
    * Holds only the most recent record; the buffered copies are kept in uploadList.
    */
   private StmStatistics stm;
   Vector uploadList = null;
   String appType = null;
   String taskID = null;
   private static String delimiter = ",  ";


   public STMLogCreator()
   {
      uploadList = new Vector();
      appType = "STI";
   }

   public void propertyChange(PropertyChangeEvent pce)
   {
      if(pce.getPropertyName().equals("STMStats")) {
         this.stm = (StmStatistics)pce.getNewValue();
         // Only the first record sets taskID. Later records with other task IDs are still buffered
         // and are written under this first ID.
         if (taskID == null) taskID = stm.getTaskInfoID();
         // The copy joins the found and not-found string arrays into single strings, separated by
         // a comma and two spaces.
         StmStatistics s = new StmStatistics(stm.getRecordID(),
                                             stm.getTaskInfoID(), 
                                             stm.getRequestIP(), 
                                             stm.getUserName(), 
                                             stm.getUserAuth(), 
                                             stm.getDateStamp(),  
                                             stm.getMethod(), 
                                             stm.getURI(), 
                                             stm.getProtocolVersion(), 
                                             stm.getStatusCode(), 
                                             stm.getContentLength(), 
                                             stm.getSid(), 
                                             stm.getRoundTripTime(), 
                                             stm.getServiceTime(), 
                                             StringtoStringArray.stringArraytoString(stm.getStringFound(), delimiter),
                                             StringtoStringArray.stringArraytoString(stm.getStringNotFound(), delimiter)
                                             );
         // The GMT offset is copied separately because the constructor call above does not carry
         // it.
         s.setGMTOffset(stm.getGMTOffset());
         uploadList.addElement(s);
      } 
   }

   public void done()
   {
      try {
         LogFileServer lfs  = LocalDomain.logInstance();
         // If no log file server instance is available, nothing is written and the buffer is kept.
         if(lfs != null) {
            lfs.doFileWrite(appType, taskID, uploadList);
         }
      }
      catch(IOException e) {
         // Write failures are printed and swallowed. The buffer is not cleared in either case.
         System.out.println(e.getMessage());
         e.printStackTrace();

      }
   }
}
