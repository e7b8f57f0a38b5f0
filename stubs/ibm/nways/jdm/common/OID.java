// Stand-in for the SNMP library the event handlers were written for: an object identifier,
// held as an SNMP4J OID.
package ibm.nways.jdm.common;

public class OID {

	private org.snmp4j.smi.OID value;

	public OID(String oid) {
		value = new org.snmp4j.smi.OID(oid);
	}

	public org.snmp4j.smi.OID toSnmp4j() {
		return value;
	}
}
