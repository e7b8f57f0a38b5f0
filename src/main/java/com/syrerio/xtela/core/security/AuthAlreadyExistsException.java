package com.syrerio.xtela.core.security;

/**
 * The Auth service was asked to create something that already exists.
 */
public class AuthAlreadyExistsException extends AuthException {

	public AuthAlreadyExistsException(String msg) {
		super(msg);
	}
}
