/*
 * Two sizes of playback window, small and large.
 */
package com.common.livestream.player;

/**
 * 
 * 播放窗口
 * 
 */
public enum PlayWindow {
    SMALL,
    LARGE
}
