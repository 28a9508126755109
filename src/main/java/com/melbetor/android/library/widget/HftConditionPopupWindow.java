/*
 * Builds a popup as wide as the screen and 70% as tall, with a group list beside a list of one
 * group's conditions. The caller may first set default indices and a marker, and must then call
 * initDoubleListPopupWindow to create the view and adapters. A group click changes only the
 * browsed group. A condition click commits group and item, closes the popup, redraws both lists
 * and reports the pair to the listener. The nested adapters draw rows using the outer padding,
 * colors and marker.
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
 * 条件选择弹窗
 */
public class HftConditionPopupWindow extends PopupWindow {

    private Context context;
    /**
     * Stored in dp at first; the constructor turns it into pixels before any row is built.
     */
    private int mTvConditionPadding = 15; //设置条件文本padding, 默认为15dp 注意下边的单位转换
    private OnPopConditionSelectedListener listener;
    private List<HftConditionFilterView.GroupCondition> conditions;
    private Drawable mMarker;
    /**
     * Browsed group and last committed child, read by initDoubleListPopupWindow to choose the
     * initial list and highlight, so set defaults before calling it.
     */
    private int mPreGroupIndex = 0;
    private int mPreChildIndex = 0;
    /**
     * ARGB text colors for normal rows and the committed row.
     */
    private int mNormalConditionColor = 0xff333333;
    private int mSelectedConditionColor = 0xfffa5728;
    private ConditionAdapter childAdapter;
    private GroupConditionAdapter groupAdapter;
    public HftConditionPopupWindow(Context context) {
        super(context);
        this.context = context;
        initSetting();
        mTvConditionPadding = UIUtil.dip2px(context, mTvConditionPadding);
    }

    private void initSetting() {
        setWidth(UIUtil.getWindowWidth(this.context));
        // Height is 0.7 of the window height, cut to an int.
        setHeight((int) (UIUtil.getWindowHeight(this.context)*0.7));
        setTouchable(true);
        setFocusable(true);
        setAnimationStyle(android.R.style.Animation_Dialog);
        setBackgroundDrawable(new ColorDrawable(Color.rgb(196, 196, 196)));

    }
    /**
     * The list must be non-null and non-empty, with mPreGroupIndex a valid index, or get throws.
     * Every call makes a fresh view and fresh adapters. It returns this for chaining.
     */
    public HftConditionPopupWindow initDoubleListPopupWindow(List<HftConditionFilterView.GroupCondition> conditions, final OnPopConditionSelectedListener listener){
        this.conditions = conditions;
        this.listener = listener;
        View popupWindow_view = LayoutInflater.from(this.context).inflate(R.layout.lib_popwindow_double_list_filter, null);
        ListView lvGroups = (ListView)popupWindow_view.findViewById(R.id.lv_double_list_group);
        ListView lvChilds = (ListView)popupWindow_view.findViewById(R.id.lv_double_list_child);
        // The child list opens on the default group's items.
        childAdapter = new ConditionAdapter(this.context, this.conditions.get(mPreGroupIndex).getChildren());
        groupAdapter = new GroupConditionAdapter(this.context, this.conditions);
        // This is placed after the adapter gets its list because the index is checked against that
        // list's size: a default of 5 with 3 items leaves nothing marked.
        childAdapter.setPreValueIndex(mPreGroupIndex, mPreChildIndex);
        lvChilds.setAdapter(childAdapter);
        lvChilds.setSelection(mPreChildIndex);
        lvChilds.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read first, from whichever group's list is on screen.
                HftConditionFilterView.ConditionItem condition = (HftConditionFilterView.ConditionItem)childAdapter.getItem(position);
                mPreChildIndex = position;
                // Closing comes first, but the refresh still runs so the state is right when the
                // popup is shown again.
                if (isShowing()) dismiss();
                // Makes the browsed group and clicked position the committed pair, and resets the
                // shown group to match, so this row gets the marker.
                childAdapter.setPreValueIndex(mPreGroupIndex, mPreChildIndex);
                groupAdapter.setPreGroupIndex(mPreGroupIndex);
                childAdapter.notifyDataSetChanged();
                groupAdapter.notifyDataSetChanged();
                // mPreGroupIndex was set by the latest group click, so the reported group is the
                // one whose list was clicked.
                if (null != HftConditionPopupWindow.this.listener) HftConditionPopupWindow.this.listener.onConditionSelected(HftConditionPopupWindow.this.conditions.get(mPreGroupIndex), condition); //回调事件
            }
        });
        groupAdapter.setPreGroupIndex(mPreGroupIndex);
        lvGroups.setAdapter(groupAdapter);
        lvGroups.setSelection(mPreGroupIndex);
        lvGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the outer field and the browsed group change; the committed highlight
                // remains until a condition is chosen.
                mPreGroupIndex = position;
                groupAdapter.setCurrGroupIndex(position);
                // The shown group now differs from the committed one unless that group is picked,
                // so no row carries the marker.
                childAdapter.setConditions(position,
                        HftConditionPopupWindow.this.conditions.get(position).getChildren());
            }
        });
        setContentView(popupWindow_view);
        return this;
    }

    /**
     * 设置默认选择的索引
     * @param groupIndex 组索引
     * @param childIndex 子项索引
     */
    public void setDefaultSeletedIndex(int groupIndex, int childIndex) {
        // The values are not validated; they are used only by the next initDoubleListPopupWindow.
        mPreGroupIndex = groupIndex;
        mPreChildIndex = childIndex;
    }

    /**
     * 设置条件被选择的标记
     * @param drawable 标记图片
     */
    public void setSelectedConditonMarker(Drawable drawable) {
        // With null, committed rows change color but show no drawable.
        this.mMarker = drawable;
    }

    /**
     * Shows the conditions of one group and marks a row only if that group is the committed one
     * and the row sits at preValueIndex.
     */
    class ConditionAdapter extends BaseAdapter {

        private Context context;
        private List<HftConditionFilterView.ConditionItem> conditions;
        private int preValueIndex = 0;
        private int preGroupIndex = 0;
        private int currGroupIndex = preGroupIndex;

        public ConditionAdapter(Context context) {
            this(context, null);
        }

        public ConditionAdapter(Context context, List<HftConditionFilterView.ConditionItem> conditions) {
            this.context = context;
            this.conditions = conditions;
        }

        /**
         * Rows get double left padding and a selector background for touch feedback.
         */
        private TextView getViewItem() {
            TextView viewItem = new TextView(this.context);
            viewItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewItem.setTextSize(18);
            viewItem.setGravity(Gravity.CENTER_VERTICAL);
            viewItem.setPadding(2*mTvConditionPadding,
                    mTvConditionPadding, mTvConditionPadding, mTvConditionPadding);
            viewItem.setBackgroundResource(R.drawable.lib_selector_filter_condition_text);
            return viewItem;
        }

        @Override
        public int getCount() {
            return null == this.conditions ? 0 : this.conditions.size();
        }

        @Override
        public Object getItem(int position) {
            return this.conditions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are all 0, so any lookup must go by position.
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Both the text color and the drawable are reset on each branch, so reused views do
            // not carry an old marker.
            TextView viewItem = (TextView) (null == convertView ? getViewItem() : convertView);
            HftConditionFilterView.ConditionItem condition = this.conditions.get(position);
            viewItem.setText(condition.getValue());
            if (this.preGroupIndex == this.currGroupIndex
                    && this.preValueIndex == position) {
                viewItem.setTextColor(mSelectedConditionColor);
                viewItem.setCompoundDrawablesWithIntrinsicBounds(null, null, mMarker,
                        null);
            } else {
                viewItem.setTextColor(mNormalConditionColor);
                viewItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            return viewItem;
        }

        /**
         * Changes only the displayed group and list, then redraws; the committed indices stay as
         * they are.
         */
        public void setConditions(int currGroupIndex, List<HftConditionFilterView.ConditionItem> conditions) {
            this.currGroupIndex = currGroupIndex;
            setConditions(conditions);
        }

        public void setConditions(List<HftConditionFilterView.ConditionItem> conditions) {
            this.conditions = conditions;
            notifyDataSetChanged();
        }

        public void setPreValueIndex(int valueIndex) {
            int total = getCount();
            // An empty list or an index of at least the item count gives -1, which no position
            // equals; 3 items with index 3 gives -1.
            this.preValueIndex = ((total == 0) || (valueIndex >= total)) ? -1 : valueIndex;
        }

        public void setPreValueIndex(int preGroupIndex, int preValueIndex) {
            setPreValueIndex(preValueIndex);
            // The clamp above uses the current list, so that list must already be the committed
            // group's.
            this.preGroupIndex = preGroupIndex;
            this.currGroupIndex = preGroupIndex;
        }
    }

    /**
     * Orange text shows the committed group, and a white background shows the browsed group.
     */
    class GroupConditionAdapter extends BaseAdapter {

        private Context context;
        private List<HftConditionFilterView.GroupCondition> groupConditions;
        private int preGroupIndex = 0;
        private int currGroupIndex = preGroupIndex;

        public GroupConditionAdapter(Context context) {
            this(context, null);
        }

        public GroupConditionAdapter(Context context, List<HftConditionFilterView.GroupCondition> groupConditions) {
            this.context = context;
            this.groupConditions = groupConditions;
        }

        private TextView getViewItem() {
            TextView viewItem = new TextView(this.context);
            viewItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            viewItem.setTextSize(18);
            viewItem.setGravity(Gravity.CENTER_VERTICAL);
            viewItem.setPadding(2*mTvConditionPadding,
                    mTvConditionPadding, 0, mTvConditionPadding);
            return viewItem;
        }

        @Override
        public int getCount() {
            return null == this.groupConditions ? 0 : this.groupConditions.size();
        }

        @Override
        public Object getItem(int position) {
            return this.groupConditions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView viewItem = (TextView) (null == convertView ? getViewItem() : convertView);
            HftConditionFilterView.GroupCondition group = this.groupConditions.get(position);
            viewItem.setText(group.getValue());
            // The checks do not depend on each other. With group 1 committed and group 3 browsed,
            // row 1 has orange text on the normal background and row 3 has default text on white.
            if (this.preGroupIndex == position) {
                viewItem.setTextColor(context.getResources().getColorStateList(R.color.default_orange_color));
            } else {
                viewItem.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
            }
            if (this.currGroupIndex == position) {
                viewItem.setBackgroundResource(R.color.white);
            } else {
                viewItem.setBackgroundResource(R.color.filter_tv_normal_color);
            }
            return viewItem;
        }

        /**
         * Notifies immediately; setPreGroupIndex leaves notifying to its caller.
         */
        public void setCurrGroupIndex(int currGroupIndex) {
            this.currGroupIndex = currGroupIndex;
            notifyDataSetChanged();
        }

        public void setPreGroupIndex(int index) {
            this.preGroupIndex = index;
            this.currGroupIndex = index;
        }
    }

    /**
     * 条件被选择回调
     */
    public interface OnPopConditionSelectedListener {
        /**
         * 选择回调
         * @param group 选择的组
         * @param condition 选择的条件
         *      在当前组下选择为单选
         */
        public void onConditionSelected(HftConditionFilterView.GroupCondition group, HftConditionFilterView.ConditionItem condition);
    }

}
