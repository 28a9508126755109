/*
 * Holds the list of advertising image entries for the start or home page. Each AdsBean has a
 * title, a tag, a link, an image address, an iOs string and an online flag. No field has an
 * annotation, so JSON keys must match the field names exactly, such as sTitle or aList.
 */
package com.fenralia.haofangtuo.api.mainpage;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

/**
 * @Description:广告图bean
 */
public class StartHomePageImgBean extends BaseModel {

    /**
     * bean中参数具体含义
     * sTitle：广告名；
     * sTag：广告标签；
     * sUrl：活动对应h5链接；
     * sSrc：广告图片地址；
     */

    private ArrayList<AdsBean> aList;

    public ArrayList<AdsBean> getaList() {
        return aList;
    }

    public void setaList(ArrayList<AdsBean> aList) {
        this.aList = aList;
    }

    /**
     * AdsBean is an inner, non-static class, so every instance belongs to an enclosing
     * StartHomePageImgBean, and creating one requires an outer instance.
     */
    public class AdsBean{

        private String sTitle;

        private String sTag;

        private String sUrl;

        private String iOs;

        private String sSrc;

        /**
         * The flag is an Integer rather than an int, so it stays null when the key is absent
         * instead of becoming 0.
         */
        private Integer isOnLine;

        public String getsTitle() {
            return sTitle;
        }

        public void setsTitle(String sTitle) {
            this.sTitle = sTitle;
        }

        public String getsTag() {
            return sTag;
        }

        public void setsTag(String sTag) {
            this.sTag = sTag;
        }

        public String getsUrl() {
            return sUrl;
        }

        public void setsUrl(String sUrl) {
            this.sUrl = sUrl;
        }

        public String getiOs() {
            return iOs;
        }

        public void setiOs(String iOs) {
            this.iOs = iOs;
        }

        public String getsSrc() {
            return sSrc;
        }

        public void setsSrc(String sSrc) {
            this.sSrc = sSrc;
        }

        public Integer getIsOnLine() {
            return isOnLine;
        }

        public void setIsOnLine(Integer isOnLine) {
            this.isOnLine = isOnLine;
        }
    }
}
