package com.syrerio.xtela.core.patch;

/**
 * A change to an installed product that can be applied and taken back.
 */
public interface PatchComponent {

	public void patch() throws PatchException;

	public void rollback() throws PatchException;
}
