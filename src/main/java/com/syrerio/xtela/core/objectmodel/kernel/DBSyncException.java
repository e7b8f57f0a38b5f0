/*
 * Carries the message of an SQLException raised while reading rows.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

public class DBSyncException extends XtelaDBException {

	public DBSyncException() {
		super();
	}

	public DBSyncException(String message) {
		super(message);
	}
}
