package com.syrerio.xtela.core.util;

import java.io.Serializable;

/**
 * Describes a log file on the server, as sent to and back from the console.
 */
public class FileDesc implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fileName;

	public FileDesc(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * Returns the file's path on the server.
	 */
	public String getFileName() {
		return fileName;
	}
}
