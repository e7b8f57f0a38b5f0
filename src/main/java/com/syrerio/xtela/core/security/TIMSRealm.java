/*
 * Authenticates Tomcat requests by comparing a one-way hash of the submitted password with the
 * hash stored on the principal's resource, then authorizes them by matching role names.
 * authenticate stores the loaded PrincipalNative on the request, and authorize later reads it back
 * through getUserPrincipal and casts it again. contextInit must run before authenticate because it
 * creates the event dispatcher that failed logins are posted to; if it has not run, the null
 * dispatcher throws and the request gets a 500.
 */
package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.framework.event.EventDispatcherService;
import com.syrerio.xtela.core.i18n.RBMsg;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;
import com.syrerio.xtela.core.objectmodel.resources.PrincipalResource;
import com.syrerio.xtela.core.objectmodel.security.ROLE;

import java.io.Serializable;
import java.security.MessageDigest;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpServletResponse;

import org.apache.tomcat.core.BaseInterceptor;
import org.apache.tomcat.core.Context;
import org.apache.tomcat.core.ContextManager;
import org.apache.tomcat.core.Request;
import org.apache.tomcat.core.Response;
import org.apache.tomcat.core.TomcatException;
import org.apache.tomcat.util.SecurityTools;

/**
 * TIMSRealm is a Tomcat interceptor that authenticates and
 * authorizes users using principal resources.
 * 
 */
public class TIMSRealm extends BaseInterceptor
{
    private ContextManager cm;

    /** My local mgmtsrvID. */
    private String mgmtsrvID;
    /** To post message from here to event log. */
    private EventDispatcherService eventDispatcher;

    /** Name of resource bundle containing HTTP TIMS Realm messages. */
    private static final String FRAMEWORK_MESSAGES =
        "com.syrerio.xtela.core.mc.FrameworkMessages";


    /**
     * Returns true if the roles array contains "any" or any of the
     * roles in the userRoles array.
     */
    private boolean haveRole(String[] userRoles, String[] roles)
    {
        // The required roles form the outer loop, so "any" in any position grants access even when
        // the user has no roles: roles {"admin","any"} with userRoles {} fails on "admin", then
        // returns true on "any".
        for (int j = 0; j < roles.length; j++)
        {
            String currRole = roles[j];
            if (currRole.equals("any"))
                return true;
            for (int i = 0; i < userRoles.length; ++i)
            {
                if (userRoles[i].equals(currRole))
                {
                    return true;
                }

            }
        }
        return false;
    }

    // -------------------- Initialize --------------------
    public void contextInit(Context ctx) throws TomcatException
    {
        try
        {
            // Any failure here is rethrown as a RuntimeException that keeps only the message, not
            // the original exception.
            mgmtsrvID = MgmtServer.getLocalmgmtsrvID(); 
            eventDispatcher = new EventDispatcherService();
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }

    public void contextShutdown(Context ctx) throws TomcatException
    {
    }

    public void setContextManager(ContextManager cm)
    {
        this.cm = cm;
    }
    /**
     * Checks the request's user name and password against the stored
     * password hash of the principal and binds the principal to the
     * request on success. Failed attempts are posted to the event log.
     */
    public int authenticate(Request req,
                            Response response)
    {
        Hashtable headers = new Hashtable();
        // Fills the table with the "username" and "password" entries that the lines below read.
        SecurityTools.credentials(req, headers);
        String creds;

        String principal = (String) headers.get("username");
        String address = req.getRemoteAddr();
        // A missing or empty user name is refused with 401 and no event is posted.
        if ( (null == principal) || (principal.equals("")))
        {
            return HttpServletResponse.SC_UNAUTHORIZED;
        }
        
        creds = (String) headers.get("password");
        try
        {
            // A principal that is not a PrincipalNative throws ClassCastException, which the outer
            // Throwable handler turns into a 500 rather than a 401.
            PrincipalNative p = (PrincipalNative) PrincipalFactory.loadPrincipal(principal);  
            PrincipalResource resource = null;
            try {
                // A resource lookup failure is posted as msg_05, separate from msg_04 for a wrong
                // password; both carry the user name and the remote address.
                resource = (PrincipalResource) p.getResource();
            }catch (PrincipalException pe) {
                Serializable[] params = { principal, address };
                RBMsg annot = new RBMsg("msg_05",
                                        FRAMEWORK_MESSAGES,
                                        params);
                eventDispatcher.notify("0x2000b",
                                       40, 
                                       annot);
                return HttpServletResponse.SC_UNAUTHORIZED; 
            }
            String encPass = resource.getPassword();
            // A principal with no stored password hash is refused without posting an event.
            if (null == encPass)
            {
                return HttpServletResponse.SC_UNAUTHORIZED;
            }
            // The plain password is hashed with the same one-way function as the stored value, and
            // the UTF-8 bytes of both hashes are compared.
            String encCreds = (new IntCrypto()).oneWayHash(creds);
            if (null == encCreds ||
                ! MessageDigest.isEqual(encPass.getBytes("UTF-8"),
                                        encCreds.getBytes("UTF-8")))
            {
                Serializable[] params = { principal, address };
                RBMsg annot = new RBMsg("msg_04",
                                        FRAMEWORK_MESSAGES,
                                        params);
                eventDispatcher.notify("0x2000b",
                                       40, 
                                       annot);
                return HttpServletResponse.SC_UNAUTHORIZED;
            }
            // The principal set here is what authorize later reads from the request.
            req.setRemoteUser(principal);
            req.setUserPrincipal(p);
        }
        catch (Throwable e)
        {
            // Any unexpected error, including a failed cast, gives 500 instead of 401.
            e.printStackTrace();
            return HttpServletResponse.SC_INTERNAL_SERVER_ERROR; 
        }
        
        Context ctx = req.getContext();
        if (null != ctx)
        {
            // The auth type is copied from the context only when the request has one.
            req.setAuthType(ctx.getAuthMethod());
        }
        return OK;
    }

    public int authorize(Request req,
                         Response response,
                         String roles[])
    {
        // When no roles are required, the request passes even if nobody has authenticated.
        if (null == roles || 0 == roles.length)
            return OK;
        
        // Depends on authenticate having stored a PrincipalNative; any other principal type throws
        // ClassCastException here, outside the try block.
        PrincipalNative p = (PrincipalNative) req.getUserPrincipal();
        if (null == p)
        {
            return HttpServletResponse.SC_UNAUTHORIZED;
        }
        try
        {
            PrincipalResource resource = (PrincipalResource) p.getResource();
            Vector roleVec = resource.getRoleVec();
            String[] userRoles = new String[ roleVec.size()];
            for (int j = 0; j < userRoles.length; j++)
            {
                ROLE role = (ROLE) roleVec.elementAt(j);
                userRoles[j] = role.getRolename();
            }
            
            // The user's role names are stored on the request before the check, so they stay set
            // even when the check fails.
            req.setUserRoles(userRoles);
            if (haveRole(userRoles, roles))
            {
                return OK;
            } 
            else
                return HttpServletResponse.SC_UNAUTHORIZED;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Reached only when an exception was thrown, so any error while reading roles ends as 401.
        return HttpServletResponse.SC_UNAUTHORIZED;
    }
}
