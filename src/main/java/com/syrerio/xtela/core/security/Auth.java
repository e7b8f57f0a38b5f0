/*
 * Declares the operations of the Auth service: issuing credentials for this domain and for foreign
 * ones, creating and updating users, several kinds of endpoints and groups, defining management
 * servers, and handling passwords and roles. Most methods report failure as IOException, which
 * also covers AuthException and AuthAlreadyExistsException, since both extend it. Many operations
 * come as pairs of overloads that differ by a trailing appData argument or by how a management
 * server is described.
 */
package com.syrerio.xtela.core.security;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * The Auth service: principals, groups, management servers, roles and credentials.
 */
public interface Auth {

	public String getCredentials()
		throws IOException;

	public String getForeignCredentials(String domain)
		throws IOException;

	/**
	 * This form also takes authinfo and is the only method here that may throw PKVerifyException,
	 * a checked exception outside the IOException family, so callers must catch it separately.
	 */
	public String getForeignCredentials(String domain, String authinfo)
		throws IOException, PKVerifyException;

	public void createUser(String identity, String username, String descr, String password)
		throws IOException;

	public void updateUser(String identity, String username, String descr, String password)
		throws IOException;

	/**
	 * Each endpoint kind has a seven-argument form and one with a trailing appData string; the WCM
	 * kind has only the appData form.
	 */
	public void createAPRecorderEndpoint(String identity, String endptname, String descr, String ipaddress, String ownerIdentity, String password, int features)
		throws IOException;

	public void createAPRecorderEndpoint(String identity, String endptname, String descr, String ipaddress, String ownerIdentity, String password, int features, String appData)
		throws IOException;

	public void createAPEndpoint(String identity, String endptname, String descr, String ipaddress, String ownerIdentity, String password, int features)
		throws IOException;

	public void createAPEndpoint(String identity, String endptname, String descr, String ipaddress, String ownerIdentity, String password, int features, String appData)
		throws IOException;

	public void createAPCollectorEndpoint(String identity, String endptname, String descr, String ipaddress, String ownerIdentity, String password, int features)
		throws IOException;

	public void createAPCollectorEndpoint(String identity, String endptname, String descr, String ipaddress, String ownerIdentity, String password, int features, String appData)
		throws IOException;

	public void createUtilityEndpoint(String identity, String endptname, String descr, String ipaddress, String ownerIdentity, String password, int features)
		throws IOException;

	public void createUtilityEndpoint(String identity, String endptname, String descr, String ipaddress, String ownerIdentity, String password, int features, String appData)
		throws IOException;

	public void createWCMEndpoint(String identity, String endptname, String descr, String ipaddress, String ownerIdentity, String password, int features, String appData)
		throws IOException;

	/**
	 * Unlike the create methods, both update forms take an ownerDomain beside ownerIdentity, and
	 * the two overloads differ only by the trailing appData.
	 */
	public void updateEndPoint(String identity, String endptname, String descr, String ipaddress, String ownerIdentity, String ownerDomain, String password, int features, String appData)
		throws IOException;

	public void updateEndPoint(String identity, String endptname, String descr, String ipaddress, String ownerIdentity, String ownerDomain, String password, int features)
		throws IOException;

	/**
	 * Declares XtelaDBException and RemoteException instead of IOException; RemoteException is
	 * itself a subclass of IOException.
	 */
	public void addEndpointToVirtualHost(String endpointID, String vhostName, String vhostType, String vhostConfig)
		throws XtelaDBException, RemoteException;

	public void createGroup(String identity, String groupname, String descr)
		throws IOException;

	public void addPrincipalToGroup(String groupIdentity, String principalIdentity)
		throws IOException;

	public void removePrincipalFromGroup(String groupIdentity, String principalIdentity)
		throws IOException;

	public void deletePrincipal(String identity)
		throws IOException;

	/**
	 * Two ways to define a server: this form gives the local or foreign flag, a default protocol
	 * and a password, while the other gives a certificateInfo array in their place.
	 */
	public void defineMgmtServer(String identity, String descr, int local_foreign_flag, String mgmtsrv_url, long creds_lifetime, String default_protocol, String password)
		throws IOException;

	public void defineMgmtServer(String identity, String description, String mgmtsrv_url, long creds_lifetime, String[] certificateInfo)
		throws IOException;

	public void updateMgmtServer(String identity, String descr, int local_foreign_flag, String mgmtsrv_url, long creds_lifetime, String default_protocol, String password)
		throws IOException;

	public void updateMgmtServer(String identity, String description, String mgmtsrv_url, long creds_lifetime, String[] certificateInfo)
		throws IOException;

	public void clearMgmtServer(String identity)
		throws IOException;

	public void setPassword(String identity, String password)
		throws IOException;

	/**
	 * The roles argument is a single String in setRolesForPrincipal, addRolesForPrincipal and
	 * dropRolesFromPrincipal; how it lists several roles is left to the implementation.
	 */
	public void setRolesForPrincipal(String identity, String roles)
		throws IOException;

	public void addRolesForPrincipal(String identity, String roles)
		throws IOException;

	public void dropRolesFromPrincipal(String identity, String roles)
		throws IOException;

	/**
	 * One createRole form takes the role value from the caller; the other takes no value and
	 * returns an int instead.
	 */
	public void createRole(int roleValue, String name, String descr)
		throws IOException;

	public int createRole(String name, String descr)
		throws IOException;

	/**
	 * defineRole and clearRole name a domain, while createRole and deleteRole do not.
	 */
	public void defineRole(int roleValue, String name, String descr, String domainName)
		throws IOException;

	public void deleteRole(int roleValue)
		throws IOException;

	public void clearRole(int roleValue, String domainName)
		throws IOException;

}
