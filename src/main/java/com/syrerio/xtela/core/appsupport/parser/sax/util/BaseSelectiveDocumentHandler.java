package com.syrerio.xtela.core.appsupport.parser.sax.util;

import java.util.Hashtable;

import org.xml.sax.AttributeList;
import org.xml.sax.DocumentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;

/**
 * A document handler that does nothing, and that tells a DocumentEventMulticaster which
 * events it wants: each event, named as its DocumentHandler method, is sent to it unless
 * setNotifyEventProperty turned it off.
 */
public class BaseSelectiveDocumentHandler implements DocumentHandler {

	private Hashtable notify = new Hashtable();

	public BaseSelectiveDocumentHandler() {
		super();
	}

	public void setNotifyEventProperty(String event, boolean on) {
		notify.put(event, Boolean.valueOf(on));
	}

	public boolean getNotifyEventProperty(String event) {
		Boolean on = (Boolean)notify.get(event);
		return on == null || on.booleanValue();
	}

	public void setDocumentLocator(Locator locator) {
	}

	public void startDocument() throws SAXException {
	}

	public void endDocument() throws SAXException {
	}

	public void startElement(String name, AttributeList atts) throws SAXException {
	}

	public void endElement(String name) throws SAXException {
	}

	public void characters(char[] ch, int start, int length) throws SAXException {
	}

	public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
	}

	public void processingInstruction(String target, String data) throws SAXException {
	}
}
