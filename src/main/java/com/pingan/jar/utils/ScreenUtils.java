/*
 * Provides screen metrics, the status-bar height and measured view heights for layout code. Screen
 * size, rotation and density live in static fields that one pass over the default Display fills
 * together. Each getter starts that pass while its own field still holds its starting value. Once
 * a field is set to a non-zero value it is never refreshed, so a size read before a rotation keeps
 * the old orientation. The list and view helpers measure views with unbounded specs to get their
 * natural height.
 */
package com.pingan.jar.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.lang.reflect.Field;

public class ScreenUtils {
    private static String                 TAG              = ScreenUtils.class.getSimpleName();
    /**
     * Zero means "not yet computed". setScreenProperties is the only writer of these fields,
     * except statusBarHeight.
     */
    private static int                    screenHeight     = 0;
    private static int                    screenWidth      = 0;

    private static int                    screenHeightDpi  = 0;
    private static int                    screenWidthDpi   = 0;

    private static int                    statusBarHeight  = 0;
    private static int                    rotation         = 0;
    private static float                  screenDensity    = 1f;
    private static int                    screenDensityDpi = 0;
    /**
     * Density needs its own flag because its field starts at 1f, so a zero check cannot tell
     * whether it has been read.
     */
    private static boolean                hadCalculateDencity;

    public static int getScreenWidth(Context ctx) {
        if (screenWidth == 0) setScreenProperties(ctx);
        return screenWidth;
    }

    public static int getScreenWidthDpi(Context ctx) {
        if (screenWidthDpi == 0) setScreenProperties(ctx);
        return screenWidthDpi;
    }

    public static int getScreenHeight(Context ctx) {
        if (screenHeight == 0) setScreenProperties(ctx);
        return screenHeight;
    }

    public static int getScreenHeightDpi(Context ctx) {
        // Calls getScreenWidthDpi instead of setScreenProperties. This works because one
        // setScreenProperties pass fills the width and height together.
        if (screenHeightDpi == 0) getScreenWidthDpi(ctx);
        return screenHeightDpi;
    }

    public static int getScreenRotation(Context ctx) {
        // Rotation 0 is also the natural orientation, so while the device stays in it the display
        // is queried again on every call.
        if (rotation == 0) setScreenProperties(ctx);
        return rotation;
    }

    public static float getScreenDensity(Context ctx) {
        // If setScreenProperties throws, the flag stays false and the default 1f is returned, so
        // the next call tries again.
        if (!hadCalculateDencity) {
            try {
                setScreenProperties(ctx);
                hadCalculateDencity = true;
            } catch (Exception e) {
                ZNLog.printStacktrace(e);
            }
        }
        return screenDensity;
    }

    public static int getScreenDensityDpi(Context ctx) {
        if (screenDensityDpi == 0) setScreenProperties(ctx);
        return screenDensityDpi;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private static void setScreenProperties(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Below API 13 Display has no getSize, so the deprecated getWidth and getHeight are used
        // instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
            screenHeight = display.getHeight();
            screenWidth = display.getWidth();
        } else {
            Point point = new Point();
            display.getSize(point);
            screenHeight = point.y;
            screenWidth = point.x;
        }
        rotation = display.getRotation();

        // widthPixels and heightPixels are pixel counts, and these are the values the *Dpi getters
        // return.
        DisplayMetrics diaplayMetrics = new DisplayMetrics();
        display.getMetrics(diaplayMetrics);
        screenWidthDpi = diaplayMetrics.widthPixels;
        screenHeightDpi = diaplayMetrics.heightPixels;
        // density is the scale factor relative to 160 dpi, so a densityDpi of 480 gives 3.0.
        screenDensity = diaplayMetrics.density;
        screenDensityDpi = diaplayMetrics.densityDpi;
    }

    // 获取status_bar高度
    public static int getStatusHeigth(Activity activity) {
        // rect.top matches the status-bar height only after the window has been laid out. A result
        // of 0 is not cached and is measured again on the next call.
        if (statusBarHeight == 0) {
            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            statusBarHeight = rect.top;
        }
        return statusBarHeight;
    }

    public static int getStatusBarHeight(final Context context) {
        int statusBarHeight = 0;
        try {
            // Looks up the internal dimen resource id by reflection. Any failure, such as a
            // missing class or field, is logged and 0 is returned.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int height = Integer.parseInt(field.get(object).toString());
            // The field holds a resource id, not a size; getDimensionPixelSize converts it to
            // pixels for the current density.
            statusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            ZNLog.printStacktrace(e);
        }
        return statusBarHeight;
    }

    public static int getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        // Each row is inflated anew because no recycled view is passed. With an UNSPECIFIED width,
        // rows are measured at their unconstrained width rather than the list's width.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
        }
        // There are count-1 dividers between items. With an empty adapter no divider height is
        // added.
        totalHeight += listView.getDividerHeight() * Math.max(0, mAdapter.getCount() - 1);
        return totalHeight;
    }

    public static int getViewHeight(View view) {
        // Returns the height the view wants when neither axis is limited. Views whose height
        // depends on the parent's width can report a different value after real layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
}
