/*
 * Holds seven int values and flattens them into an Android Parcel and back. SecondHandHouseFields
 * nests it under the JSON key house_desc. writeToParcel writes title first and traffic_travel
 * last, and the Parcel constructor reads the fields in that order, giving a fixed layout of seven
 * ints, or 28 bytes.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

public class SecondHandHouseHouseDesc implements Parcelable {


    int title;
    int core_point;
    int apart_intr;
    int sell_motive;
    int tax_state;
    int community_intr;
    int traffic_travel;


    /**
     * All seven fields start at 0 until setters assign them.
     */
    public SecondHandHouseHouseDesc() {
    }


    /**
     * Each readInt takes the next four bytes, so the order here must stay identical to
     * writeToParcel. Adding a field means adding it at the same position in both.
     */
    protected SecondHandHouseHouseDesc(Parcel in) {
        title = in.readInt();
        core_point = in.readInt();
        apart_intr = in.readInt();
        sell_motive = in.readInt();
        tax_state = in.readInt();
        community_intr = in.readInt();
        traffic_travel = in.readInt();
    }

    /**
     * Required under exactly this name. readParcelable in SecondHandHouseFields uses it to rebuild
     * the nested description.
     */
    public static final Creator<SecondHandHouseHouseDesc> CREATOR = new Creator<SecondHandHouseHouseDesc>() {
        @Override
        public SecondHandHouseHouseDesc createFromParcel(Parcel in) {
            return new SecondHandHouseHouseDesc(in);
        }

        @Override
        public SecondHandHouseHouseDesc[] newArray(int size) {
            return new SecondHandHouseHouseDesc[size];
        }
    };

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getCore_point() {
        return core_point;
    }

    public void setCore_point(int core_point) {
        this.core_point = core_point;
    }

    public int getApart_intr() {
        return apart_intr;
    }

    public void setApart_intr(int apart_intr) {
        this.apart_intr = apart_intr;
    }

    public int getSell_motive() {
        return sell_motive;
    }

    public void setSell_motive(int sell_motive) {
        this.sell_motive = sell_motive;
    }

    public int getTax_state() {
        return tax_state;
    }

    public void setTax_state(int tax_state) {
        this.tax_state = tax_state;
    }

    public int getCommunity_intr() {
        return community_intr;
    }

    public void setCommunity_intr(int community_intr) {
        this.community_intr = community_intr;
    }

    public int getTraffic_travel() {
        return traffic_travel;
    }

    public void setTraffic_travel(int traffic_travel) {
        this.traffic_travel = traffic_travel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.title);
        dest.writeInt(this.core_point);
        dest.writeInt(this.apart_intr);
        dest.writeInt(this.sell_motive);
        dest.writeInt(this.tax_state);
        dest.writeInt(this.community_intr);
        dest.writeInt(this.traffic_travel);
    }

    /**
     * Returns 0 to signal that no file descriptors are among the flattened contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
