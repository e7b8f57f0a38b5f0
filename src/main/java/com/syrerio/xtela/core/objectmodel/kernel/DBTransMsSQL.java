package com.syrerio.xtela.core.objectmodel.kernel;

public class DBTransMsSQL extends DBTranslator {

	private static final String _id = "@(#)54 1.1 99/07/26 21:43:47";
	public DBTransMsSQL() {
		super();
	}


	/**
	 * @return The character string identifier for this translator.
	 */
	public String identity () {
		return ("mssql");
	}
}
