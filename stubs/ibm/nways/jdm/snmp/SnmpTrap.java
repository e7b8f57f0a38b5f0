// Stand-in for the SNMP library the event handlers were written for: an SNMPv1 trap PDU with its
// header fields and variable bindings, sent by SnmpTrapSession.
package ibm.nways.jdm.snmp;

import ibm.nways.jdm.common.IPAddress;
import ibm.nways.jdm.common.OID;
import ibm.nways.jdm.common.OctetString;
import ibm.nways.jdm.common.TimeTicks;

import java.util.Vector;

import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.smi.VariableBinding;

public class SnmpTrap {

	public OID enterprise;
	public OctetString communityString;
	public IPAddress agentAddr;
	public int genericTrap;
	public int specificTrap;
	public TimeTicks timeStamp;

	private Vector varBinds = new Vector();

	public void addVarBind(String oid, OctetString value) {
		varBinds.addElement(new VariableBinding(new org.snmp4j.smi.OID(oid), value.toSnmp4j()));
	}

	PDUv1 toPDU() {
		PDUv1 pdu = new PDUv1();
		pdu.setType(PDU.V1TRAP);
		pdu.setEnterprise(enterprise.toSnmp4j());
		pdu.setAgentAddress(agentAddr.toSnmp4j());
		pdu.setGenericTrap(genericTrap);
		pdu.setSpecificTrap(specificTrap);
		pdu.setTimestamp(timeStamp.longValue());
		for (int i = 0; i < varBinds.size(); i++)
			pdu.add((VariableBinding) varBinds.elementAt(i));
		return pdu;
	}
}
