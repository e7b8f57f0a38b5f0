package com.syrerio.xtela.core.appsupport.wsm.rtgraph;

import com.ibm.logging.MessageLogger;
import com.syrerio.xtela.core.appsupport.logging.LoggerFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * RTGraphStatPool provides mechanisms, also for tasks, to register
 * StatisticCollector objects using the registerCollector() methods. On the 
 * client side, multiple calls to registerCollector() with the same arguments 
 * will always result in references to the same StatisitcCollector object. 
 * To get PointSet objects needed when instantiating RTGraphGenerator objects,
 * use one of the getPointSet() methods, given the same identification 
 * information as the StatisticCollector objects.
 *
 */
public class RTGraphStatPool {

    // Singleton instance
    private static RTGraphStatPool instance = null;
    /**
     * Keys have the form endpointID + ":" + taskID + ":" + iid. Null parts become the text "null",
     * for example ("e1","t1",null) gives "e1:t1:null".
     */
    private HashMap statisticCollectors = new HashMap();

    // Default IID for use in calls to registerCollector() and getPointSet()
    public static final String LOGGING_COMPONENT = "wsmreport";
    /**
     * The two-argument overloads use this value, not null. So "e1:t1:__DEFAULT__" and "e1:t1:null"
     * are separate entries, and a null-iid registration is not found without an iid.
     */
    public static final String DEFAULT_IID = "__DEFAULT__";

    private MessageLogger logger;


/**
 * Private constructor which enforces the Singleton pattern on this class.
 * Tasks don't and can't call this API. To get an instance of this class, use
 * {@link #getInstance getInstance()}.
 */
private RTGraphStatPool(){
    logger = LoggerFactory.getLogger(LOGGING_COMPONENT);
}


/**
 * This call will retrieve a new PointSet instance containing current data 
 * from the StatisticCollector object specified by the arguments. If no such 
 * StatisticCollector was registered, this call will return null
 * <br>
 * Note: An RTGraphException will not be thrown, and this call will return 
 * null if you attempt to use a StatisticCollector that wasn't registered
 * using the registerCollector() methods of this class
 *
 * @param endpointID The UUID of the endpoint to which this PointSet is related.
 * <br>Cannot be null.
 * @param taskID The UUID of the task to which this PointSet is related.
 * <br>Cannot be null.
 * @param iid The instance ID which ties together PointSet data across different
 * ENs and tasks.
 * <br>
 * May be null.
 *
 * @return A new PointSet instance containing current data, or null if:
 * <ul>
 * <li>The passed-in triple was not passed to any previous registerCollector()
 * call, or
 * <li>It was passed to a previous registerCollecter() call, but the returned 
 * StatisticCollector's buildPointSet() call returned null
 * </ul>
 */
public PointSet getPointSet(String endpointID, String taskID, String iid) {
    PointSet result = null;
    StatisticCollector tempSC = null;
    // Must be built exactly as in registerCollector, or lookups miss registered collectors.
    String key = endpointID + ":" + taskID + ":" + iid;
    synchronized (this) {
	tempSC = (StatisticCollector) statisticCollectors.get(key);
    }
    if (tempSC != null) {
	// Calls to buildPointSet on one collector run one at a time, and alongside any other code
	// holding that collector's monitor.
	synchronized (tempSC) {
	    result = tempSC.buildPointSet();
	}
    } else {
	if (logger.isLogging) {
	    logger.message(2L,this,
		"getPointSet()",
		"Could not narrow requested PointSet to stored instance. Returning null. " +
		"Called with: { endpointId=\"" + 
		endpointID + "\", " +
		"taskId=\"" + taskID + "\", iid=\"" + iid +
		"\" }");
	}
    }                                  
    return result;
}


/**
 * This method will retrieve a new PointSet instance containing current data 
 * from the StatisticCollector object specified by the arguments. If no such 
 * StatisticCollector was registered, this method will return null
 * <br>
 * Note: An RTGraphException will not be thrown, and this call will return 
 * null if you attempt to use a StatisticCollector that wasn't registered
 * using the registerCollector() methods of this class
 *
 * @param endpointID The UUID of the endpoint to which this PointSet is related.
 * <br>Cannot be null.
 * @param taskID The UUID of the task to which this PointSet is related.
 * <br>Cannot be null.
 *
 * @return A new PointSet instance containing current data, or null if:
 * <ul>
 * <li>The passed-in duple was not passed to any previous registerCollector()
 * call, or
 * <li>It was passed to a previous registerCollecter() call, but the returned 
 * StatisticCollector's buildPointSet() call returned null
 * </ul>
 */
public PointSet getPointSet(String endpointID, String taskID) {
    return getPointSet(endpointID, taskID, DEFAULT_IID);
}


/**
 * This call will create or retrieve a StatisticCollector object for use by the 
 * calling task and unique to the combination of endpointID, taskID, and iid.
 * <br><br>
 * The task/endpoint/iid triple is intended to unique on the server, and thus, 
 * multiple calls to this method with the same arguments from both the agent 
 * and client sides, or subsequent calls from the client side, will always 
 * result in the same StatisticCollector instance.
 * <br><br>
 * All arguments are mandatory.
 *
 * @param endpointID The UUID of the endpoint to which this StatisticCollector 
 * is related.
 * <br>May be null.
 * @param taskID The UUID of the task to which this StatisicCollector is related.
 * <br>May be null.
 * @param iid The instance ID which ties together the StatisticCollectors 
 * instances across different endpoints and tasks. It is an optional field.
 * <br>May be null, to specify "does not participate in a distributed instance 
 * ID scheme", in general usage.
 * @param klass The class name of the StatisticCollector implementation.
 * <br>
 * Cannot be null.
 *
 * @return The requested StatisticCollector, or null if an implementation of 
 * the requested class could not be instantiated.
 */
public synchronized StatisticCollector registerCollector(String endpointID, String taskID,
	    String iid, String klass) {
    // The whole method is synchronized, so two concurrent first registrations of one key create
    // only one instance.
    StatisticCollector result = null;
    String key = endpointID + ":" + taskID + ":" + iid;
    if (statisticCollectors.containsKey(key)) {
	result = (StatisticCollector) statisticCollectors.get(key);
    } else {
	StatisticCollector tempSC = null;
	Class cl;
	try {
	    // klass must not be null. Class.forName then throws NullPointerException, which none of
	    // the handlers below catch.
	    cl = Class.forName(klass);
	    // Needs a public no-argument constructor. A class that does not implement
	    // StatisticCollector throws an uncaught ClassCastException. The map entry is added only
	    // after a successful instantiation, so a failed call leaves no entry and a later call
	    // tries again.
	    tempSC = (StatisticCollector) cl.newInstance();
	    statisticCollectors.put(key,tempSC);
	    result = tempSC;
	} catch (ClassNotFoundException cnfEx) {
	    logger.message(4L,this,
		"registerCollector()",
	       "Could not find requested StatisticCollector impl: " + klass);
	    logger.exception(4L,this,
		"registerCollector()",cnfEx);
	} catch (IllegalAccessException iaEx) {
	    logger.message(4L,this,
		"registerCollector()",
		"JVM policy reports illegal access when trying to instantiate " +
		"class of type: " + klass);
	    logger.exception(4L,this,
		"registerCollector()",iaEx);
	} catch (InstantiationException ieEx) {
	    logger.message(4L,this,
		"registerCollector()",
		"Could not instantiate instance of requested class:" + klass);
	    logger.exception(4L,this,
		"registerCollector()",ieEx);
	}
    }
    return result;
}


/**
 * This method will create or retrieve a StatisticCollector object for use by 
 * the calling task.
 * <br><br>
 * The task/endpoint duple is intended to unique on the server, and thus, 
 * multiple calls to this method with the same arguments from both the agent 
 * and client sides, or subsequent calls from the client side, will always 
 * result in the same StatisticCollector instance.
 * <br><br>
 * All arguments are mandatory.
 *
 * @param endpointID The UUID of the endpoint to which this StatisticCollector 
 * is related.
 * <br>May be null.
 * @param taskID The UUID of the task to which this StatisicCollector is related.
 * <br>May be null.
 * @param klass The class name of the StatisticCollector implementation.
 * <br>
 * Cannot be null.
 *
 * @return The requested StatisticCollector, or null if an implementation of 
 * the requested class could not be instantiated.
 */
public StatisticCollector registerCollector(String endpointID, String taskID,
	String klass) {
    return registerCollector(endpointID, taskID, DEFAULT_IID, klass);
}


/**
 * This returns the current/global singleton instance of the RTGraphStatPool,
 * creating it on first use.
 *
 * @return The current/global RTGraphStatPool.
 */
public static synchronized RTGraphStatPool getInstance() {
    // Synchronized on the class, so concurrent first calls still create a single instance.
    if (instance == null) {
	instance = new RTGraphStatPool();
    }
    return instance;
}


/**
 * This method does little bit of navel-gazing.
 * <br><br>
 * It provides a snapshot of the current set of keys found in the 
 * StatisticCollectors hash table as an array. Each element is the string 
 * representation of the key for a single StatisicCollector.
 * <br><br>
 * Modifications to the contents of this array do not affect this object in any 
 * way.
 *
 * @return a snapshot of the current set of keys found in the StatisicCollectors 
 * hash table. Will be an empty array if the hashtable is empty.
 */
public String[] getAllKeyStrings() {
    synchronized (this) {
	String[] result;
	Set keys = statisticCollectors.keySet();
	int sCCount = keys.size();
	result = new String[sCCount];
	Iterator keyIter = keys.iterator();
	int i = 0;
	// Bounded by both the count and the iterator, so the array is never overrun and unused slots
	// stay null.
	while ((i < sCCount) && (keyIter.hasNext())) {
	    result[i] = (String) keyIter.next();
	    i++;
	}
	return result;
    }
}


/**
 * Returns a string representation of this RTGraphStatPool, including string 
 * representations of the currently registered StatisticCollector objects.
 *
 * @return a string representation of this object
 */
public synchronized String toString() {
    StringBuffer result = new StringBuffer();
    String[] keys = getAllKeyStrings();

    result.append("[ RTGraphStatPool = { ");
    for (int i = 0; i < keys.length; i++) {
	result.append("( \"");
	result.append(keys[i]);
	result.append("\" = ");
	// This class never removes entries, so each key from the snapshot still maps to a collector
	// here.
	result.append(statisticCollectors.get(keys[i]).toString());
	result.append(" ) ");
    }
    result.append("} ]");
    return result.toString();
}


}
