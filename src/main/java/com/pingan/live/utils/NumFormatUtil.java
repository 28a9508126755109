/*
 * Turns counts into short display strings: Chinese units 万 (10^4) and 亿 (10^8), with 萬/億 when the
 * language equals Locale.TAIWAN.toString(), or K, M and B when it equals Locale.US.toString().
 * formatAllNumber picks a band by magnitude and hands the 万 band to numberFormat. The US path goes
 * through formatAllNumber_EN and numberFormat_EN. Both band formatters round to one decimal with
 * math, and numberFormat calls back into formatAllNumber when rounding reaches the next unit.
 * formatW is separate and keeps two decimals in 万.
 */
package com.pingan.live.utils;

import android.text.TextUtils;

import com.pingan.jar.utils.ZNLog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

public class NumFormatUtil {
    /**
     * 计数变为x万的阀值
     */
    public static final int BANNER_TYPE_MAX_NUM = 10000;
    /**
     * Threshold for the K suffix on the US path.
     */
    public static final int BANNER_TYPE_MAX_NUM_EN = 1000;
    /**
     * Threshold for 亿 (10^8); numberFormat covers the range below it down to BANNER_TYPE_MAX_NUM.
     */
    public static final int BANNER_TYPE_MAX_HUNDRED_MILLION = 100000000;
    /**
     * At or above this the US path divides by 10^9 and appends B.
     */
    public static final int BANNER_TYPE_MAX_BILLON_EN = 1000000000;
    /**
     * Lower bound of the M band on the US path.
     */
    private static final int MILLION_COMMENT_MAX_NUM_EN = 1000000;


    /**
     * Parses count as a long, rounds it to hundreds and prints the result in 万 with exactly two
     * decimals. For example, 123456 gives temp 1234; the remainder 56 is over 50, so temp becomes
     * 1235 and the output is "12.35万", while 10000 gives "1.00万". Empty input gives "0", and an
     * unparsable string is logged and treated as 0. A remainder of exactly 50 rounds down. Values
     * below 10000, negatives included, come back as plain digits.
     */
    public static String formatW(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }

        long lcount = 0;
        try {
            lcount = Long.parseLong(count);
        } catch (NumberFormatException e) {
            ZNLog.printStacktrace(e);
        }
        if (lcount >= 10000) {
            long temp = lcount / 100;
            if (lcount % 100 > 50) {
                temp += 1;
            }
            String co = temp + "";
            // co has at least three digits here because temp is at least 100, so dropping the last
            // two leaves the 万 integer part. The fraction is zero-padded, so 1.05万 keeps "05"
            // rather than "5".
            count = co.substring(0, co.length() - 2) + "."
                    + (temp % 100 > 9 ? (temp % 100 + "") : ("0" + temp % 100)) + "万";
        } else {
            count = lcount + "";
        }
        return count;
    }


    /**
     * Chooses a band. Values from 10000 up to 99,999,999 go to numberFormat. Values of 10^8 and
     * above are divided in float and printed with one decimal plus 亿/億. Anything lower, negatives
     * included, is returned as digits.
     */
    public static String formatAllNumber(long number, String language) {
        if (language != null && language.equals(Locale.US.toString())) {
            return formatAllNumber_EN(number, language);
        }
        String resultStr = "";
        if (number >= BANNER_TYPE_MAX_NUM && number < BANNER_TYPE_MAX_HUNDRED_MILLION) {
            //1w-9999.9w
            resultStr = numberFormat(number, language).toString();
        } else if (number >= BANNER_TYPE_MAX_HUNDRED_MILLION) {
            // >=1亿；
            String str = String.format("%.1f", (double) (((float) number) / (float) BANNER_TYPE_MAX_HUNDRED_MILLION));
            // A trailing ".0" is cut, so 200,000,000 becomes "2.0" and then "2亿", while
            // 150,000,000 stays "1.5亿".
            if (str.indexOf(".0") != -1) {
                str = str.substring(0, str.length() - 2);

            }
            StringBuffer buffer = new StringBuffer(str);
            if (language != null && language.equals(Locale.TAIWAN.toString())) {
                buffer.append("億");
            } else {
                buffer.append("亿");
            }

            resultStr = buffer.toString();
        } else {
            resultStr = String.valueOf(number);
        }
        return resultStr;

    }

    /**
     * US bands: 1000 up to 999,999 goes to numberFormat_EN, 10^6 up to 10^9−1 is divided by 10^6
     * in float, and 10^9 and above is divided by 10^9 with a B suffix. Smaller values are returned
     * as digits. For example, 2,500,000 gives "2.5M" and 2,300,000,000 gives "2.3B".
     */
    public static String formatAllNumber_EN(long number, String language) {

        String resultStr = "";
        if (number >= BANNER_TYPE_MAX_NUM_EN && number < MILLION_COMMENT_MAX_NUM_EN) {
            //1K-999.9K
            resultStr = numberFormat_EN(number, language).toString();
        } else if (number >= MILLION_COMMENT_MAX_NUM_EN && number < BANNER_TYPE_MAX_BILLON_EN) {
            // >=100万；
            float num = ((float) number) / (float) MILLION_COMMENT_MAX_NUM_EN;

            double result;
            double result_billion;
            boolean is_over_billion = false;
            result_billion = num / 1000.0;
            // The million band can still yield B. Float cannot hold 999,999,999 exactly and
            // converts it to 1.0E9, so num is 1000.0, result_billion is 1 and the output is "1B".
            if (result_billion >= 1) {
                result = result_billion;
                is_over_billion = true;
            } else {
                result = num;
            }
            String str = String.format("%.1f", result);
            if (str.indexOf(".0") != -1) {
                str = str.substring(0, str.length() - 2);

            }
            StringBuffer buffer = new StringBuffer(str);
            if (is_over_billion) {
                buffer.append("B");
            } else {
                buffer.append("M");
            }

            resultStr = buffer.toString();
        } else if (number >= BANNER_TYPE_MAX_BILLON_EN) {
            // >=10亿；
            String str = String.format("%.1f", (double) (((float) number) / (float) BANNER_TYPE_MAX_BILLON_EN));
            if (str.indexOf(".0") != -1) {
                str = str.substring(0, str.length() - 2);

            }
            StringBuffer buffer = new StringBuffer(str);
            buffer.append("B");
            resultStr = buffer.toString();
        } else {
            resultStr = String.valueOf(number);
        }
        return resultStr;

    }


    /**
     * Formats 10000 ≤ number < 10^8 in 万 with one decimal; the US locale string is routed to
     * numberFormat_EN instead. The last two digits are cut and a point is placed before the last
     * two remaining, which gives the value in 万 to two decimals; math then rounds it to one. For
     * example, 123456 becomes "1234", then "12.34", then 12.3, then "12.3万". The delete and insert
     * indexes assume at least four digits.
     */
    public static StringBuffer numberFormat(long number, String language) {
        if (language != null && language.equals(Locale.US.toString())) {
            return numberFormat_EN(number, language);
        }
        StringBuffer sb = new StringBuffer("" + number);
        sb.delete(sb.length() - 2, sb.length());
        sb.insert(sb.length() - 2, ".");
        double resultNum = math(Double.parseDouble(sb.toString()));
        sb.delete(0, sb.length());
        sb.append(resultNum);

        // For these magnitudes Double.toString always shows a fractional digit. A whole result
        // such as 1.0 (from 10000) therefore loses its ".0" and prints "1万".
        if (sb.indexOf(".0") != -1) {
            sb.delete(sb.length() - 2, sb.length());
        }
        float lcount = Float.valueOf(new String(sb));
        //刚好9999.95 四舍五入会变成1亿，所以支持上限1亿
        if (lcount >= 10000) {
            // For example, 99,999,500 becomes "9999.95", rounds to 10000.0 and is cut to "10000".
            // The value is then passed back to formatAllNumber as 10^8, which prints 1亿 or 1億 for
            // the same language.
            return new StringBuffer(formatAllNumber(100000000, language));
        }

        if (language != null && language.equals(Locale.TAIWAN.toString())) {
            sb.append("萬");
        } else {
            sb.append("万");
        }
        return sb;

    }

    /**
     * Drops only the last digit and places the point before the last two remaining, giving
     * thousands to two decimals; math then rounds to one. For example, 12345 gives "12.34", then
     * "12.3K", and 1000 gives "1.00", then "1K". If rounding reaches 1000 the value is divided by
     * 1000 and tagged M, so 999,960 gives "999.96", then 1000.0, then 1.0, then "1M".
     */
    public static StringBuffer numberFormat_EN(long number, String language) {
        StringBuffer sb = new StringBuffer("" + number);
        sb.delete(sb.length() - 1, sb.length());
        sb.insert(sb.length() - 2, ".");
        boolean is_over_1000 = false;
        double resultNum = math(Double.parseDouble(sb.toString()));
        double result_1000 = resultNum / 1000;
        if (result_1000 >= 1) {
            is_over_1000 = true;
            resultNum = result_1000;
        }

        sb.delete(0, sb.length());
        sb.append(resultNum);

        if (sb.indexOf(".0") != -1) {
            sb.delete(sb.length() - 2, sb.length());
        }
        if (is_over_1000) {
            sb.append("M");
        } else {
            sb.append("K");
        }

        return sb;

    }

    /**
     * Rounds half up to one decimal. Building the BigDecimal from Double.toString rounds the
     * shortest decimal text of num, so a value printed as 9999.95 becomes 10000.0. The exact
     * binary value of a double can lie just below the half.
     */
    public static double math(double num) {
        BigDecimal bd = new BigDecimal(Double.toString(num));
        bd = bd.setScale(1, RoundingMode.HALF_UP);
        double result = bd.doubleValue();
        return result;
    }
}
