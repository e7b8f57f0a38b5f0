package com.syrerio.xtela.core.endpoint;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * The remote "EndpointPing" service: the heartbeat of an endpoint.
 */
public interface EndpointPing {

	public void doEndpointPing(String uuid) throws IOException, RemoteException;
}
