/*
 * Holds one branch's name, proper name, admission code and priority; the accessors store and
 * return values unchanged.
 */
package com.branora.gettersetter;

public class GetterSetter_Branch {

	private String branchname;
	/**
	 * Kept as text, like branchadmissioncode in GetterSetter_CollegewiseBranchIntake, so values
	 * pass between the two without conversion.
	 */
	private String BranchAdmissionCode;
	/**
	 * A primitive int, so an unset priority reads as 0 rather than null.
	 */
	private int branchpriority;
	private int colleges;
	private int intake;
	private String BranchProperName;

	public String getBranchAdmissionCode() {
		return BranchAdmissionCode;
	}

	public void setBranchAdmissionCode(String branchAdmissionCode) {
		BranchAdmissionCode = branchAdmissionCode;
	}

	public String getBranchname() {
		return branchname;
	}

	public void setBranchname(String branchname) {
		this.branchname = branchname;
	}

	public int getBranchpriority() {
		return branchpriority;
	}

	public void setBranchpriority(int branchpriority) {
		this.branchpriority = branchpriority;
	}

	public String getBranchProperName() {
		return BranchProperName;
	}

	public void setBranchProperName(String branchProperName) {
		BranchProperName = branchProperName;
	}
}
