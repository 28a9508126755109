/*
 * Builds the only emoji group once, in the process-wide instance, and exposes it through
 * getEmoMap. convertToUnicode turns a name into its character for text; convertToEmoji walks text
 * by code point and puts an image span over each one it recognises. The same name drives the
 * mipmap lookup, so every listed name needs a matching image to show as a picture.
 */
package com.pingan.im.imlibrary.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天表情：表情以其 Unicode 码点（十六进制）命名，图片为 mipmap "emoji_" + 名称。
 * "ananzu" 表情组为 U+1F600 起的 40 个表情。
 */
public class IMEmojiParser {
    private static final int ANANZU_FIRST = 0x1F600;
    private static final int ANANZU_COUNT = 40;
    private static IMEmojiParser sInstance;

    private final Context context;
    private final HashMap<String, ArrayList<String>> emoMap = new HashMap<>();

    private IMEmojiParser(Context context) {
        this.context = context.getApplicationContext();
        ArrayList<String> ananzu = new ArrayList<>();
        for (int i = 0; i < ANANZU_COUNT; i++) {
            // toHexString gives lowercase hex with no prefix, e.g. 0x1F600 + 1 becomes "1f601",
            // the same form convertToEmoji builds and looks up.
            ananzu.add(Integer.toHexString(ANANZU_FIRST + i));
        }
        emoMap.put("ananzu", ananzu);
    }

    public static synchronized IMEmojiParser getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new IMEmojiParser(context);
        }
        return sInstance;
    }

    /**
     * 表情组名到该组表情名的列表
     */
    public Map<String, ArrayList<String>> getEmoMap() {
        // Returns the live map, not a copy, so changes to it affect later calls to convertToEmoji.
        return emoMap;
    }

    /**
     * 表情名对应的字符
     */
    public String convertToUnicode(String name) {
        // Parses the name as hex and builds the character, a surrogate pair above U+FFFF: "1f600"
        // gives two chars. A name that is not hex throws NumberFormatException.
        return new String(Character.toChars(Integer.parseInt(name, 16)));
    }

    /**
     * 文字中已知表情的字符显示为表情图片（有该图片时）
     */
    public SpannableString convertToEmoji(String text) {
        // Null text becomes an empty span rather than an exception.
        SpannableString span = new SpannableString(text == null ? "" : text);
        List<String> known = emoMap.get("ananzu");
        // Images are 20 dp square: at density 3.0, 60 by 60 pixels.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < span.length(); ) {
            // Steps by whole code points, so an emoji made of two chars is matched once and
            // spanned over both.
            int cp = Character.codePointAt(span, i);
            int len = Character.charCount(cp);
            String name = Integer.toHexString(cp);
            if (known.contains(name)) {
                int id = context.getResources().getIdentifier("emoji_" + name, "mipmap", context.getPackageName());
                // Identifier 0 means no such mipmap; the character is then left as text.
                if (id != 0) {
                    Drawable drawable = context.getResources().getDrawable(id);
                    drawable.setBounds(0, 0, size, size);
                    // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the image span.
                    span.setSpan(new ImageSpan(drawable), i, i + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            i += len;
        }
        return span;
    }
}
