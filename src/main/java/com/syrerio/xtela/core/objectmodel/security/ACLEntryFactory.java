package com.syrerio.xtela.core.objectmodel.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

/**
 * ACL_DBManager calls syncACLEntry after it writes an ACL entry or its permissions, so that no
 * reader keeps the old one. No ACL entry is cached in this program (security.AclImpl reads the
 * tables on every check), so there is nothing to drop.
 */
public class ACLEntryFactory {

	public static void syncACLEntry(String aclname, String elementname)
		throws DBSyncException, DBNoSuchElementException {
	}
}
