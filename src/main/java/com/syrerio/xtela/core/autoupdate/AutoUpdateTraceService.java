package com.syrerio.xtela.core.autoupdate;

import com.syrerio.xtela.core.util.BundleTraceService;
import com.syrerio.xtela.core.util.TraceService;

/**
 * Trace service of the auto-update service. Its settings are read from the "autoupdate" bundle;
 * without them the defaults of BundleTraceService apply.
 */
public class AutoUpdateTraceService {

	public static TraceService getTraceService(String className) {
		return BundleTraceService.getTraceService("autoupdate", className);
	}

}
