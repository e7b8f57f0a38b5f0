/*
 * Checked exception with an optional message, declared by the persist methods.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

public class DBPersistException extends XtelaDBException {

	public DBPersistException() {
		super();
	}

	public DBPersistException(String message) {
		super(message);
	}
}
