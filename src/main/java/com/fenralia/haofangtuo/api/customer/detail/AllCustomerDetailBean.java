/*
 * Holds a customer summary from a detail payload: a row id, a user id, a customer id, mobile,
 * name, WeChat id, intention text, a nested RequirementTypeBean, a level string, an auth flag, a
 * match_loupan_count and a nested MatchLoupanParamBean. fastjson maps the snake_case keys through
 * field-level JSONField names; id has no annotation and so is bound under its own name. The class
 * is Parcelable over twelve values. The protected constructor reads them in the same order
 * writeToParcel writes them, with the two nested beans resolved through their own class loaders.
 */
package com.fenralia.haofangtuo.api.customer.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class AllCustomerDetailBean extends BaseModel implements Parcelable {

    /**
     * This int is separate from customerId below and is bound to the plain key id.
     */
    private int id;
    @JSONField(name = "user_id")
    private String userId;
    /**
     * Unlike the int customer ids in the other beans, customer_id is held as a string here.
     */
    @JSONField(name = "customer_id")
    private String customerId;
    @JSONField(name = "customer_mobile")
    private String customerMobile;
    @JSONField(name = "customer_name")
    private String customerName;
    @JSONField(name = "wechat_id")
    private String wechatId;
    @JSONField(name = "customer_intention")
    private String customerIntention;
    /**
     * A nested object rather than a scalar, so it is parcelled with writeParcelable and needs
     * RequirementTypeBean to be Parcelable as well.
     */
    @JSONField(name = "requirement_type")
    private RequirementTypeBean requirementType;
    @JSONField(name = "customer_level")
    private String customerLevel;
    /**
     * The auth flag is an int, not a boolean; a missing key leaves it at 0.
     */
    @JSONField(name = "is_auth")
    private int isAuth;
    /**
     * When the key is absent, the count stays at 0.
     */
    @JSONField(name = "match_loupan_count")
    private int matchLoupanCount;
    @JSONField(name = "match_loupan_param")
    private MatchLoupanParamBean matchLoupanParam;

    public AllCustomerDetailBean() {
    }

    /**
     * The read order matches writeToParcel: an int, six strings, a nested bean, a string, two ints
     * and a nested bean.
     */
    protected AllCustomerDetailBean(Parcel in) {
        id = in.readInt();
        userId = in.readString();
        customerId = in.readString();
        customerMobile = in.readString();
        customerName = in.readString();
        wechatId = in.readString();
        customerIntention = in.readString();
        // The nested class is read with its own class loader so that readParcelable can
        // instantiate the class name stored by writeParcelable; a null written there is read back
        // as null.
        requirementType = in.readParcelable(RequirementTypeBean.class.getClassLoader());
        customerLevel = in.readString();
        isAuth = in.readInt();
        matchLoupanCount = in.readInt();
        // This is the last value in the parcel, so any field added later must be appended here and
        // in writeToParcel in the same position.
        matchLoupanParam = in.readParcelable(MatchLoupanParamBean.class.getClassLoader());
    }

    public static final Creator<AllCustomerDetailBean> CREATOR = new Creator<AllCustomerDetailBean>() {
        @Override
        public AllCustomerDetailBean createFromParcel(Parcel in) {
            return new AllCustomerDetailBean(in);
        }

        @Override
        public AllCustomerDetailBean[] newArray(int size) {
            return new AllCustomerDetailBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    public String getCustomerIntention() {
        return customerIntention;
    }

    public void setCustomerIntention(String customerIntention) {
        this.customerIntention = customerIntention;
    }

    public RequirementTypeBean getRequirementType() {
        return requirementType;
    }

    public void setRequirementType(RequirementTypeBean requirementType) {
        this.requirementType = requirementType;
    }

    public String getCustomerLevel() {
        return customerLevel;
    }

    public void setCustomerLevel(String customerLevel) {
        this.customerLevel = customerLevel;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public int getMatchLoupanCount() {
        return matchLoupanCount;
    }

    public void setMatchLoupanCount(int matchLoupanCount) {
        this.matchLoupanCount = matchLoupanCount;
    }

    public MatchLoupanParamBean getMatchLoupanParam() {
        return matchLoupanParam;
    }

    public void setMatchLoupanParam(MatchLoupanParamBean matchLoupanParam) {
        this.matchLoupanParam = matchLoupanParam;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This sequence defines the parcel layout; keep it identical to the protected constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.customerId);
        dest.writeString(this.customerMobile);
        dest.writeString(this.customerName);
        dest.writeString(this.wechatId);
        dest.writeString(this.customerIntention);
        // writeParcelable records the concrete class name before the bean's own data, and the same
        // flags are passed down to the nested bean.
        dest.writeParcelable(this.requirementType, flags);
        dest.writeString(this.customerLevel);
        dest.writeInt(this.isAuth);
        dest.writeInt(this.matchLoupanCount);
        dest.writeParcelable(this.matchLoupanParam, flags);
    }
}
