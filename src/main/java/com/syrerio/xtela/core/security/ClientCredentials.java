package com.syrerio.xtela.core.security;

/**
 * The Basic authentication that this thread's outgoing calls to other management servers use
 * in place of the server's own, while an override is set.
 */
public class ClientCredentials {

	private static ClientCredentials m_instance = new ClientCredentials();

	private ThreadLocal m_override = new ThreadLocal();

	public static ClientCredentials instance() {
		return m_instance;
	}

	public void setBasicAuthOverride(String principal, String password) {
		m_override.set(new String[] { principal, password });
	}

	public void clearOverride() {
		m_override.set(null);
	}
}
