// Stand-in for the SNMP library the event handlers were written for: an IPv4 address, held as an
// SNMP4J IpAddress.
package ibm.nways.jdm.common;

public class IPAddress {

	private org.snmp4j.smi.IpAddress value;

	public IPAddress(String address) {
		value = new org.snmp4j.smi.IpAddress(address);
	}

	public org.snmp4j.smi.IpAddress toSnmp4j() {
		return value;
	}
}
