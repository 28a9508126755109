/*
 * Static helpers for screens, each standing alone with no shared state. They mask phone numbers,
 * lock an input, open a date picker bounded to the last two years, join and highlight text, test
 * on-screen visibility and GPS, and check a password's shape. The date picker is the only method
 * that reads the clock. The password pattern is compiled again on every call.
 */
package com.fenralia.haofangtuo.util;

import android.content.Context;
import android.graphics.Rect;
import android.location.LocationManager;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.view.View;
import android.widget.EditText;

import com.fenralia.haofangtuo.common.user.manager.UserManager;
import com.fenralia.haofangtuo.widget.timepickerdialog.TimePickerDialog;
import com.fenralia.haofangtuo.widget.timepickerdialog.data.Type;
import com.fenralia.haofangtuo.widget.timepickerdialog.listener.OnDateSetListener;

import java.util.regex.Pattern;

/**
 * 界面小工具：手机号打码、输入框只读、日期选择、关键字高亮、拼接显示文字等
 */
public class PhoneMaskUtil {

    /**
     * 2 × 365 × 24 × 60 × 60 = 63,072,000 fits in an int, and the trailing 1000L makes the last
     * product a long: 63,072,000,000 ms. Leap days are not counted.
     */
    private static final long TWO_YEARS = 2 * 365 * 24 * 60 * 60 * 1000L;

    /** Shows the middle four digits of a phone number as stars, e.g. 138****5678. */
    public static String maskPhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) return "";
        // Strings shorter than 11 characters come back unmasked. Longer ones keep the first three
        // and last four characters, so a 12-character string hides five. Example: "13812345678"
        // gives "138" + "****" + "5678".
        if (phone.length() < 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** The logged-in user's phone number, masked. */
    public static String getMaskedPhone(Context context) {
        return maskPhone(context, UserManager.getInstance().getUserInfo(context).getsMobile());
    }

    /** A read-only input takes no focus, cursor or clicks (its row handles them); a colour of 0 keeps the text colour. */
    public static void setReadOnly(boolean readOnly, EditText editText, int textColor) {
        editText.setFocusable(!readOnly);
        editText.setFocusableInTouchMode(!readOnly);
        editText.setCursorVisible(!readOnly);
        editText.setClickable(!readOnly);
        editText.setLongClickable(!readOnly);
        if (textColor != 0) {
            editText.setTextColor(textColor);
        }
    }

    /** A day of the last two years, picked in a new picker that reports to the listener. */
    public static void showDatePicker(FragmentManager manager, TimePickerDialog dialog, OnDateSetListener listener) {
        // A dialog passed in is shown as it is: its range and callback are not touched, and the
        // listener argument is ignored.
        if (dialog == null) {
            long now = System.currentTimeMillis();
            // The bounds come from the clock at the moment of the call, so a dialog built here
            // does not move if it is kept and shown again later.
            dialog = new TimePickerDialog.Builder().setType(Type.YEAR_MONTH_DAY).setCyclic(false)
                    .setMinMillseconds(now - TWO_YEARS).setMaxMillseconds(now).setCallBack(listener).build();
        }
        dialog.show(manager, "date_picker");
    }

    /** The non-empty parts, joined by the separator. */
    public static String join(String separator, String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) continue;
            // A separator is written only before a part that follows a kept part. So join("-",
            // "a", "", null, "b") gives "a-b", and all-empty parts give "".
            if (builder.length() > 0) builder.append(separator);
            builder.append(part);
        }
        return builder.toString();
    }

    /** The text with the first occurrence of the keyword in the given style. */
    public static CharSequence highlightKeyword(CharacterStyle style, String text, String keyword) {
        if (TextUtils.isEmpty(text)) return "";
        SpannableString spannable = new SpannableString(text);
        // An empty keyword yields -1, so no span is set. Only the first match is styled.
        int start = TextUtils.isEmpty(keyword) ? -1 : text.indexOf(keyword);
        if (start >= 0) {
            // CharacterStyle.wrap makes a new span object each call, so the same style instance
            // can be passed for many texts without one span being moved from an earlier text.
            spannable.setSpan(CharacterStyle.wrap(style), start, start + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** Whether some of the view lies on the screen. */
    public static boolean isViewVisible(Context context, View view) {
        // The screen rectangle in pixels, from the display metrics, with its origin at the top
        // left.
        Rect screen = new Rect(0, 0, context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
        Rect rect = new Rect();
        // isShown requires the view and all its ancestors to be visible. getGlobalVisibleRect is
        // false when the view is wholly clipped. The intersect test drops rectangles lying off the
        // display.
        return view.isShown() && view.getGlobalVisibleRect(rect) && Rect.intersects(screen, rect);
    }

    /**
     * True only when a LocationManager exists and its GPS provider is switched on. Network
     * location does not count.
     */
    public static boolean hasGps(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /** 6 to 20 characters with both letters and digits, as the find-password screen asks. */
    public static boolean isValidPassword(String password) {
        // The lookahead needs a digit somewhere before a letter or a letter before a digit. The
        // length of 6 to 20 counts every character, so symbols are allowed. "abc123" passes;
        // "abcdef" and "12345" fail.
        return password != null && Pattern.compile("^(?=.*[0-9]+.*[A-Za-z]+.*|.*[A-Za-z]+.*[0-9]+.*).{6,20}$").matcher(password).matches();
    }
}
