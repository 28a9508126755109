/*
 * Extends ListBaseBean of DynamicBean by storing sTel in its own field and overriding the base
 * getter and setter to use it.
 */
package com.fenralia.api.entity.xf.dynamic;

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
