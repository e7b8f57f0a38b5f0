package com.syrerio.xtela.core.appsupport.stm.parser;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Stack;
import java.util.Vector;

import org.xml.sax.DocumentHandler;

/**
 * Generic XML parsing handler. The core of this handler is found in the dispatch method. It
 * allows us to route event data to any class that conforms to the structure. It uses the
 * java introspection mechanism to look for methods that follow specific patterns to use
 * as handlers for parsing tasks.
 *
 * Usage:
 *
 * Method signatures for use in handling XML nodes shall be of the form
 * do_[nodeName]( ... ). Method names are to be in upper case in the same name as the
 * node itself. Tag names with hyphens are to be in upper case with the hyphens replaced
 * by underscores. For example, a node of the form this-is-a-node-name becomes the method
 * signature
 *
 *   public void do_THIS_IS_A_NODE_NAME( int vertex, NodeState state )
 *
 * The case is very important for these strings. The handler will not recognize strings in
 * any other case. Also, any hyphens shown are to be replaced with underscores to remove
 * any illegalalphabetic characters in the Java method signature string. Also, remember
 * XML is case-significant. Failure to use the correct case will cause continual runtime
 * errors.
 *
 *
 * Note: Ensure that the handler methods are greater than 3 characters in length (including
 * the do_ prefix), otherwise, when processing the XML, errors are going to occur
 */
public class GenericXMLCommandHandler implements DocumentHandler
{
    // vertex constants, ROOT is only used for meta purposes,
    // internally
    public static final int ROOT    = 0;
    /**
     * OPEN and CLOSE are passed as the first argument of every do_ call; handlers compare against
     * these values to tell start tags from end tags.
     */
    public static final int OPEN    = 1;
    public static final int CLOSE   = 2;

    /** Class name, used in tracing */
    private final static String CLASS_NAME =
        "GenericXMLCommandHandler";

    /** Available do_ commands */
    private Method methods[];

    /** Available do_ command method names */
    private String names[];

     /** Current state of this node processing */
    private NodeState currentState;

     /** States of the enclosing nodes */
    private Stack stateStack;

    /** Target object */
    private Object target;


    /** Trace logger */
    private com.ibm.logging.TraceLogger trcLogger;

     /** Default constructor. Unavailable.           */
    private GenericXMLCommandHandler()
    {
        super();
    }

    /**
     * Constructor.
     *
     * @param target Object on which we will dispatch methods
     * @param trcLogger Standard STM trace logger.
     */
public GenericXMLCommandHandler
   ( Object target, com.ibm.logging.TraceLogger trcLogger)
   {
        super();

	this.trcLogger = trcLogger;

        this.target = target;

	    // introspect the target object for non constructor methods
        Vector methodsList = new Vector();
        try
        {
            // target and trcLogger must not be null. A null here throws NullPointerException,
            // which the SecurityException handler below does not catch.
            Class targetClass = target.getClass();
            // getMethods returns only public methods, inherited ones included, so do_ handlers
            // must be public to be found.
            Method[] availableMethods = targetClass.getMethods();

            int i;
            for (i = 0; i < availableMethods.length; i++)
            {
                String methName = availableMethods[i].getName();
                // Only the name and the parameter count are checked, and "do_" may appear anywhere
                // in the name. A two-parameter method with other types is still selected and then
                // fails at invoke with IllegalArgumentException.
                Class[] args = availableMethods[i].getParameterTypes();

                // Selection criteria. Has do_ in method
                // and also has two parameters.
                if ( ( methName.indexOf( "do_" ) > -1 ) && ( args.length == 2 ) )
                {
                    // found one
                    methodsList.addElement( availableMethods[i] );
                }
            }

           /** Available do_ commands */
            methods = new Method[ methodsList.size() ];

            /** Available do_ command method names */
            names = new String[ methods.length ];

            // populate the arrays
			if(this.trcLogger.isLogging)
			trcLogger.text(32L,this.CLASS_NAME, "constructor",
					 "Introspecting objects to determine commands for tag handling:");

			// names[i] always holds the name of methods[i]; dispatch matches on names and invokes
			// methods at the same index.
			for(i = 0; i < methodsList.size(); i++)
			{
				this.methods[i] = (Method)methodsList.elementAt(i);
				this.names[i] = this.methods[i].getName();

				if(this.trcLogger.isLogging)
				trcLogger.text(32L,this.CLASS_NAME, "constructor", "Method name#" + i + " => " + names[i] + "\n");
            }

	}
        catch ( SecurityException e )    // thrown by getMethods
        {
            // methods stays null in this case, so every later dispatch throws "Methods are not set
            // up."
            System.err.println(
                "Could not get methods during setup of parsing handler." );
            e.printStackTrace();
        }


        if ( this.trcLogger.isLogging )
            this.trcLogger.text(2048L,
                CLASS_NAME, "constructor",
                "Object created" );
    } // constructor


    // Job: Create data structures for state at the start of the document

   public void startDocument() throws org.xml.sax.SAXException
    {
        // Must run before any startElement, which pushes onto this stack. A fresh stack per
        // document lets one handler parse several documents.
        this.stateStack = new Stack();

        // Bottom sentinel state. The root element pushes it, and it becomes current again once the
        // root closes.
        this.currentState = new NodeState( "DOCROOT", null ); // created but empty first node

        if ( this.trcLogger.isLogging )
            this.trcLogger.text(1024L,
                this.CLASS_NAME, "startDocument","Starting transaction document parsing" );
    }

    public void startElement( String name, org.xml.sax.AttributeList atts )
        throws org.xml.sax.SAXException
    {
        // create a new state for this nested node
        this.stateStack.push( this.currentState );
        // The new state becomes current before dispatch, so the OPEN handler sees this node's
        // attributes. Its text is not collected yet at that point.
        this.currentState = new NodeState( name, atts );

        /* Trace */
	if(this.trcLogger.isLogging)
        trcLogger.text(32L,
                     this.CLASS_NAME, "startElement", "Start processing new node => " + name );

        /* Processing */
        dispatch( "do_" + name.toUpperCase(), this.OPEN );

    }

    /**
     * CLOSE is dispatched before the pop, so the handler still sees this element's complete text
     * in currentState.
     */
    public void endElement( String name )
        throws org.xml.sax.SAXException
    {
	    /* Trace */
        trcLogger.text(32L,
                     this.CLASS_NAME, "endElement", "End processing node => " +
                name );

		/* Process the element */
        dispatch( "do_" + name.toUpperCase(), this.CLOSE );

		/* Pop off a prior state object */
        if ( !this.stateStack.empty() )
        {
            this.currentState = (NodeState)this.stateStack.pop();
        }
        else
        {
            // Reached only when there are more end tags than start tags. Text is then dropped
            // until the next startElement.
            this.currentState = null;
        }

    }

    public void characters( char[] ch, int start, int length )
        throws org.xml.sax.SAXException
    {
        if ( this.currentState != null )
	    {
            // Text goes only to the innermost open element. A parent's buffer does not include the
            // text of its children.
            this.currentState.append( ch, start, length );
        }
    }

     public void endDocument() throws org.xml.sax.SAXException
    {
        if ( this.trcLogger.isLogging )
            this.trcLogger.text(1024L,
                this.CLASS_NAME, "endDocument", "Ending transaction document parsing" );

        // With balanced elements the stack is already empty here and currentState is the DOCROOT
        // state.
        if ( !this.stateStack.empty() )
            this.currentState = (NodeState)this.stateStack.pop();
    }

    // no-ops
    public void setDocumentLocator( org.xml.sax.Locator locator ) {}
    public void ignorableWhitespace( char[] ch, int start, int length )
        throws org.xml.sax.SAXException{}
    public void processingInstruction( String target, String data )
        throws org.xml.sax.SAXException {}
    // end no-ops


    /**
     *
     * <p>
     * Method name is a string of the form
     * <p><i>do_&nbsp;XYZ</i>
     * <p>
     * where <b>XYZ</b> is the node being processed. The data for this node is available from
     * the <b>currentState</b> object.
     *
     * @param methodName  Name of method to call on <b>target</b>
     * @param vertex Processing direction for this node. Either OPEN or CLOSE
     */

   private void dispatch( String methodName, int vertex )
        throws org.xml.sax.SAXException
    {
		if(this.trcLogger.isLogging)
			this.trcLogger.entry(128L, this.CLASS_NAME, "dispatch" );

        boolean found = false;
        // The same argument array serves whichever method matches. Reflection unboxes the Integer
        // to the handler's int parameter.
        Object data[] = { new Integer( vertex ), this.currentState };
        StringBuffer sb = new StringBuffer( methodName );
        int i;

        // strip off any - chars in a node name and convert them to _ for the handler methods
        for ( i = 0; i < sb.length(); i++ )
        {
            if ( sb.charAt( i ) == '-' )
                sb.setCharAt( i, '_' );
        }

        methodName = sb.toString();

	if(this.trcLogger.isLogging)
	trcLogger.text(32L,
 			this.CLASS_NAME, "dispatch", "Command to invoke => " + methodName );

        if ( this.methods != null )
        {
            try
            {
                i = 0;
                // Stops after the first matching name. If several public two-parameter methods
                // share that name, getMethods order decides which one runs. No match is not an
                // error; the element is simply ignored.
                while ( i < this.methods.length & !found )
                {
                    // if matching on command string, try to dispatch to the target object
                    if ( methodName.equals( this.names[i] ) )
                    {
                        // An exception thrown by the handler comes back wrapped in
                        // InvocationTargetException and ends the parse as a SAXException.
                        this.methods[i].invoke( target, data );
                        found = true;

			if(this.trcLogger.isLogging)
			trcLogger.text(32L,
 			this.CLASS_NAME, "dispatch", "Command found => " + methodName );
                    }

                    i++;
                }
            }
            catch ( IllegalAccessException e )      // thrown if the target or method are inaccessible at this time
            {
                throw new org.xml.sax.SAXException( e.toString() );
            }
            catch ( IllegalArgumentException e )    // thrown if the arguments don't match the handler's parameters
            {
                throw new org.xml.sax.SAXException( e.toString() );
            }
            catch ( InvocationTargetException e )   // thrown if the handler method itself throws
            {
		System.out.println("command: " + methodName);
                throw new org.xml.sax.SAXException( "InvocationTargetException:\n" +
                    e.toString() + "\nTargetException:\n" +
                    e.getTargetException().toString() );
            }
	}
        else
        {
            throw new org.xml.sax.SAXException( "Methods are not set up." );
        }

	if(this.trcLogger.isLogging)
		this.trcLogger.exit(256L, this.CLASS_NAME, "dispatch" );

    } // dispatch
} // GenericXMLCommandHandler
