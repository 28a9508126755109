/*
 * Start, stop and destroy hooks a map layer implements for lifecycle events.
 */
package com.fenralia.haofangtuo.business.map.layer;

/**
 * @用途 图层生命周期接口
 */

public interface MapLayerLifecycle {

    void onStart2();

    void onStop2();

    void onDestroy2();
}
