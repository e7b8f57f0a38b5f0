package com.syrerio.xtela.core.security;

/**
 * A role as the security services see it: its value.
 */
public interface Role {

	public int getRole();
}
