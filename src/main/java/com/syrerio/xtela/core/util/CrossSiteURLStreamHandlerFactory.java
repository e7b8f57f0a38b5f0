package com.syrerio.xtela.core.util;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

/**
 * Lets the server parse URLs of any protocol that the events name. The Java runtime keeps its own
 * handlers for the protocols it knows; any other protocol gets a handler that parses
 * "protocol://host:port/path" URLs and opens no connection.
 */
public class CrossSiteURLStreamHandlerFactory implements URLStreamHandlerFactory {

	private static final String RUNTIME_PROTOCOLS = " http https ftp file jar mailto jrt ";

	public URLStreamHandler createURLStreamHandler(String protocol) {
		if (RUNTIME_PROTOCOLS.indexOf(" " + protocol.toLowerCase() + " ") >= 0)
			return null;
		return new URLStreamHandler() {
			protected URLConnection openConnection(URL u) throws IOException {
				throw new IOException("No connection for " + u); // unlocalized
			}
		};
	}
}
