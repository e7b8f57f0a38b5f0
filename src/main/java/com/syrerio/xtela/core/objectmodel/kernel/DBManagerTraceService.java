package com.syrerio.xtela.core.objectmodel.kernel;

import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class DBManagerTraceService {
	
	private static final int SWITCHBASE   = 1;
	
	public static final int LASTSWITCH    = 17;
	
	
	//
	//
	// Trace Switch Bit Definitions
	//
	//
	public static final int ENTRYEXIT     = 1;

	public static final int THROWEXIT     = 2;
	
	public static final int CTOR          = 3;

	public static final int POST          = 4;

	public static final int TARGET        = 5;

	public static final int SERVLET       = 6;

	public static final int DBCONNECT     = 7;

	public static final int DBSYNC        = 8;

	public static final int DBPERSIST     = 9;

	public static final int DBUPDATE      = 10;

	public static final int DBDELETE      = 11;

	public static final int DBSELECT      = 12;

	public static final int DBOTHER       = 13;

	public static final int INTERNAL      = 14;

	//
	// Trace service properties resource bundle handle
	// 
	private static ResourceBundle fgDBManagerResources = null;
	static {
		try {
			fgDBManagerResources = ResourceBundle.getBundle("dbmanager");
		} catch (MissingResourceException x) {
			fgDBManagerResources = null;
		}
	}
		
	public static TraceService getTraceService(String className) {
		TraceService traceService = null;
		boolean timestampTrace = false;
		String traceSwitches = null;
		String traceClass = null;
	    //
	    // If no resource bundle then set defaults
	    //
		if (fgDBManagerResources == null) {
			traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
			traceSwitches = new Integer(SWITCHBASE).toString() + "-" +
							new Integer(LASTSWITCH).toString() + ".0";
			timestampTrace = false;
		} else {
	        //
	        // Look for trace service implementation
	        //
			try {
				traceClass = fgDBManagerResources.getString("trace.service");
			} catch (MissingResourceException x) {
				traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
			}
			//
			// Look for switches entry for the specific class and use that or 
			// set of default switches or timestamp default if properties not
			// defined.
			//
			try {
				traceSwitches = fgDBManagerResources.getString(className);
			} catch (MissingResourceException ex) {
				try {
					traceSwitches = fgDBManagerResources.getString("trace.switches");
				} catch (MissingResourceException x) {
					traceSwitches = new Integer(SWITCHBASE).toString() + "-" +
									new Integer(LASTSWITCH).toString() + ".0";
				}
			}
			//
			// Default to a no timestamp
			//
			try {
				String timestamp = fgDBManagerResources.getString("trace.timestamp");
				timestampTrace = Boolean.valueOf(timestamp).booleanValue();
			} catch (MissingResourceException x) {
				timestampTrace = false;
			}
		}
		//
		// Load the service and save off all values.
		//
		traceService = Trace.loadService(traceClass);
		traceService.setSwitches(traceSwitches);
		traceService.setTimestamp(timestampTrace);
		traceService.setClass(className);

		return (traceService);
	}
	
} // end of DBManagerTraceService
