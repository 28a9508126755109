package com.fenralia.haofangtuo.base;

/**
 * Marker base for response payloads; it adds nothing to BaseBean.
 */
public abstract class BaseData extends BaseBean {
}
