/*
 * Builds a collapsible filter panel: tapping the title bar shows or hides a grid of checkable
 * tags, one per HftRegion item, and records the chosen items as parallel lists of ids and names. A
 * user tap goes through checkedChangeListener, which enforces the maximum and minimum counts,
 * swaps the choice when only one is allowed, and handles an optional "unlimited" tag that clears
 * the others. Default selections are applied at once when data is present, or stored and applied
 * by setGridLayoutData once setDataList supplies items. Changes of the selection are sent to the
 * GridSelectionListener with the title and current names, so the listener, column count and limits
 * should be set before data is loaded.
 */
package com.fenralia.haofangtuo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofangtuo.R;
import com.fenralia.haofangtuo.api.HftRegion;
import com.fenralia.haofangtuo.api.SonOfFilingDictBean;
import com.fenralia.haofangtuo.business.foreign.GridSelectionListener;
import com.fenralia.haofangtuo.common.config.AppConstants;
import com.fenralia.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择多个筛选字条的下拉控件
 */
public class ExtendGridlayout<T> extends LinearLayout {

	/**
	 * Must be an Activity, because init casts it to read the screen width.
	 */
	Context context;
	private List<HftRegion> dataList;
	TextView title, arrow;
	LinearLayout titleLinear;
	GridLayout gridLayout;
	RelativeLayout grid_rel;
	/**
	 * defaultCheck comes from the egDefaultCheck attribute; extend tracks whether the grid is
	 * shown.
	 */
	private boolean extend, defaultCheck;
	/**
	 * currentmaxCheckNum counts the current selections, and the listener compares it with
	 * maxCheckNum and mincheckNum; unLimitOption is a grid position, and -1 means there is no
	 * unlimited tag.
	 */
	private int maxCheckNum = 1, mincheckNum = 1, currentmaxCheckNum, unLimitOption = -1;
	/**
	 * Kept alongside listCheckedName, one entry per selected item in the order it was added.
	 */
	private List<Integer> checkedIds;
	private List<String> listCheckedName;
	private int tagWidth, widthPixels;
	/**
	 * Margin in pixels on each side of every tag, also subtracted when sizing the tags.
	 */
	private final int TAGSPACEPADDING = 10;

	/**
	 * -1 means no default; otherwise a grid position, unless defaultCheckItemIsId says it is an
	 * item id.
	 */
	private int defaultCheckItemIndex = -1;
	private boolean defaultCheckItemIsId;
	/**
	 * Comma-separated item ids waiting to be checked once data arrives.
	 */
	private String defaultCheckItemIndexs = ""; // 默认项

	private GridSelectionListener lisener;

	public ExtendGridlayout(Context context) {
		super(context);
		this.context = context;
		// This path skips the styled attributes, so defaultCheck stays false and no item is
		// checked by default.
		init();
	}

	public ExtendGridlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(attrs);
	}

	public ExtendGridlayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(attrs);
	}

	void init(AttributeSet attrs) {
		init();
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExtendGridlayout);
		boolean enable = a.getBoolean(R.styleable.ExtendGridlayout_egEnable, true);
		// 0 covers both a missing attribute and a transparent colour, and both fall back to the
		// bordered drawable.
		int backgroundStryle = a.getColor(R.styleable.ExtendGridlayout_egBackgroundColor, 0);
		defaultCheck = a.getBoolean(R.styleable.ExtendGridlayout_egDefaultCheck, true);
		if (defaultCheck)
			defaultCheckItemIndex = 0;
		LogUtil.debug("jeriwang", "backgroundStryle---->" + backgroundStryle);
		if (backgroundStryle == 0) {
			titleLinear.setBackgroundResource(R.drawable.shape_defaultcolorwithborder);
		} else {
			titleLinear.setBackgroundColor(backgroundStryle);
		}
		if (!enable) {
			// A disabled title bar stops the click that toggles the grid, and the arrow is hidden
			// to match.
			titleLinear.setEnabled(false);
			arrow.setVisibility(View.INVISIBLE);
		}
		a.recycle();
	}

	void init() {
		widthPixels = AppConstants.getDisplayMetrics((Activity) context).widthPixels;
		checkedIds = new ArrayList<Integer>();
		listCheckedName = new ArrayList<String>();
		// The layout is inflated into this view itself, so the findViewById calls below search its
		// children.
		LayoutInflater.from(context).inflate(R.layout.view_extendgridlayout, this);
		title = (TextView) findViewById(R.id.view_extend_title);
		arrow = (TextView) findViewById(R.id.view_extend_icon);
		gridLayout = (GridLayout) findViewById(R.id.view_extend_gridlayout);
		titleLinear = (LinearLayout) findViewById(R.id.view_extend_titlell);
		grid_rel = (RelativeLayout) findViewById(R.id.grid_rel);
		titleLinear.setOnClickListener(onClickListener);
	}

	public void setDataList(List<HftRegion> dataList) {
		if (dataList == null)
			return;
		// Rebuilding drops all earlier boxes and selections; the stored defaults are then applied
		// again to the new list.
		if (gridLayout.getChildCount() > 0) {
			gridLayout.removeAllViews();
			resetCheckData();
			currentmaxCheckNum = 0;
		}
		this.dataList = dataList;
		setGridLayoutData();
	}

	public void setOnExtendGridlayoutCheckedChangeListener(GridSelectionListener lisener) {
		this.lisener = lisener;
	}

	void setGridLayoutData() {
		if (dataList.size() <= 0)
			return;
		CheckBox checkBox;
		GridLayout.Spec rowSpec, columnSpec;
		GridLayout.LayoutParams layoutParams;
		for (int i = 0; i < dataList.size(); i++) {
			checkBox = new CheckBox(context);
			checkBox.setBackgroundResource(R.drawable.selector_extend_checkbox);
			checkBox.setText(dataList.get(i).getsName());
			// The view id equals the item's position, and unLimitOption relies on this to find its
			// box.
			checkBox.setId(i);
			checkBox.setTag(dataList.get(i));
			checkBox.setSingleLine();
			checkBox.setTextSize(14);
			checkBox.setGravity(Gravity.CENTER);
			checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			checkBox.setOnCheckedChangeListener(checkedChangeListener);
			// Row and column follow the GridLayout column count, which is also used for the width
			// below.
			rowSpec = GridLayout.spec(i / gridLayout.getColumnCount());
			columnSpec = GridLayout.spec(i % gridLayout.getColumnCount());
			layoutParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
			layoutParams.setMargins(TAGSPACEPADDING, TAGSPACEPADDING, TAGSPACEPADDING, TAGSPACEPADDING);
			ViewGroup par = (ViewGroup) gridLayout.getParent();
			// Example: a 1080 px screen, parent padding 30 + 30 and 3 columns give 1080 - 60 - 60
			// = 960, so each tag is 320 px wide and, with 10 px margins on both sides, the row
			// fills 1020 px.
			tagWidth = widthPixels - (par.getPaddingLeft() + par.getPaddingRight()) - gridLayout.getColumnCount()
					* TAGSPACEPADDING * 2;
			layoutParams.width = tagWidth / gridLayout.getColumnCount();
			gridLayout.addView(checkBox, layoutParams);
		}
		if (defaultCheckItemIndex >= 0) {// add default Check item
			int position = defaultCheckItemIsId ? positionOfId(defaultCheckItemIndex) : defaultCheckItemIndex;
			// Checking the box in code reaches the listener unpressed, so it only recolours;
			// relate does the bookkeeping and sets the counter's single entry.
			currentmaxCheckNum = position >= 0 ? 1 : 0;
			if (position >= 0) {
				CheckBox chbox = (CheckBox) gridLayout.getChildAt(position);
				chbox.setChecked(true);
				relate(dataList.get(position));
			}
		}
		// Entries here are item ids, matched against the list as in resetDefaultCheckItems.
		if (!TextUtils.isEmpty(defaultCheckItemIndexs)) {
			String[] arr = defaultCheckItemIndexs.split(",");
			// Starts at the number of entries and drops one for each id not found, so "3,7,9" with
			// 7 missing leaves 2; an entry that is not a number makes parseInt throw
			// NumberFormatException.
			currentmaxCheckNum = arr.length;
			for (String index : arr) {
				int position = positionOfId(Integer.parseInt(index));
				if (position == -1) {
					currentmaxCheckNum--;
					continue;
				}
				CheckBox chbox = (CheckBox) gridLayout.getChildAt(position);
				chbox.setChecked(true);
				relate(dataList.get(position));
			}
		}
	}

	/**
	 * Linear scan returning the first position whose item id matches, or -1.
	 */
	private int positionOfId(int id) {
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).getiID() == id)
				return i;
		}
		return -1;
	}

	private void unLimitOptionHandle(CompoundButton buttonView) {
		// Cleared so the checkbox changes made in here reach the listener only for recolouring.
		buttonView.setPressed(false);
		if (buttonView.getId() == unLimitOption) {
			// Choosing the unlimited tag drops every other choice; the caller then raises the
			// count to 1 and adds this tag's id and name.
			currentmaxCheckNum = 0;
			resetCheckData();
			for (int i = 0; i < gridLayout.getChildCount(); i++) {
				((CheckBox) gridLayout.getChildAt(i)).setPressed(false);
				((CheckBox) gridLayout.getChildAt(i)).setChecked(false);
			}
			buttonView.setChecked(true);
		} else {
			// Choosing any other tag clears the unlimited tag and removes its id and name from the
			// lists.
			CheckBox box = (CheckBox) gridLayout.getChildAt(unLimitOption);
			if (box.isChecked()) {
				box.setPressed(false);
				box.setChecked(false);
				currentmaxCheckNum = currentmaxCheckNum - 1;
				listCheckedName.remove(dataList.get(unLimitOption).getsName());
				checkedIds.remove(Integer.valueOf(dataList.get(unLimitOption).getiID()));
			}
		}
	}

	CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Colour follows the checked state even for changes made in code; only taps, seen
			// through isPressed, go on to change the selection.
			chagngeCheckBoxColor(buttonView, isChecked);
			if (!buttonView.isPressed())
				return;
			// With max 3 and 3 already chosen, a fourth tap shows the limit message and unchecks
			// the box again.
			if (currentmaxCheckNum == maxCheckNum && isChecked && maxCheckNum > 1
					&& !(buttonView.getId() == unLimitOption)) {
				Toast.makeText(context, "您最多可以选择" + maxCheckNum + "项", Toast.LENGTH_LONG).show();
				buttonView.setChecked(false);
				chagngeCheckBoxColor(buttonView, false);
			} else if (currentmaxCheckNum == maxCheckNum && isChecked && maxCheckNum == 1) {
				cancelChildViewChecked(buttonView);
			} else if ((currentmaxCheckNum >= maxCheckNum && !(buttonView.getId() == unLimitOption)) || !isChecked) {
				if (!isChecked) {
					// Unchecking at the minimum re-checks the box, so with min 1 the last choice
					// cannot be removed.
					if (currentmaxCheckNum == mincheckNum) {
						buttonView.setChecked(true);
						chagngeCheckBoxColor(buttonView, true);
					} else {
						currentmaxCheckNum--;
						checkedIds.remove(Integer.valueOf(((HftRegion) buttonView.getTag()).getiID()));
						listCheckedName.remove(((HftRegion) buttonView.getTag()).getsName());
						notifyOnchoiceItemChange();
					}
				}
			} else {
				// 设置了不限的选项
				if (unLimitOption != -1)
					unLimitOptionHandle(buttonView);
				// Reached when checking while below the limit, or when the unlimited tag is
				// tapped.
				currentmaxCheckNum++;
				checkedIds.add(((HftRegion) buttonView.getTag()).getiID());
				listCheckedName.add(((HftRegion) buttonView.getTag()).getsName());
				notifyOnchoiceItemChange();
			}
		}
	};

	void chagngeCheckBoxColor(CompoundButton checkBox, boolean isChecked) {
		if (isChecked) {
			checkBox.setTextColor(getResources().getColor(R.color.default_orange_color));
		} else {
			checkBox.setTextColor(getResources().getColor(R.color.default_text_color));
		}
	}

	/**
	 * Relies on the lists holding the previous single choice as their last entry, which is removed
	 * before the tapped item is added.
	 */
	void cancelChildViewChecked(CompoundButton ch) {
		for (int i = 0; i < gridLayout.getChildCount(); i++) {
			((CheckBox) gridLayout.getChildAt(i)).setChecked(false);
		}
		listCheckedName.remove(listCheckedName.size() - 1);
		checkedIds.remove(checkedIds.size() - 1);
		// Unpressed first so the re-check below only recolours in the listener.
		ch.setPressed(false);
		ch.setChecked(true);
		relate(ch.getTag());
	}

	/**
	 * Takes an HftRegion item; for a SonOfFilingDictBean item it also passes the title and the
	 * item's labels to onRegionsLoaded before recording the name.
	 */
	void relate(Object ob) {
		HftRegion reg = (HftRegion) ob;
		checkedIds.add(reg.getiID());
		if (ob instanceof SonOfFilingDictBean) {
			SonOfFilingDictBean children = (SonOfFilingDictBean) ob;
			lisener.onRegionsLoaded(getTitle(), children.getaLabels());
			listCheckedName.add(children.getsName());
		} else {
			listCheckedName.add(reg.getsName());
		}
		notifyOnchoiceItemChange();
	}

	/**
	 * Matches index against item ids, not positions; before data arrives the value is stored and
	 * applied by setGridLayoutData as an id.
	 */
	public void resetDefaultChceckItem(int index) {
		checkedIds.clear();
		listCheckedName.clear();
		if (index >= 0)
			currentmaxCheckNum = 1;
		else
			currentmaxCheckNum = 0;
		// Notifies with emptied lists before any new default is checked.
		notifyOnchoiceItemChange();
		if (dataList == null || dataList.size() <= 0) {
			defaultCheckItemIndex = index;
			defaultCheckItemIsId = true;
			return;
		}
		int position = positionOfId(index);
		for (int i = 0; i < gridLayout.getChildCount(); i++)
			((CheckBox) gridLayout.getChildAt(i)).setChecked(false);
		if (position != -1) {// add default Check item
			CheckBox chbox = (CheckBox) gridLayout.getChildAt(position);
			chbox.setChecked(true);
			relate(dataList.get(position));
		} else {
			// An id not in the list leaves no selection, so the count set above goes back to 0.
			if (currentmaxCheckNum > 0)
				currentmaxCheckNum--;
		}
	}

	public void resetDefaultCheckItems(String indexs) {
		// An empty string clears the lists and the count without unchecking boxes, notifying or
		// changing the stored default string.
		if (indexs.equals("")) {
			checkedIds.clear();
			listCheckedName.clear();
			currentmaxCheckNum = 0;
			return;
		}
		checkedIds.clear();
		listCheckedName.clear();
		notifyOnchoiceItemChange();
		String[] arr = indexs.split(",");
		// Same count rule as in setGridLayoutData: one per entry, minus each id that is not found.
		currentmaxCheckNum = arr.length;
		if (dataList == null || dataList.size() <= 0) {
			defaultCheckItemIndexs = indexs;
			return;
		}
		for (int i = 0; i < gridLayout.getChildCount(); i++)
			((CheckBox) gridLayout.getChildAt(i)).setChecked(false);
		for (String str : arr) {
			int position = positionOfId(Integer.parseInt(str));
			if (position != -1) {// add default Check item
				CheckBox chbox = (CheckBox) gridLayout.getChildAt(position);
				chbox.setChecked(true);
				relate(dataList.get(position));
			} else {
				if (currentmaxCheckNum > 0)
					currentmaxCheckNum--;
			}
		}
	}

	OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The tap is recorded with CrashTrail before the grid is toggled.
			CrashTrail.getInstance().onClickEventEnter(v, ExtendGridlayout.class);
			setExtend(!isExtend());
		}
	};

	public String getTitle() {
		return title.getText().toString();
	}

	public void setTitle(String title) {
		this.title.setText(title);
		notifyOnchoiceItemChange();
	}

	public boolean isDefaultCheck() {
		return defaultCheck;
	}

	public void setDefaultCheck(boolean defaultCheck) {
		// Only stores the flag; the default position is set solely from the attribute in init.
		this.defaultCheck = defaultCheck;
	}

	/**
	 * Joins ids in selection order, e.g. [3, 7] gives "3,7"; no selection gives an empty string.
	 */
	public String getCheckedIds() {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < checkedIds.size(); i++) {
			buffer.append(checkedIds.get(i));
			if (i != checkedIds.size() - 1) {
				buffer.append(",");
			}
		}
		return buffer.toString();
	}

	public boolean isExtend() {
		return extend;
	}

	/**
	 * The grid container is hidden with GONE so it takes no space when collapsed.
	 */
	public void setExtend(boolean extend) {
		this.extend = extend;
		if (extend) {
			grid_rel.setVisibility(View.VISIBLE);
			arrow.setText(R.string.ic_upward);
		} else {
			grid_rel.setVisibility(View.GONE);
			arrow.setText(R.string.ic_arrow_down);
		}
	}

	public int getMincheckNum() {
		return mincheckNum;
	}

	public void setMincheckNum(int mincheckNum) {
		this.mincheckNum = mincheckNum;
	}

	public int getMaxCheckNum() {
		return maxCheckNum;
	}

	/**
	 * Checked only on later taps; an existing selection larger than the new value stays as it is.
	 */
	public void setMaxCheckNum(int maxCheckNum) {
		this.maxCheckNum = maxCheckNum;
	}

	/**
	 * Returns the live list that the control keeps changing, not a copy.
	 */
	public List<String> getListCheckedName() {
		return listCheckedName;
	}

	public void resetCheckData() {
		listCheckedName.clear();
		checkedIds.clear();
	}

	public int getDefaultCheckItemIndex() {
		return defaultCheckItemIndex;
	}

	public void setDefaultCheckItemIndex(int defaultCheckItemIndex) {
		resetDefaultChceckItem(defaultCheckItemIndex);
	}

	public String getDefaultCheckItemIndexs() {
		return defaultCheckItemIndexs;
	}

	public void setDefaultCheckItemIndexs(String defaultCheckItemIndexs) {
		resetDefaultCheckItems(defaultCheckItemIndexs);
	}

	public int getTagColumnCount() {
		return gridLayout.getColumnCount();
	}

	public void setTagColumnCount(int columnCount) {
		// Rows and columns are worked out when boxes are built, so this should come before
		// setDataList.
		gridLayout.setColumnCount(columnCount);
	}

	public int getUnLimitOption() {
		return unLimitOption;
	}

	public void setUnLimitOption(int id) {
		// The value is a grid position, because each box's id equals its position.
		unLimitOption = id;
		notifyOnchoiceItemChange();
	}

	void notifyOnchoiceItemChange() {
		// The listener is used without a null check, so it has to be set before data, defaults,
		// the title or the unlimited option are set.
		lisener.onSelectionChanged(getTitle(), listCheckedName);
	}
}
