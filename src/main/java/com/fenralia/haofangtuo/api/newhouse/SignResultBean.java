/*
 * Wraps the club_score object of a sign response in a SignAddPointBean and parcels it as a single
 * nested parcelable.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class SignResultBean extends BaseModel implements Parcelable {

    @JSONField(name = "club_score")
    private SignAddPointBean clubScore;

    public SignResultBean(){}

    protected SignResultBean(Parcel in) {
        // readParcelable finds SignAddPointBean.CREATOR through that class loader and runs it,
        // which reads the parent fields and then is_success. A null written by writeParcelable
        // comes back as null.
        clubScore = in.readParcelable(SignAddPointBean.class.getClassLoader());
    }

    public SignAddPointBean getClubScore() {
        return clubScore;
    }

    public void setClubScore(SignAddPointBean clubScore) {
        this.clubScore = clubScore;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the class name before the object's data so readParcelable can pick the right
        // CREATOR.
        dest.writeParcelable(clubScore, flags);
    }

    public static final Creator<SignResultBean> CREATOR = new Creator<SignResultBean>() {
        @Override
        public SignResultBean createFromParcel(Parcel in) {
            return new SignResultBean(in);
        }

        @Override
        public SignResultBean[] newArray(int size) {
            return new SignResultBean[size];
        }
    };
}
