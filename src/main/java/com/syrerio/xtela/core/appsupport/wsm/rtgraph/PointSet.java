package com.syrerio.xtela.core.appsupport.wsm.rtgraph;

import java.util.Iterator;

/**
 * The PointSet interface represents time series data for use with the 
 * {@link com.syrerio.xtela.core.appsupport.wsm.rtgraph.RTGraphGenerator
 * RTGraphGenerator} class.  The contract of this interface is that there
 * will be a set of property names that can be mapped onto non-null 
 * string values, which define invariant metadata about this time
 * series.  In addition, there will a set of series, each of which has
 * a Iterator which enumerates a data set.  A PointSet must have
 * at least a "Title" property, as the title of a graph using this data
 * will be taken from this property.
 * <br><br>
 * All lengths here are treated as values of type int, and the upper bound
 * of 2^31 is intentionally enforced.
 *
 * @see java.util.Iterator
 * @see com.syrerio.xtela.core.appsupport.wsm.rtgraph.RTGraphGenerator
 */
public interface PointSet
{
    /**
     * Returns an Iterator which enumerates the points in one time series.
     *
     * @param seriesName The name of the time series, as returned by
     *          {@link #getSeriesNames getSeriesNames()}.
     * @return An Iterator which enumerates the points in a time series,
     *          as a series of ordered pairs of double values.  Must return
     *          <code>null</code> if not <code>seriesName.length() > 0</code>;
     *          or <code>seriesName</code> is not a string exactly equal to one of the strings in getSeriesNames().
     */
    public Iterator getSeriesIterator(String seriesName);

    /**
     * Gets the value of a single property.
     *
     * @param key  The name of the property, as returned by
     *      {@link #getPropertyNames getPropertyNames()}.
     *
     * @return The value of the property, or <code>null</code> if not
     *      <code>key.length() > 0</code>; or <code>key</code> is not an exact
     *      match for one of the strings returned by {@link 
     *      #getPropertyNames getPropertyNames()}.
     */
    public String getProperty(String key);

    /**
     * Gets all the defined series names for this PointSet (may be zero).
     *
     * @return All the names of series for this PointSet
     */
    public String[] getSeriesNames();

    /**
     * Gets all the names of properties defined for this PointSet 
     * that are guaranteed to return a non-null value.
     *
     * @return All guaranteed-non-null properties for this PointSet
     */
    public String[] getPropertyNames();

    /**
     * Returns the number of points in a series.
     *
     * @param seriesName The name of the time series, as returned by
     *          {@link #getSeriesNames getSeriesNames()}.
     * @return The number of points in the series, or zero if
     *          <code>seriesName</code> is invalid.
     * @see #getSeriesIterator(String) 
     */
    public int getSeriesLength(String seriesName);
}
