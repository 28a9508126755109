/*
 * Builds a row of equal-width filter tabs and, when a tab is tapped, shows a screen-wide
 * PopupWindow below it with either a single list or a group list beside a child list. Each tab's
 * builder object is stored as the tag of its title TextView, and every later step reads it back
 * from there: performClick, the restore and lookup methods, and clearHistory. A choice updates the
 * tab title, records the chosen indices in the builder, dismisses the popup, and reports the
 * choice through onConditonSelected. The fields groupId, groupValue, is_subway, def_item and
 * popWindowHeight are shared by all tabs and outlive each popup. Text size, colour and background
 * settings are read when a tab is added, so they must be set before the add methods are called.
 */
package com.fenralia.haofangtuo.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.widget.iconfont.IconFontTextView;
import com.fenralia.util.DensityUtil;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选条件控件,能以简易方式显示筛选条件
 */
public class HftConditionFilterView extends LinearLayout {

    /**
     * Receives each final choice. groupId, groupValue and isSubway come from the view's shared
     * fields as they stand at that moment, so after a plain list choice they still hold whatever
     * the last group popup left in them.
     */
    public interface OnGroupConditonSelectedListener {
        void onGroupConditionSelected(String categoryName, ConditionItem item, int groupId, String groupValue, boolean isSubway);
    }

    /**
     * Single receiver for every tab. onConditonSelected calls it after dismissing the popup.
     */
    private OnGroupConditonSelectedListener onGroupConditonSelectedListener;

    /**
     * Called instead of the group listener when a group row with no children carries the nearby
     * code. The popup stays open on this path, and no group index is stored.
     */
    public interface OnNearbyConditionSelectedListener {
        void onSelected(View view, ConditionItem item, int groupIndex);//view:分类的title
    }

    /**
     * When this listener is set, opening a tab whose list is null or empty calls it and shows no
     * popup.
     */
    public interface OnEmptyDataSelectedListener {
        void onEmptyDataSelected();
    }

    /**
     * mCategoryType values of the builders. performClick dispatches on them: type 1 opens the
     * single list popup, and types 2 and 3 open the group popup.
     */
    private final static int TYPE_CATEGORY_LIST = 1;
    private final static int TYPE_CATEGORY_DOUBLE_LIST = 2;
    private final static int TYPE_CATEGORY_MORE_CHECK_DOUBLE_LIST = 3;
    /**
     * Every tab added with isAddSubway is registered under this fixed name rather than the name
     * passed in, so the restore methods must look it up by this name.
     */
    private final String CATEGORY_NAME = "区域";//兼容处理 addSubwayDoubleListCategroy 此方法混用地铁和区域
    /**
     * Sentinel for "no choice", used for list positions, group positions and code ids. It is
     * negative, so it never matches a real list position.
     */
    public final static int UN_SELECTED = -1000;
    /**
     * Put into blocking mode when a popup opens, if a shape view is set. mHandler takes it out of
     * that mode 200 ms after dismissal.
     */
    private ObstrctEventFrameLayout mObstrctLayout;
    private Context context;
    private OnEmptyDataSelectedListener onEmptyDataSelectedListener;
    private View mShapeView;
    private OnNearbyConditionSelectedListener mNearbySelectedListener;
    /**
     * Code id of the "nearby" group. It changes the initial tab text, the group a region tab opens
     * on, and how a childless group tap is handled.
     */
    private int mNearbyConCode = -100;
    private boolean isNearby;
    /**
     * Code id of the "all" item. Choosing it makes the tab show the category or group name instead
     * of the item text. A plain list also falls back to its position when no default id matches.
     */
    private int mAllConCode = 0;
    /**
     * Set to the screen width each time a popup is shown. updatePopWindow reuses it when resizing.
     */
    private int popWidth = 0;
    /**
     * -1 means no text size was set, so the layout's own size is kept.
     */
    private int textSize = -1;
    /**
     * -2 means unset. The tab keeps the layout colour, and on dismissal the colour resource is
     * applied instead.
     */
    private int textColor = -2;
    private int focuseColor = -2;
    /**
     * Shared height for the next popup. The show methods recompute it in most cases, so a value
     * given to setPopupWindowHeight can be overwritten before it is used.
     */
    private int popWindowHeight = 0;

    private String iconUp;
    private String iconDown;
    private int mTvConditionPadding = 30;

    private boolean isBackgroundTransparent = false;
    /**
     * When set, every popup drops down from this view instead of from the tapped tab.
     */
    private View popRefView;
    private PopupWindow popWindow = null;
    /**
     * Points at the description text inside the most recently inflated popup. setTitleDesc writes
     * through it, so it is only valid after a show method has run.
     */
    private TextView tv_titleDesc;
    private int currIndex = 0;
    /**
     * Source list for the subway side of the region/subway tab, read when the popup opens and when
     * the subway tab is tapped.
     */
    private ArrayList<GroupCondition> conditions_sub = new ArrayList<GroupCondition>();//地铁数据
    /**
     * Source list for the region side. The add methods set it to the same list object that the
     * builder holds.
     */
    private ArrayList<GroupCondition> conditions_s = new ArrayList<GroupCondition>();//区域数据
    /**
     * Reported to the listener. It is set by a group tap, by switching to the subway side, and by
     * a child tap.
     */
    private int groupId;
    private String groupValue;
    /**
     * def_item is the committed group position for the region/subway tab, and it picks which
     * children are shown when the popup opens. def_temp_item is the group being browsed, and it is
     * copied into def_item only when a choice is made.
     */
    private int def_item, def_temp_item;
    /**
     * is_temp_subway tracks which side the open popup shows. is_subway is the committed side and
     * is passed to the listener. A tab switch alone does not commit.
     */
    private boolean is_temp_subway;
    private boolean is_subway = false;
    private boolean isGray = false;
    /**
     * When true, each popup shows its description line, filled by setTitleDesc.
     */
    private boolean shouldShowTitleDesc = false;

    public void setShouldShowTitleDesc(boolean shouldShowTitleDesc) {
        this.shouldShowTitleDesc = shouldShowTitleDesc;
    }

    /**
     * Constructor used when inflating from XML. The layout params come from the attributes.
     */
    public HftConditionFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Constructor for code. It fills the parent's width and wraps its content height.
     */
    public HftConditionFilterView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        init(context);
    }

    /**
     * Sets the default popup height to half the screen height (e.g. 1920 px gives 960), centres
     * the tabs vertically and loads the default arrow icons.
     */
    private void init(Context context) {
        this.context = context;
        mTvConditionPadding = DensityUtil.dp2px(context, 12);
        popWindowHeight = DensityUtil.getScreenHeight(context) * 1 / 2;
        setGravity(Gravity.CENTER_VERTICAL);
        iconUp = context.getString(R.string.ic_upward);
        iconDown = context.getString(R.string.ic_arrow_down);
        this.removeAllViews();
    }

    /**
     * In nearby mode, a double list tab shows the nearby group's name when added and opens on that
     * group. Region tabs also update this flag whenever a group is tapped.
     */
    public void setIsNearBy(boolean isNearBy) {
        this.isNearby = isNearBy;
    }

    /**
     * Adds a plain list tab with no default. Its title is the category name until a choice is
     * made.
     */
    public HftConditionFilterView addListCategory(String categoryName, ArrayList<ConditionItem> conditionList) {
        return addListCategory(categoryName, conditionList, UN_SELECTED, "", false);
    }

    /**
     * defId is matched against item code ids at the first open. A non-empty defValue becomes the
     * initial title. isKeepCategoryName keeps the title fixed when a choice is made.
     */
    public HftConditionFilterView addListCategory(String categoryName, ArrayList<ConditionItem> conditionList, int defId,
                                                  String defValue, boolean isKeepCategoryName) {
        ListCategoryBuilder builder = new ListCategoryBuilder();
        builder.mCategoryName = categoryName;
        builder.mConditionList = conditionList;
        builder.mDefId = defId;
        builder.mDefValue = defValue;
        builder.mIsKeepCategoryName = isKeepCategoryName;
        addCategory(builder);
        return this;
    }

    /**
     * Flags a plain list tab for reset and sets its title back to the category name, since the
     * default value is cleared. When the popup next opens, mIsReset sets the index back to
     * UN_SELECTED, so the given default id is looked up again.
     */
    public void restoreListCategory(String categoryName, int defId){
        ListCategoryBuilder builder = getCategoryBuilderByName(categoryName);
        if (builder == null)
            return;
        builder.mCategoryName = categoryName;
        builder.mDefId = defId;
        builder.mDefValue = "";
        builder.mIsReset = true;
        restoreCategory(categoryName);
    }
    /**
     * The protected GroupCategoryBuilder constructor makes a single-choice group tab with isRegion
     * set. With isAddSubway, the tab is named by CATEGORY_NAME, shows the region/subway switch,
     * and uses groupCondition as the region list.
     */
    public HftConditionFilterView addRadioDoubleListCategory(String categoryName, ArrayList<GroupCondition> groupCondition,
                                                             int defGroupId, int defId, String defValue, boolean isKeepCategoryName, boolean isAddSubway) {
        GroupCategoryBuilder builder = new GroupCategoryBuilder();
        if (!isAddSubway) {
            builder.mCategoryName = categoryName;
        } else {
            builder.mCategoryName = CATEGORY_NAME;//兼容处理 addSubwayDoubleListCategroy 此方法混用地铁和区域
        }
        builder.mGroupCondition = groupCondition;
        builder.mIsKeepCategoryName = isKeepCategoryName;
        builder.mDefId = defId;
        builder.mDefGroupId = defGroupId;
        builder.mDefValue = defValue;
        builder.isAddSubway = isAddSubway;
        // Kept in the shared field because the region tab's click handler and the opening code
        // read conditions_s, not the builder.
        if (isAddSubway) {
            this.conditions_s = groupCondition;
        }
        addCategory(builder);
        return this;
    }

    /**
     * Group tab with no default group, child, or value, and without the subway switch.
     */
    public HftConditionFilterView addRadioDoubleListCategory(String categoryName, ArrayList<GroupCondition> groupCondition) {
        return addRadioDoubleListCategory(categoryName, groupCondition, UN_SELECTED, UN_SELECTED, "", false, false);
    }

    public HftConditionFilterView addRadioDoubleListCategory(String categoryName, ArrayList<GroupCondition> groupCondition,
                                                             int defGroupId, int defId, String defValue, boolean isKeepCategoryName) {
        return addRadioDoubleListCategory(categoryName, groupCondition,
                defGroupId, defId, defValue, isKeepCategoryName, false);
    }

    /**
     * Adds a single region tab that can switch to subway data. The subway list is stored after the
     * tab is added, which is safe because the popup reads both lists only when it opens or when a
     * tab is tapped.
     */
    public HftConditionFilterView addSubwayDoubleListCategory(String categoryName, ArrayList<GroupCondition> groupCondition, ArrayList<GroupCondition> conditions_sub,
                                                              int defGroupId, int defId, String defValue, boolean isKeepCategoryName, boolean isAddSubway) {
        addRadioDoubleListCategory(categoryName, groupCondition,
                defGroupId, defId, defValue, isKeepCategoryName, isAddSubway);
        this.conditions_sub = conditions_sub;
        this.conditions_s = groupCondition;
        return this;
    }

    /**
     * Same reset as restoreListCategory, for a group tab. The cast assumes the named tab was added
     * as a group category. The new ids apply on the next open.
     */
    public void restoreRadioDoubleListCategory(String categoryName, int mDefGroupId,int defId){
        ListCategoryBuilder builderTmp = getCategoryBuilderByName(categoryName);
        if (builderTmp == null)
            return;
        GroupCategoryBuilder builder = (GroupCategoryBuilder)builderTmp;
        builder.mCategoryName = categoryName;
        builder.mDefGroupId = mDefGroupId;
        builder.mDefValue = "";
        builder.mDefId = defId;
        builder.mIsReset = true;
        restoreCategory(categoryName);
    }
    /**
     * Unlike the restore methods, this leaves mIsReset false, so the groups' check states and
     * mDefGroupIndex are kept. Clearing isInit makes the next open search for defId again. The
     * title becomes defValue, or the name when defValue is empty.
     */
    public void restoreCityInfo(String categoryName, String defValue, int defGroupId, int defId){
        ListCategoryBuilder builderTmp = getCategoryBuilderByName(categoryName);
        if (builderTmp == null)
            return;
        GroupCategoryBuilder builder = (GroupCategoryBuilder)builderTmp;
        builder.mCategoryName = categoryName;
        builder.mDefGroupId = defGroupId;
        builder.mDefValue = defValue;
        builder.mDefId = defId;
        builder.mDefIndex = 0;
        builder.mIsReset = false;
        builder.isInit = false;
        restoreCategory(categoryName);
    }

    /**
     * The builder should come from the public GroupCategoryBuilder constructor, which makes it
     * multi-choice. Its groups and per-group defaults are added through its own addCategory.
     */
    public HftConditionFilterView addMultiDoubleListCategroy(GroupCategoryBuilder multiBuilder) {
        addCategory(multiBuilder);
        return this;
    }

    /**
     * Chainable setter. Only one listener is kept, and a later call replaces it.
     */
    public HftConditionFilterView setOnGroupConditonSelectedListener(
            OnGroupConditonSelectedListener listener) {
        this.onGroupConditonSelectedListener = listener;
        return this;
    }

    public HftConditionFilterView setOnNearbyConditionSelectedListener(
            OnNearbyConditionSelectedListener listener) {
        this.mNearbySelectedListener = listener;
        return this;
    }

    public HftConditionFilterView setOnEmptyDataSelectedListener(
            OnEmptyDataSelectedListener listener) {
        this.onEmptyDataSelectedListener = listener;
        return this;
    }

    /**
     * Only affects the next popup if no show method recomputes the height first.
     */
    public HftConditionFilterView setPopupWindowHeight(int height) {
        this.popWindowHeight = height;
        return this;
    }

    /**
     * Both should be given together: when the view is non-null, showPopupWindow calls
     * openObstrctModel on the layout without a null check.
     */
    public void setPageShapeView(View view, ObstrctEventFrameLayout mObstrctLayout) {
        this.mShapeView = view;
        this.mObstrctLayout = mObstrctLayout;
    }

    //设置特殊code
    public void setSpecialConditionCode(int allConditionCode, int nearbyConditionCode) {
        // Takes effect on the next popup and on later taps. Tabs that already exist keep the title
        // they were given when added.
        this.mAllConCode = allConditionCode;
        this.mNearbyConCode = nearbyConditionCode;
    }

    /**
     * The down icon is applied when tabs are added and on dismissal, and the up icon while a popup
     * is open. addCategory skips an empty down icon.
     */
    public void setCategoryIcon(String up, String down) {
        this.iconDown = down;
        this.iconUp = up;
    }

    public boolean isBackgroundTransparent() {
        return isBackgroundTransparent;
    }

    /**
     * Read when each tab is added and each time a popup opens or closes, so set it before adding
     * tabs.
     */
    public void setBackgroundTransparent(boolean isBackgroundTransparent) {
        this.isBackgroundTransparent = isBackgroundTransparent;
    }

    /**
     * Marks every tab for reset and shows its name again. The builders' indices are cleared lazily
     * when each popup next opens, and the shared subway fields are left as they are.
     */
    public void clearHistory() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            TextView categoryTv = (TextView) childView.findViewById(R.id.filter_category_tv);
            // Children without a title view are not tabs and are skipped.
            if (categoryTv == null) continue;
            ListCategoryBuilder builder = (ListCategoryBuilder)categoryTv.getTag();
            builder.mIsReset = true;
            builder.mDefId = UN_SELECTED;
            categoryTv.setText(builder.mCategoryName);
        }
    }

    /**
     * Each tab gets weight 1, so all tabs share the width equally. The builder is stored as the
     * title's tag, which is how every later lookup and click finds it.
     */
    private void addCategory(ListCategoryBuilder builder) {
        LinearLayout.LayoutParams lp  = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        RelativeLayout categoryItem = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.lib_item_filter_category_tab, null);
        categoryItem.setLayoutParams(lp);
        TextView categoryItemTv = (TextView) categoryItem.findViewById(R.id.filter_category_tv);
        TextView categoryItemTvIcon = (TextView) categoryItem.findViewById(R.id.filter_category_ic_tv);
        // The text size and colour are copied only here, so later setter calls do not restyle tabs
        // that already exist.
        if (textSize != -1) {
            categoryItemTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (textColor != -2) {
            categoryItemTv.setTextColor(textColor);
            categoryItemTvIcon.setTextColor(textColor);
        }

        if (isBackgroundTransparent) {
            categoryItem.setBackgroundColor(getResources().getColor(R.color.lib_transparent));
        }

        {   //是否是附近类型特殊处理
            // The title is defValue, or the category name when defValue is empty. In nearby mode,
            // a double list tab shows instead the value of the first group whose code equals
            // mNearbyConCode.
            String defText = TextUtils.isEmpty(builder.mDefValue) ? builder.mCategoryName : builder.mDefValue;
            if (isNearby && builder instanceof GroupCategoryBuilder
                    && TYPE_CATEGORY_DOUBLE_LIST == builder.mCategoryType) {
                GroupCategoryBuilder groupCategoryBuilder = (GroupCategoryBuilder) builder;
                ArrayList<GroupCondition> groupConditions = groupCategoryBuilder.mGroupCondition;
                if (groupConditions != null && groupConditions.size() != 0) {
                    for (GroupCondition groupCondition : groupConditions) {
                        if (mNearbyConCode == groupCondition.getCodeId()) {
                            defText = groupCondition.getValue();
                            break;
                        }
                    }
                }

            }
            categoryItemTv.setText(defText);
        }

        if (!TextUtils.isEmpty(iconDown)) {
            IconFontTextView iconFontTextView = (IconFontTextView) categoryItem.findViewById(R.id.filter_category_ic_tv);
            iconFontTextView.setText(iconDown);
        }

        categoryItemTv.setTag(builder);
        categoryItem.setOnClickListener(onCategoryClickListener);
        // Hides the divider inside each tab.
        categoryItem.findViewById(R.id.split_line).setVisibility(GONE);
        addView(categoryItem);
    }

    @SuppressWarnings("deprecation")
    private ListCategoryBuilder getCategoryBuilderByName(String categoryName) {
        // Looks up the builder tagged on a tab's title by its category name and returns the first
        // match, or null. Every child is searched. A
        // group builder is also a list builder, so the second instanceof test catches both kinds.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView == null) continue;
            TextView categoryTv = (TextView) childView.findViewById(R.id.filter_category_tv);
            if (categoryTv == null || categoryTv.getTag() == null) continue;
            ListCategoryBuilder builder = null;
            if (categoryTv.getTag() instanceof GroupCategoryBuilder) {
                builder = (GroupCategoryBuilder) categoryTv.getTag();
                if (builder.mCategoryName.equals(categoryName))
                    return builder;
            }
            if (categoryTv.getTag() instanceof ListCategoryBuilder) {
                builder = (ListCategoryBuilder) categoryTv.getTag();
                if (builder.mCategoryName.equals(categoryName))
                    return builder;
            }
        }
        return null;
    }

    /**
     * 恢复到默认的条件选项
     */
    private void restoreCategory(String categoryName){
        // Sets the first matching tab's title to its builder's mDefValue, or to the category name
        // when that is empty. The reset itself happens at the next open.
        int count = getChildCount();
        ListCategoryBuilder builder = null;
        TextView categoryItemTv = null;
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            if (childView == null) continue;
            categoryItemTv = (TextView) childView.findViewById(R.id.filter_category_tv);
            if (categoryItemTv == null || categoryItemTv.getTag() == null) continue;

            if (categoryItemTv.getTag() instanceof GroupCategoryBuilder) {
                builder = (GroupCategoryBuilder) categoryItemTv.getTag();
                if (builder.mCategoryName.equals(categoryName))
                    break;
            }
            if (categoryItemTv.getTag() instanceof ListCategoryBuilder) {
                builder = (ListCategoryBuilder) categoryItemTv.getTag();
                if (builder.mCategoryName.equals(categoryName))
                    break;
            }
            // this child does not match
            builder = null;
        }
        if(null ==categoryItemTv)
            return;
        categoryItemTv.setText(TextUtils.isEmpty(builder.mDefValue) ? builder.mCategoryName : builder.mDefValue);
    }

    /**
     * Reads the builder from the tapped tab's title tag and opens the matching popup. Types 2 and
     * 3 both use the group popup. Also used by performClickSpecCategory, so the view passed in
     * must be a tab view.
     */
    private void performClick(View v){
        TextView tv = (TextView) v.findViewById(R.id.filter_category_tv);
        ListCategoryBuilder builder = (ListCategoryBuilder) tv.getTag();
        switch (builder.mCategoryType) {
            case TYPE_CATEGORY_LIST:
                showListPopupWindow(v, builder);
                isGray = true;
                break;
            case TYPE_CATEGORY_DOUBLE_LIST:
            case TYPE_CATEGORY_MORE_CHECK_DOUBLE_LIST:
                isGray = false;
                if (builder instanceof GroupCategoryBuilder) {
                    showGroupListPopupWindow(v, (GroupCategoryBuilder) builder);
                }
                break;
        }
    }
    /**
     * Shared by every tab. It records the click event before opening the popup.
     */
    private OnClickListener onCategoryClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, HftConditionFilterView.class);
            performClick(v);
        }

    };

    /**
     * Uses the double list layout with the child list and the region/subway switch hidden. The
     * chosen position persists in builder.mDefIndex, so the next open highlights it without
     * searching again.
     */
    @SuppressWarnings("unchecked")
    private void showListPopupWindow(final View categoryView, final ListCategoryBuilder builder) {
        final ArrayList<ConditionItem> conditions = builder.mConditionList;
        if ((conditions == null || conditions.size() == 0)
                && onEmptyDataSelectedListener != null) {
            onEmptyDataSelectedListener.onEmptyDataSelected();
            return;
        }

        // 弹出界面的几个元素
        final View category = categoryView.findViewById(R.id.filter_category_tv);
        View popView = LayoutInflater.from(context).inflate(R.layout.condition_filter_double_listview, null);
        LinearLayout chooseTitleTab = (LinearLayout) popView.findViewById(R.id.choose_title_tab);
        TextView choose_title_dec = (TextView) popView.findViewById(R.id.choose_title_dec);
        final ListView groupListView = (ListView) popView.findViewById(R.id.lv_double_list_group);
        ListView childListView = (ListView) popView.findViewById(R.id.lv_double_list_child);
        groupListView.setVisibility(View.VISIBLE);
        childListView.setVisibility(View.GONE);
        chooseTitleTab.setVisibility(GONE);
        tv_titleDesc = choose_title_dec;
        if (shouldShowTitleDesc) {
            tv_titleDesc.setVisibility(VISIBLE);
        }

        // An index that was already resolved is used as it is. The search below runs only while
        // the stored index is UN_SELECTED.
        int defIndex = builder.mDefIndex;
        ConditionAdapter adapter = new ConditionAdapter(context, conditions);
        // A pending reset from clearHistory or restoreListCategory is applied here, so the default
        // id is searched for again.
        if (builder.mIsReset) {
            builder.mDefIndex = UN_SELECTED;
            builder.mIsReset = false;
        }
        // Example: codes [0, 5, 7], mAllConCode 0, mDefId 7. The "all" item sets index 0, the
        // match sets temp to 2, and index 2 wins. If mDefId were 9, index 0 would stay. If neither
        // matches, the index stays UN_SELECTED and the search repeats at the next open.
        if (UN_SELECTED == builder.mDefIndex && conditions != null) {
            defIndex = UN_SELECTED;
            int size = conditions.size();
            boolean haveDefId = false;
            int temp = UN_SELECTED;
            if (UN_SELECTED != builder.mDefId) {
                haveDefId = true;
            }
            for (int i = 0; i < size; i++) {
                int codeId = conditions.get(i).getCodeId();
                if (mAllConCode == codeId) {
                    defIndex = i;
                    builder.mDefIndex = defIndex;
                }
                if (haveDefId && builder.mDefId == codeId) {
                    temp = i;
                }
            }
            if (haveDefId && UN_SELECTED != temp) {
                defIndex = temp;
                builder.mDefIndex = defIndex;
            }
        }
        // With UN_SELECTED, the adapter keeps -1000 as its highlight position, so no row is
        // highlighted.
        adapter.setPreValueIndex(defIndex);
        groupListView.setAdapter(adapter);
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, position, HftConditionFilterView.class);
                // The tab title changes unless the builder keeps its name. The position is stored
                // before onConditonSelected dismisses the popup and notifies the listener.
                ConditionItem item = conditions.get(position);

                if (!builder.mIsKeepCategoryName) {
                    if (mAllConCode == item.getCodeId()) {
                        ((TextView) category).setText(builder.mCategoryName);
                    } else {
                        ((TextView) category).setText(item.getValue());
                    }
                }
                builder.mDefIndex = position;
                onConditonSelected(builder.mCategoryName, conditions.get(position));
            }
        });

        builder.mPopupWindowHeight = DensityUtil.getListViewHeight(groupListView);

        if (shouldShowTitleDesc) {
            // Shows a fixed label when no position is chosen. Otherwise it shows the chosen item's
            // text.
            setTitleDesc(builder.mCategoryName, builder.mDefIndex < 0 ? "不限" : conditions.get(builder.mDefIndex).getValue(), "");
        }

        if (conditions != null) {
            // The height is the smaller of half the screen and 44.5 dp per row. If a row is 134 px
            // on a 1920 px screen, 5 items give 670 px and 10 items are capped at 960 px.
            popWindowHeight = DensityUtil.getScreenHeight(context) * 1 / 2;

            popWindowHeight = DensityUtil.dp2px(context, 44.5f) * conditions.size() > popWindowHeight ? popWindowHeight
                    : DensityUtil.dp2px(context, 44.5f) * conditions.size();
        }
        showPopupWindow(categoryView, popView);
    }

    /**
     * Opens the group/child popup for single- or multi-choice tabs. It first resolves which group
     * and child to show, from a pending reset, the builder's stored indices, or the one-time
     * presets. Then it wires the group and child lists and the region/subway switch. Choices are
     * committed only by a child tap or by a tap on a group without children.
     */
    @SuppressWarnings("unchecked")
    private void showGroupListPopupWindow(final View v,
                                          final GroupCategoryBuilder builder) {
        final ArrayList<GroupCondition> conditions = builder.mGroupCondition;
        if ((conditions == null || conditions.size() == 0)
                && onEmptyDataSelectedListener != null) {
            onEmptyDataSelectedListener.onEmptyDataSelected();
            return;
        }

        // 弹出界面的几个元素
        final View category = v.findViewById(R.id.filter_category_tv);
        View popView = LayoutInflater.from(context).inflate(R.layout.condition_filter_double_listview, null);
        LinearLayout chooseTitleTab = (LinearLayout) popView.findViewById(R.id.choose_title_tab);
        final TextView tab_city = (TextView) popView.findViewById(R.id.text_city_zone);
        final TextView tab_subway = (TextView) popView.findViewById(R.id.text_subway);
        final TextView bottom_left = (TextView) popView.findViewById(R.id.view_bottom_left);
        final TextView bottom_right = (TextView) popView.findViewById(R.id.view_bottom_right);
        TextView choose_title_dec = (TextView) popView.findViewById(R.id.choose_title_dec);
        tv_titleDesc = choose_title_dec;
        if (shouldShowTitleDesc) {
            tv_titleDesc.setVisibility(VISIBLE);
        }
        // The region/subway switch appears only for the tab added with isAddSubway.
        if (builder.isAddSubway) {
            chooseTitleTab.setVisibility(VISIBLE);
        } else {
            chooseTitleTab.setVisibility(GONE);
        }

        final ListView groupListView = (ListView) popView.findViewById(R.id.lv_double_list_group);
        final ListView childListView = (ListView) popView.findViewById(R.id.lv_double_list_child);

        // Resets every group's check state and child index and clears the selected values.
        // Clearing isInit lets the presets below be applied again.
        if (builder.mIsReset) {
            for (GroupCondition groupCondition : conditions) {
                groupCondition.checkChildIndex = 0;
                groupCondition.isChecked = false;
            }
            builder.mDefGroupIndex = UN_SELECTED;
            builder.mDefIndex = 0;
            builder.isInit = false;
            builder.mIsReset = false;
            if (builder.mSelectedConsList != null) {
                builder.mSelectedConsList.clear();
            }
        }

        final int currGroupIndex;
        final int currChildIndex;
        final boolean isMultiCheck = TYPE_CATEGORY_MORE_CHECK_DOUBLE_LIST == builder.mCategoryType;

        // With no committed group the popup opens on group 0. Multi-choice uses that group's own
        // checkChildIndex, and single choice uses the stored child position.
        currGroupIndex = (UN_SELECTED == builder.mDefGroupIndex ? 0 : builder.mDefGroupIndex);
        currChildIndex = (isMultiCheck ? conditions.get(currGroupIndex).checkChildIndex : builder.mDefIndex);
        // For single choice, mDefIndex starts at UN_SELECTED, so the child list stays hidden until
        // a group with children is tapped or a preset fills it in.
        if (0 <= currChildIndex) {
            childListView.setVisibility(View.VISIBLE);
        } else {
            childListView.setVisibility(View.GONE);
        }
        int defGroupIndex;
        // In nearby mode, a region tab opens on the group carrying the nearby code. If no group
        // has it, the normal group is used.
        if (isNearby && builder.isRegion) {
            int groupSize = conditions.size();
            int temp = UN_SELECTED;
            for (int i = 0; i < groupSize; i++) {//在conditions找到当前的按钮"附近"
                int codeId = conditions.get(i).getCodeId();
                if (mNearbyConCode == codeId) {
                    temp = i;
                    break;
                }
            }
            if (UN_SELECTED == temp) {
                temp = currGroupIndex;
            }
            defGroupIndex = temp;
        } else {
            defGroupIndex = currGroupIndex;
        }
        final int child;
        if (isMultiCheck) {
            // Multi-choice presets run once: for each group, the value stored in mDefConsArr is
            // matched against child code ids. For example, if the value is 12 and the children's
            // codes are [0, 12, 15], the group is checked with child 1. With no match, the group
            // is unchecked and its index is kept.
            if (!builder.isInit && builder.mDefConsArr.size() != 0) {
                int groupSize = conditions.size();
                for (int i = 0; i < groupSize; i++) {
                    GroupCondition groupCondition = conditions.get(i);
                    int currId = groupCondition.getCodeId();
                    int childId = builder.mDefConsArr.get(currId);
                    if (UN_SELECTED == childId) {
                        continue;
                    }

                    groupCondition.isChecked = true;

                    ArrayList<ConditionItem> children = groupCondition.getChildren();
                    if (children != null && children.size() != 0) {
                        int childSize = children.size();
                        int temp = UN_SELECTED;
                        for (int j = 0; j < childSize; j++) {
                            ConditionItem childItem = children.get(j);
                            if (childItem.codeId == childId) {
                                temp = j;
                                break;
                            }
                        }
                        // 预置数据
                        if (UN_SELECTED == temp) {
                            groupCondition.isChecked = false;
                        } else {
                            groupCondition.checkChildIndex = temp;
                        }
                    }
                }
                // Emptied so the presets are not applied again. The opening child is then the
                // chosen group's checked index.
                builder.mDefConsArr.clear();
                child = conditions.get(defGroupIndex).checkChildIndex;
            } else {
                child = currChildIndex;
            }
        } else {
            // 预置数据
            if (!builder.isInit && UN_SELECTED != builder.mDefId) {

                // mDefId is checked first against each group's code, which selects that group and
                // child 0 and stops the search. It is then checked against that group's children.
                // The child loop's break does not stop the group loop, so a match in a later group
                // replaces it. For example, mDefId 205 with groups [100, 200], where group 200's
                // children are [0, 205], gives group 1 and child 1.
                int groupSize = conditions.size();
                int tempIndex = defGroupIndex;
                int temp = currChildIndex;
                for (int i = 0; i < groupSize; i++) {
                    GroupCondition groupCondition = conditions.get(i);
                    int currId = groupCondition.getCodeId();
                    if (currId == builder.mDefId) {
                        tempIndex = i;
                        temp = 0;

                        builder.mDefGroupIndex = i;
                        builder.mDefIndex = temp;

                        break;
                    }
                    ArrayList<ConditionItem> children = groupCondition.getChildren();
                    if (children == null || children.size() == 0) {
                        continue;
                    }

                    int childSize = children.size();
                    for (int j = 0; j < childSize; j++) {
                        ConditionItem childItem = children.get(j);
                        if (childItem.codeId == builder.mDefId) {
                            tempIndex = i;
                            temp = j;

                            builder.mDefGroupIndex = tempIndex;
                            builder.mDefIndex = temp;

                            break;
                        }
                    }
                }
                child = temp;
                defGroupIndex = tempIndex;
            } else {
                child = currChildIndex;
            }
        }

        // Set now so that presets are not applied again before a reset, even if the popup is
        // dismissed without a choice.
        builder.isInit = true;
        // Both adapters copy the lists they are given. The child list starts with the children of
        // the opening group.
        final GroupConditionAdapter groupConditionAdapter = new GroupConditionAdapter(context, conditions);
        final ConditionAdapter childConditionAdapter = new ConditionAdapter(context, conditions
                .get(defGroupIndex).getChildren());

        // For the region/subway tab, the adapters are refilled from the last committed side. The
        // children come from def_item, the previously committed group, before def_item is updated
        // below. The popup starts on the committed side.
        if (builder.isAddSubway) {  //两层布局
            if (!is_subway) {  //区域
                groupConditionAdapter.nofityData(conditions_s);
                childConditionAdapter.nofityData(conditions_s.get(def_item).getChildren());
                tab_city.setSelected(true);
                tab_subway.setSelected(false);
                bottom_left.setVisibility(View.VISIBLE);
                bottom_right.setVisibility(View.GONE);
            } else {//地铁
                groupConditionAdapter.nofityData(conditions_sub);
                childConditionAdapter.nofityData(conditions_sub.get(def_item).getChildren());
                tab_city.setSelected(false);
                tab_subway.setSelected(true);
                bottom_left.setVisibility(View.GONE);
                bottom_right.setVisibility(View.VISIBLE);
            }
            is_temp_subway = is_subway;
        }
        if (builder.isAddSubway) {
            def_item = defGroupIndex;
        }
        // The group being browsed starts as the opening group. The tab switches reset it to 0.
        def_temp_item = defGroupIndex;
        // Showing the subway side only browses. groupId becomes the first subway group's code,
        // group 0 is highlighted, and is_subway is committed only when an item is chosen.
        tab_subway.setOnClickListener(new OnClickListener() {//点击地铁Tab改变状态并且显示数据
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, HftConditionFilterView.class);
                tab_city.setSelected(false);
                tab_subway.setSelected(true);
                bottom_left.setVisibility(View.GONE);
                bottom_right.setVisibility(View.VISIBLE);
                initSubAndSApdater(groupConditionAdapter, childConditionAdapter, builder, groupListView, childListView);
                groupConditionAdapter.nofityData(conditions_sub);
                def_temp_item = 0;
                groupConditionAdapter.setCurrGroupIndex(def_temp_item);
                if (conditions_sub != null && conditions_sub.size() > 0) {
                    groupId = conditions_sub.get(0).getCodeId();
                    childConditionAdapter.nofityData(conditions_sub.get(0).getChildren());
                }
                is_temp_subway = true;
            }
        });
        // initSubAndSApdater sets the group highlight to UN_SELECTED and this handler does not set
        // a new one, so a child tap afterwards falls back to def_temp_item, which is 0 here.
        tab_city.setOnClickListener(new OnClickListener() {//点击区域Tab改变状态并且显示数据
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view, HftConditionFilterView.class);
                tab_city.setSelected(true);
                tab_subway.setSelected(false);
                bottom_left.setVisibility(View.VISIBLE);
                bottom_right.setVisibility(View.GONE);
                initSubAndSApdater(groupConditionAdapter, childConditionAdapter, builder, groupListView, childListView);
                groupConditionAdapter.nofityData(conditions_s);
                def_temp_item = 0;
                if (conditions_s != null && conditions_s.size() > 0)
                    childConditionAdapter.nofityData(conditions_s.get(0).getChildren());
                is_temp_subway = false;
            }
        });


        // A group is highlighted only once one has been committed. Otherwise -1 matches no row.
        if (UN_SELECTED != builder.mDefGroupIndex) {
            groupConditionAdapter.setCurrGroupIndex(defGroupIndex);
        } else {
            groupConditionAdapter.setCurrGroupIndex(-1);
        }
        groupConditionAdapter.setIsMultiChech(isMultiCheck);
        groupListView.setAdapter(groupConditionAdapter);
        groupListView.setSelection(defGroupIndex);
        // Tapping the highlighted group again does nothing once a group is committed. A group with
        // children only shows them. A group without children is the final choice, unless it
        // carries the nearby code.
        groupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int mDefGroupIndexTemp, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, mDefGroupIndexTemp, HftConditionFilterView.class);
                if (UN_SELECTED != builder.mDefGroupIndex) {
                    if (mDefGroupIndexTemp == groupConditionAdapter.getCurrGroupIndex()) {
                        return;
                    }
                }

                GroupCondition item = (GroupCondition) groupConditionAdapter.getItem(mDefGroupIndexTemp);
                currIndex = mDefGroupIndexTemp;
                def_temp_item = mDefGroupIndexTemp;
                groupId = item.getCodeId();
                groupValue = item.getValue();
                groupConditionAdapter.setCurrGroupIndex(mDefGroupIndexTemp);
                ArrayList<ConditionItem> children = item.getChildren();
                if (children != null && children.size() != 0) {
                    childListView.setVisibility(View.VISIBLE);
                    // setConditions makes the tapped group current. In single choice, the stored
                    // child stays highlighted only in the group the popup opened on, because that
                    // group is still the adapter's preGroupIndex.
                    childConditionAdapter.setConditions(mDefGroupIndexTemp, item.getChildren());
                    if (isMultiCheck) {
                        childConditionAdapter.setPreValueIndex(mDefGroupIndexTemp, item.checkChildIndex);
                    } else {
                        childConditionAdapter.setPreValueIndex(builder.mDefIndex);
                    }
                    // Remembers the browsed group so that a child tap can commit it as
                    // mDefGroupIndex.
                    builder.mDefGroupIndexTemp = mDefGroupIndexTemp;
                    // 按二级菜单条目数调整弹窗高度,最多7条,且不低于当前高度
                    if (popWindow != null && conditions != null) {
                        int height = popWindow.getHeight();
                        // The height is limited to 7 rows and never shrinks below the current
                        // height. If a row is 134 px and the popup is 600 px, 3 children (402 px)
                        // leave it at 600 and 10 children give 938.
                        popWindowHeight = DensityUtil.dp2px(context, 44.5f) * 7;
                        popWindowHeight = children.size() > 7 ? popWindowHeight
                                : DensityUtil.dp2px(context, 44.5f) * children.size();
                        if (popWindowHeight < height) {
                            popWindowHeight = height;
                        }
                    }
                    updatePopWindow(groupListView, childListView);
                } else {
                    // A group without children commits the side and group being browsed on the
                    // region/subway tab.
                    if (builder.isAddSubway) {
                        def_item = def_temp_item;
                        is_subway = is_temp_subway;
                    }
                    if (mNearbyConCode == item.getCodeId()) {//集体处理“附近”的事件
                        if (mNearbySelectedListener != null) {
                            mNearbySelectedListener.onSelected(category, item, mDefGroupIndexTemp);
                        }
                    } else {
                        // The group position is stored before onConditonSelected dismisses the
                        // popup. The "all" code shows the category name as the title.
                        builder.mDefGroupIndex = mDefGroupIndexTemp;
                        ((TextView) category).setText(mAllConCode == item.getCodeId() ? builder.mCategoryName : item.getValue());
                        onConditonSelected(builder.mCategoryName, item);
                    }
                }
                // Region tabs switch nearby mode according to whether the last group tapped was
                // the nearby group. This affects the next open.
                if (builder.isRegion) {
                    isNearby = item.getCodeId() == mNearbyConCode ? true : false;
                }
            }
        });

        // Highlights the opening child only while the child adapter's current group equals
        // defGroupIndex.
        childConditionAdapter.setPreValueIndex(defGroupIndex, child);
        childListView.setAdapter(childConditionAdapter);
        childListView.setSelection(child);
        // A child tap is the usual commit. It stores the side and group, updates the group's child
        // index and the multi-choice value list, sets the title, and notifies the listener. Any
        // exception ends the tap after being logged, with no callback.
        childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int checkChildIndex, long id) {
                CrashTrail.getInstance().onItemClickEnter(view, checkChildIndex, HftConditionFilterView.class);
                if (builder.isAddSubway) {
                    is_subway = is_temp_subway;
                    def_item = def_temp_item;
                }
                // After a switch to the region side no group is highlighted, so the browsed group
                // (0) is used.
                if (groupConditionAdapter.getCurrGroupIndex() < 0) {
                    groupConditionAdapter.setCurrGroupIndex(def_temp_item);
                }
                try {
                    // On the region side, conditions is the same list as conditions_s, because
                    // both were set from one argument in the add method.
                    GroupCondition groupCondition = is_temp_subway ? conditions_sub.get(groupConditionAdapter.getCurrGroupIndex()) : conditions.get(groupConditionAdapter.getCurrGroupIndex());
                    ConditionItem item = (ConditionItem) childConditionAdapter
                            .getItem(checkChildIndex);

                    ConditionItem oldItem = (ConditionItem) childConditionAdapter
                            .getItem(groupCondition.checkChildIndex);
                    // In multi-choice, the group's previous value is removed before the new one is
                    // added, so each group contributes at most one value. Choosing the "all" item
                    // unchecks the group and adds nothing.
                    if (oldItem != null && isMultiCheck) {
                        builder.mSelectedConsList.remove(oldItem.value);
                    }

                    groupCondition.checkChildIndex = checkChildIndex;

                    builder.mDefGroupIndex = builder.mDefGroupIndexTemp;

                    if (isMultiCheck) {
                        boolean isAll = (mAllConCode == item.getCodeId());
                        groupCondition.isChecked = !isAll;
                        if (!isAll) {
                            builder.mSelectedConsList.add(item.value);
                        }
                    } else {
                        builder.mDefIndex = checkChildIndex;
                    }

                    // Multi-choice titles join all chosen values. A group with the special nearby
                    // label prefixes the child value. The "all" item or the two fixed catch-all
                    // labels show the group name instead.
                    if (!builder.mIsKeepCategoryName) {

                        if (isMultiCheck) {
                            showMoreCheckCategory((TextView) category, builder.mCategoryName, builder.mSelectedConsList);
                        } else if ("门店附近".equals(groupCondition.getValue())) {
                            ((TextView) category).setText("附近" + item.value);
                        } else {
                            ((TextView) category).setText(mAllConCode == item.codeId || "全部".equals(item.value) || "不限".equals(item.value) ? groupCondition.getValue() : item.value);
                        }
                    }

                    // 回调
                    groupId = groupCondition.getCodeId();
                    // This overwrites the value set from mDefGroupIndexTemp above with the
                    // position the group adapter highlights.
                    builder.mDefGroupIndex = groupConditionAdapter.getCurrGroupIndex();

                    // Multi-choice reports the group's value as the category name, so the listener
                    // can tell which group changed.
                    onConditonSelected(isMultiCheck ? groupCondition.getValue() : builder.mCategoryName, item);
                } catch (Exception e) {
                    LogUtil.e("shaixuan--------------", e.getMessage());
                }
            }
        });
        // When no group is committed, the height is one 44.5 dp row per group, up to 7 rows.
        // Otherwise the previous popWindowHeight is used as it stands.
        if (conditions != null && UN_SELECTED == builder.mDefGroupIndex) {
            popWindowHeight = DensityUtil.dp2px(context, 44.5f) * 7;

            popWindowHeight = DensityUtil.dp2px(context, 44.5f) * conditions.size() > popWindowHeight ? popWindowHeight
                    : DensityUtil.dp2px(context, 44.5f) * conditions.size();
        }

        if (shouldShowTitleDesc) {
            // The child name is left empty when there is no selection or no children.
            ArrayList<ConditionItem> descChildren = conditions.get(defGroupIndex).getChildren();
            // The description shows the category, the opening group and, when one is chosen, its
            // child.
            setTitleDesc(builder.mCategoryName, conditions.get(defGroupIndex).getValue(),
                    descChildren != null && child >= 0 && child < descChildren.size() ? descChildren.get(child).getValue() : "");
        }

        showPopupWindow(v, popView);
    }

    /**
     * 初始化地铁和区域切换时的部分变量
     **/
    private void initSubAndSApdater(GroupConditionAdapter groupConditionAdapter, ConditionAdapter childConditionAdapter,
                                    final GroupCategoryBuilder builder, ListView groupListView, ListView childListView) {
        // Clears the highlights of both adapters and scrolls both lists to the top, so the
        // switched side starts with no choice shown.
        currIndex = 0;
        groupConditionAdapter.setPreGroupIndex(UN_SELECTED);
        childConditionAdapter.setPreValueIndex(UN_SELECTED, UN_SELECTED);
        groupListView.setSelection(0);
        childListView.setSelection(0);
    }

    /**
     * Dismissing runs the popup's dismiss handler, which restores the tab style before the
     * listener is called. popWindow is cleared so that isPopWindowShowing returns false.
     */
    private void onConditonSelected(String categoryName, ConditionItem item) {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        popWindow = null;
        if (onGroupConditonSelectedListener != null) {
            onGroupConditonSelectedListener.onGroupConditionSelected(categoryName, item, groupId, groupValue, is_subway);
        }
    }

    /**
     * Joins the values in the order they were chosen, separated by "|". For example, ["A", "B"]
     * gives "A|B", and an empty or null list shows defText.
     */
    private void showMoreCheckCategory(TextView category, String defText, ArrayList<String> values) {
        if (values == null || values.size() == 0) {
            category.setText(defText);
            return;
        }

        int i = 0;
        String temp = "";
        for (String value : values) {
            if (i != 0) {
                temp += "|";
            }
            i++;
            temp += value;
        }

        category.setText(temp);
    }

    /**
     * Resizes the open popup to the current width and popWindowHeight. It does nothing when no
     * popup exists.
     */
    private void updatePopWindow(ListView groupListView, ListView childListView) {

        if (popWindow != null) {
            popWindow.update(popWidth, popWindowHeight);
        }

    }

    /**
     * Shows the shade and blocking layer, restyles the tab as open (bold, highlight colour, up
     * icon), and creates a new focusable PopupWindow each time. The background drawable and
     * outside-touch setting let a tap outside dismiss it.
     */
    private void showPopupWindow(final View categoryView, View popView) {
        if (mShapeView != null) {
            mShapeView.setVisibility(View.VISIBLE);
            mObstrctLayout.openObstrctModel();
        }

        if (isBackgroundTransparent) {
            categoryView.setBackgroundColor(getResources().getColor(R.color.lib_transparent));
        }

        if (focuseColor != -2) {
            ((TextView) categoryView.findViewById(R.id.filter_category_ic_tv)).setTextColor(focuseColor);
            ((TextView) categoryView.findViewById(R.id.filter_category_tv)).setTextColor(focuseColor);
        }

        ((TextView) categoryView.findViewById(R.id.filter_category_ic_tv)).setTextColor(getResources().getColor(R.color.background_button_press_4e679b));
        ((TextView) categoryView.findViewById(R.id.filter_category_tv)).setTextColor(getResources().getColor(R.color.background_button_press_4e679b));
        ((TextView) categoryView.findViewById(R.id.filter_category_tv)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        ((IconFontTextView) categoryView.findViewById(R.id.filter_category_ic_tv)).setText(iconUp);
        // Every popup spans the full screen width and uses whatever popWindowHeight the caller
        // left.
        popWidth = DensityUtil.getScreenWidth(context);
        popWindow = new PopupWindow(popView, popWidth, popWindowHeight);
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                if (categoryView != null) {
                    if (isBackgroundTransparent) {
                        categoryView.setBackgroundColor(getResources().getColor(R.color.lib_transparent));
                    }

                    TextView tv = (TextView) categoryView
                            .findViewById(R.id.filter_category_tv);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    TextView iconTv = (TextView) categoryView
                            .findViewById(R.id.filter_category_ic_tv);
                    if (textColor != -2) {
                        tv.setTextColor(textColor);
                        iconTv.setTextColor(textColor);
                    } else {
                        tv.setTextColor(getResources().getColor(
                                R.color.lib_conditionfilter_textcolor_selector));
                        iconTv.setTextColor(getResources().getColor(
                                R.color.lib_conditionfilter_textcolor_selector));
                    }

                    IconFontTextView ic_au_upward = ((IconFontTextView) categoryView.findViewById(R.id.filter_category_ic_tv));
                    ic_au_upward.setText(iconDown);
                    if (mShapeView != null) {
                        mShapeView.setVisibility(View.GONE);
                        // The shade is hidden at once, but the blocking layer closes only when the
                        // delayed message arrives 200 ms later.
                        mHandler.sendEmptyMessageDelayed(1, 200);
                    }
                }

            }
        });
        // A shared anchor gets a 1 px vertical offset. Otherwise the popup drops from the tapped
        // tab.
        if (popRefView != null)
            popWindow.showAsDropDown(popRefView, 0, 1);
        else
            popWindow.showAsDropDown(categoryView, 0, 0);
    }

    /**
     * Handles every message the same way: it takes the blocking layer out of blocking mode.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (mObstrctLayout != null) {
                mObstrctLayout.closeObstrctModel();
            }
        }

    };

    /**
     * Holds its own copy of the group list. In single choice, the row at currGroupIndex is bold
     * and coloured. In multi-choice, each row is coloured by its isChecked flag instead.
     */
    class GroupConditionAdapter extends BaseAdapter {

        private List<GroupCondition> groupConditions = new ArrayList<GroupCondition>();
        private boolean isMultiCheck = false;

        private int preGroupIndex = -1;
        private int currGroupIndex = preGroupIndex;

        private Context context;

        public GroupConditionAdapter(Context context) {
            this(context, null);
        }

        public GroupConditionAdapter(Context context,
                                     List<GroupCondition> groupConditions) {
            this.context = context;
            this.groupConditions.clear();
            this.groupConditions.addAll(groupConditions);
        }

        /**
         * Replaces the copied contents. Null leaves the adapter empty.
         */
        public void nofityData(List<GroupCondition> groupConditions) {
            if (this.groupConditions != null) this.groupConditions.clear();
            if (groupConditions != null)
                this.groupConditions.addAll(groupConditions);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return groupConditions == null ? 0 : groupConditions.size();
        }

        public void setIsMultiChech(boolean isMultiCheck) {
            this.isMultiCheck = isMultiCheck;
        }

        /**
         * Moves the highlight as well, without redrawing. The caller's following nofityData or
         * setCurrGroupIndex redraws.
         */
        public void setPreGroupIndex(int preGroupIndex) {
            this.preGroupIndex = preGroupIndex;
            currGroupIndex = preGroupIndex;
        }

        public int getCurrGroupIndex() {
            return currGroupIndex;
        }

        /**
         * Redraws immediately, so the highlight follows the value given. Negative values highlight
         * no row.
         */
        public void setCurrGroupIndex(int currGroupIndex) {
            this.currGroupIndex = currGroupIndex;
            this.notifyDataSetChanged();
        }

        @Override
        public Object getItem(int position) {
            return groupConditions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Recycled views are assumed to be TextViews, which holds because getViewItem creates
         * every row as one.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GroupCondition condition = groupConditions.get(position);
            TextView item;
            if (convertView == null) {
                item = getViewItem();
            } else {
                item = (TextView) convertView;
            }
            item.setText(condition.getValue());
            item.setTextColor(context.getResources().getColorStateList(R.color.default_text_focus_color));
            if (isMultiCheck) {
                if (condition.isChecked) {
                    item.setTextColor(context.getResources().getColorStateList(R.color.background_button_press_4e679b));
                } else
                    item.setTextColor(context.getResources().getColorStateList(R.color.default_text_focus_color));
            } else if (currGroupIndex == position) {
                item.getPaint().setFakeBoldText(true);
                item.setTextColor(context.getResources()
                        .getColorStateList(R.color.background_button_press_4e679b));
            } else {
                item.getPaint().setFakeBoldText(false);
                item.setTextColor(context.getResources().getColorStateList(R.color.default_text_focus_color));
            }

            return item;
        }

        /**
         * Each row is 44 dp tall with 14 sp centred text. The 44.5 dp per row in the height
         * arithmetic leaves a little extra space.
         */
        private TextView getViewItem() {
            TextView tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(
                    LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 44)));
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }
    }

    /**
     * Highlights one child row: only when preGroupIndex equals currGroupIndex and the position
     * equals preValueIndex. For example, after setPreValueIndex(2, 1), switching to group 3 with
     * setConditions removes the highlight until group 2 is shown again.
     */
    @SuppressLint("ResourceAsColor")
    class ConditionAdapter extends BaseAdapter {

        private List<ConditionItem> conditions = new ArrayList<ConditionItem>();

        private int preValueIndex = 0;
        private int preGroupIndex = 0;
        private int currGroupIndex = preGroupIndex;
        private Context context;

        public ConditionAdapter(Context context) {
            this(context, null);
        }

        public ConditionAdapter(Context context, List<ConditionItem> conditions) {
            this.context = context;
            this.conditions.clear();
            if (conditions != null)
                this.conditions.addAll(conditions);
        }

        public void nofityData(List<ConditionItem> conditions) {
            if (this.conditions != null) this.conditions.clear();
            if (conditions != null)
                this.conditions.addAll(conditions);
            this.notifyDataSetChanged();
        }

        /**
         * Clamps to -1 when the list is empty or the index is past the end. For example, count 3
         * with index 3 gives -1. Negative inputs such as UN_SELECTED are kept as they are, so the
         * contents must be loaded before this is called.
         */
        public void setPreValueIndex(int preValueIndex) {
            int count = this.getCount();
            if (count == 0 || preValueIndex >= count) {
                this.preValueIndex = -1;
            } else {
                this.preValueIndex = preValueIndex;
            }
        }

        /**
         * Makes the given group current as well, so the highlight shows until setConditions moves
         * to another group.
         */
        public void setPreValueIndex(int preGroupIndex, int preValueIndex) {
            this.setPreValueIndex(preValueIndex);
            this.preGroupIndex = preGroupIndex;
            this.currGroupIndex = preGroupIndex;
        }

        /**
         * Does not accept null, unlike nofityData. Callers check the children first.
         */
        public void setConditions(List<ConditionItem> conditions) {
            this.conditions.clear();
            this.conditions.addAll(conditions);
            this.notifyDataSetChanged();
        }

        public void setConditions(int currGroupIndex,
                                  List<ConditionItem> conditions) {
            this.currGroupIndex = currGroupIndex;
            this.setConditions(conditions);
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

        @SuppressWarnings("deprecation")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView item;
            if (convertView == null) {
                item = getViewItem();
            } else {
                item = (TextView) convertView;
            }

            item.setText(conditions.get(position).getValue());
            if (preGroupIndex == currGroupIndex
                    && preValueIndex == position) {
                item.getPaint().setFakeBoldText(true);
                item.setTextColor(context.getResources()
                        .getColorStateList(R.color.background_button_press_4e679b));
            } else {
                item.getPaint().setFakeBoldText(false);
                item.setTextColor(context.getResources().getColorStateList(R.color.default_text_focus_color));
            }

            return item;
        }

        private TextView getViewItem() {
            TextView tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(
                    LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 44)));
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER);
            return tv;
        }
    }

    /**
     * False when no popup exists, or once it has been dismissed.
     */
    @SuppressWarnings("deprecation")
    public boolean isPopWindowShowing() {
        return popWindow == null ? false : popWindow.isShowing();
    }

    /**
     * Dismissing runs the dismiss handler, which restores the tab style and releases the blocking
     * layer. No selection is reported.
     */
    public void dismissPopupWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        popWindow = null;
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * In sp. Only tabs added afterwards use it.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Also restores the tab colour after each popup closes. -2 leaves it to the colour resource.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        LogUtil.i("info", "textColor: " + textColor);
    }

    public int getFocuseColor() {
        return focuseColor;
    }

    public void setFocuseColor(int focuseColor) {
        this.focuseColor = focuseColor;
    }

    public void setPopWindowRefView(View refView) {
        popRefView = refView;
    }

    private void setTitleDesc(String categoryName, String childName, String grandsonName) {
        tv_titleDesc.setText("当前选择" + categoryName + "： " + childName + grandsonName);
    }

    /**
     * Opens a tab's popup from code. The view must be a tab view whose title carries a builder
     * tag.
     */
    public void performClickSpecCategory(View view) {
        performClick(view);
    }

    /**
     * Writes the title of the first tab, if it exists. The builder and its choice are left
     * unchanged.
     */
    public void setRegionLabel(String label) {
        View childView = getChildAt(0);
        if (childView != null) {
            TextView categoryTv = (TextView) childView.findViewById(R.id.filter_category_tv);
            if (categoryTv != null) {
                categoryTv.setText(label);
            }
        }
    }

    /**
     * Same as setRegionLabel, for the second tab.
     */
    public void setSubwayLabel(String label) {
        View childView = getChildAt(1);
        if (childView != null) {
            TextView categoryTv = (TextView) childView.findViewById(R.id.filter_category_tv);
            if (categoryTv != null) {
                categoryTv.setText(label);
            }
        }
    }

    /**
     * 添加条目,条目显示值为其默认值,若无默认值,则显示其条目名
     */
    public static class ListCategoryBuilder {
        /**
         * Builder kept as a tab's tag, and the only place the tab's state is stored between
         * openings. mDefIndex holds the resolved position, and mDefId holds the code id to
         * preselect.
         */
        protected int mCategoryType = TYPE_CATEGORY_LIST;
        protected String mCategoryName;
        protected ArrayList<ConditionItem> mConditionList;
        protected int mDefIndex = UN_SELECTED;
        protected int mDefId = UN_SELECTED;
        protected String mDefValue;
        protected boolean mIsKeepCategoryName = false;
        /**
         * Set by clearHistory and the restore methods, and cleared by the next popup open after it
         * resets the indices.
         */
        protected boolean mIsReset = false;
        protected int mPopupWindowHeight;
        protected boolean isAddSubway;
    }

    /**
     * One selectable entry. codeId is compared with the special "all" and "nearby" codes and with
     * default ids, and value is the displayed text.
     */
    public static class ConditionItem {
        private int codeId;
        private String value;

        public ConditionItem(int codeId, String value) {
            this.codeId = codeId;
            this.value = value;
        }

        /**
         * @return the codeId
         */
        public int getCodeId() {
            return codeId;
        }

        /**
         * @param codeId the codeId to set
         */
        public void setCodeId(int codeId) {
            this.codeId = codeId;
        }

        /**
         * @return the value
         */
        public String getValue() {
            return value;
        }

        /**
         * @param value the value to set
         */
        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * 添加条目,条目显示值为其默认值,若无默认值,则显示其条目名
     */
    public static class GroupCategoryBuilder extends ListCategoryBuilder {
        /**
         * Values chosen in multi-choice mode, at most one per group, joined for the title. The
         * protected constructor leaves it and mDefConsArr null, since single-choice tabs do not
         * read them.
         */
        protected ArrayList<String> mSelectedConsList;
        /**
         * Maps each group's code to the code id of its default child. It is read once at the first
         * open and then emptied.
         */
        protected SparseIntArray mDefConsArr;
        protected boolean isRegion = false;//2层多选，只有区域使用不选孩子；
        protected boolean isInit = false;// 用于区分是否是第一次,如果是第一次加载使用预置数据
        /**
         * Committed group position, or UN_SELECTED. mDefGroupIndexTemp holds the group being
         * browsed until a child is tapped.
         */
        protected int mDefGroupIndex = UN_SELECTED;
        protected int mDefGroupId;
        protected int mDefGroupIndexTemp = UN_SELECTED;
        protected ArrayList<GroupCondition> mGroupCondition;

        /**
         * Single-choice group tab. isRegion lets nearby mode choose the opening group and track
         * the nearby state.
         */
        protected GroupCategoryBuilder() {
            super();
            this.mCategoryType = TYPE_CATEGORY_DOUBLE_LIST;
            isRegion = true;
        }

        /**
         * Multi-choice tab with empty lists, filled through addCategory before the builder is
         * added to the view.
         */
        public GroupCategoryBuilder(String categoryName, boolean isKeepCategoryName) {//这个是多选
            this.mCategoryName = categoryName;
            this.mCategoryType = TYPE_CATEGORY_MORE_CHECK_DOUBLE_LIST;
            this.mIsKeepCategoryName = isKeepCategoryName;
            this.mGroupCondition = new ArrayList<GroupCondition>();
            this.mSelectedConsList = new ArrayList<String>();
            this.mDefConsArr = new SparseIntArray();
        }

        public GroupCategoryBuilder addCategory(String value,
                                                ArrayList<ConditionItem> consList) {
            return addCategory(value, consList, UN_SELECTED, "");
        }

        /**
         * The group's code is value.hashCode(), so two groups with the same text share one code
         * and the later default replaces the earlier one in mDefConsArr. The stored default is
         * later matched against child code ids, not positions.
         */
        public GroupCategoryBuilder addCategory(String value,
                                                ArrayList<ConditionItem> consList, int defIndex, String checkValue) {
            GroupCondition temp = new GroupCondition(value.hashCode(), value);
            temp.setChildren(consList);
            mGroupCondition.add(temp);

            // A non-empty checkValue is pre-filled into the value list that the multi-choice title
            // is joined from.
            if (!TextUtils.isEmpty(checkValue)) {
                mSelectedConsList.add(checkValue);
            }
            mDefConsArr.put(temp.getCodeId(), defIndex);

            return this;
        }

        public boolean isCategoryEmpty() {
            return (mGroupCondition == null || mGroupCondition.size() == 0);
        }

        /**
         * The group the popup next opens on and highlights. A pending reset overrides it.
         */
        public void setDefGroupIndex(int defGroupIndex) {
            this.mDefGroupIndex = defGroupIndex;
        }
    }

    /**
     * A group row with its own children. isChecked colours it in multi-choice mode, and
     * checkChildIndex is the position of its chosen child, 0 by default.
     */
    public static class GroupCondition extends ConditionItem {

        private ArrayList<ConditionItem> children;

        public boolean isChecked = false;
        public int checkChildIndex = 0;

        public GroupCondition(int codeId, String value) {
            super(codeId, value);
        }

        public ArrayList<ConditionItem> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<ConditionItem> children) {
            this.children = children;
        }
    }


}
