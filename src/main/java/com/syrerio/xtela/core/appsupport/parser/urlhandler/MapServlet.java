/*
 * Rewrites links in a posted page body. doPost reads and decodes the whole request body. If the
 * html parameter is "0" it sends the text to TextHandler; otherwise it runs a SAX HTML parser
 * whose events are passed through DocumentEventMulticaster to a LinkHandler. Both handlers get the
 * base and proxy URLs and the response. The servlet itself only sends error statuses.
 */
package com.syrerio.xtela.core.appsupport.parser.urlhandler;

import com.syrerio.xtela.core.appsupport.parser.sax.util.DocumentEventMulticaster;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.ParserFactory;

public class MapServlet extends HttpServlet {
	
    //used to understand request and set up SAX parser
    public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {

        String baseURL=req.getParameter("base");
        String proxyURL=req.getParameter("proxy");
        String textHtmlRespOnly = req.getParameter("html");
        String topURL=req.getParameter("first");

        // Only base and proxy are required; first and html may be absent. A missing html takes the
        // parser branch, because only the exact string "0" selects text mode.
        if (baseURL==null || proxyURL==null) {
		  System.err.println("Error in MapServlet--baseURL, proxyURL can't be null!");
		  res.sendError(HttpServletResponse.SC_BAD_REQUEST);
		  return;
		}

		//Read browser request from input stream
        int len=req.getContentLength();
        System.out.println("@@@@@@@@@New req's ContentLength="+len+"\n");
        System.out.flush();
		InputStream is=req.getInputStream();
        byte[] buf = new byte[8192];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int ofs=0, count;
    	String theInput = new String();
		// A negative content length (unknown) reads until end of stream. Otherwise the loop stops
		// once at least len bytes have arrived: for len 10000, one read may return 8192 and the
		// next 1808, which ends it. A short body ends early at -1.
		while(len<0 || ofs<len) {
            count = is.read(buf, 0, buf.length);
            if(count==-1)
               break;
            bytes.write(buf, 0, count);
		    ofs +=count;
	    }

	    String enc = req.getCharacterEncoding();
	    // Without a request encoding, the bytes are decoded with the platform default charset.
	    theInput = (enc == null) ? bytes.toString() : bytes.toString(enc);
	    StringReader stringReader   = new StringReader(theInput);
		if ("0".equals(textHtmlRespOnly)) {
			BufferedReader br = new BufferedReader(stringReader);
			StringWriter  wre = new StringWriter();
			BufferedWriter bw = new BufferedWriter(wre);
			// Copying line by line through newLine turns every line ending into the platform
			// separator and adds one after the last line even if the body had none.
			String line = br.readLine();
            
			while (line != null) {
				bw.write(line);
				bw.newLine();
				line = br.readLine();
			}
			bw.close();
			br.close();
			new TextHandler(baseURL, proxyURL, res, wre.toString() ).process();

			return;
		} else {
            InputSource inputSource = new InputSource(stringReader);
            Parser parser;
            DocumentEventMulticaster documentEventMulticaster;
            
            try {
		      	// The parser class is loaded by name at runtime, so a missing class fails here and
		      	// is answered with a 500 before any parsing starts.
		      	parser = ParserFactory.makeParser("com.syrerio.xtela.core.appsupport.parser.sax.HTMLParser");
                documentEventMulticaster = new DocumentEventMulticaster(parser);
                // The multicaster is the parser's only document handler and passes each event on
                // to every handler added to it.
                parser.setDocumentHandler(documentEventMulticaster);
                //register handler to SAXparser for parsing to rewrite URLs
                documentEventMulticaster.addHandler(
				  new LinkHandler(baseURL, proxyURL, topURL, res));
		    } catch (Exception e) {
		      System.err.println("Error while setting up parser");
		      e.printStackTrace();
		      res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		      return;
		    }
		    try {
		      parser.parse(inputSource);
		    } catch (SAXException e) {
		      e.printStackTrace();
		    }
		}
   }
}
