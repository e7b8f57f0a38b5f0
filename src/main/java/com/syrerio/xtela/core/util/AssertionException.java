/*
 * Unchecked exception that Assert.assert_ throws for a false condition.
 */
package com.syrerio.xtela.core.util;

public class AssertionException extends RuntimeException {

	public AssertionException() {
		super();
	}

	public AssertionException(String message) {
		super(message);
	}
}
