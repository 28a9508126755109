/*
 * Static helpers for numbers. They format a double with fixed decimals, check building/unit/room
 * and phone strings by regex, and install an input filter that caps the number of decimals.
 */
package com.fenralia.haofangtuo.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * 数字显示与楼栋号、电话号码的格式校验
 */
public class DigitalUtil {

    /** Rounded half up to the given number of decimals, without exponent notation. */
    public static String doubleToString(double value, int scale) {
        // new BigDecimal(double) takes the exact binary value, so 2.675 (stored slightly below)
        // rounds to "2.67" at scale 2, while 2.5 at scale 0 gives "3".
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** A building, unit or room number: 1 to 10 letters, digits or hyphens. */
    public static boolean isBuildingUnitRoom(String text) {
        // The hyphen at the end of the class is literal, so "12-3A" passes, "12 3" fails and 11
        // characters fail.
        return !TextUtils.isEmpty(text) && text.matches("[A-Za-z0-9-]{1,10}");
    }

    /** A phone number of six to eleven digits. */
    public static boolean isValidPhoneNumberForSixToEleven(String text) {
        return !TextUtils.isEmpty(text) && text.matches("\\d{6,11}");
    }

    /** The input takes a number with at most four decimals. */
    public static void format_et_4Decimals(EditText editText) {
        limitDecimals(editText, 4);
    }

    /** The input takes a number with at most two decimals. */
    public static void format_et_2Decimals(EditText editText) {
        limitDecimals(editText, 2);
    }

    /**
     * setFilters replaces every filter already on the input, including any max-length filter from
     * XML.
     */
    private static void limitDecimals(EditText editText, final int digits) {
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text as it would read after the edit, so pastes and edits in the
                // middle are judged too.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
                int dot = result.indexOf('.');
                // Returning "" drops the whole edit, and null keeps it. With 2 digits, typing 1
                // after "3.14" gives "3.141" and is refused. The check does not stop a second dot.
                return dot >= 0 && result.length() - dot - 1 > digits ? "" : null;
            }
        }});
    }
}
