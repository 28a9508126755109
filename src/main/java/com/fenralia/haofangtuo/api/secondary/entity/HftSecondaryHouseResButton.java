/*
 * Carries one int per listing action button (price change, material edit, viewing request,
 * publish, deal, delete, take down, put up, edit, refresh, spot-check result, report), plus a
 * nested object for the overflow "more" actions, and moves them between Android components as a
 * Parcel. The Parcel constructor and writeToParcel form a pair: they read and write the same
 * fields in the same order. That order is not the declaration order, so a field added or moved in
 * one must be added or moved at the same place in the other. CREATOR is how the framework rebuilds
 * instances.
 */
package com.fenralia.haofangtuo.api.secondary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 二手房管理房源列表操作按钮的实体
 *
 */
public class HftSecondaryHouseResButton extends BaseModel implements Parcelable {


    /**
     * 修改价格
     */
    private int modifyPrice;

    /**
     * 修改基本资料
     */
    private int modifyMaterial;

    /**
     * 申请带看
     */
    private int see;

    /**
     * 发布
     */
    private int publish;

    /**
     * 成交
     */
    private int transaction;

    /**
     * 删除
     */
    private int delete;


    /**
     * 下架
     */
    private int offline;

    /**
     * 上架
     */
    private int online;

    /**
     * 编辑
     */
    private int modify;

    /**
     * 刷一下
     */
    private int refresh;

    /**
     * 查看抽检结果
     */
    private int check_result;

    /**
     * 举报
     */
    private int complain;

    /**
     * 更多
     */
    private HftSecondaryHouseResMoreButton more;

    /**
     * Leaves every int at 0 and more at null until the setters fill them.
     */
    public HftSecondaryHouseResButton() {
    }

    /**
     * Rebuilds the object from a Parcel written by writeToParcel. Each readInt takes the next int
     * in the stream, so this sequence must match the write order exactly, or every later field
     * gets its neighbour's value.
     */
    protected HftSecondaryHouseResButton(Parcel in) {
        modifyPrice = in.readInt();
        refresh = in.readInt();
        see = in.readInt();
        publish = in.readInt();
        delete = in.readInt();
        online = in.readInt();
        modify = in.readInt();
        // The nested object is read with its own class loader so that its CREATOR can be found. If
        // writeToParcel stored a null more, this returns null.
        more = in.readParcelable(HftSecondaryHouseResMoreButton.class.getClassLoader());
        complain = in.readInt();
        check_result = in.readInt();
        offline = in.readInt();
        transaction = in.readInt();
        modifyMaterial = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order mirrors the constructor above; for example, writing refresh before modifyPrice
        // here alone would make the reader put the refresh value into modifyPrice.
        dest.writeInt(modifyPrice);
        dest.writeInt(refresh);
        dest.writeInt(see);
        dest.writeInt(publish);
        dest.writeInt(delete);
        dest.writeInt(online);
        dest.writeInt(modify);
        // Writes the nested button object in place through its own writeToParcel, passing flags
        // through. A null more is written as a null marker and is read back as null.
        dest.writeParcelable(more, flags);
        dest.writeInt(complain);
        dest.writeInt(check_result);
        dest.writeInt(offline);
        dest.writeInt(transaction);
        dest.writeInt(modifyMaterial);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * The framework looks up this public static field by the name CREATOR to unmarshal this type,
     * including when another object reads it with readParcelable.
     */
    public static final Creator<HftSecondaryHouseResButton> CREATOR = new Creator<HftSecondaryHouseResButton>() {
        @Override
        public HftSecondaryHouseResButton createFromParcel(Parcel in) {
            return new HftSecondaryHouseResButton(in);
        }

        @Override
        public HftSecondaryHouseResButton[] newArray(int size) {
            // Returns an array of nulls sized for the framework to fill.
            return new HftSecondaryHouseResButton[size];
        }
    };

    public int getModifyPrice() {
        return modifyPrice;
    }

    public void setModifyPrice(int modifyPrice) {
        this.modifyPrice = modifyPrice;
    }

    public int getRefresh() {
        return refresh;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    public int getSee() {
        return see;
    }

    public void setSee(int see) {
        this.see = see;
    }

    public int getPublish() {
        return publish;
    }

    public void setPublish(int publish) {
        this.publish = publish;
    }

    public int getDelete() {
        return delete;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getModify() {
        return modify;
    }

    public void setModify(int modify) {
        this.modify = modify;
    }

    public HftSecondaryHouseResMoreButton getMore() {
        return more;
    }

    public void setMore(HftSecondaryHouseResMoreButton more) {
        this.more = more;
    }

    public int getComplain() {
        return complain;
    }

    public void setComplain(int complain) {
        this.complain = complain;
    }

    public int getCheck_result() {
        return check_result;
    }

    public void setCheck_result(int check_result) {
        this.check_result = check_result;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }

    public int getTransaction() {
        return transaction;
    }

    public void setTransaction(int transaction) {
        this.transaction = transaction;
    }

    public int getModifyMaterial() {
        return modifyMaterial;
    }

    public void setModifyMaterial(int modifyMaterial) {
        this.modifyMaterial = modifyMaterial;
    }
}
