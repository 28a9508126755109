/*
 * Describes one floor-plan image row with its ids, URL prefix, file extension and two image URLs.
 * fastjson reads it from JSON under the names given in the annotations, and it is passed between
 * Android components as a Parcelable. writeToParcel writes three ints, then four strings, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order.
 * HftSecondaryHouseTypeImageBean uses that CREATOR to rebuild its rows.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * Function: 户型图列表
 *
 */

public class HftSecondaryHouseTypeImageDetailBean extends BaseModel implements Parcelable {

    /**
     * The annotation names here, not the prefixed Java field names, are what must match the JSON
     * keys, so a field can be renamed without touching the JSON, but changing a name value changes
     * which key is read.
     */
    @JSONField(name = "id")
    private int iId;//	int	图片id

    @JSONField(name = "loupan_id")
    private int iLoupanId;//楼盘id

    @JSONField(name = "layout_id")
    private int iLayoutId;//	int	户型id

    @JSONField(name = "key")
    private String sKey;//	string	要加在图片url前的前缀

    @JSONField(name = "ext")
    private String sExt;//	string	文件后缀

    @JSONField(name = "pic_url")
    private String sPicUrl;//	string	网络地址

    @JSONField(name = "origin_pic_url")
    private String sOriginPicUrl;//	string	户型图原图

    public int getiId() {
        return iId;
    }

    public void setiId(int iId) {
        this.iId = iId;
    }

    public int getiLoupanId() {
        return iLoupanId;
    }

    public void setiLoupanId(int iLoupanId) {
        this.iLoupanId = iLoupanId;
    }

    public int getiLayoutId() {
        return iLayoutId;
    }

    public void setiLayoutId(int iLayoutId) {
        this.iLayoutId = iLayoutId;
    }

    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }

    public String getsExt() {
        return sExt;
    }

    public void setsExt(String sExt) {
        this.sExt = sExt;
    }

    public String getsPicUrl() {
        return sPicUrl;
    }

    public void setsPicUrl(String sPicUrl) {
        this.sPicUrl = sPicUrl;
    }

    public String getsOriginPicUrl() {
        return sOriginPicUrl;
    }

    public void setsOriginPicUrl(String sOriginPicUrl) {
        this.sOriginPicUrl = sOriginPicUrl;
    }

    public HftSecondaryHouseTypeImageDetailBean(){}

    /**
     * Reads iId, iLoupanId and iLayoutId before the four strings; any change to this order must be
     * mirrored in writeToParcel.
     */
    protected HftSecondaryHouseTypeImageDetailBean(Parcel in) {
        iId = in.readInt();
        iLoupanId = in.readInt();
        iLayoutId = in.readInt();
        sKey = in.readString();
        sExt = in.readString();
        sPicUrl = in.readString();
        sOriginPicUrl = in.readString();
    }

    /**
     * Also used by createTypedArrayList in HftSecondaryHouseTypeImageBean, so changes to this
     * creator affect how whole lists are rebuilt.
     */
    public static final Creator<HftSecondaryHouseTypeImageDetailBean> CREATOR = new Creator<HftSecondaryHouseTypeImageDetailBean>() {
        @Override
        public HftSecondaryHouseTypeImageDetailBean createFromParcel(Parcel in) {
            return new HftSecondaryHouseTypeImageDetailBean(in);
        }

        @Override
        public HftSecondaryHouseTypeImageDetailBean[] newArray(int size) {
            return new HftSecondaryHouseTypeImageDetailBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not used; null strings are written as null markers and read back as null by the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iId);
        dest.writeInt(iLoupanId);
        dest.writeInt(iLayoutId);
        dest.writeString(sKey);
        dest.writeString(sExt);
        dest.writeString(sPicUrl);
        dest.writeString(sOriginPicUrl);
    }
}
