package com.syrerio.xtela.core.framework.tec;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * The remote "TECForwarder" service: hands out, and empties, the buffer of formatted events of an
 * action type (TEC or TESM).
 */
public interface TECForward {

	public String getEvents(String actionType) throws IOException, RemoteException;
}
