/*
 * Keeps the latest individual samples, not averages, in a ring ordered by timestamp, and builds an
 * STIPointSet that copies them out oldest first. header holds the newest sample, and footer, the
 * slot after it, holds the oldest. The ring never grows, so keeping a new sample costs an old one.
 * Slots start with timestamp 0, ST and RTT of -1, and no violation. Appending and building hold
 * the instance lock.
 */
package com.syrerio.xtela.core.appsupport.wsm.rtgraph.sti;

import com.syrerio.xtela.core.appsupport.wsm.rtgraph.PointSet;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.StatisticCollector;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.util.BasePointSet;

public class STIStatisticCollector implements StatisticCollector {

	private int numOfSamplePeriods;
	private long[] timestamps;
	private double[] st;
	private double[] rtt;
	private boolean[] violated;

	private int header;
	private int footer;

	private String taskName = null;
	private String taskDescription = null;
	private String endpointName = null;

	public STIStatisticCollector() {

		// Gives the ring room for 61 samples.
		numOfSamplePeriods = 61;
		reset();
	}
	

	/**
	 * Copies values as stored, so unfilled slots come out with timestamp 0 and -1 values.
	 */
	public synchronized PointSet buildPointSet() {

		long[] timestampsOut = new long[numOfSamplePeriods];
		double[] rttOut = new double[numOfSamplePeriods];
		double[] stOut = new double[numOfSamplePeriods];
		boolean[] violatedOut = new boolean[numOfSamplePeriods];

		int index = footer;

		for (int i = 0; i < numOfSamplePeriods; i++) {
			timestampsOut[i] = timestamps[index];
			rttOut[i] = rtt[index];
			stOut[i] = st[index];
			violatedOut[i] = violated[index];

			index = next(index);
		}

		BasePointSet result = new STIPointSet(timestampsOut, rttOut, stOut, violatedOut);

		if (isTaskNameSet())
			result.setProperty("taskName", taskName);

		if (isTaskDescriptionSet())
			result.setProperty("taskDescription", taskDescription);

		if (isEndpointNameSet())
			result.setProperty("endpointName", endpointName);

		return result;

	}
	

	public synchronized void appendStatisticalData(long timestamp, double stValue, double rttValue, boolean violatedValue) {

		// Only samples strictly newer than the oldest one kept are taken; with kept times 10, 20,
		// 30, 40, a sample at 10 or 5 is dropped.
		if (timestamp > timestamps[footer]) {

			// we need to move the array forward:
			int index;

			// if the new timeslot comes after our current window,
			// move the header one spot to the right
			if (timestamp > timestamps[header]) {
				// A sample newer than all kept ones turns the oldest slot into the new header.
				// With 10, 20, 30, 40, a sample at 50 leaves 20, 30, 40, 50, and the loop below
				// does not run because next(header) is the footer.
				header = next(header);
				footer = next(footer);

				// make sure we start from the right index below
				index = header;
			} else {
				// if we are somewhere in the middle, start finding the right
				// slot
				index = footer;
			}

			// move the remaining slots of the array elements left
			while ((timestamp > timestamps[next(index)]) && (next(index) != footer)) {
				// Walks forward from the oldest slot and copies each later entry one slot back,
				// which drops the oldest. For example, 10, 20, 30, 40 with a sample at 25 moves 20
				// into the first slot, stops before 30 and writes 25, giving 20, 25, 30, 40.
				index = next(index);

				// shift newer measurements one slot to the left
				if (timestamps[index] > timestamps[previous(index)]) {
					// The strict comparison skips copying between equal timestamps, such as the
					// zeros of unfilled slots.
					timestamps[previous(index)] = timestamps[index];
					st[previous(index)] = st[index];
					rtt[previous(index)] = rtt[index];
					violated[previous(index)] = violated[index];
				}
			}

			// append the current values at the proper index
			timestamps[index] = timestamp;
			st[index] = stValue;
			rtt[index] = rttValue;
			violated[index] = violatedValue;
		}

	}
	

	/**
	 * Reallocates through reset, so all kept samples are lost.
	 */
	public void setNumOfSamplePeriods(int newNumOfSamplePeriods) {
		numOfSamplePeriods = newNumOfSamplePeriods;
		reset();
	}
	

	public boolean isTaskNameSet() {
		return (taskName != null);
	}
	

	public boolean isTaskDescriptionSet() {
		return (taskDescription != null);
	}
	

	public void setTaskName(String s) {
		taskName = s;
	}
	

	public void setTaskDescription(String s) {
		taskDescription = s;
	}
	

	public boolean isEndpointNameSet() {
		return (endpointName != null);
	}
	

	public void setEndpointName(String s) {
		endpointName = s;
	}
	

	/**
	 * Fills every slot with timestamp 0, -1 values and no violation, discarding all kept samples.
	 */
	private final void reset() {

		timestamps = new long[numOfSamplePeriods];
		st = new double[numOfSamplePeriods];
		rtt = new double[numOfSamplePeriods];
		violated = new boolean[numOfSamplePeriods];

		header = 0;
		footer = next(header);

		violated[header] = false;
		st[header] = -1;
		rtt[header] = -1;
		timestamps[header] = 0;

		int index = previous(header);
		while (index != header) {
			violated[index] = false;
			st[index] = -1;
			rtt[index] = -1;
			timestamps[index] = 0;
			index = previous(index);
		}

	}
	

	private final int next(int i) {
		int result = i + 1;
		if (result >= numOfSamplePeriods)
			result -= numOfSamplePeriods;
		return result;
	}
	

	private final int previous(int i) {
		int result = i - 1;
		if (result < 0)
			result += numOfSamplePeriods;
		return result;
	}
	
}
