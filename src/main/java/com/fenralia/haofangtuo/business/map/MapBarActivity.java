/*
 * Base for map screens with a title bar. It reads the current city into cityId and cityName before
 * the base onCreate runs, registers for city changes with CityCacheManager after it and
 * unregisters in onDestroy. It also routes the title's right click to onHomeClick and sends
 * find-house analytics events.
 */
package com.fenralia.haofangtuo.business.map;

import android.app.Activity;
import android.os.Bundle;

import com.fenralia.haofangtuo.base.BaseHftTitleActivity;
import com.fenralia.haofangtuo.business.map.layer.ListParamBuilder;
import com.fenralia.haofangtuo.common.analytics.StatisHelper;
import com.fenralia.haofangtuo.common.city.CityChangeListener;
import com.fenralia.haofangtuo.common.city.CityInfo;
import com.fenralia.haofangtuo.common.city.CityType;
import com.fenralia.haofangtuo.common.city.store.CityCacheManager;

import java.util.HashMap;

/**
 * 带标题栏的地图页基类：当前城市（新房城市缓存，随城市切换更新）、地图助手、标题栏右侧按钮
 */
public abstract class MapBarActivity extends BaseHftTitleActivity implements CityChangeListener {

    protected MapPresenter mapHelper;
    protected int cityId;
    protected String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the city fields are already set while the base class's
        // onCreate runs; with no cached city they stay 0 and null.
        CityInfo city = CityCacheManager.getInstance(this).getCurrentCity();
        if (city != null) {
            cityId = city.getCityId();
            cityName = city.getCityName();
        }
        super.onCreate(savedInstanceState);
        CityCacheManager.getInstance(this).addListener(this);
    }

    @Override
    protected void onDestroy() {
        CityCacheManager.getInstance(this).removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onCityChanged(CityType type, CityInfo cityInfo) {
    }

    @Override
    protected void onRightClick() {
        onHomeClick();
    }

    /** 标题栏右侧按钮 */
    protected void onHomeClick() {
    }

    protected boolean isActivityGone(Activity activity) {
        // Activity.isDestroyed needs API level 17 or higher.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** 地图找房统计：进入的层级与当前列表参数 */
    protected void trackMapEvent(boolean isList, int level, ListParamBuilder builder) {
        HashMap<String, String> params = new HashMap<>();
        if (builder != null) params.putAll(builder.build());
        // Put after the builder's entries, so it overrides any level key the builder supplied.
        params.put("level", String.valueOf(level));
        StatisHelper.onEventWithParams(isList ? "HOME_CLICK_DTZF_LIST" : "HOME_CLICK_DTZF_MAP", params);
    }

    /**
     * Package-private and abstract, so concrete subclasses must live in this package.
     */
    abstract void setAutoCheck(boolean autoCheck);
}
