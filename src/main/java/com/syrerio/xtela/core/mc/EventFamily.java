package com.syrerio.xtela.core.mc;

import java.lang.reflect.Field;

/**
 * The event families, the hex digits after "0x" of an event ID, under their names.
 */
public class EventFamily {

	public static final int ec_EVENT_UNKNOWN = 0x0;
	public static final int ec_EVENT_FAILURE = 0x2;
	public static final int ec_EVENT_PERFORMANCE = 0x4;
	public static final int ec_EVENT_STATE_CHANGE = 0x8;
	public static final int ec_EVENT_WARNING = 0x10;
	public static final int ec_EVENT_HEALTH = 0x12;
	public static final int ec_EVENT_SFTPLC_ACTIVITY = 0x14;
	public static final int ec_EVENT_TASK_FILE_STATUS = 0x18;

	/**
	 * The name of the family with this number; ec_EVENT_UNKNOWN for any other number.
	 */
	public String getEventFamilyNameFromID(int familyID) {
		Field[] fields = EventFamily.class.getFields();
		try {
			for (int i = 0; i < fields.length; i++) {
				if (fields[i].getInt(null) == familyID)
					return fields[i].getName();
			}
		} catch (IllegalAccessException e) {
		}
		return "ec_EVENT_UNKNOWN";
	}
}
