/*
 * Holds a chosen city and loupan, passed through the two-argument constructor, plus a selected id
 * that starts at -1, a type, and a keyword that starts empty; only selectedId and type can be
 * changed afterwards.
 */
package com.fenralia.haofangtuo.business.customer.newhouse;

import com.fenralia.haofangtuo.api.loupan.HftLoupanBean;
import com.fenralia.haofangtuo.api.pub.bank.CityBean;

/**
 * 选中的城市和楼盘
 */
public class LoupanSelection {
    private int selectedId = -1;
    private String keyword = "";
    private CityBean city;
    private HftLoupanBean loupan;
    private int type;

    public LoupanSelection(){}

    public LoupanSelection(CityBean city, HftLoupanBean loupan) {
        this.city = city;
        this.loupan = loupan;
    }

    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
