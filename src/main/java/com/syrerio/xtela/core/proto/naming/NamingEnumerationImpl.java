/*
 * Adapts an Enumeration to NamingEnumeration by forwarding both method pairs to it.
 */
package com.syrerio.xtela.core.proto.naming;

import java.util.Enumeration;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 * A NamingEnumeration over a plain Enumeration.
 */
public class NamingEnumerationImpl implements NamingEnumeration {
    /**
     * Shared cursor: next and nextElement advance the same Enumeration, so mixing them still
     * returns each element once.
     */
    protected Enumeration elements;

    public NamingEnumerationImpl(Enumeration elements) {
        this.elements = elements;
    }

    public boolean hasMore() throws NamingException {
        return elements.hasMoreElements();
    }

    public Object next() throws NamingException {
        return elements.nextElement();
    }

    public boolean hasMoreElements() {
        return elements.hasMoreElements();
    }

    public Object nextElement() {
        return elements.nextElement();
    }

    /**
     * Does nothing; the wrapped Enumeration stays readable after close.
     */
    public void close() throws NamingException {
    }
}
