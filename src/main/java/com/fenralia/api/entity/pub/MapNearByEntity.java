/*
 * Wraps a response whose data is a ListBaseBean of HousingEstateBean, the same shape
 * HousingEstateEntity uses; the String constructor passes the response text to BaseEntity.
 */
package com.fenralia.api.entity.pub;

import com.fenralia.palibrary.entity.BaseEntity;
import com.fenralia.haofangtuo.api.ListBaseBean;

public class MapNearByEntity extends BaseEntity {

    private ListBaseBean<HousingEstateBean> data;

    public MapNearByEntity() {
    }

    public MapNearByEntity(String responseJson) {
        super(responseJson);
    }

    public ListBaseBean<HousingEstateBean> getData() {
        return data;
    }

    public void setData(ListBaseBean<HousingEstateBean> data) {
        this.data = data;
    }
}
