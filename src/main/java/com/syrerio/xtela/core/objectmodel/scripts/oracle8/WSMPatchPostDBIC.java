/*
 * Restores data after a patch. It empties some live tables and adds to others from sixteen TEMP*
 * copies, ties the restored rows to the management server id read from MGMTSERVER, and drops the
 * copies. It then grants fixed role ids to ordinary users. As in the prep step, install passes
 * only the connection and this ordered list to the inherited install.
 */
package com.syrerio.xtela.core.objectmodel.scripts.oracle8;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Move the data from the TempTable
 *
 *
 */
public class WSMPatchPostDBIC extends DBInstallComp
{
	/**
	 * Each scalar subquery on MGMTSERVER needs the restored table to hold exactly one row; Oracle
	 * rejects the statement if it returns more. ENDPOINT first gets only the UUID '0' row, and the
	 * unfiltered UPDATE rewrites that row to the server id before the full TEMPENDPOINT copy, so
	 * only that row is rewritten. Task '10' is added with endpoint '0' and then pointed at the
	 * server id. Schedule '2' is added as a 24-hour schedule with all weekday flags 0. In
	 * PRINCIPALROLEMAP, MGMTSERVER rows take the id as RESOURCEID and other rows as MGMTSRVID.
	 * ENDPOINT rows are appended after these updates, so they keep their saved ids.
	 */
	private static String[] sqlStatements = {

		" DELETE FROM SEQUENCETABLE", 
		" INSERT INTO SEQUENCETABLE SELECT * FROM TEMPSEQUENCE",
		" insert into sequencetable values ( 'wcm_ep' , 0)",
		" insert into sequencetable values ( 'qos_ep' , 0)",
		" insert into sequencetable values ( 'wsi_ep' , 0)",
		" insert into sequencetable values ( 'CSWITaskParametersid' , 100)",
		" insert into sequencetable values ( 'scheduleID' , 100)",

		" DELETE FROM MGMTSERVER",
		" INSERT INTO MGMTSERVER SELECT * FROM TEMPMGMTSERVER",

		" DELETE FROM USERTABLE",
		" INSERT INTO USERTABLE SELECT * FROM TEMPUSERTABLE",

		" INSERT INTO ENDPOINT SELECT * FROM TEMPENDPOINT"+
		" WHERE UUID = '0'",
		" UPDATE ENDPOINT SET"+
		" UUID = ( SELECT MGMTSRVID FROM MGMTSERVER ),"+
		" DESCRIPTION = 'TIMS Endpoint'",
		" INSERT INTO ENDPOINT SELECT * FROM TEMPENDPOINT",

		" INSERT INTO TASK SELECT * FROM TEMPTASK",

		" INSERT INTO TASKMAP SELECT * FROM TEMPTASKMAP",
		" INSERT INTO TASKMAP VALUES ( '10' , '0' , 'COMMITTED' )",
		" UPDATE TASKMAP SET"+
		" ENDPOINTID = ( SELECT MGMTSRVID FROM MGMTSERVER )"+
		" WHERE TASKID = '10'",

		" INSERT INTO TASKSCHEDULE SELECT * FROM TEMPTASKSCHEDULE"+
		" WHERE SCHEDULEID != '0'",
		
		" INSERT INTO TASKSCHEDULE ("+ 
		"SCHEDULEID, NAME, DESCR, STARTNOW, RUNFOREVER, INNERUNITTYPE,"+
		" NUMINNERUNITS, SCHEDTYPE, RUNSUN, RUNMON, RUNTUE, RUNWED,"+
		" RUNTHU, RUNFRI, RUNSAT)"+
		" values ( '2' , 'wsa' , 'wsa stage-to-production' , 0, 1,"+
		" 'hours' , 24, 'repeating_daysofweek' , 0, 0, 0, 0, 0, 0, 0)",

		" INSERT INTO CRAWLERTASKCONSTRAINTS"+
		" SELECT * FROM TEMPCRAWLERCONSTRAINTS",

		" INSERT INTO CRAWLERTASKPARAMETERS"+
		" SELECT * FROM TEMPCRAWLERPARAMETERS",

		" INSERT INTO CSWITASKPARAMETERS"+
		" SELECT * FROM TEMPCSWIPARAMETERS",

		" INSERT INTO EAATASKCONSTRAINTS"+
		" SELECT * FROM TEMPEAACONSTRAINTS",

		" INSERT INTO EAATASKPARAMETERS"+
		" SELECT * FROM TEMPEAAPARAMETERS",

		" INSERT INTO STMTASKCONSTRAINTS"+
		" SELECT * FROM TEMPSTMCONSTRAINTS",

		" INSERT INTO STMTRANSCONSTRAINTS"+
		" SELECT * FROM TEMPTRANSCONSTRAINTS",

		" INSERT INTO STMTASKPARAMETERS"+
		" SELECT * FROM TEMPSTMPARAMETERS",

		" UPDATE ROLE SET MGMTSRVID ="+
		" ( SELECT MGMTSRVID FROM MGMTSERVER )",

		" UPDATE PERMISSIONROLEMAP SET MGMTSRVID ="+
		" ( SELECT MGMTSRVID FROM MGMTSERVER )",

		" UPDATE PRINCIPALROLEMAP SET MGMTSRVID ="+
		" ( SELECT MGMTSRVID FROM MGMTSERVER )"+
		" WHERE RESOURCETYPE != 'MGMTSERVER'",

		" UPDATE PRINCIPALROLEMAP SET RESOURCEID ="+
		" ( SELECT MGMTSRVID FROM MGMTSERVER )"+
		" WHERE RESOURCETYPE = 'MGMTSERVER'",

		" UPDATE PRINCIPALROLEMAP SET ROLEMGMTSRVID ="+
		" ( SELECT MGMTSRVID FROM MGMTSERVER )",

		" INSERT INTO PRINCIPALROLEMAP"+
		" SELECT * FROM TEMPPRINCIPALROLEMAP"+
		" WHERE RESOURCETYPE = 'ENDPOINT'",

		" DROP TABLE TEMPSEQUENCE",
		" DROP TABLE TEMPMGMTSERVER",
		" DROP TABLE TEMPUSERTABLE",
		" DROP TABLE TEMPENDPOINT",
		" DROP TABLE TEMPTASK",
		" DROP TABLE TEMPTASKMAP",
		" DROP TABLE TEMPTASKSCHEDULE",
		" DROP TABLE TEMPCRAWLERCONSTRAINTS",
		" DROP TABLE TEMPCRAWLERPARAMETERS",
		" DROP TABLE TEMPCSWIPARAMETERS",
		" DROP TABLE TEMPEAACONSTRAINTS",
		" DROP TABLE TEMPEAAPARAMETERS",
		" DROP TABLE TEMPSTMCONSTRAINTS",
		" DROP TABLE TEMPTRANSCONSTRAINTS",
		" DROP TABLE TEMPSTMPARAMETERS",
		" DROP TABLE TEMPPRINCIPALROLEMAP",
		
		" insert into PRINCIPALROLEMAP"+
		" SELECT 3, mgmtsrvid, userid, mgmtsrvid, 'USER'"+
		" FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )",
				
		" insert into PRINCIPALROLEMAP"+
		" SELECT 4, mgmtsrvid, userid, mgmtsrvid, 'USER'"+
		" FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )",

		" insert into PRINCIPALROLEMAP"+
		" SELECT 12, mgmtsrvid, userid, mgmtsrvid, 'USER'"+
		" FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )",

		" insert into PRINCIPALROLEMAP"+
		" SELECT 13, mgmtsrvid, userid, mgmtsrvid, 'USER'"+
		" FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )",

		" insert into PRINCIPALROLEMAP"+
		" SELECT 14, mgmtsrvid, userid, mgmtsrvid, 'USER'"+
		" FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )",

		" insert into PRINCIPALROLEMAP"+
		" SELECT 15, mgmtsrvid, userid, mgmtsrvid, 'USER'"+
		" FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )",

		" insert into PRINCIPALROLEMAP"+
		" SELECT 16, mgmtsrvid, userid, mgmtsrvid, 'USER'"+
		" FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )",

		" insert into PRINCIPALROLEMAP"+
		" SELECT 17, mgmtsrvid, userid, mgmtsrvid, 'USER'"+
		" FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )",

		" insert into PRINCIPALROLEMAP"+
		" SELECT 18, mgmtsrvid, userid, mgmtsrvid, 'USER'"+
		" FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )",

		" insert into PRINCIPALROLEMAP"+
		" SELECT 19, mgmtsrvid, userid, mgmtsrvid, 'USER'"+
		" FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )",

		" insert into PRINCIPALROLEMAP"+
		" SELECT 20, mgmtsrvid, userid, mgmtsrvid, 'USER'"+
		" FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )",

		" insert into PRINCIPALROLEMAP"+
		" SELECT 21, mgmtsrvid, userid, mgmtsrvid, 'USER'"+
		" FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )",

		" insert into PRINCIPALROLEMAP"+
		" SELECT 22, mgmtsrvid, userid, mgmtsrvid, 'USER'"+
		" FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )",

		" insert into PRINCIPALROLEMAP"+
		" SELECT 23, mgmtsrvid, userid, mgmtsrvid, 'USER'"+
		" FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )"

	};
	
    /**
     * Constructor - provide defaults for Name and Level
     */
    public WSMPatchPostDBIC() {
        // Name matches the class; level is 100 here, against 0 in WCMPatchPrepDBIC.
        name = "WSMPatchPostDBIC";
        level = 100;
        fStopOnErrors = true;
    }

    /**
     * Install method - runs the statements in order
     */
    public int install(Connection connection, ResourceBundle messageBundle)
    	throws SQLException {
        // The DROP TABLE statements come after every copy that reads the temp tables, so moving a
        // copy below them would make it read a dropped table. The closing fourteen inserts give
        // each USERTABLE user other than 'install', '0' and 'admin' role ids 3, 4 and 12 through
        // 23, with the server id in both id columns and type 'USER'; three such users give 14 × 3
        // = 42 rows. SEQUENCETABLE is refilled from TEMPSEQUENCE first, and then counters wcm_ep,
        // qos_ep and wsi_ep are added at 0 and the other two at 100.
        return super.install(connection, sqlStatements);
    }
}
