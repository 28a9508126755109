/*
 * Base for trackers: track takes any values and ignores them unless a subclass overrides it.
 */
package com.fenralia.haofangtuo.common.base;

/**
 * 统计基类，默认不做任何处理
 */
public abstract class BaseTracker {

    public void track(Object... objects) {
    }

}
