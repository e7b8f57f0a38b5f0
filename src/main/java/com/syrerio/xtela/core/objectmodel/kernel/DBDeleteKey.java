/*
 * Collects column name, value and type triples in three parallel vectors that stay aligned because
 * addElement appends to all three together.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

import java.util.Vector;

/**
 * The columns and values that name the rows to delete.
 */
public class DBDeleteKey {

	public static final int STRING = 1;

	public static final int INT = 2;

	private Vector fNames = new Vector();

	private Vector fValues = new Vector();

	private Vector fTypes = new Vector();

	public DBDeleteKey() {
		super();
	}

	/**
	 * The type is expected to be STRING or INT; it is not checked.
	 */
	public void addElement(String name, String value, int type) {
		fNames.addElement(name);
		fValues.addElement(value);
		fTypes.addElement(new Integer(type));
	}
}
