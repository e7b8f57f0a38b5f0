/*
 * Holds one parameter row of an event message, keyed by log id, level id and parameter index, and
 * moves it between memory and the database through EventMsgParams_DBManager. An instance reads its
 * row with sync or load and writes it with persist. persist inserts or updates depending on
 * m_exists_indb, and delete removes the row. The static finders run a query, load each row into a
 * new instance and return a Vector of either those instances or RBMsg objects built by
 * eventMsgParam2RBMsg. A value of -1 in any of the three key fields means the key is unset and
 * makes sync, persist and delete throw.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.PersistentObject;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class EventMsgParams implements PersistentObject
{
	protected	long		m_logid;
	protected	long		m_levelid;
	protected	long		m_paramindex;
	/**
	 * Compared against the DATA_TYPE_* constants; in this class only DATA_TYPE_RBMSG changes
	 * behaviour, in eventMsgParam2RBMsg.
	 */
	protected	long		m_typecode;
	protected	String		m_rbname;
	protected	String		m_rbkey;
	protected	String		m_params;
	/**
	 * Decides whether persist inserts (false) or updates (true); sync, persist and delete keep it
	 * in step with the row.
	 */
	protected	boolean		m_exists_indb;

	public static final int DATA_TYPE_UNKNOWN = -2;
	public static final int DATA_TYPE_NULL    = -1;
	public static final int DATA_TYPE_RBMSG   =  0;
	public static final int DATA_TYPE_INT     =  1;
	public static final int DATA_TYPE_LONG    =  2;
	public static final int DATA_TYPE_SHORT   =  3;
	public static final int DATA_TYPE_BYTE    =  4;
	public static final int DATA_TYPE_FLOAT   =  5;
	public static final int DATA_TYPE_DOUBLE  =  6;
	public static final int DATA_TYPE_CHAR    =  7;
	public static final int DATA_TYPE_BOOLEAN =  8;
	public static final int DATA_TYPE_STRING  =  9;
	public static final int DATA_TYPE_DATE    = 10;

	public static final int PARAMETER_PERSIST_ERROR = 1;
	public static final int MISSING_PARAMETER_ERROR = 2;

	/**
	 * All three keys start at -1, so the ids must be set before persist, sync or delete will
	 * accept the object; the finders instead overwrite every field through load.
	 */
	public EventMsgParams()
	{
		m_logid = -1;
		m_levelid = -1;
		m_paramindex = -1;
		m_typecode = -1;
		m_rbname = "";
		m_rbkey = "";
		m_params = "";
		m_exists_indb = false;
	}

	public EventMsgParams(long logid, long levelid, long paramindex, long typecode,
						String rbName, String rbKey, String params)
	{
		m_logid = logid;
		m_levelid = levelid;
		m_paramindex = paramindex;
		m_typecode = typecode;
		m_rbname = rbName;
		m_rbkey = rbKey;
		m_params = params;
		m_exists_indb = false;
	}

	/**
	 * Same as the seven-argument constructor, but with the level id fixed at 1.
	 */
	public EventMsgParams(long logid, long paramindex, long typecode,
						String rbName, String rbKey, String params)
	{
		m_logid = logid;
		m_levelid = 1;
		m_paramindex = paramindex;
		m_typecode = typecode;
		m_rbname = rbName;
		m_rbkey = rbKey;
		m_params = params;
		m_exists_indb = false;
	}

	/**
	 * Marks the object as already stored, so it is meant to be filled by sync; a persist without
	 * sync would update that row with empty strings and type code -1.
	 */
	public EventMsgParams(long logid, long levelid, long paramindex)
	{
		m_logid = logid;
		m_levelid = levelid;
		m_paramindex = paramindex;
		m_typecode = -1;
		m_rbname = "";
		m_rbkey = "";
		m_params = "";
		m_exists_indb = true;
	}

	public EventMsgParams(long logid, long paramindex)
	{
		m_logid = logid;
		m_levelid = 1;
		m_paramindex = paramindex;
		m_typecode = -1;
		m_rbname = "";
		m_rbkey = "";
		m_params = "";
		m_exists_indb = true;
	}

	/**
	 * The result set must already be positioned on a row, since load reads the current row without
	 * calling next.
	 */
	public EventMsgParams(ResultSet rset) throws SQLException
	{
		load(rset);
		m_exists_indb = true;
	}

	public long getLogID()				{ return m_logid; }
	public void setLogID(long in_logid) { m_logid = in_logid; }

	public long getLevelID()				{ return m_levelid; }
	public void setLevelID(long in_levelid) { m_levelid = in_levelid; }

	public long getIndex()					{ return m_paramindex; }
	public void setIndex(long in_paramindex) { m_paramindex = in_paramindex; }

	public long getTypeCode()					{ return m_typecode; }
	public void setTypeCode(long in_typecode)	{ m_typecode = in_typecode; }

	public String getRBName()					{ return m_rbname; }
	public void setRBName(String in_rbname)		{ m_rbname = in_rbname; }

	public String getRBKey()					{ return m_rbkey; }
	public void setRBKey(String in_rbkey)		{ m_rbkey = in_rbkey; }

	public String getParams()				{ return m_params; }
	public void setParams(String in_params)	{ m_params = in_params; }

	public boolean sync() throws DBSyncException, DBNoSuchElementException
	{
		// Each of the three keys is needed to address a single row.
		if (-1 == m_logid || -1 == m_levelid || -1 == m_paramindex)
			throw new DBSyncException("EventMsgParams must have a logid, levelid, and paramindex to be read!");
		ResultSet rset = EventMsgParams_DBManager.instance().readEntry(m_logid, m_levelid, m_paramindex);
		try
		{
			// Only the first matching row is loaded; an empty result becomes
			// DBNoSuchElementException rather than a silent no-op.
			if (false == rset.next())
				throw new DBNoSuchElementException("No EventMsgParams with logid= " + m_logid
												+ ", levelid = " + m_levelid
												+ ", and paramindex = " + m_paramindex);
			load(rset);
			rset.close();
		}
		catch (SQLException sqle) { throw new DBSyncException(sqle.getMessage()); }
		finally { try { if (null != rset) rset.close(); } catch (SQLException sqle) { throw new DBSyncException(sqle.getMessage()); } }
		m_exists_indb = true;
		return true;
	}

	public void persist() throws DBPersistException
	{
		String origParams = m_params;
		// Only the first 256 characters are written; for example a 300-character string is stored
		// as characters 0 to 255, while the finally block restores the full 300 characters in
		// memory even if the write throws.
		m_params = m_params.substring(0, ((m_params.length() < 256) ? m_params.length() : 256));
		try
		{
			if (-1 == m_logid || -1 == m_levelid || -1 == m_paramindex)
				throw new DBPersistException("EventMsgParams must have a logid, levelid, and paramindex to be persisted.");
			// The first persist inserts and sets the flag, so later calls on the same object
			// update instead of inserting again.
			if (false == m_exists_indb)
			{
				EventMsgParams_DBManager.instance().insertEntry(this);
				m_exists_indb = true;
			}
			else
			{
				EventMsgParams_DBManager.instance().updateEntry(this);
			}
		}
		finally { m_params = origParams; }
	}

	public void delete() throws DBDeleteException
	{
		if (-1 == m_logid || -1 == m_levelid || -1 == m_paramindex)
			throw new DBDeleteException("EventMsgParams must have a valid logid, levelid and parmindex to be deleted.");
		EventMsgParams_DBManager.instance().deleteEntry(m_logid, m_levelid, m_paramindex);
		// Clearing the flag makes a later persist insert the row again.
		m_exists_indb = false;
	}

	protected boolean get_exists_indb()		{ return m_exists_indb; }
	protected void set_exists_indb(boolean flag) { m_exists_indb = flag; }

	/**
	 * Reads columns 1 to 7 by position, so the query must return logid, levelid, paramindex,
	 * typecode, rbname, rbkey and params in that order; returns 7, the number of columns used.
	 */
	public int load(ResultSet rset) throws SQLException
	{
		String test = null;
		int paramcount = 0;

		m_logid = rset.getLong(++paramcount);
		m_levelid = rset.getLong(++paramcount);
		m_paramindex = rset.getLong(++paramcount);
		m_typecode = rset.getLong(++paramcount);
		// SQL NULL strings become empty strings, so the getters never hand out null for a loaded
		// row.
		test = rset.getString(++paramcount);	{ m_rbname = ((null != test) ? test : ""); }
		test = rset.getString(++paramcount);	{ m_rbkey = ((null != test) ? test : ""); }
		test = rset.getString(++paramcount);	{ m_params = ((null != test) ? test : ""); }

		return paramcount;
	}

	/**
	 * Alternating name and value pairs used by the manager's insert and update queries; the names
	 * must match the placeholders those queries expect.
	 */
	public Object[] getFormatValues()
	{
		return new Object[] {
			"logid",		PDInt64.toValue(m_logid),
			"levelid",		PDInt64.toValue(m_levelid),
			"paramindex",	PDInt64.toValue(m_paramindex),
			"typecode",		PDInt64.toValue(m_typecode),
			"rbname",		PDVarChar.toValue(m_rbname),
			"rbkey",		PDVarChar.toValue(m_rbkey),
			"params",		PDVarChar.toValue(m_params)
		};
	}

	public void display()
	{
		System.out.println("\n[EventMsgParams]");
		System.out.println("  logid      = " + m_logid);
		System.out.println("  levelid    = " + m_levelid);
		System.out.println("  paramindex = " + m_paramindex);
		System.out.println("  typecode   = " + m_typecode);
		System.out.println("  rbname     = " + m_rbname);
		System.out.println("  rbkey      = " + m_rbkey);
		System.out.println("  params     = " + m_params + "\n");
		System.out.flush();
	}


	/**
	 * Returns an empty Vector when the log has no parameters; SQL errors, including a failed
	 * close, surface as DBSyncException.
	 */
	public static Vector getEventMsgParamsForLogID(long logid) throws DBSyncException
	{
		Vector vec = new Vector();
		ResultSet rset = null;
		try
		{
			rset = EventMsgParams_DBManager.instance().findAllParamsForLogID(logid);
			while (rset.next())
			{
				// Built with the default constructor, so m_exists_indb stays false and a later
				// persist on one of these objects goes down the insert path.
				EventMsgParams emp = new EventMsgParams();
				emp.load(rset);
				vec.addElement(emp);
			}
		}
		catch (SQLException sqle) { throw new DBSyncException(sqle.getMessage()); }
		finally { try { if (null != rset) rset.close();} catch (SQLException sqle) { throw new DBSyncException(sqle.getMessage()); } }
		return vec;
	}

	public static Vector getEventMsgParamsForLogID(long logid,long levelid) throws DBSyncException
	{
		Vector vec = new Vector();
		ResultSet rset = null;
		try
		{
			rset = EventMsgParams_DBManager.instance().findAllParamsForLogIDLevelID(logid,levelid);
			while (rset.next())
			{
				EventMsgParams emp = new EventMsgParams();
				emp.load(rset);
				vec.addElement(emp);
			}
		}
		catch (SQLException sqle) { throw new DBSyncException(sqle.getMessage()); }
		finally { try { if (null != rset) rset.close();} catch (SQLException sqle) { throw new DBSyncException(sqle.getMessage()); } }
		return vec;
	}


	/**
	 * Same query as getEventMsgParamsForLogID, but each row is turned into an RBMsg before being
	 * added.
	 */
	public static Vector getRBMsgsForLogID(long logid) throws DBSyncException
	{
		Vector vec = new Vector();
		ResultSet rset = null;
		try
		{
			rset = EventMsgParams_DBManager.instance().findAllParamsForLogID(logid);
			while (rset.next())
			{
				EventMsgParams emp = new EventMsgParams();
				emp.load(rset);
				vec.addElement(eventMsgParam2RBMsg(emp));
			}
		}
		catch (SQLException sqle) { throw new DBSyncException(sqle.getMessage()); }
		finally { try { if (null != rset) rset.close(); } catch (SQLException sqle) { throw new DBSyncException(sqle.getMessage()); } }
		return vec;
	}

	public static Vector getRBMsgsForLogID(long logid,long levelid) throws DBSyncException
	{
		Vector vec = new Vector();
		ResultSet rset = null;
		try
		{
			rset = EventMsgParams_DBManager.instance().findAllParamsForLogIDLevelID(logid,levelid);
			while (rset.next())
			{
				EventMsgParams emp = new EventMsgParams();
				emp.load(rset);
				vec.addElement(eventMsgParam2RBMsg(emp));
			}
		}
		catch (SQLException sqle) { throw new DBSyncException(sqle.getMessage()); }
		finally { try { if (null != rset) rset.close(); } catch (SQLException sqle) { throw new DBSyncException(sqle.getMessage()); } }
		return vec;
	}


	/**
	 * A type code of DATA_TYPE_RBMSG builds the message from the resource key and name; any other
	 * code, including -1, builds it from the params text alone.
	 */
	public static RBMsg eventMsgParam2RBMsg(EventMsgParams emp)
	{
		if (emp.m_typecode == DATA_TYPE_RBMSG)
		{
			return new RBMsg(emp.m_rbkey, emp.m_rbname);
		}
		else
		{
			return new RBMsg(emp.m_params);
		}
	}
}
