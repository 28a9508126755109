/*
 * Holds a signed-in user's token, IDs, mobile, city name and status flags, and passes them between
 * Android components as a Parcelable. The boolean queries compare int fields against fixed codes:
 * iBroker against 2 and 0, and iAcceptAgreement against 1. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them, and Android uses CREATOR to rebuild instances.
 */
package com.fenralia.haofangtuo.api.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class HftUserLoginInfoBean extends BaseModel implements Parcelable {

    private String sMobile;
    private String sToken;
    private int iUserID;
    private int iCityID;
    private int iApproveStatus;
    /**
     * Starts at 1, so a fresh bean is neither an insurance agent (2) nor an isHfUser match (0)
     * until the value is set or read from a Parcel.
     */
    private int iBroker = 1;
    private int iAcceptAgreement;   // 是否接受协议
    private static final int INSURANCE = 2;
    private static final int ACCEPTED_AGREEMENT = 1;
    private int isNeedCaptcha;              //是否需要验证码

    /**
     * True only when iBroker is 2; for example, 1 or 0 both give false.
     */
    public boolean isInsuranceAgent() {
        return getiBroker() == INSURANCE;
    }

    /**
     * Only the value 1 counts as accepted; the default 0 and any other value give false.
     */
    public boolean isAgreedAgreement() {
        return getiAcceptAgreement() == ACCEPTED_AGREEMENT;
    }

    /**
     * Compares the field directly with 0, so the default of 1 gives false.
     */
    public boolean isHfUser() {
        return iBroker == 0;
    } //是否为好房帮用户


    public int getIsNeedCaptcha() {
        return isNeedCaptcha;
    }

    public void setIsNeedCaptcha(int isNeedCaptcha) {
        this.isNeedCaptcha = isNeedCaptcha;
    }

    private String sLocationCityName;

    /**
     * Reads the fields in the sequence writeToParcel emits them, so a new field needs its read and
     * its write at matching positions in both methods, or every later value shifts.
     */
    protected HftUserLoginInfoBean(Parcel in) {
        sToken = in.readString();
        iUserID = in.readInt();
        iCityID = in.readInt();
        iApproveStatus = in.readInt();
        iBroker = in.readInt();
        isNeedCaptcha=in.readInt();
        sMobile=in.readString();
        sLocationCityName=in.readString();
        iAcceptAgreement=in.readInt();
    }

    public HftUserLoginInfoBean() {

    }

    public String getsToken() {
        return sToken;
    }

    public void setsToken(String sToken) {
        this.sToken = sToken;
    }

    public int getiUserID() {
        return iUserID;
    }

    public void setiUserID(int iUserID) {
        this.iUserID = iUserID;
    }

    public int getiCityID() {
        return iCityID;
    }

    public void setiCityID(int iCityID) {
        this.iCityID = iCityID;
    }

    public int getiApproveStatus() {
        return iApproveStatus;
    }

    public void setiApproveStatus(int iApproveStatus) {
        this.iApproveStatus = iApproveStatus;
    }

    public int getiBroker() {
        return iBroker;
    }

    public void setiBroker(int iBroker) {
        this.iBroker = iBroker;
    }

    public int getiAcceptAgreement() {
        return iAcceptAgreement;
    }

    public void setiAcceptAgreement(int iAcceptAgreement) {
        this.iAcceptAgreement = iAcceptAgreement;
    }

    public String getsMobile() { return sMobile; }
    public void setsMobile(String sMobile) { this.sMobile = sMobile; }

    public String getsLocationCityName() {
        return sLocationCityName;
    }

    public void setsLocationCityName(String sLocationCityName) {
        this.sLocationCityName = sLocationCityName;
    }

    /**
     * This order is the contract for the Parcel constructor: token, user ID, city ID, approve
     * status, broker, captcha flag, mobile, city name, agreement flag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sToken);
        dest.writeInt(iUserID);
        dest.writeInt(iCityID);
        dest.writeInt(iApproveStatus);
        dest.writeInt(iBroker);
        dest.writeInt(isNeedCaptcha);
        dest.writeString(sMobile);
        dest.writeString(sLocationCityName);
        dest.writeInt(iAcceptAgreement);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special contents such as file descriptors.
        return 0;
    }

    /**
     * Android looks up this public static field by name to recreate single beans and arrays of
     * beans from a Parcel.
     */
    public static final Creator<HftUserLoginInfoBean> CREATOR = new Creator<HftUserLoginInfoBean>() {
        @Override
        public HftUserLoginInfoBean createFromParcel(Parcel in) {
            return new HftUserLoginInfoBean(in);
        }

        @Override
        public HftUserLoginInfoBean[] newArray(int size) {
            return new HftUserLoginInfoBean[size];
        }
    };

}
