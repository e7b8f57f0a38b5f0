package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.framework.event.EventDispatcher;
import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;
import com.syrerio.xtela.core.objectmodel.security.CERTIFICATE;
import com.syrerio.xtela.core.util.Assert;
import com.syrerio.xtela.core.util.BASE64Decoder;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.io.Serializable;
import java.security.Principal;

import javax.servlet.http.HttpServletRequest;

/**
 * Validates a user's authorization.
 * <p>
 * The Authorization class takes a JavaSoft HttpServletRequest
 * as input and extracts the Principal username and password
 * from the HTTP request Authorization request property.  From
 * this, we obtain the credentials of the user and compare
 * them to the supplied Access Control List (ACL).</p>
 * <p>
 * Any number of distinct service beans may be authorized with
 * the same Authorization instance.</p>
 * <p>
 * Authorization events are submitted through the EventDispatcher.
 */
public class Authorization {

    // Private member data...
    private HttpServletRequest req;
    private String principal = "unauthenticated";
    private String password = null;
    private Credentials credentials = null;
    private boolean foreignUnauth = false;
    private EventDispatcher eventDispatcher = null;

    // Trace context identification
    private static TraceService traceService = null;
    static {
	    traceService = SecurityTraceService.getTraceService(
		    "Authorization");
    }

    // Resource Bundle for Messages
    private static final String FRAMEWORK_MESSAGES =
	    "com.syrerio.xtela.core.mc.FrameworkMessages";

    /**
     * Notifies the EventDispatcher of the event passed in.
     * Traces if an IOException occurs when attempting to notify
     * the EventDispatcher.
     **/
    private void eventDispatcherNotify(String eventType, int priority,
		RBMsg annotation)
    {
	String eventFailure = null;
	try {
	    eventDispatcher.notify(eventType, priority, annotation);
	} catch (IOException x) {
	    eventFailure = x.toString() + " " + x.getMessage();
	}
	if (eventFailure != null)
	    traceService.log(13, 3,
		    ("Event notification failed: " + eventFailure));
    }

    /**
     * Returns String with Host and IP.
     **/
    private String remoteInfo(HttpServletRequest req) {
	if (req==null)
	    return "localhost";
	else
	    return req.getRemoteHost() + "(" +
		    req.getRemoteAddr() + ")";
    }

    /**
     * Non-WMI Auditing constructor; retrieves the necessary
     * information from the Authorization request properties
     * of the supplied HttpServletRequest object.
     * <p>
     * @param req The JavaSoft HttpServletRequest object for this
     *            service request.
     **/
    public Authorization(HttpServletRequest req) throws IOException {
	
	traceService.log(1, 1, "Entering Authorization " +
		"ctor");
	RBMsg annotation;
	this.req = req;
	eventDispatcher = new EventDispatcherService();
	Assert.assert_(eventDispatcher != null, "null EventDispatcherService" +
		" for Authorization ctor");

        // Extract Authorization request property... only Basic authentication.
        // If something doesn't work on the way through, log soft error and
        // leave the Principal unauthenticated...

	if (req==null) {
            annotation = new RBMsg("msg_01", FRAMEWORK_MESSAGES,
                    remoteInfo(req));
	    eventDispatcherNotify("0x2000b", 40, annotation);
            traceService.log(13, 2,
                    "Null HTTP request from " + remoteInfo(req));
            traceService.log(3, 2,
                    "Created an instance of Authorization");
            traceService.log(1, 1,
                    "Exiting Authorization ctor");
	    return;
	}

	String authHeader = req.getHeader("Authorization");
	if (authHeader == null || authHeader.length()==0) {
            traceService.log(13, 2,
                    "Null or empty Authorization request property from "
		    + remoteInfo(req));
            traceService.log(3, 2,
                    "Created an instance of Authorization");
            traceService.log(1, 1,
                    "Exiting Authorization ctor");
            return;
	}

	int blank = authHeader.indexOf(" ");
	if (blank == -1) {

            /*
             * No space found between the authorization type
             * (scheme) and token.  Log the error and return.
             */
            annotation = new RBMsg("msg_02", FRAMEWORK_MESSAGES,
                    remoteInfo(req));
	    eventDispatcherNotify("0x2000b", 30, annotation);
            traceService.log(13, 2,
                    "Malformed Authorization header from " + remoteInfo(req));
            traceService.log(3, 2,
                    "Created an instance of Authorization");
            traceService.log(1, 1,
                    "Exiting Authorization ctor");
            return;
        }

        String scheme  = authHeader.substring(0, blank);
        String authEncoded = authHeader.substring(blank + 1);
        if (!scheme.toLowerCase().equals("basic")) {

            // We don't support any authorization other than Basic.

            annotation = new RBMsg("msg_03", FRAMEWORK_MESSAGES,
                    remoteInfo(req));
	    eventDispatcherNotify("0x2000b", 30, annotation);
            traceService.log(13, 2,
                    "Only basic authentication supported; invalid request "
                    + "header from " + remoteInfo(req));
            traceService.log(3, 2,
                    "Created an instance of Authorization");
            traceService.log(1, 1,
                    "Exiting Authorization ctor");
            return;
        }

        // Decode the "principal:password" token.

        BASE64Decoder base64 = new BASE64Decoder();
        byte[] authData = base64.decodeBuffer(authEncoded);
        String authDecoded = new String(authData);

        int colon = authDecoded.indexOf(":");
        if (colon == -1) {
            annotation = new RBMsg("msg_02", FRAMEWORK_MESSAGES,
                    remoteInfo(req));
	    eventDispatcherNotify("0x2000b", 30, annotation);
            traceService.log(13, 2,
                    "Malformed Authorization header from " + remoteInfo(req));
            traceService.log(3, 2,
                    "Created an instance of Authorization");
            traceService.log(1, 1,
                    "Exiting Authorization ctor");
            return;
        }

	String principal = authDecoded.substring(0,colon);
	if (principal == null || principal.length() == 0) {
            traceService.log(13, 2,
		"Zero-length Principal string Authorization request property " +
		"from " + remoteInfo(req));
            traceService.log(3, 2,
                    "Created an instance of Authorization");
            traceService.log(1, 1,
                    "Exiting Authorization ctor");
	    return;
	}

        String password = authDecoded.substring(colon + 1);
	setAuthorization (principal, password, req);
    }

    /**
     * Non-WMI auditing constructor; simply takes the supplied
     * principal and password strings as the basis for the
     * Authorization instance.
     * <p>
     * @param principal The principal (username).
     * @param password The password to check for the principal.
     * @param req The JavaSoft HttpServletRequest object for this
     *            service request.
     * */
    public Authorization(String principal, String password,
		HttpServletRequest req) throws IOException {

        traceService.log(1, 1,
                "Entering Authorization ctor");

	this.req = req;
	eventDispatcher = new EventDispatcherService();
	Assert.assert_(eventDispatcher != null, "null EventDispatcherService"+
		" for Authorization ctor");

	setAuthorization(principal, password, req);
    }

    /**
     * WMI auditing constuructor; simply takes the supplied
     * credentials as the basis for the Authorization
     * instance.
     * <p>
     * @param creds The credentials for the principal
     * @param req The JavaSoft HttpServletRequest object for this
     *            service request.
     * */
    public Authorization(Credentials creds, HttpServletRequest req)
	    throws IOException {

        traceService.log(1, 1,
                "Entering Authorization-WMIaudit ctor");

	this.req = req;
	eventDispatcher = new EventDispatcherService();
	Assert.assert_(eventDispatcher != null, "null EventDispatcherService"+
		" for Authorization ctor");

	// Extract Principal.  Assume it exists, is valid, and password matches.

        Principal p = creds.getPrincipal();
        principal = ((PrincipalBase) p).getIdentity();
        credentials = creds;
    }

    /**
     * Validates the principal and password and sets the
     * authorization for the principal.
     * <p>
     * @param principal The principal (username).
     * @param password The password to check for the principal.
     * @param req The JavaSoft HttpServletRequest object for this
     *            service request.
     * */
    protected void setAuthorization (String principal, String password, 
		HttpServletRequest req) throws IOException {

	IntCrypto ic = new IntCrypto(); 
	String hashedPassword = ic.oneWayHash(password);

	Principal p;
        p = PrincipalFactory.loadPrincipal(principal);
	String localDomain = LocalDomain.instance().toString();
	RBMsg annotation;

        /*
         * If the password isn't valid, the principal stays
         * "unauthenticated", so any subsequent authorization
         * check fails.
         */
	Serializable[] failureArgs = new Serializable[2];
	failureArgs[0] = principal;
	failureArgs[1] = remoteInfo(req);
        try {
            PrincipalBase pb = (PrincipalBase) p;  // Ugly cast...
            if (hashedPassword.equals(pb.getPassword())) {
		this.principal = principal;
            }
            else {

		/*
		 * Check to see if this is an internal mgmt server
		 * invocation, where the password is in the plain text
		 * instead of a hash
		 */
		PrincipalBase msDomainTest =
			new PrincipalNative(principal, null);
		String msId = LocalDomain.instance().getId();
		if (msDomainTest.getIdentity().equals(msId) &&
		    password.equals(pb.getPassword()))
		{
            	    this.principal = principal;
                    traceService.log(13, 1,
			"Internal mgmt server invocation");
		}

		// Principal from another domain: keep the user-id and
		// password for fetching foreign credentials later
		else if (!msDomainTest.getDomain().equals(localDomain))
		{
		    foreignUnauth = true;
		    this.principal = principal;
		    this.password = password;
		    traceService.log(13, 1,
			"Principal from other domain; basic "+
			"auth says " + principal);
		}
		else {

		    // Invalid password... log hard error.
		    annotation = new RBMsg("msg_04",
			    FRAMEWORK_MESSAGES, failureArgs);
	    	    eventDispatcherNotify("0x2000b", 40,
			     annotation);
                    traceService.log(13, 3,
			"Invalid password from " + remoteInfo(req));
		}
            }
        }
        catch(ClassCastException x) {
	    // The loaded Principal is not a PrincipalBase; notify the
	    // EventDispatcher that the request is from an *invalid*
	    // Principal.
	    annotation = new RBMsg("msg_05",
		    FRAMEWORK_MESSAGES, failureArgs);
	    eventDispatcherNotify("0x2000b", 40, annotation);
	    traceService.log(13, 3,
		    "Invalid principal from " + remoteInfo(req));
	}
        catch(PrincipalException x) {

	    // The password could not be checked.  If the Principal is
	    // in another domain, defer; otherwise this is a hard error.
    	    PrincipalBase domainTest = new PrincipalNative(principal, null);
	    if (!domainTest.getDomain().equals(localDomain))
	    {
		foreignUnauth = true;
		this.principal = principal;
		this.password = password;
		traceService.log(13, 1,
		    "Principal from other domain; basic auth says " +
		    principal);
	    }
	    else {

	        annotation = new RBMsg("msg_06",
			FRAMEWORK_MESSAGES, failureArgs);
	        eventDispatcherNotify("0x2000b", 40,
		        annotation);
                traceService.log(13, 3,
		        "Cannot check password from " + remoteInfo(req));
	    }
        }

	// Log the principal unless it came from another domain.

	if (!foreignUnauth)
            traceService.log(13, 1, "Principal is " +
		this.principal);

        traceService.log(3, 2,
                "Created an instance of Authorization");
        traceService.log(1, 1,
                "Exiting Authorization ctor");
    }

    /**
     * Returns the principal (username) as supplied by the
     * requesting client.
     * <p>
     * @return String Gets the Principal (username)
     **/
    public String getPrincipal(){
        traceService.log(1, 1,
                "Entering getPrincipal");
	traceService.log(1, 1,
		"Exiting getPrincipal");
        return principal;
    }

    /**
     * Returns the credentials of the user encapsulated in
     * a Credentials object.  Null until the credentials have
     * been obtained.
     * <p>
     * @return Credentials Gets the Credentials object for this user.
     **/
    public Credentials getCredentials() {
        traceService.log(1, 1,
                "Entering getCredentials");
	traceService.log(1, 1,
		"Exiting getCredentials");
        return credentials;
    }

    /**
     * Returns true or false if the user may perform the requested
     * operation or not.
     *
     * @param acl   Access Control List name to check against
     * @param element   Element to allow or restrict access to.
     *
     * @return boolean True if the user is allowed to perform the
     * requested operation; false otherwise.
     **/
    public boolean isAuth(String acl, String element) {

	String excmsg = "";

	Serializable[] aclArgs = new Serializable[2];
	aclArgs[0] = acl;
	aclArgs[1] = remoteInfo(req);

	Serializable[] exceptionArgs = new Serializable[2];
	exceptionArgs[0] = excmsg;
	exceptionArgs[1] = remoteInfo(req);

	RBMsg annotation;

        traceService.log(1, 2, "Entering isAuth");

	// Assume if we get a null or zero-length string ACL name,
	// no authorization is required.
	if (acl == null || acl.length() == 0) {
	    traceService.log(13, 2,
		"Null or empty string ACL name; assuming no " +
		"authorization required");
	    traceService.log(1, 2, "Exiting isAuth");
	    return true;
	}

        boolean returnValue = false;

        try {
            AclAuth aclAuth = new AclImpl(acl);
            if (principal.equals("unauthenticated")) {
                returnValue = aclAuth.isAuth(credentials, element);
                traceService.log(1, 2, "Exiting isAuth");
                return returnValue;
            }
            Principal p;
            p = PrincipalFactory.loadPrincipal(principal);

            if (credentials == null) {
                if (foreignUnauth)
                    getForeignCredentials();
                else
                    credentials = new Credentials(p);

            }
            returnValue = aclAuth.isAuth(credentials, element);
            /*
             * If the authorization fails, log it; the event is
             * only sent for authenticated principals.
             */
            if (!returnValue) {
                if (!principal.equals("unauthenticated")) {
                    Serializable[] aclFailureArgs = new Serializable[4];
                    aclFailureArgs[0] = acl;
                    aclFailureArgs[1] = principal;
                    aclFailureArgs[2] = element;
                    aclFailureArgs[3] = remoteInfo(req);
                    annotation = new RBMsg("msg_12",
                            FRAMEWORK_MESSAGES, aclFailureArgs);
                    eventDispatcherNotify("0x2000b", 50,
                            annotation);
                }
                traceService.log(13, 3,
                        "Check against ACL " + acl + " failed for principal " +
                        principal + " accessing " + element + " on request from " +
                        remoteInfo(req));
            }
            traceService.log(1, 2, "Exiting isAuth");
            return returnValue;
        } catch(DBSyncException x) {

            // The ACL could not be read from the database.
            excmsg = x.toString() + " " + x.getMessage();
            exceptionArgs[0] = excmsg;
            annotation = new RBMsg("msg_11",
                    FRAMEWORK_MESSAGES, exceptionArgs);
            eventDispatcherNotify("0x2000b", 40, annotation);
            traceService.log(13, 3,
                    "Caught exception " + excmsg + " on request from " +
                    remoteInfo(req));
            traceService.log(1, 2, "Exiting isAuth");
            return false;
        } catch(DBNoSuchElementException x) {

            // The ACL doesn't exist.

            excmsg = x.toString() + " " + x.getMessage();
            annotation = new RBMsg("msg_10",
                    FRAMEWORK_MESSAGES, aclArgs);
            eventDispatcherNotify("0x2000b", 40, annotation);
            traceService.log(13, 3,
                "Acl " + acl + " not found; authorization failure on " +
                "request from " + remoteInfo(req));
            traceService.log(1, 2, "Exiting isAuth");
            return false;
        }
    }

    /**
     * Returns true or false if the user may perform the requested
     * operation or not.
     * This is a "quiet" version of isAuth: it only traces and
     * sends no events, for callers that report the failure
     * themselves.
     *
     * @param acl   Access Control List name to check against
     * @param element   Element to allow or restrict access to.
     *
     * @return boolean True if the user is allowed to perform the
     * requested operation; false otherwise.
     **/
  public boolean isAuthCheckQuietly(String acl, String element) {

	String excmsg = "";
        traceService.log(1, 2, "Entering isAuthCheckQuietly");

	// Assume if we get a null or zero-length string ACL name,
	// no authorization is required.
	if (acl == null || acl.length() == 0) {
	    traceService.log(13, 2,
		"Null or empty string ACL name; assuming no " +
		"authorization required");
	    traceService.log(1, 2, "Exiting isAuthCheckQuietly");
	    return true;
	}

        boolean returnValue = false;

        try {
            AclAuth aclAuth = new AclImpl(acl);
            if (principal.equals("unauthenticated")) {
                returnValue = aclAuth.isAuth(credentials, element);
                traceService.log(1, 2, "Exiting isAuthCheckQuietly");
                return returnValue;
            }
            Principal p;
            p = PrincipalFactory.loadPrincipal(principal);

            if (credentials == null) {
                if (foreignUnauth)
                    getForeignCredentials();
                else
                    credentials = new Credentials(p);

            }
            returnValue = aclAuth.isAuth(credentials, element);
            if (!returnValue && !principal.equals("unauthenticated")) {
                traceService.log(13, 3,
                        "Check against ACL " + acl + " failed for principal " +
                        principal + " accessing " + element + " on request from " +
                        remoteInfo(req));
            }
            traceService.log(1, 2, "Exiting isAuthCheckQuietly");
            return returnValue;
        } catch(DBSyncException x) {

            // The ACL could not be read from the database.
            excmsg = x.toString() + " " + x.getMessage();
            traceService.log(13, 3,
                    "Caught exception " + excmsg + " on request from " +
                    remoteInfo(req));
            traceService.log(1, 2, "Exiting isAuthCheckQuietly");
            return false;
        } catch(DBNoSuchElementException x) {

            // The ACL doesn't exist.

            excmsg = x.toString() + " " + x.getMessage();
            traceService.log(13, 3,
                "Acl " + acl + " not found; authorization failure on " +
                "request from " + remoteInfo(req));
            traceService.log(1, 2, "Exiting isAuthCheckQuietly");
            return false;
        }
    }

    public void getForeignCredentials() {

	traceService.log(1, 2,
	    "Entering getForeignCredentials");

	// Locals...
	Auth authService;

	String domain = null;
	String stringCredentials = null;

	traceService.log(13, 2,
	    "Getting foreign credentials for " + principal);

	try {

	    ClientCredentials.instance().setBasicAuthOverride(principal,
		password);
	    Principal p = PrincipalFactory.
		    loadPrincipal(principal);
	    PrincipalBase pb = (PrincipalBase) p;
	    domain = pb.getDomain();
	    MgmtServer m = MgmtServer.getMgmtServer(domain);

	    // Fetch the public-key certificate...

	    int certID = m.getCertificateID();
	    CERTIFICATE cert = null;
	    String pk_info = null;
	    if (certID != 0) {
	      cert = new CERTIFICATE(certID);
	      cert.sync();
	      pk_info = cert.getContents();
	    }

	    String servlet = "/com.syrerio.xtela.core.security.AuthServlet";
	    String protocol = m.getDefault_protocol();
	    String server = m.getMgmtsrv_url();
	    String url = protocol + "://" + server + servlet;

	    // Get the credentials from the foreign server!!

	    authService = new AuthService();
	    String localDomain = LocalDomain.instance().toString();

	    try {
		stringCredentials =
			authService.getForeignCredentials(localDomain,
			    pk_info);
	    }
	    catch(PKVerifyException x) {
		traceService.log(13, 1,
		    "Public-Key verification failed for domain: " + domain);
	    }

	    traceService.log(13, 2,
		"Received foreign credentials " + stringCredentials);

	    if (stringCredentials != null) {
		credentials = new Credentials(stringCredentials, domain);
		principal = credentials.getPrincipal().toString();
	    }

	}
	catch(Throwable t) {
	    traceService.log(13, 2,
		"getForeignCredentials caught " + t + " "
		    + t.getMessage());
	}
	finally {
	    // Clear any possible thread-local password override...
	    ClientCredentials.instance().clearOverride();
	}

	traceService.log(1, 2,
	    "Exiting getForeignCredentials");
    }

    public RoleSet getPrincipalRoles() {

	traceService.log(1, 2,
	    "Entering getPrincipalRoles");

	RoleSet retValue = null;

	try {
	    Principal p = PrincipalFactory.loadPrincipal(principal);
	    PrincipalBase pb = (PrincipalBase) p;
	    retValue = pb.getRoleSet();
	}
	catch(Exception x) {

	    traceService.log(13, 2,
		"Caught exception " + x.toString() +
		    " in getPrincipalRoles");
	}

	traceService.log(1, 2, "Exiting getPrincipalRoles");

	return retValue;
    }
}
