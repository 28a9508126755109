package com.fenralia.haofangtuo.business.map.model;

import com.fenralia.haofangtuo.common.base.BaseModel;

/**
 * @用途 地图Marker转换器
 */

public abstract class CRConverter extends BaseModel {

}
