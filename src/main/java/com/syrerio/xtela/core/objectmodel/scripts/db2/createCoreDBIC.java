/*
 * Builds the core DB2 schema as one static array of DDL strings and exposes it through a single
 * install entry point. The constructor fills the inherited name, level and stop-on-errors fields.
 * install(Connection, ResourceBundle) hands the connection and the array to the inherited
 * two-argument install and returns its int. Order inside the array matters: every ALTER TABLE that
 * adds a primary key comes after the CREATE TABLE for the same table, and the one CREATE INDEX
 * follows the table it indexes. No state is kept beyond the static array and the inherited fields.
 */
package com.syrerio.xtela.core.objectmodel.scripts.db2;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * No statement here declares a foreign key, so the database enforces no link between tables, and
 * the only ordering rule is that each table's CREATE comes before its own ALTER or index.
 * Linked-looking columns repeat widths by hand: USERTABLE, ROLE, PRINCIPALROLEMAP and
 * PERMISSIONROLEMAP all reuse the VARCHAR(18) of MGMTSERVER.MGMTSRVID. Widening one such column
 * means editing every table that repeats it. Times are also stored two ways. CREATIONTIMESTAMP,
 * EVENT_TIME_STAMP and REPORTDATE are BIGINT, while EXPIRY_DATE, STARTDATETIME and STATUS_TIME are
 * TIMESTAMP, so code writing them must bind the matching Java type.
 */
public class createCoreDBIC extends DBInstallComp 
{

	/**
	 * Each element is one complete DDL statement built by concatenating fragments. Every join
	 * keeps whitespace on at least one side, as in "NOT NULL" + " ) ", so tokens never fuse; keep
	 * that spacing when editing a fragment. Every column named in an ADD PRIMARY KEY is declared
	 * NOT NULL in its CREATE, which DB2 requires before it accepts the key, so a new key column
	 * must be NOT NULL too. QDATA, EVENTMSGPARAMS, HISTORICALREPORTDATA and PROXYPARAMETERS get no
	 * primary key, so duplicate rows can exist there. XMLDOCUMENT is a CLOB capped at 10 megabytes
	 * per row.
	 */
	private static String sqlStatements[] = {	

			" CREATE TABLE QDATA " +
			" ( " +
	    	"   QVERSION VARCHAR(10) NOT NULL, " +
	        "   QNAME VARCHAR(100) NOT NULL, " +
	        "   QBODY VARCHAR(1800) NOT NULL " +
	        " ) ",

			//SEQUENCETABLE
	        " CREATE TABLE SEQUENCETABLE " +
	        " ( " +
	        "   NAME VARCHAR(30) NOT NULL, " +
	        "   VAL INTEGER " +
	        " ) ",

	        //SEQUENCETABLE
	        " ALTER TABLE SEQUENCETABLE " +
	        " ADD PRIMARY KEY (NAME) ",

	        // CERTIFICATE
	        " CREATE TABLE CERTIFICATE " +
	        " ( " +
	        "   CERTIFICATEID INTEGER NOT NULL, " +
	        "   CERTIFICATENAME VARCHAR(128), " +
	        "   CERTIFICATETYPE VARCHAR(30), " +
	        "   ISSUER VARCHAR(128), " +
	        "   CONTENTS VARCHAR(1024), " +
	        "   EXPIRY_DATE TIMESTAMP " +
	        " ) ",

	        // CERTIFICATE
	        " ALTER TABLE CERTIFICATE " +
	        " ADD PRIMARY KEY (CERTIFICATEID) ",

	        // MGMTSERVER
	        " CREATE TABLE MGMTSERVER " +
	        " ( " +
	        "   MGMTSRVID VARCHAR(18) NOT NULL, " +
	        "   ADMINDOMAIN_NAME VARCHAR(50), " +
	        "   DESCR VARCHAR(50), " +
	        "   LOCAL_FOREIGN_FLAG SMALLINT, " +
	        "   MGMTSRV_URL VARCHAR(255), " +
	        "   CREDS_LIFETIME INTEGER, " +
	        "   DEFAULT_PROTOCOL VARCHAR(10), " +
	        "   PASSWORD VARCHAR(50), " +
	        "   CERTIFICATEID INTEGER " +	        
	        " ) ",
			
	        // MGMTSERVER
	        " ALTER TABLE MGMTSERVER " +
	        " ADD PRIMARY KEY (MGMTSRVID) ",

	        // USERTABLE
	        " CREATE TABLE USERTABLE " +
	        " ( " +
	        "   USERID VARCHAR(18) NOT NULL, " +
	        "   MGMTSRVID VARCHAR(18) NOT NULL, " +
	        "   USERNAME VARCHAR(50) NOT NULL, " +
	        "   DESCR VARCHAR(50), " +
	        "   PASSWORD VARCHAR(50), " +
	        "   CERTIFICATEID INTEGER, " +
	        "   TIMEZONEID VARCHAR(128)  " +
	        " ) ",
	        
	        // USERTABLE
	        " ALTER TABLE USERTABLE " +
	        " ADD PRIMARY KEY (USERID, MGMTSRVID) ",

	        // Endpoints
	        " CREATE TABLE ENDPOINT " +
	        " ( " +
	        "   UUID VARCHAR(16) NOT NULL, " +
	        "   NAME VARCHAR(255) NOT NULL, " +
	        "   DESCRIPTION VARCHAR(255), " +
	        "   ADMINDOMAINNAME VARCHAR(255), " +
	        "   IPADDRESS VARCHAR(255), " +
	        "   OWNER_USERID VARCHAR(18), " +
	        "   OWNER_MGMTSRVID VARCHAR(18), " +
	        "   PASSWORD VARCHAR(50), " +
	        "   CERTIFICATEID INTEGER, " +
	        "   CREATOR VARCHAR(255), " +
	        "   CREATIONTIMESTAMP BIGINT NOT NULL, " +
	        "   FEATURES INTEGER, " +
	        "   APPDATA VARCHAR(255), " +
	        "   STATE VARCHAR(128), " +
	        "   GMTOFFSET VARCHAR(6), " +
	        "   VERSION VARCHAR(10) " +
	        " ) ",

	        // Endpoints
	        " ALTER TABLE ENDPOINT " +
	        " ADD PRIMARY KEY (UUID) ",

	        // Resource Type
	        " CREATE TABLE RESOURCETYPE " +
	        " ( " +
	        "     RESOURCETYPE       VARCHAR(18) NOT NULL " +
	        " ) ",

	        // Resource Type
	        " ALTER TABLE RESOURCETYPE " +
	        " ADD PRIMARY KEY (RESOURCETYPE) ",

	        // Resource Collection
	        " CREATE TABLE RESOURCECOLLECTION " +
	        " ( " +
	        "     collectionID       VARCHAR(18) NOT NULL, " +
	        "     name               VARCHAR(50) NOT NULL, " +
	        "     description        VARCHAR(128), " +
	        "     collectiontype     VARCHAR(18) NOT NULL" +
	        " ) ",
	        
	        // Resource Collection
	        " ALTER TABLE RESOURCECOLLECTION " +
	        " ADD PRIMARY KEY (collectionID) ",

	        // Mapping table between the resources and resource collections.
	        " CREATE TABLE RSRCCOLLECTIONMAP " +
	        " ( " +
	        "   collectionID VARCHAR(18) NOT NULL, " +
	        "   resourceID VARCHAR(18) NOT NULL, " +
	        "   resourcetype VARCHAR(18) NOT NULL," +
	        "   attribute VARCHAR(32)," +
	        "   resourcedata VARCHAR(255)" +
	        " ) ",

	        " ALTER TABLE RSRCCOLLECTIONMAP " +
	        " ADD PRIMARY KEY (collectionID, resourceID) ",
	        
	        // Role Definition
	        " CREATE TABLE ROLE " +
	        " ( " +
	        "   ROLEID          INTEGER NOT NULL, " +
	        "   MGMTSRVID VARCHAR(18) NOT NULL," +
	        "   ROLENAME        VARCHAR(18) NOT NULL, " +
	        "   DESCRIPTION     VARCHAR(100), " +
	        "   ROLE_TYPE       INTEGER" +
	        " ) ",

	        // Role Definition
	        " ALTER TABLE ROLE " +
	        " ADD PRIMARY KEY (ROLEID, MGMTSRVID) ",
	        
	        // Mappings between principals and roles
	        " CREATE TABLE PRINCIPALROLEMAP " +
	        " ( " +
	        "   ROLEID INTEGER NOT NULL, " +
	        "   ROLEMGMTSRVID VARCHAR(18) NOT NULL, " +
	        "   RESOURCEID VARCHAR(18) NOT NULL, " +
	        "   MGMTSRVID VARCHAR(18) NOT NULL, " +
	        "   RESOURCETYPE VARCHAR(18) NOT NULL " +
	        " ) ",

	        " ALTER TABLE PRINCIPALROLEMAP " +
	        " ADD PRIMARY KEY (ROLEID, ROLEMGMTSRVID, RESOURCEID, MGMTSRVID, RESOURCETYPE) ",
	        
	        // The following 3 tables store the permissions for the API in the case of a
	        // Role based decision making.
	        " CREATE TABLE ACL " +
	        " ( " +
	        "   ACLNAME VARCHAR(50) NOT NULL, " +
	        "   SERVICENAME VARCHAR(50) " +
	        " ) ",
	        
	        " ALTER TABLE ACL " +
	        " ADD PRIMARY KEY (ACLNAME) ",

	        " CREATE TABLE ACLENTRY " +
	        " ( " +
	        "   ACLNAME VARCHAR(50) NOT NULL, " +
	        "   ELEMENTNAME VARCHAR(50) NOT NULL, " +
	        "   UNAUTHENTICATED SMALLINT " +
	        " ) ",
	        
	        " ALTER TABLE ACLENTRY " +
	        " ADD PRIMARY KEY (ACLNAME, ELEMENTNAME) ",

	        " CREATE TABLE PERMISSIONROLEMAP " +
	        " ( " +
	        "   ACLNAME VARCHAR(50) NOT NULL, " +
	        "   ELEMENTNAME VARCHAR(50) NOT NULL, " +
	        "   ROLEID INTEGER NOT NULL, " +
	        "   MGMTSRVID VARCHAR(18) NOT NULL " +
	        " ) ",

	        " ALTER TABLE PERMISSIONROLEMAP " +
	        " ADD PRIMARY KEY (ACLNAME, ELEMENTNAME, ROLEID, MGMTSRVID) ",
	        
	        // TASK SCHEDULE
	        " CREATE TABLE TASKSCHEDULE " +
	        " ( " +
	        "   SCHEDULEID VARCHAR(16) NOT NULL, " +
	        "   NAME VARCHAR(255), " +
	        "   DESCR VARCHAR(255), " +
	        "   STARTNOW SMALLINT, " +
	        "   RUNFOREVER SMALLINT, " +
	        "   STARTDATETIME TIMESTAMP, " +
	        "   ENDDATETIME TIMESTAMP, " +
	        "   INNERUNITTYPE VARCHAR(50), " +
	        "   NUMINNERUNITS INTEGER, " +
	        "   TIMEZONE VARCHAR(50), " +
	        "   SCHEDTYPE VARCHAR(50), " +
	        "   STARTTIME VARCHAR(20), " +
	        "   ENDTIME VARCHAR(20), " +
	        "   RUNSUN SMALLINT, " +
	        "   RUNMON SMALLINT, " +
	        "   RUNTUE SMALLINT, " +
	        "   RUNWED SMALLINT, " +
	        "   RUNTHU SMALLINT, " +
	        "   RUNFRI SMALLINT, " +
	        "   RUNSAT SMALLINT " +      
	        " ) ",

	        // TASK SCHEDULE
	        " ALTER TABLE TASKSCHEDULE " +
	        " ADD PRIMARY KEY (SCHEDULEID) ",  
	        	        
	        // GenericTask.
	        " CREATE TABLE TASK " +
	        " ( " +
	        "   UUID VARCHAR(16) NOT NULL, " +
	        "   NAME VARCHAR(255) NOT NULL, " +
	        "   TYPE VARCHAR(128) NOT NULL, " +	        
	        "   DESCRIPTION VARCHAR(255), " +
	        "   CREATOR VARCHAR(255), " +
	        "   CREATIONTIMESTAMP BIGINT NOT NULL, " +
	        "   TASKCONSTRAINTSID VARCHAR(16), " +
	        "   TASKPARAMETERSID VARCHAR(16), " +
	        "   TASKSCHEDULEID VARCHAR(16), " +
	        "   ENDPOINTID VARCHAR(1024), " +
	        "   STATE VARCHAR(128), " +
	        "   PRIORITYLISTID VARCHAR(16), " +
	        "   REPORTTYPE VARCHAR(16) " +
	        " ) ",

	        // GenericTask
	        " ALTER TABLE TASK " +
	        " ADD PRIMARY KEY (UUID) ",
	        
	        // Task to Endpoint Mapping Table which stored information of the state of the task.
	        " CREATE TABLE TASKMAP " +
	        " ( " +
	        "   TASKID VARCHAR(16) NOT NULL, " +
	        "   ENDPOINTID VARCHAR(16) NOT NULL, " +
	        "   STATE VARCHAR(128) " +
	        " ) ",
	        
	        " ALTER TABLE TASKMAP " +
	        " ADD PRIMARY KEY (TASKID, ENDPOINTID) ",
	        
	        // Event Table 
	        " CREATE TABLE EVENT " +
	        " ( " +
	        "   EVENT_ID VARCHAR(18) NOT NULL, " +
	        "   EVENT_RBNAME VARCHAR(50), " +
	        "   EVENT_RBKEY VARCHAR(50) " +
	        " ) ",
	        
	        // Event table
	        " ALTER TABLE EVENT " +
	        " ADD PRIMARY KEY (EVENT_ID) ",	        	        	        

	        // Generic event log
  	        " CREATE TABLE GENERICEVENTLOG " +
	        " ( " +
	        "   LOGID INTEGER NOT NULL, " +
	        "   RECORDID VARCHAR(32), " +
	        "   EVENT_ID VARCHAR(18), " +
	        "   FACILITYID INTEGER, " +
	        "   PRIORITY INTEGER, " +
	        "   EVENT_TIME_STAMP BIGINT NOT NULL, " +
	        "   ENDPOINTID VARCHAR(16), " +
	        "   ANNOTATION VARCHAR(1024), " +
	        "   EVENTSOURCE VARCHAR(1024), " +
	        "   CONSTRAINTID VARCHAR(16), " +  
	        "   ANNOTATION_RBNAME VARCHAR(128), " +	        
	        "   ANNOTATION_RBKEY VARCHAR(64), " +	
	        "   TASKID VARCHAR(16), " +  
	        "   EVENTRECORD VARCHAR(1024) " + // To store a fully created event info as a String.
	        " ) ",
	        
	        // Generic event log
	        " ALTER TABLE GENERICEVENTLOG " +
	        " ADD PRIMARY KEY (LOGID) ",	        
	        
	        // Event Message Params
	        " CREATE TABLE EVENTMSGPARAMS " +
	        " ( " +
	        "   LOGID INTEGER NOT NULL, " +
	        "   LEVELID SMALLINT NOT NULL, " +
	        "   PARAMINDEX SMALLINT NOT NULL, " +
	        "   TYPECODE SMALLINT NOT NULL, " +
	        "   RBNAME VARCHAR(128), " +
	        "   RBKEY VARCHAR(64), " +
	        "   PARAMS VARCHAR(256) " +
	        " ) ",
	        
	        // Action Table
	        " CREATE TABLE ACTION " +
	        " ( " +
	        "   ACTION_ID INTEGER  NOT NULL, " +
	        "   ACTION_TYPE VARCHAR(18) NOT NULL, " +
	        "   ACTION_NAME VARCHAR(128), " +
	        "   ACTION_DESCRIPTION VARCHAR(255) " +
	        " ) ",
	        
	        // Action table
	        " ALTER TABLE ACTION " +
	        " ADD PRIMARY KEY (ACTION_ID) ",	        	        	        

	  	    // Action E-mail Address
	        " CREATE TABLE ACTIONSMTPADDRESS " +
	        " ( " +
	        "   ACTION_ID INTEGER NOT NULL, " +
	        "   EMAIL_ADDRESS VARCHAR(128) NOT NULL, " +
	        "   LOCALE VARCHAR(10) NOT NULL " +   	        	        
	        " ) ",
	        
	        // Action E-mail Address
	        " ALTER TABLE ACTIONSMTPADDRESS " +
	        " ADD PRIMARY KEY (ACTION_ID, EMAIL_ADDRESS, LOCALE) ",	        	        	        
	        
	  	    // Event Action Table
	        " CREATE TABLE EVENTACTION " +
	        " ( " +
	        "   EVENT_ID VARCHAR(18) NOT NULL, " +
	        "   EVENT_PRIORITY INTEGER NOT NULL, " +
	        "   ACTION_ID INTEGER   NOT NULL  " +   	        	        
	        " ) ",
	        
	        // Event Action table
	        " ALTER TABLE EVENTACTION " +
	        " ADD PRIMARY KEY (EVENT_ID, EVENT_PRIORITY, ACTION_ID) ",
	        
	        // Action Exec Data
	        " CREATE TABLE ACTIONEXECDATA " +
        	" ( " +
        	"	ACTION_ID INTEGER NOT NULL, " +
        	"	INSTANCE_NAME VARCHAR(128) NOT NULL, " +
        	"	COMMAND_PATH VARCHAR(255) NOT NULL, " +
        	" 	OUTPUTLOG_PATH VARCHAR(255) NOT NULL, " +
        	"  	ERRORLOG_PATH VARCHAR(255) NOT NULL " +
        	" ) ",
        
	        // Action Exec Data
	        " ALTER TABLE ACTIONEXECDATA " +
	        " ADD PRIMARY KEY (ACTION_ID, INSTANCE_NAME) ",        
	        
	     
	        // Action Exec Status
	        " CREATE TABLE ACTIONEXECSTATUS " +
        	" ( " +
        	"	ACTION_ID INTEGER NOT NULL, " +
        	"	INSTANCE_NAME VARCHAR(128) NOT NULL, " +
        	"	STATUS_TIME TIMESTAMP NOT NULL, " +
        	" 	STATUS_CODE INTEGER NOT NULL, " +
        	"  	EVENT_ID VARCHAR(18), " +
        	"	EVENT_PRIORITY INTEGER " +
        	" ) ",        	
        
	        // Action Exec Status
	        " ALTER TABLE ACTIONEXECSTATUS " +
	        " ADD PRIMARY KEY (ACTION_ID, INSTANCE_NAME, STATUS_TIME) ",
	
	        " CREATE TABLE EVENTPRIORITYLIST " +
	        " ( " +
	        "	epl_ID  	VARCHAR(16) NOT NULL, " +
	        "	EVENT_LIST_1 VARCHAR(1024) NOT NULL " +			
	        " ) ",
	        
	        // Event Priority List
	        " ALTER TABLE EVENTPRIORITYLIST " +
	        " ADD PRIMARY KEY (epl_ID) ",

	        " CREATE TABLE REALTIMEREPORTDATA " +
	        " ( " +
	        "   SEQUENCENUMBER  BIGINT NOT NULL, " +
	        "   ENDPOINTID VARCHAR(16) NOT NULL, " +
	        "   TASKID VARCHAR(16) NOT NULL, " +
	        "   REPORTDATE BIGINT NOT NULL, " +
	        "   STATUS   VARCHAR(32), " +
	        "   XMLDOCUMENT  CLOB(10M), " + 
	        "   HISTORYCOUNT INTEGER " +	        
	        " ) ",	
	        
	        " ALTER TABLE REALTIMEREPORTDATA " +
	        " ADD PRIMARY KEY (ENDPOINTID, TASKID, REPORTDATE) ",
	        
	        " CREATE INDEX IDX_RTRD ON REALTIMEREPORTDATA ( TASKID, ENDPOINTID, REPORTDATE) ",
	        
	        " CREATE TABLE HISTORICALREPORTDATA " +
	        " ( " +
	        "   ENDPOINTID VARCHAR(16) NOT NULL, " +
	        "   TASKID VARCHAR(16) NOT NULL, " +
	        "   REPORTDATE BIGINT NOT NULL, " +
	        "   XMLDOCUMENT  CLOB(10M), " +
	        "   REPORTTYPE      VARCHAR(32) " +
	        " ) ",
	        
	        " CREATE TABLE PROXYPARAMETERS " +
	        " ( " +
	        "   ENDPOINT_ID VARCHAR(16) NOT NULL, " +
	        "   DOMAIN VARCHAR(255) NOT NULL, " +
	        "   REALM VARCHAR(255), " +
	        "   PROXYTYPE VARCHAR(16), " +
	        "   USERNAME VARCHAR(128), " +
	        "   PASSWD VARCHAR(256), " +
	        "   PASSWDHASH VARCHAR(128) " +
	        " ) " };

	/**
	 * Only sets inherited fields. Nothing touches a connection or bundle here, so an instance can
	 * be built before any database is reachable. The statement array is static, so every instance
	 * shares the same DDL.
	 */
	public createCoreDBIC() {

		// The name string spells the class name exactly, the same pattern the WCM component uses
		// for its own class.
		super.name        = "createCoreDBIC";
		// The core component uses 10 and the WCM component 30. What the number governs is decided
		// in DBInstallComp, not here.
		super.level       = 10;
		// Every CREATE in the array is unconditional and nothing drops or checks for an existing
		// object. A second run against a schema that already holds these tables therefore gets a
		// DB2 error on the first CREATE, and this flag then decides, in DBInstallComp, how that
		// error is handled.
		super.fStopOnErrors = true;
	}
	
	/**
	 * The ResourceBundle is never read, so every bundle, including null, yields the same fixed
	 * table and column names. This method catches nothing, so any SQLException from the inherited
	 * call reaches the caller unchanged.
	 */
	public int install(Connection con, ResourceBundle args) 
		throws SQLException {
		// The inherited overload receives the connection and the whole static array. Its int
		// result is passed back as is. The connection is neither opened nor closed here, so its
		// lifecycle stays with the caller.
		return install( con, sqlStatements);
	}
}
