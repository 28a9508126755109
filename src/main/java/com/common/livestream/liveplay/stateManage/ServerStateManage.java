/*
 * Manages the RTMP push side of the lifecycle, tracking progress with its own flags in the shared
 * LivePlayState. onCreate needs a config whose GLRootView has a preview view. connect, reached
 * from start and onResume, resolves the push URL, initialises statistics and starts RtmpManager
 * using LiveSDKConfigManage settings and the shared VideoQuality. onPause and stop both stop
 * RtmpManager. They differ only in the flags they leave, which decides whether onResume
 * reconnects.
 */
package com.common.livestream.liveplay.stateManage;

import android.text.TextUtils;

import com.common.livestream.env.Env;
import com.common.livestream.liveplay.LivePlayConfig;
import com.common.livestream.log.XCLog;
import com.common.livestream.mediarecorder.video.VideoQuality;
import com.common.livestream.protocol.LiveSDKConfigManage;
import com.common.livestream.protocol.RtmpManager;
import com.common.livestream.statistics.StatisticsUtil;
import com.pingan.avlive.sdk.AVContext;
import com.pingan.avlive.sdk.AVContextImpl;
import com.pingan.avlive.sdk.GLRootView;

public class ServerStateManage implements StateManage {

    public static final int CODE_FAIL = 0;

    public static final int CODE_SUCCESS = 1;

    private LivePlayConfig livePlayConfig;

    /**
     * Prefers the URL held by the AV context and uses the config's URL only when that is empty. It
     * returns "" when the context has no push URL and no config is held.
     */
    public String getPushUrl() {
        AVContextImpl impl = (AVContextImpl) AVContext.createInstance(Env.getContext());
        String url = "";

        if (impl.getPushUrl() != null) {
            url = impl.getPushUrl().url;
        }

        if (TextUtils.isEmpty(url) && livePlayConfig != null) {
            url = livePlayConfig.getPushUrl();
        }

        return url;
    }

    @Override
    public int onCreate(LivePlayConfig config) {
        // A repeat call returns CODE_SUCCESS without checking the new config.
        if (LivePlayState.isStateSet(1)) {
            XCLog.logError(TAG, "已经调用过RTMP服务器onCreate()！！");
            return CODE_SUCCESS;
        }
        XCLog.logError(TAG, "执行RTMP服务器onCreate()！！");

        // Returns -1, which is neither CODE_FAIL nor CODE_SUCCESS, when the preview view is
        // missing.
        if (config == null || config.getGlRootView() == null
                || config.getGlRootView().getPreviewView() == null) {
            XCLog.logError(TAG, "执行RTMP服务器onCreate()！！失败");
            return -1;
        }

        XCLog.logError(TAG, "执行RTMP服务器onCreate()！！成功");

        LivePlayState.addState(1);
        LivePlayState.clearState(8);

        livePlayConfig = config;

        return CODE_FAIL;
    }

    private void connect() {
        if (!hasInit())
            return;

        String pushUrl = getPushUrl();
        XCLog.logError(TAG, "pushUrl: " + pushUrl);

        if (pushUrl == null)
            return;

        GLRootView glRootView = livePlayConfig.getGlRootView();
        XCLog.logError(TAG, "getPreviewView: " + glRootView.getPreviewView());

        if (glRootView.getPreviewView() == null)
            return;

        // The same singleton that LiveSharePreference fills from preferences.
        VideoQuality videoQuality = VideoQuality.getInstance();

        int waitMinTime = LiveSDKConfigManage.getInstance().getWaitTime();

        StatisticsUtil.init(pushUrl);
        StatisticsUtil.savaEvent(-999, 0,
                0);

        // Delay, wait, discard, buffer and retry settings come from LiveSDKConfigManage. Frame
        // rate, output size and bitrate come from VideoQuality. The other arguments are fixed
        // literals.
        RtmpManager.getInstance()
                .start(pushUrl, LiveSDKConfigManage.getInstance().getMaxDelay(),
                        waitMinTime,
                        LiveSDKConfigManage.getInstance().getDiscardType(),
                        LiveSDKConfigManage.getInstance().getBufferTime(),
                        LiveSDKConfigManage.getInstance().getRetryTime(), 1,
                        1, 2, 44000,
                        16, videoQuality.framerate, videoQuality.outputWidth,
                        videoQuality.outputHeight, 2, videoQuality.bitrate);
    }

    @Override
    public void onDestroy() {
        if (!hasInit())
            return;
        // Flag 8 marks a finished destroy. onCreate clears it again.
        if (LivePlayState.isStateSet(8)) {
            XCLog.logError(TAG, "已经回收过RTMP服务器资源！！");
            return;
        }
        XCLog.logError(TAG, "开始回收过RTMP服务器资源！！");

        livePlayConfig = null;

        LivePlayState.addState(8);
        LivePlayState.clearState(1);
    }

    @Override
    public void onResume() {
        if (!hasInit())
            return;

        // Flag 128 is set only by onPause, so after stop(), which sets 1024 instead, onResume does
        // not reconnect.
        if (!LivePlayState.isStateSet(128)) {
            XCLog.logError(TAG, "RTMP服务器还没调用过onStop(),因此不需要执行onResume()！");
            return;
        }
        XCLog.logError(TAG, "RTMP服务器onResume()！！");

        // Clears 128 before connecting, so a second onResume is skipped.
        LivePlayState.addState(8192);
        LivePlayState.clearState(128);

        connect();
    }

    @Override
    public void onPause() {

        if (!hasInit())
            return;

        // Acts only when flag 65536 is set. Neither start nor connect sets it.
        if (!LivePlayState.isStateSet(65536)) {
            XCLog.logError(TAG, "还没调用过RTMP服务器start(),因此不需要执行onStop()！");
            return;
        }
        XCLog.logError(TAG, "RTMP服务器onStop()！！");

        LivePlayState.addState(128);
        LivePlayState.clearState(65536);
        LivePlayState.clearState(8192);

        RtmpManager.getInstance().stop();
    }

    @Override
    public void start() {
        if (!hasInit())
            return;

        // Skips the connect when flag 65536 is already set. Nothing in this class sets it.
        if (LivePlayState.isStateSet(65536)) {
            XCLog.logError(TAG, "RTMP服务器已经调用过start()");
            return;
        }
        XCLog.logError(TAG, "RTMP服务器start()！！");
        connect();
    }

    @Override
    public void stop() {
        if (!hasInit())
            return;

        if (!LivePlayState.isStateSet(65536)) {
            XCLog.logError(TAG, "还没调用过RTMP服务器start(),因此不需要执行onStop()！");
            return;
        }
        XCLog.logError(TAG, "RTMP服务器onStop()！！");

        // Sets 1024 rather than 128, which leaves onResume with nothing to resume.
        LivePlayState.addState(1024);
        LivePlayState.clearState(65536);

        RtmpManager.getInstance().stop();
    }

    /**
     * Logs on every call, and every lifecycle method calls it.
     */
    public boolean hasInit() {
        boolean init = LivePlayState.isStateSet(1);
        XCLog.logError(TAG, "RTMP服务器init！！" + "--" + init);

        return init;
    }

}
