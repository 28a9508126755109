/*
 * Shows gifts as rows with an icon loaded through WebImageCache, a name, and a whole-number price
 * followed by a points label. refresh copies a new list in and redraws. getGiftList creates an
 * empty list on first use, so counts work before any refresh. getView inflates a new row on every
 * call and ignores convertView. It applies a fixed row height only after setItemHeight has set a
 * positive value.
 */
package com.pingan.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.jar.utils.NumberUtils;
import com.pingan.jar.utils.WebImageCache;
import com.pingan.live.presenters.support.GiftItem;
import com.prirora.livesdk.R;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends BaseAdapter {

	private Context mContext;
	private List<GiftItem> mGiftList;
	private int mItemHeight;

	public GiftAdapter(Context context) {
		mContext = null;
		mGiftList = null;
		mItemHeight = 0;
		mContext = context;
	}

	@Override
	public int getCount() {
		return getGiftList().size();
	}

	@Override
	public Object getItem(int position) {
		return getGiftList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftItem gift = getGiftList().get(position);
		// A new holder and view are made each time, so recycled rows are never reused.
		ViewHolder holder = new ViewHolder();
		convertView = createConvertView(holder, gift);
		convertView.setTag(holder);
		// At the default 0 the row keeps the height from its layout.
		if (mItemHeight > 0) {
			AbsListView.LayoutParams itemParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, mItemHeight);
			convertView.setLayoutParams(itemParams);
		}
		WebImageCache.getInstance().loadBitmap(holder.mGiftIconImageView,
				gift.getGiftPic(), 0);
		holder.mGiftNameTextView.setText(gift.getGiftName());
		// The int cast drops any fraction, so "12.9" shows as 12 followed by the label.
		holder.mGiftPriceTextView.setText((int) NumberUtils.getFloatValue(gift.getGiftPrice(), 0)
				+ mContext.getResources().getString(R.string.live_score));
		return convertView;
	}

	public View createConvertView(ViewHolder holder, GiftItem gift) {
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.member_gift_item,
				null);
		holder.mItemLayout = (LinearLayout) convertView
				.findViewById(R.id.gift_item_layout);
		holder.mGiftIconImageView = (ImageView) convertView
				.findViewById(R.id.gift_icon);
		holder.mGiftNameTextView = (TextView) convertView
				.findViewById(R.id.gift_name);
		holder.mGiftPriceTextView = (TextView) convertView
				.findViewById(R.id.gift_price);
		return convertView;
	}

	public List<GiftItem> getGiftList() {
		if (mGiftList == null)
			mGiftList = new ArrayList<GiftItem>();
		return mGiftList;
	}

	/**
	 * Copies the entries into the adapter's own list, so later changes to the caller's list are
	 * not seen.
	 */
	public void refresh(List<GiftItem> list) {
		getGiftList().clear();
		getGiftList().addAll(list);
		notifyDataSetChanged();
	}

	public void setItemHeight(int height) {
		mItemHeight = height;
	}

	class ViewHolder {
		LinearLayout mItemLayout;
		ImageView mGiftIconImageView;
		TextView mGiftNameTextView;
		TextView mGiftPriceTextView;
	}
}
