package com.syrerio.xtela.core.util;

import java.io.File;

/**
 * File path helpers.
 */
public class FileUtilities {

	/**
	 * Returns the path with every '/' and '\' replaced by this platform's file separator.
	 */
	public static String updateFileSeparators(String path) {
		return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
	}

	/**
	 * Checks that a path received from a client stays relative: no "..", no leading separator
	 * and no drive letter. On failure the reason is put in errMsg[0] and false is returned.
	 */
	public static boolean pathCheck(String path, String[] errMsg) {
		if (path.indexOf("..") >= 0) {
			errMsg[0] = ".. is not allowed in the path: " + path;
			return false;
		}
		if (path.startsWith("/") || path.startsWith("\\")) {
			errMsg[0] = "An absolute path is not allowed: " + path;
			return false;
		}
		if (path.indexOf(':') >= 0) {
			errMsg[0] = "A drive or device name is not allowed: " + path;
			return false;
		}
		return true;
	}
}
