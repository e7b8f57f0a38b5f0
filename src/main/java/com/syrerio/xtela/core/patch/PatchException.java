/*
 * Checked exception holding a message and cause, given cause first.
 */
package com.syrerio.xtela.core.patch;

public class PatchException extends Exception {

	public PatchException(Exception cause, String msg) {
		super(msg, cause);
	}
}
