/*
 * Plain data holder, without Parcelable support, for a paged list response. It holds the tour
 * list, a recommended property list, a phone number, and paging values for total records, page
 * number and rows per page. Each list getter returns the stored list itself, so changes made
 * through it affect this object.
 */
package com.fenralia.api.entity.kanfangtuan;

import java.util.ArrayList;

public class KanFangTuanListDataBean {
	private ArrayList<KanFangTuanBean> list;//看房团列表
	private ArrayList<KftSimpleLoupanBean> recommend;//楼盘推荐列表
	private String sTel; //楼盘电话
	private int iTotal; // 返回记录数
	private int iPage; // 返回页码数
	private int iRows; // 每页数量
	public ArrayList<KanFangTuanBean> getList() {
		return list;
	}
	public ArrayList<KftSimpleLoupanBean> getRecommend() {
		return recommend;
	}
	public int getiPage() {
		return iPage;
	}
	public int getiRows() {
		return iRows;
	}
	public int getiTotal() {
		return iTotal;
	}
	public String getsTel() {
		return sTel;
	}
	public void setList(ArrayList<KanFangTuanBean> list) {
		this.list = list;
	}
	public void setRecommend(ArrayList<KftSimpleLoupanBean> recommend) {
		this.recommend = recommend;
	}
	public void setiPage(int iPage) {
		this.iPage = iPage;
	}
	public void setiRows(int iRows) {
		this.iRows = iRows;
	}
	public void setiTotal(int iTotal) {
		this.iTotal = iTotal;
	}
	public void setsTel(String sTel) {
		this.sTel = sTel;
	}
	
	
}
