package com.fenralia.haofangtuo.api.xf.dynamic;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.ListBaseBean;

/**
 * 楼盘动态 Entity
 */

public class DynamicListEntity extends BaseEntity {
    /**
     * Imports ListBaseBean from com.fenralia.api.entity, not the com.fenralia.haofangtuo.api
     * one the zf entities use; the two types differ.
     */
    private ListBaseBean<DynamicBean> data;

    public DynamicListEntity() {

    }

    public DynamicListEntity(String str) {
        super(str);
    }

    public ListBaseBean<DynamicBean> getData() {
        return data;
    }

    public void setData(ListBaseBean<DynamicBean> data) {
        this.data = data;
    }
}
