/*
 * Holds a task's detail: tips, a name, a type, a jump URL, header tips and a list of CreditsBean
 * items. It moves between components as a Parcel. The parcel order is tips, name, credits, type,
 * jump_url, head_tips, which differs from the field declaration order. writeToParcel and the
 * Parcel constructor follow that same order, and CREATOR rebuilds instances from it.
 */
package com.fenralia.haofangtuo.api.task;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class MyTaskDetailBean extends BaseModel implements Parcelable {

    private String tips;
    private String name;
    private int type;
    private String jump_url;
    private String head_tips;
    private ArrayList<CreditsBean> credits;

    /**
     * Needed for plain construction, since declaring the Parcel constructor removes the default
     * one.
     */
    public MyTaskDetailBean() {
    }

    protected MyTaskDetailBean(Parcel in) {
        tips = in.readString();
        name = in.readString();
        // The credit list is read third, before type, to mirror writeToParcel; it does not follow
        // the field declaration order. A null list written on the other side comes back as null.
        credits = in.createTypedArrayList(CreditsBean.CREATOR);
        type = in.readInt();
        jump_url = in.readString();
        head_tips = in.readString();
    }

    /**
     * Rebuilds a detail bean from a Parcel using the read order of the constructor above.
     */
    public static final Creator<MyTaskDetailBean> CREATOR = new Creator<MyTaskDetailBean>() {
        @Override
        public MyTaskDetailBean createFromParcel(Parcel in) {
            return new MyTaskDetailBean(in);
        }

        @Override
        public MyTaskDetailBean[] newArray(int size) {
            return new MyTaskDetailBean[size];
        }
    };

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CreditsBean> getCredits() {
        return credits;
    }

    public void setCredits(ArrayList<CreditsBean> credits) {
        this.credits = credits;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public String getHead_tips() {
        return head_tips;
    }

    public void setHead_tips(String head_tips) {
        this.head_tips = head_tips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tips);
        dest.writeString(name);
        // This sits between name and type on purpose; moving it means moving the matching read in
        // the Parcel constructor as well.
        dest.writeTypedList(credits);
        dest.writeInt(type);
        dest.writeString(jump_url);
        dest.writeString(head_tips);
    }
}
