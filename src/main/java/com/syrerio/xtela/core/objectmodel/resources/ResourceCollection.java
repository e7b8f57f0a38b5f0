package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.PDVarChar;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence_DBManager;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A named collection of resources: one RESOURCECOLLECTION row. Its members are the
 * RSRCCOLLECTIONMAP rows of its collectionID. An empty collectionID means not stored yet.
 */
public class ResourceCollection {

	public static final String VIRTUALHOST = "VIRTUALHOST";

	protected String collectionID = "";
	protected String name;
	protected String description;
	protected String collectionType;

	public ResourceCollection() {
	}

	public ResourceCollection(String collectionID) {
		this.collectionID = collectionID;
	}

	/**
	 * Takes the columns of the RESOURCECOLLECTION queries from the current row.
	 */
	protected ResourceCollection(ResultSet rset) throws SQLException {
		collectionID = rset.getString(1);
		name = rset.getString(2);
		description = rset.getString(3);
		collectionType = rset.getString(4);
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Inserts the collection, under the next value of the sequence "collectionID" when it has
	 * no id yet.
	 */
	public void persist() throws DBPersistException {
		if (collectionID.equals(""))
			collectionID = Sequence_DBManager.localinstance().nextValStr("collectionID");
		ResourceCollection_DBManager.instance().insertEntry(this);
	}

	/**
	 * @return the placeholder names and values of RESOURCECOLLECTION.insertEntry.
	 */
	public Object[] getFormatValues() {
		return new Object[] {
			"collectionID", PDVarChar.toValue(collectionID),
			"name", PDVarChar.toValue(name),
			"description", PDVarChar.toValue(description),
			"collectionType", PDVarChar.toValue(collectionType) };
	}
}
