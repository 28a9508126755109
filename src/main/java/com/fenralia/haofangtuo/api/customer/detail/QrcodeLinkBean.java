/*
 * Carries a QR code string plus two tip strings keyed tips_top and tips_bottom, parsed from JSON
 * by fastjson. The three strings move through parcels in one fixed order shared by the Parcel
 * constructor and writeToParcel.
 */
package com.fenralia.haofangtuo.api.customer.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

public class QrcodeLinkBean extends BaseModel implements Parcelable{

    /**
     * Has no JSONField, so fastjson binds it by its own property name rather than a snake_case
     * key.
     */
    private String qrCode;
    @JSONField(name = "tips_top")
    private String tipsTop;
    @JSONField(name = "tips_bottom")
    private String tipsBottom;

    public QrcodeLinkBean() {

    }

    /**
     * Reads the three strings in writeToParcel's order. Any of them may be null, since writeString
     * and readString carry null through.
     */
    protected QrcodeLinkBean(Parcel in) {
        qrCode = in.readString();
        tipsTop = in.readString();
        tipsBottom = in.readString();
    }

    public static final Creator<QrcodeLinkBean> CREATOR = new Creator<QrcodeLinkBean>() {
        @Override
        public QrcodeLinkBean createFromParcel(Parcel in) {
            return new QrcodeLinkBean(in);
        }

        @Override
        public QrcodeLinkBean[] newArray(int size) {
            return new QrcodeLinkBean[size];
        }
    };

    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public String getTipsTop() {
        return tipsTop;
    }

    public void setTipsTop(String tipsTop) {
        this.tipsTop = tipsTop;
    }

    public String getTipsBottom() {
        return tipsBottom;
    }

    public void setTipsBottom(String tipsBottom) {
        this.tipsBottom = tipsBottom;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(qrCode);
        dest.writeString(tipsTop);
        dest.writeString(tipsBottom);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
