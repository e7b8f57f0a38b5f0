/*
 * Declares the remote version queries; every method takes a context number that selects whose
 * version is asked for, and each may throw RemoteException because it is a remote call.
 */
package com.syrerio.xtela.core.version;

import java.rmi.RemoteException;

/**
 * The version service. Context 0 is the management server.
 */
public interface Version {

    public int getMajorVersion(int context) throws RemoteException;

    public int getMinorVersion(int context) throws RemoteException;

    public int getRevisionVersion(int context) throws RemoteException;

    public int getPatchVersion(int context) throws RemoteException;

    public String getPatchLevel(int context) throws RemoteException;

    public String getDisplayString(int context) throws RemoteException;

    public String getBuild(int context) throws RemoteException;

    public int getSecType(int context) throws RemoteException;

    public int getVersion(int context) throws RemoteException;
}
