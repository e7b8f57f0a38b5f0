package com.syrerio.xtela.core.security;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A set of role values, kept in ascending order. Its string form lists the values separated
 * by commas, without spaces (a space separates the parts of the string form of Credentials);
 * the String constructor reads that form back.
 */
public class RoleSet {

	private static final String DELIMITER = ",";

	/** Integer role values, ascending. */
	private Vector roles = new Vector();

	public RoleSet() {
	}

	/**
	 * Reads the form written by toString(); an empty or null text gives the empty set.
	 * @exception NumberFormatException when an element is not a number
	 */
	public RoleSet(String roles) {
		if (roles == null)
			return;
		StringTokenizer st = new StringTokenizer(roles, DELIMITER);
		while (st.hasMoreTokens()) {
			String role = st.nextToken().trim();
			if (role.length() > 0)
				addRole(Integer.parseInt(role));
		}
	}

	public void addRole(int role) {
		int i = 0;
		while (i < roles.size() && ((Integer) roles.elementAt(i)).intValue() < role)
			i++;
		if (i == roles.size() || ((Integer) roles.elementAt(i)).intValue() != role)
			roles.insertElementAt(new Integer(role), i);
	}

	public boolean hasRole(int role) {
		return roles.contains(new Integer(role));
	}

	/**
	 * Adds every role of the other set.
	 */
	public void add(RoleSet other) {
		for (int i = 0; i < other.roles.size(); i++)
			addRole(((Integer) other.roles.elementAt(i)).intValue());
	}

	/**
	 * Removes every role of the other set.
	 */
	public void subtract(RoleSet other) {
		for (int i = 0; i < other.roles.size(); i++)
			roles.removeElement(other.roles.elementAt(i));
	}

	/**
	 * @return the role values (Integer), ascending
	 */
	public Vector getRoles() {
		return (Vector) roles.clone();
	}

	/**
	 * @return the values for a reader, e.g. "2, 3, 4"
	 */
	public String getDisplayString() {
		return join(", ");
	}

	public String toString() {
		return join(DELIMITER);
	}

	private String join(String delimiter) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < roles.size(); i++) {
			if (i > 0)
				sb.append(delimiter);
			sb.append(roles.elementAt(i));
		}
		return sb.toString();
	}
}
