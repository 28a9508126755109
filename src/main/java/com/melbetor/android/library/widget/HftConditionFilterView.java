/*
 * Shows a row of filter tabs, and each tab opens a popup for one filter category. addCategory
 * inflates each tab and tags its text view with a ListCategoryBuilder or GroupCategoryBuilder,
 * which holds the setup and the current pick. A tab click goes through performClick, which picks
 * the popup by builder type: one flat list, or linked group and child lists in single or
 * multi-check mode. A subway-flagged category can switch between the district and subway lists
 * held in conditions_s and conditions_sub. A completed pick updates the tab text and builder
 * state, closes the popup, and calls OnGroupConditonSelectedListener with groupId, groupValue and
 * is_subway, which are shared across popups. Style setters read at add time affect only tabs added
 * after them.
 */
package com.melbetor.android.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenralia.pauilibrary.R;
import com.melbetor.android.library.util.DevUtil;
import com.melbetor.android.library.util.IconfontUtil;
import com.melbetor.android.library.util.UIUtil;
import com.melbetor.android.library.util.icon.Icon;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细说明:筛选组件，支持上下分层筛选(二级)和单独筛选(一级)
 */
public class HftConditionFilterView extends LinearLayout {
    /**
     * Sentinel for "no choice". The builders and several checks use the literal -1000 directly, so
     * the two must stay equal.
     */
    public static final int UN_SELECTED = -1000;

    /** category类型 list**/
    private static final int TYPE_CATEGORY_LIST = 1;
    /** category类型 group分级列表*/
    private static final int TYPE_CATEGORY_DOUBLE_LIST = 2;
    /** category类型 多选分级列表*/
    private static final int TYPE_CATEGORY_MORE_CHECK_DOUBLE_LIST = 3;

    private Context context;
    /**
     * Group code and text from the last group or child click, or from a subway tab switch. They
     * are passed with every callback, including flat-list picks, so they can still hold a group
     * from an earlier double-list popup.
     */
    private int groupId;
    private String groupValue;
    private OnGroupConditonSelectedListener onGroupConditonSelectedListener;
    private OnNearbyConditionSelectedListener mNearbySelectedListener;
    /**
     * Code of the group that means "nearby" and code of the "all" item. An "all" pick shows the
     * category name on the tab instead of the item text. setSpecialConditionCode replaces both
     * defaults.
     */
    private int mNearbyConCode = -100;
    private int mAllConCode = 0;
    /**
     * Set to the window width each time showPopupWindow runs; updatePopWindow reuses it.
     */
    private int popWidth = 0;
    private Icon iconDown;
    private Icon iconUp;
    private View mShapeView;
    private View popRefView;
    /**
     * Set together with mShapeView by setPageShapeView. showPopupWindow calls into this layout
     * whenever mShapeView is non-null.
     */
    private ObstrctEventFrameLayout mObstrctLayout;
    /**
     * -1 for textSize and -2 for the two colours mean "not set". The checks compare against these
     * exact values and leave the layout's own styling in place when they match.
     */
    private int textSize = -1;
    private int textColor = -2;
    private int focuseColor = -2;
    /**
     * init sets this to three fifths of the window height, so a 1920 px window gives 1152 px.
     * setPopupWindowHeight overrides it.
     */
    private int popWindowHeight = 0;
    /**
     * Replaced by 12dp in pixels during init. Rows use it for the top and bottom padding and twice
     * it for the left padding.
     */
    private int mTvConditionPadding = 30;
    /**用户标识当前的的筛选是周边*/
    private boolean isNearby = false;
    private boolean isBackgroundTransparent = false;
    /**
     * At most one popup is tracked. It is set to null after a pick or after dismissPopupWindow,
     * and isPopWindowShowing reads it.
     */
    private PopupWindow popWindow = null;
    /**
     * Holds the position of the last group clicked in a double list. A district or subway tab
     * switch sets it back to 0.
     */
    private int currIndex =0;
    /**
     * Group lists for the subway tab (conditions_sub) and the district tab (conditions_s). Both
     * are set by addSubwayDoubleListCategory (the district list also by a subway-flagged
     * addRadioDoubleListCategory), and there is one pair per view, not per category.
     */
    private ArrayList<GroupCondition> conditions_sub =new ArrayList<>();
    private ArrayList<GroupCondition> conditions_s = new ArrayList<>();
    /**
     * is_subway is the committed tab from the last completed pick. is_temp_subway is the tab shown
     * in the open popup. It is copied into is_subway only when a pick completes, so closing the
     * popup without a pick keeps the old tab.
     */
    private boolean is_subway =false,is_temp_subway;
    /**
     * def_item is the committed group index, used to pick the group whose children show first in a
     * subway-flagged popup. def_temp_item is the group index the user moved to inside the popup,
     * and it is committed together with is_temp_subway.
     */
    private int def_item,def_temp_item;
    /**
     * Set to true when a flat list opens and to false for double lists. ConditionAdapter reads it
     * each time it builds a row, to choose that row's background selector.
     */
    private boolean isGray = false;
    /** 是否显示描述title 如当前选择区域：XXXX */
    private boolean shouldShowTitleDesc = false;
    /**
     * Reassigned to the title view of each popup as it opens, so setTitleDesc always writes into
     * the most recently built popup.
     */
    private TextView tv_titleDesc;
    public interface OnNearbyConditionSelectedListener{
        /**
         * Receives the tab's text view, the group whose code equals mNearbyConCode, and that
         * group's position in the group list.
         */
        void onSelected(View v, ConditionItem gc, int mDefGroupIndexTemp);
    }

    /**
     * Returns this so setters can be chained.
     */
    public HftConditionFilterView setOnNearbyConditionSelectedListener(OnNearbyConditionSelectedListener mNearbySelectedListener){
        this.mNearbySelectedListener = mNearbySelectedListener;
        return this;
    }


    /**
     * Replaces the caller's category name for subway-flagged categories. Lookups and restores by
     * name for such a tab must use this text.
     */
    final private String CATEGORY_NAME = "区域";

    /**
     * The code-only constructor sets full-width, wrap-content params itself. The XML constructor
     * leaves the params to the inflater.
     */
    public HftConditionFilterView(Context context){
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        init(context);
    }

    public HftConditionFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * A code and text pair. The code is compared against mAllConCode, mNearbyConCode and the
     * builders' default ids, and the text is what the lists and tab show.
     */
    public static class ConditionItem{
        private int codeId;
        private String value;

        public ConditionItem(int codeId, String value){
            this.codeId = codeId;
            this.value = value;
        }

        public int getCodeId(){
            return codeId;
        }

        public String getValue(){
            return value;
        }

        public void setCodeId(int codeId){
            this.codeId = codeId;
        }

        public void setValue(String value){
            this.value = value;
        }
    }

    /**
     * A group row with an optional child list. Several paths check children for null or empty
     * before use. A group with no children is treated as a final pick when clicked.
     */
    public static class GroupCondition extends ConditionItem{
        public GroupCondition(int codeId, String value) {
            super(codeId, value);
        }

        private ArrayList<ConditionItem> children;

        public ArrayList<ConditionItem> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<ConditionItem> children) {
            this.children = children;
        }

		/** 是否选中，用于多选列表*/
		public boolean isChecked = false;
		/**
		 * Position in children of this group's picked child. It starts at 0, meaning the first
		 * child. Resets set it back to 0, and the child click handler updates it in both single
		 * and multi-check modes.
		 */
		public int checkChildIndex = 0;

    }


    /**
     * 单列表一级视图的builder类
     */
    public static class ListCategoryBuilder{
        /**
         * The tab's text view carries this builder as its tag, so every later lookup by name or
         * click reads it back from there.
         */
        protected String mCategoryName;
        protected int mCategoryType = TYPE_CATEGORY_LIST;
        protected ArrayList<ConditionItem> mConditionList;
        /**
         * mDefIndex is the list position of the current pick, and -1000 means it is worked out
         * from mDefId or the "all" item when the popup next opens. mDefId is the code of the
         * default item, and -1000 means none.
         */
        protected int mDefIndex = -1000;
        protected int mDefId = -1000;
        /** 显示默认值 */
        protected String mDefValue;
        /** 是否保持该分类的显示类型，为false时，点击item之后，分类显示的文字会被更新为被点击item的值。
         * 为true时，该分类会一直义分类名显示，不会随着用户的选择发生改变 */
        protected boolean mIsKeepCategoryName = false;
        /** 是否由重置操作块 */
        protected boolean mIsReset = false;
        /** 地铁*/
        protected boolean isAddSubway;
        /**
         * 分类列表
         * 自动计算对应的显示高度
         */
        protected int mPopupWindowHeight;
    }

    /**
     * 双列表二级视图的builder类
     */
    public static class GroupCategoryBuilder extends ListCategoryBuilder{
        /** 双列表自己默认二级id*/
        protected int mDefGroupId;
        /** 双列表具有默认值特征*/
        protected boolean isRegion = false;

        /**
         * Becomes true after the first popup open has applied the defaults. This keeps later opens
         * from putting mDefId or mDefConsArr back over the user's picks. A reset sets it back to
         * false.
         */
        protected boolean isInit = false;

        protected ArrayList<GroupCondition> mGroupCondition;

        //***************************************多选************************************

        /** 默认值中一级菜单选定的值 */
        protected int mDefGroupIndex = -1000;

        /**
         * The group clicked in the group list, when that group has children, before a child is
         * picked. The child click copies it into mDefGroupIndex.
         */
        protected int mDefGroupIndexTemp = -1000;

        /** 选中列表*/
        protected ArrayList<String> mSelectedConsList;

        /**
         * Maps a group code to the default child code for multi-check lists. It is read on the
         * first open only and then cleared, so later opens keep the user's checks.
         */
        protected SparseIntArray mDefConsArr;

        /**
         * Used for single-pick double lists. The type is TYPE_CATEGORY_DOUBLE_LIST and isRegion is
         * on. mGroupCondition is assigned by the caller, and mSelectedConsList and mDefConsArr
         * stay null because only multi-check mode touches them.
         */
        protected GroupCategoryBuilder(){
            mCategoryType = TYPE_CATEGORY_DOUBLE_LIST;
            isRegion = true;
        }

        /**
         * Used for multi-check double lists. It creates empty group, selected-value and default
         * maps that the addCategory calls fill.
         */
        public GroupCategoryBuilder(String categoryName, boolean isKeepGroupName){
            mCategoryName = categoryName;
            mCategoryType = TYPE_CATEGORY_MORE_CHECK_DOUBLE_LIST;
            mIsKeepCategoryName = isKeepGroupName;

            mGroupCondition = new ArrayList<GroupCondition>();
            mSelectedConsList = new ArrayList<String>();
            mDefConsArr = new SparseIntArray();
        }

        public GroupCategoryBuilder addCategory(String title, ArrayList<ConditionItem> childList){
            addCategory(title, childList, -1000, "");
            return this;
        }

        /**
         * The group code is title.hashCode(), so two groups with equal titles share a code and a
         * mDefConsArr entry, and the later put wins. The child list is stored by reference.
         * mSelectedValue is recorded only when non-empty, and defChildId -1000 means no default
         * child.
         */
        public GroupCategoryBuilder addCategory(String title, ArrayList<ConditionItem> childList, int defChildId, String mSelectedValue){
            GroupCondition gc = new GroupCondition(title.hashCode(), title);
            gc.setChildren(childList);
            mGroupCondition.add(gc);
            if (! TextUtils.isEmpty(mSelectedValue)){
                mSelectedConsList.add(mSelectedValue);
            }
            mDefConsArr.put(gc.getCodeId(), defChildId);
            return this;
        }

        public boolean isCategoryEmpty(){
            // True when there are no groups. In that case showGroupListPopupWindow returns without
            // opening a popup.
            return ((null == mGroupCondition) || (0 == mGroupCondition.size()));
        }

        public void setDefGroupIndex(int defIndex){
            // Sets the group that opens first. UN_SELECTED falls back to the first group.
            mDefGroupIndex = defIndex;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            if ((null != mObstrctLayout)){
                mObstrctLayout.closeObstrctModel();
            }
        }
    };

    /**
     * Turns the 12dp padding into pixels and sets the default popup height before any tab is
     * added, so both apply to every later tab and popup.
     */
    private void init(Context context){
        this.context = context;
        mTvConditionPadding = UIUtil.dip2px(context, 12);
        popWindowHeight = 3 * UIUtil.getWindowHeight(context) / 5;
        setGravity(Gravity.CENTER_VERTICAL);
        removeAllViews();
    }

    /**
     * 添加分类，根据不同的分类类型采取不同的方式添加
     * @param category 分类
     */
    private void addCategory(ListCategoryBuilder category){
        // Weight 1 with MATCH_PARENT gives every tab an equal share of the row's width.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        RelativeLayout layout = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.lib_item_filter_category, null);
        layout.setLayoutParams(params);
        TextView tv = (TextView)layout.findViewById(R.id.filter_category_tv);
        TextView tvIic = (TextView)layout.findViewById(R.id.filter_category_ic_tv);
        if(-1 != textSize){
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        // Tab text is mDefValue when set, otherwise the category name. In nearby mode a
        // single-pick double list shows the nearby group's text instead.
        String defValue = category.mDefValue;
        if(TextUtils.isEmpty(defValue)){
            defValue = category.mCategoryName;
        }
        if (-2 != textColor) {
            tv.setTextColor(textColor);
            tvIic.setTextColor(textColor);
        }
        if (isBackgroundTransparent) {
            layout.setBackgroundColor(getResources().getColor(R.color.lib_transparent));
        }
        // Only applies when isNearby is already true at add time. The first group whose code
        // matches mNearbyConCode gives its text.
        if (isNearby && category instanceof GroupCategoryBuilder && TYPE_CATEGORY_DOUBLE_LIST == category.mCategoryType) {
            ArrayList<GroupCondition> gcs = ((GroupCategoryBuilder)category).mGroupCondition;
            if (null != gcs && 0 != gcs.size()) {
                for (GroupCondition gc : gcs) {
                    if (mNearbyConCode == gc.getCodeId()) {
                        defValue = gc.getValue();
                        break;
                    }
                }
            }
        }
        tv.setText(defValue);
        // 创建向下的箭头，设置好
        if (null != iconDown) {
            // Only iconDown is drawn, and only on tabs added after setCategoryIcon.
            IconfontUtil.setIcon(context, (TextView)layout.findViewById(R.id.filter_category_ic_tv), iconDown);
        }
        // performClick, restoreCategory, clearHistory and getCategoryBuilderByName all read the
        // builder back from this tag.
        tv.setTag(category);
        layout.setOnClickListener(onCategoryClickListener);
        // The first tab hides its split line, so dividers show only between tabs.
        if (0 == getChildCount()) {
            View vLine = layout.findViewById(R.id.split_line);
            vLine.setVisibility(View.GONE);
        }
        this.addView(layout);
    }

    /**
     * v must contain the filter_category_tv view tagged with a builder, such as a tab layout made
     * by addCategory. The builder's type picks the popup.
     */
    private void performClick(View v){
        ListCategoryBuilder category = (ListCategoryBuilder)v.findViewById(R.id.filter_category_tv).getTag();
        switch (category.mCategoryType){
            case TYPE_CATEGORY_LIST:
                showListPopupWindow(v, category);
                // isGray is set after the popup is built. Any rows the adapter built before this
                // line keep the background chosen from the previous value.
                isGray =true;
                break;
            case TYPE_CATEGORY_DOUBLE_LIST:
            case TYPE_CATEGORY_MORE_CHECK_DOUBLE_LIST:
                isGray =false;
                // The type check keeps a plain ListCategoryBuilder that carries a double-list type
                // from being cast.
                if (category instanceof GroupCategoryBuilder){
                    showGroupListPopupWindow(v, (GroupCategoryBuilder)category);
                }
                break;
            default:
                break;
        }
    }

    private OnClickListener onCategoryClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            performClick(v);
        }
    };

    public interface OnGroupConditonSelectedListener{
        /**
         * category is the category name, or in multi-check mode the group text. obj is the picked
         * item. groupId, groupValue and is_subway come from the shared fields at the moment of the
         * pick.
         */
        void onGroupConditionSelected(String category, ConditionItem obj,int groupId, String groupValue, boolean is_subway );
    }
    public HftConditionFilterView setOnGroupConditonSelectedListener(OnGroupConditonSelectedListener onGroupConditonSelectedListener){
        this.onGroupConditonSelectedListener = onGroupConditonSelectedListener;
        return this;
    }

    /**
     * 回调
     * @param gc 二级条件
     */
    private void onConditonSelected(String title, ConditionItem gc){
        // The popup is dismissed and cleared before the listener runs, so isPopWindowShowing
        // returns false inside the callback and the tab colours are already restored.
        if(null != popWindow && popWindow.isShowing()){
            popWindow.dismiss();
        }
        popWindow = null;
        if(null != onGroupConditonSelectedListener){
            onGroupConditonSelectedListener.onGroupConditionSelected(title, gc,groupId,groupValue,is_subway);
        }
    }

    /**
     * Builds a single-level popup from the double-list layout by hiding the child list and the
     * district or subway tab bar. The group list shows the items, and a click completes the pick
     * at once.
     */
    private void showListPopupWindow(final View v,final ListCategoryBuilder thisCategory){
        final View tv = v.findViewById(R.id.filter_category_tv);

        View view = LayoutInflater.from(context).inflate(R.layout.lib_hfpopwindow_double_list_filter, null);
        LinearLayout ll_title = (LinearLayout) view.findViewById(R.id.choose_title_tab);
        final TextView tab_city =(TextView)view.findViewById(R.id.text_city_zone);
        final TextView tab_subway =(TextView)view.findViewById(R.id.text_subway);
        final TextView bottom_left = (TextView)view.findViewById(R.id.view_bottom_left);
        final TextView bottom_right = (TextView)view.findViewById(R.id.view_bottom_right);

        final ListView lvGroup = (ListView)view.findViewById(R.id.lv_double_list_group);
        final ListView lvChild = (ListView)view.findViewById(R.id.lv_double_list_child);

        lvGroup.setVisibility(View.VISIBLE);
        lvChild.setVisibility(View.GONE);
        ll_title.setVisibility(View.GONE);
        tv_titleDesc = (TextView)view.findViewById(R.id.choose_title_dec);
        if (shouldShowTitleDesc) {
            tv_titleDesc.setVisibility(View.VISIBLE);
        }

        lvGroup.setDividerHeight(UIUtil.dip2px(getContext(), 0.5f));

        // The adapter copies the items, but the click handler reads the builder's own list by
        // position, so both must stay the same length.
        final ArrayList<ConditionItem> conditions = thisCategory.mConditionList;
        final ConditionAdapter adapter = new ConditionAdapter(context, conditions);

        // A pending reset clears the chosen index, so the next branch picks the default id or the "all" item again.
        if (thisCategory.mIsReset){
            thisCategory.mDefIndex = -1000;
            thisCategory.mIsReset = false;
        }

        //若defIndex 小于0 则进行defId的默认值处理，否则按照选择处理
        if (-1000 == thisCategory.mDefIndex && null != conditions){
            int size = conditions.size();
            boolean hasDefId = (-1000 != thisCategory.mDefId);
            int tempIndex = -1000;
            for (int i = 0; i < size; i ++){
                int id = conditions.get(i).getCodeId();
                if (mAllConCode == id){
                    thisCategory.mDefIndex = i;
                }
                tempIndex = (hasDefId && thisCategory.mDefId == id) ? i :tempIndex;
            }
            if (hasDefId && -1000 != tempIndex){
                thisCategory.mDefIndex = tempIndex;
            }
        }
        // The highlighted row is the current pick. ConditionAdapter's preGroupIndex and
        // currGroupIndex are both 0 here, so only the value index decides it.
        adapter.setPreValueIndex(thisCategory.mDefIndex);
        lvGroup.setAdapter(adapter);
        lvGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Unless the category keeps its name, the tab shows the picked text, or the category
            // name for the "all" item. mDefIndex then marks this row for the next open.
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ConditionItem gc = conditions.get(position);
                if (! thisCategory.mIsKeepCategoryName){
                    if (mAllConCode == gc.getCodeId()){
                        ((TextView)tv).setText(thisCategory.mCategoryName);
                    }else{
                        ((TextView)tv).setText(gc.getValue());
                    }
                }
                thisCategory.mDefIndex = position;
                onConditonSelected(thisCategory.mCategoryName, conditions.get(position));
            }
        });

        // 设置popwindow默认高度
        thisCategory.mPopupWindowHeight = UIUtil.getListViewMesureHeight(lvGroup);
        if (shouldShowTitleDesc) {
            setTitleDesc(thisCategory.mCategoryName,
                    thisCategory.mDefIndex < 0 ? "不限" : conditions.get(thisCategory.mDefIndex).getValue(), "");
        }

        showPopupWindow(v, view);
    }

    private void setTitleDesc(String title, String val1, String val2) {
        // Joins the fixed prefix, the category name and both values with no separator between val1
        // and val2.
        tv_titleDesc.setText("当前选择" + title + "： " + val1 + val2);
    }

    /**init SubAda & sAda*/
    private void initSubAndSApdater(GroupConditionAdapter groupAdapter, ConditionAdapter conditionAdapter,
                                    GroupCategoryBuilder category, ListView lvGroup, ListView lvChild) {
        // Sets every highlight to UN_SELECTED and scrolls both lists to the top. No group
        // background or orange row carries over when the other district or subway list loads. The
        // category argument is not read.
        currIndex =0;
        groupAdapter.setPreGroupIndex(UN_SELECTED);
        conditionAdapter.setPreValueIndex(UN_SELECTED, UN_SELECTED);
        lvGroup.setSelection(0);
        lvChild.setSelection(0);
    }

    /**
     * Null or empty list shows the category name. Otherwise values are joined with "|", so ["A",
     * "B"] becomes "A|B".
     */
    private void showMoreCheckCategory(TextView tv, String categoryName, ArrayList<String> selectedItemList) {
        if (null == selectedItemList || 0 == selectedItemList.size()) {
            tv.setText(categoryName);
        }else{
            String val = "";
            int index = 0;
            for (String l : selectedItemList) {
                val += (0 == index ++) ? "" : "|";
                val += l;
            }
            tv.setText(val);
        }
    }

    /**
     * Opens a two-level popup. It first works out the group index dindex and the child index
     * cdindex from saved state, a pending reset, nearby mode and one-time defaults. It then builds
     * both adapters, wires the district and subway tabs and the two lists, sizes the popup and
     * shows it.
     */
    private void showGroupListPopupWindow(View v,final GroupCategoryBuilder category){
        final View tv = v.findViewById(R.id.filter_category_tv);

        View view = LayoutInflater.from(context).inflate(R.layout.lib_hfpopwindow_double_list_filter, null);
        LinearLayout ll_title = (LinearLayout) view.findViewById(R.id.choose_title_tab);

        final TextView tab_city =(TextView)view.findViewById(R.id.text_city_zone);
        final TextView tab_subway =(TextView)view.findViewById(R.id.text_subway);
        final TextView bottom_left = (TextView)view.findViewById(R.id.view_bottom_left);
        final TextView bottom_right = (TextView)view.findViewById(R.id.view_bottom_right);
        tv_titleDesc = (TextView)view.findViewById(R.id.choose_title_dec);

        if (shouldShowTitleDesc) {
            tv_titleDesc.setVisibility(View.VISIBLE);
        }

        if (category.isAddSubway){
            ll_title.setVisibility(View.VISIBLE);
        }else{
            ll_title.setVisibility(View.GONE);
        }

        final ListView lvGroup = (ListView)view.findViewById(R.id.lv_double_list_group);
        final ListView lvChild = (ListView)view.findViewById(R.id.lv_double_list_child);


        final ArrayList<GroupCondition> conditions = category.mGroupCondition;
        // With no groups the method returns before any state changes, and no popup opens.
        if (null == conditions || 0 == conditions.size()) {
            return;
        }
        // A reset clears every group's multi-check state and goes back to the first group. isInit
        // is cleared, so the lookups below apply mDefId again.
        if (category.mIsReset) {
            for(GroupCondition gc : conditions){
                gc.checkChildIndex = 0;
                gc.isChecked = false;
            }
            category.mDefGroupIndex= UN_SELECTED;
            category.mDefIndex= 0;
            category.isInit = false;
            category.mIsReset = false;
            if (null != category.mSelectedConsList) {
                category.mSelectedConsList.clear();
            }
        }
        boolean isMultiCheck = (TYPE_CATEGORY_MORE_CHECK_DOUBLE_LIST == category.mCategoryType);
        // UN_SELECTED falls back to the first group. In multi-check mode cdindex is that group's
        // own checked child. In single mode it is the shared mDefIndex.
        int dindex = (UN_SELECTED == category.mDefGroupIndex) ? 0 : category.mDefGroupIndex;
        // 多选时取该组自己的选中项，单选时取统一的默认项
        int cdindex = isMultiCheck ? conditions.get(dindex).checkChildIndex : category.mDefIndex;
        // In nearby mode a region builder opens on the first group whose code is mNearbyConCode,
        // if there is one. cdindex is not recomputed for that group.
        if (isNearby && category.isRegion) {
            int size = conditions.size();
            int tempIdx = UN_SELECTED;
            for (int i = 0; i < size; i++) {
                if (mNearbyConCode == conditions.get(i).getCodeId()) {
                    tempIdx = i;
                    break;
                }
            }
            dindex = UN_SELECTED != tempIdx ? tempIdx : dindex;
        }
        //初始化默认值
        if (isMultiCheck) {    //处理多级下，id值，默认状态
            // Runs once, while mDefConsArr is non-empty. Each group with a default child code is
            // checked, and checkChildIndex points at the matching child.
            if (!category.isInit && 0 != category.mDefConsArr.size()) {
                int size = conditions.size();
                for (int i = 0; i < size; i++) {
                    GroupCondition gc = conditions.get(i);
                    // SparseIntArray.get returns 0 for a missing key, not UN_SELECTED. Every group
                    // added through GroupCategoryBuilder.addCategory has an entry.
                    int dcid = category.mDefConsArr.get(gc.getCodeId());
                    if (UN_SELECTED != dcid) {
                        gc.isChecked = true;
                        ArrayList<ConditionItem> cs = gc.getChildren();
                        if (null != cs && 0 != cs.size()) {
                            int cindex = UN_SELECTED;
                            int cclen = cs.size();
                            for (int j = 0; j < cclen; j++) {
                                if (cs.get(j).codeId == dcid) {
                                    cindex = j;
                                    break;
                                }
                            }
                            // When no child has the default code, the group is left unchecked and
                            // its checkChildIndex is unchanged.
                            if (UN_SELECTED == cindex) {
                                gc.isChecked = false;
                            } else {
                                gc.checkChildIndex = cindex;
                            }
                        }
                    }
                }
                category.mDefConsArr.clear();
                // Recomputed because the defaults may have changed the opening group's checked
                // child.
                cdindex = conditions.get(dindex).checkChildIndex;
            }
        } else {
            // mDefId can be a group code, which gives that group with child 0, or a child code.
            // For example, mDefId 12 with group 0 holding child codes [11, 12] gives dindex 0 and
            // cdindex 1. A group-code match ends the search. A child match ends only that group's
            // scan, so a later group with a matching code or child replaces it.
            if (!category.isInit && UN_SELECTED != category.mDefId) {
                int size = conditions.size();
                for (int i = 0; i < size; i++) {
                    GroupCondition gc = conditions.get(i);
                    if (gc.getCodeId() == category.mDefId) {
                        dindex = category.mDefGroupIndex = i;
                        cdindex = category.mDefIndex = 0;
                        break;
                    }
                    ArrayList<ConditionItem> cs = gc.getChildren();
                    if (null == cs || 0 == cs.size()) {
                        continue;
                    }
                    int cclen = cs.size();
                    for (int j = 0; j < cclen; j++) {
                        if (cs.get(j).codeId == category.mDefId) {
                            dindex = category.mDefGroupIndex = i;
                            cdindex = category.mDefIndex = j;
                            break;
                        }
                    }
                }
            }
        }

        // Marks the defaults as applied until the next reset.
        category.isInit = true;

        // set adapter
        final GroupConditionAdapter groupAdapter = new GroupConditionAdapter(context, conditions);
        // A group without children gives the child list an empty adapter instead of a null list.
        ArrayList<ConditionItem> defChildren = conditions.get(dindex).getChildren();
        final ConditionAdapter conditionAdapter = new ConditionAdapter(context,
                null != defChildren ? defChildren : new ArrayList<ConditionItem>());
        // Shows the committed tab's groups and children. def_item still holds the previous open's
        // group index here, or 0 on the first open, because it is set to dindex only below.
        if (category.isAddSubway){
            if(!is_subway){
                groupAdapter.nofityData(conditions_s);
                conditionAdapter.nofityData(conditions_s.get(def_item).getChildren());
                tab_city.setSelected(true);
                tab_subway.setSelected(false);
                bottom_left.setVisibility(View.VISIBLE);
                bottom_right.setVisibility(View.GONE);
            }else{
                groupAdapter.nofityData(conditions_sub);
                conditionAdapter.nofityData(conditions_sub.get(def_item).getChildren());
                tab_city.setSelected(false);
                tab_subway.setSelected(true);
                bottom_left.setVisibility(View.GONE);
                bottom_right.setVisibility(View.VISIBLE);
            }
            // The popup starts on the committed tab. A tab switch changes only is_temp_subway
            // until a pick completes.
            is_temp_subway = is_subway;
        }

        def_item = dindex;

        tab_subway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab_city.setSelected(false);
                tab_subway.setSelected(true);
                bottom_left.setVisibility(View.GONE);
                bottom_right.setVisibility(View.VISIBLE);

                // Clearing runs before the new data loads, so no highlight from the other tab
                // carries over. groupId is reset to the first line when there is one.
                initSubAndSApdater(groupAdapter, conditionAdapter, category, lvGroup, lvChild);

                groupAdapter.nofityData(conditions_sub);
                // The popup now points at the first subway group. groupId follows it, but
                // groupValue keeps its earlier value.
                def_temp_item = 0;
                groupAdapter.setCurrGroupIndex(def_temp_item);
                if(null != conditions_sub && conditions_sub.size()>0){
                    groupId=conditions_sub.get(0).getCodeId();
                    conditionAdapter.nofityData(conditions_sub.get(0).getChildren());
                }
                // Only marks the shown tab. is_subway changes when a pick completes.
                is_temp_subway = true;
            }
        });

        // Same reset as the subway tab. Here groupId and groupValue are left unchanged.
        tab_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tab_city.setSelected(true);
                tab_subway.setSelected(false);
                bottom_left.setVisibility(View.VISIBLE);
                bottom_right.setVisibility(View.GONE);

                initSubAndSApdater(groupAdapter, conditionAdapter, category, lvGroup, lvChild);
                groupAdapter.nofityData(conditions_s);
                def_temp_item = 0;
                groupAdapter.setCurrGroupIndex(def_temp_item);

                if(null != conditions_s && conditions_s.size()>0){
                    conditionAdapter.nofityData(conditions_s.get(0).getChildren());
                }
                is_temp_subway = false;
            }
        });

        // In single mode preGroupIndex decides which group text is orange. In multi-check mode
        // each group's isChecked decides.
        groupAdapter.setPreGroupIndex(dindex);
        groupAdapter.setIsMultiChech(isMultiCheck);
        lvGroup.setAdapter(groupAdapter);
        lvGroup.setSelection(dindex);
        lvGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click on the group already shown does nothing. A click on another group either
                // loads its children or, if it has none, completes the pick at once.
                if(position != groupAdapter.getCurrGroupIndex()){
                    final GroupCondition gc = (GroupCondition)groupAdapter.getItem(position);
                    currIndex = position;
                    def_temp_item = position;
                    groupId = gc.getCodeId();
                    groupValue = gc.getValue();
                    groupAdapter.setCurrGroupIndex(position);
                    ArrayList<ConditionItem> children = gc.getChildren();
                    if (null != children && 0 != children.size()) {
                        // setConditions moves currGroupIndex to this group. In single mode the
                        // child highlight then shows only if this is the group the current pick
                        // belongs to. Multi-check resets both group indexes to this group, so its
                        // own checked child is highlighted.
                        conditionAdapter.setConditions(position, gc.getChildren());
                        if (isMultiCheck) {
                            conditionAdapter.setPreValueIndex(position, gc.checkChildIndex);
                        } else {
                            conditionAdapter.setPreValueIndex(category.mDefIndex);
                        }
                        category.mDefGroupIndexTemp = position;
                        updatePopWindow(lvGroup, lvChild);
                    } else {
                        def_item =  def_temp_item;
                        is_subway = is_temp_subway;
                        if (mNearbyConCode == gc.getCodeId()) {
                            if(null != mNearbySelectedListener) {
                                mNearbySelectedListener.onSelected(tv, gc, position);
                            }
                        } else {
                            category.mDefGroupIndex = position;
                            ((TextView)tv).setText((mAllConCode == gc.getCodeId()) ? category.mCategoryName : gc.getValue());
                            onConditonSelected(category.mCategoryName, gc);
                        }
                    }
                    // For region builders, isNearby tracks whether the last clicked group was the
                    // nearby one. This affects the default group on the next open.
                    if(category.isRegion) {
                        isNearby = gc.getCodeId() == mNearbyConCode;
                    }
                } else{
                    return;
                }
            }
        });
        // Binds the child list's highlight to the opening group, so the picked child is orange
        // only while that group is shown.
        conditionAdapter.setPreValueIndex(dindex, cdindex);
        lvChild.setAdapter(conditionAdapter);
        lvChild.setSelection(cdindex);


        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int childPosition, long id) {
                try{
                    GroupCondition gc;
                    // The shown tab decides which list the current group index points into.
                    // conditions is the builder's list, which the subway-flagged builder shares
                    // with conditions_s.
                    if (is_temp_subway){
                        gc = conditions_sub.get(groupAdapter.getCurrGroupIndex());
                    }else{
                        gc = conditions.get(groupAdapter.getCurrGroupIndex());
                    }
                    final ConditionItem item = (ConditionItem) conditionAdapter.getItem(childPosition);
                    // In multi-check mode the group's previous value is removed from the selected
                    // list before the new one is added, so each group has at most one entry. For
                    // example, picking B after A in one group leaves [B].
                    ConditionItem itemBefore = (ConditionItem) conditionAdapter.getItem(gc.checkChildIndex);
                    if (null != itemBefore && isMultiCheck) {
                        category.mSelectedConsList.remove(itemBefore.value);
                    }
                    gc.checkChildIndex = childPosition;
                    category.mDefGroupIndex = category.mDefGroupIndexTemp;
                    // Picking the "all" child unchecks the group and adds nothing, so the group's
                    // earlier value stays removed from the list.
                    if (isMultiCheck) {
                        boolean isClickFirstItem = mAllConCode == item.getCodeId();
                        gc.isChecked = !isClickFirstItem;
                        if (! isClickFirstItem) {
                            category.mSelectedConsList.add(item.value);
                        }
                    } else {
                        category.mDefIndex = childPosition;
                    }
                    //更新显示分类逻辑
                    if (!category.mIsKeepCategoryName) {
                        if (isMultiCheck) {
                            showMoreCheckCategory((TextView)tv,
                                    category.mCategoryName, category.mSelectedConsList);
                        } else {
                            ((TextView)tv).setText((mAllConCode == item.codeId || gc.getCodeId() == item.getCodeId())
                                    ? gc.getValue() : item.value);
                        }
                    }
                    groupId = gc.getCodeId();
                    // Overrides the temp value copied earlier with the group currently shown. The
                    // committed tab and group index are then taken from the popup.
                    category.mDefGroupIndex = groupAdapter.getCurrGroupIndex();
                    is_subway = is_temp_subway;
                    def_item = def_temp_item;
                    onConditonSelected((isMultiCheck) ? gc.getValue() : category.mCategoryName, item);
                }catch(Exception e){
                    DevUtil.e("shaixuan--------------",e.getMessage());
                }
            }
        });

        // The taller of the two measured lists is stored. For example, a child list of 900 px and
        // a group list of 600 px gives 900.
        int childListViewHeight = UIUtil.getListViewMesureHeight(lvChild);
        int parentListViewHeight = UIUtil.getListViewMesureHeight(lvGroup);

        // 获取嵌套listview的若干项最大高度作为组件的最大高度绘制popwindow
        category.mPopupWindowHeight = (childListViewHeight >= parentListViewHeight) ?
                childListViewHeight : parentListViewHeight;

        // 设置多选选择后显示的分类描述
        if (shouldShowTitleDesc) {
            // The child text is added only when cdindex is a valid position in the opening group's
            // children. Otherwise only the group text follows the title.
            ArrayList<ConditionItem> descChildren = conditions.get(dindex).getChildren();
            String childDesc = (null != descChildren && cdindex >= 0 && cdindex < descChildren.size())
                    ? descChildren.get(cdindex).getValue() : "";
            setTitleDesc(category.mCategoryName, conditions.get(dindex).getValue(), childDesc);
        }

        showPopupWindow(v, view);
    }

    /**
     * 显示popWindow
     * @param v
     * @param contentView
     */
    private void showPopupWindow(final View v, final View contentView){
        if (null != mShapeView) {
            mShapeView.setVisibility(View.VISIBLE);
            mObstrctLayout.openObstrctModel();
        }

        if (isBackgroundTransparent) {
            v.setBackgroundColor(getResources().getColor(R.color.lib_transparent));
        }

        if (-2 != focuseColor) {
            ((TextView)v.findViewById(R.id.filter_category_ic_tv)).setTextColor(focuseColor);
            ((TextView)v.findViewById(R.id.filter_category_tv)).setTextColor(focuseColor);
        }

        // 获取窗口宽度
        popWidth = UIUtil.getWindowWidth(context);
        // A new window is made on every open and replaces the previous popWindow reference.
        popWindow = new PopupWindow(contentView, popWidth, popWindowHeight);
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        // Focusable with outside touches allowed and a background drawable, so a tap outside the
        // window closes it and runs the dismiss listener.
        popWindow.setFocusable(true);
        popWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                if (null != v) {
                    if(isBackgroundTransparent) {
                        v.setBackgroundColor(getResources().getColor(R.color.lib_transparent));
                    }
                    TextView icon = (TextView)v.findViewById(R.id.filter_category_tv);
                    TextView tv = (TextView) v.findViewById(R.id.filter_category_ic_tv);
                    // Puts textColor back when set. Otherwise it uses the colour read from the
                    // selector resource.
                    if (-2 != textColor) {
                        icon.setTextColor(textColor);
                        tv.setTextColor(textColor);
                    } else {
                        icon.setTextColor(getResources().getColor(R.color.lib_conditionfilter_textcolor_selector));
                        tv.setTextColor(getResources().getColor(R.color.lib_conditionfilter_textcolor_selector));
                    }
                    if (null != mShapeView) {
                        mShapeView.setVisibility(View.GONE);
                        mHandler.sendEmptyMessageDelayed(1, 200);
                    }
                }
            }
        });

        // 以该控件作为参考控件向下展开popwindow
        if (null != popRefView) {
            // Drops down under popRefView when set, otherwise under the tab, 1 px lower.
            popWindow.showAsDropDown(popRefView, 0, 1);
        } else {
            popWindow.showAsDropDown(v, 0, 1);
        }
    }

    private void updatePopWindow(ListView lvGroup, ListView lvChild){
        if(null != popWindow){
            // Reapplies the stored width and height to the open window. Both list arguments are
            // not read.
            popWindow.update(popWidth, popWindowHeight);
        }
    }

    /**
     * 恢复某一个筛选分类列表到初始状态
     * @param categoryName 该列表标题
     * @param defId 该列表值
     */
    public void restoreListCategory(String categoryName, int defId){
        ListCategoryBuilder giveupListCategory = null;
        giveupListCategory = getCategoryBuilderByName(categoryName);
        if (null != giveupListCategory) {
            giveupListCategory.mCategoryName = categoryName;
            giveupListCategory.mDefId = defId;
            giveupListCategory.mDefValue = "";
            giveupListCategory.mIsReset = true;
            restoreCategory(categoryName);
        }
    }

    /**
     * 恢复某一个筛选分类双列表到初始状态
     * @param categoryName 该列表标题
     * @param defGroupId 该列表一级默认值
     * @param defId 该列表二级默认值
     */
    public void restoreRadioDoubleListCategory(String categoryName, int defGroupId, int defId){
        ListCategoryBuilder giveupListCategory = null;
        giveupListCategory = getCategoryBuilderByName(categoryName);
        if (null != giveupListCategory) {
            GroupCategoryBuilder gcb = (GroupCategoryBuilder)giveupListCategory;
            gcb.mCategoryName = categoryName;
            gcb.mDefGroupId = defGroupId;
            gcb.mDefValue = "";
            gcb.mDefId = defId;
            gcb.mIsReset = true;
            restoreCategory(categoryName);
        }
    }

    /**
     * If no name matches, tv still points to the last scanned tab and giveupListCategory is null.
     */
    private void restoreCategory(String categoryName) {
        int i = 0;
        int childCount = getChildCount();
        ListCategoryBuilder giveupListCategory = null;
        TextView tv = null;
        for (; i < childCount; i ++){
            View v = getChildAt(i);
            if (null == v) {
                continue;
            }
            tv = ((TextView)v.findViewById(R.id.filter_category_tv));
            if(null == tv || null == tv.getTag()){
                continue;
            }
            if (tv.getTag()instanceof GroupCategoryBuilder) {
                GroupCategoryBuilder giveupGroupListCategory = (GroupCategoryBuilder)tv.getTag();
                if(giveupGroupListCategory.mCategoryName.equals(categoryName)) {
                    giveupListCategory = giveupGroupListCategory;
                    break;
                }
            }
            if(tv.getTag()instanceof ListCategoryBuilder){
                ListCategoryBuilder giveupListBuilderCategory = (ListCategoryBuilder)tv.getTag();
                if(giveupListBuilderCategory.mCategoryName.equals(categoryName)) {
                    giveupListCategory = giveupListBuilderCategory;
                    break;
                }
            }
        }
        if (null != tv) {
            // Restore callers have just emptied mDefValue, so the tab shows the category name.
            String val = TextUtils.isEmpty(giveupListCategory.mDefValue) ? giveupListCategory.mCategoryName : giveupListCategory.mDefValue;
            tv.setText(val);
        }
    }

    /**
     * 重置操作*/
    public void clearHistory() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i ++) {
            View view = getChildAt(i);
            ListCategoryBuilder category = null;
            TextView tv = ((TextView)view.findViewById(R.id.filter_category_tv));
            if (null != tv) {
                // Each child is expected to carry a builder tag, as tabs from addCategory do.
                category = (ListCategoryBuilder)tv.getTag();
                category.mIsReset = true;
                category.mDefId = -1000;
                tv.setText(category.mCategoryName);
            }
        }
    }


    /**
     * Scans every child for a tab with this name. Returns null when no name matches.
     */
    private ListCategoryBuilder getCategoryBuilderByName(String categoyName) {
        int i = 0;
        int childCount = getChildCount();
        ListCategoryBuilder giveupListCategory = null;
        GroupCategoryBuilder giveupGroupListCategory = null;
        for (; i < childCount; i ++){
            View v = getChildAt(i);
            if (null == v) {
                continue;
            }
            TextView tv = ((TextView)v.findViewById(R.id.filter_category_tv));
            if(null == tv || null == tv.getTag()){
                continue;
            }
            if (tv.getTag()instanceof GroupCategoryBuilder) {
                giveupGroupListCategory = (GroupCategoryBuilder)tv.getTag();
                if(giveupGroupListCategory.mCategoryName.equals(categoyName)) {
                    giveupListCategory = giveupGroupListCategory;
                    break;
                }
            }
            if(tv.getTag()instanceof ListCategoryBuilder){
                ListCategoryBuilder giveupListBuilderCategory = (ListCategoryBuilder)tv.getTag();
                if (giveupListBuilderCategory.mCategoryName.equals(categoyName)) {
                    giveupListCategory = giveupListBuilderCategory;
                    break;
                }
            }
        }
        // With duplicate names the first matching tab wins.
        return giveupListCategory;
    }

    /**
     * 关闭popwindow
     */
    public void dismissPopupWindow(){
        if(null != popWindow && popWindow.isShowing()){
            popWindow.dismiss();
        }
        popWindow = null;
    }

    /**
     * 是否有popwindow正在显示
     * @return 是否有popwindow正在显示
     */
    public boolean isPopWindowShowing(){
        // False when no popup has been opened since the last dismissal.
        return popWindow == null ? false : popWindow.isShowing();
    }


    /**
     * 单独列表状态，添加筛选分类
     * @param mCategoryName categoryView的title
     * @param mConditionList popwindow中具体项的集合
     */
    public HftConditionFilterView addListCategory(String mCategoryName, ArrayList<ConditionItem> mConditionList){
        // No default id, empty display value (so the name shows), and the tab text follows picks.
        addListCategory(mCategoryName, mConditionList, -1000, "", false);
        return this;
    }

    /**
     * 单独列表状态，添加筛选分类
     * @param mCategoryName categoryView的title
     * @param mConditionList popwindow中具体项的集合
     * @param mDefId 默认值
     * @param mDefValue 默认显示值
     * @param mIsKeepCategoryName 是否需要保持title，若需要的话在类初始化时的categoryName将一直作为title被显示，否则将随着选取值改变
     */
    public HftConditionFilterView addListCategory(String mCategoryName, ArrayList<ConditionItem> mConditionList, int mDefId, String mDefValue, boolean mIsKeepCategoryName){
        ListCategoryBuilder builder = new ListCategoryBuilder();
        builder.mCategoryName = mCategoryName;
        builder.mConditionList = mConditionList;
        builder.mDefId = mDefId;
        builder.mDefValue = mDefValue;
        builder.mIsKeepCategoryName = mIsKeepCategoryName;
        // Tabs appear in the order they are added.
        addCategory(builder);
        return this;
    }

    /**
     * 添加多选双列表分类
     */
    public HftConditionFilterView addMultiDoubleListCategroy(GroupCategoryBuilder builder) {
        // Expects a builder from the public GroupCategoryBuilder constructor, with groups added
        // through its addCategory.
        addCategory(builder);
        return this;
    }

    /**
     * 双列表状态，添加筛选分类
     * @param mCategoryName categoryView的title
     * @param mGroupCondition popwindow中具体一级的集合，其中一级下的二级为GroupCondition对应的可遍历对象
     */
    public HftConditionFilterView addRadioDoubleListCategory(String mCategoryName, ArrayList<GroupCondition> mGroupCondition){
        // No defaults, name shown, tab text follows picks, no subway tab.
        addRadioDoubleListCategory(mCategoryName, mGroupCondition, -1000, -1000, "", false, false);
        return this;
    }

    /**
     * 双列表状态，添加筛选分类
     * @param mCategoryName categoryView的title
     * @param mGroupCondition popwindow中具体一级的集合，其中一级下的二级为GroupCondition对应的可遍历对象
     * @param mDefGroupId 默认一级ID值
     * @param mDefId 默认二级ID值
     * @param mDefValue 默认显示值
     * @param mIsKeepCategoryName 是否需要保持title，若需要的话在类初始化时的categoryName将一直作为title被显示，否则将随着选取值改变
     */
    public HftConditionFilterView addRadioDoubleListCategory(String mCategoryName, ArrayList<GroupCondition> mGroupCondition, int mDefGroupId, int mDefId, String mDefValue, boolean mIsKeepCategoryName){
        addRadioDoubleListCategory(mCategoryName, mGroupCondition, mDefGroupId, mDefId, mDefValue, mIsKeepCategoryName, false);
        return this;
    }

    /**
     * 双列表状态，添加筛选分类
     * @param mCategoryName categoryView的title
     * @param mGroupCondition popwindow中具体一级的集合，其中一级下的二级为GroupCondition对应的可遍历对象
     * @param mDefGroupId 默认一级ID值
     * @param mDefId 默认二级ID值
     * @param mDefValue 默认显示值
     * @param mIsKeepCategoryName 是否需要保持title，若需要的话在类初始化时的categoryName将一直作为title被显示，否则将随着选取值改变
     */
    public HftConditionFilterView addRadioDoubleListCategory(String mCategoryName, ArrayList<GroupCondition> mGroupCondition, int mDefGroupId, int mDefId, String mDefValue, boolean mIsKeepCategoryName,boolean isAddSubway){
        // A subway-flagged category always uses CATEGORY_NAME and stores its groups as the
        // district list. conditions_sub is set only by addSubwayDoubleListCategory.
        GroupCategoryBuilder builder = new GroupCategoryBuilder();
        if(!isAddSubway){
            builder.mCategoryName = mCategoryName;
        }else{
            builder.mCategoryName = CATEGORY_NAME;
        }
        builder.mGroupCondition = mGroupCondition;
        builder.mIsKeepCategoryName = mIsKeepCategoryName;
        builder.mDefId = mDefId;
        builder.mDefGroupId = mDefGroupId;
        builder.mDefValue = mDefValue;
        builder.isAddSubway = isAddSubway;
        if (isAddSubway) {
            conditions_s = mGroupCondition;
        }
        addCategory(builder);
        return this;
    }

    /**
     * 双列表状态，添加地铁线路
     * @param mCategoryName categoryView的title
     * @param mGroupCondition popwindow中具体一级的集合，其中一级下的二级为GroupCondition对应的可遍历对象
     * @param mDefGroupId 默认一级ID值
     * @param mDefId 默认二级ID值
     * @param mDefValue 默认显示值
     * @param mIsKeepCategoryName 是否需要保持title，若需要的话在类初始化时的categoryName将一直作为title被显示，否则将随着选取值改变
     */
    public HftConditionFilterView addSubwayDoubleListCategory(String mCategoryName,
                                                              ArrayList<GroupCondition> mGroupCondition,ArrayList<GroupCondition> sub_group_condition,
                                                              int mDefGroupId, int mDefId, String mDefValue, boolean mIsKeepCategoryName,boolean isAddSubway){
        // Adds the district list as the category's groups, then sets the subway list and the
        // district list for the whole view.
        addRadioDoubleListCategory(mCategoryName, mGroupCondition, mDefGroupId, mDefId, mDefValue, mIsKeepCategoryName,isAddSubway);
        conditions_sub = sub_group_condition;
        conditions_s = mGroupCondition;
        return this;
    }

    /**
     * Keeps its own copy of the items. preGroupIndex is the group the current pick belongs to, and
     * currGroupIndex is the group shown. For example, with pick group 2 and value 3, viewing group
     * 5 shows no orange row, and going back to group 2 colours row 3.
     */
    class ConditionAdapter extends BaseAdapter {
        private Context context;
        private List<ConditionItem> conditions = new ArrayList<ConditionItem>();
        private int preValueIndex = 0;
        private int preGroupIndex = 0;
        private int currGroupIndex = preGroupIndex;
        public ConditionAdapter(Context context) {
            this(context, null);
        }

        public ConditionAdapter(Context context, List<ConditionItem> conditions) {
            this.context = context;
            this.conditions.clear();
            // Copies the items, so later changes to the caller's list do not reach the adapter
            // until nofityData or setConditions.
            this.conditions.addAll(conditions);
        }

        @Override
        public int getCount() {
            return (conditions == null) ? 0 : conditions.size();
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
            TextView item;
            if (convertView == null) {
                item = getViewItem();
            }
            else {
                item = (TextView)convertView;
            }
            item.setText(conditions.get(position).getValue());
            // Orange marks the picked row only while its group is shown. All other rows use the
            // normal colour.
            if(preGroupIndex == currGroupIndex && preValueIndex == position){
                item.setTextColor(context.getResources().getColorStateList(R.color.default_orange_color));
            }else{
                item.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
            }
            return item;
        }

        private TextView getViewItem(){
            TextView tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            tv.setTextSize(15);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            // At density 3 the 12dp padding is 36 px, giving 72 px left and 36 px top and bottom.
            tv.setPadding(mTvConditionPadding * 2, mTvConditionPadding, 0,mTvConditionPadding);
            if(isGray){
                tv.setBackgroundResource(R.drawable.lib_selector_filter_condition_text);
            }else{
                tv.setBackgroundResource(R.drawable.lib_selector_filter_subway_condition_text);
            }
            return tv;
        }

        /**
         * Replaces the items and refreshes. A null list leaves the adapter empty, and both indexes
         * stay as they were.
         */
        public void nofityData(List<ConditionItem> conditionList){
            if(null != conditions){
                conditions.clear();
            }
            if(null != conditionList){
                conditions.addAll(conditionList);
            }
            super.notifyDataSetChanged();
        }

        /**
         * Moves currGroupIndex only, so the old highlight shows again if the same group comes
         * back.
         */
        public void setConditions(int groupIndex, List<ConditionItem> conditions){
            this.currGroupIndex = groupIndex;
            setConditions(conditions);
        }

        public void setConditions(List<ConditionItem> conditions){
            this.conditions.clear();
            this.conditions.addAll(conditions);
            super.notifyDataSetChanged();
        }

        /**
         * An index at or past the end becomes -1, and an empty list always gives -1. Negative
         * values such as UN_SELECTED are kept and match no row.
         */
        public void setPreValueIndex(int preValueIndex){
            int count = getCount();
            if((0 != count) && (preValueIndex < count)){
                this.preValueIndex = preValueIndex;
            }else{
                this.preValueIndex = -1;
            }
        }

        /**
         * 避免控件显示不对应
         * @param groupIndex
         * @param preValueIndex
         */
        public void setPreValueIndex(int groupIndex, int preValueIndex){
            // Sets both group indexes to the same value, so the value highlight shows right away.
            setPreValueIndex(preValueIndex);
            this.preGroupIndex = groupIndex;
            this.currGroupIndex = groupIndex;
        }
    }

    /**
     * Text colour shows the pick: isChecked per group in multi-check mode, preGroupIndex in single
     * mode. Background shows the group whose children are displayed (currGroupIndex).
     */
    class GroupConditionAdapter extends BaseAdapter{
        private Context context;
        private List<GroupCondition> groupConditions = new ArrayList<GroupCondition>();
        private int preGroupIndex = 0;
        private int currGroupIndex = preGroupIndex;
        /** 多选标记*/
        private boolean isMultiCheck = false;

        public GroupConditionAdapter(Context context) {
            this(context, null);
        }

        public GroupConditionAdapter(Context context, List<GroupCondition> groupConditions) {
            this.context = context;
            this.groupConditions.clear();
            // Copies the groups, so tab switches can swap them with nofityData without touching
            // the builder's list.
            this.groupConditions.addAll(groupConditions);
        }

        @Override
        public int getCount() {
            return (groupConditions == null) ? 0 : groupConditions.size();
        }

        public int getCurrGroupIndex(){
            return currGroupIndex;
        }

        @Override
        public Object getItem(int position) {
            return groupConditions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GroupCondition gc = groupConditions.get(position);
            TextView item = null;
            if (convertView == null) {
                item = getViewItem();
            } else {
                item = (TextView)convertView;
            }
            item.setText(gc.getValue());
            // 单选状态根据pre值设置颜色
            item.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
            if (isMultiCheck) {
                if (gc.isChecked) {
                    item.setTextColor(context.getResources().getColorStateList(R.color.default_orange_color));
                } else {
                    item.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
                }
            } else{
                if(preGroupIndex == position){
                    item.setTextColor(context.getResources().getColorStateList(R.color.default_orange_color));
                }else{
                    item.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
                }
            }

            // Only the shown group gets the pressed background colour. UN_SELECTED matches no row.
            if(currGroupIndex == position) {
                item.setBackgroundResource(R.color.filter_tv_normal_color);
            } else {
                item.setBackgroundResource(R.color.white);
            }
            return item;
        }

        private TextView getViewItem(){
            TextView tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            tv.setTextSize(15);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(mTvConditionPadding * 2, mTvConditionPadding, 0,mTvConditionPadding);
            return tv;
        }

        /**
         * Replaces the groups and refreshes. A null list leaves the adapter empty, and the indexes
         * are unchanged.
         */
        public void nofityData(List<GroupCondition> groupConditions){
            if(null != this.groupConditions){
                this.groupConditions.clear();
            }
            if(null != groupConditions){
                this.groupConditions.addAll(groupConditions);
            }
            super.notifyDataSetChanged();
        }

        public void setPreGroupIndex(int preGroupIndex){
            // Sets both indexes without refreshing. Callers set it before the adapter is attached
            // or refresh afterwards.
            this.preGroupIndex = preGroupIndex;
            this.currGroupIndex = preGroupIndex;
        }

        public void setCurrGroupIndex(int currGroupIndex){
            this.currGroupIndex = currGroupIndex;
            // Refreshes at once, so the background follows the shown group.
            notifyDataSetChanged();
        }

        public void setIsMultiChech(boolean isMultiCheck) {
            this.isMultiCheck = isMultiCheck;
        }
    }

    public int getFocuseColor() {
        // Read each time a popup opens, so a change applies to the next popup.
        return focuseColor;
    }

    public void setFocuseColor(int focuseColor) {
        this.focuseColor = focuseColor;
    }

    public int getTextColor() {
        // Read when tabs are added and again when a popup closes.
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // Logs every new value.
        DevUtil.w("info","textColor: "+textColor);
    }

    /**
     * In sp and read at add time. -1 leaves the layout's size.
     */
    public int getTextSize(){
        return textSize;
    }
    public void setTextSize(int size){
        textSize = size;
    }

    public boolean isBackgroundTransparent() {
        // Read at add time and again when a popup opens and closes.
        return isBackgroundTransparent;
    }

    public void setBackgroundTransparent(boolean isBackgroundTransparent) {
        this.isBackgroundTransparent = isBackgroundTransparent;
    }

    public void setCategoryIcon(Icon icon_up, Icon icon_down) {
        this.iconDown = icon_down;
        this.iconUp = icon_up;
    }

    /**
     * shapeView is shown while a popup is open. The layout's obstruct model opens on show and
     * closes 200 ms after dismiss.
     */
    public void setPageShapeView(View shapeView, final ObstrctEventFrameLayout layout) {
        this.mShapeView = shapeView;
        mObstrctLayout = layout;
    }

    public void setIsNearBy(boolean isNearby) {
        // Read by addCategory for the tab text and by double-list popups for the opening group.
        // Region group clicks also update it.
        this.isNearby = isNearby;
    }

    public void setSpecialConditionCode(int allConCode, int nearbyConCode) {
        // allConCode marks "all" items and nearbyConCode the nearby group. Set these before adding
        // tabs, because nearby tab text is picked at add time.
        this.mAllConCode = allConCode;
        this.mNearbyConCode = nearbyConCode;
    }

    public HftConditionFilterView setPopupWindowHeight(int height) {
        // Applies to popups opened after this call and to updatePopWindow.
        this.popWindowHeight = height;
        return this;
    }

    /**
     * 设置相对也定位的view
     * @param view
     */
    public void setPopWindowRefView(View view) {
        // null makes each popup drop down under its own tab.
        popRefView = view;
    }

    public void setShouldShowTitleDesc(boolean should) {
        // Read each time a popup is built.
        this.shouldShowTitleDesc = should;
    }

    /**
     * Opens the popup for v as a tap would. v must be a tab layout of this view.
     */
    public void performClickSpecCategory(View v) {
        performClick(v);
    }
}
