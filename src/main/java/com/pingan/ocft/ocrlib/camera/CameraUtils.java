/*
 * Static camera helpers: one turns the camera's mounting angle and the screen rotation into the
 * clockwise angle the preview must be turned by, and two pick a preview size from a list by the
 * nearest width-to-height ratio, one of them also bounding the pixel count. The methods share no
 * state and may be called in any order.
 */
package com.pingan.ocft.ocrlib.camera;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.view.Surface;

import java.util.Comparator;
import java.util.List;

// 关于相机的一些工具类
public class CameraUtils {
    private static final String TAG = "a";
    private static SizeWidthComparator widthComparator = new SizeWidthComparator();

    /**
     * 获取surface 顺时针的角度
     */
    public static int getDisplayOrientation(Context cxt,int cameraId) {
        // A null context yields 0; any other context must be an Activity, since it is cast to one
        // to read the screen rotation.
        if (cxt == null)
            return 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);//获取当前相机的信息
        int degrees = 0;
        switch (((Activity) cxt).getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
            default:break;
        }
        int result;
        // Example: a front camera mounted at 270 with the screen at 90 gives (270+90)%360 = 0,
        // then (360-0)%360 = 0. A back camera at 90 with the screen at 0 gives (90-0+360)%360 =
        // 90.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        return result;
    }

    // 通过比对大小获取最合适的预览尺寸
    public static Camera.Size getClosestPreviewSize(List<Camera.Size> sizes, Camera.Size desired) {
        // An exact width and height match wins outright. Otherwise the first size with the
        // smallest ratio gap is kept, and an empty list returns null.
        for (Camera.Size size : sizes) {
            if (size.equals(desired)) return size;
        }
        float targetRatio = (float)desired.width / desired.height;
        float difference = Float.MAX_VALUE;
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            float ratio = (float) size.width / size.height;
            float diff = Math.abs(targetRatio - ratio);
            if (diff < difference) {
                difference = diff;
                best = size;
            }
        }
        return best;
    }

    // 获取宽高比最接近且像素数在 345600~4262400 之间的预览尺寸，找不到时返回第一个
    public static Camera.Size getPreviewSizeInRange(List<Camera.Size> sizes, boolean isLandscape, int width, int height){
        // When isLandscape is set, width and height are swapped before the target ratio is taken.
        int actWidth = isLandscape ? height : width;
        int actHeight = isLandscape ? width : height;
        float targetRatio = (float)actWidth / actHeight;
        float difference = Float.MAX_VALUE;
        int maxPixel = 4262400;
        int minPixel = 345600;
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            float ratio = (float) size.width / size.height;
            float diff = Math.abs(targetRatio - ratio);
            int pixels = size.width * size.height;
            // Both pixel bounds are exclusive: 640x480 = 307200 is skipped as below 345600, while
            // 1280x720 = 921600 qualifies. The first in-range size with the least ratio gap wins,
            // and an empty list gives null.
            if (diff < difference && pixels > minPixel && pixels < maxPixel) {
                difference = diff;
                best = size;
            }
        }
        if(best == null && sizes.size() > 0)
            best = sizes.get(0);
        return best;
    }

    // 宽度比较器
    private static class SizeWidthComparator implements Comparator{

        public int compareWidth(Camera.Size lhs, Camera.Size rhs) {
            return lhs.width == rhs.width?0:(lhs.width > rhs.width?1:-1);
        }

        @Override
        public int compare(Object lhs, Object rhs) {
            return this.compareWidth((Camera.Size)lhs, (Camera.Size)rhs);
        }
    }
}
