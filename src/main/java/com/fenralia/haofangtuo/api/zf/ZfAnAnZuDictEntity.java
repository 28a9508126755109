/*
 * Pairs a BaseEntity with one ZfAnAnZuDictData field; the String constructor passes content to the
 * superclass, and data stays null until set.
 */
package com.fenralia.haofangtuo.api.zf;

import com.fenralia.palibrary.entity.BaseEntity;

public class ZfAnAnZuDictEntity extends BaseEntity {
    private ZfAnAnZuDictData data;

    public ZfAnAnZuDictEntity() {
    }

    public ZfAnAnZuDictEntity(String content) {
        super(content);
    }

    public ZfAnAnZuDictData getData() {
        return data;
    }

    public void setData(ZfAnAnZuDictData data) {
        this.data = data;
    }

}
