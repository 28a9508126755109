package com.fenralia.haofangtuo.api.zf;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.ListBaseBean;

public class HaofangtuoImageListEntity extends BaseEntity {
    /**
     * Uses com.fenralia.haofangtuo.api.ListBaseBean. Swapping in the same-named type from
     * com.fenralia.api.entity changes the element type.
     */
    private ListBaseBean<String> data;

    public HaofangtuoImageListEntity() {
    }

    public HaofangtuoImageListEntity(String str) {
        super(str);
    }

    public ListBaseBean<String> getData() {
        return data;
    }

    public void setData(ListBaseBean<String> data) {
        this.data = data;
    }
}
