package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.objectmodel.kernel.DBNoSuchElementException;
import com.syrerio.xtela.core.objectmodel.kernel.DBSyncException;
import com.syrerio.xtela.core.objectmodel.resources.MgmtServer;
import com.syrerio.xtela.core.util.Assert;
import com.syrerio.xtela.core.util.TraceService;

import java.io.IOException;
import java.security.Principal;
import java.util.Date;

/**
 * Binds a Principal to a RoleSet and an expiration date.
 *
 * @see         Principal
 * @see         RoleSet
 */
public class Credentials
{
    private Principal principal;
    private RoleSet roleSet = new RoleSet();
    private Date expiration = null;
    /**
     * Delimiter of both string forms. The String constructor splits at its first occurrence, so no
     * principal name may contain it.
     */
    public final static String separator = " ";

    /** Static Instance of trace service for this class */
    private static TraceService traceService = null;

    /** Initialize tracing service for this class */
    static
    {
        /* Initialize Trace service with the classname */
        traceService = SecurityTraceService.getTraceService("Credentials");
    }

    /** 
      Constructor.  This constructor takes one parameter, a Principal.
      The RoleSet is derived.
    */
    public Credentials(Principal principal)
    {
        traceService.log(1,1,
                         "Entering Credentials ctor");
        Assert.assert_(principal != null,
                "null principal for Credentials ctor");
        // The principal name comes first in toString and toStringEncrypted, and the String
        // constructor cuts at the first separator. A name with a space would therefore be split
        // wrongly.
        Assert.assert_(principal.toString().indexOf(separator) == -1,
                "principal identity contains invalid character in Credentials ctor");
        this.principal = principal;
        String excmsg = null;
        try
        {
            // A principal that is not a PrincipalBase keeps the empty RoleSet. The
            // ClassCastException is only traced, not thrown.
            PrincipalBase pb = (PrincipalBase) principal;
            RoleSet rs = pb.getRoleSet();
            if (rs == null)
            {
                traceService.log(7,1,
                                 "Null roleSet in Credentials ctor");
            }
            else
            {
                roleSet = rs;
            }
        }
        catch (ClassCastException x)
        {
            excmsg = x.toString() + separator + x.getMessage();
        }
        catch (PrincipalException x)
        {
            excmsg = x.toString() + separator + x.getMessage();
        }
        if (excmsg != null)
        {
            traceService.log(7,2,
                             "ctor(Principal) caught exception " +
                             excmsg);
        }
        // Expiration is absolute time in milliseconds. For example, a lifetime of 3,600,000 set at
        // time T gives T + 3,600,000, one hour later.
        long exp = System.currentTimeMillis() +
                    LocalDomain.instance().credentialsLifetime();
        expiration = new Date(exp);
        traceService.log(3,2,
                         "Created an instance of Credentials");
        traceService.log(1,1,
                         "Exiting Credentials ctor");
    }

    /** 
      Constructor.  This constructor takes two parameters, a Principal
      and a RoleSet.
    */
    public Credentials(Principal principal, RoleSet roleSet)    
    {
        traceService.log(1,1,
                         "Entering Credentials ctor");
        Assert.assert_(principal != null,
                "null principal for Credentials ctor");
        Assert.assert_(principal.toString().indexOf(separator) == -1,
                "principal identity contains invalid character in Credentials ctor");
        this.principal = principal;
        if (roleSet == null)
        {
            traceService.log(7,1,
                             "Null roleSet for Credentials ctor");
        }
        else
        {
            this.roleSet = roleSet;
        }
        long exp = System.currentTimeMillis() +
                    LocalDomain.instance().credentialsLifetime();
        expiration = new Date(exp);
        traceService.log(3,2,
                         "Created an instance of Credentials");
        traceService.log(1,1,
                         "Exiting Credentials ctor");
    }

    /** 
      Constructor.  This constructor takes a String, which is the String
      representation of a Credentials object as created by toStringEncrypted.
      The domain parameter determines which password decrypts the credentials:
      the principal's own if it is null, otherwise that of the managed server
      of the given domain.
    */
    public Credentials(String credentials, String domain)
                        throws CredentialsException
    {
        traceService.log(1,1,"Entering Credentials ctor");
        Assert.assert_(credentials != null,
                "null credentials for Credentials ctor");
        Assert.assert_(credentials.length() > 0,
                "empty credentials string for Credentials ctor");
        // Input without a separator gives -1 here, and substring then throws
        // StringIndexOutOfBoundsException. That exception is not turned into a
        // CredentialsException.
        int sep = credentials.indexOf(separator);
        principal = PrincipalFactory.loadPrincipal(credentials.
                                                    substring(0,sep));
        // The ciphertext after the first separator opens only with the password used to encode it.
        // The domain argument must match the one given to toStringEncrypted.
        String encryptedRemainder = credentials.substring(sep + 1);
        String excmsg = null;
        String remainder = null;
        try
        {
            PrincipalBase pb;
            if (domain == null)
            {
                pb = (PrincipalBase) principal;
            }
            else
            {
                // Use the principal of the managed server of the given domain
                MgmtServer m = MgmtServer.getMgmtServer(domain);
                // Management server principal id, for example "ms1" in domain "dom" gives
                // "ms1@dom". Must match the id built in toStringEncrypted.
                String mId = m.getMgmtsrvID() + "@" + domain;
                Principal p = PrincipalFactory.loadMgmtServer(mId);
                pb = (PrincipalBase) p;
            }
            // Now we decrypt encryptedRemainder with the selected principal's password
            IntCrypto crypto = new IntCrypto();
            remainder = crypto.decrypt(encryptedRemainder,pb.getPassword());
        }
        catch (ClassCastException x)
        {
            excmsg = x.toString() + separator + x.getMessage();
        }
        catch (PrincipalException x)
        {
            excmsg = x.toString() + separator + x.getMessage();
        }
        catch (IOException x)
        {
            excmsg = x.toString() + separator + x.getMessage();
        }
        catch (DBSyncException x)
        {
            excmsg = x.toString() + separator + x.getMessage();
        }
        catch (DBNoSuchElementException x)
        {
            excmsg = x.toString() + separator + x.getMessage();
        }
        // Every listed failure becomes a CredentialsException here. Past this point remainder has
        // been set by decrypt.
        if (excmsg != null)
        {
            traceService.log(2,1,
                             "ctor(String) caught exception " + excmsg);
            throw new CredentialsException(excmsg);
        }
        // The decrypted text is "roles<sep>expiration" or just "expiration". Roles end at the
        // first separator, so they round-trip only while RoleSet.toString yields no separator.
        sep = remainder.indexOf(separator);
        Long exp;
        if (sep == -1)
        {
            traceService.log(7,2,
                             "ctor(String) no RoleSet detected");
            // A non-numeric value throws NumberFormatException, which is unchecked and propagates.
            exp = new Long(remainder);
        }
        else
        {
            roleSet = new RoleSet(remainder.substring(0,sep));
            exp = new Long(remainder.substring(sep + 1));
        }
        // The expiration is restored from the string, not recomputed, so decoded credentials keep
        // their original expiry.
        expiration = new Date(exp.longValue());
        traceService.log(3,2,
                         "Created an instance of Credentials");
        traceService.log(1,1,
                         "Exiting Credentials ctor");
    }

    /** 
      Converts the Credentials object into an encrypted String. The principal
      name stays in clear text; the roles and the expiration are encrypted.
      If the domain is null, the principal's own password is used to encrypt.
      If it is non-null, the password of the managed server of that domain
      is used to encrypt.
    */
    public String toStringEncrypted(String domain) throws CredentialsException
    {
        traceService.log(1,1,
                         "Entering toStringEncrypted");
        Long exp = new Long(expiration.getTime());
        // Plain text to encrypt, e.g. roles, separator, then 1000000000000 for the expiry in
        // milliseconds.
        String varying = roleSet.toString() + separator + exp.toString();
        String excmsg = null;
        // The principal name stays readable so the receiver can load the principal before
        // decrypting.
        String retValue = principal.toString();
        try
        {
            PrincipalBase pb;
            if (domain == null)
            {
                pb = (PrincipalBase) principal;
            }
            else
            {
                // Use the principal of the managed server of the given domain
                MgmtServer m = MgmtServer.getMgmtServer(domain);
                String mId = m.getMgmtsrvID() + "@" + domain;
                Principal p = PrincipalFactory.loadMgmtServer(mId);
                pb = (PrincipalBase) p;
            }
            // Now we encrypt ROLES + EXPIRATION with the selected principal's password
            IntCrypto crypto = new IntCrypto();
            // The ciphertext is appended only when the password lookup and encryption succeed.
            // Otherwise the method throws.
            retValue += separator + crypto.encrypt(varying,pb.getPassword());
        }
        catch (ClassCastException x)
        {
            excmsg = x.toString() + separator + x.getMessage();
        }
        catch (PrincipalException x)
        {
            excmsg = x.toString() + separator + x.getMessage();
        }
        catch (IOException x)
        {
            excmsg = x.toString() + separator + x.getMessage();
        }
        catch (DBSyncException x)
        {
            excmsg = x.toString() + separator + x.getMessage();
        }
        catch (DBNoSuchElementException x)
        {
            excmsg = x.toString() + separator + x.getMessage();
        }
        if (excmsg != null)
        {
            traceService.log(2,1,
                             "toStringEncrypted caught exception " + excmsg);
            throw new CredentialsException(excmsg);
        }
        traceService.log(1,1,
                         "Exiting toStringEncrypted");
        return retValue;
    }

    /** 
      Converts this Credentials object into  the following String:<br>
      <i>full name of principal</i><sep><i>rolelist</i><sep><i>expiration</i>
    */
    public String toString()
    {
        traceService.log(1,1,
                         "Entering toString");
        Long exp = new Long(expiration.getTime());
        // Unencrypted form. The String constructor always decrypts, so this output cannot be
        // parsed back by it.
        String retValue = principal.toString() + separator +
                            roleSet.toString() +
                            separator + exp.toString();
        traceService.log(1,1,
                         "Exiting toString");
        return retValue;
    }

    /** 
      This method extracts the domain of the principal 
      associated with this Credentials object.
    */
    public String getDomain()
    {
        traceService.log(1,1,
                         "Entering getDomain");
        // Unlike the constructors, a principal that is not a PrincipalBase throws
        // ClassCastException here.
        PrincipalBase p = (PrincipalBase) principal;
        traceService.log(1, 1,
                         "Exiting getDomain");
        return p.getDomain();
    }

    /** 
      Extracts the Principal associated with this Credentials object.
    */
    public Principal getPrincipal()
    {
        traceService.log(1,1,
                         "Entering getPrincipal");
        traceService.log(1, 1,
                         "Exiting getPrincipal");
        return principal;
    }

    /** 
      Extracts the RoleSet associated with this Credentials object.
    */
    public RoleSet getRoleSet()
    {
        traceService.log(1,1,
                         "Entering getRoleSet");
        traceService.log(1, 1,
                         "Exiting getRoleSet");
        return roleSet;
    }

    /** 
      Extracts the Expiration Date associated with this Credentials object.
    */
    public Date getExpiration()
    {
        traceService.log(1,1,
                         "Entering getExpiration");
        traceService.log(1, 1,
                         "Exiting getExpiration");
        // Returns the held Date itself, so changes made by the caller alter this object's
        // expiration.
        return expiration;
    }

    /** 
      Determines whether this Credentials object has expired.
    */
    public boolean hasExpired()
    {
        traceService.log(1, 2,
                         "Entering hasExpired");
        Date now = new Date();
        traceService.log(1, 2,
                         "Exiting hasExpired");
        // At exactly the expiration instant this still returns false.
        return now.after(expiration);
    }
}
