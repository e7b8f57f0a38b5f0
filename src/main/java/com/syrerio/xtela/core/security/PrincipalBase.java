package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;

import java.security.Principal;

/**
 * A principal of a domain, named "identity@domain". A name without a domain belongs to the
 * default domain given, or to the local domain. Subclasses keep the password hash and the
 * roles of the principal.
 */
public abstract class PrincipalBase implements Principal {

	private String identity;
	private String domain;

	protected PrincipalBase(String name, String defaultDomain) {
		int sep = name.indexOf("@");
		if (sep == -1) {
			identity = name;
			domain = (defaultDomain != null) ? defaultDomain : LocalDomain.instance().toString();
		} else {
			identity = name.substring(0, sep);
			domain = name.substring(sep + 1);
		}
	}

	public String getIdentity() {
		return identity;
	}

	public String getDomain() {
		return domain;
	}

	/**
	 * @return the full name, identity@domain
	 */
	public String getName() {
		return identity + "@" + domain;
	}

	public String toString() {
		return getName();
	}

	/**
	 * @return the one-way hash of the password, as stored
	 */
	public abstract String getPassword() throws PrincipalException;

	/**
	 * Stores a new password hash.
	 */
	public abstract void setPassword(String hash) throws PrincipalException;

	public abstract RoleSet getRoleSet() throws PrincipalException;

	/**
	 * Stores the role set as the principal's roles, in place of the ones it had.
	 */
	public abstract void setRoleSet(RoleSet roleSet) throws PrincipalException;

	/**
	 * Removes the principal and its roles.
	 */
	public abstract void delete() throws DBDeleteException;
}
