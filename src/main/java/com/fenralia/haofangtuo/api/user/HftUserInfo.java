/*
 * Holds the logged-in user's profile as one object that moves three ways. fastjson fills and
 * writes it through the @JSONField names on the accessors and fields. The @Table/@Column
 * annotations map the annotated fields to columns of the hft_user table. Parcelable carries it
 * across Android component boundaries. The Parcel constructor and writeToParcel must read and
 * write the same fields in the same order, so a new field has to be added at matching positions in
 * both. A few boolean helpers turn the integer agreement and user-type codes into yes/no checks.
 */
package com.fenralia.haofangtuo.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.pingan.haofang.db.xutils.db.annotation.Column;
import com.pingan.haofang.db.xutils.db.annotation.Table;
import com.fenralia.haofangtuo.api.BaseDbEntity;

/**
 * 登录用户信息类
 */
@Table(name = "hft_user")
public class HftUserInfo extends BaseDbEntity implements Parcelable {
    /**
     * isAgreedAgreement treats this value of iAcceptAgreement as accepted. Any other value,
     * including the 0 a freshly constructed object starts with, reads as not accepted.
     */
    private final static int ACCEPTED_AGREEMENT = 1;
    /**
     * isInsuranceAgent compares iUserStatus against this code. It has the same value, 2, as the
     * public USER_ROLE_INSURANCE, so the two constants are interchangeable in comparisons.
     */
    private final static int INSURANCE = 2;
    /**
     * These role codes share their number space with iUserStatus. Inside this class only
     * USER_ROLE_AGENT (1) and USER_ROLE_HOUSE_BANK (5) are compared, both against iUserStatus.
     */
    public static final int USER_ROLE_NORMAL = 0;//默认值0
    public static final int USER_ROLE_AGENT = 1;//新房属性
    public static final int USER_ROLE_INSURANCE = 2;//保险经纪人
    public static final int USER_ROLE_MLS = 3;// MLS
    public static final int USER_ROLE_TT99 = 4;//引进
    public static final int USER_ROLE_HOUSE_BANK = 5;//房行
    public static final int USER_ROLE_IDENTIFY = 6;//房行认证页的身份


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
    private String sCityName;

    /**
     * The column is district but the JSON key is region_name. The area fields' database and wire
     * names do not line up: sBlock is column region but JSON block_name, and iAreaID is column
     * district_id but JSON region_id.
     */
    @Column(column = "district")
    private String sArea;

    @Column(column = "region")
    private String sBlock;
    @Column(column = "district_id")
    private int iAreaID;
    @Column(column = "region_id")
    private int iBlockID;
    /**
     * The JSON key is approve_status_id. The companion text field sApproveStatus is column
     * approve_des but JSON approve_status_desc, and it is a different value from sApproveDesc
     * (column and JSON approve_desc).
     */
    @Column(column = "approve_status")
    private int iApproveStatus;
    @Column(column = "approve_des")
    private String sApproveStatus;
    @Column(column = "approve_desc")
    private String sApproveDesc;
    @Column(column = "level")
    private int iLevel;
    @Column(column = "level_des")
    private String sLevel;
    @Column(column = "step")
    private int iStep;
    @Column(column = "level_link")
    private String sLevelDescLink;
    @Column(column = "avatar_status")
    private int iAvatarStatus;
    @Column(column = "avatar_status_des")
    private String sAvatorStatusDes;
    /**
     * These are the three comment counts. The middle count's column is middle_comment, but its
     * JSON key is midium_comment.
     */
    @Column(column = "good_comment")
    private int iGoodComment;
    @Column(column = "middle_comment")
    private int iMiddleComment;
    @Column(column = "low_comment")
    private int iBadComment;
    /**
     * Unlike the other columns, this column name is spelled exactly like the field itself.
     */
    @Column(column = "iCompanyID")
    private int iCompanyID;
    @Column(column = "company")
    private String sCompany;
    @Column(column = "recommend_mobile")
    private String sRecommendMobile;
    @Column(column = "agent_no")
    private String sAgentNO;
    @Column(column = "accept_agreement")
    private int iAcceptAgreement;    //accept_agreement_id 1表示电子协议

    /**
     * Every role helper tests this value. Its column is user_register while its JSON key is
     * user_type.
     */
    @Column(column = "user_register")
    private int iUserStatus;  //用户类型 1表示中介   2表示保险   5表示房行

    private SmallAccountInfo xiaoe;
    private String sStoreInfo;//门店信息

    private int iPoints;// 工分
    /**
     * For iStoreId and sStoreName the JSON key sits on the field itself, and their getters and
     * setters carry no annotation. iPoints, by contrast, takes its key (point) from the accessor
     * pair.
     */
    @JSONField(name = "store_id")
    private int iStoreId;// 门店ID
    @JSONField(name = "store_name")
    private String sStoreName;//门店名称
    private String download_agreement_url;
    private int user_level;

    private String growth_url;

    /**
     * The value is kept as the raw int from is_complete_base_info; nothing in this class
     * interprets its values.
     */
    @JSONField(name = "is_complete_base_info")
    private int needCompleteBaseInfo;
    @JSONField(name = "esf_status")
    private int iEsfAuthStatus;


    @JSONField(name = "user_img_key")
    private String userImageKey;

    @JSONField(name = "user_img_ext")
    private String userImageExt;
    private int group_id;
    private String group_name;

    private String agreement_file_key;

    /**
     * The JSON key is is_complete_new_guide. This is the last value written to and read from the
     * Parcel.
     */
    @JSONField(name = "is_complete_new_guide")
    private int mIsCompleteClubGuide;

    /**
     * Public no-argument constructor, for instances that are filled field by field through the
     * setters rather than read from a Parcel.
     */
    public HftUserInfo() {
        super();
    }


    /**
     * Android rebuilds Parcelable objects through this public static CREATOR. createFromParcel
     * delegates to the Parcel constructor, which must mirror writeToParcel's order.
     */
    public static final Creator<HftUserInfo> CREATOR = new Creator<HftUserInfo>() {
        @Override
        public HftUserInfo createFromParcel(Parcel in) {
            return new HftUserInfo(in);
        }

        @Override
        public HftUserInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as the Parcelable
            // contract expects for typed arrays.
            return new HftUserInfo[size];
        }
    };

    /**
     * True only when the code equals 1; for example, 0 or 2 both give false.
     */
    public boolean isAgreedAgreement() {
        return getiAcceptAgreement() == ACCEPTED_AGREEMENT;
    }

    /**
     * True only for user type 2.
     */
    public boolean isInsuranceAgent() {
        return getiUserStatus() == INSURANCE;
    }

    /**
     * @return 是否为房行经纪人
     */
    public boolean isFangHangAgent(){return getiUserStatus() == USER_ROLE_HOUSE_BANK;}

    /**
     * All three role helpers test the same field against different codes (1, 2 and 5). At most one
     * of isMediumAgent, isInsuranceAgent and isFangHangAgent is true for a given object; for type
     * 0, all three are false.
     */
    public boolean isMediumAgent() {
        return getiUserStatus() == USER_ROLE_AGENT;
    }

    public String getDownload_agreement_url() {
        return download_agreement_url;
    }

    public SmallAccountInfo getXiaoe() {
        return xiaoe;
    }

    public void setXiaoe(SmallAccountInfo xiaoe) {
        this.xiaoe = xiaoe;
    }


    /**
     * Reads fields in exactly the sequence writeToParcel wrote them, because a Parcel stores no
     * field names. Swapping two reads of the same type, say sName and sMobile, would silently
     * exchange their values. Reading an int where a string was written shifts every later read.
     */
    protected HftUserInfo(Parcel in) {
        iUserID = in.readInt();
        sToken = in.readString();
        sName = in.readString();
        sMobile = in.readString();
        sAvatar = in.readString();
        iCityID = in.readInt();
        sCityName = in.readString();
        sArea = in.readString();
        sBlock = in.readString();
        iAreaID = in.readInt();
        iBlockID = in.readInt();
        iApproveStatus = in.readInt();
        sApproveStatus = in.readString();
        sApproveDesc = in.readString();
        iLevel = in.readInt();
        sLevel = in.readString();
        iStep = in.readInt();
        sLevelDescLink = in.readString();
        iAvatarStatus = in.readInt();
        sAvatorStatusDes = in.readString();
        iGoodComment = in.readInt();
        iMiddleComment = in.readInt();
        iBadComment = in.readInt();
        iCompanyID = in.readInt();
        sCompany = in.readString();
        sRecommendMobile = in.readString();
        sAgentNO = in.readString();
        iAcceptAgreement = in.readInt();
        iUserStatus = in.readInt();
        // The class loader of SmallAccountInfo lets the nested object be recreated. A null xiaoe
        // written by writeParcelable comes back as null.
        xiaoe = in.readParcelable(SmallAccountInfo.class.getClassLoader());
        sStoreInfo = in.readString();
        iPoints = in.readInt();
        iStoreId = in.readInt();
        sStoreName = in.readString();
        download_agreement_url = in.readString();
        user_level = in.readInt();
        growth_url = in.readString();
        needCompleteBaseInfo = in.readInt();
        userImageKey = in.readString();
        userImageExt = in.readString();
        agreement_file_key = in.readString();
        group_id = in.readInt();
        group_name = in.readString();
        // iEsfAuthStatus is read after the group fields rather than at its declared position,
        // because the order must follow writeToParcel, not the field list.
        iEsfAuthStatus = in.readInt();
        mIsCompleteClubGuide = in.readInt();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads. flags is passed on only to the nested
     * SmallAccountInfo; the int and string writes take no flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iUserID);
        dest.writeString(sToken);
        dest.writeString(sName);
        dest.writeString(sMobile);
        dest.writeString(sAvatar);
        dest.writeInt(iCityID);
        dest.writeString(sCityName);
        dest.writeString(sArea);
        dest.writeString(sBlock);
        dest.writeInt(iAreaID);
        dest.writeInt(iBlockID);
        dest.writeInt(iApproveStatus);
        dest.writeString(sApproveStatus);
        dest.writeString(sApproveDesc);
        dest.writeInt(iLevel);
        dest.writeString(sLevel);
        dest.writeInt(iStep);
        dest.writeString(sLevelDescLink);
        dest.writeInt(iAvatarStatus);
        dest.writeString(sAvatorStatusDes);
        dest.writeInt(iGoodComment);
        dest.writeInt(iMiddleComment);
        dest.writeInt(iBadComment);
        dest.writeInt(iCompanyID);
        dest.writeString(sCompany);
        dest.writeString(sRecommendMobile);
        dest.writeString(sAgentNO);
        dest.writeInt(iAcceptAgreement);
        dest.writeInt(iUserStatus);
        // writeParcelable records the object's class name before its contents, which is why the
        // matching read needs a class loader.
        dest.writeParcelable(xiaoe, flags);
        dest.writeString(sStoreInfo);
        dest.writeInt(iPoints);
        dest.writeInt(iStoreId);
        dest.writeString(sStoreName);
        dest.writeString(download_agreement_url);
        dest.writeInt(user_level);
        dest.writeString(growth_url);
        dest.writeInt(needCompleteBaseInfo);
        dest.writeString(userImageKey);
        dest.writeString(userImageExt);
        dest.writeString(agreement_file_key);
        dest.writeInt(group_id);
        dest.writeString(group_name);
        dest.writeInt(iEsfAuthStatus);
        dest.writeInt(mIsCompleteClubGuide);
    }

    /**
     * Both accessors use the same key, user_id, so fastjson writes and parses this value under one
     * name. If the getter and setter annotations differed, output and input would use different
     * keys.
     */
    @JSONField(name = "user_id")
    public int getiUserID() {
        return iUserID;
    }

    @JSONField(name = "user_id")
    public void setiUserID(int mUserID) {
        iUserID = mUserID;
    }

    /**
     * The value under JSON key token is also written to the Parcel and printed by toString.
     */
    @JSONField(name = "token")
    public String getsToken() {
        return sToken;
    }

    @JSONField(name = "token")
    public void setsToken(String mToken) {
        sToken = mToken;
    }


    public String getGrowth_url() {
        return growth_url;
    }

    public void setGrowth_url(String growth_url) {
        this.growth_url = growth_url;
    }

    /**
     * One value goes by three names: the JSON user_name, the column name and the field sName.
     */
    @JSONField(name = "user_name")
    public String getsName() {
        return sName;
    }

    @JSONField(name = "user_name")
    public void setsName(String mUserName) {
        sName = mUserName;
    }


    @JSONField(name = "user_mobile")
    public String getsMobile() {
        return sMobile;
    }

    @JSONField(name = "user_mobile")
    public void setsMobile(String mUserMobile) {
        sMobile = mUserMobile;
    }

    @JSONField(name = "avatar")
    public String getsAvatar() {
        return sAvatar;
    }

    @JSONField(name = "avatar")
    public void setsAvatar(String avatar) {
        this.sAvatar = avatar;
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
        return sCityName;
    }

    @JSONField(name = "city_name")
    public void setsCityName(String sCityName) {
        this.sCityName = sCityName;
    }

    /**
     * 经纪人所在辖区名称
     */
    @JSONField(name = "region_name")
    public String getsArea() {
        return sArea;
    }

    @JSONField(name = "region_name")
    public void setsArea(String sAreaName) {
        this.sArea = sAreaName;
    }

    /**
     * 经纪人所在板块名称
     */
    @JSONField(name = "block_name")
    public String getsBlock() {
        return sBlock;
    }

    @JSONField(name = "block_name")
    public void setsBlock(String sBlockName) {
        sBlock = sBlockName;
    }

    /**
     * 经纪人所在辖区ID
     */
    @JSONField(name = "region_id")
    public int getiAreaID() {
        return iAreaID;
    }

    @JSONField(name = "region_id")
    public void setiAreaID(int iAreaID) {
        this.iAreaID = iAreaID;
    }

    /**
     * 经纪人所在板块ID
     */
    @JSONField(name = "block_id")
    public int getiBlockID() {
        return iBlockID;
    }

    @JSONField(name = "block_id")
    public void setiBlockID(int iBlockID) {
        this.iBlockID = iBlockID;
    }


    /**
     * The JSON key approve_status_id feeds the field stored in column approve_status.
     */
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
        return sApproveStatus;
    }

    @JSONField(name = "approve_status_desc")
    public void setsApproveStatus(String sApproveStatus) {
        this.sApproveStatus = sApproveStatus;
    }

    @JSONField(name = "approve_desc")
    public String getsApproveDesc() {
        return sApproveDesc;
    }

    @JSONField(name = "approve_desc")
    public void setsApproveDesc(String sApproveDesc) {
        this.sApproveDesc = sApproveDesc;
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
        return sLevel;
    }

    @JSONField(name = "level_name")
    public void setsLevel(String sLevelDesc) {
        this.sLevel = sLevelDesc;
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
        return sLevelDescLink;
    }

    @JSONField(name = "level_desc_link")
    public void setsLevelDescLink(String sLevelDescLink) {
        this.sLevelDescLink = sLevelDescLink;
    }

    /**
     * The JSON keys are spelled avator_status_id and avator_status_des, while the columns are
     * avatar_status and avatar_status_des. Matching against server payloads must use the JSON
     * spelling as it stands.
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
        return sAvatorStatusDes;
    }

    @JSONField(name = "avator_status_des")
    public void setsAvatorStatusDes(String sAvatorStatusDes) {
        this.sAvatorStatusDes = sAvatorStatusDes;
    }

    @JSONField(name = "good_comment")
    public int getiGoodComment() {
        return iGoodComment;
    }

    @JSONField(name = "good_comment")
    public void setiGoodComment(int iGoodComment) {
        this.iGoodComment = iGoodComment;
    }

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

    @JSONField(name = "company_id")
    public int getiCompanyID() {
        return iCompanyID;
    }

    @JSONField(name = "company_id")
    public void setiCompanyID(int iCompanyID) {
        this.iCompanyID = iCompanyID;
    }

    @JSONField(name = "company_name")
    public String getsCompany() {
        return sCompany;
    }

    @JSONField(name = "company_name")
    public void setsCompany(String sCompanyName) {
        sCompany = sCompanyName;
    }

    @JSONField(name = "recommend_mobile")
    public String getsRecommendMobile() {
        return sRecommendMobile;
    }

    @JSONField(name = "recommend_mobile")
    public void setsRecommendMobile(String sRecommendMobile) {
        this.sRecommendMobile = sRecommendMobile;
    }

    @JSONField(name = "agent_no")
    public String getsAgentNO() {
        return sAgentNO;
    }

    @JSONField(name = "agent_no")
    public void setsAgentNO(String sAgentNO) {
        this.sAgentNO = sAgentNO;
    }


    /**
     * accept_agreement_id is the value isAgreedAgreement compares with 1.
     */
    @JSONField(name = "accept_agreement_id")
    public int getiAcceptAgreement() {
        return iAcceptAgreement;
    }

    @JSONField(name = "accept_agreement_id")
    public void setiAcceptAgreement(int iAcceptAgreement) {
        this.iAcceptAgreement = iAcceptAgreement;
    }


    /**
     * The user_type read from JSON is the value the role helpers test. For example, 5 makes
     * isFangHangAgent true and the other two false.
     */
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
        return sStoreInfo;
    }

    @JSONField(name = "store_info")
    public void setsStoreInfo(String sStoreInfo) {
        this.sStoreInfo = sStoreInfo;
    }

    /**
     * The JSON key point is declared on this accessor pair, not on the iPoints field.
     */
    @JSONField(name = "point")
    public int getiPoints() {
        return iPoints;
    }

    @JSONField(name = "point")
    public void setiPoints(int points) {
        this.iPoints = points;
    }

    public int getiStoreId() {
        return iStoreId;
    }

    public void setiStoreId(int iStoreId) {
        this.iStoreId = iStoreId;
    }

    public String getsStoreName() {
        return sStoreName;
    }

    public void setsStoreName(String sStoreName) {
        this.sStoreName = sStoreName;
    }

    /**
     * The parameter's name differs from the field, but it still sets download_agreement_url.
     */
    public void setDownload_agreement_url(String download_protocol_agreement_url) {
        this.download_agreement_url = download_protocol_agreement_url;
    }

    public int getUser_level() {
        return user_level;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }


    /**
     * Returns the raw is_complete_base_info value; callers decide what each code means.
     */
    public int getNeedCompleteBaseInfo() {
        return needCompleteBaseInfo;
    }

    public void setNeedCompleteBaseInfo(int needCompleteBaseInfo) {
        this.needCompleteBaseInfo = needCompleteBaseInfo;
    }

    /**
     * Holds the raw esf_status code from JSON, with no helper interpreting it.
     */
    public int getiEsfAuthStatus() {
        return iEsfAuthStatus;
    }

    public void setiEsfAuthStatus(int iEsfAuthStatus) {
        this.iEsfAuthStatus = iEsfAuthStatus;
    }

    /**
     * The key and extension from user_img_key and user_img_ext are stored separately; nothing here
     * joins them.
     */
    public String getUserImageKey() {
        return userImageKey;
    }

    public void setUserImageKey(String userImageKey) {
        this.userImageKey = userImageKey;
    }

    public String getUserImageExt() {
        return userImageExt;
    }

    public void setUserImageExt(String userImageExt) {
        this.userImageExt = userImageExt;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getAgreement_file_key() {
        return agreement_file_key;
    }

    public void setAgreement_file_key(String agreement_file_key) {
        this.agreement_file_key = agreement_file_key;
    }

    /**
     * The accessor keeps the m prefix of the field, while the JSON key comes from the field
     * annotation.
     */
    public int getmIsCompleteClubGuide() {
        return mIsCompleteClubGuide;
    }

    public void setmIsCompleteClubGuide(int mIsCompleteClubGuide) {
        this.mIsCompleteClubGuide = mIsCompleteClubGuide;
    }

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
}
