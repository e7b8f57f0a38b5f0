/*
 * Reads tasks from the installed database through TaskFactory and Task, checking that each task
 * type yields its own subclass. The second test stores a new report task and adds status entries
 * for two endpoints. It then marks them completed one at a time, showing the task stays in the
 * report task list until the last endpoint is done.
 */
package com.syrerio.xtela.core.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.xtela.core.TestDatabase;
import com.syrerio.xtela.core.objectmodel.common.Task_DBManager;
import com.syrerio.xtela.core.objectmodel.cswi.CSWIAbstractTask;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.report.ReportAbstractTask;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;
import com.syrerio.xtela.core.objectmodel.resources.TaskStatus;
import com.syrerio.xtela.core.objectmodel.resources.TaskStatus_DBManager;

import java.util.Enumeration;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Tasks read through Task and TaskFactory, and their states.
 */
public class TaskJobTest {

	@BeforeClass
	public static void install() throws Exception {
		TestDatabase.install();
	}

	/**
	 * Consumes the enumeration while searching, so each call needs a fresh one from getTasks.
	 */
	private static boolean listed(Enumeration tasks, String name) {
		while (tasks.hasMoreElements())
			if (((Task) tasks.nextElement()).getName().equals(name))
				return true;
		return false;
	}

	@Test
	public void tasksReadThroughTheFactory() throws Exception {
		Task report = TaskFactory.createAbstractTask("10", Task.REPORTTASK);
		assertTrue(report instanceof ReportAbstractTask);
		report.sync();
		assertEquals("Report", report.getName());

		// The same id 1 yields a CSWI task or a constrained task, depending on the type passed.
		Task qos = TaskFactory.createAbstractTask("1", Task.CSWITASK);
		assertTrue(qos instanceof CSWIAbstractTask);
		qos.sync();
		assertEquals("QoSM", qos.getName());
		assertTrue(TaskFactory.createAbstractTask("1", Task.EAATASK) instanceof ConstrainedTask);

		// The task with id 0 exists in the installed data, and its priority list id reads back as
		// 0.
		Task dummy = new Task("0");
		dummy.sync();
		assertEquals("0", dummy.getPriorityListID());

		try {
			// Constructing a task with an unknown id succeeds; only sync throws
			// DBNoSuchElementException.
			new Task("no such task").sync();
			fail("unknown task read");
		} catch (DBNoSuchElementException expected) {
		}
	}

	@Test
	public void taskCompletesWhenItsLastEndpointDoes() throws Exception {
		Task t = new Task();
		t.m_name = "task-test";
		t.m_type = Task.REPORTTASK;
		t.m_state = Task.COMMITTED;
		t.m_taskScheduleID = "10";
		t.setEndPointID("0");
		t.persist();
		// The id is read only after persist, which is when the stored task's id becomes available.
		String id = t.m_UUID;
		String ms = MgmtServer.getLocalmgmtsrvID();
		assertTrue(listed(ReportAbstractTask.getTasks(), "task-test"));

		// One status entry is added per endpoint: endpoint 0 and the local management server.
		TaskStatus_DBManager.instance().insertEntry(new TaskStatus(id, "0", Task.COMMITTED));
		TaskStatus_DBManager.instance().insertEntry(new TaskStatus(id, ms, Task.COMMITTED));
		Task_DBManager.instance().updateTaskMap(id, "0", Task.COMPLETED);
		assertTrue(listed(ReportAbstractTask.getTasks(), "task-test"));
		// The task drops out of the list only after the second endpoint completes.
		Task_DBManager.instance().updateTaskMap(id, ms, Task.COMPLETED);
		assertFalse(listed(ReportAbstractTask.getTasks(), "task-test"));
	}
}
