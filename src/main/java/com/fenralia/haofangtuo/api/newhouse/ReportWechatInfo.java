/*
 * Carries the nested wechat_info block of a report list response: an integer flag, a tips string
 * and a WechatInfoBean. The fields have no JSONField names, so fastjson binds them by property
 * name. The parcel form writes the int, the string and the nested object in that order, and the
 * protected constructor reads them back in the same order.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class ReportWechatInfo extends BaseModel implements Parcelable {

    private int isSetting;

    private String tips;

    private WechatInfoBean info;

    public ReportWechatInfo(){}

    protected ReportWechatInfo(Parcel in) {
        isSetting = in.readInt();
        tips = in.readString();
        // Uses WechatInfoBean's class loader so the nested CREATOR can be found; a null info
        // written by writeParcelable comes back as null.
        info = in.readParcelable(WechatInfoBean.class.getClassLoader());
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getIsSetting() {
        return isSetting;
    }

    public void setIsSetting(int isSetting) {
        this.isSetting = isSetting;
    }

    public WechatInfoBean getInfo() {
        return info;
    }

    public void setInfo(WechatInfoBean info) {
        this.info = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(isSetting);
        dest.writeString(tips);
        dest.writeParcelable(info, flags);
    }

    public static final Creator<ReportWechatInfo> CREATOR = new Creator<ReportWechatInfo>() {
        @Override
        public ReportWechatInfo createFromParcel(Parcel in) {
            return new ReportWechatInfo(in);
        }

        @Override
        public ReportWechatInfo[] newArray(int size) {
            return new ReportWechatInfo[size];
        }
    };
}
