/*
 * Picks a power-of-two decode sample factor from image size.
 */
package com.pingan.jar.utils;

public class ImageUtil {

    /** 解码缩放倍数: 2 的幂, 使长边不超过 1280 */
    public static int CompressionRulesImage(int width, int height) {
        int sample = 1;
        // For 4000x3000: 4000/2 is 2000, still above 1280, and 4000/4 is 1000, so 4 is returned.
        while (Math.max(width, height) / sample > 1280) {
            sample *= 2;
        }
        return sample;
    }
}
