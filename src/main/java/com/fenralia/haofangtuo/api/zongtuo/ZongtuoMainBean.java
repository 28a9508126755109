/*
 * Holds three lists for one payload: banner adverts, hot-list items and service entries. Each list
 * is null until its setter runs, and each getter returns the stored ArrayList itself rather than a
 * copy.
 */
package com.fenralia.haofangtuo.api.zongtuo;

import com.fenralia.haofangtuo.api.house.AdvertiseBean;
import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class ZongtuoMainBean extends BaseBean {
    private ArrayList<AdvertiseBean> zt_home_banner;
    private ArrayList<ZongtuoHotListBean> zt_home_hotList;
    private ArrayList<ZongtuoServiceBean> zt_home_service;

    public ArrayList<AdvertiseBean> getZt_home_banner() {
        return zt_home_banner;
    }

    public ArrayList<ZongtuoHotListBean> getZt_home_hotList() {
        return zt_home_hotList;
    }

    public ArrayList<ZongtuoServiceBean> getZt_home_service() {
        return zt_home_service;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list show through
     * getZt_home_banner; the other two setters behave the same way.
     */
    public void setZt_home_banner(ArrayList<AdvertiseBean> zt_home_banner) {
        this.zt_home_banner = zt_home_banner;
    }

    public void setZt_home_hotList(ArrayList<ZongtuoHotListBean> zt_home_hotList) {
        this.zt_home_hotList = zt_home_hotList;
    }

    public void setZt_home_service(ArrayList<ZongtuoServiceBean> zt_home_service) {
        this.zt_home_service = zt_home_service;
    }

}
