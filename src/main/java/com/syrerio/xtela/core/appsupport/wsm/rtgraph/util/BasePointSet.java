package com.syrerio.xtela.core.appsupport.wsm.rtgraph.util;

import com.syrerio.xtela.core.appsupport.wsm.rtgraph.PointSet;

import java.util.HashMap;
import java.util.Iterator;

/**
 * <code>PointSet</code> implementation that provides basic property table 
 * manipulation methods.
 * 
 * @see PointSet
 */
public abstract class BasePointSet implements PointSet {
    
    
    private HashMap properties;
    
    
    /** 
     * Creates a new instance of <code>BasePointSet</code>.
     */
    public BasePointSet() {
        properties = new HashMap();
    }
    
    
    /**
     * Returns the requested property.
     *
     * @param   name    The name of the property.
     *
     * @return The value of the property, or an empty string if it is not set.
     */
    public String getProperty(String name) {
        String value = "";
        
        if (properties.containsKey(name)) {
            value = (String)properties.get(name);
        }
        
        return value;
    }
    
    
    /**
     * Returns a list of properties that are defined.
     *
     * @return String array containing the names of defined properties.
     *
     */
    public String[] getPropertyNames() {
        Object[] objArr = properties.keySet().toArray();
        String[] names = new String[objArr.length];
        
        for (int i = 0; i < objArr.length; i++) {
            names[i] = (String)objArr[i];
        }
        
        return names;
    }
    
    
    /**
     * Sets an arbitrary property to a given value.
     *
     * @param   name    The name of the property to create or manipulate.
     * @param   value   The value to set for the indicated property.
     */
    public void setProperty(String name, String value) {
        properties.put(name, value);
    }
    
    
    /**
     * Returns an Iterator of the specified series name.
     *
     * @param   seriesName  The name of the data series.
     *
     * @return An iterator containing the data from the specified series.
     *
     * @see PointSet
     */
    public abstract Iterator getSeriesIterator(String seriesName);
    
    
    /**
     * Returns a list of series defined within this <code>PointSet</code>.
     *
     * @return A <code>String</code> <code>Array</code> containing the names of 
     *         all series defined in this <code>PointSet</code>.
     */
    public abstract String[] getSeriesNames();
    
    
    /**
     * Returns the length of the specified series.
     *
     * @param   seriesName  The series to get the length of.
     *
     * @return The length of the series.
     */
    public abstract int getSeriesLength(String seriesName);
    
    
    /**
     * Prints the properties, the series names and the contents of those series.
     *
     * @return String representation of this object.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        
        buffer.append("[ ");
        buffer.append(getClass().getName());
        buffer.append(" | properties={ ");
        
        String[] propertyNames = getPropertyNames();
        for (int i = 0; i < propertyNames.length; i++) {
            buffer.append("(\"");
            buffer.append(propertyNames[i]);
            buffer.append("\"=\"");
            buffer.append(getProperty(propertyNames[i]));
            buffer.append("\") ");
        }
        
        buffer.append("}, series={ ");
        
        String[] seriesNames = getSeriesNames();
        for (int i = 0; i < seriesNames.length; i++) {
            buffer.append("(\"");
            buffer.append(seriesNames[i]);
            buffer.append("\"=");
            buffer.append(getSeriesIterator(seriesNames[i]).toString());
            buffer.append(") ");
        }
        
        buffer.append("} ]");
        
        return buffer.toString();
    }

}
