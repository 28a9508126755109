/*
 * Selectable options for a customer's other intentions, kept as four SelectorBean lists for type,
 * price, property type and purpose, each read and replaced as a whole list.
 */
package com.fenralia.haofangtuo.api.customer;

import com.fenralia.api.entity.pub.SelectorBean;
import com.fenralia.palibrary.entity.BaseBean;

import java.util.ArrayList;

/**
 *
 * 除客源归属外其他意向信息
 *
 */

public class OtherIntentionInfo extends BaseBean {
    private ArrayList<SelectorBean> houseType;//	类型数据
    private ArrayList<SelectorBean> price;//	价格数据
    private ArrayList<SelectorBean> propertyType;//	物业类型数据
    private ArrayList<SelectorBean> purpose;//	用途数据

    /**
     * Returns the stored list reference, null unless assigned; changing that list changes this
     * bean's data.
     */
    public ArrayList<SelectorBean> getHouseType() {
        return houseType;
    }

    public ArrayList<SelectorBean> getPrice() {
        return price;
    }

    public ArrayList<SelectorBean> getPropertyType() {
        return propertyType;
    }

    public ArrayList<SelectorBean> getPurpose() {
        return purpose;
    }

    /**
     * Stores the given list as is, with no copy, so later changes by the caller show here too.
     */
    public void setHouseType(ArrayList<SelectorBean> houseType) {
        this.houseType = houseType;
    }

    public void setPrice(ArrayList<SelectorBean> price) {
        this.price = price;
    }

    public void setPropertyType(ArrayList<SelectorBean> propertyType) {
        this.propertyType = propertyType;
    }

    public void setPurpose(ArrayList<SelectorBean> purpose) {
        this.purpose = purpose;
    }
}
