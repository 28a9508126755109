/*
 * The builder's settings are copied once in the constructor; after that only the camera, the video
 * quality, the frame rate and the flags change through the public methods. start and syncStart
 * mark the session as streaming and not paused, pause sets only paused, and stop clears both.
 * Every camera switch turns the flash off, and the flash can be on only while the back camera is
 * selected.
 */
package com.common.livestream.mediarecorder;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.common.livestream.mediarecorder.audio.AudioQuality;
import com.common.livestream.mediarecorder.gl.SurfaceView;
import com.common.livestream.mediarecorder.video.VideoQuality;

/**
 * A push session of the camera path without OpenGL, built by SessionBuilder: which camera,
 * encoders and qualities; started, paused, muted. The encoders behind it belong to the native
 * push library, which does not exist here, so the session keeps the state it is asked for.
 */
public class Session {
    /**
     * Created with the main looper when the class loads, so anything posted to it runs on the UI
     * thread whichever thread built the session.
     */
    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    private final android.content.Context context;
    private final SurfaceView surfaceView;
    private int cameraId;
    private final int videoEncoder;
    private final int audioEncoder;
    private VideoQuality videoQuality;
    private final AudioQuality audioQuality;
    private int frameRate;
    private boolean streaming;
    private boolean paused;
    private boolean muted;
    private boolean cameraEnabled = true;
    private boolean flashOn;

    /**
     * Package-private, so sessions come only from SessionBuilder.build; later setter calls on the
     * builder do not reach a session that already exists.
     */
    Session(SessionBuilder b) {
        context = b.getContext();
        surfaceView = b.getSurfaceView();
        cameraId = b.getCamera();
        videoEncoder = b.getVideoEncoder();
        audioEncoder = b.getAudioEncoder();
        videoQuality = b.getVideoQuality();
        audioQuality = b.getAudioQuality();
    }

    public static Handler getUiHander() {
        return sUiHandler;
    }

    public void start(boolean withAudio, boolean withVideo) {
        streaming = true;
        // Also resumes a paused session; the two boolean arguments are not consulted.
        paused = false;
    }

    public void syncStart(boolean withAudio, boolean withVideo) {
        start(withAudio, withVideo);
    }

    public void pause(boolean pauseAudio) {
        // Does not check streaming, so pausing a stopped session leaves paused true until the next
        // start or stop.
        paused = true;
    }

    public void stop() {
        streaming = false;
        paused = false;
    }

    public void switchCamera() {
        // From the back camera it goes to the front, and from any other id it goes to the back.
        switchCamera(cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    public void switchCamera(int cameraId) {
        this.cameraId = cameraId;
        // The flash is turned off after every switch, even a switch to the camera already
        // selected.
        flashOn = false;
    }

    public void changeFrameRate(int rate) {
        frameRate = rate;
    }

    public void changeEncode(VideoQuality quality) {
        videoQuality = quality;
    }

    /** only the back camera has a flash */
    public boolean isFlashLightAvailable() {
        return cameraId == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    public void switchFlashLight(boolean on) {
        // Asking for the flash while the front camera is selected leaves it off.
        flashOn = on && isFlashLightAvailable();
    }

    public void zoomOrFoucus(MotionEvent event) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, which reports the key as not handled.
        return false;
    }

    public boolean enableCamera(boolean enable) {
        cameraEnabled = enable;
        // Always returns true.
        return true;
    }

    public void mute(boolean mute) {
        muted = mute;
    }
}
