/*
 * Holds one page of FangShiBean records with its paging counters. iPageIndex, iPageSize and
 * iTotalNum are stored as given and never checked against the size of aList.
 */
package com.fenralia.api.entity.fangshijilu;

import java.util.ArrayList;

public class FangShiListDataBean {

	public ArrayList<FangShiBean> getaList() {
		return aList;
	}

	public int getiPageIndex() {
		return iPageIndex;
	}

	public int getiPageSize() {
		return iPageSize;
	}

	public int getiTotalNum() {
		return iTotalNum;
	}

	public void setaList(final ArrayList<FangShiBean> aList) {
		this.aList = aList;
	}

	public void setiPageIndex(final int iPageIndex) {
		this.iPageIndex = iPageIndex;
	}

	public void setiPageSize(final int iPageSize) {
		this.iPageSize = iPageSize;
	}

	public void setiTotalNum(final int iTotalNum) {
		this.iTotalNum = iTotalNum;
	}

	private int iPageIndex;

	private int iTotalNum;

	private int iPageSize;

	/**
	 * This is declared as a concrete ArrayList rather than a List, so setters must pass that type,
	 * and it is null until set.
	 */
	private ArrayList<FangShiBean> aList;
}
