/*
 * Supplies nine DROP TABLE statements for the WCM monitor and manage tables and passes them to the
 * inherited DBInstallComp install routine. The constructor sets the base-class fields that the
 * routine reads.
 */
package com.syrerio.xtela.core.objectmodel.scripts.generic;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * SQL DDL statements to drop the WCM tables.
 */
public class dropWCMDBIC
  extends DBInstallComp
{
  /**
   * The parameter and constraint tables of each monitor family are listed side by side, ending
   * with MANAGEPARAMETERS.
   */
  private static String[] statements = {
    " DROP TABLE SYSTEMMONITORPARAMETERS",
    " DROP TABLE SYSTEMMONITORCONSTRAINTS",
    " DROP TABLE APACHEMONITORPARAMETERS",
    " DROP TABLE APACHEMONITORCONSTRAINTS",
    " DROP TABLE IISMONITORCONSTRAINTS",
    " DROP TABLE IISMONITORPARAMETERS",
    " DROP TABLE WASMONITORPARAMETERS",
    " DROP TABLE WASMONITORCONSTRAINTS",
    " DROP TABLE MANAGEPARAMETERS"
  };
    
  /**
   * Constructs the DBInstallComp object 'dropWCMDBIC'.
   */
  public dropWCMDBIC()
  {
    name = "dropWCMDBIC";
    // Same level as dropWSMDBIC and lower than the 30 used by dropCoreDBIC.
    level = 25;
    fStopOnErrors = false;
  }

  /**
   * Drops the tables.
   */
  public int install(Connection con, ResourceBundle msges)
    throws SQLException
  {
    // The message bundle plays no part; only the connection and the array reach the inherited
    // install.
    return install(con, statements);
  }

}
