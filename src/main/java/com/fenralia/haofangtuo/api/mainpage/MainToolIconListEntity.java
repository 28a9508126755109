/*
 * Response wrapper holding a MainToolIconListDataBean as its payload; the raw result string goes
 * to the BaseEntity constructor, while data is set separately through setData.
 */
package com.fenralia.haofangtuo.api.mainpage;

import com.fenralia.palibrary.entity.BaseEntity;

public class MainToolIconListEntity extends BaseEntity {

    private MainToolIconListDataBean data;

    public MainToolIconListEntity() {
    }

    public MainToolIconListEntity(String rawResult) {
        super(rawResult);
    }

    public MainToolIconListDataBean getData() {
        return data;
    }

    public void setData(MainToolIconListDataBean data) {
        this.data = data;
    }
}
