package com.syrerio.xtela.core.objectmodel.kernel;

public class DBTransOracle8 extends DBTranslator {

	private static final String _id = "@(#)56 1.1 99/07/26 21:44:48";
	public DBTransOracle8() {
		super();
	}


	/**
	 * @return The character string identifier for this translator.
	 */
	public String identity () {
		return ("oracle8");
	}

	/**
	 * Converts a date-time string, in a canocial form to a database
	 * insertion value.  If it is null, then a NULL string is returned.
	 * If the val is incorrectly formated, an IllegalArgumentException
	 * is thrown.
     *
     *
	 * @param	val	The input date-time string.
     * @return	A canonical string object formatted for the DBMS.
	 */
	public String formatDateTime (String val) {
		if (val == null)
			return NULL;
		String formatted = super.formatDateTime(val);
        return "TO_DATE(" +  formatted + ", 'YYYY-MM-DD HH24:MI:SS') ";
	}
}
