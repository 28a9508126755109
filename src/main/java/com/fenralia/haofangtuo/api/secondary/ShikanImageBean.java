/*
 * Carries the limits for one picture category: a minimum and a maximum upload count, an is_show
 * int flag and a tips string. It parcels them as three ints followed by the string, and the
 * constructor reads them back in that same order.
 */
package com.fenralia.haofangtuo.api.secondary;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class ShikanImageBean extends BaseModel implements Parcelable {

    /**
     * Both counts default to 0, and nothing here keeps need_min at or below need_max.
     */
    private int need_min;//最小上传数量
    private int need_max;//最大上传数量
    private int is_show;//是否展示
    private String tips;


    public int getNeed_min() {
        return need_min;
    }

    public void setNeed_min(int need_min) {
        this.need_min = need_min;
    }

    public int getNeed_max() {
        return need_max;
    }

    public void setNeed_max(int need_max) {
        this.need_max = need_max;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public ShikanImageBean() {
    }

    /**
     * Follows the write order exactly; swapping the need_min and need_max reads would silently
     * exchange the bounds, since both are ints.
     */
    protected ShikanImageBean(Parcel in) {
        need_min = in.readInt();
        need_max = in.readInt();
        is_show = in.readInt();
        tips = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(need_min);
        dest.writeInt(need_max);
        dest.writeInt(is_show);
        dest.writeString(tips);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShikanImageBean> CREATOR = new Creator<ShikanImageBean>() {
        @Override
        public ShikanImageBean createFromParcel(Parcel in) {
            return new ShikanImageBean(in);
        }

        @Override
        public ShikanImageBean[] newArray(int size) {
            return new ShikanImageBean[size];
        }
    };
}
