package com.syrerio.xtela.core.security;

/**
 * A principal could not be read or written, or names no stored principal.
 */
public class PrincipalException extends Exception {

	public PrincipalException(String msg) {
		super(msg);
	}
}
