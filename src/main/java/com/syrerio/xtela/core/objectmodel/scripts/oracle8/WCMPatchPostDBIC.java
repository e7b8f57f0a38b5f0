/*
 * Upgrades an Oracle schema in place by handing one fixed, ordered list of SQL statements to the
 * inherited install routine of DBInstallComp. The list alters tables and copies staged rows back
 * from temporary tables. It then rebuilds roles, user role grants and access-control permissions
 * for every management server. The constructor sets the superclass fields name, level and
 * fStopOnErrors, and install(Connection, ResourceBundle) forwards the connection together with the
 * shared static array. The statements depend on their order: tables are recreated before being
 * refilled, and placeholder rows must exist before they are copied and later deleted.
 */
package com.syrerio.xtela.core.objectmodel.scripts.oracle8;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * After the schema changes, the list reinstates data held in temporary tables. Collection rows
 * whose collectionID appears in TMPCOLLECTION are deleted first and then reinserted from it, so
 * each staged collection replaces its current row instead of adding a second one. Mapping rows
 * with attribute 'IIS' are removed, and TMPCOLLECTIONMAP is copied in only after the collection
 * rows it may point to are back. Each temporary table is dropped right after its copy, so these
 * steps cannot be repeated once the list has run. Three sequencetable counters, 'wcm_ep', 'qos_ep'
 * and 'wsi_ep', start at 0.
 */
public class WCMPatchPostDBIC extends DBInstallComp
{
	/**
	 * Statements in run order, shared by every instance; the early ones change the schema.
	 * USERTABLE gains TIMEZONEID, and every existing user is set to 'GMT' instead of being left
	 * null. REALTIMEREPORTDATA is emptied before HISTORYCOUNT is added, so no earlier row remains
	 * without it. EVENTMSGPARAMS is dropped, recreated and refilled by SELECT * from
	 * TMPEVENTMSGPARAMS, which needs that table to have the same seven columns in the same order.
	 * The foreign key to GENERICEVENTLOG is added only after the copy, so every copied LOGID must
	 * already match a log row, and deleting a log row afterwards deletes its parameter rows.
	 */
	private static String statements[] =
	{
		" ALTER TABLE USERTABLE ADD TIMEZONEID VARCHAR2(128)",

		" UPDATE USERTABLE SET TIMEZONEID = 'GMT'",
		
		" DELETE FROM REALTIMEREPORTDATA",

		" ALTER TABLE REALTIMEREPORTDATA ADD HISTORYCOUNT NUMBER(10)",

		" ALTER TABLE GENERICEVENTLOG MODIFY EVENTRECORD VARCHAR2(1024)",

		" DROP TABLE EVENTMSGPARAMS",

		" CREATE TABLE EVENTMSGPARAMS ( LOGID NUMBER(10) NOT NULL, LEVELID NUMBER(2) NOT NULL, "
			+ "PARAMINDEX NUMBER(2) NOT NULL, TYPECODE NUMBER(2) NOT NULL, RBNAME VARCHAR2(128) NULL, "
			+ "RBKEY VARCHAR2(64) NULL, PARAMS VARCHAR2(256) NULL )",

		" INSERT INTO EVENTMSGPARAMS SELECT * FROM TMPEVENTMSGPARAMS",
		
		" ALTER TABLE EVENTMSGPARAMS ADD ( FOREIGN KEY (LOGID) REFERENCES GENERICEVENTLOG ON DELETE CASCADE )",

		" DROP TABLE TMPEVENTMSGPARAMS",

		" DELETE FROM RSRCCOLLECTIONMAP WHERE attribute = 'IIS'",

		" DELETE FROM RESOURCECOLLECTION WHERE collectionID IN "
			+ "( SELECT collectionID FROM TMPCOLLECTION )",

		" INSERT INTO RESOURCECOLLECTION SELECT * FROM TMPCOLLECTION",

 		" DROP TABLE TMPCOLLECTION",

		" INSERT INTO RSRCCOLLECTIONMAP SELECT * FROM TMPCOLLECTIONMAP",

		" DROP TABLE TMPCOLLECTIONMAP",

		" DROP TABLE TMPRESOURCEDATA",

 		" CREATE TABLE PROXYPARAMETERS ( ENDPOINT_ID VARCHAR2(16) NOT NULL, "
 			+ "DOMAIN VARCHAR2(255) NOT NULL, REALM VARCHAR2(255) NULL, PROXYTYPE VARCHAR2(16) NULL, "
 			+ "USERNAME VARCHAR2(128) NULL, PASSWD VARCHAR2(256) NULL, PASSWDHASH VARCHAR2(128) NULL )",

		" insert into sequencetable values ( 'wcm_ep' , 0)",
		
		" insert into sequencetable values ( 'qos_ep' , 0)",
		
		" insert into sequencetable values ( 'wsi_ep' , 0)",
	
		" insert into MGMTSERVER values ( '1' , 'dev.example' , 'fake entry for upgrade' , 0, 'fake entry' , 0, 'fake' , 'fake' , 0)",
		
		" insert into ROLE values (3, '1' , 'fake entry' , 'temp fake user role' , 1)",
		
		" insert into ROLE values (4, '1' , 'fake entry' , 'temp fake admin role' , 1)",
		
		" insert into ROLE values (6, '1' , 'fake entry' , 'temp fake install role' , 1)",		
		
		" insert into ROLE values (12, '1' , 'fake entry' , 'temp fake QoS admin privileges' , 1)",
		
		" insert into ROLE values (13, '1' , 'fake entry' , 'temp fake STIR admin privileges' , 1)",
		
		" insert into ROLE values (14, '1' , 'fake entry' , 'temp fake STIP admin privileges' , 1)",
		
		" insert into ROLE values (15, '1' , 'fake entry' , 'temp fake SI admin privileges' , 1)",
		
		" insert into ROLE values (16, '1' , 'fake entry' , 'temp fake log admin privileges' , 1)",
		
		" insert into ROLE values (17, '1' , 'fake entry' , 'temp fake WCM monitor admin privileges' , 1)",
		
		" insert into ROLE values (18, '1' , 'fake entry' , 'temp fake WCM manage admin privileges' , 1)",
		
		" insert into ROLE values (19, '1' , 'fake entry' , 'temp fake QoS viewer privileges' , 1)",
		
		" insert into ROLE values (20, '1' , 'fake entry' , 'temp fake STIP/STIR viewer privileges' , 1)",
		
		" insert into ROLE values (21, '1' , 'fake entry' , 'temp fake SI viewer privileges' , 1)",
		
		" insert into ROLE values (22, '1' , 'fake entry' , 'temp fake WSA viewer privileges' , 1)",
		
		" insert into ROLE values (23, '1' , 'fake entry' , 'temp fake WCM viewer privileges' , 1)",
		
		
		" insert into ROLE SELECT 12, mgmtsrvid, 'qosadmin' , 'QoS admin privileges' , 1 FROM MGMTSERVER WHERE mgmtsrvid NOT IN ( '1' )",
		
		" insert into ROLE SELECT 13, mgmtsrvid, 'stiradmin' , 'STIR admin privileges' , 1 FROM MGMTSERVER WHERE mgmtsrvid NOT IN ( '1' )",
		
		" insert into ROLE SELECT 14, mgmtsrvid, 'stipadmin' , 'STIP admin privileges' , 1 FROM MGMTSERVER WHERE mgmtsrvid NOT IN ( '1' )",
		
		" insert into ROLE SELECT 15, mgmtsrvid, 'siadmin' , 'SI admin privileges' , 1 FROM MGMTSERVER WHERE mgmtsrvid NOT IN ( '1' )",
		
		" insert into ROLE SELECT 16, mgmtsrvid, 'wsaadmin' , 'wsa admin privileges' , 1 FROM MGMTSERVER WHERE mgmtsrvid NOT IN ( '1' )",
		
		" insert into ROLE SELECT 17, mgmtsrvid, 'wcmmonitoradmin' , 'WCM monitor admin privileges' , 1 FROM MGMTSERVER WHERE mgmtsrvid NOT IN ( '1' )",
		
		" insert into ROLE SELECT 18, mgmtsrvid, 'wcmmanageadmin' , 'WCM manage admin privileges' , 1 FROM MGMTSERVER WHERE mgmtsrvid NOT IN ( '1' )",
		
		" insert into ROLE SELECT 19, mgmtsrvid, 'qosviewer' , 'QoS viewer privileges' , 1 FROM MGMTSERVER WHERE mgmtsrvid NOT IN ( '1' )",
		
		" insert into ROLE SELECT 20, mgmtsrvid, 'stiviewer' , 'STIP/STIR viewer privileges' , 1 FROM MGMTSERVER WHERE mgmtsrvid NOT IN ( '1' )",
		
		" insert into ROLE SELECT 21, mgmtsrvid, 'siviewer' , 'SI viewer privileges' , 1 FROM MGMTSERVER WHERE mgmtsrvid NOT IN ( '1' )",
		
		" insert into ROLE SELECT 22, mgmtsrvid, 'wsaviewer' , 'WSA viewer privileges' , 1 FROM MGMTSERVER WHERE mgmtsrvid NOT IN ( '1' )",
		
		" insert into ROLE SELECT 23, mgmtsrvid, 'wcmviewer' , 'WCM viewer privileges' , 1 FROM MGMTSERVER WHERE mgmtsrvid NOT IN ( '1' )",
		
		
 		" insert into PRINCIPALROLEMAP SELECT 12, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' )",
		
		" insert into PRINCIPALROLEMAP SELECT 13, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' )",
		
		" insert into PRINCIPALROLEMAP SELECT 14, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' )",
		
		" insert into PRINCIPALROLEMAP SELECT 15, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' )",
		
		" insert into PRINCIPALROLEMAP SELECT 16, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' )",
		
		" insert into PRINCIPALROLEMAP SELECT 17, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' )",
		
		" insert into PRINCIPALROLEMAP SELECT 18, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' )",
		
		" insert into PRINCIPALROLEMAP SELECT 19, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' )",
		
		" insert into PRINCIPALROLEMAP SELECT 20, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' )",
		
		" insert into PRINCIPALROLEMAP SELECT 21, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' )",
		
		" insert into PRINCIPALROLEMAP SELECT 22, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' )",
	
		" insert into PRINCIPALROLEMAP SELECT 23, mgmtsrvid, userid, mgmtsrvid, 'USER' FROM USERTABLE WHERE userid NOT IN ( 'install' , '0' )",
	
		" insert into ACL values ( 'QoS' , 'QoS service ' )",
		" insert into ACLEntry values ( 'QoS' , 'anyQoSAction' , 0)",
		
		" insert into PermissionRoleMap values ( 'QoS' , 'anyQoSAction' , 12, '1' )",
		" insert into ACLEntry values ( 'QoS' , 'createQoSJob' , 0)",
		
		" insert into PermissionRoleMap values ( 'QoS' , 'createQoSJob' , 12, '1' )",
		" insert into ACLEntry values ( 'QoS' , 'editQoSJob' , 0)",
		
		" insert into PermissionRoleMap values ( 'QoS' , 'editQoSJob' , 12, '1' )",
		" insert into ACLEntry values ( 'QoS' , 'manageQoSJobs' , 0)",
		
		" insert into PermissionRoleMap values ( 'QoS' , 'manageQoSJobs' , 12, '1' )",
		" insert into ACLEntry values ( 'QoS' , 'configureQoSEvents' , 0)",
		
		" insert into PermissionRoleMap values ( 'QoS' , 'configureQoSEvents' , 12, '1' )",
		" insert into ACLEntry values ( 'QoS' , 'examineQoSEventLog' , 0)",
		
		" insert into PermissionRoleMap values ( 'QoS' , 'examineQoSEventLog' , 12, '1' )",
		" insert into PermissionRoleMap values ( 'QoS' , 'examineQoSEventLog' , 19, '1' )",
		" insert into ACLEntry values ( 'QoS' , 'viewCurrentQoS' , 0)",
		
		" insert into PermissionRoleMap values ( 'QoS' , 'viewCurrentQoS' , 12, '1' )",
		" insert into PermissionRoleMap values ( 'QoS' , 'viewCurrentQoS' , 19, '1' )",
		" insert into ACL values ( 'STIR' , 'STIR service ' )",
		" insert into ACLEntry values ( 'STIR' , 'anySTIRAction' , 0)",
		
		" insert into PermissionRoleMap values ( 'STIR' , 'anySTIRAction' , 13, '1' )",
		" insert into ACLEntry values ( 'STIR' , 'recordTransaction' , 0)",
		
		" insert into PermissionRoleMap values ( 'STIR' , 'recordTransaction' , 13, '1' )",
		" insert into ACLEntry values ( 'STIR' , 'downloadTransactionRecorder' , 0)",
		
		" insert into PermissionRoleMap values ( 'STIR' , 'downloadTransactionRecorder' , 6, '1' )",
		" insert into PermissionRoleMap values ( 'STIR' , 'downloadTransactionRecorder' , 13, '1' )",
		" insert into ACLEntry values ( 'STIR' , 'editTransaction' , 0)",
		
		" insert into PermissionRoleMap values ( 'STIR' , 'editTransaction' , 13, '1' )",
		" insert into ACLEntry values ( 'STIR' , 'deleteTransaction' , 0)",
		
		" insert into PermissionRoleMap values ( 'STIR' , 'deleteTransaction' , 13, '1' )",
		" insert into ACL values ( 'STIP' , 'STIP service ' )",
		" insert into ACLEntry values ( 'STIP' , 'anySTIPAction' , 0)",
		
		" insert into PermissionRoleMap values ( 'STIP' , 'anySTIPAction' , 14, '1' )",
		" insert into ACLEntry values ( 'STIP' , 'createTransactionPlayback' , 0)",
		
		" insert into PermissionRoleMap values ( 'STIP' , 'createTransactionPlayback' , 14, '1' )",
		" insert into ACLEntry values ( 'STIP' , 'editTransactionPlayback' , 0)",
		
		" insert into PermissionRoleMap values ( 'STIP' , 'editTransactionPlayback' , 14, '1' )",
		" insert into ACLEntry values ( 'STIP' , 'manageSTIJobs' , 0)",
		
		" insert into PermissionRoleMap values ( 'STIP' , 'manageSTIJobs' , 14, '1' )",
		" insert into ACLEntry values ( 'STIP' , 'configureSTIEvents' , 0)",
		
		" insert into PermissionRoleMap values ( 'STIP' , 'configureSTIEvents' , 14, '1' )",
		" insert into ACLEntry values ( 'STIP' , 'examineSTIEventLog' , 0)",
		
		" insert into PermissionRoleMap values ( 'STIP' , 'examineSTIEventLog' , 13, '1' )",
		" insert into PermissionRoleMap values ( 'STIP' , 'examineSTIEventLog' , 14, '1' )",
		" insert into PermissionRoleMap values ( 'STIP' , 'examineSTIEventLog' , 20, '1' )",
		" insert into ACLEntry values ( 'STIP' , 'viewSTIGraph' , 0)",
		
		" insert into PermissionRoleMap values ( 'STIP' , 'viewSTIGraph' , 13, '1' )",
		" insert into PermissionRoleMap values ( 'STIP' , 'viewSTIGraph' , 14, '1' )",
		" insert into PermissionRoleMap values ( 'STIP' , 'viewSTIGraph' , 20, '1' )",
		" insert into ACL values ( 'SI' , 'SI service ' )",
		" insert into ACLEntry values ( 'SI' , 'anySIAction' , 0)",
		
		" insert into PermissionRoleMap values ( 'SI' , 'anySIAction' , 15, '1' )",
		" insert into ACLEntry values ( 'SI' , 'createInvestigation' , 0)",
		
		" insert into PermissionRoleMap values ( 'SI' , 'createInvestigation' , 15, '1' )",
		" insert into ACLEntry values ( 'SI' , 'editInvestigation' , 0)",
		
		" insert into PermissionRoleMap values ( 'SI' , 'editInvestigation' , 15, '1' )",
		" insert into ACLEntry values ( 'SI' , 'manageSIJobs' , 0)",
		
		" insert into PermissionRoleMap values ( 'SI' , 'manageSIJobs' , 15, '1' )",
		" insert into ACLEntry values ( 'SI' , 'configureSIEvents' , 0)",
		
		" insert into PermissionRoleMap values ( 'SI' , 'configureSIEvents' , 15, '1' )",
		" insert into ACLEntry values ( 'SI' , 'examineSIEventLog' , 0)",
		
		" insert into PermissionRoleMap values ( 'SI' , 'examineSIEventLog' , 15, '1' )",
		" insert into PermissionRoleMap values ( 'SI' , 'examineSIEventLog' , 21, '1' )",
		" insert into ACLEntry values ( 'SI' , 'viewInvestigationResults' , 0)",
		
		" insert into PermissionRoleMap values ( 'SI' , 'viewInvestigationResults' , 15, '1' )",
		" insert into PermissionRoleMap values ( 'SI' , 'viewInvestigationResults' , 21, '1' )",
		" insert into ACL values ( 'WCM' , 'WCM service ' )",
		" insert into ACLEntry values ( 'WCM' , 'manageWCMJobs' , 0)",
		
		" insert into PermissionRoleMap values ( 'WCM' , 'manageWCMJobs' , 17, '1' )",
		" insert into PermissionRoleMap values ( 'WCM' , 'manageWCMJobs' , 18, '1' )",
		" insert into ACLEntry values ( 'WCM' , 'configureWCMEvents' , 0)",
		
		" insert into PermissionRoleMap values ( 'WCM' , 'configureWCMEvents' , 17, '1' )",
		" insert into PermissionRoleMap values ( 'WCM' , 'configureWCMEvents' , 18, '1' )",
		" insert into ACLEntry values ( 'WCM' , 'anyWCMMonitorAction' , 0)",
		
		" insert into PermissionRoleMap values ( 'WCM' , 'anyWCMMonitorAction' , 17, '1' )",
		" insert into ACLEntry values ( 'WCM' , 'createWCMMonitor' , 0)",
		
		" insert into PermissionRoleMap values ( 'WCM' , 'createWCMMonitor' , 17, '1' )",
		" insert into ACLEntry values ( 'WCM' , 'editWCMMonitor' , 0)",
		
		" insert into PermissionRoleMap values ( 'WCM' , 'editWCMMonitor' , 17, '1' )",
		" insert into ACLEntry values ( 'WCM' , 'anyWCMManageAction' , 0)",
		
		" insert into PermissionRoleMap values ( 'WCM' , 'anyWCMManageAction' , 18, '1' )",
		" insert into ACLEntry values ( 'WCM' , 'createWCMManage' , 0)",
		
		" insert into PermissionRoleMap values ( 'WCM' , 'createWCMManage' , 18, '1' )",
		" insert into ACLEntry values ( 'WCM' , 'editWCMManage' , 0)",
		
		" insert into PermissionRoleMap values ( 'WCM' , 'editWCMManage' , 18, '1' )",
		" insert into ACLEntry values ( 'WCM' , 'examineWCMEventLog' , 0)",
		
		" insert into PermissionRoleMap values ( 'WCM' , 'examineWCMEventLog' , 17, '1' )",
		" insert into PermissionRoleMap values ( 'WCM' , 'examineWCMEventLog' , 18, '1' )",
		" insert into PermissionRoleMap values ( 'WCM' , 'examineWCMEventLog' , 23, '1' )",
		" insert into ACLEntry values ( 'WCM' , 'WCMReporting' , 0)",
		
		" insert into PermissionRoleMap values ( 'WCM' , 'WCMReporting' , 17, '1' )",
		" insert into PermissionRoleMap values ( 'WCM' , 'WCMReporting' , 18, '1' )",
		" insert into PermissionRoleMap values ( 'WCM' , 'WCMReporting' , 23, '1' )",
		" insert into ACL values ( 'Data' , 'Data service ' )",
		" insert into ACLEntry values ( 'Data' , 'anyDataAction' , 0)",
		
		" insert into PermissionRoleMap values ( 'Data' , 'anyDataAction' , 16, '1' )",
		" insert into ACLEntry values ( 'Data' , 'createDataCollectionJob' , 0)",
		
		" insert into PermissionRoleMap values ( 'Data' , 'createDataCollectionJob' , 16, '1' )",
		" insert into ACLEntry values ( 'Data' , 'editDataCollectionJob' , 0)",
		
		" insert into PermissionRoleMap values ( 'Data' , 'editDataCollectionJob' , 16, '1' )",
		" insert into ACLEntry values ( 'Data' , 'manageWSAJobs' , 0)",
		
		" insert into PermissionRoleMap values ( 'Data' , 'manageWSAJobs' , 16, '1' )",
		" insert into ACLEntry values ( 'Data' , 'configureWSAEvents' , 0)",
		
		" insert into PermissionRoleMap values ( 'Data' , 'configureWSAEvents' , 16, '1' )",
		" insert into ACLEntry values ( 'Data' , 'examineWSAEventLog' , 0)",
		
		" insert into PermissionRoleMap values ( 'Data' , 'examineWSAEventLog' , 16, '1' )",
		" insert into PermissionRoleMap values ( 'Data' , 'examineWSAEventLog' , 22, '1' )",
		" insert into ACLEntry values ( 'Data' , 'configureWSMDataCollection' , 0)",
		
		" insert into PermissionRoleMap values ( 'Data' , 'configureWSMDataCollection' , 12, '1' )",
		" insert into PermissionRoleMap values ( 'Data' , 'configureWSMDataCollection' , 13, '1' )",
		" insert into PermissionRoleMap values ( 'Data' , 'configureWSMDataCollection' , 14, '1' )",
		" insert into PermissionRoleMap values ( 'Data' , 'configureWSMDataCollection' , 15, '1' )",
		" insert into ACLEntry values ( 'Data' , 'configureReportDataCollection' , 0)",
		
		" insert into PermissionRoleMap values ( 'Data' , 'configureReportDataCollection' , 17, '1' )",
		" insert into PermissionRoleMap values ( 'Data' , 'configureReportDataCollection' , 18, '1' )",
		" insert into ACL values ( 'System' , 'System service ' )",
		" insert into ACLEntry values ( 'System' , 'anySystemAction' , 0)",
		
		" insert into PermissionRoleMap values ( 'System' , 'anySystemAction' , 4, '1' )",
		" insert into ACLEntry values ( 'System' , 'createEventResponses' , 0)",
		
		" insert into PermissionRoleMap values ( 'System' , 'createEventResponses' , 4, '1' )",
		" insert into ACLEntry values ( 'System' , 'configureSystemEvents' , 0)",
		
		" insert into PermissionRoleMap values ( 'System' , 'configureSystemEvents' , 4, '1' )",
		" insert into ACLEntry values ( 'System' , 'manageAccounts' , 0)",
		
		" insert into PermissionRoleMap values ( 'System' , 'manageAccounts' , 4, '1' )",
		" insert into ACLEntry values ( 'System' , 'examineSystemEventLog' , 0)",
		
		" insert into PermissionRoleMap values ( 'System' , 'examineSystemEventLog' , 4, '1' )",
		" insert into ACLEntry values ( 'System' , 'manageApplicationData' , 0)",
		
		" insert into PermissionRoleMap values ( 'System' , 'manageApplicationData' , 4, '1' )",
		" insert into ACLEntry values ( 'System' , 'modifyEndpoint' , 0)",
		
		" insert into PermissionRoleMap values ( 'System' , 'modifyEndpoint' , 4, '1' )",
		" insert into ACL values ( 'Global' , 'Global service ' )",
		" insert into ACLEntry values ( 'Global' , 'anyGlobalAction' , 0)",
		
		" insert into PermissionRoleMap values ( 'Global' , 'anyGlobalAction' , 3, '1' )",
		" insert into ACLEntry values ( 'Global' , 'loginUser' , 0)",
		
		" insert into PermissionRoleMap values ( 'Global' , 'loginUser' , 3, '1' )",
		" insert into ACLEntry values ( 'Global' , 'changePassword' , 0)",
		
		" insert into PermissionRoleMap values ( 'Global' , 'changePassword' , 3, '1' )",
		" insert into ACLEntry values ( 'Global' , 'viewAllEndpoints' , 0)",
		
		" insert into PermissionRoleMap values ( 'Global' , 'viewAllEndpoints' , 4, '1' )",
		" insert into ACLEntry values ( 'Global' , 'viewAllJobs' , 0)",
		
		" insert into PermissionRoleMap values ( 'Global' , 'viewAllJobs' , 4, '1' )",
		" insert into ACLEntry values ( 'Global' , 'examineGlobalEventLog' , 0)",
		
		" insert into PermissionRoleMap values ( 'Global' , 'examineGlobalEventLog' , 4, '1' )",
		" insert into ACLEntry values ( 'Global' , 'viewLogFiles' , 0)",
		
		" insert into PermissionRoleMap values ( 'Global' , 'viewLogFiles' , 4, '1' )",
		" insert into ACLEntry values ( 'Global' , 'viewLicense' , 0)",
		
		" insert into PermissionRoleMap values ( 'Global' , 'viewLicense' , 4, '1' )",
		
		" CREATE VIEW TMPPERMROLEVIEW ( ACLNAME, ENTRYNAME, ROLEID, SRVID ) AS SELECT * FROM PERMISSIONROLEMAP WHERE mgmtsrvid = '1'",

		" insert into PERMISSIONROLEMAP SELECT v.ACLNAME, v.ENTRYNAME, v.ROLEID, m.mgmtsrvid FROM TMPPERMROLEVIEW v, MGMTSERVER m WHERE m.mgmtsrvid NOT IN ( '1' )",

		" DROP VIEW TMPPERMROLEVIEW",

		" delete from PERMISSIONROLEMAP where mgmtsrvid = '1'",
		
		" delete from ROLE where mgmtsrvid = '1'",
		
		" delete from MGMTSERVER where mgmtsrvid = '1'"
	};

	/**
	 * Fixes the three inherited settings for every instance: the name matches the class name,
	 * level is 100 and fStopOnErrors is true. Because they are set here, they are already in place
	 * whenever install is called on the object.
	 */
	public WCMPatchPostDBIC()
	{
		super.name = "WCMPatchPostDBIC";
		super.level = 100;
		super.fStopOnErrors = true;
	}

	/**
	 * Running the list builds access control around a placeholder management server '1'. A
	 * MGMTSERVER row and roles 3, 4, 6 and 12 to 23 are created for it, and each ACL entry is
	 * granted to placeholder roles, for example 'configureWSMDataCollection' to roles 12 through
	 * 15. Roles 12 to 23 are then created for each other server by selecting from MGMTSERVER where
	 * mgmtsrvid is not '1'. Every user other than 'install' and '0' receives all twelve of those
	 * roles, keyed by that user's own mgmtsrvid. The resources argument is not used.
	 */
	public int install( Connection dbConnection, ResourceBundle resources )
		throws SQLException
	{
		// TMPPERMROLEVIEW selects the placeholder permission rows, and the next statement pairs
		// each of them with every MGMTSERVER row other than '1' in a cross join. With servers 'A'
		// and 'B', the row ('QoS', 'viewCurrentQoS', 19, '1') becomes one row for 'A' and one for
		// 'B'. The view is then dropped, and permission rows, roles and finally the server row for
		// '1' are deleted, most dependent first. With no other server, nothing is copied and no
		// role 12 to 23 rows are made, yet the placeholders are still removed. The inherited
		// result is returned unchanged, and an SQLException propagates.
		return super.install( dbConnection, statements );
	}
}
