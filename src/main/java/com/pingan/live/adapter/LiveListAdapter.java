/*
 * Fills each row of a list of live rooms from a LiveRoomsPacket.RoomsBean, reusing recycled rows
 * through a ViewHolder that caches their child views. getView drives the work: it reads the room
 * at the position, sets the status text, sizes and loads the cover and toggles the top marker. It
 * then either fills the host block or hides it, depending on mShowHostInfo. The room list, the
 * cached screen width and the host flag are instance state read on every bind. The list is created
 * empty on first use, so getCount works before setLiveList is called.
 */
package com.pingan.live.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.List;

public class LiveListAdapter extends BaseAdapter {

    private Context mContext = null;

    private List<LiveRoomsPacket.RoomsBean> mLiveList = null;

    /**
     * Cached screen width in pixels; 0 means it has not been read yet (see getScreenWidth).
     */
    private int screenWidth = 0;

    /**
     * When true, rows show the host block with avatar, name, department, tags and the browse
     * count; when false that block is hidden and the member count comes from getNowPerson instead.
     */
    private boolean mShowHostInfo = true;

    public LiveListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Lets a screen hide the host block from the start; the one-argument constructor leaves it
     * shown.
     */
    public LiveListAdapter(Context context, boolean showHostInfo) {
        mContext = context;
        mShowHostInfo = showHostInfo;
    }

    @Override
    public int getCount() {
        return getLiveList().size();
    }

    @Override
    public Object getItem(int position) {
        return getLiveList().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveRoomsPacket.RoomsBean liveItem = getLiveList().get(position);
        ViewHolder viewHolder = null;
        // A recycled view without a tag holds no ViewHolder, so it is treated like no view at all
        // and a fresh row is inflated.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new ViewHolder();
            convertView = createConvertView(viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mStateTextView.setText(getStatusText(liveItem));

        // The cover height is reset on every bind, before the image is loaded, so recycled rows
        // keep the same 16:9 box.
        configCoverView(viewHolder.mCoverImageView);
        if (!StringUtils.isEmpty(liveItem.getRoomPic())) {
            WebImageCache.getInstance().loadBitmap(viewHolder.mCoverImageView, liveItem.getRoomPic(), R.drawable.default_loading);
        } else {
            viewHolder.mCoverImageView.setImageResource(R.drawable.default_loading);
        }

        // Only the exact string "1" shows the top marker; any other value, null included, hides
        // it.
        if ("1".equals(liveItem.getIsTop())) {
            viewHolder.mTopView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTopView.setVisibility(View.GONE);
        }


        if (ismShowHostInfo()) {
            viewHolder.mHostLayout.setVisibility(View.VISIBLE);
            String avatarUrl = liveItem.getAnchorPhoto();
            UIUtil.setAvatarWithUrl(viewHolder.mAvatarImageView, avatarUrl);
            if (!TextUtils.isEmpty(liveItem.getAnchorName())) {
                viewHolder.mHostTextView.setText(UIUtils.getLimitString(liveItem.getAnchorName(), 10));
            }

            String department = getDepartment(liveItem);
            viewHolder.mDepartmentTextView.setText(department);


            // Recycled rows still carry the tags of the room they last showed, so the bar is
            // emptied before this room's tags are added.
            viewHolder.mTagBar.removeAllViews();

            String[] tagList = liveItem.getTagData();
            for (String tag : tagList) {
                viewHolder.mTagBar.addTag(tag);
            }
            viewHolder.mMembersTextView.setText(liveItem.getBrowsePerson() + "");

            // A new listener is bound on every call so a click opens the profile of the anchor of
            // the room now shown, not of the room the row showed before.
            viewHolder.mAvatarImageView.setOnClickListener(new AvatarClickListener(liveItem.getAnchor()));
        } else {
            viewHolder.mHostLayout.setVisibility(View.GONE);
            viewHolder.mMembersTextView.setText(liveItem.getNowPerson() + "");
        }

        configTitleLineSkin(viewHolder);
        viewHolder.mTitleTextView.setText(liveItem.getRoomName());
        return convertView;
    }

    /**
     * Joins branch and company names into one label, treating the literal text "null" as empty.
     * For example, branch "A" with company "B" gives "A(B)", an empty branch with company "B"
     * gives "B", and branch "A" with company "null" gives "A".
     */
    private String getDepartment(LiveRoomsPacket.RoomsBean liveItem) {
        String department = "";
        String branchName = liveItem.getAnchorOrgName();
        String companyName = liveItem.getAnchorEnterpriseName();
        if ("null".equals(branchName)) {
            branchName = "";
        }
        if ("null".equals(companyName)) {
            companyName = "";
        }
        if (StringUtils.isEmpty(branchName)) {
            department = companyName;
        } else if (StringUtils.isEmpty(companyName)) {
            department = branchName;
        } else {
            department = branchName + "(" + companyName + ")";
        }
        return department;
    }

    private View createConvertView(ViewHolder viewHolder) {
        View convertView;
        // Inflated without a parent; the row is handed back to the list view, which attaches it.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_liveshow, null);
        viewHolder.mTopView = (ImageView) convertView.findViewById(R.id.top);
        viewHolder.mStateTextView = (TextView) convertView.findViewById(com.fenralia.haofangtuo.R.id.live_state);
        viewHolder.mCoverImageView = (ImageView) convertView.findViewById(R.id.cover);
        viewHolder.mTitleLineImageView = (ImageView) convertView.findViewById(R.id.live_title_line_imageview);
        viewHolder.mTitleTextView = (TextView) convertView.findViewById(R.id.live_title);
        viewHolder.mHostTextView = (TextView) convertView.findViewById(R.id.host_name);
        viewHolder.mDepartmentTextView = (TextView) convertView.findViewById(R.id.department);
        viewHolder.mMembersTextView = (TextView) convertView.findViewById(R.id.live_members);
        viewHolder.mHostLayout = (LinearLayout) convertView.findViewById(R.id.live_host_layout);
        viewHolder.mAvatarImageView = (ImageView) convertView.findViewById(R.id.avatar);
        viewHolder.mTagBar = (TagBar) convertView.findViewById(R.id.tags);
        return convertView;
    }

    private void configTitleLineSkin(ViewHolder viewHolder) {
        // The title line background follows the app style chosen through SkinHelper and is
        // reapplied on every bind, so recycled rows pick up a style change.
        viewHolder.mTitleLineImageView.setBackgroundResource(SkinHelper.getTitleLineResIdByStyleId(SkinHelper.getAppStyleId()));
    }

    /**
     * 配置直播或回看的封面图;
     */
    private void configCoverView(ImageView coverImageView) {
        // The cast requires the cover to sit in a RelativeLayout, otherwise a ClassCastException
        // is thrown. Height is (screen width − 64) × 9 / 16 in integer math, so a width of 1080
        // gives 1016 × 9 / 16 = 571.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverImageView.getLayoutParams();
        params.height = (getScreenWidth() - 64) * 9 / 16;
        coverImageView.setLayoutParams(params);
    }

    /**
     * Maps the status code: "0" shows the start time text, "1" the living string and "2" the
     * finished string. Any other value, null included, shows the live_status_not_init string.
     */
    private String getStatusText(LiveRoomsPacket.RoomsBean liveItem) {
        String status = liveItem.getStatus();
        if ("0".equals(status)) {
            return liveItem.getStartTimeStr();
        } else if ("1".equals(status)) {
            return getContext().getString(R.string.live_status_living);
        } else if ("2".equals(status)) {
            return getContext().getString(R.string.live_status_finished);
        }else{
            return getContext().getString(R.string.live_status_not_init);
        }

    }

    private int getScreenWidth() {
        // The width is looked up only once per adapter. CMGlobal.getInstance().getScreenSize()
        // runs before the static CMGlobal.mWidth is read; if that field is still 0, the cache
        // stays 0 and the next call looks again.
        if (screenWidth == 0) {
            CMGlobal.getInstance().getScreenSize();
            screenWidth = CMGlobal.mWidth;
        }
        return screenWidth;
    }

    public List<LiveRoomsPacket.RoomsBean> getLiveList() {
        // A null list, from a fresh adapter or from setLiveList(null), is replaced by an empty one
        // so getCount and getItem never see null.
        if (mLiveList == null) {
            mLiveList = new ArrayList<>();
        }
        return mLiveList;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show up in getCount. The
     * list view redraws only after notifyDataSetChanged.
     */
    public void setLiveList(List<LiveRoomsPacket.RoomsBean> liveList) {
        mLiveList = liveList;
    }

    private Context getContext() {
        return mContext;
    }

    /**
     * Holds the child views found once in createConvertView so rebinding skips findViewById.
     */
    class ViewHolder {
        ImageView mTopView;
        TextView mStateTextView;
        ImageView mCoverImageView;
        ImageView mTitleLineImageView;
        TextView mTitleTextView;
        TextView mHostTextView;
        TextView mDepartmentTextView;
        TextView mMembersTextView;
        LinearLayout mHostLayout;
        ImageView mAvatarImageView;
        TagBar mTagBar;
    }

    /**
     * Carries the anchor id captured at bind time. On click it records the event with CrashTrail
     * and hands the context and id to the live action listener of ZNLiveSDK.
     */
    @Instrumented
    class AvatarClickListener implements View.OnClickListener {

        String userId;

        AvatarClickListener(String userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View view) {
            CrashTrail.getInstance().onClickEventEnter(view, LiveListAdapter.class);
            ZNLiveSDK.getInstance().getLiveActionListener().onLiveUserInfo(mContext, userId);
        }
    }

    public boolean ismShowHostInfo() {
        return mShowHostInfo;
    }

    /**
     * A change affects only rows bound afterwards; rows already on screen keep their layout until
     * they are rebound.
     */
    public void setmShowHostInfo(boolean mShowHostInfo) {
        this.mShowHostInfo = mShowHostInfo;
    }

}
