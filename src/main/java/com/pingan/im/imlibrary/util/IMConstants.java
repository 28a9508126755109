/*
 * Shared constants for the IM module: connection states, message status codes, labels and type
 * codes for message kinds, block flags, name strings and key constants.
 */
package com.pingan.im.imlibrary.util;

public class IMConstants {
    public final static int CONNECTING = -1;
    public final static int CONNECT_FAILED = 0;
    public final static int CONNECT_SUCCESS = 1;

    public static final int MESSAGE_NEW_DEFAULT = 17;

    public static final int MESSAGE_READ = 18;

    /**
     * Chinese display labels for listing, location, system-blocked and purchase-intention
     * messages.
     */
    public static final String MSG_HOUSE = "房源消息";//房源消息
    public static final String MSG_ADDRESS = "位置消息";//位置消息
    public static final String MSG_BLOCK = "系统屏蔽消息";//系统屏蔽消息
    public static final String MSG_USERINTENTION = "购房意向";

    public static final String MSG_TYPE_HOUSE = "2";//房源消息
    public static final String MSG_TYPE_ADDRESS = "1";//位置消息
    public static final String MSG_TYPE_BLOCK = "3";//系统屏蔽消息
    /**
     * Type codes are strings. Text shares "4" with MSG_TYPE_USERINTENTION and image shares "5"
     * with MSG_TYPE_ESF_HOUSE, so a code alone cannot tell those kinds apart.
     */
    public static final String MSG_TYPE_TEXT = "4";
    public static final String MSG_TYPE_IMAGE = "5";
    public static final String MSG_TYPE_VOICE = "6";
    public static final String MSG_TYPE_ROBOT = "7";
    public static final String MSG_TYPE_ROBOT_DELETE = "8";

    public static final String MSG_TYPE_USERINTENTION = "4";//购房意向

    /**
     * These two are int codes, unlike the string types, so compare them numerically.
     */
    public static final int MSG_TYPE_ESF_HOUSE_SOP_RECOMEND = 1;//SOP环节的房源消息
    public static final int MSG_TYPE_ESF_HOUSE_SOP_WANT = 2;//询问用户是否感兴趣

    public static final String MSG_TYPE_BLOCK_YES = "1";
    public static final String MSG_TYPE_BLOCK_NO = "0";

    public static final String MSG_TYPE_ESF_HOUSE = "5";

    /**
     * These use the same "1" and "0" values as the MSG_TYPE_BLOCK pair.
     */
    public static final String REQUEST_BLOCK_YES = "1";//是屏蔽
    public static final String REQUEST_BLOCK_NO = "0";//不屏蔽

    public static final String NEW_IM_MSG_COMING = "NEW_IM_MSG_COMING";

    public final static String IM_USER_CHAT_ID = "IM_USER_CHAT_ID";
    /**
     * Each API type code, hf and hft, has a test and a production key below, matched by name.
     */
    public final static String CHAT_ID_API_TYPE_HF = "hf";
    public final static String CHAT_ID_API_TYPE_HFT = "hft";

    public final static String IM_KEY_HFT_TEST = "YOUR_IM_KEY_HFT_TEST";
    public final static String IM_KEY_HF_TEST = "YOUR_IM_KEY_HF_TEST";
    public final static String IM_KEY_HFT = "YOUR_IM_KEY_HFT";
    public final static String IM_KEY_HF = "YOUR_IM_KEY_HF";

    public static final String IM_KEY_KDXF = "YOUR_KDXF_APP_ID";
    public static final String NEW_PUSH_MSG_COMING = "NEW_PUSH_MSG_COMING";
}
