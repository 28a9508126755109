/*
 * Holds the full detail record of one property listing as parsed from JSON, and lets Android pass
 * it between components by flattening it into a Parcel. fastjson binds each JSON key to a field,
 * using the @JSONField name where one is given. Nested objects and lists are themselves Parcelable
 * types, from this package or the newhouse package. writeToParcel emits every field in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two must always stay in step. The getters and setters store and hand out
 * references without copying or checking them.
 */
package com.fenralia.haofangtuo.api.xf.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.newhouse.ContractBean;
import com.fenralia.haofangtuo.api.newhouse.ReportRuleBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * @desc: 楼盘详情
 */

public class NewHouseDetailsInfo extends BaseModel implements Parcelable {

    private String des;
    private String support;
    private String traffice;
    private String city;
    private String relation;
    private String block;
    @JSONField(name = "city_id")
    private int cityId;
    private String address;
    private String name;
    /**
     * Kept as a whole number, with its unit text held apart in priceUnit. countPrice and
     * tpriceUnit are stored as a second int and string pair.
     */
    private int price;
    @JSONField(name = "price_unit")
    private String priceUnit;
    @JSONField(name = "count_price")
    private int countPrice;
    @JSONField(name = "tprice_unit")
    private String tpriceUnit;
    @JSONField(name = "open_time")
    private String openTime;
    /**
     * Parceled with writeStringList and read back with createStringArrayList. A null list is
     * written as a length of -1 and read back as null, so an absent tag list stays null rather
     * than becoming empty.
     */
    private ArrayList<String> tag;
    @JSONField(name = "dev_name")
    private String devName;
    private String decoration;
    @JSONField(name = "property_type")
    private String propertyType;
    @JSONField(name = "map_coordinates")
    private NewHouseLatLngInfo mapCoordinates;
    @JSONField(name = "submit_time")
    private String submitTime;
    @JSONField(name = "contract_end_time")
    private String contractEndTime;
    /**
     * This and the other int flags, such as isHaveShop, isCollect, ruleFlag, hasAddVshopPermission
     * and preSale, stay 0 when the JSON key is absent and travel as plain ints in the parcel.
     */
    private int isShelf;
    @JSONField(name = "loupan_commission")
    private String loupanCommission;
    @JSONField(name = "loupan_news")
    private NewHousePicsBean loupanNews;

    @JSONField(name = "share_url")
    private String shareUrl;
    @JSONField(name = "sale_desc")
    private String saleDesc;
    @JSONField(name = "share_desc")
    private String shareDesc;
    @JSONField(name = "is_have_shop")
    private int isHaveShop;
    @JSONField(name = "shop_id")
    private int shopId;
    @JSONField(name = "house_added")
    private int houseAdded;
    @JSONField(name = "shop_url")
    private String shopUrl;
    @JSONField(name = "evaluation_url")
    private String evaluationUrl;
    @JSONField(name = "is_collect")
    private int isCollect;
    /**
     * Typed list written with writeTypedList and rebuilt through ContractBean.CREATOR, so no class
     * name is stored per element and every element comes back as a ContractBean. reportRule works
     * the same way with ReportRuleBean.
     */
    private ArrayList<ContractBean> contact;

    @JSONField(name = "rule_flag")
    private int ruleFlag;
    @JSONField(name = "report_rule")
    private ArrayList<ReportRuleBean> reportRule;

    @JSONField(name = "tq_time")
    private String tqTime;
    @JSONField(name = "tq_time_start")
    private String tqTimeStart;
    @JSONField(name = "tq_time_end")
    private String tqTimeEnd;
    @JSONField(name = "tq_time_color")
    private String tqTimeColor;
    @JSONField(name = "tq_day")
    private String tqDay;
    @JSONField(name = "tq_days_start")
    private String tqDaysStart;
    @JSONField(name = "tq_days_end")
    private String tqDaysEnd;
    @JSONField(name = "tq_days_color")
    private String tqDaysColor;
    private HousePurchaseGoldBean purGold;//认购金



    @JSONField(name = "loupan_agent_star")
    private NewHouseStarBean loupanAgentStar;
    /**
     * Coordinates kept as strings next to the nested mapCoordinates object. The two are set
     * independently of each other, and both are parceled.
     */
    private String longitude;
    private String latitude;
    private NewHouseEvaluationInfo evaluation;
    @JSONField(name = "loupan_youhui")
    private NewHouseDiscountInfo loupanYouhui;
    //是否具有添加vshop权限
    @JSONField(name = "has_add_vshop_permission")
    private int hasAddVshopPermission;

    //活动信息
    @JSONField(name = "activity_info")
    private CondoTourActiveData activityInfo;

    //预售状态
    @JSONField(name = "pre_sale")
    private int preSale;

    /**
     * Leaves every reference null and every int 0, so a record created with it holds only what is
     * later set through the setters.
     */
    public NewHouseDetailsInfo() {
    }

    /**
     * Rebuilds a record by reading fields in exactly the order writeToParcel wrote them, since a
     * Parcel holds no field names. Adding a field at some position in one method but not the other
     * shifts every later read; for example, the readInt for cityId would then consume the bytes of
     * a string.
     */
    protected NewHouseDetailsInfo(Parcel in) {
        des = in.readString();
        support = in.readString();
        traffice = in.readString();
        city = in.readString();
        relation = in.readString();
        block = in.readString();
        cityId = in.readInt();
        address = in.readString();
        name = in.readString();
        price = in.readInt();
        priceUnit = in.readString();
        countPrice = in.readInt();
        tpriceUnit = in.readString();
        openTime = in.readString();
        tag = in.createStringArrayList();
        devName = in.readString();
        decoration = in.readString();
        propertyType = in.readString();
        // Uses the nested class's loader to resolve the class name that writeParcelable stored.
        // The same pattern repeats for loupanNews, purGold, loupanAgentStar, evaluation,
        // loupanYouhui and activityInfo.
        mapCoordinates = in.readParcelable(NewHouseLatLngInfo.class.getClassLoader());
        submitTime = in.readString();
        contractEndTime = in.readString();
        isShelf = in.readInt();
        loupanCommission = in.readString();
        loupanNews = in.readParcelable(NewHousePicsBean.class.getClassLoader());
        shareUrl = in.readString();
        saleDesc = in.readString();
        shareDesc = in.readString();
        isHaveShop = in.readInt();
        shopId = in.readInt();
        houseAdded = in.readInt();
        shopUrl = in.readString();
        evaluationUrl = in.readString();
        isCollect = in.readInt();
        // Reads the typed list with ContractBean.CREATOR, matching writeTypedList in
        // writeToParcel. A null list, written as length -1, returns as null.
        contact = in.createTypedArrayList(ContractBean.CREATOR);
        ruleFlag = in.readInt();
        reportRule = in.createTypedArrayList(ReportRuleBean.CREATOR);
        tqTime = in.readString();
        tqTimeStart = in.readString();
        tqTimeEnd = in.readString();
        tqTimeColor = in.readString();
        tqDay = in.readString();
        tqDaysStart = in.readString();
        tqDaysEnd = in.readString();
        tqDaysColor = in.readString();
        purGold = in.readParcelable(HousePurchaseGoldBean.class.getClassLoader());
        loupanAgentStar = in.readParcelable(NewHouseStarBean.class.getClassLoader());
        longitude = in.readString();
        latitude = in.readString();
        evaluation = in.readParcelable(NewHouseEvaluationInfo.class.getClassLoader());
        loupanYouhui = in.readParcelable(NewHouseDiscountInfo.class.getClassLoader());
        hasAddVshopPermission = in.readInt();
        activityInfo = in.readParcelable(CondoTourActiveData.class.getClassLoader());
        // preSale is the last value written, so it must also be the last one read; new fields go
        // after it in both methods.
        preSale = in.readInt();
    }

    @Override
    public int describeContents() {
        // This class flattens no file descriptors or other special objects itself, so the content
        // flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes every field in the single order the Parcel constructor reads them. Strings go
        // through writeString, which accepts null, and ints through writeInt, with nested objects
        // and lists in between. Reordering any line here without the matching change there
        // corrupts every later field.
        dest.writeString(des);
        dest.writeString(support);
        dest.writeString(traffice);
        dest.writeString(city);
        dest.writeString(relation);
        dest.writeString(block);
        // cityId goes out as an int between two strings; reading it back with readString instead
        // would misalign the rest of the parcel.
        dest.writeInt(cityId);
        dest.writeString(address);
        dest.writeString(name);
        dest.writeInt(price);
        dest.writeString(priceUnit);
        dest.writeInt(countPrice);
        dest.writeString(tpriceUnit);
        dest.writeString(openTime);
        dest.writeStringList(tag);
        dest.writeString(devName);
        dest.writeString(decoration);
        dest.writeString(propertyType);
        // Passes the caller's flags through, so a nested object sees the same write context, such
        // as the return-value flag.
        dest.writeParcelable(mapCoordinates, flags);
        dest.writeString(submitTime);
        dest.writeString(contractEndTime);
        dest.writeInt(isShelf);
        dest.writeString(loupanCommission);
        dest.writeParcelable(loupanNews, flags);
        dest.writeString(shareUrl);
        dest.writeString(saleDesc);
        dest.writeString(shareDesc);
        dest.writeInt(isHaveShop);
        dest.writeInt(shopId);
        dest.writeInt(houseAdded);
        dest.writeString(shopUrl);
        dest.writeString(evaluationUrl);
        dest.writeInt(isCollect);
        // Writes the list size followed by each ContractBean's own parceled form, or -1 when the
        // list is null.
        dest.writeTypedList(contact);
        dest.writeInt(ruleFlag);
        dest.writeTypedList(reportRule);
        dest.writeString(tqTime);
        dest.writeString(tqTimeStart);
        dest.writeString(tqTimeEnd);
        dest.writeString(tqTimeColor);
        dest.writeString(tqDay);
        dest.writeString(tqDaysStart);
        dest.writeString(tqDaysEnd);
        dest.writeString(tqDaysColor);
        // purGold is written right after the tq strings and before loupanAgentStar, the same slot
        // it is read from, even though its field is declared elsewhere.
        dest.writeParcelable(purGold, flags);
        dest.writeParcelable(loupanAgentStar, flags);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeParcelable(evaluation, flags);
        dest.writeParcelable(loupanYouhui, flags);
        dest.writeInt(hasAddVshopPermission);
        dest.writeParcelable(activityInfo, flags);
        dest.writeInt(preSale);
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getTraffice() {
        return traffice;
    }

    public void setTraffice(String traffice) {
        this.traffice = traffice;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getCountPrice() {
        return countPrice;
    }

    public void setCountPrice(int countPrice) {
        this.countPrice = countPrice;
    }

    public String getTpriceUnit() {
        return tpriceUnit;
    }

    public void setTpriceUnit(String tpriceUnit) {
        this.tpriceUnit = tpriceUnit;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing tags through it changes
     * this record. The same holds for getContact and getReportRule.
     */
    public ArrayList<String> getTag() {
        return tag;
    }

    /**
     * Stores the given reference as is; null is accepted and parcels back as null.
     */
    public void setTag(ArrayList<String> tag) {
        this.tag = tag;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    /**
     * Returns the held nested object, so edits to it show up in this record and in its next
     * writeToParcel.
     */
    public NewHouseLatLngInfo getMapCoordinates() {
        return mapCoordinates;
    }

    public void setMapCoordinates(NewHouseLatLngInfo mapCoordinates) {
        this.mapCoordinates = mapCoordinates;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public void setContractEndTime(String contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public int getIsShelf() {
        return isShelf;
    }

    public void setIsShelf(int isShelf) {
        this.isShelf = isShelf;
    }

    public String getLoupanCommission() {
        return loupanCommission;
    }

    public void setLoupanCommission(String loupanCommission) {
        this.loupanCommission = loupanCommission;
    }

    public NewHousePicsBean getLoupanNews() {
        return loupanNews;
    }

    public void setLoupanNews(NewHousePicsBean loupanNews) {
        this.loupanNews = loupanNews;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSaleDesc() {
        return saleDesc;
    }

    public void setSaleDesc(String saleDesc) {
        this.saleDesc = saleDesc;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public int getIsHaveShop() {
        return isHaveShop;
    }

    public void setIsHaveShop(int isHaveShop) {
        this.isHaveShop = isHaveShop;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getHouseAdded() {
        return houseAdded;
    }

    public void setHouseAdded(int houseAdded) {
        this.houseAdded = houseAdded;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getEvaluationUrl() {
        return evaluationUrl;
    }

    public void setEvaluationUrl(String evaluationUrl) {
        this.evaluationUrl = evaluationUrl;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public ArrayList<ContractBean> getContact() {
        return contact;
    }

    public void setContact(ArrayList<ContractBean> contact) {
        this.contact = contact;
    }

    public int getRuleFlag() {
        return ruleFlag;
    }

    public void setRuleFlag(int ruleFlag) {
        this.ruleFlag = ruleFlag;
    }

    public ArrayList<ReportRuleBean> getReportRule() {
        return reportRule;
    }

    public void setReportRule(ArrayList<ReportRuleBean> reportRule) {
        this.reportRule = reportRule;
    }

    public String getTqTime() {
        return tqTime;
    }

    public void setTqTime(String tqTime) {
        this.tqTime = tqTime;
    }

    public String getTqDay() {
        return tqDay;
    }

    public void setTqDay(String tqDay) {
        this.tqDay = tqDay;
    }

    public String getTqTimeStart() {
        return tqTimeStart;
    }

    public void setTqTimeStart(String tqTimeStart) {
        this.tqTimeStart = tqTimeStart;
    }

    public String getTqTimeEnd() {
        return tqTimeEnd;
    }

    public void setTqTimeEnd(String tqTimeEnd) {
        this.tqTimeEnd = tqTimeEnd;
    }

    public String getTqTimeColor() {
        return tqTimeColor;
    }

    public void setTqTimeColor(String tqTimeColor) {
        this.tqTimeColor = tqTimeColor;
    }

    public String getTqDaysStart() {
        return tqDaysStart;
    }

    public void setTqDaysStart(String tqDaysStart) {
        this.tqDaysStart = tqDaysStart;
    }

    public String getTqDaysEnd() {
        return tqDaysEnd;
    }

    public void setTqDaysEnd(String tqDaysEnd) {
        this.tqDaysEnd = tqDaysEnd;
    }

    public String getTqDaysColor() {
        return tqDaysColor;
    }

    public void setTqDaysColor(String tqDaysColor) {
        this.tqDaysColor = tqDaysColor;
    }

    public NewHouseStarBean getLoupanAgentStar() {
        return loupanAgentStar;
    }

    public void setLoupanAgentStar(NewHouseStarBean loupanAgentStar) {
        this.loupanAgentStar = loupanAgentStar;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public NewHouseEvaluationInfo getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(NewHouseEvaluationInfo evaluation) {
        this.evaluation = evaluation;
    }

    public NewHouseDiscountInfo getLoupanYouhui() {
        return loupanYouhui;
    }

    public void setLoupanYouhui(NewHouseDiscountInfo loupanYouhui) {
        this.loupanYouhui = loupanYouhui;
    }

    public HousePurchaseGoldBean getPurGold() {
        return purGold;
    }

    public void setPurGold(HousePurchaseGoldBean purGold) {
        this.purGold = purGold;
    }

    public int getHasAddVshopPermission() {
        return hasAddVshopPermission;
    }

    public void setHasAddVshopPermission(int hasAddVshopPermission) {
        this.hasAddVshopPermission = hasAddVshopPermission;
    }

    public CondoTourActiveData getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(CondoTourActiveData activityInfo) {
        this.activityInfo = activityInfo;
    }

    public int getPreSale() {
        return preSale;
    }

    public void setPreSale(int preSale) {
        this.preSale = preSale;
    }

    /**
     * Factory that Android uses to rebuild records from a Parcel, for example when the record is
     * read back from an Intent extra or a Bundle. It must be a public static field named CREATOR.
     */
    public static final Creator<NewHouseDetailsInfo> CREATOR = new Creator<NewHouseDetailsInfo>() {
        @Override
        public NewHouseDetailsInfo createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which does all the field-by-field reading.
            return new NewHouseDetailsInfo(in);
        }

        @Override
        public NewHouseDetailsInfo[] newArray(int size) {
            // Allocates an array of nulls of the requested size, which Parcel fills when an array
            // of these records is read.
            return new NewHouseDetailsInfo[size];
        }
    };
}
