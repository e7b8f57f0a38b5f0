package com.syrerio.xtela.core.objectmodel.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syrerio.xtela.core.TestDatabase;
import com.syrerio.xtela.core.objectmodel.kernel.DBConnectionPool;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The lookups the event handlers make through Event, ActionSMTPAddress and ActionExecStatus.
 */
public class EventLookupsTest {

	@BeforeClass
	public static void install() throws Exception {
		TestDatabase.install();
	}

	@Test
	public void actionsOfEventsAndTypes() throws Exception {
		int logActions = 0;
		for (Enumeration e = Event.getAllEventActionsOfType(Action.LOG); e.hasMoreElements(); logActions++)
			assertEquals(10, ((EventAction) e.nextElement()).getEvent_priority());
		assertEquals(174, logActions);
		assertEquals(new Integer(101), Event.getAllActionIDsForEvent("0x2000a", 10).nextElement());
		assertFalse(Event.getAllActionIDsForEvent("0x2000a", 20).hasMoreElements());
	}

	@Test
	public void mailAddressesByLocale() throws Exception {
		int id = Event_DBManager.instance().persistAction(0, Action.MAIL, "mail", "");
		Event_DBManager.instance().persistActionSMTPAddress(id, "a@xtela.local", "en_US");
		Event_DBManager.instance().persistActionSMTPAddress(id, "b@xtela.local", "de");
		Event_DBManager.instance().persistActionSMTPAddress(id, "c@xtela.local", "en_US");
		Vector locales = new Vector();
		for (Enumeration e = ActionSMTPAddress.getAllLocalesForActionID(id); e.hasMoreElements();)
			locales.addElement(e.nextElement());
		assertEquals(2, locales.size());
		assertTrue(locales.contains(Locale.US) && locales.contains(Locale.GERMAN));
		Vector en = new Vector();
		for (Enumeration e = ActionSMTPAddress.getAllEMailAddressesForID(id, Locale.US.toString()); e.hasMoreElements();)
			en.addElement(e.nextElement());
		assertEquals(2, en.size());
		assertTrue(en.contains("a@xtela.local") && en.contains("c@xtela.local"));
	}

	@Test
	public void execStatusStoredForItsEvent() throws Exception {
		int id = Event_DBManager.instance().persistAction(0, Action.EXEC, "exec", "");
		Event_DBManager.instance().persistActionExecData(id, "run", "run.sh", "out.log", "err.log");
		Connection c = DBConnectionPool.getConnection();
		c.createStatement().executeUpdate("INSERT INTO EVENTACTION VALUES ('0x20015', 30, " + id + ")");
		DBConnectionPool.releaseConnection(c);
		ActionExecData aed = (ActionExecData) Event.getAllActionExecDataForEvent("0x20015", 30).elementAt(0);
		assertEquals("run.sh", aed.getCommand_path());

		ActionExecStatus aes = new ActionExecStatus(aed.getAction_ID(), aed.getInstance_name(), new Date(60000));
		aes.setStatus_code(2);
		aes.setEvent_ID("0x20015");
		aes.setEvent_priority(30);
		aes.persist();
		ResultSet rset = Event_DBManager.instance().readAllActionExecStatusForEvent("0x20015", 30);
		assertTrue(rset.next());
		assertEquals(2, rset.getInt(4));
		rset.close();
		// no handler of another test is to run this action
		c = DBConnectionPool.getConnection();
		c.createStatement().executeUpdate("DELETE FROM EVENTACTION WHERE ACTION_ID = " + id);
		DBConnectionPool.releaseConnection(c);
	}
}
