/*
 * Holds a bank card result: card number, bank name, numeric bank id, identity id, mobile number
 * and a background value, which fastjson parses from the bank_no, bank_name, bank_id, identity_id,
 * mobile and bank_background keys. As a Parcelable it writes the six fields in declaration order,
 * with the bank id as an int between the strings. The Parcel constructor, reached through CREATOR,
 * reads them in that same order.
 */
package com.fenralia.haofangtuo.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class BankCardResultBean extends BaseModel implements Parcelable {

    /**
     * Declared before the fields it builds. This placement has no effect, since the CREATOR only
     * holds a factory that calls the Parcel constructor when used.
     */
    public static final Creator<BankCardResultBean> CREATOR = new Creator<BankCardResultBean>() {
        @Override
        public BankCardResultBean createFromParcel(Parcel source) {
            return new BankCardResultBean(source);
        }

        @Override
        public BankCardResultBean[] newArray(int size) {
            return new BankCardResultBean[size];
        }
    };

    @JSONField(name = "bank_no")
    private String bankNo;
    @JSONField(name = "bank_name")
    private String bankName;
    @JSONField(name = "bank_id")
    private int bankId;
    @JSONField(name = "identity_id")
    private String identityId;
    private String mobile;
    @JSONField(name = "bank_background")
    private String bankBackground;

    /**
     * bankId must be read with readInt in the third position because writeToParcel puts an int
     * there. Reading it any other way would shift every later field.
     */
    protected BankCardResultBean(Parcel in) {
        this.bankNo = in.readString();
        this.bankName = in.readString();
        this.bankId = in.readInt();
        this.identityId = in.readString();
        this.mobile = in.readString();
        this.bankBackground = in.readString();
    }

    public BankCardResultBean() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankNo);
        dest.writeString(this.bankName);
        dest.writeInt(this.bankId);
        dest.writeString(this.identityId);
        dest.writeString(this.mobile);
        dest.writeString(this.bankBackground);
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBankBackground() {
        return bankBackground;
    }

    public void setBankBackground(String bankBackground) {
        this.bankBackground = bankBackground;
    }
}
