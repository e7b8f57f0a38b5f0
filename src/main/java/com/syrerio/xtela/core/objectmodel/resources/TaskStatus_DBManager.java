package com.syrerio.xtela.core.objectmodel.resources;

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

import java.sql.Statement;

/**
 * Singleton manager for the TASKMAP named queries. Every public method is synchronized on the one
 * instance, so only one thread at a time runs the span from dbConnect to dbRelease.
 */
public class TaskStatus_DBManager extends DBManager {

//hold reference to singleton object
static TaskStatus_DBManager m_singleton_ref = null;

    private static TraceService fgTraceService = null;

    static
    {
        fgTraceService = DBManagerTraceService.getTraceService("TaskStatus_DBManager");
    }



/**
 * Protected so that callers go through instance() and share the one object.
 */
protected TaskStatus_DBManager()
{

}

/**
 * @return instance reference
 */
public static synchronized TaskStatus_DBManager instance()
{
	// Created lazily on first call. The method is static synchronized, so two threads cannot both
	// see null and build two managers.
	if (m_singleton_ref == null)
		m_singleton_ref = new TaskStatus_DBManager();

	return m_singleton_ref;
}


/**
 * @param taskID A taskID to search for
 * @param endpointID An endpointID to search for
 * @return A ResultSet containing the entry that maps the taskID to the
 *   endpointID. The controlling method should assure that only one row can
 *   be returned.
 * @exception DBSyncException
 *   Encountered problem reading the task from the database.
 */
public synchronized java.sql.ResultSet readEntry(String taskID, String endpointID) throws DBSyncException
{
	PDQuery q = null;
	Statement stmt = null;
	java.sql.ResultSet rset = null;

	dbConnect();
	try
	{
		//Create a statement
		stmt = m_conn.createStatement();

		//Format the task query with data values
	    q = PDQueryDictionary.locateByName("TASKMAP.readEntry");
		// Name and value pairs, name first. The names must match the placeholders in the
		// TASKMAP.readEntry query.
		Object[]values = {"taskID", PDVarChar.toValue(taskID), "endpointID", PDVarChar.toValue(endpointID)};
		String fmtq = q.format(dbxlator, buildVals(values));

		//Run the query
		rset = stmt.executeQuery(fmtq);
		// The statement is left open here because closing a JDBC Statement also closes its
		// ResultSet. The package carries both, and the caller must close it when done.
		return new ResultPackage(rset, stmt);
	}
	catch (java.sql.SQLException sqle)
	{
	    // The manager's exception state is set before logging. The rethrown exception keeps only
	    // the SQL message, not the SQLException itself.
	    setExceptionStatus();
     	fgTraceService.log(2, 2, "readEntry: "+ sqle.getMessage());
		throw new DBSyncException(sqle.getMessage());
	}
	finally
	{
		// The finally block runs after the return value is built, on success and on failure alike.
		dbRelease();
	}
}

/**
 * Insert a taskstatus record into the database.
 * @param status TaskStatus (class wrapper around map data)
 * @exception DBPersistException
 *   Encountered problem writing the task to the database.
 */
public synchronized void insertEntry(TaskStatus status) throws DBPersistException
{
	PDQuery q = null;
	Statement stmt = null;

	dbConnect();
   	try
   	{
		//Create a statement
		stmt = m_conn.createStatement();

        //Format the task query with data values
        q = PDQueryDictionary.locateByName("TASKMAP.insertEntry");
		// Insert and update both bind from getFormatValues. The insert and update queries must
		// therefore use the same placeholder names that TaskStatus supplies.
		Object[]values = status.getFormatValues();
		String fmtq = q.format(dbxlator, buildVals(values));

		//Run the query
		stmt.executeUpdate(fmtq);
		stmt.close();
   	}
   	catch (java.sql.SQLException sqle)
   	{
	    setExceptionStatus();
   	    fgTraceService.log(2, 2, "insertEntry: " + sqle.getMessage());
   		throw new DBPersistException(sqle.getMessage());
   	}
	finally
	{
		dbRelease();
	}
}

/**
 * @param status TaskStatus to update the database with
 * @exception DBPersistException
 *   Encountered problem writing the task to the database.
 */
public synchronized void updateEntry(TaskStatus status) throws DBPersistException
{
	PDQuery q = null;
	Statement stmt = null;

	dbConnect();
   	try
   	{
		//Create a statement
		stmt = m_conn.createStatement();

        //Format the task query with data values
        q = PDQueryDictionary.locateByName("TASKMAP.updateEntry");
		Object[]values = status.getFormatValues();
		String fmtq = q.format(dbxlator, buildVals(values));

		//Run the query
		stmt.executeUpdate(fmtq);
		stmt.close();
   	}
   	catch (java.sql.SQLException sqle)
   	{
	    setExceptionStatus();
   	    fgTraceService.log(2, 2, "updateEntry: " + sqle.getMessage());
   		throw new DBPersistException(sqle.getMessage());
   	}
	finally
	{
		dbRelease();   	    
   	}
}

/**
 * @param taskID A taskID to search for
 * @param endpointID An endpointID to search for
 * @exception DBDeleteException
 *   Encountered problem removing the task from the database.
 */
public synchronized void deleteEntry(String taskID, String endpointID) throws DBDeleteException
{
	PDQuery q = null;
	Statement stmt = null;

	dbConnect();
   	try
   	{
		//Create a statement
		stmt = m_conn.createStatement();

        //Format the task query with data values
        q = PDQueryDictionary.locateByName("TASKMAP.delete");
		// The key is the same pair as readEntry, so this removes the row that readEntry would
		// return.
		Object[]values = {"taskID", PDVarChar.toValue(taskID), "endpointID", PDVarChar.toValue(endpointID)};
		String fmtq = q.format(dbxlator, buildVals(values));

		//Run the query
		stmt.executeUpdate(fmtq);
		stmt.close();
   	}
   	catch (java.sql.SQLException sqle)
   	{
	    setExceptionStatus();
   	    fgTraceService.log(2, 2, "deleteEntry: "+ sqle.getMessage());
   		throw new DBDeleteException(sqle.getMessage());
   	}
	finally
	{
		dbRelease();
   	}
}

/**
 * @param endpointID A endpointID to search for
 * @exception DBDeleteException
 *   Encountered problem removing the task status entries from the database.
 */
public synchronized void deleteAllForEndpointID(String endpointID) throws DBDeleteException
{
	PDQuery q = null;
	Statement stmt = null;

	dbConnect();
   	try
   	{
		//Create a statement
		stmt = m_conn.createStatement();

        //Format the task query with data values
        q = PDQueryDictionary.locateByName("TASKMAP.deleteByEndpointID");
		// This deletes every task status row for the endpoint. It is not an error if there are
		// none.
		Object[]values = {"endpointID", PDVarChar.toValue(endpointID)};
		String fmtq = q.format(dbxlator, buildVals(values));

		//Run the query
		stmt.executeUpdate(fmtq);
		stmt.close();
   	}
   	catch (java.sql.SQLException sqle)
   	{
	    setExceptionStatus();
   	    fgTraceService.log(2, 2, "deleteAllForEndpointID: "+ sqle.getMessage());
   		throw new DBDeleteException(sqle.getMessage());
   	}
	finally
	{
		dbRelease();
   	}
}

/**
 * @param taskID A taskID to search for
 * @exception DBDeleteException
 *   Encountered problem removing the task status entries from the database.
 */
public synchronized void deleteAllForTaskID(String taskID) throws DBDeleteException
{
	PDQuery q = null;
	Statement stmt = null;

	dbConnect();
   	try
   	{
		//Create a statement
		stmt = m_conn.createStatement();

        //Format the task query with data values
        q = PDQueryDictionary.locateByName("TASKMAP.deleteByTaskID");
		// This deletes every task status row for the task, across all endpoints.
		Object[]values = {"taskID", PDVarChar.toValue(taskID)};
		String fmtq = q.format(dbxlator, buildVals(values));

		//Run the query
		stmt.executeUpdate(fmtq);
		stmt.close();
   	}
   	catch (java.sql.SQLException sqle)
   	{
	    setExceptionStatus();
   	    fgTraceService.log(2, 2, "deleteAllForTaskID: "+ sqle.getMessage());
   		throw new DBDeleteException(sqle.getMessage());
   	}
	finally
	{
		dbRelease();
   	}
}


/**
 * Get a list of <code>taskID,status</code> for each task.
 * @return A list of <code>taskID,status</code> for each task.
 * @exception DBSyncException
 *   Encountered problem reading the tasks/status from the database.
 */
public synchronized java.sql.ResultSet findAllTasksStatus() throws DBSyncException
{
	PDQuery q = null;
	Statement stmt = null;
	java.sql.ResultSet rs = null;

	dbConnect();
   	try
   	{
		//Create a statement
		stmt = m_conn.createStatement();

	    //Format the query
	    q = PDQueryDictionary.locateByName("TASKMAP.findAllTasksStatus");
		// This query takes no parameters, so null is passed instead of a value table.
		String fmtq = q.format(dbxlator, null);

		//Run the query
		rs = stmt.executeQuery(fmtq);
		return new ResultPackage(rs, stmt);
   	}
   	catch (java.sql.SQLException sqle)
   	{
	    setExceptionStatus();
   	    fgTraceService.log(2, 2, "findAllTasksStatus: "+ sqle.getMessage());
   		throw new DBSyncException(sqle.getMessage());
   	}
	finally
	{
		dbRelease();
   	}
}


/**
 * @return An object list containing taskstatus records
 * @exception DBSyncException
 *   Encountered problem reading the task statuses from the database.
 */
public synchronized java.sql.ResultSet findStatusByTaskID(String taskID) throws DBSyncException
{
	PDQuery q = null;
	Statement stmt = null;
	java.sql.ResultSet rset = null;

	dbConnect();
   	try
   	{
		//Create a statement
		stmt = m_conn.createStatement();

	    //Format the task query with data values
	    q = PDQueryDictionary.locateByName("TASKMAP.findStatusByTaskID");

		Object[]values = {"taskID", PDVarChar.toValue(taskID)};
		String fmtq = q.format(dbxlator, buildVals(values));

		//Run the query
		rset = stmt.executeQuery(fmtq);
		return new ResultPackage(rset, stmt);
   	}
   	catch (java.sql.SQLException sqle)
   	{
	    setExceptionStatus();
   	    // The log prefix is getTaskStatusByTaskID, not the method name. Search the logs by that
   	    // text.
   	    fgTraceService.log(2, 2, "getTaskStatusByTaskID: "+ sqle.getMessage());
   		throw new DBSyncException(sqle.getMessage());
   	}
	finally
	{
		dbRelease();
   	}
}


/**
 * @return An object list containing taskstatus records
 * @exception DBSyncException
 *   Encountered problem reading the task statuses from the database.
 */
public synchronized java.sql.ResultSet findStatusByEndpointID(String endpointID) throws DBSyncException
{
	PDQuery q = null;
	Statement stmt = null;
	java.sql.ResultSet rset = null;

	dbConnect();
   	try
   	{
		//Create a statement
		stmt = m_conn.createStatement();

	    //Format the task query with data values
	    q = PDQueryDictionary.locateByName("TASKMAP.findStatusByEndpointID");

		Object[]values = {"endpointID", PDVarChar.toValue(endpointID)};
		String fmtq = q.format(dbxlator, buildVals(values));

		//Run the query
		rset = stmt.executeQuery(fmtq);
		return new ResultPackage(rset, stmt);
   	}
   	catch (java.sql.SQLException sqle)
   	{
	    setExceptionStatus();
   	    // The log prefix is getTaskStatusByEndpointID, not the method name.
   	    fgTraceService.log(2, 2, "getTaskStatusByEndpointID: "+ sqle.getMessage());
   		throw new DBSyncException(sqle.getMessage());
   	}
	finally
	{
		dbRelease();
   	}
}


}
