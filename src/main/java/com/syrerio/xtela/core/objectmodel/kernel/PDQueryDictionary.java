/*
 * Caches query texts by name and fills the cache from QDATA when a name is missed.
 */
package com.syrerio.xtela.core.objectmodel.kernel;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Hashtable;

/**
 * The query texts, read by name from table QDATA.
 */
public final class PDQueryDictionary {

	private static Hashtable fgQueries = new Hashtable();

	private PDQueryDictionary() {
	}

	/**
	 * A missed name triggers a full reload; a name still absent afterwards raises
	 * IllegalArgumentException, so an unknown name rereads the table on every call.
	 */
	public static synchronized PDQuery locateByName(String qname) {
		PDQuery q = (PDQuery) fgQueries.get(qname);
		if (q == null) {
			load();
			q = (PDQuery) fgQueries.get(qname);
		}
		if (q == null)
			throw new IllegalArgumentException("Unknown query " + qname);
		return q;
	}

	private static void load() {
		Connection conn = null;
		Statement stmt = null;
		try {
			conn = DBConnectionPool.getConnection();
			stmt = conn.createStatement();
			// Rows come in QVERSION order and put replaces, so the highest version of a name wins:
			// versions 1 and 2 of one name leave version 2.
			ResultSet rs = stmt.executeQuery("SELECT QNAME, QBODY, QVERSION FROM QDATA ORDER BY QVERSION");
			Hashtable queries = new Hashtable();
			while (rs.next())
				queries.put(rs.getString(1), new PDQuery(rs.getString(1), rs.getString(2)));
			rs.close();
			stmt.close();
			// The cache is swapped only after all rows are read, so a failed load keeps the
			// previous entries.
			fgQueries = queries;
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read the queries: " + e);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (conn != null)
				DBConnectionPool.releaseConnection(conn);
		}
	}
}
