/*
 * Response wrapper carrying an HFTMainPageData payload; the String constructor forwards the raw
 * result to BaseEntity, and the data field stays null until setData fills it.
 */
package com.fenralia.haofangtuo.api.mainpage;

import com.fenralia.palibrary.entity.BaseEntity;

public class HFTMainPageBlockEntity extends BaseEntity {
    private HFTMainPageData data;

    public HFTMainPageBlockEntity() {
    }

    public HFTMainPageBlockEntity(String rawResult) {
        super(rawResult);
    }

    public HFTMainPageData getData() {
        return data;
    }

    public void setData(HFTMainPageData data) {
        this.data = data;
    }
}
