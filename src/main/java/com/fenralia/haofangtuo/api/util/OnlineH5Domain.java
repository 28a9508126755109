/*
 * Production base URLs, one per H5 page group. Every value ends in a slash, so paths that
 * H5UrlUtils joins onto them should not begin with one.
 */
package com.fenralia.haofangtuo.api.util;

public class OnlineH5Domain implements H5DomainIface {

    /**
     * 获取h5域名
     */
    @Override
    public String getWwwwH5Domain() {
        return "http://www.homeportal.example/";
    }

    @Override
    public String getCommonH5Doamin() {
        return "http://api.homeportal.example/";
    }

    @Override
    public String getPromoterH5Domain() {
        return "http://member.homeportal.example/";
    }

    @Override
    public String getXfBizH5Domain() {
        return "http://xf.homeportal.example/";
    }

    @Override
    public String getHfbBizH5Domain() {
        return "http://hfb.homeportal.example/";
    }

}
