/*
 * Turns relative H5 paths into full URLs by prefixing the base URL of one domain group. It uses
 * the QA set in debug builds and the online set otherwise.
 */
package com.fenralia.haofangtuo.api.util;

import com.melbetor.android.library.util.DevUtil;

public class H5UrlUtils {
    private static H5DomainIface h5Domain = null;

    /**
     * 根据测试，生产环境动态切换域名
     */
    static {
        // The choice is made once, when the class loads, and every later call uses the same set.
        if (DevUtil.isDebug()) {
            h5Domain = new QaH5Domain();
        } else {
            h5Domain = new OnlineH5Domain();
        }
    }

    private H5UrlUtils() {
    }

    /**
     * 传入相对地址，返回完整的url
     */
    public static String getCommonDoaminH5Ulr(String h5toUrl) {
        return h5Domain.getCommonH5Doamin() + h5toUrl;
    }

    public static String getPromoterDomainH5Url(String h5toUrl) {
        return h5Domain.getPromoterH5Domain() + h5toUrl;
    }

    public static String getXfDomainH5Url(String h5toUrl) {
        return h5Domain.getXfBizH5Domain() + h5toUrl;
    }

    public static String getHfbDomainH5Url(String h5toUrl) {
        return h5Domain.getHfbBizH5Domain() + h5toUrl;
    }

    public static String getWwwDomainH5Url(String h5toUrl) {
        return h5Domain.getWwwwH5Domain() + h5toUrl;
    }

    public static String getXfKftDisclaimerH5Url(String h5toUrl) {
        // The fixed page path is appended after the argument, so abc gives the XF base plus
        // abc/kft/protocalh5/default.html.
        return getXfDomainH5Url(h5toUrl + "/kft/protocalh5/default.html");
    }

}
