/*
 * Response for adding follow-up information; it declares no payload field, so only what BaseEntity
 * holds is available.
 */
package com.fenralia.haofangtuo.api.customer.house;

import com.fenralia.palibrary.entity.BaseEntity;

/**
 *
 * 客源模块，添加跟进信息返回的数据
 *
 */

public class AddGenJinInfoEntity extends BaseEntity {
    public AddGenJinInfoEntity() {
        super();
    }

    public AddGenJinInfoEntity(String json_str) {
        super(json_str);
    }
}
