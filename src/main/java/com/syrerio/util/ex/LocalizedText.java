package com.syrerio.util.ex;

import java.io.Serializable;
import java.util.Locale;

/**
 * A text kept as a bundle name, a key and its parameters, rendered in a locale when shown.
 */
public interface LocalizedText extends Serializable {

	public String getFile();

	public String getKey();

	public Serializable[] getParmeters();

	public String getDisplayString(Locale locale);
}
