/*
 * Stand-in for the com.ibm.logging library, which no reachable registry serves: only the members
 * the project calls, handing on to java.util.logging.
 */
package com.ibm.logging;

import java.util.logging.Level;

/**
 * A message logger over the java.util.logging logger of the same name; it logs while that logger
 * takes INFO messages.
 */
public class MessageLogger extends Gate implements Logger {

	private java.util.logging.Logger logger;

	public MessageLogger(String name) {
		logger = java.util.logging.Logger.getLogger(name);
		isLogging = logger.isLoggable(Level.INFO);
	}

	public void message(long type, Object source, String method, String text) {
		logger.logp(Level.INFO, source == null ? null : source.getClass().getName(), method, text);
	}

	public void exception(long type, Object source, String method, Throwable t) {
		logger.logp(Level.WARNING, source == null ? null : source.getClass().getName(), method,
			String.valueOf(t), t);
	}
}
