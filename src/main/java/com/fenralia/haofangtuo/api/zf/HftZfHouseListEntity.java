/*
 * Extends BaseEntity with one HftZfHouseListData payload; the String constructor passes its
 * argument to BaseEntity and leaves data null until setData.
 */
package com.fenralia.haofangtuo.api.zf;

import com.fenralia.palibrary.entity.BaseEntity;

public class HftZfHouseListEntity<T> extends BaseEntity {

    private HftZfHouseListData data;

    public HftZfHouseListEntity() {
    }

    public HftZfHouseListEntity(String str) {
        super(str);
    }

    public HftZfHouseListData getData() {
        return data;
    }

    public void setData(HftZfHouseListData data) {
        this.data = data;
    }

}
