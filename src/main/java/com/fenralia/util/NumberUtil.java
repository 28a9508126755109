/*
 * Rounds doubles half up through BigDecimal, and attaches a text watcher that keeps an EditText to
 * a decimal number with at most two fraction digits.
 */
package com.fenralia.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * 数字格式化与数字输入限制
 */
public class NumberUtil {

    /** Rounds half up to the given number of decimals. */
    public static double formatDouble(double value, int scale) {
        // BigDecimal.valueOf goes through the double's shortest decimal string, so 2.675 at scale
        // 2 becomes 2.68 instead of the binary value 2.67499… rounding down.
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatDecimal(double value, int scale) {
        // toPlainString never uses exponent form: 1.0E-7 at scale 2 gives "0.00".
        return BigDecimal.valueOf(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Keeps the input a number with at most two decimals. */
    public static void formatNumberInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Editing s inside afterTextChanged runs this watcher again, so the early return
                // leaves the next pass to check "0.5" when the input was ".5".
                if (text.startsWith(".")) {
                    s.insert(0, "0");
                    return;
                }
                int dot = text.indexOf('.');
                // Counts the digits after the first dot: "12.345" has its dot at 2, and 6 − 2 − 1
                // = 3 > 2, so delete(5, 6) leaves "12.34".
                if (dot >= 0 && text.length() - dot - 1 > 2) {
                    s.delete(dot + 3, text.length());
                }
            }
        });
    }
}
