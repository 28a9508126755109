/*
 * Holds the content of an about-app screen: a QR code image link, an app download link and share
 * text. The JSON keys image_url, download_url and content are bound on the getter and setter pairs
 * rather than on the fields, so fastjson reaches the values through those accessors.
 */
package com.fenralia.haofangtuo.api.user;

import android.os.Parcel;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * 类名：HftAboutInfo
 * 功能描述：“关于app”内容信息
 */
public class HftAboutInfo extends BaseModel {
    /**
     * The field names differ from the JSON keys, so only the annotations on the accessors link
     * them to image_url, download_url and content.
     */
    private String sQRCodeImageUrl; // 二维码图片地址
    private String sShareLoadAppUrl; // app下载地址
    private String sShareContent; // 分享内容


    public HftAboutInfo(){

    }

    private HftAboutInfo(Parcel in) {
        sQRCodeImageUrl = in.readString();
        sShareLoadAppUrl = in.readString();
        sShareContent = in.readString();
    }

    @JSONField(name = "image_url")
	public String getsQRCodeImageUrl() {
		return sQRCodeImageUrl;
	}
    @JSONField(name = "image_url")
	public void setsQRCodeImageUrl(String sQRCodeImageUrl) {
		this.sQRCodeImageUrl = sQRCodeImageUrl;
	}
    @JSONField(name = "download_url")
	public String getsShareLoadAppUrl() {
		return sShareLoadAppUrl;
	}
    @JSONField(name = "download_url")
	public void setsShareLoadAppUrl(String sShareLoadAppUrl) {
		this.sShareLoadAppUrl = sShareLoadAppUrl;
	}

    @JSONField(name = "content")
    public String getsShareContent() {
        return sShareContent;
    }

    @JSONField(name = "content")
    public void setsShareContent(String sShareContent) {
        this.sShareContent = sShareContent;
    }

}
