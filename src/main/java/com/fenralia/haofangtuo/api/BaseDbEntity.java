/*
 * Base for xutils database entities, giving each a primary key field named id, which reads 0 until
 * set.
 */
package com.fenralia.haofangtuo.api;

import com.pingan.haofang.db.xutils.db.annotation.Id;

/**
 * 数据库实体基类: 自增主键 id
 */
public class BaseDbEntity {

    @Id
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
