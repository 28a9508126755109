/*
 * Runs map actions from messages on the handler's thread: what 1 zooms to a point, what 2 acts on
 * a tapped marker's item, what 3 clears the child layer and markers. It reads the current list
 * parameters from the presenter and sends zoom and layer calls to the MapController passed in,
 * which getMapController casts back from the stored callback.
 */
package com.fenralia.haofangtuo.business.map.layer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.fenralia.haofangtuo.business.map.LocationHelper;
import com.fenralia.haofangtuo.business.map.MapController;
import com.fenralia.haofangtuo.business.map.control.MapPresenter;

/**
 * @用途 专题图消息跳转
 */
public class MapMessageHandler extends Handler {

    private final MapLayerContract.LayerCallback callback;

    private LocationHelper mapManager;

    private MapPresenter mapPresenter;

    private final MapLayerPresenter presenter;

    /**
     * The implicit no-argument Handler constructor binds to the current thread's Looper, so this
     * must be built on a thread that has one, such as the main thread.
     */
    public MapMessageHandler(Context context, MapLayerPresenter presenter,
                             MapController callback) {
        this.mapManager = LocationHelper.getInstance(context);
        this.presenter = presenter;
        this.callback = callback;
    }

    public void setMapPresenter(MapPresenter mapPresenter) {
        this.mapPresenter = mapPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // obj must be the target LatLng and arg1 the zoom level.
            case 1:
                LatLng loc = (LatLng) msg.obj;
                int level = msg.arg1;
                getMapController().zoomToLevel(loc, level, presenter.getListParamBuilder());
                break;

            // obj must be a Marker whose extras carry a MapItem under "item" and its level under
            // "level"; without extras the message does nothing.
            case 2:
                Marker marker = (Marker) msg.obj;
                Bundle bundle = marker.getExtraInfo();
                if (bundle != null) {
                    MapItem item = bundle.getParcelable("item");
                    int itemLevel = bundle.getInt("level");
                    switch (itemLevel) {
                        // For the two lower levels the map zooms into the item and the list is
                        // filtered by it: a region's id as the region id, a block's as the block id.
                        case 1:
                        case 2:
                            LatLng position = new LatLng(item.lat,item.lng);
                            getMapController().zoomToItem(position, itemLevel, item.id, presenter.getListParamBuilder());
                            presenter.showListParams(itemLevel == 1 ? presenter.getListParamBuilder().setCommonRegionId(item.id)
                                    : presenter.getListParamBuilder().setCommonBlockId(item.id));
                            break;

                        // At levels 3 and 4 the map does not move; only the list is filtered by
                        // the item's id as community id. Other levels are ignored.
                        case 3:
                        case 4:
                            presenter.showListParams(presenter.getListParamBuilder()
                                    .setCommonCommunityId(item.id));
                            break;
                    }
                }

                break;
            case 3:
            //清除子图层
                getMapController().setChildLayer((Integer) null);
                //清除当前标签
                presenter.clearMarkers();
                break;
        }
    }

    MapController getMapController() {
        return (MapController) callback;
    }


}
