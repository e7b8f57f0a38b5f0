package com.syrerio.xtela.core.appsupport.parser;

/**
 * A line could not be handed to the parser.
 */
public class ParseException extends Exception {

	public ParseException(String msg) {
		super(msg);
	}
}
