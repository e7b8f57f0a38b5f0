/*
 * Forwards one parser's SAX 1 document events to several BaseSelectiveDocumentHandler instances.
 * The constructor makes this object the parser's document handler. Each event method walks the
 * handler list in the order the handlers were added and asks each one, by event name, whether it
 * wants the event. A handler added in the middle of a parse sees only the events that come after
 * it.
 */
package com.syrerio.xtela.core.appsupport.parser.sax.util;

import java.util.Vector;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;

/**
 * The document handler of a parser that hands each event on to the handlers added to it, in the
 * order they were added, where they want that event.
 */
public class DocumentEventMulticaster implements DocumentHandler {

	/**
	 * Duplicates are kept, so a handler added twice gets each event it wants twice.
	 */
	private Vector handlers = new Vector();

	/**
	 * Becomes the document handler of the parser.
	 */
	public DocumentEventMulticaster(Parser parser) {
		// Replaces whatever document handler the parser had before.
		parser.setDocumentHandler(this);
	}

	public void addHandler(BaseSelectiveDocumentHandler handler) {
		handlers.addElement(handler);
	}

	/**
	 * The cast holds because addHandler accepts only BaseSelectiveDocumentHandler.
	 */
	private BaseSelectiveDocumentHandler handler(int i) {
		return (BaseSelectiveDocumentHandler)handlers.elementAt(i);
	}

	/**
	 * The locator goes to every handler, whatever its notify settings are.
	 */
	public void setDocumentLocator(Locator locator) {
		for (int i = 0; i < handlers.size(); i++)
			handler(i).setDocumentLocator(locator);
	}

	public void startDocument() throws SAXException {
		// Each event name here must equal the key passed to setNotifyEventProperty; a misspelt key
		// there leaves this event on, since an unset name counts as wanted.
		for (int i = 0; i < handlers.size(); i++)
			if (handler(i).getNotifyEventProperty("startDocument"))
				handler(i).startDocument();
	}

	public void endDocument() throws SAXException {
		for (int i = 0; i < handlers.size(); i++)
			if (handler(i).getNotifyEventProperty("endDocument"))
				handler(i).endDocument();
	}

	public void startElement(String name, AttributeList atts) throws SAXException {
		for (int i = 0; i < handlers.size(); i++)
			if (handler(i).getNotifyEventProperty("startElement"))
				handler(i).startElement(name, atts);
	}

	public void endElement(String name) throws SAXException {
		for (int i = 0; i < handlers.size(); i++)
			if (handler(i).getNotifyEventProperty("endElement"))
				handler(i).endElement(name);
	}

	public void characters(char[] ch, int start, int length) throws SAXException {
		for (int i = 0; i < handlers.size(); i++)
			if (handler(i).getNotifyEventProperty("characters"))
				handler(i).characters(ch, start, length);
	}

	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
		for (int i = 0; i < handlers.size(); i++)
			if (handler(i).getNotifyEventProperty("ignorableWhitespace"))
				handler(i).ignorableWhitespace(ch, start, length);
	}

	public void processingInstruction(String target, String data) throws SAXException {
		for (int i = 0; i < handlers.size(); i++)
			if (handler(i).getNotifyEventProperty("processingInstruction"))
				handler(i).processingInstruction(target, data);
	}
}
