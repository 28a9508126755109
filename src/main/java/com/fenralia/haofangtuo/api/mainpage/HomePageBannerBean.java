/*
 * Holds a list of AdsBean entries, each with ids, an index, image and jump URLs, two long time
 * values and an int showTime. AdsBean is a static nested class with one-line accessors, and
 * HomePageBannerBean only stores and returns the list by reference.
 */
package com.fenralia.haofangtuo.api.mainpage;

import java.util.ArrayList;

public class HomePageBannerBean {
    /**
     * Stays null until setList is called.
     */
    private ArrayList<AdsBean> list;

    public ArrayList<AdsBean> getList() {
        return list;
    }

    public void setList(ArrayList<AdsBean> list) {
        this.list = list;
    }

    public static class AdsBean {
        private int autoid;
        private String readid;
        /**
         * A plain int; nothing here sorts the list by it.
         */
        private int index;
        private String imgUrl;
        private String jumpUrl;
        /**
         * beginTime and endTime are longs, so values past the int range fit. Nothing here checks
         * that beginTime comes before endTime.
         */
        private long beginTime;
        private long endTime;
        private int showTime;

        public int getAutoid() { return autoid; }
        public void setAutoid(int autoid) { this.autoid = autoid; }
        public String getReadid() { return readid; }
        public void setReadid(String readid) { this.readid = readid; }
        public int getIndex() { return index; }
        public void setIndex(int index) { this.index = index; }
        public String getImgUrl() { return imgUrl; }
        public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
        public String getJumpUrl() { return jumpUrl; }
        public void setJumpUrl(String jumpUrl) { this.jumpUrl = jumpUrl; }
        public long getBeginTime() { return beginTime; }
        public void setBeginTime(long beginTime) { this.beginTime = beginTime; }
        public long getEndTime() { return endTime; }
        public void setEndTime(long endTime) { this.endTime = endTime; }
        public int getShowTime() { return showTime; }
        public void setShowTime(int showTime) { this.showTime = showTime; }
    }
}
