package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.objectmodel.common.Task_DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

/**
 * The task manager service deployed as "taskmgr": it reads the task map of the database.
 */
public class TaskMgrService implements TaskMgr {

	public String[] getTaskIDs(String endpointID) throws DBSyncException {
		return Task_DBManager.instance().readAllTaskIdsOnEndPoint(endpointID);
	}
}
