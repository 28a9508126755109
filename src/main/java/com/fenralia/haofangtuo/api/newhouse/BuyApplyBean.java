/*
 * Holds a date, a price, a room number and a memo, all as strings, and a list of PubImageBean
 * images, each behind a plain getter and setter. Price stays text, so no number parsing or
 * rounding happens here, and the bean is not Parcelable.
 */
package com.fenralia.haofangtuo.api.newhouse;

import com.fenralia.haofangtuo.common.http.PubImageBean;
import java.util.ArrayList;

public class BuyApplyBean {
    private String date;
    /**
     * The list is stored and returned as the same reference, so changes made through getPics show
     * up in this bean.
     */
    private ArrayList<PubImageBean> pics;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<PubImageBean> getPics() {
        return pics;
    }

    public void setPics(ArrayList<PubImageBean> pics) {
        this.pics = pics;
    }

    private String price;
    private String roomNo;
    private String memo;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
