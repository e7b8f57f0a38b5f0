/*
 * Carries the settings of one system monitoring task and turns them into name/value pairs. The
 * constructor stores its twenty-eight arguments in order, and getFormatValues reads them back in
 * that same order, wrapping the twenty-four strings with PDVarChar and the four longs with
 * PDInt64. Only the constructor assigns the fields, so the pairs always reflect the values given
 * at construction.
 */
package com.syrerio.xtela.core.objectmodel.wcm.system;

import com.syrerio.xtela.core.objectmodel.kernel.PDInt64;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;

/**
 * The settings of a system monitoring task: one SYSTEMMONITORPARAMETERS row,
 * written through SystemMonitoringTaskParameters_DBManager.
 */
public class SystemMonitoringTaskParameters {

	private String m_UUID;
	/**
	 * Names and their rates are single strings; the class does not parse or compare them, so
	 * whatever text the caller passes for fileNames and the rates fields after it is sent as is.
	 */
	private String m_fileNames;
	private String m_fileExistStatusRates;
	private String m_fileChangedStatusRates;
	private String m_fileSizeRates;
	private String m_processNames;
	private String m_processNumThreadsRates;
	private String m_processPercentageCPURates;
	private String m_processPercentageMemoryRates;
	private String m_processStatusRates;
	/**
	 * The four CPU and memory rates are the only numeric fields and the only ones sent through
	 * PDInt64.toValue.
	 */
	private long m_cpuSystemPercentageRate;
	private long m_cpuUserPercentageRate;
	private long m_cpuTotalPercentageRate;
	private long m_memoryPercentageUsedRate;
	private String m_diskNames;
	private String m_diskPercentageUsedRates;
	private String m_diskMBUsedRates;
	private String m_serviceNames;
	private String m_serviceStatusRates;
	/**
	 * The four log filters have no rates field of their own; like the other strings they are sent
	 * unchanged through PDVarChar.toValue.
	 */
	private String m_logFilters;
	private String m_logSeverityFilters;
	private String m_logEventNumberFilters;
	private String m_logSourceFilters;
	/**
	 * File-system fields close the row, and fsPercentageINodesFreeRates is also the last pair of
	 * the array.
	 */
	private String m_fsNames;
	private String m_fsPercentageUsedRates;
	private String m_fsMBUsedRates;
	private String m_fsINodesFreeRates;
	private String m_fsPercentageINodesFreeRates;

	/**
	 * The values in the column order of SYSTEMMONITORPARAMETERS.
	 */
	public SystemMonitoringTaskParameters(String UUID, String fileNames, String fileExistStatusRates,
		String fileChangedStatusRates, String fileSizeRates, String processNames,
		String processNumThreadsRates, String processPercentageCPURates,
		String processPercentageMemoryRates, String processStatusRates, long cpuSystemPercentageRate,
		long cpuUserPercentageRate, long cpuTotalPercentageRate, long memoryPercentageUsedRate,
		String diskNames, String diskPercentageUsedRates, String diskMBUsedRates, String serviceNames,
		String serviceStatusRates, String logFilters, String logSeverityFilters,
		String logEventNumberFilters, String logSourceFilters, String fsNames,
		String fsPercentageUsedRates, String fsMBUsedRates, String fsINodesFreeRates,
		String fsPercentageINodesFreeRates) {
		// Stored as given, with no null or range check. Twenty-four parameters are String, so
		// swapping two of them, say fileNames and processNames, compiles and sends each value
		// under the other's name.
		m_UUID = UUID;
		m_fileNames = fileNames;
		m_fileExistStatusRates = fileExistStatusRates;
		m_fileChangedStatusRates = fileChangedStatusRates;
		m_fileSizeRates = fileSizeRates;
		m_processNames = processNames;
		m_processNumThreadsRates = processNumThreadsRates;
		m_processPercentageCPURates = processPercentageCPURates;
		m_processPercentageMemoryRates = processPercentageMemoryRates;
		m_processStatusRates = processStatusRates;
		m_cpuSystemPercentageRate = cpuSystemPercentageRate;
		m_cpuUserPercentageRate = cpuUserPercentageRate;
		m_cpuTotalPercentageRate = cpuTotalPercentageRate;
		m_memoryPercentageUsedRate = memoryPercentageUsedRate;
		m_diskNames = diskNames;
		m_diskPercentageUsedRates = diskPercentageUsedRates;
		m_diskMBUsedRates = diskMBUsedRates;
		m_serviceNames = serviceNames;
		m_serviceStatusRates = serviceStatusRates;
		m_logFilters = logFilters;
		m_logSeverityFilters = logSeverityFilters;
		m_logEventNumberFilters = logEventNumberFilters;
		m_logSourceFilters = logSourceFilters;
		m_fsNames = fsNames;
		m_fsPercentageUsedRates = fsPercentageUsedRates;
		m_fsMBUsedRates = fsMBUsedRates;
		m_fsINodesFreeRates = fsINodesFreeRates;
		m_fsPercentageINodesFreeRates = fsPercentageINodesFreeRates;
	}

	/**
	 * @return the placeholder names and values of SYSTEMMONITORPARAMETERS.insertEntry
	 *  and updateEntry.
	 */
	public Object[] getFormatValues() {
		// Returns a new 56-element array: even indexes hold names and odd ones hold values. So
		// "cpuSystemPercentageRate" is at index 20 with its PDInt64 value at 21, and
		// "fsPercentageINodesFreeRates" ends the array at 54 and 55. The name strings are
		// literals, so they do not follow a renamed field.
		return new Object[] {
			"UUID", PDVarChar.toValue(m_UUID),
			"fileNames", PDVarChar.toValue(m_fileNames),
			"fileExistStatusRates", PDVarChar.toValue(m_fileExistStatusRates),
			"fileChangedStatusRates", PDVarChar.toValue(m_fileChangedStatusRates),
			"fileSizeRates", PDVarChar.toValue(m_fileSizeRates),
			"processNames", PDVarChar.toValue(m_processNames),
			"processNumThreadsRates", PDVarChar.toValue(m_processNumThreadsRates),
			"processPercentageCPURates", PDVarChar.toValue(m_processPercentageCPURates),
			"processPercentageMemoryRates", PDVarChar.toValue(m_processPercentageMemoryRates),
			"processStatusRates", PDVarChar.toValue(m_processStatusRates),
			"cpuSystemPercentageRate", PDInt64.toValue(m_cpuSystemPercentageRate),
			"cpuUserPercentageRate", PDInt64.toValue(m_cpuUserPercentageRate),
			"cpuTotalPercentageRate", PDInt64.toValue(m_cpuTotalPercentageRate),
			"memoryPercentageUsedRate", PDInt64.toValue(m_memoryPercentageUsedRate),
			"diskNames", PDVarChar.toValue(m_diskNames),
			"diskPercentageUsedRates", PDVarChar.toValue(m_diskPercentageUsedRates),
			"diskMBUsedRates", PDVarChar.toValue(m_diskMBUsedRates),
			"serviceNames", PDVarChar.toValue(m_serviceNames),
			"serviceStatusRates", PDVarChar.toValue(m_serviceStatusRates),
			"logFilters", PDVarChar.toValue(m_logFilters),
			"logSeverityFilters", PDVarChar.toValue(m_logSeverityFilters),
			"logEventNumberFilters", PDVarChar.toValue(m_logEventNumberFilters),
			"logSourceFilters", PDVarChar.toValue(m_logSourceFilters),
			"fsNames", PDVarChar.toValue(m_fsNames),
			"fsPercentageUsedRates", PDVarChar.toValue(m_fsPercentageUsedRates),
			"fsMBUsedRates", PDVarChar.toValue(m_fsMBUsedRates),
			"fsINodesFreeRates", PDVarChar.toValue(m_fsINodesFreeRates),
			"fsPercentageINodesFreeRates", PDVarChar.toValue(m_fsPercentageINodesFreeRates) };
	}
}
