/*
 * Adds foreign-key constraints among the core tables by passing a fixed array of ALTER TABLE
 * statements to the base class's install routine. The constructor sets the base-class name, a
 * level of 99 and a stop-on-errors flag before install is called. None of the statements lists
 * referenced columns, so under SQL each key targets the referenced table's primary key. The
 * two-column keys, such as (ROLEID, MGMTSRVID), therefore need a matching two-column primary key.
 */
package com.syrerio.xtela.core.objectmodel.scripts.db2;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class alterCoreDBIC extends DBInstallComp
{
    // statements to add the foreign keys to the Core tables in the database
    private static String[] statements =
    {
		" ALTER TABLE MGMTSERVER ADD FOREIGN KEY (CERTIFICATEID) REFERENCES CERTIFICATE",
		" ALTER TABLE USERTABLE ADD FOREIGN KEY (CERTIFICATEID) REFERENCES CERTIFICATE",
		" ALTER TABLE USERTABLE ADD FOREIGN KEY (MGMTSRVID) REFERENCES MGMTSERVER",
		" ALTER TABLE ENDPOINT ADD FOREIGN KEY (CERTIFICATEID) REFERENCES CERTIFICATE",
		" ALTER TABLE ROLE ADD FOREIGN KEY (MGMTSRVID) REFERENCES MGMTSERVER",
		" ALTER TABLE ACLENTRY ADD FOREIGN KEY (ACLNAME) REFERENCES ACL",
		" ALTER TABLE PERMISSIONROLEMAP ADD FOREIGN KEY (ACLNAME, ELEMENTNAME) REFERENCES ACLENTRY",
		" ALTER TABLE PERMISSIONROLEMAP ADD FOREIGN KEY (ROLEID, MGMTSRVID) REFERENCES ROLE",
		" ALTER TABLE TASK ADD FOREIGN KEY (TASKSCHEDULEID) REFERENCES TASKSCHEDULE",
		" ALTER TABLE TASKMAP ADD FOREIGN KEY (TASKID) REFERENCES TASK",
		" ALTER TABLE TASKMAP ADD FOREIGN KEY (ENDPOINTID) REFERENCES ENDPOINT",
		" ALTER TABLE GENERICEVENTLOG ADD FOREIGN KEY (ENDPOINTID) REFERENCES ENDPOINT",
		" ALTER TABLE GENERICEVENTLOG ADD FOREIGN KEY (EVENT_ID) REFERENCES EVENT",
		" ALTER TABLE ACTIONSMTPADDRESS ADD FOREIGN KEY (ACTION_ID) REFERENCES ACTION",
		" ALTER TABLE EVENTACTION ADD FOREIGN KEY (ACTION_ID) REFERENCES ACTION",
		" ALTER TABLE EVENTACTION ADD FOREIGN KEY (EVENT_ID) REFERENCES EVENT",
		" ALTER TABLE ACTIONEXECDATA ADD FOREIGN KEY (ACTION_ID) REFERENCES ACTION",
		" ALTER TABLE ACTIONEXECSTATUS ADD FOREIGN KEY (EVENT_ID) REFERENCES EVENT",
		" ALTER TABLE ACTIONEXECSTATUS ADD FOREIGN KEY (ACTION_ID, INSTANCE_NAME) REFERENCES ACTIONEXECDATA",
		" ALTER TABLE EVENTMSGPARAMS ADD FOREIGN KEY (LOGID) REFERENCES GENERICEVENTLOG ON DELETE CASCADE"
    };

    public alterCoreDBIC()
    {
        // The name is stored on the base class rather than derived from the class at run time.
        super.name = "alterCoreDBIC";
        super.level = 99;
        // Sets the base-class stop-on-errors flag to true.
        super.fStopOnErrors = true;
    }

	/**
	 * Install the core database alter core statements
     * @see com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp#install
     */
    public int install(Connection conn, ResourceBundle text_catalog) throws SQLException
    {
        // The text catalog is not used here, and any SQLException from the base install reaches
        // the caller.
        return super.install(conn, alterCoreDBIC.statements);
    }

}
