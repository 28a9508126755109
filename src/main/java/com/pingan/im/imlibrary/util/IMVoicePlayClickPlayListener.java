/*
 * Plays a voice message on click and keeps at most one playing at a time through the two static
 * fields, which every instance reads and writes. A click first stops whatever is playing. If that
 * was this same message (matched by getDbId), it ends there, so a second click toggles playback
 * off. Otherwise it starts playback, records itself as current, and marks the message id in the
 * chat page so the adapter refresh shows the animation.
 */
package com.pingan.im.imlibrary.util;

import android.view.View;
import android.widget.ImageView;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeMessage;
import com.pingan.im.imlibrary.adapter.LibAbsChatPageAdapter;
import com.pingan.im.imlibrary.fragment.AbsBaseChatPageFragment;

/**
 * 语音消息的点击：播放该条语音（同时只播一条），再次点击正在播放的语音则停止。
 * 正在播放的消息由聊天页的 playingId 标出，列表据此显示播放动画。
 */
public class IMVoicePlayClickPlayListener implements View.OnClickListener {
    /**
     * Shared by all instances: true from playMessage until stopPlayVoice.
     */
    public static boolean isPlaying;
    public static IMVoicePlayClickPlayListener currentPlayListener;

    private final GotyeMessage message;
    private final ImageView voiceIconView;
    private final LibAbsChatPageAdapter adapter;
    private final AbsBaseChatPageFragment chatPage;

    public IMVoicePlayClickPlayListener(GotyeMessage message, ImageView voiceIconView, LibAbsChatPageAdapter adapter,
                                        AbsBaseChatPageFragment chatPage) {
        this.message = message;
        this.voiceIconView = voiceIconView;
        this.adapter = adapter;
        this.chatPage = chatPage;
    }

    @Override
    public void onClick(View v) {
        if (isPlaying && currentPlayListener != null) {
            // Computed before stopping, because stopPlayVoice clears currentPlayListener.
            boolean same = currentPlayListener.message.getDbId() == message.getDbId();
            currentPlayListener.stopPlayVoice(true);
            if (same) {
                return;
            }
        }
        GotyeAPI.getInstance().playMessage(message);
        isPlaying = true;
        currentPlayListener = this;
        chatPage.setPlayingId(message.getDbId());
        adapter.notifyDataSetChanged();
    }

    /**
     * 停止播放；refresh 为 true 时刷新列表以停下播放动画
     */
    public void stopPlayVoice(boolean refresh) {
        GotyeAPI.getInstance().stopPlay();
        isPlaying = false;
        currentPlayListener = null;
        chatPage.setPlayingId(-1);
        if (refresh) {
            adapter.notifyDataSetChanged();
        }
    }
}
