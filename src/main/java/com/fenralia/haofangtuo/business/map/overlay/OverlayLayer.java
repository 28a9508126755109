/*
 * Keeps a map's overlays in step with option objects built by a subclass. refresh compares the
 * newly built options with those already drawn, removes overlays whose options are gone, adds
 * overlays for new ones and leaves matching ones in place.
 */
package com.fenralia.haofangtuo.business.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class OverlayLayer implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

    /**
     * Each drawn overlay, keyed by the options it was built from; keys are matched with equals and
     * hashCode.
     */
    private final Map<OverlayOptions, Overlay> overlayMap = new HashMap<>();
    private BaiduMap baiduMap = null;

    public OverlayLayer(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public Collection<Overlay> getOverlays(){
        return overlayMap.values();
    }

    public abstract List<OverlayOptions> buildOverlayOptions();

    public final void refresh() {
        if(baiduMap==null){
            return;
        }
        // A live view of the map's keys; both difference sets are copied from it before the map
        // changes.
        final Set<OverlayOptions> originalOptions = overlayMap.keySet();
        final Set<OverlayOptions> newOptions = new HashSet<OverlayOptions>(buildOverlayOptions());

        final Set<OverlayOptions> addPart = new HashSet<OverlayOptions>(newOptions);
        addPart.removeAll(originalOptions);

        final Set<OverlayOptions> removePart = new HashSet<OverlayOptions>(originalOptions);
        removePart.removeAll(newOptions);

        for (OverlayOptions o : removePart) {
            final Overlay overlay = overlayMap.remove(o);
            if (overlay == null) {
                continue;
            }
            overlay.remove();
        }

        for (OverlayOptions o : addPart) {
            // An overlay the map fails to create is not recorded, so the next refresh tries its
            // options again.
            final Overlay overlay = baiduMap.addOverlay(o);
            if (overlay == null) {
                continue;
            }
            overlayMap.put(o, overlay);
        }


    }
}
