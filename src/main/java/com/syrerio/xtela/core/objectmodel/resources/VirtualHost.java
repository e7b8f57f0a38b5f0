package com.syrerio.xtela.core.objectmodel.resources;

import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This is a ResourceCollection of type VIRTUALHOST. Its endpoints are linked through
 * ResourceCollectionMap rows.
 */
public class VirtualHost extends ResourceCollection {

	public static String APACHE = "APACHE";
	public static String APACHE_PRIMARY = "APACHE_PRIMARY";

	public static String IIS = "IIS";
	public static String IIS_PRIMARY = "IIS_PRIMARY";

	public static String WAS = "WEBSPHERE";
	public static String WAS_PRIMARY = "WEBSPHERE_PRIMARY";


	public VirtualHost()
	{
		super.collectionType = ResourceCollection.VIRTUALHOST;
	}


	public VirtualHost(String collectionID)
	{
		super(collectionID);
		super.collectionType = ResourceCollection.VIRTUALHOST;
	}

	/**
	 * This builds the object from the current row only. The caller must call next() first.
	 */
	protected VirtualHost(ResultSet rset) throws SQLException
	{
		super(rset);
	}


	/**
	 * Get a list of all VirtualHosts in the system.
	 * Returns empty list if none found.
	 * @return Vector<VirtualHost> List of all VirtualHosts
	 * @exception DBSyncException Problem with connecting to DB
	 */
	public static Vector getAllVirtualHosts() throws DBSyncException
	{
		Vector hosts = new Vector();
		// Filtering by VIRTUALHOST type means every row can be built as a VirtualHost.
		ResultSet rset = ResourceCollection_DBManager.instance().findByCollectionType(ResourceCollection.VIRTUALHOST);
		try
		{
			while (rset.next())
			{
				VirtualHost host = new VirtualHost(rset);
				hosts.addElement(host);
			}
			rset.close();
		}
		catch(SQLException sqle)
		{
			try
			{
				rset.close();
			}
			catch(SQLException ignored)
			{
			}
			throw new DBSyncException(sqle.getMessage());
		}
		return hosts;
	}

	/**
	 *  Lookup the VirtualHost which matches the input name
	 *
	 */
	public static VirtualHost findByName(String name) throws DBSyncException,
																 	   DBNoSuchElementException
	{
		VirtualHost host = null;
		ResultSet rset = ResourceCollection_DBManager.instance().findByName(name);
		try
		{
			// Only the first matching row is used. Any later rows with the same name are ignored.
			if (rset.next())
			{
				host = new VirtualHost(rset);
			}
			else
			{
				// A missing name is reported as DBNoSuchElementException, never as a null return.
				rset.close();
				throw new DBNoSuchElementException("No VirtualHost with name "+name);
			}
			rset.close();
		}
		catch(SQLException sqle)
		{
			try
			{
				rset.close();
			}
			catch(SQLException ignored)
			{
			}
			throw new DBSyncException(sqle.getMessage());
		}

		return host;
	}



	/**
	 * Get the list of endpoints attached to this virtualhost
	 */
	public Vector getEndpoints() throws DBSyncException
	{
		// retrieve the list of all endpointIDs associated with this virtuahost
		// convert these to endpoint objects, only if they are INSTALLED
		if (super.collectionID.equals(""))
			throw new DBSyncException("VirtualHost has no collectionID!");
		Vector endpoints = new Vector();
		ResultSet rset = null;
		try
		{
			rset = ResourceCollectionMap_DBManager.instance().findByCollectionID(super.collectionID);
			while (rset.next())
			{
				ResourceCollectionMap entry = new ResourceCollectionMap(rset);
				EndPoint endpoint = new EndPoint(entry.getResourceID());

				// only fill in the ENDPOINT info if it's still installed!
				try
				{
					// A map row whose endpoint no longer exists raises DBNoSuchElementException,
					// and that row is skipped. A stale mapping therefore does not fail the whole
					// list.
					endpoint.sync();
					// The match is exact and case-sensitive. Endpoints in any other state are left
					// out.
					if (endpoint.getState().equals("INSTALLED"))
						endpoints.addElement(endpoint);
				}
				catch(DBNoSuchElementException dbnsee)
				{
					; // do nothing
				}
			}
			rset.close();
		}
		catch(SQLException sqle)
		{
			try
			{
				if (rset != null)
					rset.close();
			}
			catch(SQLException ignored)
			{
			}
			throw new DBSyncException(sqle.getMessage());
		}
		return endpoints;

	}

	/**
	 * Get the list of endpoints attached to this virtualhost
	 */
	public Vector getEndpointsOfType(String type) throws DBSyncException
	{
		// retrieve the list of all endpointIDs associated with this virtuahost
		// convert these to endpoint objects, only if they are INSTALLED
		if (super.collectionID.equals(""))
			throw new DBSyncException("VirtualHost has no collectionID!");
		Vector endpoints = new Vector();
		ResultSet rset = null;
		try
		{
			// The type argument is matched against the map row's attribute, the same value that
			// addEndpoint stores.
			rset = ResourceCollectionMap_DBManager.instance().findByCollectionIDAndAttribute(super.collectionID, type);
			while (rset.next())
			{
				ResourceCollectionMap entry = new ResourceCollectionMap(rset);
				EndPoint endpoint = new EndPoint(entry.getResourceID());

				// only fill in the ENDPOINT info if it's still installed!
				try
				{
					endpoint.sync();
					if (endpoint.getState().equals("INSTALLED"))
						endpoints.addElement(endpoint);
				}
				catch(DBNoSuchElementException dbnsee)
				{
					; // do nothing
				}
			}
			rset.close();
		}
		catch(SQLException sqle)
		{
			try
			{
				if (rset != null)
					rset.close();
			}
			catch(SQLException ignored)
			{
			}
			throw new DBSyncException(sqle.getMessage());
		}
		return endpoints;

	}

	public void addEndpoint(EndPoint endpoint, String attribute, String resourcedata) throws DBPersistException
	{
		if (super.collectionID.equals(""))
			throw new DBPersistException("VirtualHost has no collectionID!");

		// map the input endpoint to this collection(me)
		ResourceCollectionMap entry = new ResourceCollectionMap();
			entry.setCollectionID(super.collectionID);
			entry.setResourceID(endpoint.getUUID());
			// The row is tagged as an ENDPOINT so that it is kept apart from other resource kinds
			// in the same collection.
			entry.setResourceType(Resource.ENDPOINT);
			entry.setAttribute(attribute);
			entry.setResourceData(resourcedata);
		ResourceCollectionMap_DBManager.instance().insertEntry(entry);
	}

	public void addEndpoint(EndPoint endpoint, String attribute) throws DBPersistException
	{
		// When no resource data is given, an empty string is stored.
		addEndpoint(endpoint, attribute, "");
	}

	public void removeEndpoint(EndPoint endpoint) throws DBDeleteException
	{
		// A host with an empty collectionID owns no map rows, so there is nothing to remove.
		if (super.collectionID.equals(""))
			throw new DBDeleteException("VirtualHost has no collectionID!");

		// remove the input endpoint from this collection(me)
		ResourceCollectionMap_DBManager.instance().deleteEntry(super.collectionID, endpoint.getUUID());
	}
}
