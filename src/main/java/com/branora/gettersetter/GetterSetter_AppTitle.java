/*
 * Plain holder for one app-title record: an int id and five strings, each set and read without
 * checks, defaulting to null or 0.
 */
package com.branora.gettersetter;

public class GetterSetter_AppTitle {

	/**
	 * Stays 0 until setApptitleid is called, because no constructor assigns it.
	 */
	private int apptitleid;
	private String appname;
	private String screenname;
	private String title;
	private String subtitle;
	private String remarks;

	public int getApptitleid() {
		return apptitleid;
	}

	public void setApptitleid(int apptitleid) {
		this.apptitleid = apptitleid;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getScreenname() {
		return screenname;
	}

	public void setScreenname(String screenname) {
		this.screenname = screenname;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

}
