/*
 * Aggregates QoS samples into a ring of fixed-length time slots and turns the ring into a
 * QoSPointSet of per-slot averages. Each slot sums the ST, RTT and PRT values that fall in it and
 * counts them. header marks the newest slot, and footer, which is the slot just after it, marks
 * the oldest. appendStatisticalData advances the ring when a sample lands past the newest slot, so
 * the window follows the latest sample time, and buildPointSet reads the ring from oldest to
 * newest. Both methods hold the instance lock.
 */
package com.syrerio.xtela.core.appsupport.wsm.rtgraph.qos;

import com.syrerio.xtela.core.appsupport.wsm.rtgraph.PointSet;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.StatisticCollector;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.util.BasePointSet;

import java.util.Date;

public class QoSStatisticCollector implements StatisticCollector {

	private int numOfSamplePeriods;
	private long samplePeriodLength;

	private long[] timestamps;
	private double[] st;
	private double[] rtt;
	private double[] prt;
	/**
	 * Counts the samples added into each slot; buildPointSet divides the sums in st, rtt and prt
	 * by it.
	 */
	private int[] numStats;

	private int header;
	private int footer;

	private String taskName = null;
	private String taskDescription = null;
	private String endpointName = null;

	
	public QoSStatisticCollector() {
		taskName = null;
		taskDescription = null;

		// Sets a default window of 61 one-minute slots; reset aligns the newest slot to the start
		// of the current minute.
		numOfSamplePeriods = 61;
		samplePeriodLength = 60 * 1000;

		reset();
	}
	
	
	/**
	 * Walks from footer through next(), so output index 0 is the oldest slot. For example, RTT
	 * samples of 100 and 300 in one slot give 200, and an empty slot gives -1 in all three value
	 * series but keeps its timestamp.
	 */
	public synchronized PointSet buildPointSet() {

		long[] timestampsOut = new long[numOfSamplePeriods];
		double[] rttOut = new double[numOfSamplePeriods];
		double[] stOut = new double[numOfSamplePeriods];
		double[] prtOut = new double[numOfSamplePeriods];

		int index = footer;

		for (int i = 0; i < numOfSamplePeriods; i++) {
			timestampsOut[i] = timestamps[index];
			if (numStats[index] > 0) {
				rttOut[i] = rtt[index] / numStats[index];
				stOut[i] = st[index] / numStats[index];
				prtOut[i] = prt[index] / numStats[index];
			} else {
				// indicate that we have no data for this slot
				rttOut[i] = -1;
				stOut[i] = -1;
				prtOut[i] = -1;
			}
			index = next(index);
		}

		BasePointSet result = new QoSPointSet(timestampsOut, rttOut, stOut, prtOut);

		if (isTaskNameSet())
			result.setProperty("taskName", taskName);

		if (isTaskDescriptionSet())
			result.setProperty("taskDescription", taskDescription);

		if (isEndpointNameSet())
			result.setProperty("endpointName", endpointName);

		return result;

	}
	

	/**
	 * A slot covers [start, start + period). With a period of 60000 and the header at 120000, a
	 * sample at 185000 first shifts in a new header slot at 180000, and the backward search then
	 * stops there because 185000 is not below it.
	 */
	public synchronized void appendStatisticalData(long timestamp, double stValue, double rttValue, double prtValue) {

		if (timestamp > timestamps[header]) {
			timeshiftHeader(timestamp);
		}

		// timestamps older than the footer slot are ignored
		if (timestamp >= timestamps[footer]) {
			int index = header;

			// find slot...
			while ((timestamp < timestamps[index]) && (index != footer)) {
				// Steps back from the newest slot to the first one whose start is not after the
				// sample; the footer check bounds the walk.
				index = previous(index);
			}

			numStats[index]++;
			st[index] += stValue;
			rtt[index] += rttValue;
			prt[index] += prtValue;

		}

	}
	

	/**
	 * Each pass recycles the oldest slot as the new header, clears its sums and count, and gives
	 * it the next period start. A sample several periods ahead runs the loop once per period, so
	 * the skipped periods stay empty.
	 */
	private void timeshiftHeader(long timestamp) {
		long nextTimestamp = timestamps[header] + samplePeriodLength;
		while (nextTimestamp <= timestamp) {
			// move the header one place to the right
			footer = next(footer);
			header = next(header);

			//initialize the slot
			numStats[header] = 0;
			st[header] = 0L;
			rtt[header] = 0L;
			prt[header] = 0L;
			timestamps[header] = nextTimestamp;

			nextTimestamp += samplePeriodLength;
		}
	}

	
	public void setNumOfSamplePeriods(int newNumOfSamplePeriods) {
		numOfSamplePeriods = newNumOfSamplePeriods;
		reset();
	}

	
	/**
	 * Only later shifts and resets use the new length; slots already laid out keep their start
	 * times.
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

	
	/**
	 * Discards all data. With a period of 60000 and a current time of 125000, the header slot
	 * starts at 120000, and each earlier slot starts one period before the slot after it, down to
	 * the footer at 120000 - 60 * 60000 with the default 61 slots.
	 */
	private final void reset() {
		long currentTime = (new Date().getTime());

		timestamps = new long[numOfSamplePeriods];
		st = new double[numOfSamplePeriods];
		rtt = new double[numOfSamplePeriods];
		prt = new double[numOfSamplePeriods];
		numStats = new int[numOfSamplePeriods];

		header = 0;
		footer = next(header);

		numStats[header] = 0;
		st[header] = (double) 0;
		rtt[header] = (double) 0;
		prt[header] = (double) 0;
		timestamps[header] = currentTime - (currentTime % samplePeriodLength);

		int index = previous(header);
		while (index != header) {
			numStats[index] = 0;
			st[index] = (double) 0;
			rtt[index] = (double) 0;
			prt[index] = (double) 0;
			timestamps[index] = timestamps[next(index)] - samplePeriodLength;
			
			index = previous(index);
		}
		

	}
	

	/**
	 * A single subtraction is enough to wrap because callers pass an index that is already inside
	 * the ring.
	 */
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
