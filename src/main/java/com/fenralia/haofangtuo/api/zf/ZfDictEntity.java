/*
 * Extends BaseEntity with one ZfDictData payload; data remains null after either constructor until
 * setData stores it.
 */
package com.fenralia.haofangtuo.api.zf;

import com.fenralia.palibrary.entity.BaseEntity;

public class ZfDictEntity extends BaseEntity {
    private ZfDictData data;

    public ZfDictEntity() {
    }

    public ZfDictEntity(String str) {
        super(str);
    }

    public ZfDictData getData() {
        return data;
    }

    public void setData(ZfDictData data) {
        this.data = data;
    }

}
