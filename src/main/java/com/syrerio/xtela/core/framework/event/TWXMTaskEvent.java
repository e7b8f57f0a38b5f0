/*
 * Holds the fields of one event log record so that it can be serialized and passed on. Only the
 * event source is set when the object is built; every other field is filled by its own setter.
 */
package com.syrerio.xtela.core.framework.event;

import java.io.Serializable;

/**
 * One event log record as GenericEventlog hands it to an event viewer, with its annotation
 * rendered in English.
 */
public class TWXMTaskEvent implements Serializable {

	private String eventSource;
	private int logID;
	private String recordID;
	private String eventID;
	private int facilityID;
	private int priority;
	/**
	 * Kept as a long, not as the Date the event handlers receive.
	 */
	private long eventTimeStamp;
	private String endpointID;
	private String constraintID;
	/**
	 * Already rendered text, so the receiver needs no resource bundle to show it.
	 */
	private String renderedENAnnotation;
	private String taskID;
	private String eventRecord;

	/**
	 * Fields whose setters are never called keep Java's defaults: 0 for the ints and the
	 * timestamp, null for the strings.
	 */
	public TWXMTaskEvent(String eventSource) {
		this.eventSource = eventSource;
	}

	public void setLogID(int logID) { this.logID = logID; }

	public void setRecordID(String recordID) { this.recordID = recordID; }

	public void setEventID(String eventID) { this.eventID = eventID; }

	public void setFacilityID(int facilityID) { this.facilityID = facilityID; }

	public void setPriority(int priority) { this.priority = priority; }

	public void setEventTimeStamp(long eventTimeStamp) { this.eventTimeStamp = eventTimeStamp; }

	public void setEndpointID(String endpointID) { this.endpointID = endpointID; }

	public void setConstraintID(String constraintID) { this.constraintID = constraintID; }

	public void setRenderedENAnnotation(String renderedENAnnotation) { this.renderedENAnnotation = renderedENAnnotation; }

	public void setTaskID(String taskID) { this.taskID = taskID; }

	public void setEventRecord(String eventRecord) { this.eventRecord = eventRecord; }
}
