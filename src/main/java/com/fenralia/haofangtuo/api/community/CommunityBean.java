/*
 * Holds one housing community's data: name, address, prices and their month-on-month change, deal
 * and listing counts, estate key/value pairs, images and location. fastjson fills it from JSON,
 * with @JSONField mapping the snake_case keys, and Parcel carries it between Android components.
 * writeToParcel flattens the fields, and CREATOR rebuilds an object through the private Parcel
 * constructor. That constructor must read the same values, in the same order and with the same
 * Parcel methods, as writeToParcel writes them.
 */
package com.fenralia.haofangtuo.api.community;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.house.KeyValueBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class CommunityBean extends BaseModel implements Parcelable{

	private String address;
	@JSONField(name = "xq_id")
	private int xqId;
	@JSONField(name = "xq_name")
	private String xqName;
	private int price;
	@JSONField(name = "price_unit")
	private String priceUnit;
	@JSONField(name = "increase_last_month")
	private String increaseLastMonth;
	private String area;
	private String board;
	private String description;
	@JSONField(name = "house_price_url")
	private String housePriceUrl;
	@JSONField(name = "deal_analyse_url")
	private String dealAnalyseUrl;
	@JSONField(name = "last_month_deal_amount")
	private int lastMonthDealAmount;
	private int iCommunityPrice;
	@JSONField(name = "board_price")
	private int boardPrice;
	@JSONField(name = "board_price_unit")
	private String boardPriceUnit;
	private String iCommunityPriceLastMonthThan;
	@JSONField(name = "board_price_last_month_than")
	private String boardPriceLastMonthThan;
	@JSONField(name = "esf_amount")
	private int esfAmount;
	@JSONField(name = "zf_amount")
	private int zfAmount;
	/**
	 * Travels through writeList/readArrayList, which write each element with writeValue.
	 * KeyValueBean must therefore be a type Parcel can write, or writeToParcel throws.
	 */
	private ArrayList<KeyValueBean> estate;
	private String link;
	private ListBaseBean<String> imgs;
	private GeoBean geo;

	public CommunityBean() {}

	/**
	 * Reads 24 slots in writeToParcel's exact order. Each read takes the next slot, so adding or
	 * moving a field on only one side shifts every later read, for example reading a string's
	 * length where an int was written.
	 */
	private CommunityBean(Parcel source) {
		xqId = source.readInt();
		xqName = source.readString();
		address = source.readString();
		price = source.readInt();
		priceUnit = source.readString();
		increaseLastMonth = source.readString();
		area = source.readString();
		board = source.readString();
		description = source.readString();
		housePriceUrl = source.readString();
		dealAnalyseUrl = source.readString();
		lastMonthDealAmount = source.readInt();
		iCommunityPrice = source.readInt();
		boardPrice = source.readInt();
		boardPriceUnit = source.readString();
		iCommunityPriceLastMonthThan = source.readString();
		boardPriceLastMonthThan = source.readString();
		esfAmount = source.readInt();
		zfAmount = source.readInt();
		// A null estate written by writeList comes back as null here, not as an empty list.
		estate = source.readArrayList(KeyValueBean.class.getClassLoader());
		link = source.readString();
		// Pairs with writeValue(imgs) and writeList of its images. A null imgs is written and read
		// back as null; ListBaseBean's own parcel leaves out the list, so it is set here.
		imgs = (ListBaseBean<String>) source.readValue(ListBaseBean.class.getClassLoader());
		// Read even when imgs is null, because writeToParcel always writes this list slot;
		// skipping it would make geo read the wrong bytes.
		ArrayList<String> imgList = source.readArrayList(String.class.getClassLoader());
		if (imgs != null) {
			imgs.setList(imgList);
		}
		// A null geo written by writeParcelable is read back as null.
		geo = source.readParcelable(GeoBean.class.getClassLoader());
	}

	public int getXqId() {
		return xqId;
	}

	public void setXqId(int xqId) {
		this.xqId = xqId;
	}

	public String getXqName() {
		return xqName;
	}

	public void setXqName(String xqName) {
		this.xqName = xqName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public String getIncreaseLastMonth() {
		return increaseLastMonth;
	}

	public void setIncreaseLastMonth(String increaseLastMonth) {
		this.increaseLastMonth = increaseLastMonth;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getBoard() {
		return board;
	}

	public void setBoard(String board) {
		this.board = board;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getHousePriceUrl() {
		return housePriceUrl;
	}

	public void setHousePriceUrl(String housePriceUrl) {
		this.housePriceUrl = housePriceUrl;
	}

	public String getDealAnalyseUrl() {
		return dealAnalyseUrl;
	}

	public void setDealAnalyseUrl(String dealAnalyseUrl) {
		this.dealAnalyseUrl = dealAnalyseUrl;
	}

	public int getLastMonthDealAmount() {
		return lastMonthDealAmount;
	}

	public void setLastMonthDealAmount(int lastMonthDealAmount) {
		this.lastMonthDealAmount = lastMonthDealAmount;
	}

	public int getiCommunityPrice() {
		return iCommunityPrice;
	}

	public void setiCommunityPrice(int iCommunityPrice) {
		this.iCommunityPrice = iCommunityPrice;
	}

	public int getBoardPrice() {
		return boardPrice;
	}

	public void setBoardPrice(int boardPrice) {
		this.boardPrice = boardPrice;
	}

	public String getBoardPriceUnit() {
		return boardPriceUnit;
	}

	public void setBoardPriceUnit(String boardPriceUnit) {
		this.boardPriceUnit = boardPriceUnit;
	}

	public String getiCommunityPriceLastMonthThan() {
		return iCommunityPriceLastMonthThan;
	}

	public void setiCommunityPriceLastMonthThan(String iCommunityPriceLastMonthThan) {
		this.iCommunityPriceLastMonthThan = iCommunityPriceLastMonthThan;
	}

	public String getBoardPriceLastMonthThan() {
		return boardPriceLastMonthThan;
	}

	public void setBoardPriceLastMonthThan(String boardPriceLastMonthThan) {
		this.boardPriceLastMonthThan = boardPriceLastMonthThan;
	}

	public int getEsfAmount() {
		return esfAmount;
	}

	public void setEsfAmount(int esfAmount) {
		this.esfAmount = esfAmount;
	}

	public int getZfAmount() {
		return zfAmount;
	}

	public void setZfAmount(int zfAmount) {
		this.zfAmount = zfAmount;
	}

	public ArrayList<KeyValueBean> getEstate() {
		return estate;
	}

	public void setEstate(ArrayList<KeyValueBean> estate) {
		this.estate = estate;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public ListBaseBean<String> getImgs() {
		return imgs;
	}

	public void setImgs(ListBaseBean<String> imgs) {
		this.imgs = imgs;
	}

	public GeoBean getGeo() {
		return geo;
	}

	public void setGeo(GeoBean geo) {
		this.geo = geo;
	}



	/**
	 * Android finds this field by the name CREATOR when unparcelling; it delegates to the private
	 * constructor, which keeps the read order in one place.
	 */
	public static final Parcelable.Creator<CommunityBean> CREATOR = new Parcelable.Creator<CommunityBean>() {
		public CommunityBean createFromParcel(Parcel source) {
			return new CommunityBean(source);
		}

		// Returns an array of the given size filled with nulls, as Parcel needs for typed arrays.
		public CommunityBean[] newArray(int size) {
			return new CommunityBean[size];
		}
	};

	@Override
	public int describeContents() {
		// Returns 0 because the flattened form is not marked as holding file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order of these writes is the contract the Parcel constructor reads against, and the
		// two must be changed together.
		dest.writeInt(xqId);
		dest.writeString(xqName);
		dest.writeString(address);
		dest.writeInt(price);
		dest.writeString(priceUnit);
		dest.writeString(increaseLastMonth);
		dest.writeString(area);
		dest.writeString(board);
		dest.writeString(description);
		dest.writeString(housePriceUrl);
		dest.writeString(dealAnalyseUrl);
		dest.writeInt(lastMonthDealAmount);
		dest.writeInt(iCommunityPrice);
		dest.writeInt(boardPrice);
		dest.writeString(boardPriceUnit);
		dest.writeString(iCommunityPriceLastMonthThan);
		dest.writeString(boardPriceLastMonthThan);
		dest.writeInt(esfAmount);
		dest.writeInt(zfAmount);
		dest.writeList(estate);
		dest.writeString(link);
		// imgs and its list go in as two slots, a value and then the list, which is null when imgs
		// is null, so the reader always finds both.
		dest.writeValue(imgs);
		dest.writeList(imgs == null ? null : imgs.getList());
		// Flag 0 writes geo as an ordinary value, not as a return value.
		dest.writeParcelable(geo, 0);
	}
}
