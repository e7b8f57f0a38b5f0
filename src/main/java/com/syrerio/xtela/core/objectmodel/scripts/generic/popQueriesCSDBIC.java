/*
 * Registers a catalogue of named SQL statements by inserting one row per statement into the QDATA
 * table. The private array holds INSERT statements. Each row carries a short dotted string, a key
 * of the form TABLE.operation such as 'TASK.readAll', and the text of the SQL that callers later
 * look up by that key. The constructor fills in the inherited name, level and stop-on-errors
 * fields. install then hands the database connection and the whole array to the inherited install
 * method, which runs them. Nothing in this class runs the stored statements itself; it only writes
 * their text into QDATA.
 */
package com.syrerio.xtela.core.objectmodel.scripts.generic;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Install component whose only job is to pass a fixed list of QDATA insert statements to the
 * inherited DBInstallComp machinery. It keeps no per-instance state beyond the three inherited
 * fields set in the constructor. The statement list is static, so every instance hands the same
 * array to super.install.
 */
public class popQueriesCSDBIC extends DBInstallComp
{
	/**
	 * Ordered list of complete SQL statements, one QDATA row each, that install passes unchanged
	 * to super.install. Each element is built by Java string concatenation, so every fragment
	 * boundary needs its own space: "FROM SEQUENCETABLE WHERE "+"name" joins correctly, but
	 * dropping that trailing space would produce WHEREname. The third value is itself a SQL string
	 * literal, so any quote inside the stored query must be doubled. For example, ''INSTALLED'' in
	 * 'ENDPOINT.readAll' is stored as state IN ('INSTALLED'). In 'ACL.readAll.nodbmgr', the
	 * closing ''%_DBManager%''' ends with a doubled quote for the pattern followed by the single
	 * quote that closes the outer literal.
	 */
	private static String [] queries=
	{
//SEQUENCETABLE
		" INSERT INTO QDATA VALUES ( '1.5' , 'SEQUENCETABLE.delete' , "+
			"'DELETE FROM SEQUENCETABLE WHERE name = ?<name' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'SEQUENCETABLE.persist' , " +
			"'INSERT INTO SEQUENCETABLE VALUES (?<name, ?<val)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'SEQUENCETABLE.read' , "+
			"'SELECT name, val FROM SEQUENCETABLE WHERE "+
			"name = ?<name' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'SEQUENCETABLE.readVal' , "+
			"'SELECT val FROM SEQUENCETABLE WHERE "+
			"name = ?<name' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'SEQUENCETABLE.update' , "+
			"'UPDATE SEQUENCETABLE SET name = ?<name, "+
			"val = ?<val WHERE name = ?<name' )",

//CERTIFICATE
		" INSERT INTO QDATA VALUES ( '1.5' , 'CERTIFICATE.persist' , "+
			"'INSERT INTO CERTIFICATE VALUES (?<certificateID, "+
			"?<certificatename, ?<certificatetype, ?<issuer, ?<contents, "+
			"?<expiry_date)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'CERTIFICATE.read' , "+
			"'SELECT certificateID, certificatename, certificatetype, "+
			"issuer, contents, expiry_date FROM CERTIFICATE WHERE "+
			"certificateID = ?<certificateID' )", 
		" INSERT INTO QDATA VALUES ( '1.5' , 'CERTIFICATE.readAll' , "+
			"'SELECT certificateID, certificatename, certificatetype, "+
			"issuer, contents, expiry_date FROM CERTIFICATE' )", 
		" INSERT INTO QDATA VALUES ( '1.5' , 'CERTIFICATE.update' , "+
			"'UPDATE CERTIFICATE SET certificateID = ?<certificateID, "+
			"certificatename = ?<certificatename, "+
			"certificatetype = ?<certificatetype, issuer = ?<issuer, "+
			"contents = ?<contents, expiry_date = ?<expiry_date "+
			"WHERE certificateID = ?<certificateID' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'CERTIFICATE.deleteEntry' , "+
			"'DELETE FROM CERTIFICATE WHERE "+
			"certificateID = ?<certificateID' )",
		
//MGMTSERVER
		" INSERT INTO QDATA VALUES ( '1.5' , 'MGMTSERVER.persist' , "+
			"'INSERT INTO MGMTSERVER VALUES (?<mgmtsrvID, ?<admindomain_name, "+
			"?<descr, ?<local_foreign_flag, ?<mgmtsrv_url, ?<creds_lifetime, "+
			"?<default_protocol, ?<password, ?<certificateID)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'MGMTSERVER.read' , "+
			"'SELECT mgmtsrvID, admindomain_name, descr, local_foreign_flag, "+
			"mgmtsrv_url, creds_lifetime, default_protocol, password, "+
			"certificateID FROM MGMTSERVER WHERE mgmtsrvID = ?<mgmtsrvID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'MGMTSERVER.readAll' , "+
			"'SELECT mgmtsrvID, admindomain_name, descr, "+
			"local_foreign_flag, mgmtsrv_url, creds_lifetime, "+
			"default_protocol, password, certificateID "+
			"FROM MGMTSERVER' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'MGMTSERVER.readDomainName' , "+
			"'SELECT admindomain_name "+
			"FROM MGMTSERVER WHERE mgmtsrvID = ?<mgmtsrvID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'MGMTSERVER.readforDomain' , "+
			"'SELECT mgmtsrvID, admindomain_name, descr, "+
			"local_foreign_flag, mgmtsrv_url, creds_lifetime, "+
			"default_protocol, password, certificateID FROM MGMTSERVER "+
			"WHERE admindomain_name = ?<admindomain_name' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'MGMTSERVER.readLocal' , "+
			"'SELECT mgmtsrvID, admindomain_name, descr, "+
			"local_foreign_flag, mgmtsrv_url, creds_lifetime, "+
			"default_protocol, password, certificateID FROM MGMTSERVER "+
			"WHERE local_foreign_flag = ?<local_foreign_flag' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'MGMTSERVER.update' , "+
			"'UPDATE MGMTSERVER SET mgmtsrvID = ?<mgmtsrvID, "+
			"admindomain_name = ?<admindomain_name, descr = ?<descr, "+
			"local_foreign_flag = ?<local_foreign_flag, "+
			"mgmtsrv_url = ?<mgmtsrv_url, creds_lifetime = ?<creds_lifetime, "+
			"default_protocol = ?<default_protocol, password = ?<password, "+
			"certificateID = ?<certificateID WHERE mgmtsrvID = ?<mgmtsrvID' )",
			
//USERTABLE
		" INSERT INTO QDATA VALUES ( '1.5' , 'USERTABLE.persist' , "+
			"'INSERT INTO USERTABLE VALUES (?<userID, ?<mgmtsrvID, ?<username, "+
			"?<descr, ?<password, ?<certificateID, ?<timeZoneID)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'USERTABLE.read' , "+
			"'SELECT userID, mgmtsrvID, username, descr, "+
			"password, certificateID, timeZoneID "+
			"FROM USERTABLE WHERE userID = ?<userID AND mgmtsrvID = ?<mgmtsrvID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'USERTABLE.update' , "+
			"'UPDATE USERTABLE SET userID = ?<userID, "+
			"mgmtsrvID = ?<mgmtsrvID, username = ?<username, "+
			"descr = ?<descr, password = ?<password, certificateID = ?<certificateID, "+
			"timeZoneID = ?<timeZoneID WHERE userID = ?<userID AND "+
			"mgmtsrvID = ?<mgmtsrvID' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'USERTABLE.deleteEntry' , "+
			"'DELETE FROM USERTABLE WHERE "+
			"userID = ?<userID' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'USERTABLE.delete' , "+
			"'DELETE FROM USERTABLE WHERE "+
			"userID = ?<userID AND mgmtsrvID = ?<mgmtsrvID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'USERTABLE.readAll' , "+
			"'SELECT * FROM USERTABLE' )",

//ENDPOINT
		" INSERT INTO QDATA VALUES ( '1.6' , 'ENDPOINT.read' , "+
			"'SELECT UUID, name, description, adminDomainName, "+
			"ipaddress, owner_userID, owner_mgmtsrvID, password, "+
			"certificateID, creator, creationTimestamp, features, "+
			"appData, state, gmtoffset, version "+
			"FROM ENDPOINT WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.6' , 'ENDPOINT.persist' , "+
			"'INSERT INTO ENDPOINT VALUES (?<UUID, ?<name, "+
			"?<description, ?<adminDomainName, ?<ipaddress, ?<owner_userID, "+
			"?<owner_mgmtsrvID, ?<password, ?<certificateID, ?<creator, ?<creationTimestamp, "+
			"?<features, ?<appData, ?<state, ?<gmtoffset, ?<version)' )",
		" INSERT INTO QDATA VALUES ( '1.6' , 'ENDPOINT.update' , "+
			"'UPDATE ENDPOINT SET UUID = ?<UUID, name = ?<name, "+
			"description = ?<description, adminDomainName = ?<adminDomainName, "+
			"ipaddress = ?<ipaddress, owner_userID = ?<owner_userID, "+
			"owner_mgmtsrvID = ?<owner_mgmtsrvID, password = ?<password, "+
			"certificateID = ?<certificateID, creator = ?<creator, "+
			"creationTimestamp = ?<creationTimestamp, features = ?<features, "+
			"appData = ?<appData, state = ?<state, gmtoffset = ?<gmtoffset, "+
			"version = ?<version WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.6' , 'ENDPOINT.readAll' , "+
			"'SELECT UUID, name, description, "+
			"adminDomainName, ipaddress, owner_userID, "+
			"owner_mgmtsrvID, password, certificateID, creator, "+
			"creationTimestamp, features, appData, state, gmtoffset, "+
			"version FROM ENDPOINT WHERE "+
			"state IN (''INSTALLED'')' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'ENDPOINT.deleteEntry' , "+
			"'DELETE FROM ENDPOINT WHERE "+
			"uuid = ?<uuid' )",

//RESOURCETYPE
		" INSERT INTO QDATA VALUES ( '1.5' , 'RESOURCETYPE.persist' , "+
			"'INSERT INTO RESOURCETYPE VALUES ( ?<resourcetype)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'RESOURCETYPE.read' , "+
			"'SELECT resourcetype FROM RESOURCETYPE WHERE resourcetype = ?<resourcetype' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'RESOURCETYPE.readAll' , "+
			"'SELECT resourcetype FROM RESOURCETYPE' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'RESOURCETYPE.update' , "+
			"'UPDATE RESOURCETYPE SET resourcetype = ?<resourcetype WHERE "+
			"resourcetype = ?<resourcetype' )",
            
//RSRCCOLLECTIONMAP
    " INSERT INTO QDATA VALUES ( '1.7' , 'RSRCCOLLECTIONMAP.insertEntry' , "+
      "'INSERT INTO RSRCCOLLECTIONMAP VALUES (?<collectionID, ?<resourceID, ?<resourceType, "+
      "?<attribute, ?<resourcedata)' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'RSRCCOLLECTIONMAP.deleteEntry' , "+
      "'DELETE FROM RSRCCOLLECTIONMAP WHERE collectionID = ?<collectionID AND "+
      "resourceID = ?<resourceID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'RSRCCOLLECTIONMAP.findByCollectionID' , "+
      "'SELECT collectionID, resourceID, resourceType, attribute, resourcedata FROM RSRCCOLLECTIONMAP WHERE "+
      "collectionID = ?<collectionID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'RSRCCOLLECTIONMAP.findByCollectionIDAndAttribute' , "+
      "'SELECT collectionID, resourceID, resourceType, attribute, resourcedata FROM RSRCCOLLECTIONMAP WHERE "+
      "collectionID = ?<collectionID AND attribute LIKE ?<attribute' )",  
    " INSERT INTO QDATA VALUES ( '1.7' , 'RSRCCOLLECTIONMAP.deleteByCollectionID' , "+
      "'DELETE FROM RSRCCOLLECTIONMAP WHERE collectionID = ?<collectionID' )",   
    " INSERT INTO QDATA VALUES ( '1.7' , 'RSRCCOLLECTIONMAP.findByResourceIDAndCollectionName' , "+
      "'SELECT rcm.collectionID, rcm.resourceID, rcm.resourceType, rcm.attribute, rcm.resourcedata FROM "+
      "RSRCCOLLECTIONMAP rcm, RESOURCECOLLECTION rc WHERE rcm.collectionID = rc.collectionID AND rcm.resourceID = ?<resourceID AND "+
      "rc.name = ?<collectionName' )",
      
//RESOURCECOLLECTION
    " INSERT INTO QDATA VALUES ( '1.7' , 'RESOURCECOLLECTION.readEntry' , "+
      "'SELECT collectionID, name, description, collectionType FROM RESOURCECOLLECTION WHERE collectionID = ?<collectionID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'RESOURCECOLLECTION.insertEntry' , "+
      "'INSERT INTO RESOURCECOLLECTION VALUES(?<collectionID, ?<name, ?<description, ?<collectionType)' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'RESOURCECOLLECTION.deleteEntry' , "+
      "'DELETE FROM RESOURCECOLLECTION WHERE collectionID = ?<collectionID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'RESOURCECOLLECTION.findByCollectionType' , "+
      "'SELECT collectionID, name, description, collectionType FROM RESOURCECOLLECTION WHERE collectionType = ?<collectionType' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'RESOURCECOLLECTION.findByName' , "+
      "'SELECT collectionID, name, description, collectionType FROM RESOURCECOLLECTION WHERE name = ?<name' )",

//PROXYPARAMETERS
    " INSERT INTO QDATA VALUES ( '1.7.1' , 'PROXYPARAMETERS.readEntry' , "+
      "'SELECT endpoint_id, domain, realm, proxytype, username, passwd, passwdhash " + 
      "FROM PROXYPARAMETERS WHERE endpoint_id = ?<endpoint_id AND domain = ?<domain' )",
    " INSERT INTO QDATA VALUES ( '1.7.1' , 'PROXYPARAMETERS.insertEntry' , "+
      "'INSERT INTO PROXYPARAMETERS VALUES(?<endpoint_id, ?<domain, ?<realm, ?<proxytype, ?<username, ?<passwd, ?<passwdhash)' )",   
    " INSERT INTO QDATA VALUES ( '1.7.1' , 'PROXYPARAMETERS.updateEntry' , "+
      "'UPDATE PROXYPARAMETERS SET endpoint_id = ?<endpoint_id, domain = ?<domain, realm = ?<realm, proxytype = ?<proxytype, " +
      "username = ?<username, passwd = ?<passwd, passwdhash = ?<passwdhash WHERE endpoint_id = ?<endpoint_id AND domain = ?<domain' )",
    " INSERT INTO QDATA VALUES ( '1.7.1' , 'PROXYPARAMETERS.deleteEntry' , "+
      "'DELETE FROM PROXYPARAMETERS WHERE endpoint_id = ?<endpoint_id AND domain = ?<domain' )",  
    " INSERT INTO QDATA VALUES ( '1.7.1' , 'PROXYPARAMETERS.deleteAllForEndpointID' , "+
      "'DELETE FROM PROXYPARAMETERS WHERE endpoint_id = ?<endpoint_id' )",
     " INSERT INTO QDATA VALUES ( '1.7.1' , 'PROXYPARAMETERS.readAll' , "+
      "'SELECT endpoint_id, domain, realm, proxytype, username, passwd, passwdhash FROM PROXYPARAMETERS' )",
    " INSERT INTO QDATA VALUES ( '1.7.1' , 'PROXYPARAMETERS.readAllForEndpointID' , "+
      "'SELECT endpoint_id, domain, realm, proxytype, username, passwd, passwdhash FROM PROXYPARAMETERS WHERE endpoint_id = ?<endpoint_id' )",
     
//ROLE
		" INSERT INTO QDATA VALUES ( '1.5' , 'ROLE.persist' , "+
			"'INSERT INTO ROLE VALUES (?<roleID, ?<mgmtsrvID, "+
			"?<rolename, ?<description, ?<role_type)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ROLE.read' , "+
			"'SELECT roleID, mgmtsrvID, rolename, "+
			"description, role_type FROM ROLE WHERE "+
			"roleID = ?<roleID AND mgmtsrvID = ?<mgmtsrvID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ROLE.readAll' , "+
			"'SELECT roleID, mgmtsrvID, rolename, "+
			"description, role_type FROM ROLE WHERE "+
			"mgmtsrvID = ?<mgmtsrvID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ROLE.readAllPredefined' , "+
			"'SELECT roleID, mgmtsrvID, rolename, "+
			"description, role_type FROM ROLE WHERE "+
			"mgmtsrvID = ?<mgmtsrvID AND role_type = ?<role_type' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ROLE.update' , "+
			"'UPDATE ROLE SET roleID = ?<roleID, "+
			"mgmtsrvID = ?<mgmtsrvID, rolename = ?<rolename, description = ?<description, "+
			"role_type = ?<role_type WHERE roleID = ?<roleID AND mgmtsrvID = ?<mgmtsrvID' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'ROLE.deleteEntry' , "+
			"'DELETE FROM ROLE WHERE "+
			"roleID = ?<roleID' )",

//PRINCIPALROLEMAP
		" INSERT INTO QDATA VALUES ( '1.5' , 'PRINCIPALROLEMAP.persist' , "+
			"'INSERT INTO PRINCIPALROLEMAP VALUES (?<roleID, ?<rolemgmtsrvID, "+
			"?<resourceID, ?<mgmtsrvID, ?<resourcetype)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'PRINCIPALROLEMAP.read' , "+
			"'SELECT roleID, rolemgmtsrvID, resourceID, "+
			"mgmtsrvID, resourcetype FROM PRINCIPALROLEMAP WHERE "+
			"roleID = ?<roleID AND rolemgmtsrvID = ?<rolemgmtsrvID AND "+
			"resourceID = ?<resourceID AND mgmtsrvID = ?<mgmtsrvID AND "+
			"resourcetype = ?<resourcetype' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'PRINCIPALROLEMAP.readAllMaps' , "+
			"'SELECT roleID, rolemgmtsrvID, "+
			"resourceID, mgmtsrvID, resourcetype FROM PRINCIPALROLEMAP WHERE "+
			"roleID = ?<roleID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'PRINCIPALROLEMAP.readAllRoles' , "+
			"'SELECT roleID, rolemgmtsrvID FROM PRINCIPALROLEMAP WHERE "+
			"resourceID = ?<resourceID AND mgmtsrvID = ?<mgmtsrvID AND "+
			"resourcetype = ?<resourcetype' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'PRINCIPALROLEMAP.update' , "+
			"'UPDATE PRINCIPALROLEMAP SET roleID = ?<roleID, "+
			"rolemgmtsrvID = ?<rolemgmtsrvID, resourceID = ?<resourceID, "+
			"mgmtsrvID = ?<mgmtsrvID, resourcetype = ?<resourcetype WHERE "+
			"roleID = ?<roleID AND rolemgmtsrvID = ?<rolemgmtsrvID AND "+
			"resourceID = ?<resourceID AND mgmtsrvID = ?<mgmtsrvID AND "+
			"resourcetype = ?<resourcetype' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'PRINCIPALROLEMAP.deleteEntry' , "+
			"'DELETE FROM PRINCIPALROLEMAP WHERE "+
			"roleID = ?<roleID AND resourceID = ?<resourceID' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'PRINCIPALROLEMAP.delete' , "+
			"'DELETE FROM PRINCIPALROLEMAP WHERE "+
			"roleID = ?<roleID AND rolemgmtsrvID = ?<rolemgmtsrvID AND "+
			"resourceID = ?<resourceID AND mgmtsrvID = ?<mgmtsrvID AND "+
			"resourcetype = ?<resourcetype' )",
        " INSERT INTO QDATA VALUES ( '1.7' , 'PRINCIPALROLEMAP.deleteByRoleID' , "+
        "'DELETE FROM PRINCIPALROLEMAP WHERE roleID = ?<roleID' )",            
			
		" INSERT INTO QDATA VALUES ( '1.5' , 'PRINCIPALROLEMAP.deleteAll' , "+
			"'DELETE FROM PRINCIPALROLEMAP WHERE "+
			"resourceID = ?<resourceID AND mgmtsrvID = ?<mgmtsrvID AND "+
			"resourcetype = ?<resourcetype' )",

//ACL
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACL.persist' , "+
			"'INSERT INTO ACL VALUES (?<aclname, ?<servicename)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACL.readAll' , "+
			"'SELECT aclname, servicename FROM ACL' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACL.readAll.nodbmgr' , "+
			"'SELECT aclname, servicename FROM ACL WHERE aclname NOT LIKE ''%_DBManager%''' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACL.readAll.dbmgr' , "+
			"'SELECT aclname, servicename FROM ACL WHERE aclname LIKE ''%_DBManager%''' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACL.read' , "+
			"'SELECT aclname, servicename FROM ACL WHERE "+
			"aclname = ?<aclname' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACL.update' , "+
			"'UPDATE ACL SET aclname = ?<aclname, "+
			"servicename = ?<servicename WHERE aclname = ?<aclname' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'ACL.deleteEntry' , "+
			"'DELETE FROM ACL WHERE "+
			"aclName = ?<aclName' )",

//ACLENTRY
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACLENTRY.persist' , "+
			"'INSERT INTO ACLENTRY VALUES (?<aclname, ?<elementname, "+
			"?<unauthenticated)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACLENTRY.read' , "+
			"'SELECT aclname, elementname, "+
			"unauthenticated FROM ACLENTRY WHERE "+
			"aclname = ?<aclname AND elementname = ?<elementname' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACLENTRY.readAll' , "+
			"'SELECT aclname, elementname, "+
			"unauthenticated FROM ACLENTRY WHERE "+
			"aclname = ?<aclname' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACLENTRY.update' , "+
			"'UPDATE ACLENTRY SET aclname = ?<aclname, "+
			"elementname = ?<elementname, unauthenticated = ?<unauthenticated "+
			"WHERE aclname = ?<aclname AND elementname = ?<elementname' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'ACLENTRY.deleteEntry' , "+
			"'DELETE FROM ACLENTRY WHERE "+
			"aclName = ?<aclName AND elementName = ?<elementName' )",
        " INSERT INTO QDATA VALUES ( '1.7' , 'ACLENTRY.deleteByACLName' , "+
        "'DELETE FROM ACLENTRY WHERE aclname = ?<aclName' )",
			
//PERMISSIONROLEMAP
		" INSERT INTO QDATA VALUES ( '1.5' , 'PERMISSIONROLEMAP.persist' , "+
			"'INSERT INTO PERMISSIONROLEMAP VALUES (?<aclname, ?<elementname, "+
			"?<roleID, ?<mgmtsrvID)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'PERMISSIONROLEMAP.read' , "+
			"'SELECT aclname, elementname, "+
			"roleID, mgmtsrvID FROM PERMISSIONROLEMAP WHERE "+
			"aclname = ?<aclname AND elementname = ?<elementname AND "+
			"roleID = ?<roleID AND mgmtsrvID = ?<mgmtsrvID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'PERMISSIONROLEMAP.readAll' , "+
			"'SELECT aclname, elementname, "+
			"roleID, mgmtsrvID FROM PERMISSIONROLEMAP WHERE "+
			"aclname = ?<aclname AND elementname = ?<elementname' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'PERMISSIONROLEMAP.update' , "+
			"'UPDATE PERMISSIONROLEMAP SET aclname = ?<aclname, "+
			"elementname = ?<elementname, roleID = ?<roleID, "+
			"mgmtsrvID = ?<mgmtsrvID WHERE aclname = ?<aclname AND "+
			"elementname = ?<elementname AND roleID = ?<roleID AND "+
			"mgmtsrvID = ?<mgmtsrvID' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'PERMISSIONROLEMAP.deleteEntry' , "+
			"'DELETE FROM PERMISSIONROLEMAP WHERE "+
			"aclName = ?<aclName AND elementName = ?<elementName AND roleID = ?<roleID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'PERMISSIONROLEMAP.deleteAll' , "+
			"'DELETE FROM PERMISSIONROLEMAP WHERE "+
			"aclname = ?<aclname AND elementname = ?<elementname' )",
        " INSERT INTO QDATA VALUES ( '1.7' , 'PERMISSIONROLEMAP.deleteByACLName' , "+
        "'DELETE FROM PERMISSIONROLEMAP WHERE aclName = ?<aclName' )",            
        " INSERT INTO QDATA VALUES ( '1.7' , 'PERMISSIONROLEMAP.deleteByRoleID' , "+
        "'DELETE FROM PERMISSIONROLEMAP WHERE roleID = ?<roleID' )",            


//TASKSCHEDULE
		" INSERT INTO QDATA VALUES ( '1.5' , 'TASKSCHEDULE.read' , "+
			"'SELECT scheduleID, name, descr, startNow, runForever, "+
			"startDateTime, endDateTime, innerUnitType, numInnerUnits, "+
			"timeZone, schedType, startTime, endTime, runSun, runMon, "+
			"runTue, runWed, runThu, runFri, runSat FROM TASKSCHEDULE WHERE "+
			"scheduleID = ?<scheduleID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'TASKSCHEDULE.persist' , "+
			"'INSERT INTO TASKSCHEDULE VALUES (?<scheduleID, ?<name, "+
			"?<descr, ?<startNow, ?<runForever, ?<startDateTime, ?<endDateTime, "+
			"?<innerUnitType, ?<numInnerUnits, ?<timeZone, ?<schedType, "+
			"?<startTime, ?<endTime, ?<runSun, ?<runMon, ?<runTue, ?<runWed, "+
			"?<runThu, ?<runFri, ?<runSat)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'TASKSCHEDULE.update' , "+
			"'UPDATE TASKSCHEDULE SET scheduleID = ?<scheduleID, "+
			"name = ?<name, descr = ?<descr, startNow = ?<startNow, "+
			"runForever = ?<runForever, startDateTime = ?<startDateTime, "+
			"endDateTime = ?<endDateTime, innerUnitType = ?<innerUnitType, "+
			"numInnerUnits = ?<numInnerUnits, timeZone = ?<timeZone, "+
			"schedType = ?<schedType, startTime = ?<startTime, endTime = ?<endTime, "+
			"runSun = ?<runSun, runMon = ?<runMon, runTue = ?<runTue, runWed = ?<runWed, "+
			"runThu = ?<runThu, runFri = ?<runFri, runSat = ?<runSat WHERE "+
			"scheduleID = ?<scheduleID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'TASKSCHEDULE.readAll' , "+
			"'SELECT scheduleID, name, descr, "+
			"startNow, runForever, startDateTime, endDateTime, innerUnitType, "+
			"numInnerUnits, timeZone, schedType, startTime, endTime, "+
			"runSun, runMon, runTue, runWed, runThu, runFri, runSat "+
			"FROM TASKSCHEDULE' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'TASKSCHEDULE.deleteEntry' , "+
			"'DELETE FROM TASKSCHEDULE WHERE "+
			"scheduleID = ?<scheduleID' )",
	
//TASK
		" INSERT INTO QDATA VALUES ( '1.7' , 'TASK.read' , "+
			"'SELECT UUID, name, type, description, "+
			"creator, creationTimestamp, taskConstraintsID, "+
			"taskParametersID, taskScheduleID, endPointID, "+
			"state, priorityListID, reportType "+
			"FROM TASK WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'TASK.persist' , "+
			"'INSERT INTO TASK VALUES (?<UUID, ?<name, ?<type, "+
			"?<description, ?<creator, ?<creationTimestamp, "+
			"?<taskConstraintsID, ?<taskParametersID, ?<taskScheduleID, "+
			"?<endPointID, ?<state, ?<priorityListID, ?<reportType)' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'TASK.update' , "+
			"'UPDATE TASK SET UUID = ?<UUID, name = ?<name, "+
			"type = ?<type, description = ?<description, "+
			"creator = ?<creator, creationTimestamp = ?<creationTimestamp, "+
			"taskConstraintsID = ?<taskConstraintsID, "+
			"taskParametersID = ?<taskParametersID, "+
			"taskScheduleID = ?<taskScheduleID, "+
			"endPointID = ?<endPointID, state = ?<state, "+
			"priorityListID = ?<priorityListID, "+
			"reportType = ?<reportType WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'TASK.readAll' , "+
			"'SELECT UUID, name, type, description, "+
			"creator, creationTimestamp, taskConstraintsID, "+
			"taskParametersID, taskScheduleID, endPointID, "+
			"state, priorityListID, reportType "+
			"FROM TASK WHERE state IN (''COMMITTED'')' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'TASK.readAllOfType' , "+
			"'SELECT UUID, name, type, description, "+
			"creator, creationTimestamp, taskConstraintsID, "+
			"taskParametersID, taskScheduleID, endPointID, "+
			"state, priorityListID, reportType "+
			"FROM TASK WHERE state IN (''COMMITTED'') AND type = ?<type' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'TASK.readAllOnEndPoint' , "+
			"'SELECT UUID, name, type, description, "+
			"creator, creationTimestamp, taskConstraintsID, "+
			"taskParametersID, taskScheduleID, endPointID, "+
			"state, priorityListID, reportType "+
			"FROM TASK WHERE state IN (''COMMITTED'') AND endPointID = ?<endPointID' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'TASK.readAllOnEndPointOfType' , "+
			"'SELECT UUID, name, type, description, "+
			"creator, creationTimestamp, taskConstraintsID, "+
			"taskParametersID, taskScheduleID, endPointID, "+
			"state, priorityListID, reportType "+
			"FROM TASK WHERE state IN (''COMMITTED'') AND type = ?<type AND "+
			"endPointID = ?<endPointID' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'TASK.readAllOfState' , "+
			"'SELECT UUID, name, type, description, "+
			"creator, creationTimestamp, taskConstraintsID, "+
			"taskParametersID, taskScheduleID, endPointID, "+
			"state, priorityListID, reportType "+
			"FROM TASK WHERE state = ?<state' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'TASK.readAllOfStateOfType' , "+
			"'SELECT UUID, name, type, description, "+
			"creator, creationTimestamp, taskConstraintsID, "+
			"taskParametersID, taskScheduleID, endPointID, "+
			"state, priorityListID, reportType "+
			"FROM TASK WHERE state = ?<state AND type = ?<type' )",
        " INSERT INTO QDATA VALUES ( '1.5' , 'TASK.purgeTasks' , "+
        "'DELETE FROM TASK WHERE creationTimeStamp < ?<date AND state IN (''RECORDED'') ' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'TASK.findByEndpointID' , "+
			"'SELECT UUID, name, type, description, "+
			"creator, creationTimestamp, taskConstraintsID, "+
			"taskParametersID, taskScheduleID, endPointID, "+
			"state, priorityListID, reportType "+
			"FROM TASK WHERE endpointID = ?<endpointID AND state = ''COMMITTED''' )",
        " INSERT INTO QDATA VALUES ( '1.7' , 'TASK.findByEndpointIDinProgress' , "+
            "'SELECT UUID, name, type, description, "+
            "creator, creationTimestamp, taskConstraintsID, "+
            "taskParametersID, taskScheduleID, tm.endPointID, "+
            "tm.state, priorityListID, reportType "+
            "FROM TASK t, TASKMAP tm WHERE tm.endpointID = ?<endpointID AND "+
            "t.uuid = tm.taskid AND tm.state != ''COMPLETED'' AND tm.state!= ''INCOMPLETE''' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'TASK.findByEndpointIDAndType' , "+
			"'SELECT UUID, name, type, description, "+
			"creator, creationTimestamp, taskConstraintsID, "+
			"taskParametersID, taskScheduleID, endPointID, "+
			"state, priorityListID, reportType "+
			"FROM TASK WHERE endpointID = ?<endpointID AND type = ?<type AND "+
			"state = ''COMMITTED''' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'TASK.deleteEntry' , "+
			"'DELETE FROM TASK WHERE "+
			"UUID = ?<UUID' )",

//TASKMAP
		" INSERT INTO QDATA VALUES ( '1.7' , 'TASKMAP.findTaskIDByEndpointID' , "+
			"'SELECT taskID FROM TASKMAP WHERE "+
			"endpointID = ?<endpointID AND state != ''COMPLETED'' AND state != ''INCOMPLETE''' )",                
		" INSERT INTO QDATA VALUES ( '1.7' , 'TASKMAP.findEndpointsByTaskID' , "+
			"'SELECT ep.UUID, ep.name, ep.description, ep.adminDomainName, "+
			"ep.ipaddress, ep.owner_userID, ep.owner_mgmtsrvID, "+
			"ep.password, ep.certificateID, ep.creator, "+
			"ep.creationTimestamp, ep.features, ep.appData, "+
			"ep.state, ep.gmtoffset, ep.version " +
            "FROM ENDPOINT ep, TASKMAP tm WHERE "+
			"tm.taskID = ?<taskID AND ep.state = ''INSTALLED'' AND "+
            "ep.UUID = tm.endpointID' )",                
		" INSERT INTO QDATA VALUES ( '1.7' , 'TASKMAP.findTasksByEndpointIDAndType' , "+
			"'SELECT t.UUID, t.name, t.type, t.description, "+
			"t.creator, t.creationTimestamp, t.taskConstraintsID, "+
			"t.taskParametersID, t.taskScheduleID, t.endPointID, "+
			"t.state, t.priorityListID, t.reportType " +
            "FROM TASK t, TASKMAP tm WHERE "+
			"tm.endpointID = ?<endpointID AND t.type = ?<type AND "+
            "t.UUID = tm.taskID' )",    

    " INSERT INTO QDATA VALUES ( '1.7.2' , 'TASKMAP.readEntry' , "+
    "'SELECT taskID, endpointID, state FROM TASKMAP " +
    "WHERE taskID = ?<taskID AND endpointID = ?<endpointID' )",
            
    " INSERT INTO QDATA VALUES ( '1.7.2' , 'TASKMAP.insertEntry' , "+
    "'INSERT INTO TASKMAP VALUES (?<taskID, ?<endpointID, ?<state)' )",
        
    " INSERT INTO QDATA VALUES ( '1.7.2' , 'TASKMAP.updateEntry' , "+
    "'UPDATE TASKMAP SET taskID = ?<taskID, endpointID = ?<endpointID, " +
    "state = ?<state WHERE taskID = ?<taskID AND endpointID = ?<endpointID' )",
            
    " INSERT INTO QDATA VALUES ( '1.7.2' , 'TASKMAP.findAllTasksStatus' , "+
    "'SELECT taskID, endpointID, state FROM TASKMAP' )",
            
    " INSERT INTO QDATA VALUES ( '1.7.2' , 'TASKMAP.findStatusByTaskID' , "+
    "'SELECT taskID, endpointID, state FROM TASKMAP WHERE taskID = ?<taskID' )",
            
    " INSERT INTO QDATA VALUES ( '1.7.2' , 'TASKMAP.findStatusByEndpointID' , "+
    "'SELECT taskID, endpointID, state FROM TASKMAP WHERE endpointID = ?<endpointID' )",
            
    " INSERT INTO QDATA VALUES ( '1.7.2' , 'TASKMAP.delete' , "+
    "'DELETE FROM TASKMAP WHERE taskID = ?<taskID AND endpointID = ?<endpointID' )",         
            
    " INSERT INTO QDATA VALUES ( '1.7' , 'TASKMAP.deleteByTaskID' , "+
    "'DELETE FROM TASKMAP WHERE taskID = ?<taskID' )",
            
    " INSERT INTO QDATA VALUES ( '1.7' , 'TASKMAP.deleteByEndpointID' , "+
    "'DELETE FROM TASKMAP WHERE endpointID = ?<endpointID' )",                    
    
//EVENT
		" INSERT INTO QDATA VALUES ( '1.7' , 'EVENT.persist' , "+
            "'INSERT INTO EVENT VALUES ( ?<event_ID, ?<event_rbname, ?<event_rbkey)' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'EVENT.read' , "+
            "'SELECT event_ID, event_rbname, event_rbkey FROM EVENT " +
            		"WHERE event_ID = ?<event_ID' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'EVENT.readAll' , "+
            "'SELECT event_ID, event_rbname, event_rbkey FROM EVENT' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'EVENT.update' , "+
            "'UPDATE EVENT SET event_ID = ?<event_ID, event_rbname = ?<event_rbname, " +
            		"event_rbkey = ?<event_rbkey WHERE event_ID = ?<event_ID' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'EVENT.delete' , "+
            "'DELETE FROM EVENT WHERE event_ID = ?<event_ID' )",
			
//EVENTACTION	
		" INSERT INTO QDATA VALUES ( '1.5' , 'EVENTACTION.read' , "+
            "'SELECT event_ID, event_priority, action_ID FROM EVENTACTION WHERE "+
            		"event_ID = ?<event_ID AND event_priority = ?<event_priority AND action_ID = ?<action_ID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'EVENTACTION.persist' , "+
            "'INSERT INTO EVENTACTION VALUES (?<event_ID, ?<event_priority, ?<action_ID)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'EVENTACTION.update' , "+
            "'UPDATE EVENTACTION SET event_ID = ?<event_ID, event_priority = ?<event_priority, "+
            		"action_ID = ?<action_ID WHERE event_ID = ?<event_ID AND event_priority = ?<event_priority AND "+
            		"action_ID = ?<action_ID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'EVENTACTION.readAllEventActionsOfType' , "+
            "'SELECT event_ID, event_priority, a.action_ID FROM EVENTACTION ea, ACTION a WHERE "+
            		"a.action_type = ?<action_type AND ea.action_ID = a.action_ID' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'EVENTACTION.readAllEventActionsForEvent' , "+
            "'SELECT event_ID, event_priority, action_ID FROM EVENTACTION WHERE "+
            		"event_ID = ?<event_ID AND event_priority = ?<event_priority' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'EVENTACTION.delete' , "+
            "'DELETE FROM EVENTACTION WHERE event_ID = ?<event_ID AND event_priority = ?<event_priority AND "+
            		"action_ID = ?<action_ID' )",
            		
//GENERICEVENTLOG	
		" INSERT INTO QDATA VALUES ( '1.5' , 'GENERICEVENTLOG.countEntries' , "+
            "'SELECT COUNT(*) FROM GENERICEVENTLOG' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'GENERICEVENTLOG.countEventidByDate' , "+
            "'SELECT COUNT(*) FROM GENERICEVENTLOG where event_id like ?<event_id AND "+
            		"event_time_stamp <= ?<event_time_stamp' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'GENERICEVENTLOG.delete' , "+
            "'DELETE FROM GENERICEVENTLOG WHERE logID = ?<logID' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'GENERICEVENTLOG.readLogID4DeleteEntries' , "+
            "'SELECT logID FROM GENERICEVENTLOG WHERE event_time_stamp <= ?<event_time_stamp ORDER BY logid DESC' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'GENERICEVENTLOG.deleteEntries' , "+
            "'DELETE FROM GENERICEVENTLOG WHERE event_time_stamp <= ?<event_time_stamp' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'GENERICEVENTLOG.readLogIDs4DeleteByDateEntries' , "+
            "'SELECT logID FROM GENERICEVENTLOG WHERE event_time_stamp <= ?<event_time_stamp "+
            		"AND event_id like ?<event_id' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'GENERICEVENTLOG.deleteEventidByDateEntries' , "+
            "'DELETE FROM GENERICEVENTLOG WHERE event_time_stamp <= ?<event_time_stamp "+
            		"AND event_id like ?<event_id' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'GENERICEVENTLOG.persist' , "+
            "'INSERT INTO GENERICEVENTLOG "+
            		"VALUES ( ?<logID, ?<recordID, ?<event_ID, ?<facilityID, "+
            "?<priority, ?<event_time_stamp, ?<endpointID, ?<annotation, ?<eventsource, "+
            "?<constraintID, ?<annotation_rbname, ?<annotation_rbkey, ?<taskid, ?<eventrecord)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'GENERICEVENTLOG.update' , "+
            "'UPDATE GENERICEVENTLOG SET logID = ?<logID, recordID = ?<recordID, "+
            		"event_ID = ?<event_ID, facilityID = ?<facilityID, priority = ?<priority, "+
            		"event_time_stamp = ?<event_time_stamp, endpointID = ?<endpointID, "+
            		"annotation = ?<annotation, eventsource = ?<eventsource, "+
            		"constraintID = ?<constraintID, annotation_rbname = ?<annotation_rbname, "+
            		"annotation_rbkey = ?<annotation_rbkey, taskid = ?<taskid, eventrecord = ?<eventrecord "+
            		"WHERE logID = ?<logID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'GENERICEVENTLOG.read' , "+
            "'SELECT logID, recordID, event_ID, facilityID, priority, "+
            		"event_time_stamp, endpointID, annotation, eventsource, constraintID, "+
            		"annotation_rbname, annotation_rbkey, taskid, eventrecord "+
            		"FROM GENERICEVENTLOG WHERE logID = ?<logID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'GENERICEVENTLOG.readLatest' , "+
            "'SELECT logID, recordID, event_ID, facilityID, priority, event_time_stamp, "+
            		"endpointID, annotation, eventsource, constraintID, annotation_rbname, "+
            		"annotation_rbkey, taskid, eventrecord "+
            		"FROM GENERICEVENTLOG WHERE logID IN (SELECT MAX(logID) FROM GENERICEVENTLOG)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'GENERICEVENTLOG.readAllLatest' , "+
            "'SELECT logID, recordID, event_ID, facilityID, priority, event_time_stamp, "+
            		"endpointID, annotation, eventsource, constraintID, annotation_rbname, "+
            		"annotation_rbkey, taskid, eventrecord "+
            		"FROM GENERICEVENTLOG ORDER BY logID DESC' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'GENERICEVENTLOG.readAllLatestPerFacID' , "+
            "'SELECT logID, recordID, event_ID, facilityID, priority, event_time_stamp, "+
            		"endpointID, annotation, eventsource, constraintID, annotation_rbname, "+
            		"annotation_rbkey, taskid, eventrecord "+
            		"FROM GENERICEVENTLOG WHERE event_ID like ?<event_ID ORDER BY logID DESC' )",
        " INSERT INTO QDATA VALUES ( '1.7.1' , 'GENERICEVENTLOG.readAllLatestWCMAndWCMReport' , "+
            "'SELECT logID, recordID, event_ID, facilityID, priority, event_time_stamp, " +
                    "endpointID, annotation, eventsource, constraintID, annotation_rbname, "+
                    "annotation_rbkey, taskid, eventrecord "+
                    "FROM GENERICEVENTLOG "+
                    "WHERE event_ID like ''0x14%'' OR event_ID like ''0x18%'' ORDER BY logID DESC' )",
        " INSERT INTO QDATA VALUES ( '1.7.1' , 'GENERICEVENTLOG.readAllLatestWCMTask' , "+
            "'SELECT logID, recordID, event_ID, facilityID, priority, event_time_stamp, " +
                    "endpointID, annotation, eventsource, constraintID, annotation_rbname, "+
                    "annotation_rbkey, taskid, eventrecord "+
                    "FROM GENERICEVENTLOG "+
                    "WHERE event_ID = ''0x140000'' OR event_ID like ''0x141%'' ORDER BY logID DESC' )",
        " INSERT INTO QDATA VALUES ( '1.7.1' , 'GENERICEVENTLOG.readAllLatestWCMEP' , "+
            "'SELECT logID, recordID, event_ID, facilityID, priority, event_time_stamp, " +
                    "endpointID, annotation, eventsource, constraintID, annotation_rbname, "+
                    "annotation_rbkey, taskid, eventrecord "+
                    "FROM GENERICEVENTLOG "+
                    "WHERE event_ID >= ''0x140001'' AND event_ID <= ''0x140026'' " +
                    "ORDER BY logID DESC' )",
        " INSERT INTO QDATA VALUES ( '1.7.1' , 'GENERICEVENTLOG.readAllLatestWCMWS' , "+
            "'SELECT logID, recordID, event_ID, facilityID, priority, event_time_stamp, " +
                    "endpointID, annotation, eventsource, constraintID, annotation_rbname, "+
                    "annotation_rbkey, taskid, eventrecord "+
                    "FROM GENERICEVENTLOG "+
                    "WHERE event_ID >= ''0x140027'' AND event_ID <= ''0x14004a'' " +
                    "ORDER BY logID DESC' )",
        " INSERT INTO QDATA VALUES ( '1.7.1' , 'GENERICEVENTLOG.readAllLatestWCMWAS' , "+
            "'SELECT logID, recordID, event_ID, facilityID, priority, event_time_stamp, " +
                    "endpointID, annotation, eventsource, constraintID, annotation_rbname, "+
                    "annotation_rbkey, taskid, eventrecord "+
                    "FROM GENERICEVENTLOG "+
                    "WHERE event_ID >= ''0x14004b'' AND event_ID <= ''0x140074'' " +
                    "ORDER BY logID DESC' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'GENERICEVENTLOG.readAll1' , "+
            "'SELECT logID, recordID, event_ID, facilityID, priority, event_time_stamp, "+
            		"endpointID, annotation, eventsource, constraintID, annotation_rbname, "+
            		"annotation_rbkey, taskid, eventrecord "+
            		"FROM GENERICEVENTLOG ORDER BY event_time_stamp' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'GENERICEVENTLOG.readAll2a' , "+
            "'SELECT logID, recordID, event_ID, facilityID, priority, event_time_stamp, "+
            		"endpointID, annotation, eventsource, constraintID, annotation_rbname, "+
            		"annotation_rbkey, taskid, eventrecord "+
            		"FROM GENERICEVENTLOG WHERE event_time_stamp BETWEEN ?<start_date AND "+
            				"?<end_date ORDER BY event_time_stamp' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'GENERICEVENTLOG.readAll2b' , "+
            "'SELECT logID, recordID, event_ID, facilityID, priority, event_time_stamp, "+
            		"endpointID, annotation, eventsource, constraintID, annotation_rbname, "+
            		"annotation_rbkey, taskid, eventrecord "+
            		"FROM GENERICEVENTLOG WHERE event_time_stamp BETWEEN ?<start_date AND "+
            		"?<end_date AND event_ID = ?<event_ID ORDER BY event_time_stamp' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'GENERICEVENTLOG.readAll2c' , "+
            "'SELECT logID, recordID, event_ID, facilityID, priority, event_time_stamp, "+
            		"endpointID, annotation, eventsource, constraintID, annotation_rbname, "+
            		"annotation_rbkey, taskid, eventrecord "+
            		"FROM GENERICEVENTLOG WHERE event_time_stamp BETWEEN ?<start_date AND "+
            		"?<end_date AND facilityID = ?<facilityID ORDER BY event_time_stamp' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'GENERICEVENTLOG.readAll3a' , "+
            "'SELECT logID, recordID, event_ID, facilityID, priority, event_time_stamp, "+
            		"endpointID, annotation, eventsource, constraintID, annotation_rbname, "+
            		"annotation_rbkey, taskid, eventrecord "+
            		"FROM GENERICEVENTLOG WHERE logID > ?<logID ORDER BY logID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'GENERICEVENTLOG.readAll3b' , "+
            "'SELECT logID, recordID, event_ID, facilityID, priority, event_time_stamp, "+
            		"endpointID, annotation, eventsource, constraintID, annotation_rbname, "+
            		"annotation_rbkey, taskid, eventrecord "+
            		"FROM GENERICEVENTLOG WHERE logID > ?<logID AND "+
            		"event_ID = ?<event_ID ORDER BY logID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'GENERICEVENTLOG.readAll3c' , "+
            "'SELECT logID, recordID, event_ID, facilityID, priority, event_time_stamp, "+
            		"endpointID, annotation, eventsource, constraintID, annotation_rbname, "+
            		"annotation_rbkey, taskid, eventrecord "+
            		"FROM GENERICEVENTLOG WHERE logID > ?<logID AND "+
            		"facilityID = ?<facilityID ORDER BY logID' )",
        " INSERT INTO QDATA VALUES ( '1.7' , 'GENERICEVENTLOG.findLogIDByTaskID' , "+
            "'SELECT LOGID FROM GENERICEVENTLOG WHERE "+
                    "taskID = ?<taskID' )",
        " INSERT INTO QDATA VALUES ( '1.7' , 'GENERICEVENTLOG.deleteByTaskID' , "+
        "'DELETE FROM GENERICEVENTLOG WHERE taskID = ?<taskID' )",
 	
//ACTION
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTION.read' , "+
            "'SELECT action_ID, action_type, action_name, action_description FROM ACTION "+
            		"WHERE action_ID = ?<action_ID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTION.readAll' , "+
            "'SELECT action_ID, action_type, action_name, action_description FROM ACTION' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTION.persist' , "+
            "'INSERT INTO ACTION VALUES (?<action_ID, ?<action_type, ?<action_name, ?<action_description)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTION.update' , "+
            "'UPDATE ACTION SET action_ID = ?<action_ID, action_type = ?<action_type, action_name = "+
            		"?<action_name, action_description = ?<action_description WHERE action_ID = ?<action_ID' )",
 		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTION.delete' , "+
            "'DELETE FROM ACTION WHERE action_ID = ?<action_ID' )",
            		
//ACTIONSMTPADDRESS		
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTIONSMTPADDRESS.read' , "+
            "'SELECT action_ID, email_address, locale FROM ACTIONSMTPADDRESS "+
            		"WHERE action_ID = ?<action_ID AND email_address = ?<email_address "+
            		"AND locale = ?<locale' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTIONSMTPADDRESS.readAllForID' , "+
            "'SELECT email_address, locale FROM ACTIONSMTPADDRESS where action_ID = ?<action_ID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTIONSMTPADDRESS.persist' , "+
            "'INSERT INTO ACTIONSMTPADDRESS VALUES (?<action_ID, ?<email_address, ?<locale)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTIONSMTPADDRESS.update' , "+
            "'UPDATE ACTIONSMTPADDRESS SET action_ID = ?<action_ID, email_address = "+
            		"?<email_address, locale = ?<locale WHERE action_ID = ?<action_ID AND email_address = "+
            		"?<email_address AND locale = ?<locale' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTIONSMTPADDRESS.delete' , "+
            "'DELETE FROM ACTIONSMTPADDRESS WHERE action_ID = ?<action_ID AND email_address = ?<email_address "+
            		"AND locale = ?<locale' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTIONSMTPADDRESS.deleteByAction' , "+
            "'DELETE FROM ACTIONSMTPADDRESS WHERE action_ID = ?<action_ID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTIONSMTPADDRESS.readAllForEvent' , "+
            "'SELECT email_address, locale FROM ACTIONSMTPADDRESS asa, EVENTACTION ea "+
            "WHERE ea.event_id = ?<event_id AND ea.event_priority = ?<event_priority AND ea.action_id = asa.action_id' )",
            		
// ACTIONEXECDATA
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTIONEXECDATA.read' , "+
            "'SELECT action_ID, instance_name, command_path, outputlog_path, errorlog_path "+
            		"FROM ACTIONEXECDATA WHERE action_ID = ?<action_ID AND instance_name = "+
            		"?<instance_name' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTIONEXECDATA.readAllForID' , "+
            "'SELECT action_ID, instance_name, command_path, outputlog_path, "+
            		"errorlog_path FROM ACTIONEXECDATA WHERE action_ID = ?<action_ID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTIONEXECDATA.persist' , "+
            "'INSERT INTO ACTIONEXECDATA "+
            		"VALUES (?<action_ID, ?<instance_name, ?<command_path, ?<outputlog_path, ?<errorlog_path)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTIONEXECDATA.update' , "+
            "'UPDATE ACTIONEXECDATA SET action_ID = ?<action_ID, instance_name = ?<instance_name, "+
            		"command_path = ?<command_path, outputlog_path = ?<outputlog_path, errorlog_path = "+
            		"?<errorlog_path WHERE action_ID = ?<action_ID AND instance_name = ?<instance_name' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTIONEXECDATA.readAllForEvent' , "+
            "'SELECT aed.action_ID, instance_name, command_path, outputlog_path, "+
            		"errorlog_path FROM ACTIONEXECDATA aed, EVENTACTION ea "+
            		"WHERE ea.event_id = ?<event_id AND ea.event_priority = ?<event_priority "+
            		"AND ea.action_id = aed.action_id' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'ACTIONEXECDATA.delete' , "+
            "'DELETE FROM ACTIONEXECDATA WHERE action_ID = ?<action_ID AND instance_name = "+
            "?<instance_name' )",
            
//ACTIONEXECSTATUS		
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTIONEXECSTATUS.read' , "+
            "'SELECT action_ID, instance_name, status_time, status_code, event_ID, "+
            		"event_priority FROM ACTIONEXECSTATUS "+
            		"WHERE action_ID = ?<action_ID AND instance_name = ?<instance_name "+
            		"AND status_time = ?<status_time' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTIONEXECSTATUS.persist' , "+
            "'INSERT INTO ACTIONEXECSTATUS VALUES "+
            		"(?<action_ID, ?<instance_name, ?<status_time, ?<status_code, ?<event_ID, ?<event_priority)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTIONEXECSTATUS.update' , "+
            "'UPDATE ACTIONEXECSTATUS SET action_ID = ?<action_ID, instance_name = ?<instance_name, "+
            		"status_time = ?<status_time, status_code = ?<status_code, event_ID = ?<event_ID, "+
            		"event_priority = ?<event_priority WHERE action_ID = ?<action_ID "+
            		"AND instance_name = ?<instance_name AND status_time = ?<status_time' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'ACTIONEXECSTATUS.readAllForEvent' , "+
            "'SELECT action_ID, instance_name, status_time, status_code, event_ID, "+
            		"event_priority FROM ACTIONEXECSTATUS "+
            		"WHERE event_ID = ?<event_id AND event_priority = ?<event_priority' )",
            		
 		" INSERT INTO QDATA VALUES ( '1.7' , 'ACTIONEXECSTATUS.delete' , "+
            "'DELETE FROM ACTIONEXECSTATUS WHERE action_ID = ?<action_ID AND instance_name = "+
            		"?<instance_name AND status_time = ?<status_time' )",
            		
//EVENTPRIORITYLIST
		" INSERT INTO QDATA VALUES ( '1.5' , 'EVENTPRIORITYLIST.read' , "+
            "'SELECT epl_ID, EVENT_LIST_1 FROM EVENTPRIORITYLIST WHERE "+
            		"epl_ID = ?<epl_ID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'EVENTPRIORITYLIST.readAll' , "+
            "'SELECT epl_ID, EVENT_LIST_1 FROM EVENTPRIORITYLIST' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'EVENTPRIORITYLIST.persist' , "+
            "'INSERT INTO EVENTPRIORITYLIST VALUES (?<epl_ID, ?<EVENT_LIST_1)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'EVENTPRIORITYLIST.update' , "+
            "'UPDATE EVENTPRIORITYLIST SET epl_ID = ?<epl_ID, EVENT_LIST_1 = "+
            		"?<EVENT_LIST_1 WHERE epl_ID = ?<epl_ID' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'EVENTPRIORITYLIST.delete' , "+
            "'DELETE FROM EVENTPRIORITYLIST WHERE epl_ID = ?<epl_ID' )",
            		
//EVENTMSGPARAMS
    " INSERT INTO QDATA VALUES ( '1.7' , 'EVENTMSGPARAMS.readEntry' , "+
     "'SELECT logid, levelid, paramindex, typecode, rbname, rbkey, params "+
     "FROM EVENTMSGPARAMS WHERE logid = ?<logid AND levelid = ?<levelid AND paramindex = ?<paramindex' )",
     		
     " INSERT INTO QDATA VALUES ( '1.7' , 'EVENTMSGPARAMS.insertEntry' , "+
     "'INSERT INTO EVENTMSGPARAMS (logid, levelid, paramindex, typecode, rbname, rbkey, params) "+
        "VALUES (?<logid, ?<levelid, ?<paramindex, "+
            "?<typecode, ?<rbname, ?<rbkey, ?<params)' )",
     		
     " INSERT INTO QDATA VALUES ( '1.7' , 'EVENTMSGPARAMS.updateEntry' , "+
     "'UPDATE EVENTMSGPARAMS SET "+
        "logid = ?<logid, levelid = ?<levelid, paramindex = ?<paramindex, "+
        "typecode = ?<typecode, rbname = ?<rbname, rbkey = ?<rbkey, params = ?<params "+
        "WHERE logid = ?<logid AND levelid = ?<levelid AND paramindex = ?<paramindex' )",

     " INSERT INTO QDATA VALUES ( '1.7' , 'EVENTMSGPARAMS.deleteEntry' , "+
     "'DELETE FROM EVENTMSGPARAMS "+
        "WHERE logid = ?<logid AND levelid = ?<levelid AND paramindex = ?<paramindex' )",
     		
     " INSERT INTO QDATA VALUES ( '1.7' , 'EVENTMSGPARAMS.deleteByLogID' , "+
     "'DELETE FROM EVENTMSGPARAMS "+
        "WHERE logid = ?<logid' )",
        		
     " INSERT INTO QDATA VALUES ( '1.7' , 'EVENTMSGPARAMS.deleteBeforeLogIDInclusive' , "+
     "'DELETE FROM EVENTMSGPARAMS "+
        "WHERE logid <= ?<logid' )",

     " INSERT INTO QDATA VALUES ( '1.7' , 'EVENTMSGPARAMS.readAllForLogID' , "+
     "'SELECT logid, levelid, paramindex, typecode, rbname, rbkey, params "+
        "FROM EVENTMSGPARAMS WHERE logid = ?<logid' )",
      	
     " INSERT INTO QDATA VALUES ( '1.7' , 'EVENTMSGPARAMS.readAllForLogIDLevelID' , "+
     "'SELECT logid, levelid, paramindex, typecode, rbname, rbkey, params "+
        "FROM EVENTMSGPARAMS WHERE logid = ?<logid AND levelid = ?<levelid' )",

    " INSERT INTO QDATA VALUES ( '1.7' , 'EVENTMSGPARAMS.deleteByTaskID' , "+
    "'DELETE FROM EVENTMSGPARAMS WHERE logID IN "+
                    "(SELECT DISTINCT LOGID FROM GENERICEVENTLOG WHERE taskID = ?<taskID)' )",
                                             
//EAATASKPARAMETERS
		" INSERT INTO QDATA VALUES ( '1.5' , 'EAATASKPARAMETERS.read' , "+
			"'SELECT UUID, directoryFilters, minPageSizeFilter, "+
			"maxPageSizeFilter, inetAddrFilters, MIMETypeFilters, "+
			"URIFilters, requestThrottle, ANDRelationship, serviceTimeOnly "+
            "FROM EAATASKPARAMETERS WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'EAATASKPARAMETERS.persist' , "+
			"'INSERT INTO EAATASKPARAMETERS VALUES (?<UUID, ?<directoryFilters, "+
			"?<minPageSizeFilter, ?<maxPageSizeFilter, ?<inetAddrFilters, "+
			"?<MIMETypeFilters, ?<URIFilters, ?<requestThrottle, ?<ANDRelationship, "+
			"?<serviceTimeOnly)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'EAATASKPARAMETERS.update' , "+
			"'UPDATE EAATASKPARAMETERS SET UUID = ?<UUID, "+
			"directoryFilters = ?<directoryFilters, "+
			"minPageSizeFilter = ?<minPageSizeFilter, "+
			"maxPageSizeFilter = ?<maxPageSizeFilter, "+
			"inetAddrFilters = ?<inetAddrFilters, "+
			"MIMETypeFilters = ?<MIMETypeFilters, "+
			"URIFilters = ?<URIFilters, "+
			"requestThrottle = ?<requestThrottle, "+
			"ANDRelationship = ?<ANDRelationship, "+
			"serviceTimeOnly = ?<serviceTimeOnly "+
			"WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'EAATASKPARAMETERS.readAll' , "+
			"'SELECT uuid, directoryFilters, minPageSizeFilter, maxPageSizeFilter, "+
            "inetAddrFilters, MIMETypeFilters, URIFilters, requestThrottle, "+
            "ANDRelationship, serviceTimeOnly "+
			"FROM EAATASKPARAMETERS' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'EAATASKPARAMETERS.deleteEntry' , "+
			"'DELETE FROM EAATASKPARAMETERS WHERE "+
			"UUID = ?<UUID' )",
            		
//EAATASKCONSTRAINTS
		" INSERT INTO QDATA VALUES ( '1.5' , 'EAATASKCONSTRAINTS.read' , "+
			"'SELECT UUID, serviceTimeConstraint, renderTimeConstraint, "+
			"roundTripTimeConstraint FROM EAATASKCONSTRAINTS WHERE "+
			"UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'EAATASKCONSTRAINTS.persist' , "+
			"'INSERT INTO EAATASKCONSTRAINTS VALUES (?<UUID, "+
			"?<serviceTimeConstraint, ?<renderTimeConstraint, "+
			"?<roundTripTimeConstraint)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'EAATASKCONSTRAINTS.update' , "+
			"'UPDATE EAATASKCONSTRAINTS SET UUID = ?<UUID, "+
			"serviceTimeConstraint = ?<serviceTimeConstraint, "+
			"renderTimeConstraint = ?<renderTimeConstraint, "+
			"roundTripTimeConstraint = ?<roundTripTimeConstraint "+
			"WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'EAATASKCONSTRAINTS.readAll' , "+
			"'SELECT uuid, serviceTimeConstraint, renderTimeConstraint, "+
            "roundTripTimeConstraint "+
			"FROM EAATASKCONSTRAINTS' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'EAATASKCONSTRAINTS.deleteEntry' , "+
			"'DELETE FROM EAATASKCONSTRAINTS WHERE "+
			"UUID = ?<UUID' )",
            		
//EAASTATISTICS
		" INSERT INTO QDATA VALUES ( '1.5' , 'EAASTATISTICS.read' , "+
			"'SELECT recordID, taskInfoID, requestIP, userName, "+
            "userAuth, dateStamp, method, URI, protocolVersion, "+
            "statusCode, contentLength, serverIp, roundTripTime, "+
            "serviceTime, pageRenderTime, timeOnPage "+
			"FROM EAASTATISTICS WHERE "+
			"recordID = ?<recordID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'EAASTATISTICS.persist' , "+
			"'INSERT INTO EAASTATISTICS VALUES (?<recordID, "+
			"?<taskInfoID, ?<requestIP, ?<userName, ?<userAuth, "+
			"?<dateStamp, ?<method, ?<URI, ?<protocolVersion, "+
			"?<statusCode, ?<contentLength, ?<serverIp, ?<roundTripTime, "+
			"?<serviceTime, ?<pageRenderTime, ?<timeOnPage)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'EAASTATISTICS.update' , "+
			"'UPDATE EAASTATISTICS SET recordID = ?<recordID, "+
			"taskInfoID = ?<taskInfoID, requestIP = ?<requestIP, "+
			"userName = ?<userName, userAuth = ?<userAuth, "+
			"dateStamp = ?<dateStamp, method = ?<method, "+
			"URI = ?<URI, protocolVersion = ?<protocolVersion, "+
			"statusCode = ?<statusCode, contentLength = ?<contentLength, "+
			"serverIp = ?<serverIp, roundTripTime = ?<roundTripTime, "+
			"serviceTime = ?<serviceTime, pageRenderTime = ?<pageRenderTime, "+
			"timeOnPage = ?<timeOnPage "+ 
			"WHERE recordID = ?<recordID' )",
        " INSERT INTO QDATA VALUES ( '1.5' , 'EAASTATISTICS.bulkEntriesByDate' , "+
			"'SELECT recordID, taskInfoID, requestIP, userName, "+
            "userAuth, dateStamp, method, URI, protocolVersion, "+
            "statusCode, contentLength, serverIp, roundTripTime, "+
            "serviceTime, pageRenderTime, timeOnPage "+
			"FROM EAASTATISTICS WHERE dateStamp <= ?<dateStamp' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'EAASTATISTICS.countEntries' , "+
			"'SELECT COUNT(*) FROM EAASTATISTICS' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'EAASTATISTICS.deleteBeforeDate' , "+
			"'DELETE FROM EAASTATISTICS WHERE dateStamp < ?<dateStamp' )",
            		
//CRAWLERTASKPARAMETERS
		" INSERT INTO QDATA VALUES ( '1.5' , 'CRAWLERTASKPARAMETERS.read' , "+
			"'SELECT UUID, rootURL, userName, password, "+
            "proxyUserName, proxyPassword, realmList, domainList, "+
            "userExclusions, nodeDepthLimit, nodeLimit, timeLimit, "+
            "eventThrottle "+
            "FROM CRAWLERTASKPARAMETERS WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'CRAWLERTASKPARAMETERS.persist' , "+
			"'INSERT INTO CRAWLERTASKPARAMETERS VALUES (?<UUID, "+
			"?<rootURL, ?<userName, ?<password, ?<proxyUserName, "+
            "?<proxyPassword, ?<realmList, ?<domainList, "+
            "?<userExclusions, ?<nodeDepthLimit, ?<nodeLimit, "+
            "?<timeLimit, ?<eventThrottle)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'CRAWLERTASKPARAMETERS.update' , "+
			"'UPDATE CRAWLERTASKPARAMETERS SET UUID = ?<UUID, "+
            "rootURL = ?<rootURL, userName = ?<userName, password = ?<password, "+
            "proxyUserName = ?<proxyUserName, proxyPassword = ?<proxyPassword, "+
            "realmList = ?<realmList, domainList = ?<domainList, "+
            "userExclusions = ?<userExclusions, nodeDepthLimit = ?<nodeDepthLimit, "+
            "nodeLimit = ?<nodeLimit, timeLimit = ?<timeLimit, "+
            "eventThrottle = ?<eventThrottle "+
			"WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'CRAWLERTASKPARAMETERS.readAll' , "+
			"'SELECT uuid, rootURL, userName, password, "+
            "proxyUserName, proxyPassword, realmList, domainList, "+
            "userExclusions, nodeDepthLimit, nodeLimit, timeLimit, "+
            "eventThrottle "+
			"FROM CRAWLERTASKPARAMETERS' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'CRAWLERTASKPARAMETERS.deleteEntry' , "+
			"'DELETE FROM CRAWLERTASKPARAMETERS WHERE "+
			"UUID = ?<UUID' )",
            		
//CRAWLERTASKCONSTRAINTS
		" INSERT INTO QDATA VALUES ( '1.5' , 'CRAWLERTASKCONSTRAINTS.read' , "+
			"'SELECT UUID, minPageSize, maxPageSize, "+
            "verificationList, constraintList, responseCodeList "+
            "FROM CRAWLERTASKCONSTRAINTS WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'CRAWLERTASKCONSTRAINTS.persist' , "+
			"'INSERT INTO CRAWLERTASKCONSTRAINTS VALUES (?<UUID, "+
			"?<minPageSize, ?<maxPageSize, ?<verificationList, "+
            "?<constraintList, ?<responseCodeList)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'CRAWLERTASKCONSTRAINTS.update' , "+
			"'UPDATE CRAWLERTASKCONSTRAINTS SET UUID = ?<UUID, "+
            "minPageSize = ?<minPageSize, maxPageSize = ?<maxPageSize, "+
            "verificationList = ?<verificationList, constraintList = ?<constraintList, "+
            "responseCodeList = ?<responseCodeList "+
			"WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'CRAWLERTASKCONSTRAINTS.readAll' , "+
			"'SELECT uuid, minPageSize, maxPageSize, "+
            "verificationList, constraintList, responseCodeList "+
			"FROM CRAWLERTASKCONSTRAINTS' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'CRAWLERTASKCONSTRAINTS.deleteEntry' , "+
			"'DELETE FROM CRAWLERTASKCONSTRAINTS WHERE "+
			"UUID = ?<UUID' )",
            		
//CRAWLERSTATISTICS
		" INSERT INTO QDATA VALUES ( '1.5' , 'CRAWLERSTATISTICS.read' , "+
			"'SELECT recordID, taskInfoID, requestIP, userName, "+
            "userAuth, dateStamp, method, URI, protocolVersion, "+
            "statusCode, contentLength, referringURL, requestPort, "+
            "aggregateSize, stringFound, stringNotFound "+
			"FROM CRAWLERSTATISTICS WHERE "+
			"recordID = ?<recordID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'CRAWLERSTATISTICS.persist' , "+
			"'INSERT INTO CRAWLERSTATISTICS VALUES (?<recordID, "+
			"?<taskInfoID, ?<requestIP, ?<userName, ?<userAuth, "+
			"?<dateStamp, ?<method, ?<URI, ?<protocolVersion, "+
			"?<statusCode, ?<contentLength, ?<referringURL, ?<requestPort, "+
			"?<aggregateSize, ?<stringFound, ?<stringNotFound)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'CRAWLERSTATISTICS.update' , "+
			"'UPDATE CRAWLERSTATISTICS SET recordID = ?<recordID, "+
            "taskInfoID = ?<taskInfoID, requestIP = ?<requestIP, "+
            "userName = ?<userName, userAuth = ?<userAuth, "+
            "dateStamp = ?<dateStamp, method = ?<method, URI = ?<URI, "+
            "protocolVersion = ?<protocolVersion, statusCode = ?<statusCode, "+
            "contentLength = ?<contentLength, referringURL = ?<referringURL, "+
            "requestPort = ?<requestPort, aggregateSize = ?<aggregateSize, "+
            "stringFound = ?<stringFound, stringNotFound = ?<stringNotFound "+
			"WHERE recordID = ?<recordID' )",
        " INSERT INTO QDATA VALUES ( '1.5' , 'CRAWLERSTATISTICS.bulkEntriesByDate' , "+
			"'SELECT recordID, taskInfoID, requestIP, userName, "+
            "userAuth, dateStamp, method, URI, protocolVersion, "+
            "statusCode, contentLength, referringURL, requestPort, "+
            "aggregateSize, stringFound, stringNotFound "+
			"FROM CRAWLERSTATISTICS WHERE dateStamp <= ?<dateStamp' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'CRAWLERSTATISTICS.countEntries' , "+
			"'SELECT COUNT(*) FROM CRAWLERSTATISTICS' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'CRAWLERSTATISTICS.deleteBeforeDate' , "+
			"'DELETE FROM CRAWLERSTATISTICS WHERE dateStamp < ?<dateStamp' )",
            		
//STMTASKPARAMETERS
		" INSERT INTO QDATA VALUES ( '1.5' , 'STMTASKPARAMETERS.read' , "+
			"'SELECT UUID, XmlTransDefUrl "+
            "FROM STMTASKPARAMETERS WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'STMTASKPARAMETERS.persist' , "+
			"'INSERT INTO STMTASKPARAMETERS VALUES (?<UUID, "+
			"?<XmlTransDefUrl)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'STMTASKPARAMETERS.update' , "+
			"'UPDATE STMTASKPARAMETERS SET UUID = ?<UUID, "+
            "XmlTransDefUrl = ?<XmlTransDefUrl "+
			"WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'STMTASKPARAMETERS.readAll' , "+
			"'SELECT UUID, XmlTransDefUrl "+
			"FROM STMTASKPARAMETERS' )",
        " INSERT INTO QDATA VALUES ( '1.5' , 'STMRTASKPARAMETERS.readAll' , "+
			"'SELECT UUID, XmlTransDefUrl "+
			"FROM STMTASKPARAMETERS' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'STMRTASKPARAMETERS.deleteEntry' , "+
			"'DELETE FROM STMTASKPARAMETERS WHERE "+
			"UUID = ?<UUID' )",
            		
//STMTASKCONSTRAINTS
		" INSERT INTO QDATA VALUES ( '1.5' , 'STMTASKCONSTRAINTS.read' , "+
			"'SELECT UUID, serviceTimeConstraint, roundTripTimeConstraint "+
            "FROM STMTASKCONSTRAINTS WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'STMTASKCONSTRAINTS.readAll' , "+
			"'SELECT UUID, serviceTimeConstraint, roundTripTimeConstraint "+
            "FROM STMTASKCONSTRAINTS' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'STMTASKCONSTRAINTS.persist' , "+
			"'INSERT INTO STMTASKCONSTRAINTS VALUES (?<UUID, "+
			"?<serviceTimeConstraint, ?<roundTripTimeConstraint)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'STMTASKCONSTRAINTS.update' , "+
			"'UPDATE STMTASKCONSTRAINTS SET UUID = ?<UUID, "+
            "serviceTimeConstraint = ?<serviceTimeConstraint, "+
            "roundTripTimeConstraint = ?<roundTripTimeConstraint "+
			"WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'STMTASKCONSTRAINTS.deleteEntry' , "+
			"'DELETE FROM STMTASKCONSTRAINTS WHERE "+
			"UUID = ?<UUID' )",

//STMTRANSCONSTRAINTS
		" INSERT INTO QDATA VALUES ( '1.5' , 'STMTRANSCONSTRAINTS.read' , "+
			"'SELECT UUID, StmTaskConstrId, searchStringAffirmList, " +
            "searchStringViolateList, responseCodeList, serviceTimeConstraint, "+
            "roundTripTimeConstraint, transIndex "+
            "FROM STMTRANSCONSTRAINTS WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'STMTRANSCONSTRAINTS.readByIndex' , "+
			"'SELECT UUID, StmTaskConstrId, searchStringAffirmList, " +
            "searchStringViolateList, responseCodeList, serviceTimeConstraint, "+
            "roundTripTimeConstraint, transIndex "+
            "FROM STMTRANSCONSTRAINTS WHERE StmTaskConstrId = ?<StmTaskConstrId AND "+
            "transIndex = ?<transIndex' )",
        " INSERT INTO QDATA VALUES ( '1.6' , 'STMTRANSCONSTRAINTS.readByConstraintID' , "+
			"'SELECT UUID, StmTaskConstrId, searchStringAffirmList, " +
            "searchStringViolateList, responseCodeList, serviceTimeConstraint, "+
            "roundTripTimeConstraint, transIndex "+
            "FROM STMTRANSCONSTRAINTS WHERE StmTaskConstrId = ?<StmTaskConstrId' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'STMTRANSCONSTRAINTS.persist' , "+
			"'INSERT INTO STMTRANSCONSTRAINTS VALUES (?<UUID, "+
			"?<StmTaskConstrId, ?<searchStringAffirmList, " +
            "?<searchStringViolateList, ?<responseCodeList, ?<serviceTimeConstraint, " +
            "?<roundTripTimeConstraint, ?<transIndex)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'STMTRANSCONSTRAINTS.update' , "+
			"'UPDATE STMTRANSCONSTRAINTS SET UUID = ?<UUID, "+
            "StmTaskConstrId = ?<StmTaskConstrId, searchStringAffirmList = " +
            "?<searchStringAffirmList, searchStringViolateList = ?<searchStringViolateList, " +
            "responseCodeList = ?<responseCodeList, serviceTimeConstraint = ?<serviceTimeConstraint, "+
            "roundTripTimeConstraint = ?<roundTripTimeConstraint, transIndex = ?<transIndex " +
            "WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'STMTRANSCONSTRAINTS.deleteEntry' , "+
			"'DELETE FROM STMTRANSCONSTRAINTS WHERE STMTASKCONSTRID = ?<UUID' )",
            		
//STMSTATISTICS
		" INSERT INTO QDATA VALUES ( '1.5' , 'STMSTATISTICS.read' , "+
			"'SELECT recordID, taskInfoID, requestIP, userName, "+
            "userAuth, dateStamp, method, URI, protocolVersion, "+
            "statusCode, contentLength, sid, roundTripTime, "+
            "serviceTime, stringFound, stringNotFound "+
			"FROM STMSTATISTICS WHERE "+
			"recordID = ?<recordID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'STMSTATISTICS.persist' , "+
			"'INSERT INTO STMSTATISTICS VALUES (?<recordID, "+
			"?<taskInfoID, ?<requestIP, ?<userName, ?<userAuth, "+
			"?<dateStamp, ?<method, ?<URI, ?<protocolVersion, "+
			"?<statusCode, ?<contentLength, ?<sid, ?<roundTripTime, "+
			"?<serviceTime, ?<stringFound, ?<stringNotFound)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'STMSTATISTICS.update' , "+
			"'UPDATE STMSTATISTICS SET recordID = ?<recordID, "+
			"taskInfoID = ?<taskInfoID, requestIP = ?<requestIP, "+
			"userName = ?<userName, userAuth = ?<userAuth, "+
			"dateStamp = ?<dateStamp, method = ?<method, "+
			"URI = ?<URI, protocolVersion = ?<protocolVersion, "+
			"statusCode = ?<statusCode, contentLength = ?<contentLength, "+
			"sid = ?<sid, roundTripTime = ?<roundTripTime, "+
			"serviceTime = ?<serviceTime, stringFound = ?<stringFound, "+
			"stringNotFound = ?<stringNotFound "+ 
			"WHERE recordID = ?<recordID' )",
        " INSERT INTO QDATA VALUES ( '1.5' , 'STMSTATISTICS.bulkEntriesByDate' , "+
			"'SELECT recordID, taskInfoID, requestIP, userName, "+
            "userAuth, dateStamp, method, URI, protocolVersion, "+
            "statusCode, contentLength, sid, roundTripTime, "+
            "serviceTime, stringFound, stringNotFound "+
			"FROM STMSTATISTICS WHERE dateStamp <= ?<dateStamp' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'STMSTATISTICS.countEntries' , "+
			"'SELECT COUNT(*) FROM STMSTATISTICS' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'STMSTATISTICS.deleteBeforeDate' , "+
			"'DELETE FROM STMSTATISTICS WHERE dateStamp < ?<dateStamp' )",
            		
//CSWITASKPARAMETERS
		" INSERT INTO QDATA VALUES ( '1.5' , 'CSWITASKPARAMETERS.read' , "+
			"'SELECT UUID, logFileDescriptor, " +
            "serverHostname, serverIpaddress, serverHardwarePlatform, "+
            "serverOperatingSystem, webserverSoftware, uriLogFile, "+
            "svrClusterDomainName, logicalServerCluster, username, password, "+
            "locale "+
            "FROM CSWITASKPARAMETERS WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'CSWITASKPARAMETERS.persist' , "+
			"'INSERT INTO CSWITASKPARAMETERS VALUES (?<UUID, " +
            "?<logFileDescriptor, " +
            "?<serverHostname, ?<serverIpaddress, ?<serverHardwarePlatform, " +
            "?<serverOperatingSystem, ?<webserverSoftware, ?<uriLogFile, " +
            "?<svrClusterDomainName, ?<logicalServerCluster, ?<username, ?<password, "+
            "?<locale)' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'CSWITASKPARAMETERS.update' , "+
			"'UPDATE CSWITASKPARAMETERS SET UUID = ?<UUID, " +
            "logFileDescriptor = ?<logFileDescriptor, " +
            "serverHostname = ?<serverHostname, serverIpaddress = ?<serverIpaddress, "+
            "serverHardwarePlatform = ?<serverHardwarePlatform, " +
            "serverOperatingSystem = ?<serverOperatingSystem, " +
            "webserverSoftware = ?<webserverSoftware, uriLogFile = ?<uriLogFile, "+
            "svrClusterDomainName = ?<svrClusterDomainName, " +
            "logicalServerCluster = ?<logicalServerCluster, username = ?<username, " +
            "password = ?<password, locale = ?<locale " +
            "WHERE UUID = ?<UUID' )",
		" INSERT INTO QDATA VALUES ( '1.5' , 'CSWITASKPARAMETERS.readAll' , "+
			"'SELECT UUID, logFileDescriptor, serverHostname, serverIpaddress, "+
            "serverHardwarePlatform, serverOperatingSystem, webserverSoftware, uriLogFile, "+
            "svrClusterDomainName, logicalServerCluster, " +
            "username, password, locale "+
			"FROM CSWITASKPARAMETERS' )",
		" INSERT INTO QDATA VALUES ( '1.7' , 'CSWITASKPARAMETERS.deleteEntry' , "+
			"'DELETE FROM CSWITASKPARAMETERS WHERE "+
			"UUID = ?<UUID' )",
            		
//REALTIMEREPORTDATA
    " INSERT INTO QDATA VALUES ( '1.7' , 'REALTIMEREPORTDATA.insertEntry' , "+
      "'INSERT INTO REALTIMEREPORTDATA VALUES(?<sequenceNumber, ?<endpointID, "+
      "?<taskID, ?<reportDate, ?<status, ?<xmlDocument, ?<historyCount)' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'REALTIMEREPORTDATA.deleteBeforeReportDate' , "+
      "'DELETE FROM REALTIMEREPORTDATA WHERE reportDate < ?<reportDate' )",
      
//HISTORICALREPORTDATA
    " INSERT INTO QDATA VALUES ( '1.7' , 'HISTORICALREPORTDATA.insertEntry' , "+
      "'INSERT INTO HISTORICALREPORTDATA VALUES(?<endpointID, "+
      "?<taskID, ?<reportDate, ?<xmlDocument, ?<reportType)' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'HISTORICALREPORTDATA.deleteBeforeReportDate' , "+
      "'DELETE FROM HISTORICALREPORTDATA WHERE reportDate < ?<reportDate' )",
   
//APACHEMONITORCONSTRAINTS
    " INSERT INTO QDATA VALUES ( '1.7' , 'APACHEMONITORCONSTRAINTS.readEntry' , "+
      "'SELECT uuid, webServerStatus, requestsPerSec, kBytesPerSec, normalization FROM " +
      "APACHEMONITORCONSTRAINTS WHERE uuid = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'APACHEMONITORCONSTRAINTS.insertEntry' , "+
      "'INSERT INTO APACHEMONITORCONSTRAINTS VALUES(?<UUID, ?<webServerStatus, ?<requestsPerSec, " +
      "?<kBytesPerSec, ?<normalization)' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'APACHEMONITORCONSTRAINTS.updateEntry' , "+
      "'UPDATE APACHEMONITORCONSTRAINTS SET webServerStatus = ?<webServerStatus, requestsPerSec = ?<requestsPerSec, " +
      "kBytesPerSec = ?<kBytesPerSec, normalization = ?<normalization " +
      "WHERE uuid = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'APACHEMONITORCONSTRAINTS.deleteEntry' , "+
      "'DELETE FROM APACHEMONITORCONSTRAINTS WHERE uuid = ?<UUID' )",
      
//APACHEMONITORPARAMETERS      
    " INSERT INTO QDATA VALUES ( '1.7' , 'APACHEMONITORPARAMETERS.readEntry' , "+
      "'SELECT uuid, webSite, availabilityURL, webServerStatusRate, " +
      "hitCountRate, failedPagesRate, " +
      "successfulLoginCountRate, failedLoginRate, failedConnectionRate, " +
      "serverFailureRate, requestPerSecRate, kBytesPerSecRate FROM " +
      "APACHEMONITORPARAMETERS WHERE uuid = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'APACHEMONITORPARAMETERS.insertEntry' , "+
      "'INSERT INTO APACHEMONITORPARAMETERS VALUES(?<UUID, ?<webSite, ?<availabilityURL, " +
      "?<webServerStatusRate, ?<hitCountRate, ?<failedPagesRate, " +
      "?<successfulLoginCountRate, ?<failedLoginRate, ?<failedConnectionRate, " +
      "?<serverFailureRate, ?<requestPerSecRate, ?<kBytesPerSecRate)' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'APACHEMONITORPARAMETERS.updateEntry' , "+
      "'UPDATE APACHEMONITORPARAMETERS SET webSite = ?<webSite, availabilityURL = ?<availabilityURL, " +
      "webServerStatusRate = ?<webServerStatusRate, hitCountRate = ?<hitCountRate, " +
      "failedPagesRate = ?<failedPagesRate, " +
      "successfulLoginCountRate = ?<successfulLoginCountRate, failedLoginRate = ?<failedLoginRate, " +
      "failedConnectionRate = ?<failedConnectionRate, serverFailureRate = ?<serverFailureRate, " +
      "requestPerSecRate = ?<requestPerSecRate, kBytesPerSecRate = ?<kBytesPerSecRate " +
      "WHERE uuid = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'APACHEMONITORPARAMETERS.deleteEntry' , "+
      "'DELETE FROM APACHEMONITORPARAMETERS WHERE uuid = ?<UUID' )",
      
//IISMONITORCONSTRAINTS
    " INSERT INTO QDATA VALUES ( '1.7' , 'IISMONITORCONSTRAINTS.readEntry' , "+
      "'SELECT uuid, webServerStatus, percentageCacheHits, requestsPerSec, " +
      "bytesSentPerSec, bytesRecvPerSec, " +
      "anonymousConnections, " +
      "errorsPerSecASP, memoryAllocatedASP, requestExecutionTimeASP, " +
      "requestWaitTimeASP, requestsExecutingASP, requestsQueuedASP, " +
      "currentSessionsASP, transactionsPendingASP, transactionsPerSecASP, " +
      "normalization FROM IISMONITORCONSTRAINTS WHERE uuid = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'IISMONITORCONSTRAINTS.insertEntry' , "+
      "'INSERT INTO IISMONITORCONSTRAINTS VALUES(?<UUID, ?<webServerStatus, " +
      "?<percentageCacheHits, ?<requestsPerSec, " +
      "?<bytesSentPerSec, ?<bytesRecvPerSec, " +
      "?<anonymousConnections, " +
      "?<errorsPerSecASP, ?<memoryAllocatedASP, ?<requestExecutionTimeASP, " +
      "?<requestWaitTimeASP, ?<requestsExecutingASP, ?<requestsQueuedASP, " +
      "?<currentSessionsASP, ?<transactionsPendingASP, ?<transactionsPerSecASP, " +
      "?<normalization)' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'IISMONITORCONSTRAINTS.updateEntry' , "+
      "'UPDATE IISMONITORCONSTRAINTS SET webServerStatus = ?<webServerStatus, percentageCacheHits = ?<percentageCacheHits, " +
      "requestsPerSec = ?<requestsPerSec, bytesSentPerSec = ?<bytesSentPerSec, bytesRecvPerSec = ?<bytesRecvPerSec, " +
      "anonymousConnections = ?<anonymousConnections, " +
      "errorsPerSecASP = ?<errorsPerSecASP, memoryAllocatedASP = ?<memoryAllocatedASP, requestExecutionTimeASP = ?<requestExecutionTimeASP, " +
      "requestWaitTimeASP = ?<requestWaitTimeASP, requestsExecutingASP = ?<requestsExecutingASP, requestsQueuedASP = ?<requestsQueuedASP, " +
      "currentSessionsASP = ?<currentSessionsASP, transactionsPendingASP = ?<transactionsPendingASP, " +
      "transactionsPerSecASP = ?<transactionsPerSecASP, " +
      "normalization = ?<normalization WHERE uuid = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'IISMONITORCONSTRAINTS.deleteEntry' , "+
      "'DELETE FROM IISMONITORCONSTRAINTS WHERE uuid = ?<UUID' )",
      
//IISMONITORPARAMETERS      
    " INSERT INTO QDATA VALUES ( '1.7' , 'IISMONITORPARAMETERS.readEntry' , "+
      "'SELECT uuid, webSite, availabilityURL, webServerStatusRate, " +
       "hitCountRate, failedPagesRate, percentageCacheHitsRate, " +
       "successfulLoginCountRate, failedLoginRate, failedConnectionRate, " +
       "serverFailureRate, requestsPerSecRate, bytesSentPerSecRate, bytesRecvPerSecRate, " +
       "anonymousConnectionsRate, errorsPerSecASPRate, memoryAllocatedASPRate, requestExecutionTimeASPRate, " +
       "requestWaitTimeASPRate, " +
       "requestsDisconnectedASPRate, requestsExecutingASPRate, requestsFailedASPRate, requestsNotAuthorizedASPRate, requestsNotFoundASPRate, " +
       "requestsQueuedASPRate, requestsSucceededASPRate, requestsTimedOutASPRate, totalRequestsASPRate, " +
       "currentSessionsASPRate, totalTransactionsASPRate, transactionsAbortedASPRate, "+
       "transactionsCommittedASPRate, transactionsPendingASPRate, transactionsPerSecASPRate " +
      " FROM IISMONITORPARAMETERS WHERE uuid = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'IISMONITORPARAMETERS.insertEntry' , "+
      "'INSERT INTO IISMONITORPARAMETERS VALUES(?<UUID, ?<webSite, ?<availabilityURL, " +
      "?<webServerStatusRate, ?<hitCountRate, ?<failedPagesRate, " +
      "?<percentageCacheHitsRate, " +
      "?<successfulLoginCountRate, ?<failedLoginRate, ?<failedConnectionRate, " +
      "?<serverFailureRate, ?<requestsPerSecRate, ?<bytesSentPerSecRate, ?<bytesRecvPerSecRate, " +
      "?<anonymousConnectionsRate, ?<errorsPerSecASPRate, ?<memoryAllocatedASPRate, ?<requestExecutionTimeASPRate, " +
      "?<requestWaitTimeASPRate, " +
      "?<requestsDisconnectedASPRate, ?<requestsExecutingASPRate, ?<requestsFailedASPRate, ?<requestsNotAuthorizedASPRate, ?<requestsNotFoundASPRate, " +
      "?<requestsQueuedASPRate, ?<requestsSucceededASPRate, ?<requestsTimedOutASPRate, ?<totalRequestsASPRate, " +
      "?<currentSessionsASPRate, ?<totalTransactionsASPRate, ?<transactionsAbortedASPRate, "+
      "?<transactionsCommittedASPRate, ?<transactionsPendingASPRate, ?<transactionsPerSecASPRate)' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'IISMONITORPARAMETERS.updateEntry' , "+
      "'UPDATE IISMONITORPARAMETERS SET webSite = ?<webSite, availabilityURL = ?<availabilityURL, " +
      "webServerStatusRate = ?<webServerStatusRate, hitCountRate = ?<hitCountRate, " +
      "failedPagesRate = ?<failedPagesRate, " +
      "percentageCacheHitsRate = ?<percentageCacheHitsRate, " +
      "successfulLoginCountRate = ?<successfulLoginCountRate, failedLoginRate = ?<failedLoginRate, " +
      "failedConnectionRate = ?<failedConnectionRate, serverFailureRate = ?<serverFailureRate, " +
      "requestsPerSecRate = ?<requestsPerSecRate, bytesSentPerSecRate = ?<bytesSentPerSecRate, bytesRecvPerSecRate = ?<bytesRecvPerSecRate, " +
      "anonymousConnectionsRate = ?<anonymousConnectionsRate, " +
      "errorsPerSecASPRate = ?<errorsPerSecASPRate, memoryAllocatedASPRate = ?<memoryAllocatedASPRate, requestExecutionTimeASPRate = ?<requestExecutionTimeASPRate, " +
      "requestWaitTimeASPRate = ?<requestWaitTimeASPRate, " +
      "requestsDisconnectedASPRate = ?<requestsDisconnectedASPRate, requestsExecutingASPRate = ?<requestsExecutingASPRate, " +
      "requestsFailedASPRate = ?<requestsFailedASPRate, requestsNotAuthorizedASPRate = ?<requestsNotAuthorizedASPRate, " +
      "requestsNotFoundASPRate = ?<requestsNotFoundASPRate, " +
      "requestsQueuedASPRate = ?<requestsQueuedASPRate, requestsSucceededASPRate = ?<requestsSucceededASPRate, " +
      "requestsTimedOutASPRate = ?<requestsTimedOutASPRate, totalRequestsASPRate = ?<totalRequestsASPRate, " +
      "currentSessionsASPRate = ?<currentSessionsASPRate, totalTransactionsASPRate = ?<totalTransactionsASPRate, " +
      "transactionsAbortedASPRate = ?<transactionsAbortedASPRate, "+
      "transactionsCommittedASPRate = ?<transactionsCommittedASPRate, transactionsPendingASPRate = ?<transactionsPendingASPRate, " +
      "transactionsPerSecASPRate = ?<transactionsPerSecASPRate " +
      "WHERE uuid = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'IISMONITORPARAMETERS.deleteEntry' , "+
      "'DELETE FROM IISMONITORPARAMETERS WHERE uuid = ?<UUID' )",
      
//SYSTEMMONITORPARAMETERS
    " INSERT INTO QDATA VALUES ( '1.7' , 'SYSTEMMONITORPARAMETERS.readEntry' , "+
      "'SELECT uuid, fileNames, fileExistStatusRates, fileChangedStatusRates, fileSizeRates, " +
      "processNames, processNumThreadsRates, processPercentageCPURates, " +
      "processPercentageMemoryRates, processStatusRates, " +
      "cpuSystemPercentageRate, cpuUserPercentageRate, cpuTotalPercentageRate, " +
      "memoryPercentageUsedRate, " +
      "diskNames, diskPercentageUsedRates, diskMBUsedRates, " +
      "serviceNames, serviceStatusRates, " +
      "logFilters, logSeverityFilters, logEventNumberFilters, logSourceFilters, " +
      "fsNames, fsPercentageUsedRates, fsMBUsedRates, fsINodesFreeRates, fsPercentageINodesFreeRates " +
      "FROM SYSTEMMONITORPARAMETERS WHERE uuid = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'SYSTEMMONITORPARAMETERS.insertEntry' , "+
      "'INSERT INTO SYSTEMMONITORPARAMETERS values(?<UUID, ?<fileNames, " +
      "?<fileExistStatusRates, ?<fileChangedStatusRates, ?<fileSizeRates, " +
      "?<processNames, " +
      "?<processNumThreadsRates, ?<processPercentageCPURates, ?<processPercentageMemoryRates, " +
      "?<processStatusRates, " +
      "?<cpuSystemPercentageRate, ?<cpuUserPercentageRate, ?<cpuTotalPercentageRate, " +
      "?<memoryPercentageUsedRate, " +
      "?<diskNames, ?<diskPercentageUsedRates, ?<diskMBUsedRates, " +
      "?<serviceNames, ?<serviceStatusRates, " +
      "?<logFilters, ?<logSeverityFilters, ?<logEventNumberFilters, ?<logSourceFilters, " +
      "?<fsNames, ?<fsPercentageUsedRates, ?<fsMBUsedRates, ?<fsINodesFreeRates, ?<fsPercentageINodesFreeRates)' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'SYSTEMMONITORPARAMETERS.updateEntry' , "+
      "'UPDATE SYSTEMMONITORPARAMETERS SET fileNames = ?<fileNames, " +
      "fileExistStatusRates = ?<fileExistStatusRates, fileChangedStatusRates = ?<fileChangedStatusRates, " +
      "fileSizeRates = ?<fileSizeRates, " +
      "processNames = ?<processNames, " +
      "processNumThreadsRates = ?<processNumThreadsRates, processPercentageCPURates = ?<processPercentageCPURates, " +
      "processPercentageMemoryRates = ?<processPercentageMemoryRates, " +
      "processStatusRates = ?<processStatusRates, " +
      "cpuSystemPercentageRate = ?<cpuSystemPercentageRate, cpuUserPercentageRate = ?<cpuUserPercentageRate, " +
      "cpuTotalPercentageRate = ?<cpuTotalPercentageRate, " +
      "memoryPercentageUsedRate = ?<memoryPercentageUsedRate, " +
      "diskNames = ?<diskNames, diskPercentageUsedRates = ?<diskPercentageUsedRates, diskMBUsedRates = ?<diskMBUsedRates, " +
      "serviceNames = ?<serviceNames, serviceStatusRates = ?<serviceStatusRates, " +
      "logFilters = ?<logFilters, logSeverityFilters = ?<logSeverityFilters, logEventNumberFilters = ?<logEventNumberFilters, " +
      "logSourceFilters = ?<logSourceFilters, " +
      "fsNames = ?<fsNames, " +
      "fsPercentageUsedRates = ?<fsPercentageUsedRates, " +
      "fsMBUsedRates = ?<fsMBUsedRates, " +
      "fsINodesFreeRates = ?<fsINodesFreeRates, " +
      "fsPercentageINodesFreeRates = ?<fsPercentageINodesFreeRates " +
      "WHERE uuid = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'SYSTEMMONITORPARAMETERS.deleteEntry' , "+
      "'DELETE FROM SYSTEMMONITORPARAMETERS WHERE uuid = ?<UUID' )",
      
//SYSTEMMONITORCONSTRAINTS      
    " INSERT INTO QDATA VALUES ( '1.7' , 'SYSTEMMONITORCONSTRAINTS.readEntry' , "+
      "'SELECT uuid, fileExistStatus, fileChangedStatus, " +
      "fileSize, " +
      "processNumThreads, processPercentageCPU, processPercentageMemory, processStatus, " +
      "systemPercentageCPU, userPercentageCPU, totalPercentageCPU, " +
      "percentageMemoryUsed, " +
      "diskPercentageUsed, diskMBUsed, " +
      "serviceStatus, " +
      "fsPercentageUsed, fsMBUsed, fsINodesFree, fsPercentageINodesFree, " +
      "normalization " +
      "FROM SYSTEMMONITORCONSTRAINTS WHERE uuid = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'SYSTEMMONITORCONSTRAINTS.insertEntry' , " +
      "'INSERT INTO SYSTEMMONITORCONSTRAINTS VALUES(?<UUID, ?<fileExistStatus, ?<fileChangedStatus, ?<fileSize, " +
      "?<processNumThreads, " +
      "?<processPercentageCPU, ?<processPercentageMemory, ?<processStatus, ?<systemPercentageCPU, " +
      "?<userPercentageCPU, ?<totalPercentageCPU, " +
      "?<percentageMemoryUsed, ?<diskPercentageUsed, ?<diskMBUsed, ?<serviceStatus, " +
      "?<fsPercentageUsed, ?<fsMBUsed, ?<fsINodesFree, ?<fsPercentageINodesFree, " +
      "?<normalization)' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'SYSTEMMONITORCONSTRAINTS.updateEntry' , " +
      "'UPDATE SYSTEMMONITORCONSTRAINTS SET uuid = ?<UUID, fileExistStatus = ?<fileExistStatus, " +
      "fileChangedStatus = ?<fileChangedStatus, fileSize = ?<fileSize, " +
      "processNumThreads = ?<processNumThreads, processPercentageCPU = ?<processPercentageCPU, " +
      "processPercentageMemory = ?<processPercentageMemory, processStatus = ?<processStatus, " +
      "systemPercentageCPU = ?<systemPercentageCPU, userPercentageCPU = ?<userPercentageCPU, " +
      "totalPercentageCPU = ?<totalPercentageCPU, " +
      "percentageMemoryUsed = ?<percentageMemoryUsed, " +
      "diskPercentageUsed = ?<diskPercentageUsed, diskMBUsed = ?<diskMBUsed, " +
      "serviceStatus = ?<serviceStatus, " +
      "fsPercentageUsed = ?<fsPercentageUsed, " +
      "fsMBUsed = ?<fsMBUsed, " +
      "fsINodesFree = ?<fsINodesFree, " +
      "fsPercentageINodesFree = ?<fsPercentageINodesFree, " +
      "normalization = ?<normalization " +
      "WHERE uuid = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'SYSTEMMONITORCONSTRAINTS.deleteEntry' , "+
      "'DELETE FROM SYSTEMMONITORCONSTRAINTS WHERE uuid = ?<UUID' )",
      
//MANAGEPARAMETERS
    " INSERT INTO QDATA VALUES ( '1.7' , 'MANAGEPARAMETERS.readEntry' , "+
      "'SELECT uuid, operation, arguments FROM MANAGEPARAMETERS WHERE uuid = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'MANAGEPARAMETERS.insertEntry' , "+
      "'INSERT INTO MANAGEPARAMETERS VALUES(?<UUID, ?<operation, ?<arguments)' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'MANAGEPARAMETERS.updateEntry' , "+
      "'UPDATE MANAGEPARAMETERS SET operation = ?<operation, arguments = ?<arguments " +
      "WHERE uuid = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'MANAGEPARAMETERS.deleteEntry' , "+
      "'DELETE FROM MANAGEPARAMETERS WHERE uuid = ?<UUID' )",
      
//WASMONITORCONSTRAINTS
    " INSERT INTO QDATA VALUES ( '1.7' , 'WASMONITORCONSTRAINTS.readEntry' , "+
      "'SELECT UUID, adminServerStatus, appServerStatus, " +
      "dbConnCreated, dbConnPercentMax, " +
      "dbConnWaitTime, dbConnThreads, " +
      "ejbMethodCalls, ejbMethodRespTime, ejbAliveNum, " +
      "jvmPercentUsed, " +
      "servletsLoaded, servletResponseTime, servletEngActiveSessions, " +
      "orbThreadsAvgActive, orbThreadsAvgNum, orbThreadsPercentMax, " +
      "normalization " +
      "FROM WASMONITORCONSTRAINTS WHERE UUID = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'WASMONITORCONSTRAINTS.insertEntry' , " +
      "'INSERT INTO WASMONITORCONSTRAINTS VALUES(?<UUID, ?<adminServerStatus, ?<appServerStatus, " +
      "?<dbConnCreated, ?<dbConnPercentMax, " +
      "?<dbConnWaitTime, ?<dbConnThreads, " +
      "?<ejbMethodCalls, ?<ejbMethodRespTime, ?<ejbAliveNum, " +
      "?<jvmPercentUsed, " +
      "?<servletsLoaded, ?<servletResponseTime, ?<servletEngActiveSessions, " +
      "?<orbThreadsAvgActive, ?<orbThreadsAvgNum, ?<orbThreadsPercentMax, " +
      "?<normalization)' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'WASMONITORCONSTRAINTS.updateEntry' , " +
      "'UPDATE WASMONITORCONSTRAINTS SET adminServerStatus = ?<adminServerStatus, appServerStatus = ?<appServerStatus, " +
      "dbConnCreated = ?<dbConnCreated, dbConnPercentMax = ?<dbConnPercentMax, " +
      "dbConnWaitTime = ?<dbConnWaitTime, dbConnThreads = ?<dbConnThreads, " +
      "ejbMethodCalls = ?<ejbMethodCalls, ejbMethodRespTime = ?<ejbMethodRespTime, " +
      "ejbAliveNum = ?<ejbAliveNum, " +
      "jvmPercentUsed = ?<jvmPercentUsed, " +
      "servletsLoaded = ?<servletsLoaded, servletResponseTime = ?<servletResponseTime, " +
      "servletEngActiveSessions = ?<servletEngActiveSessions, " +
      "orbThreadsAvgActive = ?<orbThreadsAvgActive, " +
      "orbThreadsAvgNum = ?<orbThreadsAvgNum, " +
      "orbThreadsPercentMax = ?<orbThreadsPercentMax, " +
      "normalization = ?<normalization " +
      "WHERE UUID = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'WASMONITORCONSTRAINTS.deleteEntry' , "+
      "'DELETE FROM WASMONITORCONSTRAINTS WHERE UUID = ?<UUID' )",
      
//WASMONITORPARAMETERS
    " INSERT INTO QDATA VALUES ( '1.7' , 'WASMONITORPARAMETERS.readEntry' , "+
      "'SELECT UUID, webServicesDomainName, applicationServer, ejb, servletvhost, servletwebappname, servlet, " +
      "dataSource, container, " +
      "adminServerStatusRate, appServerStatusRate, " +
      "dbConnCreatedRate, dbConnPercentMaxRate, " +
      "dbConnWaitTimeRate, dbConnThreadsRate, " +
      "ejbMethodCallsRate, ejbMethodRespTimeRate, ejbAliveNumRate, " +
      "jvmPercentUsedRate, " +
      "servletsLoadedRate, servletRequestsRate, servletResponseTimeRate, servEngMonActiveSessionsRate, "+
      "servletEngInvalidSessionsRate, " +
      "orbThreadsCreatedRate, orbThreadsAvgMonitorActiveRate, orbThreadsAvgNumRate, orbThreadsPercentMaxRate " +
      "FROM WASMONITORPARAMETERS WHERE UUID = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'WASMONITORPARAMETERS.insertEntry' , "+
      "'INSERT INTO WASMONITORPARAMETERS VALUES(?<UUID, ?<webServicesDomainName, " +
      "?<applicationServer, ?<ejb, ?<servletvhost, ?<servletwebappname, ?<servlet, ?<dataSource, ?<container, " +
      "?<adminServerStatusRate, ?<appServerStatusRate, " +
      "?<dbConnCreatedRate, ?<dbConnPercentMaxRate, " +
      "?<dbConnWaitTimeRate, ?<dbConnThreadsRate, " +
      "?<ejbMethodCallsRate, ?<ejbMethodRespTimeRate, ?<ejbAliveNumRate, " +
      "?<jvmPercentUsedRate, " +
      "?<servletsLoadedRate, ?<servletRequestsRate, ?<servletResponseTimeRate, ?<servEngMonActiveSessionsRate, "+
      "?<servletEngInvalidSessionsRate, " +
      "?<orbThreadsCreatedRate, ?<orbThreadsAvgMonitorActiveRate, ?<orbThreadsAvgNumRate, ?<orbThreadsPercentMaxRate)' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'WASMONITORPARAMETERS.updateEntry' , "+
      "'UPDATE WASMONITORPARAMETERS SET webServicesDomainName = ?<webServicesDomainName, applicationServer = ?<applicationServer, " +
      "ejb = ?<ejb, servletvhost = ?<servletvhost, servletwebappname = ?<servletwebappname, servlet = ?<servlet, " +
      "dataSource = ?<dataSource, " +
      "container = ?<container, " +
      "adminServerStatusRate = ?<adminServerStatusRate, appServerStatusRate = ?<appServerStatusRate, " +
      "dbConnCreatedRate = ?<dbConnCreatedRate, dbConnPercentMaxRate = ?<dbConnPercentMaxRate, " +
      "dbConnWaitTimeRate = ?<dbConnWaitTimeRate, dbConnThreadsRate = ?<dbConnThreadsRate, " +
      "ejbMethodCallsRate = ?<ejbMethodCallsRate, ejbMethodRespTimeRate = ?<ejbMethodRespTimeRate, " +
      "ejbAliveNumRate = ?<ejbAliveNumRate, " +
      "jvmPercentUsedRate = ?<jvmPercentUsedRate, " +
      "servletsLoadedRate = ?<servletsLoadedRate, servletRequestsRate = ?<servletRequestsRate, " +
      "servletResponseTimeRate = ?<servletResponseTimeRate, "+
      "servEngMonActiveSessionsRate = ?<servEngMonActiveSessionsRate, "+
      "servletEngInvalidSessionsRate = ?<servletEngInvalidSessionsRate, "+
      "orbThreadsCreatedRate = ?<orbThreadsCreatedRate, " +
      "orbThreadsAvgMonitorActiveRate = ?<orbThreadsAvgMonitorActiveRate, " +
      "orbThreadsAvgNumRate = ?<orbThreadsAvgNumRate, " +
      "orbThreadsPercentMaxRate = ?<orbThreadsPercentMaxRate " +
      "WHERE UUID = ?<UUID' )",
    " INSERT INTO QDATA VALUES ( '1.7' , 'WASMONITORPARAMETERS.deleteEntry' , "+
      "'DELETE FROM WASMONITORPARAMETERS WHERE UUID = ?<UUID' )",
	};
	
	//**************************************************************************
	/**
	 * Public constructor.  Sets the component name, its install level and
	 * stops the install on errors.
	 */
	//**************************************************************************
    public popQueriesCSDBIC() 
    {
    	// Identifies this component to the inherited code; the value matches the simple class
    	// name.
    	super.name          = "popQueriesCSDBIC";
    	// Stores 40 in the inherited level field. Nothing in this class reads the value back, so
    	// its effect comes from how DBInstallComp and its callers use level.
    	super.level         = 40;
    	// Set to true in the inherited flag, so the base class's error handling runs with its
    	// stop-on-errors behaviour for this component's batch of QDATA inserts.
    	super.fStopOnErrors = true;
    }//end constructor()
    
	//**************************************************************************
	/**
	 * Performs the one-time install actions of this component.  It simply
	 * invokes the inherited convenience method that processes the array of
	 * statements placing the queries in the QDATA table.
	 * 
	 * @param connection Connection instance to database being used.
	 * 
	 * @return int Result of the inherited install method.
	 * 
	 * @throws SQLException on any database errors.
	 */
	//**************************************************************************
	public int install(Connection connection,ResourceBundle rb)
	throws SQLException
	{
		// Delegates to the two-argument inherited install, passing the connection and the static
		// queries array. The result and any SQLException come straight from that call, since
		// nothing here catches or changes them. The resource bundle parameter is not forwarded, so
		// the inherited install works only from the connection and the statement texts.
		return super.install(connection,queries);
	}//end install()

}//end class
