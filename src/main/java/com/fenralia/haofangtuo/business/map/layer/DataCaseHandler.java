/*
 * Abstract base for map data sources, holding the App and a marker converter for subclasses.
 */
package com.fenralia.haofangtuo.business.map.layer;

import android.content.Context;

import com.fenralia.haofangtuo.App;
import com.fenralia.haofangtuo.business.map.model.CRConverter;
import com.fenralia.haofangtuo.common.base.BaseModel;
import com.fenralia.haofangtuo.widget.categroybar.CategoryId;

/**
 * @用途 Cases封装类
 */

public abstract class DataCaseHandler extends BaseModel implements MapLayerSource , CategoryId {
    protected App     mApp;
    protected CRConverter mConverter;

    /**
     * The context must be the App instance itself, or the cast throws ClassCastException.
     */
    public DataCaseHandler(Context context) {
        mApp = (App) context;
    }

    protected <T> T[] arrayOf(T... items) {
        return items;
    }
}
