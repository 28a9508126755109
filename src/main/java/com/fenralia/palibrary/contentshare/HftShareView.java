/*
 * Puts a share panel inside a FrameLayout: a tips text, a grid of platform icons and a cancel
 * button, all inflated from one layout and added as the view's child. Icons come from
 * setIconConfig through the inner adapter, and setCustomizedUI can restyle the panel. Tapping a
 * cell reads the cell's SharePlatform tag, notifies the popup window's item listener, calls the
 * share manager's shareStart, then dismisses the popup and calls shareCancel. The popup window and
 * share manager are injected through setters and may stay null, so every use checks them first.
 */
package com.fenralia.palibrary.contentshare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.fenralia.share.sns.SharePlatform;
import com.fenralia.palibrary.R;
import com.melbetor.android.library.util.IconfontUtil;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.common.widget.IconTextView;

import java.util.ArrayList;

public class HftShareView extends FrameLayout implements
		View.OnClickListener {

	/**
	 * Both collaborators start null and are only set from outside, so clicks before injection
	 * still work but notify nobody.
	 */
	private HftSharePopupWindow mPopupWindow;
	private Context mContext;
	private ShareManager mShareManager;

	private View mRootView;
	private GridView mIconsGridView;
	/**
	 * icons form left to right and from top to bottom
	 */
	private IconsGridAdapter mAdapter;
	private Button mBtnCancel;
	private TextView mTipsView;

	/**
	 * there are number of columns to show icons
	 */
	private int mIconColumns = DEFAULT_ICON_COLUMNS;

	public static final int DEFAULT_ICON_COLUMNS = 3;

	private CustomizedUIAdapter mCustomizedUI;

	public HftShareView(Context context) {
		this(context, null);
	}

	public HftShareView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HftShareView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Runs for the cancel button and also after every grid tap, so a tap always produces
	 * shareStart followed by shareCancel on the manager.
	 */
	private void dismissPopupWindow() {
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
		}

		if (mShareManager != null) {
			mShareManager.shareCancel();
		}
	}

	/**
	 * The popup's own item listener is told before the manager starts sharing; either step is
	 * skipped when its object is absent.
	 */
	private void doClickEvent(View view, SharePlatform platform) {
		if (mPopupWindow != null && mPopupWindow.getmOnSnsItemClicked() != null) {
			mPopupWindow.getmOnSnsItemClicked().onItemClick(mPopupWindow.getPopupWindow(), view,
					platform);
		}

		if (mShareManager != null) {
			mShareManager.shareStart(platform);
		}

	}

	private void initView(Context context) {
		mContext = context;
		// Inflated with a null parent, so the layout root's own layout attributes are dropped and
		// addView below gives it default FrameLayout params.
		mRootView = LayoutInflater.from(context).inflate(
				R.layout.hft_sns_layout_share, null);
		mBtnCancel = (Button) mRootView.findViewById(R.id.share_cancel_btn);

		mTipsView = (TextView) mRootView.findViewById(R.id.shareview_tips);

		mIconsGridView = (GridView) mRootView.findViewById(R.id.share_grid_view);
		mAdapter = new IconsGridAdapter(mContext);
		mIconsGridView.setAdapter(mAdapter);

		mIconsGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The cast assumes each cell view's tag is a SharePlatform; a null tag passes
				// through as a null platform.
				doClickEvent(view, (SharePlatform) view.getTag());
				dismissPopupWindow();
			}
		});

		mBtnCancel.setOnClickListener(this);
		addView(mRootView);

	}

	public HftSharePopupWindow getPopupWindow() {
		return mPopupWindow;
	}

	public ShareManager getShareManager() {
		return mShareManager;
	}

	@Override
	public void onClick(View v) {
		if (v == mBtnCancel) {
			dismissPopupWindow();
		}
	}

	/**
	 * A null adapter is ignored, and any value of 0 means keep the layout's default; for example
	 * columns 4 sets a four-column grid, while 0 leaves the XML column count untouched.
	 */
	public void setCustomizedUI(CustomizedUIAdapter customizedUI) {
		if(customizedUI != null){
			mCustomizedUI = customizedUI;
			int columns = mCustomizedUI.getColumns();
			if(columns != 0){
				mIconsGridView.setNumColumns(columns);
			}
			
			int backgroudID = mCustomizedUI.getPopupWindowBackground();
			if(backgroudID != 0){
				mRootView.setBackgroundResource(backgroudID);
			}
			
			int cancelID = mCustomizedUI.getCancelBackground();
			if(cancelID != 0){
				mBtnCancel.setBackgroundResource(cancelID);
			}
			
			int gridID = mCustomizedUI.getIconsBackground();
			if(gridID != 0){
				mIconsGridView.setBackgroundResource(gridID);
			}
		}
	}

	/**
	 * Until this is called the adapter has no list and the grid shows zero cells.
	 */
	public void setIconConfig(ShareViewIcons iconConfig) {
		mAdapter.setIcons(iconConfig.getShareIcons());
		mAdapter.notifyDataSetChanged();
	}

	public void setPopupWindow(HftSharePopupWindow mPopupWindow) {
		this.mPopupWindow = mPopupWindow;
	}

	public void setShareManager(ShareManager mShareManager) {
		this.mShareManager = mShareManager;
	}

	public void setTips(String tips){
		mTipsView.setText(tips);
	}
	
	public void setTipsVisible(boolean visible){
		mTipsView.setVisibility(visible ? VISIBLE : GONE);
	}
	
	public class IconsGridAdapter extends BaseAdapter {

		private Context mContext;

		private ArrayList<ShareIcon> mIcons;

		public IconsGridAdapter(Context context) {
			mContext = context;
		}

		@Override
		public int getCount() {
			// A list that was never set counts as empty rather than failing.
			return mIcons != null ? mIcons.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mIcons != null ? mIcons.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled cells are rebound in place; only a missing convertView is inflated.
			View view = convertView;
			if (view == null) {
				view = LayoutInflater.from(mContext).inflate(
						R.layout.pub_share_item_layout, null);
			}

			IconTextView iconText = (IconTextView) view
					.findViewById(R.id.pub_share_item_icon_text_view);

			ShareIcon icon = (ShareIcon) getItem(position);
			// With no icon at this position the view is returned with whatever it last showed.
			if (icon != null) {
				iconText.setIconColor(icon.getIconColor());
				iconText.setTextColor(icon.getIconTextColor());
				iconText.setTextSize(icon.getIconTextSize());
				iconText.setIconSize(icon.getIconSize());
				// The platform tag set here is what the grid click listener passes on as the
				// chosen platform.
				iconText.setTag(icon.getPlatform());
				iconText.setText(icon.getIconTitle());
				
				// Background resources are applied only when non-zero, so 0 keeps the item
				// layout's default.
				int id = icon.getBackgroundResId();
				if(id != 0){
					iconText.setBackgroundResource(id);
				}
				
				int iconBG = icon.getIconBackgroudResId();
				if(iconBG != 0){
					iconText.getIconView().setBackgroundResource(iconBG);
				}

				IconfontUtil.setIcon(mContext, iconText.getIconView(),
						new Icon[]{icon.getIcon()});
			}

			return view;
		}

		/**
		 * Stores the caller's list itself rather than a copy, and does not refresh the grid;
		 * setIconConfig calls notifyDataSetChanged afterwards.
		 */
		public void setIcons(ArrayList<ShareIcon> icons) {
			mIcons = icons;
		}

	}
}
