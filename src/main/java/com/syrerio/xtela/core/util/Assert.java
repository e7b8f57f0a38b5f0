/*
 * Throws an unchecked AssertionException with the message when a condition is false.
 */
package com.syrerio.xtela.core.util;

public class Assert {

	public static void assert_(boolean condition, String message) {
		if (!condition)
			throw new AssertionException(message);
	}
}
