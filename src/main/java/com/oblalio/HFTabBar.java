/*
 * A strip of equal-width text tabs. addTab creates a TextView with the next sequential id, styles
 * it, selects it if it is the first tab, and adds it to the bar. Selection lives only in each
 * child's selected state: selectTab marks the matching id and clears the rest, and getCurrentTabId
 * reads that state back. A click selects the tab first and then notifies the one registered
 * listener.
 */
package com.oblalio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.jar.widget.TabBar;

/**
 * 自定义样式的tab条。
 */
@Instrumented
public class HFTabBar extends TabBar implements View.OnClickListener {

    /**
     * tab文字默认未选择的颜色。
     */
    protected int unselectedColorRes;
    /**
     * tab文字默认被选择时的颜色。
     */
    protected int selectedColorRes;

    /**
     * 当前tab背景色。
     */
    protected int tabBackgroundRes;

    /**
     * 布局时的线性布局的重力方式。
     */
    private final int tabGravity = Gravity.CENTER;
    /**
     * tab文字的尺寸
     */
    private final float tabTextSize = 15;

    /**
     * 外部代码使用者的tab观察者。
     */
    protected OnTabListener tabListener = null;
    /**
     * 下一个需要使用的int类型TabId。
     */
    protected int nextTabId = 0;
    /**
     * 是否有底部线条
     */
    protected boolean hasBottomLine = true;

    public HFTabBar(Context context) {
        super(context);
        // Both constructors call initColor, so the color and background fields are set before any
        // addTab.
        initColor();
    }

    public HFTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColor();
    }

    /**
     * 配置是否需要底部线条
     */
    @Override
    public void setHasBottomLine(boolean hasBottomLine) {
        // Affects only tabs added afterwards, because applyTabStyle reads the flag when each tab
        // is added.
        this.hasBottomLine = hasBottomLine;
    }

    /**
     * 添加一个标签。
     *
     * @param tabText tab中显示的文字
     * @return 返回tab id，类似于TextView id
     */
    @Override
    public int addTab(String tabText) {
        TextView tabView = createTabView(tabText);

        // The bar itself listens to every tab and tells them apart by view id.
        tabView.setOnClickListener(this);

        applyTabStyle(tabView);

        int childCount = getChildCount();
        // Checked before addView, so only the first tab added starts selected.
        if (childCount == 0) {
            setSelected(tabView, true);
        }

        addView(tabView);
        int tabId = tabView.getId();
        // This is the id generateTabId gave in createTabView; e.g. the first tab gets 0 and the
        // second gets 1.
        return tabId;
    }

    /**
     * 初始tab颜色。
     */
    @Override
    protected void initColor() {
        tabBackgroundRes = R.drawable.live_tabbar_bg_selector;
        unselectedColorRes = R.color.tab_color_unselected;
        selectedColorRes = R.color.tab_color_selected;
    }

    /**
     * 设置tab的文字颜色和背景
     *
     * @param tabView tab textview
     */
    private void applyTabStyle(TextView tabView) {
        tabView.setTextColor(getResources().getColor(selectedColorRes));
        if (hasBottomLine) {
            tabView.setBackgroundResource(tabBackgroundRes);
        }
    }

    /**
     * 设置标签为指定选择状态。
     *
     * @param view  标签view
     * @param state 是否选择状态
     */
    @Override
    public void setSelected(View view, boolean state) {
        if (view != null) {
            TextView label = (TextView) view;
            label.setSelected(state);
            if (state) {
                label.setTextColor(getResources().getColor(unselectedColorRes));
            } else {
                label.setTextColor(getResources().getColor(selectedColorRes));
            }
        }
    }

    /**
     * 设定tab的监听者。
     *
     * @param tabListener tab监听者
     */
    @Override
    public void setOnTabListener(OnTabListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * 根据tab标签的文字，创建一个tab textview。
     *
     * @param tabText tab中的文字
     * @return tab textview
     */
    @Override
    protected TextView createTabView(String tabText) {
        TextView tabView = new TextView(getContext());
        // Both dimensions fill the parent and each tab has weight 1, so every tab takes the same
        // share of the bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);//设置控件的布局
        params.weight = 1;
        tabView.setLayoutParams(params);
        tabView.setId(generateTabId());
        tabView.setGravity(tabGravity);
        tabView.setText(tabText);
        // TextView.setTextSize with a single float uses scaled pixels, so this is 15sp.
        tabView.setTextSize(tabTextSize);
        return tabView;
    }

    /**
     * 生成下一个tab id。
     *
     * @return tab id
     */
    @Override
    protected int generateTabId() {
        // Post-increment returns the current value and then advances it, giving ids 0, 1, 2 and so
        // on for each bar instance.
        return nextTabId++;
    }

    /**
     * 点击tab时触发的动作。
     * <p>
     * 首先设定选择该tab，然后执行客户代码定义的动作。
     * </p>
     *
     * @param v 被点击的tab
     */
    @Override
    public void onClick(View v) {
        CrashTrail.getInstance().onClickEventEnter(v, HFTabBar.class);
        // The tab is selected before the listener runs, so getCurrentTabId called inside the
        // listener already returns the clicked id.
        selectTab(v.getId());
        if (tabListener != null) {
            tabListener.onTabClicked(v.getId());
        }
    }

    /**
     * 设置指定的tab为被选择状态。
     *
     * @param tabId 选择的tab id
     */
    @Override
    public void selectTab(int tabId) {
        int childCount = getChildCount();
        // An id that matches no child leaves every tab unselected.
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getId() == tabId) {
                setSelected(childView, true);
            } else {
                setSelected(childView, false);
            }
        }
    }

    /**
     * 获取到当前被选中的tab id。
     *
     * @return 当前tab id
     */
    @Override
    public int getCurrentTabId() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // The first selected child wins; if none is selected, 0 is returned.
            if (childView.isSelected()) {
                return childView.getId();
            }
        }
        return 0;
    }

}
