/*
 * Stores and fetches monitoring-task constraint records through the kernel DBManager base class.
 * Read, insert, update and delete each look up a named query in PDQueryDictionary, fill it with
 * values, turn it into SQL text with query.format and dbxlator, and run it on the inherited
 * connection m_conn. Each operation calls dbConnect first and dbRelease in a finally block, so the
 * release runs whether the SQL succeeds or throws. Callers get the one shared manager from
 * instance(), and the synchronized methods make operations on that manager run one at a time.
 */
package com.syrerio.xtela.core.objectmodel.wcm.system;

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

public class SystemMonitoringTaskConstraints_DBManager extends DBManager
{
    /**
     * Holds the single shared manager; it stays null until the first call to instance() and is
     * reused after that.
     */
    static SystemMonitoringTaskConstraints_DBManager
    m_singleton_ref = null;

    /**
     * Protected so that callers go through instance(); subclasses and classes in this package can
     * still construct one.
     */
    protected SystemMonitoringTaskConstraints_DBManager() { }
    
    
    /**
     * Synchronized on the class, so two threads making the first call together cannot both see
     * null and build two managers.
     */
    public synchronized static SystemMonitoringTaskConstraints_DBManager
    instance()
    {
        if(null==m_singleton_ref) 
            m_singleton_ref = new SystemMonitoringTaskConstraints_DBManager();
        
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
            locateByName("SYSTEMMONITORCONSTRAINTS.readEntry");
            
            
            // A flat name/value array: the column name UUID followed by the id converted by
            // PDVarChar.toValue; buildVals turns it into the form that query.format takes along
            // with dbxlator.
            Object[] vals = { "UUID", PDVarChar.toValue(uuid) };
            
            ResultSet res = stmt.executeQuery(query.format(dbxlator,
                            buildVals(vals)));
            
            // The statement is not closed here, because under JDBC closing a Statement also closes
            // its ResultSet; both go to the caller inside the ResultPackage.
            rs = new ResultPackage(res, stmt);
            
        } catch (SQLException e) {
            // On failure the base manager's exception status is set and the SQL message is traced,
            // then rethrown as DBSyncException carrying only the message text.
            setExceptionStatus();
            fgTraceService.log(2, 2,
                               "readEntry: " + e.getMessage());
            
            throw new DBSyncException(e.getMessage());
        } finally {
            // Runs on both the normal and the exception path, after rs has been built and before
            // it is returned.
            dbRelease();
        }
        
        return rs;
    }
    
    public synchronized void
    insertEntry(SystemMonitoringTaskConstraints SMTC)
        throws DBPersistException
    {
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            
            PDQuery query =  PDQueryDictionary.
            locateByName("SYSTEMMONITORCONSTRAINTS.insertEntry");
            
            // The column values come from the entity itself, so the insertEntry query and
            // getFormatValues must agree on which values are supplied and in what order.
            Object[] values = SMTC.getFormatValues();
            
            stmt.executeUpdate(query.format(dbxlator,buildVals(values)));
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
    updateEntry(SystemMonitoringTaskConstraints SMTC)
        throws DBPersistException
    {
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            
            PDQuery query =  PDQueryDictionary.
            locateByName("SYSTEMMONITORCONSTRAINTS.updateEntry");
            
            // Uses the same value array as insert; the affected-row count from executeUpdate is
            // ignored, so an update that matches no row still returns normally.
            Object[] values = SMTC.getFormatValues();
            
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
            locateByName("SYSTEMMONITORCONSTRAINTS.deleteEntry");
            
            // Keyed on UUID in the same way as readEntry; deleting an id that has no row returns
            // without error.
            Object[] vals = { "UUID", PDVarChar.toValue(uuid) };
            
            stmt.executeUpdate(query.format(dbxlator, buildVals(vals)));
            
            stmt.close();
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2,
                               "deleteEntry: " + e.getMessage());
            
            // Delete failures surface as DBDeleteException, separate from the persist and sync
            // exceptions thrown by the other operations.
            throw new DBDeleteException(e.getMessage());
        } finally {
            dbRelease();
        }
    }
    
    private static TraceService fgTraceService = null;
    /**
     * Runs when the class is initialised, and that happens before instance() can return a manager,
     * so the logging in the catch blocks always has a trace service.
     */
    static
    {
        fgTraceService =
        DBManagerTraceService.getTraceService("SystemMonitoringTaskConstraintsn_DBManager");
    }
}
