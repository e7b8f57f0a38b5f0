/*
 * Handles database reads and writes of monitoring-task parameter records on top of the DBManager
 * base class. Each of the four operations fetches a named SYSTEMMONITORPARAMETERS query from
 * PDQueryDictionary, formats it with dbxlator and the supplied values, and executes it on m_conn
 * between dbConnect and a finally-block dbRelease. SQLExceptions are traced and rethrown as the
 * kernel's sync, persist or delete exception, depending on the operation. Access goes through the
 * lazily created singleton from instance(), whose synchronized methods let only one operation at a
 * time run on it.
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

public class SystemMonitoringTaskParameters_DBManager extends DBManager
{
    /**
     * Created on the first call to instance(); after that every caller shares this same manager.
     */
    static SystemMonitoringTaskParameters_DBManager
    m_singleton_ref = null;
    
    /**
     * Protected, so outside code cannot construct managers directly and must use instance().
     */
    protected SystemMonitoringTaskParameters_DBManager() { }
    
    /**
     * The class-level lock makes the null check and the creation one step, so the manager is
     * created only once.
     */
    public synchronized static SystemMonitoringTaskParameters_DBManager
    instance()
    {
        if(null==m_singleton_ref) 
            m_singleton_ref = new SystemMonitoringTaskParameters_DBManager();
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
            locateByName("SYSTEMMONITORPARAMETERS.readEntry");
            
            
            // The name/value pair for the query: the literal column name UUID, then the id
            // converted by PDVarChar.toValue, which buildVals prepares for formatting.
            Object[] vals = { "UUID", PDVarChar.toValue(uuid) };
            
            ResultSet res = stmt.executeQuery(query.format(dbxlator,
                            buildVals(vals)));
            
            // The Statement goes into the ResultPackage alongside its ResultSet instead of being
            // closed, because closing it under JDBC would also close the rows handed to the
            // caller.
            rs = new ResultPackage(res, stmt);
            
        } catch (SQLException e) {
            // The exception status on the base manager is set before logging and rethrowing, so
            // the base class knows this connection use failed.
            setExceptionStatus();
            fgTraceService.log(2, 2,
                               "readEntry: " + e.getMessage());
            
            throw new DBSyncException(e.getMessage());
        } finally {
            // Always runs before the method exits, including on the normal return path after the
            // ResultPackage is built.
            dbRelease();
        }
        
        return rs;
    }
    
    
    
    public synchronized void
    insertEntry(SystemMonitoringTaskParameters SMTP)
        throws DBPersistException
    {
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            
            PDQuery query =  PDQueryDictionary.
            locateByName("SYSTEMMONITORPARAMETERS.insertEntry");
            
            // The entity supplies its own formatted column values; their order and count must
            // match what the insertEntry query expects.
            Object[] values = SMTP.getFormatValues();
            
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
    updateEntry(SystemMonitoringTaskParameters SMTP)
        throws DBPersistException
    {
        dbConnect();
        try {
            Statement stmt = m_conn.createStatement();
            
            PDQuery query =  PDQueryDictionary.
            locateByName("SYSTEMMONITORPARAMETERS.updateEntry");
            
            // The same getFormatValues array is used as on insert; the row count from
            // executeUpdate is discarded, so updating a record with no stored row does not raise
            // an error.
            Object[] values = SMTP.getFormatValues();
            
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
            locateByName("SYSTEMMONITORPARAMETERS.deleteEntry");
            
            // Deletes by UUID using the same key layout as readEntry; a missing row is not
            // detected.
            Object[] vals = { "UUID", PDVarChar.toValue(uuid) };
            
            stmt.
            executeUpdate(query.format(dbxlator, buildVals(vals)));
            
            stmt.close();
        } catch (SQLException e) {
            setExceptionStatus();
            fgTraceService.log(2, 2,
                               "deleteEntry: " + e.getMessage());
            
            // Wraps only the message text of the SQLException in DBDeleteException.
            throw new DBDeleteException(e.getMessage());
        } finally {
            dbRelease();
        }
    }
    private static TraceService fgTraceService = null;
    /**
     * Static initializer that runs once at class load, before any manager method can execute, and
     * obtains the trace service by its registered name.
     */
    static
    {
        fgTraceService =
        DBManagerTraceService.getTraceService("SystemMonitoringTaskParametersn_DBManager");
    }
}
