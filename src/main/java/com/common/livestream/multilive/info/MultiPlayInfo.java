/*
 * One member's playable stream, with id, URL, nickname, role and position.
 */
package com.common.livestream.multilive.info;

public class MultiPlayInfo extends MultiLivePositionInfo {
    public int uid;
    public String playUrl;
    public String nickname;
    public int role;
}
