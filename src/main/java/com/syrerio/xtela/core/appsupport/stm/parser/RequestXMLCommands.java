/*
 * Collects host names from request documents. GenericXMLCommandHandler calls do_REQUEST_LINE and
 * do_REQUEST by reflection when each element opens and closes. When a request line closes, text
 * containing "://" is stored in tmpURL. When the enclosing request closes, that URL is parsed and
 * its host is appended to Hosts, so a request line must close before its request does.
 */
package com.syrerio.xtela.core.appsupport.stm.parser;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class RequestXMLCommands
{

    private final static String CLASS_NAME = "RequestXMLCommands";
    private com.ibm.logging.TraceLogger trcLogger;
    private int transactionIndex = -1;

    private String tmpProtocol = "http";
    private String tmpProtocolVersion;
    private String tmpHost;
    private Vector Hosts;
    private String tmpPort;
    private String tmpURI;
    private String tmpMethod;
    private String tmpURL;

    public RequestXMLCommands( com.ibm.logging.TraceLogger trcLogger )
    {
      super();

      this.trcLogger = trcLogger;

      if ( this.trcLogger.isLogging )
          this.trcLogger.text(2048L,
        this.CLASS_NAME, "constructor", "Object created" );

        // Hosts is created here, so getDomains never returns null, even when no request was found.
        Hosts = new Vector();
    }

    public Vector getDomains()
    {
        // Returns the live vector; hosts are in document order and duplicates are kept.
        return Hosts;
    }


    /**
     *  Handlers
     */

    public void do_REQUEST ( int type, NodeState data )
    {
        if ( type == GenericXMLCommandHandler.OPEN )
        {
        }
        else if ( type == GenericXMLCommandHandler.CLOSE ) // values were initialized earlier
        {

            // tmpURL is set only by do_REQUEST_LINE and is cleared once each REQUEST element
            // has been processed.
            if ( tmpURL != null )
            {
	        // Process the URL string
                String prShort = new String(tmpURL.substring(tmpURL.indexOf(' ') + 1, tmpURL.length()));

                URL intURL = null;
	        try {
	        	intURL = new URL(prShort);
			Hosts.add(intURL.getHost());
	        } catch(MalformedURLException me) {
	            // A malformed URL is only logged, and no host is added.
	            if ( this.trcLogger.isLogging )
		       this.trcLogger.text(32L,
		             this.CLASS_NAME, "do_REQUEST", "Malformed URL:  ", prShort);

		}


            }
            // tmpURL is cleared on every close, so a request without a matching line cannot reuse
            // the URL from an earlier request.
            tmpURL = null;
        }
    }

     public void do_REQUEST_LINE ( int type, NodeState data )
     {
        if ( type == GenericXMLCommandHandler.OPEN )
        {
        }
        else if ( type == GenericXMLCommandHandler.CLOSE ) // values were initialized earlier
        {
           // A line without "://", such as "GET /p", leaves tmpURL unchanged.
           if ( data.getBuffer().trim().indexOf("://") == -1 ){
            //Ok we have a regular line =)

            }
            else
            {
                // The text is stored trimmed; if one request has several such lines, only the last
                // one is kept.
                this.tmpURL = data.getBuffer().trim();
            }

        }
    }
} // RequestXMLCommands
