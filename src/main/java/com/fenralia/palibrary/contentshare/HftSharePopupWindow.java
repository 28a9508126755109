/*
 * Shows a share panel at the bottom of a full-screen PopupWindow. The constructor inflates the
 * layout and wires a three-column grid of platform icons, a cancel button and a touch handler;
 * show() then loads the icons and displays the window. Tapping an icon passes the platform first
 * to the optional OnSnsItemClicked listener, then to the ShareManager's shareStart, and then
 * closes the popup. The cancel button and a tap above the visible panel both go through
 * dismissPopupWindow, which also calls shareCancel. The listener and manager fields are read only
 * when a click happens, so their setters may run before or after show().
 */
package com.fenralia.palibrary.contentshare;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.fenralia.share.sns.SharePlatform;
import com.fenralia.palibrary.R;
import com.melbetor.android.library.util.IconfontUtil;
import com.melbetor.android.library.util.icon.Icon;
import com.fenralia.haofangtuo.common.widget.IconTextView;

import java.util.ArrayList;

public class HftSharePopupWindow {
	private Context mContext;
	private PopupWindow popupWindow;
	private RecyclerView mIconsGridView;
	private IShare.OnSnsItemClicked mOnSnsItemClicked;
	private PubSnsAdapter mAdapter;
	private View mRootView;
	private Button share_cancel_btn;
	private RelativeLayout share_pop_root_layout;
	private LinearLayout pop_true_layout;
	/**
	 * Y position of the last ACTION_DOWN on the root layout, kept so that ACTION_UP can tell
	 * whether the press began above the panel.
	 */
	private float touchY;

	/**
	 * Optional; while it is null, clicks and dismissals affect only the popup and the item
	 * listener.
	 */
	private ShareManager mShareManager;

	public HftSharePopupWindow(Context context) {
		mContext = context;
		init(context);
	}

	/**
	 * Closing path for the cancel button, the outside tap and each item click. Besides hiding the
	 * window it calls shareCancel on the manager, which the public dismiss() does not do.
	 */
	private void dismissPopupWindow() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		if (mShareManager != null) {
			mShareManager.shareCancel();
		}
	}

	/**
	 * Runs before the popup is dismissed, so the item listener receives a window that is still
	 * showing.
	 */
	private void doClickEvent(View sender, SharePlatform sns) {
		if (getmOnSnsItemClicked() != null) {
			getmOnSnsItemClicked().onItemClick(popupWindow, sender, sns);
		}
		if (mShareManager != null) {
			mShareManager.shareStart(sns);
		}
	}

	/**
	 * Runs once, from the constructor. The window is created full screen and focusable, so it
	 * covers the activity and receives the touches that the root layout handler below interprets.
	 */
	private void init(Context context) {
		mRootView = LayoutInflater.from(context).inflate(
				R.layout.pub_new_sns_layout_share, null, false);
		popupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		share_cancel_btn = (Button) mRootView
				.findViewById(R.id.share_cancel_btn);
		mIconsGridView = (RecyclerView) mRootView
				.findViewById(R.id.share_recyclerview);
		share_pop_root_layout = (RelativeLayout) mRootView
				.findViewById(R.id.share_pop_root_layout);
		pop_true_layout = (LinearLayout) mRootView
				.findViewById(R.id.pop_true_layout);
		// Gives the panel root full width, the height of its content and bottom alignment, so the
		// icons sit at the foot of the full-screen window.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		share_pop_root_layout.setLayoutParams(lp);
		// Lets the popup window resize, rather than pan, when the soft keyboard opens.
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		mAdapter = new PubSnsAdapter(context);
		// Places three icons per row, so seven platforms, for example, fill two full rows plus one
		// icon on a third.
		mIconsGridView.setLayoutManager(new GridLayoutManager(context, 3));
		mIconsGridView.setAdapter(mAdapter);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// Registered before any item is bound, so every bound cell gets a click handler. The
		// platform is read back from the view's tag, which onBindViewHolder set to that same
		// item's platform.
		mAdapter.setOnItemClickLitener(new PubSnsAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View share_ll,SharePlatform mSharePlatform) {
				doClickEvent(share_ll, (SharePlatform)share_ll.getTag());
				dismissPopupWindow();
			}
		});
		share_cancel_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismissPopupWindow();
			}
		});
		// Returning true consumes every touch on the root layout, including moves, so nothing
		// underneath reacts. Only an ACTION_UP, compared with the position of the preceding
		// ACTION_DOWN, can close the popup.
		share_pop_root_layout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						touchY = event.getY();
						break;
					case MotionEvent.ACTION_UP:
						// a tap above the visible panel closes the popup
						if (touchY < pop_true_layout.getTop()) {
							dismissPopupWindow();
						}
						break;
				}
				return true;
			}
		});
	}
	
	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	/**
	 * Hides the window only and leaves the share manager uninformed.
	 */
	public void dismiss() {
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
	}

	public IShare.OnSnsItemClicked getmOnSnsItemClicked() {
		return mOnSnsItemClicked;
	}
	
	public void setShareManager(ShareManager shareManager) {
		mShareManager = shareManager;
	}

	public void setmOnSnsItemClicked(IShare.OnSnsItemClicked mOnSnsItemClicked) {
		this.mOnSnsItemClicked = mOnSnsItemClicked;
	}

	/**
	 * Supplies the adapter's icon list, which the single-argument adapter constructor used in init
	 * never sets, and then shows the window.
	 */
	@SuppressWarnings("deprecation")
	public void show(ShareViewIcons icons) {
		mAdapter.setIcons(icons.getShareIcons());
		mAdapter.notifyDataSetChanged();
		share_pop_root_layout.setBackgroundColor(mContext
				.getResources().getColor(R.color.pub_layout_bg_color));
		// An alpha of 150 out of 255 makes the background about 59 percent opaque, dimming the
		// screen behind the panel.
		share_pop_root_layout.getBackground().setAlpha(150);
		// Bottom gravity with zero offsets puts the window at the bottom edge; because the window
		// is full screen, the panel's own bottom alignment decides where the icons appear.
		popupWindow.showAtLocation(share_cancel_btn, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Binds each ShareIcon to an IconTextView in the grid. It copies the icon's colors, sizes,
	 * title and font glyph, and stores its platform as the view's tag for the click path.
	 */
	static class PubSnsAdapter extends
			RecyclerView.Adapter<PubSnsAdapter.ItemHolder> {

		public PubSnsAdapter(Context context) {
			super();
			this.context = context;
		}

		private ArrayList<ShareIcon> mIcons;
		private Context context;
		private OnItemClickListener mOnItemClickListener;
		public PubSnsAdapter(ArrayList<ShareIcon> icons, Context context) {
			mIcons = icons;
			this.context = context;
		}

		@Override
		public int getItemCount() {
			// Counts the list supplied through setIcons; an empty list shows no cells.
			return mIcons.size() > 0 ? mIcons.size() : 0;
		}

		@Override
		public void onBindViewHolder(final ItemHolder holder, final int position) {
			ShareIcon item = mIcons.get(position);
			if (item != null) {
				holder.tvIcon.setIconColor(item.getIconColor());
				holder.tvIcon.setTextColor(item.getIconTextColor());
				holder.tvIcon.setTextSize(item.getIconTextSize());
				holder.tvIcon.setIconSize(item.getIconSize());
				holder.tvIcon.setTag(item.getPlatform());
				holder.tvIcon.setText(item.getIconTitle());
				// A zero resource id means the item has no background of its own, so the view is
				// left unchanged.
				if(0 != item.getBackgroundResId()){
					holder.tvIcon.setBackgroundResource(item.getBackgroundResId());
				}
				if(0 != item.getIconBackgroudResId()){
					holder.tvIcon.getIconView().setBackgroundResource(item.getIconBackgroudResId());
				}
				// Applies the font glyph to the inner icon view, wrapped in a one-element array to
				// fit IconfontUtil's array parameter.
				IconfontUtil.setIcon(context, holder.tvIcon.getIconView(), new Icon[]{item.getIcon()});
			}
			// A click handler is attached only if a listener was set before binding;
			// HftSharePopupWindow sets one in init, right after it creates the adapter.
			if (mOnItemClickListener != null) {
				holder.tvIcon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mOnItemClickListener.onItemClick(holder.tvIcon,mIcons.get(position).getPlatform());

					}
				});
			}
		}

		@Override
		public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new ItemHolder(LayoutInflater.from(context).inflate(
					R.layout.pub_share_item_layout, null));
		}

		public void setIcons(ArrayList<ShareIcon> mIcons) {
			this.mIcons = mIcons;
		}

		public void setOnItemClickLitener(
				OnItemClickListener mOnItemClickListener) {
			this.mOnItemClickListener = mOnItemClickListener;
		}

		/**
		 * Holds the single IconTextView found in each item layout.
		 */
		class ItemHolder extends RecyclerView.ViewHolder {
			IconTextView tvIcon;

			public ItemHolder(View itemView) {
				super(itemView);
				tvIcon=((IconTextView)itemView.findViewById(R.id.pub_share_item_icon_text_view));
			}
		}

		/**
		 * Receives the tapped view and the platform of the tapped item.
		 */
		interface OnItemClickListener {
			public void onItemClick(View share_ll,SharePlatform mSharePlatform);
		}
	}

}
