/*
 * Response wrapper whose data is an OtherIntentionInfo, the option lists for intentions other than
 * ownership; string construction is delegated to BaseEntity.
 */
package com.fenralia.haofangtuo.api.customer;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 *
 * 除客源归属外其他意向信息
 *
 */

public class OtherIntentionInfoEntity extends BaseEntity {
    private OtherIntentionInfo data;

    public OtherIntentionInfoEntity() {
        super();
    }

    public OtherIntentionInfoEntity(String json_str) {
        super(json_str);
    }

    public OtherIntentionInfo getData() {
        return data;
    }

    public void setData(OtherIntentionInfo data) {
        this.data = data;
    }
}
