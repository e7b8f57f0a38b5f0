/*
 * Keeps one process-wide cache of EventPriorityList objects keyed by their epl_ID, so repeated
 * requests for the same ID return the same object. Lookups wrap the string ID in an
 * EventPriorityListKey whose hashing and equality depend only on that string. The create methods
 * look up the key and, on a miss, build a new list, load it with sync() or not, and store it. The
 * sync and remove methods then act on the cached entry by ID. All state lives in static fields, so
 * the object from instance() holds no state of its own.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.util.Hashtable;

/*
 * The class is a factory used to cache and keep track of the
 * EventPriorityList objects, keyed by their epl_ID.
 */
public class EventPriorityListFactory {
    /**
     * Wraps the ID so that keys built from equal strings reach the same Hashtable entry; a null ID
     * fails with NullPointerException in hashCode.
     */
    static class EventPriorityListKey {
        String m_epl_ID;

        EventPriorityListKey(String epl_ID) {
            m_epl_ID = epl_ID;
        }

        public int hashCode() {
            return(13*m_epl_ID.hashCode());
        }

        public boolean equals(Object obj) {
            EventPriorityListKey key;

            key = (EventPriorityListKey)obj;
            // compareTo returns 0 only for equal strings, so key equality matches String.equals on
            // the ID.
            if (m_epl_ID.compareTo(key.m_epl_ID) == 0)
                return(true);
            else
                return(false);
        }
    }

    static Hashtable m_eventPriorityListcache = new Hashtable();
    static EventPriorityListFactory m_singleton_ref = null;

    public static EventPriorityListFactory instance() {
        if (m_singleton_ref == null)
            m_singleton_ref = new EventPriorityListFactory();
        return(m_singleton_ref);
    }

    public static EventPriorityList getCacheReference(String key) {
        EventPriorityListKey keyref = new EventPriorityListKey(key);

        return((EventPriorityList)m_eventPriorityListcache.get(keyref));
    }

    public static EventPriorityList getCacheReference(EventPriorityListKey key) {
        return((EventPriorityList)m_eventPriorityListcache.get(key));
    }

    public static void putCacheReference(EventPriorityListKey key, EventPriorityList eventPriorityListref) {
        m_eventPriorityListcache.put(key, eventPriorityListref);
    }

    public static void cacheReference(EventPriorityList eventPriorityListref) {
        EventPriorityListKey key = new EventPriorityListKey(eventPriorityListref.getEpl_ID());

        m_eventPriorityListcache.put(key, eventPriorityListref);
    }

    public static synchronized EventPriorityList createEventPriorityList(String epl_ID) throws DBSyncException, DBNoSuchElementException {
        EventPriorityListKey key = new EventPriorityListKey(epl_ID);
        EventPriorityList eventPriorityListref = getCacheReference(key);

        if ( eventPriorityListref == null) {
            eventPriorityListref = new EventPriorityList(epl_ID);
            // Loading happens before caching, so if sync throws, nothing is stored and the next
            // call retries with a fresh object. For example, with two calls for "7" the first
            // misses, builds, syncs and stores, and the second returns that same object without
            // syncing again.
            eventPriorityListref.sync();
            putCacheReference(key, eventPriorityListref);
        }
        return(eventPriorityListref);
    }

    public static synchronized EventPriorityList createEventPriorityListNoSync(String epl_ID) {
        EventPriorityListKey key = new EventPriorityListKey(epl_ID);
        EventPriorityList eventPriorityListref = getCacheReference(key);

        if ( eventPriorityListref == null) {
            eventPriorityListref = new EventPriorityList(epl_ID);
            putCacheReference(key, eventPriorityListref);
        }
        return(eventPriorityListref);
    }

    public static synchronized void syncEventPriorityList(String epl_ID) throws DBSyncException, DBNoSuchElementException {
        EventPriorityListKey key = new EventPriorityListKey(epl_ID);
        EventPriorityList eventPriorityListref = getCacheReference(key);

        // An ID that is not cached is ignored here, and no entry is created for it.
        if ( eventPriorityListref != null) {
            eventPriorityListref.sync();
        }
    }

    public static synchronized void removeEventPriorityList(String epl_ID) {
        EventPriorityListKey key = new EventPriorityListKey(epl_ID);

        m_eventPriorityListcache.remove(key);
    }

    public static void removeReference(EventPriorityList eventPriorityListref) {
        // Removes whatever is cached under this object's ID, even if a different object with the
        // same ID is the one stored there.
        EventPriorityListKey key = new EventPriorityListKey(eventPriorityListref.getEpl_ID());

        m_eventPriorityListcache.remove(key);
    }
}
