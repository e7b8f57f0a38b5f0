/*
 * Runs the named EVENTMSGPARAMS queries against the shared connection for EventMsgParams, as a
 * lazily created singleton whose methods are all synchronized. Each method follows the same path.
 * It calls dbConnect, creates a Statement on m_conn and looks up its query in PDQueryDictionary.
 * It then formats that query with dbxlator and the name/value pairs passed through buildVals, and
 * executes it. Every method calls dbRelease in its finally block. On SQLException a method sets
 * the exception status, logs the message and rethrows it as the DB exception type that matches the
 * operation.
 */
package com.syrerio.xtela.core.objectmodel.common;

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

public class EventMsgParams_DBManager extends DBManager
{
	/**
	 * Created on the first call to instance and reused afterwards.
	 */
	static EventMsgParams_DBManager m_singleton_ref = null;
	private static TraceService fgTraceService = null;

	static
	{
		fgTraceService = DBManagerTraceService.getTraceService("EventMsgParams_DBManager");
	}

	protected EventMsgParams_DBManager()
	{
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two managers.
	 */
	public static synchronized EventMsgParams_DBManager instance()
	{
		if (null == m_singleton_ref)
			m_singleton_ref = new EventMsgParams_DBManager();
		return m_singleton_ref;
	}

	/**
	 * Returns the rows for one key triple; EventMsgParams.sync reads at most the first of them.
	 */
	public synchronized ResultSet readEntry(long logid, long levelid, long paramindex) throws DBSyncException
	{
		ResultSet rset = null;
		dbConnect();
		try
		{
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName("EVENTMSGPARAMS.readEntry");
			Object[] bvs = {
				"logid",		PDInt64.toValue(logid),
				"levelid",		PDInt64.toValue(levelid),
				"paramindex",	PDInt64.toValue(paramindex)
			};
			rset = stmt.executeQuery(q.format(DBManager.dbxlator, DBManager.buildVals(bvs)));
			// The Statement is not closed here, because under JDBC closing it would also close the
			// result set; it is handed to ResultPackage together with the result set, and the
			// caller closes that wrapper.
			rset = new ResultPackage(rset, stmt);
		}
		catch (SQLException sqle)
		{
			setExceptionStatus();
			fgTraceService.log(2, 2, "readEntry: " + sqle.getMessage());
			throw new DBSyncException(sqle.getMessage());
		}
		finally { dbRelease(); }
		return rset;
	}

	/**
	 * Binds every field from getFormatValues, so params arrives already cut to 256 characters when
	 * it comes from EventMsgParams.persist.
	 */
	public synchronized void insertEntry(EventMsgParams entry) throws DBPersistException
	{
		dbConnect();
		try
		{
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName("EVENTMSGPARAMS.insertEntry");
			Object[] bvs = entry.getFormatValues();
			stmt.executeUpdate(q.format(DBManager.dbxlator, DBManager.buildVals(bvs)));
			stmt.close();
		}
		catch (SQLException sqle)
		{
			setExceptionStatus();
			fgTraceService.log(2, 2, "insertEntry: " + sqle.getMessage());
			throw new DBPersistException(sqle.getMessage());
		}
		finally { dbRelease(); }
	}

	/**
	 * Uses the same bind values as insertEntry; the named query decides which columns act as the
	 * key.
	 */
	public synchronized void updateEntry(EventMsgParams entry) throws DBPersistException
	{
		dbConnect();
		try
		{
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName("EVENTMSGPARAMS.updateEntry");
			Object[] bvs = entry.getFormatValues();
			stmt.executeUpdate(q.format(DBManager.dbxlator, DBManager.buildVals(bvs)));
			stmt.close();
		}
		catch (SQLException sqle)
		{
			setExceptionStatus();
			fgTraceService.log(2, 2, "updateEntry: " + sqle.getMessage());
			throw new DBPersistException(sqle.getMessage());
		}
		finally { dbRelease(); }
	}

	/**
	 * Removes a single row addressed by all three keys; EventMsgParams.delete checks that none of
	 * them is -1 before calling this.
	 */
	public synchronized void deleteEntry(long logid, long levelid, long paramindex) throws DBDeleteException
	{
		dbConnect();
		try
		{
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName("EVENTMSGPARAMS.deleteEntry");
			Object[] bvs = {
				"logid",		PDInt64.toValue(logid),
				"levelid",		PDInt64.toValue(levelid),
				"paramindex",	PDInt64.toValue(paramindex)
			};
			stmt.executeUpdate(q.format(DBManager.dbxlator, DBManager.buildVals(bvs)));
			stmt.close();
		}
		catch (SQLException sqle)
		{
			setExceptionStatus();
			fgTraceService.log(2, 2, "deleteEntry: " + sqle.getMessage());
			throw new DBDeleteException(sqle.getMessage());
		}
		finally { dbRelease(); }
	}

	/**
	 * Binds only the log id, so every parameter row the named query matches for that log is
	 * affected, whatever its level or index.
	 */
	public synchronized void deleteByLogID(long logid) throws DBDeleteException
	{
		dbConnect();
		try
		{
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName("EVENTMSGPARAMS.deleteByLogID");
			Object[] bvs = {
				"logid",		PDInt64.toValue(logid)
			};
			stmt.executeUpdate(q.format(DBManager.dbxlator, DBManager.buildVals(bvs)));
			stmt.close();
		}
		catch (SQLException sqle)
		{
			setExceptionStatus();
			fgTraceService.log(2, 2, "deleteByLogID: " + sqle.getMessage());
			throw new DBDeleteException(sqle.getMessage());
		}
		finally { dbRelease(); }
	}

	/**
	 * Passes only the log id; which rows count as before it, and the inclusive bound, are set by
	 * the named query.
	 */
	public synchronized void deleteBeforeLogIDInclusive(long logid) throws DBDeleteException
	{
		dbConnect();
		try
		{
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName("EVENTMSGPARAMS.deleteBeforeLogIDInclusive");
			Object[] bvs = {
				"logid",		PDInt64.toValue(logid)
			};
			stmt.executeUpdate(q.format(DBManager.dbxlator, DBManager.buildVals(bvs)));
			stmt.close();
		}
		catch (SQLException sqle)
		{
			setExceptionStatus();
			fgTraceService.log(2, 2, "deleteBeforeLogIDInclusive: " + sqle.getMessage());
			throw new DBDeleteException(sqle.getMessage());
		}
		finally { dbRelease(); }
	}

	/**
	 * Like readEntry, returns a ResultPackage that owns the open Statement, and the caller must
	 * close it after iterating.
	 */
	public synchronized ResultSet findAllParamsForLogID(long logid) throws DBSyncException
	{
		ResultSet rset = null;
		dbConnect();
		try
		{
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName("EVENTMSGPARAMS.readAllForLogID");
			Object[] bvs = {
				"logid", PDInt64.toValue(logid)
			};
			rset = stmt.executeQuery(q.format(DBManager.dbxlator, DBManager.buildVals(bvs)));
			rset = new ResultPackage(rset, stmt);
		}
		catch (SQLException sqle)
		{
			setExceptionStatus();
			fgTraceService.log(2, 2, "readAllForLogID: " + sqle.getMessage());
			throw new DBSyncException(sqle.getMessage());
		}
		finally { dbRelease(); }
		return rset;
	}
	
	/**
	 * Narrows the search to one level within a log; the returned wrapper must be closed by the
	 * caller in the same way.
	 */
	public synchronized ResultSet findAllParamsForLogIDLevelID(long logid,long levelid) throws DBSyncException
	{
		ResultSet rset = null;
		dbConnect();
		try
		{
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName("EVENTMSGPARAMS.readAllForLogIDLevelID");
			Object[] bvs = {
				"logid", PDInt64.toValue(logid), "levelid", PDInt64.toValue(levelid)
			};
			rset = stmt.executeQuery(q.format(DBManager.dbxlator, DBManager.buildVals(bvs)));
			rset = new ResultPackage(rset, stmt);
		}
		catch (SQLException sqle)
		{
			setExceptionStatus();
			fgTraceService.log(2, 2, "readAllForLogID: " + sqle.getMessage());
			throw new DBSyncException(sqle.getMessage());
		}
		finally { dbRelease(); }
		return rset;
	}
    
    /**
     * Unlike the other deletes, the key is bound as a varchar rather than a 64-bit integer.
     */
    public synchronized void deleteByTaskID(String taskID) throws DBDeleteException
    {
        dbConnect();
        try
        {
            Statement stmt = m_conn.createStatement();
            PDQuery q = PDQueryDictionary.locateByName("EVENTMSGPARAMS.deleteByTaskID");
            Object[] bvs = {
                "taskID",		PDVarChar.toValue(taskID)
            };
            stmt.executeUpdate(q.format(DBManager.dbxlator, DBManager.buildVals(bvs)));
            stmt.close();
        }
        catch (SQLException sqle)
        {
            setExceptionStatus();
            fgTraceService.log(2, 2, "deleteByTaskID: " + sqle.getMessage());
            throw new DBDeleteException(sqle.getMessage());
        }
        finally { dbRelease(); }
    }
}
