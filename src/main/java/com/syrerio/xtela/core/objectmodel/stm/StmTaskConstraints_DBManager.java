package com.syrerio.xtela.core.objectmodel.stm;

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
 * DB Manager for the STM task constraints.
 *
 * This class deals with persisting the service time and round trip
 * time constraints of a task to the database.
 */
public class StmTaskConstraints_DBManager extends DBManager
{
    /** single instance */
    static StmTaskConstraints_DBManager m_local_ref = null;
    static StmTaskConstraints_DBManager m_singleton_ref = null;

    private static TraceService fgTraceService = DBManagerTraceService.getTraceService( "HTTPTran_DBManager" );

    /** single instance for the application */
    public static synchronized StmTaskConstraints_DBManager instance()
    {
        return localinstance();
    }

    /**
     * Creates the shared instance on first use. The static lock stops a second one from being
     * created, and instance() returns this same object.
     */
    public static synchronized StmTaskConstraints_DBManager localinstance()
    {
        if (m_local_ref == null)
            m_local_ref = new StmTaskConstraints_DBManager();
        return m_local_ref;
    }

    // ----------------------------------------------------------------
    /**
     * Reads a StmTaskConstraints object from the database.
     * @param p_UUID the uuid
     * @return a resultpackage which contains a result set of StmTaskConstraints fields for 
    * a StmTaskConstraints object
     */
    public synchronized ResultSet readStmTaskConstraints(String p_UUID) throws DBSyncException
    {
    	// This is paired with dbRelease in finally on every path, including the throwing ones.
    	dbConnect();
    	ResultPackage rsltSet = null;
    	try
    	{
    		Statement statement = m_conn.createStatement();
	    	
    		PDQuery query = PDQueryDictionary.locateByName("STMTASKCONSTRAINTS.read");

    		// Name/value pairs. UUID must match the placeholder in the named query.
    		Object bvs[] = {
    				"UUID", PDVarChar.toValue(p_UUID)
    		};
    		ResultSet rset = statement.executeQuery(query.format(dbxlator, buildVals(bvs)));

    		// The statement stays open inside the package, since closing it would close rset too.
    		rsltSet =	new ResultPackage(rset, statement);
    	}
    	catch (SQLException e)
    	{
    		// This runs before the finally block's dbRelease.
    		setExceptionStatus();
	    	fgTraceService.log(2, 2, "readStmTaskConstraints: "+e.getMessage());
    		throw new DBSyncException();
    	}
    	finally
    	{
    		dbRelease();
    	}
    	return rsltSet;
    } 
    // ----------------------------------------------------------------
    /**
     * Persists a StmTaskConstraints object to the database.
     * @param p_UUID the UUID
     * @param p_serviceTimeConstraint the service time constraint
     * @param p_roundTripTimeConstraint the round trip time constraint
    * @return the uuid of the persisted StmTaskConstraints object.
     */
    public synchronized String persistStmTaskConstraints(String p_UUID, long p_serviceTimeConstraint, long p_roundTripTimeConstraint) throws DBPersistException
    {

    	dbConnect();

    	try
    	{
    		Statement statement = m_conn.createStatement();

    		PDQuery query = PDQueryDictionary.locateByName("STMTASKCONSTRAINTS.persist");

    		Object[] bvs = 
    		{
    				"UUID", PDVarChar.toValue(p_UUID),
    				"serviceTimeConstraint", PDInt64.toValue(p_serviceTimeConstraint),
    				"roundTripTimeConstraint", PDInt64.toValue(p_roundTripTimeConstraint)
    		};

    		// The update count is discarded. Callers get p_UUID back even when the driver reports
    		// no row written.
    		statement.executeUpdate(query.format(dbxlator, buildVals(bvs))); 

    		statement.close();
    	}
    	catch (SQLException e)
    	{
    		setExceptionStatus(); 
	    	fgTraceService.log(2, 2, "persistStmTaskConstraints: "+e.getMessage());
    		throw new DBPersistException();
    	}
    	finally
    	{
    		dbRelease();
    	}
    	// The argument is returned unchanged, not a value read from the database.
    	return p_UUID;
    }	
    // ----------------------------------------------------------------
    /**
     * Updates a StmTaskConstraints object in the database.
     * @param p_UUID the UUID
     * @param p_serviceTimeConstraint the service time constraint
     * @param p_roundTripTimeConstraint the round trip time constraint
     * @return the number of updated rows
     */
    public synchronized int updateStmTaskConstraints(String p_UUID, long p_serviceTimeConstraint, long p_roundTripTimeConstraint) throws DBPersistException
    {
    	dbConnect();
    	// This is always assigned when control reaches the return, because the catch always
    	// throws.
    	int rowCount;
    	try
    	{
    		Statement statement = m_conn.createStatement();

    		PDQuery query = PDQueryDictionary.locateByName("STMTASKCONSTRAINTS.update");

    		Object[] bvs = 
    		{ 
    				"UUID", PDVarChar.toValue(p_UUID),
    				"serviceTimeConstraint", PDInt64.toValue(p_serviceTimeConstraint),
    				"roundTripTimeConstraint", PDInt64.toValue(p_roundTripTimeConstraint)
    		};

    		// The driver's count is 0 when the update changed no row.
    		rowCount = statement.executeUpdate(query.format(dbxlator, buildVals(bvs))); 
    		statement.close();
    	}
    	catch (SQLException e)
    	{
    		setExceptionStatus(); 
	    	fgTraceService.log(2, 2, "updateStmTaskConstraints: "+e.getMessage());
    		throw new DBPersistException();
    	}
    	finally
    	{
    		dbRelease();
    	}
    	return rowCount;	
    }
    // ----------------------------------------------------------------
    /**
 * Does nothing; entries are removed with deleteEntry.
 * @param p_UUID the UUID
     */
    public synchronized void deleteStmTaskConstraints(String p_UUID) throws DBDeleteException
    {
    }
    /**
     * Reads every constraint row. The values are null because the query takes no parameters, and
     * the statement travels in the package as in readStmTaskConstraints.
     */
    public synchronized ResultSet readAllTaskConstraints() throws DBSyncException
    {
    	dbConnect();
    	ResultPackage rsltSet = null;
    	try
    	{
    		Statement statement = m_conn.createStatement();

    		PDQuery query = PDQueryDictionary.locateByName("STMTASKCONSTRAINTS.readAll");

    		ResultSet rset = statement.executeQuery(query.format(dbxlator, null));

    		rsltSet =	new ResultPackage(rset, statement);
    	}
    	catch (SQLException e)
    	{
    		setExceptionStatus();
	    	fgTraceService.log(2, 2, "readAllStmTaskConstraints: "+e.getMessage());
    		throw new DBSyncException();
    	}
    	finally
    	{
    		dbRelease();
    	}
    	return rsltSet;
    } 
    /**
     * Deletes by UUID. The count is discarded, so a UUID with no matching row raises nothing. SQL
     * failures surface as DBDeleteException carrying the driver's message.
     */
    public synchronized void deleteEntry(String p_UUID) throws DBDeleteException
    {
    	dbConnect();

    	try
    	{
    		Statement statement = m_conn.createStatement();

    		PDQuery query = PDQueryDictionary.locateByName("STMTASKCONSTRAINTS.deleteEntry");

    		Object[] bvs = { 
    				"UUID", PDVarChar.toValue(p_UUID)
    		};

    		statement.executeUpdate(query.format(dbxlator, buildVals(bvs))); 
    		statement.close();
    	}
    	catch (SQLException e)
    	{
    		setExceptionStatus(); 
	    	fgTraceService.log(2, 2, "deleteEntry: "+e.getMessage());
    		throw new DBDeleteException(e.getMessage());
    	}
    	finally
    	{
    		dbRelease();
    	}

    	return;
    }
    
}
