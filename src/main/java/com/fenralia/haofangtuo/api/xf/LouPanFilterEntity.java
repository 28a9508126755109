/*
 * Pairs a BaseEntity with one LouPanFilterBean data field; the String constructor hands content to
 * the superclass and leaves data null until set.
 */
package com.fenralia.haofangtuo.api.xf;

import com.fenralia.palibrary.entity.BaseEntity;

public class LouPanFilterEntity extends BaseEntity {
    private LouPanFilterBean data;

    public LouPanFilterEntity() {
    }

    public LouPanFilterEntity(String content) {
        super(content);
    }

    public LouPanFilterBean getData() {
        return data;
    }

    public void setData(LouPanFilterBean data) {
        this.data = data;
    }
}
