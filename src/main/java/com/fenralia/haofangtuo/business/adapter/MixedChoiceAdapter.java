/*
 * Serves as the base for single or multi choice lists built on ArrayAdapter; a subclass supplies
 * bindItem to fill each row. getView inflates the row layout when no recycled view is given, sets
 * its background from checkedPositions, then calls bindItem with the item and position. The addAll
 * overrides ignore null input and add items one by one on API levels before Honeycomb.
 */
package com.fenralia.haofangtuo.business.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.welvilio.agent.android.instrumentation.Instrumented;

import java.util.Collection;
import java.util.Set;

/**
 * 混合式单选/多选列表的Adapter<br>
 * 可以通过<code>bindItem()</code>绑定item数据，
 * <code>onItemClick</code>配合<code>ListView</code>的OnItemClickLisenter
 * @param <T>
 */
@Instrumented
public abstract class MixedChoiceAdapter<T> extends ArrayAdapter<T>
    implements AdapterView.OnItemClickListener {

    public enum MODE {
        SINGLE, MULTI, MIXED
    }

    /**
     * A value of zero in either resource field turns background handling off.
     */
    private int normalBackgroundRes;
    private int checkedBackgroundRes;
    private int layoutResId;
    private Context context;
    /**
     * Never created here; it must be set before getView runs whenever both background resources
     * are nonzero.
     */
    public Set<Integer> checkedPositions;

    protected abstract void bindItem(T item, View itemView, int position);

    protected MixedChoiceAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        this.context = context;
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = View.inflate(context, layoutResId, null);

        }

        updateBackground(v, position);

        T item = getItem(position);
        bindItem(item, v, position);

        return v;
    }

    private void updateBackground(View v, int position) {
        // When either resource is zero, checkedPositions is not read at all.
        if (normalBackgroundRes == 0 || checkedBackgroundRes == 0)
            return;

        if (checkedPositions.contains(position))
            v.setBackgroundResource(checkedBackgroundRes);
        else
            v.setBackgroundResource(normalBackgroundRes);
    }

    @Override
    @SuppressLint("NewApi")
    public void addAll(Collection<? extends T> collection) {
        if (collection == null)
            return;

        // ArrayAdapter.addAll exists only from Honeycomb on, so older platforms fall back to
        // single add calls.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            for (T object : collection) {
                this.add(object);
            }
        } else {
            super.addAll(collection);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void addAll(T... items) {
        if (items == null)
            return;

        // Same fallback as the Collection overload, for varargs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            for (T item : items) {
                this.add(item);
            }
        } else {
            super.addAll(items);
        }
    }

}
