package com.syrerio.xtela.core.appsupport.listeners.cswalisteners;

import com.syrerio.xtela.core.appsupport.parser.ParserBean;
import com.syrerio.xtela.core.util.DateUtility;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Hashtable;

/**
 * Takes the requests of a web server's access log (combined log format) as the parser matches
 * them, counts them and their bytes, and prints each request with the running totals.
 */
public class CSWAListener implements PropertyChangeListener
{
	private long requests = 0;
	private long bytes = 0;

	public void propertyChange(PropertyChangeEvent pce)
	{
		if (!ParserBean.PARSED_LINE.equals(pce.getPropertyName()))
			return;
		Hashtable f = (Hashtable)pce.getNewValue();
		String date = DateUtility.timestampToString(DateUtility.stringToTimestamp((String)f.get("D")));
		String size = ((String)f.get("b")).trim();
		int status = Integer.parseInt(((String)f.get("c")).trim());
		requests++;
		bytes += size.equals("-") ? 0 : Long.parseLong(size);
		System.out.println("[CSWA] " + date + " " + f.get("H") + " " + f.get("u") + " \"" + f.get("E")
			+ " " + f.get("r") + " " + f.get("v") + "\" " + status + " " + size + " \"" + f.get("f")
			+ "\" \"" + f.get("U") + "\" requests=" + requests + " bytes=" + bytes);
	}
}
