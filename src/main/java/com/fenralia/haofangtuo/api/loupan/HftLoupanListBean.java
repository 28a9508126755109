/*
 * Wraps a list of HftLoupanBean records together with a total count. iTotalNum and the list are
 * set separately, and nothing here keeps the count equal to the list size.
 */
package com.fenralia.haofangtuo.api.loupan;

import com.fenralia.haofangtuo.common.base.BaseModel;

import java.util.ArrayList;

public class HftLoupanListBean extends BaseModel {

    private int iTotalNum;
    private ArrayList<HftLoupanBean> list;

    public int getiTotalNum() {
        return iTotalNum;
    }

    public void setiTotalNum(int iTotalNum) {
        this.iTotalNum = iTotalNum;
    }

    public ArrayList<HftLoupanBean> getList() {
        return list;
    }

    public void setList(ArrayList<HftLoupanBean> list) {
        this.list = list;
    }

}
