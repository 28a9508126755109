/*
 * Small view helpers: avatar loading with placeholders, truncating text with an ellipsis, setting
 * the selected state on a ViewGroup's children, hex color parsing and darkening a color.
 */
package com.pingan.jar.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirora.livesdk.R;

public class UIUtils {
    /**
     * 设置图片头像
     */
    public static void setAvatarWithUrl(ImageView headImage, String thumbUrl) {
        // The checks run in order: an empty URL gets the default head, "default2" maps to
        // default_1 and "default1" to default_0. Only other URLs are loaded through WebImageCache,
        // using the default head as placeholder.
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
     * 超过指定长度的字符串截断并加省略号
     * 
     * @param content 内容
     * @param limit 限制个数
     */
    public static String getLimitString(String content, int limit) {
        // Keeps the first limit characters and appends "...", so "abcdef" with limit 3 gives
        // "abc...". Null or short strings are returned unchanged.
        if (content != null && content.length() > limit) {
            return content.substring(0, limit) + "...";
        }
        return content;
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
                // Full alpha is added only for the short form. "#00FF00" becomes 0xFF00FF00, while
                // a 9-character "#80FF0000" keeps its own alpha when cast to int.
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
        // Scales the HSV value by 0.88, so 0.5 becomes 0.44. HSVToColor(float[]) returns an opaque
        // color, so any alpha in the input is lost.
        hsv[ 2 ] *= 0.88;
        int newColor = Color.HSVToColor(hsv);
        return newColor;
    }

}
