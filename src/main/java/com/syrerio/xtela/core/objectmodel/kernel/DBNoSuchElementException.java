/*
 * Thrown by the sync and lookup methods when no matching row is found.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

public class DBNoSuchElementException extends XtelaDBException {

	public DBNoSuchElementException() {
		super();
	}

	public DBNoSuchElementException(String message) {
		super(message);
	}
}
