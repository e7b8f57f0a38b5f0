/*
 * Collects a copy of every crawler statistics record announced under the "CrawlerStats" property.
 * On done() it hands the whole list to the log file server as one file write, under the "WSI"
 * application type and the first record's task ID. propertyChange calls must come before done().
 * done() does not clear the list, so a second call writes every collected record again.
 */
package com.syrerio.xtela.core.appsupport.listeners.crawlerlisteners;

import com.syrerio.xtela.core.appsupport.listeners.interfaces.NotifyDone;
import com.syrerio.xtela.core.appsupport.util.LogFileServer;
import com.syrerio.xtela.core.objectmodel.crawler.CrawlerStatistics;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.util.StringtoStringArray;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Vector;

public class CrawlerLogCreator implements PropertyChangeListener, NotifyDone {

   private CrawlerStatistics crawler;
   Vector uploadList = null;
   String appType = null;
   /**
    * Taken from the first record only; later records with other task IDs still go into the same
    * list and the same write.
    */
   String taskID = null;
   private static String delimiter = new String(new char[]{',', '\u0015'});

   public CrawlerLogCreator() {
      uploadList = new Vector();
      appType = "WSI";
   }

   // This will be the call back that is executed by the notifier.
   public void propertyChange(PropertyChangeEvent pce) {
      if(pce.getPropertyName().equals("CrawlerStats")) {
         // The event's new value must be a CrawlerStatistics or the cast throws.
         this.crawler = (CrawlerStatistics)pce.getNewValue();
         if (taskID == null) {
            taskID = crawler.getTaskInfoID();
         }
         // The copy keeps every field as it is except the found and not-found values, which go
         // through stringArraytoString with the delimiter.
         CrawlerStatistics alterCrawler = new CrawlerStatistics( 
              						 crawler.getRecordID(),
              						 crawler.getTaskInfoID(),
                       					crawler.getRequestIP(),
                       					crawler.getUserName(),
                       					crawler.getUserAuth(),
                       					crawler.getDateStamp(),
                       					crawler.getMethod(),
                       					crawler.getURI(),
                       					crawler.getProtocolVersion(),
                       					crawler.getStatusCode(),
                       					crawler.getContentLength(),
                       					crawler.getReferringURL(),
                       					crawler.getRequestPort(),
                       					crawler.getAggregateSize(),
                       					StringtoStringArray.stringArraytoString(crawler.getStringFound(), delimiter),
                                                                        StringtoStringArray.stringArraytoString(crawler.getStringNotFound(), delimiter));
         // The GMT offset is not a constructor argument, so without this line the copy would lack
         // it.
         alterCrawler.setGMTOffset(crawler.getGMTOffset());
         uploadList.addElement(alterCrawler);
      }
   }
   /**
    * This should actually persist the current Vector to the Log File Server.
    */
   public void done() {
      // With no log file server nothing is written and no error is raised; an IOException is
      // printed, not rethrown. taskID is still null if no record arrived.
      try {
         LogFileServer lfs = LocalDomain.logInstance();
         if (lfs != null) {
            lfs.doFileWrite(appType, taskID, uploadList);
         }
      } catch(IOException ioe) {
         System.out.println(ioe.getMessage());
         ioe.printStackTrace();
      }

   }
}
