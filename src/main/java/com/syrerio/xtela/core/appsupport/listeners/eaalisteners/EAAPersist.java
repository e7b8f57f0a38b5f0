/*
 * Stores each EAA statistics record announced under "EAAStats" in the database as soon as it
 * arrives; a persist failure is only printed.
 */
package com.syrerio.xtela.core.appsupport.listeners.eaalisteners;

import com.syrerio.xtela.core.objectmodel.eaa.EAAStatistics;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class EAAPersist implements PropertyChangeListener{

   private EAAStatistics eaa;

   public void propertyChange(PropertyChangeEvent pce) {

      if (pce.getPropertyName().equals("EAAStats")) {
         this.eaa = (EAAStatistics)pce.getNewValue();
         try {
            eaa.persist();
         } catch (DBPersistException dbpe) {
            System.out.println("[EAAPersist] Could not insert  EAAStatistics into the DB");
         }
      } else {
         // The exception exists only to print its message; other property names cause nothing
         // beyond that.
         try {
            throw new Exception("[EAAPersist] Did not match a property Name.");
          } catch (Exception e) {
            System.out.println(e.getMessage());
          }
      }
   }
}
