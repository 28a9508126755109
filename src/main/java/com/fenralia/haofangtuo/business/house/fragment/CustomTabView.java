/*
 * Shows a horizontally scrolling row of tabs. setTabs stores the titles by index, and buildTabs
 * replaces the scroll view's single child with a LinearLayout of tab views, each of which calls
 * setSelect with its own index when clicked. setSelect records the choice, refreshes the highlight
 * through setTabDisplay when clicks are enabled, and reports the index to the TabSelectListener.
 * tabType chooses between an inflated item with a marker view (type 1) and a plain TextView that
 * is highlighted through its activated state. setNewType and setTextSize only change fields, so
 * they take effect on the next setTabs call.
 */
package com.fenralia.haofangtuo.business.house.fragment;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.util.DensityUtil;

import java.util.HashMap;
import java.util.Map;

public class CustomTabView extends HorizontalScrollView{
    // 当前选中位置
    private int selectedTab = 100;
    // 标签类型
    private int tabType;
    // 标签列表
    private Map<Integer, String> tabTitles = new HashMap<Integer, String>();
    // 标签内容列表
    private Map<Integer, View> tabViews = new HashMap<Integer, View>();

    // 默认选中位置
    private int initialTab = 0;
    // 标签文字大小
    private int textSize = 14;
    /**
     * Horizontal padding in dp for both sides of each plain TextView tab. setTextSize lowers it to
     * 16.
     */
    private int tabPadding = 17;
    Context context;
    // 能否点击
    private boolean clickable = true;

    // 点击事件监听器
    private TabSelectListener tabListener;

    public CustomTabView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CustomTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Replaces the inner LinearLayout on every call, so calling setTabs twice leaves one row in
     * this single-child scroll view. Tabs are keyed 0..n-1 in both maps, and setTabDisplay depends
     * on that.
     */
    private void buildTabs(Context context) {
        removeAllViews();
        LinearLayout mLayout = new LinearLayout(this.context);
        addView(mLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // setTabs rejects a null or empty array before it gets here, so in practice the row is
        // filled. With no titles the new row would simply stay empty.
        if (tabTitles != null && tabTitles.size() > 0) {
            if (tabType == 1) {
                for (int i = 0; i < tabTitles.size(); i++) {
                    // The index is copied into a final local so that each click listener captures
                    // its own position and not the loop variable.
                    final int position = i;
                    // A type 1 tab is an inflated item. Its tv_custem_tab holds the title, and
                    // setTabDisplay recolors its v_custem_tab to mark the selection.
                    View  customView = LayoutInflater.from(this.context).inflate(R.layout.item_custom_tab_view, null);
                    TextView tvTitle = (TextView) customView.findViewById(R.id.tv_custem_tab);

                    tvTitle.setText(tabTitles.get(i));
                    tvTitle.setTextSize(this.textSize);
                    tvTitle.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, CustomTabView.class);
                            setSelect(position);
                        }
                    });
                    tabViews.put(i, customView);
                    mLayout.addView(customView);
                }
            }else{
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER_VERTICAL;
                for (int i = 0; i < tabTitles.size(); i++) {
                    final int position = i;
                    TextView tvTitle = new TextView(context);
                    tvTitle.setSingleLine();
                    tvTitle.setText(tabTitles.get(i));
                    // The text color is a ColorStateList. setTabDisplay marks the chosen tab of
                    // this kind only through setActivated.
                    tvTitle.setTextColor(getResources().getColorStateList(R.color.orange_houseres_tab_text_color_selector));
                    tvTitle.setTextSize(this.textSize);
                    tvTitle.setBackgroundResource(R.color.black);
                    // tabPadding is converted from dp to px and applied to the left and right
                    // only. The height comes from the MATCH_PARENT params above.
                    tvTitle.setPadding(DensityUtil.dpToPx(context, tabPadding), 0, DensityUtil.dpToPx(context, tabPadding), 0);
                    tvTitle.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, CustomTabView.class);
                            setSelect(position);
                        }
                    });
                    tabViews.put(i, tvTitle);
                    mLayout.addView(tvTitle, params);
                }
            }

        }
    }

    /**
     * Only stores the size and resets the padding. Existing tabs keep their old text size and
     * padding until setTabs rebuilds them, so call this before setTabs.
     */
    public void setTextSize(int size) {
        this.textSize = size;
        this.tabPadding = 16;
        invalidate();
    }

    /**
     * 设置tab类型
     */
    public void setNewType(int type) {
        // Both buildTabs and setTabDisplay read this value, so set it before setTabs so that the
        // two agree on which kind of tab view exists.
        this.tabType = type;
    }

    /**
     * 设置选中标签
     */
    public void setSelect(int tab) {
        // Selecting the index that is already selected does nothing. Without a listener the call
        // is ignored and selectedTab is not updated. With clicks disabled, the index is recorded
        // and reported, but the highlight stays where it was.
        if (tab != selectedTab) {
            if (tabListener != null) {
                this.selectedTab = tab;
                if (clickable) {
                    setTabDisplay(tab);
                    invalidate();
                }
                tabListener.onTabSelected(tab);
            }
        }
    }

    /**
     * Sets the remembered index without redrawing or notifying anyone. A later setSelect with the
     * same index is then skipped.
     */
    public void setCurrentTab(int position) {
        selectedTab = position;
    }

    /**
     * 根据选中位置显示标签
     */
    private void setTabDisplay(int tab) {
        // Any exception in this block, not only the division, is replaced by the same
        // RuntimeException.
        try {
            // 没有标签时除零抛出异常
            int w = 10 /tabTitles.size();
            for (int i = 0; i < tabTitles.size(); i++) {
                // For type 1, the chosen tab gets a colored marker and a selected title, and every
                // other tab gets a transparent marker and an unselected title. Other types only
                // toggle the activated state.
                if (i == tab) {
                    if (tabType == 1) {
                        tabViews.get(i).findViewById(R.id.v_custem_tab)
                                .setBackgroundColor(Color.parseColor("#6B98E9"));
                        tabViews.get(i).findViewById(R.id.tv_custem_tab).setSelected(true);

                    } else {
                        tabViews.get(i).setActivated(true);
                    }


                } else {
                    if (tabType == 1) {
                        tabViews.get(i).findViewById(R.id.v_custem_tab)
                                .setBackgroundColor(Color.TRANSPARENT);
                        tabViews.get(i).findViewById(R.id.tv_custem_tab).setSelected(false);
                    } else {
                        tabViews.get(i).setActivated(false);
                    }



                }
            }
        } catch (Exception ex) {
            throw new RuntimeException("没有设置标签!!!");
        }
    }

    /**
     * 设置标签列表
     */
    public void setTabs(String[] strTabs) {
        // A null or empty array throws at once. Otherwise the old titles are cleared before the
        // new ones are stored and the row is rebuilt.
        if (strTabs == null || strTabs.length == 0)
            throw new RuntimeException("tab标签数组不能为空!!!");

        tabTitles.clear();
        for (int i = 0; i < strTabs.length; i++) {
            tabTitles.put(i, strTabs[i]);
        }
        buildTabs(context);
    }

    // tab自定义点击事件
    public void setOnTabClickListener(TabSelectListener l) {
        this.tabListener = l;
    }

    public void setClickAvilable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * 切换标签接口
     *
     */
    public interface TabSelectListener {
        /**
         * setSelect calls this with the newly chosen index. When clicks are enabled, the call
         * comes after the display update.
         */
        void onTabSelected(int index);
    }
}
