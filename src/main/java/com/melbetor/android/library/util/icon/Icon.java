/*
 * A font icon exposes a lookup name and the character drawn for it.
 */
package com.melbetor.android.library.util.icon;

/**
 * 图标字体中的一个图标：名字和它在字体里的字符
 */
public interface Icon {

    String key();

    char character();
}
