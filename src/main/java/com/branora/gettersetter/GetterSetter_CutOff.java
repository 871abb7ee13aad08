/*
 * Holds one closing-rank row as read from the database: the branch it belongs to, the reservation
 * and state it applies to, and the rank and round. The getters and setters do no checks, so each
 * field stays null, or 0 for branchid, until it is set.
 */
package com.branora.gettersetter;

/**
 * One closing rank of a branch, for a reservation or a round.
 */
public class GetterSetter_CutOff {

	private int branchid;
	private String branchname, branchadmissioncode, branchcommanname, systemBranchCode;
	/**
	 * Rank and round are held as text; DialogClosingActivity shows them unchanged and puts "Round
	 * " before the round.
	 */
	private String reservationName, rank, round, statename;

	public int getBranchid() {
		return branchid;
	}

	public void setBranchid(int branchid) {
		this.branchid = branchid;
	}

	public String getBranchname() {
		return branchname;
	}

	public void setBranchname(String branchname) {
		this.branchname = branchname;
	}

	public String getBranchadmissioncode() {
		return branchadmissioncode;
	}

	public void setBranchadmissioncode(String branchadmissioncode) {
		this.branchadmissioncode = branchadmissioncode;
	}

	public String getBranchcommanname() {
		return branchcommanname;
	}

	public void setBranchcommanname(String branchcommanname) {
		this.branchcommanname = branchcommanname;
	}

	public void setSystemBranchCode(String systemBranchCode) {
		this.systemBranchCode = systemBranchCode;
	}

	public String getReservationName() {
		return reservationName;
	}

	public void setReservationName(String reservationName) {
		this.reservationName = reservationName;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getRound() {
		return round;
	}

	public void setRound(String round) {
		this.round = round;
	}

	public String getStatename() {
		return statename;
	}

	public void setStatename(String statename) {
		this.statename = statename;
	}
}
