package com.syrerio.xtela.core.proto.soap;

import com.syrerio.xtela.core.util.BundleTraceService;
import com.syrerio.xtela.core.util.TraceService;

/**
 * Trace service of the TRMI/SOAP layer. Its settings are read from the "soap" bundle; without
 * it the defaults of BundleTraceService apply.
 */
public class SOAPTraceService {

	public static TraceService getTraceService(String className) {
		return BundleTraceService.getTraceService("soap", className);
	}

}
