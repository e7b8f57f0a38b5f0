/*
 * Keeps a table of 64 on/off switches and one level limit, parsed from a settings string, and
 * prints a line only when its switch is on and its level does not exceed the limit.
 */
package com.syrerio.xtela.core.util;

import java.text.MessageFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Writes trace lines to System.out. The switches read "a-b,c.L": the switch numbers on,
 * then the highest level written.
 */
public class DefaultTraceService implements TraceService {

	private boolean[] fSwitches = new boolean[64];

	private int fLevel = 0;

	private boolean fTimestamp = false;

	private String fClass = "";

	public void log(int traceSwitch, int level, String message) {
		if (on(traceSwitch, level))
			System.out.println((fTimestamp ? new Date() + " " : "") + fClass + ": " + message);
	}

	public void log(int traceSwitch, int level, String message, Object[] args) {
		// The check comes before formatting, so no MessageFormat work is done for lines that would
		// be dropped.
		if (on(traceSwitch, level))
			log(traceSwitch, level, MessageFormat.format(message, args));
	}

	private boolean on(int traceSwitch, int level) {
		// Switch numbers below 0 or from 64 up always count as off.
		return traceSwitch >= 0 && traceSwitch < fSwitches.length && fSwitches[traceSwitch] && level <= fLevel;
	}

	public void setSwitches(String switches) {
		fSwitches = new boolean[64];
		// For example, "1-17.0" sets level 0 and turns on switches 1 to 17; text without a dot
		// keeps the previous level but still clears all switches.
		int dot = switches.lastIndexOf('.');
		if (dot >= 0) {
			fLevel = Integer.parseInt(switches.substring(dot + 1).trim());
			switches = switches.substring(0, dot);
		}
		StringTokenizer st = new StringTokenizer(switches, ",");
		while (st.hasMoreTokens()) {
			String range = st.nextToken().trim();
			int dash = range.indexOf('-');
			int from = Integer.parseInt((dash < 0 ? range : range.substring(0, dash)).trim());
			int to = dash < 0 ? from : Integer.parseInt(range.substring(dash + 1).trim());
			// Ranges reaching past 63 are clipped, and a range written high-low turns nothing on.
			for (int i = from; i <= to && i < fSwitches.length; i++)
				fSwitches[i] = true;
		}
	}

	public void setTimestamp(boolean timestamp) {
		fTimestamp = timestamp;
	}

	public void setClass(String className) {
		fClass = className;
	}
}
