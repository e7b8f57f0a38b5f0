/*
 * Stand-in for the com.ibm.logging library, which no reachable registry serves: only the members
 * the project calls, handing on to java.util.logging.
 */
package com.ibm.logging;

import java.util.logging.Level;

/**
 * A trace logger over the java.util.logging logger of its name; it logs while that logger takes
 * FINER messages.
 */
public class TraceLogger extends Gate {

	private java.util.logging.Logger logger;

	public TraceLogger(String name, String description) {
		logger = java.util.logging.Logger.getLogger(name);
		isLogging = logger.isLoggable(Level.FINER);
	}

	public void text(long type, String className, String method, String text) {
		logger.logp(Level.FINER, className, method, text);
	}

	public void text(long type, String className, String method, String text, Object item) {
		logger.logp(Level.FINER, className, method, text + item);
	}

	public void entry(long type, String className, String method) {
		logger.entering(className, method);
	}

	public void exit(long type, String className, String method) {
		logger.exiting(className, method);
	}
}
