// Stand-in for the SNMP library the event handlers were written for: a session that sends SNMPv1
// traps over UDP to one manager, through the SNMP4J instance of SnmpV1API.
package ibm.nways.jdm.snmp;

import java.io.IOException;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDUv1;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.UdpAddress;

public class SnmpTrapSession {

	private UdpAddress manager;

	private SnmpTrapSession(UdpAddress manager) {
		this.manager = manager;
	}

	public static SnmpTrapSession open(String host, Integer port) {
		return new SnmpTrapSession(new UdpAddress(host + "/" + port));
	}

	public void send(SnmpTrap trap) throws IOException {
		CommunityTarget target = new CommunityTarget(manager, trap.communityString.toSnmp4j());
		target.setVersion(SnmpConstants.version1);
		PDUv1 pdu = trap.toPDU();
		SnmpV1API.trace("trap to " + manager + ": " + pdu);
		SnmpV1API.snmp().send(pdu, target);
	}
}
