package com.syrerio.xtela.core.appsupport.wsm.rtgraph.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Specialty <code>Iterator</code> that iterates over a <code>long[]</code> 
 * and returns <code>Long</code> versions of the internal primitive values.
 */
public class LongArrayIterator implements Iterator {
    
    
    long[] data;
    int pointer;
    
    
    /**
     * Creates a new instance of <code>LongArrayIterator</code>.
     *
     * @param   data    The data to iterate over.
     */
    public LongArrayIterator(long[] data) {
        this.data = data;
        pointer = 0;
    }
    
    
    /**
     * Indicates whether or not there is a next value.
     *
     * @return true if and only if calling next() will return a non-null object.
     */
    public boolean hasNext() {
        if (pointer < data.length) {
            return true;
        } else {
            return false;
        }
    }
    
    
    /**
     * Returns the next value in the Collection.
     *
     * @return A <code>Long</code> object representing the next value 
     *         in the collection.
     */
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        
        return (new Long(data[pointer++]));
    }
    
    
    /**
     * Always throws because you cannot remove elements from a collection 
     * using this iterator.
     */
    public void remove() {
        throw new UnsupportedOperationException("Cannot remove from collection.");
    }
    
    
    /**
     * Prints the values contained in this iterator's data array.
     *
     * @return String representation of this object.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        buffer.append("[ ");
        buffer.append(getClass().getName());
        buffer.append(" | pointer=");
        buffer.append(pointer);
        buffer.append(", data={ ");
        
        for (int i = 0; i < data.length; i++) {
            buffer.append('"');
            buffer.append(data[i]);
            buffer.append("\" ");
        }
        
        buffer.append("} ]");
        
        return buffer.toString();
    }

}
