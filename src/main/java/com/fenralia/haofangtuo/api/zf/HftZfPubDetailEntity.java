/*
 * Pairs BaseEntity with one ZfPubDataBean payload; neither constructor sets data, so getData
 * returns null until setData is called.
 */
package com.fenralia.haofangtuo.api.zf;

import com.fenralia.palibrary.entity.BaseEntity;

public class HftZfPubDetailEntity extends BaseEntity {
    private ZfPubDataBean data;

    public HftZfPubDetailEntity() {
    }

    public HftZfPubDetailEntity(String str) {
        super(str);
    }

    public ZfPubDataBean getData() {
        return data;
    }

    public void setData(ZfPubDataBean data) {
        this.data = data;
    }
}
