/*
 * Holds one snapshot of quality-of-service graph data as four parallel series (a long timestamp
 * per slot plus the RTT, ST and PRT values) and hands them out by series name as iterators or
 * lengths. QoSStatisticCollector builds it from equal-length arrays and uses -1 for slots that got
 * no samples.
 */
package com.syrerio.xtela.core.appsupport.wsm.rtgraph.qos;

import com.syrerio.xtela.core.appsupport.wsm.rtgraph.util.BasePointSet;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.util.DoubleArrayIterator;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.util.LongArrayIterator;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class QoSPointSet extends BasePointSet {

	private long[] timestamps;
	private double[] rtt;
	private double[] st;
	private double[] prt;

	private static final String[] SERIES_NAMES = {"TIMESTAMPS", "RTT", "ST", "PRT"};

	/**
	 * Keeps the caller's arrays by reference, so later writes to those arrays show through this
	 * point set; also tags the set with type QOS.
	 */
	public QoSPointSet(long[] inTimestamps, double[] inRTT, double[] inST, double[] inPRT) {
		timestamps = inTimestamps;
		rtt = inRTT;
		st = inST;
		prt = inPRT;
		setProperty("type", "QOS");
 	}
	

	/**
	 * Matching is exact and case-sensitive, so any name outside SERIES_NAMES throws
	 * NoSuchElementException, and a null name throws NullPointerException from equals.
	 */
	public Iterator getSeriesIterator(String seriesName) {
		Iterator result = null;

		if (seriesName.equals("RTT"))
			result = new DoubleArrayIterator(rtt);
		else if (seriesName.equals("ST"))
			result = new DoubleArrayIterator(st);
		else if (seriesName.equals("PRT"))
			result = new DoubleArrayIterator(prt);
		else if (seriesName.equals("TIMESTAMPS"))
			result = new LongArrayIterator(timestamps);
		else
			throw new NoSuchElementException("Series not known.");

		return result;
	}
	

	/**
	 * Unlike getSeriesIterator, an unknown name returns -1 instead of throwing.
	 */
	public int getSeriesLength(String seriesName) {
		int result = -1;

		if (seriesName.equals("TIMESTAMPS"))
			result = timestamps.length;
		else if (seriesName.equals("RTT"))
			result = rtt.length;
		else if (seriesName.equals("ST"))
			result = st.length;
		else if (seriesName.equals("PRT"))
			result = prt.length;

		return result;
	}
	

	/**
	 * Returns the same static array on every call, holding the four names that both lookups
	 * accept.
	 */
	public String[] getSeriesNames() {
		return SERIES_NAMES;
	}

}
