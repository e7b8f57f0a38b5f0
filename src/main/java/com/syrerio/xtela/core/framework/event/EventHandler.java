/*
 * The receiving side of the event dispatcher: two notify overloads whose parameters match the
 * dispatcher's five- and ten-parameter notify methods, each able to throw IOException.
 */
package com.syrerio.xtela.core.framework.event;

import com.syrerio.xtela.core.i18n.RBMsg;

import java.io.IOException;
import java.util.Date;

/**
 * A receiver of the events the EventDispatcherService delivers to its subscribers.
 */
public interface EventHandler {

	public void notify(String eventID, int priority, String endpointID, Date eventTime, RBMsg annotation) throws IOException;

	public void notify(String eventID, int priority, String endpointID, String eventSource, Date eventTime, String recordID,
			String constraintID, RBMsg annotation, String taskID, String eventRecord) throws IOException;
}
