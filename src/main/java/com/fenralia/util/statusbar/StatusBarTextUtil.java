/*
 * Toggles dark status-bar text through a vendor window API that is reached only by reflection.
 */
package com.fenralia.util.statusbar;

import android.view.Window;

import java.lang.reflect.Method;

/**
 * MIUI 状态栏深色文字（通过 Window.setExtraFlags）
 */
public class StatusBarTextUtil {

    /** Returns false when the window has no MIUI extra flags. */
    public static boolean setStatusBarTextMode(Window window, boolean dark) {
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The flag also serves as the mask, so only that bit changes: passing flag sets it and
            // passing 0 clears it.
            setExtraFlags.invoke(window, dark ? flag : 0, flag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
