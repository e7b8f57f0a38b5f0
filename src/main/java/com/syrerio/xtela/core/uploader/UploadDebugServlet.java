package com.syrerio.xtela.core.uploader;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet is for debugging purposes only.  It shows what parser threads
 * are currently running and how long they have been active.
 */
public class UploadDebugServlet extends HttpServlet
{
	private static Vector parserThreads = null;

	public UploadDebugServlet()
	{
		super();
	}
    
	/**
	 * The servlet container calls this when the servlet is first loaded.
	 * Initializes the parser threads vector if it wasn't constructed already.
	 */
    public synchronized void init()
        throws javax.servlet.ServletException
    {
        if (parserThreads == null) {
			parserThreads = new Vector();
        }
    }

	/**
	 * We have to check for the vector constructor twice in case a caller
	 * interacts with the parser vector without calling init().
	 */
	static synchronized void staticinit()
	{
        if (parserThreads == null) {
            parserThreads = new Vector();
		}
	}
	
	/**
	 * Returns the current parser vector for manipulation with the other servlets.
	 */
    public static Vector getParserVector()
    {
		staticinit();
		cullDeadThreads();
		return parserThreads;
	}

	/**
	 * Returns how many threads are running.
	 */
    public static int getActiveThreadCount()
    {
        cullDeadThreads();
        return(parserThreads.size());
    }

	/**
	 * This removes any dead threads from the vector.
	 */
    static synchronized void cullDeadThreads()
    {
		Thread curThread;
		Enumeration parserEnum = ((Vector)parserThreads.clone()).elements();
		while (parserEnum.hasMoreElements()) {
		    curThread = (Thread)parserEnum.nextElement();
			if (!curThread.isAlive()) parserThreads.removeElement(curThread);
		}
    }
    
    public void doGet(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, java.io.IOException
    {
		// set up the print writer
        PrintWriter out = new PrintWriter(res.getWriter(),true);
        res.setContentType("text/html");
        cullDeadThreads();
        long nowtime = System.currentTimeMillis();
        
        out.println("<html><head>");
        out.println("<style type=\"text/css\"><!--");
        out.println("body      {  font-family: Tahoma, Helvetica, sans-serif; text-decoration: none; background-color: #9bb0c4 }");
        out.println("font      {  font-family: Tahoma, Helvetica, sans-serif; text-decoration: none; color: #637ba5 }");
        out.println("--></style>");
        out.println("</head>");
        out.println("<body>Current Parser Threads:<br><table border=\"1\"><tr><td>Parser Service</td><td>Service time</td></tr>");
        Enumeration parserEnum = parserThreads.elements();
        while (parserEnum.hasMoreElements()) {
            ParserThread parser = (ParserThread)parserEnum.nextElement();
            Calendar threadtime = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            Date startTime = parser.getStartTime();
            threadtime.setTime(new Date(startTime == null ? 0 : nowtime - startTime.getTime()));
            out.println("<tr><td>" + parser.getParserName() + "</td><td>" +
                threadtime.get(Calendar.HOUR_OF_DAY) + ":" +
                threadtime.get(Calendar.MINUTE) + ":" +
                threadtime.get(Calendar.SECOND) +
                "</td></tr>");
        }
        out.println("</table><br>");
        out.println(parserThreads.size() + " parsing threads alive.");
        out.println("</body></html>");
		return;
    }

}
