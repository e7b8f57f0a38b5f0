package com.syrerio.xtela.core.endpoint;

import com.syrerio.xtela.core.util.BundleTraceService;
import com.syrerio.xtela.core.util.TraceService;

/**
 * Trace service of the endpoint package, set up from the "endpointping" bundle.
 */
public class EndpointPingTraceService {

	public static TraceService getTraceService(String className) {
		return BundleTraceService.getTraceService("endpointping", className);
	}
}
