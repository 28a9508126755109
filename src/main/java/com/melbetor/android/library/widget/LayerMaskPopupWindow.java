/*
 * Extends PopupWindow so that showing it fades the host Activity window's alpha down to a mask
 * level, and dismissing it restores full opacity. Both show methods start a main-thread Handler
 * loop that lowers the alpha in fixed steps every 16 ms. The dismiss wrapper stops the loop and
 * resets the window. init sets full width, wrap-content height, focusable and not
 * outside-touchable.
 */
package com.melbetor.android.library.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class LayerMaskPopupWindow extends PopupWindow {

	public static final double ANIM_COUNT = 20.0;
	public static final int ANIM_REFRESH_TIME = 16;
	public static final int ANIM_TIME = 320;
	public static final float DEFAULT_MASK_LAYER_ALPHA = 0.6f;

	/**
	 * Must be an Activity, because setAlpha casts it to reach the window.
	 */
	private Context mContext;
	private float mMaskLayerAlpha = DEFAULT_MASK_LAYER_ALPHA;

	/**
	 * Current alpha during the fade. It is reset to 1.0 when a fade ends, so the next show starts
	 * from opaque.
	 */
	private float mTempAlpha = 1.0f;

	public LayerMaskPopupWindow(Context context) {
		super(context);
		init(context, null);
	}

	public LayerMaskPopupWindow(Context context, final OnDismissListener onDismissListener) {
		super(context);
		init(context, onDismissListener);
	}

	public LayerMaskPopupWindow(Context context, final OnDismissListener onDismissListener, boolean focusable) {
		this(context, onDismissListener);
		setFocusable(focusable);
	}

	private Handler mAlphaHandler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) { // fades the window step by step down to the mask alpha
			// With the default 0.6, the step is 0.03 and the alpha goes 0.97, 0.94 and so on. It
			// stops after 14 steps at about 0.58, roughly 224 ms after the start.
			double step = (mMaskLayerAlpha * 1.0 / ANIM_COUNT);
			mTempAlpha = (float) (mTempAlpha - step);
			LayerMaskPopupWindow.this.setAlpha(mTempAlpha);
			if (mTempAlpha > mMaskLayerAlpha) {
				runAlphaAnim();
			} else {
				mAlphaHandler.removeMessages(0);
				mTempAlpha = 1.0f;
			}
		}
	};

	private void init(Context context, final OnDismissListener onDismissListener) {
		mContext = context;
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setAnimationStyle(android.R.style.Animation_InputMethod);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setFocusable(true);
		setOutsideTouchable(false);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOnDismissListener(onDismissListener);
	}

	private void runAlphaAnim() {
		mAlphaHandler.sendEmptyMessageDelayed(0, ANIM_REFRESH_TIME);
	}

	private void setAlpha(float alpha) {
		// Dimming is switched on whenever the alpha is below full, and cleared only at exactly
		// 1.0, which the dismiss wrapper passes.
		if (alpha == 1.0f) {
			((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}

		WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
		params.alpha = alpha;
		((Activity) mContext).getWindow().setAttributes(params);
	}

	/**
	 * Affects both the step size and the stopping point of the next fade.
	 */
	public void setMaskLayerAlpha(float alpha) {
		mMaskLayerAlpha = alpha;
	}

	@Override
	public void setOnDismissListener(final OnDismissListener onDismissListener) {

		// Always wraps the caller's listener, including the null passed from init, so the window
		// is restored on every dismiss.
		super.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				mAlphaHandler.removeMessages(0);
				setAlpha(1.0f);
				if (onDismissListener != null) {
					onDismissListener.onDismiss();
				}
			}
		});

	}

	@Override
	public void showAsDropDown(View anchor) {
		// The first step runs 16 ms later on the main looper, after the popup has been shown.
		runAlphaAnim();
		super.showAsDropDown(anchor);
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		runAlphaAnim();
		super.showAtLocation(parent, gravity, x, y);
	}
}
