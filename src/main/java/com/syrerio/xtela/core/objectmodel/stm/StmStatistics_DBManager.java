/*
 * Stores and reads STM statistics records, one per request, keyed by record ID: client IP, user,
 * date stamp, HTTP method, URI, status, content length, session, round trip and service times, and
 * found/not-found strings. Each method calls dbConnect, creates a Statement on the inherited
 * m_conn, fetches a named query from PDQueryDictionary, fills its placeholders through buildVals
 * and dbxlator, runs it, and calls dbRelease in finally. Reads return a ResultPackage that wraps
 * the result set together with its statement. Writes return the driver's row count. SQL errors set
 * the exception status and are rethrown as the kernel's DB exceptions.
 */
package com.syrerio.xtela.core.objectmodel.stm;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteKey;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;
import com.syrerio.xtela.core.util.Assert;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

public class StmStatistics_DBManager extends DBManager
{

    /**
     * Holds the one lazily created instance that both instance() and localinstance() return.
     */
    static StmStatistics_DBManager	m_local_ref	= null;
    static StmStatistics_DBManager	m_singleton_ref	= null;
    
    /**
     * Trace output for this manager is logged under its own class name, and each message starts
     * with the method that failed.
     */
    private static TraceService fgTraceService = DBManagerTraceService.getTraceService( "StmStatistics_DBManager" );

    /** single instance for the application */
    public static synchronized StmStatistics_DBManager instance()
    {
	return localinstance();
    }

    /**
     * Static synchronization stops two first callers from racing and building two instances.
     * instance() goes through here as well.
     */
    public static synchronized StmStatistics_DBManager localinstance()
    {
	if (m_local_ref == null)
	    m_local_ref = new StmStatistics_DBManager();
	return m_local_ref;
    }

    /** sync the class to the DB */
    public synchronized ResultSet readStmStatistics(String p_recordID) throws DBSyncException
    {
	
        // Must run before m_conn is used. The matching dbRelease sits in finally, so it also runs
        // when the query throws.
        dbConnect();

	 ResultSet ret_rset=null;
        try
        {
	    // This statement is not closed in this method. It goes into the ResultPackage with the
	    // result set, so the rows stay readable after the method returns.
	    Statement stmt =m_conn.createStatement();
	    
            // Name/value pairs alternate in the array: each name matches a placeholder in the
            // named query, and the value after it is already converted by its PD type.
            Object bvs[] = {
		             "recordID", PDVarChar.toValue(p_recordID)
            };
	    
	    PDQuery q = PDQueryDictionary.locateByName("STMSTATISTICS.read");

	    // The query text is built by substituting the converted values into the template; no
	    // prepared-statement binding is used.
	    ResultSet rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
	    ret_rset=(ResultSet) new ResultPackage(rset, stmt);
        }
        catch (SQLException e)
        {
	    // This runs before the exception is thrown, so the manager's status reflects the failure
	    // even if the caller ignores the exception.
	    setExceptionStatus();
	    fgTraceService.log(2, 2, "readStmStatistics: " + e.getMessage());
            throw new DBSyncException();
        }
        finally
        {
            dbRelease();
        }
        return ret_rset;
    }

    /**
     * Inserts a new statistics row and returns the update count the driver reports, normally 1.
     * The date stamp arrives as a string and is converted by PDDateTime.
     */
    public synchronized int persistStmStatistics(String p_recordID, String p_taskInfoID, String p_requestIP, String p_userName, String p_userAuth, String p_dateStamp, String p_method, String p_URI, 
		String p_protocolVersion, int p_statusCode, int p_contentLength, String p_sid, long p_roundTripTime, long p_serviceTime, String p_stringFound, String p_stringNotFound) throws DBPersistException
    {
        dbConnect();
		int ret=-1;
        try
        {
            Statement stmt =m_conn.createStatement();
	    
            // This array holds the same sixteen pairs as in updateStmStatistics. A new column has
            // to be added to both arrays and to both named queries.
            Object bvs[] =
            {
		"recordID", PDVarChar.toValue(p_recordID),
		"taskInfoID", PDVarChar.toValue(p_taskInfoID),
		"requestIP", PDVarChar.toValue(p_requestIP),
		"userName", PDVarChar.toValue(p_userName),
		"userAuth", PDVarChar.toValue(p_userAuth),
		"dateStamp", PDDateTime.toValue(p_dateStamp),
		"method", PDVarChar.toValue(p_method),
		"URI", PDVarChar.toValue(p_URI),
		"protocolVersion", PDVarChar.toValue(p_protocolVersion),
		"statusCode", PDInt32.toValue(p_statusCode),
		"contentLength", PDInt32.toValue(p_contentLength),
		"sid", PDVarChar.toValue(p_sid),
		"roundTripTime", PDInt64.toValue(p_roundTripTime),
		"serviceTime", PDInt64.toValue(p_serviceTime),
		"stringFound", PDVarChar.toValue(p_stringFound),
		"stringNotFound", PDVarChar.toValue(p_stringNotFound)
            };

            PDQuery q = PDQueryDictionary.locateByName("STMSTATISTICS.persist");

	    	// The statement is closed only on success. If executeUpdate throws, control goes to
	    	// the catch block and skips the close.
	    	ret=stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
	    	stmt.close();
        }
        catch (SQLException e)
        {
            setExceptionStatus();
	    fgTraceService.log(2, 2, "persistStmStatistics: " + e.getMessage());
            throw new DBPersistException();
        }
        finally
        {
            dbRelease();
        }
		return ret;
	
    }

    /**
     * Rewrites the row for p_recordID from the full set of fields. It returns the update count,
     * where 0 means no row matched the named update query.
     */
    public synchronized int updateStmStatistics(String p_recordID, String p_taskInfoID, String p_requestIP, String p_userName, String p_userAuth, String p_dateStamp, String p_method, 
		String p_URI, String p_protocolVersion, int p_statusCode, int p_contentLength, String p_sid, long p_roundTripTime, long p_serviceTime, String p_stringFound, String p_stringNotFound) throws DBPersistException
    {
        dbConnect();
		int ret=-1;
        try
        {
            Statement stmt =m_conn.createStatement();
	    
            Object bvs[] =
            {
		"recordID", PDVarChar.toValue(p_recordID),
		"taskInfoID", PDVarChar.toValue(p_taskInfoID),
		"requestIP", PDVarChar.toValue(p_requestIP),
		"userName", PDVarChar.toValue(p_userName),
		"userAuth", PDVarChar.toValue(p_userAuth),
		"dateStamp", PDDateTime.toValue(p_dateStamp),
		"method", PDVarChar.toValue(p_method),
		"URI", PDVarChar.toValue(p_URI),
		"protocolVersion", PDVarChar.toValue(p_protocolVersion),
		"statusCode", PDInt32.toValue(p_statusCode),
		"contentLength", PDInt32.toValue(p_contentLength),
		"sid", PDVarChar.toValue(p_sid),
		"roundTripTime", PDInt64.toValue(p_roundTripTime),
		"serviceTime", PDInt64.toValue(p_serviceTime),
		"stringFound", PDVarChar.toValue(p_stringFound),
		"stringNotFound", PDVarChar.toValue(p_stringNotFound)
            };

            // Only the query name differs from persistStmStatistics; the bound values are
            // identical.
            PDQuery q = PDQueryDictionary.locateByName("STMSTATISTICS.update");

			ret=stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
	    	stmt.close();
        }
        catch (SQLException e)
        {
            setExceptionStatus();
	    fgTraceService.log(2, 2, "updateStmStatistics: " + e.getMessage());
            throw new DBPersistException();
        }
        finally
        {
            dbRelease();
        }
		return ret;
    }

    public synchronized void deleteStmStatistics(String p_recordID) throws DBDeleteException
    {
		// no-op
    }
	
    /**
     * Builds a delete key holding the single recordID element, typed as a string.
     */
    private DBDeleteKey makeKey(String p_recordID)
    {
	DBDeleteKey dbKey = new DBDeleteKey();
	
	dbKey.addElement("recordID", p_recordID, DBDeleteKey.STRING);
        
	return dbKey;
    }
	
    /**
     * Always returns 0. Date-based removal is done by deleteBeforeDate.
     */
    public synchronized int bulkDeleteEntriesByDate( String p_dateStamp ) throws DBDeleteException, DBSyncException
    {
		// no-op, nothing is deleted
		return 0;
    }

  /**
   * Runs the countEntries query, which has no placeholders, and returns its rows wrapped with the
   * open statement, as readStmStatistics does.
   */
  public synchronized java.sql.ResultSet countEntries() throws DBSyncException
  {
    dbConnect();

    ResultSet ret_rset = null;
    // setup error-handling
    try
    {
      Statement stmt = m_conn.createStatement();
      PDQuery q = PDQueryDictionary.locateByName("STMSTATISTICS.countEntries");

      Assert.assert_(stmt != null,"No Database statement");
      // A null value map is passed because this query takes no parameters.
      ResultSet rset = stmt.executeQuery(q.format(dbxlator, null));

      ret_rset = (java.sql.ResultSet) new ResultPackage(rset, stmt);
    }
    catch (SQLException e)
    {
      setExceptionStatus();
      // Unlike the other methods, this one writes nothing to the trace. The SQL error text goes
      // into the exception instead.
      throw new DBSyncException(e.toString()+":"+e.getMessage());
    }
    finally
    {
      dbRelease();
    }
    return ret_rset;
  }

	/**
	 * Removes statistics rows dated before the given Date and returns how many rows the driver
	 * reports as deleted.
	 */
	public synchronized int deleteBeforeDate( Date date ) 
			throws DBDeleteException
	{
		int numDeleted=0;
        dbConnect();
		PDQuery q = null;
        try
        {
            Statement stmt =m_conn.createStatement();
            // The date is bound as a java.util.Date here, while persist and update pass a string
            // to PDDateTime.toValue.
            Object bvs[] =
            {
				"dateStamp", PDDateTime.toValue(date)
            };
	    	q = PDQueryDictionary.locateByName("STMSTATISTICS.deleteBeforeDate");
			numDeleted = stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
	    	stmt.close();
        }
        catch (SQLException sqle)
        {
		    setExceptionStatus();
		    fgTraceService.log(2, 2, "deleteBeforeDate: " + sqle.getMessage());
		    // The SQL message is carried in the thrown exception, so callers can report why the
		    // delete failed.
		    throw new DBDeleteException(sqle.getMessage());
		}
        finally
        {
            dbRelease();
        }
		return numDeleted;
	}

}
