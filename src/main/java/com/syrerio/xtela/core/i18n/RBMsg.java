package com.syrerio.xtela.core.i18n;

import com.syrerio.util.ex.LocalizedText;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A message of a resource bundle: the key, the bundle and the parameters that fill the
 * message's {n} fields. A message made from a plain string has no bundle and shows that string.
 */
public class RBMsg implements LocalizedText {

	private String fKey;

	private String fBundle;

	private Serializable[] fParms;

	public RBMsg(String key, String bundle) {
		this(key, bundle, (Serializable[]) null);
	}

	public RBMsg(String key, String bundle, Serializable parm) {
		this(key, bundle, new Serializable[] { parm });
	}

	public RBMsg(String key, String bundle, Serializable[] parms) {
		fKey = key;
		fBundle = bundle;
		fParms = parms;
	}

	public RBMsg(String text) {
		this(text, null, (Serializable[]) null);
	}

	public String getFile() {
		return fBundle;
	}

	public String getKey() {
		return fKey;
	}

	public Serializable[] getParmeters() {
		return fParms;
	}

	/**
	 * The message in the locale given, or in the default locale for null. A key that the
	 * bundle lacks shows as the key.
	 */
	public String getDisplayString(Locale locale) {
		if (fBundle == null)
			return fKey;
		if (locale == null)
			locale = Locale.getDefault();
		String text;
		try {
			text = ResourceBundle.getBundle(fBundle, locale).getString(fKey);
		} catch (MissingResourceException e) {
			return fKey;
		}
		if (fParms == null)
			return text;
		return new MessageFormat(text, locale).format(fParms);
	}

	public String toString() {
		return getDisplayString(null);
	}
}
