// Stand-in for the pull-to-refresh library's PullToRefreshListView (no registry serves it): a layout holding the list it refreshes.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Only a vertical layout around the list: unlike the library's view, it has no pull header, no
 * pull gesture and no refresh listener.
 */
public class PullToRefreshListView extends LinearLayout {
    private final ListView list;

    public PullToRefreshListView(Context context) { this(context, null); }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        list = new ListView(context);
        list.setId(android.R.id.list);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ListView getRefreshableView() { return list; }
}
