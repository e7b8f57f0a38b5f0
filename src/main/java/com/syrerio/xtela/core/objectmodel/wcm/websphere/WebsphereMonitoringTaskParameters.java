/*
 * Carries the settings of one WebSphere monitoring task and turns them into name/value pairs.
 * There are nine string fields, from UUID to container, and nineteen long rate fields. The
 * constructor stores all twenty-eight in order, and getFormatValues reads them back in that order,
 * wrapping strings with PDVarChar and longs with PDInt64.
 */
package com.syrerio.xtela.core.objectmodel.wcm.websphere;

import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;

/**
 * The settings of a WebSphere monitoring task: one WASMONITORPARAMETERS row,
 * written through WebsphereMonitoringTaskParameters_DBManager.
 */
public class WebsphereMonitoringTaskParameters {

	/**
	 * First pair of the array, sent as "UUID" through PDVarChar.toValue.
	 */
	private String m_UUID;
	/**
	 * The eight strings after UUID are stored and sent unchanged; this class does not check them
	 * for null or empty text.
	 */
	private String m_webServicesDomainName;
	private String m_applicationServer;
	private String m_ejb;
	private String m_servletvhost;
	private String m_servletwebappname;
	private String m_servlet;
	private String m_dataSource;
	private String m_container;
	/**
	 * From here to the end every field is a long rate, and each is sent through PDInt64.toValue.
	 */
	private long m_adminServerStatusRate;
	private long m_appServerStatusRate;
	private long m_dbConnCreatedRate;
	private long m_dbConnPercentMaxRate;
	private long m_dbConnWaitTimeRate;
	private long m_dbConnThreadsRate;
	private long m_ejbMethodCallsRate;
	private long m_ejbMethodRespTimeRate;
	private long m_ejbAliveNumRate;
	private long m_jvmPercentUsedRate;
	private long m_servletsLoadedRate;
	private long m_servletRequestsRate;
	private long m_servletResponseTimeRate;
	private long m_servEngMonActiveSessionsRate;
	private long m_servletEngInvalidSessionsRate;
	private long m_orbThreadsCreatedRate;
	private long m_orbThreadsAvgMonitorActiveRate;
	private long m_orbThreadsAvgNumRate;
	private long m_orbThreadsPercentMaxRate;

	/**
	 * The values in the column order of WASMONITORPARAMETERS.
	 */
	public WebsphereMonitoringTaskParameters(String UUID, String webServicesDomainName,
		String applicationServer, String ejb, String servletvhost, String servletwebappname,
		String servlet, String dataSource, String container, long adminServerStatusRate,
		long appServerStatusRate, long dbConnCreatedRate, long dbConnPercentMaxRate,
		long dbConnWaitTimeRate, long dbConnThreadsRate, long ejbMethodCallsRate,
		long ejbMethodRespTimeRate, long ejbAliveNumRate, long jvmPercentUsedRate,
		long servletsLoadedRate, long servletRequestsRate, long servletResponseTimeRate,
		long servEngMonActiveSessionsRate, long servletEngInvalidSessionsRate,
		long orbThreadsCreatedRate, long orbThreadsAvgMonitorActiveRate, long orbThreadsAvgNumRate,
		long orbThreadsPercentMaxRate) {
		// Stored as given with no checks. Nineteen consecutive long parameters mean a swapped pair
		// compiles silently, and zero or negative rates are kept.
		m_UUID = UUID;
		m_webServicesDomainName = webServicesDomainName;
		m_applicationServer = applicationServer;
		m_ejb = ejb;
		m_servletvhost = servletvhost;
		m_servletwebappname = servletwebappname;
		m_servlet = servlet;
		m_dataSource = dataSource;
		m_container = container;
		m_adminServerStatusRate = adminServerStatusRate;
		m_appServerStatusRate = appServerStatusRate;
		m_dbConnCreatedRate = dbConnCreatedRate;
		m_dbConnPercentMaxRate = dbConnPercentMaxRate;
		m_dbConnWaitTimeRate = dbConnWaitTimeRate;
		m_dbConnThreadsRate = dbConnThreadsRate;
		m_ejbMethodCallsRate = ejbMethodCallsRate;
		m_ejbMethodRespTimeRate = ejbMethodRespTimeRate;
		m_ejbAliveNumRate = ejbAliveNumRate;
		m_jvmPercentUsedRate = jvmPercentUsedRate;
		m_servletsLoadedRate = servletsLoadedRate;
		m_servletRequestsRate = servletRequestsRate;
		m_servletResponseTimeRate = servletResponseTimeRate;
		m_servEngMonActiveSessionsRate = servEngMonActiveSessionsRate;
		m_servletEngInvalidSessionsRate = servletEngInvalidSessionsRate;
		m_orbThreadsCreatedRate = orbThreadsCreatedRate;
		m_orbThreadsAvgMonitorActiveRate = orbThreadsAvgMonitorActiveRate;
		m_orbThreadsAvgNumRate = orbThreadsAvgNumRate;
		// Only the constructor writes the fields, so changing a value needs a new instance.
		m_orbThreadsPercentMaxRate = orbThreadsPercentMaxRate;
	}

	/**
	 * @return the placeholder names and values of WASMONITORPARAMETERS.insertEntry
	 *  and updateEntry.
	 */
	public Object[] getFormatValues() {
		// Returns a new 56-element array with a name at each even index and its wrapped value
		// right after it. "adminServerStatusRate" is the first long, at index 18 with its value at
		// 19, and "orbThreadsPercentMaxRate" ends the array at 54 and 55. Each wrapper follows the
		// field's Java type, so changing a field's type means changing its wrapper here too.
		return new Object[] {
			"UUID", PDVarChar.toValue(m_UUID),
			"webServicesDomainName", PDVarChar.toValue(m_webServicesDomainName),
			"applicationServer", PDVarChar.toValue(m_applicationServer),
			"ejb", PDVarChar.toValue(m_ejb),
			"servletvhost", PDVarChar.toValue(m_servletvhost),
			"servletwebappname", PDVarChar.toValue(m_servletwebappname),
			"servlet", PDVarChar.toValue(m_servlet),
			"dataSource", PDVarChar.toValue(m_dataSource),
			"container", PDVarChar.toValue(m_container),
			"adminServerStatusRate", PDInt64.toValue(m_adminServerStatusRate),
			"appServerStatusRate", PDInt64.toValue(m_appServerStatusRate),
			"dbConnCreatedRate", PDInt64.toValue(m_dbConnCreatedRate),
			"dbConnPercentMaxRate", PDInt64.toValue(m_dbConnPercentMaxRate),
			"dbConnWaitTimeRate", PDInt64.toValue(m_dbConnWaitTimeRate),
			"dbConnThreadsRate", PDInt64.toValue(m_dbConnThreadsRate),
			"ejbMethodCallsRate", PDInt64.toValue(m_ejbMethodCallsRate),
			"ejbMethodRespTimeRate", PDInt64.toValue(m_ejbMethodRespTimeRate),
			"ejbAliveNumRate", PDInt64.toValue(m_ejbAliveNumRate),
			"jvmPercentUsedRate", PDInt64.toValue(m_jvmPercentUsedRate),
			"servletsLoadedRate", PDInt64.toValue(m_servletsLoadedRate),
			"servletRequestsRate", PDInt64.toValue(m_servletRequestsRate),
			"servletResponseTimeRate", PDInt64.toValue(m_servletResponseTimeRate),
			"servEngMonActiveSessionsRate", PDInt64.toValue(m_servEngMonActiveSessionsRate),
			"servletEngInvalidSessionsRate", PDInt64.toValue(m_servletEngInvalidSessionsRate),
			"orbThreadsCreatedRate", PDInt64.toValue(m_orbThreadsCreatedRate),
			"orbThreadsAvgMonitorActiveRate", PDInt64.toValue(m_orbThreadsAvgMonitorActiveRate),
			"orbThreadsAvgNumRate", PDInt64.toValue(m_orbThreadsAvgNumRate),
			"orbThreadsPercentMaxRate", PDInt64.toValue(m_orbThreadsPercentMaxRate) };
	}
}
