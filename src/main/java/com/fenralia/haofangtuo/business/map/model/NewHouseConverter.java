/*
 * Marker converter for new-home layers; adds no members to CRConverter.
 */
package com.fenralia.haofangtuo.business.map.model;

import com.fenralia.haofangtuo.App;

/**
 * @用途 新房Marker转换器
 */

public class NewHouseConverter extends CRConverter {

    public NewHouseConverter(App app) {
    }
}
