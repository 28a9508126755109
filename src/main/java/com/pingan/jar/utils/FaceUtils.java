/*
 * Turns bracketed emoticon keys such as "[smile]" into inline images, and provides a paged picker
 * panel that inserts them into an EditText. The resource arrays loaded by a constructor are
 * parallel by index: position k of the drawable array is the image for the key at chs[k]. Every
 * lookup in setSpan, addSpan and the grid adapter relies on that alignment. registFace builds the
 * panel through getFaceView and wires its show/hide behaviour to the edit field and a toggle
 * button, and grid taps flow back into setSpan. setTextSize, setMaxLength and setAlignBottom
 * return this, so they can be chained before text is converted or inserted.
 */
package com.pingan.jar.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.pingan.jar.widget.ViewPagerCustom;
import com.prirora.livesdk.R;

import java.util.ArrayList;
import java.util.List;

public class FaceUtils {
	
	
	
	/**
	 * Lazily created by getInstance and then shared; it is always built with the face_* arrays.
	 */
	private static FaceUtils faceUtils;
	/**
	 * 表情类型标志
	 */
	public static final int FACE_TOP = 0;
	
	/**
	 * 表情类型标志
	 */
	public static final int FACE_BUTTOM = 1;
	
	/**
	 * 最大长度
	 */
	private int maxLength = 0;
	
	/**
	 * 表情资源文件list
	 */
	private TypedArray ids;
	
	/**
	 * 简体字list
	 */
	private String[] chs;
	
	private String[] ens;
	/**
	 * 设置span 样式
	 */
	int textSize;
	
	/**
	 * 底部对齐? 基线对齐
	 */
	private boolean alignBottom = true;
	
	/**
	 * Loads the face_* arrays. maxLength starts at 0, which setSpan treats as no limit, and
	 * textSize starts at 0, which means drawables keep their intrinsic size.
	 */
	public FaceUtils(Context context) {
		if(ids == null){
			ids = context.getResources().obtainTypedArray(R.array.face_id);
		}
		if(chs == null){
			chs = context.getResources().getStringArray(R.array.face_ch);
		}
		if(ens == null){
			ens = context.getResources().getStringArray(R.array.face_en);
		}
		
	}

	/**
	 * Same as the other constructor but loads the discuss_* arrays; the string argument is not
	 * read, so only the choice of overload matters.
	 */
	public FaceUtils(Context context, String string) {
		if(ids == null){
			ids = context.getResources().obtainTypedArray(R.array.discuss_id);
		}
		if(chs == null){
			chs = context.getResources().getStringArray(R.array.discuss_cn);
		}
		if(ens == null){
			ens = context.getResources().getStringArray(R.array.discuss_en);
		}
		
	}
	
	/**
	 * Synchronized so concurrent first calls create one instance; only the first call's context
	 * supplies the resources, and later contexts are ignored.
	 */
	public static synchronized FaceUtils getInstance(Context context){
		if(faceUtils == null){
			faceUtils = new FaceUtils(context);
		}
		return faceUtils;
	}

	/**
	 * Inserts one emoticon key as an image at the cursor. With maxLength 10, 8 existing characters
	 * and a 7-character key, 15 > 10, so the method logs and returns. A key not found in chs
	 * inserts nothing, not even the plain text.
	 */
	public void setSpan(Context context, String faceKey, EditText edText) {
		SpannableString spannableString = new SpannableString(faceKey);
		if (spannableString != null && maxLength > 0 && maxLength < edText.getText().length() + spannableString.length()) {
			ZNLog.e("GZY","长度 " + edText.getText().length() +" + " + spannableString.length() + " >  " + maxLength);
			return;
		}
		Drawable drawable = null;
		for(int i = 0; i < chs.length;i++){
			if(faceKey.equals(chs[i])){
				drawable = ids.getDrawable(i);
				break;
			}
			if (faceKey.equals(chs[i])) {
				drawable = ids.getDrawable(i);
				break;
			}
		}
		if (drawable != null) {
			// The image is forced square at the rounded text size so it sits with the surrounding
			// glyphs; without setBounds the drawable would have zero size.
			if(textSize > 0){
				drawable.setBounds(0, 0, textSize, textSize);
			}else{
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			}
			spannableString.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, faceKey.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			Editable editable = edText.getEditableText();
			// A negative selection start means the field has no cursor, so the span is appended at
			// the end instead.
			int selectionStart = edText.getSelectionStart();
			spannableString.getSpans(0, spannableString.length(), ImageSpan.class);
			if (selectionStart < 0)
				editable.append(spannableString);
			else
				editable.insert(selectionStart, spannableString);
		}
		
	}
	
	public FaceUtils setTextSize(float textSize){
		// Rounds to the nearest pixel, e.g. 14.6f becomes 15.
		this.textSize = (int) (textSize + 0.5f);
		return this;
	}
	
	public FaceUtils setMaxLength(int length){
		this.maxLength = length;
		return this;
	}
	
	/**
	 * Only addSpan reads this flag; setSpan always uses bottom alignment.
	 */
	public FaceUtils setAlignBottom(boolean align){
		this.alignBottom = align;
		return this;
	}
	
	/**
	 * 将表情key 转换成spannableString
	 * @param context	上下文环境
	 * @param faceKey	表情key
	 * @return 替换后的SpannableString
	 */
	public SpannableString addSpan(Context context, String faceKey) {
		// Scans for "[" ... "]" pairs: j marks a candidate "[", s the "]" after it, and i is where
		// the next "]" search starts. For "x[smile]y" with a known key: j=1, s=7, i=8, and the
		// span covers 1..8. Then j=s=7, the next pass finds no "[" after 7, and j steps to the
		// end.
		int j = 0;
		int s = 0;
		int i = 0;
		int size = faceKey.length();
		SpannableString spannable = new SpannableString(faceKey);
		while (j < size) {
			if (faceKey.indexOf("[", s) != -1 && faceKey.indexOf("]", i) != -1) {
				j = faceKey.indexOf("[", s);
				s = faceKey.indexOf("]", i);
				//未找到有效的表情,忽略
				if (j >= s) {
					// A "]" before the "[" is skipped by restarting both searches at the "[". For
					// "]a[": j=2, s=0; the search from 2 then finds no "]", so the loop runs out.
					s = j;
					i = s;
					continue;
				}
				// i is one past the "]", so the substring includes both brackets, matching the
				// form of the keys in chs.
				i = s + 1;
				String expression = faceKey.substring(j, i);
				Drawable drawable = null;
				for(int k = 0; k < chs.length;k++){
					if(expression.equals(chs[k])){
						drawable = ids.getDrawable(k);
						break;
					}
					if (expression.equals(chs[k])) {
						drawable = ids.getDrawable(k);
						break;
					}
				}
				if (drawable != null) {
					if(textSize > 0){
						drawable.setBounds(0, 0, textSize, textSize); 
					}else{
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					}
					// INCLUSIVE_EXCLUSIVE lets text inserted at the span's start join the span,
					// while text inserted at its end stays outside.
					spannable.setSpan(new ImageSpan(drawable, (alignBottom)? ImageSpan.ALIGN_BOTTOM : ImageSpan.ALIGN_BASELINE ), j, i,
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				} else {
					// For an unknown key, the next "[" search resumes one past this "[". So
					// "[[smile]" first tries "[[smile]", then matches "[smile]" starting at 1.
					j += 1;
					s = j;
					i = s;
				}
				j = s;
			} else {
				// No complete pair remains from these positions, so j advances one character at a
				// time until it reaches size.
				s += 1;
				i += 1;
				j = i;
			}
		}
		return spannable;
	}

	/**
	 * 注册表情
	 */
	public View registFace(final Context context, LinearLayout parentView,final EditText edText, Button faceHandle, int location) {
		final View faceView = getFaceView(context, edText);
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.height = context.getResources().getDimensionPixelOffset(R.dimen.face_h);
		// Only FACE_BUTTOM appends the panel to parentView, hidden and at the face_h height. For
		// any other value, the caller must place the returned view itself.
		switch (location) {
		case FACE_TOP:

			break;
		case FACE_BUTTOM:

			parentView.addView(faceView, params);
			faceView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		
		// Focusing the field always closes the panel.
		edText.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					if(faceView.getVisibility() == View.VISIBLE){
						faceView.setVisibility(View.GONE);
					}
					// While the field is focused, any touch-down on it also closes the panel.
					// Returning false leaves the touch to the EditText, so cursor placement still
					// works.
					v.setOnTouchListener(new OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction() == MotionEvent.ACTION_DOWN){
								if(faceView.getVisibility() == View.VISIBLE){
									faceView.setVisibility(View.GONE);
								}
							}
							return false;
						}
					});
				}else{
					// Losing focus removes the touch listener, so touches close the panel only
					// while the field has focus.
					v.setOnTouchListener(null);
				}
			}
		});
		
		faceHandle.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				CrashTrail.getInstance().onClickEventEnter(v, FaceUtils.class);
				// Opening the panel first hides the soft keyboard through CMGlobal.HideIME; a
				// second tap hides the panel again.
				if(faceView.getVisibility() == View.GONE){
					CMGlobal.HideIME(context, edText);
					faceView.setVisibility(View.VISIBLE);
				}else{
					faceView.setVisibility(View.GONE);
				}
			}
		});
		return faceView;
	}
	
	public View getFaceView(Context context, EditText edText){
		View view = null;
		ViewPagerCustom pager;
		LinearLayout pageItem;

		view = LayoutInflater.from(context).inflate(R.layout.face_pop_list, null);
		pager = (ViewPagerCustom) view.findViewById(R.id.facePager);
		pageItem = (LinearLayout) view.findViewById(R.id.pageItem);
		final List<ImageView> imgIndexList = new ArrayList<ImageView>();
		// Pages of 20 faces, rounded up: 45 faces give 2 full pages plus a remainder of 5, so 3
		// pages.
		int faceLength = (ids.length() % 20 == 0) ? (ids.length() / 20) : ((ids.length() / 20) + 1);
        
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageSelected(int position) {
				CrashTrail.getInstance().onPageSelectedEnter(position, FaceUtils.class);
				for (int i = 0; i < imgIndexList.size(); i++)
					if (i == position) {
						imgIndexList.get(i).setImageResource(R.drawable.face_image_inactive_page);
					} else {
						imgIndexList.get(i).setImageResource(R.drawable.face_image_active_page);
					}
			}
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
		List<View> pageViews = new ArrayList<View>();
		for (int i = 0; i < faceLength; i++) {
			View v = null;
			ImageView imgIndex = new ImageView(context);
			imgIndex.setLayoutParams(new LinearLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.face_item_point),
					LayoutParams.WRAP_CONTENT));
			imgIndex.setScaleType(ScaleType.CENTER);
			// The first dot gets the same drawable that onPageSelected gives the current page, so
			// page 0 is marked before any page-change event fires.
			if (i == 0) {
				imgIndex.setImageResource(R.drawable.face_image_inactive_page);
			} else {
				imgIndex.setImageResource(R.drawable.face_image_active_page);
			}
			pageItem.addView(imgIndex, i);
			imgIndexList.add(imgIndex);
			v = LayoutInflater.from(context).inflate(R.layout.face_grid, null);
			GridView emot = (GridView) v.findViewById(R.id.faceGrid);
			// Each page's adapter receives its page number, which it uses to offset into the
			// shared arrays.
			emot.setAdapter(new FaceAdapter(context, i, edText));
			pageViews.add(v);
		}
		pager.setAdapter(new FacePagerAdapter(pageViews));
		return view;
	}

	/**
	 * 表情 GridView 
	 */
	private class FaceAdapter extends BaseAdapter {
		private int count;

		private int index;

		private Context mContext;
		
		private EditText mEText;

		public FaceAdapter(Context context, int index, EditText edText) {
			this.mContext = context;
			// 21 cells per page: 20 emoticon slots, followed by the backspace cell in the last
			// position.
			this.count = 21;
			this.index = index;
			this.mEText = edText;
		}

		@Override
		public int getCount() {
			return this.count;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			if (convertView == null) {
				imageView = new ImageView(mContext);
				imageView.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, GridView.LayoutParams.WRAP_CONTENT));
				imageView.setScaleType(ScaleType.CENTER);
				imageView.setAdjustViewBounds(false);
			} else {
				imageView = (ImageView) convertView;
			}
			// Absolute index into the parallel arrays. Page 2, position 5 gives 45; with 45 faces
			// that cell lies past the end and stays empty.
			int loc = index * 20 + position;
			if (position == count - 1) {
				imageView.setImageResource(R.drawable.face_back);
				imageView.setOnClickListener(mFaceBackListener);
			} else {
				// Cells past the last emoji on the final page get the click listener but no tag.
				// If the view was not reused, the click does nothing.
				if (loc < ids.length()) {
					Drawable drawable = ids.getDrawable(loc);
					if (drawable != null) {
						imageView.setImageDrawable(drawable);
						imageView.setTag(chs[loc]);
					}
				}
				imageView.setOnClickListener(mFaceClickListener);
			}
			return imageView;
		}
		
		/**
		 * 表情点击
		 */
		private OnClickListener mFaceClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				CrashTrail.getInstance().onClickEventEnter(v, FaceUtils.class);
				// Goes through the instance that built this panel, so its arrays, maxLength and
				// textSize apply.
				if (v.getTag() == null) {
					return;
				}
				FaceUtils.this.setSpan(mContext, (String) v.getTag(), mEText);
			}
		};
		
		/**
		 * 表情键盘退格监听
		 */
		private OnClickListener mFaceBackListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				CrashTrail.getInstance().onClickEventEnter(v, FaceUtils.class);
				// The cursor position decides what gets deleted; at position 0 there is nothing
				// before it to delete.
				int length = mEText.getSelectionStart();
				Editable text = mEText.getText();
				//最前处理
				if(length <= 0){
					return ;
				}
				ImageSpan[] spans = text.getSpans(0, length, ImageSpan.class);
				if(spans.length > 0){
					ImageSpan span = spans[spans.length - 1];
					// If the last span returned ends exactly at the cursor, the whole key is
					// removed in one step. For "hi[smile]" with the cursor at 9 and a span over
					// 2..9, deleting 2..9 leaves "hi". Otherwise only the single character before
					// the cursor goes.
					if(text.getSpanEnd(span) == length){
						text.delete(text.getSpanStart(span), text.getSpanEnd(span));
					}else{
						text.delete(length - 1, length);
					}
				}else{
					text.delete(length - 1, length);
				}
			}
		};
	}
	/**
	 * 表情 ViewPager
	 */
	private class FacePagerAdapter extends PagerAdapter {

		private List<View> mViewList;
		
		/**
		 * Holds every page view built in getFaceView; pages are never rebuilt, only re-attached.
		 */
		FacePagerAdapter(List<View> viewList) {
			this.mViewList = viewList;
		}

		@Override
		public int getCount() {
			return mViewList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Returns the page view itself as the key, which is why isViewFromObject can compare by
		 * identity.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mViewList.get(position), 0);
			return mViewList.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Detaches the view but keeps it in the list, so the same instance is added again when
			// that page returns.
			container.removeView(mViewList.get(position));
		}
		
	}
}
