/*
 * Provides a null-safe emptiness check, a literal (non-regex) split, and a builder that colours
 * keyword matches with ForegroundColorSpans.
 */
package com.fenralia.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串判断、切分与关键字高亮
 */
public class StringUtils2 {

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /** Splits on the literal separator; empty pieces are dropped. */
    public static String[] split(String str, String separator) {
        List<String> parts = new ArrayList<>();
        // Null input gives an empty array.
        if (str != null) {
            int from = 0, at;
            while ((at = str.indexOf(separator, from)) >= 0) {
                // Adjacent or trailing separators produce no empty piece: "a,,b," split on ","
                // gives ["a", "b"].
                if (at > from) parts.add(str.substring(from, at));
                from = at + separator.length();
            }
            if (from < str.length()) parts.add(str.substring(from));
        }
        return parts.toArray(new String[0]);
    }

    /** Colours every occurrence of each keyword in the text. */
    public static SpannableStringBuilder highlightKeywords(Context context, String text, List<String> keywords, int colorRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        // Null or empty text returns an unstyled builder, which is empty for null. Null keywords
        // leave the text plain.
        if (TextUtils.isEmpty(text) || keywords == null) return builder;
        int color = ContextCompat.getColor(context, colorRes);
        for (String word : keywords) {
            if (TextUtils.isEmpty(word)) continue;
            int at = text.indexOf(word);
            while (at >= 0) {
                builder.setSpan(new ForegroundColorSpan(color), at, at + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the whole match, so matches of one keyword never
                // overlap: "aaa" with "aa" gets one span at 0..2. Different keywords may overlap,
                // and their spans stack.
                at = text.indexOf(word, at + word.length());
            }
        }
        return builder;
    }
}
