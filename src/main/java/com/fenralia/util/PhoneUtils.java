/*
 * Validates user-entered strings against precompiled patterns: mobile numbers, names made only of
 * Latin letters or CJK ideographs, and identity numbers of 15 or 18 characters, where an
 * 18-character number also has its check character verified. Null or empty input is false for
 * every check. The many is… methods are aliases that delegate to a single check.
 */
package com.fenralia.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号、电话、姓名和身份证号的格式校验
 */
public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern LETTER_OR_CHINESE = Pattern.compile("^[a-zA-Z\\u4e00-\\u9fa5]+$");
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    /** 11 digits starting with 1. */
    public static boolean isMobile(String str) {
        // The whole string must match, so an 11-digit string starting with 1 passes, while spaces,
        // a "+" prefix or a country code make it fail.
        return !TextUtils.isEmpty(str) && MOBILE.matcher(str).matches();
    }

    public static boolean isMobileNo(String str) {
        return isMobile(str);
    }

    public static boolean isMobileNumber(String str) {
        return isMobile(str);
    }

    public static boolean isValidMobile(String str) {
        return isMobile(str);
    }

    public static boolean isValidPhone(String str) {
        return isMobile(str);
    }

    public static boolean isPhoneNumber(String str) {
        return isMobile(str);
    }

    public static boolean isLetterOrChinese(String str) {
        return !TextUtils.isEmpty(str) && LETTER_OR_CHINESE.matcher(str).matches();
    }

    /** Letters and Chinese characters only, 2 to 10 characters. */
    public static boolean isValidName(String str) {
        // Length counts chars, so a single ideograph fails the minimum of 2.
        return isLetterOrChinese(str) && str.length() >= 2 && str.length() <= 10;
    }

    public static boolean isValidOwnerName(String str) {
        return isValidName(str);
    }

    /** 15 digits, or 17 digits and a check digit or X, with the check digit verified. */
    public static boolean isIdCard(String str) {
        if (TextUtils.isEmpty(str) || !ID_CARD.matcher(str).matches()) return false;
        // A 15-character number has no check character and passes on its format alone.
        if (str.length() == 15) return true;
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Each of the first 17 digits is multiplied by its weight. Seventeen 1s give a sum of 100,
        // and 100 % 11 = 1 selects index 1 of the check table.
        for (int i = 0; i < 17; i++) sum += (str.charAt(i) - '0') * weights[i];
        // The last character is upper-cased before the comparison, so a lower-case x matches an X
        // in the table.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(str.charAt(17));
    }

    public static boolean isValidIdCard(String str) {
        return isIdCard(str);
    }
}
