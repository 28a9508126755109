/*
 * Computes, for each camera, a preview size and a surface-view size that fills a given surface
 * without distorting the image, then applies that size to the view's layout.
 * initSurfacePreviewSize must run first. It reads each camera's supported sizes, from
 * SharedPreferences or by opening the camera once and caching the list, and picks a size through
 * CameraHelper. It then center-crops that frame into the surface and stores four static Rects.
 * reSizeSurfaceview, getOptimalPreviewSizeByID, isResolutionSame and getRatio read those Rects
 * later. initSurfacePreviewSize and getOptimalPreviewSizeByID also write the chosen camera size
 * into the shared VideoQuality singleton.
 */
package com.ixnono.magicfilter.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.common.livestream.env.Env;
import com.common.livestream.liveplay.LivePlayProxy;
import com.common.livestream.log.XCLog;
import com.common.livestream.mediarecorder.Session;
import com.common.livestream.mediarecorder.video.VideoQuality;
import com.common.livestream.utils.CameraHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据底层返回的预览信息, 适配surfaceview的大小, 保证不变形
 */
public class CameraPreviewResizeUtil {

    private static final String TAG = "CameraPreviewResizeUtil";
    /**
     * Camera preview sizes picked for each facing, as returned by CameraHelper; they are set only
     * by initSurfacePreviewSize and are null until it has run.
     */
    private static Rect cameraFrontPreviewSize;
    private static Rect cameraBackPreviewSize;

    /** 前后camera, 只要有一个适配动态, 就一块调整 */
    private static Rect surfaceFrontPreviewSize;
    private static Rect surfaceBackPreviewSize;

    public CameraPreviewResizeUtil() {
    }

    /**
     * Returns false as soon as either camera yields no size; in that case the front fields may
     * already be set while the back fields keep whatever they held. With OpenGL support the crop
     * target is the encoder output size for both cameras; otherwise it is the camera size with
     * width and height swapped. At the end, only the camera in use is written into VideoQuality.
     */
    public static boolean initSurfacePreviewSize(int usingCameraId, int surfaceWidth, int surfaceHeight) {
        Rect size1 = getPreferredPreviewSizeForVideoByID(Camera.CameraInfo.CAMERA_FACING_FRONT);
        if (size1 == null) {
            XCLog.logError(TAG, "size1 == null");
            return false;
        }

        int width ;
        int height ;
        // Example without OpenGL: a 1280x720 camera size gives a crop target 720 wide and 1280
        // high.
        if(LivePlayProxy.getInstance().isSupportOpengl()){
        	width = VideoQuality.getInstance().outputWidth;
        	height = VideoQuality.getInstance().outputHeight;
        }else{
        	width = size1.height();
        	height = size1.width();
        }
        // 保证图像不变形
        surfaceFrontPreviewSize = CameraPreviewResizeUtil.getCenterCropPreviewSize(surfaceWidth, surfaceHeight,
                width, height);
        cameraFrontPreviewSize = size1;
        XCLog.logError(TAG, "camera front support: w=" + size1.height() + " h=" + size1.width()
                + " ||surface final w=" + surfaceFrontPreviewSize.width() + "  h=" + surfaceFrontPreviewSize.height());

        Rect size2 = getPreferredPreviewSizeForVideoByID(Camera.CameraInfo.CAMERA_FACING_BACK);
        if (size2 == null) {
            XCLog.logError(TAG, "size2 == null");
            return false;
        }
        cameraBackPreviewSize = size2;
        // 保证图像不变形
        if(LivePlayProxy.getInstance().isSupportOpengl()){
        	width = VideoQuality.getInstance().outputWidth;
        	height = VideoQuality.getInstance().outputHeight;
        }else{
        	width = size2.height();
        	height = size2.width();
        }
        surfaceBackPreviewSize = CameraPreviewResizeUtil.getCenterCropPreviewSize(surfaceWidth, surfaceHeight,
        		width, height);
        XCLog.logError(TAG, "camera back support: w=" + size2.height() + " h=" + size2.width() + " ||surface final w="
                + surfaceBackPreviewSize.width() + "  h=" + surfaceBackPreviewSize.height());

        // The other camera's size is written to VideoQuality later, through
        // getOptimalPreviewSizeByID.
        if (usingCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            initVideoQuality(cameraFrontPreviewSize);
        } else {
            initVideoQuality(cameraBackPreviewSize);
        }
        return true;
    }

    /**
     * The OpenGL path swaps the axes, so a 1280x720 camera Rect becomes resX 720 and resY 1280,
     * while the other path keeps resX 1280 and resY 720.
     */
    private static void initVideoQuality(Rect videoSize) {
        VideoQuality vq = VideoQuality.getInstance();
        if(LivePlayProxy.getInstance().isSupportOpengl()){
        	vq.resX = videoSize.height();
        	vq.resY = videoSize.width();
        }else{
        	vq.resX = videoSize.width();
        	vq.resY = videoSize.height();
        }
    }

    /**
     * 前后摄像头数据是否相同
     * 
     * @return
     */
    public static boolean isResolutionSame() {
        // Compares the raw camera sizes, not the cropped surface sizes, and requires
        // initSurfacePreviewSize to have stored both of them first.
        return cameraFrontPreviewSize.width() == cameraBackPreviewSize.width()
                && cameraFrontPreviewSize.height() == cameraBackPreviewSize.height();
    }

    /**
     * Returns the stored size for the given facing and, as a side effect, writes it into
     * VideoQuality; any id other than front maps to the back camera.
     */
    public static Rect getOptimalPreviewSizeByID(int cameraId) {
        Rect result;
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = cameraFrontPreviewSize;
        } else {
            result = cameraBackPreviewSize;
        }
        initVideoQuality(result);
        return result;
    }

    /**
     * 按计算好的大小调整surfaceview, 保证画面不变形.
     * 不在主线程时, 延迟100ms到UI线程执行
     */
    public static void reSizeSurfaceview(final int cameraId, final View surfaceView) {
        // On the main thread the layout changes at once. From any other thread the work is posted
        // to Session's UI handler with a 100 ms delay, so the method returns before the view is
        // resized.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doReSizeSurfaceview(cameraId, surfaceView);
        } else {
            Session.getUiHander().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doReSizeSurfaceview(cameraId, surfaceView);
                }
            }, 100);
        }
    }

    /**
     * layout设置
     * 
     * @param cameraId
     * @param surfaceView
     */
    private static boolean doReSizeSurfaceview(int cameraId, View surfaceView) {

        // Reads the cropped surface size stored by initSurfacePreviewSize; ids other than front
        // use the back size.
        Rect finalSize;
        if (cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            finalSize = surfaceFrontPreviewSize;
        } else {
            finalSize = surfaceBackPreviewSize;
        }
        VideoQuality vq = VideoQuality.getInstance();

        // 超出surfaceview的部分, 往中间缩
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) surfaceView.getLayoutParams();
        // The cast requires the view's parent to be a FrameLayout. If there are no layout params,
        // or the view is already at the target size, the view is left untouched and false is
        // returned, which avoids a needless layout pass.
        if (lp == null) {
            return false;
        }
        if (lp.width == finalSize.width() && lp.height == finalSize.height()) {
            return false;
        }
        // Margins are reset first so that an earlier, larger crop does not leave an offset behind.
        lp.leftMargin = 0;
        lp.topMargin = 0;
        lp.width = finalSize.width();
        lp.height = finalSize.height();

        // Overflow is split evenly on both sides with negative margins, which keeps the crop
        // centered: a 1440-wide size against a surfaceViewWidth of 1080 gives a leftMargin of
        // -180. The check uses VideoQuality's surface size, not the size passed to
        // initSurfacePreviewSize.
        if (finalSize.width() > vq.surfaceViewWidth) {
            lp.leftMargin = -(finalSize.width() - vq.surfaceViewWidth) / 2;
        }
        if (finalSize.height() > vq.surfaceViewHeight) {
            lp.topMargin = -(finalSize.height() - vq.surfaceViewHeight) / 2;
        }
        surfaceView.setLayoutParams(lp);
        return true;
    }

    /**
     * 保存, 省暑getSupportedPreviewSizes的耗时
     * 
     * @param cameraId
     * @param supportPreviewSize
     * @param preferences
     */
    private static void saveSupportSizes(int cameraId, List<Camera.Size> supportPreviewSize, SharedPreferences preferences) {
        // Each size is stored as width-height followed by a semicolon, so 1280x720 and 640x480
        // become 1280-720;640-480;. The key is suffixed with the camera id, and commit writes
        // synchronously.
        StringBuilder sb = new StringBuilder();
        Camera.Size size;
        for (int i = 0; i < supportPreviewSize.size(); i++) {
            size = supportPreviewSize.get(i);
            sb.append(size.width + "-" + size.height + ";");
        }
        preferences.edit().putString("supportSize" + cameraId, sb.toString()).commit();
    }

    /**
     * getSupportedPreviewSizes的结果转化成Rect list
     * 
     * @param cameraId
     * @param preferences
     * @return
     */
    private static ArrayList<Rect> getSupportSizes(int cameraId, SharedPreferences preferences) {
        // Returns null when nothing is cached. Empty entries are skipped, and every other entry
        // must be two integers joined by '-', or parseInt throws; the caller invokes this outside
        // its try block.
        String str = preferences.getString("supportSize" + cameraId, null);
        if (str == null || "".equals(str)) {
            return null;
        }
        String[] split = str.split(";");
        ArrayList<Rect> result = new ArrayList<Rect>(split.length);
        for (int i = 0; i < split.length; i++) {
            String string = split[i];
            if (string == null || "".equals(string)) {
                continue;
            }
            Rect rect = new Rect();
            String[] xy = string.split("-");
            // Left and top are 0, so width() and height() give back the stored width and height.
            rect.set(0, 0, Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
            result.add(rect);
        }
        return result;
    }

    /**
     * 返回相机预览差分辨率
     * 
     * @param cameraId
     *            0获取后置 1获取前置
     * @return
     */
    private static Rect getPreferredPreviewSizeForVideoByID(int cameraId) {
        // A cached list avoids opening the camera. Only when none is cached is the camera opened,
        // its supported sizes saved, and the size picked from its live parameters.
        SharedPreferences preferences = Env.getContext().getSharedPreferences("h264", Context.MODE_PRIVATE);
        ArrayList<Rect> supportSizes = getSupportSizes(cameraId, preferences);
        if (supportSizes != null && supportSizes.size() != 0) {
            return getPreviewSize(supportSizes);
        }
        Camera camera = null;
        try {
            // 打开失败时重试, 最多4秒
            long timeout = System.currentTimeMillis() + 4000;

            camera = Camera.open(cameraId);
            // The loop reopens the camera while open returns null and gives up with null once 4 s
            // have passed; an exception from open or getParameters also ends in null through the
            // catch.
            do {
                if (camera != null) {

                    List<Camera.Size> supportPreviewSize = camera.getParameters().getSupportedPreviewSizes();

                    // 保存
                    saveSupportSizes(cameraId, supportPreviewSize, preferences);

                    Rect previewSize = CameraHelper.determineClosetsLargeSupportedResolution(camera.getParameters());
                    XCLog.log(TAG, "size.x" + previewSize.width() + "size.y" + previewSize.height());
                    return previewSize;
                }
                camera = Camera.open(cameraId);
                if (camera == null && System.currentTimeMillis() > timeout) {
                    XCLog.logError(TAG, "camera=null");
                    return null;
                }

            } while (true);
        } catch (Exception e) {
            XCLog.logError(TAG, "getOptimalPreviewSizeByID:" + e.getMessage());
            return null;
        } finally {
            // Runs on every exit, including the successful return inside the loop, so the camera
            // is always released after its sizes are read.
            if (camera != null) {
                camera.release();
            }
        }
    }

    private Rect getPreviewSize(Camera camera, int cameraId) {
        Rect size = CameraHelper.determineClosetsLargeSupportedResolution(camera.getParameters());
        return size;
    }

    /**
     * Picks from the cached list through the same CameraHelper call used on the live-camera path.
     */
    private static Rect getPreviewSize(ArrayList<Rect> supportSizes) {

        Rect size = CameraHelper.determineClosetsLargeSupportedResolution(supportSizes);
        XCLog.log(TAG, "size.x" + size.width() + "size.y" + size.height());
        return size;
    }

    /**
     * 保证绘制图像不变形.
     * 
     * src_width src_height dst_width dst_height
     * 
     * @return
     */
    private static Rect getCenterCropPreviewSize(int src_width, int src_height, int dst_width, int dst_height) {

        // src is the surface and dst the image. The result keeps dst's aspect ratio and reaches at
        // least src's size on both axes, apart from float truncation, so it covers the surface and
        // the excess is cropped.
        XCLog.logError(TAG, "  " + src_width + "  " + src_height + "  " + dst_width + "  " + dst_height);

        // 预览大小是 dst, 映射到surfaceview上需要变换, 以满屏为中点无缩放显示
        Rect rect = new Rect();
        int sizeW = 0, sizeH = 0;
        float t = 0;
        // Aspect ratios are compared as height over width; a positive t means the image is taller
        // than the surface.
        t = dst_height * 1.0f / dst_width - src_height * 1.0f / src_width;

        // Example: surface 1080x1440, image 720x1280. t is positive; fitting the height gives
        // width 810, which is below 1080, so the width is fitted instead, giving 1080x1920.
        if (t > 0) {
            // 高度太高
            sizeW = (int) (dst_width * src_height * 1.0f / dst_height);
            sizeH = src_height;
            if (sizeW < src_width) {
                // 再矫正
                sizeW = src_width;
                sizeH = (int) (dst_height * src_width * 1.0f / dst_width);
            }

            XCLog.logError(TAG, "===temp > 0  " + sizeW + "  " + sizeH + "   |||" + src_width + "  " + (int) (dst_height * src_width * 1.0f / dst_width));
            XCLog.logError("resize", " temp > 0  " + sizeW + "  " + sizeH);

            rect.set(0, 0, sizeW, sizeH);
        } else {
            // 宽度太宽.

            sizeH = (int) (dst_height * src_width * 1.0f / dst_width);
            sizeW = src_width;
            // Example: surface 1080x1920, image 480x640. t is negative; fitting the width gives
            // height 1440, which is below 1920, so the height is fitted instead, giving 1440x1920.
            // Equal ratios also land here, and the width fit then matches exactly.
            if (sizeH < src_height) {
                // 再矫正
                sizeH = src_height;
                sizeW = (int) (dst_width * src_height * 1.0f / dst_height);
            }

            XCLog.logError(TAG, " temp < 0  " + sizeW + "  " + sizeH);
            rect.set(0, 0, sizeW, sizeH);
        }

        return rect;
    }

    /**
     * Returns the largest scale factor between either camera's size and the encoder output,
     * comparing camera height with output width. For example, camera 1280x720 and output 540x960
     * give max(720/540, 1280/960) = 1.333. Returns 1.0 until both camera sizes are known.
     */
    public static float getRatio() {
    	if(cameraFrontPreviewSize == null || cameraBackPreviewSize == null){
    		return 1.0f;
    	}
    	float outputWidth = VideoQuality.getInstance().outputWidth;
    	float outputHeight = VideoQuality.getInstance().outputHeight;
        float ratio1 = Math.max(cameraFrontPreviewSize.height()/outputWidth, cameraFrontPreviewSize.width()/outputHeight);
        float ratio2 = Math.max(cameraBackPreviewSize.height()/outputWidth, cameraBackPreviewSize.width()/outputHeight);
        return Math.max(ratio1, ratio2);
    }
}
