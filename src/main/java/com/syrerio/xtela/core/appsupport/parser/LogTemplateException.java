package com.syrerio.xtela.core.appsupport.parser;

/**
 * A log template is not valid: it is empty, two directives follow each other without text
 * between them, or a '%' ends it.
 */
public class LogTemplateException extends Exception {

	public LogTemplateException(String msg) {
		super(msg);
	}
}
