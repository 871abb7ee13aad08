/*
 * Holds one row of branch-intake data for a college, the type that
 * DatabaseHelperCollegewiseIntake.select_Branch returns in lists for Intake to draw. Intake reads
 * getBranchname for each row label and getIntake for both the shown number and the running total.
 * Plain accessors store and return fields unchanged.
 */
package com.branora.gettersetter;

public class GetterSetter_CollegewiseBranchIntake {

	/**
	 * rank is text while meritmarks is a double, so only meritmarks can be compared numerically
	 * without parsing.
	 */
	private String branchadmissioncode, rank;
	/**
	 * These codes are long and read 0 when unset, whereas the String codes read null.
	 */
	private long branchcode, collegeadmissioncode, collegecode;
	private int shift, collegeid, branchid;
	/**
	 * Counts such as intake and collegecount are Strings; Intake.setData runs Integer.parseInt on
	 * intake, so any row shown there must carry a decimal integer in that field, not null.
	 */
	private String branchname, branchcommonname, collegename,
			collegecommanname, collegecount, intake, second, quota, district,
			zone, city, collegetype, hostel;
	private double meritmarks;

	/**
	 * quota is a String, whereas select_Branch is called with int quota ids, so matching a row
	 * against those ids needs a conversion.
	 */
	public String getQuota() {
		return quota;
	}

	public void setQuota(String quota) {
		this.quota = quota;
	}

	public int getShift() {
		return shift;
	}

	public void setShift(int shift) {
		this.shift = shift;
	}

	/**
	 * Returned as stored; Intake shows it verbatim via getIntake() + "" and also parses it
	 * separately for the total.
	 */
	public String getIntake() {
		return intake;
	}

	public void setIntake(String intake) {
		this.intake = intake;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public String getCollegecount() {
		return collegecount;
	}

	public void setCollegecount(String collegecount) {
		this.collegecount = collegecount;
	}

	public int getCollegeid() {
		return collegeid;
	}

	public void setCollegeid(int collegeid) {
		this.collegeid = collegeid;
	}

	public long getCollegecode() {
		return collegecode;
	}

	public void setCollegecode(long collegecode) {
		this.collegecode = collegecode;
	}

	public String getCollegename() {
		return collegename;
	}

	public void setCollegename(String collegename) {
		this.collegename = collegename;
	}

	public String getCollegecommanname() {
		return collegecommanname;
	}

	public void setCollegecommanname(String collegecommanname) {
		this.collegecommanname = collegecommanname;
	}

	public long getBranchcode() {
		return branchcode;
	}

	public void setBranchcode(long branchcode) {
		this.branchcode = branchcode;
	}

	public int getBranchid() {
		return branchid;
	}

	public void setBranchid(int branchid) {
		this.branchid = branchid;
	}

	public String getBranchcommonname() {
		return branchcommonname;
	}

	public void setBranchcommonname(String branchcommonname) {
		this.branchcommonname = branchcommonname;
	}

	public String getBranchname() {
		return branchname;
	}

	public void setBranchname(String branchname) {
		this.branchname = branchname;
	}

	public String getCollegetype() {
		return collegetype;
	}

	public void setCollegetype(String collegetype) {
		this.collegetype = collegetype;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getHostel() {
		return hostel;
	}

	public void setHostel(String hostel) {
		this.hostel = hostel;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public double getMeritmarks() {
		return meritmarks;
	}

	public void setMeritmarks(double meritmarks) {
		this.meritmarks = meritmarks;
	}

	public long getCollegeadmissioncode() {
		return collegeadmissioncode;
	}

	public void setCollegeadmissioncode(long collegeadmissioncode) {
		this.collegeadmissioncode = collegeadmissioncode;
	}

	public String getBranchadmissioncode() {
		return branchadmissioncode;
	}

	public void setBranchadmissioncode(String branchadmissioncode) {
		this.branchadmissioncode = branchadmissioncode;
	}
}
