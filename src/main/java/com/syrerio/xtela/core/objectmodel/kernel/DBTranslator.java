package com.syrerio.xtela.core.objectmodel.kernel;

import com.syrerio.xtela.core.util.StringtoStringArray;

public class DBTranslator {
	
	private static final String _id = "@(#)55 1.2 99/09/02 14:27:10";
	public DBTranslator() {
		super();
	}


	/**
	 * @return The character string identifier for this translator.
	 */
	public String identity () {
		return ("generic");
	}

	public static final String GENERIC = "lator";

	public static final String DB2 	= "DB2";
	public static final String ORA8 	= "Oracle8";
	public static final String XML 	= "XML";


	
	private static final String nameprefix = "com.syrerio.xtela.core.objectmodel.kernel.";


	/**
	 * A string to use for null.
	 *
	 * @return	A string representing a null element.
	 */
	public final static String NULL = "NULL";

	
	/**
	 * Obtain a correct translator for the database interpretter identified.
	 *
	 * @param transname The character string identifying the database.
	 *
	 * @return  An actual translate for that database.
	 *
	 * @excep  IllegalArgumentException If transname is not recognized.
	 *				If transname is null.
	 */
	public static DBTranslator getTranslator(String transName) {

		if (transName == null) {
			throw new IllegalArgumentException ("DBTranslator name required");
		}

		try {
			Class translatorClass = Class.forName(nameprefix + "DBTrans" + transName);
			return (DBTranslator) translatorClass.newInstance();
		} catch (Exception e) {}

		throw new IllegalArgumentException ("Cannot load translator for " + transName);
	}


	/**
	 * Converts a date-time string, in a canocial form to a database
	 * insertion value.  If it is null, then a NULL string is returned.
	 * If the val is incorrectly formated, an IllegalArgumentException
	 * is thrown. 
     * Formats the ff: 
     * YYYY-MM-DD HH:MI:SS
     * (19 characters)
     *	
     *
	 * @param	val	The input date-time string.
	 *
	 * @return	A canonical string object formatted for the DBMS.
	 */
	public String formatDateTime (String val) {
		if (val == null)
			return NULL;

		if (val.length() != 19)
			throw new IllegalArgumentException ("Incorrect DateTime format: " + val);
		return "'" + DBManager.quoteStr(val) + "'";

	}

	/**
	 * Converts an integer object into a DBMS specific format.
	 * If val is null, then a NULL string is the result.
	 *
	 * @param	val	The integer object.
	 *
	 * @return	A canonical string object formatted for the DBMS.
	 */
	  public String formatInt (Integer val)
		{
		  if (val == null)
			 return NULL;
		  return (val.toString());
		}

	/**
	 * Converts a long object into a DBMS specific format.
	 * If val is null, then a NULL string is the result.
	 *
	 * @param	val	The long object.
	 *
	 * @return	A canonical string object formatted for the DBMS.
	 */
	public String formatInt (Long val)
		{
			if (val == null)
				return NULL;
			return (val.toString());
		}

	/**
	 * Converts a character object into a DBMS specific format.
	 * If val is null, then a NULL string is returned.
	 *
	 * @param	val	The character object.
	 *
	 * @return	A canonical string object formatted for the DBMS.
	 */
	public String formatChar (String val)
		{
			if (val == null)
				return NULL;
			
		// Convert any string value into a vaild database character constant.
		// The constant uses single quotes, and any single quotes occuring within
		// the internal quote are softened to two successive quotes.

		StringBuffer sb = new StringBuffer(20);

		sb.append('\'');
			
		for (int i = 0; i < val.length(); i++) {
			char c = val.charAt(i);

			sb.append(c);
				
			if (c == '\'')
				sb.append(c);
		}

			sb.append('\'');
		return sb.toString();
	}
	
	/**
	 * Converts a literal string into a form with no database conversions.
	 * If val is null, then a NULL string is returned.
	 *
	 * @param	val	The character object.
	 *
	 * @return	A canonical string object formatted for the DBMS.
	 */
	public String formatLiteral (String val) {
		if (val == null)
			return NULL;

		return val;
	}

	
	/**
	 * Converts a string array to a database value.
	 *
	 * @param	array	The string array
	 *
	 * @return	A canonical string object formatted for the DBMS.
	 */
	public String formatStringArray (String[] array) {
		if (null == array || array.length == 0)
			return "''";

		return ("'" +
				DBManager.quoteStr(StringtoStringArray.stringArraytoString(array)) + "'");
	}

	/**
	 * Converts a string array from a database value to a string array.
	 *
	 * @param	value	The string array as returned by the DBMS.
	 *					If it is null or empty, then an empty array is returned.
	 *
	 * @return	A string array object.
	 */
	public String[] readStringArray (String value) {
		if (null == value || value.equals(""))
			return (new String[0]);

		return StringtoStringArray.stringtoStringArray(value);
	}
}
