/*
 * Adds an is_success integer to the point-award data of AddPointBean and extends its parcel layout
 * by one trailing int after the parent's own fields.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.business.club.bean.AddPointBean;

public class SignAddPointBean extends AddPointBean implements Parcelable {

    @JSONField(name = "is_success")
    private int isSuccess;

    public SignAddPointBean(){}

    /**
     * The isSuccess passed here is only an initial value. CREATOR passes 0 and then overwrites it
     * with the trailing int, because super(in) consumes only the parent's part of the parcel.
     */
    public SignAddPointBean(Parcel in, int isSuccess) {
        super(in);
        this.isSuccess = isSuccess;
    }

    public static final Parcelable.Creator<SignAddPointBean> CREATOR = new Parcelable.Creator<SignAddPointBean>() {
        @Override
        public SignAddPointBean createFromParcel(Parcel source) {
            SignAddPointBean bean = new SignAddPointBean(source, 0);
            // Read after the parent's fields, matching writeToParcel.
            bean.isSuccess = source.readInt();
            return bean;
        }

        @Override
        public SignAddPointBean[] newArray(int size) {
            return new SignAddPointBean[size];
        }
    };



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(isSuccess);
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }
}
