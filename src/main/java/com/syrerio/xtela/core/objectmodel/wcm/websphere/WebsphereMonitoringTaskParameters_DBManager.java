/*
 * Reads and writes WebSphere monitoring-task parameter records by running the
 * WASMONITORPARAMETERS.* queries from PDQueryDictionary through the DBManager base class. A query
 * is looked up by name, formatted with dbxlator and the values built by buildVals, and executed on
 * m_conn, with dbConnect before it and dbRelease in a finally block. Reads return a ResultPackage
 * that keeps the Statement open with its rows. Writes take their values from the entity's
 * getFormatValues. The one shared manager comes from instance(), and its synchronized methods
 * allow only one operation on it at a time.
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

public class WebsphereMonitoringTaskParameters_DBManager extends DBManager
{
    /**
     * Shared manager reference, filled on the first instance() call and returned unchanged after
     * that.
     */
    static WebsphereMonitoringTaskParameters_DBManager
    m_singleton_ref = null;
    
    /**
     * Protected so that the only public way to obtain a manager is instance().
     */
    protected WebsphereMonitoringTaskParameters_DBManager() { }
    
    /**
     * Holding the class lock across the check and the creation ensures a single manager even when
     * first calls overlap.
     */
    public synchronized static WebsphereMonitoringTaskParameters_DBManager
    instance()
    {
        
        if(m_singleton_ref == null)
            m_singleton_ref = new WebsphereMonitoringTaskParameters_DBManager();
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
            locateByName("WASMONITORPARAMETERS.readEntry");
            
            
            // A two-element name/value array: the column name UUID and the converted id, which
            // buildVals prepares for query.format.
            Object[] vals = { "UUID", PDVarChar.toValue(uuid) };
            
            // The Statement travels inside the ResultPackage with its ResultSet, because closing
            // it under JDBC would also close the rows before the caller reads them.
            rs = new ResultPackage(stmt.executeQuery(query.format(dbxlator,buildVals(vals))),stmt);
            
        } catch (SQLException e) {
            // On SQL failure the base exception status is set, the message is traced, and a
            // DBSyncException with the same text is thrown.
            setExceptionStatus();
            fgTraceService.log(2, 2,
                               "readEntry: " + e.getMessage());
            
            throw new DBSyncException(e.getMessage());
        } finally {
            // Runs on every exit, including after rs is built on success.
            dbRelease();
        }
        
        return rs;
    }
    
    public synchronized void
    insertEntry(WebsphereMonitoringTaskParameters WMTP)
        throws DBPersistException
    {
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            
            PDQuery query =  PDQueryDictionary.
            locateByName("WASMONITORPARAMETERS.insertEntry");
            
            // The values come from the entity itself and must match the order the insertEntry
            // query expects.
            Object[] values = WMTP.getFormatValues();
            
            stmt.
            executeUpdate(query.format(dbxlator,buildVals(values)));
            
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
    updateEntry(WebsphereMonitoringTaskParameters WMTP)
        throws DBPersistException
    {
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            
            PDQuery query =  PDQueryDictionary.
            locateByName("WASMONITORPARAMETERS.updateEntry");
            
            // The same value array as insert; executeUpdate's row count is ignored, so updating an
            // unstored record does not fail.
            Object[] values = WMTP.getFormatValues();
            
            stmt.executeUpdate(query.format(dbxlator,buildVals(values)));
            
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
            locateByName("WASMONITORPARAMETERS.deleteEntry");
            
            // Keyed on UUID exactly as readEntry; removing an id that has no row returns normally.
            Object[] vals = { "UUID", PDVarChar.toValue(uuid) };
            
            stmt.executeUpdate(query.format(dbxlator, buildVals(vals)));
            
            stmt.close();
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2,
                               "deleteEntry: " + e.getMessage());
            
            // Delete errors are reported as DBDeleteException, carrying only the SQL message.
            throw new DBDeleteException(e.getMessage());
        } finally {
            dbRelease();
        }
    }
    
    private static TraceService fgTraceService = null;
    /**
     * Initialised once at class load, so every catch block can log through fgTraceService.
     */
    static
    {
        fgTraceService =
        DBManagerTraceService.getTraceService("WebsphereMonitoringTaskParameters_DBManager");
    }
}
