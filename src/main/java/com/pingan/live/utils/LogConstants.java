/*
 * Holds only string constants. A log line is built by joining them with DIV; for example
 * ACTION_HOST_KICK, a user id and STATUS.SUCCEED give host_kick|id|succeed.
 */
package com.pingan.live.utils;

/**
 * Parts of the live room's log lines: action, user, what happened and its status, joined by DIV.
 */
public class LogConstants {
    public static final String DIV = "|";
    public static final String ACTION_HOST_CREATE_ROOM = "host_create_room";
    public static final String ACTION_HOST_KICK = "host_kick";
    public static final String ACTION_VIEWER_SHOW = "viewer_show";
    public static final String ACTION_VIEWER_UNSHOW = "viewer_unshow";

    public static class STATUS {
        public static final String SUCCEED = "succeed";
    }
}
