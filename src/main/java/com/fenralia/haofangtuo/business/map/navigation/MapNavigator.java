/*
 * Base for the per-app navigators: each subclass implements navigate to open its map app from an
 * activity.
 */
package com.fenralia.haofangtuo.business.map.navigation;

import android.app.Activity;

/**
 * 地图导航基类
 */

public abstract class MapNavigator {

    abstract void navigate(Activity currentActivity, NavigationParam navParam);

    /**
     * 导航回调
     */
    public interface NavCallback {
        void onComplete();
    }

    protected NavCallback callback;
}
