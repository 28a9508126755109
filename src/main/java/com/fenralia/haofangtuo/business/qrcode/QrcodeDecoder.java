/*
 * Converts a Bitmap into an NV21 byte buffer and decodes it with ZBar, for images that do not come
 * from the camera preview. bitmapToYuv sizes the buffer, fills it through rgbToYuv and recycles
 * the bitmap, so the caller must not use that bitmap afterwards. decodeYuv must be given the same
 * width and height as the source bitmap.
 */
package com.fenralia.haofangtuo.business.qrcode;

import android.graphics.Bitmap;

import com.dtr.zbar.build.ZBarDecoder;
import com.fenralia.util.LogUtil;

public class QrcodeDecoder {

    public static byte[] bitmapToYuv(Bitmap bitmap) {
        if(bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int yLength = width * height;
            // The chroma area is sized for dimensions rounded up to even. Example: a 3×3 bitmap
            // gives 9 luma bytes plus 4*4/2 = 8 chroma bytes, 17 bytes in all.
            int evenWidth = width % 2 == 0 ? width : width + 1;
            int uvLength = height % 2 == 0 ? height : height + 1;
            uvLength *= evenWidth;
            int[] rgbData = new int[yLength];
            bitmap.getPixels(rgbData, 0, width, 0, 0, width, height);
            byte[] yuv = new byte[yLength + uvLength / 2];
            rgbToYuv(yuv, rgbData, width, height);
            bitmap.recycle();
            return yuv;
        }
        return null;
    }

    private static void rgbToYuv(byte[] output, int[] rgb, int width, int height) {
        int frameSize = width * height;
        int yIndex = 0;
        int uvIndex = frameSize;

        int yuv;
        int R, G, B, Y, U, V;
        int index = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                yuv = rgb[index];
                R = (yuv & 0xff0000) >> 16;
                G = (yuv & 0xff00) >> 8;
                B = (yuv & 0xff);

                // BT.601 studio-range coefficients scaled by 256, with +128 rounding before the
                // shift. Pure white (255,255,255) gives Y=235 and U=V=128.
                Y = ((66 * R + 129 * G + 25 * B + 128) >> 8) + 16;
                U = ((-38 * R - 74 * G + 112 * B + 128) >> 8) + 128;
                V = ((112 * R - 94 * G - 18 * B + 128) >> 8) + 128;
                Y = Math.max(0, Math.min(Y, 255));
                U = Math.max(0, Math.min(U, 255));
                V = Math.max(0, Math.min(V, 255));
                // NV21 has a plane of Y and interleaved planes of VU each sampled by a factor of 2
                //    meaning for every 4 Y pixels there are 1 V and 1 U.  Note the sampling is every other
                //    pixel AND every other scanline.
                output[yIndex++] = (byte) Y;
                // Only even rows and even columns write a V,U pair, taken from that block's
                // top-left pixel rather than averaged over the 2×2 block.
                if (y % 2 == 0 && x % 2 == 0) {
                    output[uvIndex++] = (byte) V;
                    output[uvIndex++] = (byte) U;
                }
                index++;
            }
        }
    }

    public static String decodeYuv(byte[] yuvData, int width, int height) {
        String result = "";
        // Null data or non-positive dimensions skip decoding and return an empty string.
        if(yuvData != null && width > 0 && height > 0) {
            result = new ZBarDecoder().decodeRaw(yuvData, width, height);
        }
        LogUtil.debug("qrcode", "decode by zbar, result = " + result);
        return result;
    }
}
