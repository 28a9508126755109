/*
 * Response wrapper around one ZongtuoMainBean; the bean comes in through the one-argument
 * constructor or setData, and the error constructor leaves it null.
 */
package com.fenralia.haofangtuo.api.zongtuo;

import com.fenralia.palibrary.entity.BaseEntity;

public class ZongtuoMainEntity extends BaseEntity {
    private ZongtuoMainBean data;

    public ZongtuoMainEntity() {
    }

    public ZongtuoMainEntity(ZongtuoMainBean dataBean) {
        this.data = dataBean;
    }

    public ZongtuoMainEntity(String errorMsg) {
        super(errorMsg);
    }

    public ZongtuoMainBean getData() {
        return data;
    }

    public void setData(ZongtuoMainBean data) {
        this.data = data;
    }

}
