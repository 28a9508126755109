/*
 * Share data sent by a web page, mapped from JSON by fastjson with several keys renamed through
 * @JSONField, and Parcelable so it can travel in a Bundle or Intent. BrowserInterceptor parses it
 * from the _shareMessage option and copies title, URL, image, message, event name and params into
 * its share objects. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, because Parcel stores values by position, not by name.
 */
package com.fenralia.haofangtuo.hybrid;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.palibrary.entity.BaseEntity;

public class JsShareBean extends BaseEntity implements Parcelable {
    /**
     *  * H5分享数据结构
     */
    //分享标题
    String sTitle;

    //分享链接描述
    String sMsg;

    //分享图标URL
    String sImg;

    //分享链接URL
    String sUrl;

    /**
     * A plain int, so it is 0 when the JSON has no value for it.
     */
    int bigImg;

    //点分享的参数数据
    @JSONField(name = "FX_params")
    String fxParams;

    //分享的事件名
    @JSONField(name = "FX_eventName")
    String fxEventname;

    String sBlob;


    /**
     * Read from the JSON keys H5pageId and H5referPageId, whose case differs from the Java field
     * names.
     */
    @JSONField(name = "H5pageId")
    String h5PageId;

    @JSONField(name = "H5referPageId")
    String h5ReferPageId;

    //额外的分享描述
    @JSONField(name = "sPromotionMsg")
    String shareDesc;

    //跟踪id
    String tourId;

    public String getH5PageId() {
        return h5PageId;
    }

    public void setH5PageId(String h5PageId) {
        this.h5PageId = h5PageId;
    }

    public String getH5ReferPageId() {
        return h5ReferPageId;
    }

    public void setH5ReferPageId(String h5ReferPageId) {
        this.h5ReferPageId = h5ReferPageId;
    }

    public JsShareBean() {
    }

    /**
     * This constructor leaves fxParams, fxEventname, shareDesc and tourId null.
     */
    public JsShareBean(String sTitle, String sMsg, String sImg, String sUrl, int bigImg, String sBlob, String h5PageId, String h5ReferPageId) {
        this.sTitle = sTitle;
        this.sMsg = sMsg;
        this.sImg = sImg;
        this.sUrl = sUrl;
        this.bigImg = bigImg;
        this.sBlob = sBlob;
        this.h5PageId = h5PageId;
        this.h5ReferPageId = h5ReferPageId;
    }

    public String getsTitle() {
        return sTitle;
    }

    public void setsTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getsMsg() {
        return sMsg;
    }

    public void setsMsg(String sMsg) {
        this.sMsg = sMsg;
    }

    public String getsImg() {
        return sImg;
    }

    public void setsImg(String sImg) {
        this.sImg = sImg;
    }

    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public int getBigImg() {
        return bigImg;
    }

    public void setBigImg(int bigImg) {
        this.bigImg = bigImg;
    }

    public String getFxParams() {
        return fxParams;
    }

    public void setFxParams(String fxParams) {
        this.fxParams = fxParams;
    }

    public String getFxEventname() {
        return fxEventname;
    }

    public void setFxEventname(String fxEventname) {
        this.fxEventname = fxEventname;
    }

    public String getsBlob() {
        return sBlob;
    }

    public void setsBlob(String sBlob) {
        this.sBlob = sBlob;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getTourId() {
        return tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    /**
     * Read order is title, message, image, URL, bigImg, event name, params, blob, page ID,
     * referring page ID, description, tour ID. Event name comes before params, the reverse of the
     * field declarations. A new field must be added at the same position here and in
     * writeToParcel.
     */
    public JsShareBean(Parcel in) {
        sTitle = in.readString();
        sMsg = in.readString();
        sImg = in.readString();
        sUrl = in.readString();
        bigImg = in.readInt();
        fxEventname = in.readString();
        fxParams = in.readString();
        sBlob = in.readString();
        h5PageId = in.readString();
        h5ReferPageId = in.readString();
        shareDesc =in.readString();
        tourId = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the read order of the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sTitle);
        dest.writeString(sMsg);
        dest.writeString(sImg);
        dest.writeString(sUrl);
        dest.writeInt(bigImg);
        dest.writeString(fxEventname);
        dest.writeString(fxParams);
        dest.writeString(sBlob);
        dest.writeString(h5PageId);
        dest.writeString(h5ReferPageId);
        dest.writeString(shareDesc);
        dest.writeString(tourId);
    }

    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<JsShareBean> CREATOR = new Creator<JsShareBean>() {
        @Override
        public JsShareBean createFromParcel(Parcel in) {
            return new JsShareBean(in);
        }

        @Override
        public JsShareBean[] newArray(int size) {
            return new JsShareBean[size];
        }
    };
}
