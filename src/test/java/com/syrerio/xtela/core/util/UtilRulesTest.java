package com.syrerio.xtela.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The path and MIME rules that uploads and file transfers rest on.
 */
public class UtilRulesTest {

	@Test
	public void pathCheckKeepsClientPathsRelative() {
		String[] err = { "" };
		assertTrue(FileUtilities.pathCheck("task12/data.bin", err));
		String[] bad = { "../etc/passwd", "a/../../b", "/etc/passwd", "\\windows", "c:x" };
		for (int i = 0; i < bad.length; i++) {
			err[0] = "";
			assertFalse(bad[i], FileUtilities.pathCheck(bad[i], err));
			assertTrue(bad[i], err[0].length() > 0);
		}
	}

	@Test
	public void mimeTypesFollowTheExtension() {
		MIMETranslator mime = new MIMETranslator();
		assertEquals("text/html", mime.getMIMETypeforFilename("/servlet/FileTransferServlet/QoSM/Report.HTML"));
		assertEquals("application/octet-stream", mime.getMIMETypeforFilename("/servlet/x.dir/noext"));
		assertEquals(".xml", mime.getExtensionforMIMEType("text/xml; charset=UTF-8"));
		assertEquals(".bin", mime.getExtensionforMIMEType("application/x-unknown"));
	}
}
