/*
 * Holds the details of one rental house and carries them through an Android Parcel. CREATOR
 * rebuilds an instance through the no-arg constructor and the setters, reading values in the order
 * writeToParcel writes them: the housing ID, fourteen strings, iCert and iCommunityID, the geo
 * parcelable, an optional transport section, an image count with its list, and marker-guarded tag
 * and attribute lists. aEstate, agent and suggest are not part of that layout, so a restored
 * instance has them null.
 */
package com.fenralia.api.entity.house;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.pub.BaseHouseDetailBean;
import com.fenralia.api.entity.pub.TrafficBean;

import java.util.ArrayList;
import com.fenralia.haofangtuo.api.house.AgentEntity;
import com.fenralia.haofangtuo.api.house.HouseItem;

/**
 * @Description 租房详情
 */
public class HouseZfDetailBean extends BaseHouseDetailBean implements Parcelable {

	/**
	 * Fields without a modifier are package-private, so other classes in this package can reach
	 * them directly and bypass the setters.
	 */
	int iCert;
	int iCommunityID;
	int iHousingID;
	String sPrice;
	String sPriceUnit;
	String sPayType;
	String sRentType;

	/**
	 * 房屋标签
	 */
	ArrayList<TagObject> aTag;
	String sAddress;
	String sArea;
	String sBoard;
	String sDescription;
	String sEstate;
	private ArrayList<HouseItem> aEstate;
	String sConfig;
	String sLink;
	String sHouseType;
	ListBaseBean<String> aImgs;
	ArrayList<HouseItem> aAttribute;
	private GeoBean geo;
	private TrafficBean transport;
	private AgentEntity agent;
	private ArrayList<HouseZfBean> suggest;
	String sImage;

	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator<HouseZfDetailBean> CREATOR = new Parcelable.Creator<HouseZfDetailBean>() {

		@Override
		public HouseZfDetailBean createFromParcel(Parcel in) {
			// Built through the public no-arg constructor and the setters rather than a Parcel
			// constructor, so every read here must line up one-for-one with a write in
			// writeToParcel.
			HouseZfDetailBean house = new HouseZfDetailBean();

			// 房屋编号
			house.setiHousingID(in.readInt());
			// 标题
			house.setsTitle(in.readString());
			// 地址
			house.setsAddress(in.readString());
			// 价格
			house.setsPrice(in.readString());
			// 价格单位
			house.setsPriceUnit(in.readString());

			// sArea, sBoard, sConfig, sDescription and sEstate follow the price unit in this exact
			// order, matching the writer.
			house.setsArea(in.readString());

			house.setsBoard(in.readString());
			house.setsConfig(in.readString());
			house.setsDescription(in.readString());
			house.setsEstate(in.readString());
			// 户型图片
			house.setsLink(in.readString());

			// sHouseType, sPayType, sRentType and sImage come after sLink, then the two ints;
			// moving any one read shifts all the reads after it.
			house.setsHouseType(in.readString());
			house.setsPayType(in.readString());
			house.setsRentType(in.readString());
			house.setsImage(in.readString());

			house.setiCert(in.readInt());

			house.setiCommunityID(in.readInt());

			// readParcelable returns null when a null geo was written, so a missing location comes
			// back as null.
			house.setGeo((GeoBean) in.readParcelable(GeoBean.class.getClassLoader()));
			// 交通: bus and subway follow a marker byte of 0x01
			if (in.readByte() == 0x01) {
				// TrafficBean(in) has to consume exactly the bus and subway strings that the
				// writer puts after the marker, or the image count below reads the wrong bytes.
				house.setTransport(new TrafficBean(in));
			}

			// 图片数量
			int iTotalNum = in.readInt();
			// A count of 0 means no list follows, so aImgs stays null. Example: a list of 3 with
			// iTotalNum 0 is written as 3 plus 3 strings and restored with iTotalNum 3; with
			// iTotalNum 10 it comes back as 10 with the same 3 pictures.
			if (iTotalNum != 0) {
				ListBaseBean<String> pic = new ListBaseBean<String>();
				pic.setiTotalNum(iTotalNum);

				ArrayList<String> pictures = new ArrayList<String>();
				in.readStringList(pictures);
				pic.setList(pictures);
				house.setaImgs(pic);
			}
			// A 0x01 followed by zero items restores an empty list, not null; any read skipped
			// here would misalign the attribute marker that is read next.
			if (in.readByte() == 0x01) {
				ArrayList<TagObject> tags = new ArrayList<TagObject>();
				in.readList(tags, TagObject.class.getClassLoader());
				house.setaTag(tags);
			} else {
				house.setaTag(null);
			}
			if (in.readByte() == 0x01) {
				ArrayList<HouseItem> attributes = new ArrayList<HouseItem>();
				// The class loader is used to load the class of each HouseItem element while the
				// list is read back.
				in.readList(attributes, HouseItem.class.getClassLoader());
				house.setaAttribute(attributes);
			} else {
				house.setaAttribute(null);
			}
			return house;
		}

		@Override
		public HouseZfDetailBean[] newArray(int size) {
			return new HouseZfDetailBean[size];
		}
	};

	/**
	 * Getters return stored references as they are; setters store them without copying or null
	 * checks.
	 */
	public AgentEntity getAgent() {
		return agent;
	}

	public GeoBean getGeo() {
		return geo;
	}

	public ArrayList<HouseZfBean> getSuggest() {
		return suggest;
	}

	public TrafficBean getTransport() {
		return transport;
	}

	public ArrayList<HouseItem> getaAttribute() {
		return aAttribute;
	}

	public ArrayList<HouseItem> getaEstate() {
		return aEstate;
	}

	public ListBaseBean<String> getaImgs() {
		return aImgs;
	}

	public ArrayList<TagObject> getaTag() {
		return aTag;
	}

	public int getiCert() {
		return iCert;
	}

	public int getiCommunityID() {
		return iCommunityID;
	}

	public int getiHousingID() {
		return iHousingID;
	}

	public String getsAddress() {
		return sAddress;
	}

	public String getsArea() {
		return sArea;
	}

	public String getsBoard() {
		return sBoard;
	}

	public String getsConfig() {
		return sConfig;
	}

	public String getsDescription() {
		return sDescription;
	}

	public String getsEstate() {
		return sEstate;
	}

	public String getsHouseType() {
		return sHouseType;
	}

	public String getsImage() {
		return sImage;
	}

	public String getsLink() {
		return sLink;
	}

	public String getsPayType() {
		return sPayType;
	}

	public String getsPrice() {
		return sPrice;
	}

	public String getsPriceUnit() {
		return sPriceUnit;
	}

	public String getsRentType() {
		return sRentType;
	}

	public String getsTitle() {
		return sTitle;
	}

	public void setAgent(AgentEntity agent) {
		this.agent = agent;
	}

	public void setGeo(GeoBean geo) {
		this.geo = geo;
	}

	public void setSuggest(ArrayList<HouseZfBean> suggest) {
		this.suggest = suggest;
	}

	public void setTransport(TrafficBean transport) {
		this.transport = transport;
	}

	public void setaAttribute(ArrayList<HouseItem> aAttribute) {
		this.aAttribute = aAttribute;
	}

	public void setaEstate(ArrayList<HouseItem> aEstate) {
		this.aEstate = aEstate;
	}

	public void setaImgs(ListBaseBean<String> aImgs) {
		this.aImgs = aImgs;
	}

	public void setaTag(ArrayList<TagObject> aTag) {
		this.aTag = aTag;
	}

	public void setiCert(int iCert) {
		this.iCert = iCert;
	}

	public void setiCommunityID(int iCommunityID) {
		this.iCommunityID = iCommunityID;
	}

	public void setiHousingID(int iHousingID) {
		this.iHousingID = iHousingID;
	}

	public void setsAddress(String sAddress) {
		this.sAddress = sAddress;
	}

	public void setsArea(String sArea) {
		this.sArea = sArea;
	}

	public void setsBoard(String sBoard) {
		this.sBoard = sBoard;
	}

	public void setsConfig(String sConfig) {
		this.sConfig = sConfig;
	}

	public void setsDescription(String sDescription) {
		this.sDescription = sDescription;
	}

	public void setsEstate(String sEstate) {
		this.sEstate = sEstate;
	}

	public void setsHouseType(String sHouseType) {
		this.sHouseType = sHouseType;
	}

	public void setsImage(String sImage) {
		this.sImage = sImage;
	}

	public void setsLink(String sLink) {
		this.sLink = sLink;
	}

	public void setsPayType(String sPayType) {
		this.sPayType = sPayType;
	}

	public void setsPrice(String sPrice) {
		this.sPrice = sPrice;
	}

	public void setsPriceUnit(String sPriceUnit) {
		this.sPriceUnit = sPriceUnit;
	}

	public void setsRentType(String sRentType) {
		this.sRentType = sRentType;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	@Override
	public String toString() {
		return "HouseZfDetailBean [iHousingID=" + iHousingID + ", sTitle="
				+ sTitle + ", iPrice=" + sPrice + ", sPriceUnit=" + sPriceUnit
				+ ", spayType=" + sPayType + ", srentType=" + sRentType
				+ ", shouseType=" + sHouseType + ", aAttribute=" + aAttribute
				+ ", sLink=" + sLink + ", sAddress=" + sAddress + ", sArea="
				+ sArea + ", sBoard=" + sBoard + ", sDescription="
				+ sDescription + ", sEstate=" + sEstate + ", aEstate="
				+ aEstate + ", aTag=" + aTag + ", sConfig=" + sConfig
				+ ", aImgs=" + aImgs + ", geo=" + geo + ", transport="
				+ transport + ", agent=" + agent + ", suggest=" + suggest
				+ ", CREATOR=" + CREATOR + iCert + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		// A Parcel carries no field names, so these writes must stay in step, one for one, with
		// the reads in createFromParcel.
		dest.writeInt(iHousingID);
		dest.writeString(sTitle);
		dest.writeString(sAddress);
		dest.writeString(sPrice);
		dest.writeString(sPriceUnit);
		dest.writeString(sArea);
		dest.writeString(sBoard);
		dest.writeString(sConfig);
		dest.writeString(sDescription);
		dest.writeString(sEstate);
		dest.writeString(sLink);

		dest.writeString(sHouseType);
		dest.writeString(sPayType);
		dest.writeString(sRentType);
		dest.writeString(sImage);
		dest.writeInt(iCert);
		dest.writeInt(iCommunityID);
		
		// writeParcelable records geo's class name ahead of its contents, so readParcelable can
		// rebuild it with GeoBean's class loader.
		dest.writeParcelable(geo, 0);
		// Bus and subway strings follow a marker byte, 0x01 when transport is present and 0x00
		// when it is not.
		if (transport != null) {
			dest.writeByte((byte) (0x01));
			dest.writeString(transport.getBus());
			dest.writeString(transport.getSubway());
		} else {
			dest.writeByte((byte) (0x00));
		}

		// The image count and list are written only when the list has at least one entry;
		// otherwise a count of 0 is written.
		if (aImgs != null && aImgs.getList() != null && aImgs.getList().size() > 0) {

			// The count sent is iTotalNum when it is non-zero and the list size otherwise; the
			// reader uses it both to decide whether a list follows and as the restored total.
			dest.writeInt(aImgs.getiTotalNum() != 0 ? aImgs.getiTotalNum() : aImgs.getList().size());
			dest.writeStringList(aImgs.getList());
		} else {
			// An empty list and a null aImgs both end up as a lone 0, so either one comes back as
			// a null aImgs.
			dest.writeInt(0);
		}

		// The marker byte separates a null list from an empty one; tags come first, as the
		// reader reads them.
		if (aTag == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(aTag);
		}
		if (aAttribute == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(aAttribute);
		}

	}

}
