/*
 * Process-wide helpers behind one static instance: screen size in static fields, a hand-off slot
 * for a detail Fragment, a foreground check, a soft-keyboard hider and a two-button alert builder.
 */
package com.pingan.jar.utils;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.pingan.jar.fragment.BaseFragment;

/**
 * 全局状态: 屏幕尺寸、待打开的详情 Fragment、提示框与输入法
 */
public class CMGlobal {

    public static int mWidth;
    public static int mHeight;

    /**
     * Created eagerly, so getInstance never returns null.
     */
    private static final CMGlobal INSTANCE = new CMGlobal();

    /** BaseActivity.PushFragmentTo 交给 DetailActivity 的 Fragment */
    public BaseFragment mDetailFragment;

    /**
     * Callback for one alert button, taking no arguments.
     */
    public interface AlertClickListener {
        void click();
    }

    public static CMGlobal getInstance() {
        return INSTANCE;
    }

    /**
     * Fills the static mWidth and mHeight from the system display metrics; until this is called
     * they read 0.
     */
    public void getScreenSize() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        mWidth = dm.widthPixels;
        mHeight = dm.heightPixels;
    }

    public static void HideIME(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing if the input method service is unavailable.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static boolean isAppOnForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // Reads this process's importance; only IMPORTANCE_FOREGROUND counts, so any other
        // importance returns false.
        ActivityManager.getMyMemoryState(info);
        return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public void AlertShow(Context context, String message, AlertClickListener positive, String positiveText,
                          AlertClickListener negative, String negativeText) {
        // Same as the full overload with a null title, so no title is shown.
        AlertShow(context, null, message, positive, positiveText, negative, negativeText);
    }

    /** 两个按钮的提示框, 按钮文字为空时不显示该按钮 */
    public void AlertShow(Context context, String title, String message, final AlertClickListener positive, String positiveText,
                          final AlertClickListener negative, String negativeText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
        // A null button text omits that button; a null listener keeps the button, which then only
        // closes the dialog.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (positive != null) {
                        positive.click();
                    }
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (negative != null) {
                        negative.click();
                    }
                }
            });
        }
        // Shown at once, so the context must be able to host a dialog, such as an Activity.
        builder.show();
    }
}
