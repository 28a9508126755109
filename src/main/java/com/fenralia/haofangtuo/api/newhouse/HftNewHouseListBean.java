/*
 * Describes one new-house listing as parsed from JSON by fastjson and passed between Android
 * components as a Parcelable. It covers the project id, city and country, region and block, image,
 * name, price and unit, address, detail and share links, opening time, commission, tags, counters
 * and marketing texts. @JSONField annotations tie server keys such as loupan_id or price_unit to
 * fields with other Java names. The Parcel constructor and writeToParcel handle all forty fields
 * in one shared order, which CREATOR relies on. A new field has to be added to both methods at the
 * same position.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class HftNewHouseListBean extends BaseModel implements Parcelable {

    /**
     * fastjson reads the JSON key city_id into cityId, and this annotation is what binds the two
     * names. The order of declarations here differs from the parcel order, which is set only by
     * the constructor and writeToParcel.
     */
    @JSONField(name = "city_id")
    private int cityId;
    @JSONField(name = "city_name")
    private String cityName;
    private int country_id;
    /**
     * The key named here equals the field name, as it does for group and layout. The annotation
     * pins the key, so renaming the field would not change what is read.
     */
    @JSONField(name = "region_plate")
    private String region_plate;
    @JSONField(name = "group")
    private String group;

    private String area;

    //户型格式 一室 - 三室
    @JSONField(name = "layout")
    private String layout;
    @JSONField(name = "address")
    private String sAddress;

    //销售状态
    private String tag_content;
    private String discountDesc;
    private String proptype;
    private int is_recommend;
    private String rmb_price_id;
    private String rmb_price_unit;

    private int rule_flag;

    /**
     * The listing's integer id comes from the key loupan_id. It is the first value in the parcel.
     */
    @JSONField(name = "loupan_id")
    private int iLoupanID;
    @JSONField(name = "region")
    private String sRegion;
    @JSONField(name = "block")
    private String sBlock;
    /**
     * The keys image, comm_name, price and price_unit fill sImage, sCommName, sPrice and
     * sPriceUnit. Price and unit stay strings, so no number parsing happens in this class.
     */
    @JSONField(name = "image")
    private String sImage;
    @JSONField(name = "comm_name")
    private String sCommName;
    @JSONField(name = "price")
    private String sPrice;
    @JSONField(name = "price_unit")
    private String sPriceUnit;
    @JSONField(name = "loupan_detail_url")
    private String sLoupanDetailUrl;
    /**
     * Two share links are kept apart: loupan_share_url fills sShareURL while share_url fills
     * shareUrl. Each has its own getter and its own slot in the parcel.
     */
    @JSONField(name = "loupan_share_url")
    private String sShareURL;
    @JSONField(name = "share_desc")
    private String sShareDesc;
    @JSONField(name = "share_url")
    private String shareUrl;
    @JSONField(name = "open_time")
    private String openTime;
    @JSONField(name = "commission")
    private String sLoupanCommission;
    /**
     * Filled from the key louPan_label. The parcel writes it with writeTypedList and reads it back
     * through HftNewHouseListTag.CREATOR, and a null list comes back as null.
     */
    @JSONField(name = "louPan_label")
    private ArrayList<HftNewHouseListTag> sLouPanLabel;
//    zt_ext	营销文案
//    sale_escription 置业通告
//    cnt_report 举报
//    cnt_view 浏览
//    cnt_deal 带看
@JSONField(name = "zt_ext")
private String ztExt;
    /**
     * The key sale_escription is bound exactly as spelled here. Renaming the field keeps the key
     * only while this annotation stays.
     */
    @JSONField(name = "sale_escription")
    private String saleEscription;
    /**
     * The counters cnt_report, cnt_view and cnt_deal are held as strings. Callers get the server's
     * text unchanged and must parse it themselves if they need numbers.
     */
    @JSONField(name = "cnt_report")
    private String cntReport;
    @JSONField(name = "cnt_view")
    private String cntView;
    @JSONField(name = "cnt_deal")
    private String cntDeal;
    private String property;
    private String touchweb_url;
    private int tag_id;

    @JSONField(name = "cnt_description")
    private String cntDescription;

    /**
     * The key pre_sale arrives as an int. It is the last value written to and read from the
     * parcel, so a field appended after it must go at the end of both methods.
     */
    @JSONField(name = "pre_sale")
    private int preSale;

    /**
     * The accessors below only read or replace fields. None of them copies, validates or converts
     * a value.
     */
    public String getCntDescription() {
        return cntDescription;
    }

    public void setCntDescription(String cntDescription) {
        this.cntDescription = cntDescription;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getZtExt() {
        return ztExt;
    }

    public void setZtExt(String ztExt) {
        this.ztExt = ztExt;
    }

    public String getCntView() {
        return cntView;
    }

    public void setCntView(String cntView) {
        this.cntView = cntView;
    }

    public String getCntReport() {
        return cntReport;
    }

    public void setCntReport(String cntReport) {
        this.cntReport = cntReport;
    }

    public String getCntDeal() {
        return cntDeal;
    }

    public void setCntDeal(String cntDeal) {
        this.cntDeal = cntDeal;
    }

    public String getSaleEscription() {
        return saleEscription;
    }

    public void setSaleEscription(String saleEscription) {
        this.saleEscription = saleEscription;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public int getiLoupanID() {
        return iLoupanID;
    }

    public void setiLoupanID(int iLoupanID) {
        this.iLoupanID = iLoupanID;
    }

    public String getsRegion() {
        return sRegion;
    }

    public void setsRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    public String getsBlock() {
        return sBlock;
    }

    public void setsBlock(String sBlock) {
        this.sBlock = sBlock;
    }

    public String getsImage() {
        return sImage;
    }

    public void setsImage(String sImage) {
        this.sImage = sImage;
    }

    public String getsCommName() {
        return sCommName;
    }

    public void setsCommName(String sCommName) {
        this.sCommName = sCommName;
    }

    public String getsPrice() {
        return sPrice;
    }

    public void setsPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    public String getsPriceUnit() {
        return sPriceUnit;
    }

    public void setsPriceUnit(String sPriceUnit) {
        this.sPriceUnit = sPriceUnit;
    }

    public String getsAddress() {
        return sAddress;
    }

    public void setsAddress(String sAddress) {
        this.sAddress = sAddress;
    }

    public String getsLoupanDetailUrl() {
        return sLoupanDetailUrl;
    }

    public void setsLoupanDetailUrl(String sLoupanDetailUrl) {
        this.sLoupanDetailUrl = sLoupanDetailUrl;
    }

    public String getsShareURL() {
        return sShareURL;
    }

    public void setsShareURL(String sShareURL) {
        this.sShareURL = sShareURL;
    }

    public String getsShareDesc() {
        return sShareDesc;
    }

    public void setsShareDesc(String sShareDesc) {
        this.sShareDesc = sShareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getsLoupanCommission() {
        return sLoupanCommission;
    }

    public void setsLoupanCommission(String sLoupanCommission) {
        this.sLoupanCommission = sLoupanCommission;
    }

    /**
     * Returns the list object itself, so edits made by the caller change this bean's labels.
     */
    public ArrayList<HftNewHouseListTag> getsLouPanLabel() {
        return sLouPanLabel;
    }

    public void setsLouPanLabel(ArrayList<HftNewHouseListTag> sLouPanLabel) {
        this.sLouPanLabel = sLouPanLabel;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRegion_plate() {
        return region_plate;
    }

    public void setRegion_plate(String region_plate) {
        this.region_plate = region_plate;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public String getRmb_price_id() {
        return rmb_price_id;
    }

    public void setRmb_price_id(String rmb_price_id) {
        this.rmb_price_id = rmb_price_id;
    }

    public int getCountry_id() {
        return country_id;
    }

    public void setCountry_id(int country_id) {
        this.country_id = country_id;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * country_name is declared among the accessors, but it is parcelled like the other fields,
     * between area and touchweb_url.
     */
    private String country_name;

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public String getTouchweb_url() {
        return touchweb_url;
    }

    public void setTouchweb_url(String touchweb_url) {
        this.touchweb_url = touchweb_url;
    }

    public String getTag_content() {
        return tag_content;
    }

    public void setTag_content(String tag_content) {
        this.tag_content = tag_content;
    }

    public String getProptype() {
        return proptype;
    }

    public void setProptype(String proptype) {
        this.proptype = proptype;
    }

    public String getRmb_price_unit() {
        return rmb_price_unit;
    }

    public void setRmb_price_unit(String rmb_price_unit) {
        this.rmb_price_unit = rmb_price_unit;
    }

    public int getRule_flag() {
        return rule_flag;
    }

    public void setRule_flag(int rule_flag) {
        this.rule_flag = rule_flag;
    }


    public int getPreSale() {
        return preSale;
    }

    public void setPreSale(int preSale) {
        this.preSale = preSale;
    }

    /**
     * The no-argument constructor lets reflective JSON binding create the object before filling
     * it. Ints start at 0 and references at null.
     */
    public HftNewHouseListBean() {
    }

    /**
     * Reads the parcel in exactly the order writeToParcel writes it, since ints, strings and the
     * typed list are not tagged by name. Reading one slot early or late shifts every later field.
     * For example, moving the cityId read above the sLouPanLabel read would take the list's
     * element count, which writeTypedList writes first, as the city id.
     */
    protected HftNewHouseListBean(Parcel in) {
        iLoupanID = in.readInt();
        sRegion = in.readString();
        sBlock = in.readString();
        sImage = in.readString();
        sCommName = in.readString();
        sPrice = in.readString();
        sPriceUnit = in.readString();
        sAddress = in.readString();
        sLoupanDetailUrl = in.readString();
        sShareURL = in.readString();
        sShareDesc = in.readString();
        shareUrl = in.readString();
        openTime = in.readString();
        sLoupanCommission = in.readString();
        // createTypedArrayList rebuilds each tag through HftNewHouseListTag.CREATOR. It yields
        // null when a null list was written.
        sLouPanLabel = in.createTypedArrayList(HftNewHouseListTag.CREATOR);
        cityId = in.readInt();
        cityName = in.readString();
        region_plate = in.readString();
        group = in.readString();
        layout = in.readString();
        rmb_price_id = in.readString();
        country_id = in.readInt();
        tag_id = in.readInt();
        property = in.readString();
        area = in.readString();
        country_name = in.readString();
        touchweb_url = in.readString();
        tag_content = in.readString();
        proptype = in.readString();
        rmb_price_unit = in.readString();
        is_recommend = in.readInt();
        rule_flag = in.readInt();
        ztExt = in.readString();//营销文案
        saleEscription = in.readString();//置业通告
        cntReport = in.readString();//举报
        cntView = in.readString();//浏览
        cntDeal = in.readString();//带看
        discountDesc = in.readString();
        cntDescription = in.readString();//新房列表页面描述
        preSale = in.readInt();
    }



    /**
     * The framework finds this field by name. It calls createFromParcel to rebuild one bean and
     * newArray when it needs a typed array of beans.
     */
    public static final Creator<HftNewHouseListBean> CREATOR = new Creator<HftNewHouseListBean>() {
        @Override
        public HftNewHouseListBean createFromParcel(Parcel in) {
            return new HftNewHouseListBean(in);
        }

        @Override
        public HftNewHouseListBean[] newArray(int size) {
            return new HftNewHouseListBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the forty fields in the constructor's read order. Order is the only thing tying each
     * parcel slot to its field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(iLoupanID);
        parcel.writeString(sRegion);
        parcel.writeString(sBlock);
        parcel.writeString(sImage);
        parcel.writeString(sCommName);
        parcel.writeString(sPrice);
        parcel.writeString(sPriceUnit);
        parcel.writeString(sAddress);
        parcel.writeString(sLoupanDetailUrl);
        parcel.writeString(sShareURL);
        parcel.writeString(sShareDesc);
        parcel.writeString(shareUrl);
        parcel.writeString(openTime);
        parcel.writeString(sLoupanCommission);
        // writeTypedList writes the element count and then each tag's own writeToParcel output. A
        // null list is written as a count of -1.
        parcel.writeTypedList(sLouPanLabel);
        parcel.writeInt(cityId);
        parcel.writeString(cityName);
        parcel.writeString(region_plate);
        parcel.writeString(group);
        parcel.writeString(layout);
        parcel.writeString(rmb_price_id);
        parcel.writeInt(country_id);
        parcel.writeInt(tag_id);
        parcel.writeString(property);
        parcel.writeString(area);
        parcel.writeString(country_name);
        parcel.writeString(touchweb_url);
        parcel.writeString(tag_content);
        parcel.writeString(proptype);
        parcel.writeString(rmb_price_unit);
        parcel.writeInt(is_recommend);
        parcel.writeInt(rule_flag);
        parcel.writeString(ztExt);//营销文案
        parcel.writeString(saleEscription);//置业通告
        parcel.writeString(cntReport);
        parcel.writeString(cntView);
        parcel.writeString(cntDeal);
        parcel.writeString(discountDesc);//打折信息
        parcel.writeString(cntDescription);
        parcel.writeInt(preSale);
    }
}
