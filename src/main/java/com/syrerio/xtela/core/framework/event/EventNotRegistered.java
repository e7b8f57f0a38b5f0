package com.syrerio.xtela.core.framework.event;

/**
 * Thrown by the EventRegistry for an event ID that no provider has registered.
 */
public class EventNotRegistered extends EventDispatcherException {

	public EventNotRegistered(String eventID) {
		super("Event not registered: " + eventID); // unlocalized
	}
}
