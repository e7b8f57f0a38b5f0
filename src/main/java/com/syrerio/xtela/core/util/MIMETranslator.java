package com.syrerio.xtela.core.util;

import java.util.Hashtable;

/**
 * Maps file name extensions to MIME types and back.
 */
public class MIMETranslator {

	private static final String DEFAULT_TYPE = "application/octet-stream";

	private static final String[][] TYPES = {
		{ ".html", "text/html" },
		{ ".htm", "text/html" },
		{ ".txt", "text/plain" },
		{ ".log", "text/plain" },
		{ ".csv", "text/plain" },
		{ ".xml", "text/xml" },
		{ ".css", "text/css" },
		{ ".js", "application/x-javascript" },
		{ ".gif", "image/gif" },
		{ ".jpg", "image/jpeg" },
		{ ".jpeg", "image/jpeg" },
		{ ".png", "image/png" },
		{ ".pdf", "application/pdf" },
		{ ".zip", "application/zip" },
		{ ".jar", "application/java-archive" },
		{ ".class", "application/java-vm" },
		{ ".bin", DEFAULT_TYPE },
	};

	private Hashtable typesByExtension = new Hashtable();
	private Hashtable extensionsByType = new Hashtable();

	public MIMETranslator() {
		for (int i = TYPES.length - 1; i >= 0; i--) {
			typesByExtension.put(TYPES[i][0], TYPES[i][1]);
			// the first extension listed for a type is the one given back
			extensionsByType.put(TYPES[i][1], TYPES[i][0]);
		}
	}

	/**
	 * Returns the MIME type for the extension of the file name (case is ignored), or
	 * application/octet-stream when the extension is unknown.
	 */
	public String getMIMETypeforFilename(String filename) {
		int dot = filename.lastIndexOf('.');
		if (dot < 0 || filename.indexOf('/', dot) >= 0 || filename.indexOf('\\', dot) >= 0)
			return DEFAULT_TYPE;
		String type = (String)typesByExtension.get(filename.substring(dot).toLowerCase());
		return type == null ? DEFAULT_TYPE : type;
	}

	/**
	 * Returns the extension, with its dot, for the MIME type (parameters such as charset are
	 * ignored), or ".bin" when the type is unknown.
	 */
	public String getExtensionforMIMEType(String type) {
		if (type == null)
			return ".bin";
		int semi = type.indexOf(';');
		if (semi >= 0)
			type = type.substring(0, semi);
		String ext = (String)extensionsByType.get(type.trim().toLowerCase());
		return ext == null ? ".bin" : ext;
	}
}
