/*
 * The calls an endpoint makes to check for updates, fetch AutoUpdateData bundles and report the
 * result.
 */
package com.syrerio.xtela.core.autoupdate;

import com.syrerio.xtela.core.objectmodel.kernel.XtelaDBException;

import java.rmi.RemoteException;

/**
 * The auto-update service of the endpoints; the caller's principal is the endpoint id.
 */
public interface AutoUpdate {

    public boolean isUpdateAvailable() throws RemoteException;

    public boolean isGlobalUpdateFlagEnabled() throws RemoteException;

    public boolean isNewAutoUpdaterAvailable() throws RemoteException;

    public String[] getUpdateInfo() throws RemoteException;

    public void setRequestedVersionInfo(String rt) throws RemoteException;

    public String[] getAvailableVersions() throws RemoteException;

    /**
     * Returns the jar with its digest; it is declared to throw any Exception, so callers must
     * handle more than remote failures.
     */
    public AutoUpdateData getUpdate() throws Exception;

    public AutoUpdateData getAutoUpdater() throws Exception;

    public void udpateSuccessful(boolean success) throws XtelaDBException, RemoteException;
}
