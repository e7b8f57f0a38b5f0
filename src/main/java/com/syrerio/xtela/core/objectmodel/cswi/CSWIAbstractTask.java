package com.syrerio.xtela.core.objectmodel.cswi;

import com.syrerio.xtela.core.task.Task;

/**
 * The parent of the CSWI tasks (the QoSM, WSI, STI and WSA tasks), which are configured through
 * CSWITASKPARAMETERS.
 */
public class CSWIAbstractTask extends Task
{
	public CSWIAbstractTask(String id)
	{
		super(id);
		m_type = Task.CSWITASK;
	}
}
