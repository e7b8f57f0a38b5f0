package com.syrerio.xtela.core.objectmodel.scripts;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ResourceBundle;

/**
 * One step of a database install, patch or uninstall: a named set of statements, run in the
 * order of its level.
 */
public abstract class DBInstallComp {

	protected String name;

	protected int level;

	/** On an error: true stops the step (the error goes to the caller), false goes on. */
	protected boolean fStopOnErrors;

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * Runs the statements in order.
	 *
	 * @return the number of statements that ran.
	 */
	public int install(Connection conn, String[] statements) throws SQLException {
		int count = 0;
		Statement stmt = conn.createStatement();
		try {
			for (int i = 0; i < statements.length; i++) {
				try {
					stmt.execute(statements[i]);
					count++;
				} catch (SQLException e) {
					if (fStopOnErrors)
						throw e;
					System.out.println(name + ": " + e.getMessage() + ": " + statements[i]);
				}
			}
		} finally {
			stmt.close();
		}
		return count;
	}

	public abstract int install(Connection conn, ResourceBundle msges) throws SQLException;
}
