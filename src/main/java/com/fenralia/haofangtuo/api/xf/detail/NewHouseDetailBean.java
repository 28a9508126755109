/*
 * Holds one flat detail record decoded from JSON and carries it between Android components as a
 * Parcelable. Fastjson builds it through the public no-argument constructor and the setters,
 * reading each field from its @JSONField key or, where there is no annotation, from the field's
 * own name. To put it in an Intent or Bundle, Android calls writeToParcel, and CREATOR later
 * rebuilds a copy through the protected Parcel constructor. Those two methods share one rule: they
 * must handle the same fields in the same order with matching read and write calls, because a
 * Parcel stores values by position, not by name. The nested picture, contact, rule and gold beans
 * are Parcelable too and are written and read within the same stream.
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
 * 新房详情
 */

public class NewHouseDetailBean extends BaseModel implements Parcelable {

    /**
     * Bound to the JSON key slide_pic. This is one of four NewHousePicsBean fields, along with
     * loupanNews, loupanAppraise and saleSlide, that go through writeParcelable and
     * readParcelable, so each may be null on either side.
     */
    @JSONField(name = "slide_pic")
    private NewHousePicsBean slidePic;
    /**
     * Ints such as this one stay 0 when the JSON leaves out their key, because the no-argument
     * constructor assigns nothing; reference fields stay null in the same case.
     */
    @JSONField(name = "loupan_id")
    private int loupanId;
    /**
     * Has no annotation, so it is bound under the key name, as are price, tag, decoration, phone,
     * city and the other plain fields.
     */
    private String name;//楼盘名字
    private String price;
    /**
     * Reads the camel-case JSON key priceUnit, although the Java field and its accessors
     * getPrice_unit and setPrice_unit use an underscore.
     */
    @JSONField(name = "priceUnit")
    private String price_unit;
    @JSONField(name = "price_int")
    private String priceInt;
    @JSONField(name = "open_time")
    private String openTime;
    /**
     * Stays null when the key is absent, and that null survives a parcel round trip, because
     * writeStringList stores a null marker that createStringArrayList turns back into null.
     */
    private ArrayList<String> tag;//销售特征
    @JSONField(name = "loupan_commission")
    private String loupanCommission;
    @JSONField(name = "layout_list")
    private ArrayList<NewHousePicBean> layoutList;
    @JSONField(name = "dev_name")
    private String devName;
    private String decoration;
    /**
     * The coordinates, longitude and latitude are all kept as the text that was received; nothing
     * in this class parses or checks them.
     */
    @JSONField(name = "map_coordinates")
    private String mapCoordinates;
    private String longitude;
    private String latitude;
    @JSONField(name = "submit_time")
    private String submitTime;
    @JSONField(name = "manage_phone")
    private String managePhone;
    private  String phone;
    @JSONField(name = "contract_end_time")
    private String contractEndTime;
    @JSONField(name = "loupan_news")
    private NewHousePicsBean loupanNews;
    @JSONField(name = "count_price")
    private String countPrice;
    @JSONField(name = "watch_time")
    private String watchTime;
    /**
     * lineId, lineStatus and lineCnt are plain ints with no range enforced here, and each is
     * written with writeInt.
     */
    @JSONField(name = "line_id")
    private int lineId;
    @JSONField(name = "line_status")
    private int lineStatus;
    @JSONField(name = "line_cnt")
    private int lineCnt;
    @JSONField(name = "line_name")
    private String lineName;
    @JSONField(name = "share_url")
    private String shareUrl;
    @JSONField(name = "house_type")
    private String houseType;
    private String city;
    @JSONField(name = "cover_pic")
    private String coverPic;
    private String relation;
    private String address;
    private String privilege;
    private String describe;
    /**
     * Kept as an int rather than a boolean, so whatever integer the JSON carries is stored and
     * parceled unchanged; isHaveShop works the same way.
     */
    @JSONField(name = "is_collect")
    private int isCollect;
    @JSONField(name = "shop_id")
    private int shopId;
    @JSONField(name = "house_added")
    private int houseAdded;
    @JSONField(name = "loupan_appraise")
    private NewHousePicsBean loupanAppraise;
    private String support;
    private String traffice;
    private String des;
    @JSONField(name = "sale_tag")
    private ArrayList<String> saleTag;
    @JSONField(name = "sale_desc")
    private String saleDesc;
    @JSONField(name = "sale_slide")
    private NewHousePicsBean saleSlide;
    private String block;
    @JSONField(name = "evaluation_url")
    private String evaluationUrl;
    @JSONField(name = "shop_url")
    private String shopUrl;
    @JSONField(name = "is_have_shop")
    private int isHaveShop;
    /**
     * Bound to the key contact. It holds ContractBean elements, which are parceled through
     * ContractBean.CREATOR.
     */
    private ArrayList<ContractBean> contact;
    @JSONField(name = "report_rule")
    private ArrayList<ReportRuleBean> reportRule;
    @JSONField(name = "rule_flag")
    private int ruleFlag;
    /**
     * The ten strings from tqTime through tqDaysColor are stored as received and sit next to each
     * other in the parcel, so their order relative to one another must match in the constructor
     * and in writeToParcel.
     */
    @JSONField(name = "tq_time")
    private String tqTime;
    @JSONField(name = "tq_times")
    private String tqTimes;
    @JSONField(name = "tq_time_start")
    private String tqTimeStart;
    @JSONField(name = "tq_time_end")
    private String tqTimeEnd;
    @JSONField(name = "tq_time_color")
    private String tqTimeColor;
    @JSONField(name = "tq_day")
    private String tqDay;
    @JSONField(name = "tq_days")
    private String tqDays;
    @JSONField(name = "tq_days_start")
    private String tqDaysStart;
    @JSONField(name = "tq_days_end")
    private String tqDaysEnd;
    @JSONField(name = "tq_days_color")
    private String tqDaysColor;
    /**
     * Bound to the key purgold. It is the last value in the parcel, so a new field added after it
     * has to be appended at the end of both the constructor and writeToParcel.
     */
    private HousePurchaseGoldBean purgold;

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel writes them. If
     * one position is off, every later read shifts: if a writeInt were moved in front of a
     * writeString, readString would consume the int's bytes and each field after it would be wrong
     * or the read would throw.
     */
    protected NewHouseDetailBean(Parcel in) {
        // Passing NewHousePicsBean's class loader lets the class name stored before the nested
        // data be resolved. If writeParcelable stored null, this returns null.
        slidePic = in.readParcelable(NewHousePicsBean.class.getClassLoader());
        loupanId = in.readInt();
        name = in.readString();
        price = in.readString();
        price_unit = in.readString();
        priceInt = in.readString();
        openTime = in.readString();
        // createStringArrayList returns a new ArrayList, or null if a null list was written.
        tag = in.createStringArrayList();
        loupanCommission = in.readString();
        // createTypedArrayList uses NewHousePicBean.CREATOR for every element and reads no class
        // names, so the element type here must match what writeTypedList was given.
        layoutList = in.createTypedArrayList(NewHousePicBean.CREATOR);
        devName = in.readString();
        decoration = in.readString();
        mapCoordinates = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        submitTime = in.readString();
        managePhone = in.readString();
        phone = in.readString();
        contractEndTime = in.readString();
        loupanNews = in.readParcelable(NewHousePicsBean.class.getClassLoader());
        countPrice = in.readString();
        watchTime = in.readString();
        lineId = in.readInt();
        lineStatus = in.readInt();
        lineCnt = in.readInt();
        lineName = in.readString();
        shareUrl = in.readString();
        houseType = in.readString();
        city = in.readString();
        coverPic = in.readString();
        relation = in.readString();
        address = in.readString();
        privilege = in.readString();
        describe = in.readString();
        // isCollect, shopId and houseAdded are read as three consecutive ints, mirroring the three
        // writeInt calls in writeToParcel.
        isCollect = in.readInt();
        shopId = in.readInt();
        houseAdded = in.readInt();
        loupanAppraise = in.readParcelable(NewHousePicsBean.class.getClassLoader());
        support = in.readString();
        traffice = in.readString();
        des = in.readString();
        saleTag = in.createStringArrayList();
        saleDesc = in.readString();
        saleSlide = in.readParcelable(NewHousePicsBean.class.getClassLoader());
        block = in.readString();
        evaluationUrl = in.readString();
        shopUrl = in.readString();
        isHaveShop = in.readInt();
        // contact and then reportRule are read back with their own CREATORs, in the same order
        // they are written.
        contact = in.createTypedArrayList(ContractBean.CREATOR);
        reportRule = in.createTypedArrayList(ReportRuleBean.CREATOR);
        ruleFlag = in.readInt();
        tqTime = in.readString();
        tqTimes = in.readString();
        tqTimeStart = in.readString();
        tqTimeEnd = in.readString();
        tqTimeColor = in.readString();
        tqDay = in.readString();
        tqDays = in.readString();
        tqDaysStart = in.readString();
        tqDaysEnd = in.readString();
        tqDaysColor = in.readString();
        // The final read. Adding a field anywhere other than the very end means changing both
        // methods at the same position.
        purgold = in.readParcelable(HousePurchaseGoldBean.class.getClassLoader());
    }

    /**
     * Writes the fields in declaration order, which is the order the Parcel constructor expects.
     * The flags argument is passed to each nested writeParcelable call, so the nested beans are
     * written in the same context.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the bean's class name followed by its own writeToParcel output,
        // or only a null marker when slidePic is null.
        dest.writeParcelable(slidePic, flags);
        dest.writeInt(loupanId);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(price_unit);
        dest.writeString(priceInt);
        dest.writeString(openTime);
        // writeStringList writes the size, using -1 for a null list, followed by each string. An
        // empty list is written as size 0 and reads back as an empty list.
        dest.writeStringList(tag);
        dest.writeString(loupanCommission);
        // writeTypedList writes each element's data without a class name, which is what
        // createTypedArrayList expects when it reads them back.
        dest.writeTypedList(layoutList);
        dest.writeString(devName);
        dest.writeString(decoration);
        dest.writeString(mapCoordinates);
        dest.writeString(longitude);
        dest.writeString(latitude);
        dest.writeString(submitTime);
        dest.writeString(managePhone);
        dest.writeString(phone);
        dest.writeString(contractEndTime);
        dest.writeParcelable(loupanNews, flags);
        dest.writeString(countPrice);
        dest.writeString(watchTime);
        dest.writeInt(lineId);
        dest.writeInt(lineStatus);
        dest.writeInt(lineCnt);
        dest.writeString(lineName);
        dest.writeString(shareUrl);
        dest.writeString(houseType);
        dest.writeString(city);
        dest.writeString(coverPic);
        dest.writeString(relation);
        dest.writeString(address);
        dest.writeString(privilege);
        dest.writeString(describe);
        dest.writeInt(isCollect);
        dest.writeInt(shopId);
        dest.writeInt(houseAdded);
        dest.writeParcelable(loupanAppraise, flags);
        dest.writeString(support);
        dest.writeString(traffice);
        dest.writeString(des);
        dest.writeStringList(saleTag);
        dest.writeString(saleDesc);
        dest.writeParcelable(saleSlide, flags);
        dest.writeString(block);
        dest.writeString(evaluationUrl);
        dest.writeString(shopUrl);
        // isHaveShop is written just before the contact and reportRule lists; moving it here
        // without moving its read would offset the list sizes that come after it.
        dest.writeInt(isHaveShop);
        dest.writeTypedList(contact);
        dest.writeTypedList(reportRule);
        dest.writeInt(ruleFlag);
        dest.writeString(tqTime);
        dest.writeString(tqTimes);
        dest.writeString(tqTimeStart);
        dest.writeString(tqTimeEnd);
        dest.writeString(tqTimeColor);
        dest.writeString(tqDay);
        dest.writeString(tqDays);
        dest.writeString(tqDaysStart);
        dest.writeString(tqDaysEnd);
        dest.writeString(tqDaysColor);
        // The last write in the stream; it has to stay paired with the last read in the
        // constructor.
        dest.writeParcelable(purgold, flags);
    }

    /**
     * Returns 0 because nothing in the contents is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name when unparceling. createFromParcel
     * delegates to the protected constructor, and newArray returns an array of the requested size
     * filled with nulls.
     */
    public static final Creator<NewHouseDetailBean> CREATOR = new Creator<NewHouseDetailBean>() {
        @Override
        public NewHouseDetailBean createFromParcel(Parcel in) {
            return new NewHouseDetailBean(in);
        }

        @Override
        public NewHouseDetailBean[] newArray(int size) {
            return new NewHouseDetailBean[size];
        }
    };

    /**
     * Leaves every reference null and every int 0; JSON binding and callers then fill the object
     * through the setters.
     */
    public NewHouseDetailBean() {

    }

    public NewHousePicsBean getSlidePic() {
        return slidePic;
    }

    public void setSlidePic(NewHousePicsBean slidePic) {
        this.slidePic = slidePic;
    }

    public int getLoupanId() {
        return loupanId;
    }

    public void setLoupanId(int loupanId) {
        this.loupanId = loupanId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * The accessor pair keeps the field's underscore name, while the JSON key comes from the field
     * annotation.
     */
    public String getPrice_unit() {
        return price_unit;
    }

    public void setPrice_unit(String price_unit) {
        this.price_unit = price_unit;
    }

    public String getPriceInt() {
        return priceInt;
    }

    public void setPriceInt(String priceInt) {
        this.priceInt = priceInt;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes a caller makes show up in this
     * bean and in anything it later writes to a parcel.
     */
    public ArrayList<String> getTag() {
        return tag;
    }

    /**
     * Stores the caller's list reference as is; null is accepted and parcels as a null list.
     */
    public void setTag(ArrayList<String> tag) {
        this.tag = tag;
    }

    public String getLoupanCommission() {
        return loupanCommission;
    }

    public void setLoupanCommission(String loupanCommission) {
        this.loupanCommission = loupanCommission;
    }

    /**
     * Also returns the live list, so adding or removing layout entries changes this bean's
     * contents.
     */
    public ArrayList<NewHousePicBean> getLayoutList() {
        return layoutList;
    }

    public void setLayoutList(ArrayList<NewHousePicBean> layoutList) {
        this.layoutList = layoutList;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public String getMapCoordinates() {
        return mapCoordinates;
    }

    public void setMapCoordinates(String mapCoordinates) {
        this.mapCoordinates = mapCoordinates;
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

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public String getManagePhone() {
        return managePhone;
    }

    public void setManagePhone(String managePhone) {
        this.managePhone = managePhone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getContractEndTime() {
        return contractEndTime;
    }

    public void setContractEndTime(String contractEndTime) {
        this.contractEndTime = contractEndTime;
    }

    public NewHousePicsBean getLoupanNews() {
        return loupanNews;
    }

    public void setLoupanNews(NewHousePicsBean loupanNews) {
        this.loupanNews = loupanNews;
    }

    public String getCountPrice() {
        return countPrice;
    }

    public void setCountPrice(String countPrice) {
        this.countPrice = countPrice;
    }

    public String getWatchTime() {
        return watchTime;
    }

    public void setWatchTime(String watchTime) {
        this.watchTime = watchTime;
    }

    public int getLineId() {
        return lineId;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public int getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(int lineStatus) {
        this.lineStatus = lineStatus;
    }

    public int getLineCnt() {
        return lineCnt;
    }

    public void setLineCnt(int lineCnt) {
        this.lineCnt = lineCnt;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    /**
     * Returns the raw int; this class does not map it to any particular meaning.
     */
    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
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

    public NewHousePicsBean getLoupanAppraise() {
        return loupanAppraise;
    }

    public void setLoupanAppraise(NewHousePicsBean loupanAppraise) {
        this.loupanAppraise = loupanAppraise;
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

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public ArrayList<String> getSaleTag() {
        return saleTag;
    }

    public void setSaleTag(ArrayList<String> saleTag) {
        this.saleTag = saleTag;
    }

    public String getSaleDesc() {
        return saleDesc;
    }

    public void setSaleDesc(String saleDesc) {
        this.saleDesc = saleDesc;
    }

    public NewHousePicsBean getSaleSlide() {
        return saleSlide;
    }

    public void setSaleSlide(NewHousePicsBean saleSlide) {
        this.saleSlide = saleSlide;
    }

    public String getBlock() {
        return block;
    }

    public void setBlock(String block) {
        this.block = block;
    }

    public String getEvaluationUrl() {
        return evaluationUrl;
    }

    public void setEvaluationUrl(String evaluationUrl) {
        this.evaluationUrl = evaluationUrl;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public int getIsHaveShop() {
        return isHaveShop;
    }

    public void setIsHaveShop(int isHaveShop) {
        this.isHaveShop = isHaveShop;
    }

    /**
     * Returns the live contact list, which may be null when the JSON had no contact key.
     */
    public ArrayList<ContractBean> getContact() {
        return contact;
    }

    public void setContact(ArrayList<ContractBean> contact) {
        this.contact = contact;
    }

    public ArrayList<ReportRuleBean> getReportRule() {
        return reportRule;
    }

    public void setReportRule(ArrayList<ReportRuleBean> reportRule) {
        this.reportRule = reportRule;
    }

    public int getRuleFlag() {
        return ruleFlag;
    }

    public void setRuleFlag(int ruleFlag) {
        this.ruleFlag = ruleFlag;
    }

    /**
     * The tq accessors are grouped differently from the field declarations. Their order has no
     * effect on the parcel layout, which only the constructor and writeToParcel define.
     */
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

    /**
     * May return null, both after JSON binding without a purgold key and after unparceling a bean
     * that was written with a null purgold.
     */
    public HousePurchaseGoldBean getPurgold() {
        return purgold;
    }

    public void setPurgold(HousePurchaseGoldBean purgold) {
        this.purgold = purgold;
    }

    public String getTqTimes() {
        return tqTimes;
    }

    public void setTqTimes(String tqTimes) {
        this.tqTimes = tqTimes;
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

    public String getTqDays() {
        return tqDays;
    }

    public void setTqDays(String tqDays) {
        this.tqDays = tqDays;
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

    /**
     * Returns the color string exactly as received; this class does not validate or parse it.
     */
    public String getTqDaysColor() {
        return tqDaysColor;
    }

    public void setTqDaysColor(String tqDaysColor) {
        this.tqDaysColor = tqDaysColor;
    }
}
