package com.syrerio.xtela.core.appsupport.parser.sax;

import java.io.IOException;
import java.util.Locale;

import org.xml.sax.AttributeList;
import org.xml.sax.Attributes;
import org.xml.sax.DTDHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.HandlerBase;
import org.xml.sax.helpers.AttributeListImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A lenient HTML parser for the SAX 1 document handlers of the link rewriter, on the NekoHTML
 * scanner. Tags are reported as they are written, neither added nor closed, except that an
 * empty element such as <br/> comes as a start and an end; element and attribute names keep
 * their case, and an end tag comes as endElement("/" + name). The DOCTYPE and comments are not
 * reported. Script and style text comes unchanged; other text comes as HTML source (with &amp;,
 * &lt;, &gt; and characters past ASCII as references).
 */
public class HTMLParser implements Parser {

	private DocumentHandler documentHandler = new HandlerBase();
	private EntityResolver entityResolver;
	private DTDHandler dtdHandler;
	private ErrorHandler errorHandler;

	public void setLocale(Locale locale) throws SAXException {
	}

	public void setEntityResolver(EntityResolver resolver) {
		entityResolver = resolver;
	}

	public void setDTDHandler(DTDHandler handler) {
		dtdHandler = handler;
	}

	public void setDocumentHandler(DocumentHandler handler) {
		documentHandler = handler;
	}

	public void setErrorHandler(ErrorHandler handler) {
		errorHandler = handler;
	}

	public void parse(String systemId) throws SAXException, IOException {
		parse(new InputSource(systemId));
	}

	public void parse(InputSource source) throws SAXException, IOException {
		XMLReader reader = new org.cyberneko.html.parsers.SAXParser();
		reader.setFeature("http://cyberneko.org/html/features/balance-tags", false);
		reader.setProperty("http://cyberneko.org/html/properties/names/elems", "match");
		reader.setProperty("http://cyberneko.org/html/properties/names/attrs", "no-change");
		if (entityResolver != null)
			reader.setEntityResolver(entityResolver);
		if (dtdHandler != null)
			reader.setDTDHandler(dtdHandler);
		if (errorHandler != null)
			reader.setErrorHandler(errorHandler);
		reader.setContentHandler(new DefaultHandler() {
			private boolean raw = false;

			public void setDocumentLocator(Locator locator) {
				documentHandler.setDocumentLocator(locator);
			}

			public void startDocument() throws SAXException {
				documentHandler.startDocument();
			}

			public void endDocument() throws SAXException {
				documentHandler.endDocument();
			}

			public void startElement(String uri, String local, String name, Attributes atts)
				throws SAXException {
				raw = name.equalsIgnoreCase("script") || name.equalsIgnoreCase("style");
				AttributeListImpl list = new AttributeListImpl();
				for (int i = 0; i < atts.getLength(); i++)
					list.addAttribute(atts.getQName(i), atts.getType(i), atts.getValue(i));
				documentHandler.startElement(name, list);
			}

			public void endElement(String uri, String local, String name) throws SAXException {
				raw = false;
				documentHandler.endElement("/" + name);
			}

			public void characters(char[] ch, int start, int length) throws SAXException {
				if (raw) {
					documentHandler.characters(ch, start, length);
					return;
				}
				StringBuffer sb = new StringBuffer();
				for (int i = start; i < start + length; i++) {
					char c = ch[i];
					if (c == '&')
						sb.append("&amp;");
					else if (c == '<')
						sb.append("&lt;");
					else if (c == '>')
						sb.append("&gt;");
					else if (c > 126)
						sb.append("&#").append((int)c).append(';');
					else
						sb.append(c);
				}
				char[] text = sb.toString().toCharArray();
				documentHandler.characters(text, 0, text.length);
			}

			public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
				documentHandler.ignorableWhitespace(ch, start, length);
			}

			public void processingInstruction(String target, String data) throws SAXException {
				documentHandler.processingInstruction(target, data);
			}
		});
		reader.parse(source);
	}
}
