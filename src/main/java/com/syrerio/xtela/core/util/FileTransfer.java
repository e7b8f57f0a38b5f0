package com.syrerio.xtela.core.util;

import com.syrerio.xtela.core.security.Authorization;
import com.syrerio.xtela.core.security.LocalDomain;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Serves files under the management server base path over GET. The caller must first be
 * authorized, and the path must start with an allowed application prefix and resolve inside the
 * base directory.
 */
public class FileTransfer extends HttpServlet {

	
	private static final String _id = "@(#)26 1.10 01/08/06 13:59:45";

	/**
	 * Holds the servletconfig passed to servlet
	 */
	protected ServletConfig m_ServletConfig;


	/** 
	 * Size of buffer used in transferring a file
	 */
	protected static int m_FileXferBufferSize = 32767;
		 
	/**
	 * Sent as the Basic realm in the 401 challenge, so browsers prompt for this domain's
	 * credentials.
	 */
	protected static final String XSiteRealm = LocalDomain.instance().toString();
    /**
     * Root for all served files; isWithinBase rejects any path that resolves outside it.
     */
    protected static String m_msbase = LocalDomain.instance().getManagementServerFilePathString();

	/**
	 * Holds MIME types for all files downloadable via this servlet
	 */
	private static final MIMETranslator mime = new MIMETranslator();

	/**
	 * Trace service for servlet
	 */
	private static TraceService traceService = null;

	static {
		traceService = UtilTraceService.getTraceService("Util");
	}

	/**
	 * Initialize the servlet
	 *
	 * @access public
	 * @param sc Servlet Config
	 * @exception ServletException If the servlet cannot function
	 * @return Nothing
	 */
	public void init(ServletConfig sc) throws ServletException {
		traceService.log(1, 1, "Entering FileTransferServlet::init");

		m_ServletConfig = sc;
      

		traceService.log(3, 1, "[FileTransfer::init]: mspath: " + m_msbase);

                traceService.log(3, 1, "[FileTransfer::init]: domain: " + XSiteRealm);

				
                                
		// The buffer size is static, so the value read here applies to every instance. Only a
		// missing bundle or key keeps the built-in 32767.
		try {
			PropertyResourceBundle urb = (PropertyResourceBundle)ResourceBundle.getBundle("util");
			m_FileXferBufferSize = Integer.parseInt(urb.getString("wsm.util.filetransferBufferSize"));
		} catch(MissingResourceException e) {
			traceService.log(4, 1, "Couldn't find filetransferBufferSize using built-in value:" + m_FileXferBufferSize );
		}

		traceService.log(1, 1, "Leaving FileTransferServlet::init");
	}

	/**
	 * Services GET requests to transfer files requested
	 *
	 * @access public
	 * @param req the request
	 * @param res the response
	 * @exception ServletException If the servlet cannot function
	 * @exception IOException If the request stream was closed
	 * @return Nothing
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		traceService.log(1, 1, "Entering FileTransferServlet::doGet");
		ServletOutputStream out = res.getOutputStream();
		
		// first, see if we're authorized via the console web session. Then check
		// the request's credentials to determine if user should have access
		boolean authorized = false;

		// Passing false means no session is created for callers that lack one; they go straight to
		// the credential check.
		HttpSession mySession = req.getSession(false);
		if(mySession != null) {
			// "xsite.user" is tried first and "username" only when it is null or empty, so an
			// empty string counts as not logged in.
			String username = (String)mySession.getValue("xsite.user");
			if (username == null || username.length() == 0)
				username  = (String)mySession.getValue("username");

			if (username != null && username.length() > 0) {
				authorized = true;
				traceService.log(3, 1, "[FileTransfer]: authorized " + username + " by console session");
			}
		}
		if (!authorized) {
			// Without a console session, the request's own credentials need the
			// EventHandler/notify right.
			Authorization auth = new Authorization(req);
			if (auth != null) {
				authorized = auth.isAuth("EventHandler","notify");
				auth=null;
			}
		}
		// A 401 with WWW-Authenticate makes the browser ask for credentials and retry.
		if (!authorized) {
			res.setHeader("WWW-Authenticate","Basic realm=\"" + XSiteRealm + "\"");
			res.setContentType("text/html");
			res.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			out.println("<html><head><title>401 Authorization Required</title></head><body><h1>Authorization Required</h1>You must be an authorized Tivoli Web Services Manager user to access this resource.</body></html>");
			traceService.log(1, 1, "Leaving FileTransferServlet::doGet");
			return;
		}
		
		String uri = req.getRequestURI();
		
		
		String partialpath = "";
		
    	// this string must be the same as the servletname registered in the web.xml file
    	String servletname = m_ServletConfig.getServletName();
    	// If the servlet name is not found after position 0, none of the checks below run and
    	// partialpath stays empty. The full path is then the base directory itself, which the
    	// isFile check rejects.
    	int index = uri.indexOf(servletname);
    	String slash = System.getProperty("file.separator");
    	if(index > 0) {
    		// check to make sure there is a filename after the servletname in the uri
    		if(index + servletname.length() == uri.length()) {
    			res.setContentType("text/html");
    			res.sendError(HttpServletResponse.SC_FORBIDDEN, "uri must reference a file.");
    			traceService.log(1, 1, "Leaving FileTransferServlet::doGet");
    			return;
    		}

    		// now truncate to only the last part of the uri for validating the path:
    		String pathcheck = uri.substring(index+servletname.length()+1);
    		partialpath = slash + pathcheck;

    		boolean forbiddenpath = true;
    		String possible_err = "Path is not allowed. Relative path must be ";
    		String commasep = "";

		// Lists the configured acronyms in the 403 message so the caller sees which prefixes are
		// accepted.
		Enumeration e = LocalDomain.instance().getAppAcronyms();
		while(e.hasMoreElements()) {
		    possible_err += commasep + (String)e.nextElement();
		    commasep = ", ";
		}
																					    
		// convert to lower case 4 compare its beginning: qos , stm , si , cswa
		pathcheck = pathcheck.toLowerCase();
		// Built-in prefixes are accepted without consulting the configured acronyms. Both sides
		// are compared in lower case.
		if (  ( pathcheck.startsWith("qos" ) ) ||
		    ( pathcheck.startsWith("stm" ) ) ||
		    ( pathcheck.startsWith("si" ) )  ||
		    ( pathcheck.startsWith("cswa" ) ) )
		    
		    forbiddenpath = false;

		 if (forbiddenpath==true) {
		    // grab AppAcronyms and check for a match
		    // if found allow the file servlet to work
		    boolean matchpath = false;
		    // A fresh enumeration is needed because the one above was consumed while building the
		    // message.
		    e = LocalDomain.instance().getAppAcronyms();
		    while((e.hasMoreElements()) && (matchpath==false)) {
			matchpath = (pathcheck.startsWith( ((String)e.nextElement()).toLowerCase()));
			if (matchpath==true) {
			    forbiddenpath = false;
			}
		    }
		}
		
		// check for security hole of relative directory:    		
		int slashdot = partialpath.indexOf("/..");
		// A ".." match overrides an accepted prefix, so "qos/../x" is still refused.
		if (slashdot > 0) {
		    forbiddenpath = true;
		    possible_err = ".. is not allowed in the path.";
		}
		slashdot = partialpath.indexOf("\\..");
		if (slashdot > 0) {
		    forbiddenpath = true;
		    possible_err = ".. is not allowed in the path.";
		}
		if(forbiddenpath) {
		    res.setContentType("text/html");
		    res.sendError(HttpServletResponse.SC_FORBIDDEN, possible_err);
		    traceService.log(1, 1, "Leaving FileTransferServlet::doGet");
		    return;
		}
	    }
			
		// so, path appears ok, let's build the full path:
		String fullpathname = m_msbase + partialpath;

		// update the fileSeparator chars to '\' for win32 and '/' for Unix
		fullpathname =  FileUtilities.updateFileSeparators(fullpathname);

	
		
		// Separators are normalized before the File is built, so the canonical check below sees a
		// platform-native path.
		File filetoXfer = new File(fullpathname);
		// Resolves symlinks and "..", catching escapes the text checks above miss.
		if(!isWithinBase(filetoXfer)) {
		    res.setContentType("text/html");
		    res.sendError(HttpServletResponse.SC_FORBIDDEN, ".. is not allowed in the path.");
		    traceService.log(1, 1, "Leaving FileTransferServlet::doGet");
		    return;
		}
		if(!filetoXfer.exists()) {
			res.sendError( HttpServletResponse.SC_NOT_FOUND);
			traceService.log(1, 1, "Leaving FileTransferServlet::doGet");
			return;
		}

		// must be a file request: (directories not allowed)
		if(!filetoXfer.isFile()) {
    			res.setContentType("text/html");
    			res.sendError(HttpServletResponse.SC_FORBIDDEN, "uri must be a file.");
    			traceService.log(1, 1, "Leaving FileTransferServlet::doGet");
    			return;
		}
		
		// must be readable: some folks need read rights set..
		if(!filetoXfer.canRead()) {
		    res.setContentType("text/html");
		    res.sendError(HttpServletResponse.SC_FORBIDDEN, "File is not readable.");
		    traceService.log(1, 1, "Leaving FileTransferServlet::doGet");
		    return;
		}
	
		// double check by seeing if you can open it 
		try {
		    // A file can pass canRead yet still fail to open; opening it once here turns that into
		    // a 403 instead of a 404 from the copy below.
		    FileReader f = new FileReader(filetoXfer);
		    f.close();
		} catch (FileNotFoundException fe)  {
		    res.setContentType("text/html");
		    res.sendError(HttpServletResponse.SC_FORBIDDEN, "File is not readable.");
		    traceService.log(1, 1, "Leaving FileTransferServlet::doGet");
		    return;           
		}
		
		traceService.log(4, 1, "[FileTransfer]: fullpath = " + filetoXfer.getCanonicalPath());
		
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(filetoXfer);

			byte xferBuffer[] = new byte[m_FileXferBufferSize];
				
			// see if there's a MIME type for an extension in this filename...
			String mimetype = mime.getMIMETypeforFilename( uri );
			res.setContentType(mimetype);	
			// A read that returns -1 writes nothing, so the loop only copies real data.
			while(fis.available() > 0) {
				int byteCount = fis.read(xferBuffer);
				if (byteCount!=-1) {
					out.write(xferBuffer, 0, byteCount);
				}
			}
		} catch(Exception e) {
			res.sendError( HttpServletResponse.SC_NOT_FOUND);
			traceService.log(4, 1, "An exception occurred while reading " + partialpath + e.getMessage());
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			e.printStackTrace(pw);
			traceService.log(4, 1, sw.toString());
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ce) {
				}
			}
		}

		traceService.log(1, 1, "Leaving FileTransferServlet::doGet");
	}

	/**
	 * Determines whether the file resolves to a location inside the management server base path
	 */
	private static boolean isWithinBase(File file) throws IOException {
		// Appending the separator and canonicalizing makes the base comparable with the canonical
		// target.
		String base = new File(FileUtilities.updateFileSeparators(m_msbase + System.getProperty("file.separator"))).getCanonicalPath();
		String target = file.getCanonicalPath();
		// The base directory itself counts as inside.
		if (target.equals(base)) {
			return true;
		}
		// The trailing separator stops a sibling such as "/opt/ms2/x" from matching base
		// "/opt/ms".
		if (!base.endsWith(File.separator)) {
			base += File.separator;
		}
		return target.startsWith(base);
	}

}
