/*
 * Describes one item view type: its layout, its inflate mode, which items it claims, and how it
 * binds them to a holder.
 */
package com.fenralia.haofangtuo.widget.baseadapterrecycleview;

public interface ItemViewDelegate<T>
{
    public int getItemViewLayoutId();

    /**
     * 设置Item的显示方式
     */
    public int getItemInflateMode();

    public boolean isForViewType(T item, int position);

    public void convert(ViewHolder holder, T t, int position);
}
