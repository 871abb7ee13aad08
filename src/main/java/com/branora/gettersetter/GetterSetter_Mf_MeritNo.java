/*
 * Holds one merit-number entry: quota id, sort key and merit number as ints, with college type and
 * category as strings.
 */
package com.branora.gettersetter;

public class GetterSetter_Mf_MeritNo {

	/**
	 * These fields have package access, so classes in this package can read or write them without
	 * going through the accessors.
	 */
	int quotaid, sortby, meritno;
	String collegetype, category;

	public int getSortby() {
		return sortby;
	}

	public void setSortby(int sortby) {
		this.sortby = sortby;
	}

	public int getQuotaid() {
		return quotaid;
	}

	public void setQuotaid(int quotaid) {
		this.quotaid = quotaid;
	}

	public int getMeritno() {
		return meritno;
	}

	public void setMeritno(int meritno) {
		this.meritno = meritno;
	}

	public String getCollegetype() {
		return collegetype;
	}

	public void setCollegetype(String collegetype) {
		this.collegetype = collegetype;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}
}
