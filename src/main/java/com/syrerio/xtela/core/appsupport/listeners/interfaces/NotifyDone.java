package com.syrerio.xtela.core.appsupport.listeners.interfaces;

/**
 * A listener that collects records while a parse runs and finishes its work when it ends.
 */
public interface NotifyDone {

	public void done();
}
