/*
 * BaseEntity response wrapper whose single payload is an HFBInfoTitle in data; the String
 * constructor only forwards its argument to BaseEntity.
 */
package com.fenralia.api.entity.hfb;

import com.fenralia.palibrary.entity.BaseEntity;

public class HFBTitleEntity extends BaseEntity {
    public HFBTitleEntity() {
    }

    public HFBTitleEntity(String PostSuperStringB) {
        super(PostSuperStringB);
    }

    private HFBInfoTitle data;

    public HFBInfoTitle getData() {
        return data;
    }

    public void setData(HFBInfoTitle data) {
        this.data = data;
    }
}
