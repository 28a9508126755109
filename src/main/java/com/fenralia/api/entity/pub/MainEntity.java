/*
 * Holds a response whose data is a MainBean with an advert list, a LouPanBean suggestion list and
 * an image list. AdverBean is a plain holder for one advert. MainBean turns its adverts into image
 * lists in two ways: one is rebuilt on each call, the other is cached in the imgs field.
 */
package com.fenralia.api.entity.pub;

import android.text.TextUtils;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.api.entity.xf.LouPanBean;

import java.util.ArrayList;

public class MainEntity extends BaseEntity {

    private MainBean data;

    public MainEntity() {
    }

    public MainEntity(String responeJson){
        super(responeJson);
    }

    public MainBean getData() {
        return data;
    }

    public void setData(MainBean data) {
        this.data = data;
    }

    public static class AdverBean {

        private int iID;

        private int iStatus;

        private String sImg;

        private String sTitle;

        private String sUrl;

        public int getiID() {
            return this.iID;
        }

        public int getiStatus() {
            return this.iStatus;
        }

        public String getsImg() {
            return this.sImg;
        }

        public String getsTitle() {
            return this.sTitle;
        }

        public String getsUrl() {
            return this.sUrl;
        }

        public void setiID(int iID) {
            this.iID = iID;
        }

        public void setiStatus(int iStatus) {
            this.iStatus = iStatus;
        }

        public void setsImg(String sImg) {
            this.sImg = sImg;
        }

        public void setsTitle(String sTitle) {
            this.sTitle = sTitle;
        }

        public void setsUrl(String sUrl) {
            this.sUrl = sUrl;
        }
    }

    public static class MainBean {

        private ArrayList<AdverBean> aAdver;

        private ArrayList<LouPanBean> xfSuggest;

        private ArrayList<String> imgs;

        /**
         * Builds a new list on every call with one entry per advert and keeps null or empty
         * images, so adverts with images a, empty, b give [a, "", b]; a null or empty aAdver gives
         * an empty list.
         */
        public ArrayList<String> getAdverImgs(){
            ArrayList<String> imgs = new ArrayList<>();
            if(aAdver != null && aAdver.size() != 0){
                for(AdverBean adverBean : aAdver){
                    imgs.add(adverBean.getsImg());
                }
            }
            return imgs;
        }

        /**
         * Returns imgs as soon as it holds anything; otherwise it fills imgs from the adverts,
         * skipping null or empty images, and returns that same internal list. With images a,
         * empty, b, the first call stores and returns [a, b], and later calls return it unchanged
         * even after setaAdver. If no advert has an image the list stays empty and is filled again
         * on the next call.
         */
        public ArrayList<String> getImgs(){
            if(imgs != null && imgs.size() != 0){
                return imgs;
            }else{
                if(imgs == null)
                    imgs = new ArrayList<>();
                if(aAdver != null && aAdver.size() != 0){
                    for(AdverBean adverBean : aAdver){
                        if(!TextUtils.isEmpty(adverBean.getsImg()))
                            imgs.add(adverBean.getsImg());
                    }
                }
            }
            return imgs;
        }

        public ArrayList<LouPanBean> getXfSuggest() {
            return xfSuggest;
        }

        public ArrayList<AdverBean> getaAdver() {
            return this.aAdver;
        }

        public void setXfSuggest(ArrayList<LouPanBean> xfSuggest) {
            this.xfSuggest = xfSuggest;
        }

        public void setaAdver(ArrayList<AdverBean> aAdver) {
            this.aAdver = aAdver;
        }

    }
}
