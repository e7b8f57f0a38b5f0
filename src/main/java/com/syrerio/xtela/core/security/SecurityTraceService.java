package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.util.BundleTraceService;
import com.syrerio.xtela.core.util.TraceService;

/**
 * Trace service of the security package. Its settings are read from the "security" bundle;
 * without them the defaults of BundleTraceService apply.
 */
public class SecurityTraceService {

	public static TraceService getTraceService(String className) {
		return BundleTraceService.getTraceService("security", className);
	}
}
