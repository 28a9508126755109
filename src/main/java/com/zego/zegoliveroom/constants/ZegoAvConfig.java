/*
 * An immutable width and height pair, fixed at construction and read back unchanged. The
 * constructor does not check the values, so zero or negative sizes pass through.
 */
package com.zego.zegoliveroom.constants;

/** The size a stream is encoded (and mixed) at. */
public class ZegoAvConfig {
    private final int width;
    private final int height;

    public ZegoAvConfig(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getVideoEncodeResolutionWidth() {
        return width;
    }

    public int getVideoEncodeResolutionHeight() {
        return height;
    }
}
