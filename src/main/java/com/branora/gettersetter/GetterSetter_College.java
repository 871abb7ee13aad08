/*
 * Carries one college's full record between query code and screens. Ids and codes are long or int,
 * while every descriptive field, from contact details to fee and hostel text, is a String. Each
 * accessor stores or returns its field unchanged with no validation, so null Strings and zero
 * numbers stay that way until set.
 */
package com.branora.gettersetter;

public class GetterSetter_College {
	/**
	 * collegeid is long here but int in GetterSetter_CollegewiseBranchIntake, so copying it from
	 * this class into that one needs an explicit narrowing cast.
	 */
	private long collegeid;
	private long collegecode;
	private String collegename;
	private String collegecommanname;
	private String collegelogopath;
	private String district;
	private String city;
	private String zone;
	private String collegetype;
	private String address;
	private String phone;
	private String email;
	private String website;
	/**
	 * estdyear and tutionfeeperannum are Strings, so sorting or comparing them is textual: "999"
	 * sorts after "1200".
	 */
	private String estdyear;
	/**
	 * hostel is free text, so callers must compare its string value rather than test a flag.
	 */
	private String hostel;
	private String tutionfeeperannum;
	private String university;
	/**
	 * universityid and collegetypeid are int ids kept beside the university and collegetype names;
	 * nothing in this class keeps each id in step with its name.
	 */
	private int universityid;
	private int collegetypeid;
	private String statename;
	private String collegeurlname;
	private String mobile;
	/**
	 * collegeadmissioncode is a String here but a long in GetterSetter_CollegewiseBranchIntake, so
	 * moving it between them requires parsing or formatting.
	 */
	private String collegeadmissioncode;
	private String collegenamecsab;

	/**
	 * A single String; this class neither splits nor checks its contents.
	 */
	private String BranchCSV;

	public String getBranchCSV() {
		return BranchCSV;
	}

	public void setBranchCSV(String branchCSV) {
		BranchCSV = branchCSV;
	}

	public String getCollegenamecsab() {
		return collegenamecsab;
	}

	public void setCollegenamecsab(String collegenamecsab) {
		this.collegenamecsab = collegenamecsab;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getStatename() {
		return statename;
	}

	public void setStatename(String statename) {
		this.statename = statename;
	}

	public int getCollegetypeid() {
		return collegetypeid;
	}

	public void setCollegetypeid(int collegetypeid) {
		this.collegetypeid = collegetypeid;
	}

	public int getUniversityid() {
		return universityid;
	}

	public void setUniversityid(int universityid) {
		this.universityid = universityid;
	}

	public long getCollegeid() {
		return collegeid;
	}

	public void setCollegeid(long collegeid) {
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

	public String getCollegelogopath() {
		return collegelogopath;
	}

	public void setCollegelogopath(String collegelogopath) {
		this.collegelogopath = collegelogopath;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getEstdyear() {
		return estdyear;
	}

	public void setEstdyear(String estdyear) {
		this.estdyear = estdyear;
	}

	public String getHostel() {
		return hostel;
	}

	public void setHostel(String hostel) {
		this.hostel = hostel;
	}

	public String getTutionfeeperannum() {
		return tutionfeeperannum;
	}

	public void setTutionfeeperannum(String tutionfeeperannum) {
		this.tutionfeeperannum = tutionfeeperannum;
	}

	public String getUniversity() {
		return university;
	}

	public void setUniversity(String university) {
		this.university = university;
	}

	public String getCollegeurlname() {
		return collegeurlname;
	}

	public void setCollegeurlname(String collegeurlname) {
		this.collegeurlname = collegeurlname;
	}

	public String getCollegeadmissioncode() {
		return collegeadmissioncode;
	}

	public void setCollegeadmissioncode(String collegeadmissioncode) {
		this.collegeadmissioncode = collegeadmissioncode;
	}
}
