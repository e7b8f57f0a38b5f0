/*
 * Supplies a fixed list of DROP TABLE statements for the core schema and passes it to the
 * inherited DBInstallComp install routine. The constructor sets the base-class name, level and
 * fStopOnErrors fields that the routine reads.
 */
package com.syrerio.xtela.core.objectmodel.scripts.generic;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * SQL DDL statements to drop the core tables.
 */
public class dropCoreDBIC
  extends DBInstallComp
{
  /**
   * There are twenty-nine statements. Mapping and detail tables such as TASKMAP, EVENTACTION,
   * ACLENTRY and PRINCIPALROLEMAP come before TASK, ACTION, ACL and ROLE, so reordering entries
   * changes which table is dropped first.
   */
  private static String[] statements = {
    " DROP TABLE SEQUENCETABLE",
    " DROP TABLE QDATA",
    " DROP TABLE REALTIMEREPORTDATA",
    " DROP TABLE HISTORICALREPORTDATA",
    " DROP TABLE TASKMAP",
    " DROP TABLE TASK",
    " DROP TABLE TASKSCHEDULE",
    " DROP TABLE EVENTPRIORITYLIST",
    " DROP TABLE EVENTMSGPARAMS",
    " DROP TABLE GENERICEVENTLOG",
    " DROP TABLE ACTIONSMTPADDRESS",
    " DROP TABLE ACTIONEXECSTATUS",
    " DROP TABLE ACTIONEXECDATA",
    " DROP TABLE EVENTACTION",
    " DROP TABLE ACTION",
    " DROP TABLE EVENT",
    " DROP TABLE ENDPOINT",
    " DROP TABLE USERTABLE",
    " DROP TABLE RSRCCOLLECTIONMAP",
    " DROP TABLE RESOURCETYPE",
    " DROP TABLE RESOURCECOLLECTION",
    " DROP TABLE PERMISSIONROLEMAP",
    " DROP TABLE ACLENTRY",
    " DROP TABLE ACL",
    " DROP TABLE PRINCIPALROLEMAP",
    " DROP TABLE ROLE",
    " DROP TABLE MGMTSERVER",
    " DROP TABLE CERTIFICATE",
    " DROP TABLE PROXYPARAMETERS"
  };
    
  /**
   * Constructs the DBInstallComp object 'dropCoreDBIC'.
   */
  public dropCoreDBIC()
  {
    name = "dropCoreDBIC";
    // Level 30 here, against 25 for the WCM and WSM drop components and 70 for popCoreDBIC.
    level = 30;
    fStopOnErrors = false;
  }

  /**
   * Drops the tables.
   */
  public int install(Connection con, ResourceBundle msges)
    throws SQLException
  {
    // Only the connection and the array are passed on, and the inherited result is returned
    // unchanged.
    return install(con, statements);
  }

}
