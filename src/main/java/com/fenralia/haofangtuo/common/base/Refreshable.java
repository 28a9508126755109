package com.fenralia.haofangtuo.common.base;

/**
 *  普通场景全局刷新
 */
public interface Refreshable {
    /**
     * 界面设置刷新页面信息
     */
    void refresh();
}
