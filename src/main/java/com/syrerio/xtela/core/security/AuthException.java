package com.syrerio.xtela.core.security;

import java.io.IOException;

/**
 * An operation of the Auth service failed.
 */
public class AuthException extends IOException {

	public AuthException(String msg) {
		super(msg);
	}
}
