package com.syrerio.xtela.core.security;

/**
 * The public key of a foreign domain could not be verified.
 */
public class PKVerifyException extends Exception {

	public PKVerifyException(String msg) {
		super(msg);
	}
}
