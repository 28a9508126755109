/*
 * A horizontal bar of menu items, with one child per adapter position and at most one child in the
 * selected state. setAdapter builds every item view through the adapter, attaches an
 * ItemClickListener that carries its position, and selects the first. A click selects the clicked
 * child and then notifies the OnMenuItemClickListener with the selector, the view and the
 * position. Each setAdapter call appends views and keeps any earlier children.
 */
package com.fenralia.haofangtuo.business.calculator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;

/**
 * 菜单选择器
 */
@SuppressLint("NewApi")
public class MenuSelector extends LinearLayout {

    private OnMenuItemClickListener listener;

    public MenuSelector(Context context) {
        this(context, null);
    }

    public MenuSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * 设置adapter
     * @param adapter
     */
    public void setAdapter(Adapter adapter) {
        // A null adapter throws a NullPointerException with a message instead of leaving the bar
        // empty.
        if (adapter != null) {
            int count = adapter.getCount();
            View view;
            for (int i = 0; i < count; i++) {
                // No convertView is passed, so the adapter builds a fresh view for every position.
                view = adapter.getView(i, null, this);
                view.setOnClickListener(new ItemClickListener(this, i));
                this.addView(view);
            }

            // With an empty adapter and no earlier children, nothing gets selected.
            selectItem(0);
        } else {
            throw new NullPointerException("menu selector's adapter is null!");
        }
    }

    /**
     * 选择Item
     * @param position
     */
    private void selectItem(int position) {
        View child;
        // Child indexes are compared with the position, so a position outside the children clears
        // every selection.
        for (int i = 0; i < getChildCount(); i++) {
            if (i == position) {
                child = getChildAt(i);
                child.setSelected(true);
            } else {
                child = getChildAt(i);
                child.setSelected(false);
            }
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * item点击监听器
     */
    @Instrumented
    public class ItemClickListener implements OnClickListener {

        /**
         * 布局
         */
        MenuSelector selector;
        /**
         * Item位置
         */
        int position;

        /**
         * 构造器
         *
         * @param selector MenuSelector
         * @param position 点击item位置
         */
        public ItemClickListener(MenuSelector selector, int position) {
            super();
            // setAdapter passes this same selector, so selector is the instance whose selectItem
            // and listener this inner class uses.
            this.selector = selector;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, MenuSelector.class);
            // Selection changes before the listener runs, and it changes even when no listener is
            // set.
            selectItem(position);
            if (listener != null) {
                listener.onMenuItemClick(selector, v, position);
            }
        }
    }

    /**
     * Listeners receive the selector typed as View, so a cast is needed to reach MenuSelector
     * methods.
     */
    public interface OnMenuItemClickListener {

        /**
         * 当MenuSelector中的item被点击时触发该事件
         *
         * @param selector MenuSelector
         * @param view     被选择的Item
         * @param position 被选择Item的位置
         */
        void onMenuItemClick(View selector, View view, int position);
    }
}
