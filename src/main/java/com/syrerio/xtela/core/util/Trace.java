package com.syrerio.xtela.core.util;

public class Trace {

	/**
	 * Loads the trace service named; the default one when it cannot be loaded.
	 */
	public static TraceService loadService(String className) {
		try {
			return (TraceService) Class.forName(className).newInstance();
		} catch (Exception e) {
			return new DefaultTraceService();
		}
	}
}
