package com.fenralia.haofang.statsdk.db.helper;

/**
 * 必须传参数的接口，protect end-point
 */
public interface StaticsListener {
    /**
     * 获取用户ID
     *
     * @return
     */
    public String getUserId();

    /**
     * 获取城市ID
     *
     * @return
     */
    public String getCityId();

    /**
     * application ID
     *
     * @return
     */
    public int getAppId();

    /**
     * 获取UUID,此id为唯一的设备码,保证唯一性
     *
     * @return
     */
    public String getUUID();

    /**
     * Mark the page_id of a URI
     */
    public String getPageId(String uri);

    /**
     * Get the status for download deploy or not
     */
    public boolean loadDeploy();
}
