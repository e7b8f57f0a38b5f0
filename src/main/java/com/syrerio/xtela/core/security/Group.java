package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.security.Principal;

/**
 * A principal that has other principals as members.
 */
public interface Group extends Principal {

	/**
	 * @return false when the principal already is a member
	 * @exception DBNoSuchElementException when the principal is not stored
	 */
	public boolean addMember(Principal user) throws DBSyncException, DBNoSuchElementException;

	/**
	 * @return false when the principal is not a member
	 */
	public boolean removeMember(Principal user) throws DBSyncException, DBNoSuchElementException;
}
