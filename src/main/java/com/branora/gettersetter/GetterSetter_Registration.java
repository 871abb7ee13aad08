/*
 * Holds registration details entirely as Strings, including Store_Date, which has no date type or
 * format check.
 */
package com.branora.gettersetter;

public class GetterSetter_Registration {
	/**
	 * Field names are capitalised while setter parameters are lower-case, so each assignment
	 * reaches its field without shadowing; unset fields read as null.
	 */
	private String Name, Mobile, Email, City, App_Name, Store_Date, Remarks,
			IMEI, Serial;

	public String getSerial() {
		return Serial;
	}

	public void setSerial(String serial) {
		this.Serial = serial;
	}

	public String getIMEI() {
		return IMEI;
	}

	public void setIMEI(String iMEI) {
		this.IMEI = iMEI;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String mobile) {
		this.Mobile = mobile;
	}

	public String getEmail() {
		return Email;
	}

	public void setEmail(String email) {
		this.Email = email;
	}

	public String getCity() {
		return City;
	}

	public void setCity(String city) {
		this.City = city;
	}

	public String getApp_Name() {
		return App_Name;
	}

	public void setApp_Name(String app_Name) {
		this.App_Name = app_Name;
	}

	public String getStore_Date() {
		return Store_Date;
	}

	public void setStore_Date(String store_Date) {
		this.Store_Date = store_Date;
	}

	public String getRemarks() {
		return Remarks;
	}

	public void setRemarks(String remarks) {
		this.Remarks = remarks;
	}
}
