/*
 * Backs a list of ranked members. setAnchorList supplies the data, and getView reuses or inflates
 * a row, keeping its child views in a ViewHolder tag. updateView fills in the name, organization,
 * formatted score and cached avatar. Ranks 1 to 3 show a medal image and a highlight name color,
 * and other ranks show the number as text. Tapping an avatar passes the member's user id to the
 * live SDK's action listener.
 */
package com.pingan.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.pingan.jar.utils.NumberUtils;
import com.pingan.jar.utils.WebImageCache;
import com.pingan.live.model.LiveRankDataPacket;
import com.pingan.live.utils.NumFormatUtil;
import com.pingan.livesdk.ZNLiveSDK;
import com.prirora.livesdk.R;

import java.util.List;

public class AnchorRankAdapter extends BaseAdapter 
{
	private final static String TAG = AnchorRankAdapter.class.getName();
	
	private Context mContext = null;
	private String mType;
	/**
	 * Replaced by reference in setAnchorList; while it is null the adapter reports zero rows.
	 */
	List<LiveRankDataPacket.MemberInfo> mAnchorList;
	
	/**
	 * Indexed by rank minus one; the check in updateView only lets ranks 1 to 3 reach it.
	 */
	private final int[] RANKIMGS = new int[]{
			R.drawable.rank__discovery_1,
			R.drawable.rank__discovery_2,
			R.drawable.rank__discovery_3,
			R.drawable.rank__discovery_4,
			R.drawable.rank__discovery_5,
			R.drawable.rank__discovery_6,
			R.drawable.rank__discovery_7,
			R.drawable.rank__discovery_8,
			R.drawable.rank__discovery_9,
			R.drawable.rank__discovery_10,
		};
	
	public AnchorRankAdapter(Context context) {
		mContext = context;
	}
	
	@Override
	public int getCount() {
		return mAnchorList != null ? mAnchorList.size():0;
	}

	@Override
	public Object getItem(int position) {
		// An out-of-range position yields null, which updateView treats as nothing to draw.
		return mAnchorList!=null && position<mAnchorList.size() ? mAnchorList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}
	
	class ViewHolder
	{
		ImageView rank;
		ImageView head;
		TextView  name;
		TextView  group;
		TextView  num;
		TextView rankTv;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// A recycled view without a tag is inflated afresh as well, so the cast below only ever
		// sees a holder set here.
		if(convertView==null || convertView.getTag()==null)
		{
			holder = new ViewHolder();
			convertView = createConvertView(holder);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		// Runs for both new and recycled rows, because a recycled row still shows the previous
		// member.
		updateView(holder, position);
		
		return convertView;
	}
	
	private void updateView(ViewHolder holder, int position)
	{
		final LiveRankDataPacket.MemberInfo item = (LiveRankDataPacket.MemberInfo) getItem(position);
		
		// A null item leaves the row exactly as it was last drawn.
		if(item!=null)
		{
			int intValue = NumberUtils.getIntValue(item.getRank(),position);
			//前三名显示图片
			if(intValue>0 && intValue <4)
			{				
				// Example: rank 2 selects RANKIMGS[1] and the highlight color, while rank 4 or 0
				// shows "4" or "0" as text in the else branch.
				holder.rank.setImageResource(RANKIMGS[intValue-1]);
				holder.name.setTextColor(0xfff75347);
				holder.rank.setVisibility(View.VISIBLE);
				holder.rankTv.setVisibility(View.GONE);
				
			}else{
				
				// Both visibilities are set in each branch, because a recycled row may still carry
				// the other branch's state.
				holder.rank.setVisibility(View.GONE);
				holder.rankTv.setVisibility(View.VISIBLE);
				holder.rankTv.setText(intValue+"");
				holder.name.setTextColor(0xff333333);
				
			}
			
			holder.name.setText(item.getUserName());
			holder.group.setText(item.getOrgName());
			holder.num.setText(NumFormatUtil.formatW(item.getScore()));
			
			//取得缓存头像
			WebImageCache.getInstance().loadBitmap(holder.head, item.getPhoto(), R.drawable.my_center_default_head, 100, 0);
			
			// A new listener is attached on each bind so that it captures the current item rather
			// than the recycled row's old one.
			holder.head.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					CrashTrail.getInstance().onClickEventEnter(v, AnchorRankAdapter.class);
					ZNLiveSDK.getInstance().getLiveActionListener().onLiveUserInfo(mContext, item.getUserId());
				}
			});
		}
	}
	private View createConvertView(ViewHolder holder) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View inflate = inflater.inflate(R.layout.live_rank_anchor_item, null);
        holder.rank = (ImageView) inflate.findViewById(R.id.rankimg);
        holder.rankTv= (TextView) inflate.findViewById(R.id.rankTv);
        holder.head = (ImageView) inflate.findViewById(R.id.headimg);
        holder.name = (TextView) inflate.findViewById(R.id.name);
        holder.group = (TextView) inflate.findViewById(R.id.group);
        holder.num = (TextView) inflate.findViewById(R.id.counts);
        return inflate;
    }

	/**
	 * Does not notify the adapter; callers must call notifyDataSetChanged for the list to redraw.
	 */
	public void setAnchorList(List<LiveRankDataPacket.MemberInfo> anchorList) {
		mAnchorList = anchorList;
	}	

}
