/*
 * Carries a ZfPubBackData payload on top of BaseEntity; the String constructor defers to
 * BaseEntity and leaves data null until set.
 */
package com.fenralia.haofangtuo.api.zf;

import com.fenralia.palibrary.entity.BaseEntity;

public class PublishHftZfEntity extends BaseEntity {
    private ZfPubBackData data;

    public PublishHftZfEntity() {
    }

    public PublishHftZfEntity(String str) {
        super(str);
    }

    public ZfPubBackData getData() {
        return data;
    }

    public void setData(ZfPubBackData data) {
        this.data = data;
    }
}
