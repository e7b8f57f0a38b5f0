/*
 * Reads, inserts, updates and deletes statement-transaction constraint rows through one shared
 * DBManager subclass instance. Every operation follows the same path. It calls dbConnect, creates
 * a Statement on the inherited connection m_conn, and looks up a named query in PDQueryDictionary.
 * It formats that query into SQL text with the inherited dbxlator and a name/value array, executes
 * it, and calls dbRelease in a finally block, so release runs on success and on failure. The
 * instance methods are synchronized on the single instance, so these calls run one at a time; an
 * SQLException is logged, flagged with setExceptionStatus and rethrown as the method's declared
 * exception.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence_DBManager;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class StmTransConstraints_DBManager extends DBManager
{
/**
 * Lazily created shared instance that both localinstance and instance hand out.
 */
static StmTransConstraints_DBManager m_local_ref  = null;
static StmTransConstraints_DBManager m_singleton_ref = null;

/* Internal trace service */
private static TraceService fgTraceService = null;

/**
 * Fetches the trace service once, at class load, so it is set before any method can log through
 * it.
 */
static 
{  
	fgTraceService = DBManagerTraceService.getTraceService ("HTTPTran_DBManager");
}

/**
 * Delegates to localinstance, so both accessors return the same object.
 */
public static synchronized StmTransConstraints_DBManager instance ()
{
	return localinstance ();
}

/**
 * Class-level synchronization makes the null check and the creation one step, so concurrent first
 * calls still create only one instance.
 */
public static synchronized StmTransConstraints_DBManager localinstance ()
{
	if (m_local_ref == null)
		m_local_ref = new StmTransConstraints_DBManager ();
	return m_local_ref;
}

/**
 * The Statement is not closed here but passed with its result set into the ResultPackage. Under
 * JDBC, closing a Statement closes its ResultSet, and the caller still has to read these rows.
 */
public synchronized ResultSet readStmTransConstraints ( String uuid ) throws DBSyncException
{
	PDQuery query;
	dbConnect ();
    try
    {
		Statement stmt = m_conn.createStatement();
	    query = PDQueryDictionary.locateByName ("STMTRANSCONSTRAINTS.read");
		// Entries alternate a placeholder name and its value: "UUID", then the uuid converted by
		// PDVarChar.
		java.lang.Object bvars[] = { "UUID", PDVarChar.toValue(uuid)};
		java.lang.String sql = query.format(dbxlator,buildVals(bvars));
        ResultSet rset = stmt.executeQuery(sql);
        return new ResultPackage (rset, stmt);
    }
    catch (SQLException ex)
    {
		setExceptionStatus();
		fgTraceService.log (2, 2, "readStmTransConstraints: " + ex.getMessage());
		throw new DBSyncException ();
    }
    finally
    {
		dbRelease();
    }    
}

/**
 * Inserts one row and returns its key. An empty uuid makes the method draw a new key from the
 * "StmTransConstraintsid" sequence and return that key. A non-empty uuid is stored and returned
 * unchanged. A null uuid throws NullPointerException at the equals check; that is not an
 * SQLException, so it passes the handler, though dbRelease still runs.
 */
public synchronized String persistStmTransConstraints(String uuid,
                                   String  stmTaskConstrId,
                                   String  searchStringAffirmList,
                                   String  searchStringViolateList,
                                   String  responseCodeList,
                                   long  serviceTimeConstraint,
                                   long  roundTripTimeConstraint,
                                   int  transIndex)
                                   throws DBPersistException
{
	dbConnect ();
    try
    {
		if(uuid.equals("")){
			uuid = Sequence_DBManager.localinstance().nextValStr("StmTransConstraintsid");
		}
		Statement stmt = m_conn.createStatement();
	    PDQuery query = PDQueryDictionary.locateByName ("STMTRANSCONSTRAINTS.persist");
		// Each argument is paired with its placeholder name. The two time limits go through
		// PDInt64 and transIndex through PDInt32, matching their Java types long and int.
		java.lang.Object bvars[] = { "UUID", PDVarChar.toValue(uuid),
									 "StmTaskConstrId", PDVarChar.toValue(stmTaskConstrId),
									 "searchStringAffirmList", PDVarChar.toValue(searchStringAffirmList),
									 "searchStringViolateList", PDVarChar.toValue(searchStringViolateList),
							         "responseCodeList", PDVarChar.toValue(responseCodeList),
							         "serviceTimeConstraint", PDInt64.toValue(serviceTimeConstraint),
				                     "roundTripTimeConstraint", PDInt64.toValue(roundTripTimeConstraint),
							         "transIndex", PDInt32.toValue(transIndex)};
		java.lang.String sql = query.format(dbxlator,buildVals(bvars));
		stmt.executeUpdate(sql);
	    stmt.close();
        return uuid;
    }
    catch (SQLException ex)
    {
		setExceptionStatus();
		fgTraceService.log (2, 2, "persistStmTransConstraints: " + ex.getMessage());
		throw new DBPersistException ();
    }
    finally
    {
		dbRelease();
    }
}

/**
 * Rewrites the row keyed by uuid with the seven other values and returns the JDBC update count. A
 * result of 0 means the query matched no row, so callers can tell a missing row from a change.
 */
public synchronized int updateStmTransConstraints(String uuid,
                                   String  stmTaskConstrId,
                                   String  searchStringAffirmList,
                                   String  searchStringViolateList,
                                   String  responseCodeList,
                                   long  serviceTimeConstraint,
                                   long  roundTripTimeConstraint,
                                   int  transIndex)
                                   throws DBPersistException
{
	int rowCount;
	dbConnect ();
    try
    {
		Statement stmt = m_conn.createStatement();
	    PDQuery query = PDQueryDictionary.locateByName ("STMTRANSCONSTRAINTS.update");
		java.lang.Object bvars[] = {"UUID", PDVarChar.toValue(uuid),
			                        "StmTaskConstrId", PDVarChar.toValue(stmTaskConstrId),
									"searchStringAffirmList", PDVarChar.toValue(searchStringAffirmList),
									"searchStringViolateList", PDVarChar.toValue(searchStringViolateList),
									"responseCodeList", PDVarChar.toValue(responseCodeList),
							        "serviceTimeConstraint", PDInt64.toValue(serviceTimeConstraint),
				                    "roundTripTimeConstraint", PDInt64.toValue(roundTripTimeConstraint),
							        "transIndex", PDInt32.toValue(transIndex)};
		java.lang.String sql = query.format(dbxlator,buildVals(bvars));
		rowCount = stmt.executeUpdate(sql);
	    stmt.close();
    }
    catch (SQLException ex)
    {
		setExceptionStatus();
		fgTraceService.log (2, 2, "updateStmTransConstraints: " + ex.getMessage());
		throw new DBPersistException ();
    }
    finally
    {
		dbRelease();
    }    
	// rowCount is always assigned when this line is reached, because the catch block always throws.
	return rowCount;
}

/**
 * The update count is ignored, so deleting a UUID that has no row completes without error. Unlike
 * the persist and read failures here, the DBDeleteException carries the SQL error message.
 */
public synchronized void deleteStmTransConstraints ( String uuid )
throws DBDeleteException
{
	dbConnect ();
    try
    {
	    Statement stmt = m_conn.createStatement();
		PDQuery query = PDQueryDictionary.locateByName ("STMTRANSCONSTRAINTS.deleteEntry");
		java.lang.Object bvars[] = { "UUID", PDVarChar.toValue(uuid) };
		java.lang.String sql = query.format(dbxlator,buildVals(bvars));
		stmt.executeUpdate(sql);
	    stmt.close();
    }
    catch (SQLException ex)
    {
		setExceptionStatus();
		fgTraceService.log (2, 2, "deleteEntry: " + ex.getMessage());
		throw new DBDeleteException (ex.getMessage());
    }
    finally
    {
		dbRelease();
    }    
}

/**
 * Selects by the pair of owning constraint id and transaction index. The open Statement goes to
 * the caller inside the ResultPackage, as in the other reads.
 */
public synchronized ResultSet readStmTransConstraintsByIndex (String stmTaskConstrId,
                                                              int    index)
                                                       throws DBSyncException
{
	PDQuery query;
	dbConnect ();
    try
    {
		Statement stmt = m_conn.createStatement();
		query = PDQueryDictionary.locateByName ("STMTRANSCONSTRAINTS.readByIndex");
		// The index is converted with PDInt32 and the id with PDVarChar, the same converters
		// persist uses for these columns.
		java.lang.Object bvars[] = { "StmTaskConstrId", PDVarChar.toValue(stmTaskConstrId),
				                     "transIndex", PDInt32.toValue(index) };
		java.lang.String sql = query.format(dbxlator,buildVals(bvars));
        ResultSet rset = stmt.executeQuery(sql);
        return new ResultPackage (rset, stmt);
    }
    catch (SQLException ex)
    {
		setExceptionStatus();
		fgTraceService.log (2, 2, "readStmTransConstraintsByIndex: " + ex.getMessage());
		throw new DBSyncException ();
    }
    finally
    {
		dbRelease();
    }    
}

/**
 * Selects rows by owning constraint id alone, with no index value passed. The Statement is handed
 * off with the result set in the same way as the other reads.
 */
public synchronized ResultSet readStmTransConstraintsByID (String stmTaskConstrId)
													throws DBSyncException
{
	PDQuery query;
	dbConnect ();
    try
    {
		Statement stmt = m_conn.createStatement();
		query = PDQueryDictionary.locateByName ("STMTRANSCONSTRAINTS.readByConstraintID");
		java.lang.Object bvars[] = { "StmTaskConstrId", PDVarChar.toValue(stmTaskConstrId)};
		java.lang.String sql = query.format(dbxlator,buildVals(bvars));
        ResultSet rset = stmt.executeQuery(sql);
        return new ResultPackage (rset, stmt);
    }
    catch (SQLException ex)
    {
		setExceptionStatus();
		fgTraceService.log (2, 2, "readStmTransConstraints: " + ex.getMessage());
		throw new DBSyncException ();
    }
    finally
    {
		dbRelease();
    }    
}

}
