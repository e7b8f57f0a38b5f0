/*
 * Persists WebSphere monitoring-task constraint records through DBManager, using the
 * WASMONITORCONSTRAINTS.* queries held in PDQueryDictionary. Every method builds SQL by formatting
 * the named query with dbxlator and a value array, runs it on the inherited connection, and frames
 * the work with dbConnect and dbRelease, with the release in a finally block. readEntry hands back
 * its rows inside a ResultPackage; insert, update and delete return nothing and report SQL
 * failures as their own kernel exception types. The single instance comes from instance(), and its
 * methods are synchronized so that calls on it are serialized.
 */
package com.syrerio.xtela.core.objectmodel.wcm.websphere;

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

public class WebsphereMonitoringTaskConstraints_DBManager extends DBManager
{
    /**
     * The lazily created shared manager; it is null until the first call to instance().
     */
    static WebsphereMonitoringTaskConstraints_DBManager
    m_singleton_ref = null;
    
    /**
     * Direct construction is limited to subclasses and this package; other code uses instance().
     */
    protected WebsphereMonitoringTaskConstraints_DBManager() { }
    
    /**
     * Synchronized so that a concurrent first call cannot produce two managers.
     */
    public synchronized static WebsphereMonitoringTaskConstraints_DBManager
    instance()
    {
        if(m_singleton_ref == null)
            m_singleton_ref = new WebsphereMonitoringTaskConstraints_DBManager();
        return m_singleton_ref;
    }
    
    public synchronized ResultSet
    readEntry(String uuid)
        throws DBSyncException
    {
        ResultSet rs = null;
        
        dbConnect();
        
        try
        {
            Statement stmt = m_conn.createStatement();
            
            PDQuery query = PDQueryDictionary.
            locateByName("WASMONITORCONSTRAINTS.readEntry");
            
            
            // Pairs the column name UUID with the id converted by PDVarChar.toValue; buildVals
            // converts the pair into the values that query.format substitutes.
            Object[] vals = { "UUID", PDVarChar.toValue(uuid) };
            
            // If executeQuery throws, the ResultPackage is never built and rs stays null, but the
            // catch block rethrows, so a successful return never yields null.
            rs = new ResultPackage
                 (stmt.executeQuery(query.
                                    format(dbxlator,buildVals(vals))),stmt);
            
        } catch (SQLException e) {
            // Marks the failure on the base manager, traces the message, then converts the
            // SQLException into DBSyncException.
            setExceptionStatus();
            fgTraceService.log(2, 2,
                               "readEntry: " + e.getMessage());
            
            throw new DBSyncException(e.getMessage());
        } finally {
            // Executed whether the query succeeded or threw, before the result is returned.
            dbRelease();
        }
        
        return rs;
    }
    
    public synchronized void
    insertEntry(WebsphereMonitoringTaskConstraints WMTC)
        throws DBPersistException
    {
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            
            PDQuery query =  PDQueryDictionary.
            locateByName("WASMONITORCONSTRAINTS.insertEntry");
            
            // The entity provides its own column values, which must line up with the placeholders
            // the insertEntry query formats.
            Object[] values = WMTC.getFormatValues();
            
            stmt.
            executeUpdate(query.format(dbxlator,buildVals(values)));
            
            // Unlike readEntry, nothing is returned from insert, so the statement is closed here
            // once executeUpdate has completed.
            stmt.close();
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2,
                               "insertEntry: " + e.getMessage());
            
            throw new DBPersistException(e.getMessage());
        } finally {
            dbRelease();
        }
    }
    
    public synchronized void
    updateEntry(WebsphereMonitoringTaskConstraints WMTC)
        throws DBPersistException
    {
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            
            PDQuery query =  PDQueryDictionary.
            locateByName("WASMONITORCONSTRAINTS.updateEntry");
            
            // Reuses the entity's full value array, so the updateEntry query must accept the same
            // layout as insert; an update that matches zero rows still returns normally.
            Object[] values = WMTC.getFormatValues();
            
            stmt.
            executeUpdate(query.format(dbxlator,buildVals(values)));
            
            stmt.close();
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2,
                               "updateEntry: " + e.getMessage());
            
            throw new DBPersistException(e.getMessage());
        } finally {
            dbRelease();
        }
    }
    
    public synchronized void
    deleteEntry(String uuid)
        throws DBDeleteException
    {
        dbConnect();
        try
        {
            Statement stmt = m_conn.createStatement();
            
            PDQuery query =  PDQueryDictionary.
            locateByName("WASMONITORCONSTRAINTS.deleteEntry");
            
            // Uses the same single UUID key as readEntry; deleting an absent id completes without
            // error.
            Object[] vals = { "UUID", PDVarChar.toValue(uuid) };
            
            stmt.
            executeUpdate(query.format(dbxlator, buildVals(vals)));
            
            stmt.close();
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2,
                               "deleteEntry: " + e.getMessage());
            
            // Delete failures use DBDeleteException, which lets callers tell them apart from sync
            // and persist failures.
            throw new DBDeleteException(e.getMessage());
        } finally {
            dbRelease();
        }
    }
    
    private static TraceService fgTraceService = null;
    /**
     * Runs once when the class initialises, so the trace service exists before any manager method
     * can log.
     */
    static
    {
        fgTraceService =
        DBManagerTraceService.getTraceService("WebsphereMonitoringTaskConstraintsn_DBManager");
    }
}
