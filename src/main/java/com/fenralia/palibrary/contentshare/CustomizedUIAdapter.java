package com.fenralia.palibrary.contentshare;

/**
 * @Description: 自定义样式
 */
public interface CustomizedUIAdapter {

    /**
     * 获取每一行几列
     */
    int getColumns();

    /**
     * 获取Popwindow的背景
     */
    int getPopupWindowBackground();

    /**
     * 获取ListView中子Item的背景
     */
    int getIconsBackground();

    /**
     * 获取取消Button的背景
     */
    int getCancelBackground();
}
