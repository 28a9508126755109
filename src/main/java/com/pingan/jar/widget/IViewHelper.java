/*
 * Contract for helpers that build a view and accept an item-click listener.
 */
package com.pingan.jar.widget;

import android.view.View;
import android.widget.AdapterView;

public interface IViewHelper {
    public View initView();
    public void attachListener(AdapterView.OnItemClickListener listener);
}
