/*
 * Adapts MultiItemTypeAdapter to the case of one layout for every item. The constructor registers
 * a single delegate that claims every position, sets a click listener on each bound item view and
 * then calls the subclass's convert. Item clicks go to OnItemClickListerer, which is looked up at
 * click time.
 */
package com.fenralia.haofangtuo.widget.baseadapterrecycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.welvilio.agent.android.harvest.crash.CrashTrail;

import java.util.List;

abstract public class CommonAdapter<T> extends MultiItemTypeAdapter<T>
{
    protected Context mContext;
    protected int mLayoutId;
    protected LayoutInflater mInflater;
    //外部可以复写这个字段,一般用于,通过布局的Margin,确定item显示高度,是否是全充满选项
    public static final int INFLATERMODE_FULL_HEIGHT = 0;//加载布局为全屏高度
    public static final int INFLATERMODE_FULL_ITEM = 1;//加载Wrap_content;
    /**
     * Replaced by the constructor argument; the delegate reads this field on each call, so later
     * changes take effect.
     */
    protected int mInflaterMode = INFLATERMODE_FULL_HEIGHT;

    public CommonAdapter(final Context context, final int layoutId, final int inflaterMode, List<T> datas) {
        super(context, datas);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mLayoutId = layoutId;
        this.mInflaterMode = inflaterMode;
        // The only delegate: isForViewType always returns true, so every item is bound with
        // layoutId.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public int getItemInflateMode() {
                return mInflaterMode;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, final int position) {
                // A new listener is set on each bind and captures that bind's position.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, CommonAdapter.class);
                        if (listerer != null) {
                            listerer.onClick(v, position);
                        }
                    }
                });
                // The subclass binds the item after the click listener is already in place.
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    //=======================添加条目的点击事件===============================
    public interface OnItemClickListerer {
        void onClick(View view, int position);
    }

    /**
     * While null, an item click does nothing beyond the onClickEventEnter call.
     */
    private OnItemClickListerer listerer;

    public void setOnItemClickListerer(OnItemClickListerer listerer) {
        this.listerer = listerer;
    }
}
