/*
 * Groups six HouseListButton slots, one per listing action such as viewing, price change, update,
 * modify, taking offline and deleting. fastjson fills the slots from a JSON payload, and the
 * object travels between Android components as a Parcelable. The keys look_over, modify_price and
 * update_house are set by @JSONField on the first three slots. writeToParcel and the Parcel
 * constructor move the six slots in one fixed order, so a change to one must be made in the other.
 */
package com.fenralia.haofangtuo.api.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 出租房源编辑按钮权限
 *
 */
public class HouseManagerButton implements Parcelable {
    /**
     * fastjson uses this public no-arg constructor to create the object, then fills the fields
     * through the setters.
     */
    public HouseManagerButton() {
    }
    @JSONField(name = "look_over")
    private HouseListButton lookOver;   // 看房
    @JSONField(name = "modify_price")
    private HouseListButton modifyPrice;    // 改价
    @JSONField(name = "update_house")
    private HouseListButton updateHouse;    // 更新房源
    private HouseListButton modify;    // 修改
    private HouseListButton offline; // 下架
    private HouseListButton del; // 删除

    public HouseListButton getLookOver() {
        return lookOver;
    }

    public void setLookOver(HouseListButton lookOver) {
        this.lookOver = lookOver;
    }

    public HouseListButton getModifyPrice() {
        return modifyPrice;
    }

    public void setModifyPrice(HouseListButton modifyPrice) {
        this.modifyPrice = modifyPrice;
    }

    public HouseListButton getUpdateHouse() {
        return updateHouse;
    }

    public void setUpdateHouse(HouseListButton updateHouse) {
        this.updateHouse = updateHouse;
    }

    public HouseListButton getModify() {
        return modify;
    }

    public void setModify(HouseListButton modify) {
        this.modify = modify;
    }

    public HouseListButton getOffline() {
        return offline;
    }

    public void setOffline(HouseListButton offline) {
        this.offline = offline;
    }

    public HouseListButton getDel() {
        return del;
    }

    public void setDel(HouseListButton del) {
        this.del = del;
    }
    /**
     * Android finds this creator by its field name when it rebuilds the object from a Parcel; it
     * hands the work to the Parcel constructor.
     */
    public static final Creator<HouseManagerButton> CREATOR = new Creator<HouseManagerButton>() {
        @Override
        public HouseManagerButton createFromParcel(Parcel in) {
            return new HouseManagerButton(in);
        }

        @Override
        public HouseManagerButton[] newArray(int size) {
            return new HouseManagerButton[size];
        }
    };

    /**
     * Reads the six slots in the same order writeToParcel writes them. A slot that was null when
     * written comes back as null.
     */
    protected HouseManagerButton(Parcel in) {
        lookOver = in.readParcelable(HouseListButton.class.getClassLoader());
        modifyPrice = in.readParcelable(HouseListButton.class.getClassLoader());
        updateHouse = in.readParcelable(HouseListButton.class.getClassLoader());
        modify = in.readParcelable(HouseListButton.class.getClassLoader());
        offline = in.readParcelable(HouseListButton.class.getClassLoader());
        del = in.readParcelable(HouseListButton.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each slot with its class name and passes flags on to that slot's
        // own writeToParcel, so HouseListButton has to stay Parcelable.
        dest.writeParcelable(lookOver, flags);
        dest.writeParcelable(modifyPrice, flags);
        dest.writeParcelable(updateHouse, flags);
        dest.writeParcelable(modify, flags);
        dest.writeParcelable(offline, flags);
        dest.writeParcelable(del, flags);
    }
}
