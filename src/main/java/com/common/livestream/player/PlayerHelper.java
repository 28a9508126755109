/*
 * An eagerly created singleton that records whether the player is full screen.
 */
package com.common.livestream.player;

/**
 * 
 * 记录播放器是否全屏
 * 
 */
public class PlayerHelper {
    private static PlayerHelper sInstance = new PlayerHelper();

    private PlayerHelper() {
    }

    public static PlayerHelper getInstance() {
        return sInstance;
    }
    /**
     * Every caller shares this flag through getInstance; it starts false.
     */
    private boolean isFullScreen;

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }
}
