/*
 * Adds foreign key constraints between the core tables of an Oracle schema by handing a fixed list
 * of ALTER TABLE statements to the inherited install routine. The constructor sets the inherited
 * name, level and stop-on-errors fields before install runs.
 */
package com.syrerio.xtela.core.objectmodel.scripts.oracle8;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * This class alterCoreDBIC contains the SQL statements that add
 * the foreign key constraints to the core tables.
 */
public class alterCoreDBIC extends DBInstallComp
{
	/**
	 * Each statement names no referenced columns, so Oracle links each one to the referenced
	 * table's primary key. The composite keys, such as (ACLNAME, ELEMENTNAME), must match that
	 * key's column count and order. The last constraint cascades, so deleting a GENERICEVENTLOG
	 * row also deletes its EVENTMSGPARAMS rows.
	 */
	private static String[] statements = 
	{
        " ALTER TABLE MGMTSERVER ADD ( FOREIGN KEY (CERTIFICATEID) REFERENCES CERTIFICATE )",
        " ALTER TABLE USERTABLE ADD ( FOREIGN KEY (CERTIFICATEID) REFERENCES CERTIFICATE )",
        " ALTER TABLE USERTABLE ADD ( FOREIGN KEY (MGMTSRVID) REFERENCES MGMTSERVER )",
        " ALTER TABLE ENDPOINT ADD ( FOREIGN KEY (CERTIFICATEID) REFERENCES CERTIFICATE )",
        " ALTER TABLE ROLE ADD ( FOREIGN KEY (MGMTSRVID) REFERENCES MGMTSERVER )",
        " ALTER TABLE ACLENTRY ADD ( FOREIGN KEY (ACLNAME) REFERENCES ACL )",
        " ALTER TABLE PERMISSIONROLEMAP ADD ( FOREIGN KEY (ACLNAME, ELEMENTNAME) REFERENCES ACLENTRY )",
        " ALTER TABLE PERMISSIONROLEMAP ADD ( FOREIGN KEY (ROLEID, MGMTSRVID) REFERENCES ROLE )",
        " ALTER TABLE TASK ADD ( FOREIGN KEY (TASKSCHEDULEID) REFERENCES TASKSCHEDULE )",
        " ALTER TABLE TASKMAP ADD ( FOREIGN KEY (TASKID) REFERENCES TASK )",
        " ALTER TABLE TASKMAP ADD ( FOREIGN KEY (ENDPOINTID) REFERENCES ENDPOINT )",
        " ALTER TABLE GENERICEVENTLOG ADD ( FOREIGN KEY (ENDPOINTID) REFERENCES ENDPOINT )",
        " ALTER TABLE GENERICEVENTLOG ADD ( FOREIGN KEY (EVENT_ID) REFERENCES EVENT )",
        " ALTER TABLE ACTIONSMTPADDRESS ADD ( FOREIGN KEY (ACTION_ID) REFERENCES ACTION )",
        " ALTER TABLE EVENTACTION ADD ( FOREIGN KEY (ACTION_ID) REFERENCES ACTION )",
        " ALTER TABLE EVENTACTION ADD ( FOREIGN KEY (EVENT_ID) REFERENCES EVENT )",
        " ALTER TABLE ACTIONEXECDATA ADD ( FOREIGN KEY (ACTION_ID) REFERENCES ACTION )",
        " ALTER TABLE ACTIONEXECSTATUS ADD ( FOREIGN KEY (EVENT_ID) REFERENCES EVENT )",
        " ALTER TABLE ACTIONEXECSTATUS ADD ( FOREIGN KEY (ACTION_ID, INSTANCE_NAME) REFERENCES ACTIONEXECDATA )",
        " ALTER TABLE EVENTMSGPARAMS ADD ( FOREIGN KEY (LOGID) REFERENCES GENERICEVENTLOG ON DELETE CASCADE )"
	};

	public alterCoreDBIC()
	{
		super.name = "alterCoreDBIC";
		super.level = 99;
		// Set to true, unlike the other two fields, which only label this component.
		super.fStopOnErrors = true;
	}

	/**
	 * The resource bundle is ignored. The statements are passed as they stand, and the inherited
	 * call's int result and any SQLException reach the caller unchanged.
	 */
	public int install(Connection conn, ResourceBundle bundle) throws SQLException
	{
		return super.install(conn, statements);
	}
}
