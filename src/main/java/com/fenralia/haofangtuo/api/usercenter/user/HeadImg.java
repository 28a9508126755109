/*
 * Carries a single image URL string, sImgURL, as a BaseModel subclass with plain accessors.
 */
package com.fenralia.haofangtuo.api.usercenter.user;

import com.fenralia.haofangtuo.common.base.BaseModel;

public class HeadImg extends BaseModel{
    private String sImgURL;

    public String getsImgURL() {
        return sImgURL;
    }

    public void setsImgURL(String sImgURL) {
        this.sImgURL = sImgURL;
    }
}
