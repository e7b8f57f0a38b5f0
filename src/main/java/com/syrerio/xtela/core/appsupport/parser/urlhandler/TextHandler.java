package com.syrerio.xtela.core.appsupport.parser.urlhandler;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * Rewrites the quoted URLs of a text that is not an HTML page (a script, say) through the
 * recording proxy, as LinkHandler does within a page, and sends the result.
 */
public class TextHandler {

	private LinkHandler linkHandler;
	private HttpServletResponse res;
	private String text;

	public TextHandler(String base, String proxy, HttpServletResponse res, String text) {
		linkHandler = new LinkHandler(base, proxy, "0", res);
		this.res = res;
		this.text = text;
	}

	public void process() throws IOException {
		byte[] out = linkHandler.process_url(text).getBytes();
		res.setContentLength(out.length);
		res.getOutputStream().write(out);
	}
}
