package com.syrerio.xtela.core;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Base64;

import org.apache.tomcat.startup.Tomcat;

/**
 * Starts the management server's host once per test JVM, as bin/server does: Tomcat with
 * home/conf/server.xml, on a free loopback port and in the test home, after
 * TestDatabase.install(). System.out is copied into a buffer so that tests can read the server's
 * trace lines.
 */
public class TestServer {

	private static int port;
	private static final ByteArrayOutputStream log = new ByteArrayOutputStream();

	public static synchronized int start() throws Exception {
		if (port != 0)
			return port;
		TestDatabase.install();
		final PrintStream console = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				console.write(b);
				synchronized (log) { log.write(b); }
			}
			public void write(byte[] b, int off, int len) {
				console.write(b, off, len);
				synchronized (log) { log.write(b, off, len); }
			}
		}, true));
		int free;
		try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			free = s.getLocalPort();
		}
		// the test home stands in for home/, with the shipped web.xml
		File home = new File(TestDatabase.home()).getAbsoluteFile();
		File webXml = new File(home, "webapp/WEB-INF/web.xml");
		webXml.getParentFile().mkdirs();
		new File(home, "conf").mkdirs();
		Files.copy(new File("home/webapp/WEB-INF/web.xml").toPath(), webXml.toPath(), StandardCopyOption.REPLACE_EXISTING);
		File work = new File("target/tomcat-work").getAbsoluteFile();
		work.mkdirs();
		String xml = new String(Files.readAllBytes(new File("home/conf/server.xml").toPath()), StandardCharsets.ISO_8859_1)
			.replace("name=\"port\" value=\"8080\"", "name=\"port\" value=\"" + free + "\"")
			.replace("workDir=\"work\"", "workDir=\"" + work + "\"");
		File conf = new File("target/test-server.xml").getAbsoluteFile();
		Files.write(conf.toPath(), xml.getBytes(StandardCharsets.ISO_8859_1));
		System.setProperty("tomcat.home", home.getPath());
		Tomcat.main(new String[] { "-f", conf.getPath() });
		port = free;
		return port;
	}

	public static String log() {
		synchronized (log) {
			return new String(log.toByteArray(), StandardCharsets.ISO_8859_1);
		}
	}

	/** Waits up to the given seconds for the text to appear in the server's output. */
	public static boolean awaitLog(String text, int seconds) throws InterruptedException {
		for (int i = 0; i < seconds * 10 && log().indexOf(text) < 0; i++)
			Thread.sleep(100);
		return log().indexOf(text) >= 0;
	}

	public static HttpURLConnection open(String path, String user, String password) throws IOException {
		HttpURLConnection c = (HttpURLConnection)new URL("http://127.0.0.1:" + port + path).openConnection();
		if (user != null)
			c.setRequestProperty("Authorization", "Basic "
				+ Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.ISO_8859_1)));
		return c;
	}

	public static byte[] body(HttpURLConnection c) throws IOException {
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		return in == null ? new byte[0] : in.readAllBytes();
	}

	/**
	 * A TRMI call: POST of the serialized arguments with the objectID and method headers; returns
	 * the deserialized reply (a result or the exception the server relayed), or the HTTP status as
	 * an Integer when the host refused the request.
	 */
	public static Object trmi(String user, String password, String objectID, String method, Object[] args) throws Exception {
		HttpURLConnection c = open("/servlet/TRMIServlet", user, password);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/octet-stream");
		c.setRequestProperty("objectID", objectID);
		c.setRequestProperty("method", method);
		try (ObjectOutputStream out = new ObjectOutputStream(c.getOutputStream())) {
			out.writeObject(args);
		}
		if (c.getResponseCode() != 200)
			return Integer.valueOf(c.getResponseCode());
		try (ObjectInputStream in = new ObjectInputStream(c.getInputStream())) {
			return in.readObject();
		}
	}
}
