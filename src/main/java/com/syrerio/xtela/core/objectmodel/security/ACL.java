package com.syrerio.xtela.core.objectmodel.security;

/**
 * The filters of ACL_DBManager.readAllACLs: ALL reads the ACLs of the services, DBMGR those of
 * the *_DBManager classes; any other value reads every ACL.
 */
public class ACL {

	public static final int ALL = 1;
	public static final int DBMGR = 2;
}
