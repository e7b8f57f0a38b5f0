package com.syrerio.xtela.core.security;

/**
 * A servlet name is already registered with the local domain.
 */
public class ServletAlreadyRegisteredException extends Exception {

	public ServletAlreadyRegisteredException(String msg) {
		super(msg);
	}
}
