/*
 * Wraps a list of MortgageShopBean items, held inside MortgageShop, as the data payload of a
 * BaseEntity; neither class here is Parcelable.
 */
package com.fenralia.api.entity.mortgage;

import com.fenralia.palibrary.entity.BaseEntity;

import java.util.ArrayList;

public class MortgaeShopEntity extends BaseEntity {

    private MortgageShop data;

    public MortgaeShopEntity() {
    }

    public MortgaeShopEntity(String responseString) {
        super(responseString);
    }

    public MortgageShop getData() {
        return data;
    }

    public void setData(MortgageShop data) {
        this.data = data;
    }

    /**
     * Holder for loupanList; the holder and its list both stay null until set, so callers must
     * check both before iterating.
     */
    public static class MortgageShop {
        private ArrayList<MortgageShopBean> loupanList;

        public ArrayList<MortgageShopBean> getLoupanList() {
            return loupanList;
        }

        public void setLoupanList(ArrayList<MortgageShopBean> loupanList) {
            this.loupanList = loupanList;
        }
    }


}
