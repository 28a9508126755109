/*
 * Bridges live-play SDK callbacks to listeners the app sets on one shared proxy instance. The
 * SDK-facing bridges read the app listener fields at callback time and skip null ones, so setters
 * and init calls can come in any order. initCameraListener and initLiveSdkListener attach those
 * bridges to LivePlaySDK. unInit detaches them, and clearListener also forgets the app listeners.
 */
package com.pingan.avlive.utils;

import com.common.livestream.liveplay.LivePlayProxy;
import com.common.livestream.liveplay.LivePlaySDK;
import com.pingan.avlive.sdk.AVContext;

public class ListenerProxy {
    /**
     * Created lazily by getProxy and kept afterwards; neither clearListener nor unInit resets it.
     */
    private static ListenerProxy proxy;
    private LivePlaySDK.CameraListener mCameraListener;
    private SwitchCameraCompleteCallback mSwitchCameraCompleteCallback;
    private AVContext.DeviceListener mDeviceListener;
    private RtmpListener mRtmpListener;

    private ListenerProxy() {
        // Built once and reused by every initCameraListener call. A finished camera switch is
        // passed on as onComplete(currentCamera, 0), and a permission denial as onDeviceOpenFail.
        // Focus and zoom events are dropped.
        mCameraListener = new LivePlaySDK.CameraListener() {
            @Override
            public void switchCameraFinished(int currentCamera) {
                if (mSwitchCameraCompleteCallback != null) {
                    mSwitchCameraCompleteCallback.onComplete(currentCamera, 0);
                }
            }

            @Override
            public void onFocusStart(boolean bFailed, float x, float y) {

            }

            @Override
            public void onFocusEnd(boolean result) {

            }

            @Override
            public void zoomRatio(int rate, int max) {

            }

            @Override
            public void permissionDeny(boolean isCamera, String reason) {
                if (mDeviceListener != null) {
                    mDeviceListener.onDeviceOpenFail(isCamera, reason);
                }
            }
        };
    }

    public static ListenerProxy getProxy() {
        if (proxy == null) {
            proxy = new ListenerProxy();
        }
        return proxy;
    }

    public void setSwitchCameraListener(SwitchCameraCompleteCallback mSwitchCameraCompleteCallback) {
        this.mSwitchCameraCompleteCallback = mSwitchCameraCompleteCallback;
    }

    public void setRtmpConnectListener(RtmpListener rtmpConnectListener) {
        this.mRtmpListener = rtmpConnectListener;
    }

    /**
     * Registers a new bridge on each call. The five events in RtmpListener go to mRtmpListener,
     * and every event reports a fixed status code to the test listener, including the two
     * reconnect events that RtmpListener lacks.
     */
    public void initLiveSdkListener() {
        LivePlaySDK.getInstance().setRtmpServerListener(new LivePlaySDK.RtmpServerListener() {
            // Read once when the bridge is created, so a test listener set in LivePlayProxy later
            // is only picked up by calling this method again.
            LivePlaySDK.OnlyForTestListener mOnlyForTestListener = LivePlayProxy.getInstance().getOnlyForTestListener();

            @Override
            public void onConnectSucc() {
                if (mRtmpListener != null) {
                    mRtmpListener.onConnectSucc();
                }
                if (mOnlyForTestListener != null) {
                    mOnlyForTestListener.onRtmpStatus(2);
                }
            }

            @Override
            public void onConnectFailed() {
                if (mRtmpListener != null) {
                    mRtmpListener.onConnectFailed();
                }

                if (mOnlyForTestListener != null) {
                    mOnlyForTestListener.onRtmpStatus(-1);
                }

            }

            @Override
            public void onNetWorkBad() {
                if (mRtmpListener != null) {
                    mRtmpListener.onNetWorkBad();
                }

                if (mOnlyForTestListener != null) {
                    mOnlyForTestListener.onRtmpStatus(8);
                }

            }

            @Override
            public void onStreamFinish() {
                if (mRtmpListener != null) {
                    mRtmpListener.onStreamFinish();
                }

                if (mOnlyForTestListener != null) {
                    mOnlyForTestListener.onRtmpStatus(3);
                }

            }

            @Override
            public void onStreamReconnectFail() {
                if (mRtmpListener != null) {
                    mRtmpListener.onStreamReconnectFail();
                }

                if (mOnlyForTestListener != null) {
                    mOnlyForTestListener.onRtmpStatus(5);
                }

            }

            @Override
            public void onStreamStartReconnect() {
                if (mOnlyForTestListener != null) {
                    mOnlyForTestListener.onRtmpStatus(6);
                }
            }

            @Override
            public void onStreamReconnectSuccess() {
                if (mOnlyForTestListener != null) {
                    mOnlyForTestListener.onRtmpStatus(7);
                }
            }
        });
    }

    public void setDeviceListener(AVContext.DeviceListener listener) {
        mDeviceListener = listener;
    }

    public void initCameraListener() {
        LivePlaySDK.getInstance().setCameraListener(mCameraListener);
    }

    /**
     * 清空所有的Listener
     */
    public void clearListener() {
        // Because the app listeners are nulled, events are dropped even after a later init call
        // until new listeners are set.
        mDeviceListener = null;
        mSwitchCameraCompleteCallback = null;
        mRtmpListener = null;
        LivePlaySDK.getInstance().setRtmpServerListener(null);
        LivePlaySDK.getInstance().setCameraListener(null);
    }

    /**
     * Detaches from the SDK but keeps the app listeners, so calling the init methods again resumes
     * forwarding to them.
     */
    public void unInit() {
        LivePlaySDK.getInstance().setRtmpServerListener(null);
        LivePlaySDK.getInstance().setCameraListener(null);
    }


    public interface SwitchCameraCompleteCallback {
        void onComplete(int result, int errorCode);
    }

    public interface RtmpListener {
        /**
         * @brief 与推流服务器建立连接
         */
        void onConnectSucc();

        /**
         * @brief 连接推流服务器失败
         */
        void onConnectFailed();

        /**
         * @brief 网络状况不佳
         */
        void onNetWorkBad();

        /**
         * @brief 推流结束
         */
        void onStreamFinish();

        /**
         * @brief 推流重连失败
         */
        void onStreamReconnectFail();
    }
}
