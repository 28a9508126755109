/*
 * Response packet with four strings, pkArea, rankArea and the pk and rank image values, each
 * stored and returned as is with no defaults, so a field that is never set reads null.
 */
package com.pingan.live.model;

import com.pingan.jar.http.BaseReceivePacket;

public class SubPkPacket extends BaseReceivePacket {

	private String pkArea;
	private String rankArea;
	
	private String pkImg; //pk尺寸 图片
	private String rankImg; //榜单图片
	
	public String getPkArea() {
		return pkArea;
	}
	public void setPkArea(String pkArea) {
		this.pkArea = pkArea;
	}
	public String getRankArea() {
		return rankArea;
	}
	public void setRankArea(String rankArea) {
		this.rankArea = rankArea;
	}
	public String getPkImg() {
		return pkImg;
	}
	public void setPkImg(String pkImg) {
		this.pkImg = pkImg;
	}
	public String getRankImg() {
		return rankImg;
	}
	public void setRankImg(String rankImg) {
		this.rankImg = rankImg;
	} 
	
	
}
