/*
 * Two groups of int constants, marked by the Chinese header comments. The first runs from 0 to 9
 * and the second holds only 0 and 1. The groups reuse values: TYPE_ALL and TYPE_UPDATE_MAY are
 * both 0, and TYPE_ZF and TYPE_UPDATE_MUST are both 1. A value therefore has meaning only together
 * with the group it is compared against.
 */
package com.fenralia.haofangtuo.api.cons;

public class Types {

    /**
     * ==========asset_recommand_type的字段
     */
    /**
     * 所有人client 全部
     */
    public static final int TYPE_ALL = 0;
    /**
     * 租房 client
     */
    public static final int TYPE_ZF = 1;
    /**
     * 新房
     */
    public static final int TYPE_XF = 2;
    /**
     * 二手房client
     */
    public static final int TYPE_ESF = 3;
    /**
     * 好房通相关
     */
    public static final int TYPE_HFT = 4;
    /**
     * 好旺铺相关
     */
    public static final int TYPE_HW = 5;
    /**
     * 办公
     */
    public static final int TYPE_BGY = 6;
    /**
     * 非楼盘
     */
    public static final int TYPE_FL = 7;
    /**
     * 办公和好旺铺
     */
    public static final int TYPE_BGY_HW = 8;
    /**
     * 案场最新推荐
     */
    public static final int TYPE_CASE = 9;

    /**
     * ======asset_update_type的字段
     */
    /**
     * 推荐升级
     */
    public static final int TYPE_UPDATE_MAY = 0;
    /**
     * 强制升级
     */
    public static final int TYPE_UPDATE_MUST = 1;

}
