/*
 * Thrown by DBConnectionPool.getConnection when dbmaxconn connections are already open; the
 * message is optional.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

public class DBNoConnectionsException extends XtelaDBException {

	public DBNoConnectionsException() {
		super();
	}

	public DBNoConnectionsException(String message) {
		super(message);
	}
}
