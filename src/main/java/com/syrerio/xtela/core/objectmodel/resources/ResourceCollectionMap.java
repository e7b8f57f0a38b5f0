/*
 * Holds one member of a resource collection, filled either from the current row of a
 * RSRCCOLLECTIONMAP query or field by field through the setters. getFormatValues then hands the
 * values to the RSRCCOLLECTIONMAP insert as name-value pairs.
 */
package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One member of a resource collection: a RSRCCOLLECTIONMAP row.
 */
public class ResourceCollectionMap {

	/**
	 * The five fields follow result-set columns 1 to 5 in this order.
	 */
	private String m_collectionID;
	private String m_resourceID;
	private String m_resourceType;
	private String m_attribute;
	private String m_resourceData;

	/**
	 * Builds an empty member for the setters; any field left unset stays null and is passed to
	 * PDVarChar.toValue as null.
	 */
	public ResourceCollectionMap() {
	}

	/**
	 * Takes the columns of the RSRCCOLLECTIONMAP queries from the current row.
	 */
	public ResourceCollectionMap(ResultSet rset) throws SQLException {
		// Reads the row where the cursor already stands, so the caller must call next() first; the
		// query must select collection id, resource id, resource type, attribute and resource data
		// in this order.
		m_collectionID = rset.getString(1);
		m_resourceID = rset.getString(2);
		m_resourceType = rset.getString(3);
		m_attribute = rset.getString(4);
		m_resourceData = rset.getString(5);
	}

	/**
	 * The resource id is the only field with a getter.
	 */
	public String getResourceID() {
		return m_resourceID;
	}

	public void setCollectionID(String collectionID) {
		m_collectionID = collectionID;
	}

	public void setResourceID(String resourceID) {
		m_resourceID = resourceID;
	}

	public void setResourceType(String resourceType) {
		m_resourceType = resourceType;
	}

	public void setAttribute(String attribute) {
		m_attribute = attribute;
	}

	public void setResourceData(String resourceData) {
		m_resourceData = resourceData;
	}

	/**
	 * @return the placeholder names and values of RSRCCOLLECTIONMAP.insertEntry.
	 */
	public Object[] getFormatValues() {
		return new Object[] {
			"collectionID", PDVarChar.toValue(m_collectionID),
			"resourceID", PDVarChar.toValue(m_resourceID),
			"resourceType", PDVarChar.toValue(m_resourceType),
			"attribute", PDVarChar.toValue(m_attribute),
			"resourcedata", PDVarChar.toValue(m_resourceData) };
	}
}
