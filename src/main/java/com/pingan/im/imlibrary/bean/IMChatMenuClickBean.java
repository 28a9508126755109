/*
 * Plain holder; type and position both default to 0 until set, so position 0 looks the same as
 * unset.
 */
package com.pingan.im.imlibrary.bean;

/**
 * 聊天消息长按菜单的点击：菜单项类型与消息在列表中的位置
 */
public class IMChatMenuClickBean {
    private int type;
    private int position;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
