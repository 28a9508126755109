/*
 * A process-wide switch between hardware and software decoding, kept in a static flag.
 */
package com.common.livestream.player;

/**
 *
 * 两种播放模式：硬解模式和软解模式
 *
 */
public class PlayerConfig {
    /**
     * Starts false, so software decoding applies until it is set.
     */
    private static boolean isHardwareDecode = false;

    public static boolean isHardwareDecode() {
        return isHardwareDecode;
    }

    //默认软解模式
    public static void setHardwareDecode(boolean isHardDeCode) {
        isHardwareDecode = isHardDeCode;
    }

}
