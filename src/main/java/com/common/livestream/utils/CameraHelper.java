/*
 * Picks camera preview sizes and frame rates, opens cameras by facing, and builds file paths for
 * captured media. Each size picker scans its candidates once, keeps the best so far and gives ties
 * to the earlier entry. The two determineClosetsLargeSupportedResolution overloads read the
 * desired preview width and height from LiveSDKConfigManage. When no candidate is large enough,
 * both fall back to determineClosestSupportedResolution. The Camera.Parameters overload first
 * turns Camera.Size entries into Rects through translate.
 */
package com.common.livestream.utils;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.common.livestream.log.XCLog;
import com.common.livestream.protocol.LiveSDKConfigManage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CameraHelper {

    public static final int MEDIA_TYPE_IMAGE = 1;

    public static final int MEDIA_TYPE_VIDEO = 2;

    /**
     * Among sizes within 0.1 of the w/h aspect ratio, picks the one whose height is nearest h.
     * Example: w=1280, h=720 gives a ratio of 1.78; 640x480 (1.33) is skipped, 1920x1080 is off by
     * 360 and 1280x720 by 0, so 1280x720 wins. Null or empty sizes give null.
     */
    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) w / h;
        if (sizes == null) {
            return null;
        }

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;

        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            // Strict < keeps the first of equally close heights.
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }
        // No size matched the ratio, so a second pass picks by height alone.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    /**
     * Returns the size with the greatest height, the first one on ties, and null for an empty
     * list; sizes must not be null. Width is not compared, so 1280x720 and 960x720 count as equal.
     */
    public static Camera.Size getLargestPreviewSize(List<Camera.Size> sizes) {
        Camera.Size largestSize = null;
        Iterator<Camera.Size> it = sizes.iterator();
        while (it.hasNext()) {
            Camera.Size currentSize = it.next();
            if (null == largestSize) {
                largestSize = currentSize;
                continue;
            }
            if (currentSize.height > largestSize.height) {
                largestSize = currentSize;
            }
        }
        return largestSize;
    }

    /**
     * Works like getLargestPreviewSize but keeps the smallest height; largestSize here holds the
     * smallest size seen so far.
     */
    public static Camera.Size getLowPreviewSize(List<Camera.Size> sizes) {
        Camera.Size largestSize = null;
        Iterator<Camera.Size> it = sizes.iterator();
        while (it.hasNext()) {
            Camera.Size currentSize = it.next();
            if (null == largestSize) {
                largestSize = currentSize;
                continue;
            }
            if (currentSize.height < largestSize.height) {
                largestSize = currentSize;
            }
        }
        return largestSize;
    }


    /**
     * Returns the entry whose width is nearest x, the first one on ties; y is not read. Example:
     * x=1280 over widths 640, 1920 and 1024 gives the 1024 entry (off by 256, against 640 for each
     * of the others).
     */
    static public Rect determineClosestSupportedResolution(ArrayList<Rect> supportedSizes, int x,int y) {
        int bestIdx = -1;
        int diff = Integer.MAX_VALUE;
        int idx = 0;
        for (Iterator<Rect> it = supportedSizes.iterator(); it.hasNext(); ++idx) {
            Rect size = it.next();
            int newDiff = Math.abs(x - size.width());
            if (newDiff < diff) {
                diff = newDiff;
                bestIdx = idx;
            }
        }
        // empty list: no candidate found
        return bestIdx == -1 ? null : supportedSizes.get(bestIdx);
    }


    /**
     * Keeps only sizes at least as tall as the configured preview height and at least as wide as
     * the configured width, and returns the one with the smallest sum of extra height and extra
     * width. Example: for a desired 1280x720, 1920x1080 scores 640+360=1000 and 1280x960 scores
     * 0+240=240, so 1280x960 wins.
     */
    static public Rect determineClosetsLargeSupportedResolution(ArrayList<Rect> supportedSizes) {
        int desiredArea = LiveSDKConfigManage.getInstance().getCameraPreviewHeight();
        int desiredX = LiveSDKConfigManage.getInstance().getCameraPreviewWidth();
        XCLog.log("CameraHelper","cameraPreviewHeight="+desiredArea+"cameraPreviewWidth="+desiredX);
        Rect targetSize = null;
        int targetDist = 0;
        for (Iterator<Rect> it = supportedSizes.iterator(); it.hasNext(); ) {
            Rect size = it.next();
            XCLog.log("CameraHelper","size.x="+size.width()+"size.y="+size.height());
            if (size.height() >= desiredArea && size.width() >= desiredX) {
                if (targetSize == null) {
                    targetDist = size.height() - desiredArea + (size.width() - desiredX);
                    targetSize = size;
                    XCLog.log("CameraHelper", "targetSize.x=" + targetSize.width() + "targetSize.y=" + targetSize.height()+"targetDist="+targetDist);
                } else {
                    int curDist = size.height() - desiredArea + (size.width() - desiredX);
                    XCLog.log("CameraHelper", "CurSize.x=" + size.width() + "CurSize.y=" + size.height()+"curDist="+curDist);
                    if (targetDist > curDist) {
                        XCLog.log("CameraHelper", "replace");
                        targetDist = curDist;
                        targetSize = size;
                    }
                }
            }
        }
        // Nothing was large enough, so the size with the nearest width is used; for a desired
        // width of 1280 over 640x480 and 800x600 this gives 800x600. An empty list gives null.
        if (targetSize == null)
            return determineClosestSupportedResolution(supportedSizes, desiredX,0);
        return targetSize;
    }

    static public Rect determineClosetsLargeSupportedResolution(Camera.Parameters parameters) {
        // Applies the same rule as the Rect overload to Camera.Size entries.
        List<Camera.Size> supportedSizes = parameters.getSupportedPreviewSizes();
        int desiredArea = LiveSDKConfigManage.getInstance().getCameraPreviewHeight();
        int desiredX = LiveSDKConfigManage.getInstance().getCameraPreviewWidth();
        Rect targetSize = null;
        int targetDist = 0;
        for (Iterator<Camera.Size> it = supportedSizes.iterator(); it.hasNext(); ) {
            Camera.Size size = it.next();
            if (size.height >= desiredArea && size.width >= desiredX) {
                if (targetSize == null) {
                    // new Rect() starts at 0,0, so setting right and bottom makes width() and
                    // height() equal the size; each later winner overwrites this same Rect.
                    targetSize = new Rect();
                    targetSize.right = size.width;
                    targetSize.bottom = size.height;
                    targetDist = size.height - desiredArea + (size.width - desiredX);
                } else {
                    int curDist = size.height - desiredArea + (size.width - desiredX);
                    if (targetDist > curDist) {
                        targetSize.right = size.width;
                        targetSize.bottom = size.height;
                        targetDist = curDist;
                    }
                }
            }
        }
        if (targetSize == null)
            return determineClosestSupportedResolution(translate(supportedSizes), desiredX,0);
        return targetSize;
    }

    /**
     * Each size becomes a Rect anchored at 0,0, kept in list order, so width() and height() return
     * its dimensions.
     */
    static private ArrayList<Rect> translate(List<Camera.Size> supportedSizes) {
        ArrayList<Rect> result = new ArrayList<Rect>(supportedSizes.size());
        for (int idx = 0; idx < supportedSizes.size(); ++idx) {
            result.add(new Rect(0,0,supportedSizes.get(idx).width, supportedSizes.get(idx).height));
        }
        return result;
    }

    public static Camera getDefaultCameraInstance() {
        // Camera.open() with no id opens the first back-facing camera, and returns null when the
        // device has none.
        return Camera.open();
    }

    public static Camera getDefaultBackFacingCameraInstance() {
        return getDefaultCamera(Camera.CameraInfo.CAMERA_FACING_BACK);

    }

    public static Camera getDefaultFrontFacingCameraInstance() {
        return getDefaultCamera(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    /**
     * Opens the first camera whose facing equals position, or returns null when no camera has that
     * facing.
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static Camera getDefaultCamera(int position) {
        // Find the total number of cameras available
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == position) {
                return Camera.open(i);
            }
        }
        return null;
    }

    /**
     * Builds a file path under the public Pictures directory without creating the file itself.
     * Returns null when external storage is not mounted, when the directory cannot be made, or
     * when type is neither MEDIA_TYPE_IMAGE nor MEDIA_TYPE_VIDEO.
     */
    public static File getOutputMediaFile(int type){
        // To be safe, you should check that the SDCard is mounted
        // using Environment.getExternalStorageState() before doing this.
        if (!Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "CameraSample");
        // This location works best if you want the created images to be shared
        // between applications and persist after your app has been uninstalled.
        // Create the storage directory if it does not exist
        if (! mediaStorageDir.exists()){
            if (! mediaStorageDir.mkdirs()){
                Log.d("CameraSample", "failed to create directory");
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "IMG_"+ timeStamp + ".jpg");
        } else if(type == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator +
                    "VID_"+ timeStamp + ".mp4");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * 使用支持列表中的第一个帧率范围
     *
     * @param parameters
     */
    public static void setSupportFpsRange(Camera.Parameters parameters) {
        List<int[]> list = parameters.getSupportedPreviewFpsRange();
        // The first supported range is used as given; the list must not be empty, or get(0)
        // throws.
        parameters.setPreviewFpsRange(list.get(0)[0], list.get(0)[1]);
    }

    public static int getPreviewFps(Camera.Parameters parameters) {
        List<int[]> list = parameters.getSupportedPreviewFpsRange();
        if (!list.isEmpty()) {
            // Android reports preview rates scaled by 1000, so an upper bound of 30000 in the
            // first range becomes 30 fps.
            return (list.get(0)[1] / 1000);
        }
        // 20 is returned when no range is reported.
        return 20;
    }
}
