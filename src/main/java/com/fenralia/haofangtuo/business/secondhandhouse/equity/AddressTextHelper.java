/*
 * Static helpers for the equity screens that bind text to TextViews, turn a list of
 * HouseInfoConfig into an id-to-name map, and convert between booleans, 0/1 flags and yes/no
 * labels. Each helper keeps no state, and the short aliases at the end only forward to the
 * longer-named methods.
 */
package com.fenralia.haofangtuo.business.secondhandhouse.equity;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.secondhandhouse.HouseInfoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddressTextHelper {
    /**
     * Returns whether the text was set. A null value or a null view leaves everything untouched
     * and gives false, so callers can skip fields the server did not send.
     */
    public static boolean setTextIfPresent(TextView view, String value) {
        if (value == null) {
            return false;
        }
        if (view == null) {
            return false;
        }
        view.setText(value);
        return true;
    }
    /**
     * A null or empty list gives an empty HashMap that the caller can still add to. If two configs
     * share an id, the later one's name wins.
     */
    public static Map<String, String> buildIdNameMap(ArrayList<HouseInfoConfig> sourceList) {
        Map<String, String> resultMap = new HashMap<String, String>();
        if (sourceList == null || sourceList.size() == 0) {
            return resultMap;
        }

        for (HouseInfoConfig config : sourceList) {
            resultMap.put(config.getId(), config.getName());
        }

        return resultMap;
    }

    public static void setTextWithSubtitle(Context context, TextView view, String text) {
        //换行之后的描述文字使用浅灰色和14sp字号
        int splitPos = text.indexOf("\n");
        SpannableString spanString = new SpannableString(text);
        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_light_grey_878787)),
                splitPos+1,
                text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanString.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.text_14sp)),
                splitPos+1,
                text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // A multiplier of 1.1 with no extra spacing keeps the two differently sized lines from
        // crowding each other.
        view.setLineSpacing(0f, 1.1f);
        view.setText(spanString);
    }

    public static int boolToInt(boolean b) {
        return b ? 1 : 0;
    }

    /**
     * Any non-zero value, including -1 or 2, counts as true.
     */
    public static boolean intToBool(int i) {
        return i!=0;
    }
    /**
     * 是否非空
     * */
    public static <T> boolean isNotNull(T t){
        if(t==null)
            return false;
        else return true;
    }

    /**
     * Only exactly 1 gives "是". Every other value, including 2 or -1, gives "否", so this is
     * stricter than intToBool.
     */
    public static String yesNoText(int i) {
        return i == 1 ? "是" : "否";
    }

    // The names the screens call these helpers by.
    public static boolean setText(TextView view, String value) { return setTextIfPresent(view, value); }
    public static boolean bindText(TextView view, String value) { return setTextIfPresent(view, value); }
    public static void setText(Context context, TextView view, String text) { setTextWithSubtitle(context, view, text); }
    public static void setInputText(Context context, TextView view, String text) { setTextWithSubtitle(context, view, text); }
    public static Map<String, String> toMap(ArrayList<HouseInfoConfig> sourceList) { return buildIdNameMap(sourceList); }
    public static int toFlag(boolean b) { return boolToInt(b); }
    /**
     * A checked switch becomes 1 and an unchecked one becomes 0.
     */
    public static int fromSwitchState(boolean b) { return boolToInt(b); }
    public static boolean toBool(int i) { return intToBool(i); }
    public static <T> boolean isSetValue(T t) { return isNotNull(t); }
    public static <T> boolean hasText(T t) { return isNotNull(t); }
    public static <T> boolean isValidBean(T t) { return isNotNull(t); }
    public static String formatYesNo(int i) { return yesNoText(i); }
}
