package com.syrerio.xtela.core.endpoint;

import java.io.IOException;
import java.rmi.RemoteException;

/**
 * The remote "ForwardTECEvent" service: queues event text as it is for the TEC event console.
 */
public interface PostTECEvent {

	public void postTECEvent(String tecEvent, String actionType) throws IOException, RemoteException;
}
