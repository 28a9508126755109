/*
 * A no-argument change notice; a listener has to query the new network state itself.
 */
package com.zego.zegoliveroom.d;

/** Told when the network state changes. */
public interface NetworkStateListener {
    void onNetworkStateChanged();
}
