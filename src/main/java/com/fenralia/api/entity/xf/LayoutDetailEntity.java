/*
 * Wraps a single LayoutBean as the data payload of a BaseEntity response; the String constructor
 * passes its argument to BaseEntity unchanged.
 */
package com.fenralia.api.entity.xf;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.xf.LayoutBean;

public class LayoutDetailEntity extends BaseEntity {

    private LayoutBean data;

    public LayoutDetailEntity() {
    }

    public LayoutDetailEntity(String data) {
        super(data);
    }

    public LayoutBean getData() {
        return data;
    }

    public void setData(LayoutBean data) {
        this.data = data;
    }

}
