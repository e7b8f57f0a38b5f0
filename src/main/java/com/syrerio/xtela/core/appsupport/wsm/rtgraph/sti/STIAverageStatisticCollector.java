/*
 * Averages service-timing samples into a ring of fixed-length time slots, holding ST and RTT sums
 * plus a count per slot, and builds an STIPointSet from it. header is the newest slot and footer,
 * the slot after it, is the oldest. Appending a sample past the newest slot advances the ring, and
 * building reads the ring from oldest to newest under the same instance lock. While
 * ignoreInvalidStats is true, the default, a sample flagged as violated is dropped; once it is
 * false, such a sample is averaged in like any other.
 */
package com.syrerio.xtela.core.appsupport.wsm.rtgraph.sti;

import com.syrerio.xtela.core.appsupport.wsm.rtgraph.PointSet;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.StatisticCollector;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.util.BasePointSet;

import java.util.Date;

public class STIAverageStatisticCollector implements StatisticCollector {

	private int numOfSamplePeriods;
	private long samplePeriodLength;				// samplePeriodLength in milliseconds

	private long[] timestamps;
	private double[] st;
	private double[] rtt;
	private int[] numStats;

	private int header;
	private int footer;

	/**
	 * When true, appendStatisticalData drops samples whose isViolated flag is set.
	 */
	private boolean ignoreInvalidStats;

	private String taskName = null;
	private String taskDescription = null;
	private String endpointName = null;

	
	public STIAverageStatisticCollector() {
		taskName = null;
		taskDescription = null;

		numOfSamplePeriods = 61;
		samplePeriodLength = 60 * 1000;


		ignoreInvalidStats = true;

		reset();
	}
	
	
	/**
	 * Each output value is the slot's sum divided by its count, or -1 when the slot is empty; for
	 * example, ST values 40 and 60 give 50. The violated series is filled with false for every
	 * slot, so the flag only decides which samples get counted. Also sets the collector's class
	 * name as the origin property.
	 */
	public synchronized PointSet buildPointSet() {

		long[] timestampsOut = new long[numOfSamplePeriods];
		double[] rttOut = new double[numOfSamplePeriods];
		double[] stOut = new double[numOfSamplePeriods];
		boolean[] violatedOut = new boolean[numOfSamplePeriods];

		int index = footer;

		for (int i = 0; i < numOfSamplePeriods; i++) {
			timestampsOut[i] = timestamps[index];
			violatedOut[i] = false;
			if (numStats[index] > 0) {
				rttOut[i] = rtt[index] / numStats[index];
				stOut[i] = st[index] / numStats[index];
			} else {
				rttOut[i] = -1.;
				stOut[i] = -1.;
			}

			index = next(index);

		}

		BasePointSet result = new STIPointSet(timestampsOut, rttOut, stOut, violatedOut);

		if (isTaskNameSet())
			result.setProperty("taskName", taskName);

		if (isTaskDescriptionSet())
			result.setProperty("taskDescription", taskDescription);

		if (isEndpointNameSet())
			result.setProperty("endpointName", endpointName);

		result.setProperty("origin", this.getClass().getName());

		return result;

	}
	

	public synchronized void appendStatisticalData(long timestamp, double stValue, double rttValue, boolean isViolated) {

		// Passes when violated samples are not being ignored, or when this sample is not violated.
		if (!ignoreInvalidStats || !isViolated) {

			if (timestamp > timestamps[header])
				timeshiftHeader(timestamp);

			// Samples that start before the footer slot fall outside the window and are discarded.
			if (timestamp >= timestamps[footer]) {
				// Searches backward from the newest slot for the first one that starts at or
				// before the sample, never going past the footer.
				int index = header;

				// find bucket...
				while ((timestamp < timestamps[index]) && index != footer)
					index = previous(index);

				numStats[index]++;
				st[index] += stValue;
				rtt[index] += rttValue;
			}
		}

	}
	

	/**
	 * Recycles the oldest slot as the new header once per elapsed period. For example, a header at
	 * 120000 with a period of 60000 and a sample at 250000 adds slots at 180000 and 240000, and
	 * the first of these stays empty.
	 */
	private void timeshiftHeader(long timestamp) {
		long nextTimestamp = timestamps[header] + samplePeriodLength;
		while (nextTimestamp <= timestamp) {
			// move the header one place to the right
			footer = next(footer);
			header = next(header);

			// initialize the slot
			numStats[header] = 0;
			st[header] = 0;
			rtt[header] = 0;
			timestamps[header] = nextTimestamp;

			nextTimestamp += samplePeriodLength;
		}

	}

	
	public void setNumOfSamplePeriods(int newNumOfSamplePeriods) {
		numOfSamplePeriods = newNumOfSamplePeriods;
		reset();
	}

	
	/**
	 * Later shifts and resets use the new length; existing slot start times are left as they are.
	 */
	public void setSamplePeriodLength(int newPeriodLength) {
		samplePeriodLength = newPeriodLength;
	}

	
	public boolean isTaskNameSet() {
		return (taskName != null);
	}

	
	public boolean isTaskDescriptionSet() {
		return (taskDescription != null);
	}

	
	public boolean isEndpointNameSet() {
		return (endpointName != null);
	}

	
	public void setTaskName(String s) {
		taskName = s;
	}

	
	public void setTaskDescription(String s) {
		taskDescription = s;
	}

	
	public void setEndpointName(String s) {
		endpointName = s;
	}

	
	public void setIgnoreInvalidStats(boolean value) {
		ignoreInvalidStats = value;
	}

	
	/**
	 * Allocates fresh arrays, aligns the header to the start of the current period and lays the
	 * earlier slots out one period apart behind it.
	 */
	private final void reset() {

		// the current timestamp ...
		long currentTime = (new Date().getTime());

		// initialize the arrays
		timestamps = new long[numOfSamplePeriods];
		st = new double[numOfSamplePeriods];
		rtt = new double[numOfSamplePeriods];
		numStats = new int[numOfSamplePeriods];

		// reset the indexes
		header = 0;
		footer = next(header);

		// reset the header
		numStats[header] = 0;
		st[header] = 0;
		rtt[header] = 0;
		// For example, a current time of 125000 with a period of 60000 gives 120000.
		timestamps[header] = currentTime - (currentTime % samplePeriodLength);

		// reset all the other buckets
		int index = previous(header);
		while (index != header) {
			numStats[index] = 0;
			st[index] = 0;
			rtt[index] = 0;
			timestamps[index] = timestamps[next(index)] - samplePeriodLength;

			index = previous(index);
		}

	}
	

	private final int next(int i) {
		int result = i + 1;
		if (result >= numOfSamplePeriods)
			result -= numOfSamplePeriods;
		return result;
	}
	

	/**
	 * Wraps -1 to the last index, so walking backward from header 0 continues at
	 * numOfSamplePeriods - 1.
	 */
	private final int previous(int i) {
		int result = i - 1;
		if (result < 0)
			result += numOfSamplePeriods;
		return result;
	}
	
}
