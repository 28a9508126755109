/*
 * Adapts a list of items to a RecyclerView through registered ItemViewDelegates. For each item the
 * delegates are tried in order, and the index of the first that accepts it becomes its view type.
 * That same delegate supplies the layout when a holder is created and fills the holder when it is
 * bound. Delegates must be added before the list is shown, since view types are positions in the
 * delegate list.
 */
package com.fenralia.haofangtuo.widget.baseadapterrecycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器：每种条目由一个 ItemViewDelegate 给出布局并绑定数据
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mDatas;
    /**
     * An item's view type is its first matching delegate's index here, so adding or reordering
     * delegates changes the meaning of view types already handed out.
     */
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    /** The index of the first delegate that takes the item. */
    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(mDatas.get(position), position)) return i;
        }
        // An item that no delegate accepts fails here rather than being drawn blank; with no
        // delegates at all, every position throws.
        throw new IllegalArgumentException("No ItemViewDelegate matches the item at position " + position);
    }

    /**
     * In INFLATERMODE_FULL_ITEM the item keeps its own height; otherwise it is inflated against the
     * list so its layout params (and margins) apply.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = delegates.get(viewType);
        View view = delegate.getItemInflateMode() == CommonAdapter.INFLATERMODE_FULL_ITEM
                ? LayoutInflater.from(mContext).inflate(delegate.getItemViewLayoutId(), null)
                : LayoutInflater.from(mContext).inflate(delegate.getItemViewLayoutId(), parent, false);
        return new ViewHolder(mContext, view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The type is recomputed from the item rather than read from the holder, so the item at
        // this position must still match the delegate that created the holder.
        delegates.get(getItemViewType(position)).convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so neither the delegates nor mDatas are consulted.
        return mDatas == null ? 0 : mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    /** Replaces the items; the caller notifies the change. */
    public MultiItemTypeAdapter<T> setDatas(List<T> datas) {
        this.mDatas = datas;
        return this;
    }
}
