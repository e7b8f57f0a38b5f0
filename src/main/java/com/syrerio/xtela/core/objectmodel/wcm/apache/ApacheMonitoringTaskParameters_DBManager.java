/*
 * Stores and loads Apache monitoring task parameter records through a lazily created singleton
 * DBManager subclass. Every method brackets its work with dbConnect and a finally-block dbRelease.
 * Inside, it formats a named APACHEMONITORPARAMETERS query with the inherited dbxlator and a
 * name/value array, then runs it on the inherited connection m_conn. Reads and deletes build their
 * array from the UUID alone, while insert and update take it from the record's getFormatValues. An
 * SQLException is logged, flagged with setExceptionStatus and rethrown with its message.
 */
package com.syrerio.xtela.core.objectmodel.wcm.apache;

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

public class ApacheMonitoringTaskParameters_DBManager extends DBManager
{
/**
 * Single shared instance, created on the first call to instance.
 */
static ApacheMonitoringTaskParameters_DBManager m_singleton_ref  = null;

/* Internal trace service */
private static TraceService fgTraceService = null;

/**
 * Fetches the trace service once, at class load, before any method can log through it.
 */
static 
{  
	fgTraceService = DBManagerTraceService.getTraceService ("ApacheMonitoringTaskParametersn_DBManager");
}

/**
 * Protected, so code outside the package and its subclasses must obtain the object through
 * instance.
 */
protected ApacheMonitoringTaskParameters_DBManager (){}

/**
 * Class-level synchronization keeps the null check and the creation together, so concurrent first
 * calls still create only one instance.
 */
public static synchronized ApacheMonitoringTaskParameters_DBManager instance ()
{
    if (null == m_singleton_ref)
		m_singleton_ref = new ApacheMonitoringTaskParameters_DBManager ();
    return m_singleton_ref;
}

/**
 * The Statement is not closed here; it goes with its result set into ResultPackage, because
 * closing it would close the rows the caller still has to read.
 */
public synchronized ResultSet readEntry ( String apacheMonitoringTaskParametersID )
 throws DBSyncException
{
	PDQuery query;
    Statement stmt;
    ResultSet rset;
	dbConnect ();
    try
    {
		stmt = m_conn.createStatement();
	    query = PDQueryDictionary.locateByName ("APACHEMONITORPARAMETERS.readEntry");
	    java.lang.Object bvars[] = { "UUID", PDVarChar.toValue (apacheMonitoringTaskParametersID) };
	    java.lang.String sql = query.format(dbxlator,buildVals(bvars));
        rset = stmt.executeQuery(sql);
        return new ResultPackage (rset, stmt);
    }
    catch (SQLException ex)
    {
		setExceptionStatus();
		fgTraceService.log (2, 2, "readEntry: " + ex.getMessage());
		throw new DBSyncException (ex.getMessage());
    }
    finally
    {
		dbRelease();
    }    
}

public synchronized void  insertEntry ( ApacheMonitoringTaskParameters apacheParameters )
throws DBPersistException
{
	dbConnect ();
    try
    {
		Statement   stmt  = m_conn.createStatement();
		PDQuery     query = PDQueryDictionary.locateByName ("APACHEMONITORPARAMETERS.insertEntry");
		// The record supplies the full name/value array, so a new column needs matching changes in
		// getFormatValues and the insertEntry query.
		java.lang.Object bvars[] = apacheParameters.getFormatValues();
		java.lang.String sql = query.format(dbxlator,buildVals(bvars));
		stmt.executeUpdate(sql);
	    stmt.close();
    }
    catch (SQLException ex)
    {
		setExceptionStatus();
		fgTraceService.log (2, 2, "insertEntry: " + ex.getMessage());
		throw new DBPersistException (ex.getMessage());
    }
    finally
    {
		dbRelease();
    }    
}

public synchronized void updateEntry ( ApacheMonitoringTaskParameters apacheParameters )
throws DBPersistException
{
	dbConnect ();
    try
    {
		Statement   stmt  = m_conn.createStatement();
		PDQuery     query = PDQueryDictionary.locateByName ("APACHEMONITORPARAMETERS.updateEntry");
		// This is the same array insertEntry uses; only the named query differs, so update and
		// insert stay in step with getFormatValues.
		java.lang.Object bvars[] = apacheParameters.getFormatValues();
		java.lang.String sql = query.format(dbxlator,buildVals(bvars));
		stmt.executeUpdate(sql);
	    stmt.close();
    }
    catch (SQLException ex)
    {
		setExceptionStatus();
		fgTraceService.log (2, 2, "updateEntry: " + ex.getMessage());
		throw new DBPersistException (ex.getMessage());
    }
    finally
    {
		dbRelease();
    }    
}

/**
 * The update count is ignored, so deleting a UUID that has no row completes without error.
 */
public synchronized void deleteEntry ( String uuid )
throws DBDeleteException
{
	dbConnect ();
    try
    {
		Statement stmt = m_conn.createStatement();
		PDQuery query = PDQueryDictionary.locateByName ("APACHEMONITORPARAMETERS.deleteEntry");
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

}
