/*
 * Region record that serves as a database row in table t_region with id as its key, as a fastjson
 * model and as a Parcelable. The JSON names id and name sit on the accessors, so fastjson reads
 * and writes through getiID and getsName rather than through the field names.
 */
package com.fenralia.haofangtuo.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.pingan.haofang.db.xutils.db.annotation.Column;
import com.pingan.haofang.db.xutils.db.annotation.Id;
import com.pingan.haofang.db.xutils.db.annotation.Table;
import com.fenralia.haofangtuo.common.base.BaseModel;

@Table(name = "t_region")
public class HftRegion extends BaseModel implements Parcelable {

    @Id(column = "id")
    private int iID;

    @Column(column = "sName")
    private String sName;

    public HftRegion() {

    }

    /**
     * Reads id, then name, the order writeToParcel writes them; changing one side requires the
     * same change on the other.
     */
    private HftRegion(Parcel in) {
        iID = in.readInt();
        sName = in.readString();
    }

    @JSONField(name = "id")
    public int getiID() {
        return iID;
    }

    @JSONField(name = "id")
    public void setiID(int iID) {
        this.iID = iID;
    }

    @JSONField(name = "name")
    public String getsName() {
        return sName;
    }

    @JSONField(name = "name")
    public void setsName(String sName) {
        this.sName = sName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iID);
        dest.writeString(sName);
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and arrays from
     * a Parcel.
     */
    public static Parcelable.Creator<HftRegion> CREATOR = new Parcelable.Creator<HftRegion>() {

        @Override
        public HftRegion createFromParcel(Parcel source) {
            return new HftRegion(source);
        }

        @Override
        public HftRegion[] newArray(int size) {
            return new HftRegion[size];
        }
    };

    @Override
    public String toString() {
        return sName;
    }
}
