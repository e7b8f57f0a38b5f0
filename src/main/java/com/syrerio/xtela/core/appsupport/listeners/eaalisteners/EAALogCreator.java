/*
 * Gathers copies of EAA statistics records announced under "EAAStats". On done() it writes the
 * list to the log file server under the "QoSM" application type and the first record's task ID.
 * persistDataToLog separately sends a raw text stream to the same server as one data persist,
 * taking its task ID from the text. done() does not clear the list, so repeated calls rewrite all
 * records.
 */
package com.syrerio.xtela.core.appsupport.listeners.eaalisteners;

import com.syrerio.xtela.core.appsupport.listeners.interfaces.NotifyDone;
import com.syrerio.xtela.core.appsupport.util.LogFileServer;
import com.syrerio.xtela.core.objectmodel.eaa.EAAStatistics;
import com.syrerio.xtela.core.security.LocalDomain;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

public class EAALogCreator implements PropertyChangeListener, NotifyDone {
	
   private EAAStatistics eaa;
   Vector uploadList = null;
   String appType = null;
   String taskID = null;
   private final static int BUF_SIZE = 8192;

   public EAALogCreator() {
      uploadList = new Vector();
      appType = "QoSM";
   }

   /*
    ** Persists the raw data to the log, keyed by the task ID that follows the first space.
   */    
   public void persistDataToLog(InputStream in) throws IOException {
      // Reads the whole stream into memory, decoding with the platform default charset; the stream
      // is left open for the caller to close.
      Reader br = new BufferedReader(new InputStreamReader(in));
      char[] b = new char[BUF_SIZE];
      LogFileServer lfs          = LocalDomain.logInstance();       
      StringBuffer sb = new StringBuffer();
      int offset = 0;
      int len = 0;
      // read blocks until at least one char is available or the stream ends, where it returns -1
      // and stops the loop.
      while ((len = br.read(b, 0, BUF_SIZE)) > 0) {
         offset += len;
         sb.append(b, 0, len);
      }
      String dataToLog = sb.toString();
      // The task ID is the text between the first and second spaces: for "R 42 rest", start is 1,
      // leftoverString is "42 rest", end is 2 and the ID is "42".
      int start = dataToLog.indexOf( " " );
      // Beginning of taskID
      if( start == -1 ) throw new IOException( "bad starting index!" );
      // substring starting at taskID
      String leftoverString = dataToLog.substring( start+1 );
      // Look for next space to find ending of taskID
      int end = leftoverString.indexOf( " " );
      
      // Input with fewer than two spaces is rejected before anything is persisted.
      if( end == -1 ) throw new IOException( "bad ending index!" );
      String taskIDToLog = leftoverString.substring(0,end).trim();
      // Without a log file server the data is dropped with no error.
      if(lfs != null && (taskIDToLog != null)) {
         lfs.doDataPersist(appType, taskIDToLog, dataToLog);
      }
   }


   // This will be the call back that is executed by the notifier.
   public void propertyChange(PropertyChangeEvent pce) {
      if(pce.getPropertyName().equals("EAAStats")) {
         this.eaa = (EAAStatistics)pce.getNewValue();
         // Fixed by the first record; later records go into the same file.
         if (taskID == null) {
            taskID = eaa.getTaskInfoID();
         }
         // Field-for-field copy of the incoming record; the GMT offset is set below because the
         // constructor does not take it.
         EAAStatistics alterEAA = new EAAStatistics(
         							eaa.getRecordID(),
         							eaa.getTaskInfoID(),
         							eaa.getRequestIP(),
         							eaa.getUserName(),
         							eaa.getUserAuth(),
         							eaa.getDateStamp(),
         							eaa.getMethod(),
         							eaa.getURI(),
         							eaa.getProtocolVersion(),
         							eaa.getStatusCode(),
         							eaa.getContentLength(),
         							eaa.getServerIp(),
         							eaa.getRoundTripTime(),
         							eaa.getServiceTime(),
         							eaa.getPageRenderTime(),
         							eaa.getTimeOnPage());
         alterEAA.setGMTOffset(eaa.getGMTOffset());      
         uploadList.addElement(alterEAA);
      } 
   }
     
   /**
    * This should actually persist the current Vector to the Log File Server.
    */
   public void done() {
      // A missing log file server means nothing is written; an IOException is printed rather than
      // thrown.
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
      /**
       * Prints the message with a "TRACE: " prefix and flushes standard output at once.
       */
      private static void TRACE( String s )
   {
      System.out.println( "TRACE: " + s );
      System.out.flush();
   }
}
