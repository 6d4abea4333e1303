/*
 * Holds five timestamp strings as a plain mutable value object, one each for events, candidates,
 * states list, videos list and party list. Values are stored exactly as given, with no parsing,
 * comparison or validation, so callers decide their format and what null means.
 */
package com.seltelor.bean;

public class TimeStampBean {
	
	String eventsTimeStamp,candidatesTimeStamp,stateslistTimeStamp,videosListTimeStamp,partyListTimeStamp;
	/**
	 * Argument order matters because all five parameters are Strings, so swapping two still
	 * compiles, for example passing the videos value second.
	 */
	public TimeStampBean(String eventsTimeStamp, String candidatesTimeStamp,
			String stateslistTimeStamp, String videosListTimeStamp,
			String partyListTimeStamp) {
		super();
		this.eventsTimeStamp = eventsTimeStamp;
		this.candidatesTimeStamp = candidatesTimeStamp;
		this.stateslistTimeStamp = stateslistTimeStamp;
		this.videosListTimeStamp = videosListTimeStamp;
		this.partyListTimeStamp = partyListTimeStamp;
	}
	public String getEventsTimeStamp() {
		return eventsTimeStamp;
	}
	public void setEventsTimeStamp(String eventsTimeStamp) {
		this.eventsTimeStamp = eventsTimeStamp;
	}
	public String getCandidatesTimeStamp() {
		return candidatesTimeStamp;
	}
	public void setCandidatesTimeStamp(String candidatesTimeStamp) {
		this.candidatesTimeStamp = candidatesTimeStamp;
	}
	public String getStateslistTimeStamp() {
		return stateslistTimeStamp;
	}
	public void setStateslistTimeStamp(String stateslistTimeStamp) {
		this.stateslistTimeStamp = stateslistTimeStamp;
	}
	public String getVideosListTimeStamp() {
		return videosListTimeStamp;
	}
	public void setVideosListTimeStamp(String videosListTimeStamp) {
		this.videosListTimeStamp = videosListTimeStamp;
	}
	public String getPartyListTimeStamp() {
		return partyListTimeStamp;
	}
	public void setPartyListTimeStamp(String partyListTimeStamp) {
		this.partyListTimeStamp = partyListTimeStamp;
	}
	


}
