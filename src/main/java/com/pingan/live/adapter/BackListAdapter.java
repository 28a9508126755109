/*
 * Backs a list of live-room replays. getView binds each room's start-time text, 16:9 cover, pinned
 * marker, anchor avatar, title, anchor name, department, tags and viewer count into a row whose
 * child views are kept in a ViewHolder. getBackList lazily supplies an empty list, so counting and
 * lookup work before setBackList is called. Screen width is read once from CMGlobal and cached for
 * cover sizing. Tapping an avatar passes the room's anchor id to the live SDK's action listener.
 */
package com.pingan.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.harvest.crash.CrashTrail;
import com.welvilio.agent.android.instrumentation.Instrumented;
import com.pingan.jar.utils.CMGlobal;
import com.pingan.jar.utils.SkinHelper;
import com.pingan.jar.utils.StringUtils;
import com.pingan.jar.utils.UIUtil;
import com.pingan.jar.utils.UIUtils;
import com.pingan.jar.utils.WebImageCache;
import com.pingan.jar.widget.TagBar;
import com.pingan.live.model.LiveRoomsPacket;
import com.pingan.livesdk.ZNLiveSDK;
import com.prirora.livesdk.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BackListAdapter extends BaseAdapter{
	
	private Context mContext = null;
	/**
	 * Null until set; getBackList substitutes an empty list instead of returning null.
	 */
	private List<LiveRoomsPacket.RoomsBean> mBackList = null;
	//宽度
	private int screenWidth = 0;
	
	public BackListAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return getBackList().size();
	}

	@Override
	public Object getItem(int position) {
		return getBackList().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		final LiveRoomsPacket.RoomsBean roomsbean = getBackList().get(position);
		
		ViewHolder holder = null;
		
		// A recycled view is expected to carry the ViewHolder set below; unlike the rank adapter,
		// no null-tag check is made.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = createConvertView(holder, roomsbean);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Every field is reset on each bind, because a recycled row still shows the previous room.
		holder.mStateTextView.setText(roomsbean.getStartTimeStr());
		
		//配置直播封面
		configCoverView( holder.mCoverImageView);
		
		// An empty picture URL shows the loading drawable directly instead of going through the
		// image cache.
		if(!StringUtils.isEmpty(roomsbean.getRoomPic())){
			WebImageCache.getInstance().loadBitmap(holder.mCoverImageView,roomsbean.getRoomPic(),R.drawable.default_loading);
		} else {
			holder.mCoverImageView.setImageResource(R.drawable.default_loading);
		}
		
		// isTop is compared as the string "1"; any other value, including null, hides the pinned
		// marker.
		if( "1".equals(roomsbean.getIsTop())){
			holder.mTopView.setVisibility(View.VISIBLE);
		} else {
			holder.mTopView.setVisibility(View.GONE);
		}
		
		String anchorPhoto = roomsbean.getAnchorPhoto();
		UIUtil.setAvatarWithUrl(holder.mAvatarImageView, anchorPhoto);
		// The anchor field is what gets passed as the user id when the avatar is tapped.
		holder.mAvatarImageView.setOnClickListener(new AvatarClickListener(roomsbean.getAnchor()));
		
		configTitleLineSkin(holder);
		
		holder.mTitleTextView.setText(roomsbean.getRoomName());
		
		// Falls back to the anchor id when there is no display name; either value is limited
		// through UIUtils.getLimitString with 10.
		if (!TextUtils.isEmpty(roomsbean.getAnchorName())) {
			holder.mHostTextView.setText(UIUtils.getLimitString(roomsbean.getAnchorName(), 10));
		}else {
			holder.mHostTextView.setText(UIUtils.getLimitString(roomsbean.getAnchor(), 10));
		}
		
		holder.mDepartmentTextView.setText(getDepartment(roomsbean));
		
		// Old tags are cleared first so that a recycled row does not accumulate tags from earlier
		// rooms.
		holder.mTagBar.removeAllViews();
		
		String[] tagData = roomsbean.getTagData();
		// The for-each loop requires getTagData to return a non-null array.
		for (String tag : tagData) {
			holder.mTagBar.addTag(tag);
		}
		
		// Concatenating with "" makes a numeric count display as text, rather than being taken as
		// a resource id by setText.
		holder.mMembersTextView.setText(roomsbean.getBrowsePerson() + "");

		return convertView;
	}
	
	private View createConvertView(ViewHolder holder, LiveRoomsPacket.RoomsBean roomsbean) {
		View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_liveshow, null);
		
		holder.mTopView = ( ImageView) inflate.findViewById(R.id.top);
		holder.mStateTextView = ( TextView) inflate.findViewById(com.fenralia.haofangtuo.R.id.live_state);
		holder.mCoverImageView = ( ImageView) inflate.findViewById(R.id.cover);
		holder.mTitleLineImageView = ( ImageView) inflate.findViewById(R.id.live_title_line_imageview);
		holder.mTitleTextView = ( TextView) inflate.findViewById(R.id.live_title);
		holder.mHostTextView = ( TextView) inflate.findViewById(R.id.host_name);
		holder.mDepartmentTextView = ( TextView) inflate.findViewById(R.id.department);
		holder.mMembersTextView = ( TextView) inflate.findViewById(R.id.live_members);
		holder.mAvatarImageView = ( ImageView) inflate.findViewById(R.id.avatar);
		holder.mTagBar = ( TagBar) inflate.findViewById(R.id.tags);
		
		return inflate;
	}
	
	class ViewHolder {
		ImageView mTopView;
		TextView mStateTextView;
		ImageView mCoverImageView;
		ImageView mTitleLineImageView;
		TextView mTitleTextView;
		TextView mHostTextView;
		TextView mDepartmentTextView;
		TextView mMembersTextView;
		ImageView mAvatarImageView;
		TagBar mTagBar;
	}
	
	/**
	 * Treats the literal text "null" as empty. For example, org "Sales" with enterprise "X" gives
	 * "Sales(X)". An empty org returns the enterprise value alone, and an empty enterprise returns
	 * the org alone.
	 */
	private String getDepartment(
			LiveRoomsPacket.RoomsBean mRoom) {
		
		String anchorOrgName = mRoom.getAnchorOrgName();
		
		String anchorEnterpriseName = mRoom.getAnchorEnterpriseName();
		
		if("null".equals(anchorOrgName)){
			anchorOrgName = "";
		}
		
		if("null".equals(anchorEnterpriseName)){
			anchorEnterpriseName = "";
		}
		
		if(StringUtils.isEmpty(anchorOrgName)){
			return anchorEnterpriseName;
		}
		
		if(StringUtils.isEmpty(anchorEnterpriseName)){
			return anchorOrgName;
		}
		
		return anchorOrgName + "(" + anchorEnterpriseName + ")";
		
	}
	
	private void configTitleLineSkin(ViewHolder holder) {
		
		holder.mTitleLineImageView.setBackgroundResource(SkinHelper.getTitleLineResIdByStyleId(SkinHelper.getAppStyleId()));
	}
	
	private void configCoverView(ImageView coverView){
		//直播封面按16:9显示
		RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams)coverView.getLayoutParams();
		
        // The height is the screen width minus 64, scaled by 9/16 in integer math; for example,
        // width 1080 gives 1016 * 9 / 16 = 571.
        par.height = (getScreenWidth() - 64) * 9 / 16;
        
		coverView.setLayoutParams(par);
		
	}
	
	private int getScreenWidth() {
		
        // 0 means the width has not been read yet; if CMGlobal still reports 0, it is read again
        // on the next call.
        if (screenWidth == 0) {
			// Called before CMGlobal.mWidth is read; its return value is ignored.
			CMGlobal.getInstance().getScreenSize();
            screenWidth = CMGlobal.mWidth;
        }
        
        return screenWidth;
    }
	
	/**将毫秒时间戳格式化为日期字符串
	 * @param date
	 * @return
	 */
	private String getStatusText(String date) {

		// new Long(String) throws NumberFormatException for a non-numeric string, and the
		// formatter uses the default locale and time zone.
		long times = new Long(date);
		
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		
		String temp = format.format(new Date(times));

		return temp ;
	}
	
	@Instrumented
	class AvatarClickListener implements View.OnClickListener {

		String userId;
		
		AvatarClickListener(String userId) {
			this.userId = userId;
		}
		
		@Override
		public void onClick(View v) {

            CrashTrail.getInstance().onClickEventEnter(v, BackListAdapter.class);
			ZNLiveSDK.getInstance().getLiveActionListener().onLiveUserInfo(mContext, userId);
		}
	}
	
	/**
	 * Creates the empty list once and keeps it, so later calls return the same instance until
	 * setBackList replaces it.
	 */
	public List<LiveRoomsPacket.RoomsBean> getBackList() {
		
		if(mBackList == null){
			mBackList = new ArrayList<LiveRoomsPacket.RoomsBean>();
		}
		
		return mBackList;
	}
	
	/**
	 * Stored by reference without notifying the adapter; callers must call notifyDataSetChanged.
	 */
	public void setBackList(List<LiveRoomsPacket.RoomsBean> backList) {
		mBackList = backList;
	}
	
	private Context getContext() {
		return mContext;
	}
}
