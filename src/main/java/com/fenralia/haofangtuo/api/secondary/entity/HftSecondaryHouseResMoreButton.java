/*
 * Holds the int values for the actions under the "more" menu (deal, put up, take down, publish
 * viewing, cancel viewing, material edit, edit, price change), and is carried as the nested more
 * field of HftSecondaryHouseResButton. Its Parcel constructor and writeToParcel use the same
 * eight-int sequence, in declaration order, so the two must change together. Because it is written
 * into its parent's Parcel, a mismatch here also misaligns what the parent reads after more.
 */
package com.fenralia.haofangtuo.api.secondary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 更多的按钮
 *
 */
public class HftSecondaryHouseResMoreButton extends BaseModel implements Parcelable {
    /**
     * 成交
     */
    private int transaction;

    /**
     * 上架
     */
    private int online;

    /**
     * 下架
     */
    private int offline;

    /**
     * 发布带看
     */
    private int prospect;

    /**
     * 取消带看
     */
    private int cancelProspect;
    /**
     * 修改基本资料
     */
    private int modifyMaterial;

    /**
     * 编辑
     */
    private int modify;

    /**
     * 修改价格
     */
    private int modifyPrice;

    /**
     * Leaves all eight ints at 0 until they are set.
     */
    public HftSecondaryHouseResMoreButton() {
    }

    /**
     * Reads eight ints in the same order writeToParcel writes them; each readInt must pair with
     * the writeInt at the same position.
     */
    protected HftSecondaryHouseResMoreButton(Parcel in) {
        transaction = in.readInt();
        online = in.readInt();
        offline = in.readInt();
        prospect = in.readInt();
        cancelProspect = in.readInt();
        modifyMaterial = in.readInt();
        modify = in.readInt();
        modifyPrice = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added at the same position here and in the Parcel constructor.
        dest.writeInt(transaction);
        dest.writeInt(online);
        dest.writeInt(offline);
        dest.writeInt(prospect);
        dest.writeInt(cancelProspect);
        dest.writeInt(modifyMaterial);
        dest.writeInt(modify);
        dest.writeInt(modifyPrice);
    }

    @Override
    public int describeContents() {
        // Returns 0 because there are no file descriptors.
        return 0;
    }


    /**
     * Found through reflection when HftSecondaryHouseResButton calls readParcelable to rebuild its
     * more field.
     */
    public static final Creator<HftSecondaryHouseResMoreButton> CREATOR = new Creator<HftSecondaryHouseResMoreButton>() {
        @Override
        public HftSecondaryHouseResMoreButton createFromParcel(Parcel in) {
            return new HftSecondaryHouseResMoreButton(in);
        }

        @Override
        public HftSecondaryHouseResMoreButton[] newArray(int size) {
            return new HftSecondaryHouseResMoreButton[size];
        }
    };

    public int getTransaction() {
        return transaction;
    }

    public void setTransaction(int transaction) {
        this.transaction = transaction;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getOffline() {
        return offline;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }


    public int getProspect() {
        return prospect;
    }

    public void setProspect(int prospect) {
        this.prospect = prospect;
    }

    public int getCancelProspect() {
        return cancelProspect;
    }

    public void setCancelProspect(int cancelProspect) {
        this.cancelProspect = cancelProspect;
    }

    public int getModifyMaterial() {
        return modifyMaterial;
    }

    public void setModifyMaterial(int modifyMaterial) {
        this.modifyMaterial = modifyMaterial;
    }

    public int getModify() {
        return modify;
    }

    public void setModify(int modify) {
        this.modify = modify;
    }

    public int getModifyPrice() {
        return modifyPrice;
    }

    public void setModifyPrice(int modifyPrice) {
        this.modifyPrice = modifyPrice;
    }
}
