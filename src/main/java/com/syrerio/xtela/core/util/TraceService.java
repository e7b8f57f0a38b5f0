package com.syrerio.xtela.core.util;

/**
 * A trace sink. A message is written when its switch is on and its level is at or below the
 * level set with the switches ("1-17.0": switches 1 to 17, level 0).
 */
public interface TraceService {

	public void log(int traceSwitch, int level, String message);

	/** The message's {n} fields are filled from args. */
	public void log(int traceSwitch, int level, String message, Object[] args);

	public void setSwitches(String switches);

	public void setTimestamp(boolean timestamp);

	public void setClass(String className);
}
