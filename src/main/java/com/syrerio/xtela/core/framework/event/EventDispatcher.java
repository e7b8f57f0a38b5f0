/*
 * A remote service that pairs subscribe and unsubscribe with three notify overloads, each carrying
 * more event detail than the one before.
 */
package com.syrerio.xtela.core.framework.event;

import com.syrerio.xtela.core.i18n.RBMsg;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * The event dispatcher service: handlers subscribe to event IDs at a priority, and notifiers send
 * events to them.
 */
public interface EventDispatcher {

	public void subscribe(String eventID, int priority, EventHandler handler, boolean defer) throws IOException, RemoteException;

	public void unsubscribe(String eventID, int priority, EventHandler handler) throws IOException, RemoteException;

	public void unregister(String eventID) throws IOException, RemoteException;

	public void notify(String eventID, int priority, RBMsg annotation) throws IOException, RemoteException;

	/**
	 * Matches EventHandler's five-parameter notify; the three-parameter form above has no
	 * counterpart there.
	 */
	public void notify(String eventID, int priority, String endpointID, Date eventTime, RBMsg annotation) throws IOException, RemoteException;

	/**
	 * Matches EventHandler's ten-parameter notify, parameter for parameter and in the same order.
	 */
	public void notify(String eventID, int priority, String endpointID, String eventSource, Date eventTime, String recordID,
			String constraintID, RBMsg annotation, String taskID, String eventRecord) throws IOException, RemoteException;
}
