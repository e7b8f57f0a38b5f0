/*
 * Boxes an int for a query placeholder; the translator's integer formatter renders it.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

public class PDInt32 extends PDValue {

	private Integer fValue;

	private PDInt32(int value) {
		fValue = new Integer(value);
	}

	public static PDValue toValue(int value) {
		return new PDInt32(value);
	}

	public String format(DBTranslator t) {
		return t.formatInt(fValue);
	}
}
