package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence_DBManager;
import com.syrerio.xtela.core.util.TraceService;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

/**
 * Class that manages dialog with the User table.<br>
 *
 * There is only one User_DBManager per process, so this class uses a singleton
 * pattern.
 *
 */
public class User_DBManager extends DBManager {

//hold reference to singleton object
static User_DBManager m_local_ref = null;

//hold reference to singleton object
static User_DBManager m_singleton_ref = null;

    private static TraceService fgTraceService = null;

    static
    {
        fgTraceService = DBManagerTraceService.getTraceService("User_DBManager");
    }


/**
 * Get the single instance in this process of User_DBManager.
 * @return instance reference
 */
public static synchronized User_DBManager instance()
{
   // Both entry points return the same object held in m_local_ref.
   return localinstance();
}

/**
 * Get the single instance in this process of User_DBManager.
 * @return instance reference
 */
public static synchronized User_DBManager localinstance()
{
	// Created lazily under the class lock, so only one instance is ever built through these
	// methods.
	if (m_local_ref == null)
		m_local_ref = new User_DBManager();

	return m_local_ref;
}


/**
 * Read the User record for the given <code>userid</code>.
 * @param p_userid ID to facilitate lookup.
 * @return ResultSet if found; otherwise empty set.
 * @exception DBSyncException Encountered problem reading the user from DB.
 */
public synchronized ResultSet readUser(String p_userid, String p_mgmtsrvid)
	throws DBSyncException
{
	dbConnect();

	try
	{
		//Format the user query with data values
		PDQuery q = PDQueryDictionary.locateByName("USERTABLE.read");

		//Run the query
		Statement stmt = m_conn.createStatement();
		// A user row is looked up by both userID and mgmtsrvID. An empty result set means no
		// match.
		ResultSet rset = stmt.executeQuery(q.format(dbxlator, buildUserMgmtSrvID(p_userid, p_mgmtsrvid)));

		//return the ResultSet wrapped into a ResultPackage to guarantee closure
		return new ResultPackage(rset, stmt);
	}
	catch (SQLException e)
	{
		setExceptionStatus();
		// The SQL message is dropped. Callers see only the exception type.
		throw new DBSyncException();
	}
	finally
	{
		dbRelease();
	}
}

/**
 * Create a new User entry.
 * @param p_userid ID to facilitate all lookups.
 * @param p_username userid for User
 * @param p_descr some form of description for User
 * @param p_password password associated with this User
 * @return The userID for the USER
 * @exception DBPersistException Encountered problem writing user to the database.
 */
public synchronized String persistUser(String p_userid,
									   String p_mgmtsrvid,
									   String p_username,
									   String p_descr,
									   String p_password,
									   int p_certificateid,
									   String p_timeZoneID)
	throws DBPersistException
{
	dbConnect();

	try
	{
		//Assign a real ID to the user
		if (p_userid.compareTo("") == 0)
		{
			// An empty userid means a new user. A fresh ID is drawn from the userid sequence, so a
			// next value of 42 becomes the string "42". A null userid throws NullPointerException,
			// and dbRelease still runs.
			Sequence_DBManager seq = Sequence_DBManager.localinstance();
			p_userid = new Long(seq.nextval("userid")).toString();
		}

		//Format the user query with data values
		PDQuery q = PDQueryDictionary.locateByName("USERTABLE.persist");
		Statement stmt = m_conn.createStatement();
		stmt.executeUpdate(q.format(dbxlator, buildVals(p_userid, p_mgmtsrvid, p_username, p_descr, p_password, p_certificateid, p_timeZoneID)));
		stmt.close();
	}
	catch (SQLException e)
	{
		setExceptionStatus();
		// The SQL error goes only to standard error. The thrown exception carries no message.
		e.printStackTrace();
		throw new DBPersistException();
	}
	finally
	{
		dbRelease();
	}

	// This returns the generated ID when one was drawn. Callers must use this value rather than
	// the empty string they passed in.
	return p_userid;
}

/**
 * Update an existing User entry.
 * @param p_userid ID to facilitate all lookups.
 * @param p_username userid for User
 * @param p_descr some form of description for User
 * @param p_password password associated with this User
 * @return The number of rows updated
 * @exception DBPersistException Encountered problem writing user to the database.
 */
public synchronized int updateUser(String p_userid,
								   String p_mgmtsrvid,
								   String p_username,
								   String p_descr,
								   String p_password,
								   int p_certificateid,
								   String p_timeZoneID)
	throws DBPersistException
{
	dbConnect();
	int ret;

	try
	{
		//Format the user query with data values
		PDQuery q = PDQueryDictionary.locateByName("USERTABLE.update");
		Statement stmt = m_conn.createStatement();
		// This is the row count from executeUpdate. A value of 0 means the update touched no row.
		ret = stmt.executeUpdate(q.format(dbxlator, buildVals(p_userid, p_mgmtsrvid, p_username, p_descr, p_password, p_certificateid, p_timeZoneID)));
		stmt.close();
	}
	catch (SQLException e)
	{
		setExceptionStatus();
		e.printStackTrace();
		throw new DBPersistException();
	}
	finally
	{
		dbRelease();
	}

	return ret;
}

/**
 * Delete a user with the input ID.
 * @param userID ID to facilitate lookup.
 * @exception DBDeleteException Required input data was not provided or DB exception occured
 */
public synchronized void deleteUser(String userID, String p_mgmtsrvid)
	throws DBDeleteException
{
	dbConnect();

	//Delete from the User table
	try
	{
		//Create a statement
		Statement stmt = m_conn.createStatement();

		//Format the delete query
		PDQuery q = PDQueryDictionary.locateByName("USERTABLE.delete");
		Object[]bvs = {"userID", PDVarChar.toValue(userID), "mgmtsrvID", PDVarChar.toValue(p_mgmtsrvid)};
		String fmtq = q.format(dbxlator, DBManager.buildVals(bvs));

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

private Hashtable buildUserMgmtSrvID(String userid, String mgmtsrvid)
{
	Hashtable vals = new java.util.Hashtable(2);
	vals.put("userID",      PDVarChar.toValue(userid));
	vals.put("mgmtsrvID",   PDVarChar.toValue(mgmtsrvid));

	return vals;
}


/**
 * These keys must match the placeholder names in the USERTABLE.persist and USERTABLE.update
 * queries.
 */
private Hashtable buildVals(String userid, String mgmtsrvid, String username, String descr, String password, int certificateid, String timeZoneID)
{
	Hashtable vals = new java.util.Hashtable(6);
	vals.put("userID",      PDVarChar.toValue(userid));
	vals.put("mgmtsrvID",   PDVarChar.toValue(mgmtsrvid));
	vals.put("username",    PDVarChar.toValue(username));
	vals.put("descr",       PDVarChar.toValue(descr));
	vals.put("password",    PDVarChar.toValue(password));
	// The certificate ID is bound as a 32-bit integer. Every other field is bound as varchar.
	vals.put("certificateID", PDInt32.toValue(certificateid));
	vals.put("timeZoneID",    PDVarChar.toValue(timeZoneID));

	return vals;
}

/**
 * Read all User records.
 * @return ResultSet for all available rows
 * @exception DBSyncException Encountered problem reading the users from DB.
 */
public synchronized ResultSet readAllUsers()
	throws DBSyncException
{
	dbConnect();

	try
	{
		//Format the user query
		PDQuery q = PDQueryDictionary.locateByName("USERTABLE.readAll");

		//Run the query
		Statement stmt = m_conn.createStatement();
		// USERTABLE.readAll takes no parameters, so an empty table is passed.
		ResultSet rset = stmt.executeQuery(q.format(dbxlator, new java.util.Hashtable()));

		//return the ResultSet wrapped into a ResultPackage to guarantee closure
		return new ResultPackage(rset, stmt);
	}
	catch(SQLException e)
	{
		setExceptionStatus();
		throw new DBSyncException();
	}
	finally
	{
		dbRelease();
	}
}



}
