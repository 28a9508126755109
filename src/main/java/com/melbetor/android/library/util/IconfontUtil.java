/*
 * Puts icon-font characters into a TextView, either in place of its text or after it. Both paths
 * switch the whole view to the cached icon typeface. The sized setIcon sets the text size and then
 * hands over to the plain one, while addIcon keeps the old text and sizes only the added icons
 * through an IconFontSpan.
 */
package com.melbetor.android.library.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.widget.TextView;

import com.fenralia.haofangtuo.common.widget.iconfont.IconFontSpan;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.melbetor.android.library.util.icon.Icon;

/**
 * 在 TextView 上显示图标字体里的图标
 */
public class IconfontUtil {

    /** Replaces the text with the icons, drawn in the app's icon font. */
    public static void setIcon(Context context, TextView textView, Icon... icons) {
        if (textView == null) return;
        textView.setTypeface(IconFontTextView.TypefaceCache.getTypeface(context));
        StringBuilder text = new StringBuilder();
        // A null array and null entries are skipped, so a call with only nulls leaves the view
        // empty.
        if (icons != null) {
            for (Icon icon : icons) {
                if (icon != null) text.append(icon.character());
            }
        }
        textView.setText(text);
    }

    /** Replaces the text with the icons at the given size in sp. */
    public static void setIcon(Context context, TextView textView, int sizeSp, Icon... icons) {
        if (textView == null) return;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        setIcon(context, textView, icons);
    }

    /** Appends the icons after the current text at the given size in sp. */
    public static void addIcon(Context context, TextView textView, int sizeSp, Icon... icons) {
        if (textView == null) return;
        textView.setTypeface(IconFontTextView.TypefaceCache.getTypeface(context));
        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText());
        // start is the old length: for the text "Hi" and two icons the span covers 2 to 4, and
        // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside it.
        int start = builder.length();
        if (icons != null) {
            for (Icon icon : icons) {
                if (icon != null) builder.append(icon.character());
            }
        }
        // sp follow the user's font scale: 14 sp at a scaled density of 2 gives 28 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, context.getResources().getDisplayMetrics());
        builder.setSpan(new IconFontSpan(px), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }
}
