/*
 * Steps the live video bitrate between four levels read from LiveSDKConfigManage when the
 * singleton is created. changeBitrate picks a target from the current VideoQuality bitrate and a
 * direction (-1 down, 0 reset to mid, 1 up). doChangeBitrate then applies it through
 * LivePlayProxy, changing frame rate before bitrate. Multi-play mode disables all changes.
 */
package com.common.livestream.network;

import com.common.livestream.liveplay.LivePlayProxy;
import com.common.livestream.mediarecorder.video.VideoQuality;
import com.common.livestream.protocol.LiveSDKConfigManage;

/**
 * 质量优化策略
 *
 */

public class VideoBitrateStrategy {
    private static VideoBitrateStrategy mInstance = new VideoBitrateStrategy();
    public boolean mMultiPlayMode = false;
    /**
     * Read once at class load; later config changes do not reach these fields.
     */
    public int high_other = LiveSDKConfigManage.getInstance()
            .getVideoQualityHigh();
    public int mid_other = LiveSDKConfigManage.getInstance()
            .getVideoQualityMid();
    public int low_other = LiveSDKConfigManage.getInstance()
            .getVideoQualityLow();
    public int low_low_other = LiveSDKConfigManage.getInstance()
            .getVideoQualityLowLow();

    private VideoBitrateStrategy() {
    }

    public static VideoBitrateStrategy getIntance() {
        return mInstance;
    }

    /**
     * Checks levels from lowest to highest and returns the first above the current bitrate; with
     * levels 300/500/800/1200 and current 600 it returns 800, and at or above 1200 it returns the
     * current value, so no change follows.
     */
    private int getHigher(int currentBitrate) {

        if (low_low_other > currentBitrate) {
            return low_low_other;
        }

        if (low_other > currentBitrate) {
            return low_other;
        }

        if (mid_other > currentBitrate) {
            return mid_other;
        }
        if (high_other > currentBitrate) {
            return high_other;
        }
        return currentBitrate;
    }

    /**
     * Mirror of getHigher from the top: with the same levels and current 600 it returns 500; at or
     * below the lowest it returns the current value.
     */
    private int getLower(int currentBitrate) {

        if (high_other < currentBitrate) {
            return high_other;
        }
        if (mid_other < currentBitrate) {
            return mid_other;
        }
        if (low_other < currentBitrate) {
            return low_other;
        }
        if (low_low_other < currentBitrate) {
            return low_low_other;
        }
        return currentBitrate;
    }

    public void changeBitrate(int direction) {
        if (mMultiPlayMode) {
            //多路模式不调码率
            return;
        }
        int currentBitrate = VideoQuality.getInstance().bitrate;
        switch (direction) {
            case -1:// 降码率
                doChangeBitrate(direction, getLower(currentBitrate));
                break;
            case 0:// 恢复中等码率
                doChangeBitrate(direction, mid_other);
                break;
            case 1:// 升码率
                doChangeBitrate(direction, getHigher(currentBitrate));
                break;
            // Any direction other than -1, 0 or 1 is ignored.
            default:
                break;
        }

    }

    private void doChangeBitrate(int direction, int targetBitrate) {
        // A target equal to the current bitrate makes no call at all, which is how the top and
        // bottom limits stop further steps.
        if (targetBitrate == VideoQuality.getInstance().bitrate) {
            return;
        }
        // The frame rate is adjusted for the same direction first, then the bitrate is applied.
        LivePlayProxy.getInstance().changeFrameRate(
                direction);
        LivePlayProxy.getInstance().updateVideoBitrate(targetBitrate);
    }

    public void setMultiPlayMode(boolean mMultiPlayMode) {
        this.mMultiPlayMode = mMultiPlayMode;
    }

}
