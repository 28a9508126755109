/*
 * Response wrapper on BaseEntity whose only added state is one HFBFinanceInfo in data; the String
 * constructor just forwards its argument to BaseEntity.
 */
package com.fenralia.api.entity.hfb;

import com.fenralia.palibrary.entity.BaseEntity;

public class HFBFinanceEntity extends BaseEntity {
    public HFBFinanceEntity() {
    }

    public HFBFinanceEntity(String PostSuperStringB) {
        super(PostSuperStringB);
    }

    private HFBFinanceInfo data;

    public HFBFinanceInfo getData() {
        return data;
    }

    public void setData(HFBFinanceInfo data) {
        this.data = data;
    }
}
