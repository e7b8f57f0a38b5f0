/*
 * Checks the rules Credentials and Authorization enforce, using two users created once in class
 * setup. Credentials with an empty role set must survive encryption and parsing. Expired
 * credentials are refused, except for an entry open to the unauthenticated. A string with one
 * character changed, or with another principal's name in front, is rejected by the parser with
 * CredentialsException.
 */
package com.syrerio.xtela.core.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.xtela.core.TestDatabase;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the security jobs rest on: Credentials read back without roles, and the refusal
 * of expired, altered and misdirected credentials.
 */
public class SecurityRulesTest {

	@BeforeClass
	public static void install() throws Exception {
		TestDatabase.install();
		AuthService as = new AuthService("admin");
		as.createUser("r1", "Rules One", "d", "pwr1");
		as.createUser("r2", "Rules Two", "d", "pwr2");
	}

	@Test
	public void credentialsWithoutRolesReadBack() throws Exception {
		Credentials c = new Credentials(PrincipalFactory.loadPrincipal("r1"), new RoleSet());
		Credentials back = new Credentials(c.toStringEncrypted(null), null);
		// An empty RoleSet prints as an empty string and must read back that way, with an
		// unchanged expiration.
		assertEquals("", back.getRoleSet().toString());
		assertEquals(c.getExpiration(), back.getExpiration());
	}

	@Test
	public void expiredCredentialsAreRefused() throws Exception {
		Credentials c = new Credentials(PrincipalFactory.loadPrincipal("r1"));
		assertTrue(new Authorization(c, null).isAuth("Auth", "createUser"));
		// The test relies on getExpiration returning the Date the credentials hold. Moving it back
		// one second makes the credentials expired before they are encrypted.
		c.getExpiration().setTime(System.currentTimeMillis() - 1000);
		Credentials back = new Credentials(c.toStringEncrypted(null), null);
		assertTrue(back.hasExpired());
		assertFalse(new Authorization(back, null).isAuth("Auth", "createUser"));
		// an entry open to the unauthenticated needs no credentials
		assertTrue(new Authorization(back, null).isAuth("Auth", "getCredentials"));
	}

	@Test
	public void alteredOrMisdirectedCredentialsAreRefused() throws Exception {
		String s = new Credentials(PrincipalFactory.loadPrincipal("r1")).toStringEncrypted(null);
		int i = s.length() - 5;
		// The character five places from the end becomes B if it was A and A otherwise, so the
		// string always differs there.
		String altered = s.substring(0, i) + (s.charAt(i) == 'A' ? 'B' : 'A') + s.substring(i + 1);
		// The second value keeps the encrypted part but puts r2 in front of the space, so the name
		// no longer matches what was encrypted.
		String[] bad = { altered, "r2" + s.substring(s.indexOf(' ')) };
		for (int k = 0; k < bad.length; k++) {
			try {
				new Credentials(bad[k], null);
				fail(bad[k]);
			} catch (CredentialsException e) {
			}
		}
	}
}
