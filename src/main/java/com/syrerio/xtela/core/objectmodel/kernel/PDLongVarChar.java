/*
 * A long text value; it formats exactly as PDVarChar through the inherited method.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

public class PDLongVarChar extends PDVarChar {

	protected PDLongVarChar(String value) {
		super(value);
	}

	public static PDValue toValue(String value) {
		return new PDLongVarChar(value);
	}
}
