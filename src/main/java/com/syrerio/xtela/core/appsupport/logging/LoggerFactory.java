/*
 * Builds one MessageLogger per component name on first request and returns that cached instance
 * afterward.
 */
package com.syrerio.xtela.core.appsupport.logging;

import com.ibm.logging.MessageLogger;

import java.util.Hashtable;

/**
 * Hands out one message logger per logging component.
 */
public class LoggerFactory {

	private static Hashtable loggers = new Hashtable();

	/**
	 * Synchronized so two concurrent first calls cannot create two loggers.
	 */
	public static synchronized MessageLogger getLogger(String component) {
		MessageLogger logger = (MessageLogger)loggers.get(component);
		if (logger == null) {
			logger = new MessageLogger(component);
			loggers.put(component, logger);
		}
		return logger;
	}
}
