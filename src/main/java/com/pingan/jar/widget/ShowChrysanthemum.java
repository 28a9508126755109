/*
 * Wraps a full-height Dialog that shows a loading spinner, optionally with a text label, over an
 * Activity. The constructor inflates the layout once and looks up its spinner, container and
 * label. show sizes the dialog window to its content, applies a background and installs that view
 * before showing. Both show and close check the Activity through a weak reference and do nothing
 * once it is gone or finishing.
 */
package com.pingan.jar.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pingan.jar.utils.CommonUtil;
import com.prirora.livesdk.R;

import java.lang.ref.WeakReference;

public class ShowChrysanthemum {
	private TextView waitView;
	private Context context;
	/**	保存使用Activity用于判断状态*/
	private WeakReference<Activity> actRef;
	/**菊花图*/
	private ProgressBar psb;
	private RelativeLayout waitLL;
	/**dialog*/
	private Dialog dialog;
	/**自定义对话框view*/
	private View view;
	public ShowChrysanthemum(Activity act) {
		actRef = new WeakReference<Activity>(act);
		context = act;
		dialog = new Dialog(context, R.style.FullHeightDialog);
		view = LayoutInflater.from(context).inflate(R.layout.chrysanthemum,null);
		psb = (ProgressBar)view.findViewById(R.id.psb);
		waitLL = (RelativeLayout)view.findViewById(R.id.load_layout);
		waitView = (TextView)view.findViewById(R.id.load_text);
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 去掉wait的文字描述
	 */
	public void setNoWaitText(){
		// Removes the label and gives the spinner a new 40 by 40 dp layout centred in the
		// container.
		waitLL.removeView(waitView);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CommonUtil.dip2px(context, 40), CommonUtil.dip2px(context, 40));
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		psb.setLayoutParams(lp);
	}
	
	public boolean isShowing(){
		// setDialog can replace the dialog or set it to null, so a null dialog is reported as not
		// showing.
		if(dialog == null)
			return false;
		else
			return dialog.isShowing();
		
	}
	
	public Activity getActivity(){
		return actRef.get();
	}
	
	public void show() {
		Activity activity = getActivity();
		if(activity == null || (activity!=null && activity.isFinishing())){
			return;
		}
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
		window.setBackgroundDrawableResource(R.drawable.touming);
		// The same inflated view is installed as content on every call to show.
		window.setContentView(view);
		dialog.show();
	}

	public void close() {
		Activity activity = getActivity();
		if(activity == null || (activity!=null && activity.isFinishing())){
			return;
		}
		if(dialog != null){
			dialog.dismiss();
		}
	}

	public Dialog getDialog() {
		return dialog;
	}

	public void setDialog(Dialog dialog) {
		this.dialog = dialog;
	}

	public TextView getWaitView() {
		return waitView;
	}


}
