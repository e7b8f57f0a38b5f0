package com.syrerio.xtela.core.task;

/**
 * A service failed to carry out its work.
 */
public class ExecutionFailedException extends Exception {

	public ExecutionFailedException() {
		super();
	}

	public ExecutionFailedException(String msg) {
		super(msg);
	}
}
