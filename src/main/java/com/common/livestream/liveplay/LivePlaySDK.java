/*
 * Facade for a live-streaming session that covers lifecycle, camera, beauty, torch and microphone
 * control, reached through one lazily created instance. Most calls go straight to the
 * LivePlayProxy singleton. When the multi-live flag is set, camera switching, beauty, torch, mute
 * and onDestroy act on the Zego room from SdkManager instead. So setIsMultiLive must be called
 * before those calls, and onDestroy clears the flag so the next session starts on the proxy path.
 */
package com.common.livestream.liveplay;

import android.content.Context;
import android.view.MotionEvent;

import com.common.livestream.liveplay.stateManage.StateManage;
import com.pingan.stream.SdkManager;
import com.ixnono.magicfilter.display.MagicCameraDisplay;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;

public class LivePlaySDK implements StateManage{
    private static final String SDK_VERSION = "1.0.1";
    /**
     * Created on the first getInstance call and then reused, so every caller shares the same
     * isMultiLive state.
     */
    private static LivePlaySDK instance;
    /**
     * Chooses between the Zego room and the proxy for the methods that branch on it. It is false
     * by default and is set back to false by the lifecycle onDestroy.
     */
    private boolean isMultiLive = false;

    public interface NetWorkListener {
        void netWorkConnected(boolean isWifiConnected);
        void netWorkDisconnected();
    }

    public interface CameraListener {
        void permissionDeny(boolean cameraOk, String str);
        void switchCameraFinished(int cameraType);
        void onFocusStart(boolean isAutoFoucs, float x, float y);
        void onFocusEnd(boolean success);
        void zoomRatio(int index, int all);
    }

    /**
     * A class with empty method bodies rather than an interface, so a subclass overrides only the
     * callbacks it needs.
     */
    public static class OnlyForTestListener {
        public void rtmpDataSended(boolean isPicture, int seq, int dataLen, int ts){}
        public void onRtmpStatus(int status){}
        public void onEventTime(String event){}
        public void onSpeedChange(int frameRate, int bitRate, int resolution){}
    }

    public interface RtmpServerListener {
        void onConnectSucc();
        void onConnectFailed();
        void onNetWorkBad();
        void onStreamStartReconnect();
        void onStreamReconnectSuccess();
        void onStreamReconnectFail();
        void onStreamFinish();
    }

    private LivePlaySDK() {}

    public static LivePlaySDK getInstance() {
        if (null == instance) {
            instance = new LivePlaySDK();
        }
        return instance;
    }

    public void init(Context context, String loginId) {
        LivePlayProxy.getInstance().init(context, loginId);
    }

    @Override
    public int onCreate(LivePlayConfig livePlayConfig) {
        // A null config fails fast here before reaching the proxy. Otherwise the result is
        // whatever the proxy's onCreate returns.
        if (livePlayConfig == null) {
            throw new RuntimeException("sdk---onCreate()fail!!!  reason: livePlayConfig=null");
        }
        return LivePlayProxy.getInstance().onCreate(livePlayConfig);
    }

    @Override
    public void onResume() {
        LivePlayProxy.getInstance().onResume();
    }

    @Override
    public void onPause() {
        LivePlayProxy.getInstance().onPause();
    }

    @Override
    public void onDestroy() {
        // The multi-live teardown stops preview and publishing, clears the preview view and the
        // publisher, player and room callbacks, then logs out of the room. The proxy's onDestroy
        // runs in both branches.
        if(isMultiLive) {
            // Release the multi-live room: detach view and callbacks, then leave
            SdkManager.getInstance().getZegoRoom().stopPreview();
            SdkManager.getInstance().getZegoRoom().stopPublishing();
            SdkManager.getInstance().getZegoRoom().setPreviewView((Object) null);
            SdkManager.getInstance().getZegoRoom().setZegoLivePublisherCallback((IZegoLivePublisherCallback) null);
            SdkManager.getInstance().getZegoRoom().setZegoLivePlayerCallback((IZegoLivePlayerCallback) null);
            SdkManager.getInstance().getZegoRoom().setZegoRoomCallback((IZegoRoomCallback) null);
            SdkManager.getInstance().getZegoRoom().logoutRoom();
            LivePlayProxy.getInstance().onDestroy();
        } else {
            LivePlayProxy.getInstance().onDestroy();
        }
        // Reset after teardown so a later session does not reuse the Zego path unless the flag is
        // set again.
        isMultiLive = false;
    }

    @Override
    public void start() {
        LivePlayProxy.getInstance().start();
    }

    @Override
    public void stop() {
        LivePlayProxy.getInstance().stop();
    }

    /**
     * Only changes routing for later calls. Nothing already started is moved between the two
     * backends.
     */
    public void setIsMultiLive(boolean isMultiLive) {this.isMultiLive = isMultiLive;}

    public boolean isMultiLive() {return isMultiLive;}

    /**
     * This overload always goes through the proxy, whatever the multi-live flag says.
     */
    public void switchCamera() {
        LivePlayProxy.getInstance().switchCamera();
    }

    public void switchCamera(int cameraType){
        if(isMultiLive) {
            // In multi-live mode the torch is switched off before changing camera. setFrontCam
            // then gets true only for cameraType 1, so for example a cameraType of 0 or 2 selects
            // the back camera.
            SdkManager.getInstance().getZegoRoom().enableTorch(false);
            SdkManager.getInstance().getZegoRoom().setFrontCam(cameraType == 1);
        } else {
            LivePlayProxy.getInstance().switchCamera(cameraType);
        }
    }

    public void switchBeauty(boolean isLiveEnableBeauty){
        if(isMultiLive) {
            // Passes 5 when beauty is enabled and 0 when disabled. Unlike the proxy path, it does
            // not go through the proxy, so isEnableBeauty reports only the proxy's state.
            SdkManager.getInstance().getZegoRoom().enableBeautifying(isLiveEnableBeauty ? 5 : 0);
        } else {
            LivePlayProxy.getInstance().switchBeauty(isLiveEnableBeauty);
        }
    }

    public void setNetWorkListener(NetWorkListener listener){
        LivePlayProxy.getInstance().setNetWorkListener(listener);
    }

    public void setCameraListener(CameraListener listener){
        LivePlayProxy.getInstance().setCameraListener(listener);
    }

    public void setOnlyForTestListener(OnlyForTestListener listener){
        LivePlayProxy.getInstance().setOnlyForTestListener(listener);
    }

    public void setRtmpServerListener(RtmpServerListener listener){
        LivePlayProxy.getInstance().setRtmpServerListener(listener);
    }

    public boolean isEnableBeauty(){
        return LivePlayProxy.getInstance().isEnableBeauty();
    }

    public void disConnectRtmpServerWhenOnPause(boolean disConnectRtmpServerWhenOnPause){
        LivePlayProxy.getInstance().disConnectRtmpServerWhenOnPause(disConnectRtmpServerWhenOnPause);
    }

    public void pauseAudioWhenOnPause(boolean pauseAudio){
        LivePlayProxy.getInstance().pauseAudioWhenOnPause(pauseAudio);
    }

    public void stopPreviewWhenStop(boolean stopPreview){
        LivePlayProxy.getInstance().stopPreviewWhenStop(stopPreview);
    }

    public void switchFlashLight(boolean isEnableFlashLight){
        if (isMultiLive){
            SdkManager.getInstance().getZegoRoom().enableTorch(isEnableFlashLight); // 启用/关闭 手电筒
        }else{
            LivePlayProxy.getInstance().switchFlashLight(isEnableFlashLight);
        }
    }

    /**
     * Always asks the proxy, even in multi-live mode where switchFlashLight drives the Zego torch.
     */
    public boolean isFlashLightAvailable(){
        return LivePlayProxy.getInstance().isFlashLightAvailable();
    }

    public void onTakePicture(MagicCameraDisplay.OnScreenShotListener screenShotListener){
        LivePlayProxy.getInstance().onTakePicture(screenShotListener);
    }

    public void mute(boolean isMute){
        if (isMultiLive) {
            // The Zego call enables the microphone, so the mute flag is inverted: mute(true)
            // becomes enableMic(false).
            SdkManager.getInstance().getZegoRoom().enableMic(!isMute);
        } else {
            LivePlayProxy.getInstance().mute(isMute);
        }
    }

    /**
     * A single touch-event entry point. The proxy decides whether the event zooms or focuses, and
     * no multi-live branch is taken.
     */
    public void zoomOrFoucus(MotionEvent event){
        LivePlayProxy.getInstance().zoomOrFoucus(event);
    }

    public void initConfig(Context context){
        LivePlayProxy.getInstance().initConfig(context);
    }

    public void onKillProcess(){
        LivePlayProxy.getInstance().onKillProcess();
    }

    public boolean isSupportLive() {
        return LivePlayProxy.getInstance().isSupportLive();
    }

    public int getSendBytes(){
        return LivePlayProxy.getInstance().getSendBytes();
    }

    /**
     * This overload only forwards the preview flag to the proxy. It does not tear down the Zego
     * room or reset isMultiLive, unlike the no-argument onDestroy.
     */
    public void onDestroy(boolean isStopPreview){
        LivePlayProxy.getInstance().onDestroy(isStopPreview);
    }

    public boolean enableCamera(boolean enable){
        return LivePlayProxy.getInstance().enableCamera(enable);
    }

    /**
     * Static, so the version string can be read without creating the singleton.
     */
    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
