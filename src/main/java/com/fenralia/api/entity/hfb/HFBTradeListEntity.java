/*
 * BaseEntity response wrapper carrying one HFBListTradeInfo in data; the String constructor only
 * passes its argument up to BaseEntity.
 */
package com.fenralia.api.entity.hfb;

import com.fenralia.palibrary.entity.BaseEntity;

public class HFBTradeListEntity extends BaseEntity {
    public HFBTradeListEntity() {
    }

    public HFBTradeListEntity(String PostSuperStringB) {
        super(PostSuperStringB);
    }

    private HFBListTradeInfo data;

    public HFBListTradeInfo getData() {
        return data;
    }

    public void setData(HFBListTradeInfo data) {
        this.data = data;
    }
}
