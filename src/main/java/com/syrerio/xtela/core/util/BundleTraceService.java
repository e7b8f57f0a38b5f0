package com.syrerio.xtela.core.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The body that the package trace services share: the settings bundle names the trace service
 * class ("trace.service"), the switches of a class (its name, else "trace.switches") and
 * "trace.timestamp"; a missing bundle or key takes the defaults.
 */
public class BundleTraceService {

	private static final String DEFAULT_SERVICE = "com.syrerio.xtela.core.util.DefaultTraceService";

	private static final String DEFAULT_SWITCHES = "1-17.0";

	public static TraceService getTraceService(String bundleName, String className) {
		ResourceBundle rb = null;
		try {
			rb = ResourceBundle.getBundle(bundleName);
		} catch (MissingResourceException x) {
			rb = null;
		}
		String traceSwitches = get(rb, className, get(rb, "trace.switches", DEFAULT_SWITCHES));
		TraceService traceService = Trace.loadService(get(rb, "trace.service", DEFAULT_SERVICE));
		traceService.setSwitches(traceSwitches);
		traceService.setTimestamp(Boolean.valueOf(get(rb, "trace.timestamp", "false")).booleanValue());
		traceService.setClass(className);
		return traceService;
	}

	private static String get(ResourceBundle rb, String key, String def) {
		if (rb == null)
			return def;
		try {
			return rb.getString(key);
		} catch (MissingResourceException x) {
			return def;
		}
	}
}
