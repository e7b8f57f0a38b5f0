/*
 * Holds one snapshot of service-timing graph data as four parallel series (timestamps, RTT, ST and
 * a per-slot violated flag) and serves them by name as iterators or lengths. Both STI collectors
 * build it from equal-length arrays; the averaging collector fills empty slots with -1 and sets
 * every flag to false.
 */
package com.syrerio.xtela.core.appsupport.wsm.rtgraph.sti;

import com.syrerio.xtela.core.appsupport.wsm.rtgraph.util.BasePointSet;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.util.BooleanArrayIterator;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.util.DoubleArrayIterator;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.util.LongArrayIterator;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class STIPointSet extends BasePointSet {

	private long[] timestamps;
	private double[] rtt;
	private double[] st;
	private boolean[] violated;

	private static final String[] SERIES_NAMES = {"TIMESTAMPS", "RTT", "ST", "VIOLATED"};

	/**
	 * Stores the given arrays by reference, so later writes to them show through, and tags the set
	 * with type STI.
	 */
	public STIPointSet(long[] inTimestamps, double[] inRTT, double[] inST, boolean[] inViolated)
	{
		timestamps = inTimestamps;
		rtt = inRTT;
		st = inST;
		violated = inViolated;

		setProperty("type", "STI");
	}
	

	/**
	 * Matching is exact and case-sensitive: an unknown name throws NoSuchElementException, and a
	 * null name throws NullPointerException from equals.
	 */
	public Iterator getSeriesIterator(String seriesName) {
		Iterator result = null;

		if (seriesName.equals("RTT"))
			result = new DoubleArrayIterator(rtt);
		else if (seriesName.equals("ST"))
			result = new DoubleArrayIterator(st);
		else if (seriesName.equals("TIMESTAMPS"))
			result = new LongArrayIterator(timestamps);
		else if (seriesName.equals("VIOLATED"))
			result = new BooleanArrayIterator(violated);
		else
			throw new NoSuchElementException("Series not known.");

		return result;
	}
	

	/**
	 * Returns -1 for an unknown name instead of throwing.
	 */
	public int getSeriesLength(String seriesName) {
		int result = -1;

		if (seriesName.equals("TIMESTAMPS"))
			result = timestamps.length;
		else if (seriesName.equals("RTT"))
			result = rtt.length;
		else if (seriesName.equals("ST"))
			result = st.length;
		else if (seriesName.equals("VIOLATED"))
			result = violated.length;

		return result;
	}
	

	/**
	 * Returns the same static array on each call; it lists exactly the names the two lookups
	 * accept.
	 */
	public String[] getSeriesNames() {
		return SERIES_NAMES;
	}

}
