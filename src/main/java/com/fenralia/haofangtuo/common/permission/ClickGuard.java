/*
 * Debounces clicks with one static timestamp shared by every method, so any check resets the
 * window for all of them.
 */
package com.fenralia.haofangtuo.common.permission;

public class ClickGuard {
    private static long lastClickTime;

    static {
        lastClickTime = 0L;
    }

    public static boolean isDoubleClick() {
        return isRapidClick(500L);
    }

    public static boolean isFastClick() {
        return isDoubleClick();
    }

    public static boolean isFastDoubleClick() {
        return isDoubleClick();
    }

    public static boolean isTooFrequent() {
        return isDoubleClick();
    }

    /**
     * 判断是不是快速的点击
     * @param span 多少毫秒内判定为快速点击
     * @return 是快速点击，返回true
     */
    public static boolean isRapidClick(long span) {
        boolean rapick;
        long cur = System.currentTimeMillis();
        // The time is stored even for a rapid click, so taps at 0, 400 and 800 ms give false,
        // true, true.
        rapick = cur - lastClickTime < span;
        lastClickTime = cur;
        return rapick;
    }
}
