/*
 * Carries one identifier string that fastjson reads from the JSON key wechat_id, and passes
 * between Android components as a Parcelable holding just that string.
 */
package com.fenralia.haofangtuo.api.wechat;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class WechatIdBean extends BaseModel implements Parcelable {


    /**
     * Maps the JSON key wechat_id onto this camel-case field; without the annotation, fastjson
     * would look for a key named wechatId.
     */
    @JSONField(name = "wechat_id")
    private String wechatId;

    public String getWechatId() {
        return wechatId;
    }

    public void setWechatId(String wechatId) {
        this.wechatId = wechatId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.wechatId);
    }

    public WechatIdBean() {
    }

    /**
     * Reads the single string written by writeToParcel; a null ID round-trips as null.
     */
    protected WechatIdBean(Parcel in) {
        this.wechatId = in.readString();
    }

    public static final Parcelable.Creator<WechatIdBean> CREATOR = new Parcelable.Creator<WechatIdBean>() {
        @Override
        public WechatIdBean createFromParcel(Parcel source) {
            return new WechatIdBean(source);
        }

        @Override
        public WechatIdBean[] newArray(int size) {
            return new WechatIdBean[size];
        }
    };
}
