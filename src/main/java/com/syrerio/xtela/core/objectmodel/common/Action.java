package com.syrerio.xtela.core.objectmodel.common;

/**
 * The action types of the ACTION table. The event handler of a type carries out the actions
 * (EVENTACTION rows) of that type.
 */
public class Action {

	public static final String LOG = "LOG";
	public static final String MAIL = "MAIL";
	public static final String SNMP = "SNMP";
	public static final String TEC = "TEC";
	public static final String TESM = "TESM";
	public static final String EXEC = "EXEC";
}
