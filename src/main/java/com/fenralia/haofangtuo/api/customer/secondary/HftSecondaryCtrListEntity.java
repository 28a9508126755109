/*
 * Response wrapper whose data is an HftSecondaryCtrListData. The String constructor passes the
 * JSON to BaseEntity, and toString prints data through that class's toString, which shows only
 * list and total.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import com.fenralia.palibrary.entity.BaseEntity;

public class HftSecondaryCtrListEntity  extends BaseEntity {
    private HftSecondaryCtrListData data;

    public HftSecondaryCtrListEntity() {
    }

    public HftSecondaryCtrListEntity(String jsonData) {
        super(jsonData);
    }

    public HftSecondaryCtrListData getData() {
        return data;
    }

    public void setData(HftSecondaryCtrListData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "HftSecondaryCtrListEntity{" +
                "data=" + data +
                '}';
    }
}
