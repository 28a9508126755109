/*
 * Shows a two-level picker in a popup that spans the full window width and 40% of its height: a
 * list of groups, and a list of the chosen group's sub-conditions. initDoubleListPopupWindow must
 * run before the popup is shown, because it checks the data, inflates the layout, builds both
 * adapters and sets the content view. mPreGroupIndex and mPreChildIndex hold the selection and
 * seed both adapters. Tapping a group only changes which child list is displayed. Tapping a child
 * saves the group and child pair, dismisses the popup, refreshes both highlights and reports both
 * strings to the listener.
 */
package com.melbetor.android.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenralia.pauilibrary.R;
import com.melbetor.android.library.util.UIUtil;

import java.util.List;

/**
 * 分组与子条件两级列表的条件选择弹出框
 */
@SuppressLint("NewApi")
public class ConditionPopupWindow extends PopupWindow {
    /**
     * Used for window sizing, layout inflation and the adapters' row views.
     */
    private Context context;

    /** 条件textview的内边距 */
    private int mTvConditionPadding = 30;
    /**
     * Parallel to mChildren: entry i of mChildren holds the options shown when group i is tapped.
     */
    private List<String> mGroup;
    private List<List<String>> mChildren;
    /**
     * The saved selection, 0 and 0 by default; setDefaultSeletedIndex overrides both before
     * initDoubleListPopupWindow reads them.
     */
    private int mPreGroupIndex = 0;
    private int mPreChildIndex = 0;
    private ConditionAdapter childAdapter;
    private GroupConditionAdapter groupAdapter;
    /**
     * May be null, in which case a child tap still saves and dismisses but reports nothing.
     */
    private ConditionFilterView.OnStringConditonSelectedListener mListener;
    /** 选中条件的textview的右侧标志 **/
    private Drawable mMarker;
    /** 未选中条件的颜色 */
    private int mNormalConditionColor = 0xff333333;
    /** 选中的颜色 */
    private int mSelectedConditionColor = 0xfffa5728;


    /**
     * Private, so callers cannot build the popup without a Context.
     */
    @SuppressWarnings("unused")
    private ConditionPopupWindow() {
    }

    public ConditionPopupWindow(Context context) {
        super(context);
        this.context = context;
        initSetting();
    }

    private void initSetting() {
        this.setWidth(UIUtil.getWindowWidth(context));
        // For example, a window 1920 pixels high gives a popup 768 pixels high, since the cast
        // truncates the product.
        this.setHeight((int) (UIUtil.getWindowHeight(context) * 0.4));
        this.setTouchable(true);
        this.setFocusable(true);
        this.setAnimationStyle(android.R.style.Animation_Dialog);
        this.setBackgroundDrawable(new ColorDrawable(Color.rgb(0xc4, 0xc4, 0xc4)));
    }

    /**
     * @param group
     * @param children
     *            group与children的各组合的长度应相等
     * @param listener
     * @return PopupWindow
     */
    public PopupWindow initDoubleListPopupWindow(List<String> group, List<List<String>> children, ConditionFilterView.OnStringConditonSelectedListener listener) {
        // Empty lists pass both checks, but children.get(mPreGroupIndex) further down then throws
        // IndexOutOfBoundsException.
        if (null == group || null == children) {
            throw new IllegalArgumentException(
                "group or children can not be empty!!!");
        }
        if (group.size() != children.size()) {
            throw new IllegalArgumentException(
                "group size must be equal with children size!!!");
        }
        mGroup = group;
        mChildren = children;
        mListener = listener;
        View pop_view = LayoutInflater.from(context).inflate(R.layout.lib_popwindow_double_list_filter, null);
        ListView lvGroup = (ListView) pop_view.findViewById(R.id.lv_double_list_group);
        ListView lvChild = (ListView) pop_view.findViewById(R.id.lv_double_list_child);
        // The child list starts on the default group's options; a group index outside children
        // throws here.
        childAdapter = new ConditionAdapter(context, children.get(mPreGroupIndex));
        groupAdapter = new GroupConditionAdapter(context, group);

        // This must follow the adapter's construction with its list, because setPreValueIndex
        // clamps against getCount; a child index past the list's end becomes -1, so no row is
        // marked.
        childAdapter.setPreValueIndex(mPreGroupIndex, mPreChildIndex);
        lvChild.setAdapter(childAdapter);
        lvChild.setSelection(mPreChildIndex);
        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A child tap is the only step that saves a selection: it closes the popup, moves
                // both adapters' highlight to the group currently displayed, then redraws them.
                mPreChildIndex = position;
                if(isShowing()){
                	dismiss();
                }
                // setPreValueIndex also resets the adapter's displayed group to the saved group,
                // so the marker check in getView succeeds for this row.
                childAdapter.setPreValueIndex(mPreGroupIndex, mPreChildIndex);
                groupAdapter.setPreGroupIndex(mPreGroupIndex);
                childAdapter.notifyDataSetChanged();
                groupAdapter.notifyDataSetChanged();
                if (mListener != null) {
                    // The child text comes from childAdapter, which holds the list of the group
                    // displayed at the moment of the tap.
                    mListener.onConditionSelected(mGroup.get(mPreGroupIndex), (String) childAdapter.getItem(position));
                }
            }
        });
        groupAdapter.setPreGroupIndex(mPreGroupIndex);
        lvGroup.setAdapter(groupAdapter);
        lvGroup.setSelection(mPreGroupIndex);
        lvGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A group tap records the index and swaps the child list, but leaves the adapters'
                // highlight alone. For example, with group 1 child 2 saved, tapping group 0 shows
                // its children with no marker, and tapping group 1 again brings back the marker on
                // row 2.
                mPreGroupIndex = position;
                groupAdapter.setCurrGroupIndex(position);
                childAdapter.setConditions(position,mChildren.get(position));
            }
        });
        
        this.setContentView(pop_view);

        return this;
    }
    /**
     * 设置默认选中条件
     * @param preGroupIndex
     * @param preChildIndex
     */
    public void setDefaultSeletedIndex(int preGroupIndex, int preChildIndex){
        // No range check happens here, and the values only reach the lists on the next
        // initDoubleListPopupWindow call.
        mPreGroupIndex = preGroupIndex;
        mPreChildIndex = preChildIndex;
    }
    /**
     * 设置选中条件右侧的标志
     * @param marker
     */
    public void setSelectedConditonMarker(Drawable marker){
        // Read in ConditionAdapter.getView each time a row is bound; a null marker shows no
        // drawable.
        mMarker = marker;
    }

    /**
     * Colours the saved group's text orange and gives the displayed group a white background. Both
     * indices start at 0.
     */
    class GroupConditionAdapter extends BaseAdapter {

        private Context context;
        private List<String> groupConditions;
        private int preGroupIndex = 0;
        private int currGroupIndex = preGroupIndex;

        public GroupConditionAdapter(Context context) {
            this(context, null);
        }

        public GroupConditionAdapter(Context context, List<String> groupConditions) {
            this.context = context;
            this.groupConditions = groupConditions;
        }

        private TextView getViewItem() {
            TextView view = new TextView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            view.setTextSize(18);
            view.setGravity(Gravity.CENTER_VERTICAL);
            // Left padding is twice the top and bottom padding, 60 against 30 with the default
            // value.
            view.setPadding(mTvConditionPadding * 2, mTvConditionPadding, 0, mTvConditionPadding);
            return view;
        }

        @Override
        public int getCount() {
            // A null list shows as zero rows.
            return groupConditions == null ? 0 : groupConditions.size();
        }

        @Override
        public Object getItem(int position) {
            return groupConditions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // All rows share id 0, so ids cannot tell rows apart.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tvView = null;
            // Recycled rows are reused as TextViews, so every branch below must set both colour
            // and background to overwrite the previous row's state.
            if (convertView == null) {
                convertView = tvView = getViewItem();
            } else {
                tvView = (TextView) convertView;
            }
            tvView.setText(groupConditions.get(position));
            if(preGroupIndex == position){
                ((TextView) convertView).setTextColor(context.getResources().getColorStateList(R.color.default_orange_color));
            }else{
                ((TextView) convertView).setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
            }
            if(currGroupIndex == position){
                tvView.setBackgroundResource(R.color.white);
            }else{
                tvView.setBackgroundResource(R.color.filter_tv_normal_color);
            }
            return convertView;
        }

        /**
         * Notifies at once, unlike setPreGroupIndex, whose callers must call notifyDataSetChanged
         * themselves.
         */
        public void setCurrGroupIndex(int currGroupIndex) {
            this.currGroupIndex = currGroupIndex;
            notifyDataSetChanged();
        }

        public void setPreGroupIndex(int preGroupIndex) {
            this.preGroupIndex = preGroupIndex;
            // Setting the saved group also moves the displayed group onto it.
            this.currGroupIndex = preGroupIndex;
        }
    }

    /**
     * Holds the displayed group's child options and marks the saved child with
     * mSelectedConditionColor and mMarker.
     */
    class ConditionAdapter extends BaseAdapter {

        private Context context;
        private List<String> conditions;
        private int preValueIndex = 0;
        private int preGroupIndex = 0;
        private int currGroupIndex = preGroupIndex;

        public ConditionAdapter(Context context) {
            this(context, null);
        }

        public ConditionAdapter(Context context, List<String> conditions) {
            this.context = context;
            this.conditions = conditions;
        }

        private TextView getViewItem() {
            TextView view = new TextView(context);
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            view.setTextSize(18);
            view.setGravity(Gravity.CENTER_VERTICAL);
            view.setPadding(mTvConditionPadding * 2, mTvConditionPadding, 0, mTvConditionPadding);
            view.setBackgroundResource(R.drawable.lib_selector_filter_condition_text);
            return view;
        }

        @Override
        public int getCount() {
            return conditions == null ? 0 : conditions.size();
        }

        @Override
        public Object getItem(int position) {
            return conditions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tvView = null;
            if (convertView == null) {
                convertView = tvView = getViewItem();
            } else {
                tvView = (TextView) convertView;
            }
            tvView.setText(conditions.get(position));
            // A row is marked only while the displayed group is the saved group and its position
            // equals preValueIndex; a preValueIndex of -1 matches no row.
            if (preGroupIndex == currGroupIndex && preValueIndex == position) {
                ((TextView) convertView).setTextColor(mSelectedConditionColor);
                tvView.setCompoundDrawablesWithIntrinsicBounds(null, null, mMarker, null);
            } else {
                ((TextView) convertView).setTextColor(mNormalConditionColor);
                tvView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            return convertView;
        }

        /**
         * Records which group the new list belongs to, so getView can tell whether the saved child
         * is visible.
         */
        public void setConditions(int currGroupIndex, List<String> conditions) {
            this.currGroupIndex = currGroupIndex;
            this.setConditions(conditions);
        }

        public void setConditions(List<String> conditions) {
            this.conditions = conditions;
            notifyDataSetChanged();
        }

        public void setPreValueIndex(int preValueIndex) {
            int count = getCount();
            // With 5 conditions, an index of 5 becomes -1 and 2 stays 2. A negative index is kept
            // unchanged and matches no row.
            if (count == 0 || preValueIndex >= count) {
                this.preValueIndex = -1;
            } else {
                this.preValueIndex = preValueIndex;
            }
        }

        /**
         * The child index is clamped against the list the adapter holds at the moment of the call.
         */
        public void setPreValueIndex(int preGroupIndex, int preValueIndex) {
            setPreValueIndex(preValueIndex);
            this.preGroupIndex = preGroupIndex;
            this.currGroupIndex = preGroupIndex;
        }
    }

}
