/*
 * Snapshot of the network at capture time, built by current() from the active NetworkInfo. A
 * connected network gives its subtype and system type; anything else gives the -1 values that make
 * isAvailable false.
 */
package com.welvilio.model;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welvilio.agent.android.util.ContextHolder;

/** The network when an event was captured: subtype, signal level and system type (-1 none). */
public final class NetState {
    private final int netType;
    private final int signalStrength;
    private final int accessMode;

    public NetState(int netType, int signalStrength, int accessMode) {
        this.netType = netType;
        this.signalStrength = signalStrength;
        this.accessMode = accessMode;
    }

    /** The network now; null when the agent has no context. */
    public static NetState current() {
        Context c = ContextHolder.getContext();
        // No context gives null, not a NetState, so callers must handle both.
        if (c == null) return null;
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo n = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing manager, no active network or a not-yet-connected one all give (-1, 0, -1);
        // the signal level is always 0 here.
        return n == null || !n.isConnected() ? new NetState(-1, 0, -1) : new NetState(n.getSubtype(), 0, n.getType());
    }

    public int getNetType() { return netType; }
    public int getSignalStrength() { return signalStrength; }
    public int getAccessMode() { return accessMode; }

    public boolean isAvailable() {
        return accessMode != -1;
    }
}
