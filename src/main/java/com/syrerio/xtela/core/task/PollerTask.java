package com.syrerio.xtela.core.task;

import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.util.TraceService;
import com.syrerio.xtela.core.util.UtilTraceService;

/**
 * Asks the task manager every few seconds for the tasks of one endpoint.
 */
public class PollerTask implements Runnable {

	private static TraceService traceService = UtilTraceService.getTraceService("PollerTask");

	private TaskMgr taskMgr;
	private EndPoint endpoint;
	private long interval;
	private volatile boolean running = true;
	private Thread thread;

	/**
	 * @param seconds the time between two polls
	 */
	public PollerTask(TaskMgr taskMgr, EndPoint endpoint, int seconds) {
		this.taskMgr = taskMgr;
		this.endpoint = endpoint;
		this.interval = seconds * 1000L;
	}

	public void run() {
		thread = Thread.currentThread();
		while (running) {
			try {
				String[] ids = taskMgr.getTaskIDs(endpoint.getUUID());
				StringBuffer list = new StringBuffer();
				for (int i = 0; i < ids.length; i++)
					list.append(i == 0 ? "" : ", ").append(ids[i]);
				traceService.log(3, 1, "endpoint " + endpoint.getUUID() + " has "
					+ ids.length + " task(s): " + list);
			} catch (Exception e) {
				traceService.log(4, 1, "cannot read the tasks of endpoint "
					+ endpoint.getUUID() + ": " + e.getMessage());
			}
			try {
				Thread.sleep(interval);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Stops polling and waits up to the given number of seconds for the poller thread to end.
	 */
	public void stop(int seconds) {
		running = false;
		Thread t = thread;
		if (t != null) {
			t.interrupt();
			try {
				t.join(seconds * 1000L);
			} catch (InterruptedException e) {
			}
		}
	}
}
