/*
 * Only passes its constructors through to FullListView, so all its measuring and behaviour come
 * from that class.
 */
package com.fenralia.haofangtuo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A list inside a scroll view: as tall as all its rows.
 */
public class ScollViewListView extends FullListView {

    public ScollViewListView(Context context) {
        super(context);
    }

    public ScollViewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
