/*
 * Builds a row of filter tabs, each opening a popup below itself with either one list or a linked
 * pair of lists (groups on the left, their children on the right), where the pair allows one
 * choice or one choice per group. Each tab's state sits in a ListCategoryBuilder or
 * GroupCategoryBuilder stored as the tag of the tab's label, and every later step finds it again
 * there: clicks, name lookups, restores and clearHistory. A pick rewrites the tab label, closes
 * the popup and is reported to OnGroupConditonSelectedListener with the fields groupId and
 * is_subway. Only one popup is tracked at a time, in popWindow. The double list with isAddSubway
 * can switch between two group lists, conditions_s and conditions_sub. While such a popup is open
 * the browsed state lives in def_temp_item and is_temp_subway, and it is copied into def_item and
 * is_subway only when an item is picked.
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
 * @desc:归类下拉列表(单点和多选)
 */
public class HfConditionFilterView extends LinearLayout {

    /**
     * Label given to every tab added with isAddSubway true, in place of the caller's name, so name
     * lookups such as restoreRadioDoubleListCategory must pass this string for those tabs.
     */
    private final String CATEGORY_NAME = "区域";

    /**
     * Sentinel for "no selection", used for both row indices and code ids. Builders start at it,
     * and adapters given it highlight no row, because no position equals it.
     */
    public static final int   UN_SELECTED = -1000;                                  // 未选定

    /**
     * Category types read by onCategoryClickListener: 1 is one plain list, 2 is a single-choice
     * group/child pair, and 3 is the pair where each group keeps its own checked child.
     */
    private static final int TYPE_CATEGORY_LIST                = 1;
    private static final int TYPE_CATEGORY_DOUBLE_LIST         = 2;
    private static final int TYPE_CATEGORY_MORE_CHECK_DOUBLE_LIST = 3;

    private Context context;
    /**
     * Code of the group item handled as "nearby". A childless group with this code or with code -1
     * goes to mNearbySelectedListener instead of the group listener; change it with
     * setSpecialConditionCode.
     */
    private int     mNearbyConCode                             = -100;              // 附近归类的code
    /**
     * Code of the "no limit" item. Picking it shows the category or group name instead of the
     * item's value, and in multi-check mode it unchecks its group.
     */
    private int     mAllConCode                                = 0;                 // 不限归类的code

    /**
     * Set to the full window width on each showPopupWindow and reused by updatePopWindow.
     */
    private int popWidth = 0;

    /**
     * textSize -1 and textColor/focuseColor -2 mean "not set"; addCategory, showPopupWindow and
     * the dismiss listener test for exactly these values before applying a style.
     */
    private int         textSize               = -1;
    private int         textColor              = -2;
    private int         focuseColor            = -2;
    /**
     * Computed in init as three fifths of the window height and capped at 900 pixels; for example
     * 1920 gives 1152, which is capped to 900, and 1280 gives 768. setPopupWindowHeight overwrites
     * it with no cap.
     */
    private int         popWindowHeight        = 0;
    /**
     * Overwritten in init with 12dp converted to pixels; row views use twice this on the left and
     * once on top and bottom.
     */
    private int         mTvConditionPadding    = 30;                                            // 分类项子项textview内间距
    /**
     * When true, addCategory labels a type-2 tab with its nearby group, and opening a region tab
     * starts on that group. Tapping a group on a region tab rewrites it.
     */
    private boolean     isNearby               = false;
    private boolean     isBackgroundTransparent = false;
    /**
     * Only the latest popup is kept; it is replaced on every show and set to null after a pick or
     * dismissPopupWindow.
     */
    private PopupWindow popWindow              = null;

    private OnNearbyConditionSelectedListener mNearbySelectedListener;

    private OnGroupConditonSelectedListener   onGroupConditonSelectedListener;

    /**
     * Arrow shown while the tab is closed; addCategory reads it once per tab, so setCategoryIcon
     * must come before the tabs are added.
     */
    private Icon iconDown;

    /**
     * Arrow shown while the tab's popup is open; it is swapped back to iconDown by the dismiss
     * listener.
     */
    private Icon iconUp;

    /**
     * Group index committed by the last pick. Reopening an isAddSubway popup loads its children
     * before the field is overwritten with the opening group index.
     */
    private int def_item;

    /**
     * Group index being browsed in the open popup; it becomes def_item only when a child or a
     * childless group is picked.
     */
    private int def_temp_item;

    private int currIndex = 0;

    /**
     * Which group list the open popup shows (true for conditions_sub). It is copied into is_subway
     * on a pick, so a tab switch without a pick changes nothing.
     */
    private boolean is_temp_subway;

    /**
     * Optional overlay shown while a popup is open and hidden on dismiss; set together with
     * mObstrctLayout through setPageShapeView.
     */
    private View                              mShapeView;

    /**
     * Put into obstruct mode when a popup opens and released by mHandler after the popup closes;
     * it is only touched when mShapeView is set.
     */
    private ObstrctEventFrameLayout           mObstrctLayout;

    /**
     * Code of the group the latest pick came from, passed to the group listener as its groupId
     * argument.
     */
    private int groupId;
    /**
     * Any message releases obstruct mode. The dismiss listener posts one 200 ms after the popup
     * closes. The no-argument Handler runs on the Looper of the thread that builds the view.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            if (mObstrctLayout != null) {
                mObstrctLayout.closeObstrctModel();
            }
        }
    };

    /**
     * The code-built variant gives itself full width and wrap-content height; the XML variant
     * keeps the params from the layout.
     */
    public HfConditionFilterView(Context context) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        init(context);
    }

    public HfConditionFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflates one tab with weight 1 and MATCH_PARENT width, so all tabs share the row equally and
     * appear in the order they were added. The builder is kept as the label's tag, which is the
     * only link between a tab and its state.
     */
    private void addCategory(final ListCategoryBuilder listCategoryBuilder) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // Inflated without a parent, so the layout params are set by hand on the next lines.
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.lib_item_filter_category, null);
        rl.setLayoutParams(layoutParams);
        TextView textView = (TextView) rl.findViewById(R.id.filter_category_tv);
        TextView iconView = (TextView) rl.findViewById(R.id.filter_category_ic_tv);
        if (textSize != -1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        if (textColor != -2) {
            textView.setTextColor(textColor);
            iconView.setTextColor(textColor);
        }
        if (isBackgroundTransparent) {
            rl.setBackgroundColor(getResources().getColor(R.color.lib_transparent));
        }

        // Label precedence: a non-empty mDefValue, else the category name; for example mDefValue
        // "" with name "Price" shows "Price".
        String name = TextUtils.isEmpty(listCategoryBuilder.mDefValue) ? listCategoryBuilder.mCategoryName
            : listCategoryBuilder.mDefValue;

        // Only for type 2 builders while isNearby is on; the label becomes the value of the first
        // group whose code is mNearbyConCode, and stays unchanged when there is none. Type 3 tabs
        // are never relabelled here.
        if (isNearby && listCategoryBuilder instanceof HfConditionFilterView.GroupCategoryBuilder
            && HfConditionFilterView.TYPE_CATEGORY_DOUBLE_LIST == listCategoryBuilder.mCategoryType) {
            ArrayList<GroupCondition> groupCons = ((HfConditionFilterView.GroupCategoryBuilder) listCategoryBuilder).mGroupCondition;
            if (groupCons != null && groupCons.size() != 0) {
                for (ConditionItem con : groupCons) {
                    if (mNearbyConCode == con.codeId) { // 附近项
                        name = con.value;
                        break;
                    }
                }
            }
        }

        textView.setText(name);

        if (iconDown != null) {
            IconfontUtil.setIcon(context, (TextView) rl.findViewById(R.id.filter_category_ic_tv),
                iconDown);
        }

        // Every reader of filter_category_tv's tag casts it to ListCategoryBuilder, so nothing
        // else may be stored there.
        textView.setTag(listCategoryBuilder);
        rl.setOnClickListener(onCategoryClickListener);

        // The divider inside the tab layout is hidden for every tab.
        rl.findViewById(R.id.split_line).setVisibility(View.GONE);

        addView(rl);
    }

    private OnClickListener onCategoryClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The whole tab is clickable, so the builder is fetched from the label inside the
            // clicked view.
            ListCategoryBuilder builder = (ListCategoryBuilder) ((TextView) view
                .findViewById(R.id.filter_category_tv)).getTag();
            switch (builder.mCategoryType) {
                case TYPE_CATEGORY_LIST: {
                    showListPopupWindow(view, builder);
                    // isGray picks the row background in ConditionAdapter.getViewItem: one
                    // drawable for the plain list and another for the double lists.
                    isGray = true;
                    break;
                }
                case TYPE_CATEGORY_DOUBLE_LIST:
                case TYPE_CATEGORY_MORE_CHECK_DOUBLE_LIST: {
                    // 双列选择
                    isGray = false;
                    // Types 2 and 3 open only when the tag really is a GroupCategoryBuilder;
                    // otherwise the click does nothing.
                    if (builder instanceof GroupCategoryBuilder) {
                        GroupCategoryBuilder defBuilder = (GroupCategoryBuilder) builder;
                        showGroupListPopupWindow(view, defBuilder);
                    }
                    break;
                }
            }

        }
    };

    /**
     * Returns the first tab whose category name equals the given name, or null. The loop checks
     * every child.
     */
    private ListCategoryBuilder getCategoryBuilderByName(String highCategoryName) {
        // The match uses case-sensitive equals, so with duplicate names the leftmost tab wins.
        // GroupCategoryBuilder extends ListCategoryBuilder, so both branches return the same tag
        // object.
        ListCategoryBuilder listCatBuilder = null;
        // 判断当前分类被包含在哪个子view里面
        for (int i = 0, size = getChildCount(); i < size; i++) {
            View _view = getChildAt(i);
            if (_view != null) {
                TextView textView = (TextView) _view.findViewById(R.id.filter_category_tv);
                if (textView != null && textView.getTag() != null) {
                    if (textView.getTag() instanceof GroupCategoryBuilder) {
                        listCatBuilder = (GroupCategoryBuilder) textView.getTag();
                        if (listCatBuilder.mCategoryName.equals(highCategoryName)) {
                            return listCatBuilder;
                        }
                    }

                    if (textView.getTag() instanceof ListCategoryBuilder) {
                        listCatBuilder = (ListCategoryBuilder) textView.getTag();
                        if (listCatBuilder.mCategoryName.equals(highCategoryName)) {
                            return listCatBuilder;
                        }
                    }

                }
            }
        }
        return null;
    }

    private void init(Context context) {
        this.context = context;
        // mTvConditionPadding, popWindowHeight and the gravity are set here before any tab exists;
        // the view starts with no children.
        mTvConditionPadding = UIUtil.dip2px(context, 12);
        popWindowHeight = ((UIUtil.getWindowHeight(context) * 3) / 5);
        // The 900-pixel cap applies only to this computed default.
        popWindowHeight = popWindowHeight < 900 ? popWindowHeight : 900;
        setGravity(Gravity.CENTER_VERTICAL);
        removeAllViews();

    }

    /**
     * Called when switching between the tab_city and tab_subway lists, before new data is loaded.
     * Both adapters are given UN_SELECTED so no row stays highlighted, and both lists scroll to
     * the top.
     */
    private void initSubAndSApdater(GroupConditionAdapter adapter,
            ConditionAdapter conditionAdapter, GroupCategoryBuilder defBuilder,
            ListView lvGroup, ListView lvChild) {
        currIndex = 0;
        // 处理ListView
        adapter.setPreGroupIndex(UN_SELECTED);
        // In ConditionAdapter this stores -1000 when rows exist, because -1000 is below the size,
        // and -1 when the list is empty; neither matches a row position.
        conditionAdapter.setPreValueIndex(UN_SELECTED, UN_SELECTED);
        lvGroup.setSelection(0);
        lvChild.setSelection(0);
    }

    /**
     * Dismisses first, so the dismiss listener restores the tab's colours and arrow before the
     * listener runs. groupId and is_subway are passed as they stand at this call.
     */
    private void onConditonSelected(String highCategoryName, ConditionItem conditionItem) {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        popWindow = null;

        // Without a listener the pick only changes the label and the builder's remembered indices.
        if (onGroupConditonSelectedListener != null) {
            onGroupConditonSelectedListener.onGroupConditionSelected(highCategoryName,
                conditionItem, groupId, is_subway);
        }
    }

    /**
     * Resets a tab's label to its default value, or to its name if there is none. Like the name
     * lookup, it checks every child.
     */
    private void restoreCategory(String highCategoryName) {
        // 判断当前分类被包含在哪个子view里面
        ListCategoryBuilder listCatBuilder = null;
        // The loop breaks on the first match, so textView and listCatBuilder still point at the
        // matching tab after it.
        TextView textView = null;
        boolean found = false;
        for (int i = 0, size = getChildCount(); i < size; i++) {
            View _view = getChildAt(i);
            if (_view != null) {
                textView = (TextView) _view.findViewById(R.id.filter_category_tv);
                if (textView != null && textView.getTag() != null) {
                    if (textView.getTag() instanceof GroupCategoryBuilder) {
                        listCatBuilder = (GroupCategoryBuilder) textView.getTag();
                        if (listCatBuilder.mCategoryName.equals(highCategoryName)) {
                            found = true;
                            break;
                        }
                    }

                    if (textView.getTag() instanceof ListCategoryBuilder) {
                        listCatBuilder = (ListCategoryBuilder) textView.getTag();
                        if (listCatBuilder.mCategoryName.equals(highCategoryName)) {
                            found = true;
                            break;
                        }
                    }

                }
            }
        }
        if (!found) {
            listCatBuilder = null;
        }
        // The restore callers set mDefValue to "" first, so the tab shows its category name again.
        if (textView != null) {
            textView.setText(TextUtils.isEmpty(listCatBuilder.mDefValue) ? listCatBuilder.mCategoryName : listCatBuilder.mDefValue);
        }
    }

    /**
     * Opens the linked group/child popup for a type 2 or 3 tab. In order, it applies a pending
     * reset, chooses the starting group (tempIdx) and child row (preValueIndex), applies
     * first-open defaults, builds both adapters and the tab_city/tab_subway switches, wires the
     * click handlers, and shows the popup.
     */
    private void showGroupListPopupWindow(final View category,
            final GroupCategoryBuilder defBuilder) {
        // catView is the tab's label, rewritten by the click handlers below.
        final View catView = category.findViewById(R.id.filter_category_tv);
        final View groupListView = LayoutInflater.from(context).inflate(
                R.layout.lib_hfpopwindow_double_list_filter,
                null);

        final LinearLayout titleLayout = (LinearLayout) groupListView.findViewById(R.id.choose_title_tab);
        final TextView tab_city = (TextView) groupListView.findViewById(R.id.text_city_zone);
        final TextView tab_subway = (TextView) groupListView.findViewById(R.id.text_subway);
        final TextView bottom_tv_city = (TextView) groupListView.findViewById(R.id.view_bottom_left);
        final TextView bottom_tv_subway = (TextView) groupListView.findViewById(R.id.view_bottom_right);
        // The tab_city/tab_subway title row is shown only for builders added with isAddSubway.
        if (defBuilder.isAddSubway)
            titleLayout.setVisibility(View.VISIBLE);
        else
            titleLayout.setVisibility(View.GONE);

        final ListView lvGroup = (ListView) groupListView.findViewById(R.id.lv_double_list_group);
        final ListView lvChild = (ListView) groupListView.findViewById(R.id.lv_double_list_child);
        final ArrayList<GroupCondition> groupCons = defBuilder.mGroupCondition;
        // With no groups the method returns before showPopupWindow, so the tab keeps its closed
        // style and nothing opens.
        if (groupCons == null || groupCons.size() == 0) {
            return;
        }
        int tempIdx = 0;
        // Only the public GroupCategoryBuilder constructor sets type 3, so builders from
        // addRadioDoubleListCategory are always single-choice.
        boolean isMultiCheck = (HfConditionFilterView.TYPE_CATEGORY_MORE_CHECK_DOUBLE_LIST == defBuilder.mCategoryType); // 判断是否多选

        // A reset requested by clearHistory only takes effect here, the next time this popup is
        // opened.
        if (defBuilder.mIsReset) { // 重置
            // Clears each group's check and remembered child, the builder's default indices and
            // id, and any multi-check labels. mSelectedConsList is null for builders made by the
            // protected constructor, which is why it is null-checked.
            for (final GroupCondition grProject : groupCons) {
                grProject.checkChildIndex = 0;
                grProject.isChecked = false;
            }
            defBuilder.mDefGroupIndex = UN_SELECTED;
            defBuilder.mDefIndex = 0;
            defBuilder.mDefId = UN_SELECTED;
            defBuilder.mIsReset = false;
            if (defBuilder.mSelectedConsList != null) {
                defBuilder.mSelectedConsList.clear();
            }
        }

        // The starting group is the remembered one, or group 0 when none is remembered.
        if (UN_SELECTED == defBuilder.mDefGroupIndex) {
            tempIdx = 0;
        } else {
            tempIdx = defBuilder.mDefGroupIndex;
        }

        int preValueIndex = 0;
        // Multi-check remembers a child per group in checkChildIndex; single choice remembers one
        // mDefIndex shared by all groups.
        if (isMultiCheck) { // 多选
            preValueIndex = groupCons.get(tempIdx).checkChildIndex;
        } else { // 单选
            preValueIndex = defBuilder.mDefIndex;
        }

        // isRegion is true only for builders from the protected constructor. When such a tab opens
        // in nearby mode it starts on the first group whose code is mNearbyConCode, if there is
        // one.
        if (isNearby && defBuilder.isRegion) { // 区域归类
            int groupSize = groupCons.size();
            int preAreaIndex = UN_SELECTED;

            for (int i = 0; i < groupSize; i++) {
                GroupCondition tmpCon = groupCons.get(i);
                if (mNearbyConCode == tmpCon.getCodeId()) { // 附近项
                    preAreaIndex = i;
                    break;
                }
            }
            if (UN_SELECTED != preAreaIndex) {
                tempIdx = preAreaIndex;
            }
        }

        // 初始化默认值(只针对id, 多选id=code)
        if (isMultiCheck) { // 通过code 初始化默认值
            // Runs once per builder, on the first open. mDefConsArr maps each group's code (its
            // name's hashCode) to a default child code; every group added through
            // GroupCategoryBuilder.addCategory has an entry, and it is UN_SELECTED when no default
            // was given.
            if (!defBuilder.isInit && defBuilder.mDefConsArr.size() != 0) {
                GroupCondition tempGroupCon = null;
                int tempDefId, curCosSize;
                int groupSize = groupCons.size();

                // 首先设定大项code的值
                for (int i = 0; i < groupSize; i++) {
                    tempGroupCon = groupCons.get(i);
                    // SparseIntArray.get returns 0 for a missing key.
                    tempDefId = defBuilder.mDefConsArr.get(tempGroupCon.getCodeId());
                    if (UN_SELECTED == tempDefId) {
                        continue;
                    }
                    tempGroupCon.isChecked = true;
                    ArrayList<ConditionItem> children = tempGroupCon.getChildren();
                    // A group with a default but no children stays checked with checkChildIndex
                    // unchanged.
                    if (children == null || children.size() == 0) {
                        continue;
                    }
                    curCosSize = children.size();
                    int checkChildIndex = UN_SELECTED;
                    for (int j = 0; j < curCosSize; j++) {
                        if (children.get(j).codeId == tempDefId) {
                            checkChildIndex = j;
                            break;
                        }
                    }
                    // For example, default code 5 on children with codes [0, 3, 5] sets
                    // checkChildIndex to 2 and keeps the group checked; code 9 finds nothing and
                    // unchecks the group.
                    if (UN_SELECTED == checkChildIndex) { // 没找到
                        tempGroupCon.isChecked = false;
                    } else {
                        tempGroupCon.checkChildIndex = checkChildIndex;
                    }
                }
                // Cleared so the defaults are never applied again, even after
                // restoreRadioDoubleListCategory resets isInit.
                defBuilder.mDefConsArr.clear();
                // Recomputed because the loop may have changed the starting group's
                // checkChildIndex.
                preValueIndex = groupCons.get(tempIdx).checkChildIndex;
            }
        } else { // 单选通过id 初始化默认值
            // Single choice on first open: mDefId may name a group, which then opens at child 0,
            // or a child, which opens that group at that row.
            if (!defBuilder.isInit && UN_SELECTED != defBuilder.mDefId) {
                int groupSize = groupCons.size();
                GroupCondition tempGroup = null;
                for (int i = 0; i < groupSize; i++) {
                    tempGroup = groupCons.get(i);
                    // 父级判断
                    if (tempGroup.getCodeId() == defBuilder.mDefId) {
                        // A group match ends the search at once.
                        defBuilder.mDefGroupIndex = i;
                        defBuilder.mDefIndex = 0;
                        tempIdx = i;
                        preValueIndex = 0;
                        break;
                    } else {
                        // 子级判断
                        ArrayList<ConditionItem> children = tempGroup.getChildren();
                        // When mDefGroupId is set, only the group with that code is searched for
                        // the child, so equal child codes in other groups are ignored.
                        if (children == null || children.size() == 0
                                || (UN_SELECTED != defBuilder.mDefGroupId && tempGroup.getCodeId() != defBuilder.mDefGroupId)) {
                            continue;
                        }

                        for (int j = 0, curCosSize = children.size(); j < curCosSize; j++) {
                            if (children.get(j).codeId == defBuilder.mDefId) {
                                defBuilder.mDefGroupIndex = i;
                                defBuilder.mDefIndex = j;
                                tempIdx = i;
                                preValueIndex = j;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Set even when no default applied, so the defaults are read only on the first open until
        // restoreRadioDoubleListCategory clears the flag.
        defBuilder.isInit = true;

        // Both adapters copy the lists but share the GroupCondition objects, so changes to
        // isChecked and checkChildIndex made here persist into later openings.
        final GroupConditionAdapter adapter = new GroupConditionAdapter(context, groupCons);
        // A group with null children gives an empty child list.
        final ConditionAdapter conditionAdapter = new ConditionAdapter(context, groupCons.get(tempIdx).getChildren());

        if (defBuilder.isAddSubway) {
            // is_subway is the list committed by the last pick, and def_item is that pick's group,
            // so the popup reopens on the list and children last chosen from.
            if (!is_subway) {
                adapter.nofityData(conditions_s);
                conditionAdapter.nofityData(conditions_s.get(def_item).getChildren());
                tab_city.setSelected(true);
                tab_subway.setSelected(false);
                bottom_tv_city.setVisibility(View.VISIBLE);
                bottom_tv_subway.setVisibility(View.GONE);
            } else {
                adapter.nofityData(conditions_sub);
                conditionAdapter.nofityData(conditions_sub.get(def_item).getChildren());
                tab_city.setSelected(false);
                tab_subway.setSelected(true);
                bottom_tv_city.setVisibility(View.GONE);
                bottom_tv_subway.setVisibility(View.VISIBLE);
            }
            // The browsed list starts as the committed one.
            is_temp_subway = is_subway;

        }
        // From here def_item holds the opening group index; def_temp_item keeps whatever it last
        // held until a group is tapped or a list switch happens.
        def_item = tempIdx;
        // Switching to tab_subway clears the highlights, loads conditions_sub, makes group 0
        // current and shows its children. groupId takes group 0's code, but nothing is committed
        // until an item is picked.
        tab_subway.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tab_city.setSelected(false);
                tab_subway.setSelected(true);
                bottom_tv_city.setVisibility(View.GONE);
                bottom_tv_subway.setVisibility(View.VISIBLE);
                initSubAndSApdater(adapter, conditionAdapter, defBuilder, lvGroup, lvChild);
                adapter.nofityData(conditions_sub);
                def_temp_item = 0;
                adapter.setCurrGroupIndex(def_temp_item);
                if (conditions_sub != null && conditions_sub.size() > 0) {
                    groupId = conditions_sub.get(0).getCodeId();
                    conditionAdapter.nofityData(conditions_sub.get(0).getChildren());
                }
                is_temp_subway = true;
            }
        });

        // The tab_city switch mirrors the tab_subway one with conditions_s and leaves groupId
        // unchanged.
        tab_city.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                tab_city.setSelected(true);
                tab_subway.setSelected(false);
                bottom_tv_city.setVisibility(View.VISIBLE);
                bottom_tv_subway.setVisibility(View.GONE);
                initSubAndSApdater(adapter, conditionAdapter, defBuilder, lvGroup, lvChild);
                adapter.nofityData(conditions_s);
                def_temp_item = 0;
                adapter.setCurrGroupIndex(def_temp_item);
                if (conditions_s != null && conditions_s.size() > 0) {
                    conditionAdapter.nofityData(conditions_s.get(0).getChildren());
                }
                is_temp_subway = false;
            }
        });

        // In single choice the orange group is preGroupIndex; setPreGroupIndex also makes it the
        // current group, so it gets the current background too.
        adapter.setPreGroupIndex(tempIdx);
        adapter.setIsMultiChech(isMultiCheck); // 设置是否多选
        lvGroup.setAdapter(adapter);
        lvGroup.setSelection(tempIdx);
        // A tap on a different group either commits it right away, when it has no children, or
        // loads its children for a second tap. A tap on the current group is ignored.
        lvGroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final int index = position;
                if (index != adapter.getCurrGroupIndex()) {
                    // Read from the adapter, so after a list switch this is the group from the
                    // list on screen.
                    final GroupCondition con = (GroupCondition) adapter.getItem(index); // 大项
                    currIndex = index;
                    def_temp_item = index;
                    groupId = con.getCodeId();
                    adapter.setCurrGroupIndex(index); // 重置currIndex
                    ArrayList<ConditionItem> children = con.getChildren();
                    // A childless group is a final pick, so the browsed list and group are
                    // committed here.
                    if (children == null || children.size() == 0) { // 没有子项直接选定
                        def_item = def_temp_item;
                        is_subway = is_temp_subway;
                        // Nearby or code -1 groups go only to mNearbySelectedListener; the label
                        // stays unchanged and this code does not dismiss the popup.
                        if (mNearbyConCode == con.getCodeId() || -1 == con.getCodeId()) { // 附近
                                                                                          // 不限
                            if (mNearbySelectedListener != null) {
                                mNearbySelectedListener.onSelected(catView, con, index);
                            }
                        } else {
                            // The no-limit group shows the category name; any other group shows
                            // its own value.
                            defBuilder.mDefGroupIndex = index; // 设置选择项
                            ((TextView) catView).setText(mAllConCode == con.getCodeId() ? defBuilder.mCategoryName : con.getValue());
                            onConditonSelected(defBuilder.mCategoryName, con);
                        }
                    } else { // 检测是否有二级子类, 有则初始化子类view
                        // The child adapter's current group becomes index. In single choice its
                        // preGroupIndex stays at the opening group, so the orange row appears only
                        // there: opened on group 2 with mDefIndex 3, tapping group 5 shows no
                        // orange row, and tapping back to group 2 shows row 3.
                        conditionAdapter.setConditions(index, con.getChildren());
                        // In multi-check each group shows its own remembered child, so pre and
                        // current group are both set to index.
                        if (isMultiCheck) { // 多选
                            conditionAdapter.setPreValueIndex(index, con.checkChildIndex);
                        } else { // 单选
                            conditionAdapter.setPreValueIndex(defBuilder.mDefIndex);
                        }
                        // The browsed group index is also kept on the builder.
                        defBuilder.mDefGroupIndexTemp = index;
                        // Re-applies the current width and height to the open popup.
                        updatePopWindow(lvGroup, lvChild);
                    }

                    // On region tabs, isNearby follows the last tapped group: true for the nearby
                    // code or -1.
                    if (defBuilder.isRegion) {
                        isNearby = con.getCodeId() == mNearbyConCode || con.getCodeId() == -1;
                    }

                }
            }
        });
        // Sets the child highlight for the opening group before the list is attached.
        conditionAdapter.setPreValueIndex(tempIdx, preValueIndex);
        lvChild.setAdapter(conditionAdapter);
        lvChild.setSelection(preValueIndex);
        // A child tap is always a final pick: it commits the browsed list and group, updates the
        // builder and the label, and reports the pick.
        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int preValueIndexTemp, long id) {
                is_subway = is_temp_subway;
                def_item = def_temp_item;
                try {
                    final int subIndex = preValueIndexTemp;
                    GroupCondition tmpCon = null;
                    // Single choice on the tab_subway list takes the group from conditions_sub;
                    // otherwise groupCons is used.
                    if (is_temp_subway && !isMultiCheck)
                        tmpCon = conditions_sub.get(adapter.getCurrGroupIndex());
                    else
                        tmpCon = groupCons.get(adapter.getCurrGroupIndex());
                    ConditionItem subCon = (ConditionItem) conditionAdapter.getItem(subIndex);
                    // The child previously checked in this group, looked up in the list now on
                    // screen.
                    ConditionItem lastSubCon = (ConditionItem) conditionAdapter.getItem(tmpCon.checkChildIndex);

                    // In multi-check each group adds at most one value. For example, with ["x",
                    // "z"] selected and group A moving from "x" to "y", the list becomes ["z",
                    // "y"], because removal comes first and the new value is appended.
                    if (lastSubCon != null && isMultiCheck) {
                        defBuilder.mSelectedConsList.remove(lastSubCon.value);
                    }
                    tmpCon.checkChildIndex = subIndex;
                    groupId = tmpCon.getCodeId(); // the group of the picked child, on either tab

                    // The group the pick came from is remembered for the next open.
                    defBuilder.mDefGroupIndex = adapter.getCurrGroupIndex(); // 设置大项
                                                                               // 选择项

                    if (isMultiCheck) { // 多选
                        // Picking no-limit unchecks the group and adds no label value, so the
                        // group drops out of the tab text.
                        boolean isUcContain = mAllConCode == subCon.getCodeId();
                        tmpCon.isChecked = !isUcContain; // 检测是否包含不限制
                        if (!isUcContain) {
                            defBuilder.mSelectedConsList.add(subCon.value);
                        }
                    } else { // 单选
                        defBuilder.mDefIndex = subIndex;
                    }
                    // With mIsKeepCategoryName the tab keeps its label whatever is picked.
                    if (!defBuilder.mIsKeepCategoryName) { // 不保持分类名
                        if (isMultiCheck) {
                            // 显示多选结果“a|b|c”
                            showMoreCheckCategory((TextView) catView, defBuilder.mCategoryName, defBuilder.mSelectedConsList);
                        } else {
                            // 不限项
                            ((TextView) catView).setText(mAllConCode == subCon.codeId || tmpCon.getCodeId() == subCon.getCodeId() ? tmpCon.getValue() : subCon.value);
                        }
                    }
                    DevUtil.w("linken",
                            "cotegory:" + tmpCon.getValue());
                    // Multi-check reports the group's name as the group; single choice reports the
                    // tab's category name.
                    onConditonSelected(isMultiCheck ? groupCons.get(adapter.getCurrGroupIndex()).getValue() : defBuilder.mCategoryName, subCon);

                } catch (Exception e) {
                    // Any exception in this handler is logged and the pick is dropped; the popup
                    // stays open and no listener runs.
                    DevUtil.e("shaixuan--------------", e.getMessage());
                }
            }
        });
        // Stores the taller of the two measured lists on the builder; the popup itself is sized by
        // popWindowHeight.
        int subviewHeight = UIUtil.getListViewMesureHeight(lvChild);
        int viewHeight = UIUtil.getListViewMesureHeight(lvGroup);
        defBuilder.mPopupWindowHeight = subviewHeight >= viewHeight ? subviewHeight : viewHeight;
        showPopupWindow(category, groupListView);

    }

    /**
     * Opens the plain one-column list for a type 1 tab. It applies a pending reset, finds the row
     * to highlight, and commits a tap at once.
     */
    private void showListPopupWindow(final View category, final ListCategoryBuilder listCategoryBuilder) {
        final View catView = category.findViewById(R.id.filter_category_tv);
        final ListView listView = new ListView(context);
        listView.setLayoutParams(new AbsListView.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Converts a 0.5dp divider to pixels.
        listView.setDividerHeight(UIUtil.dip2px(getContext(), 0.5f));

        final ArrayList<ConditionItem> conditions = listCategoryBuilder.mConditionList;
        final ConditionAdapter adapter = new ConditionAdapter(context, conditions);

        // The reset clears the remembered row and the default id, so the search below falls back
        // to the no-limit row.
        if (listCategoryBuilder.mIsReset) { // 重置
            listCategoryBuilder.mDefId = UN_SELECTED;
            listCategoryBuilder.mDefIndex = UN_SELECTED;
            listCategoryBuilder.mIsReset = false;
        }

        // Runs while no row is remembered: on the first open, after a reset, and after
        // restoreListCategory.
        if (UN_SELECTED == listCategoryBuilder.mDefIndex && conditions != null) { // 初始化
                                                                                  // 默认选中值

            int tempDefIndex = UN_SELECTED;
            boolean isDefId = UN_SELECTED != listCategoryBuilder.mDefId;
            // For codes [0, 3, 7] with mAllConCode 0, mDefId 7 gives row 2 and mDefId 9 gives row
            // 0. With no zero code and no match the index stays UN_SELECTED and no row is orange.
            for (int i = 0, size = conditions.size(); i < size; i++) {
                int codeId = conditions.get(i).getCodeId();
                if (mAllConCode == codeId) { // 不限制找到
                    listCategoryBuilder.mDefIndex = i;
                }
                if (isDefId && listCategoryBuilder.mDefId == codeId) {
                    tempDefIndex = i;
                }
            }
            if (isDefId && UN_SELECTED != tempDefIndex) {
                listCategoryBuilder.mDefIndex = tempDefIndex;
            }
        }
        // The adapter turns an index past the end, or any index on an empty list, into -1.
        adapter.setPreValueIndex(listCategoryBuilder.mDefIndex);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final int index = position;
                // Taken from the builder's list, which the adapter copied, so positions match.
                ConditionItem con = conditions.get(index);
                if (!listCategoryBuilder.mIsKeepCategoryName) {
                    if (mAllConCode == con.getCodeId()) { // 不限项
                        ((TextView) catView).setText(listCategoryBuilder.mCategoryName);
                    } else {
                        ((TextView) catView).setText(con.getValue());
                    }
                }
                // Remembered so the next open highlights this row.
                listCategoryBuilder.mDefIndex = index;
                onConditonSelected(listCategoryBuilder.mCategoryName, conditions.get(index));
            }
        });

        // Stored on the builder only; the popup uses popWindowHeight.
        listCategoryBuilder.mPopupWindowHeight = UIUtil.getListViewMesureHeight(listView);
        showPopupWindow(category, listView);
    }

    /**
     * desc: 处理选择多时候的名字显示
     * <p/>
     * 
     * @param tv
     */
    private void showMoreCheckCategory(TextView tv, String defCategoryName, ArrayList<String> mSelectedConsList) { // 多选
        // Joins the picks with "|" in the order they were added; for example ["a", "b"] shows
        // "a|b", and an empty or null list shows the category name.
        if (mSelectedConsList == null || mSelectedConsList.size() == 0) {
            tv.setText(defCategoryName);
            return;
        }
        String name = "";
        int i = 0;
        for (String tm : mSelectedConsList) {
            if (i != 0)
                name += "|";
            i++;
            name += tm;
        }
        tv.setText(name);
    }

    /**
     * 点击事件选中时的View的变化
     * @param categoryView
     * @param contentView
     */
    private void showPopupWindow(final View categoryView, View contentView) {

        // Before opening, the overlay and obstruct mode are turned on, the tab is given its focus
        // colour and the up arrow, and the popup is built at full window width and
        // popWindowHeight.
        if (mShapeView != null) {
            mShapeView.setVisibility(View.VISIBLE);
            mObstrctLayout.openObstrctModel();
        }

        if (isBackgroundTransparent) {
            categoryView.setBackgroundColor(getResources().getColor(R.color.lib_transparent));
        }
        // Without a focus colour the open tab keeps its colours.
        if (focuseColor != -2) {
            ((TextView) categoryView.findViewById(R.id.filter_category_ic_tv)).setTextColor(focuseColor);
            ((TextView) categoryView.findViewById(R.id.filter_category_tv)).setTextColor(focuseColor);
        }

        // iconUp is applied as given, with no null check here.
        IconfontUtil.setIcon(getContext(), (TextView) categoryView.findViewById(R.id.filter_category_ic_tv), iconUp);

        popWidth = UIUtil.getWindowWidth(context);

        popWindow = new PopupWindow(contentView, popWidth, popWindowHeight);
        // Outside touches and focus let the popup close on a tap outside or on back, which runs
        // the dismiss listener below.
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        popWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // A background drawable is set so outside taps can dismiss the popup.
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        // Undoes the open styling on every kind of close: picks, outside taps and
        // dismissPopupWindow.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Without textColor the default colour resource is applied, not the colour the tab
                // had before.
                if (categoryView != null) {
                    if (isBackgroundTransparent) {
                        categoryView.setBackgroundColor(getResources().getColor(R.color.lib_transparent));
                    }
                    TextView textView = (TextView) categoryView.findViewById(R.id.filter_category_tv);
                    TextView iconView = (TextView) categoryView.findViewById(R.id.filter_category_ic_tv);
                    if (textColor != -2) {
                        textView.setTextColor(textColor);
                        iconView.setTextColor(textColor);
                    } else { // 采用默认色
                        textView.setTextColor(getResources().getColor(R.color.lib_conditionfilter_textcolor_selector));
                        iconView.setTextColor(getResources().getColor(R.color.lib_conditionfilter_textcolor_selector));
                    }

                    IconfontUtil.setIcon(getContext(), (TextView) categoryView.findViewById(R.id.filter_category_ic_tv), iconDown);
                        // The overlay hides at once, and obstruct mode is released 200 ms later by
                        // mHandler.
                        if (mShapeView != null) {
                            mShapeView.setVisibility(View.GONE);
                            mHandler.sendEmptyMessageDelayed(1, 200);
                        }
                    }
                }
            });

        // Drops down under the tab with a 1-pixel vertical offset.
        popWindow.showAsDropDown(categoryView, 0, 1);
    }

    /**
     * Re-applies the current width and height to the open popup; the list arguments are not read.
     */
    private void updatePopWindow(ListView lvGroup, ListView lvSub) {
        if (popWindow != null) {

            popWindow.update(popWidth, popWindowHeight);
        }
    }

    /**
     * No default id, empty default value and label not kept, so the tab shows categoryName and the
     * no-limit row starts highlighted.
     */
    public HfConditionFilterView addListCategory(String categoryName,ArrayList<ConditionItem> conditions) {
        return addListCategory(categoryName,conditions, UN_SELECTED, "", false);
    }

    /**
     * Each call adds one tab to the right of the previous ones and returns this for chaining.
     */
    public HfConditionFilterView addListCategory(String categoryName,ArrayList<ConditionItem> conditions,int defId, String defValue, boolean isKeepCategoryName) {
        ListCategoryBuilder builder = new ListCategoryBuilder();
        builder.mCategoryName = categoryName;
        builder.mConditionList = conditions;
        builder.mDefId = defId;
        builder.mDefValue = defValue;
        builder.mIsKeepCategoryName = isKeepCategoryName;
        addCategory(builder);
        return this;
    }

    /**
     * desc:多个双级联动一级联
     * 
     * @param builder
     * @return
     */
    public HfConditionFilterView addMultiDoubleListCategroy(GroupCategoryBuilder builder) {
        // The builder should come from the public GroupCategoryBuilder constructor, so it is type
        // 3 and has its own groups and default maps.
        addCategory(builder);

        return this;
    }

    /**
     * A single-choice group/child tab with no defaults and no list switch.
     */
    public HfConditionFilterView addRadioDoubleListCategory(String mCategoryName,
                                                             ArrayList<GroupCondition> mGroupCondition) {
        return addRadioDoubleListCategory(mCategoryName,mGroupCondition,UN_SELECTED,UN_SELECTED,"",false,false);
    }

    /**
     * Same as the full form with isAddSubway false, so the tab keeps mCategoryName.
     */
    public HfConditionFilterView addRadioDoubleListCategory(String mCategoryName,
                                                             ArrayList<GroupCondition> mGroupCondition, int mDefGroupId, int mDefId,
                                                             String mDefValue, boolean mIsKeepCategoryName) {
        return addRadioDoubleListCategory(mCategoryName,mGroupCondition,mDefGroupId,mDefId,mDefValue,mIsKeepCategoryName,false);
    }

    /**
     * Uses the protected constructor, so the tab is type 2 and a region tab. mDefGroupId and
     * mDefId are applied on its first open.
     */
    public HfConditionFilterView addRadioDoubleListCategory(String mCategoryName,
                                                             ArrayList<GroupCondition> mGroupCondition, int mDefGroupId, int mDefId,
                                                             String mDefValue, boolean mIsKeepCategoryName, boolean isAddSubway) {
        GroupCategoryBuilder builder = new GroupCategoryBuilder();
        if(!isAddSubway)
            builder.mCategoryName = mCategoryName;
        else
            builder.mCategoryName = CATEGORY_NAME;
        builder.mGroupCondition = mGroupCondition;
        builder.mIsKeepCategoryName = mIsKeepCategoryName;
        builder.mDefId = mDefId;
        builder.mDefGroupId = mDefGroupId;
        builder.mDefValue = mDefValue;
        builder.isAddSubway = isAddSubway;
        // With isAddSubway the given groups also become conditions_s, the list shown by tab_city.
        if (isAddSubway) {
            this.conditions_s = mGroupCondition;
        }
        addCategory(builder);
        return this;
    }

    /**
     * conditions_sub and conditions_s belong to the view, not to one tab; each isAddSubway call
     * replaces them.
     */
    private ArrayList<GroupCondition> conditions_sub = new ArrayList<GroupCondition>();
    private ArrayList<GroupCondition> conditions_s = new ArrayList<GroupCondition>();
    /**
     * List committed by the last pick: true for conditions_sub. It is passed to the group
     * listener.
     */
    private boolean                   is_subway      = false;

    /**
     * Adds a radio double-list tab and then stores both lists. They are stored even when
     * isAddSubway is false, but the switch row is then hidden.
     */
    public HfConditionFilterView addSubwayDoubleListCategory(String mCategoryName,
                                                              ArrayList<GroupCondition> mGroupConditionS, ArrayList<GroupCondition> mGroupConditionSub, int mDefGroupId, int mDefId,
                                                              String mDefValue, boolean mIsKeepCategoryName, boolean isAddSubway) {
        addRadioDoubleListCategory(mCategoryName, mGroupConditionS, mDefGroupId, mDefId, mDefValue, mIsKeepCategoryName, isAddSubway);
        this.conditions_sub = mGroupConditionSub;
        this.conditions_s = mGroupConditionS;
        return this;
    }

    public void clearHistory() {
        TextView textView = null;
        ListCategoryBuilder defBuilder = null;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View _view = getChildAt(i);
            // 分类项由 lib_item_filter_category 生成, 根布局为 RelativeLayout
            if (_view instanceof RelativeLayout) {
                // Every ListCategoryBuilder tag, group builders included, is flagged for reset and
                // relabelled with its category name, not mDefValue. The open popup is not closed
                // and no listener is called.
                textView = (TextView) _view.findViewById(R.id.filter_category_tv);
                if (textView != null && textView.getTag() instanceof ListCategoryBuilder) {
                    defBuilder = (ListCategoryBuilder) textView.getTag();
                    defBuilder.mIsReset = true;
                    textView.setText(defBuilder.mCategoryName);
                }
            }
        }
    }

    /**
     * Closing runs the dismiss listener, so the tab style is restored without any selection
     * callback.
     */
    public void dismissPopupWindow() {
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        popWindow = null;
    }

    public int getFocuseColor() {
        return focuseColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public boolean isBackgroundTransparent() {
        return isBackgroundTransparent;
    }

    /**
     * False when no popup was ever shown or after a pick or dismissPopupWindow.
     */
    public boolean isPopWindowShowing() {
        return popWindow == null ? false : popWindow.isShowing();
    }

    /**
     * Points a list tab at a new default code. With mDefIndex cleared, the next open finds the row
     * with categoryId again, or the no-limit row.
     */
    public void restoreListCategory(String highCategoryName, int categoryId) {
        ListCategoryBuilder defBuilder = getCategoryBuilderByName(highCategoryName);
        if (defBuilder != null) {
            // The name is also the lookup key, so this keeps it unchanged.
            defBuilder.mCategoryName = highCategoryName;
            defBuilder.mDefId = categoryId;
            defBuilder.mDefValue = "";
            defBuilder.mDefIndex = UN_SELECTED;
            defBuilder.mIsReset = false;
            restoreCategory(highCategoryName);
        }
    }

    /**
     * Points a single-choice double tab at group highCategoryId and child categoryId. Clearing
     * isInit makes the next open run the default search again, limited to that group.
     */
    public void restoreRadioDoubleListCategory(String highCategoryName, int highCategoryId,
                                               int categoryId) {
        ListCategoryBuilder defBuilder = getCategoryBuilderByName(highCategoryName);
        if (defBuilder != null) {
            // Assumes the named tab was added as a double list.
            GroupCategoryBuilder resultDefBuilder = (GroupCategoryBuilder) defBuilder;
            resultDefBuilder.mCategoryName = highCategoryName;
            resultDefBuilder.mDefGroupId = highCategoryId;
            resultDefBuilder.mDefValue = "";
            resultDefBuilder.mDefId = categoryId;
            resultDefBuilder.mDefGroupIndex = UN_SELECTED;
            resultDefBuilder.mDefIndex = 0;
            resultDefBuilder.isInit = false;
            resultDefBuilder.mIsReset = false;
            restoreCategory(highCategoryName);
        }
    }

    /**
     * Read when tabs are added, opened and closed, so set it before adding tabs for it to apply to
     * their first look.
     */
    public void setBackgroundTransparent(boolean isBackgroundTransparent) {
        this.isBackgroundTransparent = isBackgroundTransparent;
    }

    /**
     * Takes the up icon first and the down icon second.
     */
    public void setCategoryIcon(Icon iconUpInput, Icon iconDownInput) {
        iconDown = iconDownInput;
        iconUp = iconUpInput;
    }

    /**
     * @desc: 点中下拉列表，文字字体和箭头的颜色
     * @param color
     */
    public void setFocuseColor(int color) {
        // Applies to the label and arrow of whichever tab opens next.
        focuseColor = color;
    }

    /**
     * Affects labels of tabs added afterwards and the group chosen on the next region popup open.
     */
    public void setIsNearBy(boolean inIsNearBy) {
        isNearby = inIsNearBy;
    }

    /**
     * Returns this for chaining.
     */
    public HfConditionFilterView setOnGroupConditonSelectedListener(OnGroupConditonSelectedListener listener) {

        onGroupConditonSelectedListener = listener;
        return this;
    }

    /**
     * Receives only childless groups with the nearby code or -1, together with the group's
     * position in the list on screen.
     */
    public HfConditionFilterView setOnNearbyConditionSelectedListener(OnNearbyConditionSelectedListener listener) {
        mNearbySelectedListener = listener;
        return this;
    }

    /**
     * Pass both or neither: only mShapeView is tested before mObstrctLayout is used.
     */
    public void setPageShapeView(View shapeView, ObstrctEventFrameLayout layout) {
        mShapeView = shapeView;
        mObstrctLayout = layout;
    }

    /**
     * Applies to the next popup shown or resized and is not capped at 900.
     */
    public HfConditionFilterView setPopupWindowHeight(int height) {
        popWindowHeight = height;
        return this;
    }

    /**
     * Read at every comparison, so it also changes how existing tabs treat their items from then
     * on.
     */
    public void setSpecialConditionCode(int AllCode, int NearByCode) {
        mAllConCode = AllCode;
        mNearbyConCode = NearByCode;
    }

    /**
     * desc: 设置文字颜色
     * 
     * @param inTextColor
     */
    public void setTextColor(int inTextColor) {
        // Applies to tabs added afterwards, and to any tab whenever its popup closes.
        textColor = inTextColor;
        DevUtil.w("info", "textColor: " + textColor);
    }

    /**
     * desc: 指定字体大小
     * 
     * @param size
     */
    public void setTextSize(int size) {
        // Applied in sp units, only to tabs added afterwards.
        textSize = size;
    }

    // -------------------------------------------------------------------------------------
    // 归类
    public static class ConditionItem {

        /**
         * codeId is compared with mAllConCode, mNearbyConCode and the default ids; value is the
         * text shown.
         */
        private int    codeId;
        private String value;

        public ConditionItem(int code, String value) {
            this.codeId = code;
            this.value = value;
        }

        public int getCodeId() {
            return codeId;
        }

        public String getValue() {
            return value;
        }

        public void setCodeId(int codeId) {
            this.codeId = codeId;
        }

        public void setValue(String value) {
            this.value = value;
        }

    };

    // 双归类使用
    public static class GroupCondition extends ConditionItem {

        /**
         * Group codes made by GroupCategoryBuilder.addCategory are the hashCode of the group name.
         */
        public GroupCondition(int code, String value) {
            super(code, value);
        }

        /**
         * isChecked and checkChildIndex hold multi-check state. The popup changes them in place
         * and GroupConditionAdapter reads them, so they persist between openings.
         */
        public boolean isChecked      = false;                                    // 是否选定
        public int     checkChildIndex = 0;
        /**
         * Null or empty children mark a group that is picked directly from the left list.
         */
        private ArrayList<ConditionItem> children;

        public ArrayList<ConditionItem> getChildren() {
            return children;
        }

        public void setChildren(ArrayList<ConditionItem> children) {
            this.children = children;
        }

    }

    // -------------------------------------------------------------------------------------
    // 归类（单列）

    public static class ListCategoryBuilder {
        /**
         * Each field below holds one tab's state between popup openings, stored as the tag of the
         * tab's label.
         */
        protected int                   mCategoryType      = TYPE_CATEGORY_LIST; // 列表类别

        protected String                mCategoryName;                           // 分类名字

        protected ArrayList<ConditionItem> mConditionList;

        /**
         * Row index remembered by the plain list, or the child index in a single-choice double
         * list.
         */
        protected int                   mDefIndex          = UN_SELECTED;        // 默认选中条件
        /**
         * Code searched for on first open (double list) or whenever no row is remembered (plain
         * list).
         */
        protected int                   mDefId             = UN_SELECTED;        // 默认选中条件的codeid
        /**
         * Initial tab label when non-empty; the restore methods clear it.
         */
        protected String                mDefValue;
        /**
         * Measured height of the last popup's lists; it is only stored.
         */
        protected int                   mPopupWindowHeight;
        protected boolean               mIsKeepCategoryName = false;            // 是否保持初始名称
        /**
         * Set by clearHistory and cleared by the next popup open after it resets the state.
         */
        protected boolean               mIsReset            = false;            // 重置

        /**
         * Enables the tab_city/tab_subway switch row in the double-list popup.
         */
        protected boolean isAddSubway;
    }

    // 双列表类归类
    public static class GroupCategoryBuilder extends ListCategoryBuilder {

        /**
         * True only for builders made by the protected constructor; enables nearby handling on
         * open and on group taps.
         */
        protected boolean isRegion          = false;
        /**
         * Marks that first-open defaults were applied; restoreRadioDoubleListCategory clears it.
         */
        protected boolean isInit            = false;
        /**
         * Code of the group that limits the single-choice child search, or UN_SELECTED for no
         * limit.
         */
        protected int mDefGroupId;
        /**
         * Group index the popup opens on, or UN_SELECTED for group 0.
         */
        protected int                   mDefGroupIndex     = UN_SELECTED;     // 默认选中id
        /**
         * Last group tapped that has children.
         */
        protected int mDefGroupIndexTemp = UN_SELECTED;
        protected ArrayList<GroupCondition>    mGroupCondition;
        /**
         * Values joined into the multi-check label; null for builders made by the protected
         * constructor.
         */
        protected ArrayList<String>            mSelectedConsList;               // 多选结果
        /**
         * Group code mapped to default child code, consumed and cleared on the first open.
         */
        protected SparseIntArray   mDefConsArr;                  // 选中的list
        /**
         * Used by addRadioDoubleListCategory. It leaves the group list and both multi-check
         * collections null; the caller supplies the groups.
         */
        protected GroupCategoryBuilder() {
            mCategoryType = TYPE_CATEGORY_DOUBLE_LIST;
            isRegion = true;
        }

        /**
         * Public form for multi-check tabs: it creates empty collections to be filled through
         * addCategory before the builder is passed to addMultiDoubleListCategroy.
         */
        public GroupCategoryBuilder(String categoryName, boolean isKeepCategoryName) {
            mCategoryName = categoryName;
            mCategoryType = TYPE_CATEGORY_MORE_CHECK_DOUBLE_LIST;
            mIsKeepCategoryName = isKeepCategoryName;
            mGroupCondition = new ArrayList<GroupCondition>();
            mSelectedConsList = new ArrayList<String>();
            mDefConsArr = new SparseIntArray();
        }

        /**
         * Adds a group with no default child.
         */
        public GroupCategoryBuilder addCategory(String groupName, ArrayList<ConditionItem> conditions) {
            return addCategory(groupName, conditions, UN_SELECTED, "");
        }

        public GroupCategoryBuilder addCategory(String groupName, ArrayList<ConditionItem> conditions, int defConCode, String defConVal) {
            // The group's code is its name's hashCode, so two groups with the same name share a
            // code and the later mDefConsArr entry replaces the earlier one.
            GroupCondition catCon = new GroupCondition(groupName.hashCode(), groupName);
            catCon.setChildren(conditions);
            mGroupCondition.add(catCon);

            // 处理默认选中的
            if (!TextUtils.isEmpty(defConVal)) {
                // A default value is joined into the label only after a pick refreshes the label;
                // the initial tab text comes from mDefValue.
                mSelectedConsList.add(defConVal);
            }
            // Entered even without a default, as UN_SELECTED, which the first open skips.
            mDefConsArr.put(catCon.getCodeId(), defConCode);
            return this;
        }

        /**
         * True for a null or empty group list.
         */
        public boolean isCategoryEmpty() {
            return mGroupCondition == null || mGroupCondition.size() == 0;
        }

        /**
         * Sets the group the next open starts on, unless a reset clears it first.
         */
        public void setDefGroupIndex(int defIndex) {
            mDefGroupIndex = defIndex;
        }

    }

    // -------------------------------------------------------------------------------------
    // 归类(多列)

    class ConditionAdapter extends BaseAdapter {

        /**
         * Child rows, copied from the caller's list. A row is orange only when preGroupIndex
         * equals currGroupIndex and the row's position equals preValueIndex.
         */
        private List<ConditionItem> conditions   = new ArrayList<ConditionItem>();
        private Context           context;
        private int               preValueIndex  = 0;
        private int               preGroupIndex  = 0;
        private int               currGroupIndex = preGroupIndex;

        public ConditionAdapter(Context context) {
            this(context, null);
        }

        /**
         * Passing null leaves the list empty.
         */
        public ConditionAdapter(Context context, List<ConditionItem> data) {
            // The data is copied, so later changes to the caller's list do not show until
            // nofityData or setConditions is called.
            super();
            this.context = context;
            conditions.clear();
            if (data != null)
                conditions.addAll(data);
        }

        /**
         * Rows are 15sp, vertically centred, with double left padding. The background drawable is
         * chosen by isGray at the moment the row is created.
         */
        private TextView getViewItem() {
            TextView tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            tv.setTextSize(15);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(mTvConditionPadding * 2, mTvConditionPadding, 0, mTvConditionPadding);
            if(isGray)
                tv.setBackgroundResource(R.drawable.lib_selector_filter_condition_text);
            else
                tv.setBackgroundResource(R.drawable.lib_selector_filter_subway_condition_text);

            return tv;
        }

        @Override
        public int getCount() {
            return conditions == null ? 0 : conditions.size();
        }

        @Override
        public Object getItem(int index) {
            return conditions.get(index);
        }

        @Override
        public long getItemId(int index) {

            // Every row reports id 0, so click handlers use the position instead.
            return 0;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            TextView tv = null;
            // Recycled rows keep the background chosen when they were first built; text and colour
            // are reset on every bind.
            if (convertView == null) {
                tv = getViewItem();
            } else {
                tv = (TextView) convertView;
            }
            tv.setText(conditions.get(index).getValue());
            if (preGroupIndex == currGroupIndex && preValueIndex == index) {
                tv.setTextColor(context.getResources().getColorStateList(R.color.default_orange_color));
            } else {
                tv.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
            }
            return tv;
        }

        /**
         * Replaces the rows with a copy of newData; null leaves the list empty.
         */
        public void nofityData(List<ConditionItem> newData) {

            if (conditions != null)
                conditions.clear();
            if (newData != null)
                conditions.addAll(newData);
            notifyDataSetChanged();

        }

        /**
         * Changes only the current group, so the orange row stays on the group set by
         * setPreValueIndex(int, int).
         */
        public void setConditions(int groupIndex, List<ConditionItem> conditions) {
            this.currGroupIndex = groupIndex;
            setConditions(conditions);
        }

        /**
         * Replaces the rows and redraws without changing either group index.
         */
        public void setConditions(List<ConditionItem> conditions) {
            this.conditions.clear();
            this.conditions.addAll(conditions);
            notifyDataSetChanged();
        }

        /**
         * For 5 rows, 7 becomes -1 and 3 stays 3; a negative index is kept as given, which also
         * matches no row.
         */
        public void setPreValueIndex(int preValueIndex) {
            int size = getCount();
            if (size == 0 || preValueIndex >= size) {
                this.preValueIndex = -1;
            } else {
                this.preValueIndex = preValueIndex;
            }
        }

        /**
         * Setting pre and current group to the same value lets the orange row show.
         */
        public void setPreValueIndex(int preGroupIndex, int preValueIndex) {
            setPreValueIndex(preValueIndex);
            this.preGroupIndex = preGroupIndex;
            this.currGroupIndex = preGroupIndex;
        }

    }

    class GroupConditionAdapter extends BaseAdapter {

        /**
         * Group rows copied from the caller's list; the GroupCondition objects themselves are
         * shared.
         */
        private List<GroupCondition> groupConditions = new ArrayList<GroupCondition>();
        private boolean              isMultiCheck    = false; // 是否是多选
        /**
         * preGroupIndex marks the orange group in single choice; currGroupIndex marks the group
         * whose children are shown, with a different background.
         */
        private int                  preGroupIndex   = 0;
        private int                  currGroupIndex  = preGroupIndex;
        private Context              context         = null;

        public GroupConditionAdapter(Context context) {
            this(context, null);
        }

        public GroupConditionAdapter(Context context, List<GroupCondition> data) {
            super();
            this.context = context;
            groupConditions.clear();
            groupConditions.addAll(data);
        }

        private TextView getViewItem() {
            TextView tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            tv.setTextSize(15);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(mTvConditionPadding * 2, mTvConditionPadding, 0, mTvConditionPadding);
            return tv;
        }

        @Override
        public int getCount() {
            return groupConditions == null ? 0 : groupConditions.size();
        }

        public int getCurrGroupIndex() {
            return currGroupIndex;
        }

        @Override
        public Object getItem(int index) {
            return groupConditions.get(index);
        }

        @Override
        public long getItemId(int index) {
            return 0;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            // In multi-check every checked group is orange; in single choice only preGroupIndex
            // is.
            GroupCondition model = groupConditions.get(index);
            TextView tv = null;
            if (convertView == null) {
                tv = getViewItem();
            } else {
                tv = (TextView) convertView;
            }
            tv.setText(model.getValue());
            tv.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
            if (isMultiCheck) { // 多选
                if (model.isChecked) {
                    tv.setTextColor(context.getResources().getColorStateList(R.color.default_orange_color));
                } else {
                    tv.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
                }
            } else { // 单选
                if (preGroupIndex == index) {
                    tv.setTextColor(context.getResources().getColorStateList(R.color.default_orange_color));
                } else {
                    tv.setTextColor(context.getResources().getColorStateList(R.color.default_text_color));
                }
            }
            // The shown group gets filter_tv_normal_color and the others white.
            if (currGroupIndex == index) { // 设置背景样式
                tv.setBackgroundResource(R.color.filter_tv_normal_color);
            } else {
                tv.setBackgroundResource(R.color.white);
            }
            return tv;
        }

        /**
         * Replaces the groups with a copy of newData; null leaves the list empty.
         */
        public void nofityData(List<GroupCondition> newData) {
            if (groupConditions != null)
                groupConditions.clear();
            if (newData != null)
                groupConditions.addAll(newData);
            notifyDataSetChanged();
        }

        /**
         * Redraws at once so the current group's background moves.
         */
        public void setCurrGroupIndex(int currGroupIndex) {
            this.currGroupIndex = currGroupIndex;
            notifyDataSetChanged();
        }

        public void setIsMultiChech(boolean isMultiCheck) {
            this.isMultiCheck = isMultiCheck;
        }

        /**
         * Does not redraw; callers set it before attaching the adapter or call setCurrGroupIndex
         * afterwards.
         */
        public void setPreGroupIndex(int preGroupIndex) {
            this.preGroupIndex = preGroupIndex;
            this.currGroupIndex = preGroupIndex;
        }

    }

    // 设置相关监听器

    // 双归类
    public interface OnGroupConditonSelectedListener {

        /********
         * @desc:
         * @param group:标题
         * @param condition
         * @param groupId：标题id
         * @param is_subway
         */
        public void onGroupConditionSelected(String group, ConditionItem condition,int groupId, boolean is_subway);

    }

    /**
     * Called for a childless group that has the nearby code or -1, with the tab's label view, the
     * group and its position in the list on screen.
     */
    public interface OnNearbyConditionSelectedListener {
        /*******
         * @desc:
         * @param view
         * @param conItem
         */
        public void onSelected(View view, ConditionItem conItem,int nearbyIndex);
    }

    /**
     * Set by onCategoryClickListener before a popup builds its rows: true for the plain list,
     * false for double lists.
     */
    private boolean isGray = false;
}
