package com.syrerio.xtela.core.objectmodel.common;

import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The e-mail addresses of a MAIL action (ACTIONSMTPADDRESS), each with the locale of the mail
 * sent to it, stored as a Locale string such as "en_US".
 */
public class ActionSMTPAddress {

	/**
	 * @return the distinct locales (Locale) of the action's addresses
	 */
	public static Enumeration getAllLocalesForActionID(int action_ID) throws DBSyncException {
		Vector locales = new Vector();
		ResultSet rset = Event_DBManager.instance().readAllEMailAddressesForID(action_ID);
		try {
			while (rset.next()) {
				Locale l = toLocale(rset.getString(2));
				if (!locales.contains(l))
					locales.addElement(l);
			}
			rset.close();
		} catch (SQLException e) {
			try {
				rset.close();
			} catch (SQLException ignored) {
			}
			throw new DBSyncException(e.getMessage());
		}
		return locales.elements();
	}

	/**
	 * @return the action's addresses (String) whose locale is the Locale of this string
	 */
	public static Enumeration getAllEMailAddressesForID(int action_ID, String locale) throws DBSyncException {
		Vector addresses = new Vector();
		ResultSet rset = Event_DBManager.instance().readAllEMailAddressesForID(action_ID);
		try {
			while (rset.next()) {
				if (toLocale(rset.getString(2)).toString().equals(locale))
					addresses.addElement(rset.getString(1));
			}
			rset.close();
		} catch (SQLException e) {
			throw new DBSyncException(e.getMessage());
		}
		return addresses.elements();
	}

	/**
	 * "en_US" gives the Locale en_US; null or "" the root locale.
	 */
	static Locale toLocale(String s) {
		StringTokenizer st = new StringTokenizer(s != null ? s : "", "_");
		String language = st.hasMoreTokens() ? st.nextToken() : "";
		String country = st.hasMoreTokens() ? st.nextToken() : "";
		String variant = st.hasMoreTokens() ? st.nextToken() : "";
		return new Locale(language, country, variant);
	}
}
