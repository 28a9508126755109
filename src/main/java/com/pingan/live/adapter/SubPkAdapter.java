/*
 * Supplies one rounded cover image per SubPkEntity to an Android list widget. getCount and getItem
 * go through getPKList, which creates an empty list on first use, while getView reads the field
 * directly and binds a row only when the position is in range. Each row view is inflated once in
 * createConvertView, sized there at a 16:9 ratio, and then reused through a ViewHolder stored as
 * its tag. updateView loads the entity's image URL into that holder.
 */
package com.pingan.live.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pingan.jar.utils.CMGlobal;
import com.pingan.jar.utils.CommonUtil;
import com.pingan.jar.utils.WebImageCache;
import com.pingan.live.model.SubPkEntity;
import com.prirora.livesdk.R;

import java.util.ArrayList;
import java.util.List;

public class SubPkAdapter extends BaseAdapter {
	private Context mContext = null;
	private List<SubPkEntity> mSubPkList = null;

	public SubPkAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return getPKList().size();
	}

	@Override
	public Object getItem(int position) {
		return getPKList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SubPkEntity subPkEntity = null;
		ViewHolder holder = null;
		View view = null;
		if (convertView == null) {
			holder = new ViewHolder();
			view = createConvertView(holder);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		// The list may still be null or shorter than the count the widget last saw. In that case
		// the row is returned unbound and still shows whatever a recycled view last held.
		if (mSubPkList != null && position < mSubPkList.size()) {
			subPkEntity = mSubPkList.get(position);
			updateView(holder, subPkEntity);
		}

		return view;
	}

	private View createConvertView(ViewHolder holder) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.live_pk_subitem, null);
		holder.cover = (ImageView) view.findViewById(R.id.cover);
		// The cover width is CMGlobal.mWidth minus 8dp on each side, and the height keeps 16:9
		// with integer division. For example, with mWidth 1080 and 8dp = 24px, width = 1080 - 48 =
		// 1032 and height = 1032 * 9 / 16 = 580.
		int width = CMGlobal.mWidth - (2 * CommonUtil.dip2px(getContext(), 8));
		int height = width * 9 / 16;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
		CommonUtil.dip2px(mContext, 8);
		layoutParams.topMargin = CommonUtil.dip2px(mContext, 7);
		layoutParams.gravity = Gravity.CENTER;

		holder.cover.setLayoutParams(layoutParams);
		holder.cover.setScaleType(ImageView.ScaleType.FIT_XY);
		return view;
	}

	private void updateView(ViewHolder holder, SubPkEntity item) {
		// The 6dp corner radius is converted to pixels for the rounded bitmap, and default_loading
		// is shown until the image arrives.
		int r = CommonUtil.dip2px(getContext(), 6);
		WebImageCache.getInstance().loadRoundBitmap(holder.cover, item.getImgUrl(), R.drawable.default_loading, r, 0);
	}

	class ViewHolder {
		ImageView cover;
	}

	public List<SubPkEntity> getPKList() {
		if (mSubPkList == null) {
			mSubPkList = new ArrayList<SubPkEntity>();
		}
		return mSubPkList;
	}

	/**
	 * The caller's list is stored as is and the widget is not refreshed, so the caller must call
	 * notifyDataSetChanged afterwards.
	 */
	public void setSubPkList(List<SubPkEntity> mSubPkList) {
		this.mSubPkList = mSubPkList;
	}

	private Context getContext() {
		return mContext;
	}

}
