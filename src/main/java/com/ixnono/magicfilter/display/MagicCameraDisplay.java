/*
 * The GL thread drives the preview: onSurfaceCreated makes the SurfaceTexture and opens the camera
 * on it, each new camera frame requests a render, and onDrawFrame latches that frame. The
 * lifecycle methods open or release the shared camera held in CameraEngine, and switchCamera and
 * enableCamera reopen or release it on demand. In this class startPreview is the only path that
 * opens the camera. It does nothing until the surface exists, and nothing while the camera is
 * disabled.
 */
package com.ixnono.magicfilter.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.common.livestream.mediarecorder.video.VideoQuality;
import com.ixnono.a.b.EncoderConfig;
import com.ixnono.magicfilter.camera.CameraEngine;
import com.ixnono.magicfilter.filter.helper.MagicFilterParam;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Shows the camera on a GLSurfaceView through an external texture. The filters and the video
 * encoder that would draw and record on it belong to the native push library, which does not
 * exist here: the display keeps their settings (filter, encoder config, recording) only.
 */
public class MagicCameraDisplay implements GLSurfaceView.Renderer {

    public interface OnScreenShotListener {
        void onScreenShot(Bitmap bitmap);
    }

    private final GLSurfaceView glSurfaceView;
    private SurfaceTexture surfaceTexture;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private EncoderConfig encoderConfig;
    private boolean recording;
    private boolean switching;
    private boolean cameraEnabled = true;
    private int filter;
    private int frameRate;
    private VideoQuality quality;
    private int width;
    private int height;

    public MagicCameraDisplay(Context context, GLSurfaceView glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);
        // Frames are drawn only when requestRender is called, and the frame listener calls it for
        // each camera frame.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void setCameraId(int id) {
        cameraId = id;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        MagicFilterParam.GL_RENDERER = GLES20.glGetString(GLES20.GL_RENDERER);
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        // glGenTextures needs a current GL context, which exists on this thread in these
        // callbacks, so the texture is made and the preview started here.
        surfaceTexture = new SurfaceTexture(tex[0]);
        surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture st) {
                glSurfaceView.requestRender();
            }
        });
        // After a pause the surface is created again, and this call reopens the camera on the new
        // texture; openCamera releases any camera opened in the meantime.
        startPreview();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        width = w;
        height = h;
        GLES20.glViewport(0, 0, w, h);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        if (surfaceTexture != null) {
            // Latches the newest camera frame into the texture; it has to run on the GL thread
            // that owns that texture.
            surfaceTexture.updateTexImage();
        }
    }

    private void startPreview() {
        // Takes the same lock as CameraEngine's static synchronized methods, so no other open or
        // release can run between opening the camera and attaching the texture.
        synchronized (CameraEngine.class) {
            if (!cameraEnabled || surfaceTexture == null || !CameraEngine.openCamera(cameraId)) {
                return;
            }
            try {
                CameraEngine.getCamera().setPreviewTexture(surfaceTexture);
                CameraEngine.getCamera().startPreview();
            } catch (IOException e) {
                // A camera that cannot take the texture is released rather than left open with no
                // preview.
                CameraEngine.releaseCamera();
            }
        }
    }

    public void onResume() {
        glSurfaceView.onResume();
        if (CameraEngine.getCamera() == null) {
            startPreview();
        }
    }

    public void onPause() {
        CameraEngine.releaseCamera();
        glSurfaceView.onPause();
    }

    public void onDestroy() {
        CameraEngine.releaseCamera();
        recording = false;
    }

    /** stops recording, and the preview too when asked */
    public void stop(boolean stopPreview) {
        recording = false;
        if (stopPreview) {
            CameraEngine.releaseCamera();
        }
    }

    public void switchCamera() {
        switchCamera(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public void switchCamera(int id) {
        // switching is true only while this method runs, and the id is set before the reopen so
        // that startPreview opens the new camera.
        switching = true;
        cameraId = id;
        CameraEngine.releaseCamera();
        startPreview();
        switching = false;
    }

    public boolean isSwitchCamera() {
        return switching;
    }

    public void setEncoderConfig(EncoderConfig config) {
        encoderConfig = config;
    }

    public void setRecordingEnabled(boolean enabled) {
        // Recording cannot be turned on before setEncoderConfig: without a config it stays false.
        recording = enabled && encoderConfig != null;
    }

    public void changeFrameRate(int rate) {
        frameRate = rate;
    }

    public void changeEncode(VideoQuality quality) {
        this.quality = quality;
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
        if (enable) {
            startPreview();
        } else {
            CameraEngine.releaseCamera();
        }
    }

    public void zoomOrFoucus(MotionEvent event) {
        Camera camera = CameraEngine.getCamera();
        // Only lifting a finger starts autofocus; other touch actions are ignored, and so is a
        // touch while no camera is held.
        if (camera != null && event.getAction() == MotionEvent.ACTION_UP) {
            camera.autoFocus(null);
        }
    }

    /** the picture on screen now, read from the GL thread */
    public void screenShot(OnScreenShotListener listener) {
        // Before onSurfaceChanged the size is 0, so the listener gets null.
        if (width == 0 || height == 0) {
            listener.onScreenShot(null);
            return;
        }
        // One int per RGBA pixel; for example, 720 x 1280 gives 921600 ints, about 3.7 MB.
        java.nio.IntBuffer buffer = java.nio.IntBuffer.allocate(width * height);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The RGBA bytes read by GL match the byte layout ARGB_8888 keeps in memory, so they are
        // copied without conversion.
        bitmap.copyPixelsFromBuffer(buffer);
        listener.onScreenShot(bitmap);
    }
}
