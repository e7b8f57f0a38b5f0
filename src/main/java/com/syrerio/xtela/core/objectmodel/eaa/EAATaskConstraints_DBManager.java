/*
 * Reads, inserts, updates and deletes per-task timing constraints (service, render and round-trip
 * limits) keyed by a UUID, using named EAATASKCONSTRAINTS queries from PDQueryDictionary. Each
 * data method runs dbConnect, creates a Statement on m_conn, formats the named query with dbxlator
 * and the buildVals result (or null for readAll), executes it, and calls dbRelease in finally.
 * Reads return a ResultPackage that keeps the Statement open with its result set, and writes close
 * the Statement after executeUpdate. One shared instance comes from instance() or localinstance(),
 * and its public methods are synchronized on it.
 */
package com.syrerio.xtela.core.objectmodel.eaa;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The DBManager that deals with EAATaskConstraints.
 */

public class EAATaskConstraints_DBManager
  extends
    DBManager {

  /**
   * The lazily created shared instance; null until localinstance() first runs.
   */
  static EAATaskConstraints_DBManager m_local_ref = null;
  static EAATaskConstraints_DBManager m_singleton_ref = null;
  /**
   * Per-class trace channel, filled in by the static initializer.
   */
  private static TraceService fgTraceService = null;

  static {
    fgTraceService =
      DBManagerTraceService.getTraceService(
        "EAATaskConstraints_DBManager");
  }

  /**
   * Returns the same object as localinstance().
   */
  public static synchronized EAATaskConstraints_DBManager instance() {

    return localinstance();

  }

  /**
   * Returns the shared local instance, creating it on first use.
   */
  public static synchronized EAATaskConstraints_DBManager localinstance() {

    // Safe to test-then-assign because localinstance() holds the class lock for the whole check.
    if (m_local_ref == null) {
      m_local_ref = new EAATaskConstraints_DBManager();
    }

    return m_local_ref;
  }

  /**
   * Returns the constraint row for one UUID as an open result set.
   */
  public synchronized ResultSet readEAATaskConstraints(String uuid)
    throws DBSyncException {

    dbConnect();

    try {
      Statement statement = m_conn.createStatement();
      PDQuery query = PDQueryDictionary.locateByName("EAATASKCONSTRAINTS.read");
      Object[] bvs =
        {
          "UUID",
          PDVarChar.toValue(uuid)
    };

      // Returning from inside try still runs the finally block, so dbRelease happens before the
      // caller receives the ResultPackage.
      return new ResultPackage(
        statement.executeQuery(query.format(dbxlator, buildVals(bvs))),
        statement);

    } catch (SQLException e) {
      setExceptionStatus();
      fgTraceService.log(2, 2,
      "readEAATaskConstraints: " + e.getMessage());
      // The SQL message goes only to the trace log; this DBSyncException is built without it.
      throw new DBSyncException();
    } finally {
      dbRelease();
    }
  }

  /**
   * Inserts one constraint row and returns the uuid it was given, not a key produced by the
   * database; the executeUpdate count is not kept.
   */
  public synchronized String
    persistEAATaskConstraints(
      String uuid,
      long serviceTimeConstraint,
      long renderTimeConstraint,
      long roundTripTimeConstraint)
    throws DBPersistException {

    dbConnect();

    try {
      Statement statement = m_conn.createStatement();
      PDQuery query =
        PDQueryDictionary.locateByName("EAATASKCONSTRAINTS.persist");
      // Name then value pairs: the UUID as a PDVarChar value and the three limits as PDInt64
      // values, in the form buildVals expects.
      Object[] bvs =
        {
          "UUID",
          PDVarChar.toValue(uuid),
          "serviceTimeConstraint",
          PDInt64.toValue(serviceTimeConstraint),
          "renderTimeConstraint",
          PDInt64.toValue(renderTimeConstraint),
          "roundTripTimeConstraint",
          PDInt64.toValue(roundTripTimeConstraint),
    };

      statement.executeUpdate(query.format(dbxlator, buildVals(bvs)));

      statement.close();
    } catch (SQLException e) {
      setExceptionStatus();
      fgTraceService.log(2, 2,
      "persistEAATaskConstraints: " + e.getMessage());
      // Thrown without the SQL text, which is only in the trace log.
      throw new DBPersistException();
    } finally {
      dbRelease();
    }

    return uuid;
  }

  /**
   * Rewrites the three limits for a UUID and returns the executeUpdate count.
   */
  public synchronized int
    updateEAATaskConstraints(
      String uuid,
      long serviceTimeConstraint,
      long renderTimeConstraint,
      long roundTripTimeConstraint)
    throws DBPersistException {

    dbConnect();
    // Initialized so the method has a defined value on every path; a normal return reports the
    // count, 0 when no row matched.
    int rows = 0;
    try {
      Statement statement = m_conn.createStatement();
      PDQuery query =
        PDQueryDictionary.locateByName("EAATASKCONSTRAINTS.update");
      Object[] bvs =
        {
          "UUID",
          PDVarChar.toValue(uuid),
          "serviceTimeConstraint",
          PDInt64.toValue(serviceTimeConstraint),
          "renderTimeConstraint",
          PDInt64.toValue(renderTimeConstraint),
          "roundTripTimeConstraint",
          PDInt64.toValue(roundTripTimeConstraint),
    };

      rows = statement.executeUpdate(query.format(dbxlator, buildVals(bvs)));
      statement.close();
    } catch (SQLException e) {
      setExceptionStatus();
      fgTraceService.log(2, 2,
      "updateEAATaskConstraints: " + e.getMessage());
      throw new DBPersistException();
    } finally {
      dbRelease();
    }

    return rows;
  }

  public synchronized void deleteEAATaskConstraints(String uuid)
    throws DBDeleteException {

  }

  /**
   * Runs the readAll query, which takes no bound values, and returns every constraint row as an
   * open result set.
   */
  public synchronized ResultSet readAllTaskConstraints()
    throws DBSyncException {

    dbConnect();

    try {
      Statement statement = m_conn.createStatement();

      return new ResultPackage(
        statement.executeQuery(
          PDQueryDictionary.locateByName("EAATASKCONSTRAINTS.readAll").format(
            dbxlator,
            null)),
        statement);

    } catch (SQLException e) {
      setExceptionStatus();
      fgTraceService.log(2, 2,
      "readAllEAATaskConstraints: " + e.getMessage());
      throw new DBSyncException();
    } finally {
      dbRelease();
    }
  }

  /**
   * Removes the constraint row for the given UUID through the deleteEntry query; the affected-row
   * count is not returned, so a UUID with no row ends without error.
   */
  public synchronized void deleteEntry(String uuid)
    throws DBDeleteException {

    dbConnect();
    try {
      Statement statement = m_conn.createStatement();
      PDQuery query =
        PDQueryDictionary.locateByName("EAATASKCONSTRAINTS.deleteEntry");
      Object[] bvs =
        {
          "UUID",
          PDVarChar.toValue(uuid)
    };
      statement.executeUpdate(query.format(dbxlator, buildVals(bvs)));
      statement.close();
    } catch (SQLException e) {
      setExceptionStatus();
      fgTraceService.log(2, 2,
      "deleteEntry: " + e.getMessage());
      // Unlike the persist and read paths, this carries the SQL message into the exception.
      throw new DBDeleteException( e.getMessage());
    } finally {
      dbRelease();
    }
  }    
}
