// Stand-in for the SNMP library the event handlers were written for: the SNMPv1 runtime, here one
// SNMP4J instance on a UDP transport, with an optional trace stream.
package ibm.nways.jdm.snmp;

import java.io.IOException;
import java.io.PrintStream;

import org.snmp4j.Snmp;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpV1API {

	private static Snmp fSnmp = null;

	private static PrintStream fTrace = null;

	public static synchronized void initialize(int port) throws IOException {
		if (fSnmp == null) {
			fSnmp = new Snmp(new DefaultUdpTransportMapping());
			fSnmp.listen();
		}
	}

	public static void startTrace(PrintStream out) {
		fTrace = out;
	}

	public static void stopTrace() {
		fTrace = null;
	}

	/** Traps are sent at once; nothing is left to flush. */
	public static void terminateTraps() {
	}

	public static synchronized void terminate() throws IOException {
		if (fSnmp != null)
			fSnmp.close();
		fSnmp = null;
	}

	static synchronized Snmp snmp() throws IOException {
		if (fSnmp == null)
			throw new IOException("SnmpV1API not initialized"); // unlocalized
		return fSnmp;
	}

	static void trace(String line) {
		if (fTrace != null)
			fTrace.println(line);
	}
}
