/*
 * Describes one intended property entry for a customer: id and name pairs (loupan_id and
 * comm_name, city, district), a report status code with its display name, block_name, sRegion, and
 * four long viewing time values. No field carries a JSONField annotation, so the underscored names
 * are what the accessors expose. The object travels between Android components through Parcelable.
 * writeToParcel and the protected Parcel constructor walk the same sequence of fourteen values,
 * and CREATOR links the platform to that constructor. The accessors only read and assign.
 */
package com.fenralia.haofangtuo.api.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class IntentionHouseBean extends BaseModel implements Parcelable{

    private int loupan_id;
    private String comm_name;
    private int city_id;
    private String city_name;
    private int district_id;
    private String district_name;
    private int report_status;
    private String block_name;
    private String sRegion;
    private String report_status_name;
    private long seehouse_start_time_limit;
    private long seehouse_end_time_limit;
    private long seehouse_start_time;
    private long seehouse_end_time;

    /**
     * Leaves ints and longs at 0 and strings null, so code that builds an instance by hand must
     * set each field it needs.
     */
    public IntentionHouseBean() {
    }

    /**
     * Reads int, String, int, String, int, String, int, then three Strings, then four longs. This
     * mirrors writeToParcel one to one, and any mismatch misaligns every later read.
     */
    protected IntentionHouseBean(Parcel in) {
        loupan_id = in.readInt();
        comm_name = in.readString();
        city_id = in.readInt();
        city_name = in.readString();
        district_id = in.readInt();
        district_name = in.readString();
        report_status = in.readInt();
        block_name = in.readString();
        sRegion = in.readString();
        report_status_name = in.readString();
        // The four time values are passed through unchanged; nothing here checks that a start
        // comes before its end or lies inside the limits.
        seehouse_start_time_limit = in.readLong();
        seehouse_end_time_limit = in.readLong();
        seehouse_start_time = in.readLong();
        seehouse_end_time = in.readLong();
    }

    /**
     * IntentionHouseData also uses this CREATOR to rebuild its typed list.
     */
    public static final Creator<IntentionHouseBean> CREATOR = new Creator<IntentionHouseBean>() {
        @Override
        public IntentionHouseBean createFromParcel(Parcel in) {
            return new IntentionHouseBean(in);
        }

        @Override
        public IntentionHouseBean[] newArray(int size) {
            return new IntentionHouseBean[size];
        }
    };

    public String getBlock_name() {
        return block_name;
    }

    public void setBlock_name(String block_name) {
        this.block_name = block_name;
    }

    /**
     * The accessor names follow the field name sRegion as written, giving getsRegion and
     * setsRegion.
     */
    public String getsRegion() {
        return sRegion;
    }

    public void setsRegion(String sRegion) {
        this.sRegion = sRegion;
    }

    public int getLoupan_id() {
        return loupan_id;
    }

    public void setLoupan_id(int loupan_id) {
        this.loupan_id = loupan_id;
    }

    public String getComm_name() {
        return comm_name;
    }

    public void setComm_name(String comm_name) {
        this.comm_name = comm_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public int getReport_status() {
        return report_status;
    }

    public void setReport_status(int report_status) {
        this.report_status = report_status;
    }

    public String getReport_status_name() {
        return report_status_name;
    }

    public void setReport_status_name(String report_status_name) {
        this.report_status_name = report_status_name;
    }

    public long getSeehouse_start_time_limit() {
        return seehouse_start_time_limit;
    }

    public void setSeehouse_start_time_limit(long seehouse_start_time_limit) {
        this.seehouse_start_time_limit = seehouse_start_time_limit;
    }

    public long getSeehouse_end_time_limit() {
        return seehouse_end_time_limit;
    }

    public void setSeehouse_end_time_limit(long seehouse_end_time_limit) {
        this.seehouse_end_time_limit = seehouse_end_time_limit;
    }

    public long getSeehouse_start_time() {
        return seehouse_start_time;
    }

    public void setSeehouse_start_time(long seehouse_start_time) {
        this.seehouse_start_time = seehouse_start_time;
    }

    public long getSeehouse_end_time() {
        return seehouse_end_time;
    }

    public void setSeehouse_end_time(long seehouse_end_time) {
        this.seehouse_end_time = seehouse_end_time;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format the Parcel constructor expects; flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loupan_id);
        dest.writeString(comm_name);
        dest.writeInt(city_id);
        dest.writeString(city_name);
        dest.writeInt(district_id);
        dest.writeString(district_name);
        dest.writeInt(report_status);
        dest.writeString(block_name);
        dest.writeString(sRegion);
        dest.writeString(report_status_name);
        dest.writeLong(seehouse_start_time_limit);
        dest.writeLong(seehouse_end_time_limit);
        dest.writeLong(seehouse_start_time);
        dest.writeLong(seehouse_end_time);
    }


}
