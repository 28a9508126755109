/*
 * Carries the full detail of one rental listing: ids, text fields for title, price, area, address
 * and descriptions, attribute and tag lists, images, location, transport, agent and suggested
 * listings. Fields are filled through setters and read through getters. The bean moves between
 * components as a Parcelable: writeToParcel writes a fixed sequence, and CREATOR reads it back in
 * the same order, using the same marker bytes and counts to decide which optional blocks follow.
 */
package com.fenralia.haofangtuo.api.house;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.api.GeoBean;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.haofangtuo.api.pub.BaseHouseDetailBean;
import com.fenralia.api.entity.pub.TrafficBean;

import java.util.ArrayList;

/**
 * Detail view of a rental listing. createFromParcel restores only some of the fields: agent,
 * aEstate and suggest are always left null there.
 */
public class HouseZfDetailBean  extends BaseHouseDetailBean implements Parcelable{
	/**
	 * int 房源ID
	 */
	private int iHousingID;
	/**
	 * string 标题
	 */
	private String sTitle;
	/**
	 * string 租金
	 */
	private String sPrice;
	/**
	 * string 价格单位
	 */
	private String sPriceUnit;
	/**
	 * string 付款方式
	 */
	private String sPayType;
	/**
	 * string 租用类型
	 */
	private String sRentType;
	/**
	 * string 房屋类型
	 */
	private String sHouseType;
	/**
	 * array {"title":"朝向","val":"南北"} 楼层、装修、朝向等属性数据
	 */
	private ArrayList<HouseItem> aAttribute;
	/**
	 * string 详情地址
	 */
	private String sLink;
	/**
	 * string 房屋地址
	 */
	private String sAddress;
	/**
	 * string 面积
	 */
	private String sArea;
	/**
	 * string 户型描述
	 */
	private String sBoard;
	/**
	 * string 描述
	 */
	private String sDescription;
	/**
	 * string 所属小区
	 */
	private String sEstate;
	
	private AgentEntity agent;
	
	private ArrayList<HouseItem> aEstate;
	/**
	 * 小区标签
	 */
	private ArrayList<TagObject> aTag;
	
	/**
	 * array [{"title":"空调","val":"1"}, {"title":"洗衣机","val":"0"},...]配套设施
	 */
	/***int  是否认证
	 */
	private int iCert;
	/***int  小区id
	 */
	private int iCommunityID;
	/**
	 * string 图片地址
	 */
	private String sImage;
	private String sConfig;
	/**其他房源*/
	private ArrayList<HouseZfBean> suggest;
	/**
	 * Holds the image links and a total count. After a parcel round trip, a null or empty list
	 * comes back as a null aImgs, and a total of 0 is replaced by the list size. This differs from
	 * the tag and attribute lists, where an empty list stays empty.
	 */
	private ListBaseBean<String> aImgs;
	
	/**
	 * Written with writeParcelable, so a null geo is allowed and comes back as null through
	 * readParcelable with GeoBean's class loader.
	 */
	private GeoBean geo;
	
	private TrafficBean transport;
	
	/**
	 * Android calls createFromParcel to rebuild a bean and newArray to size arrays of them.
	 * Optional blocks are read only when their marker byte is 1; any other marker value means the
	 * block is absent.
	 */
	public static final Parcelable.Creator<HouseZfDetailBean> CREATOR = new Parcelable.Creator<HouseZfDetailBean>() {  
        public HouseZfDetailBean createFromParcel(Parcel source) { 
        	// Uses the no-arg constructor and assigns fields directly. Each read below must match
        	// writeToParcel's order: one int, fourteen strings, two ints, geo, the transport
        	// block, the image block, then the tag and attribute blocks.
        	HouseZfDetailBean detailBean = new HouseZfDetailBean();
        	detailBean.iHousingID = source.readInt();
        	detailBean.sTitle = source.readString();
        	detailBean.sAddress = source.readString();
        	detailBean.sPrice = source.readString();
        	detailBean.sPriceUnit = source.readString();
        	detailBean.sArea = source.readString();
        	detailBean.sBoard = source.readString();
        	detailBean.sConfig = source.readString();
        	detailBean.sDescription = source.readString();
        	detailBean.sEstate = source.readString();
        	detailBean.sLink = source.readString();
        	detailBean.sHouseType = source.readString();
        	detailBean.sPayType = source.readString();
        	detailBean.sRentType = source.readString();
        	detailBean.sImage = source.readString();
        	detailBean.iCert = source.readInt();
        	detailBean.iCommunityID = source.readInt();
        	detailBean.geo = source.readParcelable(GeoBean.class.getClassLoader());
        	// Bus and subway follow only a marker byte of 1.
        	if (source.readByte() == 1) {
        		// The TrafficBean Parcel constructor has to consume exactly the bus and subway
        		// strings that writeToParcel wrote after the marker, or every later read shifts.
        		detailBean.transport = new TrafficBean(source);
        	}
        	// A count of 0 means no strings follow and aImgs stays null. Otherwise the count
        	// becomes iTotalNum and the string list is read. For example, a writer with a total of
        	// 0 and three links sends 3, so the rebuilt bean reports a total of 3.
        	int nImgTotal = source.readInt();
        	if (nImgTotal != 0) {
        		ListBaseBean<String> baseBean = new ListBaseBean<String>();
        		baseBean.setiTotalNum(nImgTotal);
        		ArrayList<String> list = new ArrayList<String>();
        		source.readStringList(list);
        		baseBean.setList(list);
        		detailBean.aImgs = baseBean;
			}
        	// Only a marker of 1 is followed by list data. The class loader of TagObject is needed
        	// to re-create the elements.
        	if (source.readByte() == 0x01) {  
            	detailBean.aTag = new ArrayList<TagObject>();  
            	source.readList(detailBean.aTag, TagObject.class.getClassLoader());  
            } else{
            	detailBean.aTag = null; 
            }  
        	// Attributes are read after tags, matching the writer. Swapping these two blocks on
        	// one side only would hand tag data to aAttribute.
        	if (source.readByte() == 0x01) {  
            	detailBean.aAttribute = new ArrayList<HouseItem>();  
            	source.readList(detailBean.aAttribute, HouseItem.class.getClassLoader());  
            } else{
            	detailBean.aAttribute = null; 
            }  
			return detailBean;
        }  
        public HouseZfDetailBean[] newArray(int size) {  
            return new HouseZfDetailBean[size];  
        }  
    }; 

	@Override
	public int describeContents() {
		return 0;
	}
	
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
		return "HouseZfDetailBean [iHousingID=" + iHousingID + ", sTitle=" + sTitle + ", iPrice=" + sPrice
				+ ", sPriceUnit=" + sPriceUnit + ", spayType=" + sPayType + ", srentType="
				+ sRentType + ", shouseType=" + sHouseType + ", aAttribute="
				+ aAttribute + ", sLink=" + sLink + ", sAddress=" + sAddress
				+ ", sArea=" + sArea + ", sBoard=" + sBoard
				+ ", sDescription=" + sDescription + ", sEstate=" + sEstate + ", aEstate=" + aEstate
				+ ", aTag=" + aTag + ", sConfig=" + sConfig + ", aImgs="
				+ aImgs + ", geo=" + geo + ", transport=" + transport
				+ ", agent=" + agent + ", suggest=" + suggest + ", CREATOR=" + CREATOR 
				+iCert+"]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each value here has a fixed position that CREATOR reads back. Adding a field means
		// adding its read at the same spot there.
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
		// A flags value of 0 passes no write options. A null geo is written by writeParcelable as
		// a null entry and read back as null.
		dest.writeParcelable(geo, 0);
		// Bus and subway strings are written only when transport is non-null, after a marker
		// byte of 1; a null transport writes a marker byte of 0 alone.
		if (transport != null) {
			dest.writeByte((byte) 1);
			dest.writeString(transport.getBus());
			dest.writeString(transport.getSubway());
		} else {
			dest.writeByte((byte) 0);
		}
		// The image block is written only for a non-null, non-empty list, and then it writes the
		// total before the strings. A null or empty list writes a zero count alone.
		if (aImgs != null && aImgs.getList() != null && aImgs.getList().size() > 0) {
			// A total of 0 falls back to the list size: a total of 0 with 3 links writes 3, while
			// a total of 40 with 10 links writes 40. The reader uses this value only as iTotalNum
			// and the non-zero signal, because writeStringList stores its own length for
			// readStringList.
			dest.writeInt(aImgs.getiTotalNum() != 0 ? aImgs.getiTotalNum() : aImgs.getList().size());
			dest.writeStringList(aImgs.getList());
		} else {
			dest.writeInt(0);
		}
		
		// Tags come first, then attributes, as the reader reads them. A marker byte of 0 means
		// null and nothing follows; 1 means writeList data follows. This keeps a null tag list
		// distinct from an empty one.
		if (aTag == null) {  
            dest.writeByte((byte) 0);  
        } else {  
            dest.writeByte((byte) 1);  
            // writeList writes each element by its runtime type, so TagObject and, below,
            // HouseItem values must be types Parcel can write.
            dest.writeList(aTag);  
        }  
		
		// Same marker scheme for the attribute list: 0 for null, 1 followed by the list.
		if (aAttribute == null) {  
            dest.writeByte((byte) 0);  
        } else {  
            dest.writeByte((byte) 1);  
            dest.writeList(aAttribute);  
        } 
	}

}
