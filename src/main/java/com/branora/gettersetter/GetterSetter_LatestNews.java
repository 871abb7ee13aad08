/*
 * Holds one news item: an int id, a title, a link and a date split across three strings.
 */
package com.branora.gettersetter;

public class GetterSetter_LatestNews {
	private int newsid;
	/**
	 * Year, month and day stay separate strings, so any date ordering must combine or parse them;
	 * plain string order puts "10" before "9".
	 */
	private String newstitle, newsyear, newsmonth, newsday, newsurl;

	public String getNewsyear() {
		return newsyear;
	}

	public void setNewsyear(String newsyear) {
		this.newsyear = newsyear;
	}

	public String getNewsmonth() {
		return newsmonth;
	}

	public void setNewsmonth(String newsmonth) {
		this.newsmonth = newsmonth;
	}

	public String getNewsday() {
		return newsday;
	}

	public void setNewsday(String newsday) {
		this.newsday = newsday;
	}

	public String getNewsurl() {
		return newsurl;
	}

	public void setNewsurl(String newsurl) {
		this.newsurl = newsurl;
	}

	public int getNewsid() {
		return newsid;
	}

	public void setNewsid(int newsid) {
		this.newsid = newsid;
	}

	public String getNewstitle() {
		return newstitle;
	}

	public void setNewstitle(String newstitle) {
		this.newstitle = newstitle;
	}
}
