/*
 * A horizontal bar of filter categories. Each addListCategory or addDoubleListCategory call adds a
 * label TextView, with a thin divider before every label but the first. The label's tag is a
 * Bundle that holds the category name, its popup type and its index into conditionList. Clicking a
 * label opens a PopupWindow under it. The popup shows either one list or a group list linked to a
 * child list. When the user picks an item, the label shows the chosen text, the picked positions
 * are saved back into the label's Bundle so the next popup can highlight them, the popup closes
 * and the listener gets the category and the value. Only one popup is tracked at a time, in
 * popWindow.
 */
package com.melbetor.android.library.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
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
import android.widget.TextView;

import com.fenralia.pauilibrary.R;
import com.melbetor.android.library.util.UIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class ConditionFilterView extends LinearLayout {

	/**
	 * Popup type codes. They are stored in each label's Bundle and chosen between in the click
	 * listener.
	 */
	private static final int TYPE_CATEGORY_LIST = 1;
	private static final int TYPE_CATEGORY_DOUBLE_LIST = 2;
	private Context context;
	private final String KEY_CATEGORY = "category";
	private final String KEY_GROUP = "group";
	private final String KEY_CHILDREN = "children";
	private final String KEY_CATEGORY_TYPE = "category_type";
	private final String KEY_CATEGORY_INDEX = "category_index";
	/**
	 * The KEY_PRE_ keys keep the last picked positions in each label's own Bundle, so every
	 * category remembers its own selection.
	 */
	private final String KEY_PRE_CONDITION_INDEX = "pre_condition_index";
	private final String KEY_PRE_GROUP_INDEX = "pre_group_index";
	private final String KEY_PRE_CHILD_INDEX = "pre_child_index";

	/**
	 * Set by init to three fifths of the window height, in pixels, and read each time a popup is
	 * shown.
	 */
	private int popWindowHeight = 0; // popView高度
	private int mTvConditionPadding = 30; // TextView的默认padding

	private ArrayList<HashMap<String, String>> categoriesList = new ArrayList<HashMap<String, String>>();
	/**
	 * Data for each category, at the index kept under KEY_CATEGORY_INDEX. It is a List<String> for
	 * single lists, and a Map with KEY_GROUP and KEY_CHILDREN entries for linked lists.
	 */
	private List<Object> conditionList = new ArrayList<Object>();
	private OnStringConditonSelectedListener onConditonSelectedListener; // 选择监听器
	/** 条目点击监听器 */
	private OnClickListener onCategoryClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The cast of the stored data depends on the type saved in the Bundle, so the type and
			// the data must match what addCategory stored.
			Bundle bundle = (Bundle) v.getTag();
			switch (bundle.getInt(KEY_CATEGORY_TYPE)) {
			case TYPE_CATEGORY_LIST:
				showListPopupWindow(v,
						(List<String>) conditionList.get(bundle
								.getInt(KEY_CATEGORY_INDEX)));
				break;
			case TYPE_CATEGORY_DOUBLE_LIST:
				showDoubleListPopupWindow(v,
						(Map<String, Object>) conditionList.get(bundle
								.getInt(KEY_CATEGORY_INDEX)));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * There is only one reference, so each showPopupWindow call replaces whatever popup was
	 * tracked before.
	 */
	private PopupWindow popWindow = null;// 显示选择条件的弹窗

	public ConditionFilterView(Context context) {
		super(context);
		// Code-created instances get full width and content height, because no XML layout params
		// exist.
		setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		init(context);
	}

	public ConditionFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);

	}

	public ConditionFilterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 功能描述 : 添加条件种类，对应的值保存为一个Object对象
	 *
	 * @param category
	 *            条件种类
	 * @param type
	 *            种类类型
	 * @param condition
	 *            条件对应的数据值
	 */
	private void addCategory(String category, int type, Object condition) {
		// 将名目类型和数据值分类保存
		HashMap<String, String> item = new HashMap<String, String>();
		item.put(KEY_CATEGORY, category);
		item.put(KEY_CATEGORY_TYPE, String.valueOf(type));
		// Read before the add, so this equals the new entry's position in both lists.
		item.put(KEY_CATEGORY_INDEX, String.valueOf(categoriesList.size()));
		categoriesList.add(item);
		conditionList.add(condition);

		// A 2-pixel divider goes before every category except the first.
		if (conditionList.size() > 1) {
			View seprate = new View(context);
			seprate.setLayoutParams(new LayoutParams(2,
					LayoutParams.MATCH_PARENT));
			seprate.setBackgroundResource(R.color.splite_color);
			addView(seprate);
		}
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1);
		TextView tempCategoryView = (TextView) LayoutInflater.from(context)
				.inflate(R.layout.lib_item_filter_category, null);// 新建名目textView
		tempCategoryView.setLayoutParams(lp);
		tempCategoryView.setText(category);
		Bundle bundle11 = new Bundle();
		bundle11.putString(KEY_CATEGORY, category);
		bundle11.putInt(KEY_CATEGORY_TYPE, (type));
		bundle11.putInt(KEY_CATEGORY_INDEX, (conditionList.size() - 1));
		tempCategoryView.setTag(bundle11);
		tempCategoryView.setOnClickListener(onCategoryClickListener);
		if (conditionList.size() == 0) {
			tempCategoryView.findViewById(R.id.split_line)
					.setVisibility(View.GONE);
		}
		addView(tempCategoryView);
	}

	private void init(Context context) {
		this.context = context;
		// removeAllViews empties the bar, so categories come only from later add calls.
		popWindowHeight = UIUtil.getWindowHeight(context) * 3 / 5;
		// 内容垂直居中
		setGravity(Gravity.CENTER_VERTICAL);
		removeAllViews();
	}

	/**
	 * 条件选中回调方法
	 */
	private void onConditonSelected(String type, String value) {
		// Closes and forgets the popup before notifying, so a listener that opens another popup
		// does not have it dismissed here.
		if (popWindow != null && popWindow.isShowing()) {
			popWindow.dismiss();
		}
		popWindow = null;
		if (onConditonSelectedListener != null) {
			onConditonSelectedListener.onConditionSelected(type, value);
		}
	}

	/**
	 * 功能描述 :创建一个两层listView的弹窗，实现第一层listView和第二层listView的联动
	 *
	 * @param anchor
	 *            弹窗所依附的View,再点击对应的分类处实现弹窗
	 * @param groupAndChildren
	 *            弹窗条件的数据集合
	 */
	private void showDoubleListPopupWindow(final View anchor,
			final Map<String, Object> groupAndChildren) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.lib_popwindow_double_list_filter, null);
		final ListView lvFirst = (ListView) view
				.findViewById(R.id.lv_double_list_group);
		final ListView lvSecond = (ListView) view
				.findViewById(R.id.lv_double_list_child);

		// This Bundle is the label's tag, so the indexes written below last across later openings
		// of the popup.
		final Bundle bundle = (Bundle) anchor.getTag();
		// Both indexes default to 0 on the first opening, so the children of the first group are
		// shown.
		final int preFirstIndex = bundle.getInt(KEY_PRE_GROUP_INDEX, 0);
		final int preSecondIndex = bundle.getInt(KEY_PRE_CHILD_INDEX, 0);

		// 第二层listView的适配器
		final ConditionAdapter secondAdapter = new ConditionAdapter(context,
				((List<List<String>>) groupAndChildren.get(KEY_CHILDREN))
						.get(preFirstIndex));
		// 第一层listView的适配器
		final GroupConditionAdapter firstAdapter = new GroupConditionAdapter(
				context, (List<String>) groupAndChildren.get(KEY_GROUP));
		// 第二层listView设置选中项和点击监听
		secondAdapter.setPreValueIndex(preFirstIndex, preSecondIndex);
		// The child list starts with the children of the group picked before. setPreValueIndex
		// marks the child to highlight and ties that mark to the group.
		lvSecond.setAdapter(secondAdapter);
		lvSecond.setSelection(preSecondIndex);
		lvSecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The group part of the value is read from the Bundle, which a group click
				// updates. Example: groups "A" and "B"; clicking "B" and then child "x" sends
				// "B&x".
				String value = (String) secondAdapter.getItem(position);
				((TextView) anchor).setText(value);
				bundle.putInt(KEY_PRE_CHILD_INDEX, position);
				onConditonSelected(
						bundle.getString(KEY_CATEGORY),
						(String) firstAdapter.getItem(bundle
								.getInt(KEY_PRE_GROUP_INDEX))
								+ "&" + value);
			}
		});

		// 第一层listView设置选中项和点击监听
		firstAdapter.setPreGroupIndex(preFirstIndex);
		lvFirst.setAdapter(firstAdapter);
		lvFirst.setSelection(preFirstIndex);
		lvFirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The group index is saved as soon as a group is clicked, even if the popup then
				// closes without a child being picked. The child list is then given that group's
				// children.
				bundle.putInt(KEY_PRE_GROUP_INDEX, position);
				// 更改第一项被点时的颜色
				firstAdapter.setCurrGroupIndex(position);

				// 重置第二个listview的数据
				secondAdapter.setConditions(
						position,
						((List<List<String>>) groupAndChildren
								.get(KEY_CHILDREN)).get(position));
			}
		});
		// Both lists go in one inflated layout, and that layout becomes the popup content.
		showPopupWindow(anchor, view);
	}

	/**
	 * 功能描述 : 显示条件选择弹出窗口
	 *
	 * @param anchor
	 *            弹窗所依附的View
	 * @param conditionList
	 *            条件列表
	 */
	private void showListPopupWindow(final View anchor,
			final List<String> conditionList) {
		final Bundle bundle = (Bundle) anchor.getTag();
		ListView lv = new ListView(context);// 条件弹窗的listView
		lv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.MATCH_PARENT));
		// Rows are split by 1-pixel lines.
		lv.setDividerHeight(1);
		ConditionAdapter mAdapter = new ConditionAdapter(context,
				conditionList);
		// Out-of-range saved indexes become -1, so no row is highlighted.
		mAdapter.setPreValueIndex(bundle.getInt(KEY_PRE_CONDITION_INDEX, 0));
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				((TextView) anchor).setText(conditionList.get(position));
				// Saves the pick so the next opening of this category highlights it.
				bundle.putInt(KEY_PRE_CONDITION_INDEX, position);
				onConditonSelected(bundle.getString(KEY_CATEGORY),
						conditionList.get(position));
			}
		});

		showPopupWindow(anchor, lv);
	}

	/**
	 * 功能描述 :展示弹出窗口
	 *
	 * @param anchor
	 *            弹出窗口用于定位的锚
	 * @param view
	 *            弹出窗口的view
	 */
	private void showPopupWindow(final View anchor, View view) {
		// The popup spans the full window width. Its height is read now, so setPopupWindowHeight
		// affects only popups shown later.
		popWindow = new PopupWindow(view, UIUtil.getWindowWidth(context),
				popWindowHeight);
		popWindow.setOutsideTouchable(true);
		popWindow.setTouchable(true);
		// 可以获取点击事件
		popWindow.setFocusable(true);
		popWindow.setAnimationStyle(android.R.style.Animation_Dialog);
		popWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		// Drops the popup 1 pixel below the label.
		popWindow.showAsDropDown(anchor, 0, 1);
	}

	/**
	 * 功能描述 : 添加两层联动的条件列表，只能用于刚好两层的联动
	 *
	 * @param categoryId
	 *            条件种类的资源id
	 * @param groupData
	 *            联动中第一层控件的数据资源
	 * @param childrenData
	 *            联动中第二层控件的数据资源
	 */
	public ConditionFilterView addDoubleListCategory(int categoryId,
			List<String> groupData, List<ArrayList<String>> childrenData) {
		// Looks up the category name from the resource id, then calls the String overload.
		return addDoubleListCategory(getResources().getString(categoryId),
				groupData, childrenData);
	}

	/**
	 * 功能描述 : 添加两层联动的条件列表,只能用于刚好两层的联动
	 *
	 * @param categoryname
	 *            条件种类的String
	 * @param groupData
	 *            联动中第一层控件的数据资源
	 * @param childrenData
	 *            联动中第二层控件的数据资源
	 */
	public ConditionFilterView addDoubleListCategory(String categoryname,
			List<String> groupData, List<ArrayList<String>> childrenData) {
		// childrenData must have an entry at every group index the user can click, because the
		// lists read children by the group's position.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(KEY_GROUP, groupData);
		map.put(KEY_CHILDREN, childrenData);
		addCategory(categoryname, TYPE_CATEGORY_DOUBLE_LIST, map);
		return this;
	}

	/**
	 * 功能描述 : 添加普通单列条件表
	 *
	 * @param categoryId
	 *            此条件集合对应的条件种类的资源id
	 * @param conditionList
	 *            条件数据列表
	 */
	public ConditionFilterView addListCategory(int categoryId,
			List<String> conditionList) {
		return addListCategory(getResources().getString(categoryId),
				conditionList);
	}

	/**
	 * 功能描述 : 添加普通单列条件表
	 *
	 * @param category
	 *            此条件集合对应的条件种类
	 * @param conditionList
	 *            条件数据列表
	 */
	public ConditionFilterView addListCategory(String category,
			List<String> conditionList) {
		// The list is stored as given, so later changes to it show in the next popup.
		addCategory(category, TYPE_CATEGORY_LIST, conditionList);
		return this;
	}

	/**
	 * 隐藏条件选择弹窗
	 */
	public void dismissPopupWindow() {
		// Does the same closing as a pick, but does not call the listener.
		if (popWindow != null && popWindow.isShowing()) {
			popWindow.dismiss();
		}
		popWindow = null;
	}

	/**
	 * 是否显示了popWindow？
	 *
	 * @return: boolean
	 */
	public boolean isPopWindowShowing() {
		return popWindow == null ? false : popWindow.isShowing();
	}

	/**
	 * 条件适配器
	 */
	class ConditionAdapter extends BaseAdapter {
		/**
		 * A null list gives a count of 0, but getItem and getView expect it to be set.
		 */
		private List<String> conditions;
		private Context context;

		// 条件选中的位置
		private int preValueIndex = 0;
		/**
		 * The child at preValueIndex is highlighted only while the list shows the group the mark
		 * belongs to (preGroupIndex). currGroupIndex tracks which group is showing now.
		 */
		private int preGroupIndex = 0;
		private int currGroupIndex = preGroupIndex;

		public ConditionAdapter(Context context) {
			this(context, null);
		}

		public ConditionAdapter(Context context, List<String> conditions) {
			this.context = context;
			this.conditions = conditions;
		}

		/**
		 * Builds a row with 18sp text, vertically centred. The left padding is twice the top and
		 * bottom padding, and a selector background reacts to presses.
		 */
		private TextView getViewItem() {
			TextView holder = new TextView(context);
			AbsListView.LayoutParams p = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			holder.setLayoutParams(p);
			// 设置字体大小
			holder.setTextSize(18);
			holder.setGravity(Gravity.CENTER_VERTICAL);
			holder.setPadding(2 * mTvConditionPadding, mTvConditionPadding, 0,
					mTvConditionPadding);
			holder.setBackgroundResource(R.drawable.lib_selector_filter_condition_text);
			return holder;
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
			TextView tvItemInfo = null;
			// Reuses the recycled row when there is one; all rows are TextViews.
			if (convertView == null) {
				tvItemInfo = getViewItem();
			} else {
				tvItemInfo = (TextView) convertView;
			}
			tvItemInfo.setText(conditions.get(position));

			// Example: the saved pick is child 2 of group 1. After the user clicks group 0,
			// currGroupIndex is 0 and no row is orange. Clicking group 1 again brings the
			// highlight back.
			if (preGroupIndex == currGroupIndex && preValueIndex == position) {
				tvItemInfo.setTextColor(context.getResources()
						.getColorStateList(R.color.default_orange_color));
			} else {
				tvItemInfo.setTextColor(context.getResources()
						.getColorStateList(R.color.default_text_color));
			}
			return tvItemInfo;
		}

		/**
		 * 对listView的条件集合的进行设置，setConditions
		 *
		 * @param conditions
		 * @return: void
		 */
		public void setConditions(List<String> conditions) {
			this.conditions = conditions;
			// Redraws the rows with the new list and the current highlight state.
			notifyDataSetChanged();
		}

		/**
		 * 对listView的条件集合的进行设置，重载setConditions
		 *
		 * @param preFirstIndex
		 * @return: void
		 */
		public void setConditions(int preFirstIndex, List<String> conditions) {
			// Records which group's children are now showing, so getView can decide whether the
			// saved mark applies.
			this.currGroupIndex = preFirstIndex;
			setConditions(conditions);
		}

		/**
		 * 设置选中条件，并对不合法的选中条件进行处理
		 */
		public void setPreValueIndex(int index) {
			// Example: with 3 items, index 5 gives -1. No position equals -1, so nothing is
			// highlighted.
			int count = getCount();
			if (count == 0 || index >= count) {
				preValueIndex = -1;
			} else {
				preValueIndex = index;
			}
		}

		/**
		 * 设置选中的group和children，若数据不合法则进行默认处理
		 */
		public void setPreValueIndex(int preFirstIndex, int index) {
			// The index is checked against the list size before the group fields change; the group
			// fields do not affect that check.
			setPreValueIndex(index);
			this.preGroupIndex = preFirstIndex;
			this.currGroupIndex = preFirstIndex;
		}
	}

	/**
	 * 第一层条件标签适配器
	 */
	class GroupConditionAdapter extends BaseAdapter {

		/**
		 * The group labels for the left-hand list of a linked popup.
		 */
		private List<String> groupConditions;
		private Context context;

		/**
		 * preGroupIndex gets orange text. currGroupIndex gets a white background while the other
		 * rows use the normal filter colour.
		 */
		private int preGroupIndex = 0;
		private int currGroupIndex = preGroupIndex;

		public GroupConditionAdapter(Context context) {
			this(context, null);
		}

		public GroupConditionAdapter(Context context,
				List<String> groupConditions) {
			this.context = context;
			this.groupConditions = groupConditions;
		}

		/**
		 * Unlike the child rows, there is no selector here, because getView sets the background
		 * for each row.
		 */
		private TextView getViewItem() {
			TextView holder = new TextView(context);
			AbsListView.LayoutParams p = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			holder.setLayoutParams(p);
			holder.setTextSize(18);
			holder.setGravity(Gravity.CENTER_VERTICAL);
			holder.setPadding(2 * mTvConditionPadding, mTvConditionPadding, 0,
					mTvConditionPadding);
			return holder;
		}

		@Override
		public int getCount() {
			return groupConditions == null ? 0 : groupConditions.size();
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
			TextView tvItemInfo = null;
			if (convertView == null) {
				tvItemInfo = getViewItem();
			} else {
				tvItemInfo = (TextView) convertView;
			}
			tvItemInfo.setText(groupConditions.get(position));

			// choose color
			if (preGroupIndex == position) {
				tvItemInfo.setTextColor(context.getResources()
						.getColorStateList(R.color.default_orange_color));
			} else {
				tvItemInfo.setTextColor(context.getResources()
						.getColorStateList(R.color.default_text_color));
			}
			// 更改第一项被点时的颜色
			if (currGroupIndex == position) {
				tvItemInfo.setBackgroundResource(R.color.white);
			} else {
				tvItemInfo
						.setBackgroundResource(R.color.filter_tv_normal_color);
			}
			return tvItemInfo;
		}

		/**
		 * Redraws at once so the clicked group shows the white background straight away.
		 */
		public void setCurrGroupIndex(int currGroupIndex) {
			this.currGroupIndex = currGroupIndex;
			notifyDataSetChanged();
		}

		/**
		 * 设置已选中的group
		 */
		public void setPreGroupIndex(int index) {
			// Does not notify, because it is called before the adapter is attached to the list.
			this.preGroupIndex = index;
			this.currGroupIndex = index;
		}
	}

	/**
	 * 功能描述 : 条件选择回调接口
	 * 
	 * @param type
	 *            条件种类
	 * @param condition
	 *            用户选择的条件
	 */
	public interface OnStringConditonSelectedListener {
		/**
		 * For linked lists the condition is "group&child"; for single lists it is the picked text.
		 */
		void onConditionSelected(String type, String condition);
	}

	/**
	 * 设置选择条件监听器
	 * 
	 * @param listener
	 */
	public ConditionFilterView setOnConditonSelectedListener(
			OnStringConditonSelectedListener listener) {
		this.onConditonSelectedListener = listener;
		return this;
	}

	/**
	 * 设置弹出窗口的高度, 注意单位采用的是px
	 * 
	 * @param popWindowHeight
	 *            px单位的高度
	 */
	public ConditionFilterView setPopupWindowHeight(int popWindowHeight) {
		// Popups already on screen keep their height; only later popups use the new value.
		this.popWindowHeight = popWindowHeight;
		return this;
	}

}
