/*
 * Writes each STMStats record to the database as it arrives, by calling persist() on the event's
 * new value.
 */
package com.syrerio.xtela.core.appsupport.listeners.stmlisteners;

import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.stm.StmStatistics;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

 /*********************************************************************************
* Class Name: STMPersist 
**********************************************************************************
* Description
*  This Listerner Attempts to persists a STMStats object from the parser. It utilises 
 * thet persist() method from the STMStats class
 *
 **********************************************************************************/
public class STMPersist implements PropertyChangeListener
{
   private StmStatistics stm;

   public void propertyChange(PropertyChangeEvent pce)
   {
      if(pce.getPropertyName().equals("STMStats")) {
         this.stm = (StmStatistics)pce.getNewValue();
         try {
            // A DBPersistException only prints a message, so that record is dropped and later
            // records are still attempted.
            stm.persist();
         }
         catch (DBPersistException e) {
            System.out.println("[STMPersist] Could not insert  STMStatistics into the DB");
         }
      } else try {
         // Any other property name is reported on standard output, through an exception that is
         // thrown and caught at once.
         throw new Exception ("[STMPersist] Did not match a property Name.");
      }
      catch (Exception e) {
         System.out.println(e.getMessage());
      }
   }
}
