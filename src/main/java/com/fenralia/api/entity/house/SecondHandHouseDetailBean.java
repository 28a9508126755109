/*
 * Holds the detail record of one second-hand house listing and copies it across an Android Parcel.
 * The record covers price, area, location, images, agents, tags, related listings and comments.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * the Creator in CREATOR, reads them back in that same order, so the two must always change
 * together. Nested objects go through writeValue/readValue, while each list is preceded by a
 * presence byte so that a null list comes back as null rather than empty.
 */
package com.fenralia.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.pub.BaseHouseDetailBean;
import com.fenralia.api.entity.pub.TrafficBean;
import com.fenralia.api.entity.robhouse.AllAgent;
import com.fenralia.api.entity.robhouse.CommentInfo;

import java.util.ArrayList;
import com.fenralia.haofangtuo.api.house.AgentEntity;
import com.fenralia.haofangtuo.api.house.HouseItem;

public class SecondHandHouseDetailBean extends BaseHouseDetailBean implements
		Parcelable {
	private int housing_id;
	private String sEstate;
	private String name;
	private String title;
	private int totalprice;
	private String totalunit;
	private int unit_price;
	private String priceunit;
	private String house_type;
	private String sArea; // 面积
	private String sBoard;// 朝向
	private int iCert;
	private int iCommunityID;// 小区ID
	private String sDescription; // 房子描述
	private int iWatched;// 是否被关注
	private ArrayList<HouseItem> aEstate;
	private ArrayList<TagObject> aTag;
	private String address;
	private String link;
	private GeoBean geo;
	private ListBaseBean<String> imgs; // 多个图片
	private TrafficBean transport;
	private AgentEntity agent; //关注人
	private AllAgent allAgent; // 所有抢房的人
	private AgentEntity watchAgent;// 代客的人
	// 该房子相关的房子
	private ArrayList<HouseOldfBean> suggest;
	// 属性
	private ArrayList<HouseItem> attribute;
	// 评论
	private ArrayList<CommentInfo> aCommentList;

	/**
	 * Leaves every field at its default, 0 for ints and null for references, until the setters
	 * fill it.
	 */
	public SecondHandHouseDetailBean() {
	}

	/**
	 * Rebuilds a bean from a Parcel written by writeToParcel. A Parcel carries no field names, so
	 * each read must match the write at the same position in type and order; one misplaced read
	 * shifts every later value.
	 */
	protected SecondHandHouseDetailBean(Parcel in) {
		this.housing_id = in.readInt();
		this.sEstate = in.readString();
		this.name = in.readString();
		this.title = in.readString();
		this.totalprice = in.readInt();
		this.totalunit = in.readString();
		this.unit_price = in.readInt();
		this.priceunit = in.readString();
		this.house_type = in.readString();
		this.sArea = in.readString();
		this.sBoard = in.readString();
		this.iCert = in.readInt();
		this.iCommunityID = in.readInt();
		this.sDescription = in.readString();
		this.iWatched = in.readInt();
		this.address = in.readString();
		this.link = in.readString();
		// readValue gives back null when writeValue wrote null, so any of these six references may
		// be null; the class loader lets the Parcel resolve the concrete class recorded in the
		// stream.
		this.geo = (GeoBean) in.readValue(GeoBean.class.getClassLoader());
		// The generic type argument is not checked at runtime, so this cast only checks that the
		// value is a ListBaseBean.
		this.imgs = (ListBaseBean<String>) in.readValue(ListBaseBean.class.getClassLoader());
		this.transport = (TrafficBean) in.readValue(TrafficBean.class
				.getClassLoader());
		this.agent = (AgentEntity) in.readValue(AgentEntity.class
				.getClassLoader());
		this.allAgent = (AllAgent) in.readValue(AllAgent.class.getClassLoader());
		this.watchAgent = (AgentEntity) in.readValue(AgentEntity.class
				.getClassLoader());
		
		// A byte of 0x01 means a list follows, and any other value leaves the field null. The five
		// lists come in the order aEstate, suggest, attribute, aTag, aCommentList, which matches
		// the write side.
		if (in.readByte() == 0x01) {
			aEstate = new ArrayList<HouseItem>();
			// readList appends into the list it is given, so a fresh empty list has to be created
			// first.
			in.readList(aEstate, HouseItem.class.getClassLoader());
		} else {
			aEstate = null;
		}
		
		if (in.readByte() == 0x01) {
			suggest = new ArrayList<HouseOldfBean>();
			in.readList(suggest, SecondHandHouseDetailBean.class
					.getClassLoader());
		} else {
			suggest = null;
		}

		if (in.readByte() == 0x01) {
			attribute = new ArrayList<HouseItem>();
			in.readList(attribute, HouseItem.class.getClassLoader());
		} else {
			attribute = null;
		}
		
		if (in.readByte() == 0x01) {
			aTag = new ArrayList<TagObject>();
			in.readList(aTag, TagObject.class.getClassLoader());
		} else {
			aTag = null;
		}
		
		if (in.readByte() == 0x01) {
			aCommentList = new ArrayList<CommentInfo>();
			in.readList(aCommentList, CommentInfo.class.getClassLoader());
		} else {
			aCommentList = null;
		}
	}

	public String getAddress() {
		return address;
	}

	public AgentEntity getAgent() {
		return agent;
	}
	
	public AllAgent getAllAgent(){
		return allAgent;
	}

	/**
	 * Returns the bean's own list rather than a copy, so changes made by the caller show up in the
	 * bean; it may be null.
	 */
	public ArrayList<HouseItem> getAttribute() {
		return attribute;
	}

	public GeoBean getGeo() {
		return geo;
	}

	public String getHouse_type() {
		return house_type;
	}

	public int getHousing_id() {
		return housing_id;
	}

	public ListBaseBean<String> getImgs() {
		return imgs;
	}

	public String getLink() {
		return link;
	}

	public String getName() {
		return name;
	}

	public String getPriceunit() {
		return priceunit;
	}

	public ArrayList<HouseOldfBean> getSuggest() {
		return suggest;
	}

	public String getTitle() {
		return title;
	}

	public int getTotalprice() {
		return totalprice;
	}

	public String getTotalunit() {
		return totalunit;
	}

	public TrafficBean getTransport() {
		return transport;
	}

	public int getUnit_price() {
		return unit_price;
	}

	public AgentEntity getWatchAgent() {
		return watchAgent;
	}

	public ArrayList<CommentInfo> getaCommentList() {
		return aCommentList;
	}

	public ArrayList<HouseItem> getaEstate() {
		return aEstate;
	}
	
	public ArrayList<TagObject> getaTag(){
		return aTag;
	}

	public int getiCert() {
		return iCert;
	}

	public int getiCommunityID() {
		return iCommunityID;
	}

	public int getiWatched() {
		return iWatched;
	}

	public String getsArea() {
		return sArea;
	}

	public String getsBoard() {
		return sBoard;
	}

	public String getsDescription() {
		return sDescription;
	}

	public String getsEstate() {
		return sEstate;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAgent(AgentEntity agent) {
		this.agent = agent;
	}
	
	public void setAllAgent(AllAgent allAgent){
		this.allAgent = allAgent;
	}

	public void setAttribute(ArrayList<HouseItem> attribute) {
		this.attribute = attribute;
	}

	public void setGeo(GeoBean geo) {
		this.geo = geo;
	}

	public void setHouse_type(String house_type) {
		this.house_type = house_type;
	}

	public void setHousing_id(int housing_id) {
		this.housing_id = housing_id;
	}

	public void setImgs(ListBaseBean<String> imgs) {
		this.imgs = imgs;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPriceunit(String priceunit) {
		this.priceunit = priceunit;
	}

	public void setSuggest(ArrayList<HouseOldfBean> suggest) {
		this.suggest = suggest;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTotalprice(int totalprice) {
		this.totalprice = totalprice;
	}

	public void setTotalunit(String totalunit) {
		this.totalunit = totalunit;
	}

	public void setTransport(TrafficBean transport) {
		this.transport = transport;
	}

	public void setUnit_price(int unit_price) {
		this.unit_price = unit_price;
	}

	public void setWatchAgent(AgentEntity watchAgent) {
		this.watchAgent = watchAgent;
	}

	public void setaCommentList(ArrayList<CommentInfo> aCommentList) {
		this.aCommentList = aCommentList;
	}

	public void setaEstate(ArrayList<HouseItem> aEstate) {
		this.aEstate = aEstate;
	}
	
	public void setaTag(ArrayList<TagObject> aTag){
		this.aTag = aTag;
	}

	public void setiCert(int iCert) {
		this.iCert = iCert;
	}

	public void setiCommunityID(int iCommunityID) {
		this.iCommunityID = iCommunityID;
	}

	public void setiWatched(int iWatched) {
		this.iWatched = iWatched;
	}

	public void setsArea(String sArea) {
		this.sArea = sArea;
	}

	public void setsBoard(String sBoard) {
		this.sBoard = sBoard;
	}

	public void setsDescription(String sDescription) {
		this.sDescription = sDescription;
	}

	public void setsEstate(String sEstate) {
		this.sEstate = sEstate;
	}

	/**
	 * Android looks up a public static field with exactly this name when unparceling. Here it
	 * delegates to SecondHandHouseDetailBeanCreator, which calls the Parcel constructor.
	 */
	public static final Parcelable.Creator<SecondHandHouseDetailBean> CREATOR = new SecondHandHouseDetailBeanCreator();

	/**
	 * Returns 0 because nothing written to the parcel is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public String toString() {
		// Covers only part of the state. house_type, sArea, sBoard, iCert, iCommunityID,
		// sDescription, iWatched, allAgent, watchAgent and aCommentList do not appear in the text.
		return "SecondHandHouseDetailBean [housing_id=" + housing_id
				+ ", sEstate=" + sEstate + ", name=" + name + ", title="
				+ title + ", totalprice=" + totalprice + ", totalunit="
				+ totalunit + ", unit_price=" + unit_price + ", priceunit="
				+ priceunit + ", aEstate=" + aEstate + ", aTag=" + aTag 
				+ ", address=" + address + ", link=" + link
				+ ", geo=" + geo + ", imgs=" + imgs + ", transport="
				+ transport + ", agent=" + agent + ", suggest=" + suggest
				+ ", attribute=" + attribute + "]";
	}

	/**
	 * Writes the ints and strings first, then the six nested objects, then the five lists; flags
	 * is ignored. A new field must be added at the same position here and in the Parcel
	 * constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(housing_id);
		dest.writeString(sEstate);
		dest.writeString(name);
		dest.writeString(title);
		dest.writeInt(totalprice);
		dest.writeString(totalunit);
		dest.writeInt(unit_price);
		dest.writeString(priceunit);
		dest.writeString(house_type);
		dest.writeString(sArea);
		dest.writeString(sBoard);
		dest.writeInt(iCert);
		dest.writeInt(iCommunityID);
		dest.writeString(sDescription);
		dest.writeInt(iWatched);
		dest.writeString(address);
		dest.writeString(link);
		// writeValue records a type tag ahead of each object and writes a null as its own tag, so
		// these fields need no presence byte.
		dest.writeValue(geo);
		dest.writeValue(imgs);
		dest.writeValue(transport);
		dest.writeValue(agent);
		dest.writeValue(allAgent);
		dest.writeValue(watchAgent);
		
		// For example, a null aEstate writes only 0x00 and reads back as null. An empty list
		// writes 0x01 and then a zero count, and reads back as an empty list, so null and empty
		// stay distinct.
		if (aEstate == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(aEstate);
		}
		
		if (suggest == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(suggest);
		}
		
		if (attribute == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(attribute);
		}
		
		
		if (aTag == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(aTag);
		}
		
		if (aCommentList == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(aCommentList);
		}
	}

}
