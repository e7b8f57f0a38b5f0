package com.syrerio.xtela.core.appsupport.listeners.stmlisteners;

import com.syrerio.xtela.core.appsupport.listeners.interfaces.NotifyDone;
import com.syrerio.xtela.core.appsupport.parser.ParserBean;
import com.syrerio.xtela.core.objectmodel.stm.StmStatistics;
import com.syrerio.xtela.core.util.DateUtility;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;

/**
 * Builds an StmStatistics from each line the parser matched against the STM template and fires
 * it as "STMStats". A listener that is removed when the parse ends is told so through
 * NotifyDone.done().
 */
public class STMListener implements PropertyChangeListener
{
	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	public void propertyChange(PropertyChangeEvent pce)
	{
		if (!ParserBean.PARSED_LINE.equals(pce.getPropertyName()))
			return;
		Hashtable f = (Hashtable)pce.getNewValue();
		String date = (String)f.get("D");
		StmStatistics stm = new StmStatistics((String)f.get("R"), (String)f.get("t"),
			(String)f.get("H"), (String)f.get("n"), (String)f.get("u"),
			DateUtility.timestampToString(DateUtility.stringToTimestamp(date)),
			(String)f.get("E"), (String)f.get("r"), (String)f.get("v"),
			(int)number(f, "c"), (int)number(f, "b"), (String)f.get("O"),
			number(f, "o"), number(f, "e"), (String)f.get("C"), (String)f.get("I"));
		stm.setGMTOffset(date.substring(date.lastIndexOf(' ') + 1));
		support.firePropertyChange("STMStats", null, stm);
	}

	/* a number field; "-" stands for none */
	private static long number(Hashtable f, String directive)
	{
		String v = ((String)f.get(directive)).trim();
		return v.equals("-") ? 0 : Long.parseLong(v);
	}

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		support.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		support.removePropertyChangeListener(l);
		if (l instanceof NotifyDone)
			((NotifyDone)l).done();
	}
}
