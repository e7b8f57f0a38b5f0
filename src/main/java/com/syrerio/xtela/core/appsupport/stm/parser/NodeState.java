package com.syrerio.xtela.core.appsupport.stm.parser;

import org.xml.sax.AttributeList;
import org.xml.sax.helpers.AttributeListImpl;

/**
 * Keeps track of current nodes state as a SAX parser works
 * it's way down a tree.
 *
 */
class NodeState
{
    /** string buffer to pass and store CDATA characters along     */
    private StringBuffer buffer;

    /** Name of node. Name might be upper case already in the node       */
    private String name;

    /** Attributes found in node                                         */
    private AttributeList atts;

    private NodeState(){}

    /**
     * Constructor.
     *
     * @param name Name of the node.
     * @param atts Attribute list associated with the node.
     */
    NodeState( String name, AttributeList atts )
    {
        this.buffer = new StringBuffer();
        this.name = name;
        // The attribute list is copied because a SAX parser may reuse its AttributeList once
        // startElement returns. A null list, as for DOCROOT, leaves getAttributeList returning
        // null.
        if ( atts != null )
            this.atts =
                new AttributeListImpl( atts );
    }

    void append( char[] ch, int start, int length )
    {
        // A node's text may arrive over several characters callbacks; each chunk is appended in
        // order.
        this.buffer.append( ch, start, length );
    }

    String getBuffer()
    {
        // Returned untrimmed, including any whitespace and line breaks around the text.
        return this.buffer.toString();
    }

    AttributeList getAttributeList()
    {
        return this.atts;
    }

    /**
     * Gets the node name.
     *
     * @return Node name.
     */
    String getName() { return this.name; }
}
