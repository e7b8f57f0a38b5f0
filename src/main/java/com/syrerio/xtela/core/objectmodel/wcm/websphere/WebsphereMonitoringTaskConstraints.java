/*
 * Holds the threshold values of one WebSphere monitoring task and turns them into name/value
 * pairs. The constructor stores its eighteen arguments in order, and getFormatValues wraps the
 * UUID with PDVarChar, the three long fields with PDInt64 and the fourteen ints with PDInt32.
 */
package com.syrerio.xtela.core.objectmodel.wcm.websphere;

import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;

/**
 * The thresholds of a WebSphere monitoring task: one WASMONITORCONSTRAINTS row,
 * written through WebsphereMonitoringTaskConstraints_DBManager.
 */
public class WebsphereMonitoringTaskConstraints {

	/**
	 * The UUID is the only string field and becomes the first pair.
	 */
	private String m_UUID;
	private int m_adminServerStatus;
	private int m_appServerStatus;
	private int m_dbConnCreated;
	private int m_dbConnPercentMax;
	/**
	 * dbConnWaitTime is one of only three longs, with ejbMethodRespTime and servletResponseTime;
	 * each uses PDInt64.toValue while its int neighbours use PDInt32.toValue.
	 */
	private long m_dbConnWaitTime;
	private int m_dbConnThreads;
	private int m_ejbMethodCalls;
	private long m_ejbMethodRespTime;
	private int m_ejbAliveNum;
	private int m_jvmPercentUsed;
	private int m_servletsLoaded;
	private long m_servletResponseTime;
	private int m_servletEngActiveSessions;
	private int m_orbThreadsAvgActive;
	private int m_orbThreadsAvgNum;
	private int m_orbThreadsPercentMax;
	private int m_normalization;

	/**
	 * The values in the column order of WASMONITORCONSTRAINTS.
	 */
	public WebsphereMonitoringTaskConstraints(String UUID, int adminServerStatus, int appServerStatus,
		int dbConnCreated, int dbConnPercentMax, long dbConnWaitTime, int dbConnThreads,
		int ejbMethodCalls, long ejbMethodRespTime, int ejbAliveNum, int jvmPercentUsed,
		int servletsLoaded, long servletResponseTime, int servletEngActiveSessions,
		int orbThreadsAvgActive, int orbThreadsAvgNum, int orbThreadsPercentMax, int normalization) {
		// No checks are made: every int or long is stored as given. Because ints and longs
		// alternate in the parameter list, an int argument placed in a long slot still compiles by
		// widening.
		m_UUID = UUID;
		m_adminServerStatus = adminServerStatus;
		m_appServerStatus = appServerStatus;
		m_dbConnCreated = dbConnCreated;
		m_dbConnPercentMax = dbConnPercentMax;
		m_dbConnWaitTime = dbConnWaitTime;
		m_dbConnThreads = dbConnThreads;
		m_ejbMethodCalls = ejbMethodCalls;
		m_ejbMethodRespTime = ejbMethodRespTime;
		m_ejbAliveNum = ejbAliveNum;
		m_jvmPercentUsed = jvmPercentUsed;
		m_servletsLoaded = servletsLoaded;
		m_servletResponseTime = servletResponseTime;
		m_servletEngActiveSessions = servletEngActiveSessions;
		m_orbThreadsAvgActive = orbThreadsAvgActive;
		m_orbThreadsAvgNum = orbThreadsAvgNum;
		m_orbThreadsPercentMax = orbThreadsPercentMax;
		m_normalization = normalization;
	}

	/**
	 * @return the placeholder names and values of WASMONITORCONSTRAINTS.insertEntry
	 *  and updateEntry.
	 */
	public Object[] getFormatValues() {
		// Returns a new 36-element array in constructor order. "dbConnWaitTime" lands at index 10
		// with its PDInt64 value at 11, and "normalization" ends the array at 34 and 35.
		return new Object[] {
			"UUID", PDVarChar.toValue(m_UUID),
			"adminServerStatus", PDInt32.toValue(m_adminServerStatus),
			"appServerStatus", PDInt32.toValue(m_appServerStatus),
			"dbConnCreated", PDInt32.toValue(m_dbConnCreated),
			"dbConnPercentMax", PDInt32.toValue(m_dbConnPercentMax),
			"dbConnWaitTime", PDInt64.toValue(m_dbConnWaitTime),
			"dbConnThreads", PDInt32.toValue(m_dbConnThreads),
			"ejbMethodCalls", PDInt32.toValue(m_ejbMethodCalls),
			"ejbMethodRespTime", PDInt64.toValue(m_ejbMethodRespTime),
			"ejbAliveNum", PDInt32.toValue(m_ejbAliveNum),
			"jvmPercentUsed", PDInt32.toValue(m_jvmPercentUsed),
			"servletsLoaded", PDInt32.toValue(m_servletsLoaded),
			"servletResponseTime", PDInt64.toValue(m_servletResponseTime),
			"servletEngActiveSessions", PDInt32.toValue(m_servletEngActiveSessions),
			"orbThreadsAvgActive", PDInt32.toValue(m_orbThreadsAvgActive),
			"orbThreadsAvgNum", PDInt32.toValue(m_orbThreadsAvgNum),
			"orbThreadsPercentMax", PDInt32.toValue(m_orbThreadsPercentMax),
			"normalization", PDInt32.toValue(m_normalization) };
	}
}
