/*
 * Parses an uploaded QoS record stream into listener events and appends records that fail to parse
 * to an error log. The constructor opens the log. doService tokenizes the stream, treats a short
 * first token as the endpoint ID, takes the task ID from the next token, and feeds each record to
 * an MSParser. The parser notifies an EAAListener, which passes events on to an optional
 * persister, a log creator and a per-endpoint graph listener. After the last record, errors are
 * written out and the listeners are detached, and the log is closed when the call ends.
 */
package com.syrerio.xtela.core.appsupport.parser;

import com.syrerio.xtela.core.appsupport.listeners.eaalisteners.EAAListener;
import com.syrerio.xtela.core.appsupport.listeners.eaalisteners.EAALogCreator;
import com.syrerio.xtela.core.appsupport.listeners.eaalisteners.EAAPersist;
import com.syrerio.xtela.core.appsupport.listeners.rtgraph.RTGraphListenerFactory;
import com.syrerio.xtela.core.appsupport.util.LogFileServer;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.task.ExecutionFailedException;
import com.syrerio.xtela.core.uploader.ParserService;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StreamTokenizer;

/**********************************************************************
	Class EAAParserService
	EAAParserService is the implementation of the ParserService interface.
  
 **********************************************************************/
public class EAAParserService implements ParserService 
{
	/**
	 * Opened in append mode by the constructor. It stays null if opening fails, and doService then
	 * reports to System.err instead.
	 */
	private PrintStream ps = null;
	private Thread thread = null;
	/**
	 * Set once from the constructing thread. doService reads it to decide whether to yield after
	 * each record.
	 */
	private boolean haveThread = false;
	/**
	 * Layout handed to MSParser for every record. It ends in a space, and doService appends a
	 * space to each record it parses.
	 */
	private static String [] eaaTemplate = {"%R %t %H %n %u [%D] \"%E %r %v\" %c %b %S RTT=%o&ST=%e&PRT=%p&TOP=%i "};

	/**
	 * Shared by all instances; it supplies the graph listener for the endpoint named in the
	 * stream.
	 */
	private static RTGraphListenerFactory rtgListenerFactory = RTGraphListenerFactory.getInstance();

	public EAAParserService() 
	{
		thread = Thread.currentThread();
		haveThread = (thread != null);	

		try 
		{
			String logFileName = LocalDomain.instance().getAppDirString("QoSM")
					+ File.separator + "QoSM" + "-error.log"; 

			File file = new File(logFileName);	
			// Appending keeps errors from earlier runs in the same file.
			ps = new PrintStream(new FileOutputStream(file.toString(), true));
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace(System.err);
		}
		catch (NullPointerException nullPointerException)
		{
			nullPointerException.printStackTrace(System.err);
		}
		catch (SecurityException securityException)
		{
			securityException.printStackTrace(System.err);
		}
	}


	public void doService(InputStream is)throws ExecutionFailedException 
	{

		int lineCount = 0;
		try
		{
			StreamTokenizer st = new StreamTokenizer(new InputStreamReader(is, "UTF-8"));
			// With codes 1 to 255 made word characters, spaces and punctuation no longer split a
			// token, so sval keeps them. NUL is the quote character.
			st.quoteChar(0);
			st.ordinaryChars(1, 255);
			st.wordChars(1, 255);
			MSParser msParser = new MSParser(eaaTemplate);
			EAAListener eaaListener = new EAAListener();
			PropertyChangeListener graphListener = null;
			msParser.addPropertyChangeListener(eaaListener);
			
			EAAPersist pListener = null;
			// Read at each call, so the flag's value at that moment decides whether records are
			// persisted.
			if (LogFileServer.doQOSPersist)
				{
				pListener = new EAAPersist();
				eaaListener.addPropertyChangeListener(pListener);
				}
			
			EAALogCreator qosLogCreator = new EAALogCreator();
			eaaListener.addPropertyChangeListener(qosLogCreator);
			String endpointId = null;
			String taskId = null;

			// the first line normally holds the endpoint ID; a longer one is already a record
			if (st.nextToken() != StreamTokenizer.TT_EOF) 
			{
				String line = st.sval;
				// Example: a 17-character token is kept as the endpoint ID. A token of 18 or more
				// characters is parsed at once, and the endpoint stays null.
				if (line.length() < 18) 
				{
					endpointId = line;
				}
				else 
				{
					taskId = msParser.getTaskID(line);
					System.err.println("ERR: No endpoint ID is present for task: " + taskId);
					msParser.parse(line+" ");
				}
			}

			// The second token sets the task ID and is the first record parsed with the graph
			// listener attached, so an earlier record never reaches that listener. The endpoint
			// passed to the factory may be null.
			if (st.nextToken() != StreamTokenizer.TT_EOF) 
			{
				String line = st.sval;
				taskId = msParser.getTaskID(line);
				graphListener = rtgListenerFactory.getQoSGraphListener(endpointId);
				eaaListener.addPropertyChangeListener(graphListener);

				msParser.parse(line+" ");
			}

			while (st.nextToken() != StreamTokenizer.TT_EOF) 
			{
				String line = st.sval;
				// Counts only the records after the first two tokens, so a reported line number is
				// relative to the third token.
				lineCount++;
				msParser.parse(line+" ");
				if (haveThread) Thread.yield();
			}
			// The event step also depends on a non-empty endpoint ID.
			msParser.generateEvent(endpointId, taskId, ps != null ? ps : System.err);
			// Listeners are detached only when no exception was thrown above.
			if(graphListener != null)
				eaaListener.removePropertyChangeListener(graphListener);
			if(LogFileServer.doQOSPersist && (pListener != null))
				eaaListener.removePropertyChangeListener(pListener);
			eaaListener.removePropertyChangeListener(qosLogCreator);
			msParser.removePropertyChangeListener(eaaListener);
		} 
		catch (RuntimeException re) 
		{
			synchronized (System.err) 
			{
				System.err.println("Caught a Runtime Exception in " + 
						EAAParserService.class + ": " + re.getMessage());
				System.err.println("Parse error occurred at line: " + lineCount);
				re.printStackTrace(System.err);
			}
		} 
		catch (IOException ioe) 
		{
			synchronized (System.err) 
			{
				System.err.println("QoSM IOException :"+ioe.getMessage());
				ioe.printStackTrace(System.err);
			}
		} 
		catch (LogTemplateException lte) 
		{
			synchronized (System.err) 
			{
				System.err.println("QoSM LogTemplateException :"+lte.getMessage());
				lte.printStackTrace(System.err);
			}
		} 
		catch (ParseException pe) 
		{
			synchronized (System.err) 
			{
				System.err.println("QoSM parse error occurred at line: " + lineCount);
				System.out.println(pe.getMessage());
				pe.printStackTrace(System.err);
			}
		}
		finally
		{
			// Runs after every call, whether or not parsing succeeded.
			if (ps != null) ps.close();
		}

	}
}
