/*
 * Wraps a date-time text value for a query placeholder and hands it to the translator's date-time
 * formatter.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A date and time in the form YYYY-MM-DD HH:MM:SS.
 */
public class PDDateTime extends PDValue {

	private String fValue;

	private PDDateTime(String value) {
		fValue = value;
	}

	public static PDValue toValue(String value) {
		return new PDDateTime(value);
	}

	public static PDValue toValue(Date value) {
		// Formats in the JVM default time zone; a null date stays null.
		return new PDDateTime(value == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(value));
	}

	public String format(DBTranslator t) {
		return t.formatDateTime(fValue);
	}
}
