/*
 * Holds seven integers, one for each text section that HouseDescBean also carries: title,
 * core_point, apart_intr, sell_motive, tax_state, community_intr and traffic_travel. It parcels
 * them as seven consecutive ints, and HouseDescDetailBean nests it through writeParcelable.
 */
package com.fenralia.haofangtuo.api.secondhandhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * Every field is a primitive int, so a bean built with the no-argument constructor reports 0 for
 * every section until a setter or the parcel fills it in.
 */
public class HouseDescFieldBean extends BaseModel implements Parcelable {

    /**
     * 标题 title，房源亮点 core_point，户型介绍 apart_intr，出售原因 sell_motive，
     * 产证情况 tax_state，小区介绍 community_intr，出行信息 traffic_travel
     */

    private int title;
    private int core_point;
    private int apart_intr;
    private int sell_motive;
    private int tax_state;
    private int community_intr;
    private int traffic_travel;

    /**
     * Reads the seven ints in declaration order, which is the order writeToParcel uses. The two
     * methods must be kept in step, because a shifted read silently gives each value to the
     * neighbouring field.
     */
    protected HouseDescFieldBean(Parcel in) {
        title = in.readInt();
        core_point = in.readInt();
        apart_intr = in.readInt();
        sell_motive = in.readInt();
        tax_state = in.readInt();
        community_intr = in.readInt();
        traffic_travel = in.readInt();
    }

    public HouseDescFieldBean() {
    }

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

    /**
     * Writes the fields in declaration order. The flags argument is unused because no field is
     * itself Parcelable.
     */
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds the bean through the protected Parcel constructor; newArray only allocates the
     * array.
     */
    public static final Creator<HouseDescFieldBean> CREATOR = new Creator<HouseDescFieldBean>() {
        @Override
        public HouseDescFieldBean createFromParcel(Parcel source) {
            return new HouseDescFieldBean(source);
        }

        @Override
        public HouseDescFieldBean[] newArray(int size) {
            return new HouseDescFieldBean[size];
        }
    };
}
