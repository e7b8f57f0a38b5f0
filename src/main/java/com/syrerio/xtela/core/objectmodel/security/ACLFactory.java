package com.syrerio.xtela.core.objectmodel.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

/**
 * ACL_DBManager calls syncACL after it writes an ACL, so that no reader keeps the old one.
 * No ACL is cached in this program (security.AclImpl reads the tables on every check), so
 * there is nothing to drop.
 */
public class ACLFactory {

	public static void syncACL(String aclname) throws DBSyncException, DBNoSuchElementException {
	}
}
