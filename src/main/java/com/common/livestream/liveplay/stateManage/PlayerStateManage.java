/*
 * Runs remote-stream playback on a GLRootView through the StateManage lifecycle and records
 * progress as bit flags in the shared LivePlayState. onCreate sets flag 4, and every other
 * lifecycle call returns early without it. start and onResume both end in showRemoteView, which
 * takes audio focus and shows either the pull URLs from the AV context or the config's single play
 * URL. onPause and stop hide the views and give up audio focus. The remaining public methods
 * forward publish and release calls to the held view.
 */
package com.common.livestream.liveplay.stateManage;

import android.content.Context;
import android.media.AudioManager;

import com.common.livestream.env.Env;
import com.common.livestream.liveplay.LivePlayConfig;
import com.common.livestream.log.XCLog;
import com.common.livestream.protocol.bean.EnterLiveRoomPullBean;
import com.pingan.avlive.callback.PushListener;
import com.pingan.avlive.sdk.AVContext;
import com.pingan.avlive.sdk.AVContextImpl;
import com.pingan.avlive.sdk.GLRootView;

import java.util.ArrayList;

public class PlayerStateManage implements StateManage {

    /**
     * Message codes for callers. No method in this class reads them.
     */
    public static final int MSG_STOP_PLAY = 8;

    public static final int MSG_COMING_TO_END = 7;

    public static final int MSG_UPDATE_RESTART_TIME = 6;

    public static final int MSG_START_PLAY = 5; // 开始播放

    public static final int MSG_RIGHT_AUDIO = 4; // 右声道播放

    public static final int MSG_LEFT_AUDIO = 3; // 左声道播放

    public static final int MSG_AUTO_SIZE = 2;

    public static final int MSG_FULL_SIZE = 1; // 全屏播放

    private LivePlayConfig livePlayConfig;

    @Override
    public int onCreate(LivePlayConfig config) {
        // Returns 1 both on a repeat call and on success. It returns -1 only when the config or
        // its remote views are missing.
        if (LivePlayState.isStateSet(4)) {
            XCLog.logError(TAG, "播放器已经初始化！！");
            return 1;
        }
        // Stored before validation, so a call that fails still replaces the previous config.
        livePlayConfig = config;

        if (config == null || config.getGlRootView() == null
                || config.getGlRootView().getRemoteViews() == null
                || config.getGlRootView().getRemoteViews().size() == 0) {
            return -1;
        }

        glRootView = config.getGlRootView();
        // Clearing flag 32 lets a later onDestroy run again.
        LivePlayState.addState(4);
        LivePlayState.clearState(32);
        XCLog.logError(TAG, "播放器开始初始化！！");

        return 1;
    }

    @Override
    public void onDestroy() {
        if (!hasInit())
            return;
        if (LivePlayState.isStateSet(32)) {
            XCLog.logError(TAG, "播放器销毁过了！！");
            return;
        }
        XCLog.logError(TAG, "播放器开始销毁！！");

        livePlayConfig = null;

        LivePlayState.addState(32);
        LivePlayState.clearState(4);
    }

    @Override
    public void onResume() {
        if (!hasInit())
            return;

        // Flag 2048 is set only by onPause, so a resume without an earlier pause does nothing.
        if (!LivePlayState.isStateSet(2048)) {
            XCLog.logError(TAG, "播放器还没调用过onStop(),因此不需要执行onResume()！");
            return;
        }
        XCLog.logError(TAG, "播放器onResume()！！");

        // Setting 131072 here makes a later start() a no-op and lets onPause act again.
        LivePlayState.addState(16384);
        LivePlayState.addState(131072);
        LivePlayState.clearState(2048);

        showRemoteView();

    }

    private void showRemoteView() {
        AudioManager am = (AudioManager) Env.getContext()
                .getSystemService(Context.AUDIO_SERVICE);
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);

        ArrayList<EnterLiveRoomPullBean.PullUrl> urls = getPlayUrls();

        // Falls back to the configured play URL, shown as view 0, when the AV context has no pull
        // URLs.
        if (urls == null || urls.size() == 0) {
            String url = livePlayConfig.getPlayUrl();

            glRootView.setIsUsePAVideoView(true);
            glRootView.showRemoteView(0, url);
        } else {
            int size = urls.size();

            // Assigns view indices 0..size-1 in URL order. For example, three URLs give [0, 1, 2].
            ArrayList<Integer> types = new ArrayList<Integer>(size);

            for (int i = 0; i < size; i++) {
                types.add(i);
            }

            XCLog.logError(TAG, "showRemoteView-" + urls.size());

            // Only the first URL's direction decides the view mode for all of them.
            glRootView.setIsUsePAVideoView(
                    urls.get(0).direction == 0 ? true : false);
            glRootView.showRemoteView(types, urls);
        }
    }

    @Override
    public void onPause() {
        if (!hasInit())
            return;

        // Only acts after start or onResume set flag 131072. Setting 2048 then lets onResume show
        // the views again.
        if (!LivePlayState.isStateSet(131072)) {
            XCLog.logError(TAG, "还没调用过播放器start(),因此不需要执行onStop()！");
            return;
        }
        XCLog.logError(TAG, "播放器onStop()！！");

        LivePlayState.addState(2048);
        LivePlayState.clearState(131072);
        LivePlayState.clearState(16384);

        glRootView.hideRemoteView();

        AudioManager am = (AudioManager) Env.getContext()
                .getSystemService(Context.AUDIO_SERVICE);
        // Releases the focus requested in showRemoteView with the same null listener.
        am.abandonAudioFocus(null);
    }

    private ArrayList<EnterLiveRoomPullBean.PullUrl> getPlayUrls() {
        return ((AVContextImpl) AVContext.createInstance(Env.getContext())).getPullUrls();

    }

    @Override
    public void start() {
        if (!hasInit())
            return;

        if (LivePlayState.isStateSet(131072)) {
            XCLog.logError(TAG, "播放器已经调用过start()了！！");
            return;
        }
        XCLog.logError(TAG, "播放器start()！！");

        LivePlayState.addState(131072);
        // Clearing 2048 keeps a later onResume from showing the views a second time.
        LivePlayState.clearState(2048);
        showRemoteView();

    }

    /**
     * If not yet started, falls through to start(). Otherwise it shows the views again with the
     * current pull URLs.
     */
    public void onNewStart() {
        if (!hasInit())
            return;

        if (!LivePlayState.isStateSet(131072)) {
            XCLog.logError(TAG, "播放器已经调用过start()了！！");
            start();
            return;
        }
        showRemoteView();
    }

    @Override
    public void stop() {
        if (!hasInit())
            return;

        // stop and onPause share one path and set the same flags.
        onPause();
    }

    public boolean hasInit() {
        boolean init = LivePlayState.isStateSet(4);

        return init;
    }

    /**
     * Set in onCreate and not cleared by onDestroy, so the forwarding methods below still reach
     * the view after destroy.
     */
    private GLRootView glRootView;

    public void setIsUsePAVideoView(boolean is) {
        if (glRootView != null) {
            glRootView.setIsUsePAVideoView(is);
        }
    }

    public void publishStream(String streamId, String title, PushListener listener) {
        if (glRootView != null)
            glRootView.publishZegoStream(streamId, title, listener);
    }

    public void stopPublishStream() {
        if (glRootView != null)
            glRootView.stopPublishStream();
    }

    public void stopZegoPlayView(String streamId) {
        if (glRootView != null)
            glRootView.releaseLiveView(streamId);
    }

    public void exitZegoRoom() {
        if (glRootView != null)
            glRootView.releaseLiveRoom();
    }
}
