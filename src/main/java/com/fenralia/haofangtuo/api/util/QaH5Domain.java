/*
 * QA staging base URLs, one per H5 page group, with the same trailing slash as the production set;
 * H5UrlUtils uses these in debug builds.
 */
package com.fenralia.haofangtuo.api.util;

public class QaH5Domain implements H5DomainIface {

    @Override
    public String getWwwwH5Domain() {
        return "http://www.app.qa.staging.example/";
    }

    @Override
    public String getCommonH5Doamin() {
        return "http://api.app.qa.staging.example/";
    }


    @Override
    public String getPromoterH5Domain() {
        return "http://member.app.qa.staging.example/";
    }

    @Override
    public String getXfBizH5Domain() {
        return "http://xf.app.qa.staging.example/";
    }

    @Override
    public String getHfbBizH5Domain() {
        return "http://hfb.app.qa.staging.example/";
    }
}
