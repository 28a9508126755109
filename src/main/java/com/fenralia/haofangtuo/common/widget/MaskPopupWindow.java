/*
 * Popup window that dims the window of the host Activity while it is shown and restores it on
 * dismiss. Each show call posts a first frame to a main-looper Handler. That frame lowers the
 * window alpha step by step from 1.0 toward mMaskLayerAlpha and reposts itself until the target is
 * reached. On dismissal, the wrapper that setOnDismissListener always installs drops pending
 * frames and resets alpha to 1.0, then calls the caller's listener. The Context given must be an
 * Activity, since setAlpha casts it.
 */
package com.fenralia.haofangtuo.common.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class MaskPopupWindow
	extends PopupWindow {

	/** 默认蒙版的透明度 */
	public static final float DEFAULT_MASK_LAYER_ALPHA = 0.6f;
	public static final int ANIM_TIME = 320;
	public static final int ANIM_REFRESH_TIME = 16;
	/**
	 * Integer division: 320 / 16 = 20, so each frame lowers alpha by one twentieth of the mask
	 * alpha.
	 */
	public static final double ANIM_COUNT = ANIM_TIME / ANIM_REFRESH_TIME;
	private Context mContext;
	private float mMaskLayerAlpha = DEFAULT_MASK_LAYER_ALPHA;// 蒙版的透明度
	private float mTempAlpha = 1.0f;
	private Handler mAlphaHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// With the default 0.6, the step is 0.03. After 13 frames alpha is 0.61, still above
			// the target. The 14th frame sets 0.58 and stops, about 224 ms after show.
			double animTime = (1.0 * mMaskLayerAlpha) / ANIM_COUNT;
			mTempAlpha -= animTime;
			setAlpha(mTempAlpha);
			if (mTempAlpha > mMaskLayerAlpha) {
				runAlphaAnim();
			} else {
				mAlphaHandler.removeMessages(0);
				// Reset so that the next show fades again from fully opaque.
				mTempAlpha = 1.0f;
			}
		}

	};

	public MaskPopupWindow(Context context) {
		super(context);
		init(context, null);
	}

	public MaskPopupWindow(Context context, OnDismissListener onDismissListener) {
		super(context);
		init(context, onDismissListener);
	}

	/**
	 * @功能 初始化
	 * @param mContext
	 */
	private void init(Context mContext, OnDismissListener onDismissListener) {
		this.mContext = mContext;
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setAnimationStyle(android.R.style.Animation_InputMethod);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		this.setFocusable(true);
		this.setOutsideTouchable(false);
		this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// This goes through the override below, so even a null listener gets the wrapper that
		// restores the window.
		this.setOnDismissListener(onDismissListener);
	}

	/**
	 * 设置dismiss监听，消失时恢复窗口透明度
	 */
	@Override
	public void setOnDismissListener(final OnDismissListener listener) {
		super.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// Without this removal, a queued frame could dim the window again after it has
				// been restored.
				mAlphaHandler.removeMessages(0);
				setAlpha(1.0f);
				if (listener != null) {
					listener.onDismiss();
				}
			}
		});
	}

	/**
	 * Takes effect from the next frame and sets both the step size and the stopping point.
	 */
	public void setMaskLayerAlpha(float alpha) {
		this.mMaskLayerAlpha = alpha;
	}

	/**
	 * @功能 重写showAtLocation方法，显示时启动蒙版动画
	 */
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// The first frame runs 16 ms later, after the popup has been shown.
		runAlphaAnim();
		super.showAtLocation(parent, gravity, x, y);
	}

	/**
	 * @功能 重写showAsDropDown方法，显示时启动蒙版动画
	 */
	@Override
	public void showAsDropDown(View anchor) {
		runAlphaAnim();
		super.showAsDropDown(anchor);
	}

	/**
	 * @功能 推进一帧窗体背景蒙版的透明度动画
	 */
	private void runAlphaAnim() {
		mAlphaHandler.sendEmptyMessageDelayed(0, ANIM_REFRESH_TIME);
	}

	/***
	 * @功能 设置所在Activity窗口的透明度
	 * @param alpha
	 */
	private void setAlpha(float alpha) {
		// Only exactly 1.0 clears the dim flag. Every fade frame keeps FLAG_DIM_BEHIND set.
		if (alpha == 1.0f) {
			((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}

		WindowManager.LayoutParams mLayoutParams = ((Activity) mContext).getWindow()
			.getAttributes();
		mLayoutParams.alpha = alpha;
		((Activity) mContext).getWindow().setAttributes(mLayoutParams);
	}
}
