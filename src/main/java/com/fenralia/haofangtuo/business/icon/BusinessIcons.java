/*
 * Lists the icon-font glyphs for the business pages as enum constants. Each constant holds one
 * char that Icon users read through character() and look up by key(), which is the constant's
 * name.
 */
package com.fenralia.haofangtuo.business.icon;

import com.melbetor.android.library.util.icon.Icon;

/**
 * 业务页面用到的图标字体图标；字符取字体私有区的编码。
 */
public enum BusinessIcons implements Icon {
    IC_ADD_ROUND('\ue600'), IC_ARROW_RIGHT('\ue601'), IC_ERR_IMG('\ue602'), IC_FILTER_ARROW_DOWN('\ue603'), IC_FILTER_ARROW_UP('\ue604'),
    IC_IM_WECHAT('\ue605'), IC_LIST_SELECT_DOWN('\ue606'), IC_LIST_SELECT_UP('\ue607'), IC_MESSAGE('\ue608'), IC_NO_NETWORK('\ue609'),
    IC_PHONE_CALL('\ue60a'), IC_SEARCH_NEW('\ue60b'), NEXT('\ue60c'), IC_ACTION('\ue60d'), IC_BACK('\ue60e'), IC_HELP('\ue60f'),
    COPY_LINK('\ue610'), QQ('\ue611'), SHARE_MESSAGR('\ue612'), WEIBI('\ue613'), WEIXIN('\ue614'), WEIXIN_CIRCLE('\ue615');

    private final char character;

    BusinessIcons(char character) {
        this.character = character;
    }

    @Override
    public String key() { return name(); }

    @Override
    public char character() { return character; }

    /**
     * Returns the same char widened to int, so IC_ADD_ROUND gives 0xE600, which is 58880.
     */
    public int getIconUtfValue() { return character; }
}
