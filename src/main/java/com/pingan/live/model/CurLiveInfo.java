/*
 * Keeps all room state in static fields, so there is one current room per process and every caller
 * reads and writes the same values. Some fields are public and written directly, and the rest are
 * private behind static getters and setters. Nothing here resets them, so values from an earlier
 * room remain until each one is set again.
 */
package com.pingan.live.model;

/**
 * The state of the room being watched or hosted: filled when the room is entered
 * (LiveUtils.enterRoom) and changed by the room's messages (members, praises, gifts, mute).
 */
public class CurLiveInfo {
    /**
     * chatRoomId and hostID are public and also have accessors; both paths change the same value.
     */
    public static String chatRoomId;
    public static String hostID;
    public static String askHint;
    public static String h5ShareType;
    /**
     * hostInfo, askHint, h5ShareType, mALlSlient and the two countdowns have no accessors and are
     * only reached as fields.
     */
    public static LiveHostInfo hostInfo;
    /** the whole room is muted */
    public static boolean mALlSlient;
    /**
     * Whole seconds; nothing in this class counts them down.
     */
    public static int secondsToBegin;
    public static int secondsToEnd;

    private static String hostName;
    private static String hostAvator;
    private static String roomNum;
    private static String title;
    private static String coverurl;
    private static String playBackName;
    private static String askPoints;
    private static String startTime;
    private static String startTimeStr;
    private static String quickrpOpen;
    private static String quickrpCount;
    private static String quickrpMoney;
    private static String singleQuickrpMoney;
    private static int members;
    private static int presents;
    /**
     * A long, unlike the int counters, so praise totals above Integer.MAX_VALUE still fit.
     */
    private static long admires;
    private static int videoSource;
    private static int currentRequestCount;

    public static String getChatRoomId() { return chatRoomId; }
    public static void setChatRoomId(String id) { chatRoomId = id; }
    public static String getHostID() { return hostID; }
    public static void setHostID(String id) { hostID = id; }
    public static String getHostName() { return hostName; }
    public static void setHostName(String name) { hostName = name; }
    public static String getHostAvator() { return hostAvator; }
    public static void setHostAvator(String avator) { hostAvator = avator; }
    public static String getRoomNum() { return roomNum; }
    public static void setRoomNum(String num) { roomNum = num; }
    public static String getTitle() { return title; }
    public static void setTitle(String t) { title = t; }
    public static String getCoverurl() { return coverurl; }
    public static void setCoverurl(String url) { coverurl = url; }
    /**
     * playBackName and the quickrp count and amounts have setters but no getters in this class.
     */
    public static void setPlayBackName(String name) { playBackName = name; }
    public static String getAskPoints() { return askPoints; }
    public static void setAskPoints(String points) { askPoints = points; }
    public static String getStartTime() { return startTime; }
    public static void setStartTime(String time) { startTime = time; }
    public static String getStartTimeStr() { return startTimeStr; }
    public static void setStartTimeStr(String time) { startTimeStr = time; }
    public static String getQuickrpOpen() { return quickrpOpen; }
    public static void setQuickrpOpen(String open) { quickrpOpen = open; }
    public static void setQuickrpCount(String count) { quickrpCount = count; }
    public static void setQuickrpMoney(String money) { quickrpMoney = money; }
    public static void setSingleQuickrpMoney(String money) { singleQuickrpMoney = money; }
    public static int getMembers() { return members; }
    /**
     * Setters replace a count; a caller adding to one must read it, add, and set it back.
     */
    public static void setMembers(int count) { members = count; }
    public static int getPresents() { return presents; }
    public static void setPresents(int count) { presents = count; }
    public static long getAdmires() { return admires; }
    public static void setAdmires(long count) { admires = count; }
    public static int getVideoSource() { return videoSource; }
    public static void setVideoSource(int source) { videoSource = source; }
    public static int getCurrentRequestCount() { return currentRequestCount; }
    public static void setCurrentRequestCount(int count) { currentRequestCount = count; }
}
