/*
 * Boxes a long for a query placeholder, rendered through the same integer formatter as PDInt32.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

public class PDInt64 extends PDValue {

	private Long fValue;

	private PDInt64(long value) {
		fValue = new Long(value);
	}

	public static PDValue toValue(long value) {
		return new PDInt64(value);
	}

	public String format(DBTranslator t) {
		return t.formatInt(fValue);
	}
}
