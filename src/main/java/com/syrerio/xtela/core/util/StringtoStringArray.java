/*
 * Joins a string array into one delimited string and splits such a string back into an array, with
 * a comma as the default delimiter; each one-argument form passes DELIMITER on to its two-argument
 * form.
 */
package com.syrerio.xtela.core.util;

import java.util.StringTokenizer;
import java.util.Vector;

public class StringtoStringArray {

	public static final String DELIMITER = ",";

	public static String stringArraytoString(String[] array) {
		return stringArraytoString(array, DELIMITER);
	}

	public static String stringArraytoString(String[] array, String delim) {
		if (array == null)
			return "";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < array.length; i++) {
			if (i > 0)
				sb.append(delim);
			sb.append(array[i]);
		}
		return sb.toString();
	}

	public static String[] stringtoStringArray(String value) {
		return stringtoStringArray(value, DELIMITER);
	}

	/**
	 * StringTokenizer treats each character of delim as a separator and drops empty tokens, so
	 * "a,,b" gives two elements and a null value gives an empty array.
	 */
	public static String[] stringtoStringArray(String value, String delim) {
		if (value == null)
			return new String[0];
		Vector v = new Vector();
		StringTokenizer st = new StringTokenizer(value, delim);
		while (st.hasMoreTokens())
			v.addElement(st.nextToken());
		String[] array = new String[v.size()];
		v.copyInto(array);
		return array;
	}
}
