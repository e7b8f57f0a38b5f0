package com.syrerio.xtela.core.task;

/**
 * A task whose runs are checked against constraints (its TASKCONSTRAINTSID): the STM, EAA and
 * crawler tasks.
 */
public class ConstrainedTask extends Task {

	public ConstrainedTask(String id, String type) {
		super(id);
		m_type = type;
	}
}
