/*
 * Lifecycle contract shared by the player and RTMP-server managers, plus their common log tag.
 */
package com.common.livestream.liveplay.stateManage;

import com.common.livestream.liveplay.LivePlayConfig;

public interface StateManage {
    String TAG = "StateManage";

    int onCreate(LivePlayConfig config);

    void onDestroy();

    void onResume();

    void onPause();

    void start();

    void stop();
}
