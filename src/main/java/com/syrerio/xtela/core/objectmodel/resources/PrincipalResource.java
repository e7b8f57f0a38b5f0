package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.util.Vector;

/**
 * The stored side of a principal: the hash of its password and the roles mapped to it.
 */
public interface PrincipalResource {

	/**
	 * @return the one-way hash of the password, as stored.
	 */
	public String getPassword();

	/**
	 * @return the roles (objectmodel.security.ROLE) that PRINCIPALROLEMAP maps to this resource.
	 */
	public Vector getRoleVec() throws DBSyncException, DBNoSuchElementException;
}
