// Stand-in for the Baidu Location SDK's location listener (no registry serves it).
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    default void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) { }
}
