/*
 * Shows a numbered list of watchers, each row with its rank, name and avatar and a divider line
 * below. The backing list is created empty on first access by getWatcherList, and callers fill it
 * through that returned reference because no setter exists. Rows are inflated once and reused
 * through a ViewHolder kept in the view's tag. getView rebinds every field that can differ between
 * positions, so recycled rows don't keep stale dividers or numbers.
 */
package com.pingan.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.jar.utils.UIUtil;
import com.pingan.live.model.WatcherItem;
import com.prirora.livesdk.R;

import java.util.ArrayList;
import java.util.List;

public class WatcherListAdapter extends BaseAdapter {

	private Context mContext = null;
	private List<WatcherItem> mWatcherList = null;

	public WatcherListAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return getWatcherList().size();
	}

	@Override
	public Object getItem(int position) {
		return getWatcherList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item is fetched before the view is prepared, so a position outside the list throws
		// here.
		WatcherItem watcherItem = getWatcherList().get(position);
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
		// The number is the 1-based position, so position 0 shows "1".
		holder.mNoTextView.setText(String.valueOf(position + 1));

		// A null entry leaves the name and avatar from the recycled row, while the number and
		// divider are still updated.
		if (watcherItem != null) {
			holder.mNameTextView.setText(watcherItem.getUserName());
			UIUtil.setAvatarWithUrl(holder.mAvatarImageView, watcherItem.getUserPhoto());
		}

		// The last row hides its divider. For example, with a count of 5, position 4 gives 4 + 1
		// == 5 and the line becomes INVISIBLE, which keeps its space. The else branch is needed
		// because a recycled view may have been the last row before.
		if (position + 1 == getCount()) {
			holder.mLineView.setVisibility(View.INVISIBLE);
		} else {
			holder.mLineView.setVisibility(View.VISIBLE);
		}
		return view;
	}

	private View createConvertView(ViewHolder holder) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_watcher, null);
		holder.mNoTextView = (TextView) view.findViewById(R.id.watcher_no);
		holder.mAvatarImageView = (ImageView) view.findViewById(R.id.watcher_avatar);
		holder.mNameTextView = (TextView) view.findViewById(R.id.watcher_name);
		holder.mLineView = view.findViewById(R.id.watcher_line);

		return view;
	}

	class ViewHolder {
		TextView mNoTextView;
		ImageView mAvatarImageView;
		TextView mNameTextView;
		View mLineView;
	}

	public List<WatcherItem> getWatcherList() {
		if (mWatcherList == null) {
			mWatcherList = new ArrayList<WatcherItem>();
		}
		return mWatcherList;
	}

}
