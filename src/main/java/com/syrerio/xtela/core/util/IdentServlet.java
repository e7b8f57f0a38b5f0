package com.syrerio.xtela.core.util;

import com.syrerio.xtela.core.security.Authorization;
import com.syrerio.xtela.core.security.LocalDomain;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Tells a client whether its session or credentials are accepted. It returns only an HTML page or
 * a 401 and serves no data.
 */
public class IdentServlet extends HttpServlet {

	private static final String _id = "@(#)55 1.1 01/09/26 20:02:45";

	protected static final String WxM_Realm = LocalDomain.instance().toString();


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
		traceService.log(1, 1, "Entering IdentServlet::init");

                traceService.log(3, 1, "[IdentServlet::init]: domain: " + WxM_Realm);

		traceService.log(1, 1, "Leaving IdentServlet::init");
	}

	/**
	 * Services GET requests that check whether the caller is authenticated
	 *
	 * @access public
	 * @param req the request
	 * @param res the response
	 * @exception ServletException If the servlet cannot function
	 * @exception IOException If the request stream was closed
	 * @return Nothing
	 */
	public void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		traceService.log(1, 1, "Entering IdentServlet::doGet");
		ServletOutputStream out = res.getOutputStream();
			
		// first, see if we're authorized via the console web session. Then check
		// the request's credentials to determine if user should have access
		boolean authorized = false;

		// Same session test as the file servlet: "xsite.user" first, then "username". An empty
		// string counts as absent.
		HttpSession mySession = req.getSession(false);
		if(mySession != null) {
			String username = (String)mySession.getValue("xsite.user");
			if (username == null || username.length() == 0)
				username  = (String)mySession.getValue("username");

			if (username != null && username.length() > 0) {
				authorized = true;
				traceService.log(3, 1, "[IdentServlet]: authorized " + username + " by console session");
			}
		}
		if (!authorized) {
			// Without a session, the caller must hold the Auth/createUtilityEndpoint right, which
			// is a different right from the one FileTransfer checks.
			Authorization auth = new Authorization(req);
			if (auth != null) {
				authorized = auth.isAuth("Auth","createUtilityEndpoint");
				auth = null;
			}
		}
		// The 401 carries a Basic challenge for this domain so the client can resend with
		// credentials.
		if (!authorized) {
			res.setHeader("WWW-Authenticate","Basic realm=\"" + WxM_Realm + "\"");
			res.setContentType("text/html");
			res.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			out.println("<html><head><title>401 Authorization Required</title></head><body><h1>Authorization Required</h1>You must be an authorized Tivoli Web Solution user with install privileges to access this resource.</body></html>");
			traceService.log(1, 1, "Leaving IdentServlet::doGet, unauthorized");
			return;
		}
		

		// A 200 with this page is the only sign of success; the body carries no user details.
		res.setContentType("text/html");
		out.println("<html><head><title>Authenticated</title></head><body><h1>User Authenticated</h1></body></html>");
		traceService.log(1, 1, "Leaving IdentServlet::doGet, authorized");
	}
}
