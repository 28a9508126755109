package com.fenralia.haofangtuo.widget.iconfont;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.common.widget.iconfont.IconFontSpan;

/**
 * <pre>
 *     desc   : 支持IconFont的自定义TextView
 * </pre>
 */
public class IconFontTextView extends android.support.v7.widget.AppCompatTextView {
    /**
     * Simple constructor to use when inflate plan view.
     *
     * @param context Context
     */
    public IconFontTextView(Context context) {
        super(context);
        initTypeface(context, null, 0);
    }

    /**
     * Simple constructor to use when inflate view from a layout xml.
     *
     * @param context Context
     * @param attrs   Attribute set
     */
    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(context, attrs, 0);
    }

    /**
     * Simple constructor to use when created view from style.
     *
     * @param context  Context
     * @param attrs    Attribute set
     * @param defStyle Style
     */
    public IconFontTextView(Context context, AttributeSet attrs,
                            int defStyle) {
        super(context, attrs, defStyle);
        initTypeface(context, attrs, defStyle);
    }

    private void initTypeface(Context context, AttributeSet attrs,
                              int defStyle) {
        setTypeface(TypefaceCache.getTypeface(context));
    }

    /**
     * Takes a Unicode code point, so ids above the BMP become a surrogate pair rather than being
     * cut to one char.
     */
    public void setTextByIconFontId(int icId) {
        setText(new String(Character.toChars(icId)));
    }

    /** Puts the icon (in the colour, size in sp) in front of the text. */
    public void addIcon(String icon, int color, float size) {
        setText(new SpannableStringBuilder(icon(icon, color, new AbsoluteSizeSpan((int) size, true))).append(" ").append(getText()));
    }

    /** Puts the icon in front of the text, centred on the line whatever its size. */
    public void addVerticalCenterIcon(String icon, int color, float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        setText(new SpannableStringBuilder(icon(icon, color, new IconFontSpan(px))).append(" ").append(getText()));
    }

    /** Shows only the icon. */
    public void setIcon(String icon, int color, float size) {
        setText(icon(icon, color, new AbsoluteSizeSpan((int) size, true)));
    }

    private static SpannableString icon(String icon, int color, Object sizeSpan) {
        SpannableString text = new SpannableString(icon);
        text.setSpan(new ForegroundColorSpan(color), 0, icon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(sizeSpan, 0, icon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    public static class TypefaceCache {

        private static Typeface typeface = null;

        /**
         * Loads the font once per process and shares it across all instances; synchronized so
         * concurrent first calls load it once. If loading fails the result stays null and the next
         * call tries again.
         */
        public static synchronized Typeface getTypeface(Context context) {
            if (typeface == null) {
                try {
                    typeface = IconFontFactory.IconFontLoader.fromResource(R.raw.haofang).createTypeface(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return typeface;
        }
    }
}
