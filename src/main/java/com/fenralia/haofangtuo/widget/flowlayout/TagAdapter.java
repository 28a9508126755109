/*
 * Holds the tag data and the TagFlowLayouts that show it. A layout registers through attach when
 * it is given the adapter, and notifyDataChanged has each registered layout rebuild its views from
 * getCount and getView.
 */
package com.fenralia.haofangtuo.widget.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The tags of a TagFlowLayout: one view per item; notifyDataChanged rebuilds the layout's views.
 */
public abstract class TagAdapter<T> {

    /**
     * May be null; getCount then reports 0.
     */
    private List<T> datas;
    private final List<TagFlowLayout> layouts = new ArrayList<>();

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public void setTagDatas(List<T> datas) {
        // Replacing the list does not redraw anything; notifyDataChanged must follow.
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        // No range check; TagFlowLayout only asks for positions below getCount.
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    void attach(TagFlowLayout layout) {
        // A duplicate registration is ignored, so repeated setAdapter calls do not make one notice
        // rebuild a layout twice.
        if (!layouts.contains(layout)) layouts.add(layout);
    }

    public void notifyDataChanged() {
        for (TagFlowLayout layout : layouts) {
            layout.changeAdapter();
        }
    }
}
