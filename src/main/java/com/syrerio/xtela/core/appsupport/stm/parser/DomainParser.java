/*
 * Runs a SAX parse of a request file through a GenericXMLCommandHandler, which passes element
 * events to a RequestXMLCommands target, then returns the host names that target gathered. The
 * target has to exist before the handler is built, because the handler looks up the target's
 * methods when it is constructed.
 */
package com.syrerio.xtela.core.appsupport.stm.parser;

import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.util.Vector;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.Parser;
import org.xml.sax.helpers.ParserFactory;

/**
 * Parses a request XML file and collects the host names of the requested URLs.
 *
 */
public class DomainParser
{
    /**
     * The parser is created by class name through ParserFactory, so the Xerces SAX parser must be
     * on the classpath at run time.
     */
    private static final String parserClass =
        "org.apache.xerces.parsers.SAXParser";

public static Vector getDomains( File file ) {

	  com.ibm.logging.TraceLogger trcLogger =  new com.ibm.logging.TraceLogger( "TrcLogger", "STI Trace Logger" );
	  RequestXMLCommands target = new RequestXMLCommands(trcLogger);

        FileInputStream in = null;
        try
        {
          Parser parser = ParserFactory.makeParser( 
              parserClass );
	com.ibm.logging.TraceLogger genericCmdHandlerTrcLogger = new com.ibm.logging.TraceLogger("TrcLogger", "STI Trace Logger");;
	GenericXMLCommandHandler handler_gx = new GenericXMLCommandHandler(target,genericCmdHandlerTrcLogger);

          if ( parser != null )
          {            
            parser.setDocumentHandler( handler_gx );
            // external entities are never fetched
            parser.setEntityResolver( new EntityResolver()
            {
                public InputSource resolveEntity( String publicId, String systemId )
                {
                    // Every entity reference resolves to empty input, so entities add no text to
                    // any node.
                    return new InputSource( new StringReader( "" ) );
                }
            } );
            in = new FileInputStream(file);
            // Any exception from parser creation onward is caught and ignored, so a failed parse
            // still returns the hosts found before the failure.
            parser.parse( new InputSource( in ) );
          }
        }
        catch ( Exception e )
        {
        }
        finally
        {
            if ( in != null )
            {
                try
                {
                    in.close();
                }
                catch ( Exception e )
                {
                }
            }
        }

		// If the parser or the file could not be opened, this returns the target's empty vector.
		return target.getDomains();
   }
}
