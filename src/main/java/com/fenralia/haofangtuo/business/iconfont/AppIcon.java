/*
 * Holds one icon-font glyph as an Icon enum constant whose key() is its name and whose character()
 * is its stored char.
 */
package com.fenralia.haofangtuo.business.iconfont;

import com.melbetor.android.library.util.icon.Icon;

/**
 * 控件里用到的应用图标字体图标。
 */
public enum AppIcon implements Icon {
    IC_PHONE_RIGHT('\ue618');

    private final char character;

    AppIcon(char character) {
        this.character = character;
    }

    @Override
    public String key() { return name(); }

    @Override
    public char character() { return character; }
}
