package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

/**
 * The task manager (JNDI name "taskmgr").
 */
public interface TaskMgr {

	/**
	 * Returns the ids of the tasks mapped to the endpoint that are neither completed nor
	 * incomplete.
	 */
	public String[] getTaskIDs(String endpointID) throws DBSyncException;
}
