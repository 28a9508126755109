/*
 * Holds one sign-up record, bound from JSON by fastjson through its snake_case key mappings and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor move
 * the five fields in the same fixed order.
 */
package com.fenralia.haofangtuo.api.xf;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class SignInbean extends BaseModel implements Parcelable {

    @JSONField(name = "apply_id")
    private int applyId;//报名id
    private String name;//用户姓名
    private String mobile;//手机号
    @JSONField(name = "together_count")
    private int togetherCount;//合买人数
    /**
     * sign_status is read into a plain int; any int the JSON carries is stored without checks, and
     * a missing key leaves 0.
     */
    @JSONField(name = "sign_status")
    private int signStatus;

    public int getApplyId() {
        return applyId;
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getTogetherCount() {
        return togetherCount;
    }

    public void setTogetherCount(int togetherCount) {
        this.togetherCount = togetherCount;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }


    public SignInbean() {
    }

    /**
     * Reads applyId, name, mobile, togetherCount, signStatus in exactly the order writeToParcel
     * writes them; reordering only one of the two methods shifts every later value into the wrong
     * field.
     */
    protected SignInbean(Parcel in) {
        this.applyId = in.readInt();
        this.name = in.readString();
        this.mobile = in.readString();
        this.togetherCount = in.readInt();
        this.signStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.applyId);
        dest.writeString(this.name);
        dest.writeString(this.mobile);
        dest.writeInt(this.togetherCount);
        dest.writeInt(this.signStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * CREATOR is the entry point that Android and SignInListData use to rebuild SignInbean
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<SignInbean> CREATOR = new Parcelable.Creator<SignInbean>() {
        @Override
        public SignInbean createFromParcel(Parcel source) {
            return new SignInbean(source);
        }

        @Override
        public SignInbean[] newArray(int size) {
            return new SignInbean[size];
        }
    };
}
