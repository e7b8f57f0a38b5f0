/*
 * Adds task-ID extraction and error reporting to the inherited ParserBean record parser. Callers
 * feed records through the inherited parse method, and entries gathered in the inherited errors
 * vector are printed as records not parsed. generateEvent then prints those entries and may send
 * one framework event for the task. The taskId field is set only by setTaskID and read only by the
 * no-argument generateEvent.
 */
package com.syrerio.xtela.core.appsupport.parser;

import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.i18n.RBMsg;

import java.io.IOException;
import java.io.PrintStream;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class MSParser extends ParserBean 
{

	private String taskId = null;

	public MSParser(String [] logTemplate) throws LogTemplateException 
	{
		super(logTemplate);
	}

	/**
	 * Stores the second whitespace-separated token, but only when the line has at least three
	 * tokens; otherwise the field keeps its old value. Example: "ep 42 GET" stores "42".
	 */
	public void setTaskID(String line) 
	{
		StringTokenizer stTokenizer = new StringTokenizer(line);
		if (stTokenizer.countTokens() > 2) 
		{
			stTokenizer.nextToken();
			taskId = stTokenizer.nextToken();
		}
	}

	/**
	 * Same rule as setTaskID, but the field is left untouched. Example: "a b c" gives "b", and "a
	 * b" gives null.
	 */
	public String getTaskID(String line) 
	{
		String taskID = null;
		StringTokenizer stTokenizer = new StringTokenizer(line);
		if (stTokenizer.countTokens() > 2) 
		{
			stTokenizer.nextToken();
			taskID = stTokenizer.nextToken();
		}
		return taskID;
	}
	
    private static final String FRAMEWORK_MESSAGES = "com.syrerio.xtela.core.mc.FrameworkMessages"; 
    
	/**
	 * Prints each error to System.err with the stored task ID, then sends one event with an empty
	 * endpoint. Nothing happens when there are no errors.
	 */
	public void generateEvent() 
	{
		int count = errors.size();
		if (count > 0) 
		{
			for (int i = 0; i < count; i++) 
			{
				System.err.println("Task " + taskId + ": " + errors.elementAt(i));
			}
			
	        // A MalformedURLException or IOException from building or sending the event is
	        // dropped, so it does not reach the caller.
	        try {
	          RBMsg rbmsg = new RBMsg("msg_67", FRAMEWORK_MESSAGES, null);	      
              EventDispatcherService eventDispatcherService = new EventDispatcherService();                
              eventDispatcherService.notify("0x120000", 40, "", "", new Date(System.currentTimeMillis()), null, "", rbmsg, taskId, "");    
	        }
	          catch (MalformedURLException e) {}
	          catch (IOException e){}
		}
	}

	public void generateEvent(String cesID, String taskID, PrintStream ps) 
	{
		int count = errors.size();

		// Errors are printed whenever there are any, even when the event below is not sent.
		printErrors(ps, errors, taskID, cesID);
		
		// an event is only sent for a known endpoint with parse errors
		if (cesID != null && !cesID.equalsIgnoreCase("") && count > 0) 
		{
			// events are enabled by parserEvents=on in the "parser" bundle
			boolean eventListenerProp = false;
			try {
				// A missing bundle or key leaves events off.
				ResourceBundle resource = ResourceBundle.getBundle("parser");
				String val = resource.getString("parserEvents").trim();
				if (val.equals("on"))
					eventListenerProp = true;
			}	
			catch (MissingResourceException mre) {}
			
			if (eventListenerProp)
			{
		        try {
		          RBMsg rbmsg = new RBMsg("msg_67", FRAMEWORK_MESSAGES, null);	      
	              EventDispatcherService eventDispatcherService = new EventDispatcherService();                
	              eventDispatcherService.notify("0x20019", 40, cesID, "", new Date(System.currentTimeMillis()), null, "", rbmsg, taskID, "");    
		        }
		          catch (MalformedURLException e) {}
		          catch (IOException e){}
			}
		}
	}

	/**
	 * Synchronized on this parser, so two reports through the same instance do not mix their
	 * lines. The stream is flushed after the heading and after each record.
	 */
	private synchronized void printErrors(PrintStream ps, Vector errors, String taskID, String cesID) 
	{
		int count = errors.size();
		if (count > 0) 
		{
			ps.println("\nRecords not parsed for task " + taskID + " on endpoint " + cesID + ".");
			ps.flush();

			for (int i = 0; i < count; i++) 
			{
				ps.println(errors.elementAt(i));
				ps.flush();
			}
		}
	}
}
