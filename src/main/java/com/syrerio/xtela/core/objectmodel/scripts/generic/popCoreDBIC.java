/*
 * Seeds the core schema with its starting rows by handing one ordered array of INSERT statements
 * to the inherited DBInstallComp install routine. The rows first set counters in SEQUENCETABLE,
 * then add CERTIFICATE row 0 and management server '1', the roles, two users and their role
 * grants. After those come the resource types, and finally two task schedules and a report task.
 * Rows that name another row's key, such as server '1' in ROLE and USERTABLE or schedule '10' in
 * TASK, appear after the row that creates that key. The constructor sets the base-class fields
 * that the routine reads.
 */
package com.syrerio.xtela.core.objectmodel.scripts.generic;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Keeps no state of its own beyond the static array. The report task row links schedule '10',
 * endpoint '0' and creator 'install', and the last matches a seeded USERTABLE row, so renaming
 * that user means editing both rows.
 */
public class popCoreDBIC
extends DBInstallComp
{
   /**
    * Most sequence counters start at 100, while epl_ID, wcm_ep, qos_ep and wsi_ep start at 0 and
    * action_ID at 104. Role ids run from 1 to 23, all scoped to server '1'. The admin user is
    * granted roles 2 through 23, which gives 22 PRINCIPALROLEMAP rows. The install user gets roles
    * 3 and 6, and server '1' itself gets role 5 with principal type MGMTSERVER; role 1 is granted
    * to no principal here. The second TASKSCHEDULE insert uses the JDBC {ts ...} escape for its
    * timestamp and sets all seven day flags to 1.
    */
   private static String[] statements = {
		" insert into sequencetable values ( 'taskid' , 100)",
		" insert into sequencetable values ( 'endpointid' , 100)",
		" insert into sequencetable values ( 'collectionid' , 100)",
		" insert into sequencetable values ( 'certificateid' , 100)",
		" insert into sequencetable values ( 'realmid' , 100)",
		" insert into sequencetable values ( 'roleid' , 100)",
		" insert into sequencetable values ( 'userid' , 100)", // <7>
		" insert into sequencetable values ( 'collectionID' , 100)",
		" insert into sequencetable values ( 'logID' , 100)",
		" insert into sequencetable values ( 'epl_ID' , 0)",
		" insert into sequencetable values ( 'StmTransConstraintsid' , 100)",// <11>
		" insert into sequencetable values ( 'wcm_ep' , 0)",               // <12>
		" insert into sequencetable values ( 'qos_ep' , 0)",               // <13>
		" insert into sequencetable values ( 'wsi_ep' , 0)",               // <14>
		" insert into sequencetable values ( 'evtmsgid' , 100)", //<15>
		" insert into sequencetable values ( 'action_ID' , 104)", //<16>
		" insert into sequencetable values ( 'CSWITaskParametersid' , 100)",
		" insert into sequencetable values ( 'scheduleID' , 100)",
		// Create our mgmtserver so it has a key
		" insert into CERTIFICATE values( 0, 'No Certificate' , null, null, null, null )",
		" insert into MGMTSERVER values ( '1' , 'DOMAIN' , 'MgmtServ Description' , 0, 'u.r.l.com:port/servlet' , 14400000, 'http' , '**PASSWORD**' , 0)",
		" insert into ROLE values (1, '1' , 'any' , 'any privileges' , 1)",
		" insert into ROLE values (2, '1' , 'agent' , 'agent privileges' , 1)",
		" insert into ROLE values (3, '1' , 'user' , 'end user privileges' , 1)",
		" insert into ROLE values (4, '1' , 'admin' , 'admin privileges' , 1)",
		" insert into ROLE values (5, '1' , 'mgmtserver' , 'mgmtserver privileges' , 1)",
		" insert into ROLE values (6, '1' , 'install' , 'install privileges' , 1)",
		" insert into ROLE values (7, '1' , 'aprecorder' , 'APrecorder privileges' , 1)",
		" insert into ROLE values (8, '1' , 'apendpoint' , 'APendpoint privileges' , 1)",
		" insert into ROLE values (9, '1' , 'apcollector' , 'APcollector privileges' , 1)",
		" insert into ROLE values (10, '1' , 'utilityendpoint' , 'Utility EP privileges' , 1)",
		" insert into ROLE values (11, '1' , 'wcmendpoint' , 'WCM EP privileges' , 1)",
		" insert into ROLE values (12, '1' , 'qosadmin' , 'QoS admin privileges' , 1)",
		" insert into ROLE values (13, '1' , 'stiradmin' , 'STIR admin privileges' , 1)",
		" insert into ROLE values (14, '1' , 'stipadmin' , 'STIP admin privileges' , 1)",
		" insert into ROLE values (15, '1' , 'siadmin' , 'SI admin privileges' , 1)",
		" insert into ROLE values (16, '1' , 'wsaadmin' , 'log admin privileges' , 1)",
		" insert into ROLE values (17, '1' , 'wcmmonitoradmin' , 'WCM monitor admin privileges' , 1)",
		" insert into ROLE values (18, '1' , 'wcmmanageadmin' , 'WCM manage admin privileges' , 1)",
		" insert into ROLE values (19, '1' , 'qosviewer' , 'QoS viewer privileges' , 1)",
		" insert into ROLE values (20, '1' , 'stiviewer' , 'STIP/STIR viewer privileges' , 1)",
		" insert into ROLE values (21, '1' , 'siviewer' , 'SI viewer privileges' , 1)",
		" insert into ROLE values (22, '1' , 'wsaviewer' , 'WSA viewer privileges' , 1)",
		" insert into ROLE values (23, '1' , 'wcmviewer' , 'WCM viewer privileges' , 1)",
		" insert into USERTABLE values ( 'admin' , '1' , 'admin' , 'Default admin' , '0DPiKuNIrrVmD8IUCuw1hQxNqZc=' , 0, 'GMT' )",
		" insert into USERTABLE values ( 'install' , '1' , 'install' , 'Default installer' , 'iftRH/6T7ngmZhyh47tGjcGtD/I=' , 0, 'GMT' )",
		" insert into PRINCIPALROLEMAP values (2, '1' , 'admin' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (3, '1' , 'admin' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (4, '1' , 'admin' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (5, '1' , 'admin' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (6, '1' , 'admin' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (7, '1' , 'admin' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (8, '1' , 'admin' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (9, '1' , 'admin' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (10, '1' , 'admin' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (11, '1' , 'admin' , '1' , 'USER' )",  
		" insert into PRINCIPALROLEMAP values (12, '1' , 'admin' , '1' , 'USER' )",  
		" insert into PRINCIPALROLEMAP values (13, '1' , 'admin' , '1' , 'USER' )",  
		" insert into PRINCIPALROLEMAP values (14, '1' , 'admin' , '1' , 'USER' )",  
		" insert into PRINCIPALROLEMAP values (15, '1' , 'admin' , '1' , 'USER' )", 
		" insert into PRINCIPALROLEMAP values (16, '1' , 'admin' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (17, '1' , 'admin' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (18, '1' , 'admin' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (19, '1' , 'admin' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (20, '1' , 'admin' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (21, '1' , 'admin' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (22, '1' , 'admin' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (23, '1' , 'admin' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (3, '1' , 'install' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (6, '1' , 'install' , '1' , 'USER' )",
		" insert into PRINCIPALROLEMAP values (5, '1' , '1' , 'NONE' , 'MGMTSERVER' )",
		" insert into RESOURCETYPE values ( 'USER' )",
		" insert into RESOURCETYPE values ( 'MGMTSERVER' )",
		" insert into RESOURCETYPE values ( 'COLLECTION' )",
		" insert into RESOURCETYPE values ( 'DOMAIN' )",
		" insert into RESOURCETYPE values ( 'FOREIGNDOMAIN' )",
		" insert into RESOURCETYPE values ( 'SECURITY' )",
		" insert into TASKSCHEDULE (SCHEDULEID, STARTNOW, RUNFOREVER, SCHEDTYPE) "+
			"values ( '0' , 1, 1, 'run_once' )",
		" insert into TASKSCHEDULE (SCHEDULEID, NAME, DESCR, STARTNOW, RUNFOREVER, "+
			"INNERUNITTYPE, NUMINNERUNITS, STARTDATETIME, SCHEDTYPE, "+
			"STARTTIME, ENDTIME, RUNSUN, RUNMON, RUNTUE, RUNWED, RUNTHU, RUNFRI, "+
			"RUNSAT) values ( '10' , 'Report Task' , 'Historical reporting task "+
			"schedule' , 0, 1, 'hours' , 24, {ts '2001-01-01 "+
			"00:00:00.0' }, 'repeating_daysofweek' , "+
			"'12:00:00' , '13:00:00' , 1, 1, 1, 1, 1, 1, 1)",
		" insert into TASK (UUID, NAME, TYPE, CREATOR, CREATIONTIMESTAMP, "+
			"TASKSCHEDULEID, ENDPOINTID, STATE) values ( '10' , 'Report' , "+
			"'REPORTTASK' , 'install' , 0, '10' , '0' , 'COMMITTED' )"
		};
    
   /**
    * Constructs the DBInstallComp object 'popCoreDBIC'.
    */
   public popCoreDBIC()
   {
      // The name string matches the class name, as in the three drop components.
      name = "popCoreDBIC";
      // Level 70 is the highest of the four components in this document.
      level = 70;
      // Set true here, while all three drop components set it false.
      fStopOnErrors = true;
   }

   /**
    * Installs the db.
    */
   public int install(Connection con, ResourceBundle msges)
      throws SQLException
   {
      // Passes only the connection and the array to the inherited two-argument install and returns
      // its int result unchanged; the ResourceBundle argument is not used in this method.
      return install(con, statements);
   }

}
