/*
 * Writes the height that DensityUtil.getListViewHeight computes into the list's own layout params
 * and reapplies them; a null list or a list without an adapter is left alone.
 */
package com.fenralia.haofangtuo.util;

import android.view.ViewGroup;
import android.widget.ListView;

import com.fenralia.util.DensityUtil;

/**
 * 让嵌在滚动布局里的 ListView 高度等于全部条目的高度
 */
public class ListViewUtil {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null || listView.getAdapter() == null) return;
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = DensityUtil.getListViewHeight(listView);
        listView.setLayoutParams(params);
    }
}
