/*
 * All five values are kept as strings. partyId has no getter, and getEventDate returns the given
 * text unchanged, with no date parsing.
 */
package com.seltelor.bean;

/**
 * One event, in SqlteController's column order. The description is the URL of the event's page.
 */
public class EventsBean {

	String eventId, partyId, eventTitle, eventDescription, eventDate;

	public EventsBean(String eventId, String partyId, String eventTitle,
			String eventDescription, String eventDate) {
		super();
		this.eventId = eventId;
		this.partyId = partyId;
		this.eventTitle = eventTitle;
		this.eventDescription = eventDescription;
		this.eventDate = eventDate;
	}

	public String getEventId() {
		return eventId;
	}

	public String getEventTitle() {
		return eventTitle;
	}

	public String getEventDescription() {
		return eventDescription;
	}

	public String getEventDate() {
		return eventDate;
	}
}
