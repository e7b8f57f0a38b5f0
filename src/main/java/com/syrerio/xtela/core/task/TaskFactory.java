package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.objectmodel.cswi.CSWIAbstractTask;
import com.syrerio.xtela.core.objectmodel.report.ReportAbstractTask;

/**
 * Makes the Task object of the class that serves a task type. The task is not read: the caller
 * syncs it.
 */
public class TaskFactory {

	static TaskFactory m_singleton_ref = null;

	public static synchronized TaskFactory instance() {
		if (m_singleton_ref == null)
			m_singleton_ref = new TaskFactory();
		return m_singleton_ref;
	}

	public static Task createAbstractTask(String id, String type) {
		if (Task.CSWITASK.equals(type))
			return new CSWIAbstractTask(id);
		if (Task.REPORTTASK.equals(type))
			return new ReportAbstractTask(id);
		if (Task.STMTASK.equals(type) || Task.EAATASK.equals(type) || Task.CRAWLERTASK.equals(type))
			return new ConstrainedTask(id, type);
		Task t = new Task(id);
		t.m_type = type;
		return t;
	}
}
