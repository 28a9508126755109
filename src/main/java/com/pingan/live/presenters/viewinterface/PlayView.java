/*
 * Extends BaseView with playback callbacks for a started MediaPlayer, a check on whether playing
 * is wanted, and the loading state.
 */
package com.pingan.live.presenters.viewinterface;

import android.media.MediaPlayer;

public interface PlayView extends BaseView {
    void videoPlayStarted(MediaPlayer player);
    boolean isNeedPlaying();

    void showVideoLoading(boolean showLoading);
}
