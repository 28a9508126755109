/*
 * Builds list parameters for new homes, where the community id is sent under loupan_id; every
 * other key is the same as in ListParamBuilder.
 */
package com.fenralia.haofangtuo.business.map.model;

import com.fenralia.haofangtuo.business.map.layer.ListParamBuilder;

import java.util.Map;

/**
 * @用途 新房列表参数构建器（新房的小区即楼盘）
 */
public class NewHouseListParamBuilder extends ListParamBuilder {

    public NewHouseListParamBuilder() {
    }

    public NewHouseListParamBuilder(Map<String, String> params) {
        super(params);
    }

    @Override
    protected String communityKey() {
        return "loupan_id";
    }
}
