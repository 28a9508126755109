/*
 * Response wrapper whose data field holds a SecondaryCtrDetailBean; both constructors only
 * delegate to BaseEntity.
 */
package com.fenralia.haofangtuo.api.customer.secondary;

import com.fenralia.palibrary.entity.BaseEntity;

public class SecondaryCtrDetailEntity extends BaseEntity{
    private SecondaryCtrDetailBean data;

    public SecondaryCtrDetailEntity() {
        super();
    }

    public SecondaryCtrDetailEntity(String jsonData) {
        super(jsonData);
    }

    public SecondaryCtrDetailBean getData() {
        return data;
    }

    public void setData(SecondaryCtrDetailBean data) {
        this.data = data;
    }
}
