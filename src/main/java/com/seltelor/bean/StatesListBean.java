/*
 * stateId has no getter, so only the name and the party id are ever read.
 */
package com.seltelor.bean;

/**
 * One state, with the party id under which its candidates and results are kept.
 */
public class StatesListBean {

	String stateId, stateName, partyId;

	public StatesListBean(String stateId, String stateName, String partyId) {
		super();
		this.stateId = stateId;
		this.stateName = stateName;
		this.partyId = partyId;
	}

	public String getStateName() {
		return stateName;
	}

	public String getPartyId() {
		return partyId;
	}
}
