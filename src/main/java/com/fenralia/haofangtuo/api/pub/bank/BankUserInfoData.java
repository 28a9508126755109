/*
 * Plain holder for the real-name and ID-card strings of a bank identity check, with no parsing or
 * Parcel logic of its own.
 */
package com.fenralia.haofangtuo.api.pub.bank;

/**
 * 银行实名认证信息
 */
public class BankUserInfoData {
	
	/** 真实姓名 */
	private String sHfbChineseName;
	
	/** 身份证 */
	private String sIDCard;

	public String getsHfbChineseName() {
		return sHfbChineseName;
	}

	public void setsHfbChineseName(String sHfbChineseName) {
		this.sHfbChineseName = sHfbChineseName;
	}

	public String getsIDCard() {
		return sIDCard;
	}

	public void setsIDCard(String sIDCard) {
		this.sIDCard = sIDCard;
	}
	
}
