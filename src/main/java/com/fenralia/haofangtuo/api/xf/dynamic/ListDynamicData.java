/*
 * Holds a ListBaseBean list of DynamicBean items and overrides the sTel getter and setter to use
 * this class's own field.
 */
package com.fenralia.haofangtuo.api.xf.dynamic;

import com.fenralia.haofangtuo.api.ListBaseBean;

public class ListDynamicData extends ListBaseBean<DynamicBean> {

    private String sTel;

    @Override
    public String getsTel() {
        return sTel;
    }

    @Override
    public void setsTel(String sTel) {
        this.sTel = sTel;
    }
}
