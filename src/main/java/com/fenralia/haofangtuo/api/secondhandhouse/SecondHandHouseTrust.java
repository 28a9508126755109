/*
 * Holds eight int values and moves them both through fastjson, by way of the JSONField names, and
 * through an Android Parcel. fastjson maps each snake_case JSON key, such as owner_phone, onto the
 * camelCase field annotated with it, so the JSON spelling lives only in the annotation. The Parcel
 * side writes and reads the eight ints in declaration order.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class SecondHandHouseTrust extends BaseModel implements Parcelable {
    /**
     * fastjson matches on the annotation's name, not on the Java field name. Renaming the field
     * keeps the JSON mapping, while changing the name string changes which key is read and
     * written.
     */
    @JSONField (name="trust_address")
    int trustAddress;
    @JSONField (name="owner_name")
    int ownerName;
    @JSONField (name="owner_phone")
    int ownerPhone;
    @JSONField (name="signer_name")
    int signerName;
    @JSONField (name="signer_phone")
    int signerPhone;
    @JSONField (name="trust_start_time")
    int trustStartTime;
    @JSONField (name="trust_time")
    int trustTime;
    @JSONField (name="trust_pic")
    int trustPic;

    public SecondHandHouseTrust() {
    }

    /**
     * Reads the ints in the same order writeToParcel writes them. The Parcel holds no keys, so the
     * JSONField names play no part here.
     */
    protected SecondHandHouseTrust(Parcel in) {
        trustAddress = in.readInt();
        ownerName = in.readInt();
        ownerPhone = in.readInt();
        signerName = in.readInt();
        signerPhone = in.readInt();
        trustStartTime = in.readInt();
        trustTime = in.readInt();
        trustPic = in.readInt();
    }

    /**
     * Framework hook for rebuilding instances from a Parcel and for allocating arrays of nulls.
     */
    public static final Creator<SecondHandHouseTrust> CREATOR = new Creator<SecondHandHouseTrust>() {
        @Override
        public SecondHandHouseTrust createFromParcel(Parcel in) {
            return new SecondHandHouseTrust(in);
        }

        @Override
        public SecondHandHouseTrust[] newArray(int size) {
            return new SecondHandHouseTrust[size];
        }
    };

    public int getTrustAddress() {
        return trustAddress;
    }

    public void setTrustAddress(int trustAddress) {
        this.trustAddress = trustAddress;
    }

    public int getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(int ownerName) {
        this.ownerName = ownerName;
    }

    public int getOwnerPhone() {
        return ownerPhone;
    }

    public void setOwnerPhone(int ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public int getSignerName() {
        return signerName;
    }

    public void setSignerName(int signerName) {
        this.signerName = signerName;
    }

    public int getSignerPhone() {
        return signerPhone;
    }

    public void setSignerPhone(int signerPhone) {
        this.signerPhone = signerPhone;
    }

    public int getTrustStartTime() {
        return trustStartTime;
    }

    public void setTrustStartTime(int trustStartTime) {
        this.trustStartTime = trustStartTime;
    }

    public int getTrustTime() {
        return trustTime;
    }

    public void setTrustTime(int trustTime) {
        this.trustTime = trustTime;
    }

    public int getTrustPic() {
        return trustPic;
    }

    public void setTrustPic(int trustPic) {
        this.trustPic = trustPic;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Eight writeInt calls, 32 bytes, matching the constructor's reads one for one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(trustAddress);
        dest.writeInt(ownerName);
        dest.writeInt(ownerPhone);
        dest.writeInt(signerName);
        dest.writeInt(signerPhone);
        dest.writeInt(trustStartTime);
        dest.writeInt(trustTime);
        dest.writeInt(trustPic);
    }
}
