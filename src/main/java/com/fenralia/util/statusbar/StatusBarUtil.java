/*
 * Sets up the status bar for layouts drawn beneath it. setStatusBarStyle makes the bar transparent
 * with dark icons, and then setTitleBarColor or createStatusBarView fill the strip that the
 * content now sits under. All height work uses getStatusBarHeight, which reads the system
 * dimension.
 */
package com.fenralia.util.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：透明状态栏、深色文字，标题栏向下让出状态栏的高度
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension, and then the height helpers add
        // nothing.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Lays the content under a transparent status bar with dark text (API 23 and above). */
    public static void setStatusBarStyle(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        setStatusBarColor(activity, Color.TRANSPARENT);
        View decor = activity.getWindow().getDecorView();
        // Replaces every existing system UI flag instead of adding to them. LAYOUT_FULLSCREEN lets
        // content extend under the bar, and LIGHT_STATUS_BAR switches the bar's icons to dark.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();
        // A translucent-status flag overrides setStatusBarColor, and the colour is drawn only when
        // the window draws system bar backgrounds, so both flags must be set before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Dark status bar text when light is true, light text otherwise. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Unlike setStatusBarStyle, this keeps the other flags and flips only the light-status-bar
        // bit.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Colours the title bar and pads it down by the status bar height, which it then covers. */
    public static void setTitleBarColor(Activity activity, ViewGroup titleBar, int color) {
        if (titleBar == null) return;
        titleBar.setBackgroundColor(color);
        int height = getStatusBarHeight(activity);
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        // Only a fixed height grows, because MATCH_PARENT and WRAP_CONTENT are negative and a
        // wrap-content bar grows through the padding instead. With a height of 144 and a 72 px
        // status bar, the bar becomes 216 and gains 72 of top padding, so its content stays where
        // it was.
        if (params != null && params.height > 0) {
            params.height += height;
            titleBar.setLayoutParams(params);
        }
        // Each call adds the height again, so each title bar should pass through here only once.
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    /** A view of the status bar's height in the given colour. */
    public static View createStatusBarView(Activity activity, int color) {
        View view = new View(activity);
        // The caller adds the view to a layout. Its height is fixed when it is created.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        view.setBackgroundColor(color);
        return view;
    }
}
