// Stand-in for the SNMP library the event handlers were written for: an octet string, held as an
// SNMP4J OctetString. The flag of the original constructor is kept and not used.
package ibm.nways.jdm.common;

public class OctetString {

	private org.snmp4j.smi.OctetString value;

	public OctetString(String text, boolean flag) {
		value = new org.snmp4j.smi.OctetString(text == null ? "" : text);
	}

	public org.snmp4j.smi.OctetString toSnmp4j() {
		return value;
	}
}
