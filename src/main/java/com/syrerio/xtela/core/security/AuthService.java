/*
 * Manages principals, groups, endpoints, management servers and roles for the caller held by the
 * inherited principal, and hands out encrypted credentials for that caller. Each public operation
 * traces its entry through the shared static trace service. It then changes the database through
 * PrincipalFactory, EndPoint, MgmtServer, CERTIFICATE or ROLE and reports the result through the
 * private eventDispatcherNotify helpers. Most successes raise event 0x2000c at priority 20, and
 * failures raise 0x2000d at priority 40 or 60 and then throw AuthException. When a create fails
 * with DBPersistException, the object is loaded to tell a duplicate (AuthAlreadyExistsException)
 * from other errors. Licensed endpoint kinds are counted in the sequences wsi_ep, qos_ep and
 * wcm_ep; the create methods raise these counts and deletePrincipal lowers them.
 */
package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.framework.event.EventDispatcher;
import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.license.LicenseService;
import com.syrerio.xtela.core.objectmodel.cswi.WSAInternalTasks;
import com.syrerio.xtela.core.objectmodel.kernel.DBDeleteException;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBPersistException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.kernel.Sequence_DBManager;
import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;
import com.syrerio.xtela.core.objectmodel.resources.EndPoint;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;
import com.syrerio.xtela.core.objectmodel.resources.VirtualHost;
import com.syrerio.xtela.core.objectmodel.security.CERTIFICATE;
import com.syrerio.xtela.core.objectmodel.security.ROLE;
import com.syrerio.xtela.core.objectmodel.security.ROLEFactory;
import com.syrerio.xtela.core.proto.security.AuthenticatedService;
import com.syrerio.xtela.core.util.Assert;
import com.syrerio.xtela.core.util.TraceService;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.security.KeyException;
import java.security.Principal;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Enumeration;

/**
 * Class implementing the Authorization service interface
 */
public class AuthService
	extends AuthenticatedService
	implements Auth
{
	/**
	 * Set by either constructor and used by both eventDispatcherNotify overloads, so it must exist
	 * before any public method reports an event.
	 */
	private EventDispatcher eventDispatcher = null;
	
	/**
	 * Subroutine for notifying an event in AuthService methods
	 */
	private void eventDispatcherNotify(String eventType,
										int priority,
										RBMsg annotation) {
		// The IOException from the event channel is turned into a trace entry instead of being
		// rethrown, so a failed notification does not abort or change the result of the operation
		// being reported.
		String eventFailure= null;
		try {
			eventDispatcher.notify(eventType, priority, annotation);
		}
		catch (java.io.IOException x) {
			eventFailure=x.toString() + " " + x.getMessage();
		}   
		if (eventFailure != null) {
			traceService.log(13, 3,
				"Event notification failed: " + eventFailure);
		}
	}

	/**
	 * Subroutine for notifying an agent generated event in AuthService methods
	 */
	private void eventDispatcherNotify(String eventType,
										int priority,
										String endpointID,
										Date event_time,
										RBMsg annotation) {
		// Variant for events tied to one endpoint: the endpoint identity and event time are passed
		// to the dispatcher, as createEndpoint and deletePrincipal do. Failures are handled the
		// same way as in the plain variant.
		String eventFailure= null;
		try {
			eventDispatcher.notify(eventType, priority, endpointID, event_time, annotation);
		}
		catch (java.io.IOException x) {
			eventFailure=x.toString() + " " + x.getMessage();
		}   
		if (eventFailure != null) {
			traceService.log(13, 3,
				"Event notification failed: " + eventFailure);
		}
	}

	/**
	 * Static, so every instance shares one trace channel named for this service; the static block
	 * fills it during class initialisation, before any constructor can log.
	 */
	static private TraceService traceService = null;
	static {
		traceService = SecurityTraceService.getTraceService("AuthService");
	}

	/**
	 * Certificate type given to each certificate that defineMgmtServer(cert) or
	 * updateMgmtServer(cert) creates for a foreign management server.
	 */
	static private final String m_FOREIGN_PUBLIC = "FOREIGN_PUBLIC";
	/**
	 * Column limits enforced by dbcheckCertificateInfo: name and issuer are cut to 128 characters
	 * and contents to 1024. The expiry entry has no limit.
	 */
	static private final int m_CERTDB_NAME_LENGTH = 128;
	static private final int m_CERTDB_ISSUER_LENGTH = 128;
	static private final int m_CERTDB_CONTENTS_LENGTH = 1024;
	/**
	 * Resource bundle for the msg_* annotations. Each RBMsg below spells the same bundle name out
	 * as a literal, so renaming the bundle means changing every one of them.
	 */
	static private final String FRAMEWORK_MESSAGES = "com.syrerio.xtela.core.mc.FrameworkMessages";

	/*
	 * Constructor
	 */
	public AuthService()
	{
		// Leaves the principal as the base class sets it up; only the event dispatcher is created
		// here.
		traceService.log(1, 1,
			"Entering AuthService ctor");
		eventDispatcher = new EventDispatcherService();
		// Guards the dispatcher that both notify helpers dereference without further checks.
		Assert.assert_(eventDispatcher != null,
			"null EventDispatcherService for Authorization ctor");
		traceService.log(3, 2,
			"Created an instance of AuthService");
		traceService.log(1, 1,
			"Exiting AuthService ctor");
	}

	/*
	 * Constructor
	 */
	public AuthService(String principal)
	{
		traceService.log(1, 1,
			"Entering AuthService ctor");
		// The principal is stored through the inherited setPrincipal before anything else, so
		// later getPrincipal calls in this instance return it.
		setPrincipal(principal);
		eventDispatcher = new EventDispatcherService();
		Assert.assert_(eventDispatcher != null,
			"null EventDispatcherService for Authorization ctor");
		traceService.log(3, 2,
			"Created an instance of AuthService");
		traceService.log(1, 1,
			"Exiting AuthService ctor");
	}

	/**
	 * get encrypted credentials for current principal
	 */
	public String getCredentials()
		throws java.io.IOException
	{
		// The caller's name comes from the inherited principal. A missing or unauthenticated name
		// is rejected with an event and AuthException. Otherwise the principal is loaded and its
		// credentials are returned encrypted with a null domain, whereas getForeignCredentials
		// passes a domain.
		String principal = getPrincipal();
		traceService.log(1, 2,
			"Entering getCredentials for principal " + principal);
		if ( (principal==null) || (principal.length()==0) ) {
			RBMsg annotation = new RBMsg("msg_13",
			 	"com.syrerio.xtela.core.mc.FrameworkMessages", null);
			eventDispatcherNotify("0x2000d",
					  40, annotation);
			traceService.log(2, 1,
				"Throwing AuthException: principal name not available");
			throw new AuthException("principal name not available");
		}
		// The literal name unauthenticated is treated as a failed login rather than a missing
		// name, and gets its own message msg_14.
		if ( principal.equals("unauthenticated") ) {
			RBMsg annotation = new RBMsg("msg_14",
			 	"com.syrerio.xtela.core.mc.FrameworkMessages", null);
			eventDispatcherNotify("0x2000d",
					  40, annotation);
			traceService.log(2, 1,
				"Throwing AuthException: invalid principal name or password");
			throw new AuthException("invalid principal name or password");
		}	
		// A null result only trips the assertion; Credentials needs the loaded principal to build
		// the encrypted string.
		Principal p = PrincipalFactory.loadPrincipal(principal);
		Assert.assert_(p != null,
			"null principal from PrincipalFactory in getCredentials");
		Credentials c = new Credentials(p);
		traceService.log(1, 2,
			"Exiting getCredentials");
		try {
			return c.toStringEncrypted(null);
		}
		catch (CredentialsException x) {
			// Encryption errors are reported first and then rethrown as AuthException, keeping the
			// class and message of the original exception in the text.
			RBMsg annotation = new RBMsg("msg_15",
			 	"com.syrerio.xtela.core.mc.FrameworkMessages", null);
			eventDispatcherNotify("0x2000d",
					  40, annotation);
			traceService.log(2, 1,
				"Throwing AuthException: " + x.toString() + " " + x.getMessage());
			throw new AuthException(x.toString() + " " + x.getMessage());
		}
	}

	/**
	 * get encrypted foreign credentials for current principal
	 */
	public String getForeignCredentials(String domain)
		throws java.io.IOException
	{
		// Makes the same checks and raises the same failure events as getCredentials, with
		// messages msg_16 to msg_18, but the credentials are encrypted for the domain given.
		String principal = getPrincipal();
		traceService.log(1, 2,
			"Entering getForeignCredentials for principal " + principal + " with parm " + domain);
		if ( (principal==null) || (principal.length()==0) ) {
			RBMsg annotation = new RBMsg("msg_16",
			 	"com.syrerio.xtela.core.mc.FrameworkMessages", null);
			eventDispatcherNotify("0x2000d",
					  40, annotation);
			traceService.log(2, 1,
				"Throwing AuthException: principal name not available");
			throw new AuthException("principal name not available");
		}
		if ( principal.equals("unauthenticated") ) {
			RBMsg annotation = new RBMsg("msg_17",
			 	"com.syrerio.xtela.core.mc.FrameworkMessages", null);
			eventDispatcherNotify("0x2000d",
					  40, annotation);
			traceService.log(2, 1,
				"Throwing AuthException: invalid principal name or password");
			throw new AuthException("invalid principal name or password");
		}	
		Principal p = PrincipalFactory.loadPrincipal(principal);
		Assert.assert_(p != null,
			"null principal from PrincipalFactory in getForeignCredentials");
		Credentials c = new Credentials(p);
		traceService.log(1, 2,
			"Exiting getCredentials");
		
		String retValue = null;
		try {
			// The domain chosen here is the only difference in the result compared with
			// getCredentials, which passes null.
			retValue = c.toStringEncrypted(domain);
		}
		catch (CredentialsException x) {
			RBMsg annotation = new RBMsg("msg_18",
			 	"com.syrerio.xtela.core.mc.FrameworkMessages", null);
			eventDispatcherNotify("0x2000d",
					  40, annotation);
			traceService.log(2, 1,
				"Throwing AuthException: " + x.toString() + " " + x.getMessage());
			throw new AuthException(x.toString() + " " + x.getMessage());
		}
		traceService.log(1, 2,
			"Exiting getForeignCredentials");
		return(retValue);
	}

	/**
	 * get encrypted foreign credentials for current principal -- overloaded for HTTPS
	 */
	public String getForeignCredentials(String domain, String authinfo)
		throws java.io.IOException, PKVerifyException
	{
		//authinfo is not used; the credentials come from the single-argument form
		return getForeignCredentials(domain);
	}

	/**
	 * create associated user
	 */
	public void createUser(String identity
		, String username
		, String descr
		, String password)
		throws java.io.IOException
	{
		// excmsg starts empty and list_1[1] captures that empty string. Strings are immutable, so
		// each failure path must store excmsg into list_1[1] again before building msg_20, or the
		// event would show an empty reason.
		String excmsg = "";
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=identity;
		list_1[1]=excmsg;

		// Every management method reads the inherited principal on entry; this method does not use
		// the value.
		getPrincipal();
		traceService.log(1, 2,
			"Entering createUser for identity " + identity);

		try {
			// Only the IntCrypto one-way hash of the password reaches PrincipalFactory. A
			// KeyException raised while hashing ends in the generic failure path at the end of the
			// method.
			Principal user = PrincipalFactory.createUser
				(identity, username, descr, (new IntCrypto()).oneWayHash(password), null);
			Assert.assert_(user != null,
				"null user from PrincipalFactory in createUser");

			//PrincipalBase (base class) supports RoleSet tracking
			PrincipalBase pb = (PrincipalBase)user;
			// The role set is fetched, extended and handed back through setRoleSet at the end.
			// addRolesForPrincipal and dropRolesFromPrincipal edit roles in the same fetch,
			// change, set order.
			RoleSet rs = pb.getRoleSet();

			// default roles for a new user
			rs.addRole(3);
			// Fourteen default roles in total: 3, 4 and 12 through 23.
			rs.addRole(4);
			rs.addRole(12);
			rs.addRole(13);
			rs.addRole(14);
			rs.addRole(15);
			rs.addRole(16);
			rs.addRole(17);
			rs.addRole(18);
			rs.addRole(19);
			rs.addRole(20);
			rs.addRole(21);
			rs.addRole(22);
			rs.addRole(23);

			// Storing the set back is what applies the default roles to the new user.
			pb.setRoleSet(rs);

	    	// The success annotation carries only the identity; the failure annotation carries the
	    	// identity plus the exception text.
	    	RBMsg annotation = new RBMsg
		   		("msg_19", "com.syrerio.xtela.core.mc.FrameworkMessages", identity);
			eventDispatcherNotify("0x2000c", 20, annotation);

			traceService.log(1, 2,
				"Exiting createUser");
			return;
		}
		catch (DBSyncException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBNoSuchElementException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBPersistException x) {
			// A persist failure may mean the identity is taken. Loading the user succeeds only if
			// it exists, and then AuthAlreadyExistsException is thrown from inside this catch. If
			// the load fails with DBSyncException or DBNoSuchElementException, those are swallowed
			// and control falls through to the generic AuthException below.
			excmsg=x.toString() + " " + x.getMessage();
			try {
				PrincipalFactory.loadUser(identity);
	    	list_1[1]=excmsg;
	    	RBMsg annotation = new RBMsg("msg_20",
		   	"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
			eventDispatcherNotify("0x2000d",
		  		40, annotation);
			traceService.log(2, 1,
				"Throwing AuthAlreadyExistsException due to " + excmsg);
			throw new AuthAlreadyExistsException(excmsg);
			}
			catch (DBSyncException xx) {}
			catch (DBNoSuchElementException xx) {}
		}
		catch (KeyException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (java.io.IOException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (PrincipalException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
	    // Common failure tail, reached by every caught exception that did not already throw: it
	    // publishes msg_20 with identity and reason, traces it and throws AuthException.
	    list_1[1]=excmsg;
	    RBMsg annotation = new RBMsg("msg_20",
		   "com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
		eventDispatcherNotify("0x2000d",
		  40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * update associated user
	 */
	public void updateUser(String identity
		, String username
		, String descr
		, String password)
		throws java.io.IOException
	{
		String excmsg = "";
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=identity;
		list_1[1]=excmsg;

		getPrincipal();
		traceService.log(1, 2,
			"Entering updateUser for identity " + identity);

		try {
			// Name and description are updated first. setPassword is called only when a non-empty
			// password is given, and it raises its own msg_48 success event, so a password change
			// produces two success events.
			PrincipalFactory.updateUser
				(identity, username, descr);

			// the password is only changed when a non-empty one is given
			if (password != null && password.length() > 0)
				setPassword(identity, password);

			RBMsg annotation = new RBMsg("msg_21",
				"com.syrerio.xtela.core.mc.FrameworkMessages", identity);
			eventDispatcherNotify("0x2000c", 20, annotation);

			traceService.log(1, 2,
				"Exiting updateUser");
			return;
		}
		catch (ClassCastException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBSyncException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBNoSuchElementException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBPersistException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (java.io.IOException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (PrincipalException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
	    // No duplicate or existence check is made here: every caught exception, including a
	    // missing identity, becomes a plain AuthException with msg_22.
	    list_1[1]=excmsg;
	    RBMsg annotation = new RBMsg("msg_22",
		   "com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
		eventDispatcherNotify("0x2000d",
		  40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * create associated endpoint and assign operator role
	 */
	void createEndpoint(String identity
		, String endptname
		, String descr
		, String ipaddress
		, String ownerIdentity
		, String password
		, int features
		, String appData
		, int endpointRole)
		throws java.io.IOException
	{
		// Shared by all endpoint creation entry points, which differ only in endpointRole and in
		// whether they check a license first. list_1 (name, identity) feeds the success event and
		// list_2 (name, reason) the failure events.
		String excmsg = "";
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=endptname;
		list_1[1]=identity;
		Serializable[] list_2;
		list_2=new Serializable[2];
		list_2[0]=endptname;
		list_2[1]=excmsg;

		// The caller's principal is recorded as the endpoint's creator, and the owner is always
		// placed in the local domain, whatever domain ownerIdentity came from.
		String principal = getPrincipal();
		String ownerDomain = LocalDomain.instance().toString();
		traceService.log(1, 2,
			"Entering createEndpoint for identity " + identity);

		try {
			// Needed to get owner "identity" from name
			PrincipalBase owner = new PrincipalNative(ownerIdentity, null);

			// The owner stored is whatever PrincipalNative.getIdentity returns for ownerIdentity.
			// The endpoint password is stored only as a one-way hash, and features and appData
			// pass through unchanged.
			Principal agent = PrincipalFactory.createEndpoint
				(identity, endptname, descr, ipaddress, owner.getIdentity(), ownerDomain, (new IntCrypto()).oneWayHash(password), null, principal, features, appData);
			Assert.assert_(agent != null,
				"null endpoint from PrincipalFactory in createEndpoint");

			//PrincipalBase (base class) supports RoleSet tracking
			PrincipalBase pb = (PrincipalBase)agent;
			RoleSet rs = pb.getRoleSet();
			// Role 2 is given to every endpoint, whatever its own role.
			rs.addRole(2); 
			// The endpoint's own role comes from the calling wrapper: 7, 8, 9, 10 or 11 in the
			// methods below.
			rs.addRole(endpointRole);
			// The 0x20 feature bit also grants role 11, unless the endpoint's role already is 11.
			// For example, features 0x21 with endpointRole 7 gives roles {2, 7, 11}.
			if ((endpointRole!=11) && 
				( ((features&0x000000FF) & 0x00000020) != 0 )) {
					rs.addRole(11);
			}

  			// Storing the set back applies roles 2, endpointRole and, where the feature bit asks
  			// for it, 11.
  			pb.setRoleSet(rs);

	    	RBMsg annotation = new RBMsg("msg_23",
		   		"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
			// The event carries the new endpoint's identity and the current time, using type
			// 0x20013 instead of the 0x2000c used by the other success paths.
			Date eventTime = new Date(System.currentTimeMillis());
			eventDispatcherNotify("0x20013", 20, identity, eventTime, annotation);

			traceService.log(1, 2,
				"Exiting createEndpoint");
			return;
		}
		catch (DBSyncException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBNoSuchElementException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBPersistException x) {
			// Same duplicate probe as createUser, using loadEndPoint. Endpoint failures are raised
			// at priority 60, while user and group failures use 40.
			excmsg=x.toString() + " " + x.getMessage();
			try {
				PrincipalFactory.loadEndPoint(identity);
	    	list_2[1]=excmsg;
	    	RBMsg annotation = new RBMsg("msg_24",
		   	"com.syrerio.xtela.core.mc.FrameworkMessages", list_2);
			eventDispatcherNotify("0x2000d",
		  		60, annotation);
			traceService.log(2, 1,
				"Throwing AuthAlreadyExistsException due to " + excmsg);
			throw new AuthAlreadyExistsException(excmsg);
			}
			catch (DBSyncException xx) {}
			catch (DBNoSuchElementException xx) {}
		}
		catch (KeyException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (java.io.IOException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (PrincipalException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
	    // Failure tail for every endpoint creation entry point; the wrappers add no event of their
	    // own on this path.
	    list_2[1]=excmsg;
	    RBMsg annotation = new RBMsg("msg_24",
		   "com.syrerio.xtela.core.mc.FrameworkMessages", list_2);
		eventDispatcherNotify("0x2000d",
		  60, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	//=============== API-invoked Endpoint Creation ===============
	public void createAPRecorderEndpoint(String identity
		, String endptname
		, String descr
		, String ipaddress
		, String ownerIdentity
		, String password
		, int features)
		throws java.io.IOException
	{
        // Creates an endpoint with role 7 and empty appData; no license count is read or changed
        // for this kind.
        createEndpoint(identity
        , endptname
        , descr
        , ipaddress
        , ownerIdentity
        , password
        , features, ""
        , 7);
	}
	public void createAPRecorderEndpoint(String identity
		, String endptname
		, String descr
		, String ipaddress
		, String ownerIdentity
		, String password
		, int features
		, String appData)
		throws java.io.IOException
	{
        // Same as the form above, but with caller-supplied appData.
        createEndpoint(identity
        , endptname
        , descr
        , ipaddress
        , ownerIdentity
        , password
        , features, appData
        , 7);
	}
	public void createAPEndpoint(String identity
		, String endptname
		, String descr
		, String ipaddress
		, String ownerIdentity
		, String password
		, int features) 
		throws java.io.IOException
	{
        // This seven-argument form calls createEndpoint directly with role 8 and no license check.
        // The eight-argument form below checks the WSI license count and uses role 11 instead.
        createEndpoint(identity
        , endptname
        , descr
        , ipaddress
        , ownerIdentity
        , password
        , features, ""
        , 8);
	}
	public void createAPEndpoint(String identity
		, String endptname
		, String descr
		, String ipaddress
		, String ownerIdentity
		, String password
		, int features
		, String appData) 
		throws java.io.IOException
	{
		try
		{
            // The second column of the wsi_ep sequence row is read as the number of WSI endpoints
            // already installed. A missing row is raised as DBSyncException and reported as a
            // license read problem.
            Sequence_DBManager seq_db_mgr = Sequence_DBManager.instance();
            ResultSet rs = null;
            rs = seq_db_mgr.readSequence("wsi_ep");

            if (!rs.next()) {
                throw (DBSyncException)new DBSyncException();
            }

            long installedEndpoints =  (long) rs.getLong(2);
			long allowedEndpoints = 0;
			boolean unrestrictedLicense = false;

			// A new LicenseService is built on every call; without a valid key no endpoint is
			// created and the count is left alone.
			LicenseService ls = new LicenseService();
			if (ls == null || !ls.hasValidKey())
			{
				if (ls == null)
					throw new java.io.IOException("AuthService: LicenseService not available.");
				else
					throw new java.io.IOException("AuthService: LicenseService does not have valid key.");
			}
			//no endpoint counts at all means an unrestricted license
			if (ls.getWCMEndpointLicenseCount() == 0 && ls.getWSIEndpointLicenseCount() == 0
				&& ls.getQoSEndpointLicenseCount() == 0)
			{
				// All three counts at zero marks an unrestricted license and skips the limit.
				// Otherwise only the WSI count limits this kind.
				unrestrictedLicense = true;
			}
			else
				allowedEndpoints = ls.getWSIEndpointLicenseCount();

			// With a WSI count of 5, 4 installed passes (5 > 4) and 5 installed is refused, so the
			// count is the highest number that may exist at once.
			if ( !unrestrictedLicense && (allowedEndpoints <= installedEndpoints) )
					throw new java.io.IOException("AuthService: The current license does not support another WSI endpoint.");

	        // Exceptions from createEndpoint are not among the types caught below, so they reach
	        // the caller unchanged and the counter is not incremented.
	        createEndpoint(identity
	        , endptname
	        , descr
	        , ipaddress
	        , ownerIdentity
	        , password
	        , features, appData
	        , 11);

            // The count grows by one only after createEndpoint has returned. deletePrincipal
            // lowers it again for endpoints whose features have bit 0x01 but neither 0x20 nor
            // 0x02.
            seq_db_mgr.incrval("wsi_ep", 1);
			
		}
		catch (java.sql.SQLException sqle)
		{
			// Each checked database or remote failure becomes an IOException with a fixed message;
			// the original exception text is not carried over.
			throw new java.io.IOException("AuthService: Database error prevented new WSI endpoint from being created.");
		}
		catch (DBPersistException dbpe)
		{
			throw new java.io.IOException("AuthService:Problem updating the endpoint count in the database. WSI Endpoint not created.");
		}
		catch (DBSyncException dbse)
		{
			throw new java.io.IOException("AuthService:Problem reading data from the database when attempting to verify WSI license.");
		}
		catch (RemoteException re)
		{
			throw new java.io.IOException("AuthService:Remote communication problem.");
		}
	}
	public void createAPCollectorEndpoint(String identity
		, String endptname
		, String descr
		, String ipaddress
		, String ownerIdentity
		, String password
		, int features) 
		throws java.io.IOException
	{
        // Creates an endpoint with role 9 and empty appData, without reading or changing any
        // license count.
        createEndpoint(identity
        , endptname
        , descr
        , ipaddress
        , ownerIdentity
        , password
        , features, ""
        , 9);
	}
	public void createAPCollectorEndpoint(String identity
		, String endptname
		, String descr
		, String ipaddress
		, String ownerIdentity
		, String password
		, int features
		, String appData) 
		throws java.io.IOException
	{
		try
		{
            // Same license flow as the WSI form, but against the qos_ep sequence and the QoS
            // count, and still with role 11.
            Sequence_DBManager seq_db_mgr = Sequence_DBManager.instance();
            ResultSet rs = null;
            rs = seq_db_mgr.readSequence("qos_ep");

            if (!rs.next()) {
                throw (DBSyncException)new DBSyncException();
            }

            long installedEndpoints =  (long) rs.getLong(2);
			long allowedEndpoints = 0;
			boolean unrestrictedLicense = false;

			LicenseService ls = new LicenseService();
			if (ls == null || !ls.hasValidKey())
			{
				if (ls == null)
					throw new java.io.IOException("AuthService: LicenseService not available.");
				else
					throw new java.io.IOException("AuthService: LicenseService does not have valid key.");
			}
			//no endpoint counts at all means an unrestricted license
			if (ls.getWCMEndpointLicenseCount() == 0 && ls.getWSIEndpointLicenseCount() == 0
				&& ls.getQoSEndpointLicenseCount() == 0)
			{
				unrestrictedLicense = true;
			}
			else
				allowedEndpoints = ls.getQoSEndpointLicenseCount();

			// Same strict limit: with a QoS count of 2, a third endpoint is refused once 2 are
			// installed.
			if ( !unrestrictedLicense && (allowedEndpoints <= installedEndpoints) )
					throw new java.io.IOException("AuthService: The current license does not support another QoS endpoint.");

	        createEndpoint(identity
	        , endptname
	        , descr
	        , ipaddress
	        , ownerIdentity
	        , password
	        , features, appData
	        , 11);

            // qos_ep is the counter deletePrincipal decrements for endpoints whose features have
            // bit 0x02 but not 0x20.
            seq_db_mgr.incrval("qos_ep", 1);
			
		}
		catch (java.sql.SQLException sqle)
		{
			throw new java.io.IOException("AuthService: Database error prevented new QoS endpoint from being created.");
		}
		catch (DBPersistException dbpe)
		{
			throw new java.io.IOException("AuthService:Problem updating the endpoint count in the database. QoS Endpoint not created.");
		}
		catch (DBSyncException dbse)
		{
			throw new java.io.IOException("AuthService:Problem reading data from the database when attempting to verify QoS license.");
		}
		catch (RemoteException re)
		{
			throw new java.io.IOException("AuthService:Remote communication problem.");
		}
	}

	boolean doWSAEndPointsExist()
	throws RemoteException
	{
		// Scans all endpoints and stops at the first whose low feature byte has bit 0x08 set; for
		// example, features 0x0C give true and 0x04 give false. No endpoints at all
		// (DBNoSuchElementException) gives false, while a DBSyncException becomes a
		// RemoteException.
		boolean returnValue = false;
		try
		{
			Enumeration e = EndPoint.getEndPoints();
			EndPoint ep = null;
			while (e.hasMoreElements() && !returnValue)
			{
				ep = (EndPoint) e.nextElement();
				returnValue = (((ep.getFeatures()&0x000000FF) & 0x00000008) != 0);
			}
		}
		catch (DBSyncException dse)
		{
			throw new RemoteException(dse.getMessage());
		}
		catch (DBNoSuchElementException dnse)
		{
			//do nothing - return false.
		}
		return returnValue;
	}

	//=============== API-invoked Utility Endpoint Creation ===============
	public void createUtilityEndpoint(String identity
		, String endptname
		, String descr
		, String ipaddress
		, String ownerIdentity
		, String password
		, int features) 
		throws java.io.IOException
	{
        // Delegates to the eight-argument form with empty appData.
        createUtilityEndpoint(identity
        , endptname
        , descr
        , ipaddress
        , ownerIdentity
        , password
        , features, "");
	}
	public void createUtilityEndpoint(String identity
		, String endptname
		, String descr
		, String ipaddress
		, String ownerIdentity
		, String password
		, int features
		, String appData) 
		throws java.io.IOException
	{
		// Must run before createEndpoint: once the new endpoint exists, it could itself pass the
		// 0x08 test, and the check below would never make it the reporting endpoint. A
		// RemoteException thrown here is an IOException and reaches the caller before anything is
		// created.
		boolean existingWSAEP = doWSAEndPointsExist();

        createEndpoint(identity
        , endptname
        , descr
        , ipaddress
        , ownerIdentity
        , password
        , features, appData
        , 10);

		//now set the new endpoint as a Web Services Agent reporting endpoint.
		//check if there weren't already any other Web Services Agent endpoints set up.
		try
		{
			// Only when no WSA endpoint existed before, and WSAInternalTasks accepts this one as
			// valid, does it become the reporting endpoint. A DBSyncException here surfaces as an
			// IOException after the endpoint already exists.
			if (!existingWSAEP && WSAInternalTasks.validWSAEndPoint(identity))
				WSAInternalTasks.setWSAReportingEndPoint(identity);
		}
		catch (DBSyncException dse)
		{
			throw new java.io.IOException(dse.getMessage());
		}

	}

	public void createWCMEndpoint(String identity
		, String endptname
		, String descr
		, String ipaddress
		, String ownerIdentity
		, String password
		, int features
		, String appData) 
		throws java.io.IOException
	{
		try
		{
            // WCM version of the license flow, using the wcm_ep sequence and the WCM count with
            // role 11. This kind has no seven-argument form.
            Sequence_DBManager seq_db_mgr = Sequence_DBManager.instance();
            ResultSet rs = null;
            rs = seq_db_mgr.readSequence("wcm_ep");

            if (!rs.next()) {
                throw (DBSyncException)new DBSyncException();
            }

            long installedEndpoints =  (long) rs.getLong(2);
			long allowedEndpoints = 0;
			boolean unrestrictedLicense = false;

			LicenseService ls = new LicenseService();
			if (ls == null || !ls.hasValidKey())
			{
				if (ls == null)
					throw new java.io.IOException("AuthService: LicenseService not available.");
				else
					throw new java.io.IOException("AuthService: LicenseService does not have valid key.");
			}
			//no endpoint counts at all means an unrestricted license
			if (ls.getWCMEndpointLicenseCount() == 0 && ls.getWSIEndpointLicenseCount() == 0
				&& ls.getQoSEndpointLicenseCount() == 0)
			{
				unrestrictedLicense = true;
			}
			else
				allowedEndpoints = ls.getWCMEndpointLicenseCount();

			// Writes the unrestricted-license flag to standard output rather than to the trace
			// service.
			System.out.println("Free License? " + unrestrictedLicense);

			if ( !unrestrictedLicense && (allowedEndpoints <= installedEndpoints) )
					throw new java.io.IOException("AuthService: The current license does not support another WCM endpoint.");

	        createEndpoint(identity
	        , endptname
	        , descr
	        , ipaddress
	        , ownerIdentity
	        , password
	        , features, appData
	        , 11);

            // wcm_ep is the counter deletePrincipal decrements for endpoints whose features
            // include bit 0x20.
            seq_db_mgr.incrval("wcm_ep", 1);
			
		}
		catch (DBPersistException dbpe)
		{
			throw new java.io.IOException("AuthService:Problem updating the endpoint count in the database. WCM Endpoint not created.");
		}
		catch (DBSyncException dbse)
		{
			throw new java.io.IOException("AuthService:Problem reading data from the database when attempting to verify WCM license.");
		}
		catch (RemoteException re)
		{
			throw new java.io.IOException("AuthService:Remote communication problem.");
		}
		catch (java.sql.SQLException sqle)
		{
			throw new java.io.IOException("AuthService: Database error prevented new WCM endpoint from being created.");
		}
	}

	/**
	 * update associated endpoint
	 */
	public void updateEndPoint(String identity
		, String endptname
		, String descr
		, String ipaddress
		, String ownerIdentity
		, String ownerDomain
		, String password
		, int features
		, String appData)
		throws java.io.IOException
	{
		// list_1 (name, identity) feeds the success event and list_2 (name, reason) the failure
		// event, as in createEndpoint.
		String excmsg = "";
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=endptname;
		list_1[1]=identity;
		Serializable[] list_2;
		list_2=new Serializable[2];
		list_2[0]=endptname;
		list_2[1]=excmsg;

		getPrincipal();
		traceService.log(1, 2,
			"Entering updateEndPoint for identity " + identity);

		// The snapshot is taken before the update for the same reason as in createUtilityEndpoint:
		// the new features may themselves set bit 0x08. Its RemoteException, a subclass of
		// IOException, is thrown before the try and so skips the failure event.
		boolean existingWSAEP = doWSAEndPointsExist();

		try {
			// ownerIdentity and ownerDomain are stored as given, whereas createEndpoint resolves
			// the owner and forces the local domain.
			PrincipalFactory.updateEndPoint
				(identity, endptname, descr, ipaddress, ownerIdentity, ownerDomain, features, appData);

			// the password is only changed when a non-empty one is given
			if (password != null && password.length() > 0)
				setPassword(identity, password);

			RBMsg annotation = new RBMsg("msg_25",
				"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
			eventDispatcherNotify("0x2000c", 20, annotation);

			//now check if a new Web Services Agent reporting
			//endpoint needs to be set up.
			//check if there weren't already any other Web Services Agent endpoints set up.
			try
			{
				// The endpoint is made the WSA reporting endpoint if none existed before and it
				// now qualifies.
				if (!existingWSAEP && WSAInternalTasks.validWSAEndPoint(identity))
					WSAInternalTasks.setWSAReportingEndPoint(identity);
			}
			catch (DBSyncException dse)
			{
				// This IOException is caught by the outer catch (java.io.IOException) below and
				// reported through msg_26 like the other failures.
				throw new java.io.IOException(dse.getMessage());
			}

			//now make sure there is still a valid Web Services Agent reporting
			//endpoint set up if needed
			WSAInternalTasks.validateWSAReportingEndPoint();

			traceService.log(1, 2,
				"Exiting updateEndPoint");
			return;
		}
		catch (ClassCastException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBSyncException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBNoSuchElementException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBPersistException x)
			{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (java.io.IOException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (PrincipalException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
	    // Failure tail at priority 60, matching the priority of endpoint creation failures.
	    list_2[1]=excmsg;
	    RBMsg annotation = new RBMsg("msg_26",
		   "com.syrerio.xtela.core.mc.FrameworkMessages", list_2);
		eventDispatcherNotify("0x2000d",
		  60, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * update associated endpoint
	 */
	public void updateEndPoint(String identity
		, String endptname
		, String descr
		, String ipaddress
		, String ownerIdentity
		, String ownerDomain
		, String password
		, int features) 
		throws java.io.IOException
	{
		// Passes empty appData to the nine-argument form instead of leaving it out.
		updateEndPoint(identity,
		endptname,
		descr,
		ipaddress,
		ownerIdentity,
		ownerDomain,
		password,
		features, "");
	}

	public void addEndpointToVirtualHost(String endpointID,
										String vhostName,
										String vhostType,
										String vhostConfig) 
		throws XtelaDBException, RemoteException
	{
		// The endpoint is loaded by ID before use. The virtual host is looked up by name and
		// created and persisted on first use, so repeated calls with one name share a host. This
		// method raises no events or traces; database and remote errors reach the caller directly.
		EndPoint endpoint = new EndPoint(endpointID);
		endpoint.sync();
		VirtualHost vhost = null;
		try {
			vhost = VirtualHost.findByName(vhostName);
		}
		catch(DBNoSuchElementException dbnsee) {
			vhost = new VirtualHost();
			vhost.setName(vhostName);
			vhost.persist();
		}
		vhost.addEndpoint(endpoint, vhostType, vhostConfig);
	}

	/**
	 * create associated group
	 */
	public void createGroup(String identity
		, String groupname
		, String descr)
		throws java.io.IOException
	{
		// Same create-then-probe pattern as createUser, using loadGroup, but without a password or
		// roles.
		String excmsg = "";
		getPrincipal();
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=identity;
		list_1[1]=excmsg;

		traceService.log(1, 2,
			"Entering createGroup for identity " + identity);

		try {
			Principal group = PrincipalFactory.createGroup
				(identity, groupname, descr);
			Assert.assert_(group != null,
				"null group from PrincipalFactory in createGroup");

	    	RBMsg annotation = new RBMsg
		   		("msg_27", "com.syrerio.xtela.core.mc.FrameworkMessages", identity);
			eventDispatcherNotify("0x2000c", 20, annotation);

			traceService.log(1, 2,
				"Exiting createGroup");
			return;
		}
		catch (DBSyncException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBNoSuchElementException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBPersistException x) {
			excmsg=x.toString() + " " + x.getMessage();
			try {
				// If the group loads, the persist failure was a duplicate; a failed load is
				// swallowed and ends in the generic msg_28 failure.
				PrincipalFactory.loadGroup(identity);
	    	list_1[1]=excmsg;
	    	RBMsg annotation = new RBMsg("msg_28",
		   	"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
			eventDispatcherNotify("0x2000d",
		  		40, annotation);
			traceService.log(2, 1,
				"Throwing AuthAlreadyExistsException due to " + excmsg);
			throw new AuthAlreadyExistsException(excmsg);
			}
			catch (DBSyncException xx) {}
			catch (DBNoSuchElementException xx) {}
		}
	    list_1[1]=excmsg;
	    RBMsg annotation = new RBMsg("msg_28",
		   "com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
		eventDispatcherNotify("0x2000d",
		  40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * add principal to group
	 */
	public void addPrincipalToGroup(String groupIdentity
		, String principalIdentity)
		throws java.io.IOException
	{
		// list_1 (principal, group) feeds the success event and the refused-add event; list_2 adds
		// the exception text for the failures caught below.
		String excmsg = "";
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=principalIdentity;
		list_1[1]=groupIdentity;
		Serializable[] list_2;
		list_2=new Serializable[3];
		list_2[0]=principalIdentity;
		list_2[1]=groupIdentity;
		list_2[2]=excmsg;

		getPrincipal();
		traceService.log(1, 2,
			"Entering addPrincipalToGroup for group " + groupIdentity + ", principal " + principalIdentity);

		try {
			Principal group = PrincipalFactory.loadGroup(groupIdentity);
			Assert.assert_(group != null,
				"null group from PrincipalFactory in addPrincipalToGroup");
			// A ClassCastException here means groupIdentity names a principal that is not a Group;
			// it is reported through msg_31 like a missing entry.
			Group g = (Group)group;
			Principal p = PrincipalFactory.loadPrincipal(principalIdentity);
			Assert.assert_(p != null,
				"null principal from PrincipalFactory in addPrincipalToGroup");
			// Group.addMember returns false when the principal is already a
			// member, so a repeated add is reported as a failure.
			if (g.addMember(p)) {
		    	RBMsg annotation = new RBMsg("msg_29",
			   		"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
				eventDispatcherNotify("0x2000c", 20, annotation);
				traceService.log(1, 2,
					"Exiting addPrincipalToGroup");
				return;
			}
		    	RBMsg annotation = new RBMsg("msg_30",
			   		"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
				eventDispatcherNotify("0x2000d",
		  			40, annotation);
			traceService.log(2, 1,
				"Throwing AuthException: attempt to add principal to group failed");
			throw new AuthException("attempt to add principal to group failed");
		}
		catch (ClassCastException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBSyncException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBNoSuchElementException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
	    list_2[2]=excmsg;
	    RBMsg annotation = new RBMsg("msg_31",
		   "com.syrerio.xtela.core.mc.FrameworkMessages", list_2);
		eventDispatcherNotify("0x2000d",
		  40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * remove principal from group
	 */
	public void removePrincipalFromGroup(String groupIdentity
		, String principalIdentity)
		throws java.io.IOException
	{
		// Mirror of addPrincipalToGroup: removeMember returning false gives msg_33 and
		// AuthException, and lookup or cast errors give msg_34.
		String excmsg = "";
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=principalIdentity;
		list_1[1]=groupIdentity;
		Serializable[] list_2;
		list_2=new Serializable[3];
		list_2[0]=principalIdentity;
		list_2[1]=groupIdentity;
		list_2[2]=excmsg;

		getPrincipal();
		traceService.log(1, 2,
			"Entering removePrincipalFromGroup for group " + groupIdentity + ", principal " + principalIdentity);

		try {
			Principal group = PrincipalFactory.loadGroup(groupIdentity);
			Assert.assert_(group != null,
				"null group from PrincipalFactory in removePrincipalFromGroup");
			Group g = (Group)group;
			Principal p = PrincipalFactory.loadPrincipal(principalIdentity);
			Assert.assert_(p != null,
				"null principal from PrincipalFactory in removePrincipalFromGroup");
			// Only a true result counts as success; the event and trace are sent before returning.
			if (g.removeMember(p)) {
				RBMsg annotation = new RBMsg("msg_32",
				   "com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
				eventDispatcherNotify("0x2000c", 20, annotation);
				traceService.log(1, 2,
					"Exiting removePrincipalFromGroup");
				return;
			}
			RBMsg annotation = new RBMsg("msg_33",
			 	"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
			eventDispatcherNotify("0x2000d",
					  40, annotation);
			traceService.log(2, 1,
				"Throwing AuthException: attempt to remove principal from group failed");
			throw new AuthException("attempt to remove principal from group failed");
		}
		catch (ClassCastException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBSyncException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBNoSuchElementException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
	    list_2[2]=excmsg;
	    RBMsg annotation = new RBMsg("msg_34",
		   "com.syrerio.xtela.core.mc.FrameworkMessages", list_2);
		eventDispatcherNotify("0x2000d",
		  40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * delete principal
	 */
	public void deletePrincipal(String identity)
		throws java.io.IOException
	{
		// endptname defaults to unavailable and is replaced only when an endpoint resource is
		// found, so the deletion event always has a name to show.
		String excmsg = "";
		String endptname = "unavailable";
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=endptname;
		list_1[1]=identity;
		Serializable[] list_2;
		list_2=new Serializable[2];
		list_2[0]=identity;
		list_2[1]=excmsg;

		getPrincipal();
		traceService.log(1, 2,
			"Entering deletePrincipal for identity " + identity);

		try {
			Principal p = PrincipalFactory.loadPrincipal(identity);
			Assert.assert_(p != null,
				"null principal from PrincipalFactory in deletePrincipal");

			// The cast to PrincipalBase is unguarded, and its ClassCastException goes to the
			// failure tail. The PrincipalNative cast is tried separately, so other principal kinds
			// leave pn null and skip both type checks.
			PrincipalBase pb = (PrincipalBase)p;

			PrincipalNative pn = null;
			try {
				pn = (PrincipalNative)p;
			}
			catch (Exception x) {}

			// type 4: management server
			if ( (pn != null) && (pn.getType()==PrincipalNative.MGMTSERVER) ) {
				RBMsg annotation = new RBMsg("msg_35",
				 	"com.syrerio.xtela.core.mc.FrameworkMessages", identity);
				eventDispatcherNotify("0x2000d",
						  40, annotation);
				traceService.log(2, 1,
					"Throwing AuthException: cannot delete management server");
				throw new AuthException("cannot delete management server");
			}

			// type 3: endpoint, whose license count is given back
			if ( (pn != null) && (pn.getType()==3) ) {
				EndPoint e = null;
				// Errors while looking up the resource or adjusting counters are swallowed by the
				// empty catches, so the principal is still deleted.
				try {
					e = (EndPoint)pn.getResource();
					if (e != null) {
						endptname = e.getName();
						Sequence_DBManager seq_db_mgr = Sequence_DBManager.instance();
						// One license slot is given back, chosen by the low feature byte in
						// priority order: bit 0x20 frees wcm_ep, otherwise 0x02 frees qos_ep,
						// otherwise 0x01 frees wsi_ep. For example, features 0x23 decrement only
						// wcm_ep, and 0x04 decrements none.
						if (((e.getFeatures()&0x000000FF)&0x00000020) != 0)                         
							seq_db_mgr.decrval("wcm_ep", 1);
						else if (((e.getFeatures()&0x000000FF)&0x00000002) != 0)                         
							seq_db_mgr.decrval("qos_ep", 1);
						else if (((e.getFeatures()&0x000000FF)&0x00000001) != 0)                         
							seq_db_mgr.decrval("wsi_ep", 1);
					}
				}
				catch (DBPersistException dbpe) {
				}
				catch (PrincipalException pe) {
				}
				// list_1 was built with the default name, so the resolved endptname must be stored
				// again before the event is built.
				list_1[0]=endptname;
				RBMsg annotation = new RBMsg("msg_36",
				 	"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
				Date eventTime = new Date(System.currentTimeMillis());
				// Endpoint deletion is also reported as an endpoint event (0x20009) with the
				// identity and current time, before the record is deleted.
				eventDispatcherNotify("0x20009",
						  40, identity, eventTime, annotation);
			}

			// Reached for every principal kind except management servers, which were refused
			// above; a DBDeleteException goes to the failure tail.
			pb.delete();

			// Runs after every successful delete, whether or not the principal was an endpoint.
			WSAInternalTasks.validateWSAReportingEndPoint();

			traceService.log(1, 2,
				"Exiting deletePrincipal");
	    	RBMsg annotation = new RBMsg
		   		("msg_37", "com.syrerio.xtela.core.mc.FrameworkMessages", identity);
			eventDispatcherNotify("0x2000c", 20, annotation);
			return;
		}
		catch (ClassCastException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBDeleteException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
	    list_2[1]=excmsg;
	    RBMsg annotation = new RBMsg("msg_38",
		   "com.syrerio.xtela.core.mc.FrameworkMessages", list_2);
		eventDispatcherNotify("0x2000d",
		  40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * define management server
	 */
	public void defineMgmtServer(String identity
		, String descr
		, int local_foreign_flag
		, String mgmtsrv_url
		, long creds_lifetime
		, String default_protocol
		, String password)
		throws java.io.IOException
	{
		String excmsg = "";
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=identity;
		list_1[1]=excmsg;

		getPrincipal();
		traceService.log(1, 2,
			"Entering defineMgmtServer for identity " + identity);

		// Only domain-qualified identities are accepted; without '@' the call fails before
		// touching the database.
		int sep = identity.indexOf("@");
		if (sep == -1) {
			RBMsg annotation = new RBMsg("msg_39",
				 	"com.syrerio.xtela.core.mc.FrameworkMessages", identity);
			eventDispatcherNotify("0x2000d",
					  40, annotation);
			traceService.log(2, 1,
				"Throwing AuthException: identity not domain-qualified");
			throw new AuthException("identity not domain-qualified");
		}
		try {

			// local_foreign_flag, URL, credential lifetime and protocol go to PrincipalFactory
			// unchanged; the password is hashed as for users.
			Principal mgmtServer = PrincipalFactory.defineMgmtServer
				(identity, descr, local_foreign_flag, mgmtsrv_url
				, creds_lifetime, default_protocol, (new IntCrypto()).oneWayHash(password), null);
			Assert.assert_(mgmtServer != null,
				"null mgmtServer from PrincipalFactory in defineMgmtServer");

	    	RBMsg annotation = new RBMsg
		   		("msg_40", "com.syrerio.xtela.core.mc.FrameworkMessages", identity);
			eventDispatcherNotify("0x2000c", 20, annotation);

			traceService.log(1, 2,
				"Exiting defineMgmtServer");
			return;
		}
		catch (DBSyncException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBNoSuchElementException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBPersistException x) {
			// A persist failure is treated as a duplicate if loadMgmtServer now finds the
			// identity; otherwise it ends in the generic msg_41 failure.
			excmsg=x.toString() + " " + x.getMessage();
			try {
				PrincipalFactory.loadMgmtServer(identity);
		    	list_1[1]=excmsg;
		    	RBMsg annotation = new RBMsg("msg_41",
			   		"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
				eventDispatcherNotify("0x2000d",
		  			40, annotation);
				traceService.log(2, 1,
					"Throwing AuthAlreadyExistsException due to " + excmsg);
				throw new AuthAlreadyExistsException(excmsg);
			}
			catch (DBSyncException xx) {}
			catch (DBNoSuchElementException xx) {}
		}
		catch (KeyException x)
			{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (java.io.IOException x)
			{ excmsg=x.toString() + " " + x.getMessage(); }
	    list_1[1]=excmsg;
	    RBMsg annotation = new RBMsg("msg_41",
		   "com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
		eventDispatcherNotify("0x2000d",
		  40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * define foreign management server
	 */
	public void defineMgmtServer(String identity
		, String description
		, String mgmtsrv_url
		, long creds_lifetime
		, String[] certificateInfo
		)
		throws java.io.IOException
	{
		String excmsg = "";
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=identity;
		list_1[1]=excmsg;
		// FOREIGN and HTTPS are fixed, so callers of this form cannot choose the local or foreign
		// flag or the protocol.
		final int FOREIGN = 1;
		final String HTTPS = "https";

		getPrincipal();
		traceService.log(1, 2,
			"Entering defineMgmtServer(cert) for identity " + identity);

		int sep = identity.indexOf("@");
		if (sep == -1) {
			RBMsg annotation = new RBMsg("msg_39",
				 	"com.syrerio.xtela.core.mc.FrameworkMessages", identity);
			eventDispatcherNotify("0x2000d",
					  40, annotation);
			traceService.log(2, 1,
				"Throwing AuthException: identity not domain-qualified");
			throw new AuthException("identity not domain-qualified");
		}
		// The domain is the text after the first '@': srv@dom gives dom, and a@b@c gives b@c. It
		// selects the MgmtServer record that receives the certificate ID.
		String domain = (identity.lastIndexOf("@")== -1) ? 
							identity : identity.substring(sep+1);

		try {
			// An array of the wrong length is raised as DBPersistException, so it follows the
			// persist-failure route, including the duplicate probe at the end. Entries are [0]
			// name, [1] issuer, [2] contents and [3] expiry.
			if (certificateInfo.length != 4)
				throw new DBPersistException("Certificate info array not length 4");

			CERTIFICATE cert = null;
			try {
				//truncate the certificate fields to the database column lengths
				dbcheckCertificateInfo(certificateInfo);

				// dbcheckCertificateInfo has just truncated the entries in place, so the caller's
				// array holds the shortened values as well.
				cert = new CERTIFICATE(certificateInfo[0]
					, m_FOREIGN_PUBLIC, certificateInfo[1]
					, certificateInfo[2], certificateInfo[3]);

				// The certificate is stored before the server is defined, so a failed definition
				// must delete it again, which the catch below does.
				cert.persist();
			}
			catch (DBPersistException x) {
				// excmsg gets a prefix naming the failing step. The outer DBPersistException catch
				// appends to excmsg instead of replacing it, so the prefix survives into the
				// event.
				excmsg = "[create cert in definemgmtserver]: " + x.toString() + " " + x.getMessage();
				throw x;
			}

			Principal mgmtServer;
			try {
				// A foreign server gets a fixed password literal, hashed, instead of one from the
				// caller; updateMgmtServer(cert) resets it to the same literal.
				mgmtServer = PrincipalFactory.defineMgmtServer
					(identity, description, FOREIGN, mgmtsrv_url
					 , creds_lifetime, HTTPS, (new IntCrypto()).oneWayHash("default"), null);
			}

			catch (DBPersistException x) {
				//delete the certificate
				try {
					// Rollback of the certificate stored above; if the delete fails, that is only
					// traced and the original exception is still rethrown.
					cert.delete();
				}
				catch (DBDeleteException e) {
					traceService.log(13, 2,
							"[definemgmtserver]: Failed to delete certificate for foreign domain " + identity);
				}
				excmsg = excmsg + "[create foreign domain]: ";
				throw x;
			}

			//get the MgmtServer object and link it to the certificate record
			MgmtServer m = MgmtServer.getMgmtServer(domain);
			// Links the new certificate to the domain's server record by ID; this runs only after
			// both the certificate and the server have been stored.
			m.setCertificateID(cert.getCertificateid());
			m.persist(); //may throw DBPersistEx
			Assert.assert_(mgmtServer != null,
				"null mgmtServer from PrincipalFactory in defineMgmtServer");

			RBMsg annotation = new RBMsg
		   		("msg_40", "com.syrerio.xtela.core.mc.FrameworkMessages", identity);
			eventDispatcherNotify("0x2000c", 20, annotation);

			traceService.log(1, 2,
				"Exiting defineMgmtServer(cert)");
			return;
		}
		catch (DBSyncException x)
		{ excmsg= "[create cert]: " + x.toString() + " " + x.getMessage(); }
		catch (DBNoSuchElementException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBPersistException x) {
			// Appends to any prefix set by the inner catches, then probes loadMgmtServer: if the
			// server now exists, the failure is reported as AuthAlreadyExistsException.
			excmsg=excmsg + x.toString() + " " + x.getMessage();
			try {
				PrincipalFactory.loadMgmtServer(identity);
		    	list_1[1]=excmsg;
		    	RBMsg annotation = new RBMsg("msg_41",
			   		"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
				eventDispatcherNotify("0x2000d",
					40, annotation);
				traceService.log(2, 1,
					"Throwing AuthAlreadyExistsException due to " + excmsg);
				throw new AuthAlreadyExistsException(excmsg);
			}
			catch (DBSyncException xx) {}
			catch (DBNoSuchElementException xx) {}
		}
		catch (KeyException x)
			{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (java.io.IOException x)
			{ excmsg=x.toString() + " " + x.getMessage(); }
	    list_1[1]=excmsg;
	    RBMsg annotation = new RBMsg("msg_41",
		   "com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
		eventDispatcherNotify("0x2000d",
		  40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * update management server
	 */
	public void updateMgmtServer(String identity
		, String descr
		, int local_foreign_flag
		, String mgmtsrv_url
		, long creds_lifetime
		, String default_protocol
		, String password)
		throws java.io.IOException
	{
		String excmsg = "";
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=identity;
		list_1[1]=excmsg;

		getPrincipal();
		traceService.log(1, 2,
			"Entering updateMgmtServer for identity " + identity);

		int sep = identity.indexOf("@");
		if (sep == -1) {
			RBMsg annotation = new RBMsg("msg_42",
				 	"com.syrerio.xtela.core.mc.FrameworkMessages", identity);
			eventDispatcherNotify("0x2000d",
					  40, annotation);
			traceService.log(2, 1,
				"Throwing AuthException: identity not domain-qualified");
			throw new AuthException("identity not domain-qualified");
		}
		String domain = (identity.lastIndexOf("@")== -1) ? 
							identity : identity.substring(sep+1);
		try {
			// Loading first makes an unknown identity fail before anything is changed.
			PrincipalFactory.loadMgmtServer(identity);
			MgmtServer m = MgmtServer.getMgmtServer(domain);
			// The certificate ID is read before the update; 0 means no certificate is linked.
			int certid = m.getCertificateID();
			PrincipalFactory.updateMgmtServer
				(identity, descr, local_foreign_flag, mgmtsrv_url
				 , creds_lifetime, default_protocol);

			// Any linked certificate is unlinked and deleted, so this form always leaves the
			// server without one. The reference is cleared and persisted before the certificate
			// row is removed.
			if (certid != 0) {
				m.setCertificateID(0);
				m.persist();
				CERTIFICATE cert = new CERTIFICATE(certid);
				 cert.delete();
			}

			// Like updateUser, the password changes only when a non-empty one is given, and
			// setPassword raises its own success event.
			if (password != null && password.length() > 0)
				setPassword(identity, password);

	    	RBMsg annotation = new RBMsg
		   		("msg_43", "com.syrerio.xtela.core.mc.FrameworkMessages", identity);
			eventDispatcherNotify("0x2000c", 20, annotation);

			traceService.log(1, 2,
				"Exiting update");
			return;
		}
		catch (DBSyncException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBNoSuchElementException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBPersistException x)
		{ excmsg=excmsg + x.toString() + " " + x.getMessage(); }
		catch (java.io.IOException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (PrincipalException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBDeleteException x)
		{ excmsg="[delete cert in updatemgmtserver]: " + x.toString() + " " + x.getMessage(); }
	    list_1[1]=excmsg;
	    RBMsg annotation = new RBMsg("msg_44",
		   "com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
		eventDispatcherNotify("0x2000d",
		  40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * Update foreign management server.
	 */
	public void updateMgmtServer(String identity
		, String description
		, String mgmtsrv_url
		, long creds_lifetime
		, String[] certificateInfo
		)
		throws java.io.IOException
	{
		String excmsg = "";
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=identity;
		list_1[1]=excmsg;
		final int FOREIGN = 1;
		final String HTTPS = "https";
		// Records whether this call inserted the certificate, so the DBPersistException handler
		// deletes only a certificate created here and never one that was already linked.
		boolean createdNewCert = false;

		getPrincipal();
		traceService.log(1, 2,
			"Entering updateMgmtServer(cert) for identity " + identity);

		int sep = identity.indexOf("@");
		if (sep == -1) {
			RBMsg annotation = new RBMsg("msg_42",
				 	"com.syrerio.xtela.core.mc.FrameworkMessages", identity);
			eventDispatcherNotify("0x2000d",
					  40, annotation);
			traceService.log(2, 1,
				"Throwing AuthException: identity not domain-qualified");
			throw new AuthException("identity not domain-qualified");
		}
		String domain = (identity.lastIndexOf("@")== -1) ? 
							identity : identity.substring(sep+1);
		CERTIFICATE cert = null;

		try {
			PrincipalFactory.loadMgmtServer(identity);

			MgmtServer m = MgmtServer.getMgmtServer(domain);
			// With no linked certificate (ID 0) a new one is created as in defineMgmtServer(cert);
			// otherwise the linked row is loaded and every field is overwritten from the array.
			if (m.getCertificateID() == 0) {
				try {
					//truncate the certificate fields to the database column lengths
					dbcheckCertificateInfo(certificateInfo);

					cert = new CERTIFICATE(certificateInfo[0]
							, m_FOREIGN_PUBLIC, certificateInfo[1]
							, certificateInfo[2], certificateInfo[3]);
					cert.persist();
					createdNewCert = true;
				}
				catch (DBPersistException x) {
					excmsg = "[create cert in updatemgmtserver]: " + x.toString() + " " + x.getMessage();
					throw x;
				}
			} //no cert yet
			else {
				cert = new CERTIFICATE(m.getCertificateID());
				cert.sync();
				//truncate the certificate fields to the database column lengths
				dbcheckCertificateInfo(certificateInfo);
				cert.setCertificatename(certificateInfo[0]);
				cert.setIssuer(certificateInfo[1]);
				cert.setContents(certificateInfo[2]);
				cert.setExpiry_date(certificateInfo[3]);
				cert.persist();
			}

			// Flag and protocol are set to FOREIGN and https on every update made through this
			// form.
			PrincipalFactory.updateMgmtServer
				(identity, description, FOREIGN, mgmtsrv_url
				 , creds_lifetime, HTTPS);

			// Only a newly created certificate needs linking; an existing one already has its ID
			// stored in the server record.
			if (createdNewCert) {
				//store the reference in the management server record
				m.setCertificateID(cert.getCertificateid());
				m.persist(); //may throw DBPersistEx
			}

			// The password is reset to the fixed literal on every call of this form, through
			// setPassword, which raises its own success event.
			setPassword(identity, "default");

	    	RBMsg annotation = new RBMsg
		   		("msg_43", "com.syrerio.xtela.core.mc.FrameworkMessages", identity);
			eventDispatcherNotify("0x2000c", 20, annotation);

			traceService.log(1, 2,
				"Exiting updateMgmtServer(cert)");
			return;
		}
		catch (DBSyncException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBNoSuchElementException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBPersistException x) {
			//delete the certificate
			if (createdNewCert) {
				try {
					if (cert != null) cert.delete();
				}
				catch (DBDeleteException e) {
					traceService.log(13, 2,
							"[updatemgmtserver]: Failed to delete certificate for foreign domain " + identity);
				}
			}
			// Appends to any prefix set by the certificate step, as in defineMgmtServer(cert).
			excmsg=excmsg + x.toString() + " " + x.getMessage();
		}
		catch (java.io.IOException x)
			{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (PrincipalException x)
			{ excmsg=x.toString() + " " + x.getMessage(); }
	    list_1[1]=excmsg;
	    RBMsg annotation = new RBMsg("msg_44",
		   "com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
		eventDispatcherNotify("0x2000d",
		  40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * clear management server
	 */
	public void clearMgmtServer(String identity)
		throws java.io.IOException
	{
		String excmsg = "";
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=identity;
		list_1[1]=excmsg;

		getPrincipal();
		traceService.log(1, 2,
			"Entering clearMgmtServer for identity " + identity);

		int sep = identity.indexOf("@");
		if (sep == -1) {
			RBMsg annotation = new RBMsg("msg_45",
				 "com.syrerio.xtela.core.mc.FrameworkMessages", identity);
			eventDispatcherNotify("0x2000d",
					  40, annotation);
			traceService.log(2, 1,
				"Throwing AuthException: identity not domain-qualified");
			throw new AuthException("identity not domain-qualified");
		}
		String domain = (identity.lastIndexOf("@")== -1) ? 
							identity : identity.substring(sep+1);
		try {
			Principal p = PrincipalFactory.loadMgmtServer(identity);
			MgmtServer m = MgmtServer.getMgmtServer(domain);
			Assert.assert_(p != null,
				"null principal from PrincipalFactory in clearMgmtServer");

			// The certificate row is deleted before the principal; a DBDeleteException here leaves
			// the principal in place and reports msg_47.
			if (m.getCertificateID() != 0) { //delete directly from db
				CERTIFICATE cert = new CERTIFICATE(m.getCertificateID());
				cert.delete(); //--possible db exception
			}

			PrincipalBase pb = (PrincipalBase)p;
			pb.delete();

			RBMsg annotation = new RBMsg("msg_46",
			 		"com.syrerio.xtela.core.mc.FrameworkMessages", identity);
			eventDispatcherNotify("0x2000c", 20, annotation);

			traceService.log(1, 2,
				"Exiting clearMgmtServer");
			return;
		}
		catch (DBSyncException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBNoSuchElementException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBDeleteException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
        list_1[1]=excmsg;
        RBMsg annotation = new RBMsg("msg_47",
		   "com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
		eventDispatcherNotify("0x2000d",
		  40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * set principal's password
	 */
	public void setPassword(String identity
		, String password)
		throws java.io.IOException
	{
		// Called by updateUser, updateEndPoint and both updateMgmtServer forms as well as
		// directly. Each successful call raises msg_48, so those callers report two success
		// events.
		String excmsg = "";
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=identity;
		list_1[1]=excmsg;

		getPrincipal();
		traceService.log(1, 2,
			"Entering setPassword for identity " + identity);

		// Loaded outside the try, so exceptions from loadPrincipal are not turned into msg_49
		// here.
		Principal p = PrincipalFactory.loadPrincipal(identity);
		Assert.assert_(p != null,
			"null principal from PrincipalFactory in setPassword");
		try {
			PrincipalBase pb = (PrincipalBase)p;
			// Only the one-way hash is stored, the same hashing used when the principal was
			// created.
			pb.setPassword((new IntCrypto()).oneWayHash(password));
			RBMsg annotation = new RBMsg("msg_48",
				   		"com.syrerio.xtela.core.mc.FrameworkMessages", identity);
			eventDispatcherNotify("0x2000c", 20, annotation);
			traceService.log(1, 2,
				"Exiting setPassword");
			return;
		}

		catch (ClassCastException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (PrincipalException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		list_1[1]=excmsg;
		RBMsg annotation = new RBMsg("msg_49",
			   		"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
		eventDispatcherNotify("0x2000d",
				  40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * set active roles for principal
	 */
	public void setRolesForPrincipal(String identity
		, String roles)
		throws java.io.IOException
	{
		String excmsg = "";

		getPrincipal();
		traceService.log(1, 2,
			"Entering setRolesForPrincipal for identity " + identity);

		Principal p = PrincipalFactory.loadPrincipal(identity);
		Assert.assert_(p != null,
			"null principal from PrincipalFactory in setRolesForPrincipal");
		RoleSet rs = null;
		try {
			//PrincipalBase (base class) supports RoleSet tracking
			PrincipalBase pb = (PrincipalBase)p;
			// The principal's set is replaced by a new RoleSet parsed from roles, not merged with
			// the current one; compare addRolesForPrincipal.
			rs = new RoleSet(roles);
			pb.setRoleSet(rs);
			Serializable[] list_1;
			list_1=new Serializable[2];
			list_1[0]=rs.getDisplayString();
			list_1[1]=identity;
			RBMsg annotation = new RBMsg("msg_50",
			   		"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
			eventDispatcherNotify("0x2000c", 20, annotation);
			traceService.log(1, 2,
				"Exiting setRolesForPrincipal");
			return;
		}
		catch (ClassCastException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (PrincipalException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		Serializable[] list_2;
		list_2=new Serializable[3];
		// If the failure came before rs was built, the role string is parsed again only so msg_51
		// can display it.
		list_2[0]=(rs==null) ? (new RoleSet(roles)).getDisplayString()
							: rs.getDisplayString();
		list_2[1]=identity;
		list_2[2]=excmsg;
		RBMsg annotation = new RBMsg("msg_51",
			   		"com.syrerio.xtela.core.mc.FrameworkMessages", list_2);
		eventDispatcherNotify("0x2000d",
				  40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * add active roles for principal
	 */
	public void addRolesForPrincipal(String identity
		, String roles)
		throws java.io.IOException
	{
		String excmsg = "";

		getPrincipal();
		traceService.log(1, 2,
			"Entering addRolesForPrincipal for identity " + identity);

		Principal p = PrincipalFactory.loadPrincipal(identity);
		Assert.assert_(p != null,
			"null principal from PrincipalFactory in addRolesForPrincipal");
		RoleSet addedRoles = null;
		try {
			//PrincipalBase (base class) supports RoleSet tracking
			PrincipalBase pb = (PrincipalBase)p;

			// The current set is read, merged with the parsed roles through add and stored back.
			// The event lists only the added roles, not the resulting set.
			RoleSet rs = pb.getRoleSet();
			addedRoles = new RoleSet(roles);
			rs.add(addedRoles);
			pb.setRoleSet(rs);

			Serializable[] list_1;
			list_1=new Serializable[2];
			list_1[0]=addedRoles.getDisplayString();
			list_1[1]=identity;
			RBMsg annotation = new RBMsg("msg_52",
			   		"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
			eventDispatcherNotify("0x2000c", 20, annotation);

			traceService.log(1, 2,
				"Exiting addRolesForPrincipal");
			return;
		}
		catch (ClassCastException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (PrincipalException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		Serializable[] list_2;
		list_2=new Serializable[3];
		// Same fallback as in setRolesForPrincipal: the roles are parsed again for display when
		// the failure came before addedRoles was built.
		list_2[0]=(addedRoles==null) ? (new RoleSet(roles)).getDisplayString()
							: addedRoles.getDisplayString();
		list_2[1]=identity;
		list_2[2]=excmsg;
		RBMsg annotation = new RBMsg("msg_53",
			   		"com.syrerio.xtela.core.mc.FrameworkMessages", list_2);
		eventDispatcherNotify("0x2000d",
				  40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * drop active roles from principal
	 */
	public void dropRolesFromPrincipal(String identity
		, String roles)
		throws java.io.IOException
	{
		String excmsg = "";

		getPrincipal();
		traceService.log(1, 2,
			"Entering dropRolesFromPrincipal for identity " + identity);

		Principal p = PrincipalFactory.loadPrincipal(identity);
		Assert.assert_(p != null,
			"null principal from PrincipalFactory in dropRolesFromPrincipal");
		RoleSet droppedRoles = null;
		try {
			//PrincipalBase (base class) supports RoleSet tracking
			PrincipalBase pb = (PrincipalBase)p;

			RoleSet rs = pb.getRoleSet();
			droppedRoles = new RoleSet(roles);
			// subtract removes the parsed roles from the current set before it is stored back; the
			// event lists the dropped roles.
			rs.subtract(droppedRoles);
			pb.setRoleSet(rs);

			Serializable[] list_1;
			list_1=new Serializable[2];
			list_1[0]=droppedRoles.getDisplayString();
			list_1[1]=identity;
			RBMsg annotation = new RBMsg("msg_54",
			   		"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
			eventDispatcherNotify("0x2000c", 20, annotation);

			traceService.log(1, 2,
				"Exiting dropRolesFromPrincipal");
			return;
		}
		catch (ClassCastException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (PrincipalException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		Serializable[] list_2;
		list_2=new Serializable[3];
		list_2[0]=(droppedRoles==null) ? (new RoleSet(roles)).getDisplayString()
							: droppedRoles.getDisplayString();
		list_2[1]=identity;
		list_2[2]=excmsg;

		RBMsg annotation = new RBMsg("msg_55",
			   		"com.syrerio.xtela.core.mc.FrameworkMessages", list_2);
		eventDispatcherNotify("0x2000d",
				  40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * Create a role for the local management server
	 */

	public void createRole(int roleValue, String name, String descr)
		throws java.io.IOException
	{
		// Defines a user-defined role with an explicit value on the local management server.
		// list_1 (value, name) feeds the success event and list_2 (value, reason) the failures.
		String excmsg = "";
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=new Integer(roleValue);
		list_1[1]=name;
		Serializable[] list_2;
		list_2=new Serializable[2];
		list_2[0]=new Integer(roleValue);
		list_2[1]=excmsg;

		getPrincipal();
		traceService.log(1, 2,
			"Entering createRole with value " + roleValue);

		try {
			MgmtServer m = MgmtServer.getLocalMgmtServer();
			ROLE r = new ROLE(roleValue,
				m.getMgmtsrvID(),
				name, descr, ROLE.USERDEFINED);
			r.persist();
			RBMsg annotation = new RBMsg("msg_56",
				"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
			eventDispatcherNotify("0x2000c", 20, annotation);
			traceService.log(1, 2,
				"Exiting createRole");
			return;
		}
		catch (DBSyncException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBNoSuchElementException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBPersistException x) {
			// ROLEFactory.createROLE(roleValue, serverID) acts as an existence probe. If it
			// returns, the value is taken and msg_57 with AuthAlreadyExistsException follows; if
			// it fails, msg_58 follows.
			excmsg=x.toString() + " " + x.getMessage();
			try {
				MgmtServer m = MgmtServer.getLocalMgmtServer();
				ROLEFactory.createROLE
					(roleValue, m.getMgmtsrvID());
				list_2[1]=excmsg;
				RBMsg annotation = new RBMsg("msg_57",
					"com.syrerio.xtela.core.mc.FrameworkMessages", list_2);
				eventDispatcherNotify("0x2000d",
					40, annotation);
				traceService.log(2, 1,
					"Throwing AuthAlreadyExistsException due to " + excmsg);
				throw new AuthAlreadyExistsException(excmsg);
			}
			catch (DBSyncException xx) {}
			catch (DBNoSuchElementException xx) {}
		}
		list_2[1]=excmsg;
		RBMsg annotation = new RBMsg("msg_58",
			"com.syrerio.xtela.core.mc.FrameworkMessages", list_2);
		eventDispatcherNotify("0x2000d",
			40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * Create a role for the local management server, assigning a role value
	 */

	public int createRole(String name, String descr)
		throws java.io.IOException
	{
		String excmsg = "";
		// roleValue starts at -1 and both lists capture that. Only list_1 is refreshed after
		// persist, so failure events always show -1.
		int roleValue = -1;
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=new Integer(roleValue);
		list_1[1]=name;
		Serializable[] list_2;
		list_2=new Serializable[2];
		list_2[0]=new Integer(roleValue);
		list_2[1]=excmsg;

		getPrincipal();
		traceService.log(1, 2,
			"Entering createRole--no value specified");

		try {
			MgmtServer m = MgmtServer.getLocalMgmtServer();
			// No value is given to ROLE; r.getRole(), read after persist, gives the value the
			// store assigned. The method returns it, and every failure throws instead of
			// returning.
			ROLE r = new ROLE(m.getMgmtsrvID(), name, descr, ROLE.USERDEFINED);
			r.persist();
			roleValue = r.getRole();
			list_1[0]=new Integer(roleValue);
			RBMsg annotation = new RBMsg("msg_56",
				"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
			eventDispatcherNotify("0x2000c", 20, annotation);
			traceService.log(1, 2,
				"Exiting createRole, returning value " + roleValue);
			return(roleValue);
		}
		catch (DBSyncException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBNoSuchElementException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBPersistException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }

		list_2[1]=excmsg;
		RBMsg annotation = new RBMsg("msg_58",
			"com.syrerio.xtela.core.mc.FrameworkMessages", list_2);
		eventDispatcherNotify("0x2000d",
			40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * define a Role for a foreign management server
	 * @param roleValue the role int value.
	 * @param name the role name.
	 * @param descr the role description.
	 * @param domainName the domain name.
	 * @throws java.io.IOException
	 */

	public void defineRole(int roleValue, String name, String descr, String domainName)
		throws java.io.IOException
	{
		// Same as createRole(int), but for the management server of domainName. The domain is
		// added to both annotations, and both the duplicate and the generic failure use msg_60.
		String excmsg = "";
		Serializable[] list_1;
		list_1=new Serializable[3];
		list_1[0]=new Integer(roleValue);
		list_1[1]=name;
		list_1[2]=domainName;
		Serializable[] list_2;
		list_2=new Serializable[3];
		list_2[0]=new Integer(roleValue);
		list_2[1]=domainName;
		list_2[2]=excmsg;

		getPrincipal();
		traceService.log(1, 2,
			"Entering defineRole with value " + roleValue + " for domain " + domainName);

		try {
			// The role is tied to the ID of the domain's management server rather than the local
			// one.
			MgmtServer m = MgmtServer.getMgmtServer(domainName);
			ROLE r = new ROLE(roleValue,
				m.getMgmtsrvID(),
				name, descr, ROLE.USERDEFINED);
			r.persist();
			RBMsg annotation = new RBMsg("msg_59",
				"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
			eventDispatcherNotify("0x2000c", 20, annotation);
			traceService.log(1, 2,
				"Exiting defineRole");
			return;
		}
		catch (DBSyncException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBNoSuchElementException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBPersistException x) {
			excmsg=x.toString() + " " + x.getMessage();
			try {
				MgmtServer m = MgmtServer.getMgmtServer(domainName);
				ROLEFactory.createROLE
					(roleValue, m.getMgmtsrvID());
				list_2[2]=excmsg;
				RBMsg annotation = new RBMsg("msg_60",
					"com.syrerio.xtela.core.mc.FrameworkMessages", list_2);
				eventDispatcherNotify("0x2000d",
					40, annotation);
				traceService.log(2, 1,
					"Throwing AuthAlreadyExistsException due to " + excmsg);
				throw new AuthAlreadyExistsException(excmsg);
			}
			catch (DBSyncException xx) {}
			catch (DBNoSuchElementException xx) {}
		}
		list_2[2]=excmsg;
		RBMsg annotation = new RBMsg("msg_60",
			"com.syrerio.xtela.core.mc.FrameworkMessages", list_2);
		eventDispatcherNotify("0x2000d",
			40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * Delete a Role for the local management server.
	 * @param roleValue the role int value.
	 * @throws java.io.IOException
	 */

	public void deleteRole
		(int roleValue)
		throws java.io.IOException
	{
		// The role is found through ROLEFactory.createROLE for the local server and then deleted;
		// errors from the lookup or the delete lead to msg_62.
		String excmsg = "";
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=new Integer(roleValue);
		list_1[1]=excmsg;

		getPrincipal();
		traceService.log(1, 2,
			"Entering deleteRole with value " + roleValue);

		try {
			MgmtServer m = MgmtServer.getLocalMgmtServer();
			ROLE r = ROLEFactory.createROLE
				(roleValue, m.getMgmtsrvID());
			r.delete();
			RBMsg annotation = new RBMsg("msg_61",
				"com.syrerio.xtela.core.mc.FrameworkMessages", new Integer(roleValue));
			eventDispatcherNotify("0x2000c", 20, annotation);
			traceService.log(1, 2,
				"Exiting deleteRole");
			return;
		}
		catch (DBSyncException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBNoSuchElementException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBDeleteException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }

		list_1[1]=excmsg;
		RBMsg annotation = new RBMsg("msg_62",
			"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
		eventDispatcherNotify("0x2000d",
			40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	/**
	 * Delete a Role for a foreign management server.
	 * @param roleValue the role int value.
	 * @param domainName the domain name.
	 * @throws java.io.IOException
	 */

	public void clearRole
		(int roleValue, String domainName)
		throws java.io.IOException
	{
		// Domain version of deleteRole: the role is looked up under the management server of
		// domainName, and failures carry the value, the domain and the reason in msg_64.
		String excmsg = "";
		Serializable[] list_1;
		list_1=new Serializable[2];
		list_1[0]=new Integer(roleValue);
		list_1[1]=domainName;
		Serializable[] list_2;
		list_2=new Serializable[3];
		list_2[0]=new Integer(roleValue);
		list_2[1]=domainName;
		list_2[2]=excmsg;

		getPrincipal();
		traceService.log(1, 2,
			"Entering clearRole with value " + roleValue + " for domain " + domainName);

		try {
			MgmtServer m = MgmtServer.getMgmtServer(domainName);
			ROLE r = ROLEFactory.createROLE
				(roleValue, m.getMgmtsrvID());
			r.delete();
			RBMsg annotation = new RBMsg("msg_63",
				"com.syrerio.xtela.core.mc.FrameworkMessages", list_1);
			eventDispatcherNotify("0x2000c", 20, annotation);
			traceService.log(1, 2,
				"Exiting clearRole");
			return;
		}
		catch (DBSyncException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBNoSuchElementException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }
		catch (DBDeleteException x)
		{ excmsg=x.toString() + " " + x.getMessage(); }

		list_2[2]=excmsg;
		RBMsg annotation = new RBMsg("msg_64",
			"com.syrerio.xtela.core.mc.FrameworkMessages", list_2);
		eventDispatcherNotify("0x2000d",
			40, annotation);
		traceService.log(2, 1,
			"Throwing AuthException due to " + excmsg);
		throw new AuthException(excmsg);
	}

	//-------------------------------------------------------------------------
	//certificateInfo[0] is the certificate name, [1] the issuer, [2] the contents;
	//each is truncated to its database column length
	//-------------------------------------------------------------------------
	private static void dbcheckCertificateInfo(String[] certificateInfo) {
		// A null array is left alone; otherwise entries 0 to 2 must be non-null. For example,
		// contents of 1500 characters keep their first 1024, while a 100-character name is
		// unchanged. Truncation writes into the caller's array, which both certificate methods
		// read right after.
		if (certificateInfo != null) {
			if (certificateInfo[0].length() > m_CERTDB_NAME_LENGTH) {
				certificateInfo[0] = certificateInfo[0].substring(0,m_CERTDB_NAME_LENGTH);
			}
			if (certificateInfo[1].length() > m_CERTDB_ISSUER_LENGTH) {
				certificateInfo[1] = certificateInfo[1].substring(0,m_CERTDB_ISSUER_LENGTH);
			}
			if (certificateInfo[2].length() > m_CERTDB_CONTENTS_LENGTH) {
				certificateInfo[2] = certificateInfo[2].substring(0,m_CERTDB_CONTENTS_LENGTH);
			}
		}
	}
}
