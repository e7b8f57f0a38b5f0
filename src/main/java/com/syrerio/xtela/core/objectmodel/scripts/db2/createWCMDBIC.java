/*
 * Creates nine DB2 tables: four PARAMETERS/CONSTRAINTS pairs and a MANAGEPARAMETERS table, all
 * from a static array of DDL strings. The constructor fills the inherited name, level and
 * stop-on-errors fields. install(Connection, ResourceBundle) hands the connection and the array to
 * the inherited two-argument install and returns its int. Each CREATE TABLE is directly followed
 * by the ALTER TABLE that adds its primary key, and a new table needs the same pairing.
 */
package com.syrerio.xtela.core.objectmodel.scripts.db2;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Every table here is keyed on UUID VARCHAR(16) alone, the same width as the core TASK table's
 * TASKPARAMETERSID and TASKCONSTRAINTSID columns. No foreign key ties them together. If values
 * move between those columns, a width change on one side has to be mirrored by hand on the other.
 */
public class createWCMDBIC extends DBInstallComp 
{

	/**
	 * In the PARAMETERS tables, every column ending in RATE is BIGINT and every column ending in
	 * RATES is VARCHAR. List-like values such as FILENAMES (2560) or SERVICENAMES (1290) each sit
	 * in one VARCHAR column, so that length caps the whole stored text. Each CONSTRAINTS table
	 * ends with NORMALIZATION INTEGER, and MANAGEPARAMETERS has no CONSTRAINTS partner. The //
	 * lines between fragments sit outside the strings and add nothing to the SQL. Joins keep
	 * whitespace on one side so tokens never fuse.
	 */
	private static String sqlStatements[] = {	

	        " CREATE TABLE SYSTEMMONITORPARAMETERS " +
	        " ( " +
	        "   UUID VARCHAR(16) NOT NULL, " +
	        // File
	        "   FILENAMES VARCHAR(2560), " +
	        "   FILEEXISTSTATUSRATES VARCHAR(256), " +
	        "   FILECHANGEDSTATUSRATES VARCHAR(256), " +
	        "   FILESIZERATES VARCHAR(128), " +
	        // Process
	        "   PROCESSNAMES VARCHAR(1024), " +
	        "   PROCESSNUMTHREADSRATES VARCHAR(64), " +
	        "   PROCESSPERCENTAGECPURATES VARCHAR(64), " +
	        "   PROCESSPERCENTAGEMEMORYRATES VARCHAR(64), " +
	        "   PROCESSSTATUSRATES VARCHAR(256), " +
	        // CPU related Attributes
	        "   CPUSYSTEMPERCENTAGERATE BIGINT, " +
	        "   CPUUSERPERCENTAGERATE BIGINT, " +
	        "   CPUTOTALPERCENTAGERATE BIGINT, " +
	        // Memory related Attributes
	        "   MEMORYPERCENTAGEUSEDRATE BIGINT, " +
	        // Disk related Attributes
	        "   DISKNAMES VARCHAR(256), " +
	        "   DISKPERCENTAGEUSEDRATES VARCHAR(256), " +
	        "   DISKMBUSEDRATES VARCHAR(256), " +
	        // Service
	        "   SERVICENAMES VARCHAR(1290), " +
	        "   SERVICESTATUSRATES VARCHAR(256), " +
	        // Log
	        "   LOGFILTERS VARCHAR(256), " +
	        "   LOGSEVERITYFILTERS VARCHAR(384), " +
	        "   LOGEVENTNUMBERFILTERS VARCHAR(128), " +
	        "   LOGSOURCEFILTERS VARCHAR(384), " +
	        // FS
	        "   FSNAMES VARCHAR(512), " +
	        "   FSPERCENTAGEUSEDRATES VARCHAR(256), " +
	        "   FSMBUSEDRATES VARCHAR(256), " +
	        "   FSINODESFREERATES VARCHAR(256), " +
	        "   FSPERCENTAGEINODESFREERATES VARCHAR(256) " +
	        " ) ",

	        " ALTER TABLE SYSTEMMONITORPARAMETERS " +
	        " ADD PRIMARY KEY (UUID) ",

	        " CREATE TABLE SYSTEMMONITORCONSTRAINTS " +
	        " ( " +
	        "   UUID VARCHAR(16) NOT NULL, " +
	        // File
	        "   FILEEXISTSTATUS VARCHAR(256), " +
	        "   FILECHANGEDSTATUS VARCHAR(256), " +
	        "   FILESIZE VARCHAR(256), " +
	        // Process
	        "   PROCESSNUMTHREADS VARCHAR(128), " +
	        "   PROCESSPERCENTAGECPU VARCHAR(128), " +
	        "   PROCESSPERCENTAGEMEMORY VARCHAR(128), " +
	        "   PROCESSSTATUS VARCHAR(256), " +
	        // CPU Related Attributes
	        "   SYSTEMPERCENTAGECPU INTEGER, " +
	        "   USERPERCENTAGECPU INTEGER, " +
	        "   TOTALPERCENTAGECPU INTEGER, " +
	        // Memory Related
	        "   PERCENTAGEMEMORYUSED INTEGER, " +
	        // Disk Related
	        "   DISKPERCENTAGEUSED VARCHAR(128), " +
	        "   DISKMBUSED VARCHAR(512), " +
	        // Services
	        "   SERVICESTATUS VARCHAR(256), " +
	        // FS
	        "   FSPERCENTAGEUSED VARCHAR(128), " +
	        "   FSMBUSED VARCHAR(512), " +
	        "   FSINODESFREE VARCHAR(512), " +
	        "   FSPERCENTAGEINODESFREE VARCHAR(128), " +
	        "   NORMALIZATION INTEGER " + 
	        " ) ",
	        
	        " ALTER TABLE SYSTEMMONITORCONSTRAINTS " +
	        " ADD PRIMARY KEY (UUID) ",
	                
	        //  ApacheMonitorParameters.
	        " CREATE TABLE APACHEMONITORPARAMETERS " +
	        " ( "+    
	        "   UUID VARCHAR(16) NOT NULL, " +
	        "   WEBSITE VARCHAR(512), " +
	        "   AVAILABILITYURL VARCHAR(512), " +
	        "   WEBSERVERSTATUSRATE BIGINT, "+
	        "   HITCOUNTRATE BIGINT, "+
	        "   FAILEDPAGESRATE BIGINT, "+
	        "   SUCCESSFULLOGINCOUNTRATE BIGINT, "+
	        "   FAILEDLOGINRATE BIGINT, "+
	        "   FAILEDCONNECTIONRATE BIGINT, "+
	        "   SERVERFAILURERATE BIGINT, "+
	        "   REQUESTPERSECRATE BIGINT, "+
	        "   KBYTESPERSECRATE BIGINT "+
	        " ) ",

	        " ALTER TABLE APACHEMONITORPARAMETERS " +
	        " ADD PRIMARY KEY (UUID) ",
	        
	    	//ApacheMonitorConstraints.    
	        " CREATE TABLE APACHEMONITORCONSTRAINTS " +
	        " ( " +
	        "   UUID VARCHAR(16) NOT NULL, "+ 
	        "   WEBSERVERSTATUS VARCHAR(128), "+
	        "   REQUESTSPERSEC BIGINT, " +  
	        "   KBYTESPERSEC BIGINT, " +
	        "   NORMALIZATION INTEGER " +
	        " ) ",

	        " ALTER TABLE APACHEMONITORCONSTRAINTS " +
	        " ADD PRIMARY KEY (UUID) ",
	        
	        " CREATE TABLE IISMONITORPARAMETERS " +
	        " ( "+    
	        "   UUID VARCHAR(16) NOT NULL, " +
	        "   WEBSITE VARCHAR(512), " +
	        "   AVAILABILITYURL VARCHAR(512), " +
	        "   WEBSERVERSTATUSRATE BIGINT, "+
	        "   HITCOUNTRATE BIGINT, "+
	        "   FAILEDPAGESRATE BIGINT, "+
	        "   PERCENTAGECACHEHITSRATE BIGINT, "+         
	        "   SUCCESSFULLOGINCOUNTRATE BIGINT, "+
	        "   FAILEDLOGINRATE BIGINT, "+
	        "   FAILEDCONNECTIONRATE BIGINT, "+
	        "   SERVERFAILURERATE BIGINT, "+
	        "   REQUESTSPERSECRATE BIGINT, "+
	        "   BYTESSENTPERSECRATE BIGINT, "+  
	        "   BYTESRECVPERSECRATE BIGINT, "+
	        "   ANONYMOUSCONNECTIONSRATE BIGINT, "+
	        "   ERRORSPERSECASPRATE BIGINT, "+
	        "   MEMORYALLOCATEDASPRATE BIGINT, "+
	        "   REQUESTEXECUTIONTIMEASPRATE BIGINT, "+
	        "   REQUESTWAITTIMEASPRATE BIGINT, "+
	        "   REQUESTSDISCONNECTEDASPRATE BIGINT, "+
	        "   REQUESTSEXECUTINGASPRATE BIGINT, "+
	        "   REQUESTSFAILEDASPRATE BIGINT, "+
	        "   REQUESTSNOTAUTHORIZEDASPRATE BIGINT, "+
	        "   REQUESTSNOTFOUNDASPRATE BIGINT, "+
	        "   REQUESTSQUEUEDASPRATE BIGINT, "+
	        "   REQUESTSSUCCEEDEDASPRATE BIGINT, "+
	        "   REQUESTSTIMEDOUTASPRATE BIGINT, "+
	        "   TOTALREQUESTSASPRATE BIGINT, "+
	        "   CURRENTSESSIONSASPRATE BIGINT, "+
	        "   TOTALTRANSACTIONSASPRATE BIGINT, "+
	        "   TRANSACTIONSABORTEDASPRATE BIGINT, "+
	        "   TRANSACTIONSCOMMITTEDASPRATE BIGINT, "+
	        "   TRANSACTIONSPENDINGASPRATE BIGINT, "+
	        "   TRANSACTIONSPERSECASPRATE BIGINT "+
	        " ) ",  

	        " ALTER TABLE IISMONITORPARAMETERS " +
	        " ADD PRIMARY KEY (UUID) ",

	        " CREATE TABLE IISMONITORCONSTRAINTS " +
	        " ( " +
	        "   UUID VARCHAR(16) NOT NULL, "+ 
	        "   WEBSERVERSTATUS VARCHAR(128), "+
	        "   PERCENTAGECACHEHITS INTEGER, "+           
	        "   REQUESTSPERSEC BIGINT, " +  
	        "   BYTESSENTPERSEC BIGINT, " +
	        "   BYTESRECVPERSEC BIGINT, " +
	        "   ANONYMOUSCONNECTIONS INTEGER, " +  
	        "   ERRORSPERSECASP BIGINT, " +
	        "   MEMORYALLOCATEDASP INTEGER, " +
	        "   REQUESTEXECUTIONTIMEASP INTEGER, " +
	        "   REQUESTWAITTIMEASP INTEGER, "+                
	        "   REQUESTSEXECUTINGASP INTEGER, " +
	        "   REQUESTSQUEUEDASP INTEGER, " +
	        "   CURRENTSESSIONSASP INTEGER, " +
	        "   TRANSACTIONSPENDINGASP INTEGER, " +             
	        "   TRANSACTIONSPERSECASP BIGINT, " +                
	        "   NORMALIZATION INTEGER " +
	        " ) ",
	        
	        " ALTER TABLE IISMONITORCONSTRAINTS " +
	        " ADD PRIMARY KEY (UUID) ",
	        
	        " CREATE TABLE WASMONITORPARAMETERS " +
	        " ( "+    
	        "   UUID VARCHAR(16) NOT NULL, " +
	        "   WEBSERVICESDOMAINNAME VARCHAR(255) NOT NULL, " +
	        "   APPLICATIONSERVER VARCHAR(255), " +
	        "   EJB VARCHAR(255), " +
	        "   SERVLETVHOST VARCHAR(255), " +
	        "   SERVLETWEBAPPNAME VARCHAR(255), " +
	        "   SERVLET VARCHAR(255), " +
	        "   DATASOURCE VARCHAR(255), " +
	        "   CONTAINER VARCHAR(255), " + 
	        "   ADMINSERVERSTATUSRATE BIGINT, " +	        
	        "   APPSERVERSTATUSRATE BIGINT, " +
	        "   DBCONNCREATEDRATE BIGINT, " +
	        "   DBCONNPERCENTMAXRATE BIGINT, " +
	        "   DBCONNWAITTIMERATE BIGINT, " +
	        "   DBCONNTHREADSRATE BIGINT, " +
	        "   EJBMETHODCALLSRATE BIGINT, " +
	        "   EJBMETHODRESPTIMERATE BIGINT, " +
	        "   EJBALIVENUMRATE BIGINT, " +
	        "   JVMPERCENTUSEDRATE BIGINT, " + 
	        "   SERVLETSLOADEDRATE BIGINT, " +
	        "   SERVLETREQUESTSRATE BIGINT, " +
	        "   SERVLETRESPONSETIMERATE BIGINT, " +
	        "   SERVENGMONACTIVESESSIONSRATE BIGINT, " +
	        "   SERVLETENGINVALIDSESSIONSRATE BIGINT, " +
	        "   ORBTHREADSCREATEDRATE BIGINT, " +
	        "   ORBTHREADSAVGMONITORACTIVERATE BIGINT, " +
	        "   ORBTHREADSAVGNUMRATE BIGINT, " +
	        "   ORBTHREADSPERCENTMAXRATE BIGINT " +
	        " ) ",
	        
	        " ALTER TABLE WASMONITORPARAMETERS " +
	        " ADD PRIMARY KEY (UUID) ",
	        
	        " CREATE TABLE WASMONITORCONSTRAINTS " +
	        " ( "+ 
	        "   UUID VARCHAR(16) NOT NULL, " + 
	        "   ADMINSERVERSTATUS INTEGER, " +  
	        "   APPSERVERSTATUS INTEGER, " +
	        "   DBCONNCREATED INTEGER, " +
	        "   DBCONNPERCENTMAX INTEGER, " +
	        "   DBCONNWAITTIME BIGINT, " +
	        "   DBCONNTHREADS INTEGER, " +
	        "   EJBMETHODCALLS INTEGER, " +
	        "   EJBMETHODRESPTIME BIGINT, " +
	        "   EJBALIVENUM INTEGER, " +
	        "   JVMPERCENTUSED INTEGER, " +
	        "   SERVLETSLOADED INTEGER, "+
	        "   SERVLETRESPONSETIME BIGINT, " +
	        "   SERVLETENGACTIVESESSIONS INTEGER, " +  
	        "   ORBTHREADSAVGACTIVE INTEGER, " +
	        "   ORBTHREADSAVGNUM INTEGER, " + 
	        "   ORBTHREADSPERCENTMAX INTEGER, " +
	        "   NORMALIZATION INTEGER " + 
	        " ) ",
	        
	        " ALTER TABLE WASMONITORCONSTRAINTS " +
	        " ADD PRIMARY KEY (UUID) ",
	      
	        " CREATE TABLE MANAGEPARAMETERS " +
	        " ( "+ 
	        "   UUID VARCHAR(16) NOT NULL, " + 
	        "   OPERATION VARCHAR(128), " +
	        "   ARGUMENTS VARCHAR(1024) " +
	        " ) ",
	        
	        " ALTER TABLE MANAGEPARAMETERS " +
	        " ADD PRIMARY KEY (UUID) " };

	/**
	 * Follows the core component's pattern. Only inherited fields are set, nothing
	 * database-related happens at construction, and the static array is shared by all instances.
	 */
	public createWCMDBIC() {

		// The name is the class name spelled exactly, as in the core component.
		super.name        = "createWCMDBIC";
		// The core component uses 10 and this one 30. How DBInstallComp uses the number is outside
		// this class.
		super.level       = 30;
		// Each CREATE is unconditional, so rerunning on a schema that already has these tables
		// makes DB2 reject the first CREATE. What happens next is left to DBInstallComp under this
		// flag.
		super.fStopOnErrors = true;
	}
	
	/**
	 * The ResourceBundle is never read, so the DDL does not vary with it. SQLException is not
	 * caught here and reaches the caller unchanged.
	 */
	public int install(Connection con, ResourceBundle args) 
		throws SQLException {
		// Passes the static array to the inherited overload and returns its int unchanged. The
		// connection's lifecycle stays with the caller.
		return install( con, sqlStatements);
	}
}
