// Stand-in for the Baidu Map SDK's overlay on the map (no registry serves it).
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    Bundle extraInfo;
    public Bundle getExtraInfo() { return extraInfo; }
    public void remove() { if (map != null) map.overlays.remove(this); map = null; }
}
