package com.syrerio.xtela.core.util.jsse;

import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * SSL client access for the server's outgoing connections (https URLs).
 */
public class TWxMNetworkClientAccess {

	/**
	 * Called once per VM. The JSSE provider and the https URL handler are part of the Java
	 * runtime; this initialises its default SSL context (key and trust stores) up front.
	 */
	public static void initNetworkClientAccess() {
		try {
			SSLContext.getDefault();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}
