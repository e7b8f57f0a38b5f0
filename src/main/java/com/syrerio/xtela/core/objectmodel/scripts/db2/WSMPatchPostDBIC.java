/*
 * Applies a fixed post-patch sequence of SQL statements to a DB2 database through the shared
 * installer base class. The statements copy saved rows from TEMP* tables back into the live tables
 * and rebind rows to the current management server's MGMTSRVID. They then drop the TEMP* tables,
 * seed extra sequence rows and grant a set of role numbers to ordinary users. The constructor
 * fills in the inherited settings, and install hands the connection and the statement list to the
 * base class.
 */
package com.syrerio.xtela.core.objectmodel.scripts.db2;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

public class WSMPatchPostDBIC extends DBInstallComp {
   /**
    * Order is significant: each DELETE clears a table before its TEMP copy is reinserted, and the
    * DROP TABLE statements come only after every SELECT from the TEMP tables has run. The UPDATE
    * on ENDPOINT has no WHERE, so it touches every row present when it runs, including the UUID
    * '0' row inserted just before it. The many ( SELECT MGMTSRVID FROM MGMTSERVER ) subqueries
    * rely on MGMTSERVER holding a single row after its restore; under standard SQL, a scalar
    * subquery returning several rows makes the statement fail. The closing PRINCIPALROLEMAP
    * inserts cover role numbers 3, 4 and 12 through 23, fourteen statements in all. Each adds one
    * row per user outside 'install', '0' and 'admin'. For example, five such users yield 14 × 5 =
    * 70 new rows.
    */
   private static String[] sqlStatements = {" DELETE FROM SEQUENCETABLE", " INSERT INTO SEQUENCETABLE SELECT * FROM TEMPSEQUENCE", " DELETE FROM MGMTSERVER", " INSERT INTO MGMTSERVER SELECT * FROM TEMPMGMTSERVER", " DELETE FROM USERTABLE", " INSERT INTO USERTABLE SELECT * FROM TEMPUSERTABLE", " INSERT INTO ENDPOINT SELECT * FROM TEMPENDPOINT WHERE UUID = '0'", " UPDATE ENDPOINT SET UUID = ( SELECT MGMTSRVID FROM MGMTSERVER ), DESCRIPTION = 'TIMS Endpoint'", " INSERT INTO ENDPOINT SELECT * FROM TEMPENDPOINT", " INSERT INTO TASK SELECT * FROM TEMPTASK", " INSERT INTO TASKMAP SELECT * FROM TEMPTASKMAP", " INSERT INTO TASKMAP SELECT '10' , MGMTSRVID, 'COMMITTED' from MGMTSERVER", " INSERT INTO TASKSCHEDULE SELECT * FROM TEMPTASKSCHEDULE WHERE SCHEDULEID != '0'", " INSERT INTO TASKSCHEDULE (SCHEDULEID, NAME, DESCR, STARTNOW, RUNFOREVER, INNERUNITTYPE, NUMINNERUNITS, SCHEDTYPE, RUNSUN, RUNMON, RUNTUE, RUNWED, RUNTHU, RUNFRI, RUNSAT) values ( '2' , 'wsa' , 'wsa stage-to-production' , 0, 1, 'hours' , 24, 'repeating_daysofweek' , 0, 0, 0, 0, 0, 0, 0)", " INSERT INTO CRAWLERTASKCONSTRAINTS SELECT * FROM TEMPCRAWLERCONSTRAINTS", " INSERT INTO CRAWLERTASKPARAMETERS SELECT * FROM TEMPCRAWLERPARAMETERS", " INSERT INTO CSWITASKPARAMETERS SELECT * FROM TEMPCSWIPARAMETERS", " INSERT INTO EAATASKCONSTRAINTS SELECT * FROM TEMPEAACONSTRAINTS", " INSERT INTO EAATASKPARAMETERS SELECT * FROM TEMPEAAPARAMETERS", " INSERT INTO STMTASKCONSTRAINTS SELECT * FROM TEMPSTMCONSTRAINTS", " INSERT INTO STMTRANSCONSTRAINTS SELECT * FROM TEMPTRANSCONSTRAINTS", " INSERT INTO STMTASKPARAMETERS SELECT * FROM TEMPSTMPARAMETERS", " UPDATE ROLE SET MGMTSRVID = ( SELECT MGMTSRVID FROM MGMTSERVER )", " UPDATE PERMISSIONROLEMAP SET MGMTSRVID = ( SELECT MGMTSRVID FROM MGMTSERVER )", " UPDATE PRINCIPALROLEMAP SET MGMTSRVID = ( SELECT MGMTSRVID FROM MGMTSERVER ) WHERE RESOURCETYPE != 'MGMTSERVER'", " UPDATE PRINCIPALROLEMAP SET RESOURCEID = ( SELECT MGMTSRVID FROM MGMTSERVER ) WHERE RESOURCETYPE = 'MGMTSERVER'", " UPDATE PRINCIPALROLEMAP SET ROLEMGMTSRVID = ( SELECT MGMTSRVID FROM MGMTSERVER )", " INSERT INTO PRINCIPALROLEMAP SELECT * FROM TEMPPRINCIPALROLEMAP WHERE RESOURCETYPE = 'ENDPOINT'", " DROP TABLE TEMPSEQUENCE", " DROP TABLE TEMPMGMTSERVER", " DROP TABLE TEMPUSERTABLE", " DROP TABLE TEMPENDPOINT", " DROP TABLE TEMPTASK", " DROP TABLE TEMPTASKMAP", " DROP TABLE TEMPTASKSCHEDULE", " DROP TABLE TEMPCRAWLERCONSTRAINTS", " DROP TABLE TEMPCRAWLERPARAMETERS", " DROP TABLE TEMPCSWIPARAMETERS", " DROP TABLE TEMPEAACONSTRAINTS", " DROP TABLE TEMPEAAPARAMETERS", " DROP TABLE TEMPSTMCONSTRAINTS", " DROP TABLE TEMPTRANSCONSTRAINTS", " DROP TABLE TEMPSTMPARAMETERS", " DROP TABLE TEMPPRINCIPALROLEMAP", " insert into sequencetable values ( 'wcm_ep' , 0)", " insert into sequencetable values ( 'qos_ep' , 0)", " insert into sequencetable values ( 'wsi_ep' , 0)", " insert into sequencetable values ( 'CSWITaskParametersid' , 100)", " insert into sequencetable values ( 'scheduleID' , 100)", " insert into PRINCIPALROLEMAP SELECT 3, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )", " insert into PRINCIPALROLEMAP SELECT 4, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )", " insert into PRINCIPALROLEMAP SELECT 12, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )", " insert into PRINCIPALROLEMAP SELECT 13, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )", " insert into PRINCIPALROLEMAP SELECT 14, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )", " insert into PRINCIPALROLEMAP SELECT 15, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )", " insert into PRINCIPALROLEMAP SELECT 16, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )", " insert into PRINCIPALROLEMAP SELECT 17, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )", " insert into PRINCIPALROLEMAP SELECT 18, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )", " insert into PRINCIPALROLEMAP SELECT 19, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )", " insert into PRINCIPALROLEMAP SELECT 20, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )", " insert into PRINCIPALROLEMAP SELECT 21, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )", " insert into PRINCIPALROLEMAP SELECT 22, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )", " insert into PRINCIPALROLEMAP SELECT 23, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' , 'admin' )"};

   /**
    * Sets the name, level and error flag inherited from DBInstallComp; the level 100 is passed
    * through unchanged.
    */
   public WSMPatchPostDBIC() {
      super.name = "WSMPatchPostDBIC";
      super.level = 100;
      // Enables the base class's stop-on-errors flag for this component's statement run.
      super.fStopOnErrors = true;
   }

   /**
    * Delegates to the base class with the static statement list and returns its int result. The
    * ResourceBundle argument is not consulted here.
    */
   public int install(Connection aconn, ResourceBundle fp) throws SQLException {
      return super.install(aconn, sqlStatements);
   }
}
