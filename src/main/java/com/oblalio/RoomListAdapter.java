/*
 * Binds a list of rooms to rows of live_item_liveshow and reuses rows through a view holder stored
 * as the row's tag. The room list is shared by reference: setRooms installs the caller's list, and
 * callers such as BackListHelper change it and then call notifyDataSetChanged. Each bind resets
 * every view in the row, because recycled rows still carry the previous room's state. Cover height
 * follows the screen width, which is cached after the first nonzero read.
 */
package com.oblalio;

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

import java.util.ArrayList;
import java.util.List;

/**
 * 用于显示直播房间列表的适配器。
 */
public class RoomListAdapter extends BaseAdapter {

    /**
     * 单元项布局元素之间的填充大小。
     */
    private final int gapSize = 10;

    /**
     * 封皮图截取的宽高比
     */
    private final int aspectWidth = 9;
    /**
     * 封皮图截取的宽高比
     */
    private final int aspectHeight = 16;

    /**
     * Subtracted from the screen width before the cover height is scaled.
     */
    private final int sidePadding = 64;

    private Context context = null;
    private List<LiveRoomsPacket.RoomsBean> rooms = null;
    /**
     * 0 means the width has not been read yet.
     */
    private int screenWidth = 0;

    public RoomListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count goes through getRooms, so an adapter with no list set shows zero rows instead
        // of failing.
        return getRooms().size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getRooms().get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveRoomsPacket.RoomsBean room = getRooms().get(position);
        RoomViewHolder holder = null;

        View itemView = null;
        // A new row is inflated only when there is no recycled view; its holder is filled once and
        // kept as the tag.
        if (convertView == null) {
            holder = new RoomViewHolder();
            itemView = inflateItem(holder, room);
            itemView.setTag(holder);
        } else {
            itemView = convertView;
            holder = (RoomViewHolder) itemView.getTag();
        }

        holder.dateText.setText(room.getStartTimeStr());

        fitCoverHeight(holder.cover);
        // An empty URL shows the placeholder directly; otherwise the placeholder is passed to the
        // image cache for the load.
        if (!StringUtils.isEmpty(room.getRoomPic())) {
            WebImageCache.getInstance().loadBitmap(holder.cover, room.getRoomPic(), R.drawable.default_loading);
        } else {
            holder.cover.setImageResource(R.drawable.default_loading);
        }
        // Only the exact string "1" marks a top room; any other value, null included, hides the
        // icon.
        if ("1".equals(room.getIsTop())) {
            holder.topIcon.setVisibility(View.VISIBLE);
        } else {
            holder.topIcon.setVisibility(View.GONE);
        }
        String portraitUrl = room.getAnchorPhoto();
        UIUtil.setAvatarWithUrl(holder.avatar, portraitUrl);
        // A new listener is set on each bind, so a recycled avatar opens the current room's anchor
        // and not an earlier one.
        holder.avatar.setOnClickListener(new RoomClickListener(room.getAnchor()));

        applyTitleLine(holder);

        holder.titleText.setText(room.getRoomName());
        // Falls back to the anchor field when the anchor name is empty; either value is cut by
        // getLimitString with a limit of 10.
        if (!TextUtils.isEmpty(room.getAnchorName()))
            holder.hostName.setText("讲师：" + UIUtils.getLimitString(room.getAnchorName(), 10));
        else
            holder.hostName.setText("讲师：" + UIUtils.getLimitString(room.getAnchor(), 10));
        holder.department.setText(buildDepartment(room));

        // Cleared first because a recycled row still holds the previous room's tags.
        holder.tags.removeAllViews();

        String[] tagArray = room.getTagData();
        for (String tag : tagArray) {
            holder.tags.addTag(tag);
        }

        holder.members.setText(room.getBrowsePerson() + "人看过");

        // The status label is always hidden in this list.
        holder.statusText.setVisibility(View.GONE);
        return itemView;
    }

    private View inflateItem(RoomViewHolder holder, LiveRoomsPacket.RoomsBean room) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.live_item_liveshow, null);
        holder.topIcon = (ImageView) view.findViewById(R.id.top);
        holder.dateText = (TextView) view.findViewById(R.id.live_datetime);
        holder.cover = (ImageView) view.findViewById(R.id.cover);

        holder.titleLine = (ImageView) view.findViewById(R.id.live_title_line_imageview);
        holder.titleText = (TextView) view.findViewById(R.id.live_title);
        holder.hostName = (TextView) view.findViewById(R.id.host_name);
        holder.department = (TextView) view.findViewById(R.id.department);
        holder.members = (TextView) view.findViewById(R.id.live_members);
        holder.avatar = (ImageView) view.findViewById(R.id.avatar);
        holder.tags = (TagBar) view.findViewById(R.id.tags);

        holder.statusText = (TextView) view.findViewById(R.id.live_status_tv);

        return view;
    }

    private String buildDepartment(LiveRoomsPacket.RoomsBean room) {
        String orgName = room.getAnchorOrgName();
        String enterpriseName = room.getAnchorEnterpriseName();
        // The literal string "null" counts as empty. E.g. org "A" and enterprise "B" give "A(B)",
        // org "null" and enterprise "B" give "B", and org "A" with an empty enterprise gives "A".
        if ("null".equals(orgName))
            orgName = "";
        if ("null".equals(enterpriseName))
            enterpriseName = "";
        if (StringUtils.isEmpty(orgName)) {
            orgName = enterpriseName;
        } else {
            if (!StringUtils.isEmpty(enterpriseName)) {
                orgName = orgName + "(" + enterpriseName + ")";
            }
        }
        return orgName;
    }

    /**
     * 设置标题前的颜色横线。
     *
     * @param holder holder，里面有标题前的颜色横线
     */
    private void applyTitleLine(RoomViewHolder holder) {
        holder.titleLine.setBackgroundResource(SkinHelper.getTitleLineResIdByStyleId(SkinHelper.getAppStyleId()));
    }

    /**
     * 重新设定房间的封皮图片高度，使其为（屏幕宽度-边距）的9/16。
     *
     * @param cover 封皮图像
     */
    private void fitCoverHeight(ImageView cover) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cover.getLayoutParams();
        // Multiplying before dividing keeps integer precision; e.g. width 1080 gives
        // (1080-64)*9/16 = 9144/16 = 571 after truncation.
        params.height = (getScreenWidth() - sidePadding) * aspectWidth / aspectHeight;
        cover.setLayoutParams(params);
    }

    /**
     * 获取屏幕宽度。
     *
     * @return 屏幕宽度
     */
    private int getScreenWidth() {
        // While CMGlobal.mWidth stays 0, the width is read again on each later call.
        if (screenWidth == 0) {
            CMGlobal.getInstance().getScreenSize();
            screenWidth = CMGlobal.mWidth;
        }
        return screenWidth;
    }

    /**
     * 获取到当前展示的房间列表。
     *
     * @return 房间列表
     */
    public List<LiveRoomsPacket.RoomsBean> getRooms() {
        // Created lazily so getCount and the caller's getRooms work before setRooms is called.
        if (rooms == null) {
            rooms = new ArrayList<>();
        }
        return rooms;
    }

    public void setRooms(List<LiveRoomsPacket.RoomsBean> rooms) {
        // Keeps the caller's reference, so the caller's later edits appear after
        // notifyDataSetChanged.
        this.rooms = rooms;
    }

    /**
     * 点击主播头像时打开主播信息。
     */
    @Instrumented
    class RoomClickListener implements View.OnClickListener {

        String anchorId;

        RoomClickListener(String anchorId) {
            this.anchorId = anchorId;
        }

        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, RoomListAdapter.class);
            // Opens the anchor's info through the SDK's action listener, using the adapter's
            // context and the id captured at bind time.
            ZNLiveSDK.getInstance().getLiveActionListener().onLiveUserInfo(context, anchorId);
        }
    }

    class RoomViewHolder {
        ImageView topIcon;
        TextView dateText;
        ImageView cover;
        ImageView titleLine;
        TextView titleText;
        TextView hostName;
        TextView department;
        TextView members;
        ImageView avatar;
        TagBar tags;
        TextView statusText;
    }

}
