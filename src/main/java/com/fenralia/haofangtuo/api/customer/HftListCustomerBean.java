/*
 * Represents one row of the customer list: the name, mobile number, intention texts, per-business
 * type flags, authorization state, ids, deposit and project. fastjson binds each field from the
 * key in its JSONField annotation. writeToParcel writes the same twelve fields in declaration
 * order, and the private Parcel constructor reads them back in that order. Strings and ints
 * alternate in groups, so the parcel layout depends on both the order and the type of each field.
 */
package com.fenralia.haofangtuo.api.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class HftListCustomerBean extends BaseModel implements Parcelable {

    @JSONField(name = "customer_name")
    protected String customerName;              //客户名称
    @JSONField(name = "customer_mobile")
    protected String customerMobile;            //电话号码
    @JSONField(name = "customer_intentions")
    protected String customerIntentions;        //客户意向 二手房
    @JSONField(name = "customer_oversea_intentions")
    protected String customerOverseaIntentions; //海外意向
    @JSONField(name = "customer_type_xf")
    protected int customerTypeXf;               //是否有新房客户
    /**
     * Unlike its protected neighbours, this field is private, so subclasses must use
     * getCustomerXfAuth and setCustomerXfAuth. Its value is passed through unchanged; nothing in
     * this class interprets it.
     */
    @JSONField(name = "customer_xf_auth")
    private int    customerXfAuth;
    @JSONField(name = "customer_type_hw")
    protected int customerTypeHw;               //是否有海外客户
    @JSONField(name = "customer_type_esf")
    protected int customerTypeEsf;              //是否有二手房客户
    @JSONField(name = "customer_id")
    protected int customerId;                   //客户id
    /**
     * This id is a string while customerId is an int, so the two ids are parceled with different
     * calls.
     */
    @JSONField(name = "common_user_id")
    protected String commonUserId;
    /**
     * The deposit is kept as text, so this class does no number parsing or rounding.
     */
    @JSONField(name = "customer_earnest_money")
    protected String customerEarnestMoney;      //客户定金
    @JSONField(name = "customer_loupan")
    protected String customerLoupan;            //新房楼盘

    public HftListCustomerBean() {
    }

    /**
     * Because this constructor is private, a parcel can be turned into an instance only through
     * CREATOR. The reads mirror writeToParcel: four strings, five ints, then three strings. A
     * mismatch at any position shifts every field after it.
     */
    private HftListCustomerBean(Parcel in) {
        customerName = in.readString();
        customerMobile = in.readString();
        customerIntentions = in.readString();
        customerOverseaIntentions = in.readString();
        customerTypeXf = in.readInt();
        customerXfAuth = in.readInt();
        customerTypeHw = in.readInt();
        customerTypeEsf = in.readInt();
        customerId = in.readInt();
        commonUserId = in.readString();
        customerEarnestMoney = in.readString();
        customerLoupan = in.readString();
    }

    public static final Creator<HftListCustomerBean> CREATOR = new Creator<HftListCustomerBean>() {
        @Override
        public HftListCustomerBean createFromParcel(Parcel in) {
            return new HftListCustomerBean(in);
        }

        @Override
        public HftListCustomerBean[] newArray(int size) {
            return new HftListCustomerBean[size];
        }
    };

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getCustomerIntentions() {
        return customerIntentions;
    }

    public void setCustomerIntentions(String customerIntentions) {
        this.customerIntentions = customerIntentions;
    }

    public String getCustomerOverseaIntentions() {
        return customerOverseaIntentions;
    }

    public void setCustomerOverseaIntentions(String customerOverseaIntentions) {
        this.customerOverseaIntentions = customerOverseaIntentions;
    }

    public int getCustomerTypeXf() {
        return customerTypeXf;
    }

    public void setCustomerTypeXf(int customerTypeXf) {
        this.customerTypeXf = customerTypeXf;
    }

    public int getCustomerTypeHw() {
        return customerTypeHw;
    }

    public void setCustomerTypeHw(int customerTypeHw) {
        this.customerTypeHw = customerTypeHw;
    }

    public int getCustomerTypeEsf() {
        return customerTypeEsf;
    }

    public void setCustomerTypeEsf(int customerTypeEsf) {
        this.customerTypeEsf = customerTypeEsf;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getCommonUserId() {
        return commonUserId;
    }

    public void setCommonUserId(String commonUserId) {
        this.commonUserId = commonUserId;
    }

    public String getCustomerEarnestMoney() {
        return customerEarnestMoney;
    }

    public void setCustomerEarnestMoney(String customerEarnestMoney) {
        this.customerEarnestMoney = customerEarnestMoney;
    }

    public String getCustomerLoupan() {
        return customerLoupan;
    }

    public void setCustomerLoupan(String customerLoupan) {
        this.customerLoupan = customerLoupan;
    }

    public int getCustomerXfAuth() {
        return customerXfAuth;
    }

    public void setCustomerXfAuth(int authState) {
        this.customerXfAuth = authState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field has to be added to this method and to the private constructor at the same
     * position. Otherwise each read after that point picks up the value meant for a different
     * field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerName);
        dest.writeString(customerMobile);
        dest.writeString(customerIntentions);
        dest.writeString(customerOverseaIntentions);
        dest.writeInt(customerTypeXf);
        dest.writeInt(customerXfAuth);
        dest.writeInt(customerTypeHw);
        dest.writeInt(customerTypeEsf);
        dest.writeInt(customerId);
        dest.writeString(commonUserId);
        dest.writeString(customerEarnestMoney);
        dest.writeString(customerLoupan);
    }
}
