/*
 * Declares reads of logged events, returned as vectors and filtered by event id and facility,
 * either within a date range or from a log ID, each capped by a record limit.
 */
package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Vector;

/**
 * Reads the logged events as TWXMTaskEvents.
 */
public interface EventCollectionIF {

	public int getTWxMEventCount() throws DBSyncException, RemoteException;

	public Vector getAllTWxMEvents(String event_id, Integer facility_id, Date start_date, Date end_date, int recordLimit)
		throws DBSyncException, RemoteException;

	public Vector getAllTWxMEvents(String event_id, Integer facility_id, int logID, int recordLimit)
		throws DBSyncException, RemoteException;
}
