/*
 * Bottom-anchored popup that hosts a ShareView and wires it back to this window, so the view can
 * dismiss it and read the item-click callback. The manager is forwarded so the view can fall back
 * to it. show pushes the icon configuration into the view before displaying.
 */
package com.fenralia.palibrary.contentshare;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.melbetor.android.library.widget.LayerMaskPopupWindow;

public class SharePopupWindow extends LayerMaskPopupWindow {
	private ShareView mShareView;
	private IShare.OnSnsItemClicked mOnSnsItemClicked;
	public SharePopupWindow(Context context) {
		this(context ,null);
	}
	public SharePopupWindow(Context context,PopupWindow.OnDismissListener onDismissListener) {
		super(context, onDismissListener);
		init(context);
	}
	private void init(Context context) {
		// Resizes for the soft keyboard instead of letting it cover the popup.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		mShareView = new ShareView(context);
		mShareView.setPopupWindow(this);
		setContentView(mShareView);
	}
	public IShare.OnSnsItemClicked getmOnSnsItemClicked() {
		return mOnSnsItemClicked;
	}
	public void setCustomizedUI(CustomizedUIAdapter customizedUI){
		mShareView.setCustomizedUI(customizedUI);
	}
	public void setShareManager(ShareManager shareManager) {
		if (mShareView != null) {
			mShareView.setShareManager(shareManager);
		}
	}
	/**
	 * When this callback is set, icon clicks go to it instead of the manager's shareStart.
	 */
	public void setmOnSnsItemClicked(IShare.OnSnsItemClicked mOnSnsItemClicked) {
		this.mOnSnsItemClicked = mOnSnsItemClicked;
	}
	public void show(ShareViewIcons iconConfig){
		mShareView.setIconConfig(iconConfig);
		// Shown at the bottom of the window that mShareView's token belongs to, with no offset.
		showAtLocation(mShareView, Gravity.BOTTOM, 0, 0);
	}
}
