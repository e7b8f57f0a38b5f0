package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.mc.EventIdToName;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;

/**
 * This is a persistent set of integer priorities, one per event name known to EventIdToName. It is
 * stored as a single colon-separated string in m_EVENT_LIST_1. m_insync_withdb and m_exists_indb
 * track whether memory matches the database and whether a row exists.
 */
public class EventPriorityList implements PersistentObject, Cloneable
{
   private String m_epl_ID;
   private int m_WAS_WS_EJBAN_UPPERVIOLATION;
   private int m_WAS_WS_EJBAN_RECOVERY;
   private int m_WAS_WS_JVMPU_UPPERVIOLATION;
   private int m_WAS_WS_JVMPU_RECOVERY;
   private int m_WAS_WS_SRVLL_UPPERVIOLATION;
   private int m_WAS_WS_SRVLL_RECOVERY;
   private int m_WAS_WS_SRVLR_UPPERVIOLATION;
   private int m_WAS_WS_SRVLR_RECOVERY;
   private int m_WAS_WS_SRVLRT_UPPERVIOLATION;
   private int m_WAS_WS_SRVLRT_RECOVERY;
   private int m_WAS_WS_SRVLEAS_UPPERVIOLATION;
   private int m_WAS_WS_SRVLEAS_RECOVERY;
   private int m_WAS_WS_SRVLEIS_UPPERVIOLATION;
   private int m_WAS_WS_SRVLEIS_RECOVERY;
   private int m_WAS_WS_ORBTC_UPPERVIOLATION;
   private int m_WAS_WS_ORBTC_RECOVERY;
   private int m_WAS_WS_ORBTAA_UPPERVIOLATION;
   private int m_WAS_WS_ORBTAA_RECOVERY;
   private int m_WAS_WS_ORBTAN_UPPERVIOLATION;
   private int m_WAS_WS_ORBTAN_RECOVERY;
   private int m_WAS_WS_ORBTPM_UPPERVIOLATION;
   private int m_WAS_WS_ORBTPM_RECOVERY;
   private int m_WCMTASKSTARTEXCEPTION;
   private int m_WCMTASKSTARTFAILURE;
   private int m_WCMTASKSTARTSUCCESS;
   private int m_WCMTASKEXECEXCEPTION;
   private int m_WCMTASKEXECFAILED;
   private int m_WCMTASKSTOPCOMPLETE;
   private int m_WCMTASKABORTED;
   private int m_WCMREPORTTASKEVENT;


   private boolean m_insync_withdb;
   private boolean m_exists_indb;
   private EventPriorityList_DBManager m_EventPriorityList_DBManager;

   /**
    * This is the stored form of all priorities. It is rebuilt by persist() and parsed by sync().
    */
   private String m_EVENT_LIST_1; 

   public int getWAS_WS_EJBAN_UPPERVIOLATION()
   {
      return m_WAS_WS_EJBAN_UPPERVIOLATION;
   }

   public void setWAS_WS_EJBAN_UPPERVIOLATION(int WAS_WS_EJBAN_UPPERVIOLATION)
   {
      m_WAS_WS_EJBAN_UPPERVIOLATION = WAS_WS_EJBAN_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_EJBAN_RECOVERY()
   {
      return m_WAS_WS_EJBAN_RECOVERY;
   }

   public void setWAS_WS_EJBAN_RECOVERY(int WAS_WS_EJBAN_RECOVERY)
   {
      m_WAS_WS_EJBAN_RECOVERY = WAS_WS_EJBAN_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_JVMPU_UPPERVIOLATION()
   {
      return m_WAS_WS_JVMPU_UPPERVIOLATION;
   }

   public void setWAS_WS_JVMPU_UPPERVIOLATION(int WAS_WS_JVMPU_UPPERVIOLATION)
   {
      m_WAS_WS_JVMPU_UPPERVIOLATION = WAS_WS_JVMPU_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_JVMPU_RECOVERY()
   {
      return m_WAS_WS_JVMPU_RECOVERY;
   }

   public void setWAS_WS_JVMPU_RECOVERY(int WAS_WS_JVMPU_RECOVERY)
   {
      m_WAS_WS_JVMPU_RECOVERY = WAS_WS_JVMPU_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLL_UPPERVIOLATION()
   {
      return m_WAS_WS_SRVLL_UPPERVIOLATION;
   }

   public void setWAS_WS_SRVLL_UPPERVIOLATION(int WAS_WS_SRVLL_UPPERVIOLATION)
   {
      m_WAS_WS_SRVLL_UPPERVIOLATION = WAS_WS_SRVLL_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLL_RECOVERY()
   {
      return m_WAS_WS_SRVLL_RECOVERY;
   }

   public void setWAS_WS_SRVLL_RECOVERY(int WAS_WS_SRVLL_RECOVERY)
   {
      m_WAS_WS_SRVLL_RECOVERY = WAS_WS_SRVLL_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLR_UPPERVIOLATION()
   {
      return m_WAS_WS_SRVLR_UPPERVIOLATION;
   }

   public void setWAS_WS_SRVLR_UPPERVIOLATION(int WAS_WS_SRVLR_UPPERVIOLATION)
   {
      m_WAS_WS_SRVLR_UPPERVIOLATION = WAS_WS_SRVLR_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLR_RECOVERY()
   {
      return m_WAS_WS_SRVLR_RECOVERY;
   }

   public void setWAS_WS_SRVLR_RECOVERY(int WAS_WS_SRVLR_RECOVERY)
   {
      m_WAS_WS_SRVLR_RECOVERY = WAS_WS_SRVLR_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLRT_UPPERVIOLATION()
   {
      return m_WAS_WS_SRVLRT_UPPERVIOLATION;
   }

   public void setWAS_WS_SRVLRT_UPPERVIOLATION(int WAS_WS_SRVLRT_UPPERVIOLATION)
   {
      m_WAS_WS_SRVLRT_UPPERVIOLATION = WAS_WS_SRVLRT_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLRT_RECOVERY()
   {
      return m_WAS_WS_SRVLRT_RECOVERY;
   }

   public void setWAS_WS_SRVLRT_RECOVERY(int WAS_WS_SRVLRT_RECOVERY)
   {
      m_WAS_WS_SRVLRT_RECOVERY = WAS_WS_SRVLRT_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLEAS_UPPERVIOLATION()
   {
      return m_WAS_WS_SRVLEAS_UPPERVIOLATION;
   }

   public void setWAS_WS_SRVLEAS_UPPERVIOLATION(int WAS_WS_SRVLEAS_UPPERVIOLATION)
   {
      m_WAS_WS_SRVLEAS_UPPERVIOLATION = WAS_WS_SRVLEAS_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLEAS_RECOVERY()
   {
      return m_WAS_WS_SRVLEAS_RECOVERY;
   }

   public void setWAS_WS_SRVLEAS_RECOVERY(int WAS_WS_SRVLEAS_RECOVERY)
   {
      m_WAS_WS_SRVLEAS_RECOVERY = WAS_WS_SRVLEAS_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLEIS_UPPERVIOLATION()
   {
      return m_WAS_WS_SRVLEIS_UPPERVIOLATION;
   }

   public void setWAS_WS_SRVLEIS_UPPERVIOLATION(int WAS_WS_SRVLEIS_UPPERVIOLATION)
   {
      m_WAS_WS_SRVLEIS_UPPERVIOLATION = WAS_WS_SRVLEIS_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_SRVLEIS_RECOVERY()
   {
      return m_WAS_WS_SRVLEIS_RECOVERY;
   }

   public void setWAS_WS_SRVLEIS_RECOVERY(int WAS_WS_SRVLEIS_RECOVERY)
   {
      m_WAS_WS_SRVLEIS_RECOVERY = WAS_WS_SRVLEIS_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_ORBTC_UPPERVIOLATION()
   {
      return m_WAS_WS_ORBTC_UPPERVIOLATION;
   }

   public void setWAS_WS_ORBTC_UPPERVIOLATION(int WAS_WS_ORBTC_UPPERVIOLATION)
   {
      m_WAS_WS_ORBTC_UPPERVIOLATION = WAS_WS_ORBTC_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_ORBTC_RECOVERY()
   {
      return m_WAS_WS_ORBTC_RECOVERY;
   }

   public void setWAS_WS_ORBTC_RECOVERY(int WAS_WS_ORBTC_RECOVERY)
   {
      m_WAS_WS_ORBTC_RECOVERY = WAS_WS_ORBTC_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_ORBTAA_UPPERVIOLATION()
   {
      return m_WAS_WS_ORBTAA_UPPERVIOLATION;
   }

   public void setWAS_WS_ORBTAA_UPPERVIOLATION(int WAS_WS_ORBTAA_UPPERVIOLATION)
   {
      m_WAS_WS_ORBTAA_UPPERVIOLATION = WAS_WS_ORBTAA_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_ORBTAA_RECOVERY()
   {
      return m_WAS_WS_ORBTAA_RECOVERY;
   }

   public void setWAS_WS_ORBTAA_RECOVERY(int WAS_WS_ORBTAA_RECOVERY)
   {
      m_WAS_WS_ORBTAA_RECOVERY = WAS_WS_ORBTAA_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_ORBTAN_UPPERVIOLATION()
   {
      return m_WAS_WS_ORBTAN_UPPERVIOLATION;
   }

   public void setWAS_WS_ORBTAN_UPPERVIOLATION(int WAS_WS_ORBTAN_UPPERVIOLATION)
   {
      m_WAS_WS_ORBTAN_UPPERVIOLATION = WAS_WS_ORBTAN_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_ORBTAN_RECOVERY()
   {
      return m_WAS_WS_ORBTAN_RECOVERY;
   }

   public void setWAS_WS_ORBTAN_RECOVERY(int WAS_WS_ORBTAN_RECOVERY)
   {
      m_WAS_WS_ORBTAN_RECOVERY = WAS_WS_ORBTAN_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWAS_WS_ORBTPM_UPPERVIOLATION()
   {
      return m_WAS_WS_ORBTPM_UPPERVIOLATION;
   }

   public void setWAS_WS_ORBTPM_UPPERVIOLATION(int WAS_WS_ORBTPM_UPPERVIOLATION)
   {
      m_WAS_WS_ORBTPM_UPPERVIOLATION = WAS_WS_ORBTPM_UPPERVIOLATION;
      m_insync_withdb = false;
   }

   public int getWAS_WS_ORBTPM_RECOVERY()
   {
      return m_WAS_WS_ORBTPM_RECOVERY;
   }

   public void setWAS_WS_ORBTPM_RECOVERY(int WAS_WS_ORBTPM_RECOVERY)
   {
      m_WAS_WS_ORBTPM_RECOVERY = WAS_WS_ORBTPM_RECOVERY;
      m_insync_withdb = false;
   }

   public int getWCMTASKSTARTEXCEPTION()
   {
      return m_WCMTASKSTARTEXCEPTION;
   }

   public void setWCMTASKSTARTEXCEPTION(int WCMTASKSTARTEXCEPTION)
   {
      m_WCMTASKSTARTEXCEPTION = WCMTASKSTARTEXCEPTION;
      m_insync_withdb = false;
   }

   public int getWCMTASKSTARTFAILURE()
   {
      return m_WCMTASKSTARTFAILURE;
   }

   public void setWCMTASKSTARTFAILURE(int WCMTASKSTARTFAILURE)
   {
      m_WCMTASKSTARTFAILURE = WCMTASKSTARTFAILURE;
      m_insync_withdb = false;
   }

   public int getWCMTASKSTARTSUCCESS()
   {
      return m_WCMTASKSTARTSUCCESS;
   }

   public void setWCMTASKSTARTSUCCESS(int WCMTASKSTARTSUCCESS)
   {
      m_WCMTASKSTARTSUCCESS = WCMTASKSTARTSUCCESS;
      m_insync_withdb = false;
   }

   public int getWCMTASKEXECEXCEPTION()
   {
      return m_WCMTASKEXECEXCEPTION;
   }

   public void setWCMTASKEXECEXCEPTION(int WCMTASKEXECEXCEPTION)
   {
      m_WCMTASKEXECEXCEPTION = WCMTASKEXECEXCEPTION;
      m_insync_withdb = false;
   }

   public int getWCMTASKEXECFAILED()
   {
      return m_WCMTASKEXECFAILED;
   }

   public void setWCMTASKEXECFAILED(int WCMTASKEXECFAILED)
   {
      m_WCMTASKEXECFAILED = WCMTASKEXECFAILED;
      m_insync_withdb = false;
   }

   public int getWCMTASKSTOPCOMPLETE()
   {
      return m_WCMTASKSTOPCOMPLETE;
   }

   public void setWCMTASKSTOPCOMPLETE(int WCMTASKSTOPCOMPLETE)
   {
      m_WCMTASKSTOPCOMPLETE = WCMTASKSTOPCOMPLETE;
      m_insync_withdb = false;
   }

   public int getWCMTASKABORTED()
   {
      return m_WCMTASKABORTED;
   }

   public void setWCMTASKABORTED(int WCMTASKABORTED)
   {
      m_WCMTASKABORTED = WCMTASKABORTED;
      m_insync_withdb = false;
   }

   public int getWCMREPORTTASKEVENT()
   {
      return m_WCMREPORTTASKEVENT;
   }

   public void setWCMREPORTTASKEVENT(int WCMREPORTTASKEVENT)
   {
      m_WCMREPORTTASKEVENT = WCMREPORTTASKEVENT;
      m_insync_withdb = false;
   }

   public String getEVENT_LIST_1() 
   {
      return m_EVENT_LIST_1;
   }

   public void setEVENT_LIST_1(String EVENT_LIST_1)
   {
      m_EVENT_LIST_1 = EVENT_LIST_1;
      m_insync_withdb = false;
   }

   public boolean get_exists_indb()
   {
      return m_exists_indb;
   }

   /**
    * These flags can be set from outside, for example by whoever loads or caches the object.
    * Setting m_insync_withdb to true makes persist() skip the write.
    */
   public void set_exists_indb(boolean flag)
   {
      m_exists_indb = flag;
      return;
   }

   public boolean get_insync_withdb()
   {
      return m_insync_withdb;
   }

   public void set_insync_withdb(boolean flag)
   {
      m_insync_withdb = flag;
      return;
   }

   public boolean sync() throws DBSyncException, DBNoSuchElementException
   {
      int i,start,index,priority;
      ResultSet rset=null;
      String eventID = null;
      String eventName = null;
      EventIdToName eitn = null;
      EventPriorityList epl = null;
      String eventNameField = null;
      try
      {
         rset = m_EventPriorityList_DBManager.readEventPriorityList(m_epl_ID);
         if (rset.next()) 
         {
            // The ID is reloaded from the row, and the raw list is kept in m_EVENT_LIST_1 before
            // it is split into fields.
            m_epl_ID = rset.getString(1);
            m_EVENT_LIST_1 = rset.getString(2);
            eitn = new EventIdToName();
            i=0;
            start = 0; 
            // Values are matched to event names purely by position: the n-th colon-separated
            // number goes to the setter of the n-th key from EventIdToName.keys(). persist()
            // builds the list by walking the same keys, so both methods must enumerate them in the
            // same order. For example, "3:1:5" gives the first key's setter 3, the second 1 and
            // the third 5.
            for (Enumeration e = eitn.keys();e.hasMoreElements(); )
            {

               // Get the position of 	: 
               index = m_EVENT_LIST_1.indexOf (':',start); 
               if (index > 0) 
               {
                  // A non-numeric or empty entry, including an empty list, raises
                  // NumberFormatException. It is not caught here, so it propagates past the
                  // DBSyncException handling.
                  priority = (new Integer(m_EVENT_LIST_1.substring(start, index))).intValue();
               }
               else 
                  priority = (new Integer(m_EVENT_LIST_1.substring(start))).intValue();
               eventID = (String)e.nextElement();
               eventName = eitn.getEventName(eventID);
               eventNameField = "m_"+ eventName;
               Method m[] = getClass().getMethods();
               for (int j = 0;j<m.length; j++)
               {
                  // The setter is found by the name "set" plus the event name. If there is no such
                  // public method, the value is skipped but still uses up its position in the
                  // list.
                  if (m[j].getName().equals ("set"+eventName))
                  {
                     Object o[] = new Object[1];
                     o[0] = new Integer (priority);
                     // Reflection failures are only printed, so one bad setter does not stop the
                     // remaining events from loading.
                     try
                     {
                        m[j].invoke(this, o);
                     }
                     catch (IllegalAccessException iae)
                     {
                        iae.printStackTrace();
                     }
                     catch(InvocationTargetException ite)
                     {
                        ite.printStackTrace();
                     } 
                  }
               }
               i++;
               // The entry with no colon after it is the last one, so parsing stops there even if
               // keys remain. Those remaining fields keep their current values. If the list has
               // more entries than there are keys, the extra entries are never read.
               if (!(index>0)) break;
               start = index + 1;
            }
         }
         else
         {
            // No row for this ID means the object does not exist in the database; the flags are
            // left unchanged.
            throw new DBNoSuchElementException();
         }
      }
      catch(SQLException e)
      {
         throw new DBSyncException();
      }
      finally 
      {
         // If closing the result set fails, a DBSyncException is thrown. This replaces any
         // exception already leaving the try block.
         try 
         {
            if(rset!= null)
               rset.close();
         }
         catch (SQLException e) 
         {
            throw new DBSyncException();
         }
      }
      // Update flags
      m_exists_indb=true;
      m_insync_withdb=true;

      return true;
   }

   public  void  persist() throws DBPersistException
   {
      int i;
      String eventID = null;
      String priority = null;
      String eventName = null;
      EventIdToName eitn = null;
      String eventNameField = null;
      // Check If db is in sync with in-memory object
      if(m_insync_withdb) return;

      eitn = new EventIdToName();
      i =0;
      // The list is rebuilt from scratch from the getters on every write. Any value set directly
      // through setEVENT_LIST_1 is overwritten here.
      m_EVENT_LIST_1 = "";
      for (Enumeration e = eitn.keys();e.hasMoreElements(); )
      {

         eventID = (String)e.nextElement();
         eventName = eitn.getEventName(eventID);
         eventNameField = "m_"+ eventName;
         Method m[] = getClass().getMethods();
         for (int j = 0;j<m.length; j++)
         {
            // The getter is found by the name "get" plus the event name, and its result is cast to
            // Integer. This matches the int getters declared above.
            if (m[j].getName().equals ("get"+eventName))
            {  
               try 
               {  
                  priority = ((Integer)m[j].invoke(this, null)).toString();
               }
               catch (IllegalAccessException iae)  
               {
                  iae.printStackTrace();
               }
               catch(InvocationTargetException ite)
               {
                  ite.printStackTrace();
               }
            }
         }   
         // The list is appended to only while it is at most 1021 characters long; any later
         // priorities are dropped. The check comes before the append, so the result can run
         // slightly past that length. For example, 1021 plus ":10" gives 1024.
         if (m_EVENT_LIST_1.length() == 0)
            m_EVENT_LIST_1 = m_EVENT_LIST_1 + priority; 
         else if (m_EVENT_LIST_1.length() <= 1021)
            m_EVENT_LIST_1 = m_EVENT_LIST_1 +":"+ priority; 
         i++;
      }
      // An existing row is updated in place and its ID is kept.
      if (m_exists_indb)
         m_EventPriorityList_DBManager.updateEventPriorityList(m_epl_ID, m_EVENT_LIST_1);
      else { 
         // On insert, the database manager returns the ID, which replaces m_epl_ID. The object is
         // cached with the factory only after it exists in the database.
         m_epl_ID = m_EventPriorityList_DBManager.persistEventPriorityList(m_epl_ID, m_EVENT_LIST_1);
         m_exists_indb=true;  
         EventPriorityListFactory.instance();
         EventPriorityListFactory.cacheReference(this);
      } 

      // Update flag
      m_insync_withdb=true;
   }
   public  void  delete() throws DBDeleteException
   {
      // Both flags are cleared, so a later persist() will not return early and will take the
      // insert path instead of the update path.
      m_EventPriorityList_DBManager.deleteEventPriorityList(m_epl_ID);
      m_exists_indb=false;
      m_insync_withdb=false;
      EventPriorityListFactory.instance();
      // The object is also dropped from the factory's cache, matching the caching done when
      // persist() inserts it.
      EventPriorityListFactory.removeReference(this);
   }

   /**
    * This overloads rather than overrides Object.equals. It is chosen only when the argument's
    * static type is EventPriorityList, and it delegates to the two-argument form with false.
    */
   public boolean equals(EventPriorityList EventPriorityListObj) {
      return equals( EventPriorityListObj, false );
   }

}
