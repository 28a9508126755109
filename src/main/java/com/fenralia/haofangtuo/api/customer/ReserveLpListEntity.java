/*
 * Response wrapper for the viewing-booking project list, whose data is a ListBaseBean of
 * ReserveLpBean; the JSON constructor only hands its string to BaseEntity.
 */
package com.fenralia.haofangtuo.api.customer;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.ListBaseBean;

/**
 * 代约看
 *
 * 楼盘列表Bean
 *
 */

public class ReserveLpListEntity extends BaseEntity {

    private ListBaseBean<ReserveLpBean> data;

    public ReserveLpListEntity() {
        super();
    }

    public ReserveLpListEntity(String json_str) {
        super(json_str);
    }

    public ListBaseBean<ReserveLpBean> getData() {
        return data;
    }

    public void setData(ListBaseBean<ReserveLpBean> data) {
        this.data = data;
    }
}
