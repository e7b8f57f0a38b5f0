package com.syrerio.xtela.core.objectmodel.kernel;

import java.util.Hashtable;

/**
 * A query text whose placeholders "?<name" are filled from a table of PD values.
 */
public class PDQuery {

	private String fName;

	private String fBody;

	public PDQuery(String name, String body) {
		fName = name;
		fBody = body;
	}

	public String getName() {
		return fName;
	}

	/**
	 * Replaces each placeholder, in one pass over the text, by its value formatted for the
	 * database. A placeholder name is the longest run of letters, digits and '_' after "?<".
	 */
	public String format(DBTranslator t, Hashtable vals) {
		if (t == null)
			t = new DBTranslator();
		StringBuffer sb = new StringBuffer(fBody.length() + 64);
		int i = 0;
		while (i < fBody.length()) {
			int p = fBody.indexOf("?<", i);
			if (p < 0) {
				sb.append(fBody.substring(i));
				break;
			}
			sb.append(fBody.substring(i, p));
			int e = p + 2;
			while (e < fBody.length() && (Character.isLetterOrDigit(fBody.charAt(e)) || fBody.charAt(e) == '_'))
				e++;
			String key = fBody.substring(p + 2, e);
			PDValue v = vals == null ? null : (PDValue) vals.get(key);
			if (v == null)
				throw new IllegalArgumentException("No value for ?<" + key + " in query " + fName);
			sb.append(v.format(t));
			i = e;
		}
		return sb.toString();
	}
}
