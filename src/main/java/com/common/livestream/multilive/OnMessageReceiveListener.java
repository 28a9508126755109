/*
 * Package-private callbacks shared by anchor and audience listeners: connection up or lost,
 * members joining or quitting with play lists, and action responses.
 */
package com.common.livestream.multilive;

import com.common.livestream.multilive.info.MultiPlayInfo;

/**
 * 收到消息
 *
 */
interface OnMessageReceiveListener {
    void onConnect(); // 连接成功

    void onExceptionDisconnect(); // 意外断开

    void onReceiveJoin(int connectId, int uid, MultiPlayInfo[] liveInfos);

    void onReceiveQuit(int connectId, int uid, MultiPlayInfo[] liveInfos);

    void onActionResponse(int uid, int active);
}
