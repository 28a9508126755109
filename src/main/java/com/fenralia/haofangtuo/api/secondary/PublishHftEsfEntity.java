/*
 * BaseEntity wrapper for an EsfPubBackData payload; it is built empty or with a message passed to
 * the superclass, and the payload is set later.
 */
package com.fenralia.haofangtuo.api.secondary;

import com.fenralia.palibrary.entity.BaseEntity;

public class PublishHftEsfEntity extends BaseEntity {
    public PublishHftEsfEntity() {
    }

    public PublishHftEsfEntity(String message) {
        super(message);
    }

    private EsfPubBackData data;

    public EsfPubBackData getData() {
        return data;
    }

    public void setData(EsfPubBackData data) {
        this.data = data;
    }
}
