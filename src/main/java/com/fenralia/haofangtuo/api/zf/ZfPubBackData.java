/*
 * Pairs an int, iCreated, with one ZfPubDataBean listing on top of BaseData; its accessors only
 * store and return the two values, without checks.
 */
package com.fenralia.haofangtuo.api.zf;

import com.fenralia.haofangtuo.base.BaseData;

/**
 * Entity - 租房发布返回的数据Bean
 */
public class ZfPubBackData extends BaseData {
	private int iCreated;
	private ZfPubDataBean oLoupan;
	
	public int getiCreated() {
		return iCreated;
	}
	public ZfPubDataBean getoLoupan() {
		return oLoupan;
	}
	public void setiCreated(int iCreated) {
		this.iCreated = iCreated;
	}
	public void setoLoupan(ZfPubDataBean oLoupan) {
		this.oLoupan = oLoupan;
	}
	
}
