/*
 * Checks that an event priority list round-trips through the database and
 * EventPriorityListFactory's cache. A list is created, read through the factory, changed,
 * persisted, read again and then deleted. removeEventPriorityList drops the cached copy before
 * each read, so every read reflects the stored row. Unknown or deleted ids raise
 * DBNoSuchElementException.
 */
package com.syrerio.xtela.core.objectmodel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.syrerio.xtela.core.TestDatabase;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Event priority lists through EventPriorityListFactory.
 */
public class EventPriorityListJobTest {

	@BeforeClass
	public static void install() throws Exception {
		TestDatabase.install();
	}

	@Test
	public void listReadChangedPersistedAndReadAgain() throws Exception {
		// a new list, as the patch makes one: a copy of the default row 0, stored under a new id
		EventPriorityList created = new EventPriorityList();
		created.persist();
		String id = created.getEpl_ID();
		// A persisted list gets an id that is neither empty nor the default 0.
		assertFalse("".equals(id) || "0".equals(id));

		EventPriorityListFactory.removeEventPriorityList(id);
		EventPriorityList epl = EventPriorityListFactory.createEventPriorityList(id);
		// Fields copied from the default row hold 30 for these two.
		assertEquals(30, epl.getHEARTBEATMISSING());
		assertEquals(30, epl.getWCMREPORTTASKEVENT());

		epl.setHEARTBEATMISSING(50);
		epl.setWS_IIS_KBRS_UPPERVIOLATION(20);
		epl.persist();

		EventPriorityListFactory.removeEventPriorityList(id);
		EventPriorityList again = EventPriorityListFactory.createEventPriorityList(id);
		assertEquals(50, again.getHEARTBEATMISSING());
		assertEquals(20, again.getWS_IIS_KBRS_UPPERVIOLATION());
		// Fields never set keep their copied value of 30.
		assertEquals(30, again.getWS_IIS_KBRS_RECOVERY());
		assertEquals(30, again.getWCMREPORTTASKEVENT());
		// the dispatcher's path: the String constructor copies the cached list
		assertEquals(50, new EventPriorityList(id).getDefaultPriority("0x2000a"));

		again.delete();
		try {
			EventPriorityListFactory.createEventPriorityList(id);
			fail("deleted list read");
		} catch (DBNoSuchElementException expected) {
		}
	}

	@Test
	public void unknownListIsNoSuchElement() throws Exception {
		try {
			EventPriorityListFactory.createEventPriorityList("no-such-list");
			fail("unknown list read");
		} catch (DBNoSuchElementException expected) {
		}
		// A failed read leaves nothing in the cache.
		assertNull(EventPriorityListFactory.getCacheReference("no-such-list"));
	}
}
