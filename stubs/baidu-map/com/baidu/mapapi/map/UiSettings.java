// Stand-in for the Baidu Map SDK's gesture settings (no registry serves it).
package com.baidu.mapapi.map;

public final class UiSettings {
    /**
     * Unlike the SDK, these flags change no gesture.
     */
    boolean compass, overlooking, rotate, scroll = true, zoom = true;
    public void setCompassEnabled(boolean b) { compass = b; }
    public void setOverlookingGesturesEnabled(boolean b) { overlooking = b; }
    public void setRotateGesturesEnabled(boolean b) { rotate = b; }
    public void setScrollGesturesEnabled(boolean b) { scroll = b; }
    public void setZoomGesturesEnabled(boolean b) { zoom = b; }
}
