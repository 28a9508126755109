/*
 * Supplies background resource ids for the share panel's root, cancel icon and list, where zero
 * means keep the default.
 */
package com.fenralia.haofangtuo.common.share;

public interface ShareStyle {
    /**
     * 根布局背景
     */
    public int getRootBackground();

    /**
     * 取消按钮背景
     */
    public int getCancelIconBackground();

    /**
     * 列表背景
     */
    public int getListBackground();
}
