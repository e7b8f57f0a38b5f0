package com.syrerio.xtela.core.framework.event;

import java.io.IOException;

/**
 * Thrown by the event dispatcher when a call is rejected or an event cannot be delivered.
 */
public class EventDispatcherException extends IOException {

	public EventDispatcherException() {
		super();
	}

	public EventDispatcherException(String message) {
		super(message);
	}
}
