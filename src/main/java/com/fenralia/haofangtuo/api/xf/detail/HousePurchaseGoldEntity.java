package com.fenralia.haofangtuo.api.xf.detail;

import java.util.ArrayList;

public class HousePurchaseGoldEntity {
    private String copyRight;
    private ArrayList<HousePurchaseGoldBean> aList;

    public String getCopyRight() {
        return copyRight;
    }

    public void setCopyRight(String copyRight) {
        this.copyRight = copyRight;
    }

    /**
     * getaList and setaList keep the field's leading lowercase a, so renaming either side alone
     * breaks the pairing.
     */
    public ArrayList<HousePurchaseGoldBean> getaList() {
        return aList;
    }

    public void setaList(ArrayList<HousePurchaseGoldBean> aList) {
        this.aList = aList;
    }
}
