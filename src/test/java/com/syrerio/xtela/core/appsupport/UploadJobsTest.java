/*
 * Runs the upload parsers end to end on the installed test database. Each test sets a fresh task
 * ID, builds records with record(), uploads them and waits for the parser threads, then checks
 * table rows, per-task log files, error logs, events and graph point sets. The static task and seq
 * fields are shared by record() and rows(), so a test must set task before it builds records. Some
 * tests start the host and call servlets over HTTP with basic credentials. RUN tags each task ID
 * and file name so the class-end cleanup removes only this run's files.
 */
package com.syrerio.xtela.core.appsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syrerio.util.ex.LocalizedText;
import com.syrerio.xtela.core.TestDatabase;
import com.syrerio.xtela.core.TestServer;
import com.syrerio.xtela.core.appsupport.parser.test.CSWAParserTest;
import com.syrerio.xtela.core.appsupport.stm.parser.DomainParser;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.PointSet;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.RTGraphStatPool;
import com.syrerio.xtela.core.appsupport.wsm.rtgraph.util.RandomPointGenerator;
import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.framework.event.EventHandler;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.security.LocalDomain;
import com.syrerio.xtela.core.uploader.ParserService;
import com.syrerio.xtela.core.uploader.UploadDebugServlet;
import com.syrerio.xtela.core.uploader.UploadService;
import com.syrerio.xtela.core.util.FileDesc;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The upload and parsing jobs on an installed database: uploads through the TRMI
 * servlet or UploadService.doUpload as it calls it, the servlets through the running host.
 */
public class UploadJobsTest {

	/**
	 * Endpoint ID placed before the first NUL of an upload; events and graph point sets are keyed
	 * by it.
	 */
	static final String EP = "EP00000000000001";
	static final String PKG = "com.syrerio.xtela.core.appsupport.parser.";
	/**
	 * Current milliseconds modulo 10^13, so at most 13 digits; it marks every task ID and file of
	 * this run.
	 */
	static final String RUN = String.valueOf(System.currentTimeMillis() % 10000000000000L);
	static String now;
	static String task;
	static int seq = 0;

	@BeforeClass
	public static void install() throws Exception {
		TestDatabase.install();
		// Set once, so every record of the run carries the same time; Locale.ENGLISH keeps the
		// month name in English whatever the default locale is.
		now = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss Z", Locale.ENGLISH).format(new Date());
	}

	@AfterClass
	public static void removeTheFilesOfThisRun() {
		// Deletes each file or directory whose name contains RUN in these application directories;
		// STI/trans holds the per-task recording directories.
		String[] dirs = { "STI", "STI/trans", "QoSM", "WSI" };
		for (int i = 0; i < dirs.length; i++) {
			// listFiles returns null for a missing directory, which the loop guard handles.
			File[] files = appFile(dirs[i], "").listFiles();
			for (int j = 0; files != null && j < files.length; j++)
				if (files[j].getName().indexOf(RUN) >= 0)
					TestDatabase.delete(files[j]);
		}
	}

	/* a record of the current task */
	static String record(String uri, String status, String tail) {
		// Record ID is "R" + task + seq, followed by the task, a fixed client address, two dashes,
		// the bracketed time, the request line, the status and the tail; with task TS5 and seq 0
		// the ID is RTS50.
		return "R" + task + (seq++) + " " + task + " 192.0.2.10 - - [" + now + "] \"GET " + uri
			+ " HTTP/1.0\" " + status + " " + tail;
	}

	/**
	 * Base64-encodes the data because the upload service takes it in that form, then joins every
	 * thread in the parser vector for up to 30 s each so that results are complete before the
	 * checks.
	 */
	static void upload(String data, String parser) throws Exception {
		new UploadService().doUpload(Base64.getEncoder().encodeToString(data.getBytes("UTF-8")), parser);
		Vector threads = UploadDebugServlet.getParserVector();
		for (int i = 0; i < threads.size(); i++)
			((Thread)threads.elementAt(i)).join(30000);
	}

	static File appFile(String acr, String name) {
		return new File(LocalDomain.instance().getAppDirString(acr), name);
	}

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	static int rows(String table) throws Exception {
		// Same user and password that TestDatabase makes Derby require.
		Connection c = DriverManager.getConnection("jdbc:derby:" + TestDatabase.home() + "/db", "xtela", "xtela");
		// Counts only the current task's rows; the table name comes from the tests, while the task
		// is bound as a parameter.
		PreparedStatement s = c.prepareStatement("SELECT COUNT(*) FROM " + table + " WHERE TASKINFOID = ?");
		s.setString(1, task);
		ResultSet r = s.executeQuery();
		r.next();
		int n = r.getInt(1);
		c.close();
		return n;
	}

	/**
	 * Leading and trailing spaces let indexOf(" 850.0 ") match a whole value only.
	 */
	static String series(PointSet ps, String name) {
		StringBuffer sb = new StringBuffer(" ");
		for (Iterator i = ps.getSeriesIterator(name); i.hasNext();)
			sb.append(i.next()).append(' ');
		return sb.toString();
	}

	/**
	 * Records the data it is given and then blocks on the latch, which keeps its thread alive
	 * until a test counts the latch down.
	 */
	public static class HoldingParser implements ParserService {
		/**
		 * Static because the parser is named by class in the upload, so tests reach it only
		 * through class state.
		 */
		static CountDownLatch release = new CountDownLatch(1);
		static String got;

		public void doService(InputStream is) throws java.io.IOException {
			got = new String(is.readAllBytes(), "UTF-8");
			try { release.await(); } catch (InterruptedException e) { }
		}
	}

	@Test
	public void anAgentsUploadRunsTheNamedParserInAThreadShownOnTheDebugServlet() throws Exception {
		TestServer.start();
		String[] types = { "java.lang.String", "java.lang.String", "java.lang.String", "java.lang.String",
			"java.lang.String", "java.lang.String", "int" };
		// The first argument lists the parameter types of the values that follow; a null reply
		// means the call succeeded.
		assertEquals(null, TestServer.trmi("admin", "admin", "Auth", "createAPEndpoint", new Object[] { types,
			"upagent", "upagent", "uploading agent", "127.0.0.1", "admin", "eppass", Integer.valueOf(0) }));
		// Uploads as the new endpoint with its password and names HoldingParser, so its thread is
		// still running while the debug page is read.
		assertEquals(null, TestServer.trmi("upagent", "eppass", "Upload", "doUpload", new Object[] {
			new String[] { "java.lang.String", "java.lang.String" },
			Base64.getEncoder().encodeToString("payload".getBytes()), HoldingParser.class.getName() }));
		// Polls for up to 5 s until the parser has received the payload.
		for (int i = 0; i < 50 && HoldingParser.got == null; i++)
			Thread.sleep(100);
		String page = new String(TestServer.body(TestServer.open("/servlet/UploadDebugServlet", null, null)), "UTF-8");
		// Released only after the page is fetched, so the page shows the thread as alive.
		HoldingParser.release.countDown();
		assertTrue(page, page.indexOf("<tr><td>" + HoldingParser.class.getName() + "</td>") > 0);
		assertTrue(page.indexOf("1 parsing threads alive") > 0);
		assertEquals("payload", HoldingParser.got);
	}

	@Test
	public void theDebugServletDropsEveryFinishedParserThread() throws Exception {
		TestServer.start();
		// A new latch is needed because the previous test already counted the last one down.
		HoldingParser.release = new CountDownLatch(1);
		String data = Base64.getEncoder().encodeToString("x".getBytes());
		new UploadService().doUpload(data, HoldingParser.class.getName());
		new UploadService().doUpload(data, HoldingParser.class.getName());
		// Copied so that the join loop works on a fixed list even if the servlet changes the
		// vector.
		Vector threads = (Vector)UploadDebugServlet.getParserVector().clone();
		HoldingParser.release.countDown();
		for (int i = 0; i < threads.size(); i++)
			((Thread)threads.elementAt(i)).join(30000);
		// Resets the shared HoldingParser state for later tests.
		HoldingParser.release = new CountDownLatch(1);
		HoldingParser.got = null;
		// Both threads have finished, so the page must report none alive.
		String page = new String(TestServer.body(TestServer.open("/servlet/UploadDebugServlet", null, null)), "UTF-8");
		assertTrue(page, page.indexOf("0 parsing threads alive") > 0);
	}

	@Test
	public void stmResultsGoToTheTableTheLogFileTheGraphsAndTheErrorLog() throws Exception {
		task = "TS" + RUN;
		final Vector events = new Vector();
		// The handler records the endpoint, task and message key of each event it receives.
		new EventDispatcherService().subscribe("0x20019", 40, new EventHandler() {
			public void notify(String id, int priority, String ep, Date time, RBMsg msg) {
			}
			public void notify(String id, int priority, String ep, String source, Date time, String record,
					String constraint, RBMsg msg, String task, String eventRecord) {
				events.addElement(ep + " " + task + " " + ((LocalizedText)msg).getKey());
			}
		}, false);
		// Three NUL-separated records follow the endpoint: a status-1 record with found string
		// Welcome, a status-200 record, and one the template cannot match.
		upload(EP + "\0" + record("-", "1", "0 S1 RTT=850&ST=120&SSV=\"Welcome\"&SSA=\"\"") + "\0"
			+ record("http://www.example.com/", "200", "2326 S1 RTT=400&ST=90&SSV=\"\"&SSA=\"\"") + "\0"
			+ "R" + task + " broken record\0", PKG + "STMParserService");
		// Only the two well-formed records become rows and log lines; the broken one goes to
		// STI-error.log.
		assertEquals(2, rows("STMSTATISTICS"));
		String log = read(appFile("STI", task + ".log"));
		assertEquals(2, log.split("\n").length);
		assertTrue(log, log.indexOf("\tWelcome\t") > 0);
		assertTrue(read(appFile("STI", "STI-error.log")).indexOf("R" + task + " broken record") >= 0);
		// Exactly one event is expected from the three records.
		assertEquals("[" + EP + " " + task + " msg_67]", events.toString());
		// RTT 850 must appear both in the task's own point set and in the one under the __AVE__
		// key.
		assertTrue(series(RTGraphStatPool.getInstance().getPointSet(EP, task), "RTT").indexOf(" 850.0 ") >= 0);
		assertTrue(series(RTGraphStatPool.getInstance().getPointSet(EP, task, "__AVE__"), "RTT").indexOf(" 850.0 ") >= 0);
	}

	@Test
	public void qosResultsGoToTheTableTheLogFileAndTheGraph() throws Exception {
		task = "TQ" + RUN;
		// The tail holds content length, client address, RTT, ST, PRT and TOP; the QoSM log shows
		// the address and the four values tab-separated in that order.
		upload(EP + "\0" + record("http://www.example.com/", "200", "5120 192.0.2.20 RTT=900&ST=150&PRT=300&TOP=5000")
			+ "\0", PKG + "EAAParserService");
		assertEquals(1, rows("EAASTATISTICS"));
		assertTrue(read(appFile("QoSM", task + ".log")).indexOf("\t192.0.2.20\t900\t150\t300\t5000\t") > 0);
		assertTrue(series(RTGraphStatPool.getInstance().getPointSet(EP, task), "PRT").indexOf(" 300.0 ") >= 0);
	}

	@Test
	public void crawlerResultsGoToTheTableAndTheLogFile() throws Exception {
		task = "TC" + RUN;
		// The WSI log shows RU, PN, AS, SSV and SSA in that order, not in record order.
		upload(EP + "\0" + record("http://www.example.com/", "200",
			"1234 AS=45678&PN=80&RU=\"http://www.example.com/\"&SSV=\"foo\"&SSA=\"bar\"") + "\0", PKG + "CrawlerParserService");
		assertEquals(1, rows("CRAWLERSTATISTICS"));
		assertTrue(read(appFile("WSI", task + ".log")).indexOf("\thttp://www.example.com/\t80\t45678\tfoo\tbar\t") > 0);
	}

	@Test
	public void accessLogAnalysisPrintsEachRequestWithTotals() throws Exception {
		// The access-log parser prints to standard output, so the output goes to a buffer during
		// the upload; finally restores it even when the upload fails.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			// The second line has '-' for bytes, so the totals are 2 requests and 2326 bytes.
			upload("192.0.2.10 - frank [10/Oct/2001:13:55:36 -0700] \"GET /a.gif HTTP/1.0\" 200 2326 \"http://www.example.com/\" \"Mozilla/4.08\"\n"
				+ "192.0.2.11 - - [10/Oct/2001:13:55:37 -0700] \"GET /b.html HTTP/1.0\" 304 - \"-\" \"Mozilla/4.08\"\n",
				PKG + "CSWAParserService");
		} finally {
			System.setOut(out);
		}
		String printed = buf.toString();
		// The -0700 time 13:55:36 is printed as 20:55:36.
		assertTrue(printed, printed.indexOf("[CSWA] 2001-10-10 20:55:36 192.0.2.10 frank \"GET /a.gif HTTP/1.0\" 200 2326") >= 0);
		assertTrue(printed, printed.indexOf("requests=2 bytes=2326") > 0);
		File log = File.createTempFile("access", ".log");
		Files.write(log.toPath(), "192.0.2.12 - - [10/Oct/2001:13:55:38 -0700] \"GET /c HTTP/1.1\" 200 7 \"-\" \"curl\"\n".getBytes());
		buf.reset();
		System.setOut(new PrintStream(buf, true));
		try {
			// The test driver reads the file from its URI and prints the same per-line output,
			// followed by totals.
			CSWAParserTest.main(new String[] { log.toURI().toString() });
		} finally {
			System.setOut(out);
			log.delete();
		}
		assertTrue(buf.toString(), buf.toString().indexOf("\"GET /c HTTP/1.1\" 200 7 \"-\" \"curl\" requests=1 bytes=7") > 0);
	}

	@Test
	public void recordingsAndWsiFilesAreStoredUnderTheTaskDirectories() throws Exception {
		task = "TR" + RUN;
		// Endpoint, task, file name and content separated by spaces; the content is stored at
		// STI/trans/<task>/rec.xml.
		upload(EP + " " + task + " rec.xml <TRANSACTION/>\0", PKG + "STMRParserService");
		assertEquals("<TRANSACTION/>", read(appFile("STI", "trans/" + task + "/rec.xml")));
		// A task starting with ../ must not place the file one level up under STI/<task>.
		upload(EP + " ../" + task + " out.xml <TRANSACTION/>\0", PKG + "STMRParserService");
		assertTrue(!appFile("STI", task + "/out.xml").exists());
		// A multipart form body; the part's filename decides the file written under WSI.
		upload("Content-Type: multipart/form-data; boundary=XYZ\n\n--XYZ\nContent-Disposition: form-data; name=\"f\"; filename=\""
			+ task + ".html\"\nContent-Type: text/html\nContent-Length: 13\n\n<html></html>\n--XYZ--\n", PKG + "WSIParserService");
		assertEquals("<html></html>", read(appFile("WSI", task + ".html")));
	}

	@Test
	public void logFileQueryServletListsTheLogFilesAndDeletesThoseSentBack() throws Exception {
		TestServer.start();
		// Named with RUN, so the cleanup removes it if the servlet does not.
		File log = appFile("STI", "TL" + RUN + ".log");
		Files.write(log.toPath(), "x".getBytes());
		// The reply is a serialized Vector of FileDesc for the sti application's .log files.
		HttpURLConnection c = TestServer.open("/servlet/LogFileQueryServlet?command=readFiles&appAcronymn=sti&extension=.log",
			"admin", "admin");
		Vector files = (Vector)new ObjectInputStream(c.getInputStream()).readObject();
		Vector sent = new Vector();
		// Keeps only the entry for the file just written.
		for (int i = 0; i < files.size(); i++)
			if (((FileDesc)files.elementAt(i)).getFileName().equals(log.getPath()))
				sent.addElement(files.elementAt(i));
		assertEquals(1, sent.size());
		// A file outside the application directory, sent back as well; it must survive while the
		// listed log is deleted.
		File other = File.createTempFile("notalog", ".log");
		sent.addElement(new FileDesc(other.getPath()));
		// Posts the list first without credentials, which must get 401 and leave the log in place,
		// then as admin; c keeps the admin connection.
		for (String user : new String[] { null, "admin" }) {
			c = TestServer.open("/servlet/LogFileQueryServlet", user, "admin");
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/octet-stream");
			new ObjectOutputStream(c.getOutputStream()).writeObject(sent);
			if (user == null) {
				assertEquals(401, c.getResponseCode());
				assertTrue(log.exists());
			}
		}
		// The reply to the admin post holds one entry, the deleted log.
		assertEquals(1, ((Vector)new ObjectInputStream(c.getInputStream()).readObject()).size());
		assertTrue(!log.exists());
		assertTrue(other.delete());
		// The list command also needs credentials.
		assertEquals(401, TestServer.open("/servlet/LogFileQueryServlet?command=readFiles", null, null).getResponseCode());
	}

	@Test
	public void mapServletRewritesThePageLinksThroughTheProxy() throws Exception {
		TestServer.start();
		// Links are rewritten as the proxy prefix + stm_handler/ + scheme + host + path.
		HttpURLConnection c = TestServer.open("/servlet/MapServlet?base=http://www.example.com/index.html"
			+ "&proxy=http://127.0.0.1:8080/proxy/&first=0", null, null);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "text/html");
		c.getOutputStream().write(("<html><head><title>T</title><meta http-equiv=\"refresh\" content=\"5; url=next.html\"></head>"
			+ "<body>a &lt; b<a href=\"http://www.example.com/a.html\">a</a>"
			+ "<img SRC=\"/img/b.gif\"></body></html>").getBytes());
		String html = new String(TestServer.body(c));
		// The refresh meta tag stays unchanged, a BASE tag for the proxied base page is put before
		// </head>, absolute and root-relative links take the proxy form, and entities stay
		// escaped.
		assertTrue(html, html.indexOf("<meta http-equiv=\"refresh\" content=\"5; url=next.html\">") > 0);
		assertTrue(html, html.indexOf("<BASE HREF=\"http://127.0.0.1:8080/proxy/stm_handler/http/www.example.com/index.html\"></head>") > 0);
		assertTrue(html, html.indexOf("<a href=\"http://127.0.0.1:8080/proxy/stm_handler/http/www.example.com/a.html\">a</a>") > 0);
		assertTrue(html, html.indexOf("<img SRC=\"http://127.0.0.1:8080/proxy/stm_handler/http/www.example.com/img/b.gif\">") > 0);
		assertTrue(html, html.indexOf("a &lt; b") > 0);
		// With html=0 the body is treated as script text: quoted absolute URLs are rewritten and a
		// newline is added at the end.
		c = TestServer.open("/servlet/MapServlet?base=http://www.example.com/&proxy=http://127.0.0.1:8080/proxy/&html=0", null, null);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "text/plain");
		c.getOutputStream().write("var p = location.protocol; go(\"http://www.example.com/x.html\");".getBytes());
		assertEquals("var p = location.protocol; go(\"http://127.0.0.1:8080/proxy/stm_handler/http/www.example.com/x.html\");\n",
			new String(TestServer.body(c)));
	}

	@Test
	public void theParserDriversReadTheirFiles() throws Exception {
		// Each driver class with its table and a record tail; each runs under its own task, so
		// rows() counts only its record.
		String[][] drivers = {
			{ "STMParserTest", "STMSTATISTICS", "0 S1 RTT=850&ST=120&SSV=\"\"&SSA=\"\"" },
			{ "EAAParserTest", "EAASTATISTICS", "5120 192.0.2.20 RTT=900&ST=150&PRT=300&TOP=5000" },
			{ "CrawlerParserTest", "CRAWLERSTATISTICS", "1234 AS=45678&PN=80&RU=\"-\"&SSV=\"\"&SSA=\"\"" } };
		for (int i = 0; i < drivers.length; i++) {
			task = "TD" + i + RUN;
			File f = File.createTempFile("upload", ".bin");
			Files.write(f.toPath(), (EP + "\0" + record("-", "1", drivers[i][2]) + "\0").getBytes());
			// Calls the driver's static main by reflection, passing the file's URI.
			Class.forName(PKG + "test." + drivers[i][0]).getMethod("main", String[].class)
				.invoke(null, new Object[] { new String[] { f.toURI().toString() } });
			f.delete();
			assertEquals(drivers[i][0], 1, rows(drivers[i][1]));
		}
	}

	@Test
	public void domainsOfARecordingAndTheRandomTestFeed() throws Exception {
		// getDomains must return the host of each request line in order.
		File rec = File.createTempFile("rec", ".xml");
		Files.write(rec.toPath(), ("<TRANSACTION><REQUEST><REQUEST-LINE>GET http://www.example.com/ HTTP/1.0</REQUEST-LINE></REQUEST>"
			+ "<REQUEST><REQUEST-LINE>POST http://shop.example.org/buy HTTP/1.0</REQUEST-LINE></REQUEST></TRANSACTION>").getBytes());
		Vector domains = DomainParser.getDomains(rec);
		rec.delete();
		assertEquals("[www.example.com, shop.example.org]", domains.toString());
		RandomPointGenerator feed = new RandomPointGenerator();
		Thread t = new Thread(feed);
		t.start();
		// Lets the feed run for its sleep threshold plus a second and then stops it; both TEST
		// point sets must hold RTT points.
		Thread.sleep(feed.getSleepThreshold() + 1000);
		feed.setShouldRun(false);
		assertTrue(RTGraphStatPool.getInstance().getPointSet("TEST", "STI").getSeriesLength("RTT") > 0);
		assertTrue(RTGraphStatPool.getInstance().getPointSet("TEST", "QOS").getSeriesLength("RTT") > 0);
	}
}
