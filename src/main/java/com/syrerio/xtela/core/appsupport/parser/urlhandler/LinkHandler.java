/*
 * Rewrites an HTML page, delivered as SAX 1 parser callbacks, so that its links lead back through
 * a proxy, then sends the result as the servlet response. startElement and endElement write each
 * tag back out into an in-memory buffer. URL-bearing attribute values become proxyURL +
 * "stm_handler/" + scheme/host/path, while other values and buffered script text go through
 * process_url, which rewrites quoted URLs found inside them. Boolean fields shared by the
 * callbacks record whether head, BASE, body, frameset, script or a client-processed select/form
 * have been met. The constructor must run first and endDocument last, since only endDocument
 * writes the buffer out.
 */
package com.syrerio.xtela.core.appsupport.parser.urlhandler;

import com.syrerio.xtela.core.appsupport.parser.sax.util.BaseSelectiveDocumentHandler;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;

import javax.servlet.http.HttpServletResponse;

import org.xml.sax.AttributeList;
import org.xml.sax.SAXException;

/**
 * When the page is marked as the first one, the class also injects a script defining
 * stm_control_win, which opens a small popup, and onLoad or onBeforeUnload attributes that call
 * it. One instance serves one document: the buffer and writer are made in the constructor and the
 * writer is closed in endDocument.
 */
public class LinkHandler extends BaseSelectiveDocumentHandler {

	/**
	 * Set when a BASE element is read from the page or when this handler writes its own BASE tag.
	 * Each place that injects a BASE checks it first, so once it is set no further BASE is
	 * injected.
	 */
	private boolean hasBase = false;
    /**
     * Set at the head start tag. On the first page the body or frameset start uses it to decide
     * whether to close the head itself, because endElement then withholds the page's own closing
     * head tag.
     */
    private boolean hasHead = false;
    /**
     * Set only on the first page, when a meta refresh content attribute is met. The handler
     * injected on body or frameset then becomes onBeforeUnload instead of onLoad, which only takes
     * effect if the meta tag comes before that tag.
     */
    private boolean clientRedir = false;
    /**
     * True between a script start tag and its end tag. During that time characters appends text to
     * scriptCode instead of writing it, so the whole script is rewritten in one piece.
     */
    private boolean inScript = false;
    /**
     * hasBody and hasFrameset let endElement add a body tag with the control-window onLoad at the
     * html end tag when the page had neither.
     */
    private boolean hasBody = false;
    private boolean hasFrameset = false;
    /**
     * Turned on inside a select or form whose event-handler attribute mentions the element's name
     * or "this". While on, value attributes of option and input elements are no longer copied
     * verbatim but go through URL processing. Cleared at the select or form end tag.
     */
    private boolean clientProcessOption = false;

	/**
	 * Script text collected between script start and end tags; it starts empty at each script
	 * start and is cleared after endElement rewrites and writes it.
	 */
	private String scriptCode;
	/**
	 * Page address after normalization and escaping in the constructor. Its part up to the last
	 * '/' is the base for resolving relative links, and its scheme/host/path form goes into
	 * injected BASE tags.
	 */
	private String baseURL;
	/**
	 * Prefix of every rewritten link; it is joined directly to "stm_handler/" with no separator
	 * added.
	 */
	private String proxyURL;
	/**
	 * Only the exact string "1" turns on first-page behaviour: the injected control-window script,
	 * the replaced or added onLoad handler, and the withheld closing head tag.
	 */
	private String isFirstPage;
	/**
	 * scriptStart opens a script element and an HTML comment; scriptEnd defines stm_control_win
	 * and closes both. Any text written between them, such as a page's own onLoad code, runs as
	 * inline script while the page loads.
	 */
	private String scriptStart;
	private String scriptEnd;
	/**
	 * Created with autoflush, but PrintWriter only autoflushes on println, printf and format, so
	 * every callback that prints calls flush itself. endDocument relies on this to read the full
	 * byte count.
	 */
	private PrintWriter writer;
	
	/**
	 * Receives nothing until endDocument, which sets its headers and copies the buffer.
	 */
	HttpServletResponse servletRes;
	/**
	 * Holds the whole rewritten page so its exact length is known for Content-Length before any
	 * byte is sent; 8192 is only the starting capacity and the buffer grows as needed.
	 */
	ByteArrayOutputStream bytes;

	/**
	 * base must not be null, as it is lowercased at once. proxy is used verbatim as the link
	 * prefix, and first is compared with "1" on element events, so a null value makes those
	 * callbacks fail.
	 */
	public LinkHandler(String base, String proxy, String first, HttpServletResponse res) {
        super();

		// true is passed for exactly the four callbacks this class overrides (characters,
		// endDocument, startElement, endElement), and false for start of document, ignorable
		// whitespace and processing instructions.
		setNotifyEventProperty("characters", true);
		setNotifyEventProperty("startDocument", false);
		setNotifyEventProperty("endDocument", true);
		setNotifyEventProperty("startElement", true);
		setNotifyEventProperty("endElement", true);
		setNotifyEventProperty("ignorableWhitespace", false);
		setNotifyEventProperty("processingInstruction", false);

		String url = base;
        //convert http:/ to http:// and https:/ to https://
        if ((url.toLowerCase().startsWith("http:/")) && 
            (!(url.toLowerCase().startsWith("http://")))) {
            url = "http://" + url.substring(6);
        }
        if ((url.toLowerCase().startsWith("https:/")) && 
            (!(url.toLowerCase().startsWith("https://")))) {
            url = "https://" + url.substring(7);
        }
		if (url.lastIndexOf('/') <= 7)
			url = url + "/";
		baseURL = encodeURL(url);
		System.out.println("base="+base+",this.baseURL="+baseURL);
		
		proxyURL = proxy;
		System.out.println("proxyURL="+proxyURL);

		isFirstPage = first;
		System.out.println("isFirstPage="+isFirstPage);

		// All output goes to this buffer, not to the response, until endDocument.
		bytes = new ByteArrayOutputStream(8192);
		writer = new PrintWriter(bytes, true);
		servletRes = res;
		
		// The popup call opens a 600 by 100 window named stm_win without scrollbars. The function
		// definition comes after any text inserted between the two halves, which works because
		// function declarations in a script block are hoisted.
		scriptStart = new String("<script language=\"javascript\">\n<!--\n");
		scriptEnd = new String("\nfunction stm_control_win(url){\n"+
		"popupWin =\nwindow.open(url,'stm_win','width=600,height=100,scrollbars=no') }\n"+
		"// -->\n"+"</script>\n");
	}

	/**
	 * Writes the start tag back out, with each attribute rewritten to a proxy URL, passed through
	 * process_url, or copied verbatim. It also adds any injected BASE, script, closing head tag or
	 * control-window handler.
	 */
	public void startElement(String name, AttributeList attrList)
		throws SAXException {
		
		System.out.println("startElement, name="+name);
		int count;
		String href=null;
				
		// href collects, separated by spaces, the attribute names that carry a URL for this
		// element. An attribute counts as one when its lowercased, trimmed name occurs anywhere in
		// this string. Elements not listed keep href null, so all their attribute values take the
		// copy path.
		if (name.equalsIgnoreCase("a")) {
			href = new String("href");			
		} else if (name.equalsIgnoreCase("area")) {
			href = new String("href");
		} else if (name.equalsIgnoreCase("base")) {
            hasBase = true;
			href = new String("href");
		} else if (name.equalsIgnoreCase("frame")) {
			href = new String("src");
		} else if (name.equalsIgnoreCase("iframe")) {
            href = new String("src");
        } else if (name.equalsIgnoreCase("blockquote")) {
            href = new String("cite");
        } else if (name.equalsIgnoreCase("del")) {
            href = new String("cite");
        } else if (name.equalsIgnoreCase("form")) {
            href = new String("action script");
        } else if (name.equalsIgnoreCase("isindex")) {
            href = new String("action href");
        } else if (name.equalsIgnoreCase("ins")) {
            href = new String("cite");
        } else if (name.equalsIgnoreCase("link")) {
            href = new String("href");
        } else if (name.equalsIgnoreCase("q")) {
            href = new String("cite");
        } else if (name.equalsIgnoreCase("option")) {     
            href = new String("value");
        } else if (name.equalsIgnoreCase("img")) {
            href = new String("src ismap dynsrc lowsrc");
		} else if (name.equalsIgnoreCase("input")) {
			// Only an image-type input gets its src treated as a URL, with the type looked up
			// under both a lowercase and an uppercase name. Other inputs leave href null.
			if ((attrList.getValue("type") != null)&&(attrList.getValue("type").equalsIgnoreCase("image"))||
			(attrList.getValue("TYPE") != null)&&(attrList.getValue("TYPE").equalsIgnoreCase("image"))) {
				href  = new String("src");
			}
		} else if (name.equalsIgnoreCase("body")) {
            hasBody = true;
            href  = new String("background");
        } else if (name.equalsIgnoreCase("frameset")) {
            hasFrameset = true;
        } else if (name.equalsIgnoreCase("head")) {
            hasHead = true;
        } else if (name.equalsIgnoreCase("applet")){
		    // Without a codebase, code and src are rewritten; with one, codebase and src are, and
		    // code stays relative to it. The object branch below makes the same choice between
		    // code and codebase.
		    if((attrList.getValue("codebase") == null)&&(attrList.getValue("CODEBASE") == null))
			{
				href  = new String("code src");
			}
			else
			{
				href  = new String("codebase src");
			}
		} else if (name.equalsIgnoreCase("object")){
			if((attrList.getValue("codebase") == null)&&(attrList.getValue("CODEBASE") == null))
			{	
				href  = new String("code classid archive data");
			}
			else
			{
				href  = new String("codebase classid archive data");
			}
		} else if (name.equalsIgnoreCase("bgsound")){
			href  = new String("src");
		} else if (name.equalsIgnoreCase("embed")){
			href  = new String("src pluginspage href");		
		} else if (name.equalsIgnoreCase("fig")){
			href  = new String("src");
		} else if (name.equalsIgnoreCase("h1")){
			href  = new String("src");
		} else if (name.equalsIgnoreCase("h2")){
			href  = new String("src");
		} else if (name.equalsIgnoreCase("h3")){
			href  = new String("src");
		} else if (name.equalsIgnoreCase("h4")){
			href  = new String("src");
		} else if (name.equalsIgnoreCase("h5")){
			href  = new String("src");
		} else if (name.equalsIgnoreCase("h6")){
			href  = new String("src");
		} else if (name.equalsIgnoreCase("hr")){
			href  = new String("src");
		} else if (name.equalsIgnoreCase("li")){
			href  = new String("src");
		} else if (name.equalsIgnoreCase("note")){
			href  = new String("src");
		} else if (name.equalsIgnoreCase("overlay")){
			href  = new String("src imagemap");
		} else if (name.equalsIgnoreCase("select")){
			href  = new String("src");
		} else if (name.equalsIgnoreCase("ul")){
			href  = new String("src");
		} else if (name.equalsIgnoreCase("droplet")){
			href  = new String("bean");
		} else if (name.equalsIgnoreCase("script")){
			href  = new String("src");
			inScript = true;
			scriptCode = new String();
		}
				
		try {
			if ((name.equalsIgnoreCase("script"))&&(!hasBase)){
                System.out.println("Add BASE tag before script tag!!! here");
				String tempURL = new String();
                // The "://" or ":/" after the scheme turns into a single '/', giving
                // scheme/host/path. A baseURL with another scheme leaves tempURL empty, so the
                // BASE points at proxyURL + "stm_handler/" itself.
                if (baseURL.startsWith("http://")) {
                    tempURL = "http/"+baseURL.substring(7);
				} else if (baseURL.startsWith("http:/")) {
                    tempURL = "http/"+baseURL.substring(6);
				} else if (baseURL.startsWith("https://")) {
                    tempURL = "https/"+baseURL.substring(8);
				} else if (baseURL.startsWith("https:/")) {
                    tempURL = "https/"+baseURL.substring(7);
				}
                // With no '/' after the host, such as "http/host" whose last '/' is at index 4,
                // "/index.html" is appended, giving "http/host/index.html".
                if (((tempURL.startsWith("https/")) && (tempURL.lastIndexOf('/') == 5)) ||
                    ((tempURL.startsWith("http/")) && (tempURL.lastIndexOf('/') == 4))) {
                    tempURL = tempURL + "/index.html";
				}
				writer.print("<BASE HREF=\""+proxyURL+"stm_handler/"+tempURL+"\">");

                hasBase = true;
			}
			
			// first page: insert the control window script before body/frameset
			if ((isFirstPage.equals("1")) &&
				((name.equalsIgnoreCase("body"))||(name.equalsIgnoreCase("frameset")))) {				
				// The page's own onLoad code, under either spelling, is placed between the two
				// script halves so it still runs while the page loads. The attribute itself is
				// replaced further down.
				String onLoadValue = "";
				if (((onLoadValue = attrList.getValue("onLoad")) == null) && 
					((onLoadValue = attrList.getValue("onload")) == null) )
				{
					writer.print(scriptStart+scriptEnd);
				}
				else{
					writer.print(scriptStart+onLoadValue+scriptEnd);
				}

                // If a head start tag was seen, the head is closed here, after the script and any
                // BASE, so both end up inside it. This pairs with endElement withholding the
                // page's own closing head tag on the first page.
                if (hasHead) {
                    if (!hasBase) {
                        String tempURL = new String();
                        if (baseURL.startsWith("http://")) {
                            tempURL = "http/"+baseURL.substring(7);
                        } else if (baseURL.startsWith("http:/")) {
                            tempURL = "http/"+baseURL.substring(6);
                        } else if (baseURL.startsWith("https://")) {
                            tempURL = "https/"+baseURL.substring(8);
                        } else if (baseURL.startsWith("https:/")) {
                            tempURL = "https/"+baseURL.substring(7);
                        }
                        if (((tempURL.startsWith("https/")) && (tempURL.lastIndexOf('/') == 5)) ||
                            ((tempURL.startsWith("http/")) && (tempURL.lastIndexOf('/') == 4))) {
                            tempURL = tempURL + "/index.html";
                        }
                        writer.print("<BASE HREF=\""+proxyURL+"stm_handler/"+tempURL+"\">");

                        hasBase = true;
                    }
                    writer.print("</HEAD>");            
                }
			}

			// The element name is written as received and attribute names follow as received. Each
			// value is re-quoted by the branches below: in double quotes, or in single quotes when
			// the value holds a double quote.
			writer.print("<"+name);
			System.out.println("number of attribute(s): "+attrList.getLength());
			// Set when an onLoad on body or frameset has been replaced, so no second handler is
			// appended after the last attribute.
			boolean hasEventHandled = false;
			for (count = 0; count < attrList.getLength(); count++) {			
				String attrName = attrList.getName(count);
				String attrValue = attrList.getValue(count);
				System.out.println("attribute("+count+"): "+attrName+"="+attrValue);
				//if element name is select/form and its name (or "this") appears in any event handler, the
				//values are used by client-side logic, so the value attributes get processed; otherwise they
				//are copied unchanged.
				if (((name.equalsIgnoreCase("select"))||(name.equalsIgnoreCase("form")))){
					// Detection example: in <select name="s" onchange="go(s.value)"> the onchange
					// value contains "s", so option values that follow are processed until the
					// select end tag. The check is a plain substring test on the handler text,
					// with the name looked up as "name" or "NAME".
					String tempName = "";
					if (((tempName = attrList.getValue("name")) != null)
					||((tempName = attrList.getValue("NAME")) != null)){
						if (attrName.toLowerCase().trim().startsWith("on")){
							if (attrValue.indexOf(tempName) != -1||attrValue.indexOf("this") != -1){
								clientProcessOption = true;								
							}
						}
					}	
				}
				// The element name cannot be null here, since earlier equalsIgnoreCase calls on it
				// would have thrown. A space therefore precedes every attribute except the first
				// one of an empty-named element.
				if ((name != null)&&(name.length() != 0)||(count != 0)) {
					writer.print(" "+attrName);
				} else {
					writer.print(attrName);
				}
				
				// meta refresh: rewrite the target URL to point to the proxy
				if (name.equalsIgnoreCase("meta")){			
					if (((attrList.getValue("http-equiv") != null)
					&&(attrList.getValue("http-equiv").equalsIgnoreCase("refresh")))||
					((attrList.getValue("HTTP-EQUIV") != null)
					&&(attrList.getValue("HTTP-EQUIV").equalsIgnoreCase("refresh")))) {	
						if (attrName.equalsIgnoreCase("content")){
							// clientRedir is set for any refresh content on the first page,
							// whether the value is rewritten or not.
							if (isFirstPage.equals("1")){
								clientRedir = true;
							}
							if (attrValue.indexOf("http") != -1 && attrValue.indexOf("/stm_handler/") == -1){
								int beginHTTPIndex = 0;
								beginHTTPIndex = attrValue.indexOf("http");
								String temp = attrValue.substring(beginHTTPIndex)	;
								String temp2 = temp.substring(0, temp.indexOf("://"));
								String temp3 = temp.substring(temp.indexOf("://")+2);
								String new_url = temp2+temp3;
								if(attrValue.indexOf('"') == -1) {
									writer.print("=\"");
								}
								else {
									writer.print("='");
								}
								writer.print(attrValue.substring(0, beginHTTPIndex) + proxyURL+"stm_handler/"+new_url);
								if(attrValue.indexOf('"') == -1) {
									writer.print("\"");
								}
								else {
									writer.print("'");
								}
							}
							// a relative, delay-only or already proxied value is copied unchanged
							else if(attrValue.indexOf('"') == -1) {
								writer.print("=\""+attrValue+"\"");
							}
							else {
								writer.print("='"+attrValue+"'");
							}
							// the redirect is handled, skip the remaining processing
							continue;						
						}
					}
				} else if ((isFirstPage.equals("1")) &&
						((name.equalsIgnoreCase("body"))||(name.equalsIgnoreCase("frameset"))) && (attrName.equalsIgnoreCase("onLoad")) ) {
					hasEventHandled = true;
					writer.print("='javascript:stm_control_win(\""+proxyURL+"stm_handler?panel=1\")'");
					continue;
				}
												
				// The copy path is taken in several cases: attributes that are not URL attributes
				// of this element, and values already routed through the proxy. It also covers
				// option values with neither '/' nor '.', and option or input values outside a
				// client-processed select/form. mailto, ftp, gopher, telnet, news, nntp and wais
				// links take it too, as do values is_process_necessary rejects, such as
				// "page.html". Only the rest are fully qualified and rewritten below.
				if ((href == null)||(href.indexOf(attrName.toLowerCase().trim()) == -1)||
					(attrValue.indexOf("/stm_handler/") != -1)||
					((name.equalsIgnoreCase("option")) 
						&& attrName.equalsIgnoreCase("value") && 
						(attrValue.indexOf('/') == -1) &&
						(attrValue.indexOf('.') == -1))||
					((name.equalsIgnoreCase("option")) 
						&& attrName.equalsIgnoreCase("value") && !clientProcessOption)||
						((name.equalsIgnoreCase("input")) 
						&& attrName.equalsIgnoreCase("value") && !clientProcessOption)||
					(attrValue.startsWith("mailto:"))||(attrValue.startsWith("ftp://"))||
					(attrValue.startsWith("gopher://"))||(attrValue.startsWith("telnet://"))||
					(attrValue.startsWith("news:"))||(attrValue.startsWith("nntp://"))||
					(attrValue.startsWith("wais://"))||(!is_process_necessary(attrValue))
				){
					// option and input values outside a client-processed select/form are written
					// verbatim, without any URL scanning.
					if (((name.equalsIgnoreCase("option"))||(name.equalsIgnoreCase("input"))) 
						&& attrName.equalsIgnoreCase("value") && !clientProcessOption)
					{
						// values not used by client-side logic are copied unchanged
						if(attrValue.indexOf('"') == -1) {
							writer.print("=\""+attrValue+"\"");
						}
						else {
							writer.print("='"+attrValue+"'");
						}
					}					
					else {
						// Other copy-path values are wrapped in double quotes, or single quotes
						// when they contain a double quote, unless already quoted. They are then
						// scanned by process_url, whose patterns all begin with a quote character.
						// Thus a non-URL attribute like data="/a.html" is still routed through the
						// proxy, and onclick="location='/x'" has its inner '/x' rewritten.
						if(attrValue.indexOf('"') == -1) {
                            if (!(((attrValue.startsWith("\""))&&(attrValue.endsWith("\"")))||
                                ((attrValue.startsWith("'")) && (attrValue.endsWith("'"))))) {
                                writer.print("="+process_url("\""+attrValue+"\""));
                            } else {
                                writer.print("="+process_url(attrValue));
                            }
						}
						else {
                            if (!(((attrValue.startsWith("\""))&&(attrValue.endsWith("\"")))||
                                ((attrValue.startsWith("'"))&&(attrValue.endsWith("'"))))) {
                                writer.print("="+process_url("'"+attrValue+"'"));                         
                            } else {
					            writer.print("="+process_url(attrValue));
                            }
						}
					}
				} else {					
					String tmpUrl = fully_qualify_URL(attrValue); 
					// turn scheme://host into scheme/host for the proxy path
					String temp2 = tmpUrl.substring(0, tmpUrl.indexOf("://"));
					String temp3 = tmpUrl.substring(tmpUrl.indexOf("://")+2);
					String new_url = temp2+temp3;
					if(attrValue.indexOf('"') == -1) {
						writer.print("=\"");
					}
					else {
						writer.print("='");
					}
					writer.print(proxyURL+"stm_handler/"+new_url);
					if(attrValue.indexOf('"') == -1) {
						writer.print("\"");
					}
					else {
						writer.print("'");
					}
				}
				// first page: add the handler that opens the control window
				if ((isFirstPage.equals("1")) && (count == attrList.getLength()-1) &&
					(!hasEventHandled) && ((name.equalsIgnoreCase("body"))||(name.equalsIgnoreCase("frameset")))) {
					// This runs only on the last attribute and only if onLoad was not replaced.
					// After a refresh on the first page, onBeforeUnload is used instead of onLoad.
					if (!clientRedir) {
						writer.print(" onLoad='javascript:stm_control_win(\""+proxyURL+"stm_handler?panel=1\")'");
					} else {
						writer.print(" onBeforeUnload='javascript:stm_control_win(\""+proxyURL+"stm_handler?panel=1\")'");
					}
				}
			}			
			// first page: add the handler that opens the control window
			if ((isFirstPage.equals("1")) && (attrList.getLength() == 0) && 
					((name.equalsIgnoreCase("body"))||(name.equalsIgnoreCase("frameset")))) {
				// Same handler choice as inside the loop, needed because an element with no
				// attributes never runs the loop body.
				if (!clientRedir) {
					writer.print(" onLoad='javascript:stm_control_win(\""+proxyURL+"stm_handler?panel=1\")'");
				} else {
					writer.print(" onBeforeUnload='javascript:stm_control_win(\""+proxyURL+"stm_handler?panel=1\")'");
				}
			}		
			// The tag is closed and flushed at once so the buffer size stays current.
			writer.print(">");
			writer.flush();			
		} catch (Exception e) {
			// Any failure while writing or rewriting surfaces as this SAXException. This includes
			// the index exception raised when fully_qualify_URL returns an empty string.
			throw new SAXException("In startElement.name="+name);
		}
	}

	/**
	 * End tag names arrive with their leading slash, such as "/script", which is why they are
	 * compared that way and why "<"+name+">" produces a closing tag.
	 */
	public void endElement(String name) throws SAXException {
		System.out.println("endElement, name="+name);
                
        String tempBase = new String();

		// Leaving a select or form ends client processing of option and input values.
		if ((name.equalsIgnoreCase("/select"))||(name.equalsIgnoreCase("/form"))){
			clientProcessOption = false;
		}	
               
		try {
			// The buffered script text is rewritten as one string and written before the closing
			// script tag, which the write further down adds.
			if (name.equalsIgnoreCase("/script")) {
				inScript = false;
				if ((scriptCode != null) && 
					(scriptCode.length() != 0)) 
				{
					try {
						writer.print(process_url(scriptCode));
						writer.flush();
					} catch (Exception e) {
						throw new SAXException(e);
					}
					scriptCode = "";
				}
			} else if ((name.equalsIgnoreCase("/head")) &&(!hasBase) &&
                (!isFirstPage.equals("1"))) {
                if (baseURL.startsWith("http://")) {
                    tempBase = "http/"+baseURL.substring(7);
                } else if (baseURL.startsWith("http:/")) {
                    tempBase = "http/"+baseURL.substring(6);
                } else if (baseURL.startsWith("https://")) {
                    tempBase = "https/"+baseURL.substring(8);
                } else if (baseURL.startsWith("https:/")) {
                    tempBase = "https/"+baseURL.substring(7);
                }
                if (((tempBase.startsWith("https/")) && (tempBase.lastIndexOf('/') == 5)) ||
                    ((tempBase.startsWith("http/")) && (tempBase.lastIndexOf('/') == 4))) {
                    tempBase = tempBase + "/index.html";
                }
                writer.print("<BASE HREF=\""+proxyURL+"stm_handler/"+tempBase+"\">");

                hasBase = true;
			} else if ((name.equalsIgnoreCase("/html")) && 
                (!hasBody) && (!hasFrameset)) {
				writer.print(scriptStart+scriptEnd);
				writer.print("<body onLoad='javascript:stm_control_win(\"" + proxyURL +
					"stm_handler?panel=1\")'>");
			}
			// On the first page the closing head tag is withheld, since startElement writes one
			// before body or frameset.
			if (!(name.equalsIgnoreCase("/head") && 
				  isFirstPage.equals("1"))) {
				writer.print("<"+name+">");
				writer.flush();
			}

		} catch (Exception e) {
			throw new SAXException(e);
		}
	}

	/**
	 * Text inside a script is accumulated for endElement; all other text is written straight to
	 * the buffer as received, with no escaping added.
	 */
	public void characters(char[] data, int start, int length) throws SAXException {

		if (inScript) {
			scriptCode = scriptCode + (new String(data, start, length));
		} else {
			try {
				writer.print(new String(data, start, length));
				writer.flush();
			} catch (Exception e) {
				throw new SAXException(e);
			}
		}
	}

	/**
	 * Sets the type to text/html and Content-Length to the buffered size, then copies the buffer
	 * to the response output stream. The writer encodes characters to bytes, so the length counts
	 * bytes, not characters. A failure while sending is logged and rethrown, and the writer is
	 * closed only after a successful copy.
	 */
	public void endDocument() throws SAXException {
		System.out.println("The end of document, resp contentLength="+bytes.size());   
		servletRes.setContentType("text/html");
		servletRes.setContentLength(bytes.size());
		try {
			bytes.writeTo(servletRes.getOutputStream());			
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Error sending to the client");
			throw new SAXException(e);
		}
		writer.close();
	}
	
	/**
	 * Rewrites quoted URLs inside a piece of text, such as a wrapped attribute value or a script,
	 * to go through the proxy. A first pass replaces protocol-plus-host expressions with their
	 * trailing path. A second pass repeatedly finds the earliest quoted absolute or relative URL,
	 * rewrites it if is_processable allows, and continues after it. Text without such patterns is
	 * returned unchanged.
	 */
	public String process_url(String inStr) {	
		String rVal = new String();
		int nextSearchPos = 0;
        int firstHTTPtoIgnore = 0;
        int firstHTTPStoIgnore = 0;
        int firstHTTP1toIgnore = 0;
        int firstHTTPS1toIgnore = 0;
        int firstCtoIgnore = 0;
        boolean greaterEAhead = false;     
        boolean lessLAhead = false;     
        boolean greaterThanAhead = false;     
        boolean lessThanAhead = false;     
        int firstAmpersandtoIgnore = 0;
		int nextSearchPos1 = 0;
		int nextSearchPos2 = 0;
		int nextSearchPos3 = 0;
		int nextSearchPos4 = 0;
		int nextSearchPos5 = 0;
		String oldStr = new String();
		System.out.println("In process_url in LinkHandler, inStr="+inStr);
		// first pass: values built as x.protocol + "//" + x.host + url keep only the trailing url part
        while (true) {
			// The text is cut at each '=': a segment runs from one '=' up to the character before
			// the next, and nextSearchPos then moves onto that next '='. Each '=' therefore starts
			// exactly one segment, and the last one, with no '=' after it, goes to the else
			// branch.
			int iOfEquals = inStr.substring(nextSearchPos).indexOf("=");
			// Since nextSearchPos always lands on an '=', this is reached only when the input has
			// no '=' at all, and then the input passes this pass unchanged.
			if (iOfEquals == -1 ) {
				// there are no more '=' signs
				rVal = inStr;
				break;
			}
            int iOfEquals2 = inStr.substring(nextSearchPos+iOfEquals+1).indexOf("=");
            if (iOfEquals2 != -1) {
                // we have a pair of equals, look to see if one of them is for a string name ending in .protocol
				System.out.println("Looking at:"+inStr.substring(nextSearchPos+iOfEquals,
					nextSearchPos+iOfEquals+iOfEquals2+1));
                // The segment must hold ".protocol", then '+', a quoted "//", '+', ".host" and
                // '+', each searched after the previous match. Example: x = location.protocol +
                // "//" + location.host + "/p.html"; y=1.
                int iProtocolLoc = inStr.substring(nextSearchPos+iOfEquals,
                    nextSearchPos+iOfEquals+iOfEquals2+1).indexOf(".protocol");
                boolean rewritten = false;
                if (iProtocolLoc != -1) {
                    String testField = inStr.substring(nextSearchPos+iOfEquals+1,
                        nextSearchPos+iOfEquals+iProtocolLoc+1);
                    testField = testField.trim();
                    testField += "href";
                    // next look for + "//" + .host + in that part
                    int i1 = inStr.substring(nextSearchPos+iOfEquals+iProtocolLoc,
                        nextSearchPos+iOfEquals+iOfEquals2+1).indexOf("+");
                    if (i1 != -1) {
                        int i2 = inStr.substring(nextSearchPos+iOfEquals+iProtocolLoc+i1,
                            nextSearchPos+iOfEquals+iOfEquals2+1).indexOf("\"//\"");
                        if (i2 != -1) {
                            int i3 = inStr.substring(nextSearchPos+iOfEquals+iProtocolLoc+i1+i2,
                                nextSearchPos+iOfEquals+iOfEquals2+1).indexOf("+");
                            if (i3 != -1) {
                                int i4 = inStr.substring(nextSearchPos+iOfEquals+iProtocolLoc+i1+i2+i3,
                                    nextSearchPos+iOfEquals+iOfEquals2+1).indexOf(".host");
                                if (i4 != -1) {
                                    int i5 = inStr.substring(nextSearchPos+iOfEquals+iProtocolLoc+i1+i2+
                                        i3+i4,
                                        nextSearchPos+iOfEquals+iOfEquals2+1).indexOf("+");
                                    if (i5 != -1) {
                                        // testVal is the text after the last of those '+' signs,
                                        // up to the next '=', trimmed. In the example the first
                                        // segment becomes x ="/p.html"; y, and the final "=1" is
                                        // copied after it, giving x ="/p.html"; y=1.
                                        String testVal = inStr.substring(nextSearchPos+iOfEquals+iProtocolLoc+i1+i2+
                                            i3+i4+i5+1,
                                            nextSearchPos+iOfEquals+iOfEquals2+1);
                                        testVal = testVal.trim();
                                        // testVal is the URL
					                    rVal += inStr.substring(nextSearchPos, nextSearchPos+iOfEquals+1)+testVal;
                                        rewritten = true;
                                    }
                                }
                            }
                        }
                    }
                }
                // Segments without the full pattern are copied unchanged.
                if (!rewritten) {
                    rVal +=  inStr.substring(nextSearchPos, nextSearchPos+iOfEquals+iOfEquals2+1);
                }              
                nextSearchPos+=iOfEquals+iOfEquals2+1;      
            } else {
                // last '=': look for .protocol in the rest
			 	System.out.println("Looking at last part:"+inStr.substring(nextSearchPos+iOfEquals));
                // The last segment runs to the end of the text and is checked for the same
                // pattern.
                int iProtocolLoc = inStr.substring(nextSearchPos+iOfEquals).indexOf(".protocol");
                boolean rewritten = false;
                if (iProtocolLoc != -1) {
                    String testField = inStr.substring(nextSearchPos+iOfEquals+1,
                        nextSearchPos+iOfEquals+iProtocolLoc+1);
                    testField = testField.trim();
                    testField += "href";
                    // next look for + "//" + .host + in the rest
                    int i1 = inStr.substring(nextSearchPos+iOfEquals+iProtocolLoc).indexOf("+");
                    if (i1 != -1) {
                        int i2 = inStr.substring(nextSearchPos+iOfEquals+iProtocolLoc+i1).indexOf("\"//\"");
                        if (i2 != -1) {
                            int i3 = inStr.substring(nextSearchPos+iOfEquals+iProtocolLoc+i1+i2).indexOf("+");
                            if (i3 != -1) {
                                int i4 = inStr.substring(nextSearchPos+iOfEquals+iProtocolLoc+i1+i2+i3).indexOf(".host");
                                if (i4 != -1) {
                                    int i5 = inStr.substring(nextSearchPos+iOfEquals+iProtocolLoc+i1+i2+
                                        i3+i4).indexOf("+");
                                    if (i5 != -1) {
                                        String testVal = inStr.substring(nextSearchPos+iOfEquals+iProtocolLoc+i1+i2+
                                            i3+i4+i5+1);
                                        testVal = testVal.trim();
                                        // testVal is the URL
					                    rVal += inStr.substring(nextSearchPos, nextSearchPos+iOfEquals+1)+testVal;
                                        rewritten = true;
                                    }
                                }
                            }
                        }
                    }
                }
                if (!rewritten) {
                    rVal += inStr.substring(nextSearchPos);
                }
                // yes, we are done here
                break;
            }
		}
		nextSearchPos = 0;
		nextSearchPos1 = 0;
		nextSearchPos2 = 0;
		nextSearchPos3 = 0;
		nextSearchPos4 = 0;
		nextSearchPos5 = 0;
        firstHTTPtoIgnore = 0;
        firstHTTPStoIgnore = 0;
        firstHTTP1toIgnore = 0;
        firstHTTPS1toIgnore = 0;
        firstCtoIgnore = 0;
        firstAmpersandtoIgnore = 0;
        greaterEAhead = false;     
        lessLAhead = false;     
        greaterThanAhead = false;     
        lessThanAhead = false;     
		// oldStr holds the first-pass result and rVal restarts empty for the second pass, which
		// reads only oldStr.
		oldStr = rVal;
		rVal = new String();
		if (!(inStr.equals(oldStr))) {
			System.out.println("input="+oldStr);
		}
		// second pass: rewrite quoted absolute and relative URLs to go through the proxy
        while (true) {
			// Each round finds, from nextSearchPos, the earliest start of a quoted URL. That is
			// either an absolute one (http or https, one or two slashes, either quote) or a
			// relative one starting with "/", "../" or "./". The branch below depends on which
			// pattern sits at that position.
			int foundTheNextQuoteStart = -1;
			int iOfQuotedHttpPic = oldStr.substring(nextSearchPos).indexOf("\"http://");
			if (iOfQuotedHttpPic != -1) {
				foundTheNextQuoteStart = iOfQuotedHttpPic;
			}
			int iOfQuotedHttpsPic = oldStr.substring(nextSearchPos).indexOf("\"https://");
			if ((iOfQuotedHttpsPic != -1) && (
			(foundTheNextQuoteStart == -1)||(iOfQuotedHttpsPic < foundTheNextQuoteStart))) {
				foundTheNextQuoteStart = iOfQuotedHttpsPic;
			}
			int iOfQuoted = oldStr.substring(nextSearchPos).indexOf("'/");
			if ((iOfQuoted != -1) && (
			(foundTheNextQuoteStart == -1)||(iOfQuoted<foundTheNextQuoteStart))){
				foundTheNextQuoteStart = iOfQuoted;
			}
			int iOfQuote = oldStr.substring(nextSearchPos).indexOf("\"/");
			if ((iOfQuote != -1) && (
			(foundTheNextQuoteStart == -1)||(iOfQuote<foundTheNextQuoteStart))){
				foundTheNextQuoteStart = iOfQuote;
			}
			int iOfQuote2 = oldStr.substring(nextSearchPos).indexOf("\"http:/");
			if ((iOfQuote2 != -1) && (iOfQuote2 != iOfQuotedHttpPic) && (
			(foundTheNextQuoteStart == -1)||(iOfQuote2<foundTheNextQuoteStart))){
				foundTheNextQuoteStart = iOfQuote2;
			}
			int iOfQuote3 = oldStr.substring(nextSearchPos).indexOf("\"https:/");
			if ((iOfQuote3 != -1) && (iOfQuote3 != iOfQuotedHttpsPic) && (
			(foundTheNextQuoteStart == -1)||(iOfQuote3<foundTheNextQuoteStart))){
				foundTheNextQuoteStart = iOfQuote3;
			}
			int iOfQuote2a = oldStr.substring(nextSearchPos).indexOf("'http://");
			if ((iOfQuote2a != -1) && (
			(foundTheNextQuoteStart == -1)||(iOfQuote2a<foundTheNextQuoteStart))){
				foundTheNextQuoteStart = iOfQuote2a;
			}
			int iOfQuote3a = oldStr.substring(nextSearchPos).indexOf("'https://");
			if ((iOfQuote3a != -1) && (
			(foundTheNextQuoteStart == -1)||(iOfQuote3a<foundTheNextQuoteStart))){
				foundTheNextQuoteStart = iOfQuote3a;
			}
			int iOfQuote4 = oldStr.substring(nextSearchPos).indexOf("'http:/");
			if ((iOfQuote4 != -1) && (iOfQuote4 != iOfQuote2a) && (
			(foundTheNextQuoteStart == -1)||(iOfQuote4<foundTheNextQuoteStart))){
				foundTheNextQuoteStart = iOfQuote4;
			}
			int iOfQuote5 = oldStr.substring(nextSearchPos).indexOf("'https:/");
			if ((iOfQuote5 != -1) && (iOfQuote5 != iOfQuote3a) && (
			(foundTheNextQuoteStart == -1)||(iOfQuote5<foundTheNextQuoteStart))){
				foundTheNextQuoteStart = iOfQuote5;
			}
			int iOfQuote6 = oldStr.substring(nextSearchPos).indexOf("'../");
			if ((iOfQuote6 != -1) && (
			(foundTheNextQuoteStart == -1)||(iOfQuote6<foundTheNextQuoteStart))){
				foundTheNextQuoteStart = iOfQuote6;
			}
			int iOfQuote7 = oldStr.substring(nextSearchPos).indexOf("\"../");
			if ((iOfQuote7 != -1) && (
			(foundTheNextQuoteStart == -1)||(iOfQuote7<foundTheNextQuoteStart))){
				foundTheNextQuoteStart = iOfQuote7;
			}
			int iOfQuote8 = oldStr.substring(nextSearchPos).indexOf("'./");
			if ((iOfQuote8 != -1) && (
			(foundTheNextQuoteStart == -1)||(iOfQuote8<foundTheNextQuoteStart))){
				foundTheNextQuoteStart = iOfQuote8;
			}
			int iOfQuote9 = oldStr.substring(nextSearchPos).indexOf("\"./");
			if ((iOfQuote9 != -1) && (
			(foundTheNextQuoteStart == -1)||(iOfQuote9<foundTheNextQuoteStart))){
				foundTheNextQuoteStart = iOfQuote9;
			}
			if (foundTheNextQuoteStart == -1) {
				// there are no more quoted URLs
				rVal += oldStr.substring(nextSearchPos);
				System.out.println("In process_url in LinkHandler, rVal="+rVal);
				return rVal;	
			}
			
			if ((foundTheNextQuoteStart == iOfQuotedHttpPic) &&  (iOfQuotedHttpPic!=-1)) {
				int endQuote = oldStr.substring(nextSearchPos+foundTheNextQuoteStart+1).indexOf('"');
				if (endQuote != -1) {
					// this string is the url
					if ((is_processable(oldStr.substring(nextSearchPos+foundTheNextQuoteStart,
					nextSearchPos+foundTheNextQuoteStart+endQuote+1)))&&
					(true)) 
					{
					 	rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart)+"\""+proxyURL+
							"stm_handler/http/"+oldStr.substring(nextSearchPos+foundTheNextQuoteStart+"\"http://".length(),
							nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					} else {
						// just copy the string and get on.
						rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					}
					nextSearchPos+=foundTheNextQuoteStart+endQuote+1;
				} else {
					// the HTML is broken.  Return what we have gotten so far.
					rVal += oldStr.substring(nextSearchPos);
					System.out.println("In process_url in LinkHandler with broken HTML, rVal="+rVal);
					return rVal;
				}
			} else if ((foundTheNextQuoteStart == iOfQuotedHttpsPic) &&  (iOfQuotedHttpsPic!=-1)) {
				int endQuote = oldStr.substring(nextSearchPos+foundTheNextQuoteStart+1).indexOf('"');
				if (endQuote != -1) {
					// this string is the url
					if ((is_processable(oldStr.substring(nextSearchPos+foundTheNextQuoteStart,
					nextSearchPos+foundTheNextQuoteStart+endQuote+1)))&&
					(true)) 
					{
					 	rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart)+"\""+proxyURL+
							"stm_handler/https/"+oldStr.substring(nextSearchPos+foundTheNextQuoteStart+"\"https://".length(),
							nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					} else {
						// just copy the string and get on.
						rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					}
					nextSearchPos+=foundTheNextQuoteStart+endQuote+1;
				} else {
					// the HTML is broken.  Return what we have gotten so far.
					rVal += oldStr.substring(nextSearchPos);
					System.out.println("In process_url in LinkHandler with broken HTML, rVal="+rVal);
					return rVal;
				}
			} else if (((foundTheNextQuoteStart == iOfQuoted) || (foundTheNextQuoteStart == iOfQuote6) ||
			(foundTheNextQuoteStart == iOfQuote8))&&
			(iOfQuoted != -1 || iOfQuote6 != -1 || iOfQuote8 != -1)) {
				int endQuote = oldStr.substring(nextSearchPos+foundTheNextQuoteStart+1).indexOf('\'');
				if (endQuote != -1) {
					// this string is the url
					if ((is_processable(oldStr.substring(nextSearchPos+foundTheNextQuoteStart,
					nextSearchPos+foundTheNextQuoteStart+endQuote+1)))&&
					(!oldStr.substring(nextSearchPos,
					nextSearchPos+foundTheNextQuoteStart).trim().endsWith("+")))
					{
						String temp = fully_qualify_URL(oldStr.substring(nextSearchPos+foundTheNextQuoteStart+1, 
							nextSearchPos+foundTheNextQuoteStart+endQuote+1));
						String temp2 = temp.substring(0, temp.indexOf("://"));
						String temp3 = temp.substring(temp.indexOf("://")+2);
						String new_url = temp2+temp3;
						rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart)+"'"+proxyURL+
							"stm_handler/"+new_url;
					} else {
						// just copy the string and get on.
						rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					}
					nextSearchPos+=foundTheNextQuoteStart+endQuote+1;
				} else {
					// the HTML is broken.  Return what we have gotten so far.
					rVal += oldStr.substring(nextSearchPos);
					System.out.println("In process_url in LinkHandler with broken HTML, rVal="+rVal);
					return rVal;
				}
			} else if (((foundTheNextQuoteStart == iOfQuote) || (foundTheNextQuoteStart == iOfQuote7) ||
			(foundTheNextQuoteStart == iOfQuote9))&&
			(iOfQuote != -1 || iOfQuote7 != -1 || iOfQuote9 != -1)) {
				// Same handling for double-quoted relative URLs. A lone "/", "../", "./" or "//"
				// between quotes is rejected by is_processable and copied as is.
				int endQuote = oldStr.substring(nextSearchPos+foundTheNextQuoteStart+1).indexOf('"');
				if (endQuote != -1) {
					// this string is the url
					if ((is_processable(oldStr.substring(nextSearchPos+foundTheNextQuoteStart,
					nextSearchPos+foundTheNextQuoteStart+endQuote+1)))&&
					(!oldStr.substring(nextSearchPos,
					nextSearchPos+foundTheNextQuoteStart).trim().endsWith("+")))
					{
						String temp = fully_qualify_URL(oldStr.substring(nextSearchPos+foundTheNextQuoteStart+1,
							nextSearchPos+foundTheNextQuoteStart+endQuote+1));
						String temp2 = temp.substring(0, temp.indexOf("://"));
						String temp3 = temp.substring(temp.indexOf("://")+2);
						String new_url = temp2+temp3;
						rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart)+"\""+proxyURL+
							"stm_handler/"+new_url;
					} else {
						// just copy the string and get on.
						rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					}
					nextSearchPos+=foundTheNextQuoteStart+endQuote+1;
				} else {
					// the HTML is broken.  Return what we have gotten so far.
					rVal += oldStr.substring(nextSearchPos);
					System.out.println("In process_url in LinkHandler with broken HTML, rVal="+rVal);
					return rVal;
				}
			} else if ((foundTheNextQuoteStart == iOfQuote2) &&  (iOfQuote2!=-1)) {
				int endQuote = oldStr.substring(nextSearchPos+foundTheNextQuoteStart+1).indexOf('"');
				if (endQuote != -1) {					
					// this string is the url
					if ((is_processable(oldStr.substring(nextSearchPos+foundTheNextQuoteStart,
					nextSearchPos+foundTheNextQuoteStart+endQuote+1)))&&
					(true)) 
					{
					 	rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart)+"\""+proxyURL+
							"stm_handler/http/"+oldStr.substring(nextSearchPos+foundTheNextQuoteStart+"\"http:/".length(),
							nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					} else {
						// just copy the string and get on.
						rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					}
					nextSearchPos+=foundTheNextQuoteStart+endQuote+1;
				} else {
					// the HTML is broken.  Return what we have gotten so far.
					rVal += oldStr.substring(nextSearchPos);
					System.out.println("In process_url in LinkHandler with broken HTML, rVal="+rVal);
					return rVal;
				}
			} else if ((foundTheNextQuoteStart == iOfQuote3) &&  (iOfQuote3!=-1)) {
				int endQuote = oldStr.substring(nextSearchPos+foundTheNextQuoteStart+1).indexOf('"');
				if (endQuote != -1) {					
					// this string is the url
					if ((is_processable(oldStr.substring(nextSearchPos+foundTheNextQuoteStart,
					nextSearchPos+foundTheNextQuoteStart+endQuote+1)))&&
					(true)) 
					{
					 	rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart)+"\""+proxyURL+
							"stm_handler/https/"+oldStr.substring(nextSearchPos+foundTheNextQuoteStart+"\"https:/".length(),
							nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					} else {
						// just copy the string and get on.
						rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					}
					nextSearchPos+=foundTheNextQuoteStart+endQuote+1;
				} else {
					// the HTML is broken.  Return what we have gotten so far.
					rVal += oldStr.substring(nextSearchPos);
					System.out.println("In process_url in LinkHandler with broken HTML, rVal="+rVal);
					return rVal;
				}
			} else if ((foundTheNextQuoteStart == iOfQuote2a) && (iOfQuote2a!=-1)) {
				int endQuote = oldStr.substring(nextSearchPos+foundTheNextQuoteStart+1).indexOf('\'');
				if (endQuote != -1) {					
					// this string is the url
					if ((is_processable(oldStr.substring(nextSearchPos+foundTheNextQuoteStart,
					nextSearchPos+foundTheNextQuoteStart+endQuote+1)))&&
					(true)) 
					{
					 	rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart)+"'"+proxyURL+
							"stm_handler/http/"+oldStr.substring(nextSearchPos+foundTheNextQuoteStart+"'http://".length(),
							nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					} else {
						// just copy the string and get on.
						rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					}
				nextSearchPos+=foundTheNextQuoteStart+endQuote+1;
				} else {
					// the HTML is broken.  Return what we have gotten so far.
					rVal += oldStr.substring(nextSearchPos);
					System.out.println("In process_url in LinkHandler with broken HTML, rVal="+rVal);
					return rVal;
				}
			} else if ((foundTheNextQuoteStart == iOfQuote3a) && (iOfQuote3a!=-1)) {
				int endQuote = oldStr.substring(nextSearchPos+foundTheNextQuoteStart+1).indexOf('\'');
				if (endQuote != -1) {					
					// this string is the url
					if ((is_processable(oldStr.substring(nextSearchPos+foundTheNextQuoteStart,
					nextSearchPos+foundTheNextQuoteStart+endQuote+1)))&&
					(true)) 
					{
					 	rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart)+"'"+proxyURL+
							"stm_handler/https/"+oldStr.substring(nextSearchPos+foundTheNextQuoteStart+"'https://".length(),
							nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					} else {
						// just copy the string and get on.
						rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					}
				nextSearchPos+=foundTheNextQuoteStart+endQuote+1;
				} else {
					// the HTML is broken.  Return what we have gotten so far.
					rVal += oldStr.substring(nextSearchPos);
					System.out.println("In process_url in LinkHandler with broken HTML, rVal="+rVal);
					return rVal;
				}
			} else if ((foundTheNextQuoteStart == iOfQuote4) &&  (iOfQuote4!=-1)) {
				int endQuote = oldStr.substring(nextSearchPos+foundTheNextQuoteStart+1).indexOf('\'');
				if (endQuote != -1) {					
					// this string is the url
					if ((is_processable(oldStr.substring(nextSearchPos+foundTheNextQuoteStart,
					nextSearchPos+foundTheNextQuoteStart+endQuote+1)))&&
					(true)) 
					{
					 	rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart)+"'"+proxyURL+
							"stm_handler/http/"+oldStr.substring(nextSearchPos+foundTheNextQuoteStart+"'http:/".length(),
							nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					} else {
						// just copy the string and get on.
						rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					}
					nextSearchPos+=foundTheNextQuoteStart+endQuote+1;
				} else {
					// the HTML is broken.  Return what we have gotten so far.
					rVal += oldStr.substring(nextSearchPos);
					System.out.println("In process_url in LinkHandler with broken HTML, rVal="+rVal);
					return rVal;
				}
			} else if (foundTheNextQuoteStart == iOfQuote5 && (iOfQuote5!=-1)) {
				int endQuote = oldStr.substring(nextSearchPos+foundTheNextQuoteStart+1).indexOf('\'');
				if (endQuote != -1) {					
					// this string is the url
					if ((is_processable(oldStr.substring(nextSearchPos+foundTheNextQuoteStart,
					nextSearchPos+foundTheNextQuoteStart+endQuote+1)))&&
					(true)) 
					{
					 	rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart)+"'"+proxyURL+
							"stm_handler/https/"+oldStr.substring(nextSearchPos+foundTheNextQuoteStart+"'https:/".length(),
							nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					} else {
						// just copy the string and get on.
						rVal += oldStr.substring(nextSearchPos, nextSearchPos+foundTheNextQuoteStart+endQuote+1);
					}
					nextSearchPos+=foundTheNextQuoteStart+endQuote+1;
				} else {
					// the HTML is broken.  Return what we have gotten so far.
					rVal += oldStr.substring(nextSearchPos);
					System.out.println("In process_url in LinkHandler with broken HTML, rVal="+rVal);
					return rVal;
				}
			}
		}
    }
    
	/**
	 * Decides whether a value looks like a URL to rewrite: http:/ or https:/ in any letter case
	 * (which also covers two slashes), or a path starting with "/", "../" or "./". Bare relative
	 * names such as "page.html" return false and are left as written.
	 */
	public boolean is_process_necessary(String url) {
        if ((url.toLowerCase().startsWith("http:/"))||
            (url.toLowerCase().startsWith("https:/"))||
            (url.startsWith("/"))||(url.startsWith("../"))||
            (url.startsWith("./")))
        {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Makes a URL absolute against the directory of baseURL. Absolute ones with one slash are
     * widened and re-parsed, those with two are returned as given, and relative ones are resolved
     * by java.net.URL. On a parse failure the empty string is returned, and callers that then look
     * for "://" in it fail with an index exception.
     */
    public String fully_qualify_URL(String inStr) {
        String rVal = new String();
		String tmpStr = new String();
		// first the base should be stripped to cut-off everything after the last '/'.
		String URLToUse = baseURL.substring(0, baseURL.lastIndexOf('/')+1);
		System.out.println("realBase="+URLToUse);
		if ((inStr.toLowerCase().startsWith("http:/"))||(inStr.toLowerCase().startsWith("https:/"))) {
            //convert http:/ to http:// and https:/ to https://
            if ((inStr.toLowerCase().startsWith("http:/")) &&
                (!(inStr.toLowerCase().startsWith("http://")))) {
                String tempStr = "http://" + inStr.substring(6);
				try {
					URL testURL = new URL(tempStr);
					rVal = testURL.toString();
				} catch (MalformedURLException e) {
					e.printStackTrace();
					System.out.println("Error while qualifying URLs");
				}
                return rVal;
            } 
            if ((inStr.toLowerCase().startsWith("https:/")) &&
                (!(inStr.toLowerCase().startsWith("https://")))) {
                String tempStr = "https://" + inStr.substring(7);
				try {
					URL testURL = new URL(tempStr);
					rVal = testURL.toString();
				} catch (MalformedURLException e) {
					e.printStackTrace();
					System.out.println("Error while qualifying URLs");
				}
                return rVal;
            } 
			// Two-slash absolute URLs are returned without parsing.
			return inStr;
		} else {
			try {
				URL baseURL = new URL(URLToUse);
				try {
					URL testURL = new URL(baseURL, inStr);
					rVal = testURL.toString();
				} catch (MalformedURLException e) {
					e.printStackTrace();
					System.out.println("Error while qualifying URLs");
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
				System.out.println("Error while qualifying URLs");
			}
		}
		return rVal;
    }
        
	/**
	 * Takes a candidate from its opening quote up to, not including, its closing quote, and
	 * accepts it unless one of these holds. It already goes through the proxy, or holds .jpg, .gif
	 * or .png in all-lowercase or all-uppercase. It is only a quote plus "//", "/", "../" or "./".
	 * Or it contains '<' or '>', so a match whose closing quote lies beyond a tag boundary is left
	 * as it is.
	 */
	public boolean is_processable(String inStr) {	
        if (
		(inStr.indexOf("/stm_handler/") == -1)&&			
		(inStr.indexOf(".jpg") == -1)&& 
		(inStr.indexOf(".gif") == -1)&&  	
		(inStr.indexOf(".png") == -1)&&
		(inStr.indexOf(".JPG") == -1)&& 
		(inStr.indexOf(".GIF") == -1)&&		
		(inStr.indexOf(".PNG") == -1)&&
		(!(inStr.equals("\"//")||inStr.equals("'//")))&&
		(!(inStr.equals("\"/")||inStr.equals("'/")))&&
		(!(inStr.equals("\"../")||inStr.equals("'../")))&&
        (!(inStr.equals("\"./")||inStr.equals("'./")))&&
        (inStr.indexOf('>') == -1)&&
        (inStr.indexOf('<') == -1)
		) {
			return true;
		}else{
			return false;
		}
	}
    
    /**
     * Percent-escapes a fixed set of characters one at a time and copies the rest, including
     * spaces and non-ASCII characters, unchanged. '%' itself is escaped, so an address already
     * holding "%20" ends up with "%2520".
     */
    public String encodeURL(String inStr) {
        String outStr = "";
        System.out.println("Entering encodeURL, input="+inStr);
        for (int i=0; i<inStr.length(); i++) {
            if (inStr.charAt(i) == '<') {
                outStr += "%3C";
            } else if (inStr.charAt(i) == '>') {
                outStr += "%3E";
            } else if (inStr.charAt(i) == '\"') {
                outStr += "%22";
            } else if (inStr.charAt(i) == '#') {
                outStr += "%23";
            } else if (inStr.charAt(i) == '%') {
                outStr += "%25";
            } else if (inStr.charAt(i) == '{') {
                outStr += "%7B";
            } else if (inStr.charAt(i) == '}') {
                outStr += "%7D";
            } else if (inStr.charAt(i) == '|') {
                outStr += "%7C";
            } else if (inStr.charAt(i) == '\\') {
                outStr += "%5C";
            } else if (inStr.charAt(i) == '^') {
                outStr += "%5E";
            } else if (inStr.charAt(i) == '~') {
                outStr += "%7E";
            } else if (inStr.charAt(i) == '[') {
                outStr += "%5B";
            } else if (inStr.charAt(i) == ']') {
                outStr += "%5D";
            } else if (inStr.charAt(i) == '`') {
                outStr += "%60";
            } else {
                outStr += inStr.charAt(i);
            }
        }
        System.out.println("Exiting encodeURL, result="+outStr);
        return outStr;
    }    
}
