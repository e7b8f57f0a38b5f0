package com.syrerio.xtela.core.objectmodel.kernel;

import com.syrerio.xtela.core.util.StringtoStringArray;

public class DBTransDB2 extends DBTranslator {

	private static final String _id = "@(#)54 1.1 99/07/26 21:43:47";
	public DBTransDB2() {
		super();
	}


	/**
	 * @return The character string identifier for this translator.
	 */
	public String identity () {
		return ("db2");
	}

	private static String delim = new String(new char[] {'\u0015'});

	
	/**
	 * Converts a string array to a database value.
	 *
	 * @param	array	The string array
	 *
	 * @return	A canonical string object formatted for DB2.
	 */
	public String formatStringArray (String[] array) {
		if (null == array || array.length == 0)
			return "''";

		return ("'" +
				DBManager.quoteStr(StringtoStringArray.stringArraytoString(array,delim)) + "'");
	}

	/**
	 * Converts a string array from a database value to a string array.
	 *
	 * @param	value	The string array as returned by the DBMS.
	 *					If it is null, then null is returned.
	 *
	 * @return	A string array object.
	 */
	public String[] readStringArray (String value) {
		if (value == null)
			return null;
		if (value.equals(""))
			return new String[0];

		return StringtoStringArray.stringtoStringArray(value,delim);
	}
}
