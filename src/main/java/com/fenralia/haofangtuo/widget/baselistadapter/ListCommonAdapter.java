/*
 * Base of ListView adapters whose rows all share one layout. getView obtains a row holder, reusing
 * the recycled row's holder when it has one, and passes it with the row's item to the subclass's
 * convert. It then returns the holder's row view. A null list counts as empty.
 */
package com.fenralia.haofangtuo.widget.baselistadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter of rows of one layout; subclasses fill a row from its item in convert.
 */
public abstract class ListCommonAdapter<T> extends BaseAdapter {

    protected final Context mContext;
    protected final int mLayoutId;
    protected List<T> mDatas;

    public ListCommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        this.mDatas = datas;
    }

    public ListCommonAdapter<T> setDatas(List<T> datas) {
        this.mDatas = datas;
        return this;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    protected abstract void convert(ViewHolder holder, T item, int position);
}
