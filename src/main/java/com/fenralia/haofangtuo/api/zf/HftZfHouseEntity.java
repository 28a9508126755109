/*
 * Pairs a BaseEntity with one HftZfHouseDetailBean data field; the String constructor only passes
 * content to the superclass, so data stays null until set.
 */
package com.fenralia.haofangtuo.api.zf;

import com.fenralia.palibrary.entity.BaseEntity;

public class HftZfHouseEntity extends BaseEntity {

    private HftZfHouseDetailBean data;

    public HftZfHouseEntity() {}

    public HftZfHouseEntity(String content) {
        super(content);
    }

    public HftZfHouseDetailBean getData() {
        return data;
    }

    public void setData(HftZfHouseDetailBean data) {
        this.data = data;
    }
}
