/*
 * Holds one listing entry parsed from JSON and carries it between Android components as a
 * Parcelable. fastjson fills it through the setters, each annotated with the JSON key it reads,
 * and the field names do not always match those keys: "property" lands in sInsurance, "image" in
 * sUrl and "area" in sPropType. writeToParcel flattens the nineteen fields (five ints, fourteen
 * Strings) into a Parcel. The private Parcel constructor, reached only through CREATOR, reads them
 * back in the same order, so the two must change together.
 */
package com.fenralia.haofangtuo.api.foreignloupan;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class HftForeignLoupanBean extends BaseModel implements Parcelable {
	/**
	 * 不支持
	 */
	public final static int SURPPORT_NONE = 0;
	public final static int SURPPORT_HFD = 1;
	public final static int SURPPORT_HFB = 2;
	
	private int iHouseID;
	private String sName;
	private String sPrice;
	private String sPriceUnit;
	private String sRMBPrice;
	private String sRMBPriceUnit;
	private String sAddress;
	private String sLayoutDesc;
	private int iCountryID;
	private String sCountry;
	private int iCityID;
	private String sCity;
	private String sInsurance;
	private String sUrl;
	private int iPropTypeID;
	private String sPropType;
	/**分享链接*/
	private String sShareURL;
	private int iTagId;
	private String sTagContent;

	/**
	 * Leaves every int at 0 and every String null until the setters or the caller fill them.
	 */
	public HftForeignLoupanBean() {
		super();
	}
	/**
	 * Builds a minimal entry with only the id and name set; every other String stays null and
	 * every other int 0, so code reading price or location fields must expect null.
	 */
	public HftForeignLoupanBean(int id,String name){
		this.iHouseID = id;
		this.sName = name;
	}
	/**
	 * Reads in exactly the order writeToParcel wrote: one int, seven Strings, int, String, int,
	 * three Strings, int, two Strings, int, String. A Parcel carries no field tags, so one swapped
	 * or missing read shifts every later value into the wrong field.
	 */
	private HftForeignLoupanBean(Parcel in) {
		iHouseID = in.readInt();
		sName = in.readString();
		sPrice = in.readString();
		sPriceUnit = in.readString();
		sRMBPrice = in.readString();
		sRMBPriceUnit = in.readString();
		sAddress = in.readString();
		sLayoutDesc = in.readString();
		iCountryID = in.readInt();
		sCountry = in.readString();
		iCityID = in.readInt();
		sCity = in.readString();
		sInsurance = in.readString();
		sUrl = in.readString();
        iPropTypeID = in.readInt();
        sPropType = in.readString();
        sShareURL = in.readString();
		iTagId = in.readInt();
		sTagContent = in.readString();
	}

	public int getiHouseID() {
		return iHouseID;
	}
	/**
	 * fastjson binds the "house_id" key through this setter's annotation, not through the field
	 * name, so renaming the field or setter leaves the key mapping intact as long as the
	 * annotation stays.
	 */
	@JSONField(name = "house_id")
	public void setiHouseID(int iHouseID) {
		this.iHouseID = iHouseID;
	}
	public String getsName() {
		return sName;
	}
	@JSONField(name = "house_name")
	public void setsName(String sName) {
		this.sName = sName;
	}
	public String getsPrice() {
		return sPrice;
	}
	@JSONField(name = "price_id")
	public void setsPrice(String sPrice) {
		this.sPrice = sPrice;
	}
	public String getsPriceUnit() {
		return sPriceUnit;
	}
	@JSONField(name = "price_unit")
	public void setsPriceUnit(String sPriceUnit) {
		this.sPriceUnit = sPriceUnit;
	}
	public String getsRMBPrice() {
		return sRMBPrice;
	}
	@JSONField(name = "rmb_price_id")
	public void setsRMBPrice(String sRMBPrice) {
		this.sRMBPrice = sRMBPrice;
	}
	public String getsLayoutDesc() {
		return sLayoutDesc;
	}
	@JSONField(name = "layout")
	public void setsLayoutDesc(String sLayoutDesc) {
		this.sLayoutDesc = sLayoutDesc;
	}
	public String getsAddress() {
		return sAddress;
	}
	@JSONField(name = "address")
	public void setsAddress(String sAddress) {
		this.sAddress = sAddress;
	}
	public int getiCountryID() {
		return iCountryID;
	}
	@JSONField(name = "country_id")
	public void setiCountryID(int iCountryID) {
		this.iCountryID = iCountryID;
	}
	public String getsCountry() {
		return sCountry;
	}
	@JSONField(name = "country_name")
	public void setsCountry(String sCountry) {
		this.sCountry = sCountry;
	}
	public int getiCityID() {
		return iCityID;
	}
	@JSONField(name = "city_id")
	public void setiCityID(int iCityID) {
		this.iCityID = iCityID;
	}
	public String getsCity() {
		return sCity;
	}
	@JSONField(name = "city_name")
	public void setsCity(String sCity) {
		this.sCity = sCity;
	}
	public String getsInsurance() {
		return sInsurance;
	}
	/**
	 * The "property" key is stored here, so getsInsurance returns whatever arrives under
	 * "property".
	 */
	@JSONField(name = "property")
	public void setsInsurance(String sInsurance) {
		this.sInsurance = sInsurance;
	}
	public String getsUrl() {
		return sUrl;
	}
	/**
	 * The "image" key is stored in sUrl.
	 */
	@JSONField(name = "image")
	public void setsUrl(String sUrl) {
		this.sUrl = sUrl;
	}
	
	public String getsRMBPriceUnit() {
		return sRMBPriceUnit;
	}
	@JSONField(name = "rmb_price_unit")
	public void setsRMBPriceUnit(String sRMBPriceUnit) {
		this.sRMBPriceUnit = sRMBPriceUnit;
	}
	
	public String getsPropType() {
		return sPropType;
	}
	/**
	 * The "area" key fills sPropType, while iPropTypeID comes separately from "proptype_id".
	 */
	@JSONField(name = "area")
	public void setsPropType(String sPropType) {
		this.sPropType = sPropType;
	}
	
	public int getiPropTypeID() {
		return iPropTypeID;
	}
	@JSONField(name = "proptype_id")
	public void setiPropTypeID(int iPropTypeID) {
		this.iPropTypeID = iPropTypeID;
	}
	public String getsShareURL() {
		return sShareURL;
	}
	/**
	 * The "touchweb_url" key fills sShareURL.
	 */
	@JSONField(name = "touchweb_url")
	public void setsShareURL(String sShareURL) {
		this.sShareURL = sShareURL;
	}
	public String getsTagContent() {
		return sTagContent;
	}
	@JSONField(name = "tag_content")
	public void setsTagContent(String sTagContent) {
		this.sTagContent = sTagContent;
	}
	public int getiTagId() {
		return iTagId;
	}
	@JSONField(name = "tag_id")
	public void setiTagId(int iTagId) {
		this.iTagId = iTagId;
	}
	/**
	 * 0 means the flattened form contains no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(iHouseID);
		dest.writeString(sName);
		dest.writeString(sPrice);
		dest.writeString(sPriceUnit);
		dest.writeString(sRMBPrice);
		dest.writeString(sRMBPriceUnit);
		dest.writeString(sAddress);
		dest.writeString(sLayoutDesc);
		dest.writeInt(iCountryID);
		dest.writeString(sCountry);
		dest.writeInt(iCityID);
		dest.writeString(sCity);
		dest.writeString(sInsurance);
		dest.writeString(sUrl);
		dest.writeInt(iPropTypeID);
		dest.writeString(sPropType);
		dest.writeString(sShareURL);
		dest.writeInt(iTagId);
		dest.writeString(sTagContent);
	}
	/**
	 * Android looks up this public static final field by the name CREATOR to rebuild instances
	 * from a Parcel; it is the only caller of the private Parcel constructor.
	 */
	public static final Parcelable.Creator<HftForeignLoupanBean> CREATOR = new Creator<HftForeignLoupanBean>() {
		
		@Override
		public HftForeignLoupanBean[] newArray(int size) {
			return new HftForeignLoupanBean[size];
		}
		
		@Override
		public HftForeignLoupanBean createFromParcel(Parcel source) {
			return new HftForeignLoupanBean(source);
		}
	};
}
