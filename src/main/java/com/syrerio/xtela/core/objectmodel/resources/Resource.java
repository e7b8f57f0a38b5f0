package com.syrerio.xtela.core.objectmodel.resources;

/**
 * The kinds of resource that a collection or a role map names in its resourcetype column.
 */
public interface Resource {

	public static final String ENDPOINT = "ENDPOINT";
	public static final String MGMTSERVER = "MGMTSERVER";
}
