package com.syrerio.xtela.core.objectmodel.cswi;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;
import com.syrerio.xtela.core.task.Task;

/***********************************************************************************************
 * Manipulation of the endpoint used by the WSA tasks. We do not create new task objects here but
 * rather modify the first 4 ones in the task list. The 4 WSA tasks are set to point either to an
 * endpoint which has the WebApplicationResource feature enabled or to the unset one.
 */
public class WSAInternalTasks {
	/**
	 * The unset marker is the decimal string form of MgmtServer.LOCAL and is stored as an ordinary
	 * endpoint id.
	 */
	public static final String WSA_REPORTING_EP_UNSET = new Integer(MgmtServer.LOCAL).toString();
	
	/**
	 * Checks if an endpoint is installed and has WebApplicationResource feature enabled.
	 */
	public static synchronized boolean validWSAEndPoint(String UUID) throws DBSyncException {
		// The unset marker is accepted without a lookup. The match ignores case, and a null UUID
		// throws NullPointerException.
		if (UUID.equalsIgnoreCase(WSA_REPORTING_EP_UNSET)) {
			return true;
		}
		EndPoint e = new EndPoint(UUID);
		try {
			// A missing endpoint gives false; any other DBSyncException goes to the caller.
			e.sync();
		} catch (DBNoSuchElementException dnse) {
			return false;
		}
		// feature bit 8: WebApplicationResource
		return ((e.getFeatures() & 0xff & 8) != 0 &&
				e.getState().equalsIgnoreCase("INSTALLED") ? true : false);		
	}
	
	/**
	 * Checks that the first 4 tasks point to the same valid end point and otherwise resets them
	 * to the unset one. This method used by getWSAReportingEndPoint() API making sure tasks are
	 * always pointing to the same endpoint.
	 */
	public static synchronized String validateWSAReportingEndPoint() {
		Task qos = new CSWIAbstractTask("1");
		Task wsi = new CSWIAbstractTask("2");
		Task sti = new CSWIAbstractTask("3");
		Task wsa = new CSWIAbstractTask("4");
		try {
			// All four tasks must load; if any fails, null is returned and nothing is changed.
			qos.sync(); wsi.sync(); sti.sync(); wsa.sync();
		} catch (DBSyncException dse) {
			return null;
		} catch (DBNoSuchElementException dnse) {
			return null;
		}
		try {
			// Chained equality makes all four ids the same, so checking qos alone validates the
			// shared endpoint.
			if (!qos.getEndPointID().equals(wsi.getEndPointID()) ||
					!wsi.getEndPointID().equals(sti.getEndPointID()) ||
					!sti.getEndPointID().equals(wsa.getEndPointID()) ||
					!validWSAEndPoint(qos.getEndPointID())) {
				qos.setEndPointID(WSA_REPORTING_EP_UNSET);
				wsi.setEndPointID(WSA_REPORTING_EP_UNSET);
				sti.setEndPointID(WSA_REPORTING_EP_UNSET);
				wsa.setEndPointID(WSA_REPORTING_EP_UNSET);
				try {
					// Persists run one at a time; if one fails, the earlier ones stay written and
					// null is returned.
					qos.persist(); wsi.persist(); sti.persist(); wsa.persist();					
				} catch (DBPersistException dse) {
					return null;		
				}
			}
		} catch (DBSyncException dse) {
			return null;
		}
		// This is either the unset marker or the shared, validated endpoint id.
		return qos.getEndPointID();
	}

	/**
	 * Returns UUID of the WSA reporting endpoint
	 */
	public static synchronized String getWSAReportingEndPointUUID() {
		EndPoint e = getWSAReportingEndPoint();
		// Never returns null; an empty string means no endpoint or no UUID.
		return (e != null ? (e.getUUID() != null ? e.getUUID() : "") : "");		
	}
	
	/**
	 * Returns endpoint instance that the first 4 tasks are pointing to and has WebApplicationResource
	 * feature enabled.
	 */
	public static synchronized EndPoint getWSAReportingEndPoint() {
		String validatedWSAEP = validateWSAReportingEndPoint();
		if (validatedWSAEP == null) {
			return null;
		}
		EndPoint e = new EndPoint(validatedWSAEP);
		try {
			e.sync();
			return e;
		} catch (DBSyncException dse) {
			return null;
		} catch (DBNoSuchElementException dnse) {
			return null;
		}
	}
		
	/**
	 * Sets the first 4 tasks pointing to the end point passed in the parameter.
	 */
	public static synchronized boolean setWSAReportingEndPoint(EndPoint wsaEndPoint) {
		int features = wsaEndPoint.getFeatures();
		// Only the feature bit is checked here, not the installed state, so a later
		// validateWSAReportingEndPoint may reset the tasks to unset.
		if (WSA_REPORTING_EP_UNSET.equals(wsaEndPoint.getUUID()) || (features & 0xff & 8) != 0) {
			Task qos = new CSWIAbstractTask("1");
			Task wsi = new CSWIAbstractTask("2");
			Task sti = new CSWIAbstractTask("3");
			Task wsa = new CSWIAbstractTask("4");
			try {
				qos.sync(); wsi.sync(); sti.sync(); wsa.sync();
			} catch (DBSyncException dse) {
				return false;
			} catch (DBNoSuchElementException dnse) {
				return false;
			}
			qos.setEndPoint(wsaEndPoint);
			wsi.setEndPoint(wsaEndPoint);
			sti.setEndPoint(wsaEndPoint);
			wsa.setEndPoint(wsaEndPoint);
			try {
				qos.persist(); wsi.persist(); sti.persist(); wsa.persist();					
			} catch (DBPersistException dse) {
				return false;		
			}
			return true;
		}
		return false;
	}	
	
	/**
	 * Sets the first 4 tasks pointing to the end point identified by the UUID parameter.
	 */
	public static synchronized boolean setWSAReportingEndPoint(String UUID) {
		// The endpoint is looked up first, so an unknown UUID returns false before any task is
		// touched.
		EndPoint e = new EndPoint(UUID);
		try {
			e.sync();
		} catch (DBSyncException dse) {
			return false;
		} catch (DBNoSuchElementException dnse) {
			return false;
		}
		return setWSAReportingEndPoint(e);
	}	
}
