/*
 * Payload bean that only carries a list of HousingEstateBean; the field starts out null and holds
 * whatever list was last passed to setList.
 */
package com.fenralia.haofangtuo.api.mainpage;

import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

public class SuggestHouseData extends BaseBean{
    private ArrayList<HousingEstateBean> list;

    public ArrayList<HousingEstateBean> getList() {
        return list;
    }

    public void setList(ArrayList<HousingEstateBean> list) {
        this.list = list;
    }
}
