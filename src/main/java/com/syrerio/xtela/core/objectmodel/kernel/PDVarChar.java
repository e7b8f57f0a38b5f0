/*
 * Wraps a text value for a query placeholder; the translator's character formatter renders it.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

public class PDVarChar extends PDValue {

	protected String fValue;

	protected PDVarChar(String value) {
		fValue = value;
	}

	public static PDValue toValue(String value) {
		return new PDVarChar(value);
	}

	public String format(DBTranslator t) {
		return t.formatChar(fValue);
	}
}
