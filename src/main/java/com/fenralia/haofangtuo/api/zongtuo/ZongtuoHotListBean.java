/*
 * Holds one listing entry for display: name and id, cover image, address, area and block, a
 * distance text, coordinates, average price with its unit, house-type labels, an image tag title
 * and two URLs. It is a mutable bean built on BaseBean, and every accessor reads or writes its
 * field directly, with no validation and no defaults beyond Java's own.
 */
package com.fenralia.haofangtuo.api.zongtuo;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class ZongtuoHotListBean extends BaseBean{

	private String sShareURL;
	/**
	 * An unset price stays 0, so a missing price looks the same here as a zero one.
	 */
	private int price;// : int 均价
	private String priceUnit;// ：String 单位

	private String address;
	private String area;
	private String block;
	/**
	 * Held as text rather than a number, so sorting or comparing by distance would first need
	 * parsing.
	 */
	private String distance;
	private ArrayList<String> houseTypeLabels;
	private String imgTagTitle;
	/**
	 * Latitude and longitude default to 0.0 when unset, which is a real coordinate and not a
	 * marker for absence.
	 */
	private double latitude;
	private double longitude;
	private int lpId;
	private String lpImgURL;
	private String lpName;
	private String sUrl;
	
	
	public String getAddress() {
		return address;
	}
	public String getArea() {
		return area;
	}
	public String getBlock() {
		return block;
	}
	public String getDistance() {
		return distance;
	}
	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this bean; it is
	 * null if never set.
	 */
	public ArrayList<String> getHouseTypeLabels() {
		return houseTypeLabels;
	}
	public String getImgTagTitle() {
		return imgTagTitle;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public int getLpId() {
		return lpId;
	}
	public String getLpImgURL() {
		return lpImgURL;
	}
	public String getLpName() {
		return lpName;
	}
	public int getPrice() {
		return price;
	}
	public String getPriceUnit() {
		return priceUnit;
	}
	public String getsShareURL() {
		return sShareURL;
	}
	public String getsUrl() {
		return sUrl;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setBlock(String block) {
		this.block = block;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public void setHouseTypeLabels(ArrayList<String> houseTypeLabels) {
		this.houseTypeLabels = houseTypeLabels;
	}
	public void setImgTagTitle(String imgTagTitle) {
		this.imgTagTitle = imgTagTitle;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public void setLpId(int lpId) {
		this.lpId = lpId;
	}
	public void setLpImgURL(String lpImgURL) {
		this.lpImgURL = lpImgURL;
	}
	public void setLpName(String lpName) {
		this.lpName = lpName;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}
	public void setsShareURL(String sShareURL) {
		this.sShareURL = sShareURL;
	}
	public void setsUrl(String sUrl) {
		this.sUrl = sUrl;
	}
	
	
}
