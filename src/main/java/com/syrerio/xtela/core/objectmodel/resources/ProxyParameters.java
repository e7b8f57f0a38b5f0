/*
 * Carries the proxy settings of one endpoint for one domain, all set once by the constructor, and
 * hands them to the PROXYPARAMETERS insert and update as placeholder names paired with converted
 * values through getFormatValues.
 */
package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;

/**
 * The proxy settings of an endpoint for one domain: a PROXYPARAMETERS row.
 */
public class ProxyParameters {

	/**
	 * No method in this class changes these fields after construction, and getFormatValues is the
	 * only code that reads them.
	 */
	private String m_endpoint_id;
	private String m_domain;
	private String m_realm;
	private String m_proxytype;
	private String m_username;
	private String m_passwd;
	private String m_passwdhash;

	public ProxyParameters(String endpoint_id, String domain, String realm, String proxytype,
		String username, String passwd, String passwdhash) {
		m_endpoint_id = endpoint_id;
		m_domain = domain;
		m_realm = realm;
		m_proxytype = proxytype;
		m_username = username;
		m_passwd = passwd;
		m_passwdhash = passwdhash;
	}

	/**
	 * @return the placeholder names and values of PROXYPARAMETERS.insertEntry and updateEntry.
	 */
	public Object[] getFormatValues() {
		// Names and values alternate: each even index holds a placeholder name and the next odd
		// index holds its value, giving 14 entries for the 7 fields.
		return new Object[] {
			"endpoint_id", PDVarChar.toValue(m_endpoint_id),
			"domain", PDVarChar.toValue(m_domain),
			"realm", PDVarChar.toValue(m_realm),
			"proxytype", PDVarChar.toValue(m_proxytype),
			"username", PDVarChar.toValue(m_username),
			"passwd", PDVarChar.toValue(m_passwd),
			"passwdhash", PDVarChar.toValue(m_passwdhash) };
	}
}
