/*
 * Carries three int codes and a list of OwnerBean contacts, filled from JSON by fastjson through
 * the annotated setters, which map snake_case keys such as collect_status onto the camelCase
 * fields. The Parcelable side writes and reads the same four values in one fixed order so the
 * object can be passed between Android components, for example inside an Intent or Bundle.
 */
package com.fenralia.haofangtuo.business.house.esf.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.business.secondhandhouse.activatehouse.bean.OwnerBean;
import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class BottomBar extends BaseModel implements Parcelable {
    private int collectStatus;
    private int recommendStatus;
    private int bottomType;
    private ArrayList<OwnerBean> contactList;

    public BottomBar() {
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    @JSONField(name = "collect_status")
    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public int getRecommendStatus() {
        return recommendStatus;
    }

    @JSONField(name = "recommend_status")
    public void setRecommendStatus(int recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public ArrayList<OwnerBean> getContactList() {
        return contactList;
    }

    @JSONField(name = "contact_list")
    public void setContactList(ArrayList<OwnerBean> contactList) {
        this.contactList = contactList;
    }

    public int getBottomType() {
        return bottomType;
    }

    @JSONField(name = "bottom_type")
    public void setBottomType(int bottomType) {
        this.bottomType = bottomType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.collectStatus);
        dest.writeInt(this.recommendStatus);
        // A null list is written as a -1 length, which createTypedArrayList turns back into null
        // rather than into an empty list.
        dest.writeTypedList(this.contactList);
        dest.writeInt(this.bottomType);
    }

    protected BottomBar(Parcel in) {
        this.collectStatus = in.readInt();
        this.recommendStatus = in.readInt();
        this.contactList = in.createTypedArrayList(OwnerBean.CREATOR);
        this.bottomType = in.readInt();
    }

    public static final Creator<BottomBar> CREATOR = new Creator<BottomBar>() {
        @Override
        public BottomBar createFromParcel(Parcel source) {
            return new BottomBar(source);
        }

        @Override
        public BottomBar[] newArray(int size) {
            return new BottomBar[size];
        }
    };
}
