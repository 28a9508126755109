/*
 * Response packet with sign, platformId and needRec as strings and needRecGold as an int that
 * reads 0 until set; the last three match the fields of TotalScoreEntity.platform.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

public class UserAblePacket extends BaseReceivePacket {

	private String sign;
	private String platformId;
	private String needRec;
	private int needRecGold;
	
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getPlatformId() {
		return platformId;
	}
	public void setPlatformId(String platformId) {
		this.platformId = platformId;
	}
	public String getNeedRec() {
		return needRec;
	}
	public void setNeedRec(String needRec) {
		this.needRec = needRec;
	}
	public int getNeedRecGold() {
		return needRecGold;
	}
	public void setNeedRecGold(int needRecGold) {
		this.needRecGold = needRecGold;
	}
	
	
	
	
}
