/*
 * Answers each POST with a small XML document whose single int element carries the management
 * server's packed version, read through a new VersionService for context 0.
 */
package com.syrerio.xtela.core.version;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet for handling requests for the version service
 *
 */
public class VersionServlet extends HttpServlet {

	public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
		PrintWriter out =
			new PrintWriter(res.getOutputStream());

		// getVersion(0) packs security type, patch, minor and major into one int, shifting each
		// part by 4 more bits than the one before.
		String output = "<WMI>"
		                    + "<RESULT>"
		                    + "<int value=\""
		                    + (new VersionService().getVersion(0))
		                    + "\"/>"
		                    + "</RESULT>"
		                    + "</WMI>";

		out.println(output);

		res.setContentType("text/xml");
		res.setContentLength(output.length());
		out.flush();
	}
}
