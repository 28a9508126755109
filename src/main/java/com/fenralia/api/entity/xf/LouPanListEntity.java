/*
 * Represents a page of LouPan results as the data of a BaseEntity. The nested LouPanListDataEntity
 * holds the page counters iRows, iTotalNum and iPage as boxed Integers alongside two LouPanBean
 * lists, list and suggest, each exposed through plain getters and setters.
 */
package com.fenralia.api.entity.xf;

import com.fenralia.palibrary.entity.BaseEntity;

import java.util.ArrayList;

public class LouPanListEntity extends BaseEntity {
    private LouPanListDataEntity data;
    public LouPanListEntity(){}

    public LouPanListEntity(String str) {
        super(str);
    }

    public LouPanListDataEntity getData() {
        return data;
    }

    public void setData(LouPanListDataEntity data) {
        this.data = data;
    }

    public static class LouPanListDataEntity {

        /**
         * Boxed Integer counters are null when unset, so unboxing them into an int without a check
         * throws NullPointerException.
         */
        private Integer iRows;
        private Integer iTotalNum;
        private Integer iPage;
        /**
         * Getters return these lists themselves, so changes a caller makes to them show up in this
         * object.
         */
        private ArrayList<LouPanBean> list;
        private ArrayList<LouPanBean> suggest;

        public ArrayList<LouPanBean> getList() {
            return list;
        }

        public ArrayList<LouPanBean> getSuggest() {
            return suggest;
        }

        public Integer getiPage() {
            return iPage;
        }

        public Integer getiRows() {
            return iRows;
        }

        public Integer getiTotalNum() {
            return iTotalNum;
        }

        public void setList(ArrayList<LouPanBean> list) {
            this.list = list;
        }

        public void setSuggest(ArrayList<LouPanBean> suggest) {
            this.suggest = suggest;
        }

        public void setiPage(Integer iPage) {
            this.iPage = iPage;
        }

        public void setiRows(Integer iRows) {
            this.iRows = iRows;
        }

        public void setiTotalNum(Integer iTotalNum) {
            this.iTotalNum = iTotalNum;
        }
    }

}
