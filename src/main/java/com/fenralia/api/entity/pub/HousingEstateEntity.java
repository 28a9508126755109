/*
 * Wraps a response whose data is a ListBaseBean of HousingEstateBean; the String constructor hands
 * the raw response text to BaseEntity, and data is read or replaced only through its accessors.
 */
package com.fenralia.api.entity.pub;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.ListBaseBean;

/**
 * 楼盘列表
 * 注意：实体类的变量名与接口返回数据相匹配, 不然会解析不出json对应的值
 */
public class HousingEstateEntity extends BaseEntity {

    private ListBaseBean<HousingEstateBean> data;

    public HousingEstateEntity() {
    }

    public HousingEstateEntity(String responeJson){
        super(responeJson);
    }

    public ListBaseBean<HousingEstateBean> getData() {
        return data;
    }

    public void setData(ListBaseBean<HousingEstateBean> data) {
        this.data = data;
    }
}
