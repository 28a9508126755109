/*
 * Pairs a BaseEntity with one ZfListFilterBean data field; the String constructor hands content to
 * the superclass, and data stays null until setData runs.
 */
package com.fenralia.haofangtuo.api.zf;

import com.fenralia.palibrary.entity.BaseEntity;

public class ZfListFilterEntity extends BaseEntity {
    private ZfListFilterBean data;

    public ZfListFilterEntity() {
    }

    public ZfListFilterEntity(String content) {
        super(content);
    }

    public ZfListFilterBean getData() {
        return data;
    }

    public void setData(ZfListFilterBean data) {
        this.data = data;
    }
}
