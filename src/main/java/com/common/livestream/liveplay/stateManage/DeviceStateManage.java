/*
 * Picks, per device, one of two capture paths and drives it through the live-stream lifecycle: an
 * OpenGL path, where a GLSurfaceView and MagicCameraDisplay handle preview, beauty filtering and
 * recording, and a plain path, where the recorder's own SurfaceView and a Session do the work. A
 * device blacklist, server compat bits and the API level decide the path. The expected order of
 * calls is getSurfaceView, onCreate, start, then onPause/onResume, stop and onDestroy. Each step
 * checks and flips global bits in LivePlayState, so a repeated or out-of-order call only logs and
 * returns.
 */
package com.common.livestream.liveplay.stateManage;

import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.common.livestream.env.Env;
import com.common.livestream.liveplay.LivePlayConfig;
import com.common.livestream.liveplay.LivePlayProxy;
import com.common.livestream.liveplay.LivePlaySDK;
import com.common.livestream.log.XCLog;
import com.common.livestream.mediarecorder.Session;
import com.common.livestream.mediarecorder.SessionBuilder;
import com.common.livestream.mediarecorder.audio.AudioQuality;
import com.common.livestream.mediarecorder.video.VideoQuality;
import com.common.livestream.protocol.CompatListManage;
import com.common.livestream.utils.PermissionUtil;
import com.common.livestream.utils.XCToast;
import com.ixnono.a.b.EncoderConfig;
import com.ixnono.magicfilter.camera.CameraEngine;
import com.ixnono.magicfilter.display.MagicCameraDisplay;
import com.ixnono.magicfilter.utils.CameraPreviewResizeUtil;

import java.util.List;

public class DeviceStateManage implements StateManage {
    /**
     * Lower-cased model substrings; a match turns off beauty, OpenGL and the debug flag, both in
     * the constructor and again in debug_switchOpengl.
     */
    private static final String[] UNSUPPORTBRANDS = {
            "HUAWEI P6",
            "HUAWEI P2",
            "HUAWEI G615",
            "m3 note",
            // 三星
            "Samsung J110",
            "Samsung Xcover",
            "HUAWEI MLA-AL10",

    };

    /**
     * A match here turns off only the beauty (magic camera) path; OpenGL stays allowed.
     */
    private static final String[] UNSUPPORTBEAUTYBRANDS = {
            "HUAWEI P7",

    };

    private SurfaceView surfaceView;
    /**
     * Both flags start true and only ever go false here, through the blacklists,
     * setUnSupportMagicCamera or the compat bits in getSurfaceView; debug_switchOpengl can clear
     * them but never sets them back.
     */
    boolean isSupportMagicCameraInServerConfig = true;
    boolean isSupportOpenglInServerConfig = true;

    /**
     * Set in onCreate only when the preview view is not the recorder SurfaceView; all display
     * calls that touch GL state are queued on its render thread through queueEvent.
     */
    private GLSurfaceView magicSurfaceView;
    private Session session;

    /**
     * Created only in getSurfaceView when OpenGL is supported; while it is null, every method
     * falls back to the session.
     */
    private MagicCameraDisplay mMagicCameraDisplay;

    /**
     * Passed to the display's stop(); true also stops the camera preview.
     */
    private boolean isStopPreviewWhenStop = true;

    /**
     * Passed to session.pause() in onPause.
     */
    private boolean isPauseAudioWhenOnPause = true;//onPause时是否暂停音频
    /**
     * Third factor in isSupportOpengl; it can be turned back on at runtime through
     * debug_switchOpengl.
     */
    private boolean isDebugOpen = true;

    /**
     * Matching is case-insensitive substring containment, so a blacklist entry also matches longer
     * model strings that contain it.
     */
    public DeviceStateManage() {
        // 特殊硬件黑名单
        String model = Build.MODEL.toLowerCase();
        if (model == null)
            return;
        for (int i = 0; i < UNSUPPORTBEAUTYBRANDS.length; i++) {
            if (model.contains(UNSUPPORTBEAUTYBRANDS[i].toLowerCase())) {
                isSupportMagicCameraInServerConfig = false;
                break;
            }
        }

        // Checked after the beauty list, so a model found in both ends with all three flags false.
        for (int i = 0; i < UNSUPPORTBRANDS.length; i++) {
            if (model.contains(UNSUPPORTBRANDS[i].toLowerCase())) {
                isSupportMagicCameraInServerConfig = false;
                isSupportOpenglInServerConfig = false;
                isDebugOpen = false;
                break;
            }
        }

    }

    public void setUnSupportMagicCamera() {
        isSupportMagicCameraInServerConfig = false;
    }

    /**
     * Returns 1 if already initialised, -1 if the root view or preview view is missing, -2000 if
     * camera or audio permission is missing, -2001 if the preview size cannot be set up, and 0
     * once the session is built. Every failure after the init bit is set clears that bit again, so
     * a later onCreate can retry.
     */
    @Override
    public int onCreate(LivePlayConfig config) {
        if (LivePlayState.isStateSet(LivePlayState.InitState.INIT_Device_OK)) {
            XCLog.logError("StateManage", "摄像头已经初始化！！");
            return 1;
        } else {
            XCLog.logError("StateManage", "摄像头开始初始化！！");
            if (config.getGlRootView() == null)
                return -1;

            surfaceView = config.getGlRootView().getPreviewView();
            if (surfaceView == null)
                return -1;
            // The init bit goes up before the permission checks, and the deinit bit is cleared so
            // that onDestroy will release resources again for this new run.
            LivePlayState.addState(LivePlayState.InitState.INIT_Device_OK);
            LivePlayState.clearState(LivePlayState.DeInitState.DEINIT_Device_OK);
            // Camera id 1 is used for the front camera and 0 for the back camera.
            int cameraId = config.isFrontCamera() ? 1 : 0;
            boolean cameraPermission = PermissionUtil.checkCameraPermission();
            boolean audioPermission = PermissionUtil.checkAudioPermission();
            if (cameraPermission && audioPermission) {
                com.common.livestream.mediarecorder.gl.SurfaceView surfaceView2 = null;
                magicSurfaceView = null;
                // Any preview view that is not the recorder SurfaceView is cast to GLSurfaceView,
                // which matches the two kinds getSurfaceView can create.
                if (surfaceView instanceof com.common.livestream.mediarecorder.gl.SurfaceView) {
                    surfaceView2 = (com.common.livestream.mediarecorder.gl.SurfaceView) surfaceView;
                } else {
                    magicSurfaceView = (GLSurfaceView) surfaceView;
                }
                VideoQuality videoQuality = VideoQuality.getInstance();
                // A failed size setup is reported to the camera listener through
                // permissionDeny(true, …) before the init bit is rolled back.
                if (!CameraPreviewResizeUtil.initSurfacePreviewSize(cameraId, videoQuality.surfaceViewWidth, videoQuality.surfaceViewHeight)) {
                    LivePlaySDK.CameraListener listener = LivePlayProxy.getInstance().getCameraListener();
                    if (listener != null)
                        listener.permissionDeny(true, "open camera failed (onCreate)!");
                    LivePlayState.clearState(LivePlayState.InitState.INIT_Device_OK);
                    return -2001;
                }
                // Plain path only: the session is restarted each time the surface is created, for
                // example when the view comes back after being hidden.
                if (surfaceView2 != null) {
                    SurfaceHolder holder = surfaceView.getHolder();
                    holder.setKeepScreenOn(true);
                    holder.addCallback(new SurfaceHolder.Callback() {
                        @Override
                        public void surfaceCreated(SurfaceHolder holder) {
                            XCLog.logError("StateManage", "surface   Created");
                            // The session is built further down, so a surface created before that
                            // finds it null and skips the start.
                            if (session != null)
                                session.start(false, true);
                        }

                        @Override
                        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                            XCLog.logError("StateManage", "surface   Changed");


                        }

                        @Override
                        public void surfaceDestroyed(SurfaceHolder holder) {
                            XCLog.logError("StateManage", "surface   Destroyed");
                        }
                    });
                    SessionBuilder.getInstance().setSurfaceView(surfaceView2);
                }

                if (magicSurfaceView != null && isSupportOpengl()) {
                    mMagicCameraDisplay.setCameraId(cameraId);
                }
                // The orientation is set on the shared builder, and the settings that follow are
                // applied to the clone used for this session.
                SessionBuilder.getInstance().setPreviewOrientation(90);
                SessionBuilder builder = SessionBuilder.getInstance().clone();
                // This video encoder choice is applied only on the non-OpenGL path.
                if (!isSupportOpengl())
                    builder.setVideoEncoder(1);
                builder.setAudioEncoder(5);
                builder.setContext(config.getContext());
                builder.setCamera(cameraId);
                builder.setVideoQuality(videoQuality);
                builder.setAudioQuality(AudioQuality.DEFAULT_AUDIO_QUALITY);

                session = builder.build();
                return 0;
            } else {
                XCToast.debugShowToast("手机1 Camera权限:" + cameraPermission + "  录音1权限" + audioPermission);
                LivePlayState.clearState(LivePlayState.InitState.INIT_Device_OK);
                return -2000;
            }
        }
    }

    /**
     * Only the display is destroyed on every call after init. The session stop and GL teardown run
     * once, guarded by the deinit bit, and clearing the init bit makes every hasInit-guarded
     * method a no-op until the next onCreate.
     */
    @Override
    public void onDestroy() {
        if (!hasInit())
            return;
        if (mMagicCameraDisplay != null) {
            mMagicCameraDisplay.onDestroy();
        }
        if (LivePlayState.isStateSet(LivePlayState.DeInitState.DEINIT_Device_OK)) {
            XCLog.logError("StateManage", "不需要  回收摄像头和MIC资源了！！");
        } else {
            XCLog.logError("StateManage", "开始回收过摄像头和MIC资源了！！");
            LivePlayState.addState(LivePlayState.DeInitState.DEINIT_Device_OK);
            LivePlayState.clearState(LivePlayState.InitState.INIT_Device_OK);
            session.stop();
            if (mMagicCameraDisplay != null && magicSurfaceView != null) {
                // The two runnables run in queue order on the GL thread: first the encoder config
                // is cleared, then recording is disabled and the display reference dropped.
                magicSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        mMagicCameraDisplay.setEncoderConfig(null);
                    }
                });

                magicSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        mMagicCameraDisplay.setRecordingEnabled(false);
                        mMagicCameraDisplay = null;
                    }
                });
            }
            session = null;
            magicSurfaceView = null;
            surfaceView = null;
        }

    }

    /**
     * Does nothing while the app is not in the foreground. The session restarts only if onPause
     * set the pause bit; the bit then moves from PAUSE to RESUME, and the second start argument is
     * true only on the plain path.
     */
    @Override
    public void onResume() {
        if (isBackground(Env.getContext()))
            return;
        if (!hasInit())
            return;
        if (mMagicCameraDisplay != null) {
            mMagicCameraDisplay.onResume();
        }
        if (!LivePlayState.isStateSet(LivePlayState.PauseState.PAUSE_DEVICE_OK)) {
            XCLog.logError("StateManage", "还没调用过摄像头onPause(),因此不需要执行onResume()！");
        } else {
            XCLog.logError("StateManage", "摄像头onResume()！！");
            LivePlayState.addState(LivePlayState.ResumeState.RESUME_DEVICE_OK);
            LivePlayState.clearState(LivePlayState.PauseState.PAUSE_DEVICE_OK);
            session.start(true, !isSupportOpengl());
        }
    }

    /**
     * Pauses the session only after start() or onResume(), shown by the START or RESUME bit; both
     * are then cleared and PAUSE is set, which is what onResume looks for.
     */
    @Override
    public void onPause() {
        if (!hasInit())
            return;
        if (mMagicCameraDisplay != null) {
            mMagicCameraDisplay.onPause();
        }
        if (!LivePlayState.isStateSet(LivePlayState.StartState.START_DEVICE_OK) && !LivePlayState.isStateSet(LivePlayState.ResumeState.RESUME_DEVICE_OK)) {
            XCLog.logError("StateManage", "还没调用过摄像头start()或者 onResume(),因此不需要执行onStop()！");
        } else {
            XCLog.logError("StateManage", "摄像头onStop()！！");
            LivePlayState.addState(LivePlayState.PauseState.PAUSE_DEVICE_OK);
            LivePlayState.clearState(LivePlayState.StartState.START_DEVICE_OK);
            LivePlayState.clearState(LivePlayState.ResumeState.RESUME_DEVICE_OK);
            session.pause(isPauseAudioWhenOnPause);
        }
    }

    /**
     * Runs once per start/stop cycle through the START bit. An exception from syncStart is
     * printed, and the bit stays set.
     */
    @Override
    public void start() {
        if (!hasInit())
            return;
        if (LivePlayState.isStateSet(LivePlayState.StartState.START_DEVICE_OK)) {
            XCLog.logError("StateManage", "摄像头已经调用过start()");
        } else {
            XCLog.logError("StateManage", "摄像头start()!!");
            LivePlayState.addState(LivePlayState.StartState.START_DEVICE_OK);
            LivePlayState.clearState(LivePlayState.StopState.STOP_DEVICE_OK);
            try {
                session.syncStart(true, !isSupportOpengl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mMagicCameraDisplay != null && magicSurfaceView != null) {
                // The display's onResume is called to reopen the camera when none is open, before
                // the error callback is attached to it.
                if (CameraEngine.getCamera() == null) {
                    mMagicCameraDisplay.onResume();
                }
                addCameraServiceMonitor();
                // Queued on the GL thread in this order so the encoder gets its size, frame rate
                // and bitrate from VideoQuality before recording is enabled.
                magicSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {

                        VideoQuality mQuality = VideoQuality.getInstance();
                        mMagicCameraDisplay.setEncoderConfig(new EncoderConfig(null, mQuality.outputWidth, mQuality.outputHeight, mQuality.framerate, mQuality.bitrate));
                    }
                });

                magicSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        mMagicCameraDisplay.setRecordingEnabled(true);
                    }
                });
            }

        }

    }


    /**
     * Attaches an error callback to the camera CameraEngine currently has open, and does nothing
     * if none is open. Only CAMERA_ERROR_SERVER_DIED is handled, and only on the OpenGL path. It
     * tears down the session and display, reopens the camera, attaches itself to the new camera,
     * re-queues the encoder config and recording, restarts the session and logs the elapsed
     * milliseconds.
     */
    private void addCameraServiceMonitor() {
        Camera camera = CameraEngine.getCamera();
        if (camera == null)
            return;
        camera.setErrorCallback(new Camera.ErrorCallback() {
            @Override
            public void onError(int error, Camera camera) {
                XCLog.logError("setErrorCallback", "setErrorCallback  start");
                long time1 = System.currentTimeMillis();
                switch (error) {
                    case Camera.CAMERA_ERROR_SERVER_DIED: {
                        // 摄像头服务断开后重建预览和录制
                        if (mMagicCameraDisplay != null) {
                            // Detached first so the camera being torn down no longer reports
                            // errors; the monitor is attached again after the camera is reopened.
                            removeCameraServiceMonitor();
                            session.stop();
                            mMagicCameraDisplay.stop(true);
                            if (CameraEngine.getCamera() == null) {
                                mMagicCameraDisplay.onResume();
                            }
                            addCameraServiceMonitor();


                            magicSurfaceView.queueEvent(new Runnable() {
                                @Override
                                public void run() {

                                    VideoQuality mQuality = VideoQuality.getInstance();
                                    mMagicCameraDisplay.setEncoderConfig(new EncoderConfig(null, mQuality.outputWidth, mQuality.outputHeight, mQuality.framerate, mQuality.bitrate));
                                }
                            });

                            magicSurfaceView.queueEvent(new Runnable() {
                                @Override
                                public void run() {

                                    mMagicCameraDisplay.setRecordingEnabled(true);
                                }
                            });
                            session.start(true, !isSupportOpengl());

                            XCLog.logError("setErrorCallback", "setErrorCallback  stop " + (System.currentTimeMillis() - time1));
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * No-op when no camera is open.
     */
    private void removeCameraServiceMonitor() {
        Camera camera = CameraEngine.getCamera();
        if (camera == null)
            return;
        camera.setErrorCallback(null);
    }


    /**
     * On the OpenGL path the switch runs on the GL thread, and the null check is repeated there
     * because onDestroy's queued task can clear the display first.
     */
    public void switchCamera() {
        if (!hasInit())
            return;
        if (mMagicCameraDisplay != null && magicSurfaceView != null) {
            magicSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mMagicCameraDisplay != null) {
                        mMagicCameraDisplay.switchCamera();
                    }
                }
            });
        } else {
            session.switchCamera();
        }
    }

    /**
     * Same routing as switchCamera(), but to an explicit camera id.
     */
    public void switchCamera(final int cameraId) {
        if (!hasInit())
            return;
        if (mMagicCameraDisplay != null && magicSurfaceView != null) {
            magicSurfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (mMagicCameraDisplay != null) {
                        mMagicCameraDisplay.switchCamera(cameraId);
                    }
                }
            });
        } else {
            session.switchCamera(cameraId);
        }

    }

    /**
     * True only if OpenGL is usable, beauty is not disabled and the API level is at least
     * JELLY_BEAN_MR2.
     */
    public boolean isEnableBeauty() {
        if (!isSupportOpengl())
            return false;
        return isSupportMagicCameraInServerConfig && !(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2);
    }

    /**
     * All three must hold: OpenGL not disabled by blacklist or compat bits, API level at least
     * JELLY_BEAN_MR2, and the debug flag on.
     */
    public boolean isSupportOpengl() {
        return isSupportOpenglInServerConfig && !(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) & isDebugOpen;
    }

    /**
     * Compat bit 1 disables OpenGL and bit 2 disables beauty, for good. For example, compatType 3
     * turns both off and returns the recorder SurfaceView with no display. Only the OpenGL branch
     * creates mMagicCameraDisplay.
     */
    public SurfaceView getSurfaceView(Context context) {
        SurfaceView ret = null;
        int compaType = CompatListManage.getInstance().getCompatType();
        if ((compaType & 1) == 1) {
            isSupportOpenglInServerConfig = false;
        }
        if ((compaType & 2) == 2) {
            isSupportMagicCameraInServerConfig = false;
        }
        if (isSupportOpengl()) {
            GLSurfaceView glSurfaceView = new GLSurfaceView(context);
            ret = glSurfaceView;
            mMagicCameraDisplay = new MagicCameraDisplay(Env.getContext(), glSurfaceView);
        } else {
            ret = new com.common.livestream.mediarecorder.gl.SurfaceView(context);
        }
        return ret;
    }

    /**
     * The display is stopped on every call after init, but the session stops only if started or
     * resumed; then STOP is set and START and RESUME are cleared.
     */
    @Override
    public void stop() {
        if (!hasInit())
            return;
        if (mMagicCameraDisplay != null) {
            removeCameraServiceMonitor();
            mMagicCameraDisplay.stop(isStopPreviewWhenStop);
        }
        if (!LivePlayState.isStateSet(LivePlayState.StartState.START_DEVICE_OK) && !LivePlayState.isStateSet(LivePlayState.ResumeState.RESUME_DEVICE_OK)) {
            XCLog.logError("StateManage", "还没调用过摄像头start()或者 onResume(),因此不需要执行onStop()！");
        } else {
            XCLog.logError("StateManage", "摄像头onStop()！！");
            LivePlayState.addState(LivePlayState.StopState.STOP_DEVICE_OK);
            LivePlayState.clearState(LivePlayState.StartState.START_DEVICE_OK);
            LivePlayState.clearState(LivePlayState.ResumeState.RESUME_DEVICE_OK);
            session.stop();
        }

    }

    /**
     * The display takes the new rate if it exists, otherwise the session does.
     */
    public void changeFrameRate(int rate) {
        if (!hasInit())
            return;
        if (mMagicCameraDisplay != null) {
            mMagicCameraDisplay.changeFrameRate(rate);
        } else {
            session.changeFrameRate(rate);
        }
    }

    /**
     * Routed the same way as changeFrameRate.
     */
    public void changeEncode(VideoQuality quality) {
        if (!hasInit())
            return;
        if (mMagicCameraDisplay != null) {
            mMagicCameraDisplay.changeEncode(quality);
        } else {
            session.changeEncode(quality);
        }
    }

    /**
     * The init bit in LivePlayState is global, so every instance reads the same value.
     */
    public boolean hasInit() {
        return LivePlayState.isStateSet(LivePlayState.InitState.INIT_Device_OK);
    }

    public void stopPreviewWhenStop(boolean isStop) {
        this.isStopPreviewWhenStop = isStop;
    }

    public void pauseAudioWhenOnPause(boolean isPause) {
        this.isPauseAudioWhenOnPause = isPause;
    }

    /**
     * On the OpenGL path the request is dropped while the display is switching cameras, or when no
     * display exists.
     */
    public void switchFlashLight(boolean isOn) {
        if (isSupportOpengl()) {
            if (mMagicCameraDisplay != null && !mMagicCameraDisplay.isSwitchCamera()) {
                CameraEngine.switchFlashLight(isOn);
            }
        } else {
            session.switchFlashLight(isOn);
        }
    }

    /**
     * On the OpenGL path, the answer is for the camera id CameraEngine currently holds.
     */
    public boolean isFlashLightAvailable() {
        boolean ret = false;
        if (isSupportOpengl()) {
            ret = CameraEngine.isFlashLightAvailable(CameraEngine.getCameraId());
        } else {
            ret = session.isFlashLightAvailable();
        }
        return ret;
    }

    /**
     * Only the OpenGL path with a display takes a screenshot, on the GL thread; otherwise the
     * listener is never called.
     */
    public void onTakePicture(final MagicCameraDisplay.OnScreenShotListener listener) {
        if (isSupportOpengl()) {
            if (mMagicCameraDisplay != null) {
                magicSurfaceView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        mMagicCameraDisplay.screenShot(listener);
                    }
                });
            }
        }
    }

    /**
     * Goes to the display first, then the session, and does nothing if neither exists.
     */
    public void zoomOrFoucus(MotionEvent event) {
        if (mMagicCameraDisplay != null) {
            mMagicCameraDisplay.zoomOrFoucus(event);
        } else if (session != null) {
            session.zoomOrFoucus(event);
        }
    }

    /**
     * Returns false when no session has been built.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (session != null) {
            ret = session.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * The blacklist is applied again after setting the flag, so a blacklisted model stays off
     * whatever the argument. The new value only affects later isSupportOpengl checks; existing
     * views are not rebuilt.
     */
    public void debug_switchOpengl(boolean is) {
        isDebugOpen = is;
        String model = Build.MODEL.toLowerCase();
        if (model == null)
            return;
        for (int i = 0; i < UNSUPPORTBRANDS.length; i++) {
            if (model.contains(UNSUPPORTBRANDS[i].toLowerCase())) {
                isSupportMagicCameraInServerConfig = false;
                isSupportOpenglInServerConfig = false;
                isDebugOpen = false;
                break;
            }
        }
        XCLog.logError("StateManage", "debug_switchOpengl: " + isSupportOpengl());
    }

    /**
     * Filter 1 means beauty on and 0 means off; no effect on the plain path.
     */
    public void switchBeauty(boolean is) {
        if (mMagicCameraDisplay != null) {
            mMagicCameraDisplay.setFilter(is ? 1 : 0);
        }
    }

    /**
     * Returns true on the display path, the session's own result on the plain path, and false if
     * neither exists.
     */
    public boolean enableCamera(boolean is) {
        if (mMagicCameraDisplay != null) {
            mMagicCameraDisplay.enableCamera(is);
            return true;
        } else if (session != null) {
            return session.enableCamera(is);
        }
        return false;
    }

    /**
     * Ignored until a session is built.
     */
    public void mute(boolean is) {
        if (session != null) {
            session.mute(is);
        }
    }

    /**
     * 判断当前应用程序处于前台还是后台
     */
    public static boolean isBackground(Context context) {
        // Finds this app's process by package name and returns true when its importance is
        // anything other than IMPORTANCE_FOREGROUND; if the process is not listed, it returns
        // false.
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> appProcesses = am
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;

                } else {
                    return false;
                }
            }
        }
        return false;
    }
}
