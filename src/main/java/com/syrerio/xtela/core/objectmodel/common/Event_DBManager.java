package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.framework.event.EventExec;
import com.syrerio.xtela.core.framework.event.EventHandler;
import com.syrerio.xtela.core.framework.event.EventLog;
import com.syrerio.xtela.core.framework.event.EventMail;
import com.syrerio.xtela.core.framework.event.EventSNMP;
import com.syrerio.xtela.core.framework.event.EventTec;
import com.syrerio.xtela.core.framework.event.EventTesm;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBManagerTraceService;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.PDDateTime;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDQuery;
import com.syrerio.xtela.core.objectmodel.kernel.PDQueryDictionary;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.ResultPackage;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence_DBManager;
import com.syrerio.xtela.core.util.Assert;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

public class Event_DBManager extends DBManager {

	// Static attributes

	/**SCCS Id - DO NOT EDIT */
	private static final String _id    = "@(#)27 1.17 99/08/11 16:10:54";

	static Event_DBManager m_local_ref    = null;
	static Event_DBManager m_singleton_ref = null;

	private static TraceService fgTraceService = null;

	static {

			// obtain trace service

		fgTraceService = DBManagerTraceService.getTraceService("Event_DBManager");
	}

	// Static methods

	public static synchronized Event_DBManager instance() {
		return localinstance();
	}

	public static synchronized Event_DBManager localinstance() {
		if (m_local_ref == null) {
			m_local_ref = new Event_DBManager();
		}
		return m_local_ref;
	}


	// Methods

	public synchronized ResultSet readEvent(String p_event_ID)
		throws DBSyncException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("EVENT.read");

			Object bvs[] = {
								  		"event_ID", PDVarChar.toValue(p_event_ID)
							};

			rset = stmt.executeQuery(q.format(dbxlator,
											  buildVals(bvs)));

			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized int readLastLogIDforDate(long p_event_time_stamp) {
		int resultValue=0;
		ResultSet rset = null;
		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readLogID4DeleteEntries");

			Object bvs[] = {
								  		"event_time_stamp",PDInt64.toValue(p_event_time_stamp)
							};

			 rset = stmt.executeQuery(q.format(dbxlator,
											  buildVals(bvs)));

			 if (rset.next()) {
				  resultValue=rset.getInt(1);
			 }
			 rset.close();
			 stmt.close();

			}

		catch(SQLException sqle) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"readLastLogIDforDate: " + sqle.getMessage());
			return resultValue;
		}
		finally {
				if (null != rset) {
					try {
						rset.close();
					} catch (SQLException sqle) {
						// nothing to do
					}
				}
				dbRelease();
			}

		return resultValue;
	}

	public synchronized Enumeration readLogIDsforTypeandDate(String p_eventtypematch, long p_event_time_stamp,int rowLimit) {
		Vector resultValue = new Vector();
		ResultSet rset = null;
		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readLogIDs4DeleteByDateEntries");

			Object bvs[] = {
								  		"event_time_stamp",PDInt64.toValue(p_event_time_stamp),
								  		"event_id",PDVarChar.toValue(p_eventtypematch)
							};
			if (rowLimit > 0) {
				stmt.setMaxRows(rowLimit);
			}
			 rset = stmt.executeQuery(q.format(dbxlator,
											  buildVals(bvs)));

			 while(rset.next())  // move cursor to the next row
			 	resultValue.addElement(new Integer(rset.getInt(1)));
			 rset.close();
			 stmt.close();
		}
		catch(SQLException sqle) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"readLogIDsforTypeandDate: " + sqle.getMessage());
		}
		finally {
			if (null != rset) {
				try {
					rset.close();
				} catch (SQLException sqle) {
					// nothing to do
				}
			}
			dbRelease();
		}

		return resultValue.elements();
	}

	public synchronized ResultSet readAllEvents()
		throws DBSyncException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("EVENT.readAll");

			rset = stmt.executeQuery(q.format(dbxlator,
											  null));

			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized int persistEvent(String p_event_ID, String p_event_rbname, String p_event_rbkey)
		throws DBPersistException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		int	     	 ret;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("EVENT.persist");

			Object bvs[] = {
								  "event_ID", PDVarChar.toValue(p_event_ID),
								  "event_rbname", PDVarChar.toValue(p_event_rbname),
								  "event_rbkey", PDVarChar.toValue(p_event_rbkey)
							};

			ret = stmt.executeUpdate(q.format(dbxlator,
											  buildVals(bvs)));

			stmt.close();
		}
		catch(SQLException e) {
			setExceptionStatus();
			e.printStackTrace();
			throw new DBPersistException();
		}
		finally {
			dbRelease();
		}

		return ret;
	}

	public synchronized int updateEvent(String p_event_ID, String p_event_rbname, String p_event_rbkey)
		throws DBPersistException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		int	     	 ret;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("EVENT.update");

			Object bvs[] = {
								  	"event_ID", PDVarChar.toValue(p_event_ID),
									"event_rbname", PDVarChar.toValue(p_event_rbname),
									"event_rbkey", PDVarChar.toValue(p_event_rbkey)
							};

			ret = stmt.executeUpdate(q.format(dbxlator,
											  buildVals(bvs)));

			stmt.close();
		}
		catch(SQLException e) {
			setExceptionStatus();
			e.printStackTrace();
			throw new DBPersistException();
		}
		finally {
			dbRelease();
		}

		return ret;
	}

	public synchronized ResultSet countGenericEventlogEntries()
		throws DBSyncException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("GENERICEVENTLOG.countEntries");

			Assert.assert_(stmt != null, "No Database statement");
			rset = stmt.executeQuery(q.format(dbxlator,	null));

			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException(e.toString() + ":" +
									  e.getMessage());
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized ResultSet countGenericEventlogEventidByDate(String p_event_id,long p_event_time_stamp)
		throws DBSyncException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("GENERICEVENTLOG.countEventidByDate");

			Assert.assert_(stmt != null, "No Database statement");

		    Object bvs[] = {
								  		"event_time_stamp",PDInt64.toValue(p_event_time_stamp),
										"event_id",PDVarChar.toValue(p_event_id)
							};

			rset = stmt.executeQuery(q.format(dbxlator,	buildVals(bvs)));

			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException(e.toString() + ":" +
									  e.getMessage());
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized int deleteGenericEventlogEntries(long p_event_time_stamp)
		throws DBDeleteException {
		int rowcount = -1;

		dbConnect();

		try {

			Statement stmt = m_conn.createStatement();

			PDQuery q = PDQueryDictionary.locateByName("GENERICEVENTLOG.deleteEntries");

			Assert.assert_(stmt != null, "No Database statement");

		    Object bvs[] = {
								  		"event_time_stamp",PDInt64.toValue(p_event_time_stamp)
							};

			 rowcount = stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));

			stmt.close();
		}

		catch(SQLException e) {
			setExceptionStatus();
			throw new DBDeleteException("SQLException occurred" + e.getMessage());
		}
		finally {
			dbRelease();
		}

		return rowcount;
	}

	public synchronized int deleteGenericEventlogEventidByDateEntries(String p_event_id, long p_event_time_stamp)
		throws DBDeleteException {
		int rowcount = -1;

		dbConnect();

		try {

			Statement stmt = m_conn.createStatement();

			PDQuery q = PDQueryDictionary.locateByName("GENERICEVENTLOG.deleteEventidByDateEntries");

			Assert.assert_(stmt != null, "No Database statement");

		    Object bvs[] = {
								  		"event_time_stamp",PDInt64.toValue(p_event_time_stamp),
										"event_id",PDVarChar.toValue(p_event_id)
							};

			 rowcount = stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));

			stmt.close();
		}

		catch(SQLException e) {
			setExceptionStatus();
			throw new DBDeleteException("SQLException occurred" + e.getMessage());
		}
		finally {
			dbRelease();
		}

		return rowcount;
	}

	public synchronized void deleteEvent(String p_event_ID)
		throws DBDeleteException {

		dbConnect();

		try {

			Statement stmt = m_conn.createStatement();

			PDQuery q = PDQueryDictionary.locateByName("EVENT.delete");

			Object bvs[] = {"event_ID", PDVarChar.toValue(p_event_ID)};

			stmt.executeUpdate(q.format(dbxlator,
										buildVals(bvs)));



			stmt.close();
		}
		catch(SQLException sqle) {
			setExceptionStatus();
			throw new DBDeleteException(sqle.getMessage());
		}
		finally {
			dbRelease();
		}
	}


	public synchronized ResultSet readGenericEventlog(int p_logID)
		throws DBSyncException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("GENERICEVENTLOG.read");

			Object bvs[] = {
								  		"logID", PDInt32.toValue(p_logID)
							};

			rset = stmt.executeQuery(q.format(dbxlator,
											  buildVals(bvs)));

			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized ResultSet readLatestGenericEventlog()
		throws DBSyncException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readLatest");

			rset = stmt.executeQuery(q.format(dbxlator,
											  null));

			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized ResultSet readAllLatestGenericEventlogs(int rowLimit)
		throws DBSyncException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAllLatest");
			if(rowLimit > 0)
				stmt.setMaxRows(rowLimit);

			rset = stmt.executeQuery(q.format(dbxlator,
											  null));

			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized ResultSet readAllLatestGenericEventlogs(String p_event_ID,int rowLimit)
		throws DBSyncException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			if (p_event_ID.startsWith("0x14") || p_event_ID.startsWith("0x15")) {
				if (p_event_ID.startsWith("0x14")) {
					q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAllLatestWCMAndWCMReport");
				} else if (p_event_ID.startsWith("0x151")) {
					q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAllLatestWCMTask");
				} else if (p_event_ID.startsWith("0x152")) {
					q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAllLatestWCMEP");
				} else if (p_event_ID.startsWith("0x153")) {
					q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAllLatestWCMWS");
				} else if (p_event_ID.startsWith("0x154")) {
					q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAllLatestWCMWAS");
				} else {
					q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAllLatestPerFacID");
				}
			} else {
				q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAllLatestPerFacID");
			}

			Object bvs[] = {
								"event_ID", PDVarChar.toValue(p_event_ID)
							};
			if(rowLimit > 0)
				stmt.setMaxRows(rowLimit);

			rset = stmt.executeQuery(q.format(dbxlator,
											  buildVals(bvs)));

			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized ResultSet readAllGenericEventlogs(int rowLimit)
		throws DBSyncException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAll1");
			if(rowLimit > 0)
				stmt.setMaxRows(rowLimit);

			rset = stmt.executeQuery(q.format(dbxlator,
											  null));

			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}


	public synchronized ResultSet readAllGenericEventlogs(String p_event_ID, String p_facilityID, String p_start_date, String p_end_date,int rowLimit)
		throws DBSyncException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			if(rowLimit > 0)
				stmt.setMaxRows(rowLimit);

			if (p_event_ID != null) {
				if (p_event_ID.equals("")) {
					p_event_ID = null;
				}
			}
			if (p_facilityID != null) {
				if (p_facilityID.equals("")) {
					p_facilityID = null;
				}
			}

			if (null == p_event_ID && null == p_facilityID) {
				q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAll2a");
				Object bvs[] = {
									"start_date", PDDateTime.toValue(p_start_date),
									"end_date", PDDateTime.toValue(p_end_date)
								};
				rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			} else if (null != p_event_ID) {
				q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAll2b");
				Object bvs[] = {
									"start_date", PDDateTime.toValue(p_start_date),
									"end_date", PDDateTime.toValue(p_end_date),
									"event_ID", PDVarChar.toValue(p_event_ID)
								};
				rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			} else {
				q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAll2c");
				Object bvs[] = {
								  		"start_date", PDDateTime.toValue(p_start_date),
								  		"end_date", PDDateTime.toValue(p_end_date),
								  		"facilityID", PDInt32.toValue(Integer.parseInt(p_facilityID))
								};
				rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			}


			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized ResultSet readAllGenericEventlogs(String p_event_ID, String p_facilityID, long p_start_date, long p_end_date,int rowLimit)
		throws DBSyncException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			if(rowLimit > 0)
				stmt.setMaxRows(rowLimit);

			if (p_event_ID != null) {
				if (p_event_ID.equals("")) {
					p_event_ID = null;
				}
			}
			if (p_facilityID != null) {
				if (p_facilityID.equals("")) {
					p_facilityID = null;
				}
			}

			if (null == p_event_ID && null == p_facilityID) {
				q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAll2a");
				Object bvs[] = {
									"start_date", PDInt64.toValue(p_start_date),
									"end_date", PDInt64.toValue(p_end_date)
								};
				rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			} else if (null != p_event_ID) {
				q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAll2b");
				Object bvs[] = {
									"start_date", PDInt64.toValue(p_start_date),
									"end_date", PDInt64.toValue(p_end_date),
									"event_ID", PDVarChar.toValue(p_event_ID)
								};
				rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			} else {
				q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAll2c");
				Object bvs[] = {
								  		"start_date", PDInt64.toValue(p_start_date),
								  		"end_date", PDInt64.toValue(p_end_date),
								  		"facilityID", PDInt32.toValue(Integer.parseInt(p_facilityID))
								};
				rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			}


			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}


	public synchronized ResultSet readAllGenericEventlogs(String p_event_ID, String p_facilityID, int p_logID,int rowLimit)
		throws DBSyncException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			if(rowLimit > 0)
				stmt.setMaxRows(rowLimit);

			if (p_event_ID != null) {
				if (p_event_ID.equals("")) {
					p_event_ID = null;
				}
			}
			if (p_facilityID != null) {
				if (p_facilityID.equals("")) {
					p_facilityID = null;
				}
			}

			if (null == p_event_ID && null==p_facilityID) {
				q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAll3a");
				Object bvs[] = {
									"logID", PDInt32.toValue(p_logID)
								};
				rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			} else if (null != p_event_ID) {
				q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAll3b");
				Object bvs[] = {
									"logID", PDInt32.toValue(p_logID),
									"event_ID", PDVarChar.toValue(p_event_ID)
								};
				rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			} else {
				q = PDQueryDictionary.locateByName("GENERICEVENTLOG.readAll3c");
				Object bvs[] = {
								  		"logID", PDInt32.toValue(p_logID),
								  		"facilityID", PDInt32.toValue(Integer.parseInt(p_facilityID))
								};
				rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			}

			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;

	}

	public synchronized int persistGenericEventlog(int p_logID, String p_recordID, String p_event_ID, int p_facilityID, int p_priority, long p_event_time_stamp, String p_endpointID, String p_annotation, String p_eventsource, String p_constraintID, String p_annotation_rbname, String p_annotation_rbkey, String p_taskid, String p_eventrecord)
		throws DBPersistException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;

		dbConnect();

		try {

			if (p_logID == 0)
				p_logID = (int)Sequence_DBManager.localinstance().nextval("logID");

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("GENERICEVENTLOG.persist");

			Object bvs[] = {
								  "logID", PDInt32.toValue(p_logID),
								  "recordID", PDVarChar.toValue(p_recordID),
								  "event_ID", PDVarChar.toValue(p_event_ID),
								  "facilityID", PDInt32.toValue(p_facilityID),
								  "priority", PDInt32.toValue(p_priority),
								  "event_time_stamp",PDInt64.toValue(p_event_time_stamp),
								  "endpointID", PDVarChar.toValue(p_endpointID),
								  "annotation", PDVarChar.toValue(p_annotation),
								  "eventsource", PDVarChar.toValue(p_eventsource),
								  "constraintID", PDVarChar.toValue(p_constraintID),
								  "annotation_rbname", PDVarChar.toValue(p_annotation_rbname),
								  "annotation_rbkey", PDVarChar.toValue(p_annotation_rbkey),
								  "taskid", PDVarChar.toValue(p_taskid),
                                  "eventrecord", PDVarChar.toValue(p_eventrecord)
							};

			stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));


			stmt.close();
		}

		catch(SQLException e) {
			setExceptionStatus();
			e.printStackTrace();
			throw new DBPersistException();
		}

		finally {
			dbRelease();
		}

		return p_logID;
	}




	public synchronized int updateGenericEventlog(int p_logID, String p_recordID, String p_event_ID, int p_facilityID, int p_priority, long p_event_time_stamp, String p_endpointID, String p_annotation, String p_eventsource, String p_constraintID, String p_annotation_rbname, String p_annotation_rbkey, String p_taskid, String p_eventrecord)
		throws DBPersistException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		int	     	 ret;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("GENERICEVENTLOG.update");

			Object bvs[] = {
								  	"logID", PDInt32.toValue(p_logID),
								  	"recordID", PDVarChar.toValue(p_recordID),
									"event_ID", PDVarChar.toValue(p_event_ID),
									"facilityID", PDInt32.toValue(p_facilityID),
									"priority", PDInt32.toValue(p_priority),
								  	"event_time_stamp",PDInt64.toValue(p_event_time_stamp),
									"endpointID", PDVarChar.toValue(p_endpointID),
									"annotation", PDVarChar.toValue(p_annotation),
									"eventsource", PDVarChar.toValue(p_eventsource),
									"constraintID", PDVarChar.toValue(p_constraintID),
								  	"annotation_rbname", PDVarChar.toValue(p_annotation_rbname),
								  	"annotation_rbkey", PDVarChar.toValue(p_annotation_rbkey),
									"taskid", PDVarChar.toValue(p_taskid),
									"eventrecord", PDVarChar.toValue(p_eventrecord)
							};


			ret = stmt.executeUpdate(q.format(dbxlator,
											  buildVals(bvs)));

			stmt.close();
		}
		catch(SQLException e) {
			setExceptionStatus();
			e.printStackTrace();
			throw new DBPersistException();
		}
		finally {
			dbRelease();
		}

		return ret;
	}

	public synchronized void deleteGenericEventlog(int logID)
		throws DBDeleteException {

		dbConnect();

		try {

			Statement stmt = m_conn.createStatement();

			PDQuery q = PDQueryDictionary.locateByName("GENERICEVENTLOG.delete");

			Object bvs[] = {"logID", PDInt32.toValue(logID)};

			stmt.executeUpdate(q.format(dbxlator,
										buildVals(bvs)));


			stmt.close();
		}
		catch(SQLException sqle) {
			setExceptionStatus();
			throw new DBDeleteException(sqle.getMessage());
		}
		finally {
			dbRelease();
		}
	}

	private void notifyServiceHandler(String p_event_ID, int p_priority, String p_event_action, boolean subscribe) throws DBPersistException {
		String			event_descr = "EventID: ["+p_event_ID + "], Event_action ["+p_event_action +"]";
		fgTraceService.log(1,2,"Entering notifyServiceHandler" + event_descr);
		EventHandler	eventservice;

		if(p_event_action.equals(com.syrerio.xtela.core.objectmodel.common.Action.LOG))
  			eventservice = EventLog.instance();
		else if(p_event_action.equals(com.syrerio.xtela.core.objectmodel.common.Action.MAIL))
  			eventservice = EventMail.instance();
		else if(p_event_action.equals(com.syrerio.xtela.core.objectmodel.common.Action.TEC))
  			eventservice = EventTec.instance();
		else if(p_event_action.equals(com.syrerio.xtela.core.objectmodel.common.Action.TESM))
  			eventservice = EventTesm.instance();
		else if(p_event_action.equals(com.syrerio.xtela.core.objectmodel.common.Action.SNMP))
  			eventservice = EventSNMP.instance();
		else if(p_event_action.equals(com.syrerio.xtela.core.objectmodel.common.Action.EXEC))
  			eventservice = EventExec.instance();
		else
			throw new DBPersistException("Event Action Handler not defined");

		fgTraceService.log(1,2,"Identified EventService to notify for action: "+p_event_action);

		try {	    //Subscribe or unsubscribe this eventservice with the dispatcher
			EventDispatcherService dispatcher = new EventDispatcherService();
			if (subscribe)
				dispatcher.subscribe(p_event_ID, p_priority, eventservice, true);
			else
				dispatcher.unsubscribe(p_event_ID, p_priority, eventservice);
		}
		catch(IOException x) {
			Assert.assert_(false,"IOException from dispatcher");
			throw new DBPersistException("IOException from dispatcher");
		}
		fgTraceService.log(1,2,"Exiting notifyServiceHandler");
	}

	public synchronized ResultSet readAllActionExecDataForEvent(String p_event_id, int p_event_priority) throws DBSyncException {
		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {
			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("ACTIONEXECDATA.readAllForEvent");

			Object bvs[] = {
								  		"event_id", PDVarChar.toValue(p_event_id),
								  		"event_priority",  PDInt32.toValue(p_event_priority)
							};
			rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized ResultSet readActionExecData(int p_action_ID, String p_instance_name) throws DBSyncException {
		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {
			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("ACTIONEXECDATA.read");

			Object bvs[] = {
								  		"action_ID", PDInt32.toValue(p_action_ID),
								  		"instance_name", PDVarChar.toValue(p_instance_name)
							};
			rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"readActionExecData: " + e.getMessage());
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized int persistActionExecData(int p_action_ID, String p_instance_name, String p_command_path, String p_outputlog_path, String p_errorlog_path) throws DBPersistException {
		Statement	 stmt = null;
		PDQuery		 q = null;
		int     	 ret = 0;

		dbConnect();

		try {
			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("ACTIONEXECDATA.persist");

			Object bvs[] = {
								  	"action_ID",  PDInt32.toValue(p_action_ID),
								  	"instance_name",  PDVarChar.toValue(p_instance_name),
									"command_path",  PDVarChar.toValue(p_command_path),
								  	"outputlog_path",  PDVarChar.toValue(p_outputlog_path),
								  	"errorlog_path",  PDVarChar.toValue(p_errorlog_path)
							};

			ret = stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
			stmt.close();
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"persistActionExecData: " + e.getMessage());
			throw new DBPersistException();
		}
		finally {
			dbRelease();
		}

		return ret;
	}

	public synchronized int updateActionExecData(int p_action_ID, String p_instance_name, String p_command_path, String p_outputlog_path, String p_errorlog_path) throws DBPersistException {
		Statement	 stmt = null;
		PDQuery		 q = null;
		int     	 ret = 0;

		dbConnect();

		try {
			stmt = m_conn.createStatement();
			q = PDQueryDictionary.locateByName("ACTIONEXECDATA.update");

			Object bvs[] = {
								  	"action_ID",  PDInt32.toValue(p_action_ID),
								  	"instance_name",  PDVarChar.toValue(p_instance_name),
									"command_path",  PDVarChar.toValue(p_command_path),
								  	"outputlog_path",  PDVarChar.toValue(p_outputlog_path),
								  	"errorlog_path",  PDVarChar.toValue(p_errorlog_path)
							};

			ret = stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
			stmt.close();
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"updateActionExecData: " + e.getMessage());
			throw new DBPersistException();
		}
		finally {
			dbRelease();
		}

		return ret;
	}

	public synchronized void deleteActionExecData(int p_action_ID, String p_instance_name) throws DBDeleteException {
		dbConnect();

		try {
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName("ACTIONEXECDATA.delete");

			Object bvs[] = {
								  	"action_ID",  PDInt32.toValue(p_action_ID),
								  	"instance_name",  PDVarChar.toValue(p_instance_name)
			               };
			stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
			stmt.close();
		}
		catch(SQLException sqle) {
			setExceptionStatus();
			throw new DBDeleteException(sqle.getMessage());
		}
		finally {
			dbRelease();
		}
	}

	public synchronized ResultSet readAllActionExecStatusForEvent(String p_event_id, int p_event_priority) throws DBSyncException {
		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {
			stmt = m_conn.createStatement();
			q = PDQueryDictionary.locateByName("ACTIONEXECSTATUS.readAllForEvent");

			Object bvs[] = {
								  		"event_id", PDVarChar.toValue(p_event_id),
								  		"event_priority",  PDInt32.toValue(p_event_priority)
							};
			rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized ResultSet readActionExecStatus(int p_action_ID, String p_instance_name, Date p_status_time) throws DBSyncException {
		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {
			stmt = m_conn.createStatement();
			q = PDQueryDictionary.locateByName("ACTIONEXECSTATUS.read");

			Object bvs[] = {
								  		"action_ID", PDInt32.toValue(p_action_ID),
								  		"instance_name", PDVarChar.toValue(p_instance_name),
								  		"status_time", PDDateTime.toValue(p_status_time)
							};
			rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"readActionExecStatus: " + e.getMessage());
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized int persistActionExecStatus(int p_action_ID, String p_instance_name, Date p_status_time, int p_status_code, String p_event_ID, int p_event_priority) throws DBPersistException {
		Statement	 stmt = null;
		PDQuery		 q = null;
		int     	 ret = 0;

		dbConnect();

		try {
			stmt = m_conn.createStatement();
			q = PDQueryDictionary.locateByName("ACTIONEXECSTATUS.persist");

			Object bvs[] = {
								  	"action_ID",  PDInt32.toValue(p_action_ID),
								  	"instance_name",  PDVarChar.toValue(p_instance_name),
									"status_time",  PDDateTime.toValue(p_status_time),
									"status_code",  PDInt32.toValue(p_status_code),
								  	"event_ID",  PDVarChar.toValue(p_event_ID),
								  	"event_priority",  PDInt32.toValue(p_event_priority)
							};

			ret = stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
			stmt.close();
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"persistActionExecStatus: " + e.getMessage());
			throw new DBPersistException();
		}
		finally {
			dbRelease();
		}

		return ret;
	}

	public synchronized int updateActionExecStatus(int p_action_ID, String p_instance_name, Date p_status_time, int p_status_code, String p_event_ID, int p_event_priority) throws DBPersistException {
		Statement	 stmt = null;
		PDQuery		 q = null;
		int     	 ret = 0;

		dbConnect();

		try {
			stmt = m_conn.createStatement();
			q = PDQueryDictionary.locateByName("ACTIONEXECSTATUS.update");

			Object bvs[] = {
								  	"action_ID",  PDInt32.toValue(p_action_ID),
								  	"instance_name",  PDVarChar.toValue(p_instance_name),
									"status_time",  PDDateTime.toValue(p_status_time),
									"status_code",  PDInt32.toValue(p_status_code),
								  	"event_ID", PDVarChar.toValue(p_event_ID),
								  	"event_priority", PDInt32.toValue(p_event_priority)
							};

			ret = stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
			stmt.close();
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"updateActionExecStatus: " + e.getMessage());
			throw new DBPersistException();
		}
		finally {
			dbRelease();
		}

		return ret;
	}

	public synchronized void deleteActionExecStatus(int p_action_ID, String p_instance_name, Date p_status_time) throws DBDeleteException {
		dbConnect();

		try {
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName("ACTIONEXECSTATUS.delete");

			Object bvs[] = {
								  	"action_ID",  PDInt32.toValue(p_action_ID),
								  	"instance_name",  PDVarChar.toValue(p_instance_name),
								  	"status_time",  PDDateTime.toValue(p_status_time)
			               };
			stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
			stmt.close();
		}
		catch(SQLException sqle) {
			setExceptionStatus();
			throw new DBDeleteException(sqle.getMessage());
		}
		finally {
			dbRelease();
		}
	}

	public synchronized ResultSet readAllActionSMTPAddressesForEvent(String p_event_id, int p_event_priority) throws DBSyncException {
		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {
			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("ACTIONSMTPADDRESS.readAllForEvent");

			Object bvs[] = {
								  		"event_id", PDVarChar.toValue(p_event_id),
								  		"event_priority",  PDInt32.toValue(p_event_priority)
							};
			rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized ResultSet readActionSMTPAddress(int p_action_ID, String p_email_address, String p_locale) throws DBSyncException {
		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {
			stmt = m_conn.createStatement();
			q = PDQueryDictionary.locateByName("ACTIONSMTPADDRESS.read");

			Object bvs[] = {
								  		"action_ID", PDInt32.toValue(p_action_ID),
								  		"email_address", PDVarChar.toValue(p_email_address),
								  		"locale", PDVarChar.toValue(p_locale)
							};
			rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"readActionSMTPAddress: " + e.getMessage());
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized int persistActionSMTPAddress(int p_action_ID, String p_email_address, String p_locale) throws DBPersistException {
		Statement	 stmt = null;
		PDQuery		 q = null;
		int     	 ret = 0;

		dbConnect();

		try {
			stmt = m_conn.createStatement();
			q = PDQueryDictionary.locateByName("ACTIONSMTPADDRESS.persist");

			Object bvs[] = {
								  	"action_ID",  PDInt32.toValue(p_action_ID),
								  	"email_address",  PDVarChar.toValue(p_email_address),
								  	"locale",  PDVarChar.toValue(p_locale)
							};

			ret = stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
			stmt.close();
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"persistActionSMTPAddress: " + e.getMessage());
			throw new DBPersistException();
		}
		finally {
			dbRelease();
		}

		return ret;
	}

	public synchronized int updateActionSMTPAddress(int p_action_ID, String p_email_address, String p_locale) throws DBPersistException {
		Statement	 stmt = null;
		PDQuery		 q = null;
		int     	 ret = 0;

		dbConnect();

		try {
			stmt = m_conn.createStatement();
			q = PDQueryDictionary.locateByName("ACTIONSMTPADDRESS.update");

			Object bvs[] = {
								  	"action_ID", PDInt32.toValue(p_action_ID),
								  	"email_address", PDVarChar.toValue(p_email_address),
								  	"locale", PDVarChar.toValue(p_locale)
							};

			ret = stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
			stmt.close();
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"updateActionSMTPAddress: " + e.getMessage());
			throw new DBPersistException();
		}
		finally {
			dbRelease();
		}

		return ret;
	}

	public synchronized void deleteActionSMTPAddress(int p_action_ID) throws DBDeleteException {
		dbConnect();

		try {
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName("ACTIONSMTPADDRESS.deleteByAction");

			Object bvs[] = {
								  	"action_ID", PDInt32.toValue(p_action_ID)
			               };
			stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
			stmt.close();
		}
		catch(SQLException sqle) {
			setExceptionStatus();
			throw new DBDeleteException(sqle.getMessage());
		}
		finally {
			dbRelease();
		}
	}

	public synchronized void deleteActionSMTPAddress(int p_action_ID, String p_email_address, String p_locale) throws DBDeleteException {
		dbConnect();

		try {
			Statement stmt = m_conn.createStatement();
			PDQuery q = PDQueryDictionary.locateByName("ACTIONSMTPADDRESS.delete");

			Object bvs[] = {
								  	"action_ID", PDInt32.toValue(p_action_ID),
								  	"email_address", PDVarChar.toValue(p_email_address),
								  	"locale", PDVarChar.toValue(p_locale)
			               };
			stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));
			stmt.close();
		}
		catch(SQLException sqle) {
			setExceptionStatus();
			throw new DBDeleteException(sqle.getMessage());
		}
		finally {
			dbRelease();
		}
	}

	public synchronized ResultSet readAllEventActionsOfType(String p_action_type)
		throws DBSyncException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("EVENTACTION.readAllEventActionsOfType");

			Object bvs[] = {
								  		"action_type", PDVarChar.toValue(p_action_type)
							};

			rset = stmt.executeQuery(q.format(dbxlator,	buildVals(bvs)));

			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized ResultSet readAllEventActionsForEvent(String p_event_ID, int p_priority)
		throws DBSyncException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("EVENTACTION.readAllEventActionsForEvent");

			Object bvs[] = {
								  		"event_ID", PDVarChar.toValue(p_event_ID),
								  		"event_priority", PDInt32.toValue(p_priority)
							};

			rset = stmt.executeQuery(q.format(dbxlator,	buildVals(bvs)));

			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized ResultSet readEventAction(String p_event_ID, int p_event_priority, int p_action_ID)
		throws DBSyncException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("EVENTACTION.read");

			Object bvs[] = {
								  		"event_ID", PDVarChar.toValue(p_event_ID),
								  		"event_priority", PDInt32.toValue(p_event_priority),
								  		"action_ID", PDInt32.toValue(p_action_ID)
							};

			rset = stmt.executeQuery(q.format(dbxlator,	buildVals(bvs)));

			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"readEventAction: " + e.getMessage());
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized int persistEventAction(String p_event_ID, int p_event_priority, int p_action_ID)
		throws DBPersistException, DBSyncException, DBNoSuchElementException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		int	     	 ret;

		dbConnect();

		try {
			// Get the Action definition for action_ID
			ResultSet rset = readAction(p_action_ID);
			if (rset.next() == false) {
				rset.close();
				throw new DBNoSuchElementException();
			}
			String action_type = rset.getString(2);
			rset.close();
			// Persist event-action pair
			stmt = m_conn.createStatement();
			q = PDQueryDictionary.locateByName("EVENTACTION.persist");

		Object bvs[] = {
								  	"event_ID", PDVarChar.toValue(p_event_ID),
								  	"event_priority", PDInt32.toValue(p_event_priority),
								  	"action_ID", PDInt32.toValue(p_action_ID)
							};

			ret = stmt.executeUpdate(q.format(dbxlator,	buildVals(bvs)));

			stmt.close();
			//notify eventservice of event-action pair
			notifyServiceHandler(p_event_ID, p_event_priority, action_type, true);
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"persistEventAction: " + e.getMessage());
			throw new DBPersistException();
		}
		finally {
			dbRelease();
		}

		return ret;
	}

	public synchronized int updateEventAction(String p_event_ID, int p_event_priority, int p_action_ID)
		throws DBPersistException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		int	     	 ret;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("EVENTACTION.update");

			Object bvs[] = {
								  	"event_ID", PDVarChar.toValue(p_event_ID),
								  	"event_priority", PDInt32.toValue(p_event_priority),
								  	"action_ID", PDInt32.toValue(p_action_ID)
							};

			ret = stmt.executeUpdate(q.format(dbxlator,	buildVals(bvs)));

			stmt.close();
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"updateEventAction: " + e.getMessage());
			throw new DBPersistException();
		}
		finally {
			dbRelease();
		}

		return ret;
	}

	public synchronized void deleteEventAction(String p_event_ID, int p_event_priority, int p_action_ID)
		throws DBDeleteException {
		try {
			dbConnect();
			ResultSet rset ;
			try {
				rset = readAction(p_action_ID);
			}
			catch (DBSyncException x) {
				throw new DBDeleteException();
			}
			if (rset.next() == false) {
				rset.close();
				throw new DBDeleteException();
			}
			String action_type = rset.getString(2);
			rset.close();
			//notify eventservice of event-action pair
			try {
				notifyServiceHandler(p_event_ID, p_event_priority, action_type, false);
			}
			catch (DBPersistException x) {
				throw new DBDeleteException();
			}

			Statement stmt = m_conn.createStatement();

			PDQuery q = PDQueryDictionary.locateByName("EVENTACTION.delete");

			Object bvs[] = {
								  	"event_ID", PDVarChar.toValue(p_event_ID),
								  	"event_priority",  PDInt32.toValue(p_event_priority),
								  	"action_ID",  PDInt32.toValue(p_action_ID)
							};


			stmt.executeUpdate(q.format(dbxlator,
										buildVals(bvs)));
			stmt.close();
		}
		catch(SQLException e) {
			setExceptionStatus();
			throw new DBDeleteException(e.toString() + ":" +
									e.getMessage());
		}
		finally {
			dbRelease();
		}
	}

	public synchronized ResultSet readAction(int p_action_ID)
		throws DBSyncException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("ACTION.read");

			Object bvs[] = {
								  		"action_ID", PDInt32.toValue(p_action_ID)
							};

			rset = stmt.executeQuery(q.format(dbxlator,	buildVals(bvs)));

			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"readAction: " + e.getMessage());
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized int persistAction(int p_action_ID,  String p_action_type, String p_action_name, String p_action_description)
		throws DBPersistException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;

		dbConnect();

		try {

		        if (p_action_ID == 0)
		        	p_action_ID = (int)Sequence_DBManager.localinstance().nextval("action_ID");

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("ACTION.persist");

			Object bvs[] = {
								  	"action_ID", PDInt32.toValue(p_action_ID),
								  	"action_type", PDVarChar.toValue(p_action_type),
								  	"action_name", PDVarChar.toValue(p_action_name),
								  	"action_description", PDVarChar.toValue(p_action_description)
							};

			stmt.executeUpdate(q.format(dbxlator,	buildVals(bvs)));

			stmt.close();
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"persistAction: " + e.getMessage());
			throw new DBPersistException();
		}
		finally {
			dbRelease();
		}

		return p_action_ID;
	}

	public synchronized int updateAction(int p_action_ID, String p_action_type, String p_action_name, String p_action_description)
		throws DBPersistException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		int	     	 ret;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("ACTION.update");

			Object bvs[] = {
								  	"action_ID", PDInt32.toValue(p_action_ID),
								  	"action_type", PDVarChar.toValue(p_action_type),
								  	"action_name", PDVarChar.toValue(p_action_name),
								  	"action_description", PDVarChar.toValue(p_action_description)
							};

			ret = stmt.executeUpdate(q.format(dbxlator,	buildVals(bvs)));

			stmt.close();
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"updateAction: " + e.getMessage());
			throw new DBPersistException();
		}
		finally {
			dbRelease();
		}

		return ret;
	}

	public synchronized void deleteAction(int p_action_ID)
		throws DBDeleteException {

		dbConnect();

		try {

			Statement stmt = m_conn.createStatement();

			PDQuery q = PDQueryDictionary.locateByName("ACTION.delete");

			Object bvs[] = {"action_ID", PDInt32.toValue(p_action_ID)};

			stmt.executeUpdate(q.format(dbxlator,
										buildVals(bvs)));



			stmt.close();
		}
		catch(SQLException sqle) {
			setExceptionStatus();
			throw new DBDeleteException(sqle.getMessage());
		}
		finally {
			dbRelease();
		}
	}

	public synchronized ResultSet readAllActions() throws DBSyncException {

		// localize

		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {

			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("ACTION.readAll");

			Object bvs[] = {};

			rset = stmt.executeQuery(q.format(dbxlator,	buildVals(bvs)));

			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"readAction: " + e.getMessage());
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized ResultSet readAllEMailAddressesForID(int p_action_ID) throws DBSyncException {
		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {
			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("ACTIONSMTPADDRESS.readAllForID");

			Object bvs[] = {
								  		"action_ID", PDInt32.toValue(p_action_ID)
							};
			rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"readAction: " + e.getMessage());
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized ResultSet readAllActionExecDataForID(int p_action_ID) throws DBSyncException {
		Statement	 stmt = null;
		PDQuery		 q = null;
		ResultPackage ret_rset = null;
		ResultSet	 rset = null;

		dbConnect();

		try {
			stmt = m_conn.createStatement();

			q = PDQueryDictionary.locateByName("ACTIONEXECDATA.readAllForID");

			Object bvs[] = {
								  		"action_ID", PDInt32.toValue(p_action_ID)
							};
			rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));
			ret_rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException e) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"readAction: " + e.getMessage());
			throw new DBSyncException();
		}
		finally {
			dbRelease();
		}

		return ret_rset;
	}

	public synchronized ResultSet findLogIDsByTaskID(String taskID)
		throws DBSyncException {

		ResultSet rset = null;


		dbConnect();

		try {

			Statement stmt = m_conn.createStatement();

			PDQuery q = PDQueryDictionary.locateByName("GENERICEVENTLOG.findLogIDByTaskID");

			Object bvs[] ={
								"taskID", PDVarChar.toValue(taskID)
						  };

			rset = stmt.executeQuery(q.format(dbxlator, buildVals(bvs)));

			rset = new ResultPackage(rset, stmt);
		}
		catch(SQLException sqle) {
				setExceptionStatus();
				fgTraceService.log(2, 2,"findEventLogIDsByTaskID: " + sqle.getMessage());
				throw new DBSyncException(sqle.getMessage());
		}
		finally {
			dbRelease();
		}

		return rset;
	}

	public synchronized void deleteEventLogByTaskID(String taskID)
		throws DBDeleteException {

		dbConnect();

		try {

			Statement stmt = m_conn.createStatement();

			PDQuery q = PDQueryDictionary.locateByName("GENERICEVENTLOG.deleteByTaskID");

			Object bvs[] = {"taskID", PDVarChar.toValue(taskID)};

			stmt.executeUpdate(q.format(dbxlator, buildVals(bvs)));

			stmt.close();
		}
		catch(SQLException sqle) {
			setExceptionStatus();
			fgTraceService.log(2, 2,"deleteEventLogByTaskID: " + sqle.getMessage());
			throw new DBDeleteException(sqle.getMessage());
		}
		finally {
			dbRelease();
		}
	}
}
