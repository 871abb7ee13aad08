/*
 * Holds one reporting centre's id, name, address and contact strings behind plain accessors.
 */
package com.branora.gettersetter;

public class GetterSetter_ReportingCentre {
	/**
	 * Package access lets same-package code bypass the accessors; the int id reads 0 until set.
	 */
	int ReportingCentreID;
	String ReportingCentreName;
	/**
	 * The address field and its accessors spell "Center", unlike "Centre" in the other names, so
	 * callers must write getReportingCenterAddress and setReportingCenterAddress exactly as
	 * spelled.
	 */
	String ReportingCenterAddress, ReportingFax, ReportingPhone,
			ReportingWebsite;

	public String getReportingFax() {
		return ReportingFax;
	}

	public void setReportingFax(String reportingFax) {
		ReportingFax = reportingFax;
	}

	public String getReportingPhone() {
		return ReportingPhone;
	}

	public void setReportingPhone(String reportingPhone) {
		ReportingPhone = reportingPhone;
	}

	public String getReportingWebsite() {
		return ReportingWebsite;
	}

	public void setReportingWebsite(String reportingWebsite) {
		ReportingWebsite = reportingWebsite;
	}

	public int getReportingCentreID() {
		return ReportingCentreID;
	}

	public void setReportingCentreID(int reportingCentreID) {
		ReportingCentreID = reportingCentreID;
	}

	public String getReportingCentreName() {
		return ReportingCentreName;
	}

	public void setReportingCentreName(String reportingCentreName) {
		ReportingCentreName = reportingCentreName;
	}

	public String getReportingCenterAddress() {
		return ReportingCenterAddress;
	}

	public void setReportingCenterAddress(String reportingCenterAddress) {
		ReportingCenterAddress = reportingCenterAddress;
	}
}
