/*
 * Blur settings; the defaults are radius 25 and sampling 1, which means no downscale.
 */
package com.pingan.jar.utils;

/**
 * 模糊参数: 原图宽高、模糊半径与缩小倍数
 */
public class BlurFactor {
    public int width;
    public int height;
    public int radius = 25;
    public int sampling = 1;
}
