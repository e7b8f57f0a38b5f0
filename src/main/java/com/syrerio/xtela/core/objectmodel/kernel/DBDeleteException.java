/*
 * Checked exception with an optional message, declared by PersistentObject.delete for failed
 * removals.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

public class DBDeleteException extends XtelaDBException {

	public DBDeleteException() {
		super();
	}

	public DBDeleteException(String message) {
		super(message);
	}
}
