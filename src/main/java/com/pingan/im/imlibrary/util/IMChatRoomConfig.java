/*
 * Chat room settings are held as non-final statics, so they can be reassigned at runtime, plus
 * final room state codes 0, 1 and 2.
 */
package com.pingan.im.imlibrary.util;

public class IMChatRoomConfig {
    public static String HTTP_LIVE_API_URL = "http://livevip.com.cn/liveApi/";
    public static String ACCESS_SECRET = "YOUR_ACCESS_SECRET";
    public static int ROOM_ID = 100234;
    public static String ROOM_PASS_WORD="YOUR_ROOM_PASSWORD";
    public static String LIVE_PLAY_ACTION_EXTRA_URL = "url";
    public static final int CHAT_ROOM_NOT_START = 0;
    public static final int CHAT_ROOM_ACTIVE = 1;
    public static final int CHAT_ROOM_DEACTIVE = 2;
}
