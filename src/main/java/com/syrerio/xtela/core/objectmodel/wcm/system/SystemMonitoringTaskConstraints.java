/*
 * Holds the threshold values of one system monitoring task and turns them into name/value pairs.
 * The constructor stores its twenty arguments in order, and getFormatValues later reads them back,
 * wrapping the fifteen strings with PDVarChar and the five ints with PDInt32.
 */
package com.syrerio.xtela.core.objectmodel.wcm.system;

import com.syrerio.xtela.core.objectmodel.kernel.PDInt32;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;

/**
 * The thresholds of a system monitoring task: one SYSTEMMONITORCONSTRAINTS row,
 * written through SystemMonitoringTaskConstraints_DBManager.
 */
public class SystemMonitoringTaskConstraints {

	/**
	 * File, process, disk, service and file-system thresholds are kept as strings, not numbers;
	 * this class never parses them, so any text passes through PDVarChar.toValue as given.
	 */
	private String m_UUID;
	private String m_fileExistStatus;
	private String m_fileChangedStatus;
	private String m_fileSize;
	private String m_processNumThreads;
	private String m_processPercentageCPU;
	private String m_processPercentageMemory;
	private String m_processStatus;
	/**
	 * The four CPU and memory thresholds and normalization at the end are the only ints, and they
	 * are the only values sent through PDInt32.toValue.
	 */
	private int m_systemPercentageCPU;
	private int m_userPercentageCPU;
	private int m_totalPercentageCPU;
	private int m_percentageMemoryUsed;
	private String m_diskPercentageUsed;
	private String m_diskMBUsed;
	private String m_serviceStatus;
	private String m_fsPercentageUsed;
	private String m_fsMBUsed;
	private String m_fsINodesFree;
	private String m_fsPercentageINodesFree;
	private int m_normalization;

	/**
	 * The values in the column order of SYSTEMMONITORCONSTRAINTS.
	 */
	public SystemMonitoringTaskConstraints(String UUID, String fileExistStatus,
		String fileChangedStatus, String fileSize, String processNumThreads, String processPercentageCPU,
		String processPercentageMemory, String processStatus, int systemPercentageCPU,
		int userPercentageCPU, int totalPercentageCPU, int percentageMemoryUsed,
		String diskPercentageUsed, String diskMBUsed, String serviceStatus, String fsPercentageUsed,
		String fsMBUsed, String fsINodesFree, String fsPercentageINodesFree, int normalization) {
		// Values are stored as given with no range check, so a percentage above 100 or below zero
		// is kept and sent as is. With fifteen String parameters side by side, a swapped pair
		// still compiles.
		m_UUID = UUID;
		m_fileExistStatus = fileExistStatus;
		m_fileChangedStatus = fileChangedStatus;
		m_fileSize = fileSize;
		m_processNumThreads = processNumThreads;
		m_processPercentageCPU = processPercentageCPU;
		m_processPercentageMemory = processPercentageMemory;
		m_processStatus = processStatus;
		m_systemPercentageCPU = systemPercentageCPU;
		m_userPercentageCPU = userPercentageCPU;
		m_totalPercentageCPU = totalPercentageCPU;
		m_percentageMemoryUsed = percentageMemoryUsed;
		m_diskPercentageUsed = diskPercentageUsed;
		m_diskMBUsed = diskMBUsed;
		m_serviceStatus = serviceStatus;
		m_fsPercentageUsed = fsPercentageUsed;
		m_fsMBUsed = fsMBUsed;
		m_fsINodesFree = fsINodesFree;
		m_fsPercentageINodesFree = fsPercentageINodesFree;
		m_normalization = normalization;
	}

	/**
	 * @return the placeholder names and values of SYSTEMMONITORCONSTRAINTS.insertEntry
	 *  and updateEntry.
	 */
	public Object[] getFormatValues() {
		// Returns a new 40-element array of name/value pairs in constructor order. For example,
		// "systemPercentageCPU" is at index 16 with PDInt32.toValue of its field at 17, and
		// "normalization" closes the array at 38 and 39.
		return new Object[] {
			"UUID", PDVarChar.toValue(m_UUID),
			"fileExistStatus", PDVarChar.toValue(m_fileExistStatus),
			"fileChangedStatus", PDVarChar.toValue(m_fileChangedStatus),
			"fileSize", PDVarChar.toValue(m_fileSize),
			"processNumThreads", PDVarChar.toValue(m_processNumThreads),
			"processPercentageCPU", PDVarChar.toValue(m_processPercentageCPU),
			"processPercentageMemory", PDVarChar.toValue(m_processPercentageMemory),
			"processStatus", PDVarChar.toValue(m_processStatus),
			"systemPercentageCPU", PDInt32.toValue(m_systemPercentageCPU),
			"userPercentageCPU", PDInt32.toValue(m_userPercentageCPU),
			"totalPercentageCPU", PDInt32.toValue(m_totalPercentageCPU),
			"percentageMemoryUsed", PDInt32.toValue(m_percentageMemoryUsed),
			"diskPercentageUsed", PDVarChar.toValue(m_diskPercentageUsed),
			"diskMBUsed", PDVarChar.toValue(m_diskMBUsed),
			"serviceStatus", PDVarChar.toValue(m_serviceStatus),
			"fsPercentageUsed", PDVarChar.toValue(m_fsPercentageUsed),
			"fsMBUsed", PDVarChar.toValue(m_fsMBUsed),
			"fsINodesFree", PDVarChar.toValue(m_fsINodesFree),
			"fsPercentageINodesFree", PDVarChar.toValue(m_fsPercentageINodesFree),
			"normalization", PDInt32.toValue(m_normalization) };
	}
}
