package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;

/**
 * The state of a task on one endpoint: a TASKMAP row.
 */
public class TaskStatus {

	private String m_taskID;
	private String m_endpointID;
	private String m_state;

	public TaskStatus(String taskID, String endpointID, String state) {
		m_taskID = taskID;
		m_endpointID = endpointID;
		m_state = state;
	}

	/**
	 * @return the placeholder names and values of TASKMAP.insertEntry and updateEntry.
	 */
	public Object[] getFormatValues() {
		return new Object[] {
			"taskID", PDVarChar.toValue(m_taskID),
			"endpointID", PDVarChar.toValue(m_endpointID),
			"state", PDVarChar.toValue(m_state) };
	}
}
