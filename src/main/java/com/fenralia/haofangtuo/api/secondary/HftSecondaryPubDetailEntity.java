/*
 * Wraps a SecondaryPubDataBean payload in a BaseEntity; the no-argument constructor leaves data
 * null, and the other passes a message to the superclass.
 */
package com.fenralia.haofangtuo.api.secondary;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 * @Desc: 发布详情
 */

public class HftSecondaryPubDetailEntity extends BaseEntity {

    public HftSecondaryPubDetailEntity() {
    }
    public HftSecondaryPubDetailEntity(String message) {
        super(message);
    }

    private SecondaryPubDataBean data;

    public SecondaryPubDataBean getData() {
        return data;
    }

    public void setData(SecondaryPubDataBean data) {
        this.data = data;
    }
}
