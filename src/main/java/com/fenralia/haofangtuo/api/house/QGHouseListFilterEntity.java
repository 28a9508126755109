/*
 * Wraps a QGHouseListFilterBean as the data payload of a BaseEntity. The message constructor
 * passes its text to BaseEntity and leaves data null until setData is called.
 */
package com.fenralia.haofangtuo.api.house;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * 房源列表筛选条件响应实体
 */

public class QGHouseListFilterEntity extends BaseEntity {

    private QGHouseListFilterBean data;

    public QGHouseListFilterEntity() {
    }

    public QGHouseListFilterEntity(String message) {
        super(message);
    }

    public QGHouseListFilterBean getData() {
        return data;
    }

    public void setData(QGHouseListFilterBean data) {
        this.data = data;
    }
}
