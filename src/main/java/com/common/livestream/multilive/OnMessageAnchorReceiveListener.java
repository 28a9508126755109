/*
 * Callbacks for the anchor side, adding incoming audience mic requests.
 */
package com.common.livestream.multilive;

/**
 * 主播收到消息
 *
 */
public interface OnMessageAnchorReceiveListener extends OnMessageReceiveListener {
    void onReceiveApply(String who, String nickname, int uid, int result);// 收到观众上麦请求
}
