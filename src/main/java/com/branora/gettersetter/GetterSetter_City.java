/*
 * Pairs a city name with an int priority that reads 0 until set.
 */
package com.branora.gettersetter;

public class GetterSetter_City {

	private String cityname;
	private int citypriority;

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public int getCitypriority() {
		return citypriority;
	}

	public void setCitypriority(int citypriority) {
		this.citypriority = citypriority;
	}
}
