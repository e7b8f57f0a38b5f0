package com.syrerio.xtela.core.uploader;

import com.syrerio.xtela.core.util.BundleTraceService;
import com.syrerio.xtela.core.util.TraceService;

/**
 * Trace service of the uploader package. Its settings are read from the "uploader" bundle;
 * without them the defaults of BundleTraceService apply.
 */
public class UploaderTraceService {

	public static TraceService getTraceService(String className) {
		return BundleTraceService.getTraceService("uploader", className);
	}

}
