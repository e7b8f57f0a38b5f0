// Stand-in for the SNMP library the event handlers were written for: a time in hundredths of a
// second.
package ibm.nways.jdm.common;

public class TimeTicks {

	private long value;

	public TimeTicks(long ticks) {
		value = ticks;
	}

	public long longValue() {
		return value;
	}
}
