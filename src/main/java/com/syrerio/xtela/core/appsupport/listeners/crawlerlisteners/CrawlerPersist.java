/*
 * Stores each crawler statistics record announced under "CrawlerStats" in the database as it
 * arrives; a persist failure is printed and that record is dropped.
 */
package com.syrerio.xtela.core.appsupport.listeners.crawlerlisteners;

import com.syrerio.xtela.core.objectmodel.crawler.CrawlerStatistics;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**********************************************
 * Persists each received CrawlerStatistics
 * record into the DB.
 **********************************************/
public class CrawlerPersist implements PropertyChangeListener{

   private CrawlerStatistics cs;

   public void propertyChange(PropertyChangeEvent pce) {
      if (pce.getPropertyName().equals("CrawlerStats")) {
         cs = (CrawlerStatistics)pce.getNewValue();
         try {
            cs.persist();
         } catch (DBPersistException dbpe) {
            System.out.println("[CrawlerPersist] Could not insert CrawlerStatistics into the DB");
         }
      } else {
         // The exception is made only to print its message; nothing leaves the listener for an
         // unrecognised property name.
         try {
            throw new Exception("[CrawlerPersist] Did not match a property Name.");
          } catch (Exception e) {
            System.out.println(e.getMessage());
          }
      }
   }

}
