/*
 * A GridView that measures itself at the full height of all its rows instead of scrolling, so it
 * can sit inside a scrolling parent that supplies the scrolling.
 */
package com.melbetor.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class ACGridView extends GridView {

    public ACGridView(Context context) {
        super(context);
    }

    public ACGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ACGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 让高度按全部内容展开，便于嵌套在滚动容器中
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Shifting MAX_VALUE right by two keeps the size within the bits that MeasureSpec leaves
        // free for a size, and AT_MOST lets the grid take the height of every row.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
