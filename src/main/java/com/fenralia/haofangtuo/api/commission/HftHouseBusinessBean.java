/*
 * Pairs a trade service term's numeric id with its text, parsed from JSON through the setter-bound
 * keys trade_id and trade_content. It is carried as a Parcelable so an HftHouseBusinessData list
 * can hold it. The id is written before the text and read back in the same order.
 */
package com.fenralia.haofangtuo.api.commission;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Description:房产交易服务条款类型实体bean
 */
public class HftHouseBusinessBean implements Parcelable {
    private int iTradeId;
    private String sTradeContent;

    public int getiTradeId() {
        return iTradeId;
    }

    @JSONField(name = "trade_id")
    public void setiTradeId(int iTradeId) {
        this.iTradeId = iTradeId;
    }

    public String getsTradeContent() {
        return sTradeContent;
    }

    @JSONField(name = "trade_content")
    public void setsTradeContent(String sTradeContent) {
        this.sTradeContent = sTradeContent;
    }

    @Override
    public String toString() {
        return "HftHouseBusinessBean{" +
                "iTradeId=" + iTradeId +
                ", sTradeContent='" + sTradeContent + '\'' +
                '}';
    }

    /**
     * The public no-argument constructor lets parsers create an empty object and then call the
     * setters; the id starts at 0 and the text at null.
     */
    public HftHouseBusinessBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.iTradeId);
        dest.writeString(this.sTradeContent);
    }

    protected HftHouseBusinessBean(Parcel in) {
        this.iTradeId = in.readInt();
        this.sTradeContent = in.readString();
    }

    /**
     * HftHouseBusinessData also uses this to rebuild each entry of its list.
     */
    public static final Parcelable.Creator<HftHouseBusinessBean> CREATOR = new Parcelable.Creator<HftHouseBusinessBean>() {
        @Override
        public HftHouseBusinessBean createFromParcel(Parcel source) {
            return new HftHouseBusinessBean(source);
        }

        @Override
        public HftHouseBusinessBean[] newArray(int size) {
            return new HftHouseBusinessBean[size];
        }
    };
}
