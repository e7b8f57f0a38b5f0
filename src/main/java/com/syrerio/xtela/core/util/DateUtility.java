package com.syrerio.xtela.core.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts the date stamps of the uploaded records. A record's date comes in the access-log form
 * dd/MMM/yyyy:HH:mm:ss Z; the statistics keep it as a date stamp yyyy-MM-dd HH:mm:ss in GMT.
 */
public class DateUtility {

	private static final String LOG_FORMAT = "dd/MMM/yyyy:HH:mm:ss Z";

	private static final String STAMP_FORMAT = "yyyy-MM-dd HH:mm:ss";

	/**
	 * @return the time in ms since 1970 of a date in the access-log form or of a date stamp
	 *         (GMT; a fraction of a second is ignored)
	 * @throws IllegalArgumentException if the date has neither form
	 */
	public static long stringToTimestamp(String date) {
		String[] formats = { LOG_FORMAT, STAMP_FORMAT };
		for (int i = 0; date != null && i < formats.length; i++) {
			SimpleDateFormat f = new SimpleDateFormat(formats[i], Locale.ENGLISH);
			f.setTimeZone(TimeZone.getTimeZone("GMT"));
			f.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			Date d = f.parse(date.trim(), pos);
			if (d != null && (i == 1 || pos.getIndex() == date.trim().length()))
				return d.getTime();
		}
		throw new IllegalArgumentException("Invalid date: " + date);
	}

	/**
	 * @return the date stamp (yyyy-MM-dd HH:mm:ss, GMT) of a time in ms since 1970
	 */
	public static String timestampToString(long time) {
		SimpleDateFormat f = new SimpleDateFormat(STAMP_FORMAT, Locale.ENGLISH);
		f.setTimeZone(TimeZone.getTimeZone("GMT"));
		return f.format(new Date(time));
	}
}
