/*
 * Audience-side callbacks: the anchor's mic reply with push info, and being kicked with a play
 * list.
 */
package com.common.livestream.multilive;

import com.common.livestream.multilive.info.MultiPlayInfo;
import com.common.livestream.multilive.info.MultiPushInfo;

/**
 * 观众收到消息
 *
 */
public interface OnMessageFansReceiveListener extends OnMessageReceiveListener {
    void onReceiveReply(int uid, MultiPushInfo pushInfo);// 收到主播上麦回复

    void onReceiveKick(int connnectId, int uid, String message, MultiPlayInfo[] liveInfos);
}
