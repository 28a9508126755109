/*
 * Base implementation of IViewHelper that holds a Context and a source tag. Its defaults build no
 * view and ignore the listener, and it offers string-lookup and short-toast helpers to subclasses.
 */
package com.pingan.jar.widget;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

public class ViewHelper implements IViewHelper {

	protected Context mContext;
	/**来源标识*/
	protected String mFrom;
	/**
	 * Shorthand for reading a string resource through the stored context.
	 */
	public String $(int resId){
		return mContext.getResources().getString(resId);
	}
	public ViewHelper(Context context){
		mContext = context;
	}
	@Override
	public View initView() {
		return null;
	}
	
	public String getFrom() {
		return mFrom;
	}
	public void setFrom(String from) {
		mFrom = from;
	}
	@Override
	public void attachListener(AdapterView.OnItemClickListener listener){

	}
	
	public void showToastMsg(int msgId){
		Toast.makeText(mContext, msgId, Toast.LENGTH_SHORT).show();
	}
	public void showToastMsg(String msg){
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}

}
