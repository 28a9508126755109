package com.fenralia.haofangtuo.common.base;

/**
 * 数据实体基类
 */
public abstract class BaseData extends BaseModel {

}
