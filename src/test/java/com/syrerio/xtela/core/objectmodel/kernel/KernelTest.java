/*
 * Tests two kernel pieces: Sequence_DBManager's main, which changes endpoint counters in the
 * sequence table, and PDQuery.format, which fills ?<name placeholders from a table of typed
 * values.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

import static org.junit.Assert.*;

import com.syrerio.xtela.core.TestDatabase;

import java.sql.ResultSet;
import java.util.Hashtable;

import org.junit.Test;

public class KernelTest {

	/**
	 * Reads a sequence's val column and fails the test when the row is missing.
	 */
	private static long value(String name) throws Exception {
		ResultSet rs = Sequence_DBManager.instance().readSequence(name);
		assertTrue(rs.next());
		long v = rs.getLong("val");
		rs.close();
		return v;
	}

	/** Sequence_DBManager's main on the installed database: +2 -1 for wcm_ep, +1 for wsi_ep and qos_ep. */
	@Test
	public void sequenceMainCountsEndpoints() throws Exception {
		TestDatabase.install();
		long wcm = value("wcm_ep"), wsi = value("wsi_ep"), qos = value("qos_ep");
		Sequence_DBManager.main(new String[0]);
		assertEquals(wcm + 1, value("wcm_ep"));
		assertEquals(wsi + 1, value("wsi_ep"));
		assertEquals(qos + 1, value("qos_ep"));
	}

	/** Placeholders: a name that prefixes another, a repeat, a null, a quote, typed values. */
	@Test
	public void formatFillsPlaceholdersInOnePass() {
		// The value of passwd itself contains ?<n, which must stay literal: a single pass never
		// rescans text it has already inserted.
		PDQuery q = new PDQuery("t", "UPDATE U SET A = ?<passwd, B = ?<passwdhash WHERE N = ?<n OR M = ?<n AND D = ?<d");
		Hashtable vals = new Hashtable();
		vals.put("passwd", PDVarChar.toValue("it's ?<n"));
		vals.put("passwdhash", PDVarChar.toValue(null));
		vals.put("n", PDInt64.toValue(7));
		vals.put("d", PDDateTime.toValue("2001-02-03 04:05:06"));
		// Quotes inside strings are doubled, a null string becomes NULL, integers are written bare
		// and dates are quoted.
		assertEquals("UPDATE U SET A = 'it''s ?<n', B = NULL WHERE N = 7 OR M = 7 AND D = '2001-02-03 04:05:06'",
				q.format(new DBTransDB2(), vals));
		try {
			// A placeholder with no value is refused even when no translator is given.
			q.format(null, new Hashtable());
			fail("a missing value must be refused");
		} catch (IllegalArgumentException e) {
		}
	}
}
