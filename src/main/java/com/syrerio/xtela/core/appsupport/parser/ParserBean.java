package com.syrerio.xtela.core.appsupport.parser;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Parses log lines against line templates. In a template "%X" (one letter) is a field, and
 * every other character is text that the line must hold. A field ends where the text after it
 * first appears; the text at the end of a template must end the line. Each line that matches a
 * template fires one property change, PARSED_LINE, whose new value is a Hashtable from the
 * directive letter (as a String) to the field's value. A line that matches no template, or whose
 * fields a listener rejects with an IllegalArgumentException, is added to errors.
 */
public class ParserBean {

	public static final String PARSED_LINE = "parsedLine";

	protected Vector errors = new Vector();

	private PropertyChangeSupport support = new PropertyChangeSupport(this);

	/* per template: the literal texts, and the directive before each (null before the first) */
	private Vector templates = new Vector();

	public ParserBean(String[] logTemplates) throws LogTemplateException {
		if (logTemplates == null || logTemplates.length == 0)
			throw new LogTemplateException("no template");
		for (int i = 0; i < logTemplates.length; i++)
			templates.addElement(compile(logTemplates[i]));
	}

	/* returns {String[] texts, String[] directives}: directives[i] is the field before texts[i] */
	private static Object[] compile(String template) throws LogTemplateException {
		Vector texts = new Vector();
		Vector directives = new Vector();
		String directive = null;
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < template.length(); i++) {
			char c = template.charAt(i);
			if (c != '%') {
				text.append(c);
				continue;
			}
			if (i + 1 == template.length())
				throw new LogTemplateException("'%' ends the template: " + template);
			if (text.length() == 0 && directive != null)
				throw new LogTemplateException("no text between two fields: " + template);
			texts.addElement(text.toString());
			directives.addElement(directive);
			text.setLength(0);
			directive = String.valueOf(template.charAt(++i));
		}
		texts.addElement(text.toString());
		directives.addElement(directive);
		if (texts.size() == 1 && text.length() == 0)
			throw new LogTemplateException("empty template");
		String[] t = new String[texts.size()];
		String[] d = new String[directives.size()];
		texts.copyInto(t);
		directives.copyInto(d);
		return new Object[] { t, d };
	}

	/* the fields of the line, or null where it does not match */
	private static Hashtable match(Object[] template, String line) {
		String[] texts = (String[]) template[0];
		String[] directives = (String[]) template[1];
		Hashtable fields = new Hashtable();
		int pos = 0;
		for (int i = 0; i < texts.length; i++) {
			int at;
			if (directives[i] == null)
				at = line.startsWith(texts[i]) ? 0 : -1;
			else if (i == texts.length - 1)
				at = line.endsWith(texts[i]) ? line.length() - texts[i].length() : -1;
			else
				at = line.indexOf(texts[i], pos);
			if (at < pos)
				return null;
			if (directives[i] != null)
				fields.put(directives[i], line.substring(pos, at));
			pos = at + texts[i].length();
		}
		return pos == line.length() ? fields : null;
	}

	/**
	 * Matches the line against the templates in turn and fires the fields of the first match.
	 */
	public void parse(String line) throws ParseException {
		if (line == null)
			throw new ParseException("no line");
		for (int i = 0; i < templates.size(); i++) {
			Hashtable fields = match((Object[]) templates.elementAt(i), line);
			if (fields != null) {
				try {
					support.firePropertyChange(PARSED_LINE, null, fields);
				} catch (IllegalArgumentException e) {
					errors.addElement(line + " (" + e.getMessage() + ")");
				}
				return;
			}
		}
		errors.addElement(line);
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		support.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		support.removePropertyChangeListener(l);
	}
}
