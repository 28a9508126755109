/*
 * Opens a camera, sizes a SurfaceView to cover its container, runs the preview and captures stills
 * by turning the next preview frame into a JPEG. attachTo must be called first: it waits for the
 * container's first layout, then opens the camera, adds the SurfaceView and registers for surface
 * callbacks. Picking the preview size needs the container's size, which is why it waits.
 * surfaceChanged restarts the preview and surfaceDestroyed stops it and releases the camera.
 * takePicture arms a one-shot preview callback, and onPreviewFrame compresses that NV21 frame and
 * passes the bytes to the caller's PictureCallback, with the previewing and capturing flags gating
 * both steps.
 */
package com.pingan.ocft.ocrlib.widget;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.pingan.ocft.ocrlib.camera.CameraUtils;
import com.pingan.ocft.ocrlib.camera.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 相机预览、拍照
 */
public class CameraPreview implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private boolean previewing = false; // 是否正在预览

    private FrameLayout container;      // 相机预览控件容器
    /**
     * Compared with CameraInfo.facing in openCamera, so 0 means the back-facing camera. When the
     * device has one camera it is overwritten with that camera's index, which is 0.
     */
    private int cameraId = 0;           // 使用背部相机

    private Camera camera;              // 相机引用

    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;    // 预览控件

    private int previewWidth;           // 预览宽度
    private int previewHeight;          // 预览高度

    private int displayRotation;        // 显示方向

    private Camera.Size previewSize;
    private Camera.Size pictureSize;

    private Camera.Parameters parameters;

    private Context context;

    private Camera.PictureCallback pictureCallback;

    private CameraListener listener;

    /**
     * Set by takePicture and cleared at the end of onPreviewFrame, so a second takePicture made
     * before the frame arrives is ignored.
     */
    private boolean capturing = false; // 是否正在拍照

    /**
     * onNoCamera fires when the device reports zero cameras, and onCameraError fires when querying
     * or opening a camera throws.
     */
    public interface CameraListener {
        void onNoCamera();
        void onCameraError();
    }

    public CameraPreview(Context context) {
        this.context = context;
    }

    /**
     * 计算控件大小以实现横幅全屏
     * @param size 预览尺寸
     * @param params 要设置的布局参数
     * @param width 是否按尺寸原本的宽高方向计算
     */
    private void layoutPreview(Camera.Size size,FrameLayout.LayoutParams params, boolean width) {
        float w;
        float h;
        if (width) {    // 宽度准
            w = size.width;
            h = size.height;
        } else {    // 高度准
            w = size.height;
            h = size.width;
        }
        int cw = container.getWidth();
        int sw;
        // The larger of the two scale factors makes both sides at least as big as the container.
        // For example, previewSize 1280x720 with width=false and a 1080x1920 container gives ratio
        // max(1920/720, 1080/1280) = 2.667, so height is 1920 and width is 3413.
        float ratio = Math.max(container.getHeight() / w, cw / h);
        sw = (int) (w * ratio);
        params.height = sw;
        sw = (int) (h * ratio);
        params.width = sw;
        int dx = container.getWidth() / 2;
        int dy = container.getHeight() / 2;
        if (dx >= 0) {
            // The margins center the oversized surface, so in the example leftMargin is 540 - 1706
            // = -1166 and the overflow is cropped equally on both sides.
            params.topMargin = dy - params.height / 2;
            params.leftMargin = dx - params.width / 2;
        }
    }

    /**
     * 拍照
     */
    public void takePicture(Camera.PictureCallback pictureCallback) {
        // A capture needs an open camera, no capture already in progress and an active preview.
        if (camera == null || capturing) {
            return;
        }
        if (!previewing) return;

        this.pictureCallback = pictureCallback;
        capturing = true;
        // Only the next preview frame reaches onPreviewFrame, after which the one-shot callback
        // unregisters itself.
        camera.setOneShotPreviewCallback(this);
    }

    /**
     * 将相机附加到一个控件上，该控件大小和位置必须是提前已诚意设置好的
     * @param container 相机预览控件容器
     */
    public void attachTo(FrameLayout container) {
        // 获取显示信息，为后面的预览做准备
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay();
        this.container = container;

        // 由于前面的布局还没有完成，所以这里只能等待布局完成后再做其他事情
        this.container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 打开相机
                if (openCamera()) {
                    // 设置前端预览控件
                    surfaceView = new SurfaceView(CameraPreview.this.context);
                    surfaceHolder = surfaceView.getHolder();
                    surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                    // 计算控件大小以实现横幅全屏
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
                    // With false the surface keeps the preview size's own width:height aspect, for
                    // example landscape 1280:720.
                    layoutPreview(previewSize, params, false); // 预览尺寸在用了这默认是宽，所以要换一个值去
                    surfaceView.setLayoutParams(params);
                    // 添加到容器中
                    CameraPreview.this.container.addView(surfaceView);
                    // 准备好Surface
                    surfaceHolder.addCallback(CameraPreview.this);
                }
                // Removing the listener makes setup run only once, even when openCamera fails.
                CameraPreview.this.container.removeOnLayoutChangeListener(this);
            }
        });
    }

    public void setListener(CameraListener listener) {
        this.listener = listener;
    }

    public boolean openCamera() {

        // Reopening releases the earlier camera first, so it is never left held.
        if (camera != null) {
            release();
        }

        // 找出合适的摄像头
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numCameras = Camera.getNumberOfCameras();   // 获取摄像头个数
        if (numCameras == 0) {
            if (listener != null) {
                listener.onNoCamera();
            }
            return false;
        }
        try {

            // Opens the first camera whose facing matches cameraId and stops there. On a
            // single-camera device it opens that camera whatever way it faces.
            for (int i = 0; i < numCameras; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == cameraId) {
                    camera = Camera.open(i);
                    break;
                }
                if (numCameras == 1) {
                    // 只有一个摄像头时，不论朝向都直接使用
                    camera = Camera.open(i);
                    cameraId = i;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onCameraError();
            }
            return false;
        }

        // 设置相机参数
        parameters = camera.getParameters();
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes(); // 获取摄像头支持的预览尺寸列表
        // 获取适合容器的预览尺寸
        previewSize = CameraUtils.getPreviewSizeInRange(previewSizes, false, container.getWidth(), container.getHeight());
        previewWidth = previewSize.width;
        previewHeight = previewSize.height;
        Logger.debug("CameraSurface", "preview width: " + previewWidth);
        Logger.debug("CameraSurface", "preview height: " + previewHeight);
        // 设置预览格式
        parameters.setPreviewFormat(ImageFormat.NV21); // 图像格式
        parameters.setPreviewSize(previewWidth, previewHeight);
        // 创建合适的拍照尺寸
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        // The picture size is chosen from the supported picture sizes relative to the chosen
        // preview size.
        pictureSize = CameraUtils.getClosestPreviewSize(sizes, previewSize);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        parameters.setPictureFormat(ImageFormat.JPEG);
        // 优化对焦方式
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Focus modes are tried in order: continuous picture, fixed, infinity, continuous video,
        // and otherwise the first supported mode.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else {
            parameters.setFocusMode(focusModes.get(0)); // 选择第一种默认的吧
        }

        // 设置对焦区域
        List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
        // Camera.Area coordinates run from -1000 to 1000 across the view, so this rect is the
        // central 20% on each axis. The weight of 800 lies within the allowed 1 to 1000.
        Rect focusRect = new Rect(-200, -200, 200, 200);
        Camera.Area area = new Camera.Area(focusRect, 800);
        focusAreas.add(area);
        parameters.setFocusAreas(focusAreas);

        parameters.setPreviewFrameRate(30);
        camera.setParameters(parameters);
        return true;
    }

    public void startPreview() {
        if (camera == null) return;
        try {
            // setDisplayOrientation rotates only what is shown on screen and not the frame bytes,
            // so the JPEG built in onPreviewFrame stays in sensor orientation.
            displayRotation = CameraUtils.getDisplayOrientation(context, cameraId); // 显示方向
            camera.setPreviewDisplay(surfaceHolder); // 设置预览控件
            camera.setDisplayOrientation(displayRotation); // 设置显示方向
            camera.startPreview(); // 开始预览
            previewing = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
            // Clearing the preview callback stops frames from reaching onPreviewFrame after the
            // preview has stopped.
            camera.setPreviewCallback(null);
            previewing = false;
        }
    }

    public void release() {
            if (camera != null) {
                try {
                    // camera is set to null only when release succeeds.
                    camera.release();
                    camera = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

    }

    /**
     * This margin and the two getters below let callers map positions onto the surface, and each
     * returns 0 before attachTo has created the SurfaceView.
     */
    public int getLeftMargin() {
        if(surfaceView !=null){
            return ((FrameLayout.LayoutParams)surfaceView.getLayoutParams()).leftMargin;
        }
        return 0 ;
    }

    public int getTopMargin() {
        if(surfaceView !=null){
            return ((FrameLayout.LayoutParams)surfaceView.getLayoutParams()).topMargin;
        }
        return 0 ;
    }

    public int getSurfaceWidth() {
        if(surfaceView !=null){
            return surfaceView.getWidth() ;
        }
        return 0 ;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (pictureCallback == null) {
            return;
        }
        // The size comes from the parameters set in openCamera, which match the NV21 frame layout.
        Camera.Size size = this.camera.getParameters().getPreviewSize();
        try {
            YuvImage image = new YuvImage(data, ImageFormat.NV21, size.width, size.height, null);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // The whole frame is compressed at quality 100.
            image.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, os);
            pictureCallback.onPictureTaken(os.toByteArray(), this.camera);
            os.close();
        } catch (Exception e) {
            Logger.error("Sys", "Error:" + e.getMessage());
        }
        // Cleared after success or failure, so the next takePicture is accepted.
        capturing = false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // 相机已打开时重新开始预览
        if (camera != null) {
            // Stopping first lets startPreview apply the holder and display orientation again
            // before preview resumes.
            stopPreview();
            startPreview();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // After this the camera and the callback are gone, so a later preview needs openCamera and
        // a new holder callback, as attachTo sets up.
        stopPreview();
        release();
        surfaceHolder.removeCallback(this);
    }
}
