/*
 * Carries one entry of that list as an int iCollectionId and the strings sIconFontText, sName,
 * sUrl and sBriefIntro. Each getter returns its field as stored and each setter overwrites it with
 * no checks, so null strings pass straight through.
 */
package com.fenralia.haofangtuo.api;

import com.fenralia.palibrary.entity.BaseBean;

public class HandPickServiceItemBean extends BaseBean {

	/**
	 * A primitive, so it reads 0 rather than null until a setter runs.
	 */
	private int iCollectionId;
	private String sIconFontText;
	private String sName;
	private String sUrl;
	private String sBriefIntro;

	public int getiCollectionId() {
		return iCollectionId;
	}

	public String getsBriefIntro() {
		return sBriefIntro;
	}

	public String getsIconFontText() {
		return sIconFontText;
	}

	public String getsName() {
		return sName;
	}

	public String getsUrl() {
		return sUrl;
	}

	public void setiCollectionId(int iCollectionId) {
		this.iCollectionId = iCollectionId;
	}

	public void setsBriefIntro(String sBriefIntro) {
		this.sBriefIntro = sBriefIntro;
	}

	public void setsIconFontText(String sIconFontText) {
		this.sIconFontText = sIconFontText;
	}

	public void setsName(String sName) {
		this.sName = sName;
	}

	public void setsUrl(String sUrl) {
		this.sUrl = sUrl;
	}

}
