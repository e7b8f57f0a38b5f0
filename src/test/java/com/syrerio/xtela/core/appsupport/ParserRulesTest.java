/*
 * Tests parsing rules: a line template rejects malformed patterns and fills named fields from
 * matching lines, STM records become StmStatistics through a chained listener, the QoS collector
 * opens a new slot for a sample on a slot boundary, and LinkHandler repairs a scheme followed by
 * one slash.
 */
package com.syrerio.xtela.core.appsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.syrerio.xtela.core.appsupport.listeners.stmlisteners.STMListener;
import com.syrerio.xtela.core.appsupport.parser.LogTemplateException;
import com.syrerio.xtela.core.appsupport.parser.ParserBean;
import com.syrerio.xtela.core.appsupport.parser.urlhandler.LinkHandler;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.PointSet;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.qos.QoSStatisticCollector;
import com.syrerio.xtela.core.objectmodel.stm.StmStatistics;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.junit.Test;

/**
 * The rules the upload jobs rest on: line templates, the graph slots and URL repair.
 */
public class ParserRulesTest {

	/* a ParserBean whose errors can be read */
	static class Bean extends ParserBean {
		/**
		 * Wraps the single template in an array for the ParserBean constructor, which throws
		 * LogTemplateException when it rejects the template.
		 */
		Bean(String template) throws LogTemplateException {
			super(new String[] { template });
		}

		/**
		 * Exposes the inherited errors vector, which collects the lines that the template does not
		 * match.
		 */
		Vector errors() {
			return errors;
		}
	}

	@Test
	public void templatesMatchFieldsUpToTheirTextAndSendOtherLinesToErrors() throws Exception {
		// Two adjacent fields, a trailing bare percent sign and an empty template must each be
		// rejected in the constructor.
		String[] bad = { "%a%b", "x %", "" };
		for (int i = 0; i < bad.length; i++) {
			try {
				new Bean(bad[i]);
				fail(bad[i]);
			} catch (LogTemplateException e) {
			}
		}
		final Vector got = new Vector();
		Bean bean = new Bean("%a [%b] %c!");
		bean.addPropertyChangeListener(e -> got.addElement(e.getNewValue()));
		// This line fires one change whose new value is a Hashtable of fields; c runs to the final
		// '!' and so holds "z ! w". The next line lacks the closing '!', so it fires nothing and
		// goes to errors.
		bean.parse("x [y] z ! w!");
		bean.parse("x [y] z");
		Hashtable f = (Hashtable)got.elementAt(0);
		assertEquals("x|y|z ! w", f.get("a") + "|" + f.get("b") + "|" + f.get("c"));
		assertEquals(1, got.size());
		assertEquals("[x [y] z]", bean.errors().toString());

		// An STM record template; the STMListener turns each field table the bean fires into a
		// StmStatistics event, which also lands in got.
		Bean stm = new Bean("%R %t %H %n %u [%D] \"%E %r %v\" %c %b %O RTT=%o&ST=%e&SSV=\"%C\"&SSA=\"%I\" ");
		STMListener listener = new STMListener();
		stm.addPropertyChangeListener(listener);
		listener.addPropertyChangeListener(e -> got.addElement(e.getNewValue()));
		String head = "R1 T1 192.0.2.10 - - [10/Oct/2001:13:55:36 -0700] \"GET - HTTP/1.0\" 1 ";
		// A '-' content length is read as 0, and SSV "a,b" gives two found strings; the next line
		// has '12x' where a number is due, so it is the one error, and the last event still comes
		// from this line.
		stm.parse(head + "- S1 RTT=850&ST=120&SSV=\"a,b\"&SSA=\"\" ");
		stm.parse(head + "12x S1 RTT=850&ST=120&SSV=\"\"&SSA=\"\" ");
		StmStatistics s = (StmStatistics)got.lastElement();
		// The time 13:55:36 at -0700 is stored as 20:55:36 GMT, and the offset is kept as text.
		assertEquals("2001-10-10 20:55:36 -0700 0 2", s.getDateStamp() + " " + s.getGMTOffset() + " "
			+ s.getContentLength() + " " + s.getStringFound().length);
		assertEquals(1, stm.errors().size());
	}

	@Test
	public void aSampleOnASlotBoundaryOpensItsOwnSlot() {
		// A new collector already holds timestamps; a sample exactly 60000 ms after the newest
		// must open its own slot stamped with its time, and its last argument becomes the newest
		// PRT value.
		QoSStatisticCollector c = new QoSStatisticCollector();
		long newest = ((Long)last(c.buildPointSet(), "TIMESTAMPS")).longValue();
		c.appendStatisticalData(newest + 60000, 1, 2, 3);
		PointSet ps = c.buildPointSet();
		assertEquals(newest + 60000, ((Long)last(ps, "TIMESTAMPS")).longValue());
		assertEquals(new Double(3), last(ps, "PRT"));
	}

	/**
	 * Walks the whole series and returns its final element, or null when the series is empty.
	 */
	static Object last(PointSet ps, String series) {
		Object o = null;
		for (Iterator i = ps.getSeriesIterator(series); i.hasNext();)
			o = i.next();
		return o;
	}

	@Test
	public void aUrlWithOneSlashAfterTheSchemeKeepsItsHost() {
		// The base has one slash after "http:"; both an absolute URL of that form and a relative
		// name resolved against the base must come back with a double slash before the host.
		LinkHandler h = new LinkHandler("http:/www.example.com/", "http://127.0.0.1/p/", "0", null);
		assertEquals("http://www.example.com/a", h.fully_qualify_URL("http:/www.example.com/a"));
		assertEquals("http://www.example.com/b", h.fully_qualify_URL("b"));
	}
}
