/*
 * Holds one branch's summary as four strings, set and read through plain accessors with no checks.
 */
package com.branora.gettersetter;

public class AllBranchBean {
	
	private String Branch;
	private String BranchID;
	/**
	 * Total_College and Sum_Intake hold counts as text, so a caller must parse them before doing
	 * any arithmetic.
	 */
	private String Total_College;
	private String Sum_Intake;
	public String getBranch() {
		return Branch;
	}
	public void setBranch(String branch) {
		Branch = branch;
	}
	public String getTotal_College() {
		return Total_College;
	}
	public void setTotal_College(String total_College) {
		Total_College = total_College;
	}
	public String getSum_Intake() {
		return Sum_Intake;
	}
	public void setSum_Intake(String sum_Intake) {
		Sum_Intake = sum_Intake;
	}
	
	public String getBranchID() {
		return BranchID;
	}
	public void setBranchID(String branchID) {
		BranchID = branchID;
	}
}
