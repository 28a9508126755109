/*
 * A horizontal, vertically centred row of small tag labels, where each addTag call appends one
 * single-line, pill-backed TextView.
 */
package com.pingan.jar.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.jar.utils.CommonUtil;
import com.prirora.livesdk.R;

public class TagBar extends LinearLayout{

	public TagBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initBar();
	}

	public TagBar(Context context) {
		super(context);
		initBar();
	}
	
	private void initBar(){
		setGravity(Gravity.CENTER_VERTICAL);
	}
	
	public void addTag(String tag){
		addView(createTagView(tag));
	}
	
	private TextView createTagView(String tag){
		TextView tv = new TextView(getContext());
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Margins and padding are raw pixel values, while the maximum width is converted from 68
		// dp, so text wider than that is cut with an ellipsis at the end.
		lp.setMargins(5, 1, 5, 0);
		tv.setPadding(10, 0, 10, 0);
		tv.setLayoutParams(lp);
		tv.setSingleLine();
		tv.setEllipsize(TextUtils.TruncateAt.END);
		tv.setMaxWidth(CommonUtil.dip2px(getContext(), 68));
		tv.setBackgroundResource(R.drawable.live_item_tag_bg);
		tv.setText(tag);
		tv.setTextColor(getResources().getColor(R.color.common_skin_blue));
		tv.setTextSize(10);
		return tv;
	}
}
