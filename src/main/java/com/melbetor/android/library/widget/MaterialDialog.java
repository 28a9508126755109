/*
 * Shows a title-less dialog whose title, message, confirm and cancel views come from an inflated
 * layout. Setters write text directly to those views. The click setters wrap the caller's listener
 * so the dialog dismisses after it runs. mCanDismiss controls both the back key and outside
 * touches.
 */
package com.melbetor.android.library.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fenralia.pauilibrary.R;

/**
 * MaterialDialog
 * 
 *
 */
public class MaterialDialog extends Dialog {
	TextView mConfirm, mCancel;
	TextView mMsg, mTitle;
	Context context;
	/**
	 * When false, onKeyDown swallows back and outside touches do not cancel; setmCanDismiss
	 * changes both together.
	 */
	boolean mCanDismiss = true;

	protected MaterialDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		init(context);
	}

	public MaterialDialog(Context context, int themeResId) {
		super(context, themeResId);
		init(context);
	}

	public MaterialDialog(Context context) {
		super(context);
		init(context);
	}
	
	public TextView getmMsg() {
		return mMsg;
	}
	

	void init(Context context) {
		this.context = context;
		// Must come before setContentView, because a window feature cannot be requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view = LayoutInflater.from(context).inflate(R.layout.lib_layout_materialdialog, null);
		setContentView(view);
		// Uses the field's initial value, true, so a new dialog closes on an outside touch.
		setCanceledOnTouchOutside(mCanDismiss);
		mTitle = (TextView) view.findViewById(R.id.md_title);
		mMsg = (TextView) view.findViewById(R.id.md_message);
		mConfirm = (TextView) view.findViewById(R.id.md_confirm);
		mCancel = (TextView) view.findViewById(R.id.md_cancel);

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes back only when dismissal is disabled; all other keys go to the normal handling.
		if(keyCode == KeyEvent.KEYCODE_BACK && (!mCanDismiss)){
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

	public void setCancel(String text) {
		mCancel.setText(text);
	}

	public void setCancelGone() {
		mCancel.setVisibility(View.GONE);
	}

	public void setConfirm(String text) {
		mConfirm.setText(text);
	}

	public void setMessage(String text) {
		mMsg.setText(text);
	}

	public void setOnCancelClick(final View.OnClickListener listener) {
		// A null listener still installs a handler, so once this is called the cancel view always
		// dismisses.
		if (listener != null) {
			mCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (listener != null)
						listener.onClick(v);
					dismiss();
				}
			});
		} else {
			mCancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

	}

	public void setOnComfirmClick(final View.OnClickListener listener) {
		setOnComfirmClick(listener, false);
	}

	/**
	 * The caller's listener runs first. Passing donotDismiss as true keeps the dialog open
	 * afterwards.
	 */
	public void setOnComfirmClick(final View.OnClickListener listener, final boolean donotDismiss) {
		mConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null)
					listener.onClick(v);
				if (!donotDismiss)
					dismiss();

			}
		});
	}

	@Override
	public void setTitle(int titleId) {
		// Resolves the resource and routes to the CharSequence overload, which writes to the
		// layout's title view because the window has no title bar.
		setTitle(context.getString(titleId));
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitle.setText(title);
	}
	
	public void setmCanDismiss(boolean canDismiss) {
		this.mCanDismiss = canDismiss;
		this.setCanceledOnTouchOutside(canDismiss);
	}
}
