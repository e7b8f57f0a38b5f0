/*
 * Checked base exception of the database errors, with an optional message.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

public class XtelaDBException extends Exception {

	public XtelaDBException() {
		super();
	}

	public XtelaDBException(String message) {
		super(message);
	}
}
