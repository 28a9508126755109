/*
 * Implements Icon for the share panel and the more button: each constant stores one char, key()
 * returns the constant's name, and character() returns that char.
 */
package com.fenralia.haofangtuo.business.icon;

import com.melbetor.android.library.util.icon.Icon;

/**
 * 分享面板与“更多”按钮的图标；与 BusinessIcons 同名的图标用同一个字符。
 */
public enum BusinessIconCodes implements Icon {
    /**
     * The share constants copy their char from BusinessIcons when this enum initializes, so
     * changing a code there changes it here too.
     */
    IC_MORE_NOSELCETED('\ue616'), IC_MORE_SELECTED('\ue617'), COPY_LINK(BusinessIcons.COPY_LINK.character()), QQ(BusinessIcons.QQ.character()),
    SHARE_MESSAGR(BusinessIcons.SHARE_MESSAGR.character()), WEIBI(BusinessIcons.WEIBI.character()), WEIXIN(BusinessIcons.WEIXIN.character()),
    WEIXIN_CIRCLE(BusinessIcons.WEIXIN_CIRCLE.character());

    private final char character;

    BusinessIconCodes(char character) {
        this.character = character;
    }

    @Override
    public String key() { return name(); }

    @Override
    public char character() { return character; }
}
