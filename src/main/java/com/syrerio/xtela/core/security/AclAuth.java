package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

/**
 * An access control list: which credentials may use which of its elements.
 */
public interface AclAuth {

	/**
	 * @param credentials the caller's credentials, or null for an unauthenticated caller
	 */
	public boolean isAuth(Credentials credentials, String element)
		throws DBSyncException, DBNoSuchElementException;
}
