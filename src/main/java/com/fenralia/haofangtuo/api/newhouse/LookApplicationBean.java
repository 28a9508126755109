/*
 * Holds a date string, a list of PubImageBean images and a memo behind plain accessors. It has no
 * Parcelable support and does no checking of its fields.
 */
package com.fenralia.haofangtuo.api.newhouse;

import com.fenralia.haofangtuo.common.http.PubImageBean;
import java.util.ArrayList;

public class LookApplicationBean {
    private String date;
    private ArrayList<PubImageBean> pics;
    private String memo;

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

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
