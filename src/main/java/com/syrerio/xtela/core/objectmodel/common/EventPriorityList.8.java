package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.mc.EventIdToName;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

import java.sql.ResultSet;
import java.util.Vector;

/*
 * Covers cloning, loading all stored priority lists from the database, and
 * reading and writing per-event priorities through reflective accessor calls.
 */
public class EventPriorityList
    implements PersistentObject, Cloneable {

	private String m_EVENT_LIST_1;

    //============================================================================================
    // Helper Methods
    //============================================================================================

    /**
     * method to clone <code>this<code> object
     *
     * @return cloned object of <code>this<code>
     * @exception CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    
    
    /**
     * Builds one EventPriorityList per stored row. Column 1 goes to the factory and column 2 is
     * the colon-separated priority string.
     */
    public static java.util.Enumeration getAllEventPriorityListData()
    throws DBSyncException, DBNoSuchElementException {
		int i = 0;
		int start = 0;
		int index = 0;
		int priority = 0;
		
		ResultSet rset = null;
		
		String eventID = null;
		String eventName = null;
		String eventNameField = null;
		
		EventIdToName eitn = null;
		EventPriorityList epl = null;
		Vector epl_vect = new Vector();
				
		try {
		   rset = EventPriorityList_DBManager.instance().readAllEventPriorityListData();
		   
			while ( rset.next() ) {
				// create new eventpriority object and init fields
				epl = EventPriorityListFactory.createEventPriorityListNoSync( rset.getString(1) );
				epl.m_EVENT_LIST_1 = rset.getString(2);
				
				// split m_EVENT_LIST_1 string to get event priorities
				// and retrieve the event name from event id
				eitn = new EventIdToName();
				i = 0;
				start = 0;
				java.util.Enumeration e = eitn.keys();
				while( e.hasMoreElements() ) {
					// Segments are matched by position to the order eitn.keys() returns, so
					// "3:1:2" gives the first key 3, the second 1 and the third 2. A segment that
					// is not an integer throws NumberFormatException out of this method.
					index = epl.m_EVENT_LIST_1.indexOf(':', start);
					if ( index > 0 )
						priority = (new Integer(epl.m_EVENT_LIST_1.substring(start, index))).intValue();
					else 
						priority = (new Integer(epl.m_EVENT_LIST_1.substring(start))).intValue();
					eventID = (String)e.nextElement();
					eventName = eitn.getEventName(eventID);
					eventNameField = new StringBuffer().append("m_").append(eventName).toString();

					// init the event priority field
					java.lang.reflect.Method[] m = epl.getClass().getMethods();
				
					for (int j = 0; j < m.length; j++) {
						// The setter is found by the name "set" plus the event name. If no public
						// method has that name, the priority is dropped without notice.
						if (m[j].getName().equals(new StringBuffer().append("set").append(eventName).toString())) {
							Object o[] = new Object[1];
							o[0] = new Integer(priority);						
							try {
								m[j].invoke(epl, o);
							} catch (java.lang.IllegalAccessException iae) {
								iae.printStackTrace();
							} catch (java.lang.reflect.InvocationTargetException ite) {
								ite.printStackTrace();
							}
						}							
					}

					i++;
					// Parsing stops after the last segment even if keys remain, so any later keys
					// are left unset.
					if ( index > 0 )
						start = index + 1;
					else 
						break;						
				}		
				
				// set db/sync flags and add to vector
				epl.set_exists_indb(true);
				epl.set_insync_withdb(true);
				
				epl_vect.addElement(epl);
			}
		} catch( java.sql.SQLException e ) {
			throw new DBSyncException();
		} finally {
		   // A close failure is also reported as DBSyncException, and it replaces any exception
		   // already leaving the try block.
		   try {
		       if ( rset != null ) rset.close();
		   } catch (java.sql.SQLException e ) {
		       throw new DBSyncException();
		   }
		}
		
		return epl_vect.elements();					
	}


    /**
     * Returns 0 when the event has no public getter named "get" plus its name, or when the call
     * fails.
     */
    public int getDefaultPriority(String eventID) {
 		int priority = 0;
		String eventName = null;
		String eventNameField = null;
		EventIdToName eitn = new EventIdToName();
		
		eventName = eitn.getEventName(eventID);
		eventNameField = new StringBuffer().append("m_").append(eventName).toString();
		java.lang.reflect.Method[] m = this.getClass().getMethods();
		
		for (int j = 0; j < m.length; j++) {
			if (m[j].getName().equals(new StringBuffer().append("get").append(eventName).toString())) {
				try {
					// The getter must return an Integer, or the cast throws ClassCastException.
					priority = ((Integer)m[j].invoke(this, null)).intValue();
				} catch (java.lang.IllegalAccessException iae) {
					iae.printStackTrace();
				} catch (java.lang.reflect.InvocationTargetException ite) {
					ite.printStackTrace();
				}
			}							
		} 		
        return priority;
    }
    
    /**
     * Does nothing when no public setter named "set" plus the event name exists. A failing call
     * only prints its stack trace.
     */
    public void setDefaultPriority(String eventID, int priority) {
		String eventName = null;
		String eventNameField = null;
		EventIdToName eitn = new EventIdToName();
		
		eventName = eitn.getEventName(eventID);
		eventNameField = new StringBuffer().append("m_").append(eventName).toString();
		java.lang.reflect.Method[] m = this.getClass().getMethods();
		
		for (int j = 0; j < m.length; j++) {
			if (m[j].getName().equals(new StringBuffer().append("set").append(eventName).toString())) {
				Object o[] = new Object[1];
				o[0] = new Integer(priority);						
				try {
					m[j].invoke(this, o);
				} catch (java.lang.IllegalAccessException iae) {
					iae.printStackTrace();
				} catch (java.lang.reflect.InvocationTargetException ite) {
					ite.printStackTrace();
				}
			}							
		}        
    }
}
