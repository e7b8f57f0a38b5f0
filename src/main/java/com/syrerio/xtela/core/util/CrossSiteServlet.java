package com.syrerio.xtela.core.util;

import com.syrerio.xtela.core.endpoint.EndpointPingService;
import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.framework.event.EventExec;
import com.syrerio.xtela.core.framework.event.EventLog;
import com.syrerio.xtela.core.framework.event.EventMail;
import com.syrerio.xtela.core.framework.event.EventSNMP;
import com.syrerio.xtela.core.framework.event.EventTec;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.license.LicenseService;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.security.ServletAlreadyRegisteredException;
import com.syrerio.xtela.core.task.PollerTask;
import com.syrerio.xtela.core.task.TaskMgr;
import com.syrerio.xtela.core.util.jsse.TWxMNetworkClientAccess;
import com.syrerio.xtela.core.version.VersionService;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet answers passive ping requests between two mgmt servers,
 * that is - when a remote Mgmt Server is added, this acts as the endpoint on the 'other side'
 * to catch ping requests from the remote ping service.
 */
public class CrossSiteServlet extends HttpServlet {
	
	private ServletConfig fConfig = null;	
    private static Class[] loadedClasses = null;

    private static boolean		 calledInit = false;
    private static boolean		 oncePerVM = false;
    private static boolean		 disableDisplay = false;
	private static LocalDomain   m_ourDomain = null;
	private static final String  FRAMEWORK_MESSAGES = "com.syrerio.xtela.core.mc.FrameworkMessages";
	private static Locale		 originalLocale = null;
	private static TimeZone 	 originalTimeZone = null;
    private static TraceService traceService = null;
    private static Context context;  //The initial context
	private static PollerTask pollerTask;
    /* Get our trace service and start the poller task */
    static {
        traceService = UtilTraceService.getTraceService("Util");

		try{
			MgmtServer mgmtServ = MgmtServer.getLocalMgmtServer();
			String authMgmtsrvID = mgmtServ.getMgmtsrvID();
			EndPoint authEP = new EndPoint(authMgmtsrvID);
			authEP.sync();
	
			// 	Create the initial context, set the security principal
			Hashtable env = new Hashtable();
			env.put(Context.SECURITY_PRINCIPAL, authMgmtsrvID);
		
			context = new InitialContext(env);
			//   Look up the task manager
			TaskMgr mgr = (TaskMgr)context.lookup("taskmgr");
			pollerTask = new PollerTask(mgr, authEP, 60);
			Thread  taskThread = new Thread(pollerTask);
			taskThread.start();
		}catch(Throwable t){
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			t.printStackTrace(pw);
			traceService.log(4, 1,
							sw.toString());
		}
    }

    private static final String _id = "@(#)86 1.25 99/09/08 15:27:52";

	/**
	 * Returns servlet configuration.
	 * @return Servlet configuration.
	 */
	public ServletConfig getServletConfig() {
		return fConfig;
	}

	/**
	 * Returns servlet information.
	 * @return Servlet information.
	 */
	public String getServletInfo() {
		return "$Author: asmith $" + "$Revision" ;
	}

	/**
	 * Gets the locale from the VM when this servlet was initialized
	 */
	public static Locale getOriginalLocale() {
		return originalLocale;
	}

	/**
	 * Returns the timezone of the VM when this servlet was initialized
	 */
	public static TimeZone getOriginalTimeZone() {
		return originalTimeZone;
	}

	/**
	 * Sets the locale from the VM when this servlet was initialized
	 */
	public static void setOriginalLocale(Locale locale) {
		originalLocale = locale;
	}

	// this code sets up the web application "globally"
	// i.e. this code gets executed only when the webapp is initialized, not every time a request is handled...
	/**
	* Initializes this servlet.
	* This does the following:
	* <OL>
	* <LI>Once per VM: switch the default locale to English and the default timezone to GMT, and register the SSL provider
	* <LI>Initialize the local domain
	* <LI>If licensed, start the event frameworks and services
	* </OL>
	* @param config The servlet configuration object.
	* @exception ServletException
	*/
	public synchronized void init(ServletConfig config) throws ServletException {
		traceService.log(1, 1,  "Entering CrossSiteServlet::init");

		if (calledInit == true) {
			traceService.log(3, 1,  "PingServlet: Worker thread detected.");
			return;
		}

		if(oncePerVM == false) {
			// save the current locale (in case it is used)
			originalLocale = Locale.getDefault();
			traceService.log(3, 1,
				"Original locale: " + originalLocale.getDisplayName());
			Locale.setDefault(Locale.ENGLISH);
			traceService.log(3, 1,
				"Set VM default locale to: " + Locale.ENGLISH.getDisplayName());
			originalTimeZone = TimeZone.getDefault() ;
			TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
			traceService.log(3, 1,
				"Set VM default timezone to: GMT");
			traceService.log(3, 1,
			    "PingServlet: Attempting to register WSM SSL handler.");
			TWxMNetworkClientAccess.initNetworkClientAccess();
			traceService.log(3, 1,	"Registered Internet Management Server TWxM provider for SSL");
			oncePerVM = true;
		}
		
        fConfig = config;
        try {
            LicenseService licserv = new LicenseService();
			if(m_ourDomain == null) {
				initLocalDomain();
			}

            if ((licserv != null) && licserv.hasValidKey()){
				initbody();
            } else {
                if (licserv == null)
                    traceService.log(3, 1,  "PingServlet: LicenseService not available.");
                if (disableDisplay == false) {
					traceService.log(3, 1,   "Internet Management Server unlicensed, STATUS: disabled");
                    disableDisplay = true;
                }
            }
        } catch (IOException ioe) {
            traceService.log(4, 1,
				"Cannot access LicenseService: error getting license info.");
        } catch (ExceptionInInitializerError eiie) {
            traceService.log(4, 1,
				"Cannot access LicenseService: possible database access problem.");
        }
		traceService.log(1, 1,  "Leaving CrossSiteServlet::init");
	}
	
	/**
	 * Starts the event frameworks and services and loads the agent service.
	 */
	void initbody() throws ServletException {

		traceService.log(1, 1,  "Entering CrossSiteServlet::initbody");
		EventDispatcherService eds = new EventDispatcherService();
        try {
			try {
				EventLog.instance().start();
			} catch (Throwable t) {}

			// Start up required frameworks
			try {
				EventMail.instance().start();
			} catch (Throwable t) {
				RBMsg rbmsg = new RBMsg(
					"msg_65", FRAMEWORK_MESSAGES, t.getMessage());
				eds.notify("0x2000f", 50, rbmsg);
			}

			try {
				EventSNMP.instance().start();
			} catch (Throwable t) {
				RBMsg rbmsg = new RBMsg(
					"msg_65", FRAMEWORK_MESSAGES, t.getMessage());
				eds.notify("0x20010", 50, rbmsg);
			}

			try {
				EventTec.instance().start();
			} catch (Throwable t) {
				RBMsg rbmsg = new RBMsg(
					"msg_65", FRAMEWORK_MESSAGES, t.getMessage());
				eds.notify("0x20011", 50, rbmsg);
			}

			try {
				EventExec.instance().start();
			} catch (Throwable t) {
				RBMsg rbmsg = new RBMsg(
					"msg_65", FRAMEWORK_MESSAGES, t.getMessage());
				eds.notify("0x20012", 50, rbmsg);
			}

			try {
				EndpointPingService.start();
			} catch (Throwable t) {
				RBMsg rbmsg = new RBMsg(
					"msg_66", FRAMEWORK_MESSAGES, t.getMessage());
				eds.notify("0x2000a", 50, rbmsg);
			}

            String[] loadServicesList = {
				"com.syrerio.xtela.ids.AgentService"
            };

			// important - init the null array and set its length to the number of services
            loadedClasses = new Class[loadServicesList.length];
            
            // for each service in loadServicesList
            for (int i = 0; i < loadServicesList.length; i++) {
                try {
                    // initialize loadedClasses[i] with a Class object loaded by forName() from loadServicesList[i] (the strings we hard-coded)
                    loadedClasses[i] = Class.forName(loadServicesList[i]);
                    traceService.log(4, 1,
						"PingServlet Loaded " + loadServicesList[i]);
                    // new instance of loadedClasses[i] - the first one is com.syrerio.xtela.ids.AgentService
                    loadedClasses[i].newInstance();
                } catch (ClassNotFoundException notFound) {
                } catch (Exception se) {
                    String msg = se.getMessage();
                    if (msg != null) {
                        throw new ServletException(""+msg);
                    } else {
                        throw new ServletException(se.toString());
                    }
                }
            }

        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            traceService.log(4, 1,
                sw.toString());
            String msg = e.getMessage();
            if (msg != null) {
                throw new ServletException(msg);
            } else {
                throw new ServletException();
            }
        }
		
		
		traceService.log(3, 1,
			"Internet Management Server active, STATUS: operational");

		calledInit = true;
		traceService.log(1, 1,  "Leaving CrossSiteServlet::initbody");
	}

	/**
	 *  Initialize the local server Domain object.
	 */
	static void initLocalDomain() {
		traceService.log(1, 1,  "Entering CrossSiteServlet::initLocalDomain");

		m_ourDomain = LocalDomain.instance();
		if (m_ourDomain == null || !LocalDomain.isConstructed()) {
			m_ourDomain = null;
			traceService.log(1, 1,  "Leaving CrossSiteServlet::initLocalDomain");
			return;
		}

		try {

			m_ourDomain.registerServlet("CrossSiteServlet",
				CrossSiteServlet.class);

			m_ourDomain.registerServlet("PingServlet",
				PingServlet.class);

			m_ourDomain.registerServlet("FileTransferServlet",
				FileTransfer.class);

		} catch (ServletAlreadyRegisteredException e) {
		}
		traceService.log(1, 1,  "Leaving CrossSiteServlet::initLocalDomain");
	}

    static void productHeading(PrintWriter out) throws IOException {
        out.println("<html>");
        out.println("<style type=\"text/css\"><!--");
        out.println("body      {  font-family: Tahoma, Helvetica, sans-serif; text-decoration: none; background-color: #9bb0c4 }");
        out.println("font      {  font-family: Tahoma, Helvetica, sans-serif; text-decoration: none; color: white }");
        out.println("code      {  color: white }");
        out.println("--></style>");
        out.println("<head><title>" + PRODUCTFAMILYNAME.toUpperCase() + " MANAGEMENT SERVER PING SERVICE</title></head>");
        out.println("<body>");
    }

	static void productTrailer(PrintWriter out) throws IOException {
		out.println("</body>");
		out.println("</html>");
		out.flush();
		out.close();
	}

	/**
	 * Answers a ping with the version, domain and id of this server in the HTTP headers.
	 */
    public void doGet(HttpServletRequest req, HttpServletResponse res)
        throws ServletException, java.io.IOException {
		traceService.log(1, 1,  "Entering CrossSiteServlet::doGet");
		try {
			if(m_ourDomain == null) {
				initLocalDomain();
			}
		} catch ( java.lang.NullPointerException e) {
			// do nothing, assume initLocalDomain() failed here too.
		} catch (Exception e) {
			// do not abort the ping because of a problem with the domain stuff.
		}
		// Get Version to insert into response HTTP Header
		VersionService versionService = new VersionService();
		String versionstring = null;
		if(versionService != null) { // seems that versionService is never null, but to be sure
			versionstring = versionService.getDisplayString(0);
		}
		if(versionstring == null) { //belt-n-braces
			versionstring = "unavailable";
		}
		// insert version, domain, id into HTTP Header
		res.setHeader("X-Internet-mgmtserverversion", versionstring); 
		if (m_ourDomain != null) {
			res.setHeader("X-Internet-mgmtserverdomain", m_ourDomain.toString());
			res.setHeader("X-Internet-mgmtserverid", m_ourDomain.getId());
		}

        // Set the content type to text - we do not want a HTML page
        res.setContentType("text/plain");
        PrintWriter out = res.getWriter();
		out.println();
		traceService.log(1, 1,  "Leaving CrossSiteServlet::doGet");
    }

	/**
	* Cleans up this servlet and stops the poller task.
	*/
	public void destroy() {
		traceService.log(1, 1,  "Entering CrossSiteServlet::destroy");
		fConfig = null;
		if (pollerTask != null) {
			pollerTask.stop(2);
		}
		traceService.log(1, 1,  "Leaving CrossSiteServlet::destroy");
	}

	public static final String PRODUCTFAMILYNAME = "Internet";
}
