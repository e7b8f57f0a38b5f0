package com.syrerio.xtela.core.security;

/**
 * Credentials could not be encrypted, or decrypted and read back.
 */
public class CredentialsException extends Exception {

	public CredentialsException(String msg) {
		super(msg);
	}
}
