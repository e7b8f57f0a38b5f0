/*
 * A singleton event handler that runs configured scripts or programs when events arrive. start()
 * subscribes it to every event and priority pair that the database lists with an EXEC action, and
 * stop() removes those subscriptions. On notify, the ActionExecData records for each priority
 * threshold the event meets are loaded into commandsToExec, and executeCommand builds a
 * twelve-element command array for each record and starts a MonitorThread. Each MonitorThread
 * launches the process, copies its output and error streams into scriptlogs files through two
 * IORedirector threads, waits for it to exit, persists an ActionExecStatus and dispatches a
 * follow-up event for launch failure, nonzero exit or success.
 */
package com.syrerio.xtela.core.framework.event;

import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.common.Action;
import com.syrerio.xtela.core.objectmodel.common.ActionExecData;
import com.syrerio.xtela.core.objectmodel.common.ActionExecStatus;
import com.syrerio.xtela.core.objectmodel.common.Event;
import com.syrerio.xtela.core.objectmodel.common.EventAction;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.util.Assert;
import com.syrerio.xtela.core.util.CrossSiteServlet;
import com.syrerio.xtela.core.util.Trace;
import com.syrerio.xtela.core.util.TraceService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

// Implements the event handler that processes events configured
// to execute scripts and/or programs.
public class EventExec implements EventHandler
{
    /**
     * Contains references to ActionExecData objects corresponding to
     * all of the executable programs and/or scripts that associated
     * with the handling of an event.
     *
     */
    private Vector commandsToExec = null;

    /**
     * Lock object for the lazy creation of fInstance in instance(); it is static so that it exists
     * before any instance does.
     */
    private static Integer fLock = new Integer(0);

    /**
     * Volatile so that the unlocked first check in instance() sees a fully constructed object once
     * another thread has assigned it.
     */
    private static volatile EventExec fInstance = null;

    /**
     * Values held by fState: the constructor sets INACTIVE, start() moves it to ACTIVE and stop()
     * moves it back.
     */
    public static final int INACTIVE = -1;
    public static final int ACTIVE = 1;

    /**
     * Bundle base name for the localized ARG_n labels that executeCommand puts in front of each
     * command argument; the send methods in MonitorThread pass the same name as a literal.
     */
    public static final String EVENT_HANDLER_MESSAGES = "com.syrerio.xtela.core.framework.event.EventHandlerMessages";
    /**
     * Written only inside the synchronized start() and stop(); getState() reads it without the
     * lock.
     */
    private int fState;

   
    // Used for tracing
    private static ResourceBundle fgTraceResources;
    /**
     * Created in the static initializer, so it is ready before any constructor or nested thread
     * logs through it.
     */
    private static TraceService fgTraceService;

    /**
     * This private class defines a monitor thread for
     * launched commands.  This allows quick return from
     * the notify() method.
     *
     */
    private static class MonitorThread extends Thread
    {
	/**
	 * Owning handler, passed on to the two IORedirector threads this monitor creates.
	 */
	private final EventExec eventExec;

        // Used for tracing
        private static int instanceCount;
        
        static {
        	// Traces how many monitor objects exist: the constructor increments it and finalize
        	// decrements it, so the count falls only when the garbage collector runs finalize.
        	instanceCount = 0;
        }

	int i;
        /**
         * Set by run() once exec succeeds; later used for the stream hookup, waitFor and destroy.
         */
        private Process p;
        private InputStream is;
        private FileOutputStream fos;
        /**
         * Identity of the triggering event; it is stored in the ActionExecStatus record and
         * compared by each send method with the event that method would raise.
         */
        private String event_ID;
        private int event_priority;
        private ActionExecData aed;
        /**
         * Built by executeCommand: element 0 is the script path and elements 1 to 11 are a label
         * followed by a quoted value; the send methods parse the endpoint ID back out of element
         * 3.
         */
        private String[] commandArray;

	/**
	 * Only stores its inputs; nothing runs until start() calls run() on the new thread.
	 */
	MonitorThread( EventExec eventExec, ActionExecData aed, String[] commandArray, String event, int priority )
	{
	    this.eventExec = eventExec;
	    
	    fgTraceService.log( 1, 1,
				"MonitorThread:  Entering CTOR(ActionExecData, String, String, int)" );

	    this.aed = aed;
	    this.commandArray = commandArray;
            event_ID = event;
            event_priority = priority;

	    fgTraceService.log( 3, 1,
				"MonitorThread instance created." );
	    fgTraceService.log( 1, 1,
				"MonitorThread:  Exiting CTOR(ActionExecData, String, String, int)" );

	    // ---- Trace ----
	    ++instanceCount;
	    fgTraceService.log( 8, 1,
	    			"MonitorThread:  Instance count changed:  " + instanceCount );
	}


	/**
	 * Runs when the collector reclaims the thread object, so the traced count lags behind thread
	 * completion.
	 */
	protected void finalize()
	{
	    // ---- Trace ----
	    --instanceCount;
	    fgTraceService.log( 8, 1,
				"MonitorThread:  Instance count changed:  " + instanceCount );
	}


	/**
	 * Launches the command, redirects its streams, waits for it to exit, records the exit code and
	 * raises exactly one follow-up event, except on interruption or on a zero exit whose record
	 * fails to persist.
	 */
	public void run()
	{
            // status and statusTime are declared outside the try blocks so that the
            // DBPersistException handler can log and reuse the real values.
            int status = 0;                 // Clear status until a new one is available
            Date statusTime = null;
            ActionExecStatus aes = null;


            fgTraceService.log( 1, 1,
				"MonitorThread:  Entering run()" );

            try
                {
                // Execute the script or program.
                // On Windows the arguments are joined into a single command string; double
                // quotes inside each argument are escaped (together with any backslashes
                // preceding them) and white space inside each argument is wrapped in quotes
                // so that the arguments reach the program intact.
                if ( System.getProperty( "os.name" ).toLowerCase().startsWith( "windows" ) )
                    {
                    StringBuffer sb = new StringBuffer();
                    // The first non-null element, the script path, is appended as is; each later
                    // non-null element gets a leading space and goes through quoteWindowsArgument,
                    // and null elements are skipped. For example, an argument L"a b" becomes L\"a"
                    // "b\".
                    boolean populatedFirst = false;

                    for ( int i = 0; i < commandArray.length; i++ )
			{
			if ( commandArray[i] != null )
			    {
			    if ( !populatedFirst )
				{
				sb.append( commandArray[i] );
				populatedFirst = true;
				}
			    else
				{
				sb.append( " " );

                                String newString = quoteWindowsArgument( commandArray[i] );

				sb.append( newString );
				}
			    }
			}

                    String finalCmdString = new String( sb );

                    fgTraceService.log( 8, 1,
                                        "Win32 EXEC handler executing: " + finalCmdString );

                    // A null environment array makes the child inherit the environment of this
                    // process.
                    p = Runtime.getRuntime().exec( finalCmdString, null );
                    }
                else
                    {
                    // Each array element reaches the program as one argument, with no command-line
                    // string to re-parse.
                    p = Runtime.getRuntime().exec( commandArray );
                    }
                

                fgTraceService.log( 8, 1,
				"MontorThread:  Program or script now executing." );
                }
            catch ( IOException x )
                {
                fgTraceService.log( 8, 1,
				"MonitorThread:  IOException during run():  " + x );

                // A launch failure persists no status record; only the follow-up event is raised
                // before run() returns.
                sendExecFailedEvent();

		fgTraceService.log( 1, 1,
				    "MonitorThread:  Exiting run()" );
                return;
                }

            try
                {
                // Get process output and error streams and then
                // redirect them to the corresponding log files
                InputStream is = p.getInputStream();

                // FileOutputStream(String) truncates an existing file, so each run of the action
                // replaces the previous log. sanitizePath keeps only the last name, so
                // "../x/out.log" becomes "out.log".
                FileOutputStream os1 =
                    new FileOutputStream( LocalDomain.instance().getManagementServerFilePathString() +
                                          File.separator +
                                          "scriptlogs" + File.separator +
                                          // Strip any directory part from the output file name
                                          // so that it stays inside the scriptlogs directory.
                                          sanitizePath( aed.getOutput_log_path() ) );

		IORedirector ioRedirector1 = new IORedirector(eventExec, is, os1);
                // Both streams are drained on their own threads while this thread waits, because a
                // child that fills an undrained pipe can block and waitFor would then never
                // return.
                ioRedirector1.start();

		fgTraceService.log( 8, 1,
				    "MonitorThread:  Created InputStream redirection thread." );

                InputStream es = p.getErrorStream();

                FileOutputStream os2 =
                    new FileOutputStream( LocalDomain.instance().getManagementServerFilePathString() +
                                          File.separator +
                                          "scriptlogs" + File.separator +
                                          // Strip any directory part from the error file name
                                          // so that it stays inside the scriptlogs directory.
                                          sanitizePath( aed.getError_log_path() ) );

		IORedirector ioRedirector2 = new IORedirector(eventExec, es, os2);
                ioRedirector2.start();

		fgTraceService.log( 8, 1,
				    "MonitorThread:  Created ErrorStream redirection thread." );

                // Wait for process to terminate then
                // capture exit value
                fgTraceService.log( 8, 1,
				    "MonitorThread:  Waiting for script or program to terminate." );

                // Blocks until the process exits; after that, exitValue returns the code without
                // throwing. The redirector threads may still be writing, and each closes its own
                // file.
                p.waitFor();
                status = p.exitValue();
		
		fgTraceService.log( 8, 1,
				    "MonitorThread:  Script or program returned status:  " + status );

            
                statusTime = new Date( System.currentTimeMillis() );

                // Persist an ActionExecStatus instance
                fgTraceService.log( 8, 1,
				    "MonitorThread:  Creating ActionExecStaus instance." );

                aes =
                    new ActionExecStatus( aed.getAction_ID(),
                                          aed.getInstance_name(),
                                          statusTime,
                                          status,
                                          event_ID,
                                          event_priority );
                // A DBPersistException here leaves status holding the real exit code, which the
                // handler below relies on.
                aes.persist();

                // The exit code selects the event: zero raises EXEC_COMPLETE and anything else
                // raises EXECSTATUSFAILED.
                if ( status != 0 )
                    {
                    sendExecStatusFailedEvent();
                    }
                else
                    {
                    sendExecCompleteEvent();
                    }
                }
            catch ( InterruptedException x )
                {
                // An interrupted wait is only traced: no status record and no event are produced.
                fgTraceService.log( 8, 1,
				    "MonitorThread:  InterruptedException during run():  " + x );
                }
            catch ( IOException x )
                {
                // This IOException comes from opening one of the two log files after the process
                // has started.
                fgTraceService.log( 8, 1,
				    "MonitorThread:  IOException during run():  " + x );

		// The process is ended so that it does not stall on output nobody drains.
		p.destroy();
		sendExecFailedEvent();
                }
            catch ( DBPersistException x )
                {
                fgTraceService.log( 8, 1,
				    "MonitorThread:  DBPersistException during run() " +
                                    "for ActionExecStatus record " +
                                    "(action_id:" + aed.getAction_ID() + ", " +
                                    "instance_name:" + aed.getInstance_name() + ", " +
                                    "statusTime:" + statusTime + ", " +
                                    "status:" + status + ", " +
                                    "event_ID:" + event_ID + ", " +
                                    "event_priority:" + event_priority + ")." );

                // If the script or program returned a non-zero value, then attempt to
                // persist an ActionExecStatus instance built from the following values:
                //      action_id
                //      instance_name
                //      status time
                //      status code returned by the script or program
                //      event ID and event priority
                if ( status != 0 )
                    {
                    aes =
                        new ActionExecStatus( aed.getAction_ID(),
                                              aed.getInstance_name(),
                                              statusTime );
                
                    // The three-argument constructor takes only the identity and the time, so the
                    // exit code and event fields are set one at a time before the second persist
                    // attempt.
                    aes.setStatus_code( status );
                    aes.setEvent_ID( event_ID );
                    aes.setEvent_priority( event_priority );

                    try
                        {
                        aes.persist();
                        }
                    catch ( DBPersistException y )
                        {
                        fgTraceService.log( 8, 1,
                           "MonitorThread:  DBPersistException during run() " +
                           "for ActionExecStatus record " +
                           "(action_id:" + aed.getAction_ID() + ", " +
                           "instance_name:" + aed.getInstance_name() + ", " +
                           "statusTime:" + statusTime + ", " +
                           "status:" + status + ", " +
                           "event_ID:" + event_ID + ", " +
                           "event_priority:" + event_priority + ")." );
                        }

                        // Sent after the retry whether or not it succeeded, so a nonzero exit is
                        // still reported; for a zero exit whose record failed to persist, only the
                        // trace is written.
                        sendExecStatusFailedEvent();
                    }
                }


	    fgTraceService.log( 1, 1,
				"MonitorThread:  Exiting run()" );
	    }


	// Build and send event EXECFAILED. Called if program or script failed to execute.
	private void sendExecFailedEvent()
	{
	    Date statusTime = null;


	    fgTraceService.log( 1, 1,
				"MonitorThread:  Entering sendExecStatusFailedEvent()" );

            // If the triggering event is the same event this method raises, it returns without
            // dispatching, so an EXEC action that fails while handling a failure event cannot set
            // off another one.
            if ( event_ID.equals( "0x20015" ) )
                {
                fgTraceService.log( 8, 1,
				    "MontorThread:  Program or script failed to execute " +
				    "as a result of an EXEC action of an EXECFAILED event !!" );

                fgTraceService.log( 1, 1,
				    "MonitorThread:  Exiting sendExecFailedEvent()" );

		return;
		}

	    fgTraceService.log( 8, 1,
				"MontorThread:  Program or script failed to execute, creating EXECFAILED event." );
	    
	    // Report status as an event (if appropriate)
            EventDispatcherService dispatcher =
                 new EventDispatcherService();
            
            statusTime = new Date( System.currentTimeMillis() );

	    
            String commandStr = new String();
    	    // Each element is followed by a space, so the text ends with a space, and any null
    	    // element appears as "null".
    	    for ( int i = 0; i < commandArray.length; ++i )
	    	{
            	commandStr = commandStr + commandArray[i] + " ";
            	}
            
            // Three substitution values for the "annotation" message: the triggering event ID, its
            // priority as text and the command line.
            String[] stringArray = {event_ID,
                                    new Integer(event_priority).toString(),
                             commandStr};
                       
            RBMsg annotationRBMsg =
                             new RBMsg( "annotation",
                                        "com.syrerio.xtela.core.framework.event.EventHandlerMessages",
                                        (Serializable[])stringArray );
            
            // The endpoint ID is the quoted value in the 4th command array element:
           	int indexFirstQuote = commandArray[3].indexOf("\"");
            int indexSecondQuote = commandArray[3].indexOf("\"", indexFirstQuote + 1);
            String endpointID = commandArray[3].substring(indexFirstQuote + 1, indexSecondQuote);
                       
	    try
		{
		fgTraceService.log( 8, 1,
				    "MonitorThread:  BEFORE call to notify(5) for EXECFAILED event." );

		// The follow-up event carries the original event's priority and the current time; a
		// dispatch IOException is traced and printed, not thrown.
		dispatcher.notify( "0x20015", event_priority, endpointID, statusTime,
                                   annotationRBMsg );

		fgTraceService.log( 8, 1,
				    "MonitorThread:  AFTER call to notify(5) for EXECFAILED event." );
		}
	    catch ( IOException x )
		{
		fgTraceService.log( 8, 1,
				    "MonitorThread:  IOException during sendExecFailedEvent():  (EXECFAILED): " + x );

                x.printStackTrace();
		}

	    fgTraceService.log( 1, 1,
				"MonitorThread:  Exiting sendExecFailedEvent()" );
            }


	// Build and send event EXECSTATUSFAILED.  Called if program or script returned an error.
	private void sendExecStatusFailedEvent()
	{
	    Date statusTime = null;


	    fgTraceService.log( 1, 1,
				"MonitorThread:  Entering sendExecStatusFailedEvent()" );

            // Same self-trigger guard as in sendExecFailedEvent, here for the status-failure event
            // this method raises.
            if ( event_ID.equals( "0x20014" ) )
                {
                fgTraceService.log( 8, 1,
				    "MontorThread:  Program or script returned an error " +
				    "as a result of an EXEC action of an EXECSTATUSFAILED event !!" );

                fgTraceService.log( 1, 1,
				    "MonitorThread:  Exiting sendExecStatusFailedEvent()" );

		return;
		}

	    fgTraceService.log( 8, 1,
				"MonitorThread:  Creating EXECSTATUSFAILED event." );

	    // Report status as an event (if appropriate)
            EventDispatcherService dispatcher =
                 new EventDispatcherService();
            
            statusTime = new Date( System.currentTimeMillis() );

	    
            String commandStr = new String();
    	    for ( int i = 0; i < commandArray.length; ++i )
	    	{
            	commandStr = commandStr + commandArray[i] + " ";
            	}
            
            // The same three substitution values as for launch failure, but they fill the
            // "execStatusFailedAnnotation" message instead.
            String[] stringArray = {event_ID,
                       			 	new Integer(event_priority).toString(),
            	  	                commandStr};
                       
            RBMsg annotationRBMsg = new RBMsg( "execStatusFailedAnnotation",
                                               "com.syrerio.xtela.core.framework.event.EventHandlerMessages",
                                               (Serializable[])stringArray );
            
            // The endpoint ID is the quoted value in the 4th command array element:
           	int indexFirstQuote = commandArray[3].indexOf("\"");
            int indexSecondQuote = commandArray[3].indexOf("\"", indexFirstQuote + 1);
            String endpointID = commandArray[3].substring(indexFirstQuote + 1, indexSecondQuote);
                       
	    try
		{
		fgTraceService.log( 8, 1,
				    "MonitorThread:  BEFORE call to notify(5) for EXECSTATUSFAILED event." );

		// Raised with the triggering event's priority, so the follow-up reaches subscribers at
		// that priority level.
		dispatcher.notify( "0x20014", event_priority, endpointID, statusTime,
                                   annotationRBMsg );

		fgTraceService.log( 8, 1,
				    "MonitorThread:  AFTER call to notify(5) for EXECSTATUSFAILED event." );
		}
	    catch ( IOException x )
		{
		fgTraceService.log( 8, 1,
				    "MonitorThread:  IOException during sendExecStatusFailedEvent():  (EXECSTATUSFAILED): " + x );

                x.printStackTrace();
		}

	    fgTraceService.log( 1, 1,
				"MonitorThread:  Exiting sendExecStatusFailedEvent()" );
            }


	// Build and send EXEC_COMPLETE event (only if event_ID is not 0x20018 which corresponds to EXEC_COMPLETE).
	// Called when the program or script returned zero.
	private void sendExecCompleteEvent()
	{
	    Date statusTime = null;


	    fgTraceService.log( 1, 1,
				"MonitorThread:  Entering sendExecCompleteEvent()" );

            // The guard prevents an EXEC action attached to the completion event from raising that
            // event again each time it succeeds.
            if ( event_ID.equals( "0x20018" ) )
                {
                fgTraceService.log( 8, 1,
				    "MontorThread:  Program or script generating EXEC_COMPLETE event " +
				    "as a result of an EXEC_COMPLETE event (recursion aborted) !!" );

                fgTraceService.log( 1, 1,
				    "MonitorThread:  Exiting sendExecCompleteEvent()" );

		return;
		}

	    fgTraceService.log( 8, 1,
				"MonitorThread:  Creating EXEC_COMPLETE event." );
	    
	    // Report status as an event (if appropriate)
            EventDispatcherService dispatcher =
                 new EventDispatcherService();
            
            statusTime = new Date( System.currentTimeMillis() );

	    
            String commandStr = new String();
    	    for ( int i = 0; i < commandArray.length; ++i )
	    	{
            	commandStr = commandStr + commandArray[i] + " ";
            	}
            
            // Uses the same "annotation" message key as the launch-failure event, with the same
            // three values.
            String[] stringArray = {event_ID,
        							new Integer( event_priority ).toString(),
        							commandStr};
                       
            RBMsg annotationRBMsg = new RBMsg( "annotation",
                                               "com.syrerio.xtela.core.framework.event.EventHandlerMessages",
                                               (Serializable[])stringArray );
            
            // The endpoint ID is the quoted value in the 4th command array element:
           	int indexFirstQuote = commandArray[3].indexOf( "\"" );
            int indexSecondQuote = commandArray[3].indexOf( "\"", indexFirstQuote + 1 );
            String endpointID = commandArray[3].substring( indexFirstQuote + 1, indexSecondQuote );
                       
	    try
		{
		fgTraceService.log( 8, 1,
				    "MonitorThread:  BEFORE call to notify(5) for EXEC_COMPLETE event." );

		// A dispatch failure does not undo the ActionExecStatus record already persisted by run().
		dispatcher.notify( "0x20018", event_priority, endpointID, statusTime,
                                   annotationRBMsg );

		fgTraceService.log( 8, 1,
				    "MonitorThread:  AFTER call to notify(5) for EXEC_COMPLETE event." );
		}
	    catch ( IOException x )
		{
		fgTraceService.log( 8, 1,
				    "MonitorThread:  IOException during sendExecCompleteEvent():  (EXEC_COMPLETE): " + x );

                x.printStackTrace();
		}

	    fgTraceService.log( 1, 1,
				"MonitorThread:  Exiting sendExecCompleteEvent()" );
            }


	}   // End of MonitorThread class


    /**
     * This private class defines an I/O redirector
     * to redirect command I/O to various logs.
     */
    private static class IORedirector extends Thread
    {
	private final EventExec eventExec;

	/**
	 * Both streams are owned by this thread once it starts: run() closes them when copying ends,
	 * whether it ended normally or by an error.
	 */
	private InputStream inStream;
	private FileOutputStream fileOutStream;

	IORedirector( EventExec eventExec, InputStream is, FileOutputStream os )
	{
	    this.eventExec = eventExec;
	    
	    fgTraceService.log( 1, 1,
				"Entering IORedirector CTOR(InputStream, FileOutputStream)" );

	    inStream = is;
	    fileOutStream = os;

	    fgTraceService.log( 3, 1,
				"IORedirector instance created." );
	    fgTraceService.log( 1, 1,
				"Exiting IORedirector CTOR(InputStream, FileOutputStream)" );
	}

	public void run()
	{
	    // Copies in chunks of up to 1024 bytes until the process closes the stream. Read and write
	    // errors are traced, close errors are dropped, and the thread then ends.
	    byte[] b = new byte[1024];
	    int read;


	    fgTraceService.log( 1, 1,
				"IORedirector:  Entering run()" );

	    try
		{
		// read returns -1 only at end of stream, when the child closes that output, so the loop
		// normally ends with the process. Only the first read bytes are written because a read can
		// fill the buffer partly.
		while ( ( read = inStream.read( b ) ) != -1 )
		    {
		    fileOutStream.write( b, 0, read );
		    }
		}
	    catch ( IOException x )
		{
		fgTraceService.log( 8, 1,
				    "IORedirector:  IOException during run():  " + x );
		}
	    finally
		{
		// The streams are closed whether or not the copy completed.
		try
		    {
		    inStream.close();
		    }
		catch ( IOException x )
		    {
		    }
		try
		    {
		    fileOutStream.close();
		    }
		catch ( IOException x )
		    {
		    }
		}

	    fgTraceService.log( 1, 1,
				"IORedirector:  Exiting run()" );
	}
    }

    // Class initialization code
    static
    {
	fgTraceResources = null;
	fgTraceService = null;

	// getBundle throws MissingResourceException if the "event" bundle itself cannot be found,
	// which fails class initialization. Each key below is optional and has a default.
	fgTraceResources = ResourceBundle.getBundle( "event" );

	String traceClass = null;
	try
	    {
	    traceClass = fgTraceResources.getString( "trace.service" );
	    }
	catch ( MissingResourceException x )
	    {
	    traceClass = "com.syrerio.xtela.core.util.DefaultTraceService";
	    }

	String traceSwitches = null;
	try
	    {
	    traceSwitches = fgTraceResources.getString( "trace.switches" );
	    }
	catch ( MissingResourceException x )
	    {
	    // Evaluates to the string "1-7.0", used when the bundle has no trace.switches entry.
	    traceSwitches = new Integer( 1 ) +
		"-" + new Integer( 7 ) + ".0";
	    }

	boolean timestampTrace = false;
	try
	    {
	    String timestamp = fgTraceResources.getString( "trace.timestamp" );
	    // Boolean.valueOf is true only for "true" in any case; any other text leaves timestamps
	    // off.
	    timestampTrace = Boolean.valueOf( timestamp ).booleanValue();
	    }
	catch ( MissingResourceException x )
	    {
	    timestampTrace = false;
	    }

	// The service is loaded by class name first and only then configured; every later log call in
	// this class and its nested threads goes through it.
	fgTraceService = Trace.loadService( traceClass );
	fgTraceService.setSwitches( traceSwitches );
	fgTraceService.setTimestamp( timestampTrace );
	fgTraceService.setClass( "EventExec" );
    }

    
    public static EventExec instance()
    {
	fgTraceService.log( 1, 1,
			    "Entering instance()" );

	// Double-checked locking: the unlocked check skips the lock once the instance exists, and the
	// second check under fLock stops two racing threads from each creating one.
	if ( fInstance == null )
	    {
	    synchronized ( fLock )
		{
		if ( fInstance == null )
		    {
		    fInstance = new EventExec();
		    }
		}
	    }

	Assert.assert_( fInstance != null, "Null EventExec instance" );

	fgTraceService.log( 1, 1,
			    "Exiting instance()" );
	return fInstance;
    }

    /**
     * Private so that instance() is the only way to create the object; it starts INACTIVE with no
     * subscriptions.
     */
    private EventExec()
    {
	fgTraceService.log( 1, 1,
			    "Entering CTOR()" );


	fState = INACTIVE;


	fgTraceService.log( 3, 1,
			    "EventExec instance created." );
	fgTraceService.log( 1, 1,
			    "Exiting CTOR()" );
    }

    /**
     * Does nothing when already ACTIVE. Otherwise it subscribes this handler once for each event
     * action returned by the EXEC query.
     */
    public synchronized void start()
    {
	fgTraceService.log( 1, 1,
			    "Entering start()" );

	if ( fState == INACTIVE )
	    {
	    // Subscribe to events
	    EventDispatcherService dispatcher =
		new EventDispatcherService();
	    Assert.assert_( dispatcher != null, "Null EventDispatcherService instance" );

	    // Fetch all events configured to execute one or more scripts or programs.
	    Enumeration eventactions = null;
	    try
		{
		// Each returned EventAction provides an event ID and a priority; the same query is run
		// again in stop().
		eventactions = Event.getAllEventActionsOfType( Action.EXEC );
		}
	    catch ( DBSyncException e )
		{
		fgTraceService.log( 8, 1,
				    "DBSyncException during start():  " + e );
		    

		Assert.assert_( false, "DBSyncException from Database" );
		}
	    catch ( DBNoSuchElementException e )
		{
		fgTraceService.log( 8, 1,
				    "DBNoSuchElementException during start():  " + e );
		    
		Assert.assert_( false, "DBNoSuchElementException from Database" );
		}
                
	    while ( eventactions.hasMoreElements() )
		{
                // Subscribe this handler to each <event_ID/priority> tuple returned.
		EventAction curEvnAct = (EventAction)eventactions.nextElement();

		String eventid = curEvnAct.getEvent_ID();
		int eventpriority = curEvnAct.getEvent_priority();
		
		fgTraceService.log( 8, 1,
				    "Subscribing to event " + eventid + " at priority " + eventpriority );
		    
		try
		    {
		     dispatcher.subscribe( eventid, eventpriority, this, true );
		    }
		catch ( IOException x )
		    {
		    fgTraceService.log( 8, 1,
					"IOException during start():  " + x );
		    
		    Assert.assert_( false, "IOException from dispatcher" );
		    }
		}

	    // Set only after the loop, so a concurrent stop() cannot observe a half-subscribed state,
	    // because both methods hold the instance lock.
	    fState = ACTIVE;
	    }

	Assert.assert_( fState == ACTIVE, "EventExec state not ACTIVE" );

	fgTraceService.log( 1, 1,
			    "Exiting start()" );
    }

    /**
     * Mirrors start(): it unsubscribes from the pairs the database lists now, not from a
     * remembered list, so it matches start() only if the EXEC configuration has not changed in
     * between.
     */
    public synchronized void stop()
    {
	fgTraceService.log( 1, 1,
			    "Entering stop()" );
    
	if ( fState == ACTIVE )
	    {
	    // Unsubscribe from events
	    EventDispatcherService dispatcher =
		new EventDispatcherService();
	    Assert.assert_( dispatcher != null, "Null EventDispatcherService instance" );
            
	    // Fetch all events configured to execute one or more scripts or programs.
	    Enumeration eventactions = null;
	    try
		{
		eventactions = Event.getAllEventActionsOfType( Action.EXEC );
		}
	    catch ( DBSyncException e )
		{
		fgTraceService.log( 8, 1,
				    "DBSyncException during stop():  " + e );
		    

		Assert.assert_( false, "DBSyncException from Database" );
		}
	    catch ( DBNoSuchElementException e )
		{
		fgTraceService.log( 8, 1,
				    "DBNoSuchElementException during stop():  " + e );
		    
		Assert.assert_( false, "DBNoSuchElementException from Database" );
		}

	    while ( eventactions.hasMoreElements() )
		{
		EventAction curEvnAct = (EventAction)eventactions.nextElement();

		String eventid = curEvnAct.getEvent_ID();
		int eventpriority = curEvnAct.getEvent_priority();		
		
		fgTraceService.log( 8, 1,
				    "Unsubscribing from event " + eventid + " at priority " + eventpriority );
		    
		try
		    {
		    dispatcher.unsubscribe( eventid, eventpriority, this );
		    }
		catch ( IOException x )
		    {
		    fgTraceService.log( 8, 1,
					"IOException during stop():  " + x );
		    
		    Assert.assert_( false, "IOException from dispatcher" );
		    }
		}
    
	    fState = INACTIVE;
	    }

	Assert.assert_( fState == INACTIVE, "EventExec state not INACTIVE" );
	
	fgTraceService.log( 1, 1,
			    "Exiting stop()" );
    }
    
   /**
    * Loads the endpoint record by ID through sync() and returns its name, which becomes command
    * argument 4.
    */
   private String getEndPointName( String endpointID ) 
   {
       fgTraceService.log( 1, 1,
    		   "Entering getEndPointName(String)" );
   	
       fgTraceService.log( 4, 1,
    	       "getEndPointName() parameters:" );
       fgTraceService.log( 4, 1,
    	       "  endpointID:    " + endpointID );

       fgTraceService.log( 4, 1, "" );
       		
   	EndPoint ep = new EndPoint(endpointID);
   	try
   	{
        ep.sync();
   	}
    catch ( DBSyncException e1)
    {
        Assert.assert_( false, "DBSyncException from ep EndPoint" );
    }
    catch ( DBNoSuchElementException e1)
    {
        Assert.assert_( false, "DBNoSuchElementException from ep EndPoint" );
    }
	
	fgTraceService.log( 1, 1,
    	  "Exiting getEndPointName(String)" );
   	return ep.getName();
   }
   
   /**
    * Called only from notify while the instance lock is held, just after notify has filled
    * commandsToExec; it starts one MonitorThread per ActionExecData and returns without waiting
    * for any of them.
    */
   private synchronized final void executeCommand( String event_ID,
                                              int priority,
                                              String endpointID,
				      String eventSource,
                                              Date eventTime,
                                              String recordID,
                                              String constraintID,
                                              RBMsg annotation,
                                              String taskID,
                                              String eventRecord )
   {
       String endpointName = null;

   	fgTraceService.log( 1, 1,
			    "Entering executeCommand(String, int, String, String, Date, String, String, RBMsg, String, String)" );
	
	fgTraceService.log( 4, 1,
			    "executeCommand() parameters:" );
	fgTraceService.log( 4, 1,
			    "  event_ID:      " + event_ID );
	fgTraceService.log( 4, 1,
			    "  priority:      " + priority );
	fgTraceService.log( 4, 1,
			    "  endpointID:    " + endpointID );
	fgTraceService.log( 4, 1,
			    "  eventSource:   " + eventSource );
	fgTraceService.log( 4, 1,
			    "  eventTime:     " + eventTime );
	fgTraceService.log( 4, 1,
			    "  recordID:      " + recordID );
	fgTraceService.log( 4, 1,
			    "  constraintID:  " + constraintID );
	if ( annotation != null )
	    fgTraceService.log( 4, 1,
				"  annotation:    RB(" +
				annotation.getFile() +
				":" +
				annotation.getKey() +
				"):  " +
				annotation.getDisplayString( Locale.US ) );
	else
	    fgTraceService.log( 4, 1,
				"  annotation:    " + annotation );
	fgTraceService.log( 4, 1,
			    "  taskID:        " + taskID );
	fgTraceService.log( 4, 1,
			    "  eventRecord:   " + eventRecord );
	fgTraceService.log( 4, 1, "" );

	try
	    {
	    int indexStart = 0;
	    // commandsToExec must be non-null here; a null value throws inside the try and is only
	    // printed by the outer catch.
	    int commandCount = commandsToExec.size();

	    Enumeration enumeration = commandsToExec.elements();
	    int index = 0;

	    fgTraceService.log( 8, 1,
				"Number of scripts or programs to execute:  " + commandCount );
		
	    while ( enumeration.hasMoreElements() )
		{
		ActionExecData aed = (ActionExecData)enumeration.nextElement();

   		// Looked up again for each action, with the same endpointID each time.
   		endpointName = getEndPointName(endpointID);

		// Twelve elements: the script path followed by eleven labelled arguments. Each argument is
		// a localized label plus the value in double quotes, and a null value becomes the text
		// "null" inside the quotes.
		String[] commandArray = new String[12];
		// Only the file name of the configured command path is kept, so "bin/run.sh" runs run.sh
		// from the scripts directory of the management server path.
		commandArray[0] =
		    LocalDomain.instance().getManagementServerFilePathString() +
		    File.separator +
		    "scripts" + File.separator + 
		    // Strip any directory part from the command path
		    // so that it stays inside the scripts directory.
		    sanitizePath( aed.getCommand_path() );
            
		fgTraceService.log( 8, 1,
				    "Command path:  " + commandArray[0] );
            
		// Arg 1:  event_ID
		commandArray[1] = new RBMsg("ARG_1",
                     			   EVENT_HANDLER_MESSAGES).
                     			   getDisplayString(CrossSiteServlet.
                                           getOriginalLocale());
		commandArray[1] = commandArray[1] + "\"" + event_ID + "\"";
                
                fgTraceService.log( 8, 1,
				    "  Command argument # 1:  " + commandArray[1] );
		    
		// Arg 2:  priority
		commandArray[2] = new RBMsg("ARG_2",
                    			   EVENT_HANDLER_MESSAGES).
                    			   getDisplayString(CrossSiteServlet.
                     			   getOriginalLocale());
		commandArray[2] = commandArray[2] + "\"" + 
				  new Integer(priority).toString() + "\"";
		    
		fgTraceService.log( 8, 1,
				    "  Command argument # 2:  " + commandArray[2] );

		// Arg 3:  endpointID
		commandArray[3] = new RBMsg("ARG_3",
                          EVENT_HANDLER_MESSAGES).
                          getDisplayString(CrossSiteServlet.
                          getOriginalLocale());
		// MonitorThread's send methods parse this exact label-plus-quoted-ID form to recover the
		// endpoint ID.
		commandArray[3] = commandArray[3] + "\"" + endpointID + "\"";
                
                fgTraceService.log( 8, 1,
				    "  Command argument # 3:  " + commandArray[3] );
		 
                //Arg 4: find the endpoint name using the endpointID
   		commandArray[4] = new RBMsg("ARG_4",
    			  EVENT_HANDLER_MESSAGES).
    			  getDisplayString(CrossSiteServlet.
    			  getOriginalLocale());
   		commandArray[4] = commandArray[4] + "\"" + endpointName + "\"";
                
		fgTraceService.log( 8, 1,
				    "  Command argument # 4:  " + commandArray[4] );

		// Arg 5:  eventSource
		commandArray[5] = new RBMsg("ARG_5",
                     			   EVENT_HANDLER_MESSAGES).
                     			   getDisplayString(CrossSiteServlet.
                     			   getOriginalLocale());
		commandArray[5] = commandArray[5] + "\"" + eventSource + "\"";
                
		fgTraceService.log( 8, 1,
				    "  Command argument # 5:  " + commandArray[5] );

		// Arg 6:  eventTime
		commandArray[6] = new RBMsg("ARG_6",
                     			   EVENT_HANDLER_MESSAGES).
                     			   getDisplayString(CrossSiteServlet.
                     			   getOriginalLocale());
		// Date.toString() text, or "null" when the short notify form passed no time.
		commandArray[6] = commandArray[6] + "\"" + eventTime + "\"";
                
		fgTraceService.log( 8, 1,
				    "  Command argument # 6:  " + commandArray[6] );

		// Arg 7:  recordID
		commandArray[7] = new RBMsg("ARG_7",
                     			   EVENT_HANDLER_MESSAGES).
                     			   getDisplayString(CrossSiteServlet.
                                           getOriginalLocale());
		commandArray[7] = commandArray[7] + "\"" + recordID + "\"";
                
		fgTraceService.log( 8, 1,
				    "  Command argument # 7:  " + commandArray[7] );
 
		// Arg 8:  constraintID
		commandArray[8] = new RBMsg("ARG_8",
                          EVENT_HANDLER_MESSAGES).
                          getDisplayString(CrossSiteServlet.
                          getOriginalLocale());
		commandArray[8] = commandArray[8] + "\"" + constraintID + "\"";
                
		fgTraceService.log( 8, 1,
				    "  Command argument # 8:  " + commandArray[8] );
 
                        
		// Arg 9:  annotation as RBMsg
		commandArray[9] = new RBMsg("ARG_9",
				    EVENT_HANDLER_MESSAGES).
				    getDisplayString(CrossSiteServlet.
				    getOriginalLocale());
                // A non-null annotation is rendered in the original locale; a null one yields the
                // quoted text "null".
                if (annotation != null)
		    commandArray[9] = commandArray[9] +
                                      "\"" + annotation.getDisplayString( CrossSiteServlet.
                                         getOriginalLocale() ) + "\"";
                else
                    commandArray[9] = commandArray[9] +
                                      "\"" + annotation + "\"";

                fgTraceService.log( 8, 1,
				    "  Command argument # 9:  " + commandArray[9] );

		// Arg 10:  taskID
		commandArray[10] = new RBMsg("ARG_10",
					    EVENT_HANDLER_MESSAGES).
				    getDisplayString(CrossSiteServlet.
                                    getOriginalLocale());
		commandArray[10] = commandArray[10] + "\"" + taskID + "\"";
                
		fgTraceService.log( 8, 1,
				    "  Command argument # 10:  " + commandArray[10] );

		// Arg 11:  eventRecord
		commandArray[11] = new RBMsg("ARG_11",
					    EVENT_HANDLER_MESSAGES).
				    getDisplayString(CrossSiteServlet.
                                    getOriginalLocale());
		commandArray[11] = commandArray[11] + "\"" + eventRecord + "\"";
                
		fgTraceService.log( 8, 1,
				    "  Command argument # 11:  " + commandArray[11] );


                try
                    {
                    // ---- Trace ----
                    fgTraceService.log( 8, 1,
                                    "BEFORE creating MonitorThread instance." );

		    // Each action gets its own array and thread; an exception here is caught per action so
		    // that the remaining actions still run.
		    new MonitorThread( this, aed, commandArray, event_ID, priority ).start();

                    fgTraceService.log( 8, 1,
                                        "AFTER creating MonitorThread instance." );
                    }
                catch ( Exception e )
	            {
                    fgTraceService.log( 8, 1,
                                        "new MonitorThread() threw an exception:  " + e );

                    e.printStackTrace();
                    }
	    }
	}
	catch (Exception e)
	{
		e.printStackTrace();
	}
	
	fgTraceService.log( 1, 1,
			    "Exiting executeCommand(String, int, String, String, Date, String, String, RBMsg, String, String)" );
    }

    public void notify( String eventID,
			int priority,
			String endpointID,
			String eventSource,
			Date eventTime,
			String recordID,
			String constraintID,
			RBMsg annotation,
			String taskID,
			String eventRecord )
	throws IOException, EventDispatcherException
	{
	// Thresholds checked in ascending order; an event runs the actions of every threshold at or
	// below its priority.
	int[] priorityList = {10, 20, 30, 40, 50, 60};
                   
	fgTraceService.log( 1, 1,
			    "Entering notify(String, int, String, String, Date, String, String, RBMsg, String, String)" );

	    fgTraceService.log( 4, 1,
				"notify(10) parameters:" );
	    fgTraceService.log( 4, 1,
				"  eventID:       " + eventID );
	    fgTraceService.log( 4, 1,
				"  priority:      " + priority );
	    fgTraceService.log( 4, 1,
				"  endpointID:    " + endpointID );
	    fgTraceService.log( 4, 1,
				"  eventSource:   " + eventSource );
	    fgTraceService.log( 4, 1,
				"  eventTime:     " + eventTime );
	    fgTraceService.log( 4, 1,
				"  recordID:      " + recordID );
	    fgTraceService.log( 4, 1,
				"  constraintID:  " + constraintID );
	    if ( annotation != null )
		fgTraceService.log( 4, 1,
				    "  annotation:    RB(" +
				    annotation.getFile() +
				    ":" +
				    annotation.getKey() +
				    "):  " +
				    annotation.getDisplayString( Locale.US ) );
	    else
		fgTraceService.log( 4, 1,
				    "  annotation:    " + annotation );
	    fgTraceService.log( 4, 1,
				"  taskID:        " + taskID );
	    fgTraceService.log( 4, 1,
				"  eventRecord:   " + eventRecord );
	    fgTraceService.log( 4, 1, "" );

        // Holds the same monitor as executeCommand, which makes the nested call reentrant and
        // keeps commandsToExec from being replaced by a concurrent notify.
        synchronized(this)
        {
	        for (int i = 0; i < priorityList.length; i++)
	        {
	            // For example, priority 35 meets 10, 20 and 30, so three rounds run, each with the
	            // actions stored at that threshold and each passing 35 to the command. A priority
	            // below 10 runs nothing.
	            if (priority >= priorityList[i])
	            {
	                // get the ActionExecData objects for the given event and priority
	                try
	                {
	                    commandsToExec = Event.getAllActionExecDataForEvent(eventID, priorityList[i]);
	                }
	                catch ( DBSyncException e )
	                {
	                    // A database error returns at once, so the thresholds not yet reached are
	                    // skipped for this event.
	                    Assert.assert_( false, "DBSyncException from Database" ); 
	                    return;
	                }
	                catch ( DBNoSuchElementException e )
	                {
	                    Assert.assert_( false, "DBNoSuchElementException from Database" ); 
	                    return;
	                }
	                executeCommand(eventID, priority, endpointID, eventSource, eventTime, recordID, constraintID, annotation, taskID, eventRecord);
	                // Cleared after each round so that no stale list is left between rounds or
	                // calls.
	                commandsToExec = null;
	            }
	        }
        }
	fgTraceService.log( 1, 1,
			    "Exiting notify(String, int, String, String, Date, String, String, RBMsg, String, String)" );
	}


    public void notify( String eventID,
			int priority,
			String endpointID,
			Date eventTime,
			RBMsg annotation )
	throws IOException, EventDispatcherException
    {
	fgTraceService.log( 1, 1,
			    "Entering notify(String, int, String, Date, RBMsg)" );

	fgTraceService.log( 4, 1,
			    "notify(10) parameters:" );
	fgTraceService.log( 4, 1,
			    "  eventID:     " + eventID );
	fgTraceService.log( 4, 1,
			    "  priority:    " + priority );
	fgTraceService.log( 4, 1,
			    "  endpointID:  " + endpointID );
	fgTraceService.log( 4, 1,
			    "  eventTime:   " + eventTime );
	if ( annotation != null )
	    fgTraceService.log( 4, 1,
				"  annotation:  RB(" +
				annotation.getFile() +
				":" +
				annotation.getKey() +
				"):  " +
				annotation.getDisplayString( Locale.US ) );
	else
	    fgTraceService.log( 4, 1,
				"  annotation:  " + annotation );
	fgTraceService.log( 4, 1, "" );
	
	// The five fields this form lacks are passed as null and appear as "null" in the corresponding
	// command arguments.
	notify( eventID, priority, endpointID, null, eventTime, null, null, annotation, null, null );

	fgTraceService.log( 1, 1,
			    "Exiting notify(String, int, String, Date, RBMsg)" );
    }


    public int getState()
    {
	return fState;
    }

    /** Escape a matching character in a string with the supplied overwrite String.
     * Given a String src and a char c this method will find occurences of
     * c in src and replace each with overwrite.
     * <p>
     * Note: the overwrite string may be more than one character long.
     * <p>
     * Example: escapeChar('Hello World','r','xxx') returns 'Hello Woxxxld'
     *
     * @param src The String in which you wish to escape characters.
     * @param c   The char you wish to escape.
     * @param overwrite The String that should replace the character being escaped.
     * @return A String in which each occurance of char c is escaped with overwrite.
     */
    private static String escapeChar( String src, char c, String overwrite )
    {
        // Null input gives null. If c never occurs, the loop does not run and src itself is
        // returned.
        if( src == null )
            return null;

        String newString = "";

        int loc = src.indexOf(c);
        int start = 0;
        // For example, src "a\"b", c '"' and a null overwrite give "a" plus a backslash and a
        // quote, then the tail "b", which is appended when no further match remains.
        while( loc != -1 ) {
            if( overwrite != null )
                newString += src.substring(start,loc) + overwrite;
            else newString += src.substring(start,loc) + "\\" + c;
            start = loc + 1;
            loc = src.indexOf( c, start );
            if( loc == -1 ) {
                newString += src.substring( start, src.length() );
                break;
            }
        }

        if( newString.length() == 0 )
            return src;
        
        return newString;
    }


    /** Escape a matching character in a string with &#39;\&#39; (backslash)
     * Given a String src and a char c this method will find occurences of
     * c in src and replace each with \c.
     * <p>
     * Example: escapeChar('Hello World','r') returns 'Hello Wo\rld'
     *
     * @param src The String in which you wish to escape characters.
     * @param c   The char you wish to escape.
     * @return A String in which each occurance of char c is escaped with the backslash character.
     */
    private static String escapeChar( String src, char c )
    {
        return escapeChar( src, c, null );
    }


    /**
     * Encodes a single argument for a Windows command line so that it is parsed
     * back into exactly one argument: double quotes are escaped with a backslash,
     * backslashes preceding a quote are doubled, and white space is wrapped in quotes.
     *
     * @param arg The argument to encode.
     * @return The encoded argument.
     */
    private static String quoteWindowsArgument( String arg )
    {
        // Backslashes are counted instead of copied at once because their number depends on the
        // next character. For example, a\"b c\ becomes a\\\"b" "c\: the backslash before the quote
        // becomes three, the space is wrapped in quotes and the trailing backslash stays single.
        StringBuffer sb = new StringBuffer();
        int backslashes = 0;

        // arg must be non-null; the caller skips null elements before calling.
        for ( int j = 0; j < arg.length(); j++ )
            {
            char ch = arg.charAt( j );

            if ( ch == '\\' )
                {
                backslashes++;
                continue;
                }

            int count = backslashes;
            // Before a quote, each pending backslash is doubled and one more escapes the quote
            // itself. Before white space, they are doubled because the inserted opening quote now
            // follows them.
            if ( ch == '"' )
                count = 2 * backslashes + 1;
            else if ( ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r' || ch == '\f' )
                count = 2 * backslashes;

            for ( int k = 0; k < count; k++ )
                sb.append( '\\' );

            if ( ch == ' ' || ch == '\t' || ch == '\n' || ch == '\r' || ch == '\f' )
                sb.append( '"' ).append( ch ).append( '"' );
            else
                sb.append( ch );

            backslashes = 0;
            }

        // Trailing backslashes have no quote after them, so they are emitted unchanged.
        for ( int k = 0; k < backslashes; k++ )
            sb.append( '\\' );

        return sb.toString();
    }


    /**
     * Removes from the given String all undesirable path elements (slashes, etc)
     *
     * @param path The String from which we wish to remove undesirable path elements.
     * @return A copy of the given String from which all undesirable path elements (everything up to the 
     *  last forward slash, back slash, or file separator) has been removed, or the empty String, 
     *  or null if null was passed.
     */
    protected static String sanitizePath( String path )
        {
        // Null and empty input are returned unchanged.
        if ( ( path == null ) || ( path.length() == 0 ) )
            {
            return path;
            }

        // All three separators are checked, so either slash is cut on any platform. For example,
        // "a/b\\c.log" has its last forward slash at 1 and its last backslash at 3, so the result
        // is "c.log"; a path ending in a slash gives the empty string.
        int location_of_fslash = path.lastIndexOf( "/" );
        int location_of_bslash = path.lastIndexOf( "\\" );
        int location_of_separator = path.lastIndexOf( File.separator );
        int winner = Math.max( location_of_fslash, location_of_bslash );

        winner = Math.max( winner, location_of_separator );

        // Return just the substring after the last slash (fwd or back)
        if ( winner == -1 )
            {
            return path;
            }
        else
            {
            return path.substring( winner + 1 );
            }
        }


    //----------------------------------------------
    // Testing support
    //----------------------------------------------
    public static void main( String args[] )
    {
	// Constructs a dispatcher service first, then runs one start and stop cycle against the EXEC
	// events configured in the database.
	new EventDispatcherService();
	EventExec instance = EventExec.instance();
	instance.start();
	instance.stop();
    }
}
