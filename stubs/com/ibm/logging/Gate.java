/*
 * Stand-in for the com.ibm.logging library, which no reachable registry serves: only the members
 * the project calls, handing on to java.util.logging.
 */
package com.ibm.logging;

/**
 * A switch that callers test before they build a log message.
 */
public class Gate {

	public boolean isLogging = true;
}
