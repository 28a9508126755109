/*
 * Response wrapper for the area list: a BaseEntity whose data holds a ListBaseBean of SelectorBean
 * items, with the JSON constructor passing its string straight to BaseEntity.
 */
package com.fenralia.haofangtuo.api.customer;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.ListBaseBean;
import com.fenralia.api.entity.pub.SelectorBean;

/**
 *
 * 客户模块，获取地区列表的返回数据
 *
 */

public class AreaListEntity extends BaseEntity {
    private ListBaseBean<SelectorBean> data;

    public AreaListEntity() {
        super();
    }

    public AreaListEntity(String json_str) {
        super(json_str);
    }

    public ListBaseBean<SelectorBean> getData() {
        return data;
    }

    public void setData(ListBaseBean<SelectorBean> data) {
        this.data = data;
    }
}
