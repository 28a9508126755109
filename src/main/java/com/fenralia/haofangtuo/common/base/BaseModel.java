package com.fenralia.haofangtuo.common.base;

/**
 * Model 基类
 */
public abstract class BaseModel {

}
