/*
 * Names live-stream states and control events, each with an integer code; valueOf() returns that
 * code, unlike the built-in valueOf(String).
 */
package com.common.livestream.protocol.bean;

public enum LiveStreamStatus {

    NO_START(0),
    LIVING(1),
    CLOSE(2),
    DISCONNECTED(3),
    //直播恢复
    RESUME(1002),
    //直播暂停
    PAUSE(2002),
    //切换前后台
    TO_FRONT(1001),
    TO_BACK(2001),

    CHANGE_DIRECTION(3001);

    int status;

    private LiveStreamStatus(int code){
        status = code;
    }

    public int valueOf() {
        return status;
    }
}
