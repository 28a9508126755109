/*
 * Records which live-room functions are turned off, keyed by the name constants, plus an optional
 * shortcut. Each isXxxEnable reads the disabled set, so a function counts as enabled unless
 * disable was called with its name and no later enable.
 */
package com.pingan.livesdk.core.config;

import java.util.HashSet;
import java.util.Set;

/**
 * Which parts of the live room are shown. Every function is on until disabled by name
 * ("function_share", "function_state_bar", ...).
 */
public class FunctionConfig {
    public static final String FUNCTION_CHAT = "function_chat";
    public static final String FUNCTION_GIFT = "function_gift";
    public static final String FUNCTION_GIFT_STATISTICS = "function_gift_statistics";
    public static final String FUNCTION_HEART = "function_heart";
    public static final String FUNCTION_SHARE = "function_share";
    public static final String FUNCTION_ATTENTION = "function_attention";
    public static final String FUNCTION_HOST_INFO = "function_host_info";
    public static final String FUNCTION_ROOM_NOTICE = "function_room_notice";
    public static final String FUNCTION_STATE_BAR = "function_state_bar";
    public static final String FUNCTION_WATER = "function_water";

    /**
     * The set holds only disabled names, so duplicate calls collapse into one entry; unknown names
     * are kept but never checked by the getters.
     */
    private final Set<String> disabled = new HashSet<>();
    /**
     * This stays null until setHotShortcut is called; hasHotShortcut reports whether one is set,
     * and setting null removes it.
     */
    private Shortcut hotShortcut;

    /**
     * Enabling a name that was never disabled changes nothing, and disabling one twice has the
     * same effect as once.
     */
    public void enable(String function) { disabled.remove(function); }
    public void disable(String function) { disabled.add(function); }

    /**
     * Every public check goes through this one lookup, so a new function needs only a constant and
     * one getter.
     */
    private boolean isEnable(String function) { return !disabled.contains(function); }

    public boolean isChatEnable() { return isEnable(FUNCTION_CHAT); }
    public boolean isGiftEnable() { return isEnable(FUNCTION_GIFT); }
    public boolean isGiftStatisticsEnable() { return isEnable(FUNCTION_GIFT_STATISTICS); }
    public boolean isHeartEnable() { return isEnable(FUNCTION_HEART); }
    public boolean isShareEnable() { return isEnable(FUNCTION_SHARE); }
    public boolean isAttentionEnable() { return isEnable(FUNCTION_ATTENTION); }
    public boolean isHostInfoEnable() { return isEnable(FUNCTION_HOST_INFO); }
    public boolean isRoomNoticeEnable() { return isEnable(FUNCTION_ROOM_NOTICE); }
    public boolean isStateBarEnable() { return isEnable(FUNCTION_STATE_BAR); }
    public boolean isWaterEnable() { return isEnable(FUNCTION_WATER); }

    public Shortcut getHotShortcut() { return hotShortcut; }
    public void setHotShortcut(Shortcut shortcut) { this.hotShortcut = shortcut; }
    public boolean hasHotShortcut() { return hotShortcut != null; }
}
