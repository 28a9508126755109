/*
 * Response wrapper whose payload is an HftLoupanListBean; the String constructor passes the raw
 * result to BaseEntity, and the payload is set separately through setData.
 */
package com.fenralia.haofangtuo.api.loupan;

import com.fenralia.palibrary.entity.BaseEntity;

public class HftLoupanListEntity extends BaseEntity {
    private HftLoupanListBean data;

    public HftLoupanListEntity() {
    }

    public HftLoupanListEntity(String rawResult) {
        super(rawResult);
    }

    public HftLoupanListBean getData() {
        return data;
    }

    public void setData(HftLoupanListBean data) {
        this.data = data;
    }
}
