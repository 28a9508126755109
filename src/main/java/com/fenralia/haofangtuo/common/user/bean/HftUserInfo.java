/*
 * Holds one user's profile as a single object that fastjson fills from JSON, that the xUtils
 * annotations map onto the hft_user table, and that Android can pass between components as a
 * Parcelable. JSON key names come from @JSONField on the accessors or on the fields, and they
 * often differ from the @Column names, so one value can sit under different names in JSON and in
 * the table. Most String getters turn null into an empty string, while setters store exactly what
 * they receive. The Parcel constructor and writeToParcel must handle the fields in the same order.
 * The role and agreement predicates read iUserStatus and iAcceptAgreement through their getters.
 */
package com.fenralia.haofangtuo.common.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.pingan.haofang.db.xutils.db.annotation.Column;
import com.pingan.haofang.db.xutils.db.annotation.Table;
import com.fenralia.haofangtuo.common.base.BaseModel;

@Table(name = "hft_user")
public class HftUserInfo extends BaseModel implements Parcelable {

    /**
     * The predicates below compare against these private values; INSURANCE has the same number, 2,
     * as USER_ROLE_INSURANCE.
     */
    private static final int ACCEPTED_AGREEMENT = 1;// 已签协议
    private static final int INSURANCE = 2;//保险
    /**
     * Several of these codes have a matching is... predicate near the end of the class that tests
     * iUserStatus for equality.
     */
    public static final int USER_ROLE_NORMAL = 0;//普通用户
    public static final int USER_ROLE_AGENT = 1;//中介
    public static final int USER_ROLE_INSURANCE = 2;//保险普通经纪人
    public static final int USER_ROLE_MLS = 3;//MLS房源经纪人
    public static final int USER_ROLE_TT99 = 4;
    public static final int USER_ROLE_HOUSE_BANK = 5;//房产银行
    public static final int USER_ROLE_IDENTIFY = 6;
    public static final int USER_ROLE_PROPERTY_INSURANCE = 8;
    public static final int USER_ROLE_TRUSTEE = 9;
    public static final int USER_ROLE_ALL_PERSON = 10;

    /**
     * Here user_id is both the column name and the JSON key, but for many later fields the two
     * names differ.
     */
    @Column(column = "user_id")
    private int iUserID;

    @Column(column = "token")
    private String sToken;

    @Column(column = "name")
    private String sName;

    @Column(column = "mobile")
    private String sMobile;

    @Column(column = "avatar")
    private String sAvatar;

    @Column(column = "city_id")
    private int iCityID;

    @Column(column = "city_name")
    private String sCityName; //城市名称

    /**
     * sArea is stored in the district column but is read from and written to JSON as region_name.
     */
    @Column(column = "district")
    private String sArea; //区域名称

    /**
     * sBlock uses the column region and the JSON key block_name, and the region_id column holds
     * iBlockID, so region names different fields in the table and in JSON.
     */
    @Column(column = "region")
    private String sBlock; //板块名称

    @Column(column = "district_id")
    private int iAreaID; //区域id

    @Column(column = "region_id")
    private int iBlockID; //板块id

    @Column(column = "approve_status")
    private int iApproveStatus; //审核状态id

    /**
     * sApproveStatus (column approve_des, JSON approve_status_desc) and sApproveDesc (column
     * approve_desc, JSON approve_desc) are separate values whose column names differ by one
     * letter.
     */
    @Column(column = "approve_des")
    private String sApproveStatus; //审核状态描述

    @Column(column = "approve_desc")
    private String sApproveDesc; //审核描述

    @Column(column = "level")
    private int iLevel; //等级id

    @Column(column = "level_des")
    private String sLevel; //等级描述

    @Column(column = "step")
    private int iStep; //当前进度步骤id

    @Column(column = "level_link")
    private String sLevelDescLink; //等级说明跳转链接

    @Column(column = "avatar_status")
    private int iAvatarStatus; //头像状态

    @Column(column = "avatar_status_des")
    private String sAvatorStatusDes; //头像状态描述

    /**
     * The three comment counts use the columns good_comment, middle_comment and low_comment but
     * the JSON keys good_comment, midium_comment and bad_comment.
     */
    @Column(column = "good_comment")
    private int iGoodComment; //好评

    @Column(column = "middle_comment")
    private int iMiddleComment; //中评

    @Column(column = "low_comment")
    private int iBadComment; //差评

    /**
     * Unlike the snake_case names around it, this column is named after the field itself; its JSON
     * key is company_id.
     */
    @Column(column = "iCompanyID")
    private int iCompanyID; //机构ID

    @Column(column = "company")
    private String sCompany; //机构名称


    @Column(column = "recommend_mobile")
    private String sRecommendMobile; //推荐人电话


    @Column(column = "agent_no")
    private String sAgentNO;

    @Column(column = "accept_agreement")
    private int iAcceptAgreement;  //接收协议id

    /**
     * Stored under the column user_register but mapped to the JSON key user_type; the role
     * predicates at the end of the class read this value.
     */
    @Column(column = "user_register")
    private int iUserStatus;//用户类型

    private String sStoreInfo;//店铺信息
    private int iPoints;//积分
    @JSONField(name = "store_id")
    private int iStoreId;//店铺id
    @JSONField(name = "store_name")
    private String sStoreName;//店铺名称

    private String download_agreement_url;
    private int user_level;
    private String growth_url;
    @JSONField(name = "is_complete_base_info")
    private int needCompleteBaseInfo;//是否完善基本信息
    @JSONField(name = "user_img_key")
    private String userImageKey;//经纪人头像Key
    @JSONField(name = "user_img_ext")
    private String userImageExt; //经纪人头像后缀
    private String agreement_file_key;
    private int group_id;

    /**
     * esf_status and is_complete_new_guide are set on the fields only; their accessors carry no
     * annotation.
     */
    @JSONField(name = "esf_status")
    private int iEsfAuthStatus;// 二手房认证状态
    @JSONField(name = "is_complete_new_guide")
    private int mIsCompleteClubGuide;//是否完成新手引导

    private String group_name;
    /**
     * Nested SmallAccountInfo that the getter returns unchanged; it stays null when nothing fills
     * it.
     */
    private SmallAccountInfo xiaoe;

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }


    public String getGrowth_url() {

        // Null comes back as an empty string here, whereas getDownload_agreement_url returns null
        // unchanged.
        return growth_url == null ? "" : growth_url;
    }

    public void setGrowth_url(String growth_url) {
        this.growth_url = growth_url;
    }

    public SmallAccountInfo getXiaoe() {
        return xiaoe;
    }

    public void setXiaoe(SmallAccountInfo xiaoe) {
        this.xiaoe = xiaoe;
    }

    /**
     * Leaves every field at its Java default (0 or null); the null-to-empty getters hide the nulls
     * for most strings.
     */
    public HftUserInfo() {

    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. A
     * Parcel stores no field names, so a field added, removed or moved in one method but not the
     * other shifts every later read onto the wrong value.
     */
    protected HftUserInfo(Parcel in) {
        this.iUserID = in.readInt();
        this.sToken = in.readString();
        this.sName = in.readString();
        this.sMobile = in.readString();
        this.sAvatar = in.readString();
        this.iCityID = in.readInt();
        this.sCityName = in.readString();
        this.sArea = in.readString();
        this.sBlock = in.readString();
        this.iAreaID = in.readInt();
        this.iBlockID = in.readInt();
        this.iApproveStatus = in.readInt();
        this.sApproveStatus = in.readString();
        this.sApproveDesc = in.readString();
        this.iLevel = in.readInt();
        this.sLevel = in.readString();
        this.iStep = in.readInt();
        this.sLevelDescLink = in.readString();
        this.iAvatarStatus = in.readInt();
        this.sAvatorStatusDes = in.readString();
        this.iGoodComment = in.readInt();
        this.iMiddleComment = in.readInt();
        this.iBadComment = in.readInt();
        this.iCompanyID = in.readInt();
        this.sCompany = in.readString();
        this.sRecommendMobile = in.readString();
        this.sAgentNO = in.readString();
        this.iAcceptAgreement = in.readInt();
        this.iUserStatus = in.readInt();
        // The class loader of SmallAccountInfo lets readParcelable recreate the nested object, and
        // a null written by writeParcelable comes back as null.
        this.xiaoe = in.readParcelable(SmallAccountInfo.class.getClassLoader());
        this.sStoreInfo = in.readString();
        this.iPoints = in.readInt();
        this.iStoreId = in.readInt();
        this.sStoreName = in.readString();
        this.download_agreement_url = in.readString();
        this.user_level = in.readInt();
        this.growth_url = in.readString();
        this.needCompleteBaseInfo = in.readInt();
        this.userImageKey = in.readString();
        this.userImageExt = in.readString();
        this.agreement_file_key = in.readString();
        this.group_id = in.readInt();
        this.group_name = in.readString();
        this.iEsfAuthStatus = in.readInt();
        this.mIsCompleteClubGuide = in.readInt();
    }

    /**
     * The same key sits on both getter and setter so that fastjson uses one name when parsing and
     * when serializing; a key change must be made on both.
     */
    @JSONField(name = "user_id")
    public int getiUserID() {
        return iUserID;
    }

    @JSONField(name = "user_id")
    public void setiUserID(int iUserID) {
        this.iUserID = iUserID;
    }

    @JSONField(name = "token")
    public String getsToken() {
        // A missing token yields an empty string, so through this getter an unset token looks the
        // same as an empty one.
        return sToken == null ? "" : sToken;
    }

    @JSONField(name = "token")
    public void setsToken(String sToken) {
        this.sToken = sToken;
    }

    @JSONField(name = "user_mobile")
    public String getsMobile() {
        // The JSON key is user_mobile while the column is mobile, and the same split holds for
        // user_name and name below.
        return sMobile == null ? "" : sMobile;
    }

    @JSONField(name = "user_mobile")
    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    @JSONField(name = "user_name")
    public String getsName() {
        return sName == null ? "" : sName;
    }

    @JSONField(name = "user_name")
    public void setsName(String sName) {
        this.sName = sName;
    }

    @JSONField(name = "avatar")
    public String getsAvatar() {
        return sAvatar == null ? "" : sAvatar;
    }

    @JSONField(name = "avatar")
    public void setsAvatar(String sAvatar) {
        this.sAvatar = sAvatar;
    }

    @JSONField(name = "region_name")
    public String getsArea() {
        return sArea == null ? "" : sArea;
    }

    @JSONField(name = "region_name")
    public void setsArea(String sArea) {
        this.sArea = sArea;
    }

    @JSONField(name = "block_name")
    public String getsBlock() {
        return sBlock == null ? "" : sBlock;
    }

    @JSONField(name = "block_name")
    public void setsBlock(String sBlock) {
        this.sBlock = sBlock;
    }

    /**
     * The JSON key region_id fills iAreaID (column district_id), while the table column called
     * region_id belongs to iBlockID.
     */
    @JSONField(name = "region_id")
    public int getiAreaID() {
        return iAreaID;
    }

    @JSONField(name = "region_id")
    public void setiAreaID(int iAreaID) {
        this.iAreaID = iAreaID;
    }

    @JSONField(name = "block_id")
    public int getiBlockID() {
        return iBlockID;
    }

    @JSONField(name = "block_id")
    public void setiBlockID(int iBlockID) {
        this.iBlockID = iBlockID;
    }

    @JSONField(name = "approve_status_id")
    public int getiApproveStatus() {
        return iApproveStatus;
    }

    @JSONField(name = "approve_status_id")
    public void setiApproveStatus(int iApproveStatus) {
        this.iApproveStatus = iApproveStatus;
    }

    @JSONField(name = "approve_status_desc")
    public String getsApproveStatus() {
        return sApproveStatus == null ? "" : sApproveStatus;
    }

    @JSONField(name = "approve_status_desc")
    public void setsApproveStatus(String sApproveStatus) {
        this.sApproveStatus = sApproveStatus;
    }

    @JSONField(name = "level_id")
    public int getiLevel() {
        return iLevel;
    }

    @JSONField(name = "level_id")
    public void setiLevel(int iLevel) {
        this.iLevel = iLevel;
    }

    @JSONField(name = "level_name")
    public String getsLevel() {
        return sLevel == null ? "" : sLevel;
    }

    @JSONField(name = "level_name")
    public void setsLevel(String sLevel) {
        this.sLevel = sLevel;
    }

    @JSONField(name = "approve_desc")
    public String getsApproveDesc() {
        return sApproveDesc == null ? "" : sApproveDesc;
    }

    @JSONField(name = "approve_desc")
    public void setsApproveDesc(String sApproveDesc) {
        this.sApproveDesc = sApproveDesc;
    }

    @JSONField(name = "city_id")
    public int getiCityID() {
        return iCityID;
    }

    @JSONField(name = "city_id")
    public void setiCityID(int iCityID) {
        this.iCityID = iCityID;
    }

    @JSONField(name = "city_name")
    public String getsCityName() {
        return sCityName == null ? "" : sCityName;
    }

    @JSONField(name = "city_name")
    public void setsCityName(String sCityName) {
        this.sCityName = sCityName;
    }

    @JSONField(name = "step_id")
    public int getiStep() {
        return iStep;
    }

    @JSONField(name = "step_id")
    public void setiStep(int iStep) {
        this.iStep = iStep;
    }

    @JSONField(name = "level_desc_link")
    public String getsLevelDescLink() {
        return sLevelDescLink == null ? "" : sLevelDescLink;
    }

    @JSONField(name = "level_desc_link")
    public void setsLevelDescLink(String sLevelDescLink) {
        this.sLevelDescLink = sLevelDescLink;
    }

    /**
     * The JSON keys here are spelled avator, like sAvatorStatusDes, while the accessor names say
     * Avatar; editing the key string changes which JSON key is read.
     */
    @JSONField(name = "avator_status_id")
    public int getiAvatarStatus() {
        return iAvatarStatus;
    }

    @JSONField(name = "avator_status_id")
    public void setiAvatarStatus(int iAvatarStatus) {
        this.iAvatarStatus = iAvatarStatus;
    }

    @JSONField(name = "avator_status_des")
    public String getsAvatorStatusDes() {
        return sAvatorStatusDes == null ? "" : sAvatorStatusDes;
    }

    @JSONField(name = "avator_status_des")
    public void setsAvatorStatusDes(String sAvatorStatusDes) {
        this.sAvatorStatusDes = sAvatorStatusDes;
    }

    @JSONField(name = "company_id")
    public int getiCompanyID() {
        return iCompanyID;
    }

    @JSONField(name = "company_id")
    public void setiCompanyID(int iCompanyID) {
        this.iCompanyID = iCompanyID;
    }

    @JSONField(name = "good_comment")
    public int getiGoodComment() {
        return iGoodComment;
    }

    @JSONField(name = "good_comment")
    public void setiGoodComment(int iGoodComment) {
        this.iGoodComment = iGoodComment;
    }

    /**
     * The JSON key midium_comment and the column middle_comment are separate strings; renaming
     * either one changes only its own format.
     */
    @JSONField(name = "midium_comment")
    public int getiMiddleComment() {
        return iMiddleComment;
    }

    @JSONField(name = "midium_comment")
    public void setiMiddleComment(int iMiddleComment) {
        this.iMiddleComment = iMiddleComment;
    }

    @JSONField(name = "bad_comment")
    public int getiBadComment() {
        return iBadComment;
    }

    @JSONField(name = "bad_comment")
    public void setiBadComment(int iBadComment) {
        this.iBadComment = iBadComment;
    }

    @JSONField(name = "recommend_mobile")
    public String getsRecommendMobile() {
        return sRecommendMobile == null ? "" : sRecommendMobile;
    }

    @JSONField(name = "recommend_mobile")
    public void setsRecommendMobile(String sRecommendMobile) {
        this.sRecommendMobile = sRecommendMobile;
    }

    @JSONField(name = "company_name")
    public String getsCompany() {
        return sCompany == null ? "" : sCompany;
    }

    @JSONField(name = "company_name")
    public void setsCompany(String sCompany) {
        this.sCompany = sCompany;
    }

    @JSONField(name = "accept_agreement_id")
    public int getiAcceptAgreement() {
        return iAcceptAgreement;
    }

    @JSONField(name = "accept_agreement_id")
    public void setiAcceptAgreement(int iAcceptAgreement) {
        this.iAcceptAgreement = iAcceptAgreement;
    }

    @JSONField(name = "agent_no")
    public String getsAgentNO() {
        return sAgentNO == null ? "" : sAgentNO;
    }

    @JSONField(name = "agent_no")
    public void setsAgentNO(String sAgentNO) {
        this.sAgentNO = sAgentNO;
    }

    @JSONField(name = "user_type")
    public int getiUserStatus() {
        return iUserStatus;
    }

    @JSONField(name = "user_type")
    public void setiUserStatus(int iUserStatus) {
        this.iUserStatus = iUserStatus;
    }

    @JSONField(name = "store_info")
    public String getsStoreInfo() {
        return sStoreInfo == null ? "" : sStoreInfo;
    }

    @JSONField(name = "store_info")
    public void setsStoreInfo(String sStoreInfo) {
        this.sStoreInfo = sStoreInfo;
    }

    @JSONField(name = "point")
    public int getiPoints() {
        return iPoints;
    }

    @JSONField(name = "point")
    public void setiPoints(int iPoints) {
        this.iPoints = iPoints;
    }

    public int getiStoreId() {
        return iStoreId;
    }

    public void setiStoreId(int iStoreId) {
        this.iStoreId = iStoreId;
    }

    public String getsStoreName() {
        return sStoreName == null ? "" : sStoreName;
    }

    public void setsStoreName(String sStoreName) {
        this.sStoreName = sStoreName;
    }

    /**
     * Unlike most String getters in this class, this one returns the stored value as-is, so
     * callers can receive null.
     */
    public String getDownload_agreement_url() {
        return download_agreement_url;
    }

    public void setDownload_agreement_url(String download_agreement_url) {
        this.download_agreement_url = download_agreement_url;
    }

    /**
     * Returns the raw is_complete_base_info number; the class gives it no meaning beyond the
     * stored int.
     */
    public int getNeedCompleteBaseInfo() {
        return needCompleteBaseInfo;
    }

    public void setNeedCompleteBaseInfo(int needCompleteBaseInfo) {
        this.needCompleteBaseInfo = needCompleteBaseInfo;
    }

    public String getUserImageKey() {
        return userImageKey == null ? "" : userImageKey;
    }

    public void setUserImageKey(String userImageKey) {
        this.userImageKey = userImageKey;
    }

    public String getUserImageExt() {
        return userImageExt == null ? "" : userImageExt;
    }

    public void setUserImageExt(String userImageExt) {
        this.userImageExt = userImageExt;
    }

    public String getAgreement_file_key() {
        return agreement_file_key == null ? "" : agreement_file_key;
    }

    public void setAgreement_file_key(String agreement_file_key) {
        this.agreement_file_key = agreement_file_key;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name == null ? "" : group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    /**
     * 判断是否是保险的经纪人，true:是保险的经纪人，false:不是保险的经纪人
     */
    public boolean isInsuranceAgent() {
        // For example, iUserStatus 2 gives true, while 1 (USER_ROLE_AGENT) or 0 gives false.
        return getiUserStatus() == INSURANCE;
    }

    /**
     * 此经纪人是否签订协议
     */
    public boolean isAgreedAgreement() {
        // Only the value 1 counts as agreed; 0, the default for a new instance, and any other
        // number give false.
        return getiAcceptAgreement() == ACCEPTED_AGREEMENT;
    }

    /**
     * isInsuranceAgent and each predicate from here down test iUserStatus against a different code
     * (2, 1, 5, 8, 9, 10), so at most one of them is true for a given instance.
     */
    public boolean isMediumAgent() {
        return getiUserStatus() == USER_ROLE_AGENT;
    }

    public boolean isFangHangAgent() {
        return getiUserStatus() == USER_ROLE_HOUSE_BANK;
    }

    public boolean isPropertyInsuranceAgent() {
        return getiUserStatus() == USER_ROLE_PROPERTY_INSURANCE;
    }

    public boolean isTrusteeAgent() {
        return getiUserStatus() == USER_ROLE_TRUSTEE;
    }

    public boolean isAllPerson() {
        return getiUserStatus() == USER_ROLE_ALL_PERSON;
    }

    public int getiEsfAuthStatus() {
        return iEsfAuthStatus;
    }

    public void setiEsfAuthStatus(int iEsfAuthStatus) {
        this.iEsfAuthStatus = iEsfAuthStatus;
    }

    /**
     * Returns the raw is_complete_new_guide number without converting it.
     */
    public int getmIsCompleteClubGuide() {
        return mIsCompleteClubGuide;
    }

    public void setmIsCompleteClubGuide(int mIsCompleteClubGuide) {
        this.mIsCompleteClubGuide = mIsCompleteClubGuide;
    }

    /**
     * Prints only part of the state: the two private constants, the fields up to iAcceptAgreement,
     * xiaoe and download_agreement_url. sAgentNO, iUserStatus and the store, level, image, group
     * and guide fields are left out, and because the fields are read directly, a missing string
     * prints as null, not as empty.
     */
    @Override
    public String toString() {
        return "HftUserInfo{" +
                "ACCEPTED_AGREEMENT=" + ACCEPTED_AGREEMENT +
                ", INSURANCE=" + INSURANCE +
                ", iUserID=" + iUserID +
                ", sToken='" + sToken + '\'' +
                ", sName='" + sName + '\'' +
                ", sMobile='" + sMobile + '\'' +
                ", sAvatar='" + sAvatar + '\'' +
                ", iCityID=" + iCityID +
                ", sCityName='" + sCityName + '\'' +
                ", sArea='" + sArea + '\'' +
                ", sBlock='" + sBlock + '\'' +
                ", iAreaID=" + iAreaID +
                ", iBlockID=" + iBlockID +
                ", iApproveStatus=" + iApproveStatus +
                ", sApproveStatus='" + sApproveStatus + '\'' +
                ", sApproveDesc='" + sApproveDesc + '\'' +
                ", iLevel=" + iLevel +
                ", sLevel='" + sLevel + '\'' +
                ", iStep=" + iStep +
                ", sLevelDescLink='" + sLevelDescLink + '\'' +
                ", iAvatarStatus=" + iAvatarStatus +
                ", sAvatorStatusDes='" + sAvatorStatusDes + '\'' +
                ", iGoodComment=" + iGoodComment +
                ", iMiddleComment=" + iMiddleComment +
                ", iBadComment=" + iBadComment +
                ", iCompanyID=" + iCompanyID +
                ", sCompany='" + sCompany + '\'' +
                ", sRecommendMobile='" + sRecommendMobile + '\'' +
                ", iAcceptAgreement=" + iAcceptAgreement +
                ", xiaoe=" + xiaoe +
                ", download_agreement_url='" + download_agreement_url + '\'' +
                '}';
    }

    /**
     * Android looks up this public static CREATOR to rebuild instances; createFromParcel hands off
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<HftUserInfo> CREATOR = new Creator<HftUserInfo>() {
        @Override
        public HftUserInfo createFromParcel(Parcel in) {
            return new HftUserInfo(in);
        }

        @Override
        public HftUserInfo[] newArray(int size) {
            return new HftUserInfo[size];
        }
    };

    /**
     * Returns 0 because nothing written to the Parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in the order the Parcel constructor reads it, and flags go on to xiaoe
     * through writeParcelable. writeString keeps null apart from empty, so a null field is still
     * null after a round trip even though its getter shows an empty string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iUserID);
        dest.writeString(this.sToken);
        dest.writeString(this.sName);
        dest.writeString(this.sMobile);
        dest.writeString(this.sAvatar);
        dest.writeInt(this.iCityID);
        dest.writeString(this.sCityName);
        dest.writeString(this.sArea);
        dest.writeString(this.sBlock);
        dest.writeInt(this.iAreaID);
        dest.writeInt(this.iBlockID);
        dest.writeInt(this.iApproveStatus);
        dest.writeString(this.sApproveStatus);
        dest.writeString(this.sApproveDesc);
        dest.writeInt(this.iLevel);
        dest.writeString(this.sLevel);
        dest.writeInt(this.iStep);
        dest.writeString(this.sLevelDescLink);
        dest.writeInt(this.iAvatarStatus);
        dest.writeString(this.sAvatorStatusDes);
        dest.writeInt(this.iGoodComment);
        dest.writeInt(this.iMiddleComment);
        dest.writeInt(this.iBadComment);
        dest.writeInt(this.iCompanyID);
        dest.writeString(this.sCompany);
        dest.writeString(this.sRecommendMobile);
        dest.writeString(this.sAgentNO);
        dest.writeInt(this.iAcceptAgreement);
        dest.writeInt(this.iUserStatus);
        dest.writeParcelable(this.xiaoe, flags);
        dest.writeString(this.sStoreInfo);
        dest.writeInt(this.iPoints);
        dest.writeInt(this.iStoreId);
        dest.writeString(this.sStoreName);
        dest.writeString(this.download_agreement_url);
        dest.writeInt(this.user_level);
        dest.writeString(this.growth_url);
        dest.writeInt(this.needCompleteBaseInfo);
        dest.writeString(this.userImageKey);
        dest.writeString(this.userImageExt);
        dest.writeString(this.agreement_file_key);
        dest.writeInt(this.group_id);
        dest.writeString(this.group_name);
        dest.writeInt(this.iEsfAuthStatus);
        dest.writeInt(this.mIsCompleteClubGuide);
    }
}
