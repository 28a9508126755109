/*
 * Defines the payload the server returns when checking an agent's new-house authorization,
 * deserialized by fastjson and passed between Android components as a Parcelable. It carries flags
 * stored as ints, links, SMS and WeChat share texts, a total count, a club score, tips, an agent
 * list and report items, plus the building's name, city and region. Data arrives through the
 * @JSONField mappings, and writeToParcel and the Parcel constructor copy the same fields in one
 * fixed order so the object can be rebuilt on the other side.
 */
package com.fenralia.haofangtuo.business.newhouse.newversion;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.newhouse.ReportItemsBean;
import com.fenralia.haofangtuo.api.newhouse.ReportResultAgentInfo;
import com.fenralia.haofangtuo.business.club.bean.AddPointBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class CheckXfAuthBean extends BaseModel implements Parcelable {

    /**
     * Kept as an int rather than a boolean, so the isXfAuth accessor returns the raw server value.
     */
    @JSONField(name = "xf_auth")
    private int xfAuth;
    @JSONField(name = "auth_link")
    private String authLink;
    @JSONField(name = "is_white_list")
    private int isWhiteList;

    @JSONField(name = "agreement_link")
    private String agreementLink;

    @JSONField(name = "sms_content")
    private String smsContent;

    @JSONField(name = "wechat_title")
    private String wechatTitle;

    @JSONField(name = "wechat_content")
    private String wechatContent;

    @JSONField(name = "total_num")
    private int totalNum;

    @JSONField(name = "club_score")
    private AddPointBean clubScore;

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public ArrayList<ReportResultAgentInfo> getList() {
        return list;
    }

    public void setList(ArrayList<ReportResultAgentInfo> list) {
        this.list = list;
    }

    private String tips;
    private ArrayList<ReportResultAgentInfo> list;

    @JSONField(name = "report_items")
    private ArrayList<ReportItemsBean> reportItems;
    @JSONField(name = "loupan_name")
    private String loupanName;
    @JSONField(name = "loupan_city_name")
    private String loupanCityName;
    @JSONField(name = "loupan_region_name")
    private String loupanRegionName;

    public CheckXfAuthBean() {
    }

    public int isXfAuth() {
        return xfAuth;
    }

    public void setXfAuth(int xfAuth) {
        this.xfAuth = xfAuth;
    }

    public String getAuthLink() {
        return authLink;
    }

    public void setAuthLink(String authLink) {
        this.authLink = authLink;
    }

    public int isWhiteList() {
        return isWhiteList;
    }

    public void setWhiteList(int whiteList) {
        isWhiteList = whiteList;
    }

    public String getAgreementLink() {
        return agreementLink;
    }

    public void setAgreementLink(String agreementLink) {
        this.agreementLink = agreementLink;
    }


    public String getSmsContent() {
        return smsContent;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    public String getWechatTitle() {
        return wechatTitle;
    }

    public void setWechatTitle(String wechatTitle) {
        this.wechatTitle = wechatTitle;
    }

    public String getWechatContent() {
        return wechatContent;
    }

    public void setWechatContent(String wechatContent) {
        this.wechatContent = wechatContent;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }


    public AddPointBean getClubScore() {
        return clubScore;
    }

    public void setClubScore(AddPointBean clubScore) {
        this.clubScore = clubScore;
    }


    public ArrayList<ReportItemsBean> getReportItems() {
        return reportItems;
    }

    public void setReportItems(ArrayList<ReportItemsBean> reportItems) {
        this.reportItems = reportItems;
    }

    public String getLoupanName() {
        return loupanName;
    }

    public void setLoupanName(String loupanName) {
        this.loupanName = loupanName;
    }

    public String getLoupanCityName() {
        return loupanCityName;
    }

    public void setLoupanCityName(String loupanCityName) {
        this.loupanCityName = loupanCityName;
    }

    public String getLoupanRegionName() {
        return loupanRegionName;
    }

    public void setLoupanRegionName(String loupanRegionName) {
        this.loupanRegionName = loupanRegionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.xfAuth);
        dest.writeString(this.authLink);
        dest.writeInt(this.isWhiteList);
        dest.writeString(this.agreementLink);
        dest.writeString(this.smsContent);
        dest.writeString(this.wechatTitle);
        dest.writeString(this.wechatContent);
        dest.writeInt(this.totalNum);
        dest.writeParcelable(this.clubScore, flags);
        dest.writeString(this.tips);
        // writeTypedList writes a -1 length for a null list, and createTypedArrayList turns that
        // back into null, so a missing list stays null rather than becoming empty.
        dest.writeTypedList(this.list);
        dest.writeTypedList(this.reportItems);
        dest.writeString(this.loupanName);
        dest.writeString(this.loupanCityName);
        dest.writeString(this.loupanRegionName);
    }

    protected CheckXfAuthBean(Parcel in) {
        this.xfAuth = in.readInt();
        this.authLink = in.readString();
        this.isWhiteList = in.readInt();
        this.agreementLink = in.readString();
        this.smsContent = in.readString();
        this.wechatTitle = in.readString();
        this.wechatContent = in.readString();
        this.totalNum = in.readInt();
        // The AddPointBean class loader is passed so readParcelable can resolve the nested
        // object's class while unmarshalling.
        this.clubScore = in.readParcelable(AddPointBean.class.getClassLoader());
        this.tips = in.readString();
        this.list = in.createTypedArrayList(ReportResultAgentInfo.CREATOR);
        this.reportItems = in.createTypedArrayList(ReportItemsBean.CREATOR);
        this.loupanName = in.readString();
        this.loupanCityName = in.readString();
        this.loupanRegionName = in.readString();
    }

    /**
     * Android uses this creator to unmarshal instances from a Parcel and to allocate typed arrays
     * of them.
     */
    public static final Creator<CheckXfAuthBean> CREATOR = new Creator<CheckXfAuthBean>() {
        @Override
        public CheckXfAuthBean createFromParcel(Parcel source) {
            return new CheckXfAuthBean(source);
        }

        @Override
        public CheckXfAuthBean[] newArray(int size) {
            return new CheckXfAuthBean[size];
        }
    };
}
