/*
 * Callbacks for fetching configuration and for app exit.
 */
package com.welvilio.lifecycle;

/** Told when the agent should fetch its configuration and when the app exits. */
public interface AppStateListener {
    void sendUploadMessage();

    void onAppExit();
}
