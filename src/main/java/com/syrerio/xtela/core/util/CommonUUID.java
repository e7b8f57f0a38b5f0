package com.syrerio.xtela.core.util;

import java.util.UUID;

/**
 * Unique identifiers.
 */
public class CommonUUID {

	/**
	 * Returns a new random UUID as 32 hex digits, usable as a file name.
	 */
	public static String newUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
