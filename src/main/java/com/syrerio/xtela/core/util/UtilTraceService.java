package com.syrerio.xtela.core.util;

/**
 * Trace service of the util package. Its settings are read from the "util" bundle; without
 * them the defaults of BundleTraceService apply.
 */
public class UtilTraceService {

	public static TraceService getTraceService(String className) {
		return BundleTraceService.getTraceService("util", className);
	}

}
