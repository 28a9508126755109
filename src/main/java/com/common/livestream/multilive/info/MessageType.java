package com.common.livestream.multilive.info;

/**
 * Requests are odd and each response is the request code plus one; keep that pairing when adding a
 * type.
 */
public interface MessageType {
    int MSG_TYPE_ACCESS_REQ = 1; // 进房请求
    int MSG_TYPE_APPLY_REQ = 3; // 上麦请求
    int MSG_TYPE_QUIT_REQ = 9; // 离房请求
    int MSG_TYPE_REPLY_REQ = 5; // 上麦回复
    int MSG_TYPE_JOIN_REQ = 7; // 有人进房
    int MSG_TYPE_KICK_REQ = 11;
    int MSG_TYPE_PING_REQ = 13; // 心跳请求
    int MSG_TYPE_LIVE_REQ = 15; // 推流请求

    int MSG_TYPE_ACCESS_RESP = 2; // 进房回复
    int MSG_TYPE_APPLY_RESP = 4; // 上麦请求回复
    int MSG_TYPE_QUIT_RESP = 10; // 离房回复

    int MSG_TYPE_REPLY_RESP = 6; // 上麦回复的回复
    int MSG_TYPE_JOIN_RESP = 8; // 有人进房回复
    int MSG_TYPE_KICK_RESP = 12;
    int MSG_TYPE_PING_RESP = 14; // 心跳回复
    int MSG_TYPE_LIVE_RESP = 16; // 推流回复

    int MSG_TYPE_STATUE_REQ = 17; // 流状态请求
    int MSG_TYPE_STATUE_RESP = 18; // 流状态回复
}
