/*
 * Response wrapper that adds a generic ListBaseBean payload to BaseEntity and forwards both
 * constructors, including the error-message one, to it.
 */
package com.fenralia.haofangtuo.api;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * 列表基类
 *
 */
public class ListBaseEntity<T> extends BaseEntity {
    ListBaseBean<T> data;
    public ListBaseEntity() {
        super();
    }

    public ListBaseEntity(String errorMsg) {
        super(errorMsg);
    }

    public ListBaseBean<T> getData() {
        return data;
    }

    public void setData(ListBaseBean<T> data) {
        this.data = data;
    }
}
