/*
 * Extends the shared list response with a nested wechat_info object that fastjson maps onto
 * wechatInfo, and adds that object to the parent's parcel layout. The parent writes and reads its
 * own fields first, and this class then appends or reads the nested parcelable after them.
 */
package com.fenralia.haofangtuo.api.newhouse;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.api.ListBaseBean;

public class ReportListBaseBean<T> extends ListBaseBean implements Parcelable {


    @JSONField(name = "wechat_info")
    private ReportWechatInfo wechatInfo;

    public ReportListBaseBean() {
        super();
    }

    public ReportListBaseBean(Parcel in, ReportWechatInfo murl) {
        super(in);
        wechatInfo = in.readParcelable(ReportWechatInfo.class.getClassLoader());
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(wechatInfo, flags);

    }

    public ReportWechatInfo getWechatInfo() {
        return wechatInfo;
    }

    public void setWechatInfo(ReportWechatInfo wechatInfo) {
        this.wechatInfo = wechatInfo;
    }
}
