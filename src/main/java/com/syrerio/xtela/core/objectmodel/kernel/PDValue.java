package com.syrerio.xtela.core.objectmodel.kernel;

/**
 * A typed value for a query placeholder; it formats itself through the translator of the
 * database.
 */
public abstract class PDValue {

	public abstract String format(DBTranslator t);
}
