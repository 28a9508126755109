/*
 * Pairs eight lists of PubImageBean, one per picture category, with a PubPicLimitData so the set
 * can be passed between Android components as one Parcelable. writeToParcel writes the eight lists
 * in a fixed order and then the limit data. The Parcel constructor, reached through CREATOR, reads
 * them back in the same order. A null list or null limit object comes back as null rather than as
 * an empty value.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.common.http.PubImageBean;

import java.util.ArrayList;

public class PublishHouseImageBean extends BaseModel implements Parcelable {

    /**
     * Declared first but parceled last, after all eight lists.
     */
    private PubPicLimitData mPubPicLimitData;

    /**
     * Setters store the caller's list and getters return that same list, so changes made through
     * either side are visible to both.
     */
    private ArrayList<PubImageBean> indoor_pics;
    private ArrayList<PubImageBean> house_pics;
    private ArrayList<PubImageBean> idcard_pics;
    private ArrayList<PubImageBean> mandate_pics;
    private ArrayList<PubImageBean> property_pics;
    private ArrayList<PubImageBean> invest_pics;
    private ArrayList<PubImageBean> plot_pics;
    private ArrayList<PubImageBean> group_photo_pics;

    public PubPicLimitData getmPubPicLimitData() {
        return mPubPicLimitData;
    }

    public void setmPubPicLimitData(PubPicLimitData mPubPicLimitData) {
        this.mPubPicLimitData = mPubPicLimitData;
    }

    public ArrayList<PubImageBean> getIndoor_pics() {
        return indoor_pics;
    }

    public void setIndoor_pics(ArrayList<PubImageBean> indoor_pics) {
        this.indoor_pics = indoor_pics;
    }

    public ArrayList<PubImageBean> getHouse_pics() {
        return house_pics;
    }

    public void setHouse_pics(ArrayList<PubImageBean> house_pics) {
        this.house_pics = house_pics;
    }

    public ArrayList<PubImageBean> getIdcard_pics() {
        return idcard_pics;
    }

    public void setIdcard_pics(ArrayList<PubImageBean> idcard_pics) {
        this.idcard_pics = idcard_pics;
    }

    public ArrayList<PubImageBean> getMandate_pics() {
        return mandate_pics;
    }

    public void setMandate_pics(ArrayList<PubImageBean> mandate_pics) {
        this.mandate_pics = mandate_pics;
    }

    public ArrayList<PubImageBean> getProperty_pics() {
        return property_pics;
    }

    public void setProperty_pics(ArrayList<PubImageBean> property_pics) {
        this.property_pics = property_pics;
    }

    public ArrayList<PubImageBean> getInvest_pics() {
        return invest_pics;
    }

    public void setInvest_pics(ArrayList<PubImageBean> invest_pics) {
        this.invest_pics = invest_pics;
    }

    public ArrayList<PubImageBean> getPlot_pics() {
        return plot_pics;
    }

    public void setPlot_pics(ArrayList<PubImageBean> plot_pics) {
        this.plot_pics = plot_pics;
    }

    public ArrayList<PubImageBean> getGroup_photo_pics() {
        return group_photo_pics;
    }

    public void setGroup_photo_pics(ArrayList<PubImageBean> group_photo_pics) {
        this.group_photo_pics = group_photo_pics;
    }

    public PublishHouseImageBean() {

    }

    /**
     * Each createTypedArrayList call uses PubImageBean.CREATOR to rebuild the elements, and
     * returns null where writeTypedList was given null. The sequence must match writeToParcel, or
     * one category's pictures would load into another's list.
     */
    protected PublishHouseImageBean(Parcel in) {
        indoor_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        house_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        idcard_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        mandate_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        property_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        invest_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        plot_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        group_photo_pics = in.createTypedArrayList(PubImageBean.CREATOR);
        // writeParcelable stores the class name ahead of the data, so a class loader is needed to
        // resolve it; PubPicLimitData's own loader is passed.
        mPubPicLimitData = in.readParcelable(PubPicLimitData.class.getClassLoader());
    }

    public static final Creator<PublishHouseImageBean> CREATOR = new Creator<PublishHouseImageBean>() {
        @Override
        public PublishHouseImageBean createFromParcel(Parcel in) {
            return new PublishHouseImageBean(in);
        }

        @Override
        public PublishHouseImageBean[] newArray(int size) {
            return new PublishHouseImageBean[size];
        }
    };

    /**
     * 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is passed on only to the nested writeParcelable. Appending a new list means adding it
     * at the matching position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(indoor_pics);
        dest.writeTypedList(house_pics);
        dest.writeTypedList(idcard_pics);
        dest.writeTypedList(mandate_pics);
        dest.writeTypedList(property_pics);
        dest.writeTypedList(invest_pics);
        dest.writeTypedList(plot_pics);
        dest.writeTypedList(group_photo_pics);
        dest.writeParcelable(mPubPicLimitData, flags);
    }
}
