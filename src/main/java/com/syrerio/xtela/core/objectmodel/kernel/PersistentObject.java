package com.syrerio.xtela.core.objectmodel.kernel;

/**
 * An object stored in the database: read back, stored and removed.
 */
public interface PersistentObject {

	public boolean sync() throws DBSyncException, DBNoSuchElementException;

	public void persist() throws DBPersistException;

	public void delete() throws DBDeleteException;
}
