/*
 * Builds and fills temporary tables from event-message, resource-collection and collection-map
 * data, and empties QDATA. The statements run as one ordered list, and each INSERT or UPDATE needs
 * the table made by an earlier CREATE in that list.
 */
package com.syrerio.xtela.core.objectmodel.scripts.oracle8;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * Creates and fills the temporary tables used before the WCM patch
 *
 */
public class WCMPatchPrepDBIC extends DBInstallComp
{

	/**
	 * TMPEVENTMSGPARAMS has a LEVELID column that the six-column INSERT leaves out, so SELECT *
	 * from EVENTMSGPARAMS must give exactly those six columns in that order; the UPDATE then sets
	 * LEVELID to 1 on every copied row. TMPRESOURCEDATA keeps one row per collection with the
	 * smallest IIS resourcedata (values 'b' and 'a' give 'a'). It must be filled before
	 * TMPCOLLECTION reads it and stores that value as the collection name, so collections with no
	 * IIS mapping are not copied. TMPCOLLECTIONMAP puts the collection's name, not its
	 * resourcedata, in its last column.
	 */
	private static String[] sqlStatements = {
		" CREATE TABLE TMPEVENTMSGPARAMS ("			            + 
		" LOGID NUMBER(10) NOT NULL,"                              + 
		" LEVELID NUMBER(2) NULL,"                                 +
		" PARAMINDEX NUMBER(2) NOT NULL,"                          + 
		" TYPECODE NUMBER(2) NOT NULL,"                            + 
		" RBNAME VARCHAR2(128) NULL,"                              + 
		" RBKEY VARCHAR2(64) NULL,"                                +
		" PARAMS VARCHAR2(256) NULL"                               + 
		" )",

        " INSERT INTO TMPEVENTMSGPARAMS (LOGID, PARAMINDEX, TYPECODE," +
		" RBNAME, RBKEY, PARAMS)" +
		" SELECT * FROM EVENTMSGPARAMS",

		" UPDATE TMPEVENTMSGPARAMS SET LEVELID = 1",

        " DELETE FROM QDATA",

		" CREATE TABLE TMPCOLLECTIONMAP ("                 +
		" collectionID VARCHAR2(18) NOT NULL,"             +
		" resourceID VARCHAR2(18) NOT NULL,"               +
		" resourcetype VARCHAR2(18) NOT NULL,"             +
		" attribute VARCHAR2(32) NULL,"                    +
		" resourcedata VARCHAR2(255) NULL"                 +
		" )",

		" INSERT INTO TMPCOLLECTIONMAP"                        +
		" SELECT rcm.collectionID, rcm.resourceID, rcm.resourcetype,"  +
		" rcm.attribute, rc.name"                  +
		" FROM RSRCCOLLECTIONMAP rcm, RESOURCECOLLECTION rc" +
		" WHERE rc.collectionID = rcm.collectionID"    +
		" AND rcm.attribute = 'IIS'",

		" CREATE TABLE TMPCOLLECTION ("     +
		" collectionID VARCHAR2(18) NOT NULL,"     +
		" name VARCHAR2(50) NOT NULL,"     +
		" description VARCHAR2(128) NULL,"	+
		" collectiontype VARCHAR2(18) NOT NULL"    +
		" )",

		" CREATE TABLE TMPRESOURCEDATA ("          +
		" collectionID VARCHAR2(18) NOT NULL,"     +
		" resourcedata VARCHAR2(255) NULL"         +
		" )",

		" INSERT INTO TMPRESOURCEDATA"             +
		" SELECT collectionid, MIN(resourcedata) FROM"  +
		" RSRCCOLLECTIONMAP WHERE attribute= 'IIS'" +
		" GROUP BY collectionid",

		" INSERT INTO TMPCOLLECTION"                       +
		" SELECT rc.collectionID, rd.resourcedata,"    +
		" rc.description, rc.collectionType"           +
		" FROM tmpresourcedata rd, RESOURCECOLLECTION rc"  +
		" WHERE rc.collectionID = rd.collectionID"
	};
	
    /**
     * Constructor - provide defaults for Name and Level
     */
    public WCMPatchPrepDBIC() {
        name = "WCMPatchPrepDBIC";
        level = 0;
        fStopOnErrors = true;
    }

    /**
     * Install method - runs the statements in order
     */
    public int install(Connection connection, ResourceBundle messageBundle)
    	throws SQLException {
        // The message bundle is not passed on; only the connection and the fixed statement list
        // reach the inherited install.
        return super.install(connection, sqlStatements);
    }
}
