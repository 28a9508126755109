/*
 * Holds one customer's basic editable record: id, name, main mobile, WeChat, an alternate name,
 * two further mobiles, three DictItem selections, a note and a gender code. fastjson fills it from
 * snake_case keys given in field-level JSONField names such as customer_id and mobile_first, so
 * the Java names need not match the payload. It is also Parcelable. The protected constructor
 * reads the twelve values back in the same sequence writeToParcel writes them, so adding a field
 * means changing both at once.
 */
package com.fenralia.haofangtuo.api.customer.addcustomer;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class CustomerBaseDetailBean extends BaseModel implements Parcelable {
    /**
     * An int, so when customer_id is missing from the payload it stays 0.
     */
    @JSONField(name = "customer_id")
    private int iCustomerId; // 客户 id.
    @JSONField(name = "customer_name")
    private String sCustomerName; // 用户昵称
    @JSONField(name = "customer_mobile")
    private String sCustomerMobile; // 客户手机号码
    @JSONField(name = "wechat")
    private String sWechat; // 客户微信
    @JSONField(name = "other_name")
    private String sOtherName; // 其他姓名
    @JSONField(name = "mobile_first")
    private String sMobile1; // 手机号1
    @JSONField(name = "mobile_second")
    private String sMobile2; // 手机号2
    /**
     * These three members are whole DictItem objects rather than ids, so each is parcelled as a
     * nested Parcelable.
     */
    @JSONField(name = "customer_status")
    private DictItem oCustomerStatus; // 客户状态
    @JSONField(name = "purchasing")
    private DictItem oLimitBuy;// 限购
    @JSONField(name = "level")
    private DictItem oDengJi; // 等级
    @JSONField(name = "comment")
    private String sTips; // 备注
    /**
     * Gender is kept as an int code; if the key is absent it stays 0, which cannot be told apart
     * from an explicit 0.
     */
    @JSONField(name = "gender")
    private int iSexId; // 性别

    public CustomerBaseDetailBean() {
    }

    /**
     * Values come back in the exact order of writeToParcel: an int, six strings, three DictItems,
     * a string and an int.
     */
    protected CustomerBaseDetailBean(Parcel in) {
        iCustomerId = in.readInt();
        sCustomerName = in.readString();
        sCustomerMobile = in.readString();
        sWechat = in.readString();
        sOtherName = in.readString();
        sMobile1 = in.readString();
        sMobile2 = in.readString();
        // readParcelable needs a class loader that can resolve the class name written by
        // writeParcelable; DictItem's own loader is used for that. A null item written earlier
        // comes back as null.
        oCustomerStatus = in.readParcelable(DictItem.class.getClassLoader());
        oLimitBuy = in.readParcelable(DictItem.class.getClassLoader());
        oDengJi = in.readParcelable(DictItem.class.getClassLoader());
        sTips = in.readString();
        iSexId = in.readInt();
    }

    public static final Creator<CustomerBaseDetailBean> CREATOR = new Creator<CustomerBaseDetailBean>() {
        @Override
        public CustomerBaseDetailBean createFromParcel(Parcel in) {
            return new CustomerBaseDetailBean(in);
        }

        @Override
        public CustomerBaseDetailBean[] newArray(int size) {
            return new CustomerBaseDetailBean[size];
        }
    };

    public int getiCustomerId() {
        return iCustomerId;
    }

    public void setiCustomerId(int iCustomerId) {
        this.iCustomerId = iCustomerId;
    }

    public String getsCustomerName() {
        return sCustomerName;
    }

    public void setsCustomerName(String sCustomerName) {
        this.sCustomerName = sCustomerName;
    }

    public String getsCustomerMobile() {
        return sCustomerMobile;
    }

    public void setsCustomerMobile(String sCustomerMobile) {
        this.sCustomerMobile = sCustomerMobile;
    }

    public String getsWechat() {
        return sWechat;
    }

    public void setsWechat(String sWechat) {
        this.sWechat = sWechat;
    }

    public String getsOtherName() {
        return sOtherName;
    }

    public void setsOtherName(String sOtherName) {
        this.sOtherName = sOtherName;
    }

    public String getsMobile1() {
        return sMobile1;
    }

    public void setsMobile1(String sMobile1) {
        this.sMobile1 = sMobile1;
    }

    public String getsMobile2() {
        return sMobile2;
    }

    public void setsMobile2(String sMobile2) {
        this.sMobile2 = sMobile2;
    }

    public DictItem getoCustomerStatus() {
        return oCustomerStatus;
    }

    public void setoCustomerStatus(DictItem oCustomerStatus) {
        this.oCustomerStatus = oCustomerStatus;
    }

    public DictItem getoLimitBuy() {
        return oLimitBuy;
    }

    public void setoLimitBuy(DictItem oLimitBuy) {
        this.oLimitBuy = oLimitBuy;
    }

    public DictItem getoDengJi() {
        return oDengJi;
    }

    public void setoDengJi(DictItem oDengJi) {
        this.oDengJi = oDengJi;
    }

    public String getsTips() {
        return sTips;
    }

    public void setsTips(String sTips) {
        this.sTips = sTips;
    }

    public int getiSexId() {
        return iSexId;
    }

    public void setiSexId(int iSexId) {
        this.iSexId = iSexId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iCustomerId);
        dest.writeString(sCustomerName);
        dest.writeString(sCustomerMobile);
        dest.writeString(sWechat);
        dest.writeString(sOtherName);
        dest.writeString(sMobile1);
        dest.writeString(sMobile2);
        // The incoming flags are passed through to each nested DictItem so they are written under
        // the same conditions as this object.
        dest.writeParcelable(oCustomerStatus, flags);
        dest.writeParcelable(oLimitBuy, flags);
        dest.writeParcelable(oDengJi, flags);
        dest.writeString(sTips);
        dest.writeInt(iSexId);
    }
}
