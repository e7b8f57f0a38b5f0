/*
 * Stores and reads STM task parameters, which pair a UUID with the URL of an XML transaction
 * definition, using named queries from PDQueryDictionary. Each method calls dbConnect, creates a
 * Statement on the inherited m_conn, formats the named query with dbxlator and the name/value
 * pairs from buildVals, runs it, and calls dbRelease in finally, so the release happens on success
 * and on failure. Read methods return a ResultPackage holding the result set and its statement.
 * Write methods close their statement themselves. A single lazily created instance is shared, and
 * its synchronized methods let only one call at a time use the connection.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * DB Manager for the STM task parameters.
 *
 * This class deals with persisting the task parameters information
 */
public class StmTaskParameters_DBManager extends DBManager
{
    /** single instance */
    static StmTaskParameters_DBManager m_local_ref = null;
    static StmTaskParameters_DBManager m_singleton_ref = null;

    /**
     * Messages are logged under the HTTPTran_DBManager trace name, not a name of their own. Each
     * message starts with the failing method's name so the entries can be told apart.
     */
    private static TraceService fgTraceService = DBManagerTraceService.getTraceService( "HTTPTran_DBManager" );

    /** single instance for the application */
    public static synchronized StmTaskParameters_DBManager instance()
    {
        return localinstance();
    }

    /**
     * Static synchronization makes sure concurrent first calls create only one instance.
     */
    public static synchronized StmTaskParameters_DBManager localinstance()
    {
        if (m_local_ref == null)
            m_local_ref = new StmTaskParameters_DBManager();
        return m_local_ref;
    }

    // ----------------------------------------------------------------
    /**
     * Reads a StmTaskParameters object from the database.
     * @param p_UUID the uuid
 * @return a resultpackage which contains a result set of Task Parameters fields for 
    * a StmTaskParameters object
     */
    public synchronized ResultSet readStmTaskParameters(String p_UUID) throws DBSyncException
    {
    	dbConnect();
    	ResultPackage rsltSet = null;
    	try
    	{
    		// This statement is not closed here. It is passed into the ResultPackage so the caller
    		// can still read the rows.
    		Statement statement = m_conn.createStatement();
	    	
    		PDQuery query = PDQueryDictionary.locateByName("STMTASKPARAMETERS.read");

    		// The UUID is the only placeholder value. Names and converted values alternate in the
    		// array.
    		Object bvs[] = {
    				"UUID", PDVarChar.toValue(p_UUID)
    		};
    		ResultSet rset = statement.executeQuery(query.format(dbxlator, buildVals(bvs)));

    		rsltSet =	new ResultPackage(rset, statement);
    	}
    	catch (SQLException e)
    	{
    		setExceptionStatus();
    		fgTraceService.log(2, 2, "readStmTaskParameters: "+e.getMessage());
    		// The exception carries no SQL message. The detail appears only in the trace log line
    		// written just before it.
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
     * Persists a task parameters object to the database.
     * @param p_UUID the UUID
     * @param p_XmlTransDefUrl the URL of the XML transaction definition
     * @return the UUID of the persisted StmTaskParameters object.
     */
    public synchronized String persistStmTaskParameters(String p_UUID, String p_XmlTransDefUrl) throws DBPersistException
    {

    	dbConnect();

    	try
    	{
    		Statement statement = m_conn.createStatement();

    		PDQuery query = PDQueryDictionary.locateByName("STMTASKPARAMETERS.persist");

    		Object[] bvs = 
    		{
    				"UUID", PDVarChar.toValue(p_UUID),
    				"XmlTransDefUrl", PDVarChar.toValue(p_XmlTransDefUrl)
    		};

    		// The driver's update count is ignored. The method returns the caller's UUID
    		// unchanged, even when the insert affects no rows.
    		statement.executeUpdate(query.format(dbxlator, buildVals(bvs)));

    		// The statement is closed only after a successful update. On an SQLException, control
    		// goes to the catch block instead.
    		statement.close();
    	}
    	catch (SQLException e)
    	{
    		setExceptionStatus();
    		fgTraceService.log(2, 2, "persistStmTaskParameters: "+e.getMessage());
    		throw new DBPersistException();
    	}
    	finally
    	{
    		dbRelease();
    	}
    	return p_UUID;
    }	
    // ----------------------------------------------------------------
    /**
     * Updates a task parameters object in the database.
     * @param p_UUID the UUID
     * @param p_XmlTransDefUrl the URL of the XML transaction definition
     * @return the number of updated rows
     */
    public synchronized int updateStmTaskParameters(String p_UUID, String p_XmlTransDefUrl) throws DBPersistException
    {
    	dbConnect();
		int rowCount;
    	try
    	{
    		Statement statement = m_conn.createStatement();

    		PDQuery query = PDQueryDictionary.locateByName("STMTASKPARAMETERS.update");

    		Object[] bvs = 
    		{ 
    				"UUID", PDVarChar.toValue(p_UUID),
    				"XmlTransDefUrl", PDVarChar.toValue(p_XmlTransDefUrl)
    		};

    		// A count of 0 means no stored row matched the UUID, so nothing was changed.
    		rowCount=statement.executeUpdate(query.format(dbxlator, buildVals(bvs))); 
    		statement.close();
    	}
    	catch (SQLException e)
    	{
    		setExceptionStatus(); 
    		fgTraceService.log(2, 2, "updateStmTaskParameters: "+e.getMessage());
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
     * @param p_UUID the uuid
     */
    public synchronized void deleteStmTaskParameters(String p_UUID) throws DBDeleteException
    {
    }
    /**
     * Returns every task parameters row. A null value map is passed because the readAll query
     * takes no placeholders.
     */
    public synchronized ResultSet readAllTaskParameters() throws DBSyncException
    {
    	dbConnect();
    	ResultPackage rsltSet = null;
    	try
    	{
    		Statement statement = m_conn.createStatement();

    		PDQuery query = PDQueryDictionary.locateByName("STMTASKPARAMETERS.readAll");

    		ResultSet rset = statement.executeQuery(query.format(dbxlator, null));

    		rsltSet =	new ResultPackage(rset, statement);
    	}
    	catch (SQLException e)
    	{
    		setExceptionStatus();
    		fgTraceService.log(2, 2, "readAllStmTaskParameters: "+e.getMessage());
    		throw new DBSyncException();
    	}
    	finally
    	{
    		dbRelease();
    	}
    	return rsltSet;
    } 
    /**
     * Works like readAllTaskParameters but runs the STMRTASKPARAMETERS.readAll query instead of
     * the STMTASKPARAMETERS one.
     */
    public synchronized ResultSet readAllSTMRTaskParameters() throws DBSyncException
    {
    	dbConnect();
    	ResultPackage rsltSet = null;
    	try
    	{
    		Statement statement = m_conn.createStatement();

    		PDQuery query = PDQueryDictionary.locateByName("STMRTASKPARAMETERS.readAll");

    		ResultSet rset = statement.executeQuery(query.format(dbxlator, null));

    		rsltSet =	new ResultPackage(rset, statement);
    	}
    	catch (SQLException e)
    	{
    		setExceptionStatus();
    		fgTraceService.log(2, 2, "readAllSTMRTaskParameters: "+e.getMessage());
    		throw new DBSyncException();
    	}
    	finally
    	{
    		dbRelease();
    	}
    	return rsltSet;
    } 
    /**
     * Removes the entry for a UUID through the STMRTASKPARAMETERS.deleteEntry query. The
     * deleted-row count is not returned, so a UUID with no match completes without error.
     */
    public synchronized void deleteEntry(String p_UUID) throws DBDeleteException
    {
    	dbConnect();

    	try
    	{
    		Statement statement = m_conn.createStatement();

    		PDQuery query = PDQueryDictionary.locateByName("STMRTASKPARAMETERS.deleteEntry");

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
    		// Unlike the read and persist failures, this exception carries the SQL message.
    		throw new DBDeleteException(e.getMessage());
    	}
    	finally
    	{
    		dbRelease();
    	}

    	return;
    }
    
}
