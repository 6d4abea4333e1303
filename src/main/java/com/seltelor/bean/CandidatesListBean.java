/*
 * The short constructor leaves the four result fields null, and the long one chains to it and then
 * fills them in. Only beans built with the long constructor give values from getWinningStatus,
 * getPolledVotes and getGettingVotes. Every value is kept as the string it was given.
 */
package com.seltelor.bean;

/**
 * One candidate, in SqlteController's column order. The list screens use the first five values;
 * the results screen uses all nine.
 */
public class CandidatesListBean {

	String candidatesId, constancyId, candidateType, memberName, constancyName, winningStatus,
			results, polledVotes, gettingVotes;

	public CandidatesListBean(String candidatesId, String constancyId, String candidateType,
			String memberName, String constancyName) {
		super();
		this.candidatesId = candidatesId;
		this.constancyId = constancyId;
		this.candidateType = candidateType;
		this.memberName = memberName;
		this.constancyName = constancyName;
	}

	public CandidatesListBean(String candidatesId, String constancyId, String candidateType,
			String memberName, String constancyName, String winningStatus, String results,
			String polledVotes, String gettingVotes) {
		// Chaining keeps the first five assignments in one place.
		this(candidatesId, constancyId, candidateType, memberName, constancyName);
		this.winningStatus = winningStatus;
		this.results = results;
		this.polledVotes = polledVotes;
		this.gettingVotes = gettingVotes;
	}

	public String getCandidatesId() {
		return candidatesId;
	}

	public String getConstancyId() {
		return constancyId;
	}

	public String getCandidateType() {
		return candidateType;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getConstancyName() {
		return constancyName;
	}

	/**
	 * This is null for a bean built with the short constructor.
	 */
	public String getWinningStatus() {
		return winningStatus;
	}

	public String getPolledVotes() {
		return polledVotes;
	}

	public String getGettingVotes() {
		return gettingVotes;
	}
}
