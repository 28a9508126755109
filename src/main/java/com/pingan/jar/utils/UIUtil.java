/*
 * Small view helpers: avatar loading with placeholders, setting the selected state on a
 * ViewGroup's children, stripping "px" from size strings, hex color parsing and darkening a color.
 */
package com.pingan.jar.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirora.livesdk.R;

public class UIUtil {
    /**
     * 设置图片头像
     */
    public static void setAvatarWithUrl(ImageView headImage, String thumbUrl) {
        // The checks run in order, so an empty URL is handled first. The suffix "default2" maps to
        // default_1 and "default1" to default_0, and only other URLs go to WebImageCache with the
        // default head as placeholder.
        if (StringUtils.isEmpty(thumbUrl)) {
            headImage.setImageResource(R.drawable.my_center_default_head);
        } else if (thumbUrl.endsWith("default2")) {
            headImage.setImageResource(R.drawable.default_1);
        } else if (thumbUrl.endsWith("default1")) {
            headImage.setImageResource(R.drawable.default_0);
        } else {
            WebImageCache.getInstance().loadBitmap(headImage, thumbUrl, R.drawable.my_center_default_head);
        }
    }
    
    /**
     * @param group 设置制定ViewGroup中的所有View为selected
     * @param selected
     */
    public static void setSubViewsSelected(ViewGroup group, boolean selected) {
        // Only direct children change; deeper descendants are not touched here.
        for (int i = 0; i < group.getChildCount(); i ++) {
            View view = group.getChildAt(i);
            view.setSelected(selected);
        }
    }

    public static float getNumberValue(String value) {
        float rv = 0;
        if (value != null) {
            // Every "px" occurrence is removed, so "12px" becomes "12"; a null input gives 0.
            rv = NumberUtil.toFloat(value.replace("px", ""));
        }
        return rv;
    }

    /**
     * 将colorString转成int类型的RGB值
     */
    public static int parseColor(String colorString, int defaultColor) {
        if (TextUtils.isEmpty(colorString)) {
            return defaultColor;
        }
        long color;
        try {
            // Every '#' is stripped and the rest is parsed as hex. Text that is not hex throws,
            // and the default color is returned.
            color = Long.parseLong(colorString.replaceAll("#", ""), 16);
            // 如果color字节数小于等于3
            if (color < 0x1000000 && colorString.length() <= 7) {
                // Full alpha is added only for the short form. "#FF0000" parses to 0xFF0000 and
                // becomes 0xFFFF0000, while "#80FF0000" has 9 characters and keeps its own alpha.
                color += 0xff000000;
            }
        } catch (Exception e) {
            ZNLog.printStacktrace(e);
            return defaultColor;
        }

        return (int) color;
    }

    /**
     * 调整颜色整体亮度，固定按0.88倍调整
     *
     * @param argb color in ARGB
     * @param percent 未使用
     * @return new color in ARGB
     */
    public static int changeColorBrightness(int argb, float percent) {
        float[] hsv = new float[3];
        Color.colorToHSV(argb, hsv);
        // Scales the HSV value by 0.88, so a value of 1.0 becomes 0.88. HSVToColor(float[])
        // returns an opaque color, so any alpha in the input is lost.
        hsv[ 2 ] *= 0.88;
        int newColor = Color.HSVToColor(hsv);
        return newColor;
    }

}
