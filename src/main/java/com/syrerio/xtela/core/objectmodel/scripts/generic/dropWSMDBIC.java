/*
 * Supplies eleven DROP TABLE statements for the WSM task, constraint and statistics tables and
 * passes them to the inherited DBInstallComp install routine. The constructor sets the base-class
 * fields that the routine reads.
 */
package com.syrerio.xtela.core.objectmodel.scripts.generic;

import com.syrerio.xtela.core.objectmodel.scripts.DBInstallComp;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;

/**
 * SQL DDL statements to drop the WSM tables.
 */
public class dropWSMDBIC
  extends DBInstallComp
{
  /**
   * The EAA, crawler and STM groups each list their parameters, constraints and statistics tables
   * together, with CSWITASKPARAMETERS last.
   */
  private static String[] statements = {
    " DROP TABLE EAATASKPARAMETERS",
    " DROP TABLE EAATASKCONSTRAINTS",
    " DROP TABLE EAASTATISTICS",
    " DROP TABLE CRAWLERTASKPARAMETERS",
    " DROP TABLE CRAWLERTASKCONSTRAINTS",
    " DROP TABLE CRAWLERSTATISTICS",
    " DROP TABLE STMTASKPARAMETERS",
    " DROP TABLE STMTRANSCONSTRAINTS",
    " DROP TABLE STMTASKCONSTRAINTS",
    " DROP TABLE STMSTATISTICS",
    " DROP TABLE CSWITASKPARAMETERS"
  };
    
  /**
   * Constructs the DBInstallComp object 'dropWSMDBIC'.
   */
  public dropWSMDBIC()
  {
    name = "dropWSMDBIC";
    // Same level as dropWCMDBIC.
    level = 25;
    fStopOnErrors = false;
  }

  /**
   * Drops the tables.
   */
  public int install(Connection con, ResourceBundle msges)
    throws SQLException
  {
    // Returns the inherited install result for this array; the ResourceBundle argument is not
    // forwarded.
    return install(con, statements);
  }

}
