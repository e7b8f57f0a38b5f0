/*
 * Stand-in for the com.ibm.logging library, which no reachable registry serves: only the members
 * the project calls, handing on to java.util.logging.
 */
package com.ibm.logging;

/**
 * Writes messages and exceptions of a given type (a bit mask) for a source object and method.
 */
public interface Logger {

	public void message(long type, Object source, String method, String text);

	public void exception(long type, Object source, String method, Throwable t);
}
