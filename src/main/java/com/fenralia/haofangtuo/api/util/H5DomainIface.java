/*
 * Supplies the base URL of each H5 page group, so an environment swaps them as one set.
 */
package com.fenralia.haofangtuo.api.util;

public interface H5DomainIface {
    /**
     * 获取h5域名
     */
    public String getWwwwH5Domain();

    public String getCommonH5Doamin();

    public String getPromoterH5Domain();

    public String getXfBizH5Domain();

    public String getHfbBizH5Domain();

}
