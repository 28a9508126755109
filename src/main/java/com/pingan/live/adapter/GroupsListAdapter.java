/*
 * Lists group names and marks the group whose org id matches mChosenGroupId, using a skin colour
 * and check image read once from SkinHelper when the adapter is built. setGroupList keeps the
 * caller's list itself, and setChosenGroupId only stores the id; neither redraws, so callers call
 * notifyDataSetChanged afterwards. A null list counts as empty, and out-of-range positions give no
 * item.
 */
package com.pingan.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.jar.utils.SkinHelper;
import com.pingan.live.model.LiveRankGroupPacket.GroupInfo;
import com.prirora.livesdk.R;

import java.util.List;

public class GroupsListAdapter extends BaseAdapter {
	private Context mContext = null;
	private List<GroupInfo> mGroups = null;
	private int mChosenSkinId = 0;
	/**
	 * Holds a colour resource id, resolved to a colour value in updateView.
	 */
	private int mSkinColor = 0;
	private String mChosenGroupId = "";

	public GroupsListAdapter(Context context) {
		mContext = context;
		mChosenSkinId = SkinHelper.getChosenIdByStyleId();
		mSkinColor = SkinHelper.getColorByStyleId();
	}

	public void setChosenGroupId(String id) {
		mChosenGroupId = id;
	}

	@Override
	public int getCount() {
		int count = 0;
		if (mGroups != null) {
			count = mGroups.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		if (mGroups != null && position < mGroups.size()) {
			item = mGroups.get(position);
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled view without a tag is rebuilt rather than cast.
		if (convertView == null || convertView.getTag() == null) {
			holder = new ViewHolder();
			convertView = createConvertView(holder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (mGroups != null && position < mGroups.size()) {
			updateView(holder, mGroups.get(position));
		}
		return convertView;
	}

	private void updateView(ViewHolder holder, GroupInfo groupInfo) {
		holder.mNameTv.setText(groupInfo.getOrgName());
		// An empty chosen id highlights nothing, and the id is compared exactly with the org id.
		if (!TextUtils.isEmpty(mChosenGroupId)
				&& mChosenGroupId.equals(groupInfo.getOrgId())) {
			holder.mNameTv.setTextColor(mContext.getResources().getColor(
					mSkinColor));
			holder.mChosenIv.setImageResource(mChosenSkinId);
			holder.mChosenIv.setVisibility(View.VISIBLE);
		} else {
			// Unchosen rows reset colour and hide the check, because recycled rows may carry the
			// chosen style.
			holder.mNameTv.setTextColor(0xff333333);
			holder.mChosenIv.setVisibility(View.GONE);
		}

	}

	private View createConvertView(ViewHolder holder) {
		View convertView = LayoutInflater.from(mContext).inflate(
				R.layout.live_rank_group_item, null);
		holder.mNameTv = (TextView) convertView.findViewById(R.id.group_name);
		holder.mChosenIv = (ImageView) convertView.findViewById(R.id.chosen);
		return convertView;
	}

	public void setGroupList(List<GroupInfo> groups) {
		mGroups = groups;
	}

	class ViewHolder {
		TextView mNameTv;
		ImageView mChosenIv;
	}
}
