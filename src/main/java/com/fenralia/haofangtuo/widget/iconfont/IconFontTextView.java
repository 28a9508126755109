package com.fenralia.haofangtuo.widget.iconfont;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.fenralia.haofangtuo.R;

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
