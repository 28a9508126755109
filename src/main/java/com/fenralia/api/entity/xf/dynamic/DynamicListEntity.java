/*
 * Holds a ListBaseBean of DynamicBean items as the data payload of a BaseEntity; the String
 * constructor only forwards its argument to BaseEntity and leaves data null.
 */
package com.fenralia.api.entity.xf.dynamic;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.ListBaseBean;

public class DynamicListEntity extends BaseEntity {

    private ListBaseBean<DynamicBean> data;

    public DynamicListEntity(){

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
