/*
 * A horizontal row of equal-width text tabs, with colours and background chosen from the current
 * skin style. Each added tab gets a view id from a counter starting at 0, and selectTab,
 * getCurrentTabId and the OnTabListener all work with that id. A click first restyles every child
 * so that only the clicked tab is marked selected, then notifies the listener. The colour fields
 * hold resource ids, which are resolved with getResources().getColor when a tab is styled.
 */
package com.pingan.jar.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.jar.utils.SkinHelper;
import com.prirora.livesdk.R;

/**
 * Tab 控件， 一个TabBar中包含多个TabItem，TabItem即TextView<br>
 * 1、addTab(String label) 添加Tab <br>
 * 2、setOnTabListener(OnTabListener tabListener) 事件监听 <br>
 * 3、getCurrentTabId() 获取当前 TabId
 */
@Instrumented
@SuppressLint("ResourceAsColor")
public class TabBar extends LinearLayout implements View.OnClickListener {

	/** Tab选中时监听 **/
	protected OnTabListener mTabListener = null;
	/** 当前 Tab ID **/
	protected int mTabId = 0;

	/**
	 * These are colour resource ids, not colour values; initColor sets them.
	 */
	protected int mColorSelected;
	protected int mColorUnSelected;
	protected int mBackgroundId;
	protected boolean mHasBottomLine = true;

	/**
	 * Styles 0, 1, 2 and 3 map to red, blue, green and yellow. Any other style id falls back to
	 * red and keeps the red background assigned before the switch. The unselected colour is the
	 * same for every style.
	 */
	protected void initColor() {
		mBackgroundId = R.drawable.tabbar_bg_selector_red;
		int styleId = SkinHelper.getAppStyleId();
		switch (styleId) {
		case 0:
			mColorSelected = R.color.common_skin_red;
			break;
		case 1:
			mBackgroundId = R.drawable.tabbar_bg_selector_blue;
			mColorSelected = R.color.common_skin_blue;
			break;
		case 2:
			mBackgroundId = R.drawable.tabbar_bg_selector_green;
			mColorSelected = R.color.common_skin_green;
			break;
		case 3:
			mBackgroundId = R.drawable.tabbar_bg_selector_yellow;
			mColorSelected = R.color.common_skin_yellow;
			break;
		default:
			mColorSelected = R.color.common_skin_red;
		}
		mColorUnSelected = R.color.common_skin_unselect;
	}

	/**
	 * This flag is read only inside addTab, so a change affects only tabs added afterwards.
	 */
	public void setHasBottomLine(boolean has) {
		mHasBottomLine = has;
	}

	/**
	 * Tab 切换监听接口
	 */
	public static interface OnTabListener {
		public void onTabClicked(int tabId);
	}

	public TabBar(Context context) {
		super(context);
		initColor();
	}

	public TabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initColor();
	}

	/**
	 * 添加 Tab
	 * 
	 * @param label
	 *            Label
	 * @return Tab ID
	 */
	public int addTab(String label) {
		TextView tab = createTabView(label);
		tab.setOnClickListener(this);
		configSkin(tab);
		// getChildCount is checked before addView, so this holds only for the first tab.
		// configSkin runs first so that the selected colour set here is not overwritten by the
		// unselected one.
		if (getChildCount() == 0) {
			setSelected(tab, true);
		}
		addView(tab);
		// Returns the counter value, for example 0, 1 and 2 for the first three tabs on a new bar.
		return tab.getId();
	}

	private void configSkin(TextView tab) {
		tab.setTextColor(getResources().getColor(mColorUnSelected));
		if (mHasBottomLine) {
			tab.setBackgroundResource(mBackgroundId);
		}
	}

	public void setSelected(View tab, boolean selected) {
		if (tab == null) {
			return;
		}
		// The cast to TextView means only tab views created by this bar should be passed in.
		TextView tabView = (TextView) tab;
		tabView.setSelected(selected);
		if (selected) {
			tabView.setTextColor(getResources().getColor(mColorSelected));
		} else {
			tabView.setTextColor(getResources().getColor(mColorUnSelected));
		}
	}

	/**
	 * 设置支持 Tab 选中监听器
	 * 
	 * @param listener
	 *            监听器
	 */
	public void setOnTabListener(OnTabListener listener) {
		mTabListener = listener;
	}

	/**
	 * 创建 Tab 控件
	 * 
	 * @param label
	 *            标签名
	 * @return
	 */
	protected TextView createTabView(String label) {
		TextView tabView = new TextView(getContext());
		LayoutParams params = new LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		params.weight = 1;
		tabView.setLayoutParams(params);
		tabView.setId(generateTabId());
		tabView.setGravity(Gravity.CENTER);
		tabView.setText(label);
		// configSkin replaces this grey when the tab is added through addTab.
		tabView.setTextColor(0xff666666);

		tabView.setTextSize(15f);
		return tabView;
	}

	/**
	 * 生成 Tab ID， 自增
	 * 
	 * @return
	 */
	protected int generateTabId() {
		return mTabId++;
	}

	@Override
	public void onClick(View v) {
		// Records the click with the crash-trail library before handling it.
		CrashTrail.getInstance().onClickEventEnter(v, TabBar.class);
		selectTab(v.getId());
		if (mTabListener != null) {
			mTabListener.onTabClicked(v.getId());
		}
	}

	/**
	 * 选中 Tab
	 * 
	 * @param tabId
	 *            Tab ID
	 */
	public void selectTab(int tabId) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View tab = getChildAt(i);
			// An id that matches no tab leaves every tab unselected.
			if (tab.getId() == tabId) {
				setSelected(tab, true);
			} else {
				setSelected(tab, false);
			}
		}
	}

	/**
	 * 获取当前 Tab ID
	 * 
	 * @return Tab ID
	 */
	public int getCurrentTabId() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View tab = getChildAt(i);
			if (tab.isSelected()) {
				return tab.getId();
			}
		}
		// Returns 0 when no tab is selected; 0 is also the first tab's id.
		return 0;
	}

}
