/*
 * A page callback in two steps; both receive the page's view, its data index and its position.
 */
package com.melbetor.android.library.widget.cuslayoutviewpager;

import android.view.View;

/**
 * Fills a page of a custom-layout pager: first its views are set up, then its data bound.
 */
public interface OnBuildViewAction {

    void onInitView(View view, int dataStep, int position);

    void onBindData(View view, int dataStep, int position);
}
